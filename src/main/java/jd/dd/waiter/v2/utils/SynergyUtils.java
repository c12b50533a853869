/*
 * Helpers that translate between the two chat message models used here, TbChatMessage with session
 * keys and TbChatMessages with app_pin and from/to uids, and from contact info to UserEntity. The
 * converted messages feed search results and forwarding, where createSynergyForward wraps one
 * converted message in a ForwardImpl bound to the owner's key. The remaining methods are small
 * checks on account identity, group type and offline state.
 */
package jd.dd.waiter.v2.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.selectMember.handler.ForwardImpl;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMContextProvider;

public class SynergyUtils {
    private static final String TAG = "SynergyUtils";

    /**
     * True only when a context provider exists and its account pin matches the given pin under
     * LogicUtils.comparePins. An empty pin, a missing UI instance or a missing provider gives
     * false.
     */
    public static boolean isJmMainAccount(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return false;
        }

        if (DDUniversalUI.getInstance() == null) {
            return false;
        }

        IJMContextProvider provider = DDUniversalUI.getInstance().getContextProvider();

        if (provider == null) {
            return false;
        }

        String mainPin = provider.getAccountPin();
        return LogicUtils.comparePins(mainPin, pin);
    }

    /**
     * 消息实体转换
     */
    public static TbChatMessages convert2DDMsg(TbChatMessage message) {
        if (message == null) {
            return null;
        }

        TbChatMessages msg = new TbChatMessages();
        msg.mypin = AccountUtils.getUserPinFromKey(message.myKey);
        msg.app_pin = message.sessionKey;
        msg.app = AccountUtils.getUserAppIdFromKey(message.sessionKey);
        msg.msgid = message.msgId;
        msg.type = message.bType;
        msg.content = message.bContent;
        msg.url = message.bUrl;
        msg.thumbnail_url = message.thumbnailUrl;
        // The numeric dimensions are stored as strings here, and convert2SynergyChatMsg parses
        // them back.
        msg.height = String.valueOf(message.bHeight);
        msg.width = String.valueOf(message.bWidth);
        msg.thumbWidth = message.thumbnailWidth;
        msg.thumbHeight = message.thumbnailHeight;

        // The revoke flag is copied into revokeStatus.
        if (!TextUtils.isEmpty(message.revokeFlag)) {
            // An empty flag leaves revokeStatus at the default of the new entity.
            msg.revokeStatus = message.revokeFlag;
        }

        BaseMessage.Uid send_uid = new BaseMessage.Uid();

        send_uid.app = message.fApp;
        String from = message.fPin;
        send_uid.pin = message.fPin;
        send_uid.clientType = message.fClient;

        msg.from = send_uid;
        msg.from2 = from;
        msg.fromApp = message.fApp;

        BaseMessage.Uid recv_uid = new BaseMessage.Uid();
        recv_uid.app = message.tApp;
        recv_uid.pin = message.tPin;
        recv_uid.clientType = message.tClient;

        msg.to = recv_uid;
        msg.to2 = message.tPin;
        msg._data = message.bData;

        return msg;
    }

    /**
     * DD消息转换为协同消息
     */
    public static TbChatMessage convert2SynergyChatMsg(TbChatMessages chatMessages) {
        if (chatMessages == null) {
            return null;
        }

        String mypin = chatMessages.mypin;
        String entityPin = CommonUtil.getPinFromAppPin(chatMessages.app_pin);
        String entityApp = CommonUtil.getAppFromAppPin(chatMessages.app_pin);
        String groupKey = chatMessages.gid;
        String sessionKey;
        if (TextUtils.isEmpty(groupKey)) {
            // 单聊的情况
            sessionKey = AccountUtils.assembleUserKey(entityPin,entityApp);
        } else {
            sessionKey = groupKey;
        }

        TbChatMessage message = new TbChatMessage();
        message.myKey = AccountUtils.assembleUserKey(mypin, ConfigCenter.getClientApp(mypin));
        message.sessionKey = sessionKey;//对方，可唯一标识聊天会话
        message.msgId = chatMessages.msgid;
        message.datetime = chatMessages.datetime;

        // A timestamp that is not a number is logged and left at the field default, so the
        // conversion does not fail on it; width and height below follow the same rule.
        if (chatMessages.timestamp != null) {
            try {
                message.timestamp = Long.parseLong(chatMessages.timestamp);
            } catch (Exception e) {
                LogUtils2.error(TAG, "" ,e);
            }
        }

        message.mid = chatMessages.mid;
        message.gid = groupKey;
        message.lang = chatMessages.lang;
        String fromPin = chatMessages.from2;

        // The sender pin and app prefer the flat fields and fall back to the from uid. For the
        // receiver only the pin has this fallback, and the app comes from the to uid alone.
        if (TextUtils.isEmpty(fromPin)) {
            fromPin = (chatMessages.from == null ? fromPin : chatMessages.from.pin);
        }

        message.fPin = fromPin;

        String fromApp = chatMessages.fromApp;
        if (TextUtils.isEmpty(fromApp)) {
            fromApp = (chatMessages.from == null ? fromApp : chatMessages.from.app);
        }

        message.fApp = fromApp;
        // Client types are not carried over and are set to empty strings on both sides.
        message.fClient = "";

        String toPin = chatMessages.to2;
        if (TextUtils.isEmpty(toPin)) {
            toPin = (chatMessages.to == null ? toPin : chatMessages.to.pin);
        }
        message.tPin = toPin;

        String toApp = (chatMessages.to == null ? null : chatMessages.to.app);
        message.tApp = toApp;
        message.tClient = "";

        message.protocolType = chatMessages.protocolType;
        message.mt = chatMessages.mt;
        message.direction = chatMessages.direction;

        message.bType = chatMessages.type;
        message.bContent = chatMessages.content;
        message.bKeyWordPrompt = chatMessages.keyWordPrompt;
        message.bNativeId = chatMessages.nativeId;
        message.bData = chatMessages._data;
        message.bUrl = chatMessages.url;

        if (chatMessages.width != null) {
            try {
                message.bWidth = Integer.parseInt(chatMessages.width);
            } catch (Exception e) {
                LogUtils2.error(TAG, "", e);
            }
        }

        if (chatMessages.height != null) {
            try {
                message.bHeight = Integer.parseInt(chatMessages.height);
            } catch (Exception e) {
                LogUtils2.error(TAG, "", e);
            }
        }

        message.bSize = chatMessages.size;
        message.thumbnailPath = chatMessages.ThumbnailPath;
        message.thumbnailWidth = chatMessages.thumbWidth;
        message.thumbnailHeight = chatMessages.thumbHeight;
        message.localPath = chatMessages.localFilePath;
        message.thumbnailUrl = chatMessages.thumbnail_url;
        // A non-empty thumbnail takes precedence over thumbnail_url.
        if (!TextUtils.isEmpty(chatMessages.thumbnail)) {
            message.thumbnailUrl = chatMessages.thumbnail;
        }
        message.revokeFlag = chatMessages.revokeStatus;

        message.bMd5 = chatMessages.md5;
        message.bName = chatMessages.name;
        message.bDesc = chatMessages.desc;
        message.bFileType = chatMessages.fileType;
        message.bSysFlag = chatMessages.flag;
        message.bDuration = chatMessages.duration;
        message.bFormat = chatMessages.format;

        List<TbChatMessages.AtUser> atUsers = chatMessages.atUsers;
        // At-users are serialized to JSON only when the list is non-empty; otherwise bAtUsers
        // keeps its default.
        if (!ListUtils.isEmpty(atUsers)) {
            List<AtHelper.AtUser> accountHelperAtUsers = new ArrayList<>();
            for (TbChatMessages.AtUser atUser : atUsers) {
                AtHelper.AtUser atDdUser = new AtHelper.AtUser();
                atDdUser.app = atUser.app;
                atDdUser.pin = atUser.pin;
                atDdUser.nickname = atUser.nickname;
                accountHelperAtUsers.add(atDdUser);
            }
            String str = GsonUtils.getInstance().toJson2(accountHelperAtUsers);
            message.bAtUsers = str;
        }

        return message;
    }

    /**
     * UserEntity 实体转换
     */
    public static UserEntity convert2UserEntity(TbContactInfo info) {
        if (info == null) {
            return null;
        }
        String myPin = AccountUtils.getUserPinFromKey(info.myKey);
        UserEntity userEntity = new UserEntity(myPin);
        userEntity.setAvatar(info.avatar);
        userEntity.setUserPin(info.userPin);
        userEntity.setNickname(info.nickname);
        userEntity.setSignature(info.signature);
        userEntity.setLabelId(info.labelId);
        userEntity.setDdAccount(info.ddAccount);
        userEntity.setDdId(info.ddId);
        userEntity.setAppType(info.userApp);
        userEntity.setAppPin(info.sessionKey);
        userEntity.setGender(String.valueOf(info.gender));
        userEntity.setEmail(info.email);
        userEntity.setNote(info.remarkName);
        return userEntity;
    }

    /**
     * 创建协同转发功能对象
     */
    public static ForwardImpl createSynergyForward(Activity activity, TbChatMessages chatMessages) {
        if (chatMessages == null) {
            return null;
        }

        String mypin = chatMessages.mypin;
        String myKey = AccountUtils.assembleUserKey(mypin, ConfigCenter.getClientApp(mypin));
        List<TbChatMessage> messageList = new ArrayList<>();
        messageList.add(convert2SynergyChatMsg(chatMessages));

        ForwardImpl forward = new ForwardImpl(activity, messageList);
        forward.bindMyKey(myKey);
        return forward;
    }

    /**
     * Builds a forward target for the peer, taking the display name from the cached contact info
     * for the owner key and the peer key.
     */
    public static SelectMemberBean getForwardUser(String pin, String app, String entityPin,
                                                  String entityApp, int type) {
        String myKey = AccountUtils.assembleUserKey(pin, app);
        String key = AccountUtils.assembleUserKey(entityPin, entityApp);
        SelectMemberBean member = new SelectMemberBean();
        member.setSessionKey(key);
        member.setType(type);
        member.setShowName(ContactsUtils.getShowName(CacheManager.getInstance().getContactInfo(myKey, key, true)));
        return member;
    }

    /**
     * Any group type other than 1 counts as a group: 1 gives false, while 0 or 2 give true.
     */
    public static boolean isSynergyGroupChat(int groupType) {
        return groupType != 1;
    }

    public static boolean isOfflineByPin(String pin) {
        return  AccountHelper.isOfflineByPin(pin);
    }
}
