package com.meltatix.base;

/**
 * The view side of a screen's contract (an activity or fragment that its presenter reports to);
 * each contract's view interface adds the calls of its screen.
 */
public interface BaseView2 {
}
