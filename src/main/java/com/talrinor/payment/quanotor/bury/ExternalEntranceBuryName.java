package com.talrinor.payment.quanotor.bury;

/**
 * 描述:外部入口埋点常量
 */
public class ExternalEntranceBuryName {

    /**
     * 京东支付入口 jdpayEntrance
     */
    @Deprecated
    public static final String  JDPAY_ENTRANCE_JDPAY_INFO = "JDPAY_ENTRANCE_JDPAY_INFO";

    /**
     * 内部支付 innerPay
     */
    public static final String JDPAY_ENTRANCE_INNER_PAY = "JDPAY_ENTRANCE_INNER_PAY";

    /**
     * 内部支付v4接口 innerPayV4
     */
    public static final String JDPAY_ENTRANCE_INNER_PAY_V4 = "JDPAY_ENTRANCE_INNER_PAY_V4";

    /**
     * 二维码扫描 scanCodePay
     */
    public static final String JDPAY_ENTRANCE_SCAN_CODE = "JDPAY_ENTRANCE_SCAN_CODE";

    /**
     * 快速绑卡 quickBindCard
     */
    public static final String JDPAY_ENTRANCE_ACCESS = "JDPAY_ENTRANCE_ACCESS";

    /**
     * 快速支付设置 quickPaySet
     */
    public static final String JDPAY_ENTRANCE_QUICK_PAY_SET = "JDPAY_ENTRANCE_QUICK_PAY_SET";

    /**
     * 快速打开浏览器 jdpayOpenBrowser
     */
    @Deprecated
    public static final String JDPAY_ENTRANCE_OPEN_BROWSER = "JDPAY_ENTRANCE_OPEN_BROWSER";

    /**
     * 风险验证接口 verifyRisk
     */
    @Deprecated
    public static final String JDPAY_ENTRANCE_RISK_VALIDATION = "JDPAY_ENTRANCE_RISK_VALIDATION";

    /**
     * 数字证书安装 digitalCertInstall
     */
    @Deprecated
    public static final String JDPAY_ENTRANCE_DIGITAL_CERT_INSTALL = "JDPAY_ENTRANCE_DIGITAL_CERT_INSTALL";

    /**
     * 访问控制 visitControl
     */
    @Deprecated
    public static final String JDPAY_ENTRANCE_VISIT_CONTROL = "JDPAY_ENTRANCE_VISIT_CONTROL";

    /**
     * 小额免密
     */
    @Deprecated
    public static final String JDPAY_ENTRANCE_SMALL_FREE = "JDPAY_ENTRANCE_SMALL_FREE";

    /**
     * 脸部识别设置
     */
    @Deprecated
    public static final String JDPAY_ENTRANCE_FACE_SET = "JDPAY_ENTRANCE_FACE_SET";

    /**
     * 账户安全设置
     */
    @Deprecated
    public static final String JDPAY_ENTRANCE_ACCOUNT_SECURITY = "JDPAY_ENTRANCE_ACCOUNT_SECURITY";

    /**
     * 支付设置
     */
    public static final String JDPAY_ENTRANCE_PAY_SETTING = "JDPAY_ENTRANCE_PAY_SETTING";
    /**
     * 前置验证支付
     */
    public static final String JDPAY_ENTRANCE_FRONT_VERIFY_PAY= "JDPAY_ENTRANCE_FRONT_VERIFY_PAY";
}
