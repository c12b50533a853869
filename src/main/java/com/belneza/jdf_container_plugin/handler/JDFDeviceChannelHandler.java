package com.belneza.jdf_container_plugin.handler;

import android.content.Context;
import android.provider.Settings;

import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;
import com.belneza.jdf_container_plugin.components.platform.api.PlatformHelper;

import java.util.Map;

/** Flutter's "getDeviceInfo": the platform's facts and the device's Android id. */
public class JDFDeviceChannelHandler implements IJDFChannelHandler {
    private final Context context;

    public JDFDeviceChannelHandler(Context context) {
        this.context = context;
    }

    @Override
    public String getModuleName() {
        return "jdfdevice";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        if (!"getDeviceInfo".equals(method)) {
            result.notImplemented();
            return;
        }
        Map<String, Object> info = PlatformHelper.getPlatformInfoMap();
        if (context != null) {
            info.put("deviceId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        result.success(info);
    }
}
