/*
 * Renders an order-confirmation card on the right side of the chat, drawn either by a TN view or
 * by native views filled from the message's JSON data. On each bind it shows the spinner for state
 * 2 and places or hides the robot mark. It then asks the downgrade switch which path to take, and
 * the TN path falls back to the native path when rendering fails. Both paths share the root
 * ConstraintLayout: each rewrites the container's width and horizontal bias, and the native path
 * also swaps the visibility of the content layout and the TN view.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import jd.dd.waiter.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.jdbimtaronativemodule.mix.TnBaseFloorItemView;
import jd.dd.jdbimtaronativemodule.mix.TnChatViewLayout;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.bodybean.TemplateOrderConfirmData;
import jd.dd.utils.BaseGson;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v3.tn.TNDowngrade;
import jd.dd.waiter.v3.utils.ChatUIUtils;

/**
 * 确认订单样式卡片
 */
public class OrderConfirmCardHolder extends BaseRightChatItemHolder {

    /**
     * These view references are looked up once in onViewHolderCreated and reused on every bind as
     * the holder is recycled.
     */
    private ImageView orderPicView;
    private TextView orderTitleView,orderNameView,orderContentView;
    private TextView orderSenderView,orderMobileView,orderAddressView,orderTips;
    private ProgressBar progressBar;
    // 需要动态修改约束的根布局
    private ConstraintLayout mRootLayout;
    private View mContentLayout;
    private LinearLayout mContentContainer;
    private TnChatViewLayout mTNView;
    private View mRobotMarkView;

    public OrderConfirmCardHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        orderPicView = itemView.findViewById(R.id.orderConfirmPhoto);
        orderTitleView = itemView.findViewById(R.id.orderConfirmTitle);
        orderNameView = itemView.findViewById(R.id.orderConfirmName);
        orderContentView = itemView.findViewById(R.id.orderConfirmContent);
        orderSenderView = itemView.findViewById(R.id.orderConfirmSender);
        orderMobileView = itemView.findViewById(R.id.orderConfirmMobile);
        orderAddressView = itemView.findViewById(R.id.orderConfirmAddress);
        orderTips = itemView.findViewById(R.id.orderConfirmTips);
        progressBar = itemView.findViewById(R.id.progressBar);
        mRootLayout = itemView.findViewById(R.id.new_order_confirm_card_rt);
        mContentLayout = itemView.findViewById(R.id.new_order_confirm_content);
        mContentContainer = itemView.findViewById(R.id.chat_item_container);
        mTNView = itemView.findViewById(R.id.conversation_item_card_order_confirm_tn_view);
        mRobotMarkView = itemView.findViewById(R.id.conversation_item_card_text_robot_container);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages msg, int position) {
        super.onBindViewHolder(msg, position);
        // 状态为2时显示转圈
        progressBar.setVisibility(msg.state == 2 ? View.VISIBLE : View.GONE);

        // 设置机器人标签
        setupRobotMark(msg);

        // 降级开关
        if (TNDowngrade.isDowngrade(FallbackSwitch::downgradeTNOrderConfirmTemplate)) {
            // When the downgrade applies, the TN view is not rendered at all and the card is built
            // from msg._data.
            bindNativeView(msg);
        } else {
            // The TN path hides the native content and sets the container to wrap-content with
            // right bias, so a holder last bound natively does not keep the native layout.
            ViewUtils.setViewVisible(mContentLayout, false);
            ViewUtils.setViewVisible(mTNView, true);
            adjustContainerWidth(true);
            ChatUIUtils.INSTANCE.renderTnChatView(msg, getChattingUserInfo(), mTNView, new TnBaseFloorItemView.ITNFloorItemViewRenderCallBack() {
                @Override
                public void showLoading() {

                }

                @Override
                public void dismissLoading() {

                }

                @Override
                public void onLoadFailed(String nativeId, String errorTag) {
                    // A TN rendering failure falls back to the native card for the same message,
                    // which also restores the native width, bias and visibility settings.
                    bindNativeView(msg);
                }
            });
        }
    }

    // 设置机器人标签
    private void setupRobotMark(TbChatMessages msg) {
        // Only robot-sourced messages show the mark; all others hide it.
        if (msg != null && msg.msgSourceFlag == TcpConstant.MSG_SOURCE_FLAG_ROBOT) {
            ViewUtils.setViewVisible(mRobotMarkView, View.VISIBLE);
            int mRobotMarkWidth = 0;
            if (mRobotMarkView != null) {
                // measure(0, 0) passes UNSPECIFIED specs, so the result is the view's own desired
                // width and not its laid-out width; a null view counts as 0 wide.
                mRobotMarkView.measure(0, 0);
                mRobotMarkWidth = mRobotMarkView.getMeasuredWidth();
            }

            int mContentLayoutWidth = 0;
            if (mContentLayout != null) {
                mContentLayout.measure(0, 0);
                mContentLayoutWidth = mContentLayout.getMeasuredWidth();
            }

            // The mark's right constraint is dropped and its left edge tied to the container's
            // left edge only when the content is wider than the mark. Example: content 300px and
            // mark 80px gives a left-aligned mark, while content 60px leaves the constraints as
            // they were.
            if (mContentLayoutWidth > mRobotMarkWidth) {
                try {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(mRootLayout);
                    set.clear(R.id.conversation_item_card_text_robot_container, ConstraintSet.RIGHT);
                    set.connect(R.id.conversation_item_card_text_robot_container, ConstraintSet.LEFT, R.id.chat_item_container, ConstraintSet.LEFT);
                    set.applyTo(mRootLayout);
                } catch (Exception e) {
                    // A failure while cloning or applying constraints is logged, and the layout
                    // keeps its previous constraints.
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        } else {
            ViewUtils.setViewVisible(mRobotMarkView, View.GONE);
        }
    }

    // 调整左右间距 TN渲染时向右靠拢，Native渲染时向中间靠拢
    private void adjustContainerWidth(boolean isTnLayout) {
        // Without a root layout there are no constraints to change.
        if (mRootLayout == null) {
            return;
        }
        try {
            ConstraintSet set = new ConstraintSet();
            set.clone(mRootLayout);
            if (isTnLayout) {
                // Wrap-content width with bias 1 pushes the container against its right
                // constraint.
                set.constrainWidth(R.id.chat_item_container, ViewGroup.LayoutParams.WRAP_CONTENT);
                set.setHorizontalBias(R.id.chat_item_container, 1F);
            } else {
                // Width 0 means match-constraint, so the container spans between its constraints,
                // and bias 0.5 centres it.
                set.constrainWidth(R.id.chat_item_container, 0);
                set.setHorizontalBias(R.id.chat_item_container, 0.5F);
            }
            set.applyTo(mRootLayout);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    /**
     * Parses msg._data as JSON into TemplateOrderConfirmData. A parse exception is logged and
     * handled like null data, which blanks the card through clearCacheData.
     */
    private void bindNativeView(@NonNull TbChatMessages msg) {
        adjustContainerWidth(false);
        ViewUtils.setViewVisible(mContentLayout, true);
        if (mTNView != null) {
            ViewUtils.setViewVisible(mTNView, false);
        }
        TemplateOrderConfirmData orderConfirmData = null;
        try {
            orderConfirmData = BaseGson.instance().gson().fromJson(msg._data, TemplateOrderConfirmData.class);
        } catch (Exception e) {
            LogUtils.e("OrderConfirmCardHolder","解析失败msg："+msg.toString());
        }
        if (orderConfirmData == null) {
            clearCacheData();
        } else {
            ViewUtils.setText(orderTitleView, orderConfirmData.title);
            ViewUtils.setText(orderNameView, orderConfirmData.productName);
            ImageLoader.getInstance().displayImage(orderPicView, orderConfirmData.productPic);
            // Each masked field is shown when it is non-empty, otherwise the raw field is used;
            // for example, an empty maskReceiver with receiver set shows the receiver.
            String receiver = TextUtils.isEmpty(orderConfirmData.maskReceiver) ? (orderConfirmData.receiver) : orderConfirmData.maskReceiver;
            ViewUtils.setText(orderSenderView, receiver);
            String contact = TextUtils.isEmpty(orderConfirmData.maskContact) ? (orderConfirmData.contact) : orderConfirmData.maskContact;
            ViewUtils.setText(orderMobileView, contact);
            String address = TextUtils.isEmpty(orderConfirmData.maskAddress) ? (orderConfirmData.address) : orderConfirmData.maskAddress;
            ViewUtils.setText(orderAddressView, address);
            ViewUtils.setText(orderContentView, orderConfirmData.ordercontent);
            // A successful parse hides the spinner even if state 2 had just made it visible.
            progressBar.setVisibility(View.GONE);
            // The tip depends only on maskReceiver; maskContact and maskAddress do not affect it.
            ViewUtils.setViewVisible(orderTips, !TextUtils.isEmpty(orderConfirmData.maskReceiver));
        }
    }

    /**
     * Blanks every text field and shows the default product image so a recycled holder does not
     * show the previous order, and turns the spinner on.
     */
    private void clearCacheData(){
        ViewUtils.setText(orderTitleView, "");
        ViewUtils.setText(orderNameView, "");
        ImageLoader.getInstance().displayImage(orderPicView, R.drawable.defaultproductphoto);
        ViewUtils.setText(orderSenderView, "");
        ViewUtils.setText(orderMobileView, "");
        ViewUtils.setText(orderAddressView, "");
        ViewUtils.setText(orderContentView, "");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox chooser, CheckBox chooserSmall, TbChatMessages msg) {

    }

    @Override
    public int getLayoutId() {
        // This layout must contain every ID that onViewHolderCreated looks up.
        return R.layout.conversation_item_right_order_for_confirm;
    }
}
