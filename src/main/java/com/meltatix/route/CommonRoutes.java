/*
 * Path constants of the form "/group/name" for shared login, user-center, TCP-configuration and
 * workbench routes. Being bare paths that start with "/", they are the shape that
 * BaseUriRouter.normalizeUri completes with the scheme and authority.
 */
package com.meltatix.route;

public interface CommonRoutes {
    String LOGIN_ACTIVITY = "/jmLibjm/loginactivity";
    String LOGIN_ACCOUNT_HELPER = "/jmLibjm/loginAccountHelper";
    String SHAKE_INTERFACE = "/jmLibjm/ShakeInterfaceImpl";
    String USER_MANAGER = "/usercenter/UserManager";
    String USER_MANAGER_DD = "/usercenter/UserManagerDD";
    String CUSTOM_TCP_CONFIG = "/jmLibjm/getCustomeTcpConfig";
    String BEFORE_LOGIN_SERVICE = "/app/BeforeLoginService";

    String ERR_NOTIFY_FLOOR = "/workbench/errNotifyFloor";
    String CERR_NOTIFY_FLOOR = "/workbench/cerrNotifyFloor";
}
