/*
 * Integer codes that end plugin URIs and key the strategy map, plus match codes for one other
 * scheme.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data;

public interface IMUriCode {
    /**
     * 具体业务插件，uri 末尾的 code
     */
    int MATCH_CHAT_PLUGIN_IMG = 1001;
    int MATCH_CHAT_PLUGIN_CAMERA = 1002;
    int MATCH_CHAT_PLUGIN_FILE = 1003;
    int MATCH_CHAT_PLUGIN_TASK = 1004;

    int MATCH_PC_DD  = 1;
    int MATCH_LAUNCH_JD  = 2;
}
