package mb;

import com.jm.message.entity.SuperNotifyEntity;

/**
 * Strong reminders (super notify) that the push channel hands on: the latest one is kept as
 * {@link #pendingData} until the chat it is about is opened (the chat module clears it then).
 */
public final class SuperNotifyHandler {
    public static volatile SuperNotifyEntity pendingData;

    private SuperNotifyHandler() {
    }

    public static void handleSuperNotify(SuperNotifyEntity entity) {
        if (entity != null) {
            pendingData = entity;
        }
    }
}
