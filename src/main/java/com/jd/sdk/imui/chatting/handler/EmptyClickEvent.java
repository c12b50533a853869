/*
 * Click event that does nothing beyond the base class's source logging.
 */
package com.jd.sdk.imui.chatting.handler;

import android.os.Bundle;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;

public class EmptyClickEvent extends AbsChatClickEvent {

    public EmptyClickEvent(IChatItemContext chatItemContext) {
        super(chatItemContext);
        TAG = EmptyClickEvent.class.getSimpleName();
    }


    @Override
    public int getType() {
        // -1 matches none of the ChatEventHandler constants, so this runs only for messages sent
        // with what set to -1.
        return -1;
    }

    @Override
    protected void handleClick(TbChatMessage chatMessage, Bundle bundle) {

    }

    @Override
    protected void afterHandleClick(TbChatMessage chatMessage, Bundle bundle) {
    }
}
