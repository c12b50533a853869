package com.jd.jmworkstation.alive;

import com.jd.jmworkstation.App;

/**
 * The screen receiver's watcher of the screen state (absent from the tree, written with what the
 * receiver calls: it is made with the application object, which it keeps).
 */
public class ScreenStateWatcher {
    private final App app;

    public ScreenStateWatcher(App app) {
        this.app = app;
    }
}
