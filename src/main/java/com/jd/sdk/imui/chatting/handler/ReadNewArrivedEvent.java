/*
 * Passes a clicked message to an optional host listener for event type 1002; the bundle is not
 * read.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

public class ReadNewArrivedEvent extends AbsChatClickEvent {

    private OnTopNewArrivedReadListener mOnTopNewArrivedReadListener;

    public ReadNewArrivedEvent(IChatItemContext context) {
        super(context);
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        // Without a listener the click has no effect. The message is passed on unchecked, even if
        // null.
        if (mOnTopNewArrivedReadListener == null) {
            return;
        }
        mOnTopNewArrivedReadListener.onRead(message);
    }

    @Override
    public int getType() {
        // Type 1002 routes these clicks here.
        return 1002;
    }

    /**
     * Replaces any earlier listener. Passing null disables the event.
     */
    public void setOnTopNewArrivedReadListener(OnTopNewArrivedReadListener listener) {
        mOnTopNewArrivedReadListener = listener;
    }

    public interface OnTopNewArrivedReadListener {
        void onRead(TbChatMessage message);
    }

}
