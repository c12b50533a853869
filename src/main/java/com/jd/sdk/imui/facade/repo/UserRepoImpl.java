/*
 * Fetches and updates the signed-in user's profile over the IM TCP channel and answers synchronous
 * name, avatar and account lookups from the cache. The object registers itself as a message
 * receiver when built, so replies reach it through onEventNotify and onPacketReceived until
 * release() is called. getUserInfo and the three update methods store their callback and request
 * data in fields, build mMyKey, then send a packet. The matching reply handler fires the stored
 * callback once and clears it. Each request kind has one pending slot, so a second call before its
 * reply replaces the first call's callback and data.
 */
package com.jd.sdk.imui.facade.repo;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAck;
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.processor.IMessageReceiver;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpSetUserInfo;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imlogic.utils.GroupInfoUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * @desc: 用户信息接口实现
 */
@Deprecated
public class UserRepoImpl implements UserRepo, IMessageReceiver {

    private static final String TAG = "UserRepoImpl";
    /**
     * Callback of the pending getUserInfo call. It is set to null after it fires once, on either
     * success or failure.
     */
    private OnUserInfoCallbackListener mOnUserCallbackListener;
    /**
     * Callback of the pending profile update. It is cleared after onUpdateSuccess or onUpdateFail
     * has run once.
     */
    private OnUpdateUserInfoCallbackListener mOnUpdateUserInfoCallbackListener;
    /**
     * Selects which profile field the next set_user_info ack writes into the own contact record;
     * holds one of the LocalUpdateType values.
     */
    private int mLocalUpdateType;
    /**
     * Value that was sent in the pending update. On ack it is written to the cache and database
     * and echoed to onUpdateSuccess; on failure it is reset to "".
     */
    private String mUpdateUserData;
    /**
     * Formatted key from the last buildMyKey call. It filters incoming user-info notifications and
     * locates the own contact record when an ack arrives.
     */
    private String mMyKey;
    /**
     * The caller's updateType, returned unchanged through onUpdateSuccess.
     */
    private int mUpdateType;

    public UserRepoImpl() {
        // Registration is what routes events and packets to this instance; without a later
        // release() the receiver stays registered.
        IMLogic.getInstance().addMessageReceiver(this);
    }

    /**
     * Assembles pin and appId into a user key, formats it and stores it in mMyKey. The field is
     * reset first, so invalid input leaves "" rather than an earlier account's key. For example,
     * pin "a" with an empty appId logs an error and returns "", and mMyKey becomes "".
     */
    private String buildMyKey(String pin, String appId) {
        mMyKey = "";
        if (TextUtils.isEmpty(pin) || TextUtils.isEmpty(appId)) {
            LogUtils2.error(TAG, "param is illegal, pin:" + pin + ", appId" + appId);
            return "";
        }
        String myKey = AccountUtils.assembleUserKey(pin, appId);
        mMyKey = AccountUtils.formattedMyKey(myKey);
        return mMyKey;
    }

    /**
     * 前置判断
     */
    private boolean checkBundleValid(String myKey, Bundle eventNotifyBundle) {
        // The bundle is accepted only when it carries a non-empty bundle_key_my_key equal to
        // myKey, so notifications for other accounts are dropped. An empty myKey never matches,
        // because empty cached keys are rejected first.
        if (eventNotifyBundle == null) {
            return false;
        }

        String cachedKey = eventNotifyBundle.getString("bundle_key_my_key");
        if (TextUtils.isEmpty(cachedKey)) {
            return false;
        }

        if (!TextUtils.equals(myKey, cachedKey)) {
            return false;
        }

        return true;
    }

    private void dispatchContactUserInfoData(Bundle data) {
        // With no pending request the notification is ignored. A bundle that fails the checks also
        // returns without clearing the callback, so a later matching notification can still
        // complete it.
        if (mOnUserCallbackListener == null) {
            return;
        }

        if (!checkBundleValid(mMyKey, data)) {
            return;
        }

        // 获取Data数据，ArrayList<TbContactInfo>
        if (data.getSerializable("bundle_key_data") == null) {
            return;
        }
        ArrayList<TbContactInfo> contactInfos = (ArrayList<TbContactInfo>) data.getSerializable("bundle_key_data");
        if (contactInfos == null || contactInfos.isEmpty()) {
            return;
        }

        ContactUserBean contactUserBean = new ContactUserBean();
        // Only the first record is used, since getUserInfo asks for a single member.
        TbContactInfo tbContactInfo = contactInfos.get(0);
        contactUserBean.fill(tbContactInfo);

        // When no account exists for the bean's myKey, an empty aid is reported.
        String aid = IMLogic.getInstance().getWorkBenchCenter().getAccountManager().getAccount(contactUserBean.getMyKey()) == null
                ? "" : IMLogic.getInstance().getWorkBenchCenter().getAccountManager().getAccount(contactUserBean.getMyKey()).getAid();

        // The success JSON is the serialized ContactUserBean. Clearing the field right after the
        // call makes the callback fire at most once.
        OnUserInfoCallbackListener callback = mOnUserCallbackListener;
        if (callback != null) {
            callback.onUserInfoSuccess(GsonUtils.getInstance().toJson2(contactUserBean), aid);
            mOnUserCallbackListener = null;
        }
    }

    /**
     * Only sends the packet. The outcome comes back asynchronously as a set_user_info ack or a
     * failure packet in onPacketReceived.
     */
    private void updateUserInfo(String myKey, TcpUpSetUserInfo.Body body) {
        IMLogic.getInstance().getContactsApi().sendSetUserInfo(myKey, body);
    }

    /**
     * Resets the pending data and notifies the update callback once, then clears it.
     */
    private void updateUserInfoFail(int code, String msg) {
        mUpdateUserData = "";
        OnUpdateUserInfoCallbackListener callback =
                mOnUpdateUserInfoCallbackListener;
        if (callback != null) {
            callback.onUpdateFail(code, msg);
            mOnUpdateUserInfoCallbackListener = null;
        }
    }

    @Override
    public void onEventNotify(ICoreContext context, String eventName, Bundle data) {
        // Every other event name is ignored here.
        if (TextUtils.equals(eventName, "notify_get_user_info")) {
            dispatchContactUserInfoData(data);
        }
    }

    @Override
    public void onPacketSent(ICoreContext context, @NonNull BaseMessage message, Bundle config) {

    }

    @Override
    public void onPacketReceived(ICoreContext context, @NonNull BaseMessage message, Bundle config) {
        if (message == null) {
            return;
        }
        // A failure body is not matched to a request type here, so one failure packet is reported
        // to both the pending getUserInfo callback and the pending update callback.
        if (message.type.equals("failure")) {
            TcpDownFailure.Body body = (TcpDownFailure.Body) message.body;
            if (body == null) {
                return;
            }
            //获取用户信息的异步回调
            OnUserInfoCallbackListener listener = mOnUserCallbackListener;
            if (listener != null) {
                listener.onUserInfoFail(body.code, body.msg);
                mOnUserCallbackListener = null;
            }
            updateUserInfoFail(body.code, body.msg);
        } else if (message.type.equals("ack")) {
            // Acks of types other than set_user_info are ignored.
            TcpDownAck.Body bodyAck = (TcpDownAck.Body) message.body;
            if (bodyAck == null) {
                return;
            }
            if ("set_user_info".equals(bodyAck.type)) {
                // Applies the pending change to the own contact record (myKey used as both owner
                // and target); skipped when no record is found.
                TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(mMyKey, mMyKey, true);
                if (tbContactInfo != null) {
                    // AVATAR and SIGNATURE are tested explicitly; every other value, including
                    // NICKNAME, writes the nickname.
                    if (mLocalUpdateType == LocalUpdateType.AVATAR) {
                        tbContactInfo.avatar = mUpdateUserData;
                    } else if (mLocalUpdateType == LocalUpdateType.SIGNATURE) {
                        tbContactInfo.signature = mUpdateUserData;
                    } else {
                        tbContactInfo.nickname = mUpdateUserData;
                    }
                    // The cache is written first and then the database, so both hold the new
                    // value.
                    CacheManager.getInstance().putContactInfo(mMyKey, tbContactInfo);
                    // 数据库中也需要更新
                    ContactInfoDao.updateContactInfo(mMyKey, tbContactInfo);
                }
                // Success is reported even when no own contact record was found and nothing was
                // changed locally.
                OnUpdateUserInfoCallbackListener callback =
                        mOnUpdateUserInfoCallbackListener;
                if (callback != null) {
                    callback.onUpdateSuccess(mUpdateUserData, mUpdateType);
                    mOnUpdateUserInfoCallbackListener = null;
                }
            }
        }
    }

    @Override
    public void release() {
        IMLogic.getInstance().removeMessageReceiver(this);
    }

    @Override
    public String getContactsShowName(String selfPin, String selfApp, String tarPin, String tarAppId, boolean reFresh) {
        // Keys are assembled but not formatted, unlike buildMyKey. The empty-key checks happen in
        // the two-key overload.
        String myKey = AccountUtils.assembleUserKey(selfPin, selfApp);
        String conKey = AccountUtils.assembleUserKey(tarPin, tarAppId);
        return getContactsShowName(myKey, conKey, reFresh);
    }

    @Override
    public String getContactsShowName(String myKey, String groupKey, boolean reFresh) {
        if (TextUtils.isEmpty(groupKey) || TextUtils.isEmpty(myKey)) {
            return "";
        }
        // reFresh is passed to the cache lookup unchanged. A missing record yields "" rather than
        // null.
        TbContactInfo info = CacheManager.getInstance().getContactInfo(myKey, groupKey, reFresh);
        if (info == null) {
            LogUtils2.error(TAG, ">>>>> getContactsShowName info is null ...");
            return "";
        }
        return ContactsUtils.getShowName(info);
    }

    @Override
    public String getGroupChatShowName(String selfPin, String selfApp, String groupKey, boolean reFresh) {
        // The group key is passed on as given; only the own key is assembled from pin and appId.
        String myKey = AccountUtils.assembleUserKey(selfPin, selfApp);
        return getGroupChatShowName(myKey, groupKey, reFresh);
    }

    @Override
    public String getGroupChatShowName(String myKey, String groupKey, boolean reFresh) {
        if (TextUtils.isEmpty(groupKey) || TextUtils.isEmpty(myKey)) {
            return "";
        }
        TbGroupChatInfo info = CacheManager.getInstance().getGroupChatInfo(myKey, groupKey, reFresh);
        if (info == null) {
            LogUtils2.error(TAG, ">>>>> getGroupChatShowName info is null ...");
            return "";
        }
        // The display name comes from GroupInfoUtils applied to the cached group record.
        return GroupInfoUtils.getShowName(info);
    }

    @Override
    public String getContactAvatar(String sPin, String sAppId, String tPin, String tAppId, boolean isUpdate) {
        // Uses the same lookup as getContactsShowName but returns the stored avatar field instead
        // of a display name.
        String myKey = AccountUtils.assembleUserKey(sPin, sAppId);
        String conKey = AccountUtils.assembleUserKey(tPin, tAppId);
        if (TextUtils.isEmpty(conKey) || TextUtils.isEmpty(myKey)) {
            return "";
        }
        TbContactInfo info = CacheManager.getInstance().getContactInfo(myKey, conKey, isUpdate);
        if (info == null) {
            LogUtils2.error(TAG, ">>>>> getContactsShowName info is null ...");
            return "";
        }
        return info.avatar;
    }

    @Override
    public void getUserInfo(String selfPin,
                            String selfAppId,
                            String targetPin,
                            String targetAppId,
                            int dataType,
                            OnUserInfoCallbackListener getUserInfoResult) {
        // The callback is stored before validation. With an empty pin or appId no request is sent
        // and the callback is not invoked from here; it stays pending until a failure packet
        // arrives or a later call replaces it.
        mOnUserCallbackListener = getUserInfoResult;

        String myKey = buildMyKey(selfPin, selfAppId);
        if (TextUtils.isEmpty(myKey)) {
            return;
        }

        // The enterprise-card request carries one member; dataType is sent as that member's
        // identity.
        ArrayList<TcpUpGetEnterpriseCard.Body> memberList = new ArrayList<>();

        TcpUpGetEnterpriseCard.Body member = new TcpUpGetEnterpriseCard.Body();
        member.pin = targetPin;
        member.app = targetAppId;
        member.identity = dataType;
        memberList.add(member);

        // The answer arrives as the notify_get_user_info event, which dispatchContactUserInfoData
        // handles.
        IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(myKey, memberList);
    }

    @Override
    public String getAid(String pin, String pid) {
        // The key is built locally so mMyKey of an in-flight request is left untouched.
        String myKey = TextUtils.isEmpty(pin) || TextUtils.isEmpty(pid)
                ? "" : AccountUtils.formattedMyKey(AccountUtils.assembleUserKey(pin, pid));
        // When the key is empty or no account is found, "" is returned.
        Waiter waiter = (Waiter) IMLogic.getInstance().getAccountManager().getAccount(myKey);
        return waiter == null ? "" : waiter.getAid();
    }

    @Override
    public String getVendorId(String pin, String appId) {
        String myKey = TextUtils.isEmpty(pin) || TextUtils.isEmpty(appId)
                ? "" : AccountUtils.formattedMyKey(AccountUtils.assembleUserKey(pin, appId));
        Waiter waiter = (Waiter) IMLogic.getInstance().getAccountManager().getAccount(myKey);
        // The value reported as vendorId is the account's mall id.
        return waiter == null ? "" : waiter.getMallId();
    }


    @Override
    public void updateUserAvatar(String pin,
                                 String appId,
                                 String avatar,
                                 int updateType,
                                 OnUpdateUserInfoCallbackListener updateCallback) {
        // The type and callback are stored before validation, so invalid pin or appId returns
        // without sending a request or calling the callback.
        mUpdateType = updateType;
        mOnUpdateUserInfoCallbackListener = updateCallback;
        String myKey = buildMyKey(pin, appId);
        if (TextUtils.isEmpty(myKey)) {
            return;
        }

        // These fields are read by the set_user_info ack handler, so they must be set before the
        // packet goes out.
        mLocalUpdateType = LocalUpdateType.AVATAR;
        mUpdateUserData = avatar;
        TcpUpSetUserInfo.Profile profile = new TcpUpSetUserInfo.Profile();
        profile.avatar = avatar;
        TcpUpSetUserInfo.Body body = new TcpUpSetUserInfo.Body();
        body.profile = profile;
        updateUserInfo(myKey, body);
    }

    @Override
    public void updateUserNickName(String pin, String appId, String nickName, int updateType, OnUpdateUserInfoCallbackListener updateCallback) {
        // Follows the same flow as updateUserAvatar, but the nickname goes into the profile and
        // LocalUpdateType.NICKNAME is recorded.
        mUpdateType = updateType;
        mOnUpdateUserInfoCallbackListener = updateCallback;
        String myKey = buildMyKey(pin, appId);
        if (TextUtils.isEmpty(myKey)) {
            return;
        }

        mLocalUpdateType = LocalUpdateType.NICKNAME;
        mUpdateUserData = nickName;
        TcpUpSetUserInfo.Profile profile = new TcpUpSetUserInfo.Profile();
        profile.nickname = nickName;
        TcpUpSetUserInfo.Body body = new TcpUpSetUserInfo.Body();
        body.profile = profile;
        updateUserInfo(myKey, body);
    }

    @Override
    public void updateUserSignature(String pin, String appId, String signature, int updateType, OnUpdateUserInfoCallbackListener updateCallback) {
        // Follows the same flow as updateUserAvatar, but the signature goes into the profile and
        // LocalUpdateType.SIGNATURE is recorded.
        mUpdateType = updateType;
        mOnUpdateUserInfoCallbackListener = updateCallback;
        String myKey = buildMyKey(pin, appId);
        if (TextUtils.isEmpty(myKey)) {
            return;
        }

        mLocalUpdateType = LocalUpdateType.SIGNATURE;
        mUpdateUserData = signature;
        TcpUpSetUserInfo.Profile profile = new TcpUpSetUserInfo.Profile();
        profile.signature = signature;
        TcpUpSetUserInfo.Body body = new TcpUpSetUserInfo.Body();
        body.profile = profile;
        updateUserInfo(myKey, body);
    }

    /**
     * Int constants kept only in source. AVATAR is 0, which is also mLocalUpdateType's default
     * value.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface LocalUpdateType {
        int AVATAR = 0;
        int SIGNATURE = 1;
        int NICKNAME = 2;
    }
}
