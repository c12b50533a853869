package jdpay.sdk.support;

/**
 * SDK 配置
 */
public final class SdkConfig2 {

    /**
     * SDK 版本名
     */
    public static final String VERSION_NAME = "2.4.0";

    /**
     * SDK 版本号
     */
    public static final int VERSION_CODE = 19;

    /**
     * 构建类型
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 当前是否在调试状态
     */
    public static final boolean DEBUG = false;

    /**
     * SDK 包名
     */
    public static final String PACKAGE_NAME = "com.branorio.sdk";
}
