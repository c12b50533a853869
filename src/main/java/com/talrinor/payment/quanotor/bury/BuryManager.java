/*
 * Holds the event-name strings used for tracking calls in a payment flow, along with a static
 * gateway to one shared EllaRia instance from the imported bury library. The constants are grouped
 * into nested classes by flow and then listed flat at the top level; they have no behavior of
 * their own, and callers pass them to the object that getEllaRia returns. Class initialization
 * calls EllaRia.init with AppHelper.sAppContext, and the Holder instance then builds the EllaRia
 * object, so init always runs before build. startSession clears the stored business name and opens
 * a session. updateBizName then writes names into that session, but a quick-pay name stays in
 * place until an empty name clears it.
 */
package com.talrinor.payment.quanotor.bury;

import com.branorio.bury.EllaRia;
import com.branorio.bury.SessionPack;
import com.talrinor.payment.quanotor.core.AppHelper;

/**
 * All members are static, and the constructor is private and called only from Holder, so at most
 * one BuryManager object exists per class loader. Every String constant here is a compile-time
 * constant, so under Java's rules code that reads one, such as BuryManager.PAY_PAGE_OPEN, does not
 * trigger class initialization. Only calls to getEllaRia, startSession or updateBizName, or a
 * touch of Holder, run the static block and its EllaRia.init.
 */
public class BuryManager {
    /**
     * This is the only instance field. It is assigned once in the constructor and never
     * reassigned. Because the single instance lives in Holder, every caller of getEllaRia,
     * startSession and updateBizName reaches this same object.
     */
    private final EllaRia mEllaRia;
    /**
     * This is the business name most recently accepted by updateBizName, or the empty string after
     * the static block or startSession has reset it. It is static, so all callers share it, and it
     * stays set across sessions until startSession clears it. updateBizName reads it to decide
     * whether a new non-empty name may replace it.
     */
    private static String mBizName;
    /**
     * This constant has no access modifier, unlike the other constants, so only classes in this
     * package can refer to it by name.
     */
    static final String SDK_BOOT_MONITOR = "SDK_BOOT_MONITOR";


    /**
     * These are cashier-page event names; the Chinese trailing comments label the page area and
     * action for each. Every value here equals its constant's name, so a name seen in recorded
     * data can be searched for directly.
     */
    public static final class Cashier {
        public static final String JDPAY_CASHIER_OPEN = "JDPAY_CASHIER_OPEN";

            //页面信息
        public static final String JDPAY_CASHIER_ORDER_INFO = "JDPAY_CASHIER_ORDER_INFO";    //商品信息
        /**
         * The misspelling in the neighbouring CHANG_CHANNEL value is part of that value. A renamed
         * constant must keep its old string if recorded names are to stay comparable.
         */
        public static final String JDPAY_CASHIER_COUPON_CLICK = "JDPAY_CASHIER_COUPON_CLICK";    //优惠信息
        public static final String JDPAY_CASHIER_CHANG_CHANNEL = "JDPAY_CASHIER_CHANG_CHANNEL";    //支付方式切换
        public static final String JDPAY_CASHIER_MORE_CHANNEL = "JDPAY_CASHIER_MORE_CHANNEL";    //更多支付方式
        public static final String JDPAY_CASHIER_HELP = "JDPAY_CASHIER_HELP";    //帮助中心
            //底栏
        public static final String JDPAY_CASHIER_BACK = "JDPAY_CASHIER_BACK";    //关闭
        public static final String JDPAY_CASHIER_CONTINUE = "JDPAY_CASHIER_CONTINUE";    //继续
        public static final String JDPAY_CASHIER_CONFIRM = "JDPAY_CASHIER_CONFIRM";    //确认
    }

    /**
     * Because this is an interface, its three fields are implicitly public static final, the same
     * as the class constants elsewhere. START and CANCEL carry values that differ from their
     * names, so a search by recorded value has to use the value, not the constant name.
     */
    public interface GuideAddPersonInfo {
        /**
         * START and CANCEL share one value stem; CANCEL is that stem with a close suffix. COMPLETE
         * alone follows the group's own naming.
         */
        String START = "PAY_FACTOR_AFTER_WALLET";
        String COMPLETE = "GUIDE_ADD_PERSON_INFO_COMPLETE";
        String CANCEL = "PAY_FACTOR_AFTER_WALLET_CLOSE";
    }

    /**
     * Unlike most groups, this class is not declared final. Its six constants pair one-for-one
     * with GeneralGuideDialog's, with DIALOG inserted after GUIDE, so an edit to one usually means
     * the same edit to the other.
     */
    public static class GeneralGuide {
        public static final String GENERAL_GUIDE_PAGE_OPEN = "GENERAL_GUIDE_PAGE_OPEN";
        public static final String GENERAL_GUIDE_BACK_BTN_CLICK = "GENERAL_GUIDE_BACK_BTN_CLICK";
        public static final String GENERAL_GUIDE_PAGE_BTN_CLICK = "GENERAL_GUIDE_PAGE_BTN_CLICK";
        public static final String GENERAL_GUIDE_PAGE_CLOSE = "GENERAL_GUIDE_PAGE_CLOSE";
        public static final String GENERAL_GUIDE_PAGE_CBCLICK = "GENERAL_GUIDE_PAGE_CBCLICK";
        /**
         * Its value begins with GENERAL_TEMPLATE rather than GENERAL_GUIDE. A prefix search on the
         * group's other values will not match it.
         */
        public static final String GENERAL_TEMPLATE_GUIDE_INVOKE = "GENERAL_TEMPLATE_GUIDE_INVOKE";
    }

    /**
     * These dialog counterparts of GeneralGuide are also non-final. Each value equals its
     * constant's name.
     */
    public static class GeneralGuideDialog {
        public static final String GENERAL_GUIDE_DIALOG_OPEN = "GENERAL_GUIDE_DIALOG_OPEN";
        public static final String GENERAL_GUIDE_DIALOG_BACK_BTN_CLICK = "GENERAL_GUIDE_DIALOG_BACK_BTN_CLICK";
        public static final String GENERAL_GUIDE_DIALOG_BTN_CLICK = "GENERAL_GUIDE_DIALOG_BTN_CLICK";
        public static final String GENERAL_GUIDE_DIALOG_CLOSE = "GENERAL_GUIDE_DIALOG_CLOSE";
        public static final String GENERAL_GUIDE_DIALOG_CBCLICK = "GENERAL_GUIDE_DIALOG_CBCLICK";
        /**
         * This mirrors GENERAL_TEMPLATE_GUIDE_INVOKE and carries the same TEMPLATE prefix in its
         * value.
         */
        public static final String GENERAL_TEMPLATE_GUIDE_DIALOG_INVOKE = "GENERAL_TEMPLATE_GUIDE_DIALOG_INVOKE";
    }

    /**
     * These are verification-step outcomes, one set per method: no-password, short password, long
     * password, message code, face and fingerprint. Spellings such as POSSWORD, FAILE, FALE and
     * STAET are in the values themselves, so they must stay exactly as written for the recorded
     * names to stay stable.
     */
    public static final class PayVerify {
        public static final String PAY_NOPOSSWORD_PAGE_OPEN = "PAY_NOPOSSWORD_PAGE_OPEN";

        public static final String PAY_SHORTPOSSWD_PAGE_SUCC = "PAY_SHORTPOSSWD_PAGE_SUCC";
        public static final String PAY_SHORTPOSSWD_PAGE_FAILE = "PAY_SHORTPOSSWD_PAGE_FAILE";

        public static final String PAY_LONGPOSSWD_PAGE_SUCC = "PAY_LONGPOSSWD_PAGE_SUCC";
        public static final String PAY_LONGPOSSWD_PAGE_FAILE = "PAY_LONGPOSSWD_PAGE_FAILE";

        public static final String PAY_MESSAGE_PAGE_SUCC = "PAY_MESSAGE_PAGE_SUCC";
        /**
         * The failure value here ends in FALE, while the other failure values in this group end in
         * FAILE. Code that matches on a suffix has to allow for both.
         */
        public static final String PAY_MESSAGE_PAGE_FALE = "PAY_MESSAGE_PAGE_FALE";

        public static final String PAY_FACE_PAGE_START = "PAY_FACE_PAGE_START";
        public static final String PAY_FACE_PAGE_SUCC = "PAY_FACE_PAGE_SUCC";
        public static final String PAY_FACE_PAGE_FAILE = "PAY_FACE_PAGE_FAILE";
        /**
         * The fingerprint START pair records success or failure of starting the step. The PAGE
         * pair below records the page's own outcome, so one fingerprint attempt can yield two
         * events.
         */
        public static final String PAY_FINGERPRINT_STAET_SUCC = "PAY_FINGERPRINT_STAET_SUCC";
        public static final String PAY_FINGERPRINT_STAET_FAILE = "PAY_FINGERPRINT_STAET_FAILE";
        public static final String PAY_FINGERPRINT_PAGE_SUCC = "PAY_FINGERPRINT_PAGE_SUCC";
        public static final String PAY_FINGERPRINT_PAGE_FAILE = "PAY_FINGERPRINT_PAGE_FAILE";
        /**
         * NO_VERIFY is the only constant in this group without a PAY_ prefix, and its value is
         * equally bare.
         */
        public static final String NO_VERIFY = "NO_VERIFY";
    }

    /**
     * These are quick-pay events covering entrance, password and FIDO verification, direct pay,
     * order exceptions and the set-up flow. Success and failure suffixes vary within the group
     * (SUCCESS, SUC, FAILURE, FAILE), and each is part of its value.
     */
    public static final class QuickPay {
        public static final String QUICK_PAY_PAGE_VERIFY_PWD = "QUICK_PAY_PAGE_VERIFY_PWD";
        public static final String QUICK_PAY_PAGE_VERIFY_ENTRANCE = "QUICK_PAY_PAGE_VERIFY_ENTRANCE";
        public static final String QUICK_PAY_DIRECT_PAY = "QUICK_PAY_DIRECT_PAY";
        public static final String QUICK_PAY_DIRECT_PAY_SUCCESS = "QUICK_PAY_DIRECT_PAY_SUCCESS";
        public static final String QUICK_PAY_ONLY_VERIFY_ENTRANCE = "QUICK_PAY_ONLY_VERIFY_ENTRANCE";
        public static final String QUICK_PAY_ONLY_VERIFY_PWD = "QUICK_PAY_ONLY_VERIFY_PWD";
        public static final String QUICK_PAY_ONLY_VERIFY_PWD_SUCCESS = "QUICK_PAY_ONLY_VERIFY_PWD_SUCCESS";
        public static final String QUICK_PAY_ORDER_EXCEPTION = "QUICK_PAY_ORDER_EXCEPTION";
        public static final String QUICK_PAY_ORDER_TIMEOUT = "QUICK_PAY_ORDER_TIMEOUT";
        public static final String QUICK_PAY_VERIFY_PWD_SUCCESS = "QUICK_PAY_VERIFY_PWD_SUCCESS";
        public static final String QUICK_PAY_VERIFY_PWD_PAY_SUCCESS = "QUICK_PAY_VERIFY_PWD_PAY_SUCCESS";
        public static final String QUICK_PAY_VERIFY_PWD_PAY_FAILURE = "QUICK_PAY_VERIFY_PWD_PAY_FAILURE";
        public static final String QUICK_PAY_VERIFY_FIDO = "QUICK_PAY_VERIFY_FIDO";
        public static final String QUICK_PAY_VERIFY_FIDO_SUCCESS = "QUICK_PAY_VERIFY_FIDO_SUCCESS";
        public static final String QUICK_PAY_ONLY_VERIFY_FIDO_SUCCESS = "QUICK_PAY_ONLY_VERIFY_FIDO_SUCCESS";
        public static final String QUICK_PAY_VERIFY_FIDO_PAY_SUCCESS = "QUICK_PAY_VERIFY_FIDO_PAY_SUCCESS";
        public static final String QUICK_PAY_VERIFY_FIDO_PAY_FAILURE =  "QUICK_PAY_VERIFY_FIDO_PAY_FAILURE";
        public static final String QUICK_PAY_SET_ENTRANCE = "QUICK_PAY_SET_ENTRANCE";
        /**
         * This constant sits in QuickPay, but neither its name nor its value has the QUICK_PAY
         * prefix. A prefix search on QUICK_PAY values misses it.
         */
        public static final String PAY_VERITY_ORDER_FAILE = "PAY_VERITY_ORDER_FAILE";

        /**
         * From here down the constants belong to the quick-pay set-up flow: fingerprint and
         * password verification, then the short-password and fingerprint pages.
         */
        public static final String QUICK_PAY_SET_VERIFY_FINGER = "QUICK_PAY_SET_VERIFY_FINGER";
        public static final String QUICK_PAY_SET_VERIFY_FINGER_SUC = "QUICK_PAY_SET_VERIFY_FINGER_SUC";
        public static final String QUICK_PAY_SET_VERIFY_FINGER_FAILE = "QUICK_PAY_SET_VERIFY_FINGER_FAILE";
        public static final String QUICK_PAY_SET_VERIFY_PWD = "QUICK_PAY_SET_VERIFY_PWD";
        public static final String QUICK_PAY_SET_VERIFY_PWD_SUC = "QUICK_PAY_SET_VERIFY_PWD_SUC";
        public static final String QUICK_PAY_SET_VERIFY_PWD_FAILE = "QUICK_PAY_SET_VERIFY_PWD_FAILE";
        public static final String QUICK_PAY_SET_SHORTPOSSWD_PAGE_OPEN = "QUICK_PAY_SET_SHORTPOSSWD_PAGE_OPEN";
        public static final String QUICK_PAY_SET_FINGERPRINT_PAGE_INPUTPWD = "QUICK_PAY_SET_FINGERPRINT_PAGE_INPUTPWD";
        public static final String QUICK_PAY_SET_FINGERPRINT_PAGE_CANCEL = "QUICK_PAY_SET_FINGERPRINT_PAGE_CANCEL";
        public static final String QUICK_PAY_SET_FINGERPRINT_PAGE_EXIT = "QUICK_PAY_SET_FINGERPRINT_PAGE_EXIT";


    }

    /**
     * These are card-binding events, ordered roughly by page: first page, bank list, two-element
     * input, discounts, card type, then the paying and binding results.
     */
    public static final class QuickToCard {
        public static final String PAY_BANK_PAGE_OPEN_BIND_CARD = "PAY_BANK_PAGE_OPEN_BIND_CARD";
        public static final String PAY_BANK_PAGE_ONE_BANK_IDCARD = "PAY_BANK_PAGE_ONE_BANK_IDCARD";
        public static final String PAY_BANK_PAGE_ONE_BANK_NAME = "PAY_BANK_PAGE_ONE_BANK_NAME";
        public static final String PAY_BANK_PAGE_ONE_BANK_CHOOSECARDTYPE = "PAY_BANK_PAGE_ONE_BANK_CHOOSECARDTYPE";
        public static final String PAY_BANK_PAGE_ONE_BANK_NEXT = "PAY_BANK_PAGE_ONE_BANK_NEXT";
        public static final String PAY_BANK_PAGE_ONE_BANK_CHOOSEBANK = "PAY_BANK_PAGE_ONE_BANK_CHOOSEBANK";

        public static final String PAY_BANK_LIST_PAGE_CLICK_BANK = "PAY_BANK_LIST_PAGE_CLICK_BANK";
        public static final String PAY_BANK_PAGE_ONE_CLICK_BANK = "PAY_BANK_PAGE_ONE_CLICK_BANK";

        /**
         * The value ends in a mixed-case word that differs from the upper-case constant name. Any
         * match on it is case-sensitive under String.equals.
         */
        public static final String PAY_BANK_PAGE_ONE_BANK_DEFAULT_PAY_CHANNEL ="PAY_BANK_PAGE_ONE_BANK_DefaultPayment";

        public static final String PAY_BANK_PAGE_TWO_ELEMENTS_INPUT = "PAY_BANK_PAGE_TWO_ELEMENTS_INPUT";
        public static final String PAY_BANK_PAGE_TWO_ELEMENTS_INVERT = "PAY_BANK_PAGE_TWO_ELEMENTS_INVERT";

        /**
         * The value drops the BANK word that the constant name contains. A search for the name's
         * stem will not find recorded events of this kind.
         */
        public static final String PAY_BANK_PAGE_BOTTOM_DISCOUNT = "PAY_PAGE_BOTTOM_DISCOUNT";
        public static final String PAY_BANK_PAGE_BOTTOM_DISCOUNT_CLOSE = "PAY_BANK_PAGE_BOTTOM_DISCOUNT_CLOSE";
        public static final String PAY_BANK_PAGE_DISCOUNT = "PAY_BANK_PAGE_DISCOUNT";

        /**
         * The names end in PAG, but the two values end in _PAGE_OPEN and _PAGE_CLOSE.
         */
        public static final String SELECT_CARD_TYPE_PAG = "SELECT_CARD_TYPE_PAGE_OPEN";
        public static final String SELECT_CARD_TYPE_PAG_CLOSE = "SELECT_CARD_TYPE_PAGE_CLOSE";
        public static final String BANK_PAY_PAGE_PAYING = "BANK_PAY_PAGE_PAYING";
        public static final String BANK_PAY_PAGE_BIND_SUCCESS = "BANK_PAY_PAGE_BIND_SUCCESS";
        public static final String BANK_PAY_PAGE_BIND_FAILURE = "BANK_PAY_PAGE_BIND_FAILURE";
        public static final String QUICK_TO_CARD_CONNECT_TIMEOUT = "QUICK_TO_CARD_CONNECT_TIMEOUT";

        public static final String QUICK_TO_CARD_EXIT_AND_REFRESH_COUNTER = "QUICK_TO_CARD_EXIT_AND_REFRESH_COUNTER";
        public static final String PAY_BANK_PAGE_QUICK_CARD_SUPPORT_SHOW = "PAY_BANK_PAGE_QUICK_CARD_SUPPORT_SHOW";

    }


    /**
     * This pair has one page-level stem and differs only in its UV or EV suffix.
     */
    public static final class Lego {
        public static final String PAY_PAGE_LEGAO_UV = "PAY_PAGE_LEGAO_UV";
        public static final String PAY_PAGE_LEGAO_EV = "PAY_PAGE_LEGAO_EV";
    }

    /**
     * These are events for handing payment to an external payment app and for its signing flow;
     * the Chinese comments describe each step. The status constants record the result reported
     * back, and the SIGNED constants cover signing, cancelling and confirmation clicks.
     */
    public static final class UPPay {

        public static final String UP_APP_CHECK_WALLET_INSTALLED = "UP_APP_CHECK_WALLET_INSTALLED"; // 检查是否安装支付App
        public static final String UP_APP_START_PAY = "UP_APP_START_PAY"; // 支付
        public static final String UP_APP_START_SE_PAY = "UP_APP_START_SE_PAY"; // SE_PAY
        public static final String UP_APP_PAY_RESULT = "UP_APP_PAY_RESULT"; // 获取银联支付结果
        public static final String UP_APP_PAY_FRONT_EVOKE = "UP_APP_PAY_FRONT_EVOKE";    // 前置获取银联跳转链接
        public static final String UP_APP_PAY_SIGNED_EVOKE = "UP_APP_PAY_SIGNED_EVOKE";    // 前置获取银联跳转链接
        public static final String UP_APP_PAY_COMPENSATION_QUERY = "UP_APP_PAY_COMPENSATION_QUERY";// 投诉查单

        /**
         * REAL_SUCCESS and SUCCESS are separate values, so a status check must compare against
         * both if both outcomes should count as success.
         */
        public static final String UP_APP_PAY_STATUS_REAL_SUCCESS = "UP_APP_PAY_STATUS_REAL_SUCCESS";
        public static final String UP_APP_PAY_STATUS_CANCEL = "UP_APP_PAY_STATUS_CANCEL";
        public static final String UP_APP_PAY_STATUS_SUCCESS = "UP_APP_PAY_STATUS_SUCCESS";
        public static final String UP_APP_PAY_STATUS_FAILURE = "UP_APP_PAY_STATUS_FAILURE";
        public static final String UP_SIGNED_APPLY_FAILURE = "UP_SIGNED_APPLY_FAILURE";
        public static final String UP_SIGNED_APPLY_SUCCESS = "UP_SIGNED_APPLY_SUCCESS";
        public static final String UP_SIGNED_APPLY_AGREE_CLICK = "UP_SIGNED_APPLY_AGREE_CLICK";  //签约 协议点击
        public static final String UP_SIGNED_AUTHTNTICATION_FAILURE = "UP_SIGNED_AUTHTNTICATION_FAILURE"; // 人脸识别失败
        public static final String UP_SIGNED_PAY_SMS_CONFIRM_CLICK = "UP_SIGNED_PAY_SMS_CONFIRM_CLICK"; // 银联签约支付短信确认
        public static final String UP_SIGNED_PAY = "UP_SIGNED_PAY"; //银联签约支付
        public static final String UP_SIGNED_SET = "UP_SIGNED_SET";

        public static final String UP_SIGNED_SET_SMS_CONFIRM_CLICK = "UP_SIGNED_SET_SMS_CONFIRM_CLICK"; // 银联签约短信确认
        public static final String UP_SIGNED_SET_CLOSE = "UP_SIGNED_SET_CLOSE"; // 银联解约页面关闭
        public static final String UP_SIGNED_SET_CLOSE_SUCCESS = "UP_SIGNED_SET_CLOSE_SUCCESS"; // 银联解约页页面关闭成功
        public static final String UP_SIGNED_SET_CLOSE_DIALOG_CONFIRM_CLICK = "UP_SIGNED_SET_CLOSE_DIALOG_CONFIRM_CLICK";// 银联解约确认框确认
        public static final String UP_SIGNED_SET_OPEN = "UP_SIGNED_SET_OPEN";

        public static final String UP_SIGNED_SUCCESS  =  "UP_SIGNED_SUCCESS"; // 签约支付成功
        public static final String UP_SIGNED_SUCCESS_AGREE_CLICK = "UP_SIGNED_SUCCESS_AGREE_CLICK";

    }

    /**
     * This group records calls into outside SDKs for face verification and bank-card OCR. Its
     * three values have no group prefix, unlike most groups.
     */
    public static final class ThreeWaySdk {
        public static final String FACE_VERIFY = "FACE_VERIFY"; // 调取鼎梦验证中心
        public static final String FACE_VERIFY_FAILURE = "FACE_VERIFY_FAILURE"; // 调取鼎梦验证中心失败
        public static final String BANKCARD_OCR = "BANKCARD_OCR"; // 银行卡OCR
    }


    /**
     * These events cover the dialogs that ask the user to stay during card binding, for the
     * completion page and for the first bank page. RETENTIN and COUNTINUE are spelled this way in
     * the values.
     */
    public static final class BindCardRetain {
        public static final String PAY_BANK_PAGE_COMPLETE_CLOSE_UV = "PAY_BANK_PAGE_COMPLETE_CLOSE_UV"; //关闭点击
        public static final String PAY_BANK_PAGE_COMPLETE_RETENTIN_EV = "PAY_BANK_PAGE_COMPLETE_RETENTIN_EV"; //挽留弹窗展示
        public static final String PAY_BANK_PAGE_COMPLETE_RETENTIN_CANCEL_UV = "PAY_BANK_PAGE_COMPLETE_RETENTIN_CANCEL_UV"; //弹窗取消点击
        public static final String PAY_BANK_PAGE_COMPLETE_RETENTIN_COUNTINUE_UV = "PAY_BANK_PAGE_COMPLETE_RETENTIN_COUNTINUE_UV"; //弹窗继续点击

        public static final String PAY_BANK_PAGE_ONE_BANK_RETENTIN_EV = "PAY_BANK_PAGE_ONE_BANK_RETENTIN_EV"; //挽留弹窗展示
        public static final String PAY_BANK_PAGE_ONE_BANK_RETENTIN_SINGOUT_UV = "PAY_BANK_PAGE_ONE_BANK_RETENTIN_SINGOUT_UV"; //挽留弹窗点击放弃
        public static final String PAY_BANK_PAGE_ONE_BANK_RETENTIN_COUNTINUE_UV = "PAY_BANK_PAGE_ONE_BANK_RETENTIN_COUNTINUE_UV"; //挽留弹窗继续点击
    }

    /**
     * The card-search events during binding are labelled by the Chinese comments. Only the
     * SEARCH_EV value has an EV suffix here.
     */
    public static final class BindCardSearch {//绑卡搜卡 埋点
        public static final String PAY_BANK_PAGE_SEARCH = "PAY_BANK_PAGE_SEARCH"; //搜卡
        public static final String PAY_BANK_PAGE_INPUT_CARDNUMBER = "PAY_BANK_PAGE_INPUT_CARDNUMBER"; //两张输入卡号
        public static final String PAY_BANK_PAGE_CANCELLATION = "PAY_BANK_PAGE_CANCELLATION"; //注销
        public static final String PAY_BANK_PAGE_ONEPAGE_INPUT_CARDNUMBER = "PAY_BANK_PAGE_ONEPAGE_INPUT_CARDNUMBER"; //一张便捷绑卡输入卡号
        public static final String PAY_BANK_PAGE_SEARCH_EV = "PAY_BANK_PAGE_SEARCH_EV";
        public static final String PAY_BANK_PAGE_NORESULTS = "PAY_BANK_PAGE_NORESULTS"; //无效卡或不支持卡种
        public static final String PAY_BANK_PAGE_TIP = "PAY_BANK_PAGE_TIP"; //是否为银行卡
    }

    /**
     * These events cover verification for a raised bank limit. The face and fingerprint steps each
     * have success, failure and downgrade outcomes, and fingerprint adds cancel. Then come the
     * dialog, button, protocol, fingerprint-page and pay-success events.
     */
    public static final class RaiseBankLimitPay {
        //提额验证
        public static final String RAISE_BANK_LIMIT_CHECK_FACE = "RAISE_BANK_LIMIT_CHECK_FACE";
        public static final String RAISE_BANK_LIMIT_CHECK_PWD = "RAISE_BANK_LIMIT_CHECK_PWD";
        public static final String RAISE_BANK_LIMIT_CHECK_FINGER = "RAISE_BANK_LIMIT_CHECK_FINGER";
        //人脸验证交互
        public static final String RAISE_BANK_LIMIT_CHECK_FACE_SUCCESS = "RAISE_BANK_LIMIT_CHECK_FACE_SUCCESS";
        public static final String RAISE_BANK_LIMIT_CHECK_FACE_FAILURE = "RAISE_BANK_LIMIT_CHECK_FACE_FAILURE";
        public static final String RAISE_BANK_LIMIT_CHECK_FACE_DOWNGRADE = "RAISE_BANK_LIMIT_CHECK_FACE_DOWNGRADE";
        //指纹验证交互
        public static final String RAISE_BANK_LIMIT_CHECK_FINGER_SUCCESS = "RAISE_BANK_LIMIT_CHECK_FINGER_SUCCESS";
        public static final String RAISE_BANK_LIMIT_CHECK_FINGER_FAILURE = "RAISE_BANK_LIMIT_CHECK_FINGER_FAILURE";
        public static final String RAISE_BANK_LIMIT_CHECK_FINGER_CANCEL = "RAISE_BANK_LIMIT_CHECK_FINGER_CANCEL";
        public static final String RAISE_BANK_LIMIT_CHECK_FINGER_DOWNGRADE = "RAISE_BANK_LIMIT_CHECK_FINGER_DOWNGRADE";
        //免费升级弹窗唤起
        public static final String RAISE_BANK_LIMIT_DIALOG_SHOW = "RAISE_BANK_LIMIT_DIALOG_SHOW";
        //UPUG页面下【去开通】按钮点击
        public static final String RAISE_BANK_LIMIT_CONTROL_BTN_CLICK = "RAISE_BANK_LIMIT_CONTROL_BTN_CLICK";
        //UPUG协议点击
        public static final String RAISE_BANK_LIMIT_PROTOCOL_CLICK = "RAISE_BANK_LIMIT_PROTOCOL_CLICK";
        //指纹页点击
        public static final String RAISE_BANK_LIMIT_FINGERPRINT_PAGE_INPUTPWD = "RAISE_BANK_LIMIT_FINGERPRINT_PAGE_INPUTPWD";
        public static final String RAISE_BANK_LIMIT_FINGERPRINT_PAGE_EXIT = "RAISE_BANK_LIMIT_FINGERPRINT_PAGE_EXIT";
        //支付成功
        public static final String RAISE_BANK_LIMIT_PAY_SUCCESS = "RAISE_BANK_LIMIT_PAY_SUCCESS";
    }

    /**
     * This is a one-constant group; its value equals its name.
     */
    public static final class GuideBindCard {
        public static final String GUIDE_NEW_BINDCARD_CONTROL_BTN_CLICK = "GUIDE_NEW_BINDCARD_CONTROL_BTN_CLICK";
    }

    /**
     * The page-open, close, agreement, next and not-open events for the page shown after payment.
     * The close value contains a lower-case l (ClOSE), which String.equals treats as different
     * from CLOSE.
     */
    public static final class GuideBtAfterPay {
        public static final String OPENBTPAGE_EV = "OPENBTPAGE_EV";
        public static final String OPENBTPAGE_ClOSE = "OPENBTPAGE_ClOSE";
        public static final String OPENBTPAGE_AGREEMENT = "OPENBTPAGE_AGREEMENT";
        public static final String OPENBTPAGE_NEXT = "OPENBTPAGE_NEXT";
        public static final String OPENBTPAGE_NOTPEN = "OPENBTPAGE_NOTPEN";
    }

    /**
     * These are risk-verification events for four methods: short password, long password, message
     * code and face. Each has OPEN, NEXT and CLOSE, and all but face have INPUT. Face adds INVOKE,
     * SUCCESS and FAILURE, and a separate dialog has OPEN, NEXT and CLOSE.
     */
    public static final class RiskVerify {
        public static final String PAY_RISK_PASSWORD_OPEN = "PAY_RISK_PASSWORD_OPEN";
        public static final String PAY_RISK_PASSWORD_INPUT = "PAY_RISK_PASSWORD_INPUT";
        public static final String PAY_RISK_PASSWORD_NEXT = "PAY_RISK_PASSWORD_NEXT";
        public static final String PAY_RISK_PASSWORD_CLOSE = "PAY_RISK_PASSWORD_CLOSE";

        public static final String PAY_RISK_LONG_PASSWORD_OPEN = "PAY_RISK_LONG_PASSWORD_OPEN";
        public static final String PAY_RISK_LONG_PASSWORD_INPUT = "PAY_RISK_LONG_PASSWORD_INPUT";
        public static final String PAY_RISK_LONG_PASSWORD_NEXT = "PAY_RISK_LONG_PASSWORD_NEXT";
        public static final String PAY_RISK_LONG_PASSWORD_CLOSE = "PAY_RISK_LONG_PASSWORD_CLOSE";

        public static final String PAY_RISK_MESSAGE_OPEN = "PAY_RISK_MESSAGE_OPEN";
        public static final String PAY_RISK_MESSAGE_INPUT = "PAY_RISK_MESSAGE_INPUT";
        public static final String PAY_RISK_MESSAGE_NEXT = "PAY_RISK_MESSAGE_NEXT";
        public static final String PAY_RISK_MESSAGE_CLOSE = "PAY_RISK_MESSAGE_CLOSE";

        public static final String PAY_RISK_FACE_INVOKE = "PAY_RISK_FACE_INVOKE";
        public static final String PAY_RISK_FACE_OPEN = "PAY_RISK_FACE_OPEN";
        public static final String PAY_RISK_FACE_NEXT = "PAY_RISK_FACE_NEXT";
        public static final String PAY_RISK_FACE_CLOSE = "PAY_RISK_FACE_CLOSE";
        public static final String PAY_RISK_FACE_SUCCESS = "PAY_RISK_FACE_SUCCESS";
        public static final String PAY_RISK_FACE_FAILURE = "PAY_RISK_FACE_FAILURE";

        public static final String PAY_RISK_DIALOG_OPEN = "PAY_RISK_DIALOG_OPEN";
        public static final String PAY_RISK_DIALOG_NEXT = "PAY_RISK_DIALOG_NEXT";
        public static final String PAY_RISK_DIALOG_CLOSE = "PAY_RISK_DIALOG_CLOSE";


    }
    /**
     * These two events record the international-card option being shown and paid successfully.
     */
    public static final class InternationalCard {
        public static final String INTERNATIONAL_CARD_PAY = "INTERNATIONAL_CARD_PAY";//国际卡展示
        public static final String INTERNATIONAL_CARD_PAY_SUCCESS = "INTERNATIONAL_CARD_PAY_SUCCESS";//国际卡支付成功
    }
    /**
     * The activation events and a banner-action stem for a flow that is opened from a web page.
     */
    public static final class BTActivateForH5 {
        /**
         * The trailing underscore is part of both the name and the value. Unlike most values it
         * does not read as a complete event name.
         */
        public static final String CASHIER_PAY_BANNER_ACTION_ = "CASHIER_PAY_BANNER_ACTION_";

        /**
         * The three activation outcomes are continue, upgrade now and failure, as the bracketed
         * Chinese comments say. SUCESS is spelled this way in the value.
         */
        public static final String JDPAY_BT_ACTIVATE_CANCEL = "JDPAY_BT_ACTIVATE_CANCEL";//（继续支付）
        public static final String JDPAY_BT_ACTIVATE_SUCESS ="JDPAY_BT_ACTIVATE_SUCESS";//（立即升级）
        public static final String JDPAY_BT_ACTIVATE_FAILURE="JDPAY_BT_ACTIVATE_FAILURE";//（失败）

    }

    /**
     * Both values start with JDP_BT_PARTPAY, not with the class's name.
     */
    public static final class BtFreeSplite {
        public static final String JDP_BT_PARTPAY_ERROR_PAGE = "JDP_BT_PARTPAY_ERROR_PAGE";
        public static final String JDP_BT_PARTPAY_CONFIRM_REFRESH_CLOSE = "JDP_BT_PARTPAY_CONFIRM_REFRESH_CLOSE";
    }
    /**
     * These are quick-activation events. The first two blocks mirror each other, one for the
     * bind-card page and one for the element-confirm page, each with protocol, income and vocation
     * events. After that come the internal and external verification paths, where each external
     * step has a WITH_ADDRESS twin.
     */
    public static final class BtQuickActivation {
        public static final String BT_QUICK_BIND_CARD_PROTOCOL_SECONDS = "BT_QUICK_BIND_CARD_PROTOCOL_SECONDS";
        public static final String BT_QUICK_BIND_CARD_INCOME_DYNAMIC_LOAD = "BT_QUICK_BIND_CARD_INCOME_DYNAMIC_LOAD";
        public static final String BT_QUICK_BIND_CARD_INCOME_ITEM_CLICK = "BT_QUICK_BIND_CARD_INCOME_ITEM_CLICK";
        public static final String BT_QUICK_BIND_CARD_VOCATION_ITEM_CLICK = "BT_QUICK_BIND_CARD_VOCATION_ITEM_CLICK";
        public static final String BT_QUICK_BIND_CARD_VOCATION_NO_SUPPORT = "BT_QUICK_BIND_CARD_VOCATION_NO_SUPPORT";

        public static final String BT_QUICK_ELEMENT_CONFIRM_PROTOCOL_SECONDS = "BT_QUICK_ELEMENT_CONFIRM_PROTOCOL_SECONDS";
        public static final String BT_QUICK_ELEMENT_CONFIRM_INCOME_DYNAMIC_LOAD = "BT_QUICK_ELEMENT_CONFIRM_INCOME_DYNAMIC_LOAD";
        public static final String BT_QUICK_ELEMENT_CONFIRM_INCOME_ITEM_CLICK = "BT_QUICK_ELEMENT_CONFIRM_INCOME_ITEM_CLICK";
        public static final String BT_QUICK_ELEMENT_CONFIRM_VOCATION_ITEM_CLICK = "BT_QUICK_ELEMENT_CONFIRM_VOCATION_ITEM_CLICK";
        public static final String BT_QUICK_ELEMENT_CONFIRM_VOCATION_NO_SUPPORT = "BT_QUICK_ELEMENT_CONFIRM_VOCATION_NO_SUPPORT";

        public static final String BT_QUICK_INTERNAL_BIND_CARD = "BT_QUICK_INTERNAL_BIND_CARD";
        public static final String BT_QUICK_INTERNAL_ONE_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE = "BT_QUICK_INTERNAL_ONE_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE";
        public static final String BT_QUICK_INTERNAL_VERIFY_PWD = "BT_QUICK_INTERNAL_VERIFY_PWD";
        public static final String BT_QUICK_INTERNAL_VERIFY_FACE = "BT_QUICK_INTERNAL_VERIFY_FACE";
        public static final String BT_QUICK_INTERNAL_VERIFY_ACTIVECODE = "BT_QUICK_INTERNAL_VERIFY_ACTIVECODE";

        public static final String BT_QUICK_INTERNAL_THREE_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE = "BT_QUICK_INTERNAL_THREE_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE";

        public static final String BT_QUICK_EXTERNAL_BIND_CARD = "BT_QUICK_EXTERNAL_BIND_CARD";
        /**
         * The external WITH_ADDRESS values pair one-for-one with the plain external values just
         * above or below them. Code that picks between a pair has to stay in step with both
         * strings.
         */
        public static final String BT_QUICK_EXTERNAL_BIND_CARD_WITH_ADDRESS = "BT_QUICK_EXTERNAL_BIND_CARD_WITH_ADDRESS";
        public static final String BT_QUICK_EXTERNAL_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE = "BT_QUICK_EXTERNAL_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE";
        public static final String BT_QUICK_EXTERNAL_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE_WITH_ADDRESS = "BT_QUICK_EXTERNAL_ELEMENT_FILLIN_VERIFY_FACE_ACTIVECODE_WITH_ADDRESS";
        public static final String BT_QUICK_EXTERNAL_VERIFY_PWD = "BT_QUICK_EXTERNAL_VERIFY_PWD";
        public static final String BT_QUICK_EXTERNAL_VERIFY_PWD_WITH_ADDRESS = "BT_QUICK_EXTERNAL_VERIFY_PWD_WITH_ADDRESS";
        public static final String BT_QUICK_EXTERNAL_VERIFY_FACE = "BT_QUICK_EXTERNAL_VERIFY_FACE";
        public static final String BT_QUICK_EXTERNAL_VERIFY_FACE_WITH_ADDRESS = "BT_QUICK_EXTERNAL_VERIFY_FACE_WITH_ADDRESS";
        public static final String BT_QUICK_EXTERNAL_VERIFY_ACTIVECODE = "BT_QUICK_EXTERNAL_VERIFY_ACTIVECODE";
        public static final String BT_QUICK_EXTERNAL_VERIFY_ACTIVECODE_WITH_ADDRESS = "BT_QUICK_EXTERNAL_VERIFY_ACTIVECODE_WITH_ADDRESS";

        /**
         * This constant records the protocol checkbox state and is not part of either bind-card or
         * element-confirm block.
         */
        public static final String BT_QUICK_PROTOCOL_CHECKBOX_STATE = "BT_QUICK_PROTOCOL_CHECKBOX_STATE";
    }

    /**
     * These are face-verification outcomes in the quick-activation flow: start, success, failure,
     * exception, cancel and no permission.
     */
    public static final class BtQuickFaceVerify {
        public static final String BT_QUICK_FACE_VERIFY = "BT_QUICK_FACE_VERIFY";
        public static final String BT_QUICK_FACE_VERIFY_SUCCESS = "BT_QUICK_FACE_VERIFY_SUCCESS";
        public static final String BT_QUICK_FACE_VERIFY_FAILURE = "BT_QUICK_FACE_VERIFY_FAILURE";
        public static final String BT_QUICK_FACE_VERIFY_EXCEPTION = "BT_QUICK_FACE_VERIFY_EXCEPTION";
        public static final String BT_QUICK_FACE_VERIFY_CANCEL = "BT_QUICK_FACE_VERIFY_CANCEL";
        public static final String BT_QUICK_FACE_VERIFY_NO_PERMISSION = "BT_QUICK_FACE_VERIFY_NO_PERMISSION";
    }

    /**
     * These events cover the external upgrade dialog, from its appearing through the button and
     * protocol clicks and face verification to the upgrade call succeeding. EVOKR and AGREEB are
     * spelled this way in the values.
     */
    public static final class BtBrandUpgrade {
        public static final String BT_EXTERNAL_UPGRADE_EVOKR = "BT_EXTERNAL_UPGRADE_EVOKR"; // 外部升级弹框出现
        public static final String BT_EXTERNAL_UPGRADE_BTNCLICK = "BT_EXTERNAL_UPGRADE_BTNCLICK"; // 外部升级弹框按钮点击
        public static final String BT_EXTERNAL_UPGRADE_PROTOCOL_AGREEB_BTNCLICK = "BT_EXTERNAL_UPGRADE_PROTOCOL_AGREEB_BTNCLICK"; // 外部升级弹框的协议的点击
        public static final String BT_EXTERNAL_UPGRADE_FACE_VERIFY = "BT_EXTERNAL_UPGRADE_FACE_VERIFY"; // 外部升级弹框调取人脸验证
        public static final String BT_EXTERNAL_UPGRADE_FACE_SUCCESS = "BT_EXTERNAL_UPGRADE_FACE_SUCCESS"; // 外部升级弹框人脸验证成功
        public static final String BT_EXTERNAL_UPGRADE_FAILURE = "BT_EXTERNAL_UPGRADE_FAILURE"; // 外部升级弹框人脸验证失败
        public static final String BT_EXTERNAL_UPGRADE_SUCCESS = "BT_EXTERNAL_UPGRADE_SUCCESS"; // 外部升级弹框立即升级接口成功
    }

    /**
     * These four events cover the bottom payment button, the coupon list entrance and click, and
     * instalment-number selection. BOTTUM is part of the value.
     */
    public static final class BtBothCheck {
        public static final String BT_PAYMENT_BOTTUM_CLICK = "BT_PAYMENT_BOTTUM_CLICK";
        public static final String BT_COUPON_LIST_ENTRANCE = "BT_COUPON_LIST_ENTRANCE";
        public static final String BT_COUPON_LIST_CLICK = "BT_COUPON_LIST_CLICK";
        public static final String BT_INSTALLMENT_NUMBER= "BT_INSTALLMENT_NUMBER";
    }


    /**
     * These are the detail-page open and close events, plus one pay-page event for the same
     * detail.
     */
    public static final class GoWuJin{
        public static final String PAY_GWJ_DETAIL_PAGE_OPEN="PAY_GWJ_DETAIL_PAGE_OPEN";
        public static final String PAY_GWJ_DETAIL_PAGE_CLOSE="PAY_GWJ_DETAIL_PAGE_CLOSE";
        public static final String PAY_PAGE_GWJ_DETAIL="PAY_PAGE_GWJ_DETAIL";

    }

    /**
     * The pre-authorization page open, the authorize-and-pay click, and a failed check of the
     * no-password verification method.
     */
    public static final class PreAuthorization {
        public static final String PAY_PAGE_PRE_AUTHORIZATION_OPEN="PAY_PAGE_PRE_AUTHORIZATION_OPEN";
        public static final String PRE_AUTHORIZATION_BTN_NEXT="PRE_AUTHORIZATION_BTN_NEXT"; //授权并支付按钮点击
        public static final String PRE_AUTHORIZATION_VERIFY_FAILURE = "PRE_AUTHORIZATION_VERIFY_FAILURE"; //免密验证方式校验失败
    }

    /**
     * This one-constant group is for the compliance pre-check that runs before a channel is used.
     */
    public static final class CounterCompliance {
        public static final String COUNTER_COMPLIANCE_FOR_CHANNEL_FRONT = "COUNTER_COMPLIANCE_FOR_CHANNEL_FRONT"; //合规预校验
    }

    /**
     * Two parallel sets of four events, page open, close, not set and next: one for guiding
     * pay-tool set-up and one for the upgrade guide.
     */
    public static final class GuidePaySet {
        public static final String GUIDE_PAY_TOOL_PAGE_OPEN="GUIDE_PAY_TOOL_PAGE_OPEN";
        public static final String GUIDE_PAY_TOOL_PAGE_CLOSE="GUIDE_PAY_TOOL_PAGE_CLOSE";
        public static final String GUIDE_PAY_TOOL_NOT_SET="GUIDE_PAY_TOOL_NOT_SET";
        public static final String GUIDE_PAY_TOOL_NEXT="GUIDE_PAY_TOOL_NEXT";
        public static final String GUIDE_UPGRADE_ORDINARY_BT_PAGE_OPEN="GUIDE_UPGRADE_ORDINARY_BT_PAGE_OPEN";
        public static final String GUIDE_UPGRADE_ORDINARY_BT_PAGE_CLOSE="GUIDE_UPGRADE_ORDINARY_BT_PAGE_CLOSE";
        public static final String GUIDE_UPGRADE_ORDINARY_BT_NOT_SET="GUIDE_UPGRADE_ORDINARY_BT_NOT_SET";
        public static final String GUIDE_UPGRADE_ORDINARY_BT_NEXT="GUIDE_UPGRADE_ORDINARY_BT_NEXT";
    }

    /**
     * These events cover the withhold page open, adding a new card and paying.
     */
    public static final class WithHold {
        public static final String PAY_WITHHOLD_PAGE_OPEN = "PAY_WITHHOLD_PAGE_OPEN";
        public static final String PAY_WITHHOLD_ADDNEWCARD = "PAY_WITHHOLD_ADDNEWCARD";
        public static final String PAY_WITHHOLD_PAY = "PAY_WITHHOLD_PAY";
    }


    /**
     * These events cover the start, verification, success and timeout of digital-currency payment.
     */
    public static final class DigitalCurrency{
        public static final String DIGITAL_CURRENCY_START = "DIGITAL_CURRENCY_START";
        public static final String DIGITAL_CURRENCY_VERIFY = "DIGITAL_CURRENCY_VERIFY";
        public static final String DIGITAL_CURRENCY_PAY_SUCCESS = "DIGITAL_CURRENCY_PAY_SUCCESS";
        public static final String DIGITAL_CURRENCY_PAY_OVERTIME = "DIGITAL_CURRENCY_PAY_OVERTIME";
    }

    /**
     * These events follow the retrieve-password guide: the set dialog, the pay dialog, three
     * entrances and the face downgrade or success. The dialog events carry a PAY_PAGE prefix only
     * on their OPEN and CLOSE values.
     */
    public static final class RetrievePwdGuidePay {
        //设置弹窗
        public static final String PAY_PAGE_RETRIEVE_PWD_GUIDE_SET_OPEN = "PAY_PAGE_RETRIEVE_PWD_GUIDE_SET_OPEN";
        public static final String PAY_PAGE_RETRIEVE_PWD_GUIDE_SET_CLOSE = "PAY_PAGE_RETRIEVE_PWD_GUIDE_SET_CLOSE";
        public static final String RETRIEVE_PWD_GUIDE_SET_TEMPORARILY_NOT = "RETRIEVE_PWD_GUIDE_SET_TEMPORARILY_NOT";
        public static final String RETRIEVE_PWD_GUIDE_SET_CONFIRM = "RETRIEVE_PWD_GUIDE_SET_CONFIRM";
        //支付弹窗
        public static final String PAY_PAGE_RETRIEVE_PWD_GUIDE_PAY_OPEN = "PAY_PAGE_RETRIEVE_PWD_GUIDE_PAY_OPEN";
        public static final String PAY_PAGE_RETRIEVE_PWD_GUIDE_PAY_CLOSE = "PAY_PAGE_RETRIEVE_PWD_GUIDE_PAY_CLOSE";
        public static final String RETRIEVE_PWD_GUIDE_PAY_TEMPORARILY_NOT = "RETRIEVE_PWD_GUIDE_PAY_TEMPORARILY_NOT";
        public static final String RETRIEVE_PWD_GUIDE_PAY_CONFIRM = "RETRIEVE_PWD_GUIDE_PAY_CONFIRM";
        //各入口
        //找回支付密码入口
        public static final String RETRIEVE_PWD_GUIDE_GET_BACK_ENTRANCE = "RETRIEVE_PWD_GUIDE_GET_BACK_ENTRANCE";
        // 支付设置密码入口
        public static final String RETRIEVE_PWD_GUIDE_FORGET_ENTRANCE = "RETRIEVE_PWD_GUIDE_FORGET_ENTRANCE";
        // 支付授权（免密降级）忘记密码入口
        public static final String RETRIEVE_PWD_GUIDE_REAL_ENTRANCE = "RETRIEVE_PWD_GUIDE_REAL_ENTRANCE";
        //人脸降级
        public static final String RETRIEVE_PWD_VERIFY_FACE_DEMOTION_H5 = "RETRIEVE_PWD_VERIFY_FACE_DEMOTION_H5";
        //人脸通过
        public static final String RETRIEVE_PWD_VERIFY_FACE_SUCCESS = "RETRIEVE_PWD_VERIFY_FACE_SUCCESS";
    }



    /**
     * These recommendation events are shown on the pay page, for example for password,
     * no-password, fingerprint and face. The related PAY_RECOMMEND_FINGERPRINT_PAGE is declared at
     * the top level, not in this class.
     */
    public static final class Recommend {
        public static final String PAY_RECOMMEND_GUIDE_SETPASSWORD_PART  = "PAY_RECOMMEND_GUIDE_SETPASSWORD_PART";
        public static final String PAY_RECOMMEND_GUIDE_SETPASSWORD_FULL  = "PAY_RECOMMEND_GUIDE_SETPASSWORD_FULL";
        public static final String PAY_RECOMMEND_NOPOSSWORD_PAGE  ="PAY_RECOMMEND_NOPOSSWORD_PAGE";
        //付款页免密支付
        public static final String PAY_RECOMMEND_NOPOSSWORD_OPEN ="PAY_RECOMMEND_NOPOSSWORD_OPEN";
        public static final String PAY_RECOMMEND_NOPOSSWORD_NOTOPEN ="PAY_RECOMMEND_NOPOSSWORD_NOTOPEN";
        public static final String PAY_RECOMMEND_FINGERPRINT_OPEN ="PAY_RECOMMEND_FINGERPRINT_OPEN";
        public static final String PAY_RECOMMEND_FINGERPRINT_NOTOPEN ="PAY_RECOMMEND_FINGERPRINT_NOTOPEN";
        /**
         * The value ends in OPENT, not OPEN.
         */
        public static final String PAY_RECOMMEND_FACE_OPENT ="PAY_RECOMMEND_FACE_OPENT";
        public static final String PAY_RECOMMEND_FACE_NOTOPEN ="PAY_RECOMMEND_FACE_NOTOPEN";
        //设免密支付页面
        public static final String PAY_PAYSET_NOPOSSWORD_NO_RECOMMEND ="PAY_PAYSET_NOPOSSWORD_NO_RECOMMEND";


    }

    /**
     * These events cover digital-certificate application and installation. Some values use CER and
     * others CERT, so a search has to try both spellings.
     */
    public static final class DigitalCert {
        public static final String APPLY_DIGITAL_CERT = "APPLY_DIGITAL_CERT";
        public static final String INSTALL_DIGITAL_CER_SUCCESS = "INSTALL_DIGITAL_CER_SUCCESS";
        public static final String INSTALL_DIGITAL_CER_SOURCE = "INSTALL_DIGITAL_CER_SOURCE";
        public static final String INSTALL_DIGITAL_CER_NO_RESPONSE = "INSTALL_DIGITAL_CER_NO_RESPONSE";
        public static final String INSTALL_DIGITAL_CERT_FAIL = "INSTALL_DIGITAL_CERT_FAIL";
        public static final String INSTALL_DIGITAL_CERT_DEMOTION = "INSTALL_DIGITAL_CERT_DEMOTION";
        public static final String INSTALL_DIGITAL_CERT_CANCEL = "INSTALL_DIGITAL_CERT_CANCEL";
        public static final String INSTALLING_DIGITAL_CER = "INSTALLING_DIGITAL_CER";
    }

    /**
     * These events follow the message-code page in one payment-app flow: input, help, regain,
     * open, confirm-and-pay, back, agreement and used-password.
     */
    public static final class DeepUnionpay {
        public static final String PAY_SUNIONPAY_MESS_PAGE_INPUT  = "PAY_SUNIONPAY_MESS_PAGE_INPUT";
        public static final String PAY_SUNIONPAY_MESS_PAGE_HELP  = "PAY_SUNIONPAY_MESS_PAGE_HELP";
        public static final String PAY_SUNIONPAY_MESS_PAGE_REGAIN  = "PAY_SUNIONPAY_MESS_PAGE_REGAIN";
        public static final String PAY_SUNIONPAY_MESS_PAGE_OPEN  = "PAY_SUNIONPAY_MESS_PAGE_OPEN";
        public static final String PAY_SUNIONPAY_MESS_PAGE_OKANDPAY  = "PAY_SUNIONPAY_MESS_PAGE_OKANDPAY";
        public static final String PAY_SUNIONPAY_MESS_PAGE_BACK = "PAY_SUNIONPAY_MESS_PAGE_BACK";
        public static final String PAY_SUNIONPAY_MESS_PAGE_AGREEMENT = "PAY_SUNIONPAY_MESS_PAGE_AGREEMENT";
        public static final String PAY_SUNIONPAY_MESS_PAGE_USEDPASSWORD = "PAY_SUNIONPAY_MESS_PAGE_USEDPASSWORD";
    }

    /**
     * These are Chinese order-type labels, not event keys. ORDER_ONE_KEY_PAY and ORDER_ONE_KEY_SET
     * hold the same two strings that updateBizName tests with literals, so editing one of these
     * values without the matching literal there would stop the quick-pay name from being kept.
     */
    public static final class OrderType {
        public static final String ORDER_INNER = "内单";
        public static final String ORDER_OUTER = "外单";
        public static final String ORDER_ONE_KEY_PAY = "京东快付";
        public static final String ORDER_ONE_KEY_SET = "京东快付开通";
        /**
         * Its value is the empty string, so passing ORDER_UNKNOWN to updateBizName takes the first
         * branch. That branch always writes the name and lifts any quick-pay hold.
         */
        public static final String ORDER_UNKNOWN = "";   //未知
    }

    /**
     * The remaining constants are flat, outside any group, and cover settings entries, payment
     * status, the counter's routing and checks, card completion, messages, combination pay,
     * fingerprint, passwords and pay-set pages.
     */
    public static final String ALL_APP_MINE_SETTING_PAY_SETTING = "ALL_APP_MINE_SETTING_PAY_SETTING";
    public static final String JD_APP_MINE_SETTING_PAY_SETTING = "JD_APP_MINE_SETTING_PAY_SETTING";
    /**
     * The value has one more word than the constant name, so searching the recorded name by the
     * constant's name finds nothing.
     */
    public static final String JD_APP_MINE_SETTING_PAY_SMALL_FREE = "JD_APP_MINE_SETTING_JDPAY_SMALL_FREE";
    public static final String JD_APP_MINE_SETTING_PAY_ACCOUNT_SECURITY = "JD_APP_MINE_SETTING_PAY_ACCOUNT_SECURITY";
    public static final String JD_APP_JDPAY_COUNTER_CODE = "JD_APP_JDPAY_COUNTER_CODE";
    public static final String JD_APP_PAY_DIGITAL_CERT_INSTALL = "JD_APP_PAY_DIGITAL_CERT_INSTALL";    //安装数字证书按钮点击埋点
    /**
     * Both this value and the one below end with an underscore. JDP_PAY_SUCCESS_CHANNEL's value
     * also drops the JDP_ part of its name.
     */
    public static final String JDPAY_BTNLINK = "JDPAY_BTNLINK_";
    public static final String JDP_PAY_SUCCESS_CHANNEL = "PAY_SUCCESS_";
    /**
     * These five status values pair pay and verify outcomes. Partial success is a separate value
     * from full success, so a check for success must decide whether to include it.
     */
    public static final String JDP_STATUS_PAY_FAIL = "JDP_STATUS_PAY_FAIL";
    public static final String JDP_STATUS_VERIFY_FAIL = "JDP_STATUS_VERIFY_FAIL";
    public static final String JDP_STATUS_PAY_SUCCESS = "JDP_STATUS_PAY_SUCCESS";
    public static final String JDP_STATUS_PAY_PARTIAL_SUCCESS = "JDP_STATUS_PAY_PARTIAL_SUCCESS";
    public static final String JDP_STATUS_VERIFY_SUCCESS = "JDP_STATUS_VERIFY_SUCCESS";

    public static final String COUNTER_PAY_VERIFY_FRONT = "COUNTER_PAY_VERIFY_FRONT";   //校验式前置

    /**
     * These three route values record which of three in-app browser routes, described in the
     * Chinese comments, the counter opened.
     */
    public static final String COUNTER_PAY_OPEN_JD_JR_BROWSER = "COUNTER_PAY_OPEN_JD_JR_BROWSER";  // 站内凯特路由
    public static final String COUNTER_PAY_OPEN_INTERNAL_BROWSER = "COUNTER_PAY_OPEN_INTERNAL_BROWSER";    //站内链接
    public static final String COUNTER_PAY_OPEN_JD_BROWSER = "COUNTER_PAY_OPEN_JD_BROWSER";    //站内开普勒路由

    public static final String COUNTER_PAY_ACCESS = "COUNTER_PAY_ACCESS";  // 收银台前置
    public static final String COUNTER_PAY_VISIT_CONTROL = "COUNTER_PAY_VISIT_CONTROL";// 单个请求带上数字签名

    public static final String COUNTER_PAY_TWO_DIMENSION_PAY  ="COUNTER_PAY_TWO_DIMENSION_PAY";

    public static final String PAY_BANK_COMPLETE_PAGE_CERTIFICATE_DELETE = "PAY_BANK_COMPLETE_PAGE_CERTIFICATE_DELETE";
    public static final String PAY_BANK_COMPLETE_PAGE_CERTIFICATE_INPUT = "PAY_BANK_COMPLETE_PAGE_CERTIFICATE_INPUT";
    public static final String PAY_BANK_COMPLETE_PAGE_CLOSE = "PAY_BANK_COMPLETE_PAGE_CLOSE";
    public static final String PAY_BANK_COMPLETE_PAGE_CVV2_INPUT = "PAY_BANK_COMPLETE_PAGE_CVV2_INPUT";
    /**
     * Like the default-channel constant in QuickToCard, the value ends in the mixed-case word
     * DefaultPayment.
     */
    public static final String PAY_BANK_COMPLETE_PAGE_DEFAULT_PAY_CHANNEL = "PAY_BANK_COMPLETE_PAGE_DefaultPayment";
    public static final String PAY_BANK_COMPLETE_PAGE_NAME_DELETE = "PAY_BANK_COMPLETE_PAGE_NAME_DELETE";
    public static final String PAY_BANK_COMPLETE_PAGE_NAME_INPUT = "PAY_BANK_COMPLETE_PAGE_NAME_INPUT";
    public static final String PAY_BANK_COMPLETE_PAGE_NEXT = "PAY_BANK_COMPLETE_PAGE_NEXT";
    public static final String PAY_BANK_COMPLETE_PAGE_OPEN = "PAY_BANK_COMPLETE_PAGE_OPEN";
    public static final String PAY_BANK_COMPLETE_PAGE_PHONE_DELETE = "PAY_BANK_COMPLETE_PAGE_PHONE_DELETE";
    public static final String PAY_BANK_COMPLETE_PAGE_PHONE_INPUT = "PAY_BANK_COMPLETE_PAGE_PHONE_INPUT";
    public static final String PAY_BANK_COMPLETE_PAGE_VALIDITY = "PAY_BANK_COMPLETE_PAGE_VALIDITY";
    public static final String PAY_BANK_COMPLETE_PAGE_VALIDITY_CANCEL = "PAY_BANK_COMPLETE_PAGE_VALIDITY_CANCEL";
    public static final String PAY_BANK_COMPLETE_PAGE_VALIDITY_OK = "PAY_BANK_COMPLETE_PAGE_VALIDITY_OK";
    public static final String PAY_BANK_MESSAGE_PAGE_CLOSE = "PAY_BANK_MESSAGE_PAGE_CLOSE";
    public static final String PAY_BANK_MESSAGE_PAGE_OKANDPAY = "PAY_BANK_MESSAGE_PAGE_OKANDPAY";
    public static final String PAY_BANK_MESSAGE_PAGE_OPEN = "PAY_BANK_MESSAGE_PAGE_OPEN";
    public static final String PAY_BANK_MESSAGE_PAGE_VERIFY_HELP = "PAY_BANK_MESSAGE_PAGE_VERIFY_HELP";
    public static final String PAY_BANK_MESSAGE_PAGE_VERIFY_INPUT = "PAY_BANK_MESSAGE_PAGE_VERIFY_INPUT";
    public static final String PAY_BANK_MESSAGE_PAGE_VERIFY_REGAIN = "PAY_BANK_MESSAGE_PAGE_VERIFY_REGAIN";
    public static final String PAY_BANK_PAGE_BANK_SUPPORT = "PAY_BANK_PAGE_BANK_SUPPORT";
    public static final String PAY_BANK_PAGE_CARD_INPUT = "PAY_BANK_PAGE_CARD_INPUT";
    public static final String PAY_BANK_PAGE_CLOSE = "PAY_BANK_PAGE_CLOSE";
    public static final String PAY_BANK_PAGE_ONE_BANK_CHOOSEBANK_HELPCENTER = "PAY_BANK_PAGE_ONE_BANK_CHOOSEBANK_HELPCENTER";
    public static final String PAY_BANK_PAGE_OPEN = "PAY_BANK_PAGE_OPEN";
    public static final String PAY_BANK_PAGE_VERIFY = "PAY_BANK_PAGE_VERIFY";
    /**
     * The name says CHANNEL_LIST_ADD_CARD, but both this value and the next use a
     * PAYMENT_METHOD_NEWCARD stem with UV or EV.
     */
    public static final String PAY_CHANNEL_LIST_ADD_CARD_CLICKED = "PAY_PAYMENT_METHOD_NEWCARD_UV";
    public static final String PAY_CHANNEL_LIST_ADD_CARD_SHOWN = "PAY_PAYMENT_METHOD_NEWCARD_EV";
    public static final String PAY_COMBINATION_PAGE_CHANGE_PAYTYPE = "PAY_COMBINATION_PAGE_CHANGE_PAYTYPE";
    public static final String PAY_COMBINATION_PAGE_CLOSE = "PAY_COMBINATION_PAGE_CLOSE";
    public static final String PAY_COMBINATION_PAGE_OPEN = "PAY_COMBINATION_PAGE_OPEN";
    public static final String PAY_COMBINATION_PAGE_PAYCHOOSE = "PAY_COMBINATION_PAGE_PAYCHOOSE";
    public static final String PAY_COMBINATION_PAGE_PAYING = "PAY_COMBINATION_PAGE_PAYING";
    /**
     * The double underscore in the WHITEBAR__ names is also in their values, so it must be kept
     * exactly.
     */
    public static final String PAY_COMBINATION_PAGE_WHITEBAR__DISCOUNT = "PAY_COMBINATION_PAGE_WHITEBAR__DISCOUNT";
    public static final String PAY_COMBINATION_PAGE_WHITEBAR__STAGES = "PAY_COMBINATION_PAGE_WHITEBAR__STAGES";
    public static final String PAY_COMBINATION_WHITEBAR_STAGES_PAGE_CHOOSE = "PAY_COMBINATION_WHITEBAR_STAGES_PAGE_CHOOSE";
    public static final String PAY_COMBINATION_WHITEBAR_STAGES_PAGE_CLOSE = "PAY_COMBINATION_WHITEBAR_STAGES_PAGE_CLOSE";
    public static final String PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_CHOOSE = "PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_CHOOSE";
    public static final String PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_CLOSE = "PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_CLOSE";
    public static final String PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_NOTUSED = "PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_NOTUSED";
    public static final String PAY_DISCOUNT_PAGE_PAYTYPE = "PAY_DISCOUNT_PAGE_PAYTYPE";
    public static final String PAY_FACE_PAGE_CLOSE = "PAY_FACE_PAGE_CLOSE";
    public static final String PAY_FACE_PAGE_OPEN = "PAY_FACE_PAGE_OPEN";
    public static final String PAY_FINGERPRINT_PAGE_CANCEL = "PAY_FINGERPRINT_PAGE_CANCEL";
    public static final String PAY_FINGERPRINT_PAGE_CLOSE = "PAY_FINGERPRINT_PAGE_CLOSE";
    public static final String PAY_FINGERPRINT_PAGE_EXIT = "PAY_FINGERPRINT_PAGE_EXIT";
    public static final String PAY_FINGERPRINT_PAGE_INPUTPWD = "PAY_FINGERPRINT_PAGE_INPUTPWD";
    public static final String PAY_FINGERPRINT_PAGE_OPEN = "PAY_FINGERPRINT_PAGE_OPEN";
    public static final String PAY_LONGPOSSWD_PAGE_CLOSE = "PAY_LONGPOSSWD_PAGE_CLOSE";
    public static final String PAY_LONGPOSSWD_PAGE_INPUT = "PAY_LONGPOSSWD_PAGE_INPUT";
    public static final String PAY_LONGPOSSWD_PAGE_OPEN = "PAY_LONGPOSSWD_PAGE_OPEN";
    public static final String PAY_MESSAGE_PAGE_CLOSE = "PAY_MESSAGE_PAGE_CLOSE";
    public static final String PAY_MESSAGE_PAGE_INPUT = "PAY_MESSAGE_PAGE_INPUT";
    public static final String PAY_MESSAGE_PAGE_OPEN = "PAY_MESSAGE_PAGE_OPEN";
    public static final String PAY_MESSAGE_PAGE_PAY = "PAY_MESSAGE_PAGE_PAY";
    public static final String PAY_MESSAGE_PAGE_REGAIN = "PAY_MESSAGE_PAGE_REGAIN";
    public static final String PAY_PAGE_ATTRIBUTE_CHECK_E = "PAY_PAGE_ATTRIBUTE_CHECK_E";
    public static final String PAY_PAGE_CLOSE = "PAY_PAGE_CLOSE";
    public static final String PAY_PAGE_HELP = "PAY_PAGE_HELP";
    public static final String PAY_PAGE_JD_UNITY_E = "PAY_PAGE_JD_UNITY_E";
    public static final String PAY_PAGE_OPEN = "PAY_PAGE_OPEN";
    public static final String PAY_PAGE_OPEN_ELDER_MODEL = "PAY_PAGE_OPEN_ELDER_MODEL";
    /**
     * The value uses a hyphen before SUCCESS where the name has an underscore. It is the only
     * value in this file with a hyphen.
     */
    public static final String PAY_PAGE_OPEN_SUCCESS = "PAY_PAGE_OPEN-SUCCESS";
    public static final String PAY_PAGE_PAYING = "PAY_PAGE_PAYING";
    /**
     * The name splits PAY_TYPE, but the value and the two below write PAYTYPE as one word.
     */
    public static final String PAY_PAGE_PAY_TYPE = "PAY_PAGE_PAYTYPE";
    public static final String PAY_PAGE_WHITEBAR_DISCOUNT = "PAY_PAGE_WHITEBAR_DISCOUNT";
    public static final String PAY_PAGE_WHITE_BAR_STAGES = "PAY_PAGE_WHITEBAR_STAGES";
    public static final String PAY_PAGE_WHITE_BAR_STAGES_CHOOSE = "PAY_PAGE_WHITEBAR_STAGES_CHOOSE";
    public static final String PAY_PASSWORD_VERIFY_PAGE_CLOSE = "PAY_PASSWORD_VERIFY_PAGE_CLOSE";
    public static final String PAY_PASSWORD_VERIFY_PAGE_FORGET = "PAY_PASSWORD_VERIFY_PAGE_FORGET";
    public static final String PAY_PASSWORD_VERIFY_PAGE_OPEN = "PAY_PASSWORD_VERIFY_PAGE_OPEN";
    public static final String PAY_PASSWORD_VERIFY_PAGE_PW_INPUT = "PAY_PASSWORD_VERIFY_PAGE_PW_INPUT";
    public static final String PAY_PAYSET_DC_PAGE_CLICK_BACK = "PAY_PAYSET_DC_PAGE_CLICK_BACK";
    public static final String PAY_PAYSET_DC_PAGE_CLOSE = "PAY_PAYSET_DC_PAGE_CLOSE";
    /**
     * DETELE is spelled this way in all three delete values.
     */
    public static final String PAY_PAYSET_DC_PAGE_DETELE = "PAY_PAYSET_DC_PAGE_DETELE";
    public static final String PAY_PAYSET_DC_PAGE_DETELE_CANCEL = "PAY_PAYSET_DC_PAGE_DETELE_CANCEL";
    public static final String PAY_PAYSET_DC_PAGE_DETELE_OK = "PAY_PAYSET_DC_PAGE_DETELE_OK";
    public static final String PAY_PAYSET_DC_PAGE_INSTALL = "PAY_PAYSET_DC_PAGE_INSTALL";
    public static final String PAY_PAYSET_DC_PAGE_OPEN = "PAY_PAYSET_DC_PAGE_OPEN";
    public static final String PAY_PAYSET_DC_VERIFY_PAGE_CLOSE = "PAY_PAYSET_DC_VERIFY_PAGE_CLOSE";
    public static final String PAY_PAYSET_DC_VERIFY_PAGE_NEXT = "PAY_PAYSET_DC_VERIFY_PAGE_NEXT";
    public static final String PAY_PAYSET_DC_VERIFY_PAGE_OPEN = "PAY_PAYSET_DC_VERIFY_PAGE_OPEN";
    public static final String PAY_PAYSET_DC_VERIFY_PAGE_VERIFY_CODE = "PAY_PAYSET_DC_VERIFY_PAGE_VERIFY_CODE";
    public static final String PAY_PAYSET_DC_VERIFY_PAGE_VERIFY_HELP = "PAY_PAYSET_DC_VERIFY_PAGE_VERIFY_HELP";
    public static final String PAY_PAYSET_DC_VERIFY_PAGE_VERIFY_REGAIN = "PAY_PAYSET_DC_VERIFY_PAGE_VERIFY_REGAIN";
    public static final String PAY_PAYSET_FINGERPRINT_PAGE_CLOSE = "PAY_PAYSET_FINGERPRINT_PAGE_CLOSE";
    public static final String PAY_PAYSET_FINGERPRINT_PAGE_ON = "PAY_PAYSET_FINGERPRINT_PAGE_ON";
    public static final String PAY_PAYSET_FINGERPRINT_PAGE_OPEN = "PAY_PAYSET_FINGERPRINT_PAGE_OPEN";
    /**
     * The trailing underscore ends both the name and the value. That sets it apart from the CLOSE,
     * OK and OPEN constants that follow with the same stem.
     */
    public static final String PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_ = "PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_";
    public static final String PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_CLOSE = "PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_CLOSE";
    public static final String PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_OK = "PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_OK";
    public static final String PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_OPEN = "PAY_PAYSET_FREEPASSWORD_CHOOSE_PAGE_OPEN";
    public static final String PAY_PAYSET_FREEPASSWORD_PAGE_CLOSE = "PAY_PAYSET_FREEPASSWORD_PAGE_CLOSE";
    public static final String PAY_PAYSET_FREEPASSWORD_PAGE_OFF = "PAY_PAYSET_FREEPASSWORD_PAGE_OFF";
    public static final String PAY_PAYSET_FREEPASSWORD_PAGE_ON = "PAY_PAYSET_FREEPASSWORD_PAGE_ON";
    public static final String PAY_PAYSET_FREEPASSWORD_PAGE_OPEN = "PAY_PAYSET_FREEPASSWORD_PAGE_OPEN";
    public static final String PAY_PAYSET_PAGE_CLOSE = "PAY_PAYSET_PAGE_CLOSE";
    public static final String PAY_PAYSET_PAGE_DC = "PAY_PAYSET_PAGE_DC";
    public static final String PAY_PAYSET_PAGE_FACEPAY = "PAY_PAYSET_PAGE_FACEPAY";
    public static final String PAY_PAYSET_PAGE_FREEPASSWORD = "PAY_PAYSET_PAGE_FREEPASSWORD";
    public static final String PAY_PAYSET_PAGE_OPEN = "PAY_PAYSET_PAGE_OPEN";
    public static final String PAY_PAYSET_PAGE_PAYWAY = "PAY_PAYSET_PAGE_PAYWAY";
    public static final String PAY_PAYSET_PAGE_PAY_FINGERPRINT = "PAY_PAYSET_PAGE_PAY_FINGERPRINT";
    /**
     * These four names use PAY_TYPE, but their values use PAYTYPE.
     */
    public static final String PAY_PAY_TYPE_PAGE_CHOOSE = "PAY_PAYTYPE_PAGE_CHOOSE";
    public static final String PAY_PAY_TYPE_PAGE_CLOSE = "PAY_PAYTYPE_PAGE_CLOSE";
    public static final String PAY_PAY_TYPE_PAGE_HELP = "PAY_PAYTYPE_PAGE_HELP";
    public static final String PAY_PAY_TYPE_PAGE_SET = "PAY_PAYTYPE_PAGE_SET";
    /**
     * This recommendation constant sits at the top level, outside the Recommend group, although
     * its value has that group's prefix.
     */
    public static final String PAY_RECOMMEND_FINGERPRINT_PAGE  = "PAY_RECOMMEND_FINGERPRINT_PAGE";
    public static final String PAY_SHORTPOSSWD_PAGE_CLOSE = "PAY_SHORTPOSSWD_PAGE_CLOSE";
    public static final String PAY_SHORTPOSSWD_PAGE_INPUT = "PAY_SHORTPOSSWD_PAGE_INPUT";
    public static final String PAY_SHORTPOSSWD_PAGE_OPEN = "PAY_SHORTPOSSWD_PAGE_OPEN";
    public static final String PAY_WHITEBAR_DISCOUNT_PAGE_CHOOSE = "PAY_WHITEBAR_DISCOUNT_PAGE_CHOOSE";
    public static final String PAY_WHITEBAR_DISCOUNT_PAGE_CLOSE = "PAY_WHITEBAR_DISCOUNT_PAGE_CLOSE";
    public static final String PAY_WHITEBAR_DISCOUNT_PAGE_NOTUSED = "PAY_WHITEBAR_DISCOUNT_PAGE_NOTUSED";

    /**
     * The value is in camel case joined by an underscore, unlike the upper-case event names around
     * it.
     */
    public static final String QUERY_QUICK_PAY_SET_VERIFY  = "CounterActivity_queryQuickPaySetVerify";
    /**
     * Holder-class singleton. INSTANCE is built the first time getEllaRia runs, after the static
     * block above has called EllaRia.init.
     */
    public static final class Holder{
        /**
         * This field has package access, so classes in this package could also read it directly.
         * Whichever access comes first, creating it runs the private constructor, and Java
         * initializes BuryManager first if it is not yet initialized. So EllaRia.init in the
         * static block has always run before EllaRia.createBuilder is called.
         */
        static final BuryManager INSTANCE=new BuryManager();
    }

    /**
     * Every bury call goes through this one shared EllaRia instance. The first call creates it.
     */
    public static EllaRia getEllaRia() {
        // The first read of Holder.INSTANCE makes the JVM initialize Holder. Class initialization
        // is locked by the JVM, so threads making the first call at the same moment still get one
        // shared instance. If the constructor throws, Holder fails to initialize and later calls
        // fail as well.
        return BuryManager.Holder.INSTANCE.mEllaRia;
    }

    /**
     * A new session starts from a cleared business name, so a quick-pay name kept from the
     * previous session cannot block updateBizName in this one. sessionPack is handed to EllaRia
     * unchanged, with no null check here.
     */
    public static void startSession(SessionPack sessionPack) {
        // The reset comes before startSession. Even if that call throws, the stored name is
        // already empty, so the next updateBizName is accepted. Only the local field is cleared
        // here; nothing is sent to the session through updateSession.
        mBizName = "";
        // The first call to this method also creates the shared EllaRia object through Holder.
        getEllaRia().startSession(sessionPack);
    }

    /**
     * This stores the name and writes it to the current session under the key bizName, except when
     * a quick-pay name is already held. Trace, starting empty: the ORDER_ONE_KEY_PAY label is
     * stored and written. Then ORDER_OUTER returns early, and the ORDER_ONE_KEY_SET label is also
     * dropped. Then "" is stored and written, and a following ORDER_OUTER is accepted. A null
     * argument fails the empty-string test and takes the second branch, so null is stored and
     * passed to updateSession unless a quick-pay name is held.
     */
    public static void updateBizName(String bizName) {
        // The empty string is checked first so that it is never dropped. This is the only way,
        // apart from startSession, to lift a quick-pay hold.
        if ("".equals(bizName)) {
            mBizName = bizName;
            // Only the key "bizName" is used here and in the other branch. A change to the key
            // must be made in both places.
            getEllaRia().updateSession("bizName", bizName);
        } else {
            // a quick-pay business name is not overwritten by a later one
            if ("京东快付".equals(mBizName) || "京东快付开通".equals(mBizName)) {
                // On this early return neither the field nor the session changes, and the caller
                // gets no sign that its name was dropped.
                return;
            }
            // The field is updated before the session. If updateSession throws, the stored name
            // still reflects the new value.
            mBizName = bizName;
            getEllaRia().updateSession("bizName", bizName);
        }
    }


    /**
     * This runs only from Holder's initializer, which is the only call in this class. By that
     * point the static block has already called EllaRia.init.
     */
    private BuryManager() {
        // The build id, SDK name and version are fixed literals. Changing them means editing this
        // line, and the object is built once, so they cannot change while the process runs.
        mEllaRia = EllaRia.createBuilder().sdkBuildId("android-33").sdkName("_JD_PAY_SDK_").sdkVersion("4.00.99.00").build();
    }

    static {
        // Static initializers run in textual order, so this runs after all the constant
        // declarations above. The field gets its empty starting value before EllaRia.init is
        // tried.
        mBizName = "";
        // AppHelper.sAppContext must already be set when BuryManager is first loaded, because this
        // runs during class initialization and before any EllaRia instance is built. If it fails,
        // the class cannot be initialized and every later use of BuryManager fails too.
        EllaRia.init(AppHelper.sAppContext);
    }
}
