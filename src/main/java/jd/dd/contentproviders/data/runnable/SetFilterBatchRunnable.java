/*
 * Writes a list of filter flags from the network into the account's chat list, inside one batch on
 * the chat-list URI. For each flag it updates the rows that match the target app pin, and inserts
 * a new row when none matched. The task returns before starting the batch when the context is
 * gone, the packet, its body or the pin is missing, or the list is empty.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_get_customer_starred_flag;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.util.LogUtils;

public class SetFilterBatchRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    private String TAG = SetFilterBatchRunnable.class.getSimpleName();
    private WeakReference<Context> mContext;
    private String mMyPin;
    private down_get_customer_starred_flag mFlag;

    public SetFilterBatchRunnable(Context context, String myPin, down_get_customer_starred_flag b) {
        mFlag = b;
        mContext = new WeakReference<>(context);
        mMyPin = myPin;
    }

    @Override
    public Object doInBackground() throws Exception {
        if (mContext == null || mContext.get() == null) {
            return null;
        }

        // Checked before the batch starts, so an early return never leaves a batch open.
        if (mFlag == null
                || mFlag.body == null
                || TextUtils.isEmpty(mMyPin)) {
            return null;
        }
        ArrayList<down_get_customer_starred_flag.Flag> flags = mFlag.body;
        if (flags.isEmpty()) {
            return null;
        }
        // The chat list of the database owned by the account derived from mMyPin.
        Uri chatListProviderUri = DD.ChatList.contentUri(LogicUtils.databaseOwner(mMyPin));
        ContentProviderDecorator chatListWrapper = ContentProviderUtils.startBatchOperation(mContext.get(),
                chatListProviderUri);
        int updated = 0;
        int inserted = 0;
        for (down_get_customer_starred_flag.Flag flag : flags) {
            String pin = flag.pin;
            String appId = flag.appId;
            // Rows are matched by the app pin built from the flag's pin and app id.
            String appPin = CommonUtil.formatAppPin(pin, appId);
            // 批量更新
            ChatListEntity updateEntity = new ChatListEntity(mMyPin);
            // Pin, app and app pin are all set so the same entity can serve as a complete new row
            // if the update matches nothing.
            updateEntity.setTargetUserAppPin(appPin);
            updateEntity.setTargetUserPin(pin);
            updateEntity.setTargetUserApp(appId);
            updateEntity.setFilter(flag.status);

            // For example, three flags where two match one stored row each and one matches none
            // give updated 2 and inserted 1.
            int updateCount = ChatListDao.updateByAppPin(mContext.get(), updateEntity);
            if (updateCount == 0) {
                ChatListDao.insert(mContext.get(), updateEntity);
                inserted++;
            }
            // Adds the row count returned by each update, so it can exceed one per flag when
            // several rows share an app pin.
            updated += updateCount;
        }
        LogUtils.d(TAG, "会话列表标记更新成功成功，更新：" + updated + ",插入：" + inserted);
        // Closes the batch on the same URI after every flag has been applied.
        ContentProviderUtils.endBatchOperation(chatListWrapper, chatListProviderUri);
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        //do nothing
    }
}
