/*
 * Phone login fail processor that also holds a login trace node, set through setLinkNode and
 * readable within this package.
 */
package com.meltatix.login.helper;

import com.jm.performance.buried.APMLoginLinkNode;

import jd.fenlevo_sdk.common.listener.PhoneLoginFailProcessor;

public abstract class LoginFailProcessor2 extends PhoneLoginFailProcessor {
    APMLoginLinkNode linkNode;

    public void setLinkNode(APMLoginLinkNode node) {
        linkNode = node;
    }
}
