package com.jd.sdk.imui.facade;

/**
 * <p>provide those callbacks about business logic.
 */
public interface IMBusinessCenter {
    /**
     * auth successfully
     */
    void onAuthSucceed(String myAppId, String myPin);

    /**
     * auth failed
     */
    void onAuthFailed(String myAppId, String myPin, int errType, String errMsg);

    /**
     * kicked out from server
     */
    void onKickOut(String myAppId, String myPin, String kickOutContent);

    /**
     * aid invalid
     */
    void onAidInvalid(String myAppId, String myPin);

    /**
     * logout successfully
     */
    void onLogoutSucceed(String myAppId, String myPin, int loginType);

    /**
     * logout failed
     */
    void onLogoutFailed(String myAppId, String myPin, int errCode);

    /**
     * long connection state error
     */
    void onLongConnectionError();

    /**
     * when SDK ready to release
     */
    void onReleased();

    /**
     * unread message count changed
     */
    void onUnreadMsgCountChanged(String myAppId, String myPin, int count);

}
