package jd.dd.waiter.ui.main;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.obdanor.login.db.PinUserCache;

import jd.dd.waiter.ui.setting.ActivityChatSetting;

/**
 * The chat SDK's entry to its screens (absent from the tree, written with the members the older
 * message-tip, setting and chat list screens call). The chat's notices are the app's own notifications, so its
 * notify setting is the system's notification setting of this app. The chat's own setting screens
 * are the chat settings (ActivityChatSetting) and the signed-in account's customer service
 * settings (ActivityWaiterSetting).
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

    /** The chat's settings. */
    public static void openChatSetting(Context context) {
        context.startActivity(new Intent(context, ActivityChatSetting.class));
    }

    /** The customer service settings of the signed-in waiter. */
    public static void openServiceSetting(Context context) {
        DDUIHelper.StartActivityWaiterSetting(context, PinUserCache.getInstance().getCurrentPinKey());
    }

    /**
     * The chat's contacts: the people of the chat runtime's kept sessions, in its search screen
     * (the runtime stands in, stubs/jd/dd/waiter).
     */
    public static void openContacts(android.app.Activity activity, String group, boolean multiSelect, boolean showSearch) {
        activity.startActivity(new Intent(activity, jd.dd.waiter.ui.chat.ActivityRecentChattingSearch.class));
    }
}
