/*
 * Lets a JavaScript bridge pass script messages to native code and reach the Activity that hosts
 * it.
 */
package com.jd.jmworkstation.widget.jmwebviewcore;

import android.app.Activity;
import android.os.Message;

public interface IJSHandler {
   Activity getHostCallback();

    void handleJsMessage(Message message);
}
