/*
 * Stand-in for the receiver base of Huawei's HMS push SDK 2.x (com.huawei.hms.support.api.push, not
 * served by any registry). It takes the same broadcasts as the older push agent's base that it
 * extends (REGISTRATION, RECEIVE, CLICK) and adds the HMS forms: a new token goes on to
 * onToken(context, token), and ACTION_PUSH_STATE (EXTRA_PUSH_STATE: whether push is on) to
 * onPushState.
 */
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends com.huawei.android.pushagent.PushReceiver {
    public static final String ACTION_PUSH_STATE = "com.huawei.intent.action.PUSH_STATE";
    public static final String EXTRA_PUSH_STATE = "push_state";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_PUSH_STATE.equals(intent.getAction())) {
            onPushState(context, intent.getBooleanExtra(EXTRA_PUSH_STATE, false));
            return;
        }
        super.onReceive(context, intent);
    }

    /** The Bundle form hands the token on to the HMS form. */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        onToken(context, token);
    }

    public void onToken(Context context, String token) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
