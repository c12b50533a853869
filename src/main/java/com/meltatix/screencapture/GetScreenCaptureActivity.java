package com.meltatix.screencapture;

/**
 * A screen that can capture itself: initScreen asks for the screen capture and starts
 * ScreenCaptureService, whose first picture CaptureManager hands to the open request.
 */
public interface GetScreenCaptureActivity {
    void initScreen();
}
