/*
 * Declares the sending side of chat clicks: obtain builds Messages, sendMessage dispatches them,
 * and onCreate stores the head of the click event chain that receives them. onCreate must run
 * first, or there is no chain to deliver to.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;
import android.os.Message;

import jd.dd.database.framework.dbtable.TbChatMessages;

public abstract class AbstractChatClickHandler {
    /** 点击事件 */
    private AbstractChatClickEvent mEvent;

    protected AbstractChatClickEvent getChatClickEvent() {
        return mEvent;
    }

    public void onCreate(AbstractChatClickEvent event) {
        mEvent = event;

    }

    public abstract void sendMessage(Message msg);

    /**
     * 生成点击事件消息
     */
    public abstract Message obtain(int what, TbChatMessages chatMessages, Bundle bundle);

    /**
     * 生成带点击来源的点击事件消息
     */
    public abstract Message obtain(int what, TbChatMessages chatMessages, String clickFrom, Bundle bundle);


}
