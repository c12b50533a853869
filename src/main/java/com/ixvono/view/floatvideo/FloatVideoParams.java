package com.ixvono.view.floatvideo;

/**
 * The floating live window's size and place on the screen (pixels), with the screen's size and the
 * navigation bar's height that bound its dragging.
 */
public class FloatVideoParams {
    public int width;
    public int height;
    public int x;
    public int y;
    public int screenWidth;
    public int screenHeight;
    public int navBarHeight;
}
