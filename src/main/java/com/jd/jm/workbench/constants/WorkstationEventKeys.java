/*
 * Defines event key strings as public static final fields of a class rather than an interface. The
 * comments group the values into popup, data setting, plugin setting, message and MyJM setting
 * keys, and related keys share value prefixes.
 */
package com.jd.jm.workbench.constants;

// 工作台线上监控Key
public class WorkstationEventKeys {
    /**
     * Written with no underscore after "Workstation", unlike the other keys here; the value
     * appears as a segment inside every MY_JM_SETTING_* value.
     */
    public static final String WORKSTATION_SETTING = "WorkstationSetting";

    // 弹窗
    public static final String WORKSTATION_MAIN_POPUP_CLOSE = "Workstation_Main_PopupClose";//工作台首页弹窗关闭

    // 数据设置
    public static final String DATA_SETTING_SHOW = "Workstation_DataSetting_Show";//数据设置
    public static final String DATA_SETTING_HIDE = "Workstation_DataSetting_Hide";//数据设置
    public static final String DATA_SETTING_ADD = "Workstation_DataSetting_Add";//数据设置
    public static final String DATA_SETTING_REMOVE = "Workstation_DataSetting_Remove";//数据设置

    // 插件设置
    public static final String PLUGIN_SETTING_SHOW = "Workstation_PluginSetting_Show";//插件设置
    public static final String PLUGIN_SETTING_HIDE = "Workstation_PluginSetting_Hide";//插件设置
    public static final String PLUGIN_SETTING_ADD = "Workstation_PluginSetting_Add";//插件设置
    public static final String PLUGIN_SETTING_REMOVE = "Workstation_PluginSetting_Remove";//插件设置
    public static final String PLUGIN_SETTING_PLUGIN_OPEN = "Workstation_PluginSetting_PluginOpen";//插件设置
    /**
     * Its value is the prefix of the four DATA_SETTING_* action values above.
     */
    public static final String DATA_SETTING_PAGE = "Workstation_DataSetting";//数据设置页


    /**
     * Its value is the prefix of the five PLUGIN_SETTING_* action values. It differs from
     * WorkbenchTrackEvents.PLUGIN_SETTING, whose value has an extra underscore.
     */
    public static final String PLUGIN_SETTING_PAGE = "Workstation_PluginSetting";//插件设置页

    // 消息
    public static final String ARTICLE_WARNING = "Workstation_ArticleWarning";//文章预警

    public static final String POPUP_WINDOW = "Workstation_PopupWindow";
    public static final String MY_JM_SETTING_BANNER = "MyJM_Setting_WorkstationSetting_Banner";//Banner
    public static final String MY_JM_SETTING_NOTIFICATION = "MyJM_Setting_WorkstationSetting_Notification";
    public static final String MY_JM_SETTING_PLUGIN = "MyJM_Setting_WorkstationSetting_Plugin";
    public static final String MY_JM_SETTING_SHOP_DATA = "MyJM_Setting_WorkstationSetting_ShopData";
    public static final String MY_JM_SETTING_MARKETING_CALENDAR = "MyJM_Setting_WorkstationSetting_MarketingCalendar";//营销日历
    public static final String MY_JM_SETTING_SAIMA = "MyJM_Setting_WorkstationSetting_Saima";//赛马
    public static final String MY_JM_SETTING_JINGZHUNTONG = "MyJM_Setting_WorkstationSetting_Jingzhuntong";//精准通
    public static final String MY_JM_SETTING_BRAND = "MyJM_Setting_WorkstationSetting_Brand";
    public static final String MY_JM_SETTING_HUANGPU = "MyJM_Setting_WorkstationSetting_Huangpu";
}
