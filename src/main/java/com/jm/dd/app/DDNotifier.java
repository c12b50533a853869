package com.jm.dd.app;

import android.app.NotificationManager;
import android.content.Context;

import com.jm.dd.notify.DDNotification;
import com.jm.dd.notify.ZSNotification;

import jd.dd.dependency.INotifier;
import jd.dd.waiter.util.LogUtils;

/**
 * The host's notices of the chat: a chat message or notice goes to the DD notification (model 1) or, for the
 * "ee" app's messages, the ZS one (model 2), under the id the chat gives it.
 */
public class DDNotifier implements INotifier {
    private static final String TAG = "DDNotifier";
    private final Context mContext;

    public DDNotifier(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void notify(String pin, int state, String title, String message, long timeStamp,
                       boolean isNewTask, String pushMsg, int pushMsgModel) {
        try {
            if (pushMsgModel == 2) {
                ZSNotification.newInstance(mContext).tryNotify(title, state, message, timeStamp, pushMsg);
            } else {
                DDNotification.newInstance(mContext).tryNotify(pin, state, message, timeStamp, pushMsg);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "notify failed", e);
        }
    }

    @Override
    public void notify(String pin, int state, String title, String message, long timeStamp,
                       boolean isNewTask, String pushMsg) {
        notify(pin, state, title, message, timeStamp, isNewTask, pushMsg, 1);
    }

    @Override
    public void cancel(int id) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
