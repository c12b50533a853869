/*
 * Handles a click on a card message by reading a URL and two pins from the click bundle. It
 * normalizes the URL and passes all three values, with the current activity, to the context
 * provider's opEECard.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.text.TextUtils;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMContextProvider;

public class EECardClickEvent extends AbstractChatClickEvent {
    public EECardClickEvent(IChatItemOwner owner) {
        super(owner);
    }

    public static final String BUNDLE_KEY_URL = "bundle_key_url";
    public static final String BUNDLE_KEY_WAITER_PIN = "bundle_key_waiter_pin";
    public static final String BUNDLE_KEY_CUSTOMER_PIN = "bundle_key_customer_pin";

    private String processUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("http")) {
            return "https:" + url;
        }
        return url;
    }

    @Override
    @SuppressWarnings("AlibabaAvoidManuallyCreateThread")
    protected void handleClick(TbChatMessages messages, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String url = processUrl(bundle.getString(BUNDLE_KEY_URL));
        String waiterPin = bundle.getString(BUNDLE_KEY_WAITER_PIN);
        String customerPin = bundle.getString(BUNDLE_KEY_CUSTOMER_PIN);
        IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
        // Nothing opens when no context provider is registered or the owner has no activity.
        if (contextProvider != null && getActivity() != null) {
            contextProvider.opEECard(getActivity(), url, waiterPin, customerPin);
        }
    }

    @Override
    public int getType() {
        return 12;
    }
}
