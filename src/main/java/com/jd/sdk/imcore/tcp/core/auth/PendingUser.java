/*
 * Holds the parameters for one login and receives the values returned by a successful auth, such
 * as aid, lowercased pin and app, and the waiter fields. The user key is derived from pin and app
 * on each call, so changing either field changes the key. toString renders all fields as JSON
 * through the shared Gson helper.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

public class PendingUser {

    private static final long serialVersionUID = -473506597581815279L;

    public String a2;
    public String aid;
    /**
     * 应用
     */
    public String app;
    /**
     * 用户
     */
    public String pin;
    /**
     * 会话id
     */
    public String token;
    /**
     * 调用的目标服务
     */
    public String svt;
    /**
     * 认证方式
     * 1：密码 0：token
     */
    public int status;
    /**
     * 状态
     */
    public int presence;
    /**
     * 密码
     */
    public String pwd;

    /**
     * 语言
     */
    public String lang;
    public String waiterLevel;
    public String waiterType;
    /**
     * 服务器当前的时间
     */
    public String datetime;

    /**
     * Not cached: LoginCommand reads it once at construction, before auth can rewrite pin or app.
     */
    public String getMyKey() {
        return AccountUtils.assembleUserKey(pin, app);
    }

    @Override
    public String toString() {
        return "PendingUser ---> " + GsonUtils.getInstance().toJson2(this);
    }
}
