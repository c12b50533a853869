/*
 * Integer codes naming what led to the login screen opening, such as normal login, account
 * switching, adding an account or pre-login. SOURCE retention drops the annotation from class
 * files, while the constants stay compile-time ints inlined where they are used.
 */
package com.meltatix.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * LoginActivity  from
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LoginActivityFromType {
    //其他
    int LOGIN_FROM_DEFAULT = 0;
    //普通
    int LOGIN_FROM_NORMAL = 1;
    //切换(更改)
    int LOGIN_FROM_SWITCH_ACCOUNT = 2;
    //添加账号
    int LOGIN_FROM_ADD_ACCOUNT = 3;
    //删除自己
    int LOGIN_FROME_DELETESELF = 4;
    int LOGIN_FROME_FDLONGCLICK = 5;
    //预登录
    int LOGIN_FROME_PRE_LOGIN = 6;
    //重新获取A2
    int LOGIN_REGET_A2 = 7;
    //手机验证码登录-切换账号列表
    int LOGIN_FROM_PHONE_LOGIN_SELECT_ACCOUNT_LIST = 8;
    //原生注册
    int LOGIN_FROM_NATIVE_REGISTER = 9;
}
