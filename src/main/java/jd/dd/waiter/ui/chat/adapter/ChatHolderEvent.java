/*
 * Carries a named event with an optional data map to holder listeners; create sets only the name
 * and leaves data null, and is compares names null-safely through TextUtils.equals.
 */
package jd.dd.waiter.ui.chat.adapter;

import android.text.TextUtils;

import java.util.Map;

public class ChatHolderEvent {
    public String event;
    public Map<String, Object> data;
    public static ChatHolderEvent create(String event) {
        ChatHolderEvent holderEvent = new ChatHolderEvent();
        holderEvent.event = event;
        return holderEvent;
    }
    public boolean is(String evt) {
        return TextUtils.equals(evt, event);
    }
    public final static String EVENT_RESET_TEXT_SELECTION = "reset_text_selection";
}
