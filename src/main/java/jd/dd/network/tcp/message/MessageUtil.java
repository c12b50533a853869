/*
 * Static helpers for the message layer. They convert socket packets (JSON strings or protobuf) to
 * and from local message objects, fill sender and receiver uid bodies, and decrypt and parse group
 * user data. They also turn group session logs into local group messages. Saving group chat lists
 * and messages is posted to ContentDatabaseManager under the user's pin, and each message gets its
 * read state from setMessageReadState before it is stored. Most parse and convert helpers catch
 * their own exceptions and return null, an empty string or a partial list instead of throwing.
 */
package jd.dd.network.tcp.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.contentproviders.data.runnable.ChatListGroupRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.entities.GroupSessionLogInfo;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.Template;
import jd.dd.network.tcp.protocol.down.group_member;
import jd.dd.utils.DateUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.utils.security.AESUtils;
import jd.dd.utils.security.EncodeUtil;
import jd.dd.v3.proto.PacketProto;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.LogUtils;

public class MessageUtil {
    private final static String LOGTAG = "MessageUtil";

    /**
     * 将socket流数据包解析为本地对象 【parse】
     */
    public static BaseMessage castToLocalObject(String socketMsg) {
        try {
            // Any parse exception is logged and turned into null, so callers must handle null for
            // malformed packets.
            return MessageFactory.toSocketMessage(socketMsg);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, "castToLocalObject()包解析异常 " + e);
        }
        return null;
    }

    /**
     * 将本地对象转为socket流包数据
     */
    public static ByteString castToSocketProtobuf(Object object) {
        try {
            AbstractMessageLite lite = MessageFactory.toProtobuf(object);
            // Null comes back both when the factory yields no protobuf form for the object and
            // when conversion throws.
            if(lite == null) {
                return null;
            }
            return lite.toByteString();
        } catch (Exception e) {
            LogUtils.e(LOGTAG, "castToSocketProtobuf() 异常 " + e);
        }
        return null;
    }

    /**
     * 将本地对象转为socket流包数据
     */
    public static String castToSocketStream(Object object) {
        // Unlike the other converters this one has no catch, so exceptions from the factory reach
        // the caller.
        return MessageFactory.toJson(object);
    }

    /**
     * 解密
     */
    public static String decryptGroupUserInfo(String orign) {
        // Null or empty input yields an empty string without an attempt to decrypt; a failed
        // decryption also yields an empty string.
        if (TextUtils.isEmpty(orign)) {
            return "";
        }
        String result = "";
        try {
            result = EncodeUtil.rsaDecrypt(orign, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("decryptGroupInfo====error=" + e.getMessage());
        }
        return result;
    }

    public static BaseMessage.Uid fillFromBody(String pin, String app) {
        BaseMessage.Uid uid = new BaseMessage.Uid();
        // With an empty pin the Uid comes back with no fields set. Otherwise it is marked as an
        // android client with this device's id and the customerGroupMsg art value.
        if (!TextUtils.isEmpty(pin)) {
            uid.pin = pin;
            uid.app = app;
            uid.clientType = "android";
            uid.dvc = TelephoneUtils.getDeviceID();
            uid.art = "customerGroupMsg";
        }
        return uid;
    }

    public static BaseMessage.Uid fillToBody(String pin, String app) {
        BaseMessage.Uid uid = new BaseMessage.Uid();
        // Fields are copied when at least one of pin and app is non-empty, so the other may still
        // be empty or null.
        if (!TextUtils.isEmpty(pin) || !TextUtils.isEmpty(app)) {
            uid.pin = pin;
            uid.app = app;
        }
        return uid;
    }

    /**
     * @param pin  筛选的pin，为空时返回null
     */
    public static group_member filterPinFromGroupMembersList(List<group_member> users,String pin){
        if (users==null||users.isEmpty())return null;
        if (TextUtils.isEmpty(pin)) {
            return null;
        }
        // Returns the first member whose user pin equals the given pin exactly, case included;
        // members without a user are passed over, and no match gives null.
        for (group_member inner:users){
            if (inner.user!=null && pin.equals(inner.user.pin)){
                return inner;
            }
        }
        return null;
    }

    public static boolean isGroupMessage(TbChatMessages msg) {
        return (msg != null && msg instanceof TbGroupChatMessage);
    }

    public static boolean isGroupSwitchOpen(String qunId) {
        int groupSwitch = SwitchCenter.getInstance().getGroupSwitch(DDApp.getApplication(), qunId);
        // Any positive switch value means on; zero or a negative value means off.
        return groupSwitch > 0;
    }

    public static void processGroupChatList(final String myPin, final List<GroupChatListPojo> list) {
        // The work is posted under myPin, so it runs through the database manager rather than on
        // the caller's thread.
        ContentDatabaseManager.getInstance().post(myPin,
                new ChatListGroupRunnable(
                        DDApp.getApplication(),
                        myPin,
                        list));
    }

    public static void processGroupChatMessage(final String myPin, final List<GroupChatListPojo> list) {
        ContentDatabaseManager.getInstance().post(myPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable() {
                    @Override
                    public Object doInBackground() throws Exception {
                        TbGroupChatMessage pojo;
                        for (GroupChatListPojo one : list) {
                            if(one == null) {
                                continue;
                            }
                            // Each pojo's message is turned into a group session-log row for myPin
                            // and cast to TbGroupChatMessage; null entries are skipped.
                            pojo = (TbGroupChatMessage) one.message.fillSessionLogGroupColumn(myPin);
                            pojo.msgSource = "unknown";
                            // Read state is worked out before saving, so the stored row carries
                            // it.
                            setMessageReadState(pojo);
                            GroupMessageDbService.saveChatMessage(myPin, pojo);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Object result) {
                    }
                });
    }

    /**
     * 将消息的data和template转为json字段
     */
    public static void processTemplateMessage(TbChatMessages msg) {
        LogUtils.threadCheck(LOGTAG, "processTemplateMessage");

        if (msg == null) {
            return;
        }

        Object data = msg.data;
        if (data != null) {
            // data and template are stored as JSON strings in _data and _template; a null source
            // leaves its string field, and for the template nativeId, unchanged.
            msg._data = new Gson().toJson(data);
        }

        Template template = msg.template;
        if (template != null) {
            msg._template = new Gson().toJson(template);
            msg.nativeId = template.getNativeId();
        }
    }

    public static void processVenderId(final TbChatMessages msg) {
        if (msg == null) {
            return;
        }
        TbChatInfo chatInfo = msg.chatinfo;
        // The chat info's vender id is used only when the message has none and chat info exists.
        if (TextUtils.isEmpty(msg.venderId) && chatInfo != null) {
            msg.venderId = msg.chatinfo.venderId;
        }
        if (TextUtils.isEmpty(msg.venderId)) {
            // none until the waiter's info gives its mall id: kept as NULL, which the unread
            // count and the read marks match with the vender known later
            String venderId = VenderUtils.getVenderId(msg.mypin);
            msg.venderId = TextUtils.isEmpty(venderId) ? null : venderId;
        }
        // askType is filled from the chat info in the same way, only when it is empty.
        if (TextUtils.isEmpty(msg.askType) && chatInfo != null) {
            msg.askType = msg.chatinfo.askType;
        }
    }

    /**
     * 获取消息的已读未读状态
     */
    public static void setMessageReadState(TbChatMessages msg) {
        // The original state is saved because the first rule below rewrites it. That rule gives
        // read (0) for my own message (sender compared case-insensitively) unless the state is 8,
        // read for a message to me with readFlag 1, and unread (1) otherwise. from2 must be
        // non-null, as it is dereferenced here. Example: a state-8 message of my own with readFlag
        // 0 becomes 1 and is not reset by the exact-match self check.
        boolean stateEight = msg.state == 8;
        // 如果消息from2与mypin相同，则为自己发的消息，默认已读, 除非state为8
        if (msg.from2.equalsIgnoreCase(msg.mypin) && msg.state != 8) {
            msg.state = 0;
            // 如果消息to2与mypin相同，且readFlag=1，默认已读
        } else if (msg.to2 != null && msg.to2.equalsIgnoreCase(msg.mypin) && msg.readFlag == 1) {
            msg.state = 0;
            // 其他默认为未读
        } else {
            msg.state = 1;
        }
        // 若此消息是自己发送的，则消息已读
        if (msg.from2.equals(msg.mypin) && !stateEight) {
            // An exact-case match on the sender marks the message read and ends the method, unless
            // it started with state 8.
            msg.state = 0;
            return;
        }

        // 系统消息记录已读状态
        if (TextUtils.equals(msg.type, "sys")
                && TextUtils.equals(msg.flag, "1")) {
            // System messages with flag "1" are recorded as read.
            msg.state = 0;
            return;
        }

        AppConfig.ChattingUser chattingUser = AppConfig.getInst().getChattingUser();
        // A message in the open conversation is read. In a single chat the sender must match the
        // chatting pin, in a group chat the group id must; in both the receiver must match that
        // chat's waiter pin.
        if (chattingUser != null && !TextUtils.isEmpty(chattingUser.chattingPin)) {
            if (!chattingUser.isGroup) {
                if (LogicUtils.comparePins(chattingUser.chattingPin, msg.from2)
                        && LogicUtils.comparePins(chattingUser.waiterPin, msg.to2)) {
                    msg.state = 0;
                }
            } else {
                if (LogicUtils.comparePins(chattingUser.chattingPin, msg.gid)
                        && LogicUtils.comparePins(chattingUser.waiterPin, msg.to2)) {
                    msg.state = 0;
                }
            }
        }
    }

    public static boolean isGroupMessage(BaseMessage message) {
        // Group membership is decided only by a non-empty gid.
        return (message != null && !TextUtils.isEmpty(message.gid));
    }

    /**
     * 解析protobuf转本地对象
     */
    public static BaseMessage castToLocalObject(PacketProto.Packet packet) {
        try {
            return MessageFactory.toSocketMessage(packet);
        } catch (Exception e) {
            LogUtils.e(LOGTAG, "【protobuf】castToLocalObject()包解析异常 " + e);
        }
        return null;
    }

    public static boolean isEEGroupSwitchOpen(String qunId) {
        // Always false, whatever group id is passed.
        return false;
    }

    public static String transitAuthorization(String userName, String appKey) {
        String userJson;
        JsonObject jb = new JsonObject();
        jb.addProperty("pin", userName);   //当前登录用户Pin
        jb.addProperty("app", appKey);          //当前登录用户Pin对应app
        jb.addProperty("version", TelephoneUtils.getVersionCodeName(DDApp.getApplication()));
        jb.addProperty("clientType", "android");
        // Expiration is the current time plus 1,000,000 ms, about 16.7 minutes.
        jb.addProperty("expiration", System.currentTimeMillis() + 1000000L); //定义过期时间
        WaiterManager waiterManager = WaiterManager.getInstance();
        String aid = waiterManager.getAidByPin(userName);
        jb.addProperty("aid", aid);
        userJson = jb.toString();
        try {
            // The whole JSON is AES-encrypted; on failure the result is an empty string rather
            // than the plain JSON.
            userJson = AESUtils.encrypt(userJson, "YOUR_AES_KEY");
        } catch (Exception e) {
            userJson = "";
            e.printStackTrace();
        }
        return userJson;
    }

    /**
     * 将用户in user info 转为 用户信息
     */
    public static List<TbGroupUserInfo> transitToGroupUserInfo(String originJson) {
        List<TbGroupUserInfo> groupUserList = new ArrayList<>();
        // Empty input, or a parse failure, leaves the empty list in place; otherwise the result is
        // what Gson builds from the JSON array.
        if (TextUtils.isEmpty(originJson)) {
            return groupUserList;
        }
        try {
            Gson gson = new Gson();
            Type groupUserListType = new TypeToken<List<TbGroupUserInfo>>() {}.getType();
            groupUserList = gson.fromJson(originJson, groupUserListType);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("transitToGroupUser====error=" + e.getMessage());
        }
        return groupUserList;
    }

    /**
     * 将SessionGroup转为本地model
     */
    public static List<GroupChatListPojo> transitToGroupChatMessage(String myPin, List<GroupSessionLogInfo> originJson) {
        List<GroupChatListPojo> groupUserList = new ArrayList<>();
        // Null or empty input gives an empty list.
        if (originJson == null || originJson.size() == 0) {
            return groupUserList;
        }
        try {
            GroupSessionLogInfo.LastMsgInfo eachInfo ;
            GroupSessionLogInfo.BodyInfo bodyInfo;//历史消息的bodyInfo
            TbGroupChatMessage msg;
            GroupChatListPojo groupListPojo;
            Gson gson = new Gson();
            for (GroupSessionLogInfo each : originJson) {
                groupListPojo = new GroupChatListPojo();
                msg = new TbGroupChatMessage();
                eachInfo = gson.fromJson(each.lastMsg, GroupSessionLogInfo.LastMsgInfo.class);
                // Entries whose lastMsg does not parse, that have no body or that are revokes are
                // skipped. Any exception stops the loop, but the items already built are still returned.
                if (eachInfo == null || eachInfo.body == null || TextUtils.equals("revoke_message", eachInfo.type)) {// 撤回的消息跳过去，不做处理
                    continue;
                }
                // The numeric group id and the timestamp are stored as strings, while datetime is
                // formatted by DateUtils from its long value.
                msg.gid = String.valueOf(each.gid);
                msg.msgid = eachInfo.id;
                msg.mypin = myPin;
                bodyInfo = eachInfo.body;
                msg.type = bodyInfo.type;
                msg.content = bodyInfo.content;
                msg.timestamp = String.valueOf(eachInfo.timestamp);
                msg.datetime = DateUtils.convertLong2FullDate(eachInfo.datetime);
                msg.mid = eachInfo.mid;
                msg.lang = eachInfo.lang;
                msg.from = eachInfo.from;
                msg.to = eachInfo.to;
                bodyInfo = eachInfo.body;
                msg.url = bodyInfo.url;
                msg.thumbnail = bodyInfo.thumbnail;
                msg.thumbnail_url = bodyInfo.thumbnail_url;
                msg.thumbWidth = bodyInfo.thumbWidth;
                msg.thumbHeight = bodyInfo.thumbHeight;
                msg.size = bodyInfo.size;
                msg.name = bodyInfo.name;
                msg.fileType = bodyInfo.fileType;
                // Each kept entry wraps its message in a new pojo, so the result can be shorter
                // than the input but never longer.
                groupListPojo.message = msg;
                groupUserList.add(groupListPojo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("transitToGroupChatMessage====error=" + e.getMessage());
        }
        return groupUserList;
    }
}
