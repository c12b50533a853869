/*
 * Builds outgoing TCP packets for a chat client and passes each one to the inherited sendMessage.
 * The packets cover text, file, image, video, voice and template messages, delivery and read
 * acknowledgements, history pulls, session sync, and session status changes. Most methods derive
 * the account fields (aid, pin, app) from the caller's myKey, stamp the packet's mMyKey with that
 * key, and return the packet or its id so the caller can match a response. Single-chat session ids
 * come from getSessionId, which orders the two "pin:app" halves so both parties compute the same
 * id. Group-chat delivery acks are buffered in a DelayExecutor and sent in batches, while
 * single-chat acks go out at once; only the text path writes to the local database before sending.
 */
package com.jd.sdk.imlogic.api;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.utils.TelephoneUtils;
import com.jd.sdk.imlogic.api.factory.BaseApi;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.repository.bean.FileMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.Template2MessageSendBean;
import com.jd.sdk.imlogic.repository.bean.VideoMessageSendBean;
import com.jd.sdk.imlogic.repository.bean.VoiceMessageSendBean;
import com.jd.sdk.imlogic.tcp.protocol.bean.ReadAckBody;
import com.jd.sdk.imlogic.tcp.protocol.bean.SessionMap;
import com.jd.sdk.imlogic.tcp.protocol.bean.Uid;
import com.jd.sdk.imlogic.tcp.protocol.bean.VoiceUrls;
import com.jd.sdk.imlogic.tcp.protocol.chatList.up.TcpUpPushUnread;
import com.jd.sdk.imlogic.tcp.protocol.chatList.up.TcpUpSessionStatus;
import com.jd.sdk.imlogic.tcp.protocol.chatList.up.TcpUpSetSessionStatus;
import com.jd.sdk.imlogic.tcp.protocol.chatList.up.TcpUpSync;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageFile;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageImage;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageReceived;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageTemplate2;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageText;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageVideo;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpChatMessageVoice;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpCheckSessionRead;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpMsgReadAck;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpPull;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpReadAllMsg;
import com.jd.sdk.imlogic.tcp.protocol.chatMessage.up.TcpUpRevokeMessage;
import com.jd.sdk.imlogic.utils.AtHelper;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.excutor.DelayExecutor;

import java.util.ArrayList;
import java.util.List;

public class ChatApiImpl extends BaseApi implements ChatApi {

    /**
     * Buffers group-chat delivery-ack bodies added with an account key. The listener installed in
     * the constructor gets back a key and a list of bodies, and sends them as one
     * TcpUpChatMessageReceived packet.
     */
    private final DelayExecutor<TcpUpChatMessageReceived.Body> mReceiveAckExecutor;

    public ChatApiImpl(ICoreContext coreRuntime) {
        super(coreRuntime);
        this.mReceiveAckExecutor = new DelayExecutor<>();
        // Both flush callbacks send a batch the same way, so a batch that hits the maximum size
        // and one whose timer ends produce the same packet. onError only logs, so a failed flush
        // produces no packet.
        mReceiveAckExecutor.setListener(new DelayExecutor.TimingListener<TcpUpChatMessageReceived.Body>() {
            @Override
            public void onError(Exception e) {
                LogUtils2.error("ChatApi", "e:", e);
            }

            @Override
            public void onMaximumReached(String mMyKey, List<TcpUpChatMessageReceived.Body> entities, Object ctx) {
                realSendChatMessageReceivedPack(mMyKey, entities);
            }

            @Override
            public void onTimingEnd(String mMyKey, List<TcpUpChatMessageReceived.Body> entities, Object ctx) {
                realSendChatMessageReceivedPack(mMyKey, entities);
            }
        });
    }

    /**
     * 获取会话id
     */
    private String getSessionId(String mMyKey, String session, String app) {
        // Both halves are lowercased before comparing, so differences in case change neither the
        // order nor the id. Example: account "Alice"/"AppA" and peer "bob"/"appb" give
        // "alice:appa" and "bob:appb"; the first sorts lower, so the id is "alice:appa:bob:appb",
        // and Bob's client computes the same string.
        String me = (fromPin(mMyKey) + ":" + fromApp(mMyKey)).toLowerCase();
        String sender = (session + ":" + app).toLowerCase();
        String sessionId;
        if (min(me, sender)) {
            sessionId = me + ":" + sender;
        } else {
            sessionId = sender + ":" + me;
        }
        return sessionId;
    }

    /**
     * True only when a sorts strictly before b by String.compareTo. Equal strings return false,
     * which in getSessionId gives the same concatenation either way.
     */
    private boolean min(String a, String b) {
        return a.compareTo(b) < 0;
    }

    private void realSendChatMessageReceivedPack(String mMyKey, List<TcpUpChatMessageReceived.Body> entities) {
        // The bodies are copied into a new ArrayList, so the packet keeps its own list whatever
        // the executor later does with the one it passed in.
        final Packet packet = new TcpUpChatMessageReceived(createMsgId(), aid(mMyKey), fromPin(mMyKey), fromApp(mMyKey), new ArrayList<>(entities));
        packet.mMyKey = mMyKey;
        sendMessage(packet);
    }

    /**
     * Unlike the single-chat ack, this sets gid and sends nothing now: the body is queued and the
     * packet is built when the executor flushes. The method therefore always returns null, and
     * callers get no packet to track.
     */
    private Packet sendGroupChatMsgReceivedAck(String myKey, String sender, String app, String msgUuid, long msgId, String gid) {
        TcpUpChatMessageReceived.Body body = new TcpUpChatMessageReceived.Body();
        body.sender = sender;
        body.app = app;
        body.mid = msgId;
        body.gid = gid;
        body.id = msgUuid;
        body.did = TelephoneUtils.getDeviceID();

        // The null context is handed back to the listener callbacks, which ignore it.
        mReceiveAckExecutor.add(myKey, body, null);
        return null;
    }

    /**
     * 设置会话状态
     */
    private String sendSetSessionStatus(String myKey, String sessionId, int sessionType, SessionMap sessionMap) {

        TcpUpSetSessionStatus.Body body = new TcpUpSetSessionStatus.Body();
        body.sessionId = sessionId;
        body.sessionType = sessionType;
        body.sessionMap = sessionMap;

        final Packet packet = new TcpUpSetSessionStatus(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), body);
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    /**
     * Sent immediately as a one-element list in its own packet, so each single-chat message is
     * acknowledged separately. The packet is returned.
     */
    private Packet sendSingleChatMsgReceivedAck(String myKey, String sender, String app, String msgUuid, long msgId) {
        ArrayList<TcpUpChatMessageReceived.Body> bodyList = new ArrayList<>();

        TcpUpChatMessageReceived.Body body = new TcpUpChatMessageReceived.Body();
        body.sender = sender;
        body.app = app;
        body.mid = msgId;
        body.id = msgUuid;
        body.did = TelephoneUtils.getDeviceID();
        bodyList.add(body);

        final TcpUpChatMessageReceived packet = new TcpUpChatMessageReceived(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), bodyList);
        packet.mMyKey = myKey;
        sendMessage(packet);

        return packet;
    }

    @Override
    public Packet sendChatMessage(String mMyKey, TbChatMessage tbChatMessage) {
        // Returns null for an empty key or a missing message. Otherwise the stored message is
        // converted to its wire packet and sent; nothing is written to the database here.
        if (TextUtils.isEmpty(mMyKey) || tbChatMessage == null) {
            return null;
        }
        Packet packet = TbChatMessage.convertToTcpChatMsg(tbChatMessage);
        packet.mMyKey = mMyKey;
        sendMessage(packet);

        return packet;
    }

    @Override
    public Packet sendChatMsgReceivedAck(String myKey, String sender, String app, String msgUuid, long msgId, String gid) {
        // ChatUtils.isGroupChat on the gid picks the path. Group acks are batched and return null,
        // and every other ack is sent at once and returns its packet.
        if (ChatUtils.isGroupChat(gid)) {
            return sendGroupChatMsgReceivedAck(myKey, sender, app, msgUuid, msgId, gid);
        } else {
            return sendSingleChatMsgReceivedAck(myKey, sender, app, msgUuid, msgId);
        }
    }

    @Override
    public String sendCheckSessionRead(String myKey, String sender, String app) {
        // Here uid names the peer (sender/app), not the current account, and sessionId is the
        // sorted single-chat id from getSessionId.
        TcpUpCheckSessionRead.Body body = new TcpUpCheckSessionRead.Body();
        Uid uid = new Uid();
        uid.app = app;
        uid.pin = sender;
        body.uid = uid;
        body.sessionGroup = 1;
        body.sessionId = getSessionId(myKey, sender, app);

        final Packet packet = new TcpUpCheckSessionRead(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), body);
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public TcpUpChatMessageFile sendFileMessage(String myKey, String sender, String app, String sessionKey, FileMessageSendBean fileMsg) {
        // Only myKey is checked. fileMsg and its send-state bean must be non-null, or the field
        // reads below throw.
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }
        // 文件消息体
        TcpUpChatMessageFile.Body fileMessageBody = new TcpUpChatMessageFile.Body();
        fileMessageBody.url = fileMsg.fileUrl;
        fileMessageBody.desc = fileMsg.fileDesc;
        // A type such as "PDF" is sent as "pdf". A null or empty type leaves the body field unset.
        if (!TextUtils.isEmpty(fileMsg.fileType)) {
            fileMessageBody.fileType = fileMsg.fileType.toLowerCase();
        }
        fileMessageBody.md5 = fileMsg.fileMd5;
        fileMessageBody.size = fileMsg.fileSize;
        fileMessageBody.name = fileMsg.fileName;

        // A message that already carries an id in its send state keeps it, so the sent packet and
        // any record tied to that id stay matched. A fresh id is created only when none is
        // present.
        String msgId = TextUtils.isEmpty(fileMsg.getMessageSendStateBean().getMsgId()) ? createMsgId() : fileMsg.getMessageSendStateBean().getMsgId();

        TcpUpChatMessageFile fileMessagePacket;
        // Group chats use sessionKey both as the target and as the packet's key. Single chats
        // address sender/app and replace the passed sessionKey with one assembled from sender and
        // app, so a single chat's key always follows that pair.
        if (ChatUtils.isGroupChat(sessionKey)) {
            fileMessagePacket = new TcpUpChatMessageFile(msgId, aid(myKey), fromPin(myKey), fromApp(myKey), sessionKey, fileMessageBody);
            fileMessagePacket.sessionKey = sessionKey; // 显式指定
        } else {
            fileMessagePacket = new TcpUpChatMessageFile(msgId, aid(myKey), fromPin(myKey), fromApp(myKey), sender, app, fileMessageBody);
            fileMessagePacket.sessionKey = AccountUtils.assembleUserKey(sender, app); // 显式指定
        }

        fileMessagePacket.state = 2;
        fileMessagePacket.mMyKey = myKey;
        sendMessage(fileMessagePacket);

        return fileMessagePacket;
    }


    @Override
    public String sendGetSessionStatus(String myKey, long ver, int sessionGroup) {
        TcpUpSessionStatus.Body body = new TcpUpSessionStatus.Body();
        // A version of 0 or below leaves ver at the body default. A sessionGroup of -1 means flag
        // is not set.
        if (ver > 0) {
            body.ver = ver;
        }
        if (sessionGroup != -1) {
            body.flag = sessionGroup;
        }

        final Packet packet = new TcpUpSessionStatus(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), body);
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public TcpUpChatMessageImage sendImageMessage(String myKey, String sender, String app, String sessionKey, ImageMessageSendBean imgMsg) {
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }
        // 图片消息体
        TcpUpChatMessageImage.Body imageMessageBody = new TcpUpChatMessageImage.Body();
        imageMessageBody.url = imgMsg.imgUrl;
        imageMessageBody.thumbnail = imgMsg.thumbUrl;
        imageMessageBody.height = imgMsg.imgHeight;
        imageMessageBody.width = imgMsg.imgWidth;
        imageMessageBody.size = imgMsg.imgSize;
        // sticker is cleared explicitly, so image messages sent through this method never carry
        // one.
        imageMessageBody.sticker = null;

        // Same id rule as the file path: keep the send-state id if present, otherwise create one.
        String msgId = TextUtils.isEmpty(imgMsg.getMessageSendStateBean().getMsgId()) ? createMsgId() : imgMsg.getMessageSendStateBean().getMsgId();

        TcpUpChatMessageImage imageMessagePacket;
        if (ChatUtils.isGroupChat(sessionKey)) {
            imageMessagePacket = new TcpUpChatMessageImage(msgId, aid(myKey), fromPin(myKey), fromApp(myKey), sessionKey, imageMessageBody);
            imageMessagePacket.sessionKey = sessionKey; // 显式指定
        } else {
            imageMessagePacket = new TcpUpChatMessageImage(msgId, aid(myKey), fromPin(myKey), fromApp(myKey), sender, app, imageMessageBody);
            imageMessagePacket.sessionKey = AccountUtils.assembleUserKey(sender, app); // 显式指定
        }

        imageMessagePacket.state = 2;
        imageMessagePacket.mMyKey = myKey;
        sendMessage(imageMessagePacket);
        return imageMessagePacket;
    }

    @Override
    public String sendMsgReadAck(String myKey, List<ReadAckBody> readBody) {
        // A null or empty list returns null without sending anything.
        if (ListUtils.isEmpty(readBody)) {
            return null;
        }
        // Each caller-supplied item is modified in place. Group items use the gid itself as
        // sessionId, and single-chat items get the sorted id from getSessionId.
        for (ReadAckBody item : readBody) {
            if (ChatUtils.isGroupChat(item.gid)) { // 群聊
                item.sessionId = item.gid;
            } else {// 单聊
                item.sessionId = getSessionId(myKey, item.sender, item.app);
            }
        }

        final Packet packet = new TcpUpMsgReadAck(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), readBody);
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public Packet sendPullCustomer(String myKey, String sessionType, String session, String app, long startMsgId, int count) {
        // Only the type is lowercased: session and app keep their case, so type "ABC", session
        // "u1" and app "App" give "abc:u1:App". sessionType must be non-null. queryType is fixed
        // at 2 here, while the group and single pulls take it from the caller.
        final String sessionId = sessionType.toLowerCase() + ":" + session + ":" + app;
        TcpUpPull.Body body = new TcpUpPull.Body();
        body.count = count;
        body.sessionGroup = 1;
        body.sessionId = sessionId;
        body.startMid = startMsgId;
        body.queryType = 2;

        // uid identifies the current account and client type, which is the reverse of
        // sendCheckSessionRead, where uid is the peer.
        Uid uid = new Uid();
        uid.pin = fromPin(myKey);
        uid.app = fromApp(myKey);
        uid.clientType = clientType();
        body.uid = uid;

        final TcpUpPull packet = new TcpUpPull(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), body);
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet;
    }

    @Override
    public Packet sendPullGroupChat(String myKey, String gid, long startMsgId, int queryType, int count) {
        // For groups the session id is the gid itself, and the gid is also sent in its own field.
        final String sessionId = gid;
        TcpUpPull.Body body = new TcpUpPull.Body();
        body.count = count;
        body.sessionGroup = 1;
        body.sessionId = sessionId;
        body.startMid = startMsgId;
        body.gid = gid;
        body.queryType = queryType;

        Uid uid = new Uid();
        uid.pin = fromPin(myKey);
        uid.app = fromApp(myKey);
        uid.clientType = clientType();
        body.uid = uid;

        final TcpUpPull packet = new TcpUpPull(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), body);
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet;
    }

    @Override
    public Packet sendPullSingleChat(String myKey, String sender, String app, long startMsgId, int queryType, int count) {
        // Returns null without sending if the key, peer pin or peer app is empty, since all three
        // are needed to build the sorted session id.
        if (TextUtils.isEmpty(myKey) || TextUtils.isEmpty(sender) || TextUtils.isEmpty(app)) {
            return null;
        }
        final String sessionId = getSessionId(myKey, sender, app);
        TcpUpPull.Body body = new TcpUpPull.Body();
        body.count = count;
        body.sessionGroup = 1;
        body.sessionId = sessionId;
        body.startMid = startMsgId;
        body.queryType = queryType;

        Uid uid = new Uid();
        uid.pin = fromPin(myKey);
        uid.app = fromApp(myKey);
        uid.clientType = clientType();
        body.uid = uid;

        final TcpUpPull packet = new TcpUpPull(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), body);
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet;
    }

    @Override
    public Packet sendPushUnread(String myKey) {
        // Carries no body, only the account fields derived from myKey.
        final TcpUpPushUnread packet = new TcpUpPushUnread(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey));
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet;
    }

    @Override
    public Packet sendReadAllMsg(String myKey) {
        // Like sendPushUnread, this has no body; the packet id is what the caller tracks.
        final TcpUpReadAllMsg packet = new TcpUpReadAllMsg(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey));
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet;
    }

    @Override
    public String sendRevokeMessage(String myKey, String sender, String app, String uuid, long mid) {
        // The message to revoke is identified by both uuid and mid, plus this device's id; the
        // target conversation is given by sender and app.
        TcpUpRevokeMessage.Body body = new TcpUpRevokeMessage.Body();
        body.uuid = uuid;
        body.deviceCode = TelephoneUtils.getDeviceID();
        body.mid = mid;

        final TcpUpRevokeMessage packet = new TcpUpRevokeMessage(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey),
                sender, app, body);
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public String sendSync(String myKey, int sessionGroup, int sessionVer) {
        TcpUpSync.Body body = new TcpUpSync.Body();
        // The caller's sessionGroup goes into flag, while the body's own sessionGroup field is
        // fixed at 1. includeDel 0 and needLastMsg 1 are sent on every sync.
        body.clientSessionVer = sessionVer;
        body.flag = sessionGroup;
        body.sessionGroup = 1;
        body.includeDel = 0;
        body.needLastMsg = 1;

        final Packet packet = new TcpUpSync(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), body);
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }

    @Override
    public TcpUpChatMessageTemplate2 sendTemplate2Message(String myKey, String sender, String app, String sessionKey, Template2MessageSendBean tM) {
        // Only myKey is checked. tM must be non-null, and its own getMsgId decides whether a new
        // id is created.
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }

        TcpUpChatMessageTemplate2.Body body = new TcpUpChatMessageTemplate2.Body();
        TcpUpChatMessageTemplate2.Body.Template template = new TcpUpChatMessageTemplate2.Body.Template();
        template.nativeId = tM.tNativeId;
        template.code = tM.tCode;
        template.url = tM.tUrl;
        body.template = template;
        body.data = tM.data;

        String msgId = TextUtils.isEmpty(tM.getMsgId()) ? createMsgId() : tM.getMsgId();

        TcpUpChatMessageTemplate2 packet;
        // Group vs single addressing follows the same rule as the file and image paths.
        if (ChatUtils.isGroupChat(sessionKey)) {
            packet = new TcpUpChatMessageTemplate2(msgId, aid(myKey), fromPin(myKey), fromApp(myKey), sessionKey, body);
            packet.sessionKey = sessionKey; // 显式指定
        } else {
            packet = new TcpUpChatMessageTemplate2(msgId, aid(myKey), fromPin(myKey), fromApp(myKey), sender, app, body);
            packet.sessionKey = AccountUtils.assembleUserKey(sender, app); // 显式指定
        }

        packet.state = 2;
        packet.mMyKey = myKey;
        sendMessage(packet);


        return packet;
    }

    @Deprecated
    @Override
    public TcpUpChatMessageText sendTxtMessage(String myKey, String content, String sender, String app, String sessionKey, List<AtHelper.AtUser> atUsers) {
        // This is the only send path that saves to the local database before sending. It always
        // creates a new msgId, unlike the media paths, which can reuse one.
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }
        // 文本消息体
        TcpUpChatMessageText.Body textMessageBody = new TcpUpChatMessageText.Body();
        textMessageBody.content = content;

        TcpUpChatMessageText textMessagePacket;
        // @-mentions are attached to the packet body only for group chats, but the same atUsers
        // list is still applied to the stored row below for any chat type.
        if (ChatUtils.isGroupChat(sessionKey)) {
            textMessageBody.atUsers = atUsers;
            textMessagePacket = new TcpUpChatMessageText(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), sessionKey, textMessageBody);
            textMessagePacket.sessionKey = sessionKey; // 显式指定
        } else {
            textMessagePacket = new TcpUpChatMessageText(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), sender, app, textMessageBody);
            textMessagePacket.sessionKey = AccountUtils.assembleUserKey(sender, app); // 显式指定
        }

        textMessagePacket.state = 2;
        textMessagePacket.mMyKey = myKey;
        // 转化为了tb message存储
        TbChatMessage tbChatMessage = TbChatMessage.convertToTbChatMsg(myKey, textMessagePacket);

        // The packet is converted first so the stored row takes its msgId and session fields from
        // the packet that will be sent; mention data is then added to that row.
        AtHelper.fillTbChatMessageWithAtUsers(tbChatMessage, atUsers);
        // 发送前，先判断消息在db中是否存在了
        if (!ChatMessageDao.existChatMsg(myKey, tbChatMessage.msgId)) {
            ChatMessageDao.save(myKey, tbChatMessage);
        }

        sendMessage(textMessagePacket);

        return textMessagePacket;
    }

    @Override
    public TcpUpChatMessageVideo sendVideoMessage(String myKey, String sender, String app, String sessionKey, VideoMessageSendBean vM) {
        // Only myKey is checked. vM must be non-null, and an id already set on vM is reused.
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }
        // 视频消息体
        TcpUpChatMessageVideo.Body videoMessageBody = new TcpUpChatMessageVideo.Body();
        videoMessageBody.url = vM.url;
        videoMessageBody.thumbnail = vM.thumbUrl;
        videoMessageBody.format = vM.format;
        videoMessageBody.md5 = vM.md5;
        videoMessageBody.size = vM.size;
        videoMessageBody.thumbWidth = vM.thumbWidth;
        videoMessageBody.thumbHeight = vM.thumbHeight;
        videoMessageBody.duration = vM.duration;

        String msgId = TextUtils.isEmpty(vM.getMsgId()) ? createMsgId() : vM.getMsgId();

        TcpUpChatMessageVideo videoMessagePacket;
        if (ChatUtils.isGroupChat(sessionKey)) {
            videoMessagePacket = new TcpUpChatMessageVideo(msgId, aid(myKey), fromPin(myKey), fromApp(myKey), sessionKey, videoMessageBody);
            videoMessagePacket.sessionKey = sessionKey; // 显式指定
        } else {
            videoMessagePacket = new TcpUpChatMessageVideo(msgId, aid(myKey), fromPin(myKey), fromApp(myKey), sender, app, videoMessageBody);
            videoMessagePacket.sessionKey = AccountUtils.assembleUserKey(sender, app); // 显式指定
        }

        videoMessagePacket.state = 2;
        videoMessagePacket.mMyKey = myKey;
        sendMessage(videoMessagePacket);

        return videoMessagePacket;
    }


    @Override
    public TcpUpChatMessageVoice sendVoiceMessage(String myKey, String sender, String app, String sessionKey, VoiceMessageSendBean voiceMsg) {
        if (TextUtils.isEmpty(myKey)) {
            return null;
        }

        // 语音消息体
        TcpUpChatMessageVoice.Body voiceMessageBody = new TcpUpChatMessageVoice.Body();
        voiceMessageBody.duration = voiceMsg.duration;
        voiceMessageBody.url = voiceMsg.url;
        voiceMessageBody.format = voiceMsg.format;
        // The opus entry of urls is always the same url as the body url, whatever format says.
        VoiceUrls voiceUrls = new VoiceUrls();
        voiceUrls.opus = voiceMsg.url;
        voiceMessageBody.urls = voiceUrls;
        String msgId = TextUtils.isEmpty(voiceMsg.getMsgId()) ? createMsgId() : voiceMsg.getMsgId();

        TcpUpChatMessageVoice voiceMessagePacket;
        if (ChatUtils.isGroupChat(sessionKey)) {
            voiceMessagePacket = new TcpUpChatMessageVoice(msgId, aid(myKey), fromPin(myKey), fromApp(myKey), sessionKey, voiceMessageBody);
            voiceMessagePacket.sessionKey = sessionKey; // 显式指定
        } else {
            voiceMessagePacket = new TcpUpChatMessageVoice(msgId, aid(myKey), fromPin(myKey), fromApp(myKey), sender, app, voiceMessageBody);
            voiceMessagePacket.sessionKey = AccountUtils.assembleUserKey(sender, app); // 显式指定
        }

        voiceMessagePacket.state = 2;
        voiceMessagePacket.mMyKey = myKey;
        sendMessage(voiceMessagePacket);
        return voiceMessagePacket;
    }

    @Override
    public String setOfficialAccountShieldShield(String myKey, String sessionId, boolean shield) {
        final SessionMap sessionMap = new SessionMap();
        // shield true/false becomes 1/0 in the map and is sent with session type 10, using the
        // session id exactly as given.
        sessionMap.shield = shield ? 1 : 0;
        return sendSetSessionStatus(myKey, sessionId, 10, sessionMap);
    }

    @Override
    public String setSessionStatusShield(String myKey, String session, String app, boolean shield) {
        final SessionMap sessionMap = new SessionMap();
        sessionMap.shield = shield ? 1 : 0;
        // This overload builds the single-chat id from session and app and sends type 1. The
        // overload taking a ready sessionId sends type 2.
        return sendSetSessionStatus(myKey, getSessionId(myKey, session, app), 1, sessionMap);
    }

    @Override
    public String setSessionStatusTop(String myKey, String session, String app, boolean top) {
        SessionMap sessionMap = new SessionMap();
        // top is stored as a long (1L/0L), while shield uses an int.
        sessionMap.top = top ? 1L : 0L;
        return sendSetSessionStatus(myKey, getSessionId(myKey, session, app), 1, sessionMap);
    }

    @Override
    public String setSessionStatusShield(String myKey, String sessionId, boolean shield) {
        final SessionMap sessionMap = new SessionMap();
        sessionMap.shield = shield ? 1 : 0;
        // The sessionId is used as given, with type 2, so the caller must already have a full
        // session id.
        return sendSetSessionStatus(myKey, sessionId, 2, sessionMap);
    }

    @Override
    public String setSessionStatusTop(String myKey, String sessionId, boolean top) {
        SessionMap sessionMap = new SessionMap();
        sessionMap.top = top ? 1L : 0L;
        // Same as the shield overload above: the given id with type 2, and top sent as 1L or 0L.
        return sendSetSessionStatus(myKey, sessionId, 2, sessionMap);
    }

    @Override
    public String sendRevokeMessage(String myKey, String sessionKey, String uuid, long mid) {
        // This overload addresses the revoke by sessionKey rather than sender/app. The message is
        // still identified by uuid, mid and this device's id.
        TcpUpRevokeMessage.Body body = new TcpUpRevokeMessage.Body();
        body.uuid = uuid;
        body.deviceCode = TelephoneUtils.getDeviceID();
        body.mid = mid;

        final TcpUpRevokeMessage packet = new TcpUpRevokeMessage(createMsgId(), aid(myKey), fromPin(myKey), fromApp(myKey), sessionKey, body);
        packet.mMyKey = myKey;
        sendMessage(packet);
        return packet.id;
    }
}
