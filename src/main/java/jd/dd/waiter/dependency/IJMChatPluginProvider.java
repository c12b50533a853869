package jd.dd.waiter.dependency;

import android.content.Context;

/**
 * The host's chat plug-ins: a plug-in's link opened for an account and the customer it chats with,
 * and the plug-in list's listeners let go. The members are those that the chat's code calls with
 * types of the build; the held plug-in board names the rest on its own held types.
 */
public interface IJMChatPluginProvider {

    void startImPlugin(Context context, String url, String pin, String toPin);

    void clearDDPluginListener();
}
