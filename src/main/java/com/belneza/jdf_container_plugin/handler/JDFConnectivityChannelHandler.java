package com.belneza.jdf_container_plugin.handler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belneza.jdf_container_plugin.JdfContainerPluginImpl;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;

import java.util.Collections;
import java.util.Map;

/** Flutter's "check": the connection the device has now, "wifi", "mobile", "other" or "none". */
public class JDFConnectivityChannelHandler implements IJDFChannelHandler {

    @Override
    public String getModuleName() {
        return "jdfconnectivity";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        Context context = JdfContainerPluginImpl.getApplicationContext();
        if (!"check".equals(method) || context == null) {
            result.notImplemented();
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        String type;
        if (info == null || !info.isConnected()) {
            type = "none";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = "wifi";
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            type = "mobile";
        } else {
            type = "other";
        }
        result.success(Collections.singletonMap("result", type));
    }
}
