/*
 * Stores user profile card results from a server reply for one account. doInBackground turns each
 * non-null result into a UserEntity and, where possible, a pin mapping record. It pushes the users
 * into the account's Waiter cache and writes them through UserService inside a batch operation on
 * the user URI. The pin mappings are then saved through PinMappingRepo. The start field is written
 * by doInBackground and read by onSuccess, which logs the elapsed time and notifies the optional
 * listener.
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
import jd.dd.database.framework.dbtable.TbPinMapping;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.repository.PinMappingRepo;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class GetCardRunnable extends
    ContentDatabaseManager.OnDatabaseOperationRunnable {

    private static final String TAG = GetCardRunnable.class.getSimpleName();

    private String mMyPin;
    private WeakReference<Context> mContext;
    private down_get_card mBody;
    /**
     * Set only after the input checks pass; onSuccess reads it to log the time since processing
     * began.
     */
    private long start;

    public interface OnTaskListener {
        void onFinish();
    }

    /**
     * May be null, in which case completion is only logged.
     */
    private OnTaskListener mOnTaskListener;

    public GetCardRunnable(Context context, String myPin, down_get_card body, OnTaskListener onTaskListener) {
        this.mContext = new WeakReference<>(context);
        this.mBody = body;
        this.mMyPin = myPin;
        this.mOnTaskListener = onTaskListener;
    }

    @Override
    public Object doInBackground() throws Exception {
        // Returns null without any database work when the Context is gone, the body is missing or
        // the pin is empty.
        if (mContext == null || mContext.get() == null || mBody == null || TextUtils.isEmpty(mMyPin)) {
            return null;
        }

        start = System.currentTimeMillis();

        String owner = LogicUtils.databaseOwner(mMyPin);
        Uri uri = DD.User.contentUri(owner);
        // The batch covers only the user table URI; pin mappings are saved outside it through the
        // repository.
        ContentProviderDecorator operator = ContentProviderUtils.startBatchOperation(mContext.get(), uri);

        List<UserEntity> userList = new ArrayList<>();
        List<TbPinMapping> mappingList = new ArrayList<>();

        if (mBody != null && mBody.body != null) {
            for (down_get_card.GetCardResult result : mBody.body) {
                if (result == null) {
                    continue;
                }
                // Mutates the server result in place, so both the user entity and the pin mapping
                // see the formatted app pin.
                result.app_pin = CommonUtil.formatAppPin(result.pin, result.app);
                UserEntity userEntity = new UserEntity(mMyPin);
                userEntity.fillGetCard(userEntity, result);
                userList.add(userEntity);

                // 将返回的用户信息保存到 pin mapping 表中
                TbPinMapping tbPinMapping = TbPinMapping.Companion.fromGetCardResult(result);
                // Results that yield no mapping are still stored as users; they are only left out
                // of the mapping table.
                if (tbPinMapping != null) {
                    mappingList.add(tbPinMapping);
                }
            }
        }

        {
            // 同时更新Waiter里维护的用户信息缓存
            Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
            // The in-memory cache is updated before the database write, and even when userList is
            // empty.
            if (waiter != null) {
                waiter.putChatUsersInfoCache(userList);
            }
        }

        UserService.safeUpdateBatch(mContext.get(), mMyPin, userList);

        // The repository is skipped when no mappings were produced.
        if (!mappingList.isEmpty()) {
            PinMappingRepo.saveOrUpdatePinMappings(mMyPin, mappingList);
        }

        ContentProviderUtils.endBatchOperation(operator, uri);

        long handleTime = System.currentTimeMillis() - start;
        // The logged count is the raw body size, which includes any null results skipped above.
        LogUtils.i(TAG, "get_card 数据库处理时间：" + handleTime + "，处理条数:" + (mBody.body == null ? 0 : mBody.body.size()));

        return null;
    }

    @Override
    public void onSuccess(Object result) {
        long currentTimeMillis = System.currentTimeMillis();
        // Measures time since the database work began, so it includes any wait before this
        // callback.
        LogUtils.w(TAG, mMyPin + ", GetCardRunnable time:" + (currentTimeMillis - start));
        if (mOnTaskListener != null) {
            mOnTaskListener.onFinish();
        }

    }
}
