/*
 * Stand-in for the mini-program SDK's engine core (not in the tree and not rebuilt): the running
 * mini program that render callbacks and host JS API modules are handed.
 */
package com.weltetia.manto;

import android.app.Activity;

public interface MantoCore {
    /** The screen that shows the mini program, or null once it is gone. */
    Activity getActivity();

    /** Sends an event with its JSON data to a page (pageId 0: the current page). */
    void dispatchEvent(String event, String data, int pageId);
}
