/*
 * Handles a tap on a red packet message. handleClick reads the pin, the packet id and the
 * serialized sender from the Bundle and asks RedPacketRequest to grab the packet for this message
 * id. When a request goes out, a loading hint is shown in the chatting fragment. The separate
 * afterHandleClick hook reports the click with the pin to MtaService.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.waiter.ui.chat.ChattingFragment;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.data.remote.RedPacketRequest;

/**
 * 点击了红包事件
 */
public class RedPacketClickEvent extends AbstractChatClickEvent {

    // 红包 id
    public static final String BUNDLE_KEY_RED_PACKET_ID = "bundle_key_red_packet_id";
    // 红包状态
    public static final String BUNDLE_KEY_RED_PACKET_STATE = "bundle_key_red_packet_state";
    // 红包发送者
    public static final String BUNDLE_KEY_RED_PACKET_SENDER = "bundle_key_red_packet_sender";

    public RedPacketClickEvent(IChatItemOwner chatItemContext) {
        super(chatItemContext);

        TAG = RedPacketClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return 2;
    }

    private void mta(String myPin) {
        MtaService.sendRedPacketClick(myPin);
    }

    /**
     * 请求领取该红包
     */
    private void request(TbChatMessages msg, Bundle data) {
        // With no owner there is no fragment to show loading in, so nothing is requested.
        if (getChatItemContext() == null) {
            LogUtils.e(AbstractChatClickEvent.TAG, "ERROR:Chat Item Context is null !");
            return;
        }

        String myPin = data.getString("key_mypin");
        String redPacketId = data.getString(BUNDLE_KEY_RED_PACKET_ID);

        // The sender is stored in the Bundle as a Serializable. Any other type under this key
        // would fail the cast.
        RedPacketData.RedpacketBean.SenderBean senderBean = (RedPacketData.RedpacketBean.SenderBean) data.getSerializable(BUNDLE_KEY_RED_PACKET_SENDER);

        // Loading is shown only when grabRedPacket reports that a request went out.
        boolean isRequest = RedPacketRequest.grabRedPacket(myPin, msg.msgid, redPacketId, senderBean);
        // 显示loading
        if (isRequest) {
            showLoading(getChatItemContext());
        }
    }

    private void showLoading(IChatItemOwner chatItemContext) {
        // Hosts that are not a ChattingFragment get no loading hint.
        if (chatItemContext.obtainFragment() instanceof ChattingFragment) {
            ChattingFragment chattingFragment = (ChattingFragment) chatItemContext.obtainFragment();
            String before, after;
            // String resources are looked up only while an activity exists. Otherwise the built-in
            // Chinese texts are used.
            if (getActivity() != null) {
                before = StringUtils.string(2131821428);
                after = StringUtils.string(2131821425);
            } else {
                before = "正在打开红包...";
                after = "红包领取超时";
            }
            // Passes the opening text, a 5000 ms duration and the timeout text.
            chattingFragment.showLoading(before, 5000L, after);
        }
    }

    @Override
    protected void afterHandleClick(TbChatMessages msg, Bundle data) {
        // A null Bundle skips the report, because there is no pin to send.
        if (data != null) {
            String myPin = data.getString("key_mypin");
            mta(myPin);
        }
    }

    @Override
    protected void handleClick(TbChatMessages msg, Bundle data) {
        if (data == null) {
            LogUtils.e(AbstractChatClickEvent.TAG, "ERROR:bundle is null !");
            return;
        }

        request(msg, data);
    }
}
