package com.obdanor.router.service;

import android.content.Context;

import com.obdanor.entity.IPluginKitCallback;
import com.obdanor.entity.JmPlugin;

import io.reactivex.Observable;

import java.util.List;

public interface PluginService {

    /**
     * Platform identifier reported by this client. Changing it may change which plugins the server
     * returns.
     */
    String platform = "JmAndroid"; // 平台标识


    /**
     * The plugin list is delivered asynchronously through an Observable.
     */
    Observable<List<JmPlugin>> getPlugins();

    /**
     * @param activity 主Activity
     * @param oap      插件
     * @param pageName mutualId/pageName
     * @param cmdMap   自定义参数
     * @param params   插件参数
     * @param callback 结果回调
     */
    void openDDPlugin(Context activity, JmPlugin oap, String oap2, String pageName, String cmdMap, String params, IPluginKitCallback callback);

    /**
     * @param activity   主Activity
     * @param mutualLink mutualLink路由
     * @param cmdMap     自定义参数
     * @param params     插件参数
     * @param callback   结果回调
     */
    void openDDPluginByMutual(Context activity, String oap, String waiterPin, String customerPin, String mutualLink, String cmdMap, String params, IPluginKitCallback callback);

    /**
     * 打开插件
     *
     * @param activity
     * @param oap
     * @param oap2
     * @param callback
     */
    void openPlugin(Context activity, String oap, String oap2, IPluginKitCallback callback);


    /**
     * This default does nothing. Only implementations that override it actually open the plugin.
     */
    default void openPlugin(Context activity, JmPlugin plugin, IPluginKitCallback callback) {}

    void openPluginByProtocol(Context activity, String url);

    /**
     * The argument order differs again from openDDPluginByMutual.
     */
    void openPluginByMutual(Context activity, String mutualLink, String oap, String oap2, String cmdMap, IPluginKitCallback callback);

    void openMutualSetting(Context context, String ddMessageSession);

    void openPluginPage(Context context, String pageName, JmPlugin plugin);

    void openPluginPage(Context context, String pageName, String oap, String oap2, String cmdMap);

    void openPluginByAppProtocol(Context context, String appProtocol);

    /**
     * extrasMap is a string passed along with appProtocol.
     */
    void openPluginByAppProtocol(Context context, String appProtocol, String extrasMap);

}
