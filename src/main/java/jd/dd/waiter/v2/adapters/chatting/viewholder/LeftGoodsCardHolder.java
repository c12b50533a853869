/*
 * Shows a product card for a received link message. While the message's link info (mUrlInfo) is
 * absent, a progress bar is shown and the card is hidden; once it is present, the card shows the
 * image, title and price. Binding keeps the message in a field that the click and long-press
 * handlers read, and both listeners are attached during binding only when link info exists. A tap
 * resolves a URL through a chain of fallbacks and sends what code 7 to the chat item handler. A
 * long press sends 100, or 101 when the message belongs to a group chat.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;

public class LeftGoodsCardHolder extends BaseLeftChatItemHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Corner radius in dp for the card image; it is converted to pixels with DensityUtil at bind
     * time.
     */
    private static final int CORNER_MSG_GOODS_IMAGE_DP = 4;

    private ProgressBar mPb;
    private ImageView mGoodsPicImageView;
    private TextView mGoodsNameTextView;
    private TextView mGoodsPriceTextView;
    private RelativeLayout mGoodsCardLayout;
    private TextView mGoodsPriceLabelTextView;
    private TbChatMessages mTbChatMessages;

    /**
     * Package-private, so only code in this package can create this holder.
     */
    LeftGoodsCardHolder(@NonNull Context context, @NonNull View view,
                        @NonNull AbsChattingMessageAdapter adapter,
                        @NonNull ChattingUserInfo info) {
        super(context, view, adapter, info);
        TAG = LeftGoodsCardHolder.class.getSimpleName();
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return 2131493244;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mPb = (ProgressBar) itemView.findViewById(R.id.chat_goods_card_pb_id);
        mGoodsPicImageView = (ImageView) itemView.findViewById(R.id.img_goods_pic_id);
        mGoodsNameTextView = (TextView) itemView.findViewById(R.id.text_goods_name_id);
        mGoodsPriceTextView = (TextView) itemView.findViewById(R.id.text_goods_price_id);
        mGoodsCardLayout = (RelativeLayout) itemView.findViewById(R.id.chat_goods_card_layout_id);
        mGoodsPriceLabelTextView = (TextView) itemView.findViewById(R.id.text_goods_price_label_id);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);

        mTbChatMessages = item;
        final TbUrlInfo info = item.mUrlInfo;
        // Set to the raw url first; when link info exists it is replaced by the title below.
        ViewUtils.setText(mGoodsNameTextView, item.url);
        if (info == null) {
            ViewUtils.setViewVisible(mPb, true);
            ViewUtils.setViewVisible(mGoodsCardLayout, false);
        } else {
            ViewUtils.setViewVisible(mPb, false);
            ViewUtils.setViewVisible(mGoodsCardLayout, true);
            // The image is loaded with rounded corners of the pixel radius, and the message is
            // passed along with it.
            ImageLoader.getInstance().displayGoodsCardImage(mGoodsPicImageView, info.image,
                            2131232845, DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP), item);
            ViewUtils.setText(mGoodsNameTextView, info.title);
            // Falls back to the current chat's app when the message has none. For example,
            // item.app "" uses getmCurrentChattingApp().
            final String app = TextUtils.isEmpty(item.app) ? getChattingUserInfo().getmCurrentChattingApp() : item.app;
            final String price = LogicHelper.getOptPrice(getContext(), info.price);
            // For enterprise customers a fixed label replaces the computed price, which is still
            // worked out above but not shown.
            if (LogicUtils.isGneCustomer(app, getMyPin())) {
                ViewUtils.setText(mGoodsPriceTextView, "企业专享价");
            } else {
                ViewUtils.setText(mGoodsPriceTextView, price);
            }
            // Listeners are attached only in this branch, once link info is present.
            mGoodsCardLayout.setOnClickListener(this);
            mGoodsCardLayout.setOnLongClickListener(this);

            // Reads item.app directly, not the fallback value above; when true, both the price and
            // its label are hidden.
            final boolean purchaseType = LogicUtils.isPurchaseType(item.app);
            ViewUtils.setViewVisible(mGoodsPriceTextView, !purchaseType);
            ViewUtils.setViewVisible(mGoodsPriceLabelTextView, !purchaseType);
        }
    }

    @Override
    public void onClick(View v) {
        if (getChatItemHandler() == null) {
            return;
        }
        // The URL is taken from the link info, then the message url, then the message content, and
        // the first non-empty one wins. For example, with no link info, url "" and content "x",
        // the URL is "x" and the title stays null.
        String url = null;
        String title = null;
        final TbUrlInfo urlInfo = mTbChatMessages.mUrlInfo;
        if (urlInfo != null) {
            url = urlInfo.url;
            title = urlInfo.title;
        }
        if (TextUtils.isEmpty(url)) {
            url = mTbChatMessages.url;
        }
        if (TextUtils.isEmpty(url)) {
            url = mTbChatMessages.content;
        }
        // If all three are empty, the click is logged and nothing is sent.
        if (TextUtils.isEmpty(url)) {
            LogUtils.e(TAG, "ERROR: url 为空！");
            return;
        }
        goodsClick(getChatItemHandler(), url, title);
    }

    /**
     * goods card click.
     */
    private void goodsClick(AbstractChatClickHandler clickHandler, String url, String title) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_goods_url", url);
        bundle.putString("bundle_key_goods_title", title);
        final Message msg = clickHandler.obtain(7, mTbChatMessages, bundle);
        clickHandler.sendMessage(msg);
    }

    /**
     * Has no handler check of its own; it relies on onLongClick having checked for null.
     */
    private void onChatLongClick() {
        final Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, mGoodsCardLayout);
        final Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "LEFT_GOODS_CARD_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    private void onGroupChatLongClick() {
        final Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, mGoodsCardLayout);
        final Message msg = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_LEFT_GOODS_CARD_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * Returns false with no handler, so the press is not consumed; otherwise it sends the group or
     * one-to-one request and consumes the press.
     */
    @Override
    public boolean onLongClick(View v) {
        if (getChatItemHandler() == null)
            return false;
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        return true;
    }
}
