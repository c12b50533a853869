/*
 * Stand-in for a piece of the video player SDK's player plug-in (tv.sydedex.media.plugin.player;
 * the rest of the SDK is not in the tree and is not served): only what the player view uses.
 */
package tv.sydedex.media.plugin.player;

import android.widget.ImageView;

/** Loads the cover image of a video. */
public interface IVideoImageLoader {
    void displayImage(String url, ImageView imageView);
}
