package com.belneza.jdf_container_plugin.handler;

import com.belneza.jdf_container_plugin.assistant.JDFCommonUtils;
import com.belneza.jdf_container_plugin.assistant.JDFLogger;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;

import java.util.Map;

/** Dart's errors ("reportException": message, stack), written to the crash reporter's log. */
public class JDFCrashChannelHandler implements IJDFChannelHandler {

    @Override
    public String getModuleName() {
        return "jdfcrash";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        if (!"reportException".equals(method)) {
            result.notImplemented();
            return;
        }
        JDFLogger.getLogger(JDFLogger.JDFCrashReporter).e(JDFCommonUtils.getStringValueOf(arguments, "message")
                + "\n" + JDFCommonUtils.getStringValueOf(arguments, "stack"));
        result.success(null);
    }
}
