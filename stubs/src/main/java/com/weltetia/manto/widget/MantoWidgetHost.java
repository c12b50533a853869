/*
 * Stand-in for the mini-program SDK's widget host (the same-layer native widgets, not in the
 * tree): one per process, keeping the screen's listener.
 */
package com.weltetia.manto.widget;

import android.content.Context;

public class MantoWidgetHost {
    private static MantoWidgetHost instance;
    private Listener listener;

    public interface Listener {
    }

    public static synchronized MantoWidgetHost getInstance(Context context) {
        if (instance == null) {
            instance = new MantoWidgetHost();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
