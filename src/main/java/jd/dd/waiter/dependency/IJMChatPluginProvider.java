package jd.dd.waiter.dependency;

import android.content.Context;

/**
 * The host's chat plug-ins: a plug-in's link opened for an account and the customer it chats with,
 * the plug-in list's listeners let go, and the host's mutual-link pages (whether they are on for an account, their
 * list, one opened with its param). The members are those that the chat's code calls with
 * types of the build; the held plug-in board names the rest on its own held types.
 */
public interface IJMChatPluginProvider {

    void startImPlugin(Context context, String url, String pin, String toPin);

    void clearDDPluginListener();

    boolean isMutualLinkOpen(Context context, String myPin);

    void fetchApiList(Context context, String myPin, IFetchApiListResultListener listener);

    void startImPlugin(Context context, String api, String param, String pin, String toPin);
}
