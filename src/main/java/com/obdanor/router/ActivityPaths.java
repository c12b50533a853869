/*
 * Declares the route strings used to open pages, grouped by module, as fields of an interface that
 * extends ModuleRoutes, so each one is implicitly public static final and can be read unqualified
 * by any implementer. Most values are slash-led paths of the form /Group/Name, where the first
 * segment groups routes by module. floorSettingPage and aboutJmActivity instead hold fully
 * qualified class names, and appScheme holds a scheme and host. These are compile-time String
 * constants, so their values are copied into each class that reads them, and a changed value
 * reaches only code recompiled against it.
 */
package com.obdanor.router;

import com.meltatix.route.ModuleRoutes;

/**
 * 页面路由路径
 */
public interface ActivityPaths extends ModuleRoutes {

    //=================================== 聊天模块 ====================================
    /**
     * 徽标调试页面activity Path
     */
    String badgeNumDebugActivity = "/JmMessageModule/JMBadgeNumDebugActivity";

    /**
     * 消息订单详情页
     */
    String messageOrderDetailActivity = "/JmMessageModule/JMMessageOrderDetailActivityNew";


    //=================================== 文章模块 ====================================
    /**
     * 文章直播页详情
     */
    String liveDetailPath = "/mtt/openLiveDetail";

    /**
     * 文章视频页详情
     */
    String videoDetailPath = "/mtt/openVideoDetail";

    /**
     * 公司号首页
     */
    String snohomePath = "/snohome";
    /**
     * 公司号详情
     */
    String serviceNoDetailPath = "mtt/openServiceNoDetail";
    /**
     * 我的关注公司号列表页
     */
    String myServiceNosPath = "/mtt/openMyServiceNos";
    /**
     * 公司号列表页
     */
    String serviceNosPath = "/mtt/openServiceNos";
    /**
     * 文章模块---我的文章
     */
    String myMttActivity = "/IxvoNo/JMMyMttActivity";


    //=================================== 我的-模块 ==================================
    /**
     * 设置
     */
    String settingsPath = "/setting/openSettings";
    /**
     * DD日志页
     */
    String ddLogPath = "/act/ddLog";
    /**
     * 个人店铺信息
     */
    String shopStatusActivity = "/melredor/JmShopStatusActivity";


    //=================================== 问题反馈与建议-模块 ==================================
    /**
     * 客服：客服热线与客服微信
     */
    String customerServicePath = "/feedback/openCustomerService";
    /**
     * 反馈：问题反馈与建议
     */
    String feedbackPath = "/feedback/openFeedback";
    /**
     * 建议：问题反馈与建议
     */
    String suggestPath = "/feedback/openSuggest";


    //=================================== 任务details-模块 ==================================
    /**
     * 任务details
     */
    String taskDetailActivity = "/JmTask/JMTaskDetailActivity";
    /**
     * 任务flow
     */
    String taskFlowActivity = "/JmTask/JMTaskFlowActivity";
    /**
     * 任务operate
     */
    String taskOperateActivity = "/JmTask/JMTaskOperateActivity";


    //=================================== Webview-模块 ==================================

    /**
     * 简单webview activity
     */
    String simpleWebActivity = "/JmWebview/JmSimpleWebActivity";
    /**
     * 打开网页
     */
    String openUrlPath = "/webview/openUrl";
    /**
     * mq明细webview activity
     */
    String mqDetailActivity = "/JmWebview/JMMqDetailActivity";

    /**
     * mq公司号聊天webview activity
     * 详见 JMMqSnoChatWebActivity
     */
    String mqSnoChatWebActivity = "/JmWebview/JMMqSnoChatWebActivity";

    /**
     * 插件 Webview
     */
    String imPluginWebActivity = "/JmWorkbenchModule/ImPluginWebActivity";

    /**
     * 开放页 （bottomSheet模式）
     */
    String bottomSheetActivity = "/jmp/JSBottomSheetActivity";

    /**
     * 打开插件页面
     */
    String openPluginPath = "/plugins/openPlugin";

    /**
     * aigc帮助中心
     */
    String aigcHelperActivity = "/JmWebview/AigcHelperActivity";

    String appScheme = "merchantapp://www.shop.example";

    /**
     * 首页使用
     */
    String webFragmentPath = "/JmWebview/webFragment";

    /**
     * 扫码-模块
     */
    String scannerActivity = "/obdanor/JmScannerActivityNew";
    /**
     * 扫码历史
     */
    String scanHistoryActivity = "/obdanor/ScanHistory";
    /**
     * 闪光灯设置
     */
    String scanFlashSettingActivity = "/obdanor/ScanFlashSetting";
    /**
     * 扫一扫权限申请弹窗页面
     */
    String permissionDialogActivity = "/obdanor/PermissionDialogActivity";

    /**
     * 文章模块---首页更多话题
     */
    String topicActivity = "/MttModule/MttTopicActivity";

    //=================================== mtt-模块 ====================================
    /**
     * 文章模块---频道
     */
    String customChannelActivity = "/MttModule/CustomChannelActivity";
    /**
     * 文章模块---首页
     */
    String newsFragmentContainerActivity = "/MttModule/JmNewsFragmentContainerActivity";
    //=================================== 搜索-模块 ==================================
    /**
     * 搜索-模块---搜索页
     */
    String searchActivity = "/jmSearch/JMSearchActivity";

    /**
     * AI搜索
     */
    String aiSearchActivity = "/jmSearch/JMAISearchActivity";
    /**
     * 搜索-模块---结果页
     */
    String searchResultActivity = "/jmSearch/JMSearchResultActivity";

    /**
     * 搜索-模块---弹窗
     */
    String searchDialogActivity = "/jmSearch/JMSearchDialogActivity";
    /**
     * 搜索-模块---搜索框
     */
    String searchPluginActivity = "/jmSearch/JMSearchPluginActivity";

    //=================================== 工作台-模块 ==================================
    /**
     * 稳定降级落地页
     */
    String launchActivity = "/LaunchModule/LaunchActivity";

    /**
     * 工作台设置
     */
    String workSettingActivity = "/JmWorkbenchModule/JMWorkSettingActivity";

    /**
     * 楼层设置页
     */
    String floorSettingPage = "com.jd.jm.cbench.activity.FloorSettingPage";
    /**
     * 关于页面
     */
    String aboutJmActivity = "com.melredor.activity.AboutJMActivityCompose";

    /**
     * MQ接入设置
     */
    String mutualProtocolSettingActivity = "/JmWorkbenchModule/MutualProtocolSettingActivity";

    /**
     * 订阅消息
     */
    String messageListPath = "/message/openMessageList";
    /**
     * messageSubscribePath and the two constants after it share the /message/ group with
     * messageListPath but have no comments of their own. Only their final segment tells the routes
     * apart, so that segment must be matched exactly as written.
     */
    String messageSubscribePath = "/message/openMessageSubscribe";
    /**
     * The value extends messageSubscribePath's final segment with Detail, so a prefix test on
     * /message/openMessageSubscribe would match both routes; compare whole strings to tell them
     * apart.
     */
    String messageSubscribeDetailPath = "/message/openMessageSubscribeDetail";
    /**
     * Unlike the other /message/ routes, the final segment here keeps the Activity suffix, so the
     * string must be used exactly as written.
     */
    String multiShopMessageSettingPath = "/message/openMultiShopMessageSettingActivity";

    /**
     * 店铺新闻
     */
    String shopNewsActivity = "/JmMessageModule/JMShopNewsActivity";

    /**
     * 开启消息提醒
     */
    String settingMsgWarnActivity = "/JmMessageModule/SettingMsgWarnActivity";

    /**
     * 新消息提醒设置
     */
    String newMsgReminderSettingActivity = "/JmMessageModule/NewMsgReminderSettingActivity";
}
