package com.belneza.jdf_container_plugin.handler;

import android.app.Activity;

import com.belneza.jdf_container_plugin.assistant.JDFActivityFrameManager;
import com.belneza.jdf_container_plugin.assistant.JDFCommonUtils;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;
import com.belneza.jdf_container_plugin.components.jumping.api.JDFJumpingHelper;
import com.belneza.jdf_container_plugin.container.JDFContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * Flutter's jumps (back, router url, native page, deep link, other app, web page), handed with
 * their params to the host's jumping component ("jdjumping"), which answers them.
 */
public class JDFJumpingChannelHandler implements IJDFChannelHandler {

    @Override
    public String getModuleName() {
        return "jdfjumping";
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        if (JDFContainer.getComponent("jdjumping") == null) {
            result.notImplemented();
            return;
        }
        Activity activity = JDFActivityFrameManager.getCurrentFlutterActivity();
        Map<?, ?> given = JDFCommonUtils.getMapValueOf(arguments, "params");
        HashMap params = given == null ? new HashMap() : new HashMap(given);
        String url = JDFCommonUtils.getStringValueOf(arguments, "url");
        switch (method) {
            case "jumpBack":
                JDFJumpingHelper.jumpBack(activity, result);
                break;
            case "jumpJDRouterWithCallback":
                JDFJumpingHelper.jumpJDRouterWithCallback(url, params, result);
                break;
            case "jumpToAndroid":
                JDFJumpingHelper.jumpToAndroid(params, result);
                break;
            case "jumpToDeepLinkAndroid":
                JDFJumpingHelper.jumpToDeepLinkAndroid(params, result);
                break;
            case "jumpToOpenApp":
                JDFJumpingHelper.jumpToOpenApp(activity, params, result);
                break;
            case "jumpToWeb":
                JDFJumpingHelper.jumpToWeb(activity, url, params, result);
                break;
            default:
                result.notImplemented();
        }
    }
}
