package com.belneza.jdf_container_plugin.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belneza.jdf_container_plugin.JdfContainerPluginImpl;
import com.belneza.jdf_container_plugin.assistant.JDFActivityFrameManager;
import com.belneza.jdf_container_plugin.assistant.JDFCommonUtils;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;

import java.util.Map;

/** Flutter's "share" (title, content, url): the system's share sheet with that text. */
public class JDFShareChannelHandler implements IJDFChannelHandler {

    @Override
    public String getModuleName() {
        return "jdfshare";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        if (!"share".equals(method)) {
            result.notImplemented();
            return;
        }
        String title = JDFCommonUtils.getStringValueOf(arguments, "title");
        String content = JDFCommonUtils.getStringValueOf(arguments, "content");
        String url = JDFCommonUtils.getStringValueOf(arguments, "url");
        StringBuilder text = new StringBuilder(content == null ? "" : content);
        if (url != null && !url.isEmpty()) {
            text.append(text.length() > 0 ? " " : "").append(url);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, title);
        Activity activity = JDFActivityFrameManager.getCurrentFlutterActivity();
        Context context = activity != null ? activity : JdfContainerPluginImpl.getApplicationContext();
        if (context == null) {
            result.error("no_context", "no activity to share from", null);
            return;
        }
        if (activity == null) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
        result.success(null);
    }
}
