/*
 * Callback that the adapter invokes for each ChatHolderEvent it broadcasts.
 */
package jd.dd.waiter.ui.chat.adapter;

public interface IChatHolderEventListener {
    void notifyHolderEvent(ChatHolderEvent event);
}
