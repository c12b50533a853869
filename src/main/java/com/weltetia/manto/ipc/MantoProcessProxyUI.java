package com.weltetia.manto.ipc;

import android.content.ComponentName;
import android.content.Intent;

/** The screen that relays a call of the mini-program process to the main process. */
public class MantoProcessProxyUI {

    public static boolean isProcessProxy(Intent intent) {
        ComponentName component = intent == null ? null : intent.getComponent();
        return component != null && MantoProcessProxyUI.class.getName().equals(component.getClassName());
    }
}
