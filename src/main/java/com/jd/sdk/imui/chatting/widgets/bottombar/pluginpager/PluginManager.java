/*
 * Decides which chat bottom-bar plugins are offered and which PluginStrategy class runs each one,
 * merging built-in entries with those from an optional IMPluginProvider read from the IMUi
 * options. Each public method reads the provider again when it is called. With no provider, only
 * the built-ins are used. With a provider, the built-ins are added only when isLoadLocal() is
 * true. A bean's uri ends in the same integer code that keys the strategy class map, and that
 * shared code is what links a listed plugin to its executor.
 */
package com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager;

import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;

import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMPluginBean;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.data.IMUriCode;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy.AlbumPlugin;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy.CameraPlugin;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy.FilePlugin;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy.PluginStrategy;
import com.jd.sdk.imui.chatting.widgets.bottombar.pluginpager.strategy.TaskPlugin;
import com.jd.sdk.imui.facade.IMPluginProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件管理器，负责获取IMPluginBean集合和PluginStrategy子类
 *
 */
public class PluginManager {

    /**
     * 静态配置默认插件服务
     * @param allClazz 待装配的插件
     */
    private static void addLocalPluginExecutor(SparseArray<Class<? extends PluginStrategy>> allClazz) {
        // Registers the four built-in codes, 1001 to 1004, each against its strategy class.
        allClazz.put(IMUriCode.MATCH_CHAT_PLUGIN_IMG, AlbumPlugin.class);
        allClazz.put(IMUriCode.MATCH_CHAT_PLUGIN_CAMERA, CameraPlugin.class);
        allClazz.put(IMUriCode.MATCH_CHAT_PLUGIN_FILE, FilePlugin.class);
        allClazz.put(IMUriCode.MATCH_CHAT_PLUGIN_TASK, TaskPlugin.class);
    }

    /**
     * 获取所有插件
     * @return 拓展和默认的插件集合
     */
    public static SparseArray<Class<? extends PluginStrategy>> getAllPluginClazz() {
        // A fresh map is built on every call, so the current provider settings are always
        // reflected and no state is cached between calls.
        SparseArray<Class<? extends PluginStrategy>> allClazz = new SparseArray<>();
        // 业务提供的插件
        IMPluginProvider provider = IMUi.getInstance().getIMOptions().getIMPluginProvider();
        // With no provider, the result holds exactly the four built-in entries.
        if (provider == null) {
            addLocalPluginExecutor(allClazz);
            return allClazz;
        }
        if (provider.isLoadLocal()) {
            addLocalPluginExecutor(allClazz);
        }
        SparseArray<Class<? extends PluginStrategy>> externalClazz = provider.getPluginExecutors();
        // A null or empty external map leaves the result as only the built-ins, or as an empty map
        // when isLoadLocal() is false.
        if (externalClazz != null && externalClazz.size() != 0) {
            for (int i = 0; i < externalClazz.size(); i++) {
                // External entries are put after the local ones, so an external class registered
                // under a built-in code replaces it; for example, any class put at 1001 would
                // replace AlbumPlugin.
                allClazz.put(externalClazz.keyAt(i), externalClazz.valueAt(i));
            }
        }
        return allClazz;
    }

    /**
     * 默认的基础插件
     * @param callback 插件结果回调
     */
    private static void getDefaultPluginList(IMPluginProvider.PluginCallback callback) {
        // With a null callback, nothing is built or delivered.
        if (callback == null) {
            return;
        }
        // The default list holds only camera and file, in that order; album has a strategy class
        // but no bean here, and the task bean comes separately from getTaskPluginBean.
        List<IMPluginBean> list = new ArrayList<>();
        IMPluginBean camera = new IMPluginBean();
        camera.iconResId = R.drawable.jmui_ic_publicbox_take_photo;
        camera.descResId = R.string.jmui_string_camera;
        camera.uri = getUri(IMUriCode.MATCH_CHAT_PLUGIN_CAMERA);
        camera.isLocal = true;
        list.add(camera);
        IMPluginBean file = new IMPluginBean();
        file.iconResId = R.drawable.jmui_ic_publicbox_file;
        file.descResId = R.string.jmui_string_file;
        file.uri = getUri(IMUriCode.MATCH_CHAT_PLUGIN_FILE);
        file.isLocal = true;
        list.add(file);
        // The callback is invoked synchronously on the calling thread with a new list.
        callback.onPluginFetched(list);
    }

    /**
     * 插件请求
     * @param bundle 相关参数
     * @param callback 插件结果回调
     */
    public static void getPluginList(final Bundle bundle, final IMPluginProvider.PluginCallback callback) {
        IMPluginProvider provider = IMUi.getInstance().getIMOptions().getIMPluginProvider();
        if (provider == null) {
            getDefaultPluginList(callback);
            return;
        }
        // When isLoadLocal() is true, the callback gets the default list at once and is then
        // handed to the provider, which may call onPluginFetched again, so callers should expect
        // more than one delivery.
        if (provider.isLoadLocal()) {
            getDefaultPluginList(callback);
        }
        provider.getPluginList(bundle, callback);
    }

    /**
     * 构建任务插件
     * @return IMPluginBean
     */
    public static IMPluginBean getTaskPluginBean() {
        IMPluginBean task = new IMPluginBean();
        task.iconResId = R.drawable.jmui_ic_publicbox_task;
        task.descResId = R.string.jmui_string_task;
        task.uri = getUri(IMUriCode.MATCH_CHAT_PLUGIN_TASK);
        task.isLocal = true;
        return task;
    }

    private static Uri getUri(int extra) {
        return Uri.parse("jingmai://www.app-host.example/plugin/" + extra);
    }

    /**
     * 释放插件回调接口
     * @param pluginCallback 业务提供的结果回调
     */
    public static void releasePluginCallback(final IMPluginProvider.PluginCallback pluginCallback) {
        IMPluginProvider provider = IMUi.getInstance().getIMOptions().getIMPluginProvider();
        // With no provider, no callback was handed out by getPluginList, so there is nothing to
        // release.
        if (provider == null) {
            return;
        }
        provider.releasePluginCallback(pluginCallback);
    }

}
