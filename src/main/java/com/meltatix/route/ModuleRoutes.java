/*
 * Path constants of the form "/Module/Screen" for screens across the login, main app, workbench
 * and other modules. Some come in pairs where the second adds a suffix to the first; each is a
 * separate path string, so each is registered and matched on its own.
 */
package com.meltatix.route;

public interface ModuleRoutes {

    //扫码登录
    String QR_LOGIN_ACTIVITY = "/LoginModule/QrLoginActivity";
    String QR_LOGIN_ACTIVITY_COMPOSE = "/LoginModule/QrLoginActivityCompose";
    //首页
    String MAIN_TAB_ACTIVITY = "/JmApp/JMMainTabActivity";
    String MAIN_TAB_ACTIVITY_HOME = "/JmApp/JMMainTabActivityHome";
    //登录引导页
    String BEFORE_LOGIN_ACTIVITY = "/JmApp/JMbeforeLoginActivity";
    String SHOP_DATA_SET_ACTIVITY = "/JmWorkbenchModule/JMShopDataSetActivity";
    /**
     * Differs from SHOP_DATA_SET_ACTIVITY only by the trailing "NEW". Whole path segments are
     * compared, so "/JmWorkbenchModule/JMShopDataSetActivity" does not also match this route.
     */
    String SHOP_DATA_SET_ACTIVITY_NEW = "/JmWorkbenchModule/JMShopDataSetActivityNEW";
    String SHOP_NOTICE_SET_ACTIVITY = "/JmWorkbenchModule/JMShopNoticeSetActivity";

    String PLUGIN_SETTING_ACTIVITY = "/JmWorkbenchModule/PluginSettingActivity";

    String APP_CENTER_ACTIVITY = "/JmWorkbenchModule/AppCenterActivity";

    String JM_LOGIN_ACTIVITY = "/LoginModule/JMLoginActivity";

    String JM_REGET_A2_ACTIVITY = "/LoginModule/JMReGetA2Activity";

    String PRE_LOGIN_ACTIVITY = "/LoginModule/PreLoginActivity";
    String ACCOUNT_LIST_ACTIVITY = "/LoginModule/AccountListActivity";
    String ACCOUNT_LIST_DELETE_ACTIVITY = "/LoginModule/AccountListDeleteActivity";
    String ACCOUNT_DEVICE_ACTIVITY = "/LoginModule/AccountDeviceActivity";
    String MOBILE_DEVICE_MODIFY_ACTIVITY = "/LoginModule/JMMobileDeviceModifyActivity";

    String BIND_ACCOUNT_ACTIVITY = "/LoginModule/BindAccountActivity";

    String FRAGMENT_CONTAINER = "/MeltaTix/FragmentContainer";

    String DEBUG_ACTIVITY = "/MelreDor/JMDebugActivity";

    String NPS_ACTIVITY = "/IxsaTra/NPSActivity";
    String JM_REGISTER_ACTIVITY = "/LoginModule/JmRegisterActivity";
}
