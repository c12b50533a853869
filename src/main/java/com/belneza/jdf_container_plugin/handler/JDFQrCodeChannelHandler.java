package com.belneza.jdf_container_plugin.handler;

import android.app.Activity;
import android.content.Intent;

import com.belneza.jdf_container_plugin.assistant.JDFActivityFrameManager;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;
import com.obdanor.scan.JmScanActivity;
import com.obdanor.scan.ScanResult;

import java.util.Collections;
import java.util.Map;

/** Flutter's "scan": the app's scanner over the Flutter screen; answers the code read, or null when cancelled. */
public class JDFQrCodeChannelHandler implements IJDFChannelHandler {
    static final int REQUEST_SCAN = 0x5ca;

    @Override
    public String getModuleName() {
        return "jdfqrcode";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, final IJDFMessageResult<Map> result) {
        if (!"scan".equals(method)) {
            result.notImplemented();
            return;
        }
        Activity activity = JDFActivityFrameManager.getCurrentFlutterActivity();
        if (activity == null) {
            result.error("no_activity", "no Flutter screen to scan from", null);
            return;
        }
        JDFActivityFrameManager.startActivityFRByCurrentActivity(new Intent(activity, JmScanActivity.class), REQUEST_SCAN,
                (requestCode, resultCode, data) -> {
                    Object scan = resultCode == Activity.RESULT_OK && data != null ? data.getSerializableExtra("result") : null;
                    result.success(Collections.singletonMap("result",
                            scan instanceof ScanResult ? ((ScanResult) scan).getOrigin() : null));
                });
    }
}
