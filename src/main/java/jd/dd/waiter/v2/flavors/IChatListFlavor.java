package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.os.Bundle;

import java.util.List;

import jd.dd.waiter.v2.gui.widgets.ChatListTipsLayout;

/**
 * The chat list's flavor hooks (written from the chat list, its presenters and its tips layout):
 * the entries of the top-right menu, a flavor's own tips above the list, and a flavor that opens
 * a chat its own way.
 */
public interface IChatListFlavor {

    /** The top-right menu's entries by their codes, in order; null keeps all of them. */
    List<Integer> getTopFuncList();

    /** The flavor's own tips above the list; null when it has none. */
    ChatListTipsLayout.CustomAdapter getCustomChatListTips();

    /** True when the flavor opens a chat itself through {@link #openChatting}. */
    boolean interceptOpenChatting();

    void openChatting(Activity activity, String myPin, String targetPin, String targetApp, Bundle extras);
}
