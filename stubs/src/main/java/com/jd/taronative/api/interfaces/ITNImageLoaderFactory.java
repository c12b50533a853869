/*
 * Stand-in for the Taro Native engine's image loader factory type (the engine is not in the tree; see
 * com.jd.taronative.api.TaroNative here): the host's factory gives the loader for an image address.
 */
package com.jd.taronative.api.interfaces;

public interface ITNImageLoaderFactory {
    ITNImageLoader getImageLoader(String url);
}
