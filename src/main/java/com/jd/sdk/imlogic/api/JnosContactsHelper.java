/*
 * Turns parsed HTTP replies into event notifications. Each public method first checks that myKey
 * names a known account. It then builds a down-packet body or converts an entity, runs the result
 * through TcpContactsHelper or TcpSearchHelper, and posts it with ServiceManager.sendEventNotify
 * inside a Bundle from BundleUtils. Methods tied to a request add the packet id to the bundle, so
 * listeners can match the event to the id the API returned. Both managers are taken from the core
 * context once, in the constructor.
 */
package com.jd.sdk.imlogic.api;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.ServiceManager;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imlogic.api.entities.JnosFriendList;
import com.jd.sdk.imlogic.api.entities.JnosSearchResult;
import com.jd.sdk.imlogic.api.entities.JnosUserCards;
import com.jd.sdk.imlogic.api.entities.JonsUserCard;
import com.jd.sdk.imlogic.tcp.protocol.contacts.TcpContactsHelper;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownModifyRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownRemoveRoster;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownSetRoster;
import com.jd.sdk.imlogic.tcp.protocol.search.TcpSearchHelper;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;

/**
 * 联系人模块辅助器
 */
public class JnosContactsHelper {

    /**
     * Id given to every friend added through sendAddFriend and to the label JnosContactsApiImpl
     * creates locally, which stores it as 100L.
     */
    public static final String FRIEND_LABEL_ID = "100";
    private static final String TAG = "JnosContactsHelper";
    /**
     * Both stay null when the helper is built with a null core context; checkEnv then fails every
     * call and nothing is sent.
     */
    private AccountManager mAccountManager;
    private ServiceManager mServiceManager;

    public JnosContactsHelper(ICoreContext coreContext) {
        if (coreContext != null) {
            mServiceManager = coreContext.getServiceManager();
            mAccountManager = coreContext.getAccountManager();
        }
    }

    /**
     * Passes only for a non-empty key that AccountManager maps to an account. Each failure is
     * logged, and every public method returns early on it, so no event is sent.
     */
    private boolean checkEnv(String myKey) {
        if (TextUtils.isEmpty(myKey)) {
            LogUtils2.error(TAG, "myKey is null. ");
            return false;
        }

        if (mAccountManager == null) {
            LogUtils2.error(TAG, "mAccountManager is null. myKey:" + myKey);
            return false;
        }

        if (mAccountManager.getAccount(myKey) == null) {
            LogUtils2.error(TAG, "waiter is null. myKey:" + myKey);
            return false;
        }

        return true;
    }

    /**
     * The variant without a packet id, used by sendGetFriends and sendSearchResult.
     */
    private void sendEventNotify(String myKey, String event, Serializable obj) {
        Bundle bundle = BundleUtils.getEventBundle(myKey, obj);
        // With no service manager the bundle is built but dropped.
        if (mServiceManager != null) {
            mServiceManager.sendEventNotify(event, bundle);
        }
    }

    /**
     * 添加好友
     */
    public void sendAddFriend(String myKey, String pin, String app, String packetId) {
        if (!checkEnv(myKey)) {
            return;
        }

        TcpDownSetRoster.Body body = new TcpDownSetRoster.Body();
        body.app = app;
        body.pin = pin;
        // Every friend added here is filed under FRIEND_LABEL_ID, whatever label the caller asked
        // for.
        body.labelId = FRIEND_LABEL_ID;

        sendEventNotify(myKey, "notify_set_roster", TcpContactsHelper.doAddRoster(myKey, body),
                packetId);
    }

    public void sendGetFriends(String myKey, @NonNull JnosFriendList friendList) {
        if (!checkEnv(myKey)) {
            return;
        }

        // friendList must be non-null; its convert() output goes to
        // TcpContactsHelper.doGetRosters, whose result becomes the event payload.
        sendEventNotify(myKey, "notify_get_rosters", TcpContactsHelper.doGetRosters(myKey,
                friendList.convert()));
    }

    /**
     * 修改备注
     */
    public void sendModifyRemark(String myKey, String pin, String app, String remark, String packetId) {
        if (!checkEnv(myKey)) {
            return;
        }

        TcpDownModifyRoster.Body body = new TcpDownModifyRoster.Body();
        body.pin = pin;
        body.app = app;
        // The remark travels in the body's note field.
        body.note = remark;

        sendEventNotify(myKey, "notify_set_user_remark", TcpContactsHelper.doModifyRemark(myKey, body),
                packetId);
    }

    /**
     * 删除好友成功
     */
    public void sendRemoveFriend(String myKey, String packetId, String pin, String app) {
        if (!checkEnv(myKey)) {
            return;
        }

        TcpDownRemoveRoster.Body body = new TcpDownRemoveRoster.Body();
        body.pin = pin;
        body.app = app;

        sendEventNotify(myKey, "notify_remove_roster", TcpContactsHelper.doRemoveRoster(myKey, body),
                packetId);
    }

    /**
     * 删除好友失败
     */
    public void sendRemoveFriendError(String myKey, String packetId, String error) {
        if (!checkEnv(myKey)) {
            return;
        }

        // The error text itself is the payload; it is null when the exception had no message.
        sendEventNotify(myKey, "notify_remove_roster_failed", error,
                packetId);
    }

    public void sendSearchResult(String myKey, @NonNull JnosSearchResult jnosSearchResult) {
        if (!checkEnv(myKey)) {
            return;
        }

        // Unlike the other events, the search payload is built without myKey and carries no packet
        // id.
        sendEventNotify(myKey, "notify_search_universe", TcpSearchHelper.doSearchResult(jnosSearchResult.convert()));
    }

    public void sendUserCard(String myKey, String packetId, @NonNull JonsUserCard jonsUserCard) {
        if (!checkEnv(myKey)) {
            return;
        }

        // Single and batch cards share notify_get_user_info; the packet id tells listeners which
        // request the event answers.
        sendEventNotify(myKey, "notify_get_user_info", TcpContactsHelper.doUserInfo(myKey, jonsUserCard.convert()),
                packetId);
    }

    public void sendUserCardError(String myKey, String packetId, String error) {
        if (!checkEnv(myKey)) {
            return;
        }

        // Error events for single and batch cards share notify_get_user_info_failed, again matched
        // by packet id.
        sendEventNotify(myKey, "notify_get_user_info_failed", error,
                packetId);
    }

    public void sendUserCards(String myKey, String packetId, @NonNull JnosUserCards jnosUserCards) {
        if (!checkEnv(myKey)) {
            return;
        }

        sendEventNotify(myKey, "notify_get_user_info", TcpContactsHelper.doUserInfo(myKey, jnosUserCards.convert()),
                packetId);
    }

    /**
     * 事件通知
     *
     * @param packetId 消息Id
     */
    private void sendEventNotify(String myKey, String eventKey, Serializable obj, String packetId) {
        // The packet id goes into the bundle beside the account key and the payload; as above,
        // nothing is sent if mServiceManager is null.
        Bundle bundle = BundleUtils.getEventBundle(myKey, obj, packetId);
        if (mServiceManager != null) {
            mServiceManager.sendEventNotify(eventKey, bundle);
        }
    }
}
