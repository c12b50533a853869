/*
 * Host app and SDK details, exposed as a PerformanceProvider. Every method has a default, so an
 * implementation overrides only what it knows. Getters that are not overridden return "" for the
 * SDK and app names, null for other strings and for the Application, 0 for the version code and
 * true for isAppForeground. setAppEnv does nothing by default.
 */
package performance;

import android.app.Application;

import com.jm.performance.PerformanceProvider;

public interface AppInfo extends PerformanceProvider {
    /**
     * 获取SDK显示名称
     */
    default String getSdkName() {return "";}

    /**
     * 获取SDK版本号
     */
    default String getSdkVersion() {return null;}

    /**
     * 获取上层应用显示名称
     */
    default String getAppName() {return "";}

    /**
     * 获取应用Application
     */
    default Application getApplication() { return null;}

    /**
     * 获取渠道号
     */
    default String getChannel() {return null;}

    /**
     * 获取客户端IP地址
     */
    default String getClientIp() {return null;}

    /**
     * 获取设备ID
     */
    default String getDeviceId() {return null;}

    /**
     * 应用是否在前台
     */
    default boolean isAppForeground() { return true;}

    /**
     * 获取时间戳
     */
    default String getTimestamp() {return null;}

    /**
     * 获取App版本号
     */
    default int getVersionCode() {return 0;}

    /**
     * 获取App版本名
     */
    default String getVersionName() {return null;}

    /**
     * 设置环境
     */
    default void setAppEnv(int appEnv) {};
}
