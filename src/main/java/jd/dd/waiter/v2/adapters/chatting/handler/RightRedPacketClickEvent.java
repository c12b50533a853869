/*
 * Opens the red packet screen when a red packet message sent from this side of the chat is tapped.
 * The click arrives through handleClick with a Bundle. The sender, receiver, receiver app and
 * packet id strings are read from it under the four public keys and passed straight to the
 * activity helper. The message row itself is not used.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import androidx.annotation.Nullable;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;

public class RightRedPacketClickEvent extends AbstractChatClickEvent{
    public static final String BUNDLE_KEY_RED_PACKET_SENDER = "bundle_key_red_packet_sender";
    public static final String BUNDLE_KEY_RED_PACKET_RECEIVER = "bundle_key_red_packet_receiver";
    public static final String BUNDLE_KEY_RED_PACKET_RECEIVER_APP = "bundle_key_red_packet_receiver_app";
    public static final String BUNDLE_KEY_RED_PACKET_ID = "bundle_key_red_packet_id";

    public RightRedPacketClickEvent(IChatItemOwner iChatItemOwner) {
        super(iChatItemOwner);
        TAG = RightRedPacketClickEvent.class.getSimpleName();
    }

    @Override
    protected void handleClick(TbChatMessages data, @Nullable Bundle args) {
        // A null bundle is logged and dropped, since every value the screen needs comes from it.
        if (args == null) {
            LogUtils.e(TAG, "ERROR:bundle is null !");
            return;
        }
        dealRedPacketClick(args);
    }

    private void dealRedPacketClick(Bundle args) {
        // A key that is absent from the bundle yields null, which is forwarded unchanged to the
        // activity helper.
        String Sender = args.getString(BUNDLE_KEY_RED_PACKET_SENDER);
        String receiver = args.getString(BUNDLE_KEY_RED_PACKET_RECEIVER);
        String receiverApp = args.getString(BUNDLE_KEY_RED_PACKET_RECEIVER_APP);
        String redPacketId = args.getString(BUNDLE_KEY_RED_PACKET_ID);
        DDUIHelper.openMyRedPacketActivity(getActivity(), Sender, receiver, receiverApp, redPacketId);
    }

    @Override
    public int getType() {
        return 13;
    }
}
