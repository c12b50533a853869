/*
 * Binds a chat row for a red-packet system message. The message's JSON payload is parsed into a
 * RedpacketBean and checked together with the current chat user info. The result then picks the
 * tip text, shows either the normal tip or the over-time tip, and attaches a click action. The
 * click action hands a Message to the chat item handler, and its kind depends on whether the
 * packet's sender pin matches the user's own pin. A binding that fails parsing or validation
 * leaves the row with empty tip text and no click action.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.bodybean.RedPacketData.RedpacketBean;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SysRedPacketHolder extends BaseChatItemHolder {

    private TextView mRedPacket, mRedPacketTips, mOverTimeTips;

    SysRedPacketHolder(@NonNull Context context, @NonNull View view, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo info) {
        super(context, view, adapter, info);
        TAG = SysRedPacketHolder.class.getSimpleName();
    }

    /**
     * Reads id, state, sender.app and sender.pin from item._data. A missing key or wrong type
     * throws JSONException, which is logged and yields null, as do a null item and an empty
     * payload. Example: {"id":"r1","state":2,"sender":{"app":"a","pin":"p"}} gives a bean with id
     * r1, state 2 and sender app a, pin p.
     */
    private RedpacketBean getSysRedPacketBean(TbChatMessages item) {
        if (item == null || TextUtils.isEmpty(item._data)) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(item._data);
            RedpacketBean result = new RedpacketBean();
            String redId = data.getString("id");
            int state = data.getInt("state");
            result.setId(redId);
            result.setState(state);
            JSONObject sender = data.getJSONObject("sender");
            String app = sender.getString("app");
            String pin = sender.getString("pin");
            RedpacketBean.SenderBean senderBean = new RedpacketBean.SenderBean();
            senderBean.setApp(app);
            senderBean.setPin(pin);
            result.setSender(senderBean);
            return result;
        } catch (JSONException e) {
            LogUtils.d(TAG, "red sys error msg:" + item + " error: " + e);
            return null;
        }
    }

    /**
     * Both pins pass through the same LogicUtils.getFormattedMyPin call before TextUtils.equals
     * compares them.
     */
    private boolean isSendByMe(String sender, String myPin) {
        return TextUtils.equals(LogicUtils.getFormattedMyPin(sender), LogicUtils.getFormattedMyPin(myPin));
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);
        mRedPacket = view.findViewById(R.id.red_packet_title);
        mRedPacketTips = view.findViewById(R.id.red_packet_tips);
        mOverTimeTips = view.findViewById(R.id.red_packet_overtime_tips);
    }

    /**
     * Rejects a null bean, a missing sender or an empty id. It also rejects missing chat user
     * info, or an empty own pin, chatting UID or chatting app, because the click actions send
     * these values.
     */
    private boolean isValidData(RedpacketBean data) {
        if (data == null) {
            return false;
        }
        if (data.getSender() == null) {
            return false;
        }
        if (TextUtils.isEmpty(data.getId())) {
            return false;
        }
        if (getChattingUserInfo() == null) {
            return false;
        }
        if (TextUtils.isEmpty(getChattingUserInfo().getmMyPin())) {
            return false;
        }
        if (TextUtils.isEmpty(getChattingUserInfo().getmCurrentChattingUID())) {
            return false;
        }
        if (TextUtils.isEmpty(getChattingUserInfo().getmCurrentChattingApp())) {
            return false;
        }
        return true;
    }

    /**
     * Used when the user sent the packet. It bundles the own pin, the chat partner's UID and app,
     * and the packet id, then sends handler message kind 13 with the message row. It does nothing
     * when there is no chat item handler.
     */
    private void sendMessageISendRedPacket(TbChatMessages messages, String myPin, String uid, String app, String redId) {
        if(getChatItemHandler() == null) {
            return;
        }
        Bundle userData = new Bundle();
        userData.putString("bundle_key_red_packet_sender", myPin);
        userData.putString("bundle_key_red_packet_receiver", uid);
        userData.putString("bundle_key_red_packet_receiver_app", app);
        userData.putString("bundle_key_red_packet_id", redId);
        Message msg = getChatItemHandler().obtain(13, messages, "B2C红包", userData);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * Used when the packet came from someone else. It sends message kind 2 with the own pin, the
     * packet id and the sender bean as a Serializable extra.
     */
    private void sendMessageIReceiveRedPacket(TbChatMessages messages, String redId, RedpacketBean.SenderBean senderBean) {
        if(getChatItemHandler() == null) {
            return;
        }
        Bundle userData = new Bundle();
        userData.putString("key_mypin", getChattingUserInfo().getmMyPin());
        userData.putString("bundle_key_red_packet_id", redId);
        userData.putSerializable("bundle_key_red_packet_sender", senderBean);
        Message msg = getChatItemHandler().obtain(2, messages, "红包系统消息", userData);
        getChatItemHandler().sendMessage(msg);
    }

    private void setRedSysTips(boolean isSendByMe) {
        if (isSendByMe) {
            mRedPacketTips.setText(R.string.red_sys_send_msg);
        } else {
            mRedPacketTips.setText(R.string.red_sys_received_msg);
        }
    }

    /**
     * State 2 shows only the over-time tip, and any other state shows only the normal tip. Both
     * views are set on every bind, so a recycled row drops the visibility left by its earlier
     * item.
     */
    private void setRedSysContent(int redState) {
        if (2 == redState) {
            mRedPacketTips.setVisibility(View.GONE);
            mOverTimeTips.setVisibility(View.VISIBLE);
        } else {
            mRedPacketTips.setVisibility(View.VISIBLE);
            mOverTimeTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);
        RedpacketBean data = getSysRedPacketBean(item);
        // On invalid data the method clears the tip text and the click listener before returning,
        // so a recycled view keeps neither from the item bound before.
        if (!isValidData(data)) {
            mRedPacketTips.setText("");
            mRedPacket.setOnClickListener(null);
            return;
        }
        String myPin = getChattingUserInfo().getmMyPin();
        String uid = getChattingUserInfo().getmCurrentChattingUID();
        String app = getChattingUserInfo().getmCurrentChattingApp();
        String sender = data.getSender().getPin();
        String redId = data.getId();
        int state = data.getState();
        // The click listener captures this flag and the locals above. Each bind installs a new
        // listener, which replaces the one from the previous item.
        final boolean isSendByMe = isSendByMe(sender, myPin);
        setRedSysContent(state);
        setRedSysTips(isSendByMe);
        mRedPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSendByMe) {
                    sendMessageISendRedPacket(item, myPin, uid, app, redId);
                } else {
                    sendMessageIReceiveRedPacket(item, redId, data.getSender());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.red_packet_sys_viewholder;
    }

    /**
     * Edit mode is off for this row, and handleEditModeIfEnabled below does nothing.
     */
    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox edit, CheckBox outSideEdit,TbChatMessages message) {
    }
}
