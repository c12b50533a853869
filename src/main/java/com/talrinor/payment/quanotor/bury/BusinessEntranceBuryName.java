/*
 * Holds string constants, one for each event name, grouped only by the comments between them and
 * by the nested ElderModel class; nothing here computes anything. Every value is a literal spelled
 * exactly like the identifier that holds it. Renaming an identifier without editing its literal
 * therefore keeps the string unchanged, while editing a literal changes the value every reference
 * gets. Most names follow a PAY_PAGE_..._OPEN pattern, and many come in families where a base name
 * gains a COMBINE, PASSIVE, SUCCESS or ELDER part.
 */
package com.talrinor.payment.quanotor.bury;

/**
 * Contains only static final String fields and one nested holder class; members are read as
 * BusinessEntranceBuryName.NAME or BusinessEntranceBuryName.ElderModel.NAME.
 */
public class BusinessEntranceBuryName {
    /**
     * As compile-time constants, these literals are inlined by javac into each referencing class,
     * so after a value changes, every class that reads it must be recompiled to see the new value.
     */
    public static final String PAY_PAGE_SPLASH_OPEN = "PAY_PAGE_SPLASH_OPEN";

    //支付页展现所有的埋点
    public static final String PAY_PAGE_PAYMENTINFO_APPEAR = "PAY_PAGE_PAYMENTINFO_APPEAR";

    //支付方式
    public static final String PAY_PAGE_CHANNEL_OPEN = "PAY_PAGE_CHANNEL_OPEN";

    //正向风控
    public static final String JDPAY_FRONT_VERIFY_INVOKE = "JDPAY_FRONT_VERIFY_INVOKE";
    /**
     * Differs from the constant just above only by its _SUCCESS suffix, so the two form a pair.
     */
    public static final String JDPAY_FRONT_VERIFY_INVOKE_SUCCESS = "JDPAY_FRONT_VERIFY_INVOKE_SUCCESS";

    /**
     * Contains QUICK_TO_CARD, which reappears in the common-coupon variant further down.
     */
    public static final String PAY_PAGE_QUICK_TO_CARD_OPEN = "PAY_PAGE_QUICK_TO_CARD_OPEN";
    //可用该渠道支付的所有银行
    public static final String PAY_PAGE_USE_BANK_CARD_CHANNEL_OPEN = "PAY_PAGE_USE_BANK_CARD_CHANNEL_OPEN";
    //可用该渠道支付，但是有一些原因暂不能使用
    public static final String PAY_PAGE_DISABLE_CHANNEL_OPEN = "PAY_PAGE_DISABLE_CHANNEL_OPEN";


    public static final String PAY_PAGE_CARD_REAL_NAME_SUCCESS_OPEN = "PAY_PAGE_CARD_REAL_NAME_SUCCESS_OPEN";

    /**
     * The six names from here down share the PAY_PAGE_ prefix and _OPEN suffix; three of them
     * carry the PAY_SUCCESS stem.
     */
    public static final String PAY_PAGE_GUIDE_TO_SET_MOBILE_PASSWORD_OPEN = "PAY_PAGE_GUIDE_TO_SET_MOBILE_PASSWORD_OPEN";
    public static final String PAY_PAGE_CHECK_LONG_PWD_BEFORE_SET_SHORT_OPEN = "PAY_PAGE_CHECK_LONG_PWD_BEFORE_SET_SHORT_OPEN";
    public static final String PAY_PAGE_PAY_SUCCESS_SET_OPEN = "PAY_PAGE_PAY_SUCCESS_SET_OPEN";
    public static final String PAY_PAGE_SET_MOBILE_PAY_PASSWORD_OPEN = "PAY_PAGE_SET_MOBILE_PAY_PASSWORD_OPEN";
    public static final String PAY_PAGE_PAY_SUCCESS_TIP_OPEN = "PAY_PAGE_PAY_SUCCESS_TIP_OPEN";
    public static final String PAY_PAGE_PAY_SUCCESS_COMBINATION_PART_OPEN = "PAY_PAGE_PAY_SUCCESS_COMBINATION_PART_OPEN";


    public static final String PAY_PAGE_LOGIN_OPEN = "PAY_PAGE_LOGIN_OPEN";


    public static final String PAY_PAGE_GUIDE_VERIFY_FACE_PAY_OPEN = "PAY_PAGE_GUIDE_VERIFY_FACE_PAY_OPEN";

    /**
     * Unlike its neighbours, this value has neither the PAY_PAGE_ prefix nor the _OPEN suffix, so
     * a match on that pattern would not catch it.
     */
    public static final String PAY_RECOMMEND_FACE_PAGE = "PAY_RECOMMEND_FACE_PAGE";
    public static final String PAY_PAGE_FACE_PAY_OPEN = "PAY_PAGE_FACE_PAY_OPEN";

    /**
     * Base name for the COMBINE installment variants further down and for the ELDER installment
     * names in ElderModel.
     */
    public static final String PAY_PAGE_INSTALLMENT_OPEN = "PAY_PAGE_INSTALLMENT_OPEN";
    public static final String PAY_PAGE_PAY_CHECK_CARD_AND_PHONE_OPEN = "PAY_PAGE_PAY_CHECK_CARD_AND_PHONE_OPEN";
    public static final String PAY_PAGE_PAY_CHECK_BIRTHDAY_OPEN = "PAY_PAGE_PAY_CHECK_BIRTHDAY_OPEN";
    public static final String PAY_PAGE_PAY_CHECK_PHONE_NUMBER_OPEN = "PAY_PAGE_PAY_CHECK_PHONE_NUMBER_OPEN";
    /**
     * The UP_ form of the SMS presenter name; its COMBINE counterpart appears a few lines below.
     */
    public static final String PAY_PAGE_PAY_UP_SMS_PRESENTER_OPEN = "PAY_PAGE_PAY_UP_SMS_PRESENTER_OPEN";

    public static final String PAY_PAGE_SIGNED_APPLY_OPEN = "PAY_PAGE_SIGNED_APPLY_OPEN";
    public static final String PAY_PAGE_SIGNED_SUCCESS_OPEN = "PAY_PAGE_SIGNED_SUCCESS_OPEN";


    public static final String PAY_PAGE_COMPLIANCE_SPLASH_OPEN = "PAY_PAGE_COMPLIANCE_SPLASH_OPEN";

    /**
     * Combined forms of the SMS presenter names: the first has no UP_ part, and the second matches
     * the UP_ constant above with COMBINE_ added.
     */
    public static final String PAY_PAGE_PAY_SMS_PRESENTER_COMBINE_OPEN = "PAY_PAGE_PAY_SMS_PRESENTER_COMBINE_OPEN";
    public static final String PAY_PAGE_PAY_UP_SMS_PRESENTER_COMBINE_OPEN = "PAY_PAGE_PAY_UP_SMS_PRESENTER_COMBINE_OPEN";

    /**
     * Coupon base name; the next constant joins it with QUICK_TO_CARD.
     */
    public static final String PAY_PAGE_COMMON_COUPON_OPEN = "PAY_PAGE_COMMON_COUPON_OPEN";
    public static final String PAY_PAGE_COMMON_COUPON_QUICK_TO_CARD_OPEN = "PAY_PAGE_COMMON_COUPON_QUICK_TO_CARD_OPEN";


    /**
     * COMBINE family of payment methods, installment and a PASSIVE installment form, each mirrored
     * with ELDER_ in ElderModel.
     */
    public static final String PAY_PAGE_COMBINE_PAYMENT_METHODS_OPEN = "PAY_PAGE_COMBINE_PAYMENT_METHODS_OPEN";
    public static final String PAY_PAGE_COMBINE_INSTALLMENT_OPEN = "PAY_PAGE_COMBINE_INSTALLMENT_OPEN";
    public static final String PAY_PAGE_COMBINE_INSTALLMENT_PASSIVE_OPEN = "PAY_PAGE_COMBINE_INSTALLMENT_PASSIVE_OPEN";

    //BT交易的埋点
    public static final String PAY_PAGE_BT_COUPON_OPEN = "PAY_PAGE_BT_COUPON_OPEN";
    /**
     * COMBINE and PASSIVE forms of the BT coupon name declared just above.
     */
    public static final String PAY_PAGE_COMBINE_BT_COUPON_OPEN = "PAY_PAGE_COMBINE_BT_COUPON_OPEN";
    public static final String PAY_PAGE_COMBINE_BT_COUPON_PASSIVE_OPEN = "PAY_PAGE_COMBINE_BT_COUPON_PASSIVE_OPEN";
    public static final String PAY_PAGE_BT_EXTERNAL_BRAND_SPLITE_OPEN = "PAY_PAGE_BT_EXTERNAL_BRAND_SPLITE_OPEN";
    public static final String PAY_PAGE_BT_FREE_SPLITE_OPEN = "PAY_PAGE_BT_FREE_SPLITE_OPEN";
    public static final String PAY_PAGE_BT_EDU_BROWSER_OPEN = "PAY_PAGE_BT_EDU_BROWSER_OPEN";
    public static final String PAY_PAGE_BT_FACE_VERIFY_OPEN = "PAY_PAGE_BT_FACE_VERIFY_OPEN";
    public static final String PAY_PAGE_BT_FACE_SMS_VERIFY_OPEN = "PAY_PAGE_BT_FACE_SMS_VERIFY_OPEN";


    //实名
    public static final String PAY_PAGE_ONE_KEY_SPLASH_OPEN = "PAY_PAGE_ONE_KEY_SPLASH_OPEN";
    /**
     * Together with the ONE_KEY name above, these four share the _SPLASH_OPEN ending.
     */
    public static final String PAY_PAGE_DIGITAL_SPLASH_OPEN = "PAY_PAGE_DIGITAL_SPLASH_OPEN";
    public static final String PAY_PAGE_KEN_TE_RUI_SPLASH_OPEN = "PAY_PAGE_KEN_TE_RUI_SPLASH_OPEN";
    public static final String PAY_PAGE_FRONT_VERIFY_SPLASH_OPEN = "PAY_PAGE_FRONT_VERIFY_SPLASH_OPEN";


    //对于老年模块的埋点
    public static final class ElderModel {
        /**
         * Each name here inserts ELDER_ after PAY_PAGE_. The INSTALLMENT, BT_COUPON and COMBINE
         * names mirror top-level constants, while COMBINATION, PAYSET, SELECT_CARD_TYPE and BANK
         * have no top-level counterpart in this class.
         */
        public static final String PAY_PAGE_ELDER_COMBINATION_OPEN = "PAY_PAGE_ELDER_COMBINATION_OPEN";
        public static final String PAY_PAGE_ELDER_PAYSET_OPEN = "PAY_PAGE_ELDER_PAYSET_OPEN";
        public static final String PAY_PAGE_ELDER_INSTALLMENT_OPEN = "PAY_PAGE_ELDER_INSTALLMENT_OPEN";
        public static final String PAY_PAGE_ELDER_BT_COUPON_OPEN = "PAY_PAGE_ELDER_BT_COUPON_OPEN";
        public static final String PAY_PAGE_ELDER_SELECT_CARD_TYPE_OPEN = "PAY_PAGE_ELDER_SELECT_CARD_TYPE_OPEN";
        public static final String PAY_PAGE_ELDER_BANK_OPEN = "PAY_PAGE_ELDER_BANK_OPEN";
        public static final String PAY_PAGE_ELDER_COMBINE_PAYMENT_METHODS_OPEN = "PAY_PAGE_ELDER_COMBINE_PAYMENT_METHODS_OPEN";
        public static final String PAY_PAGE_ELDER_COMBINE_INSTALLMENT_OPEN = "PAY_PAGE_ELDER_COMBINE_INSTALLMENT_OPEN";
        public static final String PAY_PAGE_ELDER_COMBINE_INSTALLMENT_PASSIVE_OPEN = "PAY_PAGE_ELDER_COMBINE_INSTALLMENT_PASSIVE_OPEN";
        public static final String PAY_PAGE_ELDER_COMBINE_BT_COUPON_OPEN = "PAY_PAGE_ELDER_COMBINE_BT_COUPON_OPEN";
        public static final String PAY_PAGE_ELDER_COMBINE_BT_COUPON_PASSIVE_OPEN = "PAY_PAGE_ELDER_COMBINE_BT_COUPON_PASSIVE_OPEN";
    }

    //区域选择埋点
    public static final String PAY_PAGE_AREAPICK_OPEN = "PAY_PAGE_AREAPICK_OPEN";


    /**
     * Declared as final static rather than static final; the modifier order makes no difference to
     * the constant.
     */
    public final static String PAY_PAGE_PROTOCOL_BROWSER_OPEN = "PAY_PAGE_PROTOCOL_BROWSER_OPEN";



    //添加地址埋点
    public final static String PAY_PAGE_ADDRESS_OPEN = "PAY_PAGE_ADDRESS_OPEN";

    /**
     * Both names follow the usual PAY_PAGE_..._OPEN pattern.
     */
    public static final String PAY_PAGE_CONTINUE_TO_PAY_OPEN = "PAY_PAGE_CONTINUE_TO_PAY_OPEN";
    public static final String PAY_PAGE_CROSSBORDER_OPEN = "PAY_PAGE_CROSSBORDER_OPEN";

    /**
     * These two differ only in SET versus PAY between SIGN_ and _SMS.
     */
    public static final String PAY_PAGE_SIGN_SET_SMS_OPEN = "PAY_PAGE_SIGN_SET_SMS_OPEN";
    public static final String PAY_PAGE_SIGN_PAY_SMS_OPEN = "PAY_PAGE_SIGN_PAY_SMS_OPEN";

    public static final String PAY_PAGE_BIND_CARD_PAY_GUIDE_VERIFY_FACE_OPEN = "PAY_PAGE_BIND_CARD_PAY_GUIDE_VERIFY_FACE_OPEN";

    /**
     * A pair sharing the SMALL_FREE stem: one for a password check and one for a pre-success step.
     */
    public static final String PAY_PAGE_SMALL_FREE_CHECK_PWD_OPEN = "PAY_PAGE_SMALL_FREE_CHECK_PWD_OPEN";
    public static final String PAY_PAGE_SMALL_FREE_PRE_SUCCESS_OPEN = "PAY_PAGE_SMALL_FREE_PRE_SUCCESS_OPEN";

    /**
     * The first adds PAY_PWD to the RECEIPT_LOAN_SHORT_CUT base that the second uses alone.
     */
    public static final String PAY_PAGE_RECEIPT_LOAN_SHORT_CUT_PAY_PWD_OPEN = "PAY_PAGE_RECEIPT_LOAN_SHORT_CUT_PAY_PWD_OPEN";
    public static final String PAY_PAGE_RECEIPT_LOAN_SHORT_CUT_OPEN = "PAY_PAGE_RECEIPT_LOAN_SHORT_CUT_OPEN";

    /**
     * Nothing in this class lists or orders its members, so where a constant is placed changes no
     * value.
     */
    public static final String PAY_PAGE_BIO_SET_OPEN = "PAY_PAGE_BIO_SET_OPEN";
}
