/*
 * Declares the login operations that JDFLoginHepler forwards to. Each one takes an
 * IJDFMessageResult alongside a direct return value of type Map, boolean or String.
 */
package com.belneza.jdf_container_plugin.components.login.protocol;

import com.belneza.jdf_container_plugin.components.channel.protocol.IJDFMessageResult;

import java.util.Map;

public interface IJDFLogin {

    /**
     * Map is raw, so the key and value types are set by the implementation.
     */
    Map getUserInfo(IJDFMessageResult result);

    boolean getUserToken(IJDFMessageResult result);

    boolean initLoginSdk(int businessType, String privkey, int env, IJDFMessageResult result);

    boolean isLogin(IJDFMessageResult result);

    String login(String phone, String pwd, IJDFMessageResult result);

    String loginByVerifyCode(String phone, String verifyCode, IJDFMessageResult result);

    boolean logout(IJDFMessageResult result);

    String sendVerifyCode(IJDFMessageResult result);

}
