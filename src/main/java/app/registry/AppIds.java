/*
 * Holds string identifiers as interface constants, which Java makes public, static and final.
 * Every value is the lowercase form of its constant name except WORKBENCH_APP, whose value is
 * plain "workbench". Being compile-time constants, the values are copied into the code that uses
 * them, so changing one takes a rebuild of those users.
 */
package app.registry;

/**
 * 业务应用 ID 定义
 *
 */
public interface AppIds {
    /**
     * Compare ids with equals, as a String built at run time with the same text is a different
     * object from these constants.
     */
    String QUESTION_ANSWER_APP = "question_answer_app";
    String SPREAD_DATA_APP = "spread_data_app";
    String SPREAD_DATA_APP_TEMP = "spread_data_app_temp";
    String SPREAD_DATA_APP_FACTORY = "spread_data_app_factory";
    String OPERATING_DATA_APP = "operating_data_app";
    String RECOMMENDED_APP = "recommended_app";
    String MERCHANT_SPEED_APP = "merchant_speed_app";
    String PRODUCT_PUBLISH_GUIDE_APP = "product_publish_guide_app";
    String CARD_BINDING_GUIDE_APP = "card_binding_guide_app";
    String OPEN_CENTER_BAR_APP = "open_center_bar_app";
    String MERCHANT_SPEED_FAKE_APP = "merchant_speed_fake_app";
    String NEW_OPPORTUNITIES_APP = "new_opportunities_app";
    String INDEX_DIP_APP = "index_dip_app";
    String MERCHANT_THREE_STEP_APP = "merchant_three_step_app";
    String MERCHANT_NEW_THREE_STEP_APP = "merchant_new_three_step_app";
    String MERCHANT_RED_PACKET_APP = "merchant_red_packet_app";
    String INSPIRE_REFERRAL_APP = "inspire_referral_app";
    String INSPIRE_SUGGESTION_APP = "inspire_suggestion_app";
    String NEW_MERCHANT_APP = "new_merchant_app";
    String SHOP_OPERATION_DATA_APP = "shop_operation_data_app";
    String SHOP_DATA_APP_ZIYING = "shop_data_app_ziying";
    String SHOP_PROMOTION_DATA = "shop_promotion_data";
    /**
     * The V2 and V3 ids are separate values from NEW_MERCHANT_APP, so a check against one does not
     * match the others.
     */
    String NEW_MERCHANT_APP_V2 = "new_merchant_app_v2";
    String NEW_MERCHANT_APP_V3 = "new_merchant_app_v3";
    String SHOP_TODO_DATA_POP = "shop_todo_data_pop";
    String SHOP_TODO_DATA_VC = "shop_todo_data_vc";
    /**
     * The one constant whose value does not repeat its name in lowercase.
     */
    String WORKBENCH_APP = "workbench";
    String SHOP_TODO_TASK_APP = "shop_todo_task_app";
    String ADVERT_SPACE_APP = "advert_space_app";
    String FUNDS_CENTER_VC = "funds_center_vc";
    String TODO_APP = "todo_app";
    String SHOP_ANALYSIS_APP = "shop_analysis_app";
    String SHOP_DATA_APP = "shop_data_app";
    String OPERATING_ANALYSIS_APP = "operating_analysis_app";
    String SHOP_OPERATION_DATA_POP = "shop_operation_data_pop";
    String RACE_APP = "race_app";
    String BRAND_ASPECT_APP = "brand_aspect_app";
    String JZT_APP = "jzt_app";
    String MARKET_CALENDAR_APP = "market_calendar_app";
    String SHOP_PLUGIN_APP = "shop_plugin_app";
    String ANNOUNCEMENT_APP = "announcement_app";
    String ERR_NOTIFY_APP = "err_notify_app";
    String OPERATE_POSITION_APP = "operate_position_app";
    String ADD_MORE = "add_more";
    String GROWTH_CENTER_APP = "growth_center_app";
    String GROWTH_TASK_APP = "growth_task_app";
    String COMPANIES_ENTRANCE_APP = "companies_entrance_app";
    String WORK_FLOW_APP = "work_flow_app";
    /**
     * Both task flow values start with task_flow_app, so a startsWith test on that text matches
     * both.
     */
    String TASK_FLOW_APP_LOCAL = "task_flow_app_local";
    String TASK_FLOW_APP = "task_flow_app";
    String SHOP_TASK_APP = "shop_task_app";


    String OPENSHOP_HELP_APP = "openshop_help_app";

    String FUNDS_CENTER_APP = "funds_center_app";
    String JD_ZHAOSHANG_APP = "jd_zhaoshang_app";

    String OPEN_SHOP_APP = "open_shop_app";

    String PERSONAL_OPEN_SHOP_APP = "personal_open_shop_app";
}
