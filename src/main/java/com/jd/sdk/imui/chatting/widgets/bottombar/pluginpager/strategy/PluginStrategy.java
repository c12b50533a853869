package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.collection.ArrayMap;

import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;

/**
 * 插件执行类
 */
@Keep
public interface PluginStrategy {


    /**
     * 插件执行方法
     *
     * @param context Context
     * @param bean    插件Bean，关联响应插件的所有详情
     * @param details 业务方特定参数 视情况需求传入
     */
    void exeAction(Context context, IMPluginBean bean, ArrayMap<String, Object> details);

}
