/*
 * Holds the shared common channel singleton and offers a static shortcut to register it.
 */
package com.belneza.jdf_container_plugin.helper;

import com.belneza.jdf_container_plugin.helper.common.JDFCommonChannel;

public class JDFCommonHelper {

    public static JDFCommonChannel channel = JDFCommonChannel.getInstance();

    /**
     * 注册通用通道
     */
    public static void register() {
        channel.register();
    }

}
