package com.belneza.jdf_container_plugin.components.channel.protocol;

import java.util.Map;

/** A native module that answers Flutter's calls on the container's channel of its module name. */
public interface IJDFChannelHandler {
    String getModuleName();

    void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result);
}
