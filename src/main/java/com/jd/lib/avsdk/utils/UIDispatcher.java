/*
 * Launches the SDK's meeting screen and answers state questions about the host app. Both start
 * methods build an explicit intent for SingleMeetingActivity that carries the call type, instance
 * id and accept-invitation flag, then launch it by sending a PendingIntent. The remaining helpers
 * check whether the app's main process is in the foreground and whether the keyguard restricts
 * input. hangUp asks the SDK's window controller to dismiss.
 */
package com.jd.lib.avsdk.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jd.lib.avsdk.JDRtcSdk;
import com.jd.lib.avsdk.SingleMeetingActivity;
import com.jd.lib.avsdk.model.UserInfo;

import java.util.List;

public class UIDispatcher {
    /**
     * 进入会议
     */
    public static void startActivity(Context context, UserInfo info, int type, String instanceId, boolean needAcceptInviting) {
        // NEW_TASK lets a non-activity context start the screen. CLEAR_TOP brings an existing
        // SingleMeetingActivity in that task to the front and finishes activities above it,
        // instead of stacking a second copy.
        Intent intent = new Intent(context, SingleMeetingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PIN", info.getPin());
        intent.putExtra("APP_ID", info.getAppId());
        intent.putExtra("TYPE", type);
        // UserInfo must be Parcelable or Serializable, the two object types putExtra accepts here.
        intent.putExtra("INFO", info);
        intent.putExtra("INSTANCE_ID", instanceId);
        intent.putExtra("NEED_ACCEPT_INVITING", needAcceptInviting);

        RtcLog.d("log", "audio_type startActivity type = "+type);



        // API level 31 and above requires every PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is added there. Request code 0 with FLAG_UPDATE_CURRENT means a repeated
        // launch reuses the same PendingIntent and overwrites its extras.
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
            try {
                // If the PendingIntent was cancelled, the stack trace is printed and no activity
                // starts.
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }else {
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 等待中
     */
    public static void startWaitActivity(Context context, int type, String instanceId, boolean needAcceptInviting) {
        // Waiting-screen launch with the same target, flags and sending as startActivity, but
        // without the PIN, APP_ID and INFO extras. Both methods use request code 0 and
        // FLAG_UPDATE_CURRENT for the same component, so each call replaces the extras of the
        // shared PendingIntent.
        Intent intent = new Intent(context, SingleMeetingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("TYPE", type);
        intent.putExtra("INSTANCE_ID", instanceId);
        intent.putExtra("NEED_ACCEPT_INVITING", needAcceptInviting);
        if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }else {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断APP是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        // Returns true only if a running process named exactly like the package has
        // IMPORTANCE_FOREGROUND; a process named with a suffix such as ":remote" never matches. A
        // null process list gives false, while any exception gives true.
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = context.getApplicationContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                    .getRunningAppProcesses();
            if (appProcesses == null)
                return false;
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                }
            }
            return false;
        }catch (Throwable e){
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 判断锁屏
     */
    public static boolean isScreenLocked(Context context) {
        // Reports KeyguardManager.inKeyguardRestrictedInputMode. Any failure, including a missing
        // keyguard service, returns false, so the screen is treated as unlocked.
        try {
            KeyguardManager mKeyguardManager = (KeyguardManager) context.getSystemService(
                    context.KEYGUARD_SERVICE);
            boolean result = mKeyguardManager.inKeyguardRestrictedInputMode();
            return result;
        }catch (Throwable e){
            e.printStackTrace();
            return false;
        }

    }


    /**
     * 挂断
     */
    public static void hangUp(){
        // Does nothing when the SDK has no window controller; otherwise dismisses it.
        if(JDRtcSdk.Sdk().getWindowController() != null)
            JDRtcSdk.Sdk().getWindowController().dismiss();
    }
}
