package com.obdanor.videoPlayer.controller;

/**
 * What a control component with a progress bar hears beside {@link com.obdanor.videoPlayer.ui.view.ControlComponent}:
 * the controller's progress ticks while the player plays, the start and end of a seek, and the
 * player's mode ({@link ControlWrapper#SCREEN_NORMAL} or {@link ControlWrapper#SCREEN_FULL}).
 */
public interface CookieReporter {

    void onProgressUpdate(int position, int bufferedPercentage, int duration);

    void onStartSeek();

    void onStopSeek();

    void onPlayModeChanged(int playMode);
}
