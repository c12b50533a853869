/*
 * Passes a clicked message to an optional host listener for event type 1001; the bundle is
 * ignored.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

public class ReadAtMeUnreadEvent extends AbsChatClickEvent {

    private OnTopAtMeReadListener mOnTopAtMeReadListener;

    public ReadAtMeUnreadEvent(IChatItemContext context) {
        super(context);
    }

    @Override
    protected void handleClick(TbChatMessage message, Bundle data) {
        // Without a listener the click has no effect. The message is passed on as given, even if
        // null.
        if (mOnTopAtMeReadListener == null) {
            return;
        }
        mOnTopAtMeReadListener.onRead(message);
    }

    @Override
    public int getType() {
        // Type 1001 routes these clicks here.
        return 1001;
    }

    /**
     * Replaces any earlier listener. Passing null disables the event.
     */
    public void setOnTopAtMeReadListener(OnTopAtMeReadListener listener) {
        mOnTopAtMeReadListener = listener;
    }

    public interface OnTopAtMeReadListener {
        void onRead(TbChatMessage message);
    }

}
