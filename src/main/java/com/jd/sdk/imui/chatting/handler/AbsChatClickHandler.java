/*
 * Abstract dispatcher for chat item clicks. Subclasses build and send messages, onCreate installs
 * the click events they route to, and registered listeners hear about each handled click through
 * handleClickMessage.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;
import android.os.Message;

import androidx.annotation.UiThread;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsChatClickHandler {
    private List<AbsChatClickEvent> mEvent;
    /**
     * Copy-on-write list, so listeners can be added or removed while handleClickMessage iterates,
     * without a concurrent modification error.
     */
    private final List<MessageClickListener> messageClickListeners = new CopyOnWriteArrayList<>();

    public abstract Message obtain(int what, TbChatMessage msg, Bundle data);
    public abstract Message obtain(int what, TbChatMessage msg, String from, Bundle data);

    public abstract void sendMessage(Message msg);

    public void addMessageClickListener(MessageClickListener messageClickListener) {
        this.messageClickListeners.add(messageClickListener);
    }

    public void removeMessageClickListener(MessageClickListener messageClickListener) {
        this.messageClickListeners.remove(messageClickListener);
    }
    /**
     * Stores the caller's list as given; until this runs, getChatClickEvent returns null.
     */
    public void onCreate(List<AbsChatClickEvent> list) {
        this.mEvent = list;
    }

    protected List<AbsChatClickEvent> getChatClickEvent() {
        return mEvent;
    }

    @UiThread
    protected void handleClickMessage(int what, TbChatMessage chatMessage) {
        // Listeners run in registration order on the calling thread.
        for (MessageClickListener listener : messageClickListeners) {
            listener.onMessageClick(what, chatMessage);
        }
    }

    public interface MessageClickListener {
        void onMessageClick(int type, TbChatMessage chatMessage);
    }
}
