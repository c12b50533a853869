package jd.dd.waiter.ui.task.worker;

import android.os.Handler;
import android.os.Looper;

import jd.dd.config.ConfigCenter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.ui.main.IChatUnReadMsgCountListener;

/**
 * Counts the account's unread chat messages in its database and hands the count, with the account's app,
 * to the listener on the main thread.
 */
public class DBCountAllUnreadWorker implements Runnable {
    private final IChatUnReadMsgCountListener mListener;
    private final String mPin;

    public DBCountAllUnreadWorker(IChatUnReadMsgCountListener listener, String pin) {
        mListener = listener;
        mPin = pin;
    }

    @Override
    public void run() {
        if (mListener == null || mPin == null || mPin.isEmpty()) {
            return;
        }
        final int count = (int) ChatDbHelper.countAllUnreadMessages(mPin);
        final String app = ConfigCenter.getClientApp(mPin);
        new Handler(Looper.getMainLooper()).post(() -> mListener.onConsultChatUnreadMsgCountChanged(app, count));
    }
}
