/*
 * Turns login, logout and outbound protocol requests into android.os.Message objects posted to
 * WorkBenchCenter's handler, so the network work happens wherever that handler processes them.
 * Request packets are built by MessageFactory (the group ban packet is constructed directly),
 * mostly keyed by the account's aid looked up through WaiterManager, and are then passed to
 * sendPacket, which posts them with what = 32. Login variants post a UserInfo with what = 8, and
 * logout variants post what = 4. One lazily created instance holds the Application, the blacklist
 * page counter and access to per-account MMKV stores. clear() drops that instance so the next
 * getInstance() builds a fresh one from DDApp's Application.
 */
package jd.dd.waiter;

import android.app.Application;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.MtaStore;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.group_ban;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.up.TcpUpEvent;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_translate;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.get_group_chat_list;
import jd.dd.network.tcp.protocol.up.get_multiple_status;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.modify_roster;
import jd.dd.network.tcp.protocol.up.set_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.set_sys_setting;
import jd.dd.network.tcp.protocol.up.set_user_info;
import jd.dd.network.tcp.protocol.up.status;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.network.tcp.protocol.up.tcp_up_get_enterprise_card;
import jd.dd.network.tcp.protocol.up.up_group_in;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;

import storage.MMKVManager;

/**
 * DD启动服务管理类
 */
public final class ServiceManager {

    /**
     * Log tag used by the search, card and waiter-info error and debug logs below.
     */
    private static final String TAG = ServiceManager.class.getSimpleName();

    /**
     * Page index that sendGetBlacklist resets to when the caller asks for the first page.
     */
    public static final int BLACKLIST_DEFAULT_PAGEINDEX = 1;
    /**
     * Fixed page size sent with every blacklist request.
     */
    public static final int BLACKLIST_PAGESIZE = 50;
    public static final String MSG_KEY_MY_PIN = "my_pin";
    /**
     * MMKV key, inside the per-account store from mmkv(uid), holding the group chat label version
     * sent by sendGetChatGroupLabels.
     */
    public static final String MMKV_GROUP_CHAT_LABELS_VER = "mmkv_group_chat_labels_ver";
    public static boolean HAS_LOAD = false;

    /**
     * Volatile so a thread reading it outside the synchronized factories sees a fully constructed
     * instance; it is written by the constructor, create() and clear().
     */
    private static volatile ServiceManager instance;
    /**
     * Current blacklist page. It is shared by all accounts because it lives on the singleton, and
     * it starts at 0 on a new instance until sendGetBlacklist sets it.
     */
    public int blacklistPageIndex;
    /**
     * Application used for the allow-login preference and for starting services; it is null only
     * if create() was given null.
     */
    private Application context;

    /**
     * Private so instances come only from create(). Assigning instance here as well makes the
     * field non-null as soon as construction finishes.
     */
    private ServiceManager(Application app) {
        this.context = app;
        instance = this;
    }

    /**
     * Resolves a pin to its aid through WaiterManager. Most request builders below take this value
     * as the first or second argument.
     */
    private String aid(String Pin) {
        return WaiterManager.getInstance().getAidByPin(Pin);
    }

    /**
     * Returns a separate MMKV store per account, named by appending "_ServiceManager" to the uid.
     * For example, uid "u1" opens "u1_ServiceManager".
     */
    public MMKV mmkv(String uid) {
        return MMKVManager.getInstance().getMMKV(uid + "_ServiceManager");
    }

    /**
     * Not synchronized. After this runs, the next getInstance() creates a new object, which also
     * loses blacklistPageIndex.
     */
    public static void clear() {
        instance = null;
    }

    /**
     * Synchronized on the class together with getInstance, so two threads cannot both see null and
     * build two instances. The first Application passed in wins, and later calls ignore their
     * argument.
     */
    public synchronized static ServiceManager create(Application app) {
        if (instance == null) {
            instance = new ServiceManager(app);
        }
        return instance;
    }

    /**
     * Falls back to DDApp's Application when nothing was created yet or clear() ran. Callers
     * therefore never receive null, unless DDApp has no Application.
     */
    public static synchronized ServiceManager getInstance() {
        if (instance == null) {
            return create(DDApp.getApplication());
        }
        return instance;
    }

    // 触发开启Service
    private void startService(Intent intent) {
        try {
            if (context != null) {
                context.startService(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "allow.login" preference, defaulting to true when it was never written. loginAsA2
     * and loginAsA2v2 refuse to log in when it is false; login() does not consult it.
     */
    public boolean allowLogin() {
        return AppPreference.getBoolean(context, "allow.login", true);
    }

    /**
     * Persists the flag that allowLogin() reads on later login attempts.
     */
    public void setAllowLogin(boolean allow) {
        AppPreference.putBoolean(context, "allow.login", allow);
    }

    // 过滤和删除不存在接待人
    public synchronized void checkAndClearWaiters(List<String> allowLoginUidList) {
        // A null list leaves all waiters untouched. An empty list fails the contains check for
        // every formatted pin, so every waiter goes to deleteWaiter.
        if (allowLoginUidList == null)
            return;
        Map<String, Waiter> waiters = WaiterManager.getInstance().getWaiters();
        for (String myPin : waiters.keySet()) {
            // Compares the formatted form of each stored key, not the raw key, against the allowed
            // list. The formatted pin is also what gets deleted or re-added.
            myPin = LogicUtils.getFormattedMyPin(myPin);
            if (!allowLoginUidList.contains(myPin)) {
                WaiterManager.getInstance().deleteWaiter(myPin);
            } else {
                WaiterManager.getInstance().addWaiter(myPin);
            }
        }
    }


    /**
     * 创建已读消息通知数据包
     *
     * @param myPin pin
     * @param bodys body
     */
    public BaseMessage createReadMsgNotifyPacket(String myPin, List<msg_read_ack.BodyRead> bodys) {
        // The aid is looked up from myPin first, so the packet carries both the account's aid and
        // its pin along with the read-ack bodies.
        return MessageFactory.createReadMsgNotify(aid(myPin), myPin, bodys);
    }

    public void sendReadMsgNotifyPacket(String myPin, List<msg_read_ack.BodyRead> bodys) {
        // Builds and queues in one step; a null packet from the factory is silently dropped by
        // sendPacket.
        sendPacket(createReadMsgNotifyPacket(myPin, bodys));
    }

    // 通知工作台删除联系人
    public void deleteUser(String pin) {
        // Posts nothing unless a waiter is registered under this pin.
        if (WaiterManager.getInstance().getWaiter(pin) == null)
            return;

        // The handler receives what = 33 with arg1 = 0 and the pin as obj.
        Message msg = new Message();
        msg.what = 33;
        msg.arg1 = 0;
        msg.obj = pin;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);

    }

    /**
     * 获取该客户的添加到本地数据库里的状态
     */
    public int getCustomerDBState(String customerPin) {
        // Looks up the waiter by the customer pin itself and asks that waiter for the stored
        // state.
        final Waiter waiter = WaiterManager.getInstance().getWaiter(customerPin);
        if (waiter == null) {
            // -1 means no waiter is registered for the pin, so callers can tell "unknown" apart
            // from any state the waiter returns.
            return -1;
        } else {
            return waiter.getDBState(customerPin);
        }
    }

    /**
     * 设置该客户的添加到本地数据库里的状态
     */
    public void setCustomerDbState(String customerPin, int state) {
        // Does nothing when no waiter is registered for the pin, so the state is not remembered
        // for unknown pins.
        final Waiter waiter = WaiterManager.getInstance().getWaiter(customerPin);
        if (waiter == null) {
            return;
        }
        waiter.setDbState(customerPin, state);
    }

    /**
     * login入口，用于登录一个pin
     *
     * @param myPin     pin
     * @param myPwd     pwd
     * @param myStatus  status
     * @param extraData extra
     */
    public boolean login(String myPin, String myPwd, int myStatus, String extraData) {
        // a::在登录方法中只做预处理
        if (TextUtils.isEmpty(myPin) || TextUtils.isEmpty(myPwd)) {
            // TextUtils.isEmpty treats both null and "" as empty, so either a missing pin or a
            // missing password rejects the call without posting anything.
            return false;
        }
        // Starts the service-start timer before the message is posted, so the measured time
        // includes the handler queue delay.
        TimeTracker.start(TimeTracker.TrackEvent.TS_SERVICE_START);
        LogUtils.log("=DD=", "login : 京麦调用登陆方法，pin = " + myPin + ",status:" + myStatus);
        Message msg = new Message();
        UserInfo user = new UserInfo();
        user.pin = myPin;
        user.pwd = myPwd;
        user.presence = myStatus;
        user.svt = extraData;
        // UserInfo carries the password here, while the A2 variants fill the a2 field instead; the
        // handler receives both kinds under what = 8.
        msg.obj = user;
        msg.what = 8;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
        // true only means the request was queued; the login outcome is decided by the handler.
        return true;
    }

    // a::使用A2登录账号
    @Deprecated
    public boolean loginAsA2(String myPin, String myA2, int myStatus, String extraData, boolean isForceChangeStatus) {
        // Stays false on every early exit, including when any Exception is caught below.
        boolean bRet = false;
        try {
            LogUtils.log("=DD=", "loginAsA2 : 京麦调用登陆方法，pin = " + myPin + ",status:" + myStatus);
            // A disabled allow-login preference is checked before the pin, so it rejects even a
            // call with an empty pin.
            if (!allowLogin()) {
                LogUtils.log("not allow logging dd ！！");
                return false;
            }
            if (TextUtils.isEmpty(myPin) || context == null) {
                bRet = false;
            } else {
                // Runs before the waiter lookup, so any status handling it does happens ahead of
                // the in-progress check.
                FlavorsManager.getInstance().handleLoginWaiterStatus(myPin);
                // Any Exception thrown while reading this waiter's state is caught by the outer
                // catch and logged, and the method then returns false.
                Waiter waiterTemp = WaiterManager.getInstance().getWaiter(myPin);
                // The code treats state 11 as "already logging in", per its log text. It returns
                // false so a second login for the same pin is not queued.
                if (11 == waiterTemp.getState().getState()) {
                    LogUtils.log("=DD=", "loginAsAid 该账号正在登录中，return");
                    return false;
                }
                TimeTracker.start(TimeTracker.TrackEvent.TS_SERVICE_START);
                // Message.obtain takes a Message from Android's shared pool instead of allocating
                // one, unlike login() and the logout methods.
                Message msg = Message.obtain();
                UserInfo user = new UserInfo();
                user.pin = myPin;
                user.a2 = myA2;
                user.presence = myStatus;
                user.svt = extraData;
                // The force flag travels to the handler inside UserInfo; it is not acted on here.
                user.isForceChangeStatus = isForceChangeStatus;
                msg.obj = user;
                msg.what = 8;
                WorkBenchCenter.getInstance().sendHandlerMessage(msg);
                bRet = true;
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return bRet;
    }

    /**
     * @throws Exception 当登录存在错误，错误信息在异常中说明，
     */
    public void loginAsA2v2(String myPin,
                            String myA2,
                            int myStatus,
                            String extraData,
                            boolean isForceChangeStatus)
            throws Exception {

        LogUtils.log(
                "=DD="
                , String.format(Locale.getDefault(),
                        "loginAsA2v2 : 京麦调用登陆方法，pin = %s, status = %d"
                        , myPin, myStatus));

        // Reports each rejection as an Exception with a reason, instead of the boolean used by
        // loginAsA2. The checks run in this order: context, pin, allow-login flag, then the
        // in-progress state.
        if (context == null) {
            throw new Exception("loginAsA2v2 , context can't be null!");
        }

        if (TextUtils.isEmpty(myPin)) {
            throw new Exception("loginAsA2v2 , pin can't be empty!");
        }

        if (!allowLogin()) {
            throw new Exception("loginAsA2v2 , not allow login DD!");
        }

        // Registers the pin first, so the getWaiter call that follows is expected to find a waiter
        // even for a first-time login.
        if (!WaiterManager.getInstance().contains(myPin)) {
            WaiterManager.getInstance().addWaiter(myPin);
        }

        Waiter waiterTemp = WaiterManager.getInstance().getWaiter(myPin);
        // State 11 is the same "already logging in" state that loginAsA2 checks. Here the caller
        // gets an exception instead of a false result.
        if (11 == waiterTemp.getState().getState()) {
            throw new Exception("loginAsA2v2 , waiter ("
                    + myPin
                    + ") is on login now return .");
        }

        // Starts the timer only after every check has passed, so rejected calls leave no timing
        // record.
        TimeTracker.start(TimeTracker.TrackEvent.TS_SERVICE_START);

        UserInfo user = new UserInfo();
        user.pin = myPin;
        user.a2 = myA2;
        user.presence = myStatus;
        user.svt = extraData;
        user.isForceChangeStatus = isForceChangeStatus;

        Message msg = Message.obtain();
        msg.obj = user;
        msg.what = 8;

        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
    }

    /**
     * 进行Logout操作，发送停止后台消息
     */
    public void logout() {
        // arg1 = 0 and no obj; logout(String) differs only by putting the pin in obj.
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = 0;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
    }

    public void logoutWithoutAck() {
        // The only difference from logout() is arg1 = 1.
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = 1;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
    }

    /**
     * Same message as logout() with the pin as obj. Without a pin, the obj field stays null.
     */
    public void logout(String pin) {
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = 0;
        msg.obj = pin;
        WorkBenchCenter.getInstance().sendHandlerMessage(msg);
    }

    /**
     * Hook passed to sendMessageChat2. It gets the built packet after atUsers are attached and
     * before it is queued, so any edit it makes is what gets sent.
     */
    public interface OnSendMessageInterceptor {
        void updateMsg(BaseMessage msg);
    }

    // 公共的消息发送方法

    public void sendPacket(BaseMessage packet) {
        // Null packets are ignored without a log, so a failed build never reaches the handler.
        // Every send method in this class funnels through here with what = 32.
        if (packet != null) {
            Message msg = new Message();
            msg.what = 32;
            msg.obj = packet;
            WorkBenchCenter.getInstance().sendHandlerMessage(msg);
        }
    }

    public BaseMessage sendMessageChat(String sender
            , String sendMsgId
            , String receiver
            , String sender_nickname
            , String sender_mobilephone
            , String attr
            , String sendType
            , String lastUpdateTime
            , String operateID
            , String sender_lastName
            , String sender_firstName
            , long tps
            , int re_send_flag
            , String sendMsg
            , int sendMsgMediaType

            , String param_attach
            , String sender_platform
            , String receiver_nickname
            , String receiver_lastName
            , String receiver_firstName
            , String receiver_mobilephone
            , String receiver_fullname
            , long originalId
            , String cuid
            , String sessionID

            , long customizeSend
            , String platSource
            , String extStatus
            , String putMember
            , String extValue
            , String conversationType
            , String msgExt) {

        // Arguments are forwarded in the same order as the parameters, with msgExt last; the built
        // packet is returned so the caller can keep it, for example its id.
        BaseMessage packet = MessageFactory.createMessageChat(sender
                , sendMsgId
                , receiver
                , sender_nickname
                , sender_mobilephone
                , attr
                , sendType
                , lastUpdateTime
                , operateID
                , sender_lastName
                , sender_firstName
                , tps
                , re_send_flag
                , sendMsg
                , sendMsgMediaType
                , param_attach
                , sender_platform
                , receiver_nickname
                , receiver_lastName
                , receiver_firstName
                , receiver_mobilephone
                , receiver_fullname
                , originalId
                , cuid
                , sessionID
                , customizeSend
                , platSource
                , extStatus
                , putMember
                , extValue
                , conversationType
                , msgExt);
        sendPacket(packet);
        return packet;
    }

    /**
     * 直接发送消息
     */
    public BaseMessage sendMessageChat2(String sender
            , String sendMsgId
            , String receiver
            , String sender_nickname
            , String sender_mobilephone
            , String attr
            , String sendType
            , String lastUpdateTime
            , String operateID
            , String sender_lastName
            , String sender_firstName
            , long tps
            , int re_send_flag
            , String sendMsg
            , int sendMsgMediaType

            , String param_attach
            , String sender_platform
            , String receiver_nickname
            , String receiver_lastName
            , String receiver_firstName
            , String receiver_mobilephone
            , String receiver_fullname
            , long originalId
            , String cuid
            , String sessionID
            , long customizeSend
            , String platSource
            , String extStatus
            , String putMember
            , String extValue
            , String conversationType
            , List<TbChatMessages.AtUser> atUsers
            , String bu
            , OnSendMessageInterceptor onInterceptor) {


        // Uses the WithoutSave factory and passes null in the position where sendMessageChat
        // passes msgExt, followed by bu.
        BaseMessage packet = MessageFactory.createMessageChatWithoutSave(sender
                , sendMsgId
                , receiver
                , sender_nickname
                , sender_mobilephone
                , attr
                , sendType
                , lastUpdateTime
                , operateID
                , sender_lastName
                , sender_firstName
                , tps
                , re_send_flag
                , sendMsg
                , sendMsgMediaType
                , param_attach
                , sender_platform
                , receiver_nickname
                , receiver_lastName
                , receiver_firstName
                , receiver_mobilephone
                , receiver_fullname
                , originalId
                , cuid
                , sessionID
                , customizeSend
                , platSource
                , extStatus
                , putMember
                , extValue
                , conversationType
                , null
                , bu
        );
        // The at-user list is attached only when the factory returns a chat_message. Any other
        // packet type is sent without it.
        if (packet instanceof chat_message) {
            ((chat_message) packet).body.atUsers = atUsers;
        }
        // A null interceptor skips the hook; the packet is queued either way.
        if (onInterceptor != null) {
            onInterceptor.updateMsg(packet);
        }
        sendPacket(packet);

        return packet;
    }

    public BaseMessage sendRtcMessageChat(String sender
            , String sendMsgId
            , String receiver
            , String sender_nickname
            , String sender_mobilephone
            , String attr
            , String sendType
            , String lastUpdateTime
            , String operateID
            , String sender_lastName
            , String sender_firstName
            , long tps
            , int re_send_flag
            , String sendMsg
            , String param_attach
            , int sendMsgMediaType
            , String cuid) {

        // Unlike the other chat senders, param_attach comes before sendMsgMediaType in both this
        // signature and the factory call, so callers must keep that order.
        BaseMessage packet = MessageFactory.createRtcMessageChatWithoutSave(sender
                , sendMsgId
                , receiver
                , sender_nickname
                , sender_mobilephone
                , attr
                , sendType
                , lastUpdateTime
                , operateID
                , sender_lastName
                , sender_firstName
                , tps
                , re_send_flag
                , sendMsg
                , param_attach
                , sendMsgMediaType
                , cuid);

        sendPacket(packet);
        return packet;
    }

    /**
     * 发送消息，带pid字段，其它同sendMessageChat
     */
    public BaseMessage sendMessageChatWithPid(String sender
            , String sendMsgId
            , String receiver
            , String sender_nickname
            , String sender_mobilephone
            , String attr
            , String sendType
            , String lastUpdateTime
            , String operateID
            , String sender_lastName
            , String sender_firstName
            , long tps
            , int re_send_flag
            , String sendMsg
            , int sendMsgMediaType

            , String param_attach
            , String sender_platform
            , String receiver_nickname
            , String receiver_lastName
            , String receiver_firstName
            , String receiver_mobilephone
            , String receiver_fullname
            , long originalId
            , String cuid
            , String sessionID

            , long customizeSend
            , String platSource
            , String extStatus
            , String putMember
            , String msgExtValue
            , String conversationType
            , long pid
            , String subCuid) {

        // Same argument order as sendMessageChat, with msgExtValue in the extension slot and pid
        // and subCuid appended at the end.
        BaseMessage packet = MessageFactory.createMessageChatWithPid(sender
                , sendMsgId
                , receiver
                , sender_nickname
                , sender_mobilephone
                , attr
                , sendType
                , lastUpdateTime
                , operateID
                , sender_lastName
                , sender_firstName
                , tps
                , re_send_flag
                , sendMsg
                , sendMsgMediaType
                , param_attach
                , sender_platform
                , receiver_nickname
                , receiver_lastName
                , receiver_firstName
                , receiver_mobilephone
                , receiver_fullname
                , originalId
                , cuid
                , sessionID
                , customizeSend
                , platSource
                , extStatus
                , putMember
                , msgExtValue
                , conversationType
                , pid
                , subCuid
        );
        sendPacket(packet);
        return packet;
    }

    public void sendTransferUser(
            String sender,
            String receiver,
            String user,
            String sendType,
            String sendMsgId,
            String appkey,
            String groupId,
            String cuid) {
        // The packet is queued but not returned, so callers of this and sendTransferGroup cannot
        // read its id.
        BaseMessage packet = MessageFactory.createTransferUser(sender, receiver, user, sendType, sendMsgId, appkey, groupId, cuid);
        sendPacket(packet);
    }

    public void sendTransferGroup(
            String sender,
            String sessionid,
            String receiver,
            String receiver_fullname,
            String receiver_platform,
            String opTime,
            String groupId,
            String sendType,
            String sendMsgId,
            String appkey) {
        BaseMessage packet = MessageFactory.createTransferGroup(sender, sessionid, receiver, receiver_fullname,
                receiver_platform, opTime, groupId, sendType, sendMsgId, appkey);
        sendPacket(packet);
    }


    public BaseMessage sendEventMessage(String pin, String platform, String session, TcpUpEvent.Body body) {
        // The session string is passed to the factory as given; contrast sendTcpUpEvent, which
        // builds the session id itself.
        BaseMessage packet = MessageFactory.createTcpUpEvent(aid(pin), pin, platform, session, body);
        sendPacket(packet);
        return packet;
    }

    public BaseMessage sendTcpUpEvent(String pin, String customerPin, String app, TcpUpEvent.Body body) {
        // The body is handed to the factory before its sessionId is filled below; the packet is
        // queued only after that assignment.
        BaseMessage packet = MessageFactory.createTcpUpEvent(aid(pin), pin, customerPin, app, body);
        // A null customerPin leaves body.sessionId as the caller set it.
        if (customerPin != null) {
            Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
            // A missing waiter is only logged, and the packet is still sent without a built
            // session id.
            if (waiter == null) {
                LogUtils.e("createTcpUpEvent waiter is null");
            } else {
                // 会话ID格式：客户pin:app:mallId
                body.sessionId = customerPin.toLowerCase() + ":" + app + ":" + waiter.getMallId();
            }
        }
        sendPacket(packet);
        return packet;
    }


    public BaseMessage sendWorkmateMessageChat(String sender
            , String sendMsgId
            , String receiver
            , String sender_nickname
            , String sender_mobilephone
            , String attr
            , String sendType
            , String lastUpdateTime
            , String operateID
            , String sender_lastName
            , String sender_firstName
            , long tps
            , int re_send_flag
            , String sendMsg

            , String param_attach
            , String sender_platform
            , String receiver_nickname
            , String receiver_lastName
            , String receiver_firstName
            , String receiver_mobilephone
            , String receiver_fullname
            , long originalId

            , String cuid
            , String sessionID
            , long customizeSend
            , String platSource
            , String extStatus
            , String putMember
            , String extValue
            , String conversationType
            , String msgExt
    ) {

        // Same layout as sendMessageChat, but without a media type argument.
        BaseMessage packet = MessageFactory.createWorkmateMessageChat(sender
                , sendMsgId
                , receiver
                , sender_nickname
                , sender_mobilephone
                , attr
                , sendType
                , lastUpdateTime
                , operateID
                , sender_lastName
                , sender_firstName
                , tps
                , re_send_flag
                , sendMsg

                , param_attach
                , sender_platform
                , receiver_nickname
                , receiver_lastName
                , receiver_firstName
                , receiver_mobilephone
                , receiver_fullname
                , originalId

                , cuid
                , sessionID
                , customizeSend
                , platSource
                , extStatus
                , putMember
                , extValue
                , conversationType
                , msgExt
        );

        sendPacket(packet);
        return packet;
    }

    /**
     * 发送拉取漫游消息命令
     */
    public BaseMessage sendPullMessage(String receiver, String startMid, String endMid, String bu) {
        // startMid is passed twice, third and fifth, with endMid fourth and bu last.
        BaseMessage packet = MessageFactory.createPullMessage(aid(receiver), receiver, startMid, endMid, startMid, bu);
        sendPacket(packet);
        // Reads packet.id directly, so this line assumes the factory returned a packet.
        LogUtils.log("ServiceManager sendPullMessage 拉取漫游。packet.id：" + packet.id);
        return packet;
    }

    public BaseMessage sendPullSingleChat(String receiver, String bu, String g_cPin, String app, String mallId) {
        // Returns null without sending when the customer pin is null or empty.
        if (TextUtils.isEmpty(g_cPin))
            return null;
        // Builds the same lowercased pin:app:mallId key used by sendTcpUpEvent. For example,
        // "Cust" with "app1" and "7" gives "cust:app1:7".
        String pin = g_cPin.toLowerCase() + ":" + app + ":" + mallId;
        // The start id is null, bu sits in the fourth slot, the built key in the fifth and the
        // receiver's client app last.
        BaseMessage packet = MessageFactory.createPullMessage(aid(receiver), receiver, null, bu, pin, ConfigCenter.getClientApp(receiver));
        sendPacket(packet);
        LogUtils.log("ServiceManager single chat sendPullMessage 拉取漫游。packet.id：" + packet.id);
        return packet;
    }


    /**
     * 获取roster
     *
     * @param receiver pin
     * @param labels   标签
     */
    public String sendGetRosters(String receiver, List<get_rosters.Body.Label> labels) {
        // Starts the roster timer before the request is queued.
        TimeTracker.start(TimeTracker.TrackEvent.TS_GET_CONTACT_ROSTERS);
        // Note the order: receiver first, then its aid, which is the reverse of most other factory
        // calls here.
        BaseMessage packet = MessageFactory.createGetRosters(receiver, aid(receiver), labels);
        sendPacket(packet);
        // Only the packet id is returned, not the packet.
        return packet.id;
    }

    /**
     * 获取用户信息
     *
     * @param pin 需要获取用户信息的PIN
     */
    public BaseMessage sendGetUserInfo(String pin) {
        BaseMessage packet = MessageFactory.createGetUserInfo(aid(pin), pin);
        sendPacket(packet);
        return packet;
    }

    /**
     * 获取Label
     *
     * @param pin pin
     */
    public String sendGetLabels(String pin) {

        // Returns null without sending when no waiter is registered, because the platform comes
        // from that waiter.
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        if (waiter == null) {
            return null;
        }

        String platform = waiter.getClientAppId();

        BaseMessage packet = MessageFactory.createGetLabels(pin, platform, aid(pin));
        sendPacket(packet);
        return packet.id;
    }

    /**
     * 设置Label
     *
     * @param pin       pin
     * @param labelId   labelId
     * @param labelName labelName
     */
    public String sendSetLabel(String pin, String labelId, String labelName) {
        // An empty labelId returns null before anything is built. No aid lookup is made for label
        // changes.
        if (TextUtils.isEmpty(labelId))
            return null;
        BaseMessage packet = MessageFactory.createSetLabel(pin, labelId, labelName);
        sendPacket(packet);
        return packet.id;
    }

    /**
     * 移除标签
     *
     * @param pin     pin
     * @param labelId labelId
     * @return BaseMessage id
     */
    public String sendRemoveRosterLabel(String pin, String labelId) {
        // Same guard as sendSetLabel: nothing is sent for a null or empty labelId.
        if (TextUtils.isEmpty(labelId))
            return null;
        BaseMessage packet = MessageFactory.removeRosterLabel(pin, labelId);
        sendPacket(packet);
        return packet.id;
    }

    /**
     * 添加联系人
     *
     * @param pin         pin
     * @param customerPin customerPin
     * @param platform    platform
     * @param reason      reason
     * @return BaseMessage id
     */
    public String sendAddContact(String pin, String customerPin, String platform, String reason) {
        // Customer pin, platform and reason are passed through unchecked.
        BaseMessage packet = MessageFactory.createAddContact(aid(pin), pin, customerPin, platform, reason);
        sendPacket(packet);
        return packet.id;
    }

    /**
     * 更改用户备注
     *
     * @param myPin     自己的PIN
     * @param customPin 客户的PIN
     * @param platform  客户的平台类型
     * @param note      希望更改的备注信息
     */
    public BaseMessage sendModifyRemark(String myPin, String customPin, String platform, String note) {
        // The body targets the customer: pin is the customer's pin, app is the customer's platform
        // and note is the new remark.
        modify_roster.Body body = new modify_roster.Body();
        body.note = note;
        body.pin = customPin;
        body.app = platform;
        BaseMessage packet = MessageFactory.createSetUserInfoRemarksMessage(aid(myPin), myPin, body);
        sendPacket(packet);
        return packet;
    }

    /**
     * 获取当前会话的状态
     *
     * @param waiter    接待人pin
     * @param sessionId 会话ID
     */
    public BaseMessage sendSessionStatus(String waiter, String sessionId) {
        // The trailing 0L is always passed as a constant by this method.
        BaseMessage packet = MessageFactory.createSessionStatusMsg(aid(waiter), waiter, sessionId, 0L);
        sendPacket(packet);
        return packet;
    }

    public BaseMessage sendGetSysSettingMsg(String myPin, String appid) {
        BaseMessage packet = MessageFactory.createGetSysSettingMessage(aid(myPin), myPin, appid);
        sendPacket(packet);
        return packet;
    }

    public BaseMessage sendSetSysSettingMsg(String myPin, String name, String value) {
        // Wraps one name/value pair in a single-element list, so each call changes exactly one
        // setting.
        set_sys_setting.Value v = new set_sys_setting.Value();
        v.name = name;
        v.val = value;
        ArrayList<set_sys_setting.Value> vs = new ArrayList<>();
        vs.add(v);
        // Calls WaiterManager directly, which is the same lookup aid() performs.
        BaseMessage packet = MessageFactory.createSetSysSettingMessage(WaiterManager.getInstance().getAidByPin(myPin), myPin, vs);
        sendPacket(packet);
        return packet;
    }

    /**
     * 设置会话屏蔽状态
     *
     * @param myPin     myPin
     * @param appId     appId
     * @param sessionId sessionId
     * @param onOff     是否屏蔽
     */
    public BaseMessage sendSetSessionStatusShield(String myPin, String appId, String sessionId, boolean onOff) {
        BaseMessage packet = MessageFactory.createSetSessionShield(aid(myPin), myPin, appId, sessionId, onOff);
        sendPacket(packet);
        return packet;
    }

    /**
     * 修改头像
     *
     * @param myPin  myPin
     * @param avatar 头像
     */
    public void sendModifyUserAvatar(String myPin, String avatar) {
        // Nothing is sent when either the pin or the avatar is null or empty.
        if (!TextUtils.isEmpty(myPin) && !TextUtils.isEmpty(avatar)) {
            set_user_info.Body body = new set_user_info.Body();
            // Only the avatar is set on the profile, and the body carries nothing but that
            // profile.
            set_user_info.Body.Profile profile = new set_user_info.Body.Profile();
            profile.avatar = avatar;
            body.profile = profile;
            // The packet returned by sendModifyUserInfo is discarded, so this method returns
            // nothing.
            sendModifyUserInfo(myPin, body);
        }
    }

    /**
     * 更新用户信息
     *
     * @param myPin 自己的pin
     * @param body  信息实体
     */
    public BaseMessage sendModifyUserInfo(String myPin, set_user_info.Body body) {
        // The body is forwarded as given, so the caller chooses which profile fields go out.
        BaseMessage packet = MessageFactory.createSetUserInfoMessage(aid(myPin), myPin, body);
        sendPacket(packet);
        return packet;
    }

    /**
     * 三级查询
     *
     * @param opin 自己的pin
     */
    public BaseMessage sendOrgNewRequest(String mallid, String pin, String venderId, String opin) {
        // The account's own pin (opin) supplies the aid; the other pin is passed to the factory as
        // a separate field.
        BaseMessage packet = MessageFactory.createOrgNew(aid(opin), opin, mallid, pin, venderId);
        sendPacket(packet);
        return packet;
    }

    /**
     * 大搜索
     *
     * @param waiter    waiter
     * @param keyWord   keyWord
     * @param pageIndex pageIndex
     * @param pageSize  pageSize
     */
    public BaseMessage sendUniverseSearch(String waiter, String keyWord, int pageIndex, int pageSize) {
        // Returns null without sending when either the waiter pin or the keyword is null or empty.
        if (TextUtils.isEmpty(waiter) || TextUtils.isEmpty(keyWord)) {
            return null;
        }
        final Waiter currentWaiter = WaiterManager.getInstance().getWaiter(waiter);
        if (currentWaiter == null) {
            LogUtils.e(TAG, "ERROR:sendUniverseSearch() waiter  = null ");
            return null;
        }
        // Uses the waiter's search-specific mall id, the same one sendSearchNew uses.
        final long mallId = currentWaiter.getMallIdForSearch();
        BaseMessage packet = MessageFactory.createUniverseSearch(aid(waiter), waiter, keyWord, mallId, pageIndex, pageSize);
        sendPacket(packet);
        return packet;
    }

    /**
     * 翻译请求
     *
     * @param account 自己的pin
     * @param msgs    需要翻译的消息
     */
    public BaseMessage sendChatTranslate(String account, String target, String fromLang, List<chat_translate.Msg> msgs) {
        // Target and source languages and the message list are forwarded unchecked.
        final BaseMessage packet = MessageFactory.createChatTranslateMsg(aid(account), account, target, fromLang, msgs);
        sendPacket(packet);
        return packet;
    }

    /**
     * 发送会话的已读信息
     *
     * @param os           当前所有使用的操作系统
     * @param destination  指向通道的目标
     * @param cSendId      当前已读的消息ID
     * @param messageId    消息ID
     */
    public BaseMessage sendCheckSessionRead(String os, String destination, String cSendId, String messageId) {
        // No aid lookup is made; the four strings go straight to the factory.
        final BaseMessage packet = MessageFactory.createCheckSessionRead(os, destination, cSendId, messageId);
        sendPacket(packet);
        return packet;
    }


    /**
     * 发送搜索
     *
     * @param uid     接待人的主账号id
     * @param keyword 搜索的关键字
     * @return BaseMessage
     */
    public BaseMessage sendSearchNew(String uid, String keyword) {
        // Returns null without sending when no Waiter is registered for uid, as sendUniverseSearch
        // does.
        final Waiter waiter = WaiterManager.getInstance().getWaiter(uid);
        if (waiter == null) {
            return null;
        }
        // Unlike sendUniverseSearch, the keyword is not checked for emptiness, and the last
        // argument is always the constant 1.
        BaseMessage packet = MessageFactory.createSearchNew(aid(uid), uid, keyword, waiter.getMallIdForSearch(), 1);
        sendPacket(packet);
        return packet;
    }

    /**
     * 获取不同平台的客户信息
     *
     * @param uid   uid
     * @param users list
     * @return BaseMessage
     */
    public BaseMessage sendGetCard(String uid, ArrayList<get_card.Body> users) {
        String aid = aid(uid);
        // Checks the resolved aid instead of the waiter. An unknown or aid-less pin is logged and
        // returns null without sending.
        if (TextUtils.isEmpty(aid)) {
            LogUtils.e(TAG, "ERROR: sendGetCard aid is null ! pin :" + uid);
            return null;
        }
        final BaseMessage packet = MessageFactory.createGetCardMsg(aid, uid, users);
        sendPacket(packet);
        return packet;
    }

    /**
     * 获取客户星标，按每批100个分批发送
     *
     * @param account uid
     * @param users list
     * @return BaseMessage
     */
    public BaseMessage sendGetCustomerStarredFlag(String account, ArrayList<get_customer_starred_flag.Body> users) {
        // Returns null without sending when the account has no waiter or the user list is null or
        // empty.
        if (WaiterManager.getInstance().getWaiter(account) == null) {
            LogUtils.e("sendGetCustomerStarredFlag", "waiter is null");
            return null;
        }

        if (CollectionUtils.isListEmpty(users)) {
            LogUtils.e("sendGetCustomerStarredFlag", "users is null");
            return null;
        }

        // Splits the users into chunks of at most 100. For example, 250 users give three packets
        // of 100, 100 and 50 if splitList chunks in order.
        List<List<get_customer_starred_flag.Body>> lists = LogicUtils.splitList(users, 100);
        for (List<get_customer_starred_flag.Body> list : lists) {
            try {
                // Each chunk is copied into a new ArrayList for the factory. aid(account) is
                // looked up again for each chunk.
                sendPacket(MessageFactory.create_get_customer_starred_flag(aid(account), account, new ArrayList<>(list)));
            } catch (Exception e) {
                // A failure building or queuing one chunk is only logged, and the remaining chunks
                // are still sent.
                LogUtils.d("sendGetCustomerStarredFlag", "error: " + e);
            }
        }

        // Every path returns null, including after sending, so callers cannot get the batch
        // packets from here.
        return null;
    }

    /**
     * 设置客户星标
     *
     * @param account uid
     * @param body    body
     * @return BaseMessage
     */
    public BaseMessage sendSetCustomerStarredFlag(String account, set_customer_starred_flag.Body body) {
        // Returns null without sending when the account has no waiter.
        if (WaiterManager.getInstance().getWaiter(account) == null) {
            LogUtils.e("sendSetCustomerStarredFlag", "waiter is null");
            return null;
        }

        final BaseMessage packet = MessageFactory.create_set_customer_starred_flag(aid(account), account, body);
        sendPacket(packet);
        return packet;
    }

    /**
     * 获取企业信息
     *
     * @param pin          自己的pin
     * @param msgId        msgId
     * @param enterprises  企业列表
     * @return BaseMessage
     */
    public BaseMessage sendGetEnterpriseCard(String pin, String msgId, List<tcp_up_get_enterprise_card.Body> enterprises) {

        // msgId is supplied by the caller and passed to the factory unchanged.
        final BaseMessage packet = MessageFactory.createGetEnterpriseCardMessage(aid(pin), pin, msgId, enterprises);
        sendPacket(packet);
        return packet;
    }

    public String sendRemoveRoster(String account, String client, String cuid, String customerPin) {
        // Returns null without sending if client, cuid or customerPin is null or empty; the
        // account itself is not checked.
        if (TextUtils.isEmpty(client) || TextUtils.isEmpty(cuid) || TextUtils.isEmpty(customerPin))
            return null;
        final BaseMessage packet = MessageFactory.createRemoveRoster(account, client, cuid, customerPin);
        sendPacket(packet);
        return packet.id;
    }

    public String sendGetBlacklist(String account, boolean isFirstPage) {
        // The first page resets the counter to 1 and each later call adds one. For example, calls
        // with true, false, false request pages 1, 2 and 3.
        if (isFirstPage) {
            blacklistPageIndex = BLACKLIST_DEFAULT_PAGEINDEX;
        } else {
            blacklistPageIndex++;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(account);
        // Falls back to an empty mall id when the account has no waiter, and the request is still
        // sent.
        String mallId = waiter != null ? waiter.getMallId() : "";
        final BaseMessage packet = MessageFactory.createGetBlacklist(aid(account), account, mallId, blacklistPageIndex, BLACKLIST_PAGESIZE);
        sendPacket(packet);
        return packet.id;
    }

    public String sendChatGetTransferGroup(String account, String sessionId, String clientId) {
        // The client id is passed before the session id, the reverse of this method's parameter
        // order.
        final BaseMessage packet = MessageFactory.createGetTransferGroup(aid(account), account, clientId, sessionId);
        sendPacket(packet);
        return packet.id;
    }

    public String sendPushUnReceived(String pin, String cuid) {
        // Only the pin and cuid are needed; the aid is resolved from the pin.
        BaseMessage packet = MessageFactory.createPushUnReceived(aid(pin), pin, cuid);
        sendPacket(packet);
        return packet.id;
    }

    @Deprecated
    public String sendPushUnread(String pin, String cuid) {
        BaseMessage packet = MessageFactory.createPushUnread(aid(pin), pin, cuid);
        sendPacket(packet);
        return packet.id;
    }

    public BaseMessage sendRevokeRequest(String pin, String did, String toPin, String toApp, String msgId, long msgTime) {
        // The device id is read from TelephoneUtils on each call and is not a parameter; did is
        // the first argument.
        BaseMessage packet = MessageFactory.createRevokeMessage(did, pin, toPin, toApp, TelephoneUtils.getDeviceID(), msgId, msgTime);
        sendPacket(packet);
        return packet;
    }

    public String sendGroupSet(String uid, String operator, int type, String groupName, int onoff) {
        // Passes the uid before its aid, unlike most calls here.
        BaseMessage message = MessageFactory.createGroupSetMessage(uid, aid(uid), operator, type, groupName, onoff);
        sendPacket(message);
        return message.id;
    }

    public String sendInviteGroupMembers(String mypin, String groupId, List<member> membersList, int onoff) {
        // Same pin-then-aid order as sendGroupSet, with the group id, member list and onoff value
        // forwarded.
        BaseMessage message = MessageFactory.createInviteGroupMember(mypin, aid(mypin), groupId, membersList, onoff);
        sendPacket(message);
        return message.id;
    }

    /**
     * Bans (operation 1 the whole group, 2 the members) or lets speak again (3 the whole group, 4 the members) in a
     * group, as the group's settings and member screens ask; the answer comes as group_banned_post.
     */
    public String sendGroupBan(String myPin, String groupId, List<member> members, int operation) {
        // Builds the packet directly: a new id from MessageFactory.createMsgId and a from-body
        // filled from myPin and its client app, followed by the aid, group, operation and members.
        BaseMessage message = new group_ban(MessageFactory.createMsgId(),
                MessageUtil.fillFromBody(myPin, ConfigCenter.getClientApp(myPin)), aid(myPin), groupId, operation, members);
        sendPacket(message);
        return message.id;
    }

    public String sendDeleteGroupMember(String pin, String groupId, List<member> membersList) {
        // Pin first and then its aid, as for the other group member changes.
        BaseMessage message = MessageFactory.createDeleteGroupMember(pin, aid(pin), groupId, membersList);
        sendPacket(message);
        return message.id;
    }

    public BaseMessage sendGroupMsgDeleteRequest(String mypin
            , Long msgTime
            , String mySystem
            , int msgType
            , String msgId
            , String deviceId
            , String groupId) {
        // No aid lookup is made; msgTime is a boxed Long passed straight through.
        BaseMessage message = MessageFactory.createGroupDeleteMsg(mypin, mySystem, msgTime, msgType, msgId, deviceId, groupId);
        sendPacket(message);
        return message;
    }

    public void sendGetMultipleStatus(String accountId, String clientId, get_multiple_status.Waiter waiter) {
        // Builds and queues in one expression without returning the packet.
        sendPacket(MessageFactory.createGetMultipleStatus(aid(accountId), accountId, clientId, waiter));
    }

    /**
     * 退出群
     *
     * @param myPin       myPin
     * @param groupId     groupId
     * @param notifyWords notifyWords
     */
    public String sendGroupOut(String myPin, String groupId, int notifyWords) {
        // notifyWords is forwarded as given.
        BaseMessage message = MessageFactory.createGroupOut(myPin, aid(myPin), groupId, notifyWords);
        sendPacket(message);
        return message.id;
    }

    public String sendInviteEvaluate(String myPin, String sessionId, String clientApp, String toPin, String groupId) {
        // Parameters are reordered for the factory: client app, then group id, session id and the
        // target pin.
        BaseMessage message = MessageFactory.createEvaluateRequest(aid(myPin), myPin, clientApp, groupId, sessionId, toPin);
        sendPacket(message);
        return message.id;
    }

    public BaseMessage sendGetGroupInfoMessage(String pin, List<String> groupIds, long requestId) {
        // requestId is forwarded so the caller's own number travels with the request.
        BaseMessage message = MessageFactory.createGetGroupInfoMessage(aid(pin), pin, groupIds, requestId);
        sendPacket(message);
        LogUtils.log("ServiceManager sendGetGroupInfoMessage 拉取群信息。packet.id：" + message.id);
        return message;
    }

    public BaseMessage sendGetGroupMembersMessage(String pin, String groupId) {
        // The group id is forwarded unchecked.
        BaseMessage message = MessageFactory.createGetGroupMembersMessage(aid(pin), pin, groupId);
        sendPacket(message);
        LogUtils.log("ServiceManager sendGetGroupMembersMessage 拉取群成员。packet.id：" + message.id);
        return message;
    }

    public BaseMessage sendGroupIn(String pin, String accountId, String cid, up_group_in.Body body) {
        // The body is built by the caller and forwarded with the account and cid.
        BaseMessage message = MessageFactory.createGroupInMsg(aid(pin), pin, accountId, cid, body);
        sendPacket(message);
        return message;
    }

    public BaseMessage sendGroupQr(String pin, String cid, String groupId, int state) {
        // The factory takes the group id before the pin, unlike most calls here.
        BaseMessage message = MessageFactory.createGroupQrCodeMsg(aid(pin), groupId, pin, cid, state);
        sendPacket(message);
        return message;
    }

    public BaseMessage sendGetStatus(String pin, String parsedPin) {
        // Queries one status: the body's pin and app both come from parsedPin, with app from that
        // pin's configured client app.
        status.Body body = new status.Body();
        body.pin = parsedPin;
        body.app = ConfigCenter.getClientApp(parsedPin);

        ArrayList<status.Body> bodys = new ArrayList<>();
        bodys.add(body);

        // Both the requesting pin and parsedPin go to the factory along with the one-element list.
        BaseMessage message = MessageFactory.createStatus(pin, parsedPin, bodys);
        sendPacket(message);
        return message;
    }


    public BaseMessage sendGroupRevokeRequest(String pin, String did, String cid, long currentTimeMillis, String msgId) {
        // did comes first, and the caller-supplied time is passed as the message time.
        BaseMessage message = MessageFactory.createGroupRevokeMsg(did, pin, cid, currentTimeMillis, msgId);
        sendPacket(message);
        return message;
    }


    public BaseMessage sendGetChatGroupLabels(String uid, String mpin) {
        // Sends the stored label version for this uid, or 0 when none was ever stored. This class
        // only reads that value.
        BaseMessage message = MessageFactory.createGetGroupChatLabels(uid, mpin, aid(uid), mmkv(uid).decodeLong(MMKV_GROUP_CHAT_LABELS_VER, 0L));
        sendPacket(message);
        return message;
    }


    public BaseMessage sendGetChatGroups(String uid, String mpin, List<get_group_chat_list.Body.LabelsBean> labels) {
        // The label list is forwarded as given.
        BaseMessage message = MessageFactory.createChatGroupsMessage(uid, mpin, aid(uid), labels);
        sendPacket(message);
        return message;
    }


    public BaseMessage sendSetLang(String accountId, String app, String lang) {
        // No aid lookup is made; the account id is the last factory argument.
        BaseMessage message = MessageFactory.createSetLangMsg(app, lang, accountId);
        sendPacket(message);
        return message;
    }

    public String sendWaiterStatusSwitch(String pin, int status) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        // Returns null without sending when the waiter or its info is missing, because the aid is
        // taken from that info instead of aid().
        if (waiter == null || waiter.getMyInfo() == null) {
            LogUtils.e("sendWaiterStatusSwitch waiter is null.");
            return null;
        }
        BaseMessage message = MessageFactory.createWaiterStatusSwitch(waiter.getMyInfo().aid, pin, status);
        sendPacket(message);
        return message.id;
    }

    public BaseMessage sendsetGroupUserNick(String uid, String mPin, String isv, String nick) {
        // isv and nick are forwarded unchecked.
        BaseMessage message = MessageFactory.createSetGroupNickname(uid, mPin, aid(uid), isv, nick);
        sendPacket(message);
        return message;
    }


    public BaseMessage sendStatusSub(String pin, ArrayList<status_sub.Body> body) {
        // Returns null without sending for an empty pin or a null or empty body list.
        if (TextUtils.isEmpty(pin) || body == null || body.size() == 0) {
            return null;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        // Requires a non-empty aid on the waiter's own info. Without it, the method logs a warning
        // and returns null before building anything.
        if (waiter == null || waiter.getMyInfo() == null || TextUtils.isEmpty(waiter.getMyInfo().aid)) {
            LogUtils.w("sendStatusSub waiter or myInfo is null or aid is null");
            return null;
        }
        String aid = waiter.getMyInfo().aid;
        BaseMessage message = MessageFactory.createStatusSub(aid, pin, body);
        if (!TextUtils.isEmpty(aid)) {
            sendPacket(message);
        }
        return message;
    }

    public BaseMessage sendGetWaiterInfo(String waiter) {
        LogUtils.d(TAG, "sendGetWaiterInfo: pin :" + waiter);
        BaseMessage message = MessageFactory.createGetWaiterInfo(aid(waiter), waiter);
        sendPacket(message);
        return message;
    }

    public BaseMessage sendChatSessionLog(String account, boolean pullUnchatFirstFlag) {
        // Starts the session-log timer before the request is built.
        TimeTracker.start(TimeTracker.TrackEvent.TS_GET_CHAT_LOG_FROM_NET);
        BaseMessage message = MessageFactory.createChatSessionLog(aid(account), account, pullUnchatFirstFlag);
        sendPacket(message);
        LogUtils.log("ServiceManager sendChatSessionLog() 拉取会话列表。packet.id：" + message.id);
        // The request time is stored against the account and this packet's id after the packet is
        // queued.
        MtaStore.saveChatSessionLogRequestTime(account, message.id);
        return message;
    }
}
