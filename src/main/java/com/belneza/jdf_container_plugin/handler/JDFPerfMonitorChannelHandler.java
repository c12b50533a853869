package com.belneza.jdf_container_plugin.handler;

import com.belneza.jdf_container_plugin.assistant.JDFLogger;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;

import java.util.Map;

/** Dart's page timings ("reportPerformance"), written to the performance log. */
public class JDFPerfMonitorChannelHandler implements IJDFChannelHandler {

    @Override
    public String getModuleName() {
        return "jdfperfmonitor";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        if (!"reportPerformance".equals(method)) {
            result.notImplemented();
            return;
        }
        JDFLogger.getLogger(JDFLogger.JDFPerfMonitor).i(String.valueOf(arguments));
        result.success(null);
    }
}
