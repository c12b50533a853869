/*
 * Renders an outgoing card message in the chat list, like the left-hand holder but with a progress
 * bar and with the pin roles swapped. Each bind parses the first element of the JSON body array
 * into EECardData, fills title, description and icon from the merchants part, sets the progress
 * bar from the message state and attaches the click listener. A tap posts a Bundle with the target
 * URL, waiter pin and customer pin through the chat item handler, using the message and data
 * stored by the latest bind.
 */
package jd.dd.waiter.commercecard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseRightChatItemHolder;

public class RightCommerceCardHolder extends BaseRightChatItemHolder implements View.OnClickListener {

    public RightCommerceCardHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter messageAdapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, messageAdapter, chattingUserInfo);
        // TAG is replaced with this class's simple name so its log lines can be told apart from
        // other holders.
        TAG = RightCommerceCardHolder.class.getSimpleName();
    }

    private TbChatMessages mTbChatMessages;
    private ImageView mIconTv;
    private TextView mTitleTv;
    private TextView mDescribeTv;
    private ProgressBar mPb;
    private LinearLayout mEECardLl;

    private EECardData mData;

    /**
     * Errors are caught and logged only. An empty list throws on get(0) and leaves mData null.
     */
    private void dealCommerceCardData(TbChatMessages message) {
        mData = null;
        try {
            Gson gson = new Gson();
            // 先解析最外层的List，取第一项
            Type contentType = new TypeToken<List<EECardData>>() {
            }.getType();
            // For an empty or null body Gson returns null rather than throwing; the exception from
            // get(0) that follows is caught below, as is malformed JSON.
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
        // The click is forwarded as code 12 together with the bound message and the bundle, so
        // this holder only gathers the data and the handler acts on it.
        abstractChatLongClickHandler.sendMessage(
                abstractChatLongClickHandler.obtain(12,
                        mTbChatMessages, bundle));
    }

    @Override
    public void onClick(View v) {
        if (null == getChatItemHandler()) {
            return;
        }
        if (null != mData && null != mData.getTarget()) {
            // The mobile URL wins when it is non-empty; otherwise the desktop URL is sent, even if
            // it is empty too.
            String url = TextUtils.isEmpty(mData.getTarget().getMobileUrl())
                    ? mData.getTarget().getDesktopUrl() : mData.getTarget().getMobileUrl();
            // On this right-side message the roles are the reverse of the left side: the waiter
            // pin falls back to from2 and the customer pin is to2; with mypin "w", "w" is kept
            // whatever from2 holds.
            String waiterPin = !TextUtils.isEmpty(mTbChatMessages.mypin) ? mTbChatMessages.mypin : mTbChatMessages.from2;
            String customerPin = mTbChatMessages.to2;
            handleEECardClick(getChatItemHandler(), url, waiterPin, customerPin);
        }
    }


    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mTitleTv = (TextView) itemView.findViewById(R.id.tv_commerce_card_title_ee_card);
        mDescribeTv = (TextView) itemView.findViewById(R.id.tv_commerce_card_describe);
        mIconTv = (ImageView) itemView.findViewById(R.id.iv_commerce_card_icon);
        // The progress bar is looked up only in this holder; its visibility is set on each bind
        // from the message state.
        mPb = (ProgressBar) itemView.findViewById(R.id.pb_ee_card);
        mEECardLl = itemView.findViewById(R.id.ll_ee_card);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages chatMessage, int position) {
        super.onBindViewHolder(chatMessage, position);
        LogUtils.d(TAG, "收到招商卡片消息：" + chatMessage._data);
        mTbChatMessages = chatMessage;
        dealCommerceCardData(mTbChatMessages);
        // mData is null if parsing fails, so the card is cleared and clicks are ignored.
        if (null == mData) {
            mTitleTv.setText("");
            mDescribeTv.setText("");
            mIconTv.setVisibility(View.GONE);
            return;
        }
        // If merchants is missing, the title, description and icon keep whatever they showed
        // before.
        if (null != mData.getMerchants()) {
            mTitleTv.setText(mData.getMerchants().getMsgTitle());
            mDescribeTv.setText(mData.getMerchants().getMsgDesc());
            // The icon is shown when there is an address and hidden otherwise.
            if (!TextUtils.isEmpty(mData.getMerchants().getMsgIcon())) {
                mIconTv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mIconTv, mData.getMerchants().getMsgIcon());
            } else {
                // 没有图标地址时直接隐藏，不占空间
                mIconTv.setVisibility(View.GONE);
            }
        }
        // Shown only when state equals 2 and hidden for any other value, so a rebind after a state
        // change updates it.
        ViewUtils.setViewVisible(mPb, chatMessage.state == 2);
        mEECardLl.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        // Right-hand layout, which has to contain the progress bar ID looked up in
        // onViewHolderCreated.
        return R.layout.listitem_commerce_card_ee_message_right;
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }
}
