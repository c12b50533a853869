/*
 * Renders an incoming order card for two message kinds chosen by nativeId: "client_consult_order"
 * messages carry an order object, while "40100021" messages carry JSON template data that is
 * parsed into four string fields. Binding switches between a spinner, the order body and a
 * separate error block, and stores the bound message and parsed fields on the holder. A tap on the
 * card body reads that stored state and turns the order id into a long. It then posts that id to
 * the chat click handler with the chat's pin, uid and app.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import jd.dd.waiter.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.entities.IepOrder;
import jd.dd.network.tcp.protocol.bodybean.TemplateData;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;

/**
 * Class Descrption 订单卡片处理封装
 */
public class ConsultOrderHolder extends BaseChatItemHolder implements View.OnClickListener {
    /**
     * Last bound message; onClick reads its nativeId to pick the click path.
     */
    private TbChatMessages mTbChatMessages;
    /**
     * 订单卡片图片圆角
     */
    private static final int CORNER_MSG_GOODS_IMAGE_DP = 4;
    private View mOrderLayout;
    private ProgressBar mPb;
    private ImageView mOrderPicImageView;
    private TextView mOrderIdTextView, mOrderPriceTextView, mOrderTimeTextView;
    /**
     * The error block and the info block are always set opposite each other; only the bizCode
     * 217014 case shows the error block.
     */
    private View mOrderErrorRoot;
    private View mOrderInfoRoot;
    /**
     * 新接入消息卡片数据
     */
    private String mOrderPic;
    /**
     * Digits only, taken from the card's top-left label; dealNewAccessClick parses it as a long.
     */
    private String mOrderId;
    private String mOrderPrice;
    private String mOrderTime;

    ConsultOrderHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter,
                       @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox selectionBox, CheckBox checkBox, TbChatMessages chatMessages) {

    }

    /**
     * Finds the views once; the bind methods use them without null checks, so
     * tcp_item_left_consult_order must contain every id.
     */
    @Override
    public void onViewHolderCreated(View item) {
        super.onViewHolderCreated(item);
        mOrderLayout = item.findViewById(R.id.ll_order_info);
        mPb = item.findViewById(R.id.order_pb);
        mOrderPicImageView = item.findViewById(R.id.order_icon);
        mOrderIdTextView = item.findViewById(R.id.order_number_info);
        mOrderPriceTextView = item.findViewById(R.id.order_price);
        mOrderTimeTextView = item.findViewById(R.id.order_time);

        mOrderInfoRoot = item.findViewById(R.id.rl_order_info);
        mOrderErrorRoot = item.findViewById(R.id.rl_order_overdue);
    }

    /**
     * The message is stored before dispatch; a nativeId matching neither value leaves the views
     * untouched.
     */
    @Override
    public void onBindViewHolder(@NonNull TbChatMessages chatMessages, int itemPos) {
        super.onBindViewHolder(chatMessages, itemPos);
        mTbChatMessages = chatMessages;
        if (TextUtils.equals("client_consult_order", mTbChatMessages.nativeId)) {
            dealConsultOrder(chatMessages);
        } else if (TextUtils.equals("40100021", mTbChatMessages.nativeId)) {
            dealNewAccess(mTbChatMessages);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.tcp_item_left_consult_order;
    }

    /**
     * The parameter shadows the field of the same name, but onBindViewHolder passes the same
     * object. A null order shows the spinner and attaches no listener. bizCode 217014 shows only
     * the error block, and any other bizCode draws image, id, price and time and makes the body
     * clickable.
     */
    private void dealConsultOrder(@NonNull TbChatMessages mTbChatMessages) {
        if (mTbChatMessages.order == null) {
            // 使圆圈转动
            ViewUtils.setViewVisible(mPb, true);
            ViewUtils.setViewVisible(mOrderLayout, false);
        } else {
            if (mTbChatMessages.order.bizCode == 217014) { // 独立的订单失效信息处理
                ViewUtils.setViewVisible(mOrderErrorRoot, true);
                ViewUtils.setViewVisible(mOrderInfoRoot, false);
                ViewUtils.setViewVisible(mPb, false);
                ViewUtils.setViewVisible(mOrderLayout, false);
            } else {
                ViewUtils.setViewVisible(mOrderErrorRoot, false);
                ViewUtils.setViewVisible(mOrderInfoRoot, true);
                ViewUtils.setViewVisible(mPb, false);
                ViewUtils.setViewVisible(mOrderLayout, true);
                ImageLoader.getInstance().displayOrderCardImage(mOrderPicImageView,
                        mTbChatMessages.order.img, R.drawable.transparent,
                        DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP), mTbChatMessages);
                ViewUtils.setText(mOrderIdTextView, mTbChatMessages.order.orderId + "");
                String app = mTbChatMessages.app;
                String price = StringUtils.replaceHtmlChars(mTbChatMessages.order.orderPrice);
                // Enterprise customers see fixed text in place of the price.
                if (LogicUtils.isGneCustomer(app, getChattingUserInfo().getmMyPin())) {
                    ViewUtils.setText(mOrderPriceTextView, "企业专享价");
                } else {
                    ViewUtils.setText(mOrderPriceTextView, price);
                }
                ViewUtils.setText(mOrderTimeTextView, mTbChatMessages.order.time);
                mOrderLayout.setOnClickListener(this);
            }
        }
    }

    /**
     * New-access cards never use the error block, so it is hidden first; otherwise a view that
     * dealConsultOrder left in the error state would keep showing it after recycling.
     */
    private void dealNewAccess(TbChatMessages message) {
        ViewUtils.setViewVisible(mOrderErrorRoot, false);
        ViewUtils.setViewVisible(mOrderInfoRoot, true);
        if (message._data == null) {
            ViewUtils.setViewVisible(mPb, true);
            ViewUtils.setViewVisible(mOrderLayout, false);

            return;
        } else {
            ViewUtils.setViewVisible(mPb, false);
            ViewUtils.setViewVisible(mOrderLayout, true);
        }

        // If the template list is empty, the order fields are cleared.
        parNewAccessMsg(message);

        ImageLoader.getInstance().displayOrderCardImage(mOrderPicImageView,
                mOrderPic, R.drawable.transparent,
                DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP), message);

        ViewUtils.setText(mOrderIdTextView, mOrderId);

        if (LogicUtils.isGneCustomer(message.app, getChattingUserInfo().getmMyPin())) {
            ViewUtils.setText(mOrderPriceTextView, "企业专享价");
        } else {
            ViewUtils.setText(mOrderPriceTextView, mOrderPrice);
        }
        ViewUtils.setText(mOrderTimeTextView, mOrderTime);
        mOrderLayout.setOnClickListener(this);
    }

    /**
     * Reads only the first TemplateData, after clearing the fields so an empty list leaves nothing
     * from an earlier bind. The regex [^0-9] strips every non-digit from the top-left label, so
     * "No. 12345 " yields "12345" and a label with no digits yields "". Price comes from the
     * bottom-left label and time from the top-right one.
     */
    private void parNewAccessMsg(TbChatMessages message) {
        Gson gson = new Gson();
        List<TemplateData> templateDatas = gson.fromJson(message._data, new TypeToken<List<TemplateData>>() {
        }.getType());
        mOrderPic = null;
        mOrderId = null;
        mOrderPrice = null;
        mOrderTime = null;

        if (templateDatas != null && !CollectionUtils.isListEmpty(templateDatas)) {
            TemplateData mainTemplateData = templateDatas.get(0);
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher persionsMatcher = p.matcher(mainTemplateData.getPortalData().getCard().gettlLable());
            mOrderPic = mainTemplateData.getPortalData().getCard().getMainImg();
            mOrderId = persionsMatcher.replaceAll("").trim();
            mOrderPrice = mainTemplateData.getPortalData().getCard().getblLabel();
            mOrderTime = mainTemplateData.getPortalData().getCard().gettrLable();
        }
    }

    /**
     * Ignores taps until a handler, user info and a bound message with a nativeId exist, then
     * routes by nativeId as onBindViewHolder does.
     */
    @Override
    public void onClick(View v) {
        if (getChatItemHandler() == null) {
            return;
        }
        ChattingUserInfo chattingUserInfo = getChattingUserInfo();
        if (chattingUserInfo == null) {
            return;
        }
        if (mTbChatMessages == null || TextUtils.isEmpty(mTbChatMessages.nativeId)) {
            return;
        }
        if (TextUtils.equals("client_consult_order", mTbChatMessages.nativeId)) {
            dealConsultOrderClick(chattingUserInfo);
        } else if (TextUtils.equals("40100021", mTbChatMessages.nativeId)) {
            dealNewAccessClick(chattingUserInfo);
        }
    }

    /**
     * Sends only when parsing produced digits; for example, "12345" becomes 12345L.
     */
    private void dealNewAccessClick(ChattingUserInfo userInfo) {
        if (!TextUtils.isEmpty(mOrderId)) {
            orderClick(getChatItemHandler(), Long.parseLong(mOrderId), userInfo.getmMyPin(), userInfo.getmCurrentChattingUID(), userInfo.getmCurrentChattingApp());
        }
    }

    /**
     * Prefers the message's numeric orderId; 0 counts as unset and falls back to parsing
     * order.orderId. If both are absent, 0 is sent.
     */
    private void dealConsultOrderClick(ChattingUserInfo userInfo) {
        long orderID = mTbChatMessages.orderId;
        if (orderID == 0 && mTbChatMessages.order != null) {
            orderID = Long.parseLong(mTbChatMessages.order.orderId);
        }
        orderClick(getChatItemHandler(), orderID, userInfo.getmMyPin(), userInfo.getmCurrentChattingUID(), userInfo.getmCurrentChattingApp());
    }

    /**
     * 发送订单点击消息
     */
    private void orderClick(AbstractChatClickHandler chatItemHandler, long orderId, String pin, String uid, String app) {
        // Posts code 8 with pin, order id, uid and app in the bundle.
        Bundle data = new Bundle();
        data.putString("key_mypin", pin);
        data.putLong("bundle_key_order_id", orderId);
        data.putString("bundle_key_uid", uid);
        data.putString("bundle_key_app", app);

        Message message = chatItemHandler.obtain(8, null/**不需要传递该对象*/, data);
        chatItemHandler.sendMessage(message);
    }
}
