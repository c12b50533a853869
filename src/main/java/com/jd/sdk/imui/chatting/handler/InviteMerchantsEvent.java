/*
 * Handles a click of event type 15. It reads a URL and two pins from the click bundle, gives the
 * URL a scheme if it lacks one, and passes all three with the activity to the context provider
 * configured in IMUi's options.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.provider.IJmContextProvider;
import com.jd.sdk.imui.IMUi;

public class InviteMerchantsEvent extends AbsChatClickEvent {

    public static final String BUNDLE_KEY_URL = "bundle_key_url";
    public static final String BUNDLE_KEY_WAITER_PIN = "bundle_key_waiter_pin";
    public static final String BUNDLE_KEY_CUSTOMER_PIN = "bundle_key_customer_pin";

    public InviteMerchantsEvent(IChatItemContext context) {
        super(context);
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        // Without a bundle there is nothing to read, so the click is dropped before the provider
        // is looked up.
        if (data == null) {
            return;
        }
        // A missing or empty URL becomes "", so the provider always receives a non-null string;
        // the pins are passed as read and may be null.
        String url = processUrl(data.getString(BUNDLE_KEY_URL));
        String waiterPin = data.getString(BUNDLE_KEY_WAITER_PIN);
        String customerPin = data.getString(BUNDLE_KEY_CUSTOMER_PIN);

        // No provider configured means no card is opened and nothing is reported.
        IJmContextProvider contextProvider = IMUi.getInstance().getIMOptions().getIJmContextProvider();
        if (contextProvider == null) {
            return;
        }
        contextProvider.openInviteMerchantsCard(getActivity(), url, waiterPin, customerPin);
    }

    private String processUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Anything not starting with "http" gets an "https" scheme, so "//a.b/c" and "a.b/c" both
        // become "https://a.b/c".
        return url.startsWith("http") ? url : (url.startsWith("//") ? "https:" : "https://") + url;
    }

    @Override
    public int getType() {
        // Type 15 is the id the dispatcher uses to route clicks to this handler.
        return 15;
    }
}
