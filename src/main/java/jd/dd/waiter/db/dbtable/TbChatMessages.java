/*
 * Stores one chat message as a row of the chat_message table and converts it to and from the TCP
 * protocol messages. Fields marked DbColumn are stored. DbIgnore and transient fields hold view,
 * download and order state only while the app runs. Expose fields are read and written as JSON.
 * Incoming protocol objects become rows through convertToTbChatMsg or fillSessionLogColumn. Both
 * fill from2, to2, app and app_pin from the message's from and to ids and the logged-in pin, then
 * save through PinUtil. Outgoing rows become chat_message or staff_message objects that carry the
 * row id as dbId. app_pin is built from the party other than the current user: the sender when the
 * receiver is the current pin, otherwise the receiver.
 */
package jd.dd.waiter.db.dbtable;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.waiter.PinUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.ResourceUtils;
import jd.dd.waiter.UserSession;
import jd.dd.waiter.db.annotation.DbColumn;
import jd.dd.waiter.db.annotation.DbIgnore;
import jd.dd.waiter.db.annotation.DbTable;
import jd.dd.waiter.http.entities.IepOrder;
import jd.dd.waiter.tcp.AppConstants;
import jd.dd.waiter.tcp.protocol.BaseMessage;
import jd.dd.waiter.tcp.protocol.Info;
import jd.dd.waiter.tcp.protocol.MessageIdGenerator;
import jd.dd.waiter.tcp.protocol.down.down_chat_message;
import jd.dd.waiter.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.waiter.tcp.protocol.down.down_leave_msg_old;
import jd.dd.waiter.tcp.protocol.down.send_sts_msg;
import jd.dd.waiter.tcp.protocol.up.chat_message;
import jd.dd.waiter.tcp.protocol.up.staff_message;
import jd.dd.waiter.util.jss.JssDownloadTask;
import jd.dd.waiter.util.jss.JssUtil;

@DbTable(value = "chat_message")
public class TbChatMessages extends TbBase implements Serializable {
    /**
     * Values for the state column, which follow no lifecycle order: read is 0, unread 1, sending
     * 2, sent 3, failed 4, received 5, downloading 6, receiving 7 and draft 8.
     */
    public static final int MS_DRAFT = 8;
    public static final int MS_DOWNLOADING = 6;    //正在下载
    public static final int MS_FAILED = 4;      //消息发送失败
    public static final int MS_RECEIVING = 7;   //正在接收
    public static final int MS_RECEIVED = 5;
    public static final int MS_SENDED = 3;      //消息已发送
    public static final int MS_SENDING = 2;   //消息正在发送
    public static final int MS_READ = 0;     //消息已读
    public static final int MS_UNREAD = 1;     //消息未读

    /**
     * Values for the audioStatu column, where an unplayed voice message is 0 and a played one is
     * 1.
     */
    public static final int MS_AUDIO_UNREAD = 0;
    public static final int MS_AUDIO_READ = 1;
    public static final int WFAS_WAITING = 0;
    public static final int WFAS_DOING = 2;
    public static final int WFAS_END = 3;
    /**
     * Values for direction: fillSessionLogColumn stores DIRECTION_UP, and fillMsgByTransferIn
     * stores DIRECTION_DOWN.
     */
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;
    public static final int VOICE_KIND = 2;

    /**
     * Values for the transient role field, which starts as ROLE_MESSAGE for an ordinary message
     * row.
     */
    public static final int ROLE_MESSAGE = 0;
    public static final int ROLE_REFRESH_UNREAD = 1;

    public static final String TRANSFER_OLD_MSG_TIP_BEGIN = "transfer_begin";
    public static final String TRANSFER_OLD_MSG_TIP_MIDDLE = "transfer_middle";
    public static final String TRANSFER_OLD_MSG_TIP_END = "transfer_end";

    public static final String MS_DOWNLOAD_START = "开始下载";
    public static final String MS_DOWNLOAD_TRANSFER = "正在下载";
    public static final String MS_DOWNLOAD_TIPS = "点击下载";
    public static final String MS_DOWNLOAD_FAIL = "下载失败";
    public static final String MS_DOWNLOAD_SUCCESS = "下载完成";
    public static final String MS_DOWNLOAD_CANCEL = "下载取消";
    public static final String AUDIO_KIND = "spx";
    public static final String UNKNOW_FILE_TYPE_TIPS = "未知文件类型";
    /**
     * NO_GOODS_2 is written into mid for the transfer-in notice rows built by fillMsgByTransferIn.
     */
    public static final int NO_GOODS_1 = 100;
    public static final int NO_GOODS_2 = 1000000000;
    public static final int NO_GOODS = 0;

    @DbIgnore
    public transient boolean waitForAction = false;    //判断是否有操作在执行的状态

    @DbIgnore
    public transient int waitForActionState = 0;    //判断是否有操作在执行的状态

    /**
     * 信息身份.
     */
    @DbIgnore
    public transient int role = ROLE_MESSAGE;

    @DbIgnore
    public transient ArrayList<Integer> role_message_mids;


    /**
     * 本地附件下载方法.
     */
    @DbIgnore
    public transient JssDownloadTask jssDownloadFileTask;
    public transient boolean isOutListView;
    @DbColumn(value = "original")
    public boolean original = false;
    /**
     * 播放动画的布局.
     */
    @DbIgnore
    public transient ImageView audioAnimation;
    @DbIgnore
    public transient int autoIncrementIdForRecentTable;
    /**
     * 订单号.
     */
    @DbColumn(value = "orderId")
    public long orderId;
    /**
     * 商品ID.
     */
    @DbColumn(value = "pid")
    public long pid;
    /**
     * The order and product objects are not stored; only their ids persist, through the orderId
     * and pid columns.
     */
    @DbIgnore
    public transient IepOrder order;
    @DbIgnore
    public transient TbProduct product;
    /**
     * 自动生成的id.
     */
    @DbColumn(value = "msgid")
    public String msgid;

    @DbColumn(value = "elapse")
    public long elapse;
    @Expose
    @SerializedName(value = "datetime")
    @DbColumn(value = "datetime")
    public String datetime;
    /**
     * 消息来源.
     */
    @Expose
    @SerializedName(value = "from")
    public BaseMessage.Uid from;
    /**
     * 消息目标.
     */
    @Expose
    @SerializedName(value = "to")
    public BaseMessage.Uid to;
    /**
     * Read from JSON only, with no DbColumn, so it is not stored with the row.
     */
    @Expose
    @SerializedName(value = "sid")
    public String sid;
    /**
     * 消息id.
     */
    @Expose
    @SerializedName(value = "mid")
    @DbColumn(value = "mid")
    public long mid;

    @Expose
    @SerializedName(value = "mt")
    @DbColumn(value = "mt")
    public int mt;
    @Expose
    @SerializedName(value = "keyWordPrompt")
    @DbColumn(value = "keyWordPrompt")
    public String keyWordPrompt;
    @Expose
    @SerializedName(value = "desc")
    @DbColumn(value = "desc")
    public String desc;
    /**
     * 消息 内容.
     */
    @Expose
    @SerializedName(value = "content")
    @DbColumn(value = "content")
    public String content;

    @DbIgnore
    public transient CharSequence smileyMsg;
    @Expose
    @SerializedName(value = "duration")
    @DbColumn(value = "duration")
    public String duration;

    @DbColumn(value = "thumbnail_url")
    public String thumbnail_url;
    @Expose
    @SerializedName(value = "uuid")
    @DbColumn(value = "uuid")
    public String uuid;

    @Expose
    @SerializedName(value = "format")
    @DbColumn(value = "format")
    public String format;

    @Expose
    @SerializedName(value = "fileType")
    @DbColumn(value = "fileType")
    public String fileType;

    @Expose
    @SerializedName(value = "title")
    @DbColumn(value = "title")
    public String title;
    @Expose
    @SerializedName(value = "name")
    @DbColumn(value = "name")
    public String name;
    @Expose
    @SerializedName(value = "size")
    @DbColumn(value = "size")
    public String size;
    /**文件状态 .**/
    @DbColumn(value = "fileStatus")
    public String fileStatus;

    @Expose
    @SerializedName(value = "url")
    @DbColumn(value = "url")
    public String url;

    @Expose
    @SerializedName(value = "locationX")
    @DbColumn(value = "locationX")
    public String locationX;
    @Expose
    @SerializedName(value = "locationY")
    @DbColumn(value = "locationY")
    public String locationY;

    @Expose
    @SerializedName(value = "width")
    @DbColumn(value = "width")
    public String width;
    @Expose
    @SerializedName(value = "height")
    @DbColumn(value = "height")
    public String height;
    @DbIgnore
    public transient int thumbnail_img_width;
    @DbIgnore
    public transient int thumbnail_img_height;

    @Expose
    @SerializedName(value = "md5")
    @DbColumn(value = "md5")
    public String md5;

    @Expose
    @SerializedName(value = "thumbnail")
    @DbColumn(value = "thumbnail")
    public String thumbnail;

    /**
     * Not a column; convertToTbChatMsg copies its pid and orderId into the stored columns so they
     * survive the save.
     */
    @Expose
    @SerializedName(value = "chatinfo")
    public TbChatInfo chatinfo;

    @Expose
    @SerializedName(value = "label")
    @DbColumn(value = "label")
    public String label;

    @Expose
    @SerializedName(value = "code")
    @DbColumn(value = "code")
    public String code;

    @Expose
    @SerializedName(value = "type")
    @DbColumn(value = "type")
    public String type;


    /**
     * fillSessionLogColumn fills it through PinUtil.buildMsgType, and transfer-in notices use 6.
     */
    @DbColumn(value = "msg_type")
    public int msg_type;

    /**
     * 消息状态.
     */
    @DbColumn(value = "state")
    public int state;

    /**
     * 所属账号.
     */
    @DbColumn(value = "mypin", primaryKey = true)
    public String mypin;

    /**
     * 消息来源账号.
     */
    @DbColumn(value = "from2", primaryKey = true)
    public String from2;

    /**
     * 消息接收账号.
     */
    @DbColumn(value = "to2", primaryKey = true)
    public String to2;

    /**
     * 消息方向.
     */
    @DbColumn(value = "direction")
    public int direction;
    @DbColumn(value = "gid")
    public String gid;
    @DbColumn(value = "app")
    public String app;
    /**
     * Part of the composite primary key together with mypin, from2 and to2.
     */
    @DbColumn(value = "app_pin", primaryKey = true)
    public String app_pin;

    /**
     * fillSessionLogColumn falls back to localFilePath when this is empty.
     */
    @DbColumn(value = "ThumbnailPath")
    public String ThumbnailPath;

    @DbIgnore
    public transient TbUrlInfo mUrlInfo;

    /**
     * JSON only, with no DbColumn, so it does not survive a save and reload.
     */
    @Expose
    @SerializedName(value = "localFilePath")
    public String localFilePath;

    @DbIgnore
    public transient ProgressBar progressBar;

    @DbColumn(value = "audioStatu")
    public int audioStatu;

    @DbIgnore
    public transient Info userInfo;

    @DbColumn(value = "isAudioTrackPlaying")
    public boolean isAudioTrackPlaying;


    /**
     * 获取基础字段填充.
     *
     * @param msgid    消息ID
     * @param mypin    本人pin
     * @param to2      接收人pin
     * @param type     消息类型
     * @param state    消息状态
     * @param datetime 消息发送时间
     * @param app      用户app
     */
    public void fillBaseColumn(final String msgid, final String mypin, final String to2, final String app,
                               final String type, final int state, final String datetime) {

        this.msgid = msgid;
        // The mypin argument becomes the sender column from2; the mypin field itself is not
        // written here.
        this.from2 = mypin;
        this.to2 = to2;
        this.app = app;
        this.type = type;
        // A null or empty datetime is replaced with the session's server time, so the stored row
        // always has a timestamp.
        if (TextUtils.isEmpty(datetime)) {
            this.datetime = UserSession.getInstance().getServerTime();
        } else {
            this.datetime = datetime;
        }
        this.state = state;
        // to2 must be non-null here. Example: with to2 equal to the session pin (an incoming
        // message), app_pin is built from from2 and app, which keys the row by the sender.
        if (this.to2.equalsIgnoreCase(UserSession.getInstance().getPin())) {
            this.app_pin = PinUtil.buildAppPin(this.from2, app);
        } else {
            this.app_pin = PinUtil.buildAppPin(this.to2, app);
        }

    }

    /**
     * 根据会话记录填充字段并保存.
     */
    public TbChatMessages fillSessionLogColumn() {

        // A fresh id is generated on every call, so a message replayed from a session log never
        // keeps an id from the log.
        this.msgid = MessageIdGenerator.generate();

        // The protocol ids take precedence over any from2 and to2 already set; a null id leaves
        // the old value.
        if (from != null) {
            this.from2 = from.pin;
        }
        if (to != null) {
            this.to2 = to.pin;
        }

        /** 判断来源去向. **/
        String mypin = ResourceUtils.getLoginPin();
        // Without a logged-in pin, nothing is saved and null is returned.
        if (TextUtils.isEmpty(mypin)) {
            return null;
        }
        // When both sides are the current pin, the app decides the direction. A message from the
        // workmate app or to im.customer counts as sent and is keyed by the receiver. One to the
        // workmate app counts as received and is keyed by the sender. Any other pair returns null
        // without saving.
        if (JssUtil.isSamePin(this.from2, mypin) && JssUtil.isSamePin(this.to2, mypin)) {
            // 收发双方都是本人时按 app 判断方向
            if (AppConstants.WORKMATE_APP.equals(from.app) || "im.customer".equals(to.app)) {
                state = TbChatMessages.MS_SENDED;
                this.app = to.app;
                this.app_pin = PinUtil.buildAppPin(this.to2, this.to.app);
            } else if (AppConstants.WORKMATE_APP.equals(to.app)) {
                state = TbChatMessages.MS_RECEIVED;
                this.app = from.app;
                this.app_pin = PinUtil.buildAppPin(this.from2, this.from.app);
            } else {
                return null;
            }
        } else {
            // Example: with to2 equal to the session pin, the message is incoming, so state
            // becomes MS_RECEIVED and the row is keyed by from2 with from.app.
            if (to2.equalsIgnoreCase(UserSession.getInstance().getPin())) {
                state = MS_RECEIVED;
                this.app = from.app;
                this.app_pin = PinUtil.buildAppPin(this.from2, this.from.app);
            } else {
                state = MS_SENDED;
                this.app = to.app;
                this.app_pin = PinUtil.buildAppPin(this.to2, this.to.app);
            }
        }

        // Captured before state is overwritten below, so buildMsgType still sees whether the
        // message was sent or received.
        final boolean isStaffMsg = state == MS_SENDED;
        this.direction = DIRECTION_UP;

        if (TextUtils.isEmpty(this.msgid)) {
            this.msgid = MessageIdGenerator.generate();
        }

        // The stored state is MS_RECEIVED for both directions; only msg_type keeps the sent or
        // received distinction.
        this.state = MS_RECEIVED;

        this.msg_type = PinUtil.buildMsgType(this, isStaffMsg);


        if (TextUtils.isEmpty(ThumbnailPath) && !TextUtils.isEmpty(localFilePath)) {
            ThumbnailPath = localFilePath;
        }
        // Saved before returning, so a non-null result means the row was written.
        PinUtil.saveChatMessage(this);
        return this;
    }


    /**
     * 转换为上行聊天消息.
     */
    public BaseMessage convertTbMSGToTcpUpChatMessage() {

        // The row itself is passed as the message body, and dbId links the outgoing message back
        // to this row.
        final chat_message msg = new chat_message(
                this.msgid,
                UserSession.getInstance().getSessionId(),
                this.mid, this.gid,
                this.from2, this.to2, this.app,
                this.state,
                this,
                this.datetime);
        msg.dbId = this.id;
        msg.body.smileyMsg = null;
        return msg;
    }

    /**
     * 转换为坐席消息.
     */
    public BaseMessage convertTbMSGToSendStsMsg() {

        // Builds the same fields as the chat_message conversion, but as a staff_message for
        // messages between staff members.
        final staff_message msg = new staff_message(this.msgid, UserSession.getInstance().getSessionId(), this.mid,
                this.gid,
                this.from2, this.to2, app, this.state, this, this.datetime);
        msg.dbId = this.id;
        msg.body.smileyMsg = null;
        return msg;
    }

    /**
     * Turns a transfer-in event into a local notice row whose text comes from a string resource,
     * keyed by the customer's pin and the event's appId.
     */
    public void fillMsgByTransferIn(final Context context, final down_chat_transfer_in transfer_in) {

        if (TextUtils.isEmpty(transfer_in.id)) {
            this.msgid = MessageIdGenerator.generate();
        } else {
            this.msgid = transfer_in.id;
        }
        // Notice rows get the fixed NO_GOODS_2 mid instead of a server message id.
        this.mid = TbChatMessages.NO_GOODS_2;

        this.datetime = transfer_in.datetime;
        this.app = transfer_in.body.appId;
        this.from2 = transfer_in.body.customer;
        this.to2 = transfer_in.to.pin;
        this.direction = TbChatMessages.DIRECTION_DOWN;
        // app holds body.appId, the same app used for app_pin.
        this.app = transfer_in.body.appId;
        this.app_pin = PinUtil.buildAppPin(transfer_in.body.customer, transfer_in.body.appId);
        // Stored as read, so the notice does not count as an unread message.
        this.state = TbChatMessages.MS_READ;
        this.msg_type = 6;
        // A null or empty reason uses the two-argument format (waiter, customer). Otherwise the
        // reason is passed as a third argument.
        if (TextUtils.isEmpty(transfer_in.body.reason)) {
            this.content = String.format(context.getString(R.string.chat_transfer_in_no_reason),
                    transfer_in.body.waiter,
                    transfer_in.body.customer);
        } else {
            this.content = String.format(context.getString(R.string.chat_transfer_in_with_reason),
                    transfer_in.body.waiter,
                    transfer_in.body.customer,
                    transfer_in.body.reason);
        }
    }

    /**
     * Picks the row by message type. chat_message and staff_message hand back their existing body,
     * and the other three kinds build a new one. Any other type returns null with nothing saved.
     */
    public static TbChatMessages convertToTbChatMsg(final String mypin, final BaseMessage baseReq) {
        TbChatMessages msg = null;
        // 已发送到服务器的消息体
        if (baseReq instanceof chat_message) {
            msg = ((chat_message) baseReq).body;
        } else if (baseReq instanceof down_chat_message) {
            msg = ((down_chat_message) baseReq).fillTbChatMessage(baseReq);
        }
        //坐席之间的消息
        else if (baseReq instanceof staff_message) {
            msg = ((staff_message) baseReq).body;
        } else if (baseReq instanceof send_sts_msg) {
            msg = ((send_sts_msg) baseReq).fillTbChatMessages();
        } else if (baseReq instanceof down_leave_msg_old) {
            // 旧版消息
            msg = ((down_leave_msg_old) baseReq).fillTbChatMessage();
        }
        if (msg == null) {
            return null;
        }

        /** 判断来源去向. **/
        msg.mypin = mypin;
        if (msg.from != null) {
            msg.from2 = msg.from.pin;
        }
        if (msg.to != null) {
            msg.to2 = msg.to.pin;
        }

        // from2 and to2 must be set at this point. Example: a message from the session pin in
        // state MS_SENDED becomes MS_READ, while one in MS_DRAFT, or any message from someone
        // else, becomes MS_UNREAD.
        if (msg.from2.equalsIgnoreCase(UserSession.getInstance().getPin())
                && msg.state != MS_DRAFT) {
            msg.state = TbChatMessages.MS_READ;
        } else {
            msg.state = TbChatMessages.MS_UNREAD;
        }
        // app_pin and app come from baseReq's ids, not from msg.from and msg.to, so the protocol
        // message's from and to must be non-null.
        if (msg.to2.equalsIgnoreCase(UserSession.getInstance().getPin())) {
            msg.app_pin = PinUtil.buildAppPin(baseReq.from.pin, baseReq.from.app);
            msg.app = baseReq.from.app;
        } else {
            msg.app_pin = PinUtil.buildAppPin(baseReq.to.pin, baseReq.to.app);
            msg.app = baseReq.to.app;
        }

        if (TextUtils.isEmpty(msg.msgid)) {
            msg.msgid = MessageIdGenerator.generate();
        }


        if (msg.chatinfo != null) {
            msg.pid = msg.chatinfo.pid;
            msg.orderId = msg.chatinfo.orderId;
        }
        // Saved on every non-null path, so callers get back a row that has already been written.
        PinUtil.saveChatMessage(msg);
        return msg;
    }
}
