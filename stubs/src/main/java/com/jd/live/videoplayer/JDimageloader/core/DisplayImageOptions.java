/*
 * Stand-in for the bundled image loader's display options (the library is not in the tree): the
 * options object that the live screens hand to ImageLoader.displayImage.
 */
package com.jd.live.videoplayer.JDimageloader.core;

public class DisplayImageOptions {
}
