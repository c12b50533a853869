package com.belneza.jdf_container_plugin.handler;

import com.belneza.jdf_container_plugin.assistant.JDFCommonUtils;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;
import com.belneza.jdf_container_plugin.components.login.api.JDFLoginHepler;
import com.belneza.jdf_container_plugin.container.JDFContainer;

import java.util.Map;

/** Flutter's sign-in calls, handed to the host's login component ("jdlogin"), which answers them. */
public class JDFLoginChannelHandler implements IJDFChannelHandler {

    @Override
    public String getModuleName() {
        return "jdflogin";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        if (JDFContainer.getComponent("jdlogin") == null) {
            result.notImplemented();
            return;
        }
        switch (method) {
            case "getUserInfo":
                JDFLoginHepler.getUserInfo(result);
                break;
            case "getUserToken":
                JDFLoginHepler.getUserToken(result);
                break;
            case "initLoginSdk":
                JDFLoginHepler.initLoginSdk(JDFCommonUtils.getIntValueOf(arguments, "businessType"),
                        JDFCommonUtils.getStringValueOf(arguments, "privkey"),
                        JDFCommonUtils.getIntValueOf(arguments, "env"), result);
                break;
            case "isLogin":
                JDFLoginHepler.isLogin(result);
                break;
            case "login":
                JDFLoginHepler.login(JDFCommonUtils.getStringValueOf(arguments, "phone"),
                        JDFCommonUtils.getStringValueOf(arguments, "pwd"), result);
                break;
            case "loginByVerifyCode":
                JDFLoginHepler.loginByVerifyCode(JDFCommonUtils.getStringValueOf(arguments, "phone"),
                        JDFCommonUtils.getStringValueOf(arguments, "verifyCode"), result);
                break;
            case "logout":
                JDFLoginHepler.logout(result);
                break;
            case "sendVerifyCode":
                JDFLoginHepler.sendVerifyCode(result);
                break;
            default:
                result.notImplemented();
        }
    }
}
