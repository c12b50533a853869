/*
 * Turns a batch of online-status items from the network into user rows, each holding an app pin
 * and a numeric status. It writes them to the account's database and to the account's in-memory
 * chat user cache. The database write runs inside one batched provider operation on the user and
 * chat-list-user URIs. The constructor only captures inputs, doInBackground does all the work, and
 * onSuccess does nothing.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class OnlineStatusRunnable extends ContentDatabaseManager.OnDatabaseOperationRunnable {
    /**
     * Held weakly so a queued task does not keep the context alive; doInBackground gives up when
     * it has already been collected.
     */
    private WeakReference<Context> mContext;
    private String mMyPin;
    private ArrayList<down_status_sub.status_sub_item> mBodys;

    public OnlineStatusRunnable(Context context, String myPin,
                                ArrayList<down_status_sub.status_sub_item> bodys) {
        TAG = OnlineStatusRunnable.class.getSimpleName();
        mContext = new WeakReference<>(context);
        mBodys = bodys;
        mMyPin = myPin;
    }

    @Override
    public Object doInBackground() throws Exception {
        // Nothing to write for a null or empty batch or a collected context, so the batch
        // operation is never started in those cases.
        if (mBodys == null || mBodys.size() == 0 || mContext == null
                || mContext.get() == null) {
            return null;
        }
        long start = System.currentTimeMillis();
        Uri userProviderUri = DD.User.contentUri(LogicUtils.databaseOwner(mMyPin));
        Uri chatListUserProviderUri = DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(mMyPin));
        List<UserEntity> users = new ArrayList<UserEntity>();
        // Opens the batch on both URIs; it is closed by endBatchOperation below with the same two
        // URIs, after the database write.
        ContentProviderDecorator cacheWrapper = ContentProviderUtils.startBatchOperation(mContext.get(),
                userProviderUri, chatListUserProviderUri);
        for (down_status_sub.status_sub_item b : mBodys) {
            // For these three app values, any inf other than "0" is forced to "1": inf "2" becomes
            // status 1, while "0" stays 0. Items from other apps keep their raw value.
            if ((TextUtils.equals(b.app, "ee") || TextUtils.equals(b.app, "th.ee") || TextUtils.equals(b.app, "id.ee"))
                    && !"0".equals(b.inf)) {
                b.inf = "1";
            }
            // A null or non-numeric inf makes parseInt throw, so that item is skipped and the loop
            // goes on with the rest.
            try {
                int status = Integer.parseInt(b.inf);
                UserEntity user = new UserEntity(mMyPin);
                // The row is keyed by the app pin built from the item's uid and app.
                user.setAppPin(CommonUtil.formatAppPin(b.uid, b.app));
                user.setStatus(status);
                users.add(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cache is filled before the database write; when no waiter exists for the pin, only
        // the database is updated.
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter != null) {
            // 将用户信息存储至缓存
            waiter.putChatUsersInfoCache(users);
        }
        UserService.safeUpdateBatch(mContext.get(), mMyPin, users);
        ContentProviderUtils.endBatchOperation(cacheWrapper, userProviderUri, chatListUserProviderUri);
        long cost = System.currentTimeMillis() - start;
        // The logged count is the size of the incoming batch, which includes any items skipped for
        // an unparsable inf.
        LogUtils.i(TAG, "status_sub 数据库处理时间：" + cost + "，处理条数:" + mBodys.size());
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        // do nothing
    }
}
