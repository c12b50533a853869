package com.belneza.jdf_container_plugin.components.mta.protocol;

import java.util.Map;

/** The tracking component ("jdmta") that JDFMtaHelper hands Flutter's events to. */
public interface IJDFMta {
    boolean initMtaSdk(String appkey, String channel, String version, String appName);

    void login(String pin);

    void logout();

    boolean pageActive();

    boolean pageUnActive();

    void showLog(boolean debug);

    boolean trackClickEvent(Map map);

    boolean trackCustomEvent(Map map);

    boolean trackExposureEvent(Map map);

    boolean trackPageEvent(Map map);
}
