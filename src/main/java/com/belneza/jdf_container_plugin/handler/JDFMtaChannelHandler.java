package com.belneza.jdf_container_plugin.handler;

import android.content.Context;

import com.belneza.jdf_container_plugin.assistant.JDFCommonUtils;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;
import com.belneza.jdf_container_plugin.components.mta.api.JDFMtaHelper;
import com.belneza.jdf_container_plugin.container.JDFContainer;

import java.util.Collections;
import java.util.Map;

/** Flutter's tracking calls, handed to the host's tracking component ("jdmta"). */
public class JDFMtaChannelHandler implements IJDFChannelHandler {
    private final Context context;

    public JDFMtaChannelHandler(Context context) {
        this.context = context;
    }

    @Override
    public String getModuleName() {
        return "jdfmta";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        if (JDFContainer.getComponent("jdmta") == null) {
            result.notImplemented();
            return;
        }
        Object value = null;
        switch (method) {
            case "initMtaSdk":
                String appName = JDFCommonUtils.getStringValueOf(arguments, "appName");
                if ((appName == null || appName.isEmpty()) && context != null) {
                    appName = context.getPackageName();
                }
                value = JDFMtaHelper.initMtaSdk(JDFCommonUtils.getStringValueOf(arguments, "appkey"),
                        JDFCommonUtils.getStringValueOf(arguments, "channel"),
                        JDFCommonUtils.getStringValueOf(arguments, "version"), appName);
                break;
            case "login":
                JDFMtaHelper.login(JDFCommonUtils.getStringValueOf(arguments, "pin"));
                break;
            case "logout":
                JDFMtaHelper.logout();
                break;
            case "pageActive":
                value = JDFMtaHelper.pageActive();
                break;
            case "pageUnActive":
                value = JDFMtaHelper.pageUnActive();
                break;
            case "showLog":
                JDFMtaHelper.showLog(JDFCommonUtils.getBooleanValueOf(arguments, "debug"));
                break;
            case "trackClickEvent":
                value = JDFMtaHelper.trackClickEvent(arguments);
                break;
            case "trackCustomEvent":
                value = JDFMtaHelper.trackCustomEvent(arguments);
                break;
            case "trackExposureEvent":
                value = JDFMtaHelper.trackExposureEvent(arguments);
                break;
            case "trackPageEvent":
                value = JDFMtaHelper.trackPageEvent(arguments);
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(Collections.singletonMap("result", value));
    }
}
