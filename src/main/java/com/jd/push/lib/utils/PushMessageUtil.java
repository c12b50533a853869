/*
 * Builds and sends the one broadcast that every push receiver here uses to reach the app. Each
 * overload creates an intent with action "com.push.msg.receiver.action", limits it to this app's
 * own package, and sets FLAG_INCLUDE_STOPPED_PACKAGES where supported. Each then attaches the
 * action type and message under fixed extra keys. The overloads differ only in the extra fields
 * they add: a channel model, a notification id, or a model plus a code message. Any exception
 * while building or sending is caught and logged, so callers never see a failure.
 */
package com.jd.push.lib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.weltetia.jdpush_new.log.Log;

public class PushMessageUtil {
    static final String TAG = PushMessageUtil.class.getSimpleName();
    //数据发送到app broadlistener
    @SuppressLint("NewApi")
    public static void sendMsgToAppBroadcast(Context context, int actionType, int model, String content) {
        try {
            Log.d(TAG, "send msg to sdk receiver action =" + actionType + " msg =" + content);
            Intent intent = new Intent("com.push.msg.receiver.action");
            // setPackage keeps the broadcast inside the app, so only the app's own receivers get
            // it.
            intent.setPackage(context.getPackageName());
            // The flag exists from API 12 on; setFlags replaces any existing flags rather than
            // adding to them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }
            intent.putExtra("bc_push_app_action_type", actionType);
            // The key is spelled "modle" here and in the five-argument overload, so a listener
            // must read it with that spelling.
            intent.putExtra("bc_push_app_action_modle", model);
            intent.putExtra("bc_push_app_action_msg", content);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, "Receive msg json exception :" + e.getMessage());
        }
    }

    //数据发送到app broadlistener
    @SuppressLint("NewApi")
    public static void sendMsgToAppBroadcast(Context context, int actionType, String content) {
        try {
            Log.d(TAG, "send msg to sdk receiver action =" + actionType + " msg =" + content);
            Intent intent = new Intent("com.push.msg.receiver.action");
            intent.setPackage(context.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }
            intent.putExtra("bc_push_app_action_type", actionType);
            intent.putExtra("bc_push_app_action_msg", content);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, "Receive msg json exception :" + e.getMessage());
        }
    }

    //数据发送到sdk broadlistener
    @SuppressLint("NewApi")
    public static void sendMsgBroadcast(Context context, int actionType, int notifyId, String content) {
        try {
            Log.d(TAG, "send msg to sdk receiver action =" + actionType + " msg =" + content);
            Intent intent = new Intent("com.push.msg.receiver.action");
            intent.setPackage(context.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }
            intent.putExtra("bc_push_app_action_type", actionType);
            // The id goes under its own key, separate from the model key; callers pass 6 as the
            // type for notification clicks.
            intent.putExtra("bc_app_action_notification_click", notifyId);
            intent.putExtra("bc_push_app_action_msg", content);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, "Receive msg json exception :" + e.getMessage());
        }
    }

    //数据发送到sdk broadlistener
    @SuppressLint("NewApi")
    public static void sendMsgBroadcast(Context context, int actionType, int model, String content, String codemsg) {
        try {
            Log.d(TAG, "send msg to sdk receiver action =" + actionType + " msg =" + content);
            Intent intent = new Intent("com.push.msg.receiver.action");
            intent.setPackage(context.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }
            intent.putExtra("bc_push_app_action_type", actionType);
            intent.putExtra("bc_push_app_action_modle", model);
            intent.putExtra("bc_push_app_action_msg", content);
            // Only this overload carries a code message; otherwise it matches the four-argument
            // model form.
            intent.putExtra("bc_push_app_action_code_msg", codemsg);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e(TAG, "Receive msg json exception :" + e.getMessage());
        }
    }
}
