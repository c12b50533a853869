package com.belneza.jdf_container_plugin.handler;

import com.belneza.jdf_container_plugin.assistant.JDFCommonUtils;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;
import com.belneza.jdf_container_plugin.components.sharedpreferences.impl.JDFSpModule;
import com.belneza.jdf_container_plugin.container.JDFContainer;

import java.util.Collections;
import java.util.Map;

/** Flutter's key-value store: get, put, remove and clear on the container's "jdfsp" module. */
public class JDFSpChannelHandler implements IJDFChannelHandler {

    @Override
    public String getModuleName() {
        return "jdfsp";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        Object component = JDFContainer.getComponent("jdfsp");
        if (!(component instanceof JDFSpModule)) {
            result.notImplemented();
            return;
        }
        JDFSpModule sp = (JDFSpModule) component;
        String key = JDFCommonUtils.getStringValueOf(arguments, "key");
        Object value;
        switch (method) {
            case "get":
                value = sp.get(key);
                break;
            case "put":
                value = sp.put(key, arguments == null ? null : arguments.get("value"));
                break;
            case "remove":
                value = sp.remove(key);
                break;
            case "clear":
                value = sp.clear();
                break;
            default:
                result.notImplemented();
                return;
        }
        result.success(Collections.singletonMap("result", value));
    }
}
