/*
 * Shows an outgoing invite-merchants card. The message's bData is parsed as a JSON list of cards,
 * and only the first card's merchant title, description and optional icon are displayed. The
 * parsed card is kept so that a tap on the card layout can post its target URL to the chat item
 * handler, along with the local user's pin as waiter and the message's tPin as customer. Unlike
 * the other holders here, it reports that the item cannot be edited.
 */
package com.jd.sdk.imui.chatting.adapter.holder;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.InviteMerchantsBodyCard;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.adapter.AbsChatMsgAdapter;
import com.jd.sdk.imui.ui.ImageLoader;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

public class RightInviteMerchantsHolder extends BaseRightChatItemHolder implements View.OnClickListener {
    private TextView mTitleTextView;
    private TextView mDescTextView;
    private ImageView mIconImageView;
    private TbChatMessage mTbChatMessage;
    /**
     * First card from the last bind, or null when the parsed list was empty. onClick does nothing
     * while it is null.
     */
    private InviteMerchantsBodyCard mData;


    public RightInviteMerchantsHolder(@NonNull View root, @NonNull AbsChatMsgAdapter adapter) {
        super(root, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jm_item_chat_right_invite_merchants_message;
    }

    /**
     * 当前item是否可编辑
     *
     * @return true-可编辑，false-不可编辑
     */
    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);
        mTbChatMessage = (TbChatMessage) data;
        String rawData = mTbChatMessage.bData;
        // The anonymous TypeToken subclass keeps the generic List<InviteMerchantsBodyCard> type at
        // runtime, so Gson builds list elements of the right class.
        Type type = new TypeToken<List<InviteMerchantsBodyCard>>() {
        }.getType();
        List<InviteMerchantsBodyCard> list = GsonUtils.getInstance().fromStringType(rawData, type);
        if (ListUtils.isEmpty(list)) {
            mData = null;
            return;
        }
        mData = list.get(0);
        InviteMerchantsBodyCard.Merchants merchants = mData.getMerchants();
        if (merchants == null) {
            return;
        }
        mTitleTextView.setText(merchants.getMsgTitle());
        mDescTextView.setText(merchants.getMsgDesc());
        // The icon view is shown and loaded only when an icon URL is given, and hidden otherwise.
        // Visibility is therefore set again on each bind that reaches this point.
        if (!TextUtils.isEmpty(merchants.getMsgIcon())) {
            mIconImageView.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions();
            // Default request options are passed, so no placeholder or transform is set here.
            ImageLoader.get().loadInto(merchants.getMsgIcon(), mIconImageView, requestOptions);
        } else {
            mIconImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (!enableClick()) {
            return;
        }
        if (mData == null || mData.getTarget() == null) {
            return;
        }
        InviteMerchantsBodyCard.Target target = mData.getTarget();
        String url;
        // A non-empty mobile URL wins. For example, an empty mobile URL plus a desktop URL gives
        // the desktop one, which may itself be empty.
        if (TextUtils.isEmpty(target.getMobileUrl())) {
            url = target.getDesktopUrl();
        } else {
            url = target.getMobileUrl();
        }
        // The local user is sent as waiter and the message's tPin as customer.
        String waiterPin = getChattingInfo().getMyPin();
        String customerPin = mTbChatMessage.tPin;
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putString("bundle_key_url", url);
        bundle.putString("bundle_key_waiter_pin", waiterPin);
        bundle.putString("bundle_key_customer_pin", customerPin);
        // Code 15 with the invite card tag.
        Message message = getChatItemHandler().obtain(15, mTbChatMessage, "RIGHT_INVITE_MERCHANTS_CARD", bundle);
        getChatItemHandler().sendMessage(message);
    }

    /***
     * 将部分view在ViewHolder被创建的时候就获得和处理
     */
    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mTitleTextView = getView(R.id.jm_msg_title);
        mDescTextView = getView(R.id.jm_msg_description);
        mIconImageView = getView(R.id.jm_msg_invite_waiter_iv);
        // Only the whole message layout is clickable; this holder has no long-press handling.
        setOnClickListener(R.id.jm_ll_message_holder_layout, this);
    }
}
