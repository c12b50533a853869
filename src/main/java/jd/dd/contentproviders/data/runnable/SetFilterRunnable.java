/*
 * Applies the server's reply to a single filter-flag change to the account's chat list. Only
 * replies accepted by isSucceed are applied, by updating the filter of the rows that match the
 * target app pin. Unlike the batch variant it never inserts, so with no matching row only the log
 * records the attempt.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.network.tcp.protocol.down.down_set_customer_starred_flag;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.LogUtils;

public class SetFilterRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    private String TAG = SetFilterRunnable.class.getSimpleName();
    private WeakReference<Context> mContext;
    private String mMyPin;
    private down_set_customer_starred_flag mFlag;

    public SetFilterRunnable(Context context, String myPin, down_set_customer_starred_flag b) {
        mFlag = b;
        mContext = new WeakReference<>(context);
        mMyPin = myPin;
    }

    /**
     * True when resultCode is 1, or when act is 0 whatever the resultCode. For example, resultCode
     * 0 with act 0 gives true, and resultCode 0 with act 1 gives false.
     */
    private boolean isSucceed(down_set_customer_starred_flag.Body b) {
        int resultCode = b.resultCode;
        int act = b.act;
        if (resultCode == 1) {
            return true;
        } else if (act == 0) {
            return true;
        }
        return false;
    }

    @Override
    public Object doInBackground() throws Exception {
        if (mContext == null || mContext.get() == null) {
            return null;
        }

        // The body is needed by isSucceed and the pin by the entity, so either one missing ends
        // the task.
        if (mFlag == null
                || mFlag.body == null
                || TextUtils.isEmpty(mMyPin)) {
            return null;
        }
        down_set_customer_starred_flag.Body b = mFlag.body;
        if (isSucceed(b)) {
            // 更新
            ChatListEntity updateEntity = new ChatListEntity(mMyPin);
            // Only the filter and app pin are set; the entity is used solely to match and update
            // rows.
            updateEntity.setFilter(b.status);
            updateEntity.setTargetUserAppPin(CommonUtil.formatAppPin(b.pin, b.appId));

            // Returns 0 when no stored row has this app pin, and the log then reports 0.
            int updateCount = ChatListDao.updateByAppPin(mContext.get(), updateEntity);
            LogUtils.d(TAG, "设置标记成功，更新：" + updateCount + ",status:" + b.status + ",pin:" + b.pin);
        } else {
            // A rejected reply leaves the chat list untouched and is only logged.
            LogUtils.e(TAG, "设置标记失败，pin:" + b.pin + "，myPin:" + mMyPin);
        }
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        // do nothing
    }
}
