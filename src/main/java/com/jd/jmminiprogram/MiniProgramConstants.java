/*
 * Shared constants for the mini program module: the SDK app id, the capsule menu ids that
 * MiniProgramLauncher.handleMenuAction handles, the login and logout broadcast actions, storage
 * keys, the vapp scheme and the service types.
 */
package com.jd.jmminiprogram;

public interface MiniProgramConstants {
    /**
     * Jdmp应用id
     */
    String APP_ID = "YOUR_MANTO_APP_ID";

    /** 评价评分 */
    int MENU_EVALUATE = 1001;
    /** 帮助反馈 */
    int MENU_HELP_FEEDBACK = 1002;
    /** 最近使用 */
    int MENU_RECENT_PLUGIN = 1003;

    String LOGIN_ACTION = "com.jd.jm.miniprogram:login";

    String LOGOUT_ACTION = "com.jd.jm.miniprogram:logout";

    /** 小程序调试标识 */
    String DEBUG_FLAG_KEY = "MMKV_MINI_DEBUG";

    /** 日志打印tag **/
    String LOG_TAG = "MINI_LOG_TAG";

    String VAPP_SCHEME = "vapp";

    String ROUTER_FLAG_KEY = "MINI_ROUTER_FLAG";

    /**
     * launchFromScan and launchMiniApp store TYPE_SECONDARY when no service type is given.
     */
    interface ServiceTypes {
        int TYPE_PRIMARY = 1;
        int TYPE_SECONDARY = 2;
    }
}
