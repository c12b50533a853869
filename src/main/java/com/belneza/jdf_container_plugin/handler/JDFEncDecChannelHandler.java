package com.belneza.jdf_container_plugin.handler;

import com.belneza.jdf_container_plugin.assistant.JDFCommonUtils;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFChannelHandler;
import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;
import com.belneza.jdf_container_plugin.components.encdec.api.JDFEncDecHelper;
import com.belneza.jdf_container_plugin.container.JDFContainer;

import java.util.Map;

/**
 * Flutter's triple-DES calls (data, key), handed to the host's encryption component
 * ("jdencryptdecrypt"), which answers them.
 */
public class JDFEncDecChannelHandler implements IJDFChannelHandler {

    @Override
    public String getModuleName() {
        return "jdfencdec";
    }

    @Override
    public void onChannel(String channel, String method, Map<String, Object> arguments, IJDFMessageResult<Map> result) {
        if (JDFContainer.getComponent("jdencryptdecrypt") == null) {
            result.notImplemented();
            return;
        }
        String data = JDFCommonUtils.getStringValueOf(arguments, "data");
        String key = JDFCommonUtils.getStringValueOf(arguments, "key");
        switch (method) {
            case "decryptThreeDESECB":
                JDFEncDecHelper.decryptThreeDESECB(data, key, result);
                break;
            case "decryptThreeDesCbc":
                JDFEncDecHelper.decryptThreeDesCbc(data, key, result);
                break;
            case "decryptThreeDesEcbOrBcb":
                JDFEncDecHelper.decryptThreeDesEcbOrBcb(data, key, result);
                break;
            case "encryptThreeDESECB":
                JDFEncDecHelper.encryptThreeDESECB(data, key, result);
                break;
            case "encryptThreeDesCbc":
                JDFEncDecHelper.encryptThreeDesCbc(data, key, result);
                break;
            case "encryptThreeDesEcbOrBcb":
                JDFEncDecHelper.encryptThreeDesEcbOrBcb(data, key, result);
                break;
            default:
                result.notImplemented();
        }
    }
}
