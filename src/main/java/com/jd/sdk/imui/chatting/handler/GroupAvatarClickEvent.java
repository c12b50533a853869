/*
 * Decides what a tap on an avatar in a group chat does (code CLICK_GROUP_AVATAR), based on the
 * tapped contact in the bundle. EE users and the current user go straight to the personal card.
 * For anyone else, the group's cached info is fetched. If its business type forbids private chat,
 * a toast is shown and a personal card request is sent as a command through the chat item context
 * instead of navigating.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.HashMap;
import java.util.Map;

// 群聊天页面头像点击逻辑
public class GroupAvatarClickEvent extends AbsChatClickEvent {

    public static final String BUNDLE_KEY_MY_INFO = "bundle_key_my_info";
    public static final String BUNDLE_KEY_USER_INFO = "bundle_key_user_info";

    public GroupAvatarClickEvent(IChatItemContext chatItemContext) {
        super(chatItemContext);
        TAG = GroupAvatarClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return ChatEventHandler.CLICK_GROUP_AVATAR;
    }

    private void reqPersonalCard(TbContactInfo contactInfo) {
        // Any exception from building or sending the command is caught and ignored, so a failed
        // request leaves no trace.
        try {
            if (getChatItemContext() == null) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("pin", contactInfo.userPin);
            map.put("app", contactInfo.userApp);
            // Sends pin and app under those keys with mode 1; how the mode is handled is up to the
            // IChatItemContext implementation.
            getChatItemContext().sendCommand(1, map);
        } catch (Exception e) {
            // do nothing ...
        }
    }

    @Override
    protected void handleClick(TbChatMessage chatMessage, Bundle bundle) {
        if (bundle == null) {
            LogUtils2.error(TAG, "ERROR:bundle is null !");
            return;
        }
        if (getActivity() == null) {
            LogUtils2.error(TAG, "ERROR:context is null !");
            return;
        }

        String myKey = bundle.getString(BUNDLE_KEY_MY_KEY);
        // Expects a serialized TbContactInfo; without one, nothing happens.
        TbContactInfo contactInfo = (TbContactInfo) bundle.getSerializable(BUNDLE_KEY_USER_INFO);
        if (contactInfo == null) {
            return;
        }
        // ee用户 - 直接跳转
        if (ContactsUtils.isEEUser(contactInfo.userApp)) {
            UIHelper.startPersonalCard(getActivity(), myKey, contactInfo.userApp, contactInfo.userPin);
            return;
        }

        // 跨企业，自己头像-直接跳转
        String sessionKey = contactInfo.sessionKey;
        boolean isSelf;
        // Uses the contact's own sessionKey and builds one from pin and app only when it is empty,
        // before comparing it with myKey.
        if (TextUtils.isEmpty(sessionKey)) {
            sessionKey = AccountUtils.assembleUserKey(contactInfo.userPin, contactInfo.userApp);
        }
        isSelf = AccountUtils.isSameUser(myKey, sessionKey);
        if (isSelf) {
            UIHelper.startPersonalCard(getActivity(), myKey, contactInfo.userApp, contactInfo.userPin);
            return;
        }

        // 跨企业，他人头像-按群配置判断是否禁止私聊
        TbGroupChatInfo groupChatInfo = CacheManager.getInstance().getGroupChatInfo(myKey, chatMessage.gid, true);
        // If the group is not found, the click ends with no navigation and no toast.
        if (groupChatInfo == null) {
            return;
        }
        boolean isForbidden = false;// 是否禁止
        isForbidden = ChatUITools.isForbidPrivateChat(groupChatInfo.busType);
        // When private chat is forbidden, the card screen is not opened here; the toast and the
        // command take its place.
        if (isForbidden) {
            ToastUtils.showToast(2131822242);
            reqPersonalCard(contactInfo);
            return;
        }
        UIHelper.startPersonalCard(getActivity(), myKey, contactInfo.userApp, contactInfo.userPin);

    }
}
