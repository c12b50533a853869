/*
 * Implements every IMBusinessCenter callback with an empty body, so a subclass overrides only the
 * events it needs and ignores the rest; an instance can also go to
 * IMOptions.Builder.setIMBusinessCenter, which otherwise leaves the center null.
 */
package com.jd.sdk.imui.facade;

public class SimpleIMBusinessCenter implements IMBusinessCenter {
    @Override
    public void onAuthSucceed(String myAppId, String myPin) {

    }

    @Override
    public void onAuthFailed(String myAppId, String myPin, int errType, String errMsg) {

    }

    @Override
    public void onKickOut(String myAppId, String myPin, String kickOutContent) {

    }

    @Override
    public void onAidInvalid(String myAppId, String myPin) {

    }

    @Override
    public void onLogoutSucceed(String myAppId, String myPin, int loginType) {

    }

    @Override
    public void onLogoutFailed(String myAppId, String myPin, int errCode) {

    }

    @Override
    public void onLongConnectionError() {

    }

    @Override
    public void onReleased() {

    }

    @Override
    public void onUnreadMsgCountChanged(String myAppId, String myPin, int count) {

    }

}
