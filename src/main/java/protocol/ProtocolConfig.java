package protocol;

/**
 * 协议配置类，用于管理应用程序的协议相关配置。
 */
public final class ProtocolConfig {

    /**
     * 是否启用调试模式。
     */
    public static final boolean DEBUG = false;

    /**
     * 协议包的名称。
     */
    public static final String PROTOCOL_PACKAGE = "com.jd.network.protocol";

    /**
     * 构建类型。
     */
    public static final String BUILD_TYPE = "release";
}
