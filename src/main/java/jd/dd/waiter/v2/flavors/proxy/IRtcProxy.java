package jd.dd.waiter.v2.flavors.proxy;

import android.content.Context;

/**
 * The chatting screen's way into the audio and video call (UiFlavorsManager.createRtcProxy gives the registered one).
 */
public interface IRtcProxy {

    void bindContext(Context context);

    boolean isDisconnected();

    boolean isOnCall();

    void onRTCPluginClick(String waiterPin, String customerPin, String venderId);

    void release();

    void setCustomerInfo(String pin, String appId, String avatar, String nick);
}
