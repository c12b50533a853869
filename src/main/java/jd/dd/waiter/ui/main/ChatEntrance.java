package jd.dd.waiter.ui.main;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * The chat SDK's entry to its screens (absent from the tree, written with the members the older
 * message-tip, setting and chat list screens call). The chat's notices are the app's own notifications, so its
 * notify setting is the system's notification setting of this app. The chat's own setting screens
 * (the chat and the customer service settings, DDUIHelper's ActivityMessageSetting and
 * ActivityWaiterSetting) belong to the chat engine, which is not in this build: a plain stand-in,
 * they open nothing.
 */
public class ChatEntrance {

    public static void openNotifySetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The chat's settings (the chat engine's screen; not in this build). */
    public static void openChatSetting(Context context) {
    }

    /** The customer service settings of the signed-in waiter (the chat engine's screen; not in this build). */
    public static void openServiceSetting(Context context) {
    }

    /**
     * The chat's contacts: the people of the chat runtime's kept sessions, in its search screen
     * (the runtime stands in, stubs/jd/dd/waiter).
     */
    public static void openContacts(android.app.Activity activity, String group, boolean multiSelect, boolean showSearch) {
        activity.startActivity(new Intent(activity, jd.dd.waiter.ui.chat.ActivityRecentChattingSearch.class));
    }
}
