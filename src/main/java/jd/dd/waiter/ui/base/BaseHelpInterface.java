package jd.dd.waiter.ui.base;

import android.content.Intent;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * What a screen or component hears through its BaseHelper: the chat packets received and sent,
 * and the chat core's local notices (BCLocaLightweight); a screen also hears its request dialog
 * cancelled and the service's commands.
 */
public interface BaseHelpInterface {

    void onServiceReceivedPacket(BaseMessage message);

    void onServiceSentPacket(BaseMessage message);

    void onLocalLightweightNotify(Intent intent);

    default void onServiceCommand(int cmd, Object args, Object callback) {
    }

    default void onRequestDialogCancel() {
    }
}
