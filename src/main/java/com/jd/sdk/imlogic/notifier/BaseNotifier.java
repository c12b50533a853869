/*
 * Decides for each incoming message whether to post a system notification or only play a sound and
 * vibrate. The app counts as foreground only when its process has foreground importance, its
 * activity is on top and the screen is not locked; in that case only sound and vibration happen.
 * Subclasses supply title, content, ticker, icons, sound, pending intent and channel identity
 * through abstract hooks, while the enable toggles default to true. notify calls tryNotify, which
 * sets the shared notifyId before notifyImmediately reads it; notifyImmediately creates the
 * channel if needed, fills the builder through notificationSet, runs beforeNotify and posts.
 */
package com.jd.sdk.imlogic.notifier;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.jd.sdk.imlogic.emoji.EmojiParser;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.List;

/**
 * 这个Notifier只会做一件事情就是"通知"
 * 具体是否通知会根据app是否在前台，如果是在前台，不会弹出通知栏，只会有响铃声音
 * 如果app不是在前台,会弹出通知栏
 */
public abstract class BaseNotifier implements INotifier {

    /**
     * Used for every system service lookup and resource decode, and returned by getContext.
     */
    protected Context context;
    /**
     * Obtained once in the constructor; used for both channel lookup and creation and for posting.
     */
    protected NotificationManager notificationManager;

    /**
     * Overwritten with keySenderClientType.hashCode() at the start of each tryNotify, so messages
     * with the same client-type string share one id and a newer notification replaces the older
     * one.
     */
    private int notifyId;

    public BaseNotifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    protected abstract String getTitle(String userKey, String sessionKey, Bundle bundle);

    /**
     * The result is passed through EmojiParser.addSmileyDesc before it becomes the content text;
     * empty content is left unset.
     */
    protected abstract CharSequence getContent(String userKey, String sessionKey, Bundle bundle);

    protected abstract String getTicker(String userKey, String sessionKey, Bundle bundle);

    /**
     * 可以重写这个方法,自定义设置Notification
     */
    protected void beforeNotify(Notification notification, Bundle bundle) {
    }

    /**
     * When this is non-null, IMSoundPlayer plays it as a Ringtone instead of using getSoundResId,
     * and it also becomes the channel sound on API 26 and above.
     */
    protected abstract Uri getSoundUri();

    /**
     * Read only when getSoundUri returns null; 0 makes IMSoundPlayer play the system default
     * notification tone.
     */
    protected abstract int getSoundResId();
    /**
     * Returning 0 skips setSmallIcon.
     */
    protected abstract int getSmallIcon();

    /**
     * Decoded into a bitmap for the large icon; returning 0 skips it.
     */
    protected abstract int getLargeIcon();

    /**
     * A null result leaves the notification without a content intent.
     */
    protected abstract PendingIntent getPendingIntent(Context context, String userKey, String sessionKey, Bundle bundle);

    /**
     * 通知ChannelId
     *
     * @return NotificationChannel id
     */
    protected abstract String getChannelId();

    /**
     * 通知ChannelName
     *
     * @return NotificationChannel name
     */
    protected abstract String getChannelName();

    /**
     * Checked in both branches of tryNotify, so returning false suppresses the posted notification
     * as well as the sound and vibration.
     */
    protected boolean isNotifyEnable() {
        return true;
    }

    protected boolean isSoundEnable() {
        return true;
    }

    protected boolean isVibrateEnable() {
        return true;
    }

    /**
     * The default of true marks notifications ongoing, even though notificationSet also sets
     * auto-cancel.
     */
    protected boolean isOngoing() {
        return true;
    }

    /**
     * 检测前后台运行的状态
     *
     * @param context context
     * @return true:app在前台  false:app在后台
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If getRunningAppProcesses throws NullPointerException or returns null, the method
        // returns false, so the caller posts a notification.
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = null;
        try {
            runningProcesses = activityManager.getRunningAppProcesses();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (runningProcesses == null) {
            return false;
        }
        // Fetched once before the loop; only the top task's activity is compared.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        for (ActivityManager.RunningAppProcessInfo appProcess : runningProcesses) {
            if (appProcess == null) {
                continue;
            }
            String appName = appProcess.processName;
            if (TextUtils.isEmpty(appName)) {
                continue;
            }
            // 去掉进程名中":"之后的部分
            if (appName.contains(":")) {
                // For example, "com.example.app:push" becomes "com.example.app", so secondary
                // processes of the package also match.
                appName = appName.split(":")[0];
            }
            // Foreground importance alone is not enough; the top task's activity must also belong
            // to this package, or the loop goes on and the method ends with false.
            if (appName.equals(context.getPackageName())
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (runningTasks != null && runningTasks.size() > 0) {
                    if (context.getPackageName().equals(runningTasks.get(0).topActivity.getPackageName())) {
                        //前台进程并且还要在界面上
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 消息通知 如果当前app不在前台 才会弹出系统通知栏
     */
    private void tryNotify(String keySenderPin, String keySenderClientType, Bundle msg) {
        // Must be set before notifyImmediately, which posts under this id.
        notifyId = keySenderClientType.hashCode();
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isInKeyguard;
        if (keyguardManager != null) {
            // A locked screen forces the notification branch even when the app is in the
            // foreground.
            isInKeyguard = keyguardManager.inKeyguardRestrictedInputMode();
        } else {
            isInKeyguard = false;
        }
        // Foreground and unlocked: no notification is posted, only the sound and vibration chosen
        // by the toggles.
        if (isAppOnForeground(context) && !isInKeyguard) {
            if (isNotifyEnable()) {
                checkSoundAndVibrate();
            }
        } else {
            if (isNotifyEnable()) {
                notifyImmediately(keySenderPin, keySenderClientType, msg);
                // On API 26 and above the channel from getChannelObject carries sound and
                // vibration, so the manual sound and vibration run only on older versions.
                if (Build.VERSION.SDK_INT < 26) {
                    checkSoundAndVibrate();
                }
            }
        }
        try {
            // Logging sits in a try block, so a failure here never escapes notify.
            LogUtils2.info(INotifier.TAG, ">>>>>>> 消息通知完毕 msgId:" + msg.getString(MSG_ID));
        } catch (Exception e) {
            //no-op
        }
    }

    /**
     * 检测是否需要响铃
     */
    protected void checkSoundAndVibrate() {
        // Each alert is gated separately, so sound can play without vibration and the reverse.
        if (isSoundEnable()) {
            IMSoundPlayer.getDefault().play(context, getSoundUri(), getSoundResId());
        }
        if (isVibrateEnable()) {
            vibrate(context);
        }
    }

    private void vibrate(Context context) {
        // 获取系统震动服务
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // API 28 and above: one 300 ms buzz at default amplitude (-1), tagged with alarm
            // usage.
            if (Build.VERSION.SDK_INT >= 28) {
                AudioAttributes vibrateAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();
                vibrator.vibrate(VibrationEffect.createOneShot(300, -1), vibrateAttributes);
            } else {
                // Older versions: the pattern waits 200 ms, vibrates 400 ms, and -1 means no
                // repeat.
                vibrator.vibrate(new long[]{200, 400}, -1);
            }
        }
    }

    /**
     * Protected so subclasses can extend it; it mutates and returns the same builder that was
     * passed in.
     */
    @NonNull
    protected NotificationCompat.Builder notificationSet(NotificationCompat.Builder builder, String title, CharSequence content, String ticker, PendingIntent pendingIntent) {
        builder.setOngoing(isOngoing());
        builder.setWhen(System.currentTimeMillis());
        // With false, re-posting under the same notifyId alerts again instead of updating
        // silently.
        builder.setOnlyAlertOnce(false);
        builder.setAutoCancel(true);
        // getLargeIcon and getSmallIcon are each called twice, once to test for 0 and once to use
        // the value.
        if (getLargeIcon() != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), getLargeIcon()));
        }
        if (getSmallIcon() != 0) {
            builder.setSmallIcon(getSmallIcon());
        }
        if (!TextUtils.isEmpty(ticker)) {
            builder.setTicker(ticker);
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.setContentText(EmojiParser.getInstance().addSmileyDesc(getContext(), content));
        }
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        return builder;
    }

    private void notifyImmediately(String keySenderPin, String keySenderClientType, Bundle msg) {
        String title = getTitle(keySenderPin, keySenderClientType, msg);
        CharSequence content = getContent(keySenderPin, keySenderClientType, msg);
        String ticker = getTicker(keySenderPin, keySenderClientType, msg);

        // Returns null below API 26, where the builder gets no channel.
        String channelId = createNotificationChannel(context);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setChannelId(channelId);
        NotificationCompat.Builder newBuilder = notificationSet(builder, title, content, ticker, getPendingIntent(context, keySenderPin, keySenderClientType, msg));
        Notification notification = newBuilder.build();
        // Cleared after build, so the notification object carries no sound; below API 26 the sound
        // comes from checkSoundAndVibrate.
        notification.sound = null;
        // The hook runs after build and before posting, so changes it makes to the Notification
        // object are what gets posted.
        beforeNotify(notification, msg);
        notificationManager.notify(notifyId, notification);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean notify(@NonNull String keySenderPin, @NonNull String keySenderClientType, @NonNull Bundle msg) {
        tryNotify(keySenderPin, keySenderClientType, msg);
        return true;
    }

    /**
     * The returned channel id is the package name followed by getChannelId, for example
     * "com.example.app" and "im" give "com.example.appim". The channel is created only when no
     * channel with that id exists, so getChannelObject settings apply only at first creation.
     * Below API 26 the method returns null.
     */
    private String createNotificationChannel(Context context) {
        //只有Build.VERSION.SDK_INT版本大于等于26才会创建一个ChannelID
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = getChannelId();
            String channelName = getChannelName();
            if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
                // An empty id or name throws here, and the exception escapes notify.
                throw new RuntimeException("ensure channelName or channelId must not be null");
            }
            StringBuilder channelBuilde = new StringBuilder();
            channelBuilde.append(context.getPackageName()).append(channelId);
            // Despite its name, this variable holds the channel id.
            String keySenderPin = channelBuilde.toString();
            if (notificationManager.getNotificationChannel(keySenderPin) == null) {
                NotificationChannel channel = getChannelObject(keySenderPin, channelName);
                notificationManager.createNotificationChannel(channel);
            }
            return keySenderPin;
        } else {
            return null;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel getChannelObject(String channelId, String channelName) {
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        channel.setSound(getSoundUri(), null);
        return channel;
    }

}
