/*
 * Shows a received invite card. Binding parses bData as a JSON list of InviteMerchantsBodyCard and
 * uses only the first entry. Its merchants part fills the title, the description and an optional
 * icon. The parsed card is kept in mData between bind and tap, and a null mData means a tap does
 * nothing. A tap sends the target URL, with the agent's and customer's pins, to the chat item
 * handler with code 15.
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
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 邀请卡片消息体 ViewHolder
 */
public class LeftInviteMerchantsHolder extends BaseLeftChatItemHolder implements View.OnClickListener {
    private TbChatMessage mTbChatMessage;
    /**
     * This is set on each bind: null when parsing gives no cards, otherwise the first card.
     * onClick reads it.
     */
    private InviteMerchantsBodyCard mData;

    private TextView mTitleTextView;
    private TextView mDescTextView;
    private ImageView mIconImageView;

    public LeftInviteMerchantsHolder(@NonNull View itemView, @NonNull AbsChatMsgAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);

        mTitleTextView = getView(R.id.w_invite_merchants_title);
        mDescTextView = getView(R.id.w_invite_merchants_desc);
        mIconImageView = getView(R.id.w_invite_merchants_icon);

        setOnClickListener(R.id.left_invite_merchants_layout, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_ui_chat_item_left_invite_merchants;
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position) {
        super.onBindViewHolder(data, position);

        TbChatMessage messages = (TbChatMessage) data;
        mTbChatMessage = messages;

        String json = messages.bData;

        // The anonymous TypeToken subclass keeps the generic type, so Gson can build a List of
        // InviteMerchantsBodyCard instead of raw maps.
        Type inviteMerchantsListType = new TypeToken<List<InviteMerchantsBodyCard>>() {
        }.getType();
        List<InviteMerchantsBodyCard> invites = GsonUtils.getInstance().fromStringType(json, inviteMerchantsListType);

        // A null or empty result clears mData so that a later tap returns early. The views are not
        // updated in this case.
        if (ListUtils.isEmpty(invites)) {
            mData = null;
            return;
        }

        // Only the first card is shown, and any further entries in the list are ignored.
        mData = invites.get(0);
        InviteMerchantsBodyCard.Merchants merchants = mData.getMerchants();
        // With no merchants block, the text and icon are left untouched. mData stays set, so the
        // target can still be opened by a tap.
        if (merchants == null) {
            return;
        }

        mTitleTextView.setText(merchants.getMsgTitle());
        mDescTextView.setText(merchants.getMsgDesc());

        // VISIBLE is set explicitly because a recycled holder may have hidden the icon earlier.
        // GONE, rather than INVISIBLE, removes the icon's space from the layout.
        if (!TextUtils.isEmpty(merchants.getMsgIcon())) {
            mIconImageView.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions();
            ImageLoader.get().loadInto(merchants.getMsgIcon(), mIconImageView, options);
        } else {
            mIconImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isEnableEdit() {
        // Invite cards return false here, unlike the file, image, merge-forward and task-card
        // holders.
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!enableClick()) {
            return;
        }

        // Both the card and its target must exist before a URL can be picked.
        if (mData == null || mData.getTarget() == null) {
            return;
        }

        // 跳转链接
        InviteMerchantsBodyCard.Target target = mData.getTarget();
        // The mobile URL is preferred and the desktop URL is the fallback. For example, mobile ""
        // and desktop "x" gives "x". Both empty gives the empty desktop value.
        String url = TextUtils.isEmpty(target.getMobileUrl()) ? target.getDesktopUrl() : target.getMobileUrl();
        // The waiter pin is this account's own pin, and the customer pin is the message sender's
        // fPin.
        String waiterPin = getChattingInfo().getMyPin();
        String customerPin = mTbChatMessage.fPin;

        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_my_key", getChattingInfo().getMyKey());
        bundle.putString("bundle_key_url", url);
        bundle.putString("bundle_key_waiter_pin", waiterPin);
        bundle.putString("bundle_key_customer_pin", customerPin);

        Message message = getChatItemHandler().obtain(15, mTbChatMessage, "LEFT_INVITE_MERCHANTS_CARD", bundle);
        getChatItemHandler().sendMessage(message);
    }
}
