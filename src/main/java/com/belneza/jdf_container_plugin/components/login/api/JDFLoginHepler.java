/*
 * Forwards login calls to the component registered in JDFContainer as jdlogin. These cover SDK
 * initialisation, phone and password login, verification-code login, logout, login status, user
 * info and token. Each method checks the lookup and returns the component's result when there is
 * one. Otherwise it returns a fallback: an empty HashMap for user info, false for the boolean
 * calls, and an empty string for the string calls.
 */
package com.belneza.jdf_container_plugin.components.login.api;

import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;
import com.belneza.jdf_container_plugin.components.login.protocol.IJDFLogin;
import com.belneza.jdf_container_plugin.container.JDFContainer;

import java.util.HashMap;
import java.util.Map;

public class JDFLoginHepler {

    /**
     * The cast assumes the entry under jdlogin implements IJDFLogin. A different type throws
     * ClassCastException.
     */
    private static IJDFLogin getLoginComponent() {
        return (IJDFLogin) JDFContainer.getComponent("jdlogin");
    }

    /**
     * 获取用户信息
     */
    public static Map getUserInfo(IJDFMessageResult result) {
        if (getLoginComponent() != null) {
            return getLoginComponent().getUserInfo(result);
        }
        // A new empty map is returned on each miss, so callers can iterate the result without a
        // null check.
        return new HashMap();
    }

    /**
     * 获取用户token
     */
    public static boolean getUserToken(IJDFMessageResult result) {
        if (getLoginComponent() != null) {
            return getLoginComponent().getUserToken(result);
        }
        // false covers both a missing component and a component that answers false. result is not
        // called on this path.
        return false;
    }

    /**
     * 初始化
     *
     * @param businessType 业务类型
     * @param privkey      秘钥
     * @param env          配置
     */
    public static boolean initLoginSdk(int businessType, String privkey, int env, IJDFMessageResult result) {
        if (getLoginComponent() != null) {
            return getLoginComponent().initLoginSdk(businessType, privkey, env, result);
        }
        return false;
    }

    /**
     * 是否登录
     */
    public static boolean isLogin(IJDFMessageResult result) {
        if (getLoginComponent() != null) {
            return getLoginComponent().isLogin(result);
        }
        return false;
    }

    /**
     * 手机账号密码登录
     *
     * @param phone 手机账号
     * @param pwd   密码
     */
    public static String login(String phone, String pwd, IJDFMessageResult result) {
        if (getLoginComponent() != null) {
            return getLoginComponent().login(phone, pwd, result);
        }
        // An empty string means no login component is registered. The result callback is not used
        // on this path.
        return "";
    }

    /**
     * 验证码登录
     *
     * @param phone      手机账号
     * @param verifyCode 验证码
     */
    public static String loginByVerifyCode(String phone, String verifyCode, IJDFMessageResult result) {
        if (getLoginComponent() != null) {
            return getLoginComponent().loginByVerifyCode(phone, verifyCode, result);
        }
        return "";
    }

    /**
     * 退出登录
     */
    public static boolean logout(IJDFMessageResult result) {
        if (getLoginComponent() != null) {
            return getLoginComponent().logout(result);
        }
        return false;
    }

    /**
     * 发送验证码
     */
    public static String sendVerifyCode(IJDFMessageResult result) {
        if (getLoginComponent() != null) {
            return getLoginComponent().sendVerifyCode(result);
        }
        return "";
    }

}
