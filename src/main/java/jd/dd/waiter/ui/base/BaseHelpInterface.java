package jd.dd.waiter.ui.base;

import android.content.Intent;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * What a screen or component hears through its BaseHelper: the chat packets received and sent,
 * and the chat core's local notices (BCLocaLightweight).
 */
public interface BaseHelpInterface {

    void onServiceReceivedPacket(BaseMessage message);

    void onServiceSentPacket(BaseMessage message);

    void onLocalLightweightNotify(Intent intent);
}
