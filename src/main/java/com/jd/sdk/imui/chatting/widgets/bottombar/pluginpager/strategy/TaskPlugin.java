/*
 * Built-in strategy for code 1004. It calls UIHelper.createYdH5TaskApp with the given context and
 * ignores the bean and params.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;
import com.jd.sdk.imui.ui.UIHelper;

public class TaskPlugin implements PluginStrategy {
    @Override
    public void exeAction(Context context, IMPluginBean bean, ArrayMap<String, Object> params) {
        UIHelper.createYdH5TaskApp(context);
    }
}
