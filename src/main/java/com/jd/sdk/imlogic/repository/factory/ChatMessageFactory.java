/*
 * Builds the TbChatMessage rows for outgoing chat messages, either fresh from a ChatMessageParams
 * plus a type-specific send bean, or by re-stamping an existing message for forwarding. Both
 * builders fill the same common fields: the conversation, sender and target, a "sending" state and
 * time taken from SyncTimeHelper. They then branch on the message type string. For forwarding, the
 * builder also rebuilds the matching send bean from the stored message's fields. Template2
 * payloads travel as a List in the send beans and as a JSON string in bData, and the two
 * private/public helpers at the end convert between them. Reply metadata for text messages is also
 * serialized to JSON here.
 */
package com.jd.sdk.imlogic.repository.factory;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.repository.bean.BaseSendBean;
import com.jd.sdk.imlogic.repository.bean.FileMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.MessageSendStateBean;
import com.jd.sdk.imlogic.repository.bean.Template2MessageSendBean;
import com.jd.sdk.imlogic.repository.bean.VideoMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.VoiceMessageSendBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.bean.InviteMerchantsBodyCard;
import com.jd.sdk.imlogic.tcp.protocol.bean.MergeForwardCardBody;
import com.jd.sdk.imlogic.tcp.protocol.bean.MsgReplyBean;
import com.jd.sdk.imlogic.tcp.protocol.bean.TaskCardBody;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息工厂
 *
 */
public class ChatMessageFactory {

    /**
     * Log tag used when template2 data fails to serialize or deserialize.
     */
    private static final String TAG = "ChatMessageFactory";

    /**
     * 生成新的消息
     *
     * @param params 发送消息前设置的参数
     * @param baseSendBean extendsBaseSendBean对象
     * @return TbChatMessage
     */
    public static TbChatMessage createChatMessage(ChatMessageParams params, BaseSendBean baseSendBean) {
        TbChatMessage chatMessage = new TbChatMessage();
        // 必填字段
        chatMessage.gid = params.chattingGid;
        // A caller-supplied msgId is kept as is; only a null or empty one is replaced with a
        // freshly generated id.
        chatMessage.msgId = TextUtils.isEmpty(params.msgId) ? MessageFactory.createMsgId() : params.msgId;
        chatMessage.bType = params.msgType;
        chatMessage.myKey = params.myKey;
        // Group chats are keyed by the gid itself; one-to-one chats are keyed by the peer's user
        // key assembled from chattingPin and chattingApp.
        chatMessage.sessionKey = ChatUtils.isGroupChat(params.chattingGid)
                ? params.chattingGid : AccountUtils.assembleUserKey(params.chattingPin, params.chattingApp);

        chatMessage.tApp = params.chattingApp;
        chatMessage.tPin = params.chattingPin;
        // The sender's app and pin are split out of myKey, so myKey must be in the user-key form
        // AccountUtils produces.
        chatMessage.fApp = AccountUtils.getUserAppIdFromKey(params.myKey);
        chatMessage.fPin = AccountUtils.getUserPinFromKey(params.myKey);
        chatMessage.direction = 1; // sent by this account: its row sits on the right
        chatMessage.state = 2;//消息初始设置为发送中状态
        chatMessage.attachmentState = 8;

        chatMessage.datetime = SyncTimeHelper.getInstance().currentDateSync();
        chatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();

        // A null msgType makes this String switch throw NullPointerException. A type with no case
        // gets only the common fields above. For media types, baseSendBean must be the subclass
        // matching msgType, or the cast throws ClassCastException. The text case never reads
        // baseSendBean, so it may be null there.
        switch (params.msgType) {
            case "text": {
                chatMessage.bContent =  params.txt;
                chatMessage.atUsers = params.atUsers;
                // Reads the at-user list just stored on the message and fills the message's
                // at-related fields from it.
                AtHelper.fillTbChatMessageWithAtUsers(chatMessage, chatMessage.atUsers);
                // Only text messages carry reply info in this builder; a null replyMessage leaves
                // the reply fields untouched.
                fillSendReplyInfo(chatMessage, params.replyMessage);
                break;
            }
            case "image": {
                ImageMessageSendBean imageMessageSendBean = (ImageMessageSendBean) baseSendBean;
                chatMessage.localPath = imageMessageSendBean.imgPath;
                chatMessage.thumbnailPath = imageMessageSendBean.thumbPath;
                // The stored width and height are the display size (showWidth/showHeight) from the
                // bean, not the original image dimensions.
                chatMessage.bWidth = imageMessageSendBean.showWidth;
                chatMessage.bHeight = imageMessageSendBean.showHeight;
                chatMessage.bSize = imageMessageSendBean.imgSize;
                break;
            }
            case "video": {
                VideoMessageSendBean videoMessageSendBean = (VideoMessageSendBean) baseSendBean;
                chatMessage.thumbnailPath = videoMessageSendBean.thumbPath;
                chatMessage.thumbnailWidth = videoMessageSendBean.thumbWidth;
                chatMessage.thumbnailHeight = videoMessageSendBean.thumbHeight;
                chatMessage.localPath = videoMessageSendBean.path;
                chatMessage.bSize = videoMessageSendBean.size;
                chatMessage.bFileType = videoMessageSendBean.format;
                chatMessage.bDuration = videoMessageSendBean.duration;
                break;
            }
            case "voice": {
                VoiceMessageSendBean voiceMessageSendBean = (VoiceMessageSendBean) baseSendBean;
                chatMessage.bDuration = voiceMessageSendBean.duration;
                chatMessage.localPath = voiceMessageSendBean.path;
                chatMessage.bFormat = voiceMessageSendBean.format;
                break;
            }
            case "file": {
                FileMessageSendBean fileMessageSendBean = (FileMessageSendBean) baseSendBean;
                chatMessage.bName = fileMessageSendBean.fileName;
                chatMessage.localPath = fileMessageSendBean.filePath;
                chatMessage.bSize = fileMessageSendBean.fileSize;
                chatMessage.bFileType = fileMessageSendBean.fileType;
                break;
            }
            case "template2": {
                Template2MessageSendBean template2MessageSendBean = (Template2MessageSendBean) baseSendBean;
                chatMessage.bNativeId = template2MessageSendBean.tNativeId;
                // bData becomes the JSON of the bean's data list, or "" when tNativeId is empty or
                // serialization throws.
                chatMessage.bData = templateDataToJson(template2MessageSendBean);
                break;
            }
        }
        return chatMessage;
    }


    /**
     * 转发消息重新生成ChatMessage
     */
    public static Pair<TbChatMessage, BaseSendBean> createForwardChatMessage(ChatMessageParams params) {
        // Works on params.chatMessage itself rather than a copy. The caller's message object is
        // changed in place and returned as the first element, so it must be non-null.
        TbChatMessage chatMessage = params.chatMessage;
        chatMessage.gid = params.chattingGid;
        // A new msgId is always generated here and params.msgId is ignored. This way the forwarded
        // message never shares its id with the source message.
        chatMessage.msgId = MessageFactory.createMsgId();
        chatMessage.myKey = params.myKey;
        chatMessage.sessionKey = ChatUtils.isGroupChat(params.chattingGid)
                ? params.chattingGid : AccountUtils.assembleUserKey(params.chattingPin, params.chattingApp);

        chatMessage.tApp = params.chattingApp;
        chatMessage.tPin = params.chattingPin;
        chatMessage.fApp = AccountUtils.getUserAppIdFromKey(params.myKey);
        chatMessage.fPin = AccountUtils.getUserPinFromKey(params.myKey);
        chatMessage.direction = 1;
        //消息初始设置为发送中状态
        chatMessage.state = 2;
        chatMessage.attachmentState = 8;
        chatMessage.datetime = SyncTimeHelper.getInstance().currentDateSync();
        chatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();

        // The send-state bean carries the new msgId and myKey with state 2, the same value just
        // set on the message.
        MessageSendStateBean sendStateBean = new MessageSendStateBean();
        sendStateBean.setMsgId(chatMessage.msgId);
        sendStateBean.setMyKey(chatMessage.myKey);
        sendStateBean.setState(2);

        BaseSendBean sendBean = null;
        // Only image, video, file and template2 produce a send bean. Any other bType (for example
        // text or voice) leaves the second element null.
        switch (chatMessage.bType) {
            case "image": {
                ImageMessageSendBean imageMessageSendBean = new ImageMessageSendBean();
                imageMessageSendBean.setSessionKey(chatMessage.sessionKey);
                imageMessageSendBean.imgHeight = chatMessage.bHeight;
                imageMessageSendBean.imgWidth = chatMessage.bWidth;
                // The image's show size is taken from the source message's thumbnail dimensions.
                imageMessageSendBean.showHeight = chatMessage.thumbnailHeight;
                imageMessageSendBean.showWidth = chatMessage.thumbnailWidth;
                imageMessageSendBean.imgUrl = chatMessage.bUrl;
                imageMessageSendBean.thumbUrl = chatMessage.thumbnailUrl;
                imageMessageSendBean.imgSize = chatMessage.bSize;
                sendBean = imageMessageSendBean;
                sendBean.setMessageSendStateBean(sendStateBean);
                break;
            }
            case "video": {
                VideoMessageSendBean videoMessageSendBean = new VideoMessageSendBean();
                videoMessageSendBean.url = chatMessage.bUrl;
                videoMessageSendBean.path = chatMessage.localPath;
                videoMessageSendBean.thumbPath = chatMessage.thumbnailPath;
                videoMessageSendBean.thumbWidth = chatMessage.thumbnailWidth;
                videoMessageSendBean.thumbHeight = chatMessage.thumbnailHeight;
                videoMessageSendBean.thumbUrl = chatMessage.thumbnailUrl;
                videoMessageSendBean.format = chatMessage.bFileType;
                videoMessageSendBean.size = chatMessage.bSize;
                try {
                    videoMessageSendBean.duration = chatMessage.bDuration;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                sendBean = videoMessageSendBean;
                sendBean.setMessageSendStateBean(sendStateBean);
                break;
            }
            case "file": {
                FileMessageSendBean fileMessageSendBean = new FileMessageSendBean();
                // The assignment inside the condition both copies bUrl into fileUrl and tests it.
                // If the source already has a remote URL, attachmentState is switched from 8 to 5.
                if (!TextUtils.isEmpty(fileMessageSendBean.fileUrl = chatMessage.bUrl)) {
                    chatMessage.attachmentState = 5;
                }
                fileMessageSendBean.fileName = chatMessage.bName;
                fileMessageSendBean.fileSize = chatMessage.bSize;
                fileMessageSendBean.fileType = chatMessage.bFileType;
                fileMessageSendBean.fileDesc = chatMessage.bDesc;
                sendBean = fileMessageSendBean;
                sendBean.setMessageSendStateBean(sendStateBean);
                break;
            }
            case "template2": {
                Template2MessageSendBean template2MessageSendBean = new Template2MessageSendBean();
                template2MessageSendBean.tNativeId = chatMessage.bNativeId;
                // Rebuilds the list from the stored bData JSON. For an unsupported or empty
                // nativeId this yields an empty list, never the original objects.
                template2MessageSendBean.data = (List<Object>) templateDataFromJson(chatMessage);
                sendBean = template2MessageSendBean;
                sendBean.setMessageSendStateBean(sendStateBean);
                break;
            }
        }
        return new Pair<>(chatMessage, sendBean);
    }

    /**
     * 回复消息
     */
    private static void fillSendReplyInfo(TbChatMessage message, TbChatMessage replyMessage) {
        // Does nothing when there is no message being replied to.
        if (replyMessage != null) {
            MsgReplyBean replyBean = new MsgReplyBean();
            replyBean.mid = replyMessage.mid;
            // The root is the start of the reply chain. Replying to mid 500 whose
            // bRootReplyMessageMid is 0 gives root 500. Replying to a later reply (mid 620, root
            // 500) keeps root 500.
            replyBean.root = replyMessage.bRootReplyMessageMid != 0 ? replyMessage.bRootReplyMessageMid : replyMessage.mid;
            MsgReplyBean.Uid uid = new MsgReplyBean.Uid();
            uid.pin = replyMessage.fPin;
            uid.app = replyMessage.fApp;
            String toUserKey = AccountUtils.assembleUserKey(uid.pin, uid.app);
            // The nickname comes from the cached contact of the replied message's sender. If no
            // contact is found, nickName stays unset.
            TbContactInfo info = CacheManager.getInstance().getContactInfo(replyMessage.myKey, toUserKey, true);
            if (info != null) {
                uid.nickName = info.nickname;
            }
            replyBean.uid = uid;

            // Reply info is stored as JSON, and the root is mirrored into bRootReplyMessageMid so
            // that a reply to this message resolves the same root.
            message.bReplyInfo = GsonUtils.getInstance().toJson2(replyBean);
            message.bRootReplyMessageMid = replyBean.root;
        }
    }

    /**
     * 反序列化从数据库取出的template2消息的data字段.
     *
     * @param message 消息对象
     * @return 有效 data 字段, 不可能为 null.
     */
    public static Object templateDataFromJson(TbChatMessage message) {
        // An empty list comes back for a null message, empty bData, empty bNativeId, an
        // unrecognised bNativeId, or a parse error. Callers can therefore iterate the result
        // without a null check for these cases.
        if (message == null || TextUtils.isEmpty(message.bData)) {
            return new ArrayList<>(0);
        }

        String type = message.bNativeId;
        if (TextUtils.isEmpty(type)) {
            return new ArrayList<>(0);
        }

        try {
            // bNativeId selects the element type Gson uses for the list: merge_forward,
            // task_manage and merchants_card each map to their own card body class.
            if (TextUtils.equals(type, "merge_forward")) {
                return GsonUtils.getInstance().fromStringType(
                        message.bData, new TypeToken<List<MergeForwardCardBody>>() {
                        }.getType());
            } else if (TextUtils.equals(type, "task_manage")) {
                return GsonUtils.getInstance().fromStringType(
                        message.bData, new TypeToken<List<TaskCardBody>>() {
                        }.getType());
            }  else if (TextUtils.equals(type, "merchants_card")) {
                return GsonUtils.getInstance().fromStringType(
                        message.bData, new TypeToken<List<InviteMerchantsBodyCard>>() {
                        }.getType());
            }
        } catch (Exception e) {
            // Any parse exception is logged and falls through to the empty list below.
            LogUtils2.error(TAG, "e:", e);
        }

        return new ArrayList<>(0);
    }

    /**
     * 序列化 template2 消息 data 字段.
     */
    private static String templateDataToJson(Template2MessageSendBean template2MessageSendBean) {
        // Only the presence of tNativeId is checked here; the id itself is not written into the
        // JSON, because createChatMessage stores it separately in bNativeId.
        if (template2MessageSendBean == null || TextUtils.isEmpty(template2MessageSendBean.tNativeId)) {
            return "";
        }

        try {
            // Serializes just the data list. A serialization exception is logged and "" is
            // returned.
            return GsonUtils.getInstance().toJson2(template2MessageSendBean.data);
        } catch (Exception e) {
            LogUtils2.error(TAG, "e:", e);
        }
        return "";
    }
}
