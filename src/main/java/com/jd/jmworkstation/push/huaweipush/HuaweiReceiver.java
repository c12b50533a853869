/*
 * Receives push callbacks from the Huawei HMS push SDK. onToken hands the token to
 * PushLogicManager's shared handler as message what 1. The byte-message callback decodes and logs
 * the payload, and the remaining callbacks log or simply delegate to the base receiver.
 */
package com.jd.jmworkstation.push.huaweipush;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hms.support.api.push.PushReceiver;
import com.jd.jmworkstation.push.PushLogicManager;
import com.jd.jmworkstation.utils.LogUtils;

import java.io.UnsupportedEncodingException;

public class HuaweiReceiver extends PushReceiver {
    public static final String TAG = "HuaweiReceiver";
    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);

        LogUtils.d(TAG, "onToken: " + token);
        String logText = "";

        // A null or empty token is still sent on, and the branch only picks the log text.
        if (!TextUtils.isEmpty(token)) {
            logText = "huawei push registerLog success";
        } else {
            logText = "huawei push registerLog failed";
        }
        Message msg = Message.obtain();
        LogUtils.d(TAG, logText);
        // What 1 marks a registration token, the same code the Meizu receiver uses for its push
        // id.
        msg.what = 1;
        msg.obj = token;
        PushLogicManager.getInstance().mPushHandler.sendMessage(msg);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {

        if (null != msg) {
            String content;
            try {
                // UTF-8 is a charset every Java platform must support, so the catch branch does
                // not run in practice, and content falls back to null only there.
                content = new String(msg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                content = null;
            }
            LogUtils.d(TAG, "onPushMsg with bundle: " + content);
        }
        // The return value comes from the base receiver, and the decoding above is for logging
        // only.
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        super.onPushMsg(context, msg, token);
        LogUtils.d(TAG, "onPushMsg: " + token);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        super.onPushState(context, pushState);
        LogUtils.d(TAG, "onPushState: " + pushState);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context,event,extras);
    }
}
