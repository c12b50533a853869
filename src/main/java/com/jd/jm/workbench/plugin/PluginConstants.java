/*
 * Collects the constants that the plugin launch flow shares: a log tag, the route of the
 * authorization Activity, JSON keys and command names read from the startup response, Bundle extra
 * keys, error codes passed to the launch callback, and step numbers for launch logs. Fields
 * declared in an interface are implicitly public static final, so each value is a compile-time
 * constant.
 */
package com.jd.jm.workbench.plugin;

/**
 * 插件相关常量统一定义，按功能模块分组，便于查找与维护。
 */
public interface PluginConstants {

    // 日志标签及分隔符
    String tag = "PLUGIN_KIT_TAG";
    String delimiter = "$";

    // 授权相关的 Activity 路径与 URL 前缀
    String authActivityPath = "/JmWorkbench/PluginAuthActivity";
    String authUrlPrefix = "http://grant-return.example/";

    /**
     * Codes handed to the callback's onFail. Most mark the step that failed, but confirm and tip
     * mark commands that were handled and are still reported as failures.
     */
    interface ErrorCode {
        /* 第一段请求失败 */
        int errorFirstPath = 1001;
        /* 第二段请求失败 */
        int errorSecondPath = 1002;
        /* 第三段请求失败 */
        int errorThirdPath = 1003;
        /* 本地拉起失败 */
        int errorNativeDispatch = 1004;
        /* 打开小程序失败 */
        int errorAuthFail = 1005;
        /* 不支持的指令 */
        int errorUnknownCommand = 1006;
        /* 支持的指令-确认插件授权 */
        int errorConfirm = 1008;
        /* 没有找到页面 */
        int errorNotFoundPage = 1010;
        /* 未知启动方式 */
        int errorUnknownStartup = 1011;
        /* 支持指令-显示tip */
        int errorTip = 1012;
    }

    /**
     * The key values are field names inside the biz JSON, and the command values are the possible
     * values of its command field; the switch cases in the starter need them to be constants.
     */
    interface CommandKey {
        String urlKey = "url";
        String infoKey = "info";
        String taskIdKey = "task_id";
        String tipDescKey = "tipDesc";

        String commandKey = "command";
        String commandOpenNative = "openNativePlugin";
        String commandOpenUrl = "openUrl";
        String commandOpenTip = "openTip";
        String commandOpenAuth = "openAuth";
        String commandOpenFlutter = "openFlutter";
        String commandOpenMiniProgram = "openMiniProgram";
        String commandOpenConfirm = "openConfirm";
        String commandOpenDdNative = "openddNativePlugin";

        String infoMsgAuthority = "msgAuthority";
    }

    interface ExtraKey {
        String urlKey = "url";
        String pluginParamKey = "KEY_PLUGIN_PARAM";
    }


    /**
     * Steps 1 to 3 choose the labeled request text in PluginLaunchLogger.logRequest, and any other
     * step gets the generic label.
     */
    interface StartStep {
        int firstStep = 1;
        int secondStep = 2;
        int thirdStep = 3;
        int fourthStep = 4;
    }


    interface StatPage {
        String pluginPage = "Workstation_Plugin";
        String visualizationPopupPage = "Workstation_VisualizationPopup";
        String dataPage = "Workstation_Data";

        String pluginSettingPage = "Workstation_PluginSetting";
    }

}
