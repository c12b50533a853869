/*
 * Defines the Gson model for downlink event messages: a BaseMessage subclass whose single body
 * field carries a type and subType plus many optional parts. Each event fills only some of these
 * parts. The string constants hold literal values used with these messages. RedPacket groups the
 * query and grab names with their result codes. Data, SyncStatus, ConversationTagItem and the
 * red-packet beans hang off Body. ResultDataBean nests a RedPackDataBean and reuses its
 * GrabRedPackInfoListBean. Unset keys leave objects and boxed numbers null, and primitives 0 or
 * false.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.waiter.entities.RecommendWordOperateData;

public class TcpDownEvent extends BaseMessage {

    public static final String SYS_DATA = "sys_data";
    public static final String SUB_TYPE_AUTO_SWITCH_STATUS = "auto_switch_status";
    public static final String SUB_TYPE_NEGATIVE_SERVICE_WARNING = "risk_warn_syn";
    public static final String SUB_TYPE_OFFLINE_STATUS_NOTIFY = "offline_status_notify";
    public static final String SUB_TYPE_SESSION_TAGS_CHANGE = "session_tags_change";
    public static final String TYPE_SESSION_TAGS = "session_tags";
    public static final String TYPE_MULTIPLE_CT_STATUS = "multiple_ct_status";
    public static final String SMALL_CHARGE_CARD_STATUS_CHANGE_EVENT = "config";
    public static final String PRESS_PRODUCT_EVENT = "product_recommend_event";
    public static final String PRESS_PRODUCT_RECOMMEND = "product_recommend";
    public static final String PRESS_DELIVER_EVENT = "cfh_recommend_event";
    public static final String PRESS_DELIVER_RECOMMEND = "cfh_recommend";
    public static final String PRESS_COUPON_EVENT = "coupon_recommend_event";
    public static final String PRESS_COUPON_RECOMMEND = "coupon_recommend";
    public static final String AI_RECOMMEND_EVENT = "agent_recommend";
    public static final String ADD_BLACKLIST_SUCCESS_STATUS = "add";
    public static final String ADD_BLACKLIST_FAIL_STATUS = "add_failue";
    public static final String REMOVE_BLACKLIST_SUCCESS_STATUS = "delete";
    public static final String REMOVE_BLACKLIST_FAIL_STATUS = "delete_failure";
    public static final String BLACKLIST_STATUS = "black_list";
    public static final String B2C_MESSAGE_TRANSLATE_RESULT = "dd_translate_callback_tob";

    public static final String RECEIVE_MESSAGE_EXCEPTION_TIP = "notice_banner_slogan";
    public static final String RECEIVE_MESSAGE_CANCEL_EXCEPTION_TIP = "cancel_notice_banner";

    public static final String C_ROLE_CHG_CFM = "c_role_chg_cfm";

    /**
     * This is null if the message carried no "body" key, and every other field hangs off it.
     */
    @SerializedName("body")
    @Expose
    public Body body;


    /**
     * A single flat class serves all event kinds. Which fields are set depends on the event, and
     * fields outside that event's shape stay null or 0.
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName("type")
        public String type;
        /**
         * A boxed Integer, so null means the event said nothing about it, which differs from an
         * explicit 0.
         */
        @Expose
        @SerializedName("autoSwitchStatus")
        public Integer autoSwitchStatus;
        /**
         * On input, Gson fills this field from either "sessionId" or "sid". When serialized, it is
         * written as "sessionId".
         */
        @Expose
        @SerializedName(value = "sessionId", alternate = {"sid"})
        public String sessionId;
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("venderId")
        public String venderId;
        @Expose
        @SerializedName("appId")
        public String appId;
        @Expose
        @SerializedName("subType")
        public String subType;

        /**
         * The nested payload for typed events. See Data for the recommendation, translation, risk
         * and template fields.
         */
        @SerializedName("data")
        @Expose
        public Data data;

        @Expose
        @SerializedName("items")
        public List<ConversationTagItem> items;

        /**
         * Both Body and Data carry a Uid under "uid", and Data also uses Uid for sender.
         */
        @Expose
        @SerializedName("uid")
        public Uid uid;
        /**
         * Holds the status from the "sts" key. SyncStatus.isSyncOffline tests one combination of
         * its values.
         */
        @Expose
        @SerializedName("sts")
        public SyncStatus sts;

        /**
         * Kept as a string, which matches the string codes in RedPacket such as "0", "2" and "3".
         */
        @Expose
        @SerializedName("resultCode")
        public String resultCode;
        @Expose
        @SerializedName("resultMsg")
        public String resultMsg;
        /**
         * Nested result details. See ResultDataBean, which can itself hold a RedPackDataBean.
         */
        @Expose
        @SerializedName("resultData")
        public ResultDataBean resultData;

        @Expose
        @SerializedName("hint")
        public String hint;
    }

    /**
     * One entry of Body.items. Its type field is a primitive int and reads 0 when missing.
     */
    public static class ConversationTagItem implements Serializable{
        @Expose
        @SerializedName("extraData")
        public String extraData;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("type")
        public int type;
    }


    public static class SyncStatus implements Serializable{
        @Expose
        @SerializedName("ct")
        public int ct;    //	状态(0=c&p;1=c;2=p;3=offline)
        @Expose
        @SerializedName("inf")
        public int inf;   //	消息同步状态(0=未同步;1=已同步)

        /**
         * Returns true only when ct is 3 and inf is 0. For example, ct=3 with inf=1 gives false,
         * and ct=1 with inf=0 also gives false. A status with missing keys reads as 0 and 0, which
         * gives false.
         */
        public boolean isSyncOffline(){
            return ct == 3 && inf == 0;
        }

    }

    /**
     * A catch-all payload. The recommendation, translation, risk and template fields all share
     * this one class, and only the fields a given event sends are set.
     */
    public static class Data implements Serializable {
        @Expose
        @SerializedName("eventType")
        public String eventType;
        @Expose
        @SerializedName("eventSubType")
        public String eventSubType;
        @Expose
        @SerializedName("promotion")
        public String promotion;
        /**
         * A primitive int, so a missing key reads as 0, which is outside the 1 to 4 range named in
         * the trailing comment.
         */
        @Expose
        @SerializedName("recommend_type")//1:产品,2:HTML,3:AI,4:文本
        public int recommend_type;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("sourceText")
        public String sourceText;
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("skuId")
        public String skuId;
        @Expose
        @SerializedName("goodsUrl")
        public String goodsUrl;
        @Expose
        @SerializedName("recommendSource")
        public String recommendSource;
        @Expose
        @SerializedName("recommendSourceName")
        public String recommendSourceName;
        /**
         * Declared as an ArrayList, so Gson builds an ArrayList directly; it is null when absent.
         */
        @Expose
        @SerializedName("recommend_speech")
        public ArrayList<String> recommendSpeech;
        @Expose
        @SerializedName("official_tip")
        public String officialTip;
        @Expose
        @SerializedName("recommend_scenes")
        public int recommendScenes;
        /**
         * Typed as Object, so Gson fills it with its own generic forms: maps for objects, lists
         * for arrays, Double for numbers, and String or Boolean for the rest.
         */
        @Expose
        @SerializedName("payload")
        public Object payload;
        @Expose
        @SerializedName("code")
        public String code;
        @Expose
        @SerializedName("waiters")
        public String waiterpin;
        @Expose
        @SerializedName("recommend_operate")
        public ArrayList<RecommendWordOperateData> recommendOperate;
        @Expose
        @SerializedName("operation_type")
        public int operation_type;
        @Expose
        @SerializedName("translateSysName")
        public String translateSysName;
        @Expose
        @SerializedName("targetText")
        public String targetText;
        /**
         * Defaults to 0 when absent, which per the codes below equals the trigger state, so
         * absence and 0 cannot be told apart.
         */
        @Expose
        @SerializedName("status")
        //0:触发消息翻译
        //1:翻译成功
        //2:翻译失败
        //3:会话已结束
        public int status;
        @Expose
        @SerializedName("uid")
        public Uid uid;


        /**
         * A different type from SmartCommonCardData.tplData; this one only wraps a
         * chat_message.Change.
         */
        @Expose
        @SerializedName("tplData")
        public TplData tplData;

        @Expose
        @SerializedName("messageId")
        public String messageId;
        /**
         * Uses the same Uid type as uid, under the "sender" key.
         */
        @Expose
        @SerializedName("sender")
        public Uid sender;

        /**
         * The JSON key is lowercase "msgload", while the field is named msgLoad.
         */
        @Expose
        @SerializedName("msgload")
        public MsgLoad msgLoad;
    }

    /**
     * Its messageId is a separate field from Data.messageId, and the two may differ.
     */
    public static class MsgLoad implements Serializable{
        @Expose
        @SerializedName("messageId")
        public String messageId;
        @Expose
        @SerializedName("riskName")
        public String riskName;

    }

    public static class TplData implements Serializable{
        @Expose
        @SerializedName("change")
        public chat_message.Change change;
    }

    /**
     * Holds the red-packet details. Amounts are strings and counts are ints, so a missing count
     * reads 0 while a missing amount stays null.
     */
    public static class RedPackDataBean implements Serializable {
        @Expose
        @SerializedName("imageUrl")
        public String imageUrl;
        @Expose
        @SerializedName("grabRedPackInfoList")
        public List<GrabRedPackInfoListBean> grabRedPackInfoList;
        @Expose
        @SerializedName("redPackDesc")
        public String redPackDesc;
        @Expose
        @SerializedName("redPackType")
        public int redPackType;
        @Expose
        @SerializedName("expired")
        public boolean expired;
        @Expose
        @SerializedName("grabRedPackAmount")
        public String grabRedPackAmount;
        @Expose
        @SerializedName("sendRedPackCount")
        public int sendRedPackCount;
        @Expose
        @SerializedName("wishing")
        public String wishing;
        @Expose
        @SerializedName("grabRedPackCount")
        public int grabRedPackCount;
        @Expose
        @SerializedName("sendUserId")
        public String sendUserId;

        @Expose
        @SerializedName("sendRedPackAmount")
        public String sendRedPackAmount;

        /**
         * One entry per grab. successTime is a string and is not parsed here. ResultDataBean
         * reuses this type for its own list.
         */
        public static class GrabRedPackInfoListBean implements Serializable {
            @Expose
            @SerializedName("imageUrl")
            public String imageUrl;
            @Expose
            @SerializedName("grabAmount")
            public String grabAmount;
            @Expose
            @SerializedName("grabUserId")
            public String grabUserId;
            @Expose
            @SerializedName("successTime")
            public String successTime;
            @Expose
            @SerializedName("grabId")
            public String grabId;
        }
    }

    /**
     * An interface used only as a holder of constants, whose fields are implicitly public static
     * final. The codes are strings, so compare them with Body.resultCode using equals, not ==.
     */
    public interface RedPacket {
        String RED_PACKET_QUERY = "redPack_query";
        String RED_PACKET_GRAB = "redPack_grab";
        String RESULT_CODE_SUCCEED = "0";
        String RESULT_CODE_RECEIVED = "2";
        String RESULT_CODE_EXPIRED = "3";
    }

    /**
     * Repeats most RedPackDataBean keys at its top level and adds grabAmount. It also nests a full
     * RedPackDataBean under "redPackData", so the same values may arrive in either place.
     */
    public static class ResultDataBean implements Serializable {
        @Expose
        @SerializedName("imageUrl")
        public String imageUrl;
        @Expose
        @SerializedName("grabRedPackInfoList")
        public List<RedPackDataBean.GrabRedPackInfoListBean> grabRedPackInfoList;
        @Expose
        @SerializedName("redPackDesc")
        public String redPackDesc;
        @Expose
        @SerializedName("redPackType")
        public int redPackType;
        @Expose
        @SerializedName("expired")
        public boolean expired;
        @Expose
        @SerializedName("grabAmount")
        public String grabAmount;
        @Expose
        @SerializedName("sendRedPackCount")
        public int sendRedPackCount;
        @Expose
        @SerializedName("grabRedPackAmount")
        public String grabRedPackAmount;
        @Expose
        @SerializedName("wishing")
        public String wishing;
        @Expose
        @SerializedName("grabRedPackCount")
        public int grabRedPackCount;
        @Expose
        @SerializedName("sendUserId")
        public String sendUserId;
        @Expose
        @SerializedName("sendRedPackAmount")
        public String sendRedPackAmount;
        @Expose
        @SerializedName("redPackData")
        public RedPackDataBean redPackData;
    }
}
