/*
 * Runtime settings, identifiers and credentials for a PerformanceProvider, each with a default.
 * String getters return null, isEnabled returns true, and isTestMode, isReportEnabled and isDebug
 * return false. onConfigUpdate does nothing.
 */
package performance;

import com.jm.performance.PerformanceProvider;

public interface RuntimeConfig extends PerformanceProvider {
    default String getBrand() {return null;}

    default String getProcessName() {return null;}

    default boolean isTestMode() {return false;}

    default boolean isReportEnabled() {return false;}

    default boolean isEnabled() {return true;}// 是否允许上报

    /**
     * By default nothing is blocked: any error string, null included, gives false.
     */
    default boolean isBlocked(String error) { return false;}

    default void onConfigUpdate() { }

    default String getAppId() {return null;}

    default String getAppKey() {return null;}

    default String getClientId() {return null;}

    default String getAccessToken() {return null;}

    default String getEnvName() {return null;}

    default String getSecretKey() {return null;}

    default boolean isDebug() {return false;}

    default String getOsVersion() {return null;}

    default String getRegion() {return null;} //地区

    default String getModel() {return null;}

    default String getSiteId() {return null;} // JDMA 站点

    default String getReportDomain() {return null;} // JDMA 上报域名
}
