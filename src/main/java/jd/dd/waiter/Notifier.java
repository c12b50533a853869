/*
 * Sends each notification as a local broadcast with action DD_NOTICE_ACTION, carrying a
 * NoticeMessage and the new-task flag, so only receivers registered with this process's
 * LocalBroadcastManager get it.
 */
package jd.dd.waiter;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import jd.dd.dependency.BaseNotifier;
import jd.dd.waiter.entities.NoticeMessage;

public class Notifier extends BaseNotifier {

    public static final int CLIENT_NORMAL = 1;
    public static final int CLIENT_EE = 2;

    public static final String DD_NOTICE_ACTION = "jd.dd.waiter.android.intent.DD_SDK_NOTICE";
    public static final String DD_NOTICE_DATA = "notice_data";
    public static final String DD_IS_NEW_TASK = "is_new_task";

    public Notifier(Context context) {
        super(context);
    }

    /**
     * pushMsgModel is not passed on. The state argument becomes the message id, timeStamp is
     * stored in unreadMsgCount and pushMsg becomes bizdata.
     */
    @Override
    public void notify(String pin, int state, String title, String message, long timeStamp,
                       boolean isNewTask, String pushMsg, int pushMsgModel) {
        sendNotify(pin, state, title, message, timeStamp, isNewTask, pushMsg);
    }

    private void sendNotify(String uid, int id, String title, String message, long unreadMsgCount, boolean isNewTask, String bizdata) {
        final Intent intent = new Intent();
        intent.setAction(DD_NOTICE_ACTION);

        NoticeMessage noticeMessage = new NoticeMessage();
        noticeMessage.uid = uid;
        noticeMessage.id = id;
        noticeMessage.title = title;
        noticeMessage.message = message;
        noticeMessage.unreadMsgCount = unreadMsgCount;
        noticeMessage.bizdata = bizdata;
        // NoticeMessage is put as an extra, so receivers read it back under DD_NOTICE_DATA and the
        // flag under DD_IS_NEW_TASK.
        intent.putExtra(DD_NOTICE_DATA, noticeMessage);
        intent.putExtra(DD_IS_NEW_TASK, isNewTask);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
