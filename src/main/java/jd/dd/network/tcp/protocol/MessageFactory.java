/*
 * Builds the outgoing messages for the TCP protocol and turns incoming JSON text or protobuf
 * packets back into message objects. Each factory method gets a fresh id from createMsgId, fills a
 * protocol-specific Body, and returns a BaseMessage subclass. The chat variants also build a
 * single or group chat row through createTbChatMessage, and several of them store it through
 * saveMessage before returning. On the way out, toJson and toProtobuf lower-case the sender and
 * receiver pins in place and then serialize the message. On the way in, toSocketMessage finds the
 * concrete class for the packet's type in MessageType.protocolTypeClasses and parses into it with
 * Gson. The class holds no state of its own: the constructor is private and every member is
 * static.
 */
package jd.dd.network.tcp.protocol;

import android.text.TextUtils;

import com.google.protobuf.ByteString;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.down.SessionMap;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.group_ban;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.network.tcp.protocol.up.auth;
import jd.dd.network.tcp.protocol.up.chat_get_transfer_group;
import jd.dd.network.tcp.protocol.up.chat_invite_evaluate;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.chat_session_log;
import jd.dd.network.tcp.protocol.up.chat_transfer_group;
import jd.dd.network.tcp.protocol.up.chat_translate;
import jd.dd.network.tcp.protocol.up.check_session_read;
import jd.dd.network.tcp.protocol.up.client_heartbeat;
import jd.dd.network.tcp.protocol.up.delete_message;
import jd.dd.network.tcp.protocol.up.down_get_group_set;
import jd.dd.network.tcp.protocol.up.get_blacklist;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.get_group_chat_list;
import jd.dd.network.tcp.protocol.up.get_group_info;
import jd.dd.network.tcp.protocol.up.get_group_invite;
import jd.dd.network.tcp.protocol.up.get_group_members;
import jd.dd.network.tcp.protocol.up.get_group_qr;
import jd.dd.network.tcp.protocol.up.get_labels;
import jd.dd.network.tcp.protocol.up.get_multiple_status;
import jd.dd.network.tcp.protocol.up.get_new_notice_type;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.get_sys_setting;
import jd.dd.network.tcp.protocol.up.get_user_info;
import jd.dd.network.tcp.protocol.up.get_waiter_info;
import jd.dd.network.tcp.protocol.up.iq_system_time_get;
import jd.dd.network.tcp.protocol.up.modify_roster;
import jd.dd.network.tcp.protocol.up.msg_receive_ack;
import jd.dd.network.tcp.protocol.up.org_new;
import jd.dd.network.tcp.protocol.up.out;
import jd.dd.network.tcp.protocol.up.pull;
import jd.dd.network.tcp.protocol.up.push_unread;
import jd.dd.network.tcp.protocol.up.push_unreceived;
import jd.dd.network.tcp.protocol.up.remove_roster;
import jd.dd.network.tcp.protocol.up.remove_roster_label;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.network.tcp.protocol.up.search;
import jd.dd.network.tcp.protocol.up.search_new;
import jd.dd.network.tcp.protocol.up.search_universe;
import jd.dd.network.tcp.protocol.up.set_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.set_group_user_nick;
import jd.dd.network.tcp.protocol.up.set_label;
import jd.dd.network.tcp.protocol.up.set_lang;
import jd.dd.network.tcp.protocol.up.set_roster;
import jd.dd.network.tcp.protocol.up.set_sys_setting;
import jd.dd.network.tcp.protocol.up.set_user_info;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.network.tcp.protocol.up.status;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.network.tcp.protocol.up.tcp_up_get_enterprise_card;
import jd.dd.network.tcp.protocol.up.transfer_user;
import jd.dd.network.tcp.protocol.up.up_group_in;
import jd.dd.network.tcp.protocol.up.up_session_status;
import jd.dd.network.tcp.protocol.up.up_set_session_status;
import jd.dd.network.tcp.protocol.up.waiter_status_switch;
import jd.dd.utils.BaseGson;
import jd.dd.utils.TelephoneUtils;
import jd.dd.utils.security.AESUtils;
import jd.dd.utils.security.Md5EncryptUtil;
import jd.dd.v3.proto.PacketProto;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.entities.Sticker;
import com.jd.sdk.imcore.utils.JDNDKToolUtil;
import jd.dd.waiter.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *    Tcp协议 上行消息工厂
 *    负责创建上行消息，并把下行协议解析成消息对象
 */
public class MessageFactory {
    /**
     * Log tag used by createToken and getFieldValue when they catch and log an exception.
     */
    private static final String TAG = MessageFactory.class.getCanonicalName();

    /**
     * Private so the class is never instantiated; every entry point is static.
     */
    private MessageFactory() {
    }

    /**
     * 增加好友
     */
    public static BaseMessage createAddContact(String aid, String toPin, String label, String targetPin, String targetApp) {
        // The roster body carries the contact pin and label id. The app field is only written when
        // targetApp is non-empty, so an empty or null targetApp leaves the Body's default in
        // place.
        set_roster.Body body = new set_roster.Body();
        body.pin = targetPin;
        body.labelId = label;
        if (!TextUtils.isEmpty(targetApp)) {
            body.app = targetApp;
        }
        return new set_roster(createMsgId(), aid, toPin, body);
    }

    /**
     * 创建组消息
     */
    public static BaseMessage createChatGroupsMessage(String aid, String aid_app, String searchText, List<get_group_chat_list.Body.LabelsBean> labels) {
        // The sender uid is built from aid and aid_app through MessageUtil.fillFromBody. The
        // search text and label list are passed through unchanged.
        BaseMessage.Uid uid = MessageUtil.fillFromBody(aid, aid_app);
        return new get_group_chat_list(createMsgId(), searchText, uid, labels);
    }

    /**
     * Requests the session log without a start time; the overload below adds a startTime, and
     * merge is forwarded in both.
     */
    public static BaseMessage createChatSessionLog(String aid, String pin, boolean merge) {
        return new chat_session_log(createMsgId(), aid, pin, merge);
    }

    /**
     * Same request as the overload above, with an explicit start time forwarded to
     * chat_session_log.
     */
    public static BaseMessage createChatSessionLog(String aid, String pin, long startTime, boolean merge) {
        return new chat_session_log(createMsgId(), aid, pin, startTime, merge);
    }

    /**
     *  翻译消息
     **/
    public static BaseMessage createChatTranslateMsg(String aid, String venderId, String app, String pin, List<chat_translate.Msg> msgs) {
        // Each chat_translate.Msg in msgs is sent as is, together with the vender and app of the
        // chat.
        return new chat_translate(createMsgId(), aid, venderId, app, pin, msgs);
    }

    /**
     * 查询会话已读状态
     */
    public static BaseMessage createCheckSessionRead(String aid, String pin, String app, String sessionPin) {
        // The body's uid is made from the given pin and app, and sessionGroup is fixed at 1.
        check_session_read.Body body = new check_session_read.Body();
        BaseMessage.Uid uid = new BaseMessage.Uid();
        uid.app = app;
        uid.pin = pin;
        body.uid = uid;
        body.sessionGroup = 1;
        // The session id joins the lower-cased pin, the app and sessionPin with colons. For
        // example, pin "Waiter01", app "w" and sessionPin "c1" give "waiter01:w:c1". A null pin
        // throws NullPointerException on toLowerCase.
        String sessionId = pin.toLowerCase() + ":" + app + ":" + sessionPin;
        body.sessionId = sessionId;
        // The second argument is the aid that WaiterManager looks up by treating the aid parameter
        // as a pin, and the aid parameter itself goes third.
        return new check_session_read(
                createMsgId(),
                WaiterManager.getInstance().getAidByPin(aid),
                aid,
                body);
    }

    /**
     * 删除群成员
     */
    public static BaseMessage createDeleteGroupMember(String gid, String aid, String appID, List<member> list) {
        // The group type is worked out from gid and appID. The from-app for that type is then used
        // with gid to make the group the sender uid of the delete request.
        int type = CommonUtil.getGroupType(gid, appID, true);
        String appId = CommonUtil.getGroupFromAppByGroupType(type, gid);
        return new down_group_member_delete(createMsgId(), MessageUtil.fillFromBody(gid, appId), aid, appID, list);
    }

    /**
     * Asks the customer to rate the service. Customer, text, app and vender all travel in the
     * body, while aid and pin address the envelope.
     */
    public static BaseMessage createEvaluateRequest(String aid, String pin, String appId, String msg, String customer, String venderId) {
        chat_invite_evaluate.Body body = new chat_invite_evaluate.Body();
        body.customer = customer;
        body.msg = msg;
        body.appId = appId;
        body.venderId = venderId;
        return new chat_invite_evaluate(createMsgId(), aid, pin, body);
    }

    /**
     * 文件消息
     */
    public static BaseMessage createFileMessageChat(String aid
            , String id, String to, String toPin, String toPinApp, String venderId
            , String gid, String appId, int sourceType, String name, String localFilePath, String url
            , String fileType, long size, int attachmentState, String chatinfoJson) {
        BaseMessage msgCard;

        // An id is generated only when the caller passes null or empty; a caller-supplied id is
        // kept and becomes both the row's msgid and the message id.
        if (TextUtils.isEmpty(id)) {
            id = createMsgId();
        }
        // createTbChatMessage returns a group row when gid is non-empty and a single-chat row
        // otherwise. The file fields below are set the same way for both kinds.
        TbChatMessages model = createTbChatMessage(gid);
        model.gid = gid;
        model.attachmentState = attachmentState;
        model.name = name;
        model.localFilePath = localFilePath;
        model.size = size;
        model.fileType = fileType;
        model.url = url;
        // gid is checked for empty here, as in createTbChatMessage, so the columns filled match
        // the entity built.
        if (!TextUtils.isEmpty(gid)) {
            model.fillBaseGroupColumn(aid, id, toPin, toPinApp, gid, "file", sourceType);
        } else {
            model.fillBaseColumn(aid, id, toPin, toPinApp, venderId, appId, "file", sourceType, null, null, chatinfoJson);
        }
        // Unlike the other chat_message builders in this class, the time argument is 0 and the
        // last argument is model.datetime where those pass extract.
        msgCard = new chat_message(aid, id, to, 0L, gid, toPin, toPinApp, venderId, appId, sourceType, model, model.datetime);
        // The row is stored before the message is returned, and saveMessage picks the group or
        // single-chat store.
        saveMessage(aid, msgCard);
        return msgCard;
    }

    public static BaseMessage createGetBlacklist(
            String appID
            , String customPin
            , String app
            , int startIndex
            , int pageSize) {
        // The paging values are forwarded unchanged, so startIndex and pageSize follow whatever
        // convention get_blacklist uses.
        return new get_blacklist(createMsgId(), appID, customPin, app, startIndex, pageSize);
    }

    /**
     * 批量获取名片
     */
    public static BaseMessage createGetCardMsg(String appID, String to, ArrayList<get_card.Body> pins) {
        // One get_card request covers every pin in the list, so several cards come back from a
        // single round trip.
        return new get_card(createMsgId(), appID, to, pins);
    }

    /**
     * 批量获取企业名片
     */
    public static BaseMessage createGetEnterpriseCardMessage(String appID, String to, String application, List<tcp_up_get_enterprise_card.Body> bodyBeanList) {
        // The enterprise card request batches all entries of bodyBeanList and adds the application
        // name to the envelope.
        String id = createMsgId();
        return new tcp_up_get_enterprise_card(id, appID, to, application, bodyBeanList);
    }

    /**
     * 群聊标签
     */
    public static BaseMessage createGetGroupChatLabels(String aid, String to, String aidApp, long version) {
        // Kind 1 asks for group labels. The caller's version is sent so that only newer data is
        // relevant, whereas createGetLabels always sends kind 0 with version 1.
        get_labels.Body body = new get_labels.Body();
        body.kind = 1;//获取组
        body.ver = version;
        return new get_labels(createMsgId(), aidApp, aid, to, body);
    }

    /**
     * 获取群资料
     */
    public static BaseMessage createGetGroupInfoMessage(String aid, String venderId, List<String> gid, long timeOut) {
        // The sender uid comes from venderId and the app that ConfigCenter resolves for that
        // vender. The gid list and timeout are forwarded.
        return new get_group_info(createMsgId(), aid, gid,
                MessageUtil.fillFromBody(venderId, ConfigCenter.getTargetApp(venderId)), timeOut);
    }

    public static BaseMessage createGetGroupMembersMessage(String appID, String fromApp, String gid) {
        // Here the group type is derived from fromApp and gid, and the resolved app is paired with
        // fromApp in the sender uid.
        int type = CommonUtil.getGroupType(fromApp, gid, true);
        String appId = CommonUtil.getGroupFromAppByGroupType(type, fromApp);
        return new get_group_members(createMsgId(), appID, gid, MessageUtil.fillFromBody(fromApp, appId));
    }

    /**
     * 获取标签
     */
    public static BaseMessage createGetLabels(String appID, String to, String aidApp) {
        // Kind 0 with a fixed version of 1 requests the plain label list.
        get_labels.Body body = new get_labels.Body();
        body.kind = 0;
        body.ver = 1L;
        return new get_labels(createMsgId(), aidApp, appID, to, body);
    }

    /**
     * get_multiple_status
     */
    public static BaseMessage createGetMultipleStatus(
            String appID
            , String to
            , String aidApp
            , get_multiple_status.Waiter waiters) {
        String id = createMsgId();
        // The waiters object is forwarded unchanged; the status query covers whatever it lists.
        return new get_multiple_status(id, appID, to, aidApp, waiters);
    }

    public static BaseMessage createGetNoticeType(String aid, String to, String aidApp) {
        // Fetches the notice types for aid; to and aidApp address the request.
        return new get_new_notice_type(createMsgId(), aid, to, aidApp);
    }

    /**
     * 创建好友同步消息
     *
     * 《get_rosters》
     */
    public static BaseMessage createGetRosters(String aid, String to, List<get_rosters.Body.Label> labels) {
        // The labels list is placed in the body unchanged. Note that the constructor takes to
        // before aid.
        get_rosters.Body body = new get_rosters.Body();
        body.labels = labels;
        return new get_rosters(createMsgId(), to, aid, body);
    }

    /**
     * 获取系统配置信息
     */
    public static BaseMessage createGetSysSettingMessage(String aid, String to, String aidApp) {
        // Reads the system settings for aid; createSetSysSettingMessage writes them.
        return new get_sys_setting(createMsgId(), aid, to, aidApp);
    }

    /**
     * 获取转接分组
     */
    public static BaseMessage createGetTransferGroup(String aid, String to, String appId, String customer) {
        // The customer's app id is sent as cappId, alongside the customer whose transfer groups
        // are requested.
        chat_get_transfer_group.Body body = new chat_get_transfer_group.Body();
        body.customer = customer;
        body.cappId = appId;
        return new chat_get_transfer_group(createMsgId(), aid, to, body);
    }

    /**
     * GetUserInfo
     */
    public static BaseMessage createGetUserInfo(String aid, String aidApp) {
        // User info is requested for aid under aidApp.
        return new get_user_info(createMsgId(), aid, aidApp);
    }

    /**
     * 获取客服信息
     */
    public static BaseMessage createGetWaiterInfo(String aid, String toPin) {
        // Waiter info is requested from aid toward toPin.
        return new get_waiter_info(createMsgId(), aid, toPin);
    }

    /**
     * 禁言群组
     */
    public static BaseMessage createGroupBan(String gid, String aid, String appID, int operation, List<member> list) {
        // The group app is resolved as in createDeleteGroupMember. The operation code and member
        // list are forwarded to group_ban.
        int type = CommonUtil.getGroupType(gid, appID, true);
        String appId = CommonUtil.getGroupFromAppByGroupType(type, gid);
        return new group_ban(createMsgId(), MessageUtil.fillFromBody(gid, appId), aid, appID, operation, list);
    }

    /**
     * 群消息刪除
     */
    public static BaseMessage createGroupDeleteMsg(String aid, String gid, Long mid, int group, String sessionId, String uuid, String gidFrom) {
        // The delete body always holds exactly one entry, identified by uuid and mid, inside the
        // session given by group and sessionId.
        delete_message.Body body = new delete_message.Body();
        body.sessionGroup = group;
        body.sessionId = sessionId;
        body.msgs = new ArrayList<>();
        delete_message.Message message = new delete_message.Message();
        message.uuid = uuid;
        message.mid = mid;
        body.msgs.add(message);
        // Group type and from-app are resolved from gid and gidFrom, and the group becomes the
        // sender uid.
        int type = CommonUtil.getGroupType(gid, gidFrom, true);
        String appId = CommonUtil.getGroupFromAppByGroupType(type, gid);
        // No id comes from createMsgId here: delete_message gets aid, the aid looked up for gid,
        // and mid as its leading arguments.
        return new delete_message(aid, WaiterManager.getInstance().getAidByPin(gid), mid
                , MessageUtil.fillFromBody(gid, appId), gidFrom, body);
    }

    /**
     * up 进入群
     */
    public static BaseMessage createGroupInMsg(String appID, String aid, String aidApp, String toPin, up_group_in.Body body) {
        String id = createMsgId();
        // The caller supplies the whole join body; this method only adds the generated id and the
        // addressing.
        return new up_group_in(id, appID, aid, aidApp, toPin, body);
    }

    /**
     * 群聊消息ACK
     */
    public static BaseMessage createGroupMessageReceiveAck(String aid, String from, String sender, String appId, long mid, String gid, String offlient) {
        // The ack list holds one entry for one group message. It carries sender, app, mid and gid,
        // the current device id, and the offline marker passed in as offlient.
        ArrayList<msg_receive_ack.Body> ackList = new ArrayList<>();
        msg_receive_ack.Body listItem = new msg_receive_ack.Body();
        listItem.sender = sender;
        listItem.app = appId;
        listItem.mid = mid;
        listItem.gid = gid;
        listItem.did = TelephoneUtils.getDeviceID();
        listItem.offline = offlient;
        ackList.add(listItem);
        // The outer message gets its own new id, separate from the mid being acknowledged.
        return new msg_receive_ack(createMsgId(), aid, from, ackList);
    }

    /**
     * 退出群
     */
    public static BaseMessage createGroupOut(String gid, String to, String appID, int type) {
        // The caller passes the group type directly, so only the from-app lookup happens here
        // before the group becomes the sender.
        String appId = CommonUtil.getGroupFromAppByGroupType(type, gid);
        return new down_group_out(createMsgId(), MessageUtil.fillFromBody(gid, appId), to, appID);
    }

    /**
     * 请求群二维码
     */
    public static BaseMessage createGroupQrCodeMsg(String aid, String venderId, String id, String appID, int width) {
        String temp = createMsgId();
        // The width is forwarded with the group id so the QR code is produced at that size.
        return new get_group_qr(temp, aid, venderId, id, appID, width);
    }

    /**
     * 群消息撤回
     */
    public static BaseMessage createGroupRevokeMsg(String aid, String gid, String uuid, long mid, String appID) {
        // Only uuid and mid identify the revoked message; the group is resolved into the sender
        // uid as for delete and ban.
        revoke_message.Body body = new revoke_message.Body();
        body.uuid = uuid;
        body.mid = mid;
        int type = CommonUtil.getGroupType(gid, appID, true);
        String appId = CommonUtil.getGroupFromAppByGroupType(type, gid);
        // The envelope aid is found by treating gid as a pin in WaiterManager, and appID is sent
        // next to the group uid.
        return new revoke_message(aid, WaiterManager.getInstance().getAidByPin(gid), MessageUtil.fillFromBody(gid, appId), appID, body);
    }

    /**
     * 群组设置
     */
    public static BaseMessage createGroupSetMessage(String aid, String appID, String user, int set, String aidApp, int type) {
        // The from-app is resolved from type and aid, so aid acts as the group id here; user and
        // set describe the setting being changed.
        String appId = CommonUtil.getGroupFromAppByGroupType(type, aid);
        return new down_get_group_set(createMsgId(), MessageUtil.fillFromBody(aid, appId), appID, user, set, aidApp);
    }

    /**
     * 创建心跳消息
     */
    public static BaseMessage createHeartbeatMsg(String from, String to, String attaches) {
        // The heartbeat reports the current device id and the caller's attaches string.
        client_heartbeat.Body body = new client_heartbeat.Body();
        body.did = TelephoneUtils.getDeviceID();
        body.attaches = attaches;
        return new client_heartbeat(createMsgId(), from, to, body);
    }

    /**
     * 邀请群成员
     */
    public static BaseMessage createInviteGroupMember(String gid, String aid, String appID, List<member> list, int type) {
        // The caller gives the group type, and the resolved app plus gid make the sender of the
        // invite.
        String appid = CommonUtil.getGroupFromAppByGroupType(type, gid);
        return new get_group_invite(createMsgId(), MessageUtil.fillFromBody(gid, appid), aid, appID, list);
    }

    /**
     * up ChatMessage
     */
    public static BaseMessage createMessageChat(String aid
            , String toPinApp, String type, String id, String to, String toPin
            , String venderId, String gid, String appId, String extract, String extractMd5
            , long time, int sourceType, String content, int mt, String url, String width, String height
            , String thumbnail, String localFilePath, String fileType, String md5, long size
            , String name, String desc, long duration, String format, String location
            , String address, String lon, String lat, String chatinfoJson) {
        // Delegates to the full overload with a null sticker, so the message is also stored before
        // it is returned.
        return createMessageChat(aid, toPinApp, type, id, to, toPin
                , venderId, gid, appId, extract, extractMd5
                , time, sourceType, content, mt, url, width, height
                , thumbnail, localFilePath, fileType, md5, size
                , name, desc, duration, format, location
                , address, lon, lat, null, chatinfoJson);
    }

    /**
     * 主动发送图片
     */
    public static BaseMessage createMessageChatImageUrl(String aid
            , String id, String to, String toPin, String toPinApp
            , String venderId, String gid, String appId, String extract
            , String extractMd5, long time, int sourceType, String url, String width, String height
            , String thumbnail, String localFilePath, String md5, String chatinfoJson) {
        TbChatMessages model;

        // A missing id is replaced before the row is built, so the row and the message share the
        // same id.
        if (TextUtils.isEmpty(id)) {
            id = createMsgId();
        }
        model = createTbChatMessage(gid);
        if (TextUtils.isEmpty(thumbnail)) {
            model.url = url;
            model.localFilePath = localFilePath;
        } else {
            model.url = thumbnail;
            model.ThumbnailPath = thumbnail;
        }
        model.url = url;
        model.ThumbnailPath = thumbnail;
        model.localFilePath = localFilePath;
        // Width and height are kept as the strings the caller passed and are not parsed here.
        model.width = width;
        model.height = height;
        // fillBaseColumn fills the common columns, such as ids, parties and type "image". msg_type
        // is worked out after it because getMsgType reads the filled row.
        model.fillBaseColumn(aid, id, toPin, toPinApp, venderId, appId, "image", sourceType, extract, extractMd5, chatinfoJson);
        model.msg_type = CommonUtil.getMsgType(aid, model);
        // The md5 is set after msg_type is computed and before the thumbnail URL is formatted.
        model.md5 = md5;

        // This runs after every URL field is set, because formatDownloadThumbnailUrl works on the
        // row's final URL values.
        CommonUtil.formatDownloadThumbnailUrl(model);

        // The id is already non-empty at this point, so the fallback to createMsgId only matters
        // if createMsgId itself returned empty.
        BaseMessage baseMessage = new chat_message(aid, TextUtils.isEmpty(id) ? createMsgId() : id
                , to, time, gid, toPin, toPinApp, venderId, appId, sourceType, model, extract);
        // The image message is stored through saveMessage, which routes a group message to the
        // group store.
        saveMessage(aid, baseMessage);
        return baseMessage;
    }

    /**
     * 主动发送，带pid
     */
    public static BaseMessage createMessageChatWithPid(String aid
            , String type, String id, String to, String toPin, String toPinApp
            , String venderId, String gid, String appId, String extract, String extractMd5
            , long time, int sourceType, String content, int mt, String url, String width, String height
            , String thumbnail, String localFilePath, String fileType, String md5, long size, String name, String desc
            , long duration, String format, String location
            , String address, String lon, String lat, long pid, String chatinfoJson) {
        // The media fields are filled by type. An unknown type leaves them unset, and a null type
        // throws NullPointerException in the string switch.
        TbChatMessages model;

        if (TextUtils.isEmpty(id)) {
            id = createMsgId();
        }
        model = createTbChatMessage(gid);
        switch (type) {
            case "image":
                if (TextUtils.isEmpty(thumbnail)) {
                    model.url = url;
                    model.localFilePath = localFilePath;
                } else {
                    model.url = thumbnail;
                    model.ThumbnailPath = thumbnail;
                }
                model.url = url;
                model.ThumbnailPath = thumbnail;
                model.localFilePath = localFilePath;
                model.width = width;
                model.height = height;
                break;
            case "text":
                // A text message keeps the content, the mt value and an optional url.
                model.content = content;
                model.mt = mt;
                model.url = url;
                break;
            case "link":
                model.url = url;
                break;
            case "voice":
                // A voice message stores its url, duration and format.
                model.url = url;
                model.duration = duration;
                model.format = format;
                break;
            case "file":
                // A file message stores url, type, md5, size, name and description.
                model.url = url;
                model.fileType = fileType;
                model.md5 = md5;
                model.size = size;
                model.name = name;
                model.desc = desc;
                break;
        }
        // The common columns are filled after the type-specific fields, and the caller's type
        // string goes into the row.
        model.fillBaseColumn(aid, id, toPin, toPinApp, venderId, appId, type, sourceType, extract, extractMd5, chatinfoJson);
        // The pid is set after fillBaseColumn and before msg_type, so getMsgType sees the pid on
        // the row.
        model.pid = pid;
        model.msg_type = CommonUtil.getMsgType(aid, model);

        // The message wraps the row; extract is passed both here and through fillBaseColumn.
        BaseMessage baseMessage = new chat_message(aid, TextUtils.isEmpty(id) ? createMsgId() : id
                , to, time, gid, toPin, toPinApp, venderId, appId, sourceType, model, extract);
        // Stored through saveMessage like the other chat builders, so gid decides which store it
        // goes to.
        saveMessage(aid, baseMessage);
        return baseMessage;
    }

    /**
     * 客服消息实体，创建后存库
     */
    public static BaseMessage createMessageChat(
            String aid
            , String toPinApp, String type, String id, String to, String toPin
            , String venderId, String gid, String appId, String extract, String extractMd5
            , long time, int sourceType, String content, int mt, String url, String width, String height
            , String thumbnail, String localFilePath, String fileType, String md5, long size
            , String name, String desc, long duration, String format, String location
            , String address, String lon, String lat, Sticker sticker, String chatinfoJson) {
        // All row building is shared with createMessageChatWithoutSave; this overload only adds
        // the save step.
        BaseMessage baseMessage = createMessageChatWithoutSave(aid, toPinApp, type, id, to, toPin
                , venderId, gid, appId, extract, extractMd5
                , time, sourceType, content, mt, url, width, height
                , thumbnail, localFilePath, fileType, md5, size
                , name, desc, duration, format, location
                , address, lon, lat, sticker, chatinfoJson);
        // The save goes through saveMessage, so a message with a gid lands in the group store.
        saveMessage(aid, baseMessage);
        return baseMessage;
    }

    /**
     * createMessageChatWithoutSave
     */
    public static BaseMessage createMessageChatWithoutSave(
            String aid
            , String toPinApp, String type, String id, String to, String toPin
            , String venderId, String gid, String appId, String extract, String extractMd5
            , long time, int sourceType, String content, int mt, String url, String width, String height
            , String thumbnail, String localFilePath, String fileType, String md5, long size
            , String name, String desc, long duration, String format, String location
            , String address, String lon, String lat, Sticker sticker, String chatinfoJson) {
        // Callers that store the message themselves use this method. It has the same id rule as
        // the other builders: an empty id becomes a new createMsgId value.
        if (TextUtils.isEmpty(id)) {
            id = createMsgId();
        }
        TbChatMessages model = createTbChatMessage(gid);
        switch (type) {
            // "text_invite" marks the row as an evaluation invite, rewrites type to "text" and
            // falls through. The row and fillBaseColumn therefore only ever see "text".
            case "text_invite":
                model.chat_invite_evaluate = 1;
                type = "text";
                // falls through
            case "text": {
                model.content = content;
                model.mt = mt;
                break;
            }
            case "image": {
                if (TextUtils.isEmpty(thumbnail)) {
                    model.url = url;
                    model.localFilePath = localFilePath;
                } else {
                    model.url = thumbnail;
                    model.ThumbnailPath = thumbnail;
                }
                model.url = url;
                model.ThumbnailPath = thumbnail;
                model.localFilePath = localFilePath;
                model.width = width;
                model.height = height;
                // Only image messages carry a sticker; the other cases leave it unset.
                model.sticker = sticker;
                break;
            }
            case "link": {
                model.url = url;
                break;
            }
            case "template2": {
                // A template2 message ignores content and url and gets a fixed template body from
                // setupTemplateBody.
                setupTemplateBody(model);
                break;
            }
            case "voice": {
                model.url = url;
                model.duration = duration;
                model.format = format;
                break;
            }
            case "file": {
                model.url = url;
                model.fileType = fileType;
                model.md5 = md5;
                model.size = size;
                model.name = name;
                model.desc = desc;
                break;
            }
        }
        // The type passed here is the rewritten value, so a "text_invite" call stores "text".
        model.fillBaseColumn(aid, id, toPin, toPinApp, venderId, appId, type, sourceType
                , extract, extractMd5, chatinfoJson);
        // msg_type depends on the fully filled row, so it must stay after fillBaseColumn.
        model.msg_type = CommonUtil.getMsgType(aid, model);

        return new chat_message(aid, TextUtils.isEmpty(id) ? createMsgId() : id
                , to, time, gid, toPin, toPinApp, venderId, appId, sourceType, model, extract);
    }


    /**
     * 创建消息ACK
     */
    public static BaseMessage createMessageReceiveAck(String id, String aid, String from, String sender, String appId, long mid, String offlient, long taskTime) {
        // Unlike the group ack, this single-chat ack carries the original message id and taskTime
        // and no gid. It also reports the current device id.
        ArrayList<msg_receive_ack.Body> ackList = new ArrayList<>();
        msg_receive_ack.Body listItem = new msg_receive_ack.Body();
        listItem.id = id;
        listItem.sender = sender;
        listItem.app = appId;
        listItem.mid = mid;
        listItem.did = TelephoneUtils.getDeviceID();
        listItem.offline = offlient;
        listItem.taskTime = taskTime;
        ackList.add(listItem);
        // The ack envelope has its own generated id, distinct from the id being acknowledged.
        return new msg_receive_ack(createMsgId(), aid, from, ackList);
    }

    /**
     * 生成消息ID
     */
    public static String createMsgId() {
        // Takes a random UUID without its four dashes (32 hex characters), appends the current
        // epoch milliseconds, and returns the MD5 of that text from Md5EncryptUtil. Every call is
        // therefore random and time-dependent, and two calls never reuse a UUID.
        return Md5EncryptUtil.md5(UUID.randomUUID().toString().replace("-", "") + new Date().getTime());
    }

    /**
     * 创建公司组织架构
     */
    public static BaseMessage createOrgNew(String aid, String masterPin, String masterPin_app, String version, String orgPin) {
        // Builds the organisation request without a timestamp; the overload below adds one.
        BaseMessage baseMessage = new org_new(createMsgId(), aid, masterPin, masterPin_app, version, orgPin);
        return baseMessage;
    }

    public static BaseMessage createOrgNew(String aid, String masterPin, String masterPin_app, String version, String orgPin, long timestamp) {
        // Same organisation request with an explicit timestamp forwarded to org_new.
        return new org_new(createMsgId(), aid, masterPin, masterPin_app, version, orgPin, timestamp);
    }

    /**
     * 拉取消息
     */
    public static BaseMessage createPullMessage(String aid, String toPin, String toPinApp, String aidApp, String timeStart, String timeEnd) {
        // The pull window goes from timeStart to timeEnd as strings. Note that pull takes toPin
        // before aid.
        return new pull(createMsgId(), toPin, aid, toPinApp, aidApp, timeStart, timeEnd);
    }

    /**
     * 查询当前设备未收到的消息
     */
    public static BaseMessage createPushUnReceived(String id, String appID, String appid) {
        // Asks which messages this device has not received yet, addressed by id, appID and appid.
        return new push_unreceived(createMsgId(), id, appID, appid);
    }

    /**
     * 查询当前设备未读消息
     */
    @Deprecated
    public static BaseMessage createPushUnread(String id, String appID, String appid) {
        // Kept for old callers; it builds the unread query the same way as createPushUnReceived.
        return new push_unread(createMsgId(), id, appID, appid);
    }

    /**
     * 已读回执
     */
    public static BaseMessage createReadMsgNotify(String uid, String id, List<msg_read_ack.BodyRead> bodyReads) {
        // Read receipts are sent for every entry in bodyReads, and the last constructor argument
        // is always null.
        return new msg_read_ack(createMsgId(), uid, id, bodyReads, null);
    }

    /**
     * 删除好友
     */
    public static BaseMessage createRemoveRoster(String masterPin, String pin, String labelId, String app) {
        // The body names the contact pin, its label and its app.
        remove_roster.Body body = new remove_roster.Body();
        body.pin = pin;
        body.labelId = labelId;
        body.app = app;

        // The envelope aid is looked up from masterPin, and masterPin is sent with it.
        return new remove_roster(createMsgId(), WaiterManager.getInstance().getAidByPin(masterPin), masterPin, body);
    }

    /**
     * 客服消息撤回
     */
    public static BaseMessage createRevokeMessage(String aid, String id, String chatId, String venderId, String deviceCode, String uuid, long mid) {
        // The revoke body identifies the message by uuid and mid and adds the device code.
        revoke_message.Body body = new revoke_message.Body();
        body.uuid = uuid;
        body.mid = mid;
        body.deviceCode = deviceCode;
        // The aid is looked up by treating id as a pin, and chatId and venderId locate the
        // conversation.
        return new revoke_message(aid, WaiterManager.getInstance().getAidByPin(id), id, chatId, venderId, body);
    }

    /**
     * 创建rtc 消息
     */
    public static BaseMessage createRtcMessageChatWithoutSave(String aid, String toPinApp, String type, String id, String to, String toPin
            , String venderId, String gid, String appId, String extract, String extractMd5
            , long time, int sourceType, String contentToB, String contentToC, int mt, String chatinfoJson) {
        // Builds an RTC chat message without storing it; an empty id is replaced first.
        if (TextUtils.isEmpty(id)) {
            id = createMsgId();
        }

        TbChatMessages model = createTbChatMessage(gid);
        // Only "text" fills content. It keeps the two audience variants and copies contentToB into
        // content, so the plain content equals the B-side text.
        switch (type) {
            case "text":
                model.contentToB = contentToB;
                model.contentToC = contentToC;
                model.content = contentToB;
                model.mt = mt;
                break;
        }
        model.fillBaseColumn(aid, id, toPin, toPinApp, venderId, appId, type, sourceType
                , extract, extractMd5, chatinfoJson);
        // Computed after fillBaseColumn, as in the other builders.
        model.msg_type = CommonUtil.getMsgType(aid, model);

        return new chat_message(aid, TextUtils.isEmpty(id) ? MessageFactory.createMsgId() : id
                , to, time, gid, toPin, toPinApp, venderId, appId, sourceType, model, extract);
    }

    /**
     * 全量、分页搜索
     */
    public static BaseMessage createSearch(String id, String pin, String app, long timeout) {
        // Search by pin and app with a timeout; paging is left to the search message's defaults.
        return new search(createMsgId(), id, pin, app, timeout);
    }

    /**
     * 新首页搜索 搜索非好友
     */
    public static BaseMessage createSearchNew(String appID, String pin, String app, long timeOut, int type) {
        // The start index is fixed at 0, the page size at 100 and the last argument at -1; only
        // the search type varies.
        return new search_new(createMsgId(), appID, pin, app, timeOut, 0, 100, type, -1);
    }

    /**
     * 创建系统时间获取
     */
    public static BaseMessage createServerSystemTimeGet(String aid, String to) {
        // Requests the server clock for aid; the reply is handled elsewhere.
        return new iq_system_time_get(createMsgId(), aid, to);
    }

    /**
     * 会话状态同步
     */
    public static BaseMessage createSessionStatusMsg(String appID, String pin, String app, long timestamp) {
        String id = createMsgId();
        // The caller's timestamp is sent as the session-status version.
        up_session_status.Body body = new up_session_status.Body();
        body.ver = timestamp;
        return new up_session_status(id, appID, pin, app, body);
    }

    /**
     * 修改群昵称
     */
    public static BaseMessage createSetGroupNickname(String pin, String pinApp, String aidApp, String gID, String nickName) {
        // The uid names the member whose nickname changes; the body pairs it with the group id and
        // the new alias.
        BaseMessage.Uid uid = new BaseMessage.Uid();
        uid.pin = pin;
        uid.app = pinApp;
        set_group_user_nick.Body body = new set_group_user_nick.Body();
        body.gid = gID;
        body.alias = nickName;
        body.uid = uid;
        return new set_group_user_nick(createMsgId(), aidApp, gID, pin, pinApp, body);
    }

    /**
     * 设置标签
     */
    public static BaseMessage createSetLabel(String masterPin, String name, String labelId) {
        // Label kind is fixed at 0 and seq at 1, while name and labelId come from the caller.
        set_label.Body body = new set_label.Body();
        body.kind = 0;
        body.name = name;//标签名
        body.seq = 1;
        body.labelId = labelId;//标签id

        // The envelope aid is looked up from masterPin.
        return new set_label(createMsgId(), WaiterManager.getInstance().getAidByPin(masterPin), masterPin, body);
    }

    /**
     * 设置语言
     */
    public static BaseMessage createSetLangMsg(String appID, String aid, String aidApp) {
        // Sends the language setting for aid; the value itself is filled by set_lang.
        return new set_lang(createMsgId(), appID, aid, aidApp);
    }

    /**
     * 会话信息屏蔽设置
     */
    public static BaseMessage createSetSessionShield(String appID, String pin, String app, String gid, boolean isShield) {
        String id = createMsgId();
        // The shield flag becomes 1 when isShield is true and 0 when false. The session is
        // addressed by gid with sessionType fixed at 2.
        SessionMap sessionMap = new SessionMap();
        sessionMap.shield = isShield ? 1 : 0;
        up_set_session_status.Body body = new up_set_session_status.Body();
        body.sessionId = gid;
        body.sessionType = 2;
        body.sessionMap = sessionMap;
        return new up_set_session_status(id, appID, pin, app, body);
    }

    /**
     * 设置系统配置
     */
    public static BaseMessage createSetSysSettingMessage(String aid, String from, ArrayList<set_sys_setting.Value> to) {
        // All setting values in the list are written in one request.
        return new set_sys_setting(createMsgId(), aid, from, to);
    }

    /**
     * 修改信息
     */
    public static BaseMessage createSetUserInfoMessage(String aid, String from, set_user_info.Body to) {
        // The caller-built body is sent as is.
        return new set_user_info(createMsgId(), aid, from, to);
    }

    /**
     * 修改好友备注
     */
    public static BaseMessage createSetUserInfoRemarksMessage(String aid, String toPin, modify_roster.Body body) {
        // The remark change is sent as a modify_roster message with the caller's body.
        return new modify_roster(createMsgId(), aid, toPin, body);
    }

    /**
     * 状态改变
     */
    public static BaseMessage createStatus(String aid, String to, ArrayList<status.Body> to2) {
        // Every status entry in the list is published in one message.
        return new status(createMsgId(), aid, to, to2);
    }

    /**
     * 好友状态查看
     */
    public static BaseMessage createStatusSub(String aid, String to, ArrayList<status_sub.Body> to2) {
        // Subscribes to the status of every contact listed in to2.
        return new status_sub(createMsgId(), aid, to, to2);
    }

    /**
     * 有gid时创建群聊消息实体，否则创建单聊消息实体
     */
    public static TbChatMessages createTbChatMessage(String gid) {
        // A non-empty gid gives a TbGroupChatMessage with gid already set. A null or empty gid
        // gives a plain TbChatMessages, so the chat builders share one place for this choice.
        TbChatMessages model;
        if(!TextUtils.isEmpty(gid)) {
            model = new TbGroupChatMessage();
            model.gid = gid;
        } else {
            model = new TbChatMessages();
        }
        return model;
    }

    /**
     * 创建 Auth 消息,客户登录
     */
    public static BaseMessage createTcpUpAuthMsg(
            String aid
            , String token
            , String to
            , String pin
            , int presence
            , String cr
            , String netType
            , String vs
            , String svt
            , String login
            , String lang
            , boolean supportObservation) {
        // An empty or null target throws NullPointerException before any body is built.
        if (TextUtils.isEmpty(to)) {
            throw new NullPointerException();
        }
        auth.Body body = new auth.Body();
        // Without a caller token, the token is made from the pin by createToken. That can yield ""
        // for an empty pin or null when encryption fails.
        body.token = TextUtils.isEmpty(token) ? createToken(pin) : token;
        // The numeric presence is turned into its string form by CommonUtil.getEnStatus.
        body.presence = CommonUtil.getEnStatus(presence);
        body.cr = cr;
        body.netType = netType;
        body.clientVersion = vs;
        // The same device id fills both dvc here and did below.
        body.dvc = TelephoneUtils.getDeviceID();
        body.svt = svt;
        body.loginToken = login;
        body.did = TelephoneUtils.getDeviceID();

        // setStatus is only written when observation is supported; otherwise the Body default
        // stays.
        if (supportObservation) {
            body.setStatus = "1";
        }
        BaseMessage baseMessage = new auth(createMsgId(), aid, to, body);
        // The language goes on the message envelope, not in the body.
        baseMessage.lang = lang;
        return baseMessage;
    }

    /**
     * 跟踪事件
     */
    public static BaseMessage createTcpUpEvent(String aid, String to, String venderId, String paddid, TcpUpEvent.Body body) {
        // The event body and the vender and paddid values are forwarded into the event message.
        return new TcpUpEvent(createMsgId(), aid, to, venderId, paddid, body);
    }

    /**
     * 退出 Out 消息
     */
    public static BaseMessage createTcpUpOutMsg(String uid, String to, String app, String type) {
        // An empty or null uid throws NullPointerException.
        if (TextUtils.isEmpty(uid)) {
            throw new NullPointerException();
        }
        out.Body body = new out.Body();
        // The propagation field is only set for a non-empty type.
        if (!TextUtils.isEmpty(type)) {
            body.propagation = type;
        }
        return new out(createMsgId(), to, uid, body);
    }

    /**
     * 模板消息
     */
    public static BaseMessage createTemplateMsg(
            String fromPin
            , String id
            , String to
            , long time
            , String gid
            , String toPin
            , String toPinApp
            , String targetPin
            , String app
            , int sourceType
            , String extract
            , String extractMd5
            , String code
            , String nativeId
            , String source
            , String url
            , String venderId
            , Object data) {
        // Builds a template message row and returns it without storing it, unlike most chat
        // builders here.
        if (TextUtils.isEmpty(id)) {
            id = createMsgId();
        }

        TbChatMessages model = createTbChatMessage(gid);
        model.app = app;
        // The app_pin is formatted from the target pin and app by CommonUtil.
        model.app_pin = CommonUtil.formatAppPin(targetPin, app);
        model.template = new Template();
        model.template.setCode(code);
        model.template.setNativeId(nativeId);
        model.template.setSource(source);
        model.template.setUrl(url);
        model.from2 = fromPin;
        model.to2 = targetPin;
        // The initial state is picked from network availability at build time: 2 when a network is
        // available, otherwise 4.
        model.state = CommonUtil.isNetworkAvailable() ? 2 : 4;
        model.data = data;
        // The data object is kept twice: as the object itself and as its Gson JSON in _data.
        model._data = BaseGson.instance().gson().toJson(data);
        model.readStatus = 0;
        model.type = "template2";
        // The type and msg_type are fixed here and not computed by getMsgType, because
        // fillBaseColumn is not called.
        model.msg_type = 17;
        model.msgid = id;
        // Both datetime and the string timestamp come from the server-synced clock in
        // SyncTimeHelper.
        model.datetime = SyncTimeHelper.getInstance().currentDateSync();
        model.timestamp = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        // Vender information is only attached for store venders. A chatinfo object is created if
        // absent before fillAskType fills it.
        if (VenderUtils.isStoreVender(venderId)) {
            model.venderId = venderId;
            if (model.chatinfo == null) {
                model.chatinfo = new TbChatInfo();
            }
            model.chatinfo.venderId = venderId;
            TbChatInfo.fillAskType(model.chatinfo);
        }
        // The template message carries both extract and extractMd5 and is not passed to
        // saveMessage.
        chat_message_43 baseMessage = new chat_message_43(id, to, time, gid, toPin, toPinApp, targetPin, app, sourceType, model, extract, extractMd5);

        return baseMessage;
    }


    /**
     * @param pin 需要做登陆加密的字符串
     * @return 加密后的token
     */
    public static String createToken(String pin) {
        // An empty or null pin returns "" without trying to encrypt.
        if (TextUtils.isEmpty(pin)) {
            return "";
        }
        String token = null;
        try {
            // The AES key comes from the native helper. Any exception from it or from encryption
            // is logged, and the method then returns null.
            String key = JDNDKToolUtil.getKey();
            token = AESUtils.encrypt(pin, key);
        } catch (Exception e) {
            LogUtils.e(TAG, "creatToken wrong ------e----" + e.toString());
        }
        return token;
    }

    /**
     * 转接到分组
     */
    public static BaseMessage createTransferGroup(String appC, String aidApp, String to, String customer, String wappId
            , String cappId, String groupId, String venderId, String reason, String extract) {
        // The transfer body names the customer, both app ids, the target group, the vender, the
        // reason and the extra data.
        chat_transfer_group.Body body = new chat_transfer_group.Body();
        body.customer = customer;
        body.wappId = wappId;
        body.cappId = cappId;
        body.groupId = groupId;
        body.venderId = venderId;
        body.reason = reason;
        body.ext = extract;
        return new chat_transfer_group(createMsgId(), appC, aidApp, to, body);
    }

    /**
     * 转接用户
     */
    public static BaseMessage createTransferUser(String to, String toApp, String appID, String appId, String customer, String waiter, String reason, String venderId) {
        // The customer is handed to a specific waiter, and appId is sent as the customer's cappId.
        transfer_user.Body body = new transfer_user.Body();
        body.customer = customer;
        body.waiter = waiter;
        body.cappId = appId;
        body.reason = reason;
        body.venderId = venderId;
        return new transfer_user(createMsgId(), to, toApp, appID, body);
    }

    public static BaseMessage createUniverseSearch(String appId, String pin, String app, long timeOut, int pageSize, int type) {
        // Same layout as createSearchNew, but the caller chooses the page size; the start index is
        // 0 and the last argument is -1.
        return new search_universe(createMsgId(), appId, pin, app, timeOut, 0, pageSize, type, -1);
    }

    /**
     * 存储视频消息
     */
    public static BaseMessage createVideoMessageChat(
            String aid
            , String type, String id, String to, String toPin, String toPinApp
            , String venderId, String gid, String appId, String extract
            , long time, int sourceType, String url, int thumbWidth, int thumbHeight
            , String thumbnail, String localFilePath, long size, long duration, String format
            , String extractMd5, String chatinfoJson) {
        TbChatMessages model;

        // An empty id is replaced so the row and the message share one id.
        if (TextUtils.isEmpty(id)) {
            id = createMsgId();
        }
        model = createTbChatMessage(gid);
        // Only "video" fills media fields; any other type leaves them unset but still builds and
        // stores the message.
        switch (type) {
            case "video": {
                if (TextUtils.isEmpty(thumbnail)) {
                    model.url = url;
                    model.localFilePath = localFilePath;
                } else {
                    model.url = thumbnail;
                    model.ThumbnailPath = thumbnail;
                }
                model.url = url;
                model.ThumbnailPath = thumbnail;
                model.localFilePath = localFilePath;
                // The thumbnail size is stored as ints, unlike the string width and height of
                // image rows.
                model.thumbWidth = thumbWidth;
                model.thumbHeight = thumbHeight;
                model.duration = duration;
                model.size = size;
                model.format = format;
                break;
            }
        }
        // The caller's type is stored, so the row is typed by what was passed in.
        model.fillBaseColumn(aid, id, toPin, toPinApp, venderId, appId, type, sourceType
                , extract, extractMd5, chatinfoJson);
        model.msg_type = CommonUtil.getMsgType(aid, model);

        BaseMessage baseMessage = new chat_message(aid, TextUtils.isEmpty(id) ? createMsgId() : id
                , to, time, gid, toPin, toPinApp, venderId, appId, sourceType, model, extract);
        // Stored through saveMessage, which routes by group or single chat.
        saveMessage(aid, baseMessage);
        return baseMessage;
    }

    /**
     * Builds a coworker video message. The media fields are filled under "video", while
     * fillBaseColumn below always receives "image" as the row type.
     */
    public static BaseMessage createVideoWorkmateMessageChat(
            String aid, String type, String id, String to, String toPin, String toPinApp
            , String venderId, String gid, String appId, String extract
            , long time, int sourceType, String url, int thumbWidth, int thumbHeight
            , String thumbnail, String localFilePath, long size, long duration, String format
            , String extractMd5, String chatinfoJson) {
        TbChatMessages model;

        if (TextUtils.isEmpty(id)) {
            id = createMsgId();
        }
        model = createTbChatMessage(gid);
        switch (type) {
            case "video": {
                // The thumbnail value goes into all three thumbnail fields, thumbnail,
                // thumbnail_url and ThumbnailPath.
                model.url = url;
                model.localFilePath = localFilePath;
                model.thumbnail = thumbnail;
                model.thumbnail_url = thumbnail;
                model.ThumbnailPath = thumbnail;
                model.thumbWidth = thumbWidth;
                model.thumbHeight = thumbHeight;
                model.size = size;
                model.format = format;
                model.duration = duration;
                break;
            }
        }
        model.fillBaseColumn(aid, id, toPin, toPinApp, venderId, appId, "image"
                , sourceType, extract, extractMd5, chatinfoJson);
        model.msg_type = CommonUtil.getMsgType(aid, model);

        // The message type is staff_message. It takes neither aid nor toPinApp, which only reach
        // the row through fillBaseColumn.
        BaseMessage baseMessage = new staff_message(TextUtils.isEmpty(id) ? createMsgId() : id
                , to, time, gid, toPin, venderId, appId, sourceType, model, extract);
        // Stored through saveMessage, so a gid routes it to the group store.
        saveMessage(aid, baseMessage);
        return baseMessage;
    }

    /**
     * WaiterStatusSwitch
     */
    public static BaseMessage createWaiterStatusSwitch(String appID, String id, int status) {
        // The switch body only carries the new numeric status; id and appID address it.
        waiter_status_switch.Body body = new waiter_status_switch.Body();
        body.status = status;
        BaseMessage baseMessage = new waiter_status_switch(createMsgId(), appID, id, body);
        return baseMessage;
    }

    /**
     * 客服内部聊天图片消息
     */
    public static BaseMessage createWorkmateChatImageUrl(
            String aid
            , String id, String to, String toPin, String toPinApp, String venderId, String gid
            , String appId, String extract, String extractMd5, long time, int sourceType
            , String content, String url, String width, String height
            , String thumbnail, String localFilePath, String md5, String chatinfoJson
    ) {
        TbChatMessages model;
        if (TextUtils.isEmpty(id)) {
            id = createMsgId();
        }
        // createTbChatMessage picks the group or single row from gid.
        model = createTbChatMessage(gid);
        if (TextUtils.isEmpty(thumbnail)) {
            model.url = url;
            model.localFilePath = localFilePath;
        } else {
            model.url = thumbnail;
            model.ThumbnailPath = thumbnail;
        }
        model.url = url;
        model.ThumbnailPath = thumbnail;
        model.localFilePath = localFilePath;
        model.width = width;
        model.height = height;

        // The row type is always "image" for this builder.
        model.fillBaseColumn(aid, id, toPin, toPinApp, venderId, appId
                , "image", sourceType
                , extract, extractMd5, chatinfoJson);

        // md5 is set after msg_type and before the thumbnail URL is formatted, in the same order
        // as createMessageChatImageUrl.
        model.msg_type = CommonUtil.getMsgType(aid, model);
        model.md5 = md5;

        CommonUtil.formatDownloadThumbnailUrl(model);

        // The coworker image is wrapped in chat_message_43, which takes no aid; extractMd5 is
        // passed to it directly.
        chat_message_43 msg = new chat_message_43(TextUtils.isEmpty(id) ? createMsgId() : id
                , to, time, gid, toPin, toPinApp, venderId, appId, sourceType, model, extract, extractMd5);
        // Saved through saveMessage routing, so a group message goes to the group store.
        saveMessage(aid, msg);
        return msg;
    }

    /**
     * 客服内部聊天消息实体
     */
    public static BaseMessage createWorkmateMessageChat(String aid, String type, String id, String to, String toPin
            , String toPinApp, String venderId, String gid, String appId, String extract, String extractMd5
            , long time, int sourceType, String content, String url, String width, String height
            , String thumbnail, String localFilePath, String fileType, String md5, long size
            , String name, String desc, long duration, String format, String location
            , String address, String lon, String lat, String chatinfoJson) {
        // Coworker message builder that stores through saveMessage. The row kind follows gid,
        // unlike the sticker overload below.
        TbChatMessages model;

        if (TextUtils.isEmpty(id)) {
            id = createMsgId();
        }
        // The row kind is chosen from gid before the type switch fills it.
        model = createTbChatMessage(gid);
        switch (type) {
            case "text":
                // A text message only keeps content; no mt is set on this path.
                model.content = content;
                break;
            case "image":
                // An image fills url and local path and copies the thumbnail into all three
                // thumbnail fields.
                model.url = url;
                model.localFilePath = localFilePath;
                model.thumbnail = thumbnail;
                model.thumbnail_url = thumbnail;
                model.ThumbnailPath = thumbnail;
                model.width = width;
                model.height = height;
                break;
            case "video":
                // A video stores width and height as strings plus size, format and duration;
                // ThumbnailPath is not set here.
                model.url = url;
                model.localFilePath = localFilePath;
                model.thumbnail = thumbnail;
                model.thumbnail_url = thumbnail;
                model.width = width;
                model.height = height;
                model.size = size;
                model.format = format;
                model.duration = duration;
                break;
            case "voice":
                model.url = url;
                model.duration = duration;
                model.format = format;
                break;
            case "file":
                model.url = url;
                model.fileType = fileType;
                model.md5 = md5;
                model.size = size;
                model.name = name;
                model.desc = desc;
                break;
        }
        model.fillBaseColumn(aid, id, toPin, toPinApp, venderId, appId, type, sourceType
                , extract, extractMd5, chatinfoJson);
        model.msg_type = CommonUtil.getMsgType(aid, model);

        chat_message_43 msg = new chat_message_43(TextUtils.isEmpty(id) ? createMsgId() : id
                , to, time, gid, toPin, toPinApp, venderId, appId, sourceType
                , model, extract, extractMd5);
        // saveMessage routes the row to the group or single-chat store based on the message.
        saveMessage(aid, msg);
        return msg;
    }

    /**
     * 客服内部聊天消息实体，支持表情贴纸，只存单聊库
     */
    public static BaseMessage createWorkmateMessageChat(String aid, String type, String id, String to, String toPin
            , String toPinApp, String venderId, String gid, String appId, String extract, String extractMd5
            , long time, int sourceType, String content, String url, String width, String height
            , String thumbnail, String localFilePath, String fileType, String md5, long size
            , String name, String desc, long duration, String format, String location
            , String address, String lon, String lat, Sticker sticker, String chatinfoJson) {
        // This overload always builds a plain TbChatMessages, even when gid is non-empty.
        TbChatMessages model = new TbChatMessages();
        if (TextUtils.isEmpty(id)) {
            id = createMsgId();
        }
        // Same per-type filling as the overload above, plus a sticker for images.
        switch (type) {
            case "text":
                model.content = content;
                break;
            case "image":
                model.url = url;
                model.localFilePath = localFilePath;
                model.thumbnail = thumbnail;
                model.thumbnail_url = thumbnail;
                model.ThumbnailPath = thumbnail;
                model.width = width;
                model.height = height;
                model.sticker = sticker;
                break;
            case "video":
                model.url = url;
                model.localFilePath = localFilePath;
                model.thumbnail = thumbnail;
                model.thumbnail_url = thumbnail;
                model.width = width;
                model.height = height;
                model.size = size;
                model.format = format;
                model.duration = duration;
                break;
            case "voice":
                model.url = url;
                model.duration = duration;
                model.format = format;
                break;
            case "file":
                model.url = url;
                model.fileType = fileType;
                model.md5 = md5;
                model.size = size;
                model.name = name;
                model.desc = desc;
                break;
        }
        model.fillBaseColumn(aid, id, toPin, toPinApp, venderId, appId, type, sourceType
                , extract, extractMd5, chatinfoJson);
        model.msg_type = CommonUtil.getMsgType(aid, model);

        chat_message_43 msg = new chat_message_43(TextUtils.isEmpty(id) ? createMsgId() : id
                , to, time, gid, toPin, toPinApp, venderId, appId, sourceType
                , model, extract, extractMd5);
        // Stored directly through ChatDbHelper and not through saveMessage, so it always goes to
        // the single-chat store.
        ChatDbHelper.saveChatMessage(aid, msg);
        return msg;
    }

    /**
     * 创建get Customer Starred Flag 消息,获取客户优先级标记
     */
    public static BaseMessage create_get_customer_starred_flag(String aid, String from, ArrayList<get_customer_starred_flag.Body> to) {
        // Reads the starred flag of every customer listed in to.
        return new get_customer_starred_flag(createMsgId(), aid, from, to);
    }

    /**
     * 创建set Customer Starred Flag 消息
     */
    public static BaseMessage create_set_customer_starred_flag(String uid, String from, set_customer_starred_flag.Body to) {
        // Sets the starred flag described by the body for uid.
        return new set_customer_starred_flag(createMsgId(), uid, from, to);
    }

    /**
     * Reads a field by name through reflection. getDeclaredField only looks at the runtime class
     * itself, so a field declared on a superclass is not found. In that case, and when access is
     * denied, the error is logged and null is returned.
     */
    private static Object getFieldValue(Object obj, String fieldName) {
        try {
            Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(obj);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Rebuilds a typed message from a protobuf packet. The header-only message is turned into a
     * Gson JSON object, the packet body is attached under "body", and Gson parses the result into
     * clazz. For example, header {"id":"a"} and body {"k":1} become {"id":"a","body":{"k":1}}.
     */
    private static BaseMessage parseBodyByJson(BaseMessage message, PacketProto.Packet packet, Class<? extends BaseMessage> clazz) {
        String bodyStr;
        try {
            // The body bytes are decoded as UTF-8, matching toProtobuf, which encodes them that
            // way.
            String body = packet.getBody().toStringUtf8();
            if (!TextUtils.isEmpty(body)) {
                String json = BaseGson.instance().gson().toJson(message);
                JSONObject json_obj = new JSONObject(json);
                // An object body goes in as a JSONObject and an array body as a JSONArray. Any
                // other body leaves json_obj without it, yet it is still parsed into clazz.
                if (body.startsWith("{")) {
                    JSONObject bodyJson = new JSONObject(body);
                    json_obj.put("body", bodyJson);
                } else if (body.startsWith("[")) {
                    JSONArray bodyJsons = new JSONArray(body);
                    json_obj.put("body", bodyJsons);
                }
                bodyStr = json_obj.toString();
                message = BaseGson.instance().gson().fromJson(bodyStr, clazz);
            }
        } catch (Exception e) {
            // On any parse failure the error is logged with the message id, and the header-only
            // message is returned.
            LogUtils.e("【protobuf】toSocketMessage异常 msgID："+message.id);
        }
        return message;
    }

    private static BaseMessage parseBodyByProtobuf(BaseMessage baseMessage) {
        return baseMessage;
    }

    /**
     * 删除标签
     *
     * @param waiterPin 客服的pin
     * @param labelId   标签id
     * @return baseMessage
     */
    public static BaseMessage removeRosterLabel(String waiterPin, String labelId) {
        // Deletes one label. The envelope aid is looked up from waiterPin and the body carries
        // only the label id.
        remove_roster_label.Body body = new remove_roster_label.Body();
        body.labelId = labelId;
        return new remove_roster_label(createMsgId(), WaiterManager.getInstance().getAidByPin(waiterPin), waiterPin, body);
    }

    /**
     * Group messages, as judged by MessageUtil.isGroupMessage, go to GroupMessageDbService;
     * everything else goes to ChatDbHelper. Both receive the same appID.
     */
    private static void saveMessage(String appID, BaseMessage baseMessage) {
        if (MessageUtil.isGroupMessage(baseMessage)) {
            GroupMessageDbService.saveChatMessage(appID, baseMessage);
        } else {
            ChatDbHelper.saveChatMessage(appID, baseMessage);
        }
    }

    private static void setupTemplateBody(TbChatMessages model) {
        // The message, title and welcome texts are read from the application's string resources,
        // so they follow the device locale.
        TplData.TplDataBean bodyData = new TplData.TplDataBean();
        bodyData.setMessage(DDApp.getApplication().getString(2131821985));
        bodyData.setTitle(DDApp.getApplication().getString(2131821986));
        bodyData.setWelcome(DDApp.getApplication().getString(2131821987));

        // The template code is a fixed value, and the other two template fields are empty strings.
        model.data = new TplData(bodyData);
        model.template = new Template("", "40100080", "");
    }

    /**
     * Returns null for a null argument and throws ClassCastException for an object that is not a
     * BaseMessage. The from pin is lower-cased only when non-empty, the to pin whenever it is
     * non-null, and both are changed on the caller's object.
     */
    public static String toJson(Object obj) {
        String json = null;
        if (null != obj) {
            BaseMessage baseMessage = (BaseMessage) obj;
            if (null != baseMessage.from && !TextUtils.isEmpty(baseMessage.from.pin)) {
                baseMessage.from.pin = baseMessage.from.pin.toLowerCase();
            }
            if (null != baseMessage.to && null != baseMessage.to.pin) {
                baseMessage.to.pin = baseMessage.to.pin.toLowerCase();
            }

            json = baseMessage.toJson();
        }
        return json;
    }

    /**
     * Pins are lower-cased in place, as in toJson. The header comes from the message's own
     * protobuf builder, and the body is attached separately.
     */
    public static PacketProto.Packet toProtobuf(Object obj) {
        if (obj instanceof BaseMessage) {
            BaseMessage baseMessage = (BaseMessage) obj;

            if (null != baseMessage.from && !TextUtils.isEmpty(baseMessage.from.pin)) {
                baseMessage.from.pin = baseMessage.from.pin.toLowerCase();
            }
            if (null != baseMessage.to && null != baseMessage.to.pin) {
                baseMessage.to.pin = baseMessage.to.pin.toLowerCase();
            }

            PacketProto.Packet.Builder builder = baseMessage.toProtobufBuilder();
            // 处理body
            Object bodyObj = getFieldValue(obj, "body");
            if (bodyObj != null) {
                // The body is turned into Gson JSON and stored as UTF-8 bytes, which
                // parseBodyByJson decodes on the receiving side.
                String bodyJson = BaseGson.instance().gson().toJson(bodyObj);
                builder.setBody(ByteString.copyFrom(bodyJson.getBytes(StandardCharsets.UTF_8)));
            }
            // body 以 JSON 方式序列化
            builder.setBodySeType("0");
            // Builds the packet with the header fields, the JSON body if present and the
            // serialization marker "0".
            return builder.build();
        }
        // Anything that is not a BaseMessage, including null, gives null.
        return null;
    }

    /**
     * JSON 协议转消息
     *
     * @param protocol JSON 协议
     * @return 消息，类型未注册时为 null
     */
    public static BaseMessage toSocketMessage(String protocol) {
        // Null or empty input and types missing from protocolTypeClasses all return null.
        BaseMessage baseMessage = null;
        if (!TextUtils.isEmpty(protocol)) {
            // A first lightweight parse only finds the type, which then selects the concrete
            // class.
            BaseMessage typeFinder = new BaseMessage().parseTypeFinder(protocol);
            Class<? extends BaseMessage> clazz = MessageType.protocolTypeClasses.get(typeFinder.type);
            if (clazz != null) {
                try {
                    // The full text is parsed again into the registered class, and the pins are
                    // then lower-cased to match the outgoing side.
                    baseMessage = BaseGson.instance().gson().fromJson(protocol, clazz);
                    if (null != baseMessage.from && !TextUtils.isEmpty(baseMessage.from.pin)) {
                        baseMessage.from.pin = baseMessage.from.pin.toLowerCase();
                    }
                    if (null != baseMessage.to && !TextUtils.isEmpty(baseMessage.to.pin)) {
                        baseMessage.to.pin = baseMessage.to.pin.toLowerCase();
                    }
                } catch (Exception e) {
                    LogUtils.e("JSON解析异常，e：" + e.getMessage());
                    LogUtils.e("JSON解析异常，jsonStr：" + protocol);
                    // If Gson throws before a message exists, the type-only message is returned,
                    // so callers still get the type. A failure after parsing keeps the parsed
                    // message.
                    if (baseMessage == null) {
                        baseMessage = typeFinder;
                    }
                }
            }
        }
        return baseMessage;
    }

    /**
     * protobuf 包转消息
     *
     * @param packet protobuf 包
     * @return 消息
     */
    public static BaseMessage toSocketMessage(PacketProto.Packet packet) {
        // A null packet returns null at once; any other packet yields at least the header-only
        // message.
        if (packet == null){
            return null;
        }
        // The header fields come from the packet first, so the message keeps them even when the
        // type is unknown or has no body.
        BaseMessage baseMessage = new BaseMessage().fillPacketProtobuf(packet);
        // 处理body
        if (packet.hasType() && !TextUtils.isEmpty(packet.getType())) {
            Class<? extends BaseMessage> clazz = MessageType.protocolTypeClasses.get(packet.getType());
            if (clazz != null) {
                if (packet.hasBody() && packet.getBody() != null) {
                    // A missing serialization marker counts as "0", which means JSON. Only "1"
                    // takes the protobuf path.
                    String bodySeType = packet.hasBodySeType() ? packet.getBodySeType() : "0";
                    if(TextUtils.equals(bodySeType, "1")) {
                        baseMessage = parseBodyByProtobuf(baseMessage);
                    } else {
                        baseMessage = parseBodyByJson(baseMessage, packet, clazz);
                    }
                }
            }
        }

        // Lower-casing here runs for every non-null result, so parsed and header-only messages
        // both end up with lower-case pins.
        if (null != baseMessage.from && !TextUtils.isEmpty(baseMessage.from.pin)) {
            baseMessage.from.pin = baseMessage.from.pin.toLowerCase();
        }
        if (null != baseMessage.to && !TextUtils.isEmpty(baseMessage.to.pin)) {
            baseMessage.to.pin = baseMessage.to.pin.toLowerCase();
        }
        return baseMessage;
    }
}
