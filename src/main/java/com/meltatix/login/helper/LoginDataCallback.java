/*
 * Base for login callbacks that receive a SuccessResult, pass their fail processor to the parent,
 * and get a hook for each login trace node reported during login.
 */
package com.meltatix.login.helper;

import com.jm.performance.buried.APMLoginLinkNode;

import jd.fenlevo_sdk.common.listener.OnDataCallback;
import jd.fenlevo_sdk.common.listener.PhoneLoginFailProcessor;
import jd.fenlevo_sdk.model.SuccessResult;

/**
 * login 获取结果回调
 */
public abstract class LoginDataCallback extends OnDataCallback<SuccessResult> {
    public LoginDataCallback(PhoneLoginFailProcessor processor) {
        super(processor);
    }

    /**
     * 登录过程中链路追踪回调
     */
    public abstract void onLoginLinkNode(APMLoginLinkNode node);
}
