/*
 * Click handler for event type 8. It reads the account key, uid, app and order id from the click
 * bundle, but only after confirming the bundle and an activity are present.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

/**
 * BUNDLE_KEY_UID and BUNDLE_KEY_APP use distinct keys, so each reads its own
 * value.
 */
public class OrderCardClickEvent extends AbsChatClickEvent {

    public static final String BUNDLE_KEY_UID = "bundle_key_msg_content";
    public static final String BUNDLE_KEY_ORDER_ID = "bundle_key_order_id";
    public static final String BUNDLE_KEY_APP = "bundle_key_app";

    public OrderCardClickEvent(IChatItemContext context) {
        super(context);
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        if (data == null) {
            return;
        }
        // Returns early when no activity is attached, before anything is read.
        if (getActivity() == null) {
            return;
        }
        String myKey = data.getString("bundle_key_my_key");
        // The uid is read under the key string bundle_key_msg_content.
        String uid = data.getString(BUNDLE_KEY_UID);
        String app = data.getString(BUNDLE_KEY_APP);
        // Bundle.getLong returns 0 when the order id is absent.
        long orderId = data.getLong(BUNDLE_KEY_ORDER_ID);

    }

    @Override
    public int getType() {
        // Type 8 routes these clicks here.
        return 8;
    }
}
