/*
 * Supplies the identity and context values a TCP client reads. Each value is fetched at call time
 * from shared helpers, the login service found through the router, or the language manager, so a
 * new login or language shows up on the next call. PacketHelper creates it directly, or subclasses
 * it to fix the A2 value.
 */
package com.meltatix.config;

import com.jd.jm.router.Router;
import com.meltatix.language.LanguageManager;
import com.meltatix.net.tcp.TcpClientInfo;
import com.meltatix.utils.CommonUtils;

import app.account.UserInfo2;

public class DefaultTcpConfig implements TcpClientInfo {

    @Override
    public String getDeviceId() {
        return CommonUtils.getOrCreateDeviceId();
    }

    @Override
    public String getAuthToken() {
        return CommonUtils.publicKey;
    }

    @Override
    public byte[] getSecretKey() {
        // getBytes() with no charset argument uses the platform default charset, which is UTF-8 on
        // Android.
        return CommonUtils.getSecureDeviceId().getBytes();
    }

    @Override
    public String getA2() {
        UserInfo2 userInfo2 = Router.getServiceByUri(UserInfo2.class, "/jmLibjm/loginAccountHelper");
        return userInfo2.getA2();
    }

    @Override
    public String getLang() {
        return LanguageManager.getInstance().getLanguage();
    }

    @Override
    public String getTimestamp() {
        return CommonUtils.getServerTimeString();
    }

    @Override
    public String getVersionName() {
        return CommonUtils.getVersionName();
    }

}
