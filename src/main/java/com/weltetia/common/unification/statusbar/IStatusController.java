package com.weltetia.common.unification.statusbar;

/**
 * What a page tells the status-bar tint (UnStatusBarTintUtil) about itself: whether it draws
 * under a display cutout, the tint hint (1: light background, dark text), whether the bar is
 * transparent, and the server config value that may override these.
 */
public interface IStatusController {

    boolean isDisplayCutout();

    int statusBarHint();

    boolean statusBarTransparentEnable();

    String getServerConfigValue();
}
