/*
 * Opens the order detail page when an order card in chat is tapped, using the order id, user id,
 * app and pin carried in the click's Bundle.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 点击了订单卡片事件
 */
public class OrderCardClickEvent extends AbstractChatClickEvent {

    public static final String BUNDLE_KEY_UID = "bundle_key_uid";
    public static final String BUNDLE_KEY_APP = "bundle_key_app";
    public static final String BUNDLE_KEY_ORDER_ID = "bundle_key_order_id";

    public OrderCardClickEvent(IChatItemOwner chatItemContext) {
        super(chatItemContext);
    }

    @Override
    public int getType() {
        // Each click handler in this package returns its own number here: 2, 4 or 8.
        return 8;
    }

    @Override
    protected void handleClick(TbChatMessages msg, Bundle data) {
        if (data == null) {
            return;
        }

        // Without an activity there is no page to open from, so the click is dropped.
        if (getActivity() == null) {
            return;
        }

        // The pin key is a literal, not one of the constants above.
        String pin = data.getString("key_mypin");
        String uid = data.getString(BUNDLE_KEY_UID);
        String app = data.getString(BUNDLE_KEY_APP);
        // getLong gives 0 when the key is missing, so a Bundle without an order id never opens a
        // page.
        long orderId = data.getLong(BUNDLE_KEY_ORDER_ID);
        if(orderId > 0){
            UiFlavorsManager.getInstance().OpenOrderDetailPage(getActivity(), String.valueOf(orderId), uid, app, pin, 0);
        }
    }
}
