package jd.dd.waiter.dependency;

import android.content.Context;

import java.util.ArrayList;

import jd.dd.database.entities.GroupInfo;
import jd.dd.waiter.ui.plugin.widget.IDDPluginFetchListener;
import jd.dd.waiter.ui.plugin.widget.IDDPluginSortProvider;

/**
 * The host's chat plug-ins: a plug-in's link opened for an account and the customer it chats with,
 * the plug-in list's listeners let go, and the host's mutual-link pages (whether they are on for an account, their
 * list, one opened with its param), and the plug-in board's lists. The host keeps no plug-in lists for the chat, so
 * by default a fetch answers an empty list, no sort rule is given and a group plug-in opens nothing.
 */
public interface IJMChatPluginProvider {

    void startImPlugin(Context context, String url, String pin, String toPin);

    void clearDDPluginListener();

    boolean isMutualLinkOpen(Context context, String myPin);

    void fetchApiList(Context context, String myPin, IFetchApiListResultListener listener);

    void startImPlugin(Context context, String api, String param, String pin, String toPin);

    default void getImPluginList(String waiterPin, int chatType, int chatLabel, IDDPluginFetchListener listener) {
        listener.onPluginFetched(new ArrayList<>());
    }

    default void getGroupChatPluginList(int chatType, int chatLabel, String pin, IDDPluginFetchListener listener) {
        listener.onGroupPluginFetched(new ArrayList<>());
    }

    default void clearDDPluginListener(IDDPluginFetchListener listener) {
    }

    default IDDPluginSortProvider getPluginSortProvider() {
        return null;
    }

    default void startGroupChatPlugin(Context context, String api, String param, String pin, GroupInfo groupInfo) {
    }
}
