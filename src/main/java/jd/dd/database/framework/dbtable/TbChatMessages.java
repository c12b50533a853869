/*
 * Defines the row stored in the chat_message table and the conversions that build it from network
 * protocol objects. Data arrives by several routes: pulled history batches go through
 * fillPullHistory, live protocol messages through convertToTbChatMsg, and server history and
 * session logs through the fillHistoryColumn and fillSessionLogColumn instance methods. Revoke and
 * transfer-in notices have their own fill methods. Most routes find the peer by comparing the from
 * and to pins with the current user's pin, then write app and app_pin for the other side, set
 * state and msgid, and format datetime. Several routes end with fillNewColumns, which flattens
 * nested JSON objects into columns, while object fields such as data, template and quote are
 * persisted through their underscore-prefixed string twins; the convertTbMSGTo methods wrap a
 * stored row back into an outgoing protocol message.
 */
package jd.dd.database.framework.dbtable;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;
import jd.dd.database.framework.annotation.Transient;
import jd.dd.entities.IepOrder;
import jd.dd.model.Quote;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.OrderDataBean;
import jd.dd.network.tcp.protocol.Template;
import jd.dd.network.tcp.protocol.down.down_chat_message;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_leave_msg_old;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.group_message;
import jd.dd.network.tcp.protocol.down.send_sts_msg;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.network.tcp.protocol.up.staff_message;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.processor.ReadAckCache;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

/**
 * Once the table is created, the framework runs this concatenated string of four CREATE INDEX
 * statements, on msgid, mid, datetime and app_pin. IF NOT EXISTS lets the same statements run
 * again on an existing database without failing.
 */
@Table(name = "chat_message",
        execAfterTableCreated = "CREATE INDEX IF NOT EXISTS chat_message_index_msgId ON chat_message(msgid);"
                + "CREATE INDEX IF NOT EXISTS chat_message_index_mid ON chat_message(mid);"
                + "CREATE INDEX IF NOT EXISTS chat_message_index_datetime ON chat_message(datetime);"
                + "CREATE INDEX IF NOT EXISTS chat_message_index_app_pin ON chat_message(app_pin);")
public class TbChatMessages extends TbBase implements Serializable {

    public static final String AUDIO_KIND = "spx";
    public static final int VOICE_KIND = 2;

    /**
     * Values for state. Received rows use 0 and 1, sending uses 2 to 4, and receiving and
     * downloads use 5 to 7. A draft (8) is kept out of the own-message read rule in
     * convertToTbChatMsg.
     */
    public static final int MS_READ = 0; // 已读
    public static final int MS_UNREAD = 1; // 未读消息
    public static final int MS_SENDING = 2; // 正在发送
    public static final int MS_SENDED = 3; // 发送成功
    public static final int MS_FAILED = 4; // 发送失败
    public static final int MS_RECEIVED = 5; // 收到了消息。
    public static final int MS_DOWNLOADING = 6; // 下载中
    public static final int MS_RECEIVING = 7; // 接收中
    public static final int MS_DRAFT = 8; // 草稿

    /**
     * NO_GOODS_2 (1000000000) is the fixed mid that fillMsgByTransferIn gives every transfer-in
     * notice.
     */
    public static final int NO_GOODS = 0;
    public static final int NO_GOODS_1 = 100;
    public static final int NO_GOODS_2 = 1000000000;

    // 转接提示信息
    public static final String TRANSFER_OLD_MSG_TIP_BEGIN = "transfer_begin";
    /**
     * Marker strings for transfer tips, kept as plain text values rather than numeric codes.
     */
    public static final String TRANSFER_OLD_MSG_TIP_MIDDLE = "transfer_middle";
    public static final String TRANSFER_OLD_MSG_TIP_END = "transfer_end";

    // 本地方向
    public static final int DIRECTION_UP = 1;
    /**
     * The history and session-log conversions set DIRECTION_UP, and the revoke and transfer-in
     * fills set DIRECTION_DOWN.
     */
    public static final int DIRECTION_DOWN = 2;

    public static final int MSG_INVITE_EVALUATE = 1;

    /**
     * MSG_UNREAD/MSG_READED and MS_AUDIO_UNREAD/MS_AUDIO_READ share the values 0 and 1, and
     * readStatus is written with both pairs: MSG_UNREAD by the fillBase methods, MS_AUDIO_READ by
     * the pull conversion.
     */
    public static final int MSG_UNREAD = 0;
    public static final int MSG_READED = 1;

    public static final int MS_AUDIO_UNREAD = 0;
    public static final int MS_AUDIO_READ = 1;

    public static final String SOURCE_UNKNOWN = "unknown";

    /**
     * Only this allocate code counts as not a leave message. isLeaveMessage and fillHistoryColumn
     * treat any other non-null allocateCode as one.
     */
    public static final String NOT_ROAMING_LEAVE_MSG_ALLOCATE_CODE = "1";

    /**
     * Values for the flag field, which is stored in the generic column2.
     */
    public static final String FLAG_DEFAULT = "0";
    public static final String FLAG_FILE = "1";
    public static final String FLAG_RED_PACKET = "2";
    public static final String FLAG_COUNTDOWN = "6";
    public static final String FLAG_LINK_RIP = "7";
    /**
     * nativeId
     */
    public static final String NATIVECODE_GOOD = "40100085"; // 商品
    /**
     * Native ids of template cards. They are compared against nativeId or template.getNativeId()
     * as exact strings, so leading zeros are significant.
     */
    public static final String NATIVECODE_COUPON = "40100081"; // 优惠券
    public static final String NATIVECODE_ACTIVE = "40100082"; // 活动
    public static final String NATIVECODE_LATE_DELIVERY = "00020010"; // 缺货
    public static final String NATIVECODE_BOOLEAN_TEMPLATE = "00020010"; //sdk - 是非提问模板
    public static final String NATIVECODE_SMART = "00020058";   // 智能图文
    public static final String NATIVECODE_LOGISTICS_TRACK = "40100072"; // 物流轨迹;
    public static final String NATIVECODE_COMMON_TEMPLATE = "40100021"; // 通用模板
    public static final String NATIVECODE_ANS_WELCOME = "00020020"; // 欢迎语
    public static final String NATIVECODE_MEMBER_INVITE = "40100089"; // 专享会员
    /**
     * Still used by isExclusiveInvite, which checks both the stored nativeId and the template's
     * id.
     */
    @Deprecated
    public static final String NATIVECODE_EXCLUSIVE_INVITE = "40100080"; // 专享邀请
    public static final String NATIVECODE_INVITE_ORDER = "40100102"; // 下单邀请
    public static final String NATIVECODE_ORDER_CONFIRM = "40100101";
    public static final String NATIVECODE_RED_PACKET = "red_packet"; // 红包
    public static final String NATIVECODE_EE_CARD = "merchants_card";
    public static final String NATIVECODE_CLIENT_RIGHT_GOODS_CARD = "client_right_goods_card";
    public static final String NATIVECODE_CLIENT_CONSULT_GOODS = "client_consult_goods";
    public static final String NATIVECODE_CLIENT_CONSULT_ORDER = "client_consult_order";
    public static final String NATIVE_CODE_ORDER_PRICE_PROTECT_CARD = "40166602";
    public static final String NATIVE_CODE_PRICE_COMPARE_CARD = "40166604";  //比价申请卡片
    public static final String NATIVE_ID_URGE_ORDER_TEMPLATE = "40166606";  // 催单通知
    public static final String NATIVE_CODE_PRODUCT_COMPARISON = "01222272";
    public static final String NATIVE_CODE_ASSISTED_AFTER_SALES_CARD = "01222278";
    public static final String NATIVE_ID_TEXT_TIPS_TEMPLATE = "40100110"; // 文字模板
    public static final String NATIVE_ID_CANCEL_ORDER_CONFIRM_CARD = "00020711"; // 取消订单确认卡片
    public static final String NATIVE_ID_AFTER_SALE_SERVICE = "40100120"; // 售后服务
    public static final String NATIVE_CODE_SMART_GRAPHICS_TEXT = "00020024"; // 智能图文 纯文本卡片消息
    public static final String NATIVE_ID_MAGIC_TEMPLATE = "66666666"; // 后台自定义卡片

    /**
     * Log tag for this class. Some calls below pass the same literal directly.
     */
    public static final String  TAG = "TbChatMessages";

    /**
     * role的取值
     */
    public static final int ROLE_MESSAGE = 0;
    /**
     * Values for the transient role field, which defaults to ROLE_MESSAGE.
     */
    public static final int ROLE_REFRESH_UNREAD = 1;

    public static final int WFAS_WAITING = 0;
    public static final int WFAS_DOING = 2;


    /**
     * String values kept in revokeStatus. fillMsgByRevoke writes TRUE, while the protocol-based
     * fillHistoryColumn copies the server's revokeFlag as it arrives.
     */
    public interface RevokeStatus {
        String FALSE = "0";
        String TRUE = "1";
    }

    /**
     * Integer codes for video download progress, matching the first five codes of FileState.
     */
    public interface VideoState {

        // 视频下载状态
        int MS_DOWNLOAD_FILE_NULL = 0;
        int MS_DOWNLOAD_SUCCESS = 1; // 下载成功
        int MS_DOWNLOAD_FAIL = 2; // 下载失败
        int MS_DOWNLOAD_START = 3; // 开始下载
        int MS_DOWNLOAD_CANCEL = 4; // 取消下载
    }

    /**
     * File transfer codes. 0 to 4 cover download and 5 to 8 cover upload, so one int can track
     * either direction.
     */
    public interface FileState {
        // 文件下载状态
        int MS_DOWNLOAD_FILE_NULL = 0;
        int MS_DOWNLOAD_SUCCESS = 1; // 下载成功
        int MS_DOWNLOAD_FAIL = 2; // 下载失败
        int MS_DOWNLOAD_START = 3; // 开始下载
        int MS_DOWNLOAD_CANCEL = 4; // 取消下载

        int MS_UPLOAD_SUCCESS = 5;// 上传成功
        int MS_UPLOAD_FAIL = 6;// 上传失败
        int MS_UPLOAD_CANCEL = 7; // 取消上传
        int MS_UPLOAD_START = 8;// 开始上传
    }


    /**
     * Display strings for download progress, separate from the integer codes in VideoState and
     * FileState.
     */
    public static final java.lang.String MS_DOWNLOAD_FAIL = "下载失败";
    public static final java.lang.String MS_DOWNLOAD_SUCCESS = "下载完成";
    public static final java.lang.String MS_DOWNLOAD_CANCEL = "下载取消";
    public static final java.lang.String MS_DOWNLOAD_START = "开始下载";
    public static final java.lang.String MS_DOWNLOAD_TRANSFER = "正在下载";
    public static final java.lang.String MS_DOWNLOAD_TIPS = "点击下载";


    /**
     * Marked with both the table annotation and the Java transient keyword, so it is left out of
     * the table, Java serialization, and Gson, which skips transient fields by default.
     */
    @Transient
    public transient int autoIncrementIdForRecentTable; // 最近联系人更新的时候要用

    /**
     * The JSON key is flag, but the value is stored in the generic column2.
     */
    @Expose
    @SerializedName("flag")
    @Column(column = "column2")
    public String flag; // 消息标示

    public transient boolean isOutListView; // 是否滑出了列表

    /**
     * Android views and the progress bar are transient, so serializing a message never tries to
     * write UI objects.
     */
    @Transient
    public transient ImageView audioAnimation; // 语音动画
    @Transient
    public transient ProgressBar progressBar; // 进度条
    @Transient
    public transient CharSequence smileyMsg;
    @Transient
    public transient Info userInfo; // 联系人信息
    /**
     * Travels in JSON but is not stored as a column; datetime holds the persisted form. It is a
     * decimal string of epoch milliseconds, which formatTime and the flavor formatter parse back.
     */
    @Expose
    @SerializedName("timestamp")
    @Transient
    public String timestamp; // 毫秒时间戳

    /**
     * Runtime-only transfer progress, kept out of both the table and serialization.
     */
    @Transient
    public transient float progress; // 进度

    // 被引用的消息
    @Transient
    public TbChatMessages quoteMsg;

    /**
     * Flat copies of from.pin and to.pin. Most conversions fill them from the Uid objects when
     * those are present, and later steps compare them with the user's pin ignoring case.
     */
    @Column(column = "from2", noCase = true)
    public String from2; // 消息来源
    @Column(column = "to2", noCase = true)
    public String to2; // 消息去向

    /**
     * Parsed Uid objects for both ends. They are not columns; only their pins (from2, to2) and the
     * sender app (fromApp) reach the table.
     */
    @Expose
    @SerializedName("to")
    public BaseMessage.Uid to;
    @Expose
    @SerializedName("from")
    public BaseMessage.Uid from;

    @Column(column = "mypin")
    public String mypin;

    @Column(column = "app")
    public String app;

    /**
     * Key of the peer conversation, built by CommonUtil.formatAppPin from the other side's pin and
     * app. Which side counts as the other is decided by comparing to2 or from2 with the user's
     * pin.
     */
    @Column(column = "app_pin")
    public String app_pin;

    @Column(column = "direction")
    public int direction;

    /**
     * The pull, protocol, history and transfer conversions fall back to
     * MessageFactory.createMsgId() when the source id is blank, so their rows are not left without
     * an id.
     */
    @Column(column = "msgid")
    public String msgid;

    @Column(column = "msgRecType")
    public String msgRecType;

    /**
     * fillHistoryColumn and fillSessionLogColumn take msgid from uuid first, then from msg_id
     * (JSON key id), then from a freshly created id.
     */
    @Expose
    @SerializedName("uuid")
    @Column(column = "uuid")
    public String uuid; // App层面的UUID

    @Expose
    @SerializedName("id")
    @Column(column = "uuid")
    public String msg_id;

    /**
     * One of the MS_* values. Each conversion recomputes it from the pins and readFlag rather than
     * trusting the incoming value.
     */
    @Column(column = "state")
    public int state;

    /**
     * Nested chat info from JSON. Its pid, orderId, venderId, askType and source-flag fields are
     * copied into flat columns by the conversions.
     */
    @Expose
    @SerializedName("chatinfo")
    public TbChatInfo chatinfo; // 聊天信息

    /**
     * Copied from chatinfo.pid by convertToTbChatMsg and by the protocol history conversion.
     */
    @Column(column = "pid")
    public long pid;
    @Column(column = "orderId")
    public long orderId;

    @Expose
    @SerializedName("sid")
    @Column(column = "sid")
    public String sid; // 聊天批次号

    /**
     * Server sequence number. convertToSysMsg gives its tip focus.mid + 1, and
     * fillSessionLogColumn looks mid up in ReadAckCache to mark rows as read.
     */
    @Expose
    @SerializedName("mid")
    @Column(column = "mid")
    public long mid; // 消息编号

    /**
     * Display text derived from timestamp by DateUtils.formatMsgTime, formatTime or the flavor
     * formatter, depending on which route built the row.
     */
    @Expose
    @SerializedName("datetime")
    @Column(column = "datetime")
    public String datetime; // 消息日期时间(服务器时间)

    @Expose
    @SerializedName("lang")
    @Column(column = "lang")
    public String lang;

    @Expose
    @SerializedName("type")
    @Column(column = "type")
    public String type; // 消息类型

    /**
     * Derived by CommonUtil.getMsgType from the row and a sent/received flag. fillMsgByTransferIn
     * sets it to 6 directly.
     */
    @Column(column = "msg_type")
    public int msg_type;

    /**
     * For old-style offline images, convertToTbChatMsg extracts this from the HTML src in content
     * instead of taking it from the payload.
     */
    @Expose
    @SerializedName("url")
    @Column(column = "url")
    public String url; // 音频Url 或图像Url

    @Column(column = "thumbnail_url")
    public String thumbnail_url; // 图片缩略图

    @Expose
    @SerializedName("desc")
    @Column(column = "desc")
    public String desc; // 语音附件描述

    @Column(column = "elapse")
    public long elapse;

    /**
     * Defaults to false, so a new row starts without the original-text display.
     */
    @Column(column = "original")
    public boolean original = false; // 是否显示原文

    /**
     * Read from the JSON key revokeFlag and stored in the column revokeStatus, holding a
     * RevokeStatus value.
     */
    @Expose
    @SerializedName("revokeFlag")
    @Column(column = "revokeStatus")
    public String revokeStatus;

    @Expose
    @SerializedName("revokeTime")
    @Column(column = "revokeTime")
    public long revokeTime;

    /**
     * Stored in the generic column1.
     */
    @Column(column = "column1")
    public String msgSource;

    @Expose
    @SerializedName("keyWordPrompt")
    @Column(column = "keyWordPrompt")
    public String keyWordPrompt;

    /**
     * Copied from the protocol body by fillHistoryColumn. Only the B-side text is ever promoted
     * into content.
     */
    @Expose
    @SerializedName("contentToC")
    @Column(column = "contentToC")
    public String contentToC; // c端消息

    /**
     * When non-empty, setContent copies this into content, unless the fallback switch is on.
     */
    @Expose
    @SerializedName("contentToB")
    @Column(column = "contentToB")
    public String contentToB; // b端消息

    /**
     * The revoke texts for each side. fillMsgByRevoke fills only the B-side one.
     */
    @Column(column = "revokeContentToC")
    @Expose
    @SerializedName("revokeContentToC")
    public String revokeContentToC;

    @Column(column = "revokeContentToB")
    @Expose
    @SerializedName("revokeContentToB")
    public String revokeContentToB;

    /**
     * 相当于原来的text type下的content
     * 还有type为keyWordNoHit，rotor_message， msg_tip
     */
    @Expose
    @SerializedName("content")
    @Column(column = "content")
    public String content;

    // 智能文案模板中的数据
    @Expose
    @SerializedName("data")
    public Object data;


    /**
     * JSON text of the data object above, which is its only persisted form. The pull and history
     * conversions write it, and processTemplateMessage rewrites it when data is non-null.
     */
    @Column(column = "data")
    public String _data;


    // 消息变更时间
    @Expose
    @Column(column = "changedTimestamp")
    public long changedTimestamp;


    // 消息变更信息
    @Column(column = "change")
    @Expose
    public String _change;

    /**
     * A generic spare column, kept as raw text.
     */
    @Column(column = "column5")
    public String column5;


    /**
     * Copied from the protocol envelope's offline field in convertToTbChatMsg. It is transient, so
     * it is never stored.
     */
    @Transient
    public transient String offline;

    // 是否已被翻译
    @Expose
    @Column(column = "hasTranslated")
    public boolean hasTranslated;

    /**
     * Overwritten from transparentInfo.toLang whenever that value is non-null, including an empty
     * string.
     */
    @Expose
    @Column(column = "toLang")
    public String toLang;  // 会话的语言


    // 分流码
    @Transient
    @Expose
    @SerializedName("allocateCode")
    public String allocateCode;


    // 离线消息标识
    @Expose
    @Transient
    @SerializedName("isLeaveMsg")
    public int isLeaveMsg;

    /**
     * File attachment metadata taken directly from the JSON payload. size is in bytes.
     */
    @Expose
    @SerializedName("fileType")
    @Column(column = "fileType")
    public String fileType; // 文件类型

    @Expose
    @SerializedName("md5")
    @Column(column = "md5")
    public String md5; // 文件md5

    @Expose
    @SerializedName("size")
    @Column(column = "size")
    public long size; // 文件大小 单位为字节


    @Expose
    @SerializedName("name")
    @Column(column = "name")
    public String name; // 文件名称

    @Expose
    @SerializedName("title")
    @Column(column = "title")
    public String title; // 链接标题

    @Expose
    @SerializedName("locationX")
    @Column(column = "locationX")
    public String locationX; // 经度

    @Expose
    @SerializedName("locationY")
    @Column(column = "locationY")
    public String locationY; // 纬度

    /**
     * A nested object mapped straight to a column, unlike quote and template, which go through
     * string twins.
     */
    @Expose
    @SerializedName("sticker")
    @Column(column = "sticker")
    public Sticker sticker; // 表情

    @Expose
    @SerializedName("label")
    @Column(column = "label")
    public String label; // 小程序
    @Expose
    @SerializedName("code")
    @Column(column = "code")
    public String code; // 小程序
    /**
     * Download state kept as a string, unlike the integer FileState codes.
     */
    @Column(column = "fileStatus")
    public String fileStatus; //文件下载状态
    /**
     * When ThumbnailPath is empty, the history and session conversions copy this local path into
     * it.
     */
    @Column(column = "localFilePath")
    @Expose
    @SerializedName("localFilePath")
    public String localFilePath; // 文件本地路径

    @Expose
    @SerializedName("thumbnail")
    @Column(column = "thumbnail")
    public String thumbnail;

    /**
     * Filled from localFilePath by the history and session-log conversions when empty, so a row
     * with a local file always has a thumbnail path.
     */
    @Column(column = "ThumbnailPath")
    public String ThumbnailPath; // 缩略图本地路径

    @Column(column = "thumbWidth")
    @Expose
    @SerializedName("thumbWidth")
    public int thumbWidth; // 缩略图的宽度 单位为像素

    @Column(column = "thumbHeight")
    @Expose
    @SerializedName("thumbHeight")
    public int thumbHeight; // 缩略图的高度 单位为像素

    /**
     * Kept as strings, because the pull and history conversions copy body.width and body.height
     * without converting them.
     */
    @Column(column = "width")
    @Expose
    @SerializedName("width")
    public String width; // 文件对应资源的宽度

    @Column(column = "height")
    @Expose
    @SerializedName("height")
    public String height; // 文件对应资源的高度

    @Column(column = "duration")
    @Expose
    @SerializedName("duration")
    public long duration; // 语音的时长

    @Expose
    @SerializedName("format")
    @Column(column = "format")
    public String format; // 文件格式


    /**
     * JSON key text. The value is stored in the voiceText column so it cannot be confused with the
     * message content.
     */
    @Expose
    @SerializedName("text")
    @Column(column = "voiceText")
    public String voiceText; // 语音转文本内容

    @Expose
    @SerializedName("originText")
    @Column(column = "voiceOriginText")
    public String voiceOriginText; // 语音转文本原始内容

    @Column(column = "audioStatu")
    public int audioStatu; // 语音消息的状态

    /**
     * Read marker written with MSG_UNREAD by the fillBase methods and with MS_AUDIO_READ by the
     * pull conversion when readFlag is 1 or body state is 48.
     */
    @Column(column = "readStatus")
    public int readStatus;

    @Column(column = "column4")
    public String column4;

    /**
     * Order and product details resolved at runtime. They are transient and never persisted.
     */
    @Transient
    public transient IepOrder order;

    /**
     * Kept out of the table but, lacking the transient keyword, still included when the message is
     * Java-serialized.
     */
    @Transient
    public OrderDataBean orderDataBean;

    @Transient
    public transient TbProduct product; // 商品信息

    @Transient
    public transient TbUrlInfo mUrlInfo;

    /**
     * Template object from JSON, paired with the _template string column for storage.
     */
    @Expose
    @SerializedName("template")
    public Template template; // 模板消息

    @Column(column = "template")
    public String _template;

    /**
     * Runtime role, ROLE_MESSAGE or ROLE_REFRESH_UNREAD. It is transient, so it resets to
     * ROLE_MESSAGE whenever an instance is created.
     */
    @Transient
    public transient int role = ROLE_MESSAGE; // 消息角色

    /**
     * Quoted message from the JSON key reply. addQuoteInfo serializes it into _quote only when its
     * msgId is non-empty.
     */
    @Expose
    @SerializedName("reply")
    public Quote quote; // 引用消息

    @Column(column = "quote")
    public String _quote;


    // 附件状态
    @Column(column = "attachmentState")
    public int attachmentState = -2;

    // 锚点消息
    @Transient
    public transient boolean isAnchorMsg;

    /**
     * Runtime-only flag that starts false on every instance.
     */
    @Transient
    public transient boolean waitForAction = false;


    /**
     * Kept out of the table but not transient, so it survives Java serialization.
     */
    @Transient
    public String bShopRealPin;

    /**
     * Defaults to -1 and is transient, so it never reaches the table or a serialized copy.
     */
    @Transient
    public transient long receiveTime = -1;

    /**
     * Server read flag, parsed from JSON but not stored. When it is 1, incoming rows become
     * MS_READ in convertToTbChatMsg, fillHistoryColumn and fillSessionLogColumn.
     */
    @Expose
    @Transient
    public int readFlag = 0;

    /**
     * Runtime-only value that starts at -1.
     */
    @Transient
    public int translateStatus = -1;

    // 转接类型
    @Column(column = "chatTransferType")
    public int chatTransferType;

    // 翻译内容
    @Expose
    @SerializedName("chatTranslateContent")
    @Column(column = "chatTranslateContent")
    public String chatTranslateContent;

    @Column(column = "chatTranslateSys")
    public String chatTranslateSys;

    /**
     * Nested risk and language info from JSON. addTransparentInfo copies its riskCode and toLang
     * into columns, and only those two survive storage.
     */
    @Expose
    @SerializedName("transparentInfo")
    public TransparentInfo transparentInfo;

    // 扩展信息
    @Column(column = "extraInfo")
    public MessageExtraInfoMap extraInfo;

    /**
     * Set from transparentInfo.riskCode when that is non-empty; TransparentInfo.isAbnormalMessage
     * tests it against a fixed code.
     */
    @Expose
    @Column(column = "riskCode")
    public String riskCode;

    /**
     * Copied from msgReload.riskLevel by addRiskLevel when msgReload is present.
     */
    @Column(column = "riskLevel")
    public int riskLevel;

    @Column(column = "riskName")
    public String riskName;

    /**
     * Written by handleChatInfo from chatinfo, from the transfer-in body, from focus in
     * convertToSysMsg, or from the caller in fillBaseColumn.
     */
    @Column(column = "venderId")
    public String venderId;

    // 入口区分
    @Column(column = "askType")
    public String askType;
    @Column(column = "isAudioTrackPlaying")
    public boolean isAudioTrackPlaying;

    // 发送方app
    @Column(column = "column3")
    public String fromApp;

    /**
     * Mentioned users, parsed from JSON only. AtUser equality matches a user by pin and app.
     */
    @Expose
    @SerializedName("atUsers")
    public List<AtUser> atUsers;

    // 群id
    @Column(column = "gid")
    public String gid;

    @Column(column = "chat_invite_evaluate")
    public int chat_invite_evaluate;

    @SerializedName("subType")
    @Column(column = "subType")
    @Expose
    public String subType;

    /**
     * Source flags and operation JSON are copied out of chatinfo by the conversions, so they stay
     * readable after chatinfo itself is gone.
     */
    @Column(column = "msgSourceFlagStyle")
    public int msgSourceFlagStyle;
    @Column(column = "msgSourceFlag")
    public int msgSourceFlag;
    @Column(column = "msgOperationJson")
    public String msgOperationJson;
    @Column(column = "mt")
    @Expose
    @SerializedName("mt")
    public int mt;

    // 风控重载信息
    @SerializedName("msgReload")
    @Expose
    public MsgReload msgReload;

    /**
     * Set to chat_leave_msg by the protocol history conversion for leave messages. isLeaveMessage
     * checks it first.
     */
    @Column(column = "protocolType")
    public String protocolType;

    // 模板nativeId
    @Column(column = "nativeId")
    public String nativeId;

    /**
     * Writes the JSON of quote into _quote using the plain Gson instance. When there is no quote,
     * or the quote has no msgId, _quote is left untouched, so an earlier value survives.
     */
    public static void addQuoteInfo(TbChatMessages messages) {
        if (messages.quote != null && (!TextUtils.isEmpty(messages.quote.msgId))) {
            messages._quote = GsonUtils.getInstance().getPlainGson().toJson(messages.quote);
        }
    }

    /**
     * 把data序列化到_data字段
     */
    private static void processTemplateMessage(TbChatMessages msg) {
        // Null-safe. With data present, a new default Gson re-serializes it into _data, replacing
        // any JSON written earlier through BaseGson. With data null, _data keeps its previous
        // value.
        if (msg == null) {
            return;
        }
        // 如果有data对象， 就将data转成json string，然后设置到database 的_data字段中
        if (msg.data != null) {
            Gson gson = new Gson();
            msg._data = gson.toJson(msg.data);
        }
    }

    /**
     * Accepts exactly five protocol type names. type must be non-null because equals is called on
     * it. Any other type is logged with its id and rejected.
     */
    private static boolean isChatMessage(group_message jsonChatMsg) {
        // chat_message staff_message leave_msg chat_leave_msg send_sts_msg
        if (jsonChatMsg.type.equals("chat_message")
                || jsonChatMsg.type.equals("staff_message")
                || jsonChatMsg.type.equals("leave_msg")
                || jsonChatMsg.type.equals("chat_leave_msg")
                || jsonChatMsg.type.equals("send_sts_msg")) {
            return true;
        }
        LogUtils.e("pull协议 过滤：" + jsonChatMsg.type + "，msgId:" + jsonChatMsg.id);
        return false;
    }

    /**
     * 拉取的历史消息转成会话消息
     */
    public static List<TbChatMessages> fillPullHistory(String mypin, List<group_message> jsonArray) {
        // Null or empty input returns null rather than an empty list, while a non-empty batch
        // whose items are all filtered out returns an empty list.
        if (CollectionUtils.isListEmpty(jsonArray)) {
            return null;
        }
        List<TbChatMessages> messages = new ArrayList<TbChatMessages>();
        for (group_message jsonChatMsg : jsonArray) {
            if (!isChatMessage(jsonChatMsg)) { // 只处理聊天类协议
                continue;
            }

            TbChatMessages newMsg = new TbChatMessages();
            // mypin must be set before judgeAppPin runs, because that method compares both pins
            // with it.
            newMsg.mypin = mypin;

            newMsg.from = jsonChatMsg.from;
            if (jsonChatMsg.from != null) {
                newMsg.from2 = jsonChatMsg.from.pin;
                newMsg.fromApp = jsonChatMsg.from.app;
            }

            newMsg.to = jsonChatMsg.to;
            if (jsonChatMsg.to != null) {
                newMsg.to2 = jsonChatMsg.to.pin;
            }

            // Resolves app and app_pin only when both from and to are present; otherwise both stay
            // null.
            judgeAppPin(newMsg, jsonChatMsg);

            if (!TextUtils.isEmpty(jsonChatMsg.id)) {
                newMsg.msgid = jsonChatMsg.id;
            } else {
                newMsg.msgid = MessageFactory.createMsgId();
            }

            // The numeric timestamp becomes its decimal string before formatting. For example,
            // 1700000000000 is stored as "1700000000000" and that string is what
            // DateUtils.formatMsgTime renders.
            newMsg.timestamp = String.valueOf(jsonChatMsg.timestamp);
            newMsg.datetime = DateUtils.formatMsgTime(newMsg.timestamp);

            // A message without a body keeps only its header fields: ids, pins, time and state.
            if (jsonChatMsg.body != null) {
                convertPullMsgBody(newMsg, jsonChatMsg);
            }

            // readFlag 1 marks the row read, just as body state 48 does inside convertPullMsgBody.
            if (jsonChatMsg.readFlag == 1) {
                newMsg.readStatus = TbChatMessages.MS_AUDIO_READ;
            }

            // Every pulled row ends up MS_RECEIVED, whichever side sent it.
            newMsg.state = TbChatMessages.MS_RECEIVED;
            messages.add(newMsg);
        }
        return messages;
    }

    private static void convertPullMsgBody(TbChatMessages newMsg, group_message jsonChatMsg) {
        // Called only with a non-null body. It copies content, type, media fields and mid before
        // any type-specific handling.
        newMsg.content = jsonChatMsg.body.content;
        newMsg.type = jsonChatMsg.body.type;
        newMsg.mid = jsonChatMsg.mid;
        newMsg.url = jsonChatMsg.body.url;

        newMsg.height = jsonChatMsg.body.height;
        newMsg.width = jsonChatMsg.body.width;
        // A body state of exactly 48 marks the row read. Any other state leaves readStatus as it
        // was.
        if (jsonChatMsg.body.state == 48) {
            newMsg.readStatus = TbChatMessages.MS_AUDIO_READ;
        }

        // Leave messages of type text replace content with text decoded from the body's msgtext
        // JSON string.
        if (TextUtils.equals("leave_msg", jsonChatMsg.type)) {
            handleLeaveMsg(newMsg, jsonChatMsg);
        }

        // 模板数据
        newMsg.template = jsonChatMsg.body.template;
        // data is kept both as the object and as BaseGson JSON. formatMessageType then normalizes
        // type, and processTemplateMessage re-serializes data last, so when data is non-null,
        // _data ends as default-Gson output.
        newMsg.data = jsonChatMsg.body.data;
        newMsg._data = BaseGson.instance().gson().toJson(jsonChatMsg.body.data);
        CommonUtil.formatMessageType(newMsg);
        processTemplateMessage(newMsg);
    }

    private static void handleLeaveMsg(TbChatMessages newMsg, group_message jsonChatMsg) {
        // Only text bodies are rewritten. For other types, content stays as body.content.
        if (TextUtils.equals("text", jsonChatMsg.body.type)) {
            newMsg.content = CommonUtil.getContentFromJSONString(jsonChatMsg.body.msgtext);
        }
    }

    /**
     * 把系统消息包装成会话内的提示消息
     */
    public static TbChatMessages convertToSysMsg(TbChatMessages focus, BaseMessage sysMsg) {
        // Returns null if either argument is null. The tip copies its conversation identity (app,
        // app_pin, venderId) and its time from focus, so it groups with the focus message's
        // conversation.
        if (sysMsg == null || focus == null) {
            return null;
        }
        TbChatMessages msg = new TbChatMessages();
        msg.to = sysMsg.to;
        // mypin and to2 are taken from to.pin only when to is present.
        if (msg.to != null) {
            msg.mypin = msg.to.pin;
            msg.to2 = msg.mypin;
        }

        // The tip's sender is focus.to2, the recipient of the focus message, with focus.app as its
        // app.
        msg.from2 = focus.to2;
        msg.fromApp = focus.app;
        msg.app_pin = focus.app_pin;

        msg.msgid = MessageFactory.createMsgId();
        msg.timestamp = focus.timestamp;
        msg.datetime = focus.datetime;
        // The mid is one above the focus message's, so a focus mid of 41 gives the tip 42.
        msg.mid = focus.mid + 1;
        // Only failure messages supply text. For any other type, the tip is created with null
        // content.
        if (sysMsg instanceof failure) {
            msg.content = ((failure) sysMsg).body.msg;
        }
        msg.type = "msg_tip";
        msg.app = focus.app;
        msg.venderId = focus.venderId;
        return msg;
    }

    /**
     * 处理protocol协议字段--> 转成对话页model
     */
    public static TbChatMessages convertToTbChatMsg(String mypin, BaseMessage baseMessage) {
        // Chooses the body by runtime type. For chat_message, chat_message_43 and staff_message,
        // the returned object is that protocol body itself, so the steps below change it in place.
        // The down, send_sts and old leave types build a new row, and any other type returns null.
        TbChatMessages msg = null;

        if (baseMessage instanceof chat_message) {
            msg = ((chat_message) baseMessage).body;
        } else if (baseMessage instanceof down_chat_message) {
            msg = ((down_chat_message) baseMessage).fillTbChatMessage(mypin, baseMessage);
        } else if (baseMessage instanceof chat_message_43) {
            msg = ((chat_message_43) baseMessage).body;
        } else if (baseMessage instanceof staff_message) {
            msg = ((staff_message) baseMessage).body;
        } else if (baseMessage instanceof send_sts_msg) {
            msg = ((send_sts_msg) baseMessage).fillTbChatMessages(mypin);
        } else if (baseMessage instanceof down_leave_msg_old) {
            msg = ((down_leave_msg_old) baseMessage).fillTbChatMessage(mypin, baseMessage);
            // Old-style offline images carry their address inside HTML in content, so url is
            // extracted from the src attribute.
            if ("image".equals(msg.type)) {  //新老离线图片，url取值需要做下适配
                msg.url = StringUtils.getUrlFromHtmlSrc(AppConfig.getInst().mAppContext, msg.content);
            }

        }

        if (msg == null) {
            return null;
        }

        // From here on the row is normalized the same way for every protocol type: user pin, flat
        // pins, state, peer, id, chatinfo columns, then time and type formatting.
        msg.mypin = mypin;

        if (msg.from != null) {
            msg.from2 = msg.from.pin;
            msg.fromApp = msg.from.app;
        }
        if (msg.to != null) {
            msg.to2 = msg.to.pin;
        }

        // from2 must be non-null at this point. The user's own non-draft message becomes MS_READ,
        // a message to the user with readFlag 1 also becomes MS_READ, and anything else becomes
        // MS_UNREAD. For example, from2 "ABC" matches mypin "abc" ignoring case.
        if ((msg.from2.equalsIgnoreCase(mypin)) && msg.state != MS_DRAFT) { // from2为自己,那么认为是自己发给别人的
            msg.state = MS_READ;
        } else if (msg.to2 != null && msg.to2.equalsIgnoreCase(mypin) && msg.readFlag == 1) {
            msg.state = MS_READ;
        } else {
            msg.state = MS_UNREAD;
        }
        // When to2 is the user, the peer is the envelope's from, which must then be non-null;
        // otherwise the peer is the envelope's to. If the envelope's to or msg.to2 is null, app
        // and app_pin keep whatever the body already held.
        if (baseMessage.to != null) {
            if (msg.to2 != null) {
                if (msg.to2.equalsIgnoreCase(mypin)) {
                    msg.app_pin = CommonUtil.formatAppPin(baseMessage.from.pin, baseMessage.from.app);
                    msg.app = baseMessage.from.app;
                } else {
                    msg.app_pin = CommonUtil.formatAppPin(baseMessage.to.pin, baseMessage.to.app);
                    msg.app = baseMessage.to.app;
                }
            }
        }
        if (TextUtils.isEmpty(msg.msgid)) {
            msg.msgid = MessageFactory.createMsgId();
        }


        // Flattens chatinfo into columns so they survive storage, because chatinfo itself has no
        // column.
        if (msg.chatinfo != null) {
            msg.pid = msg.chatinfo.pid;
            msg.orderId = msg.chatinfo.orderId;
            msg.msgSourceFlag = msg.chatinfo.msgSourceFlag;
            msg.msgSourceFlagStyle = msg.chatinfo.msgSourceFlagStyle;
            msg.msgOperationJson = msg.chatinfo.getMsgOperationJson();
        }

        msg.offline = baseMessage.offline;
        msg.lang = baseMessage.lang;
        // fillNewColumns runs after chatinfo is copied and before time formatting, and its
        // setContent step may replace content with contentToB.
        fillNewColumns(msg);

        processTime(msg);

        CommonUtil.formatMessageType(msg);

        return msg;
    }

    /**
     * Reformats datetime through the flavor formatter using both datetime and timestamp. On any
     * exception the stack trace is printed and datetime keeps its earlier value.
     */
    private static void processTime(TbChatMessages msg) {
        if (msg == null) {
            return;
        }
        try {
            msg.datetime = FlavorsManager.getInstance().getFormartDateTime(msg.datetime, msg.timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new SimpleDateFormat on each call, because instances of that class are not
     * thread-safe. time is in epoch milliseconds and is rendered in the default time zone.
     */
    public static String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    /**
     * True only for content that is a SKU URL in a one-to-one chat. Any non-empty gid rules the
     * message out.
     */
    public static boolean isGoodsMessage(TbChatMessages msg) {
        return StringUtils.isSkuUrl(msg.content) && TextUtils.isEmpty(msg.gid);
    }

    /**
     * Copies riskCode only when non-empty and toLang only when non-null. Otherwise existing column
     * values stay, and a row without transparentInfo is left unchanged.
     */
    private static void addTransparentInfo(@NonNull TbChatMessages newMsg) {
        TransparentInfo transparentInfo = newMsg.transparentInfo;
        if (transparentInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(transparentInfo.riskCode)) {
            LogUtils.d("TbChatMessages", "fillNewColumns message is abnormal msgId: " + newMsg.msgid);
            newMsg.riskCode = transparentInfo.riskCode;
        }

        if (transparentInfo.toLang != null) {
            newMsg.toLang = transparentInfo.toLang;
        }
    }

    /**
     * Must run after contentToB, chatinfo, quote, transparentInfo and msgReload are populated,
     * since each helper only copies from them. A helper whose source is null leaves the row
     * unchanged.
     */
    public static void fillNewColumns(@NonNull TbChatMessages newMsg) {
        addTransparentInfo(newMsg);
        addQuoteInfo(newMsg);
        setContent(newMsg);
        handleChatInfo(newMsg);
        addRiskLevel(newMsg);
    }

    private static void setContent(@NonNull TbChatMessages newMsg) {
        // When the fallback switch named DDMaskedMessage is on, content is left exactly as
        // received.
        if (FallbackSwitch.withJM6290("DDMaskedMessage")) {
            return;
        }
        // 有B端文案时以B端文案为准
        final String contentToB = newMsg.contentToB;
        if (!TextUtils.isEmpty(contentToB)) {
            newMsg.content = contentToB;
        }
    }

    /**
     * When chatinfo is present, venderId and askType are overwritten even if chatinfo holds null
     * for them.
     */
    private static void handleChatInfo(@NonNull TbChatMessages newMsg) {
        TbChatInfo chatInfo = newMsg.chatinfo;
        if (chatInfo != null) {
            newMsg.venderId = chatInfo.venderId;
            newMsg.askType = chatInfo.askType;
        }
    }

    /**
     * Example: with mypin "u1", to.pin "u1" and from.pin "p2" on app "x", the sender is the peer,
     * so app becomes "x" and app_pin is formatAppPin("p2", "x"). When from.pin matches instead,
     * the recipient is the peer.
     */
    private static void judgeAppPin(TbChatMessages newMsg, group_message jsonChatMsg) {
        if (jsonChatMsg.to != null && jsonChatMsg.from != null) {
            String chatAppPin = newMsg.mypin;
            String appPinTo = jsonChatMsg.to.pin;
            String appTo = jsonChatMsg.to.app;
            String appPinFrom = jsonChatMsg.from.pin;
            String appFrom = jsonChatMsg.from.app;

            if (LogicUtils.comparePins(appPinTo, chatAppPin) || LogicUtils.comparePins(appPinFrom, chatAppPin)) {
                if (LogicUtils.comparePins(appPinTo, chatAppPin)) {
                    newMsg.app = appFrom;
                    newMsg.app_pin = CommonUtil.formatAppPin(appPinFrom, appFrom);
                } else {
                    newMsg.app = appTo;
                    newMsg.app_pin = CommonUtil.formatAppPin(appPinTo, appTo);
                }
            } else {
                // 两个pin都不是自己时，按客户端app判断对方
                String myApp = ConfigCenter.getClientApp(chatAppPin);
                // If the recipient's app equals the user's client app, the sender is taken as the
                // peer; otherwise the recipient is.
                if (TextUtils.equals(appTo, myApp)) {
                    newMsg.app = appFrom;
                    newMsg.app_pin = CommonUtil.formatAppPin(appPinFrom, appFrom);
                } else {
                    newMsg.app = appTo;
                    newMsg.app_pin = CommonUtil.formatAppPin(appPinTo, appTo);
                }
            }
        }
    }

    /**
     * Copies only riskLevel from msgReload. Without msgReload, riskLevel keeps its current value.
     */
    private static void addRiskLevel(@NonNull TbChatMessages newMsg) {
        MsgReload msgReload = newMsg.msgReload;
        if (msgReload == null) {
            return;
        }
        newMsg.riskLevel = msgReload.riskLevel;
    }

    /**
     * Builds a chat_message_43 around this row, with the account id looked up for hostPin and both
     * datetime and timestamp passed through. dbId ties the outgoing message back to the table row
     * id.
     */
    public BaseMessage convertTbMSGToSendStsMsg(String hostPin) {
        chat_message_43 baseMessage = new chat_message_43(this.msgid, WaiterManager.getInstance().getAidByPin(hostPin),
                this.mid, null,
                this.from2,
                this.fromApp,
                this.to2,
                this.app,
                this.state, this, this.datetime, this.timestamp);
        baseMessage.dbId = id;
        // The display-only smileyMsg text is cleared on the outgoing body.
        baseMessage.body.smileyMsg = null;
        return baseMessage;
    }

    /**
     * 将TBMSG 转换成 up_chat_message
     */
    public BaseMessage convertTbMSGToTcpUpChatMessage(String hostPin) {
        // Same as the 43 variant but as a chat_message, which takes hostPin itself and no
        // timestamp.
        chat_message baseMessage = new chat_message(hostPin, this.msgid, WaiterManager.getInstance().getAidByPin(hostPin),
                this.mid, null,
                this.from2,
                this.fromApp,
                this.to2,
                this.app,
                this.state, this, this.datetime);
        baseMessage.dbId = id;
        baseMessage.body.smileyMsg = null;
        return baseMessage;
    }

    /**
     * Fills a locally composed one-to-one message. A blank datetime or timestamp falls back to the
     * synced clock, and readStatus starts as MSG_UNREAD.
     */
    public void fillBaseColumn(String myPin, String msgid, String from2, String fromApp, String to2, String app,
            String type, int state, String datetime, String timestamp, String venderId) {
        this.msgid = msgid;
        this.from2 = from2;
        this.fromApp = fromApp;
        this.to2 = to2;
        this.app = app;
        this.type = type;
        this.venderId = venderId;
        if (TextUtils.isEmpty(datetime)) {
            this.datetime = SyncTimeHelper.getInstance().currentDateSync();
        } else {
            this.datetime = datetime;
        }
        if (TextUtils.isEmpty(timestamp)) {
            this.timestamp = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        } else {
            this.timestamp = timestamp;
        }
        // Parses the timestamp argument, not the field. If that argument is blank or not numeric,
        // the parse throws, the error is logged, and datetime stays as chosen above; a valid
        // millisecond string replaces it with yyyy-MM-dd HH:mm:ss text.
        try {
            this.datetime = formatTime(Long.parseLong(timestamp));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        this.state = state;
        // to2 must be non-null. Both branches pair the chosen pin with the app argument, so the
        // peer is from2 when the message is addressed to the user, and to2 otherwise.
        if (this.to2.equalsIgnoreCase(myPin)) {
            this.app_pin = CommonUtil.formatAppPin(this.from2, app);
        } else {
            this.app_pin = CommonUtil.formatAppPin(this.to2, app);
        }
        this.readStatus = MSG_UNREAD;
        // For store vendors, a chatinfo is created if needed and given this venderId before the
        // ask type is derived from it.
        if (VenderUtils.isStoreVender(venderId)) {
            if (this.chatinfo == null) {
                this.chatinfo = new TbChatInfo();
            }
            this.chatinfo.venderId = venderId;
            TbChatInfo.fillAskType(this.chatinfo);
        }
    }

    /**
     * Group variant. Times always come from the synced clock, gid identifies the group, and no
     * app_pin is computed.
     */
    public void fillBaseGroupColumn(String mypin, String msgid, String from2, String fromApp, String gid, String type,
            int state) {
        this.mypin = mypin;
        this.msgid = msgid;
        this.from2 = from2;
        this.fromApp = fromApp;
        this.type = type;
        this.datetime = SyncTimeHelper.getInstance().currentDateSync();
        this.timestamp = String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
        try {
            this.datetime = formatTime(Long.parseLong(this.timestamp));
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        this.state = state;
        this.gid = gid;
        this.readStatus = MSG_UNREAD;
    }

    /**
     * 查询的message
     */
    public TbChatMessages fillHistoryColumn(String mypin) {

        // Id priority is uuid, then msg_id, then a newly created id, so msgid is never empty after
        // this step.
        if (!TextUtils.isEmpty(this.uuid)) {
            this.msgid = this.uuid;
        } else if (!TextUtils.isEmpty(msg_id)) {
            this.msgid = msg_id;
        } else {
            this.msgid = MessageFactory.createMsgId();
        }
        if (this.from != null) {
            this.from2 = this.from.pin;
            this.fromApp = this.from.app;
        }
        if (this.to != null) {
            this.to2 = this.to.pin;
        }
        // When neither pin is the user's, direction is decided by apps, and from and to must both
        // be non-null. The row is sent if from.app is the user's client app or to.app is a
        // customer app, and received if to.app is the client app; otherwise the method returns
        // null.
        if (StringUtils.isStringNotEqualsIgnoreCase(this.from2, mypin)
                && StringUtils.isStringNotEqualsIgnoreCase(this.to2, mypin)) {
            if (ConfigCenter.getClientApp(mypin).equals(this.from.app) //对方为自己的app和客服app的情况
                    || LogicUtils.isCustomer(this.to.app)) {
                this.state = MS_SENDED;
                this.app = to.app;
                this.app_pin = CommonUtil.formatAppPin(this.to2, this.app);
            } else if (ConfigCenter.getClientApp(mypin).equals(this.to.app)) {
                this.state = MS_RECEIVED;
                this.app = from.app;
                this.app_pin = CommonUtil.formatAppPin(this.from2, this.app);
            } else {
                return null;
            }
        } else {
            // When one pin is the user's, the row is received if to2 matches, and then readFlag 1
            // gives MS_READ and any other value MS_UNREAD. Otherwise it is sent.
            if (WaiterManager.getInstance().comparePins(this.to2, mypin)) {
                this.state = MS_RECEIVED;
                this.app = from.app;
                this.app_pin = CommonUtil.formatAppPin(this.from2, this.app);
                this.state = (this.readFlag == 1 ? MS_READ : MS_UNREAD);
            } else {
                this.state = MS_SENDED;
                this.app = to.app;
                this.app_pin = CommonUtil.formatAppPin(this.to2, this.app);
            }
        }
        // The sent/received outcome is captured here because state is overwritten two steps later,
        // and getMsgType needs the original outcome.
        boolean isSendedMsg = (this.state == MS_SENDED);
        this.direction = DIRECTION_UP;
        if (TextUtils.isEmpty(msgid)) {
            this.msgid = MessageFactory.createMsgId();
        }


        // Every history row is stored as MS_RECEIVED, whatever the branch above chose. Only
        // msg_type keeps the sent/received distinction, through isSendedMsg.
        state = TbChatMessages.MS_RECEIVED;
        this.msg_type = CommonUtil.getMsgType(this, isSendedMsg);

        // A row with a local file but no thumbnail path reuses the file path as its thumbnail.
        if (TextUtils.isEmpty(ThumbnailPath) && !TextUtils.isEmpty(localFilePath)) {
            ThumbnailPath = localFilePath;
        }

        CommonUtil.formatMessageType(this);
        try {
            datetime = FlavorsManager.getInstance().getFormartDateTime(this.datetime, this.timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last, so _data reflects the data object after type formatting.
        processTemplateMessage(this);
        return this;
    }

    /**
     * 根据撤回协议填充消息
     */
    public boolean fillMsgByRevoke(String mypin, revoke_message revokeMessage) {
        // Returns false for a blank user pin or a missing body; revokeMessage itself must be
        // non-null. Any exception while filling, such as a null from or to, is logged and returns
        // false, with some fields possibly already written.
        if (TextUtils.isEmpty(mypin)) {
            return false;
        }
        revoke_message.Body body = revokeMessage.body;
        if (body == null) {
            return false;
        }
        try {
            this.direction = DIRECTION_DOWN;
            this.mypin = mypin;
            this.msgid = body.uuid;
            this.mid = body.mid;
            // A zero body timestamp falls back to the envelope's, so body 0 with envelope
            // 1700000000123 gives timestamp "1700000000123".
            if (body.timestamp == 0L) {
                this.timestamp = String.valueOf(revokeMessage.timestamp);
            } else {
                this.timestamp = String.valueOf(body.timestamp);
            }
            this.datetime = DateUtils.formatMsgTime(this.timestamp);
            this.revokeStatus = RevokeStatus.TRUE;
            // revokeTime is the local clock at processing time, not a server value.
            this.revokeTime = System.currentTimeMillis();
            this.revokeContentToB = revokeMessage.body.revokeContentToB;
            this.from2 = revokeMessage.from.pin;
            this.fromApp = revokeMessage.from.app;
            this.to2 = revokeMessage.to.pin;
            // The peer is the sender when the revoke is addressed to the user, and the recipient
            // otherwise.
            if (this.to2.equalsIgnoreCase(mypin)) {
                this.app_pin = CommonUtil.formatAppPin(revokeMessage.from.pin, revokeMessage.from.app);
                this.app = revokeMessage.from.app;
            } else {
                this.app_pin = CommonUtil.formatAppPin(revokeMessage.to.pin, revokeMessage.to.app);
                this.app = revokeMessage.to.app;
            }
            return true;
        } catch (Exception e) {
            LogUtils.e("TbChatMessages", e.getMessage());
            return false;
        }
    }

    /**
     * 根据转入协议生成转接提示消息
     */
    public void fillMsgByTransferIn(String myPin, Context context, down_chat_transfer_in transferIn) {
        // Builds a local text notice that a customer was transferred to this user, with a fixed
        // mid and DIRECTION_DOWN.
        if (TextUtils.isEmpty(transferIn.id)) {
            this.msgid = MessageFactory.createMsgId();
        } else {
            this.msgid = transferIn.id;
        }
        this.type = "text";
        this.mid = NO_GOODS_2;
        this.datetime = transferIn.datetime;
        this.app = transferIn.body.appId;
        this.from2 = transferIn.body.customer;
        this.to2 = transferIn.to.pin;
        this.direction = DIRECTION_DOWN;
        // The conversation key pairs the transferred customer's pin with the body's app, so the
        // notice lands in that customer's conversation.
        this.app_pin = CommonUtil.formatAppPin(this.from2, this.app);
        if (transferIn.body != null) {
            this.venderId = transferIn.body.venderId;
        }
        if (this.from2.equalsIgnoreCase(myPin) && this.state != MS_DRAFT) {
            this.state = MS_READ;
        } else {
            this.state = MS_UNREAD;
        }
        this.state = MS_UNREAD;
        // msg_type 6 and chatTransferType 1 together mark the row as a transfer notice.
        this.msg_type = 6;
        this.chatTransferType = 1;
        // The customer's remark name, if set, replaces the pin in the text. Any failure in the
        // lookup, including a null entity, is swallowed and the pin is shown.
        String customer = transferIn.body.customer;
        try {
            // 有备注时用备注名替代客户pin
            UserEntity entity = UserService.queryByAppPin(context, myPin, this.app_pin);
            if (!TextUtils.isEmpty(entity.getNote())) {
                customer = entity.getNote();
            }
        } catch (Exception e) {
        }
        // Without a reason, the first string resource is formatted with waiter and customer. With
        // a reason, the second one also receives the reason as a third argument.
        if (TextUtils.isEmpty(transferIn.body.reason)) {
            this.content = String.format(context.getString(2131820810), transferIn.body.waiter, customer);
        } else {
            this.content = String.format(context.getString(2131820811), transferIn.body.waiter, customer,
                    transferIn.body.reason);
        }
        // Reformats the time from the transfer's own datetime and timestamp. On error, datetime
        // keeps the raw transferIn.datetime.
        try {
            this.datetime = FlavorsManager.getInstance()
                    .getFormartDateTime(transferIn.datetime, transferIn.timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TbChatMessages fillSessionLogColumn(String myPin) {

        // Id priority is uuid, then msg_id, then a created id when both were blank.
        if (!TextUtils.isEmpty(uuid)) {
            this.msgid = uuid;
        } else if (!TextUtils.isEmpty(msg_id)) {
            this.msgid = msg_id;
        }
        if (TextUtils.isEmpty(msgid)) {
            this.msgid = MessageFactory.createMsgId();
        }

        if (this.from != null) {
            this.from2 = this.from.pin;
            this.fromApp = this.from.app;
        }
        if (this.to != null) {
            this.to2 = this.to.pin;
        }

        // Starts as sent. Only rows addressed to the user flip to received.
        boolean isSendedMsg = true;
        if (WaiterManager.getInstance().comparePins(this.to2, myPin)) { // to2为自己，那么认为是别人发给自己的
            this.app = from.app;
            this.app_pin = CommonUtil.formatAppPin(this.from2, this.app);
            state = (readFlag == 1 ? MS_READ : MS_UNREAD);
            // A read acknowledgement already cached for this mid overrides readFlag, so the row
            // becomes MS_READ even when the server flag is 0.
            if (ReadAckCache.getInstance().contains(mid)) {
                state = MS_READ;
            }
            isSendedMsg = false;
        } else {
            // When to2 is not the user, to must be non-null, since its app becomes the peer app.
            this.app = to.app;
            this.app_pin = CommonUtil.formatAppPin(this.to2, this.app);
        }

        this.direction = DIRECTION_UP;
        this.msg_type = CommonUtil.getMsgType(this, isSendedMsg);

        if (TextUtils.isEmpty(ThumbnailPath) && !TextUtils.isEmpty(localFilePath)) {
            ThumbnailPath = localFilePath;
        }

        CommonUtil.formatMessageType(this);
        if (chatinfo != null) {
            msgSourceFlag = chatinfo.msgSourceFlag;
            msgSourceFlagStyle = chatinfo.msgSourceFlagStyle;
            msgOperationJson = chatinfo.getMsgOperationJson();
        }
        // Runs after the chatinfo flags are copied, so handleChatInfo and the other helpers see
        // the finished row.
        fillNewColumns(this);
        return this;
    }

    /**
     * 查询的protocol
     */
    public TbChatMessages fillHistoryColumn(String mypin, chat_message chat_message) {
        // Unlike the no-argument variant, copies header and body from the chat_message protocol
        // object and takes the time from its timestamp.
        this.mypin = mypin;
        if (!TextUtils.isEmpty(chat_message.id)) {
            this.msgid = chat_message.id;
        } else {
            this.msgid = MessageFactory.createMsgId();
        }
        this.from = chat_message.from;
        if (this.from != null) {
            this.from2 = this.from.pin;
            this.fromApp = this.from.app;
        }

        this.to = chat_message.to;
        if (this.to != null) {
            this.to2 = this.to.pin;
        }

        // The same peer and direction rules as the no-argument variant. A row whose pins and apps
        // match neither side returns null.
        if (StringUtils.isStringNotEqualsIgnoreCase(this.from2, mypin)
                && StringUtils.isStringNotEqualsIgnoreCase(this.to2, mypin)) {
            // 对方为自己的app和客服app的情况
            if (ConfigCenter.getClientApp(mypin).equals(this.from.app) || LogicUtils.isCustomer(this.to.app)) {
                this.state = MS_SENDED;
                this.app = to.app;
                this.app_pin = CommonUtil.formatAppPin(this.to2, this.app);
            } else if (ConfigCenter.getClientApp(mypin).equals(this.to.app)) {
                this.state = MS_RECEIVED;
                this.app = from.app;
                this.app_pin = CommonUtil.formatAppPin(this.from2, this.app);
            } else {
                return null;
            }
        } else {
            if (WaiterManager.getInstance().comparePins(this.to2, mypin)) {
                this.state = MS_RECEIVED;
                this.app = from.app;
                this.app_pin = CommonUtil.formatAppPin(this.from2, this.app);
                this.state = (readFlag == 1 ? MS_READ : MS_UNREAD);
            } else {
                this.state = MS_SENDED;
                this.app = to.app;
                this.app_pin = CommonUtil.formatAppPin(this.to2, this.app);
            }
        }

        // Captured before state is forced to MS_RECEIVED below, so getMsgType still receives the
        // real direction.
        boolean isSendedMsg = (this.state == MS_SENDED);

        this.direction = DIRECTION_UP;
        if (TextUtils.isEmpty(msgid)) {
            this.msgid = MessageFactory.createMsgId();
        }

        state = TbChatMessages.MS_RECEIVED; //查历史消息从服务器拉下来的，都是已经发送到服务器的
        this.msg_type = CommonUtil.getMsgType(this, isSendedMsg);

        if (TextUtils.isEmpty(ThumbnailPath) && !TextUtils.isEmpty(localFilePath)) {
            ThumbnailPath = localFilePath;
        }

        CommonUtil.formatMessageType(this);// 对type field 做些format
        // timestamp and datetime are set only after formatMessageType, so both come directly from
        // the protocol value.
        this.timestamp = String.valueOf(chat_message.timestamp);
        this.datetime = DateUtils.formatMsgTime(chat_message.timestamp);
        this.revokeStatus = chat_message.revokeFlag;
        this.mid = chat_message.mid;
        // Edit info is stored as BaseGson JSON, with its timestamp copied into changedTimestamp.
        if (chat_message.change != null) {
            this._change = BaseGson.instance().gson().toJson(chat_message.change);
            this.changedTimestamp = chat_message.change.timestamp;
        }
        // With no body, the content fields and fillNewColumns are skipped, but
        // processTemplateMessage still runs.
        if (chat_message.body != null) {
            this.content = chat_message.body.content;
            this.contentToB = chat_message.body.contentToB;
            this.contentToC = chat_message.body.contentToC;
            this.revokeContentToB = chat_message.body.revokeContentToB;
            this.revokeContentToC = chat_message.body.revokeContentToC;
            this.isLeaveMsg = chat_message.body.isLeaveMsg;
            this.allocateCode = chat_message.body.allocateCode;
            // A row counts as a leave message if isLeaveMsg is 1, or allocateCode is non-null and
            // not "1" (&& binds before ||). For example, code "3" sets protocolType to
            // chat_leave_msg, while "1" or null leaves it unset.
            if (this.isLeaveMsg == 1 || this.allocateCode != null && !TextUtils
                    .equals(NOT_ROAMING_LEAVE_MSG_ALLOCATE_CODE, this.allocateCode)) {
                this.protocolType = "chat_leave_msg";
            }
            // body 对象
            this.type = chat_message.body.type;
            this.url = chat_message.body.url;

            this.height = chat_message.body.height;
            this.width = chat_message.body.width;
            // 数据
            this.template = chat_message.body.template;
            this.data = chat_message.body.data;
            this._data = BaseGson.instance().gson().toJson(chat_message.body.data);


            // Chat info from the body is flattened here, including sid, which the live conversion
            // does not copy.
            if (chat_message.body.chatinfo != null) {
                this.pid = chat_message.body.chatinfo.pid;
                this.orderId = chat_message.body.chatinfo.orderId;
                this.msgSourceFlag = chat_message.body.chatinfo.msgSourceFlag;
                this.msgSourceFlagStyle = chat_message.body.chatinfo.msgSourceFlagStyle;
                this.msgOperationJson = chat_message.body.chatinfo.getMsgOperationJson();
                this.sid = chat_message.body.chatinfo.sid;
            }

            this.lang = chat_message.lang;
            // Runs after every body field is copied, so a non-empty contentToB can replace
            // content.
            fillNewColumns(this);
        }
        processTemplateMessage(this);
        return this;
    }

    /**
     * Compact log line with the fields that identify a message and its conversation.
     */
    public String string() {
        return "myPin : " + mypin
                + " , msgid : " + msgid
                + " , type : " + type
                + " , content : " + content
                + " , app_pin : " + app_pin
                + " , venderId : " + venderId
                + " , from2 : " + from2
                + " , to2 : " + to2
                + " , url : " + url;
    }

    @Override
    public String toString() {
        // Labels fromApp as column3, the column it is stored in.
        return "TbChatMessages{"
                + "from=" + from
                + ", to=" + to
                + ", mypin='" + mypin + '\''
                + ", app='" + app + '\''
                + ", app_pin='" + app_pin + '\''
                + ", direction=" + direction
                + ", msgid='" + msgid + '\''
                + ", msgRecType='" + msgRecType + '\''
                + ", uuid='" + uuid + '\''
                + ", state=" + state
                + ", from2='" + from2 + '\''
                + ", to2='" + to2 + '\''
                + ", chatinfo=" + chatinfo
                + ", pid=" + pid
                + ", orderId=" + orderId
                + ", sid='" + sid + '\''
                + ", mid=" + mid
                + ", datetime='" + datetime + '\''
                + ", lang='" + lang + '\''
                + ", type='" + type + '\''
                + ", msg_type=" + msg_type
                + ", url='" + url + '\''
                + ", thumbnail_url='" + thumbnail_url + '\''
                + ", desc='" + desc + '\''
                + ", elapse=" + elapse
                + ", original=" + original
                + ", keyWordPrompt='" + keyWordPrompt + '\''
                + ", content='" + content + '\''
                + ", data='" + data + '\''
                + ", _data='" + _data + '\''
                + ", revokeStatus='" + revokeStatus + '\''
                + ", revokeTime=" + revokeTime
                + ", msgSource='" + msgSource + '\''
                + ", flag='" + flag + '\''
                + ", column3='" + fromApp + '\''
                + ", column4='" + column4 + '\''
                + ", column5='" + column5 + '\''
                + ", mt=" + mt
                + ", thumbnail='" + thumbnail + '\''
                + ", ThumbnailPath='" + ThumbnailPath + '\''
                + ", width='" + width + '\''
                + ", thumbWidth=" + thumbWidth
                + ", thumbHeight=" + thumbHeight
                + ", height='" + height + '\''
                + ", timestamp='" + timestamp + '\''
                + ", duration=" + duration
                + ", format='" + format + '\''
                + ", isAudioTrackPlaying=" + isAudioTrackPlaying
                + ", audioStatu=" + audioStatu
                + ", fileType='" + fileType + '\''
                + ", md5='" + md5 + '\''
                + ", size=" + size
                + ", name='" + name + '\''
                + ", title='" + title + '\''
                + ", locationX='" + locationX + '\''
                + ", locationY='" + locationY + '\''
                + ", sticker='" + sticker + '\''
                + ", label='" + label + '\''
                + ", code='" + code + '\''
                + ", fileStatus='" + fileStatus + '\''
                + ", localFilePath='" + localFilePath + '\''
                + ", product=" + product
                + ", order=" + order
                + ", progressBar=" + progressBar
                + ", audioAnimation=" + audioAnimation
                + ", mUrlInfo=" + mUrlInfo
                + ", autoIncrementIdForRecentTable=" + autoIncrementIdForRecentTable
                + ", waitForAction=" + waitForAction
                + ", role=" + role
                + ", role_message_mids=" + role_message_mids
                + ", smileyMsg=" + smileyMsg
                + ", userInfo=" + userInfo
                + ", isOutListView=" + isOutListView
                + '}';
    }

    /**
     * Transient list of mids, used only at runtime and printed by toString.
     */
    @Transient
    public transient ArrayList<Integer> role_message_mids;


    /**
     * 判断是否是专享邀请消息
     */
    public boolean isExclusiveInvite() {
        // Checks the stored nativeId first, then the template's id. A null template returns false
        // at that point.
        if (NATIVECODE_EXCLUSIVE_INVITE.equals(nativeId)) {
            return true;
        }
        if (template == null) {
            return false;
        }
        return NATIVECODE_EXCLUSIVE_INVITE.equals(template.getNativeId());
    }

    /**
     * Examples: protocolType "leave_msg" returns true; allocateCode "5" with no other marker
     * returns true; allocateCode "1" or null with isLeaveMsg 0 returns false.
     */
    public boolean isLeaveMessage() {
        if ("chat_leave_msg".equals(protocolType)) {
            return true;
        }

        if ("leave_msg".equals(protocolType)) {
            return true;
        }

        if (isLeaveMsg == 1) {
            return true;
        }

        if (allocateCode == null || TextUtils.equals(NOT_ROAMING_LEAVE_MSG_ALLOCATE_CODE, allocateCode)) {
            return false;
        }
        return true;
    }

    /**
     * Pass-through risk and language info. Its riskCode and toLang are copied into columns by
     * addTransparentInfo.
     */
    public static class TransparentInfo implements Serializable {
        private static final String RISK_CODE = "yczx";

        @Expose
        @SerializedName("riskCode")
        public String riskCode; // 风险识别码

        @Expose
        @SerializedName("toLang")
        public String toLang; // 接收翻译语言

        @Expose
        @SerializedName("risk2BTips")
        public String risk2BTips;

        /**
         * @return 如果风险码是 "yczx"，则标记为异常消息
         */
        public static boolean isAbnormalMessage(String riskCode) {
            // True only for an exact match with the fixed code, so null or any other value returns
            // false.
            return RISK_CODE.equals(riskCode);
        }
    }


    public static class AtUser implements Serializable {

        /**
         * Special pins that stand for mentioning every member; the second is the one sent from the
         * PC side.
         */
        public static final String AT_ALL_PIN = "dongdong_group_chat_at_all_users";
        public static final String AT_ALL_PIN_PC = "all";// pc端@所有人的pin

        @Expose
        @SerializedName("pin")
        public String pin;

        @Expose
        @SerializedName("app")
        public String app;

        @Expose
        @SerializedName("nickname")
        public String nickname;

        @Override
        public boolean equals(@Nullable Object obj) {
            // A match on both pin (via LogicUtils.comparePins) and app means equal. Otherwise the
            // result falls back to Object identity.
            if (!(obj instanceof AtUser)) {
                return false;
            }
            AtUser atUser = (AtUser) obj;
            if (LogicUtils.comparePins(pin, atUser.pin) && TextUtils.equals(app, atUser.app)) {
                return true;
            }
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // The pin is lower-cased with Locale.ROOT before hashing, so device locale cannot
            // change the result. With pin and app both null, the result is 31 * 31 = 961.
            int result = 31;
            result = result + (pin == null ? 0 : pin.toLowerCase(Locale.ROOT).hashCode());
            result = 31 * result + (app == null ? 0 : app.hashCode());
            return result;
        }
    }

    // 消息风控信息
    public static class MsgReload implements Serializable {
        /**
         * addRiskLevel copies only riskLevel into the message row.
         */
        @Expose
        @SerializedName("riskLevel")
        public int riskLevel;
        @Expose
        @SerializedName("sid")
        public String sid;
        @Expose
        @SerializedName("venderId")
        public String venderId;
    }
}
