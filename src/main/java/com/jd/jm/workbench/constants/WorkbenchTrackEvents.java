/*
 * Defines event key strings as interface constants, which are public, static and final by Java's
 * rules. Most values begin with "Workstation_", and several groups share a common prefix: the
 * value of VIZ_POPUP begins every key named after it, and the same holds for SCENE_ENTRANCE. Many
 * click keys also have a matching key ending in "_EXP". The keys are plain strings, so case and
 * spelling must match exactly wherever they are compared.
 */
package com.jd.jm.workbench.constants;

// 工作台线上监控Key
public interface WorkbenchTrackEvents {
    // 首页点击埋点类型
    String WORKSTATION_PAGE = "Workstation";// 工作台首页

    /**
     * This key is separate from HOMEPAGE_FLOATING_WINDOW_CLICK below; the two use different
     * prefixes.
     */
    String FLOATING_WINDOW = "Workstation_FlotingWindow";// 工作台悬浮窗点击

    String OPERATION_PLACE = "Workstation_OperationPlace";

    String PLUGIN_SETTING = "Workstation_Plugin_Setting";//插件设置
    String PLUGIN_ITEM = "Workstation_Plugin_Item";//插件点击
    String SCENE_ENTRANCE_FUNCTION = "Workstation_theSceneEntrance_Function";
    String SCENE_ENTRANCE_DATA = "Workstation_theSceneEntrance_Data";
    String SCENE_ENTRANCE_ANNOUNCEMENT = "Workstation_theSceneEntrance_Announcement";
    /**
     * Its value begins every SCENE_ENTRANCE_* value in this interface, and SCENE_ENTRANCE_DATA's
     * value in turn begins SCENE_ENTRANCE_DATA_EXP's.
     */
    String SCENE_ENTRANCE = "Workstation_theSceneEntrance";

    /**
     * Every VIZ_POPUP_* value extends this value with an underscore and a suffix, so a new popup
     * key that follows the pattern must reproduce that prefix exactly.
     */
    String VIZ_POPUP = "Workstation_VizualizatoinPopUP";//弹窗点击
    String SHOP_DATA_ITEM = "Workstation_ShopData_Item";
    String SHOP_DATA_SETTING = "Workstation_ShopData_Setting";//商家数据设置
    String SHOP_DATA_ON_OFF = "Workstation_ShopData_OnOff";//商家数据设置

    String NOTIFICATION_ITEM = "Workstation_Notification_Item";
    String NOTIFICATION_SETTING = "Workstation_Notification_Setting";//消息设置
    String SCROLL_PAGE_MESSAGE_PUSH = "Workstation_ScrollPage_MessagePush";

    // 弹窗曝光
    String VIZ_POPUP_EXP = "Workstation_VizualizatoinPopUP_EXP";//可视化弹窗曝光
    // Banner
    String HOMEPAGE_BANNER_EXPOSURE = "jmapp_homepage_bannerexposure";//Banner曝光
    /**
     * Banner clicks have three distinct keys, each with its own prefix: this lowercase one,
     * USUAL_BANNER and BANNER.
     */
    String HOMEPAGE_BANNER_CLICK = "jmapp_homepage_bannerclick";//Banner点击

    String USUAL_BANNER = "JMAPP_UsualBanner";//通用Banner点击

    String SCENE_ENTRANCE_SHORTCUT_EXP = "Workstation_theSceneEntrance_Shortcut_EXP";
    String SCENE_ENTRANCE_ISV_EXP = "Workstation_theSceneEntrance_ISV_EXP";
    String SCENE_ENTRANCE_DATA_EXP = "Workstation_theSceneEntrance_Data_EXP";//场景入口数据曝光

    String BANNER = "Workstation_Banner";
    String SELECTION_PANEL_EXP = "TheSelectionPanel_EXP";

    String MORE_SCAN = "Workstation_More_Scan";//更多扫一扫图标点击
    String SCENE_ENTRANCE_EXP = "Workstation_theSceneEntrance_EXP";


    String MORE_SETTING = "Workstation_More_Setting";//更多工作台设置
    String NOTIFICATION_ITEM_EXP = "Workstation_Notification_Item_EXP";//消息模块的曝光
    String SEARCH = "Workstation_Search";//搜索框相关的事件
    String TODO_TASKS_CARD_EXP = "JM_ToduTasksCard_EXP";

    String VENDER_ICON = "Workstation_VenderIcon";
    String TODO_TASKS_CARD_CLICK = "JM_ToduTasksCard_Click";
    String TODO_TASKS_CLICK = "JM_ToduTasks_Click";
    String TODO_TASKS_EXP = "JM_ToduTasks_EXP";//todo卡片曝光

    String VIZ_POPUP_FINANCE_MORE = "Workstation_VizualizatoinPopUP_Finance_More";//金融资质率先通过弹窗
    String VIZ_POPUP_FINANCE_ACCOUNT_BALANCE = "Workstation_VizualizatoinPopUP_Finance_AccountBalance";//金融资质率先通过弹窗
    String VIZ_POPUP_FINANCE_AUTHORIZATION = "Workstation_VizualizatoinPopUP_Finance_Authorization";//金融资质率先通过弹窗

    String VIZ_POPUP_ENTRY = "Workstation_VizualizatoinPopUP_Entry";//商务联系弹窗
    String VIZ_POPUP_TASK_FLOW = "Workstation_VizualizatoinPopUP_TaskFlow";//待办弹窗
    String VIZ_POPUP_TASK_FLOW_MORE = "Workstation_VizualizatoinPopUP_TaskFlowMore";//待办弹窗更多

    String VIZ_POPUP_ENTRY_INTENTION = "Workstation_VizualizatoinPopUP_EntryIntention";//商务联系申请留资意向列表

    String LIANGYAN_REWARD_CLICK = "Workstation_Liangyan_Reward_Click";
    String LIANGYAN_NO_ANSWER_CLICK = "Workstation_Liangyan_NoAnswer_Click";
    String LIANGYAN_ANSWER_LATER_CLICK = "Workstation_Liangyan_AnswerLater_Click";
    String LIANGYAN_AUTO_POPUP = "Workstation_Liangyan_AutoPopUp";
    String LIANGYAN_CLICK = "Workstation_Liangyan_Click";
    /**
     * The values of the RXBUG keys spell "UPDATA" while their names say UPDATE, and unlike most
     * keys here they have no "Workstation_" prefix.
     */
    String RXBUG_TAG_UPDATE_LY = "RXBUG_TAG_UPDATA_LY";
    String RXBUG_TAG_UPDATE_INFO = "RXBUG_TAG_UPDATA_INFO";

    String HOMEPAGE_FLOATING_WINDOW_CLICK = "jmapp_homepage_floatingwindowclick";//悬浮窗内容点击
    String HOMEPAGE_FLOATING_WINDOW_EXPOSURE = "jmapp_homepage_floatingwindowexposure";//悬浮窗内容曝光
    String FLOOR_PUBLISH_BIND_EXP_UPDATE = "floor_publish_bind_exp_update";//楼层变现曝光埋点
    String SCENE_ENTRANCE_STORE_NAME = "Workstation_theSceneEntrance_storeName";//点击门店名称曝光
    String SCENE_ENTRANCE_STORE_STAR = "Workstation_theSceneEntrance_storeStar";
    String JMAPP_HUANGPU = "JMAPP_Huangpu";//首页黄埔创业地图图标点击
    String VIZ_POPUP_HUANGPU_MORE = "Workstation_VizualizatoinPopUP_Huangpu_More";//黄埔创业地图更多点击
    String VIZ_POPUP_HUANGPU_CHAPTER = "Workstation_VizualizatoinPopUP_Huangpu_Chapter";//黄埔创业地图章节点击
    String VIZ_POPUP_GROWTH_CENTER_TAB_CLICK = "Workstation_VizualizatoinPopUP_GrowthCenter_Tab_Click " ;//成长中心选项卡点击埋点
    String VIZ_POPUP_GROWTH_CENTER_CONTENT_CLICK = "Workstation_VizualizatoinPopUP_GrowthCenter_Content_Click" ;//成长中心内容点击埋点
    String VIZ_POPUP_GROWTH_CENTER_ALL_CLICK = "Workstation_VizualizatoinPopUP_GrowthCenter_All_Click";//成长中心更多点击埋点

    /**
     * Uses lowercase "jmapp_" like the homepage keys, unlike JMAPP_Huangpu and JMAPP_UsualBanner,
     * and string comparison is case-sensitive.
     */
    String CSHOP_HOMEPAGE = "jmapp_cshophomepage";//首页店铺信息点击
}
