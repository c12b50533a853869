package com.jd.sdk.imlogic.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.file.FileUtils;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.repository.bean.ChatListBean;
import com.jd.sdk.imlogic.repository.bean.MFChatRecordBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.bean.MsgReplyBean;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.down.TcpDownRevokeMessage;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import storage.MMKVManager;

/**
 * Rules of the chat that the SDK's packets and stores share: which conversation a message belongs
 * to, group or single chat, the names members show under, the short text of a message.
 */
public class ChatUtils {
    private static final String TAG = ChatUtils.class.getSimpleName();
    private static final String MMKV_DIR_SESSION_VER = "im_session_ver";
    private static final String MMKV_DIR_SESSION_STATUS_VER = "im_session_status_ver";

    /**
     * A group conversation is keyed by its gid, which holds no pin:app separator; a single chat by
     * the other account's pin:app key.
     */
    public static boolean isGroupChat(String gidOrSessionKey) {
        return !TextUtils.isEmpty(gidOrSessionKey) && gidOrSessionKey.indexOf(':') < 0;
    }

    /**
     * A message that the account itself sent (direction 1), shown on the right of the chat.
     */
    public static boolean isRightMsg(TbChatMessage message) {
        return message != null && message.direction == 1;
    }

    /**
     * A message of a group conversation: it carries the group's gid.
     */
    public static boolean isGroupChat(TbChatMessage message) {
        return message != null && !TextUtils.isEmpty(message.gid);
    }

    /**
     * A conversation-list row of a single chat (conversation type 1; 2 is a group, 3 an official
     * account).
     */
    public static boolean isSingleChat(int conversationType) {
        return conversationType == 1;
    }

    /** A conversation with one contact: a session key that is not a group's. */
    public static boolean isSingleChat(String sessionKey) {
        return !isGroupChat(sessionKey);
    }

    /** A group conversation (type 2), as rows and the chatting screen's mode give it. */
    public static boolean isGroupChat(int conversationType) {
        return conversationType == 2;
    }

    /** An official account's conversation (type 3). */
    public static boolean isOfficialAcctChat(int conversationType) {
        return conversationType == 3;
    }

    /**
     * The conversation of a message for the account myKey: the group's gid, or else the other
     * side (the receiver when myKey sent it, the sender otherwise).
     */
    public static String getSessionKey(String myKey, BaseMessage message) {
        if (!TextUtils.isEmpty(message.gid)) {
            return message.gid;
        }
        String fromKey = message.from == null ? "" : AccountUtils.assembleUserKey(message.from.pin, message.from.app);
        if (message.to != null && AccountUtils.isSameUser(fromKey, myKey)) {
            return AccountUtils.assembleUserKey(message.to.pin, message.to.app);
        }
        return fromKey;
    }

    public static boolean isRevokeMessage(TbChatMessage message) {
        return message != null && "1".equals(message.revokeFlag);
    }

    /**
     * A revoke packet as the server sends it (JSON), with its body read into the revoke's Body;
     * null when the text is no such packet.
     */
    public static TcpDownRevokeMessage parseRevokeMessage(String packet) {
        try {
            GsonUtils gson = GsonUtils.getInstance();
            TcpDownRevokeMessage message = (TcpDownRevokeMessage) gson.fromString(packet, TcpDownRevokeMessage.class);
            if (message == null || message.body == null) {
                return null;
            }
            message.body = gson.fromString(gson.toJson2(message.body), TcpDownRevokeMessage.Body.class);
            return message;
        } catch (Exception e) {
            LogUtils2.error(TAG, "parseRevokeMessage", e);
            return null;
        }
    }

    /**
     * The data of a group system message: who did it and what it names, as JSON
     * {"fromPin": ..., "sysMsgData": ...}.
     */
    public static String formatChatGroupSysMsg(String fromPin, String sysMsgData) {
        try {
            JSONObject json = new JSONObject();
            json.put("fromPin", fromPin);
            json.put("sysMsgData", sysMsgData);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Whether a group change shows as a notice in the chat (the server's isShowAttention, 1).
     */
    public static boolean showGroupChatMessageAttention(int isShowAttention) {
        return isShowAttention == 1;
    }

    /**
     * The name a group member shows under: the remark given to the contact, else the name it
     * carries, its nickname in the group, the contact's nickname, and last its pin.
     */
    public static String getChattingShowName(String myKey, String gid, GroupMemberEntity member) {
        if (member == null) {
            return "";
        }
        String sessionKey = AccountUtils.assembleUserKey(member.pin, member.app);
        TbContactInfo contact = CacheManager.getInstance().getContactInfo(myKey, sessionKey, false);
        if (contact != null && !TextUtils.isEmpty(contact.remarkName)) {
            return contact.remarkName;
        }
        if (!TextUtils.isEmpty(member.nickName)) {
            return member.nickName;
        }
        List<TbGroupChatMember> members = CacheManager.getInstance().getGroupChatMembers(myKey, gid, false);
        if (members != null) {
            for (TbGroupChatMember m : members) {
                if (TextUtils.equals(m.userPin, member.pin) && TextUtils.equals(m.userApp, member.app)
                        && !TextUtils.isEmpty(m.nickname)) {
                    return m.nickname;
                }
            }
        }
        if (contact != null && !TextUtils.isEmpty(contact.nickname)) {
            return contact.nickname;
        }
        return member.pin == null ? "" : member.pin;
    }

    /**
     * The short text of a conversation's last message, as a notification shows it.
     */
    public static CharSequence getChatShortContent(Context context, TbLastMessage lastMessage) {
        if (lastMessage == null) {
            return "";
        }
        if (OptUtils.isRevoke(lastMessage.opt)) {
            return "[撤回了一条消息]";
        }
        String kind = lastMessage.msgKind == null ? "" : lastMessage.msgKind;
        switch (kind) {
            case "image":
                return "[图片]";
            case "voice":
                return "[语音]";
            case "video":
                return "[视频]";
            case "file":
                return "[文件]";
            case "template2":
                return "[卡片]";
            default:
                return lastMessage.msgContent == null ? "" : lastMessage.msgContent;
        }
    }

    /**
     * A message's short text, as a conversation row shows its last message: a word for a picture,
     * voice, video, file or card, the text otherwise.
     */
    public static CharSequence getChatShortContent(Context context, TbChatMessage message) {
        if (message == null) {
            return "";
        }
        if (isRevokeMessage(message)) {
            return "[撤回了一条消息]";
        }
        TbLastMessage last = new TbLastMessage();
        last.msgKind = message.bType;
        last.msgContent = message.bContent;
        return getChatShortContent(context, last);
    }

    /**
     * Keeps the newest conversation-list version the server gave the account.
     */
    public static void updateLastMessagesVer(String myKey, long ver) {
        MMKVManager.getInstance().getMMKV(MMKV_DIR_SESSION_VER).encode(myKey, ver);
    }

    /**
     * The conversation-list version last kept for the account (0 before the first sync).
     */
    public static int getLastMessageVer(String myKey) {
        return (int) MMKVManager.getInstance().getMMKV(MMKV_DIR_SESSION_VER).decodeLong(myKey, 0L);
    }

    /**
     * The conversation-status (pin, shield) version last kept for the account.
     */
    public static long getLastSessionStatusVer(String myKey) {
        return MMKVManager.getInstance().getMMKV(MMKV_DIR_SESSION_STATUS_VER).decodeLong(myKey, 0L);
    }

    public static void updateLastSessionStatusVer(String myKey, long ver) {
        MMKVManager.getInstance().getMMKV(MMKV_DIR_SESSION_STATUS_VER).encode(myKey, ver);
    }

    /**
     * The unread messages of all the account's conversations.
     */
    public static int countUnreadMsgAll(String myKey) {
        int count = 0;
        for (TbLastMessage last : LastMessageDao.findAll(myKey)) {
            count += ChatMessageDao.countUnreadMsg(myKey, last.sessionKey);
        }
        return count;
    }

    /**
     * A conversation-list row of a kept last message, or null when it can't be read.
     */
    public static ChatListBean tbLastMsg2Bean(TbLastMessage lastMessage) {
        if (lastMessage == null) {
            return null;
        }
        try {
            ChatListBean bean = new ChatListBean(lastMessage.myKey);
            bean.fillByTbLastMessage(lastMessage);
            return bean;
        } catch (Exception e) {
            LogUtils2.error(TAG, "tbLastMsg2Bean", e);
            return null;
        }
    }

    /**
     * Puts the sender's contact card (from the cache or the store) on the message.
     */
    public static void fillUserInfo(TbChatMessage message) {
        if (message == null) {
            return;
        }
        String senderKey = AccountUtils.assembleUserKey(message.fPin, message.fApp);
        message.userInfo = CacheManager.getInstance().getContactInfo(message.myKey, senderKey, true);
    }

    /**
     * Reads the quoted message of a reply (bReplyInfo) into replyInfo, with the quoted message itself
     * when the store holds it.
     */
    public static void fillReplyInfo(TbChatMessage message) {
        if (message == null || TextUtils.isEmpty(message.bReplyInfo)) {
            return;
        }
        try {
            MsgReplyBean reply = GsonUtils.getInstance().fromString(message.bReplyInfo, MsgReplyBean.class);
            if (reply == null) {
                return;
            }
            TbChatMessage.ReplyInfo info = new TbChatMessage.ReplyInfo();
            info.uid = reply.uid;
            info.mid = reply.mid;
            info.root = reply.root;
            info.replyMessage = ChatMessageDao.findByMid(message.myKey, message.sessionKey, reply.mid);
            message.replyInfo = info;
        } catch (Exception e) {
            LogUtils2.error(TAG, "fillReplyInfo", e);
        }
    }

    /**
     * The short text a merged-forward card shows for one message.
     */
    public static String getMergeForwardContent(String bType, String bContent, String bNativeId) {
        String kind = bType == null ? "" : bType;
        switch (kind) {
            case "image":
                return "[图片]";
            case "voice":
                return "[语音]";
            case "video":
                return "[视频]";
            case "file":
                return "[文件]";
            case "template2":
                return "[卡片]";
            default:
                return bContent == null ? "" : bContent;
        }
    }

    /**
     * The chat record unpacked from a merged-forward message's zip: the file in the message's
     * folder under the merge-forward folder, or null before it is downloaded.
     */
    public static File getMergeForwardFile(String msgId) {
        File[] files = new File(FileUtils.getMergeForwardDir() + msgId).listFiles(File::isFile);
        return files == null || files.length == 0 ? null : files[0];
    }

    /**
     * The unpacked chat record of a merged-forward message, or null when it is not on disk or
     * can't be read.
     */
    public static MFChatRecordBean getChatRecord(String myKey, String msgId) {
        File file = getMergeForwardFile(msgId);
        if (file == null) {
            return null;
        }
        try {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            MFChatRecordBean bean = GsonUtils.getInstance().fromString(json, MFChatRecordBean.class);
            if (bean != null) {
                bean.setMyKey(myKey);
            }
            return bean;
        } catch (Exception e) {
            LogUtils2.error(TAG, "getChatRecord", e);
            return null;
        }
    }

    /**
     * The folder where an account's received files are downloaded. The SDK downloads the files of
     * every account into one folder.
     */
    public static String getUserDownloadDir(String myKey) {
        return FileUtils.getDownloadDir();
    }

    /**
     * The notice of a revoked single-chat message: the account's own, or the other side's.
     */
    public static String getRevokeContent(Context context, String fromKey, String myKey, String sessionKey) {
        return TextUtils.equals(fromKey, myKey) ? "你撤回了一条消息" : "对方撤回了一条消息";
    }

    /**
     * The notice of a revoked group message: the account's own, or the sender's by the name it
     * shows under in the group.
     */
    public static String getGroupRevokeContent(Context context, String fromKey, String myKey, TbChatMessage message) {
        if (TextUtils.equals(fromKey, myKey)) {
            return "你撤回了一条消息";
        }
        return String.format("\"%s\"撤回了一条消息", getChattingShowName(context, message));
    }

    /**
     * The notice of a revoked group message as the conversation list shows it.
     */
    public static String getGroupRevokeContent(Context context, String fromKey, String myKey, ChatListBean bean) {
        if (TextUtils.equals(fromKey, myKey)) {
            return "你撤回了一条消息";
        }
        GroupMemberEntity member = new GroupMemberEntity();
        member.pin = bean.getMsgFromPin();
        member.app = bean.getMsgFromApp();
        return String.format("\"%s\"撤回了一条消息", getChattingShowName(myKey, bean.getGid(), member));
    }

    /**
     * The name the sender of a message shows under: in a group as getChattingShowName(myKey, gid,
     * member) gives it, in a single chat the contact's remark, nickname or pin.
     */
    public static String getChattingShowName(Context context, TbChatMessage message) {
        if (message == null) {
            return "";
        }
        GroupMemberEntity member = new GroupMemberEntity();
        member.pin = message.fPin;
        member.app = message.fApp;
        return getChattingShowName(message.myKey, message.gid, member);
    }

    /**
     * The sender's name as the conversation list's group row shows it before the last message.
     */
    public static String getChattingShowName(Context context, ChatListBean bean) {
        if (bean == null) {
            return "";
        }
        GroupMemberEntity member = new GroupMemberEntity();
        member.pin = bean.getMsgFromPin();
        member.app = bean.getMsgFromApp();
        return getChattingShowName(bean.getMyKey(), bean.getGid(), member);
    }

    /**
     * The name put after @ when a group member is mentioned: the same as the name it shows under.
     */
    public static String getGroupChatSendAtName(Context context, TbChatMessage message) {
        return getChattingShowName(context, message);
    }

    /**
     * The avatar of a message's sender, from the kept contact, or "" when none is kept.
     */
    public static String getUserAvatarUrl(TbChatMessage message) {
        if (message == null) {
            return "";
        }
        if (message.userInfo != null && !TextUtils.isEmpty(message.userInfo.avatar)) {
            return message.userInfo.avatar;
        }
        TbContactInfo contact = CacheManager.getInstance().getContactInfo(message.myKey,
                AccountUtils.assembleUserKey(message.fPin, message.fApp), false);
        return contact == null || contact.avatar == null ? "" : contact.avatar;
    }

    /**
     * The notice of a received file: who sent which file.
     */
    public static String getFileReceiveTips(String myKey, TbChatMessage message) {
        if (message == null) {
            return "";
        }
        String name = TextUtils.isEmpty(message.bName) ? "" : message.bName;
        if (isRightMsg(message)) {
            return String.format("对方已成功接收了你发送的文件\"%s\"", name);
        }
        return String.format("你已成功接收了对方发送的文件\"%s\"", name);
    }

    /**
     * Packs the messages of a merged forward as its chat record (the JSON that getChatRecord
     * reads back) into a zip named by the message's id, and gives the zip's path, or "" on failure.
     */
    public static String packChatRecord(String myKey, String msgId, List<TbChatMessage> messages) {
        MFChatRecordBean bean = new MFChatRecordBean();
        bean.setRootUUID(msgId);
        bean.setMyKey(myKey);
        java.util.ArrayList<MFChatRecordBean.ChatRecord> records = new java.util.ArrayList<>();
        if (messages != null) {
            for (TbChatMessage message : messages) {
                MFChatRecordBean.ChatRecord record = new MFChatRecordBean.ChatRecord();
                record.fillByTbChatMessage(msgId, message);
                records.add(record);
            }
        }
        bean.setMessages(records);
        bean.setSucceed(true);
        File zip = getChatRecordZip(msgId);
        zip.getParentFile().mkdirs();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(Files.newOutputStream(zip.toPath()))) {
            out.putNextEntry(new java.util.zip.ZipEntry(msgId + ".json"));
            out.write(GsonUtils.getInstance().toJson2(bean).getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            return zip.getAbsolutePath();
        } catch (Exception e) {
            LogUtils2.error(TAG, "packChatRecord", e);
            return "";
        }
    }

    /**
     * Deletes the zip that packChatRecord made for a message once the message is sent.
     */
    public static void deleteChatRecordZip(String msgId) {
        File zip = getChatRecordZip(msgId);
        if (zip.exists() && !zip.delete()) {
            LogUtils2.error(TAG, "deleteChatRecordZip: can't delete " + zip);
        }
    }

    private static File getChatRecordZip(String msgId) {
        return new File(FileUtils.getMergeForwardDir() + "zip", msgId + ".zip");
    }
}
