/*
 * Builds outgoing chat messages (text, image, file, video, link, template, invite card and RTC
 * text) and provides two lookups that list nearby stored messages for roaming. The create* methods
 * assemble a BaseMessage through MessageFactory and return it without calling sendPacket here. The
 * send* methods hand their arguments to one of ServiceManager's send methods and return what it
 * gives back; sendTemplateMsg builds a message and then calls sendPacket itself. sendChatPacket
 * sends any message prepared earlier. Most builders stamp the synced date string and millisecond
 * timestamp from SyncTimeHelper, look up an aid with WaiterManager.getAidByPin, and set the status
 * to 2 when CommonUtil reports a network and to 4 otherwise.
 */
package jd.dd.waiter.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.entities.Sticker;

/**
 * 消息发送工具类
 */
public class ChatMessageSendUtils {
    /**
     * There is no instance state, and every other member is static, so callers use the class
     * methods directly.
     */
    public ChatMessageSendUtils() {
    }

    /**
     * Builds an invite-to-evaluate message of type text_invite and returns it unsent. Unlike most
     * builders here it does not check the network. It passes the fixed value 3 in the slot where
     * createTextMessage passes msgStatus, and inviteEvaluateType in the slot where
     * createTextMessage passes msgType.
     */
    public static BaseMessage createChatInviteEvaluate(String appId, String inviteSessionId, String token, String tokenDesc, String inviteEvaluateName, String inviteEvaluateUrl, String sysType, int inviteEvaluateType, String to) {
        BaseMessage baseMessage = MessageFactory.createMessageChat(appId, // 放自己的pin
                token,                                                    //要发给谁
                "text_invite",                                            // 邀评拉评类型
                inviteSessionId,
                WaiterManager.getInstance().getAidByPin(appId),
                appId,                                                    // 自己的pin
                inviteEvaluateName,
                inviteEvaluateUrl,
                sysType,
                SyncTimeHelper.getInstance().currentDateSync(),
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()),// 发送日期
                0L,
                3,
                tokenDesc,
                inviteEvaluateType,
                null, null, null, null, null, null, null,
                0L, null, null, 0L,
                null, null, null, null, null,
                to);

        return baseMessage;
    }

    /**
     * Shared core of the consult builders. It copies the routing, user, vender and order fields of
     * msg into a fresh TbChatMessages bound to chatInfo. msg must be non-null because its fields
     * are read directly, while chatInfo is stored as given.
     */
    private static TbChatMessages createConsultBase(String mypin, TbChatMessages msg, TbChatInfo chatInfo){
        TbChatMessages tbChatMessages = new TbChatMessages();
        tbChatMessages.mypin = mypin;
        tbChatMessages.app_pin = msg.app_pin;
        tbChatMessages.from2 = msg.from2;
        tbChatMessages.to2 = msg.to2;
        tbChatMessages.chatinfo = chatInfo;
        // Every consult copy starts in local state 7, whatever state the source message had.
        tbChatMessages.state = 7;
        // A new msgid is generated so the copy is a separate record, while mid is still carried
        // over from the source.
        tbChatMessages.msgid = MessageFactory.createMsgId();
        tbChatMessages.mid = msg.mid;
        tbChatMessages.datetime = msg.datetime;
        tbChatMessages.userInfo = msg.userInfo;
        tbChatMessages.venderId = msg.venderId;
        // When the source has no datetime (null or empty), the current synced date is used so the
        // record always has a time.
        if(TextUtils.isEmpty(tbChatMessages.datetime)){
            tbChatMessages.datetime = SyncTimeHelper.getInstance().currentDateSync();
        }
        tbChatMessages.pid = msg.pid;
        tbChatMessages.orderId = msg.orderId;
        return tbChatMessages;
    }

    /**
     * Wraps createConsultBase as a template2 card with nativeId client_consult_goods.
     * createConsultOrder makes the same copy and differs only in its nativeId.
     */
    public static TbChatMessages createConsultGoods(String mypin, TbChatMessages msg, TbChatInfo chatInfo){
        TbChatMessages tbChatMessages = createConsultBase(mypin, msg, chatInfo);
        tbChatMessages.type = "template2";
        tbChatMessages.nativeId = "client_consult_goods";
        return tbChatMessages;
    }

    public static TbChatMessages createConsultOrder(String mypin, TbChatMessages msg, TbChatInfo chatInfo){
        TbChatMessages tbChatMessages = createConsultBase(mypin, msg, chatInfo);
        tbChatMessages.type = "template2";
        tbChatMessages.nativeId = "client_consult_order";
        return tbChatMessages;
    }


    /**
     * 创建文字消息
     */
    public static BaseMessage createTextMessage(String mPin, String sendto, String msgCont, String msgTitle, String securityToken, String sysType, int msgStatus, String planId) {
        // Builds a local text message with the caller's msgStatus and message type 3 and returns
        // it unsent. sendTextMessage instead uses type 1 and the network-derived status.
        String fileType = null;
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        int msgType = 3;
        BaseMessage baseMessage = MessageFactory.createMessageChat(mPin, sendto,
                "text", fileType, WaiterManager.getInstance().getAidByPin(mPin), mPin,
                msgTitle, securityToken, sysType, sendDateTime,
                sendTimeMs, 0L, msgStatus,
                msgCont, msgType, null,
                null, null, null, null,
                null, null, 0L, null, null,
                0L, null, null, null, null,
                null, planId);
        return baseMessage;

    }


    /**
     * 创建图片消息
     */

    public static BaseMessage createImageMessage(String mPin, String sendto, String msgTitle, String url, String localUrl, String thumbPath,
                                                 String extendType, String width, String height, String fileName, Sticker mSticker, String msgCont) {

        // The date string and the millisecond timestamp come from two separate SyncTimeHelper
        // calls, not from one captured instant.
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        // The status is 2 when a network is available and 4 otherwise. It is decided once, when
        // the message is built, and the same rule recurs in the later builders.
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        String aid = WaiterManager.getInstance().getAidByPin(mPin);
        // Passes message type 1 to MessageFactory together with the image fields: dimensions, file
        // name, thumbnail, local and remote url, sticker and content. The result is returned
        // unsent.
        BaseMessage baseMessage = MessageFactory.createMessageChat(mPin, sendto,
                "image", null, aid, mPin,
                width, height, fileName, sendDateTime,
                sendTimeMs, 0L, msgStatus, null, 1, msgTitle, thumbPath, extendType,
                localUrl, url, null, null,
                0L, null, null, 0L,
                null, null, null, null, null, mSticker, msgCont);
        return baseMessage;
    }

    /**
     * 创建文件消息
     */
    public static BaseMessage createFileMessage(String mPin, String sendto, String title, String msgFile, String sgIdentity,
                                                String fileName, String fileUrl, String localPath, long fileSize, String planId) {
        // Plain file messages always use message type 8 and no forward info.
        // createFileMessageForward makes the same factory call but supplies forwardInfo and a
        // caller-chosen type.
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        BaseMessage baseMessage = MessageFactory.createFileMessageChat(mPin, null, WaiterManager.getInstance().getAidByPin(mPin), mPin,
                sendto, title, msgFile, sgIdentity, msgStatus, fileUrl, fileName, null, localPath, fileSize, 8, planId);
        return baseMessage;
    }

    /**
     * 创建转发的文件消息
     */
    public static BaseMessage createFileMessageForward(String mPin, String sendto, String title, String msgFile, String sgIdentity,
                                                       String fileName, String forwardInfo, String fileUrl, String localPath,
                                                       long fileSize, int msgType, String planId) {
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        BaseMessage baseMessage = MessageFactory.createFileMessageChat(mPin, null, WaiterManager.getInstance().getAidByPin(mPin), mPin,
                sendto, title, msgFile, sgIdentity, msgStatus, fileUrl, fileName, forwardInfo, localPath, fileSize, msgType, planId);
        return baseMessage;
    }

    /**
     * 创建批量消息，每条内容生成一条消息
     */
    public static List<BaseMessage> createMessageChatBatch(List<String> msgContents, String mPin, String sendto, String msgTitle, String msgFile, String sgIdentity, String planId) {
        // Produces one text message with type 1 for each entry of msgContents, in list order, and
        // sends none of them. An empty list yields an empty result.
        List<BaseMessage> mMessages = new ArrayList<>();
        // The status, the date string and the aid are computed once for the whole batch, so every
        // message shares them even if the loop runs for a while.
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String aid = WaiterManager.getInstance().getAidByPin(mPin);
        int sizet = CollectionUtils.size(msgContents);
        for (int i = 0; i < sizet; i++) {
            String msgCont = msgContents.get(i);
            // Only the millisecond timestamp is read per message, so entries can differ in
            // sendTimeMs while sharing sendDateTime. Two successive reads may still return equal
            // values.
            String sendTimeMs = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
            BaseMessage baseMessage = MessageFactory.createMessageChat(mPin, sendto,
                    "text", null, aid, mPin,
                    msgTitle, msgFile, sgIdentity, sendDateTime,
                    sendTimeMs, 0L, msgStatus, msgCont, 1, null,
                    null, null, null, null, null, null,
                    0L, null, null, 0L, null, null,
                    null, null, null, planId);
            mMessages.add(baseMessage);
        }
        return mMessages;
    }


    /**
     * 创建短视频消息
     */
    public static BaseMessage createVideoMessage(String mPin, String sendto, String fileName, String fileType, String videoUrl,
                                                  int videoWidth, int videoHeight, String thumbPath,
                                                  String videoUrlLocal, String videoFileHashMD5, String thumbUrlLocal,
                                                  long videoDuration, long videoSize, String planId) {
        // Video messages always carry the fixed title video. All video metadata goes to
        // MessageFactory.createVideoMessageChat, and the message is returned unsent.
        String msgTitle = "video";
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs =  String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        String aid = WaiterManager.getInstance().getAidByPin(mPin);
        BaseMessage baseMessage = MessageFactory.createVideoMessageChat(mPin, msgTitle, null,
                aid, mPin, sendto,
                thumbPath, videoUrlLocal, videoFileHashMD5,
                sendDateTime, 0L, msgStatus,
                fileName, videoWidth, videoHeight,
                videoUrl, fileType, videoDuration,
                videoSize, thumbUrlLocal, sendTimeMs, planId);
        return baseMessage;
    }


    /**
     * 发送链接消息
     */
    public static BaseMessage sendLinkMessage(String content, String url, String title, String sendto, String mypin, String session_id, String planId) {
        String fileType = null;
        int msgType = 1;
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs =  String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        String sendcont =  content;
        // Unlike the create* builders, this passes the link content, url and title straight to
        // ServiceManager.sendMessageChat with message type 1 and returns whatever message that
        // call produces.
        BaseMessage baseMessage = ServiceManager.getInstance().sendMessageChat(mypin, session_id,
                "link", fileType, WaiterManager.getInstance().getAidByPin(mypin), mypin,
                url, title, sendto, sendDateTime, sendTimeMs, 0L, msgStatus,
                null, msgType, sendcont,
                null, null, null, null,
                null, null, 0L, null, null, 0L, null, null,
                null, null, null, planId);
        return baseMessage;
    }


    /**
     * 发送文本消息
     * content:内容
     */
    public static BaseMessage sendTextMessage(String content, String title, String msgFile, String sgIdentity, String mypin, String sendto, String planId) {
        String fileType = null;
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        int msgType = 1;
        // The status is logged before sending so an offline attempt (status 4) shows up in the
        // log.
        LogUtils.log("ChatMessageSendUtils sendTextMessage() 发送文字消息"+" , msgStatus:"+msgStatus);

        BaseMessage baseMessage = ServiceManager.getInstance().sendMessageChat(mypin, sendto,
                "text", fileType, WaiterManager.getInstance().getAidByPin(mypin), mypin,
                title, msgFile, sgIdentity, sendDateTime,
                sendTimeMs, 0L, msgStatus,
                content, msgType, null,
                null, null, null, null,
                null, null, 0L, null, null,
                0L, null, null, null, null,
                null, planId);
        return baseMessage;
    }

    /**
     * 发送回复文本消息
     */
    public static BaseMessage sendReplyTextMessage(String content, String title, String msgFile, String sgIdentity,
                                              String mypin, String sendto, String planId) {
        String fileType = null;
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        // Message type 3 is what separates this from sendTextMessage, which passes the same
        // arguments with type 1.
        int msgType = 3;

        BaseMessage baseMessage = ServiceManager.getInstance().sendMessageChat(mypin, sendto,
                "text", fileType, WaiterManager.getInstance().getAidByPin(mypin), mypin,
                title, msgFile, sgIdentity, sendDateTime,
                sendTimeMs, 0L, msgStatus,
                content, msgType, null,
                null, null, null, null,
                null, null, 0L, null, null,
                0L, null, null, null, null,
                null, planId);
        return baseMessage;
    }

    /**
     * 发送带 @ 用户的文本消息
     */
    public static BaseMessage sendTextMessage2(String content, String title, String msgFile, String sgIdentity,
                                               String mypin, String sendto, List<TbChatMessages.AtUser> AtUsers, String planId, ServiceManager.OnSendMessageInterceptor interceptor) {
        String fileType = null;
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        int msgType = 1;
        LogUtils.log("ChatMessageSendUtils sendTextMessage2() 发送文字消息" + " , msgStatus:" + msgStatus);

        // Routed through sendMessageChat2, which also receives the @-mentioned users and the
        // caller's interceptor unchanged.
        BaseMessage baseMessage = ServiceManager.getInstance().sendMessageChat2(mypin, sendto,
                "text", fileType, WaiterManager.getInstance().getAidByPin(mypin), mypin,
                title, msgFile, sgIdentity, sendDateTime,
                sendTimeMs, 0L, msgStatus,
                content, msgType, null,
                null, null, null, null,
                null, null, 0L, null, null,
                0L, null, null, null, null,
                null, AtUsers, planId, interceptor);
        return baseMessage;
    }

    /**
     * 发送同事文本消息
     */
    public static BaseMessage sendWorkmateTextMessage(String content, String title, String msgFile, String sgIdentity, String mypin, String sendto, String planId) {
        String fileType = null;
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;

        // sendWorkmateMessageChat takes its arguments in a different order from sendMessageChat.
        // The pins and the recipient come after the type and aid, and no message type is passed
        // after the content.
        BaseMessage baseMessage = ServiceManager.getInstance().sendWorkmateMessageChat(mypin, "text", fileType, WaiterManager.getInstance().getAidByPin(mypin), mypin, sendto,
                title, msgFile, sgIdentity, sendDateTime,
                sendTimeMs, 0L, msgStatus,
                content, null, null,
                null, null, null, null,
                null, 0L, null, null,
                0L, null, null, null, null,
                null, planId);
        return baseMessage;
    }


    /**
     * 同事 图片
     */

    public static BaseMessage createWorkmateImageMessage(String mPin, String sendto, String msgTitle, String url, String localUrl, String thumbPath,
                                                         String extendType, String width, String height, String fileName, Sticker mSticker, String msgCont) {

        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        String aid = WaiterManager.getInstance().getAidByPin(height);
        // Built with MessageFactory.createWorkmateMessageChat and returned unsent. Its status
        // follows the network check above.
        BaseMessage baseMessage = MessageFactory.createWorkmateMessageChat(height, "image", null,
                aid, height, fileName, thumbPath, extendType,
                width, sendDateTime, sendTimeMs, 0L, msgStatus,
                null, mPin, url, localUrl,
                sendto, msgTitle, null, null,
                0L, null, null, 0L,
                null, null, null, null,
                null, mSticker, msgCont);
        return baseMessage;
    }

    /**
     * Builds a workmate video message with the fixed title video and a network-derived status
     * through createVideoWorkmateMessageChat, and returns it unsent.
     */
    public static BaseMessage createWorkmateVideoMessage(String mPin, String sendto, String fileHashMd5, int videoWidth, int videoHeight,
                                                         String previewUrl, String thumbUrl, String previewUrlLocal, String operatorAid, long videoDuration,
                                                         long videoSize, String fileType, String url, String planId) {
        String msgTitle = "video";
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        String aid = WaiterManager.getInstance().getAidByPin(fileType);

        BaseMessage baseMessage = MessageFactory.createVideoWorkmateMessageChat(fileType, msgTitle, null,
                aid, fileType, url, previewUrl, thumbUrl,
                previewUrlLocal, sendDateTime, 0L, msgStatus,
                mPin, videoWidth, videoHeight,
                sendto, fileHashMd5, videoDuration, videoSize,
                operatorAid, sendTimeMs, planId);
        return baseMessage;
    }

    /**
     * 发送邀请卡片
     */
    public static BaseMessage sendInviteExclusive(String pin, String senderPin, String itemTitle, String itemContent, String itemUrl, String planId) {

        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        LogUtils.log("ChatMessageSendUtils sendInviteExclusive() 发送邀请卡片" + " , msgStatus:" + msgStatus);
        // Sends a template2 card through sendMessageChat2 with message type 1, no @-mentioned
        // users and no interceptor.
        BaseMessage baseMessage = ServiceManager.getInstance().sendMessageChat2(itemContent, itemUrl,
                "template2", null, WaiterManager.getInstance().getAidByPin(itemContent), itemContent,
                pin, senderPin, itemTitle, SyncTimeHelper.getInstance().currentDateSync(),
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()), 0L, msgStatus,
                null, 1, null, null,
                null, null, null, null,
                null, 0L, null, null, 0L,
                null, null, null, null, null,
                null, planId, null);
        return baseMessage;
    }

    /**
     * 发送RTC后台独立通道的文字消息
     */
    public static BaseMessage sendRtcTextMessage(String mType, String mUurl, String mUserInfo,
                                                 String session, String sgIdentity, String mypin,
                                                 String sendto, String msgTitle) {
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        LogUtils.log("ChatMessageSendUtils sendRtcTextMessage() 发送文字消息" + " , msgStatus:" + msgStatus);
        // RTC text has its own path, ServiceManager.sendRtcMessageChat, with message type 1.
        // mType, mUurl and mUserInfo are forwarded as given.
        BaseMessage baseMessage = ServiceManager.getInstance().sendRtcMessageChat(
                mypin,
                sendto,
                "text",
                null,
                WaiterManager.getInstance().getAidByPin(mypin),
                mypin,
                mUserInfo,
                session,
                sgIdentity,
                SyncTimeHelper.getInstance().currentDateSync(),
                String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync()),
                0L,
                msgStatus,
                mType,
                mUurl,
                1,
                msgTitle);
        return baseMessage;
    }

    /**
     * 创建并发送模板消息
     */
    public static BaseMessage sendTemplateMsg(String from, String to, String content, String aid, String nativeId, String chatExtend, String replyMessage, String vender_id , String plan_id,  String pluginChatUuid, Object cloudData) {

        String fileType = null;
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        // This aid lookup for the sender pin is separate from the aid argument, and both are
        // passed to createTemplateMsg.
        String mid = WaiterManager.getInstance().getAidByPin(from);

        BaseMessage baseMessage = MessageFactory.createTemplateMsg(from, fileType, mid, 0L,
                content, from, to, aid,
                nativeId, msgStatus, sendDateTime,
                sendTimeMs, chatExtend, replyMessage, vender_id,plan_id, pluginChatUuid, cloudData);
        // Unlike the create* builders, the template message is sent right after it is built, and
        // the same object is returned to the caller.
        ServiceManager.getInstance().sendPacket(baseMessage);
        return baseMessage;

    }

    //直接发送已创建的消息
    public static void sendChatPacket(BaseMessage baseMessage){
        // Sends a message that was built earlier, for example by one of the create* methods above.
        ServiceManager.getInstance().sendPacket(baseMessage);

    }

    /**
     * 发送带 pid 的文本消息
     */
    public static BaseMessage sendTextMessageWithPid(String content, long planId, String title, String msgFile, String sgIdentity,
                                               String mypin, String sendto, String erpUrl) {
        String fileType = "text";
        String sendDateTime = SyncTimeHelper.getInstance().currentDateSync();
        String sendTimeMs = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        int msgStatus = CommonUtil.isNetworkAvailable() ? 2 : 4;
        // Here planId is a long rather than a String, content fills two argument slots, and erpUrl
        // is forwarded last.
        return ServiceManager.getInstance().sendMessageChatWithPid(
                mypin, fileType, null, WaiterManager.getInstance().getAidByPin(mypin), mypin, sendto, title, msgFile, sgIdentity, sendDateTime,
                sendTimeMs, 0L, msgStatus, content, 1, content, null, null,
                null, null, null, null, 0L, null, null,
                0L, null, null, null, null, null, planId, erpUrl);
    }

    /**
     * 查找本地已存在的、位于 mid 之前的漫游消息 mid，格式为 [mid1,mid2]
     */
    public static String getRoamMid(String mypin, String pin, String app, long mid) {
        // Checks at most nine lower mids in the local database and keeps only those stored there.
        // Because the loops walk downward, the mids are collected nearest first.
        ArrayList<Long> mids = new ArrayList<>();
        String appPin = CommonUtil.formatAppPin(pin, app);
        ChatDbHelper.isChatMsgExist(mypin, appPin, null, mid);
        // Small mids are bounded below by 1. For mid 5 the loop checks 4, 3, 2 and 1. For mid 1 or
        // less it checks nothing, and the result holds no mids.
        if (mid <= 10L) {
            for (int i = 1; i < mid; i++) {
                long prevMid = mid - i;
                if (ChatDbHelper.isChatMsgExist(mypin, appPin, null, prevMid)) {
                    mids.add(prevMid);
                }
            }
        } else {
            // Otherwise the window is the nine mids just below. For example, mid 100 checks 99
            // down to 91. A mid of exactly 10 takes the first branch and checks 9 down to 1.
            for (int i = 1; i < 10; i++) {
                long prevMid = mid - i;
                if (ChatDbHelper.isChatMsgExist(mypin, appPin, null, prevMid)) {
                    mids.add(prevMid);
                }
            }
        }
        // The separator and brackets are passed to CommonUtil.makeToArrayLong, and the mids keep
        // their descending order.
        return CommonUtil.makeToArrayLong(mids, ",", "[", "]");
    }

    /**
     * 获取漫游消息的 uuid 列表，格式为 [uuid1,uuid2]
     */
    public static String getRoamUUIDData(String mypin, String pin, String app, String dateTime, String msgId) {
        StringBuilder builder = new StringBuilder();
        // Loads stored messages for the conversation relative to dateTime, with a limit of 10. The
        // code below starts from the last element of the list and walks toward index 0.
        List<TbChatMessages> messages = ChatDbHelper.getChatMsgBEDateTime(mypin, CommonUtil.formatAppPin(pin, app),
                dateTime, 10);
        if (CollectionUtils.isListNotEmpty(messages)) {
            int start = messages.size() - 1;
            // 跳过 msgId 对应的消息及其之后的消息
            for (int i = start; i >= 0; i--) {
                // The search runs from the end of the list, and the first match sets start just
                // before it. If msgId is absent, start stays at the last index and every message
                // is considered.
                if (StringUtils.isStringEquals(msgId, messages.get(i).msgid)) {
                    // A match at index 0 sets start to -1, so the next loop runs zero times and
                    // the method returns an empty string.
                    start = i - 1;
                    break;
                }
            }
            // Appends non-empty uuids from higher to lower index, each followed by a comma. For
            // example, with list [A:u1, B:u2, C] and msgId equal to C's msgid, start becomes 1 and
            // the builder holds u2,u1, which ends as [u2,u1].
            for (int i = start; i >= 0; i--) {
                TbChatMessages message = messages.get(i);
                if (!TextUtils.isEmpty(message.uuid)) {
                    builder.append(message.uuid);
                    builder.append(",");
                }
            }
            // Drops the one trailing comma. The length check guards an empty builder.
            int last = builder.length() - 1;
            if (last >= 0 && builder.charAt(last) == ',') {
                builder.deleteCharAt(last);
            }
        }
        // Brackets are added only when at least one uuid was found, so finding none yields the
        // empty string rather than [].
        if (builder.length() > 0) {
            builder.append(']');
            builder.insert(0, '[');
        }
        return builder.toString();
    }
}
