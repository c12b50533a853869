package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import jd.dd.waiter.v2.gui.widgets.ChatListTipsLayout;

/**
 * The chat list's flavor defaults: the menu entries a flavor puts into {@link #topFuncList}, no
 * tips of its own, and the list's own way into a chat.
 */
public abstract class ChatListFlavorAdapter implements IChatListFlavor {

    protected List<Integer> topFuncList;

    @Override
    public List<Integer> getTopFuncList() {
        return topFuncList;
    }

    @Override
    public ChatListTipsLayout.CustomAdapter getCustomChatListTips() {
        return null;
    }

    @Override
    public boolean interceptOpenChatting() {
        return false;
    }

    @Override
    public void openChatting(Activity activity, String myPin, String targetPin, String targetApp, Bundle extras) {
    }
}
