/*
 * Declares the configuration for the dynamic component. It covers the Application, debug and test
 * switches, a test JSON string, app codes and ids, a request secret, a device uuid, the login
 * user, the Flutter engine version, extra API parameters, a request listener and three behaviour
 * flags. Every setter returns IJDFDynamicSettings, so calls can be chained. Whether a setter
 * returns the same instance is up to the implementation. Every getter except getApplication has a
 * matching setter.
 */
package com.belneza.jdf_container_plugin.components.dynamic.internal;

import android.app.Application;

import java.util.Map;

/**
 * The Application has no setter, so an implementation must get it another way.
 * IJDFDynamic.initSettings takes an Application and returns this type. The listener held here is
 * the combined IJDFDynamicRequestListener, not the separate upgrade or downgrade listeners.
 */
public interface IJDFDynamicSettings {

    /**
     * 获取Application
     */
    public Application getApplication();

    /**
     * 是否调试模式
     */
    public boolean isDebug();

    /**
     * 设置是否调试模式
     */
    public IJDFDynamicSettings setDebug(boolean debug);
    /**
     * 是否测试模式
     */
    public boolean isTest();

    /**
     * 设置是否测试模式
     */
    public IJDFDynamicSettings setTest(boolean debug);


    /**
     * 模拟返回的json数据
     */
    public String getTestJson();


    /**
     * 设置模拟返回的json数据
     */
    public IJDFDynamicSettings setTestJson(String testJson);

    /**
     * 获取appCode
     */
    public String getAppCode();

    /**
     * 设置appCode
     */
    public IJDFDynamicSettings setAppCode(String appId);

    /**
     * 获取appId
     */
    public String getAppId();


    /**
     * 设置appId
     */
    public IJDFDynamicSettings setAppId(String appId);


    /**
     * 获取请求secret
     */
    public String getSecretKey();


    /**
     * 设置请求secret
     */
    public IJDFDynamicSettings setSecretKey(String secretKey);


    /**
     * 获取设备uuid
     */
    public String getUuid();


    /**
     * 设置设备uuid
     */
    public IJDFDynamicSettings setUuid(String uuid);


    /**
     * 获取登录用户
     */
    public String getLoginUser();


    /**
     * 设置登录用户
     */
    public IJDFDynamicSettings setLoginUser(String loginUser);

    /**
     * 获取flutter引擎版本号
     */
    public String getFlutterEngineVersion();


    /**
     * 设置flutter引擎版本号
     */
    public IJDFDynamicSettings setFlutterEngineVersion(String flutterEngineVersion);


    /**
     * 一些额外配置参数
     */
    public Map<String, String> getApiParams();


    /**
     * 设置一些额外配置参数
     */
    public IJDFDynamicSettings setApiParams(Map<String, String> apiParams);

    /**
     * 获取请求结果监听器
     */
    public IJDFDynamicRequestListener getListener();


    /**
     * 设置请求结果监听器
     */
    public IJDFDynamicSettings setListener(IJDFDynamicRequestListener listener);


    /**
     * 是否自动请求
     */
    public boolean isAutoRequest();


    /**
     * 设置是否自动请求
     */
    public IJDFDynamicSettings setAutoRequest(boolean autoRequest);


    /**
     * 是否启用Activity请求
     */
    public boolean activityRequestEnable();


    /**
     * 设置是否启用Activity请求
     */
    public IJDFDynamicSettings setActivityRequestEnable(boolean enable);


    /**
     * 是否自动关闭
     */
    public boolean isAutoClose();


    /**
     * 设置是否自动关闭
     */
    public IJDFDynamicSettings setAutoClose(boolean activeClose);

}
