/*
 * Renders an outgoing product-card chat row. Until the message carries url info, binding shows a
 * loading bar in place of the card. After that it fills the picture, title and price, and shows
 * the price line only for non-purchase apps. A tap works out a link from the url info, the message
 * URL or the message content and sends code 7. A long press sends code 100 or 101, like the other
 * right-side holders. The bound message is kept in mTbChatMessages for these callbacks.
 * Robot-sourced messages get a mark view whose constraints are adjusted after both widths are
 * measured.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import jd.dd.waiter.R;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;

/**
 * 正常的商品卡片
 */
public class RightGoodsCardHolder extends BaseRightChatItemHolder implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Corner radius in dp for the card picture; converted to pixels with DensityUtil before being
     * handed to ImageLoader.
     */
    private static final int CORNER_MSG_GOODS_IMAGE_DP = 4;
    private ImageView mGoodsPicImageView;
    private TextView mGoodsNameTextView;
    private TextView mGoodsPriceTextView;
    private ImageView mGoodsJdDirectTag;
    private RelativeLayout mGoodsCardLayout;
    /**
     * Message from the latest bind; onClick and the long-click paths read its url info and pass it
     * as the Message payload.
     */
    private TbChatMessages mTbChatMessages;
    private ProgressBar mMsgPb;
    private ProgressBar mCardPb;
    private View mContentLayout;
    private ConstraintLayout mRootLayout;
    private View mRobotMarkView;
    private TextView mGoodsPriceLabelTextView ;

    RightGoodsCardHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
        TAG = RightGoodsCardHolder.class.getSimpleName();
    }

    @Override
    public void onViewHolderCreated(View convertView) {
        super.onViewHolderCreated(convertView);
        mGoodsCardLayout = convertView.findViewById(R.id.rl_goods_card);
        mMsgPb = convertView.findViewById(R.id.pb_chatbox);
        mCardPb = convertView.findViewById(R.id.goods_pb_chatbox);
        mGoodsJdDirectTag = convertView.findViewById(R.id.goods_direct_tag);
        mGoodsNameTextView = convertView.findViewById(R.id.goods_name);
        mGoodsPriceTextView = convertView.findViewById(R.id.goods_price);
        mGoodsPicImageView = convertView.findViewById(R.id.goods_pic);
        mContentLayout = convertView.findViewById(R.id.cl_chatbox);
        mRootLayout = convertView.findViewById(R.id.chatbox_root);
        mRobotMarkView = convertView.findViewById(R.id.robot_avatar);
        mGoodsPriceLabelTextView = convertView.findViewById(R.id.goods_price_label);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages entity, int position) {
        super.onBindViewHolder(entity, position);
        this.mTbChatMessages = entity;
        // mMsgPb tracks send state (visible only when state is 2), while mCardPb below tracks
        // whether the card data has arrived.
        ViewUtils.setViewVisible(mMsgPb, entity.state == 2);
        TbUrlInfo urlInfo = entity.mUrlInfo;
        // The raw URL is shown as the name first; it is replaced by the title only when url info
        // is present.
        ViewUtils.setText(mGoodsNameTextView, entity.url);
        // Placed before the early return so the robot mark is handled whether or not card data
        // exists.
        setupRobotMark(entity);
        // With no url info the card stays hidden and the method returns before the price is set or
        // the click listeners are attached.
        if (urlInfo == null) {
            ViewUtils.setViewVisible(mCardPb, true);
            ViewUtils.setViewVisible(mGoodsCardLayout, false);
            return;
        }
        ViewUtils.setViewVisible(mCardPb, false);
        ViewUtils.setViewVisible(mGoodsCardLayout, true);
        ImageLoader.getInstance().displayGoodsCardImage(mGoodsPicImageView, urlInfo.image, R.drawable.chat_goods_card_default_image, DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP), entity);
        if (urlInfo.isJdDirect) {
            ViewUtils.setViewVisible(mGoodsJdDirectTag, true);
            // 前面留出直营标签的位置
            String goodsName = "        " + urlInfo.title;
            ViewUtils.setText(mGoodsNameTextView, goodsName);
        } else {
            ViewUtils.setViewVisible(mGoodsJdDirectTag, false);
            ViewUtils.setText(mGoodsNameTextView, urlInfo.title);
        }
        // An empty message app falls back to the current chatting app for the customer check;
        // isPurchaseType below is given entity.app as is.
        String app = TextUtils.isEmpty(entity.app) ? getChattingUserInfo().getmCurrentChattingApp() : entity.app;
        String price = LogicHelper.getOptPrice(getContext(), urlInfo.price);
        String myPin = getChattingUserInfo().getmMyPin();
        // For these customers the fixed label replaces the price worked out from urlInfo.price.
        if (LogicUtils.isGneCustomer(app, myPin)) {
            ViewUtils.setText(mGoodsPriceTextView, "企业专享价");
        } else {
            ViewUtils.setText(mGoodsPriceTextView, price);
        }
        // Listeners are attached only on this path, after url info has been found.
        mGoodsCardLayout.setOnClickListener(this);
        mGoodsCardLayout.setOnLongClickListener(this);
        boolean isPurchaseType = LogicUtils.isPurchaseType(entity.app);
        // Purchase-type apps hide both the price and its label.
        ViewUtils.setViewVisible(mGoodsPriceTextView, !isPurchaseType);
        ViewUtils.setViewVisible(mGoodsPriceLabelTextView, !isPurchaseType);


    }

    @Override
    public int getLayoutId() {
        return R.layout.v2_view_chat_layout_item_right_goods_card;
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (getChatItemHandler() == null) {
            return;
        }
        // URL order: urlInfo.url, then the message url, then the message content. E.g. with no url
        // info and url "abc", "abc" is sent with a null title. If all three are empty, only an
        // error is logged and nothing is sent.
        String url = null;
        String title = null;
        TbUrlInfo urlInfo = mTbChatMessages.mUrlInfo;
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
        if (TextUtils.isEmpty(url)) {
            LogUtils.e(TAG,"ERROR: url 为空！");
            return;
        }
        goodsClick(getChatItemHandler(), url, title);
    }

    private void goodsClick(AbstractChatClickHandler chatClickHandler, String url, String title) {
        Bundle bundle = new Bundle();
        // The URL goes in as a Serializable and the title as a String; obtain here takes no tag,
        // unlike the long-click messages.
        bundle.putSerializable("bundle_key_goods_url", url);
        bundle.putString("bundle_key_goods_title", title);
        Message message = chatClickHandler.obtain(7, mTbChatMessages, bundle);
        chatClickHandler.sendMessage(message);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns false only when no handler exists; otherwise the press is consumed after a
        // message is sent.
        if (getChatItemHandler() == null) {
            return false;
        }
        if (isGroupChat(mTbChatMessages)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        return true;
    }

    private void onChatLongClick() {
        Bundle msgBundle = new Bundle();
        msgBundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        msgBundle.putInt("bundle_key_item_type", getItemViewType());
        // Position data comes from mContentLayout (cl_chatbox), not from the card layout that
        // received the press.
        ViewHolderUtils.addLongClickPos(msgBundle, mContentLayout);
        Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_GOODS_CARD_LONG_CLICK", msgBundle);
        getChatItemHandler().sendMessage(msg);
    }

    private void onGroupChatLongClick() {
        Bundle msgBundle = new Bundle();
        msgBundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        msgBundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(msgBundle, mContentLayout);
        // The group path sends code 101 with its own tag but the same bundle contents as the
        // one-to-one path.
        Message msg = getChatItemHandler().obtain(101, mTbChatMessages, "GROUP_RIGHT_GOODS_CARD_LONG_CLICK", msgBundle);
        getChatItemHandler().sendMessage(msg);
    }

    private void setupRobotMark(TbChatMessages msg) {
        if (msg != null && msg.msgSourceFlag == TcpConstant.MSG_SOURCE_FLAG_ROBOT) {
            ViewUtils.setViewVisible(mRobotMarkView, View.VISIBLE);
            // 是否需要修正RobotMarkView的布局
            int robotMarkWidth = 0;
            int contentWidth = 0;
            if (mRobotMarkView != null) {
                // Unspecified measure specs give natural widths. Example: cl_chatbox 240px against
                // a 80px mark puts the mark's left edge on cl_chatbox's left edge and drops its
                // right constraint.
                mRobotMarkView.measure(0, 0);
                robotMarkWidth = mRobotMarkView.getMeasuredWidth();
            }
            if (mContentLayout != null) {
                mContentLayout.measure(0, 0);
                contentWidth = mContentLayout.getMeasuredWidth();
            }
            if (contentWidth > robotMarkWidth) {
                // RobotMarkView布局需要修正：与content左对齐
                try {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(mRootLayout);
                    set.clear(R.id.robot_avatar, ConstraintSet.RIGHT);
                    set.connect(R.id.robot_avatar, ConstraintSet.LEFT, R.id.cl_chatbox, ConstraintSet.LEFT);
                    set.applyTo(mRootLayout);
                } catch (Exception e) {
                    // On failure only the message is logged and the constraints stay unchanged.
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        } else {
            ViewUtils.setViewVisible(mRobotMarkView, View.GONE);
        }
    }
}
