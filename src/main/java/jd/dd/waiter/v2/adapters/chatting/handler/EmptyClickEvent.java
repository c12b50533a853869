/*
 * A click event of type -1 whose click handler and after-click hook both have empty bodies, so
 * neither step reacts to a click.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;

public class EmptyClickEvent extends AbstractChatClickEvent {

    public EmptyClickEvent(IChatItemOwner owner) {
        super(owner);
        TAG = EmptyClickEvent.class.getSimpleName();
    }

    @Override
    protected void handleClick(TbChatMessages messages, Bundle bundle) {

    }

    @Override
    protected void afterHandleClick(TbChatMessages messages, Bundle bundle) {

    }

    @Override
    public int getType() {
        return -1;
    }
}
