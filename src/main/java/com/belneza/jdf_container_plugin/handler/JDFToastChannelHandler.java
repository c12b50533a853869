package com.belneza.jdf_container_plugin.handler;

import android.content.Context;
import android.widget.Toast;

import com.belneza.jdf_container_plugin.JdfContainerPluginImpl;
import com.belneza.jdf_container_plugin.assistant.JDFCommonUtils;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;

import java.util.Map;

/** Flutter's "showToast" (message; duration "long" for a long one). */
public class JDFToastChannelHandler implements IJDFChannelHandler {

    @Override
    public String getModuleName() {
        return "jdftoast";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        Context context = JdfContainerPluginImpl.getApplicationContext();
        if (!"showToast".equals(method) || context == null) {
            result.notImplemented();
            return;
        }
        boolean isLong = "long".equals(JDFCommonUtils.getStringValueOf(arguments, "duration"));
        Toast.makeText(context, JDFCommonUtils.getStringValueOf(arguments, "message"),
                isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        result.success(null);
    }
}
