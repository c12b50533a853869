/*
 * Sets the chat list's top function entries to the ids 0, 1, 2 and 3, in that order, when
 * constructed.
 */
package jd.dd.waiter.flavor;

import java.util.ArrayList;

import jd.dd.waiter.v2.flavors.ChatListFlavorAdapter;

/**
 * 聊天室列表的首页UI Flavor ImplAdapter
 */

public class ChatListFlavorImpl extends ChatListFlavorAdapter {

    public ChatListFlavorImpl() {
        topFuncList = new ArrayList<>();
        topFuncList.add(0);
        topFuncList.add(1);
        topFuncList.add(2);
        topFuncList.add(3);
    }
}
