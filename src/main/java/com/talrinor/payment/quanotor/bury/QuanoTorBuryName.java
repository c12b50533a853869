/*
 * Collects the string keys that name tracking events across the payment flow, as an interface
 * whose fields are implicitly public static final. Most groups pair a _START key with an _END key
 * and add numbered keys for single events. Each value usually equals its field name, but several
 * differ, so recorded data must be searched by value, not by field name. Because these are
 * compile-time constants, Java copies the values into calling classes, so changing one requires
 * those callers to be recompiled.
 */
package com.talrinor.payment.quanotor.bury;

/**
 * 描述:京东支付SDK埋点常量
 */
public interface QuanoTorBuryName {

    /**
     * 启动轮询时间差
     */
    String QUANOTOR_START_MONITOR_TIMELAG_V3 = "QUANOTOR_START_MONITOR_TIMELAG_V3";

    /**
     * 京东支付SDK启动入口
     */
    String QUANOTOR_ACTIVATE_ENTRANCE = "QUANOTOR_ACTIVATE_ENTRANCE";


    /***
     * 京东支付SDK返回
     */
    String  QUANOTOR_ENTRANCE_ONBACKPRESS = "QUANOTOR_ENTRANCE_ONBACKPRESS";


    /**
     * 通用弹窗 dialogbox
     */
    String DIALOG_BOX ="DIALOG_BOX";

    /**
     * 访问服务器接口
     */
    // 准备支付结束
    String SERVER_INTERFACE_PREPAREPAY_FINISH = "SERVER_INTERFACE_PREPAREPAY_FINISH";

    /**
     * 监控命中异常
     */
    String EXCEPTION_SERVER_RETURN_NULL = "EXCEPTION_SERVER_RETURN_NULL";
    /**
     * Four variants that append a suffix to EXCEPTION_SERVER_RETURN_NULL. Each value is a distinct
     * string, so they are recorded as separate events from the base key.
     */
    String EXCEPTION_SERVER_RETURN_NULL_GET_COUPON_LIST = "EXCEPTION_SERVER_RETURN_NULL_GET_COUPON_LIST";
    String EXCEPTION_SERVER_RETURN_NULL_RECOMMAND_PAY = "EXCEPTION_SERVER_RETURN_NULL_RECOMMAND_PAY";
    String EXCEPTION_SERVER_RETURN_NULL_ORIGINAL_PAY = "EXCEPTION_SERVER_RETURN_NULL_ORIGINAL_PAY";
    String EXCEPTION_SERVER_RETURN_NULL_SMS = "EXCEPTION_SERVER_RETURN_NULL_SMS";

    /**
     * 选择支付方式
     */
    // 选择支付方式 1 开始
    String CHOOSE_MODE_OF_PAY_START = "CHOOSE_MODE_OF_PAY_START";
    // 选择支付方式 1 结束
    String CHOOSE_MODE_OF_PAY_END = "CHOOSE_MODE_OF_PAY_END";
    /**
     * Numbered keys share the group prefix, but their numbers are not consecutive, with only 3
     * present here. New keys cannot be assumed to follow a sequence.
     */
    String CHOOSE_MODE_OF_PAY3 = "CHOOSE_MODE_OF_PAY3";

    /**
     * 买贵包退
     */
    // 选择买贵包退 1 开始
    String CHOOSE_DISCOUNT_START = "CHOOSE_DISCOUNT_START";
    // 选择买贵包退 1 结束
    String CHOOSE_DISCOUNT_END = "CHOOSE_DISCOUNT_END";

    /**
     * 白条分期
     */
    // 白条分期 1 开始
    String BY_STAGES_START = "BY_STAGES_START";
    // 白条分期 1 结束
    String BY_STAGES_END = "BY_STAGES_END";

    /**
     * 白条优惠
     */
    // 白条优惠 1 开始
    String WHITE_BAR_DISCOUNT_START = "WHITE_BAR_DISCOUNT_START";
    // 白条优惠 1 结束
    String WHITE_BAR_DISCOUNT_END = "WHITE_BAR_DISCOUNT_END";

    /**
     * 组合支付
     */
    // 组合支付 1 开始
    String COMBINATION_OF_PAY_START = "COMBINATION_OF_PAY_START";
    // 组合支付 1 结束
    String COMBINATION_OF_PAY_END = "COMBINATION_OF_PAY_END";
    String COMBINATION_OF_PAY2 = "COMBINATION_OF_PAY2";

    /**
     * 半屏支付
     */
    // 半屏支付 1 开始
    String HALF_MESSAGE_START = "HALF_MESSAGE_START";
    // 半屏支付 1 结束
    String HALF_MESSAGE_END = "HALF_MESSAGE_END";
    /**
     * Numbers skip from 3 to 10. Each one is an independent key, not an index into a range.
     */
    String HALF_MESSAGE3 = "HALF_MESSAGE3";
    String HALF_MESSAGE10 = "HALF_MESSAGE10";

    /**
     * 银行卡收不到短信
     */
    // 银行卡收不到短信 1 开始
    String HALF_CANNOT_RECEIVE_MESSAGE_START = "HALF_CANNOT_RECEIVE_MESSAGE_START";
    // 银行卡收不到短信 1 结束
    String HALF_CANNOT_RECEIVE_MESSAGE_END = "HALF_CANNOT_RECEIVE_MESSAGE_END";
    // 点击 “短信已发出，请查收，如未收到，点此重发”
    String HALF_CANNOT_RECEIVE_MESSAGE2 = "HALF_CANNOT_RECEIVE_MESSAGE2";
    String HALF_CANNOT_RECEIVE_MESSAGE3 = "HALF_CANNOT_RECEIVE_MESSAGE3";

    /**
     * 上行短信
     */
    // 上行短信 1 开始
    String HALF_UPSMS_START = "HALF_UPSMS_START";
    // 上行短信 1 结束
    String HALF_UPSMS_END = "HALF_UPSMS_END";

    /**
     * 需二次支付
     */
    // 需要二次 1 开始
    String OUT_PAY_SUCCESS_START = "OUT_PAY_SUCCESS_START";
    // 需要二次 1 结束
    String OUT_PAY_SUCCESS_END = "OUT_PAY_SUCCESS_END";

    /**
     * 调起二次支付
     */
    // 调起二次支付 1 开始
    String COMPLETE_BANK_INFO_START = "COMPLETE_BANK_INFO_START";
    // 调起二次支付 1 结束
    String COMPLETE_BANK_INFO_END = "COMPLETE_BANK_INFO_END";
    /**
     * Keys 2, 5 and 7 are the only numbered events defined for this group.
     */
    String COMPLETE_BANK_INFO2 = "COMPLETE_BANK_INFO2";
    String COMPLETE_BANK_INFO5 = "COMPLETE_BANK_INFO5";
    String COMPLETE_BANK_INFO7 = "COMPLETE_BANK_INFO7";

    /**
     * 设置密码
     */
    // 设置密码 1 开始
    String FULL_SET_PASSWORD_START = "FULL_SET_PASSWORD_START";
    // 设置密码 1 结束
    String FULL_SET_PASSWORD_END = "FULL_SET_PASSWORD_END";
    /**
     * FULL_SET_PASSWORD_AGAIN2 below adds AGAIN to the same prefix. It is a separate key, not a
     * repeat of FULL_SET_PASSWORD2.
     */
    String FULL_SET_PASSWORD1 = "FULL_SET_PASSWORD1";
    String FULL_SET_PASSWORD2 = "FULL_SET_PASSWORD2";
    String FULL_SET_PASSWORD_AGAIN2 = "FULL_SET_PASSWORD_AGAIN2";

    /**
     * 新卡实名
     */
    String NEW_CARD_REAL_NAME_OK_START = "NEW_CARD_REAL_NAME_OK_START";
    /**
     * START and END are listed together here. They are followed by two ADD_NEW_BANK_CARD_WEAK keys
     * that sit in this group but carry a different prefix.
     */
    String NEW_CARD_REAL_NAME_OK_END = "NEW_CARD_REAL_NAME_OK_END";
    String ADD_NEW_BANK_CARD_WEAK2 = "ADD_NEW_BANK_CARD_WEAK2";
    String ADD_NEW_BANK_CARD_WEAK4 = "ADD_NEW_BANK_CARD_WEAK4";

    /**
     * 快捷支付
     */
    // 快捷支付 1 开始
    String SHORT_PASSWORD_VERIFY_START = "SHORT_PASSWORD_VERIFY_START";
    // 快捷支付 1 结束
    String SHORT_PASSWORD_VERIFY_END = "SHORT_PASSWORD_VERIFY_END";
    /**
     * Six numbered events, 2 through 7, with no 1 defined.
     */
    String SHORT_PASSWORD_VERIFY2 = "SHORT_PASSWORD_VERIFY2";
    String SHORT_PASSWORD_VERIFY3 = "SHORT_PASSWORD_VERIFY3";
    String SHORT_PASSWORD_VERIFY4 = "SHORT_PASSWORD_VERIFY4";
    String SHORT_PASSWORD_VERIFY5 = "SHORT_PASSWORD_VERIFY5";
    String SHORT_PASSWORD_VERIFY6 = "SHORT_PASSWORD_VERIFY6";
    String SHORT_PASSWORD_VERIFY7 = "SHORT_PASSWORD_VERIFY7";

    /**
     * 再次支付
     */
    // 再次支付 1 开始
    String PAY_AGAIN_START = "PAY_AGAIN_START";
    // 再次支付 1 结束
    String PAY_AGAIN_END = "PAY_AGAIN_END";

    /**
     * 部分失败后再次支付
     */
    String PART_FAIL_TO_PAY_AGAIN_START = "PART_FAIL_TO_PAY_AGAIN_START";
    String PART_FAIL_TO_PAY_AGAIN_END = "PART_FAIL_TO_PAY_AGAIN_END";
    String PART_FAIL_TO_PAY_AGAIN1 = "PART_FAIL_TO_PAY_AGAIN1";
    String PART_FAIL_TO_PAY_AGAIN2 = "PART_FAIL_TO_PAY_AGAIN2";

    /**
     * 支付设置
     */
    String PAYMENT_SETTINGS_START = "PAYMENT_SETTINGS_START";
    /**
     * Ends the settings pair. PAYMENT_SETTINGS_PAYMENT_CLICK_ITEM after it is the group's only
     * detail key without a number.
     */
    String PAYMENT_SETTINGS_END = "PAYMENT_SETTINGS_END";
    String PAYMENT_SETTINGS_PAYMENT_CLICK_ITEM = "PAYMENT_SETTINGS_PAYMENT_CLICK_ITEM";

    /**
     * 定制风控页面
     */
    String RISK_REVERSION1 = "RISK_REVERSION1";
    /**
     * Only 1, 2, 3, 7 and 8 are defined. Nothing in this interface reserves the gap from 4 to 6.
     */
    String RISK_REVERSION2 = "RISK_REVERSION2";
    String RISK_REVERSION3 = "RISK_REVERSION3";
    String RISK_REVERSION7 = "RISK_REVERSION7";
    String RISK_REVERSION8 = "RISK_REVERSION8";

    /**
     * 免密开关
     */
    //免密开关开始
    String NO_PASSWORD_START = "NO_PASSWORD_START";
    //免密开关结束
    String NO_PASSWORD_END = "NO_PASSWORD_END";

    //开启免密
    String START_NO_PASSWORD_START = "START_NO_PASSWORD_START";
    String START_NO_PASSWORD_END = "START_NO_PASSWORD_END";
    String START_NO_PASSWORD2 = "START_NO_PASSWORD2";
    String START_NO_PASSWORD3 = "START_NO_PASSWORD3";
    String START_NO_PASSWORD4 = "START_NO_PASSWORD4";

    //关闭任一账户免密开关
    String NO_PASSWORD_ACCOUNT_START = "NO_PASSWORD_ACCOUNT_START";
    String NO_PASSWORD_ACCOUNT_END = "NO_PASSWORD_ACCOUNT_END";

    /**
     * Declared out of numeric order (1, 5, 2). Order has no effect, since each key is referenced
     * by its field name.
     */
    String NO_PASSWORD_ACCOUNT1 = "NO_PASSWORD_ACCOUNT1";
    String NO_PASSWORD_ACCOUNT5 = "NO_PASSWORD_ACCOUNT5";
    String NO_PASSWORD_ACCOUNT2 = "NO_PASSWORD_ACCOUNT2";

    //器械插件错误信息反馈
    String QUERY_DEVICE_ID_FAILURE_BEFORE_TRANS = "onQueryDeviceIdFailureBeforeTransport";

    /**
     * 人脸支付开通引导流程
     */
    // 人脸支付开通引导 1 开始
    String START_FACE_PAY_START = "START_FACE_PAY_START";
    // 人脸支付开通引导 1 结束
    String START_FACE_PAY_END = "START_FACE_PAY_END";
    /**
     * Outcome keys: success, exception and failure for face pay, then success, failure and cancel
     * for the opening guide. The FACE_VERIFY_ keys below add cancel and exception for
     * verification.
     */
    String FACE_PAY_SUCCESS = "FACE_PAY_SUCCESS";
    String FACE_PAY_EXCEPTION = "FACE_PAY_EXCEPTION";
    String FACE_PAY_FAILURE = "FACE_PAY_FAILURE";
    String GUIDE_OPEN_FACE_PAY_SUCCESS = "GUIDE_OPEN_FACE_PAY_SUCCESS";
    String GUIDE_OPEN_FACE_PAY_FAILURE = "GUIDE_OPEN_FACE_PAY_FAILURE";
    String GUIDE_OPEN_FACE_PAY_CANCEL = "GUIDE_OPEN_FACE_PAY_CANCEL";
    /**
     * Here the value breaks from the field name: FACE_OPEN_PROTOCAL records as Agreement1 and
     * FACE_GUIDE_PROTOCAL as Agreement2, so searching event data for the field name finds nothing.
     */
    String FACE_OPEN_PROTOCAL = "Agreement1";
    String FACE_GUIDE_PROTOCAL = "Agreement2";
    String FACE_VERIFY_CANCEL = "FACE_VERIFY_CANCEL";
    String FACE_VERIFY_EXCEPTION = "FACE_VERIFY_EXCEPTION";

    /**
     * 绑卡OCR识别失败
     */
    String BIND_CARD_OCR_FAILURE = "BIND_CARD_OCR_FAILURE";

    /**
     *  请开启指纹支付失败界面
     */
    String FINGER_OPEN_START = "FINGER_OPEN_START";
    String FINGER_OPEN_END = "FINGER_OPEN_END";
    /**
     * These values also differ from their field names. Adfinger_Open_Agreement,
     * Adfinger_Open_Agreement2 and onRegistFailureGuide are the strings that get recorded.
     */
    String FINGER_OPEN_AGREEMENT = "Adfinger_Open_Agreement";
    String FINGER_OPEN_AGREEMENT_GUIDE = "Adfinger_Open_Agreement2";
    String FINGER_REGIST_FAILURE_GUIDE = "onRegistFailureGuide";

}
