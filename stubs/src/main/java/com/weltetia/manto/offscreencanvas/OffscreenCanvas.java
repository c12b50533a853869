/*
 * Stand-in for the mini-program SDK's offscreen (WebGL) canvas, which its renderer draws; the
 * renderer is not in the tree and is not rebuilt. WebGLCanvasRegistry only keeps canvases by id.
 */
package com.weltetia.manto.offscreencanvas;

public class OffscreenCanvas {
}
