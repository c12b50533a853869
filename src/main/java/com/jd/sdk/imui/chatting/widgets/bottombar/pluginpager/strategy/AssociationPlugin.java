/*
 * Strategy that can be registered under a provider code. Its exeAction takes no action. @Keep lets
 * PluginContext create it reflectively.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.collection.ArrayMap;

import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;

@Keep
public class AssociationPlugin implements PluginStrategy {
    @Override
    public void exeAction(Context context, IMPluginBean bean, ArrayMap<String, Object> params) {

    }
}
