/*
 * Holds route path strings for module services in the same /Group/Name form as the page paths; as
 * interface fields they are public static final compile-time constants.
 */
package com.obdanor.router;

/**
 * 模块服务路由路径
 */
public interface ServicePaths {

    String shareEngine = "/JmShareModule/ShareEngine";

    /**
     * mttEngine sits in the /IxvoNo/ group, the same group as myMttActivity in ActivityPaths.
     */
    String mttEngine = "/IxvoNo/MttEngine";

    /**
     * 首页消息服务
     */
    String messageService = "/JmMessageModule/MessageService";

    /**
     * webview服务
     */
    String webviewService = "/JmWebview/WebviewService";

    /**
     * 推送服务
     */
    String pushService = "/JmPush/JdPushService";

    /**
     * 小程序服务
     */
    String miniProgramService = "/JmMiniProgram/JmMiniProgramService";

    /**
     * ddInterface and ddAvatarInterface share the /DDModule/ group and differ only in the name
     * segment.
     */
    String ddInterface = "/DDModule/DDInterface";


    // 聊天头像自定义
    String ddAvatarInterface = "/DDModule/DDAvatarInterface";

    /**
     * flutter服务
     */
    String flutterService = "/JmFlutter/JmFlutterService";

    /**
     * 工作台插件服务
     */
    String workbenchPluginKit = "/JmWorkbenchModule/PluginKit";

    /**
     * 登录服务
     */
    String loginService = "/LoginModule/LoginService";

    /**
     * 搜索服务
     */
    String searchEngine = "/JmSearch/SearchEngine";


    String taskService = "/JmTask/TaskService";


}
