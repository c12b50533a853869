/*
 * Renders an incoming card message in the chat list. On each bind it parses the message's JSON
 * body into EECardData, fills the title, description and icon from the merchants part, and makes
 * the card clickable. A tap builds a Bundle with a target URL and the two users' pins and posts it
 * through the chat item handler from the base holder. mTbChatMessages and mData hold the state of
 * the latest bind and are read by onClick, so onClick relies on onBindViewHolder having run first.
 */
package jd.dd.waiter.commercecard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.bodybean.EECardData;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseLeftChatItemHolder;

public class LeftCommerceCardHolder extends BaseLeftChatItemHolder implements View.OnClickListener {

    public LeftCommerceCardHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter messageAdapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, messageAdapter, chattingUserInfo);
        // TAG is reassigned so that log lines from this holder carry its own class name.
        TAG = LeftCommerceCardHolder.class.getSimpleName();
    }

    private TbChatMessages mTbChatMessages;
    private ImageView mIconTv;
    private TextView mTitleTv;
    private TextView mDescribeTv;
    private LinearLayout mEECardLl;

    private EECardData mData;

    /**
     * A parse failure, an empty list or a null list is caught and logged, and mData is left null.
     */
    private void dealCommerceCardData(TbChatMessages message) {
        mData = null;
        try {
            Gson gson = new Gson();
            // 先解析最外层的List，取第一项
            Type contentType = new TypeToken<List<EECardData>>() {
            }.getType();
            // The body is a JSON array and only its first element is used; a two-element array
            // yields the first card and ignores the second.
            List<EECardData> mDatas = gson.fromJson(message._data, contentType);
            mData = mDatas.get(0);
        } catch (Exception e) {
            LogUtils.d(TAG, "招商卡片数据错误" + message._data);
        }
    }

    private void handleEECardClick(AbstractChatClickHandler abstractChatLongClickHandler,
                                   String url, String waiterPin, String customerPin) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_key_url", url);
        bundle.putString("bundle_key_waiter_pin", waiterPin);
        bundle.putString("bundle_key_customer_pin", customerPin);
        // The bundle travels with code 12 and the bound chat message through the handler's obtain
        // and sendMessage, so the resulting action happens in the handler rather than here.
        abstractChatLongClickHandler.sendMessage(
                abstractChatLongClickHandler.obtain(12,
                        mTbChatMessages, bundle));
    }

    @Override
    public void onClick(View v) {
        if (null == getChatItemHandler()) {
            return;
        }
        // Without parsed data or a target the tap does nothing, which covers cards whose body
        // failed to parse.
        if (null != mData && null != mData.getTarget()) {
            // 优先H5，没有跳转pc页面
            String url = TextUtils.isEmpty(mData.getTarget().getMobileUrl())
                    ? mData.getTarget().getDesktopUrl() : mData.getTarget().getMobileUrl();
            // On this left-side message the other party is the sender, so the customer pin is
            // from2 and the waiter pin falls back to to2 when mypin is empty; with mypin empty,
            // to2 "a" and from2 "b", the waiter is "a" and the customer is "b".
            String waiterPin = !TextUtils.isEmpty(mTbChatMessages.mypin) ? mTbChatMessages.mypin : mTbChatMessages.to2;
            String customerPin = mTbChatMessages.from2;
            handleEECardClick(getChatItemHandler(), url, waiterPin, customerPin);
        }
    }


    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        // Views are looked up once here and reused on every later bind of this holder.
        mTitleTv = (TextView) itemView.findViewById(R.id.tv_commerce_card_title_ee_card);
        mDescribeTv = (TextView) itemView.findViewById(R.id.tv_commerce_card_describe);
        mIconTv = (ImageView) itemView.findViewById(R.id.iv_commerce_card_icon);
        mEECardLl = itemView.findViewById(R.id.ll_ee_card);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages chatMessage, int position) {
        super.onBindViewHolder(chatMessage, position);
        LogUtils.d(TAG, "收到招商卡片消息：" + chatMessage._data);
        mTbChatMessages = chatMessage;
        dealCommerceCardData(mTbChatMessages);
        // mData is reset before parsing, so a failed parse leaves it null and clears the card.
        if (null == mData) {
            mTitleTv.setText("");
            mDescribeTv.setText("");
            mIconTv.setVisibility(View.GONE);
            return;
        }
        // When merchants is absent, the text views and the icon are left as they were.
        if (null != mData.getMerchants()) {
            mTitleTv.setText(mData.getMerchants().getMsgTitle());
            mDescribeTv.setText(mData.getMerchants().getMsgDesc());
            if (!TextUtils.isEmpty(mData.getMerchants().getMsgIcon())) {
                // The icon is made visible again, as a reused view may have been hidden earlier.
                mIconTv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mIconTv, mData.getMerchants().getMsgIcon());
            } else {
                // 没有图标地址时直接隐藏，不占空间
                mIconTv.setVisibility(View.GONE);
            }
        }
        // Set on every successful bind; onClick reads the current mData, so a listener attached in
        // an earlier bind still acts on the latest card.
        mEECardLl.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        // Layout for the left-hand variant; the view IDs looked up in onViewHolderCreated are read
        // from it.
        return R.layout.listitem_commerce_card_ee_message_left;
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }
}
