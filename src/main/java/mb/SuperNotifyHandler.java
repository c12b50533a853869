package mb;

import com.jm.message.entity.SuperNotifyEntity;

/**
 * Strong reminders (super notify) that the push channel hands on: the latest one is kept as
 * {@link #pendingData} until the chat it is about is opened (the chat module clears it then). The
 * message module reports the app's state: init when the signed-in app starts (in the foreground),
 * then each move to the background and back.
 */
public final class SuperNotifyHandler {
    public static volatile SuperNotifyEntity pendingData;
    private static volatile boolean inForeground;

    private SuperNotifyHandler() {
    }

    public static void handleSuperNotify(SuperNotifyEntity entity) {
        if (entity != null) {
            pendingData = entity;
        }
    }

    public static void init() {
        inForeground = true;
    }

    public static void onEnterBackground() {
        inForeground = false;
    }

    public static void onEnterForeground() {
        inForeground = true;
    }

    /** Whether the user sees the app, so a strong reminder needs no system notice. */
    public static boolean isInForeground() {
        return inForeground;
    }
}
