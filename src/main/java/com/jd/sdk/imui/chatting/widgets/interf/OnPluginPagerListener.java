/*
 * Callback that receives the plugin bean chosen from the plugin pager.
 */
package com.jd.sdk.imui.chatting.widgets.interf;

import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;

public interface OnPluginPagerListener {

    void onPluginClick(IMPluginBean item);
}
