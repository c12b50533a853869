/*
 * Turns each chat message into an integer view type and then builds the view holder that draws
 * that type. getItemViewType first checks the revoke status, then branches on message.type, and
 * then on side (LogicHelper.isRightMsg), template nativeId, JSON in _data, fallback switches and
 * the TN template cache; -1 means unresolved and falls back to message.msg_type. createViewHolder
 * inflates one shared base layout, lets UiFlavorsManager claim the type first, then maps the type
 * to a holder class. The two halves share only the integer constants, so every type the first half
 * returns needs a case in the second or it lands in createDefault. The singleton holds no other
 * state.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.jdbimtaronativemodule.TNTemplateCache;
import jd.dd.jdbimtaronativemodule.bean.TnTemplatesEntity;
import jd.dd.network.tcp.protocol.bodybean.TemplateData;
import jd.dd.utils.CollectionUtils;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.widget.ChattingViewHolder;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v3.tn.TNDowngrade;

import org.json.JSONObject;

/**
 * Every view-type code in this class is distinct, which the createViewHolder switch relies on,
 * since a repeated case label would not compile. Codes 100–107 are plain media and text,
 * 1000-range and 3000-range are cards, and 2000-range are system or smart cards.
 */
public class ChatViewHolderFactory {
    /**
     * Matched against message.subType in getSysType, and only for messages whose type is "sys".
     */
    public static final String SUB_TYPE_NEGATIVE_SERVICE_WARNING = "risk_warn_syn";
    /**
     * Shares its value with the -1 meaning "unresolved" in getItemViewTypeNew, so returning it
     * from getVoiceType makes getItemViewType fall back to message.msg_type.
     */
    public static final int TYPE_UNAVAILABLE = -1;

    public static final int TYPE_LEFT_TEXT = 100;
    public static final int TYPE_RIGHT_TEXT = 101;
    public static final int TYPE_LEFT_IMAGE = 102;
    public static final int TYPE_RIGHT_IMAGE = 103;
    public static final int TYPE_LEFT_VIDEO = 104;
    public static final int TYPE_RIGHT_VIDEO = 105;
    public static final int TYPE_LEFT_VOICE = 106;
    public static final int TYPE_RIGHT_VOICE = 107;

    // 左侧红包
    public static final int TYPE_LEFT_RED_PACKET = 1000;
    // 右侧专属邀请
    @Deprecated
    public static final int TYPE_RIGHT_EXCLUSIVE_INVITE = 1001;
    // 营销外呼之后回复语---谁在接待你---欢迎语
    public static final int TYPE_RIGHT_ANS_WELCOME = 1002;
    // 咨询商品
    public static final int TYPE_CONSULT_GOODS = 1003;
    // 咨询订单
    public static final int TYPE_CONSULT_ORDER = 1004;
    // 左侧商品卡片
    public static final int TYPE_LEFT_GOODS = 1005;
    // 右侧商品卡片
    public static final int TYPE_RIGHT_GOODS = 1006;
    // 右侧卡片文案
    public static final int TYPE_RIGHT_CARD_TEXT = 1007;
    // 左侧文件类型消息
    public static final int TYPE_LEFT_FILE = 1008;
    /**
     * 右侧文件类型消息
     **/
    public static final int TYPE_RIGHT_FILE = 1009;
    /**
     * 右侧订单确认卡片
     **/
    public static final int TYPE_ORDER_CONFIRM_CARD = 1010;
    /**
     * 取消订单确认卡片
     **/
    public static final int TYPE_CANCEL_ORDER_CONFIRM = 1011;
    //左侧魔方卡片
    public static final int TYPE_LEFT_MAGIC_TEMPLATE_CARD = 1021;
    //右侧魔方卡片
    public static final int TYPE_RIGHT_MAGIC_TEMPLATE_CARD = 1020;
    //居中魔方卡片
    public static final int TYPE_CENTER_MAGIC_TEMPLATE_CARD = 1022;
    //其他来电跟进(会员接待)
    public static final int TYPE_RIGHT_MEMBER_INVITE = 1050;
    //买家停留
    public static final int TYPE_RIGHT_INVITE_ORDER = 1060;
    //温馨提示模版
    public static final int TYPE_TEXT_TIPS_TEMPLATE = 1040;
    //售后处理
    public static final int TYPE_RIGHT_AFTER_SALE_SERVICE = 1030;

    /**
     * 左侧TN卡卡片
     **/
    public static final int TYPE_LEFT_TN_CARD = 3101;
    /**
     * 右侧TN卡卡片
     **/
    public static final int TYPE_RIGHT_TN_CARD = 3100;
    /**
     * TN卡卡片
     **/
    public static final int TYPE_CENTER_TN_CARD = 3102;
    /**
     * TN 是否卡片
     **/
    public static final int TYPE_RIGHT_BOOLEAN_TEMPLATE = 3000;

    // 未识别的消息
    public static final int TYPE_SYS_DEFAULT = 2000;
    // 系统消息的红包
    public static final int TYPE_SYS_RED_PACKET = 2001;
    // 撤回的消息
    public static final int TYPE_SYS_REVOKE = 2002;

    /**
     * No branch in this class returns this code and createViewHolder has no case for it, so it is
     * drawn through UiFlavorsManager or createDefault when it arrives through msg_type.
     */
    public static final int TYPE_SMART_COMMON_CARD = 2004;

    // 系统消息，负面服务警告
    public static final int TYPE_NEGATIVE_SERVICE_WARNING_MSG = 2011;

    //智能回复卡片
    public static final int TYPE_SMART_GRAPHICS_TEXT_MSG = 2009;

    /**
     * 2005, 2006 and 2007 work like 2004: nothing here produces them, and only a stored msg_type
     * or a flavor override can bring them to createViewHolder.
     */
    public static final int TYPE_LEFT_EE_CARD = 2005;
    public static final int TYPE_RIGHT_EE_CARD = 2006;

    public static final int TYPE_LEFT_COMMON_CARD = 2007;
    //商品对比的消息
    public static final int TYPE_PRODUCT_COMPARISON_MSG = 2010;
    //群系统消息
    public static final int TYPE_GROUP_SYS = 2003;
    // right red_packet
    public static final int TYPE_RIGHT_RED_PACKET = 2008;
    /**
     * 价格对比卡片
     */
    public static final int TYPE_PRICE_COMPARE_CARD = 2012;

    /**
     * 订单卡片
     */
    public static final int TYPE_ORDER_PRICE_PROTECT_CARD = 2013;

    /**
     * 辅助售后证据采集卡片
     */
    public static final int TYPE_ASSISTED_AFTER_SALES_CARD = 2014;


    /**
     * volatile is needed for double-checked locking, so a thread that reads a non-null reference
     * outside the lock also sees a fully built object.
     */
    private volatile static ChatViewHolderFactory mInstance;

    private ChatViewHolderFactory() {
    }

    /**
     * The first read runs without locking for speed, and the second check inside the lock stops
     * two threads that both saw null from creating two instances.
     */
    public static ChatViewHolderFactory getInstance() {
        if (mInstance != null) {
            return mInstance;
        }
        synchronized (ChatViewHolderFactory.class) {
            if (mInstance == null) {
                mInstance = new ChatViewHolderFactory();
            }
            return mInstance;
        }
    }

    /**
     * Returns -1 when it cannot decide, and getItemViewType then uses msg_type. The revoke check
     * comes before the type check, so a revoked message of any type, for example "image" with
     * revokeStatus "1", becomes TYPE_SYS_REVOKE (2002) and not an image.
     */
    private int getItemViewTypeNew(TbChatMessages message) {
        if (message == null) {
            return -1;
        }
        if (TextUtils.equals(message.revokeStatus, "1")) {
            return TYPE_SYS_REVOKE;
        }
        // A null or empty type gives -1 here instead of a NullPointerException in the string
        // switch below.
        if (TextUtils.isEmpty(message.type)) {
            return -1;
        }
        switch (message.type) {
            case "group_sys_msg":
                return TYPE_GROUP_SYS;
            case "text":
                return getTxtType(message);
            case "image":
                return getImageType(message);
            case "video":
                return getVideoType(message);
            case "voice":
                return getVoiceType(message);
            case "template2":
                return getTemplateType(message);
            case "link":
                return getLinkType(message);
            case "sys":
                return getSysType(message);
            // msg_tip always uses the generic system holder, whatever the side.
            case "msg_tip":
                return TYPE_SYS_DEFAULT;
            case "file":
                return getFileType(message);
            default:
                return -1;
        }
    }

    /**
     * flag is checked before subType, so a sys message with flag "2" that also carries subType
     * risk_warn_syn is shown as a red packet and not as a warning.
     */
    private int getSysType(TbChatMessages message) {
        // 红包 sys 消息
        if (TextUtils.equals(message.flag, "2")) {
            return TYPE_SYS_RED_PACKET;
        }
        // sys 消息，负面服务警告 risk_warn_syn
        if (TextUtils.equals(message.subType, SUB_TYPE_NEGATIVE_SERVICE_WARNING)) {
            return TYPE_NEGATIVE_SERVICE_WARNING_MSG;
        }
        return TYPE_SYS_DEFAULT;
    }

    /**
     * The right-side code comes from UiFlavorsManager, so a flavor can replace TYPE_RIGHT_GOODS,
     * while the left side is always 1005. getTxtType reuses this for text messages that
     * TbChatMessages.isGoodsMessage flags.
     */
    private int getLinkType(TbChatMessages message) {
        if (isRightMsg(message)) {
            return UiFlavorsManager.getInstance().getRightGoodsTpye();
        }
        return TYPE_LEFT_GOODS;
    }

    private int getFileType(TbChatMessages message) {
        if (isRightMsg(message)) {
            return TYPE_RIGHT_FILE;
        }
        return TYPE_LEFT_FILE;
    }

    /**
     * Public, and it reads message.nativeId without a null check, so direct callers must pass a
     * non-null message. Any flavor result other than -1 wins over the whole nativeId table below.
     * An empty nativeId, and any id that neither the table nor the TN cache knows, returns 21.
     */
    public int getTemplateType(TbChatMessages message) {
        int itemViewType = UiFlavorsManager.getInstance().getTemplateItem(message);
        if (itemViewType != -1) {
            return itemViewType;
        }
        if (TextUtils.isEmpty(message.nativeId)) {
            return 21;
        }
        switch (message.nativeId) {
            case "client_consult_goods":
                return TYPE_CONSULT_GOODS;
            case "client_consult_order":
                return TYPE_CONSULT_ORDER;
            case "40100082":
            case "40100085":
                return TYPE_RIGHT_CARD_TEXT;
            // This single nativeId is split into goods or order consultation by parsing _data, see
            // getTypeDivide.
            case "40100021":
                return getTypeDivide(message);
            case "40100101":
                return TYPE_ORDER_CONFIRM_CARD;
            case "00020711":
                return TYPE_CANCEL_ORDER_CONFIRM;
            // With the downgrade switch on, break leaves the switch and the id goes on to the TN
            // cache lookup, returning a TN card only if the cache has a template for it and 21
            // otherwise.
            case "01222278": //销售接待辅助售后证据采集
                if (!FallbackSwitch.downgradeAssistedAfterSalesCard()) {
                    return TYPE_ASSISTED_AFTER_SALES_CARD;
                }
                break;
            // The side decides here: a right message becomes the yes/no card (3000), and a left
            // one gets 21.
            case "00020010":
                //左侧为普通文本
                if (LogicHelper.isRightMsg(message)) {
                    //右侧为是否卡片
                    return TYPE_RIGHT_BOOLEAN_TEMPLATE;
                }
                return 21;
            case "00020020":
                return TYPE_RIGHT_ANS_WELCOME;
            case "40100080":
                return TYPE_RIGHT_EXCLUSIVE_INVITE;
            case "red_packet":
                return getRedPacketMsgType(message);
            // Unlike getLinkType, no side check is made: this nativeId always takes the
            // flavor-chosen right goods type.
            case "client_right_goods_card":
                return UiFlavorsManager.getInstance().getRightGoodsTpye();
            case "40100089":
                return TYPE_RIGHT_MEMBER_INVITE;
            case "40100102":
                if (LogicHelper.isRightMsg(message)) {
                    return TYPE_RIGHT_INVITE_ORDER;
                }
                return 21;
            case "00020024":
                return TYPE_SMART_GRAPHICS_TEXT_MSG;
            case "01222272":
                //商品对比的消息
                return TYPE_PRODUCT_COMPARISON_MSG;
            case "40166604":
                //价格对比卡片
                return TYPE_PRICE_COMPARE_CARD;
            case "40166602":
                //订单卡片
                return TYPE_ORDER_PRICE_PROTECT_CARD;
            case "40100110":
                return TYPE_TEXT_TIPS_TEMPLATE;
            case "40100120":
                if (LogicHelper.isRightMsg(message)) {
                    //售后处理
                    return TYPE_RIGHT_AFTER_SALE_SERVICE;
                } else {
                    return 21;
                }
            // The reverse of the other side-dependent ids: only a left message becomes a card
            // (1021), and a right one gets 21.
            case "40166606":
                if (LogicHelper.isRightMsg(message)) {
                    return 21;
                }
                return TYPE_LEFT_MAGIC_TEMPLATE_CARD;
            // The centered check comes before the side check, so a card with tplData.position 1 is
            // centered even when sent from the right.
            case "66666666":
                if (isMagicCardCenter(message)) {
                    return TYPE_CENTER_MAGIC_TEMPLATE_CARD;
                }
                if (LogicHelper.isRightMsg(message)) {
                    //右侧魔方卡片
                    return TYPE_RIGHT_MAGIC_TEMPLATE_CARD;
                }
                //左侧魔方卡片
                return TYPE_LEFT_MAGIC_TEMPLATE_CARD;
            // Unknown ids fall out of the switch to the TN template lookup, as the downgraded
            // 01222278 branch does.
            default:
                break;
        }
        int tnType = parseTNTemplateType(message);
        if (tnType != -1) {
            return tnType;
        }
        return 21;
    }

    /**
     * Same left/right split as the other media types; on the left it gives 1000, and on the right
     * it gives 2008.
     */
    private int getRedPacketMsgType(TbChatMessages message) {
        if (LogicHelper.isRightMsg(message)) {
            return TYPE_RIGHT_RED_PACKET;
        }
        return TYPE_LEFT_RED_PACKET;
    }

    /**
     * The card type is decided from the first element of the JSON array in _data. An empty tlLable
     * means consult goods; any non-empty value means consult order. A null, empty or partial
     * structure yields 21. Malformed JSON is caught here, logged and also yields 21.
     */
    private int getTypeDivide(TbChatMessages message) {
        if (message == null) {
            return 21;
        }
        String _data = message._data;
        List<TemplateData> templates;
        try {
            // Gson returns null for a null or empty _data string and throws on malformed JSON; the
            // null is handled by the check below and the throw by the catch.
            templates = new Gson().fromJson(_data, new TypeToken<List<TemplateData>>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
            return 21;
        }
        if (templates == null || CollectionUtils.isListEmpty(templates)) {
            return 21;
        }
        // Only the first template is checked, and later elements never change the result. For
        // example, a first card with an empty label gives 1003 and one with label "x" gives 1004.
        TemplateData template = templates.get(0);
        if (template == null || template.getPortalData() == null || template.getPortalData().getCard() == null) {
            return 21;
        }
        if (TextUtils.isEmpty(template.getPortalData().getCard().gettlLable())) {
            return TYPE_CONSULT_GOODS;
        } else {
            return TYPE_CONSULT_ORDER;
        }
    }

    private int getImageType(TbChatMessages message) {
        if (isRightMsg(message)) {
            return TYPE_RIGHT_IMAGE;
        }
        return TYPE_LEFT_IMAGE;
    }

    private int getVideoType(TbChatMessages message) {
        if (isRightMsg(message)) {
            return TYPE_RIGHT_VIDEO;
        }
        return TYPE_LEFT_VIDEO;
    }

    /**
     * With the voice switch not downgraded, only left voice messages get their own holder (106).
     * Right voice messages, and all voice messages once downgraded, return -1, so getItemViewType
     * uses their msg_type instead.
     */
    private int getVoiceType(TbChatMessages message) {
        if (!FallbackSwitch.downgradeVoiceMessage()) {
            // 右侧语音消息不单独展示
            if (isRightMsg(message)) {
                return TYPE_UNAVAILABLE;
            }

            return TYPE_LEFT_VOICE;
        }
        return TYPE_UNAVAILABLE;
    }

    /**
     * True for any non-empty id; null and "" both count as not a group.
     */
    private boolean isGroup(String groupId) {
        return !TextUtils.isEmpty(groupId);
    }

    /**
     * Thin wrapper; getTemplateType and the other template helpers call LogicHelper.isRightMsg
     * directly, which gives the same answer.
     */
    private boolean isRightMsg(TbChatMessages msg) {
        return LogicHelper.isRightMsg(msg);
    }

    /**
     * Returns -1 when TN rendering is downgraded or the cache has no template under the
     * "DongdongChat_Reception" scene for this nativeId; getTemplateType then returns 21. style is
     * checked before the side, so a style-2 template sent from the right still gives 3102.
     */
    private int parseTNTemplateType(TbChatMessages message) {
        if (TNDowngrade.isDowngrade()) {
            return -1;
        }
        TnTemplatesEntity.Template template = TNTemplateCache.getInstance()
                .getTemplates("DongdongChat_Reception", message.nativeId);
        if (template == null) {
            return -1;
        }
        // style 为 2 时居中展示
        if (template.style == 2) {
            return TYPE_CENTER_TN_CARD;
        }
        if (LogicHelper.isRightMsg(message)) {
            return TYPE_RIGHT_TN_CARD;
        }
        return TYPE_LEFT_TN_CARD;
    }

    /**
     * Only the plain text split; getTxtType decides first whether the text is really an image or
     * goods link.
     */
    private int realGetTxtType(TbChatMessages msg) {
        if (isRightMsg(msg)) {
            return TYPE_RIGHT_TEXT;
        }
        return TYPE_LEFT_TEXT;
    }

    /**
     * The order of checks matters: a message whose content is only a big smiley is drawn as an
     * image, then goods messages as goods cards, then plain text. For example, a right-side
     * message made only of one big smiley gives TYPE_RIGHT_IMAGE (103). An exception from the
     * smiley parser is swallowed, so such content falls through to the goods and text checks.
     */
    private int getTxtType(TbChatMessages message) {
        try {
            if (!TextUtils.isEmpty(message.content) && SmilyParser.getInstance().isOnlyBigSmily(message.content)) {
                return getImageType(message);
            }
        } catch (Exception ignored) {
        }
        if (TbChatMessages.isGoodsMessage(message)) {
            return getLinkType(message);
        }
        return realGetTxtType(message);
    }

    /**
     * Public entry for the adapter. A null message gives 21. Any -1 from the resolver falls back
     * to msg_type stored on the message, which may be any integer; values with no case in
     * createViewHolder reach createDefault.
     */
    public int getItemViewType(TbChatMessages message) {
        if (message == null) {
            return 21;
        }
        if (getItemViewTypeNew(message) != -1) {
            return getItemViewTypeNew(message);
        }
        return message.msg_type;
    }

    /**
     * Only tplData.position equal to 1 centers the card. optInt yields 0 when position is absent,
     * so it stays uncentered. getJSONObject throws when tplData is missing and malformed JSON also
     * throws; both are caught, logged and give false.
     */
    private boolean isMagicCardCenter(TbChatMessages message) {
        try {
            String userJson = message._data;
            if (TextUtils.isEmpty(userJson)) {
                return false;
            }
            JSONObject prompts = new JSONObject(userJson);
            JSONObject dataJsn = prompts.getJSONObject("tplData");
            int position = dataJsn.optInt("position");
            if (position == 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.e("", e.getMessage());
        }
        return false;
    }

    /**
     * Unlike every other branch, the view is built here by ChattingViewHolder.createView from the
     * viewType, and the base layout already inflated in createViewHolder is not used.
     */
    private ChattingViewHolder createDefault(Context context, ViewGroup parent, int viewType, ChattingUserInfo chattingUserInfo, AbsChattingMessageAdapter chattingAdapter) {
        LayoutInflater inflater;
        inflater = LayoutInflater.from(context);
        View convertView = ChattingViewHolder.createView(inflater, viewType, parent);
        return new ChattingViewHolder(convertView, chattingUserInfo, context, chattingAdapter);
    }

    /**
     * Each creator helper below only wraps one holder constructor around the shared base view,
     * passing the context, view, adapter and user info on unchanged.
     */
    private BaseViewHolder<TbChatMessages> createConsultGoods(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new ConsultGoodsHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createConsultOrder(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new ConsultOrderHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createAnsWelcome(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new RightAnsWelcomeHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createExclusiveInvite(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new RightExclusiveInviteHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createLeftGoods(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new LeftGoodsCardHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createRightGoods(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new RightGoodsCardHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createSystemMessage(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new SystemMessageHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createGroupSysMessage(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new GroupSysMsgHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    /**
     * The declared return type is BaseChatItemHolder, and createViewHolder returns it as
     * BaseViewHolder<TbChatMessages>, so the compiler requires the one to be a subtype of the
     * other.
     */
    private BaseChatItemHolder createLeftRedPacket(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new LeftRedPacketHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createRightTextCard(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new RightCardTextHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseChatItemHolder createOrderConfirmCard(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new OrderConfirmCardHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createLeftVoice(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new LeftVoiceHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createRightVideo(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new RightVideoHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseViewHolder<TbChatMessages> createLeftVideo(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new LeftVideoHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseChatItemHolder createLeftImage(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new LeftImageHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseChatItemHolder createSysRedPacket(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new SysRedPacketHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseChatItemHolder createLefText(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new LeftTextHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseChatItemHolder createRightText(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new RightTextHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseChatItemHolder createRightImage(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new RightImageHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    private BaseChatItemHolder createRightRedPacket(Context context, View convertView, AbsChattingMessageAdapter chattingAdapter, ChattingUserInfo mUserInfo) {
        return new RightRedPacketHolder(context, convertView, chattingAdapter, mUserInfo);
    }

    /**
     * Called with a type from getItemViewType. UiFlavorsManager sees every type first and can
     * override even the built-in ones; only a null from it reaches the switch below.
     */
    public BaseViewHolder<TbChatMessages> createViewHolder(Context context, ViewGroup parent, int viewType, ChattingUserInfo chattingUserInfo, AbsChattingMessageAdapter chattingAdapter) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The parent is passed so the root gets the right layout params, and attachToRoot is false
        // because the list, not the inflater, adds the item view to the parent.
        View convertView = inflater.inflate(R.layout.chat_list_item_base_new, parent, false);
//      卡片扩展接口，支持业务线进行扩展卡片，通过 OEM 的添加
        BaseViewHolder<TbChatMessages> viewHolder = UiFlavorsManager.getInstance().createChatViewHolder(convertView, viewType, chattingAdapter, chattingUserInfo);
        if (viewHolder != null) {
            return viewHolder;
        }
        switch (viewType) {
            case ChatViewHolderFactory.TYPE_LEFT_TEXT:
                return createLefText(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_LEFT_IMAGE:
                return createLeftImage(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_LEFT_VIDEO:
                return createLeftVideo(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_LEFT_VOICE:
                return createLeftVoice(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_TEXT:
                return createRightText(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_IMAGE:
                return createRightImage(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_VIDEO:
                return createRightVideo(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_LEFT_RED_PACKET:
                return createLeftRedPacket(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_RED_PACKET:
                return createRightRedPacket(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_EXCLUSIVE_INVITE:
                return createExclusiveInvite(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_ANS_WELCOME:
                return createAnsWelcome(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_CONSULT_GOODS:// 咨询商品
                return createConsultGoods(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_CONSULT_ORDER:// 咨询订单
                return createConsultOrder(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_SYS_RED_PACKET:
                return createSysRedPacket(context, convertView, chattingAdapter, chattingUserInfo);
            // Revoked messages and unrecognised system messages share one holder; the holder
            // itself must tell them apart.
            case ChatViewHolderFactory.TYPE_SYS_DEFAULT:
            case ChatViewHolderFactory.TYPE_SYS_REVOKE:
                return createSystemMessage(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_GROUP_SYS:
                return createGroupSysMessage(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_LEFT_GOODS:// 左侧商品卡片
                return createLeftGoods(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_GOODS:// 右侧商品卡片
                return createRightGoods(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_CARD_TEXT: // 右侧通用卡片 请价改价邀请
                return createRightTextCard(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_LEFT_FILE://文件类型消息
                return new LeftFileHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_FILE:
                return new RightFileHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_ORDER_CONFIRM_CARD:
                return createOrderConfirmCard(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_CANCEL_ORDER_CONFIRM:
                return new CancelOrderConfirmCard(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_TN_CARD:
                return new RightTNCardHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_LEFT_TN_CARD:
                return new LeftTNCardHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_CENTER_TN_CARD:
                return new CenterTNCardHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_LEFT_MAGIC_TEMPLATE_CARD:
                return new LeftMagicCard(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_MAGIC_TEMPLATE_CARD:
                return new RightMagicCard(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_CENTER_MAGIC_TEMPLATE_CARD:
                return new CenterMagicCard(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_MEMBER_INVITE:
                return new RightMemberInviteHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_AFTER_SALE_SERVICE:
                return new RightAfterSaleServiceCard(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_TEXT_TIPS_TEMPLATE:
                return new TextTipsHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case ChatViewHolderFactory.TYPE_RIGHT_BOOLEAN_TEMPLATE:
                return new RightBooleanHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case TYPE_ORDER_PRICE_PROTECT_CARD:// 订单卡片
                return new OrderPriceProtectHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case TYPE_PRICE_COMPARE_CARD:// 价格对比卡片
                return new PriceCompareHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case TYPE_ASSISTED_AFTER_SALES_CARD:// 辅助售后证据采集卡片
                return new RightAssistedAfterSalesCardHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case TYPE_RIGHT_INVITE_ORDER:
                return new InviteOrderCardHolder(context, convertView, chattingAdapter, chattingUserInfo);
            // Once the switch is downgraded there is no return, so control falls through into the
            // next case. TYPE_PRODUCT_COMPARISON_MSG must stay directly below, or graphic-text
            // messages would reach a different holder.
            case TYPE_SMART_GRAPHICS_TEXT_MSG:// 图文回复
                if (!FallbackSwitch.withJM6270("DDDealGraphicText")) {
                    return new SmartGraphicsTextHolder(context, convertView, chattingAdapter, chattingUserInfo);
                }
                // 降级时按商品对比展示
            case TYPE_PRODUCT_COMPARISON_MSG:// 商品对比
                return new ProductComparisonHolder(context, convertView, chattingAdapter, chattingUserInfo);
            case TYPE_NEGATIVE_SERVICE_WARNING_MSG: // 负面服务警告提示
                return new NegativeServiceWarningMessageHolder(context, convertView, chattingAdapter, chattingUserInfo);
            // Reached by msg_type fallbacks and by any code with no case above, including 107 and
            // 2004–2007.
            default:
                return createDefault(context, parent, viewType, chattingUserInfo, chattingAdapter);
        }
    }
}
