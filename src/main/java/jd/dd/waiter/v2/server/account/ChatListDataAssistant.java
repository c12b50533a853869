/*
 * A chat-list assistant that keeps all its base class's behaviour and leaves the change hook
 * empty.
 */
package jd.dd.waiter.v2.server.account;

import android.content.Context;

public class ChatListDataAssistant extends Assistant {
    public ChatListDataAssistant(Context context, String pin) {
        super(context, pin);
    }

    public ChatListDataAssistant() {
        super();
    }

    @Override
    protected void notifyDataChanged() {
        //do nothing
    }
}
