/*
 * Forwards analytics calls to the component registered in JDFContainer as jdmta. These cover SDK
 * setup, login and logout of a pin, page active and inactive signals, log switching and four kinds
 * of tracked event. None of these methods takes a result callback. When no component is found, the
 * boolean methods return false and the void methods do nothing.
 */
package com.belneza.jdf_container_plugin.components.mta.api;

import com.belneza.jdf_container_plugin.components.mta.protocol.IJDFMta;
import com.belneza.jdf_container_plugin.container.JDFContainer;

import java.util.Map;

public class JDFMtaHelper {

    /**
     * The cast assumes the entry under jdmta implements IJDFMta. A different type throws
     * ClassCastException.
     */
    private static IJDFMta getMtaComponent() {
        return (IJDFMta) JDFContainer.getComponent("jdmta");
    }

    /**
     * 初始化
     */
    public static boolean initMtaSdk(String appkey, String channel, String version, String appName) {
        if (getMtaComponent() != null) {
            return getMtaComponent().initMtaSdk(appkey, channel, version, appName);
        }
        return false;
    }

    /**
     * 登录
     */
    public static void login(String pin) {
        if (getMtaComponent() != null) {
            getMtaComponent().login(pin);
        }
    }

    /**
     * 退出登录
     */
    public static void logout() {
        if (getMtaComponent() != null) {
            getMtaComponent().logout();
        }
    }

    /**
     * page active event
     */
    public static boolean pageActive() {
        // pageActive and pageUnActive take no arguments. Their boolean comes straight from the
        // component, or is false when there is none.
        if (getMtaComponent() != null) {
            return getMtaComponent().pageActive();
        }
        return false;
    }

    /**
     * page unActive event
     */
    public static boolean pageUnActive() {
        if (getMtaComponent() != null) {
            return getMtaComponent().pageUnActive();
        }
        return false;
    }

    /**
     * 是否打印日志
     */
    public static void showLog(boolean debug) {
        if (getMtaComponent() != null) {
            getMtaComponent().showLog(debug);
        }
    }

    /**
     * 点击事件
     *
     * @param map 事件参数
     */
    public static boolean trackClickEvent(Map map) {
        // The raw event map is forwarded unchanged. The four track methods differ only in which
        // component method they call.
        if (getMtaComponent() != null) {
            return getMtaComponent().trackClickEvent(map);
        }
        return false;
    }

    /**
     * 自定义事件
     *
     * @param map 事件参数
     */
    public static boolean trackCustomEvent(Map map) {
        if (getMtaComponent() != null) {
            return getMtaComponent().trackCustomEvent(map);
        }
        return false;
    }

    /**
     * 曝光事件
     *
     * @param map 事件参数
     */
    public static boolean trackExposureEvent(Map map) {
        if (getMtaComponent() != null) {
            return getMtaComponent().trackExposureEvent(map);
        }
        return false;
    }

    /**
     * 页面事件
     *
     * @param map 事件参数
     */
    public static boolean trackPageEvent(Map map) {
        if (getMtaComponent() != null) {
            return getMtaComponent().trackPageEvent(map);
        }
        return false;
    }

}
