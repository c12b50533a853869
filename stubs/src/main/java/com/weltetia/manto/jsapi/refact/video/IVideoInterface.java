/*
 * Stand-in for the mini-program SDK (not in the tree and not rebuilt): how the host's video view
 * tells the video component of a page that playback started or failed.
 */
package com.weltetia.manto.jsapi.refact.video;

public interface IVideoInterface {
    void onPlay(int viewId);

    void onError(int viewId, int what, int extra);
}
