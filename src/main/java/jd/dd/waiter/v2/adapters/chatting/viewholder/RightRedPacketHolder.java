/*
 * Renders an outgoing red packet message. onBindViewHolder shows the sending spinner for state 2,
 * then parses the message's _data JSON as a list of RedPacketData and uses the first entry's red
 * packet bean. On success it sets the title and the fixed description, background and icon. It
 * then installs a click listener that posts code 13 with the sender, receiver, app and packet id
 * in a Bundle. Editing is disabled for this row type.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;

public class RightRedPacketHolder extends BaseRightChatItemHolder {
    private RelativeLayout mRedPacketRl;
    private ImageView mBackgroundImageView;
    private ImageView mIconImageView;
    private TextView mTitleTextView;
    private TextView mDescTextView;
    private ProgressBar mPb;

    public RightRedPacketHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_msg_right_row_red_packet;
    }

    /**
     * Gson throws on malformed JSON, and onBindViewHolder catches that. An empty list gives null.
     * A non-empty list yields the first entry's bean, which may itself be null, and any later
     * entries are ignored.
     */
    private RedPacketData.RedpacketBean getRedPacket(TbChatMessages item) {
        final String str = item._data;
        final Gson gson = new Gson();
        final Type type = new TypeToken<List<RedPacketData>>() {
        }.getType();
        List<RedPacketData> redPacketDataList = gson.fromJson(str, type);

        if (CollectionUtils.isListEmpty(redPacketDataList)) {
            return null;
        }

        RedPacketData redPacketData = redPacketDataList.get(0);
        RedPacketData.RedpacketBean redPacket = redPacketData.getRedpacket();
        return redPacket;
    }


    /**
     * Description, background and icon are fixed resources, the same for every packet. Only the
     * title varies between messages.
     */
    private void setRedPacketUI() {
        ViewUtils.setText(mDescTextView, getString(R.string.dd_chat_red_packet_hint_for_b2c));
        Drawable backgroundDrawable = getDrawable(R.drawable.chatto_redbg_for_b2c);
        ViewUtils.setImageDrawable(mBackgroundImageView, backgroundDrawable);
        Drawable iconDrawable = getDrawable(R.drawable.baoban_icon_out);
        ViewUtils.setImageDrawable(mIconImageView, iconDrawable);
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void onViewHolderCreated(View rootView) {
        super.onViewHolderCreated(rootView);
        mRedPacketRl = rootView.findViewById(R.id.red_packet_rl);
        mBackgroundImageView = rootView.findViewById(R.id.red_packet_bg_iv);
        mIconImageView = rootView.findViewById(R.id.red_packet_logo_iv);
        mTitleTextView = rootView.findViewById(R.id.red_packet_title_tv);
        mDescTextView = rootView.findViewById(R.id.red_packet_desc_tv);
        mPb = rootView.findViewById(R.id.pb_sending);
    }

    @Override
    public void onBindViewHolder(@NonNull final TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);
        // 状态 2 为发送中
        ViewUtils.setViewVisible(mPb, item.state == 2);

        // Any exception from parsing is logged and handled the same way as an empty result below.
        RedPacketData.RedpacketBean redPacket = null;
        try {
            redPacket = getRedPacket(item);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
        // When parsing fails or gives nothing, the title and click listener are cleared and the
        // method returns, so a reused view does not show or act on an earlier row's packet.
        if (redPacket == null) {
            mTitleTextView.setText("");
            mRedPacketRl.setOnClickListener(null);
            return;
        }
        ViewUtils.setText(mTitleTextView, redPacket.getTitle());
        setRedPacketUI();

        // Final copy so the anonymous click listener can capture the parsed bean.
        final RedPacketData.RedpacketBean finalRedPacket = redPacket;
        mRedPacketRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no handler, the click does nothing.
                if (getChatItemHandler() == null) {
                    return;
                }
                // Read from the bound message at click time. The listener captured that message
                // when this bind ran.
                String sender = item.from2;
                String receiver = item.to2;

                // The app value is derived from the message's app_pin, not stored in the red
                // packet data.
                String app = CommonUtil.getAppFromAppPin(item.app_pin);
                String redPacketId = finalRedPacket.getId();

                Bundle bundle = new Bundle();
                bundle.putString("bundle_key_red_packet_sender", sender);
                bundle.putString("bundle_key_red_packet_receiver", receiver);
                bundle.putString("bundle_key_red_packet_receiver_app", app);
                bundle.putString("bundle_key_red_packet_id", redPacketId);

                // Code 13 carries the message and the four red packet keys to the handler.
                Message message = getChatItemHandler().obtain(13, item, "B2C红包", bundle);
                getChatItemHandler().sendMessage(message);
            }
        });
    }

}
