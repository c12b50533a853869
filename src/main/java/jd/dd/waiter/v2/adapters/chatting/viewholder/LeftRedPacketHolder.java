/*
 * Renders a red-packet message. The message's _data JSON is parsed into RedPacketData, which is
 * cached in the adapter under a key derived from msgid. The holder then sets the title, a
 * description and images that depend on state, and a background click listener. A click sends what
 * code 2 to the chat item handler, carrying the packet id, sender and state captured at bind time.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;

public class LeftRedPacketHolder extends BaseLeftChatItemHolder {

    private ImageView mBackgroundImageView;
    private ImageView mIconImageView;
    private TextView mTitleTextView;
    private TextView mDescTextView;

    LeftRedPacketHolder(@NonNull Context context, @NonNull View view,
                        @NonNull AbsChattingMessageAdapter adapter,
                        @NonNull ChattingUserInfo info) {
        super(context, view, adapter, info);
    }

    @Override
    public int getLayoutId() {
        return 2131493246;
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mBackgroundImageView = (ImageView) itemView.findViewById(R.id.img_red_packet_bg);
        mIconImageView = (ImageView) itemView.findViewById(R.id.img_red_packet_icon);
        mTitleTextView = (TextView) itemView.findViewById(R.id.txt_red_packet_title);
        mDescTextView = (TextView) itemView.findViewById(R.id.txt_red_packet_desc);
    }

    @Override
    public void onBindViewHolder(@NonNull final TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);
        // Any parse error is logged and treated as no packet. The bind then clears the row and
        // stops early, so a recycled view shows nothing from an earlier packet.
        RedPacketData.RedpacketBean red_packet = null;
        try {
            red_packet = getRedPacket(item);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        if (red_packet == null) {
            mTitleTextView.setText(null);
            mDescTextView.setText(null);
            mBackgroundImageView.setImageDrawable(null);
            mIconImageView.setImageDrawable(null);
            mBackgroundImageView.setOnClickListener(null);
            return;
        }
        // The state selects the description and images in changeRedPacketUI.
        int state = red_packet.getState();
        ViewUtils.setText(mTitleTextView, red_packet.getTitle());
        changeRedPacketUI(state);
        // 红包id
        final String packetId = red_packet.getId();
        final RedPacketData.RedpacketBean.SenderBean packetSender = red_packet.getSender();

        // Copied into a final so the click listener sends the state as it was at this bind.
        final int finalState = state;
        mBackgroundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage(item, packetId, finalState, packetSender);
            }
        });
    }

    /**
     * States 0, 1 and 2 each set the description, background and icon. States 1 and 2 share a
     * background, and states 0 and 2 share an icon. Any other value leaves all three views as they
     * were last set.
     */
    private void changeRedPacketUI(int state) {
        switch (state) {
            case 0:
                ViewUtils.setText(mDescTextView, getString(2131821429));
                ViewUtils.setImageDrawable(mBackgroundImageView, getDrawable(2131232147));
                ViewUtils.setImageDrawable(mIconImageView, getDrawable(2131232506));
                break;
            case 1:
                ViewUtils.setText(mDescTextView, getString(2131821432));
                ViewUtils.setImageDrawable(mBackgroundImageView, getDrawable(2131232148));
                ViewUtils.setImageDrawable(mIconImageView, getDrawable(2131232508));
                break;
            case 2:
                ViewUtils.setText(mDescTextView, getString(2131821426));
                ViewUtils.setImageDrawable(mBackgroundImageView, getDrawable(2131232148));
                ViewUtils.setImageDrawable(mIconImageView, getDrawable(2131232506));
                break;
        }
    }

    /**
     * Returns silently with no handler. The state goes in through putSerializable, so it is stored
     * boxed as an Integer.
     */
    private void sendMessage(TbChatMessages msg, String packetId, int state, RedPacketData.RedpacketBean.SenderBean packetSender) {
        if (getChatItemHandler() == null)
            return;

        final Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putString("bundle_key_red_packet_id", packetId);
        bundle.putSerializable("bundle_key_red_packet_sender", packetSender);
        bundle.putSerializable("bundle_key_red_packet_state", state);
        Message imgMsg = getChatItemHandler().obtain(2, msg, "红包消息", bundle);
        getChatItemHandler().sendMessage(imgMsg);
    }

    /**
     * A cache hit returns the cached RedPacketData's redpacket without parsing. On a miss, _data
     * is parsed as a JSON array, and only the first element is used and cached. An empty or null
     * list returns null and caches nothing, so the next bind parses again.
     */
    private RedPacketData.RedpacketBean getRedPacket(TbChatMessages item) {
        if (getAdapter().getCache(getRedPacketCacheKey(item)) != null) {
            return ((RedPacketData) getAdapter().getCache(getRedPacketCacheKey(item))).getRedpacket();
        }
        List<RedPacketData> s =
                new Gson().fromJson(item._data, new TypeToken<List<RedPacketData>>() {}.getType());
        if (CollectionUtils.isListEmpty(s)) {
            return null;
        }
        RedPacketData data = s.get(0);
        getAdapter().putCache(getRedPacketCacheKey(item), data);
        return data.getRedpacket();
    }

    /**
     * Public and static, so the key can be built without a holder instance. For example, msgid
     * "m1" gives "m1_red_packet_key".
     */
    public static String getRedPacketCacheKey(TbChatMessages item) {
        return item.msgid + "_red_packet_key";
    }
}
