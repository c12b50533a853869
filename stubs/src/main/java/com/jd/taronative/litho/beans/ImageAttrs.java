/*
 * Stand-in for the Taro Native renderer's image attributes bean (the renderer is not in the tree; see
 * com.jd.taronative.api.TaroNative here): the host's image loaders take it and read nothing from it.
 */
package com.jd.taronative.litho.beans;

public class ImageAttrs {
}
