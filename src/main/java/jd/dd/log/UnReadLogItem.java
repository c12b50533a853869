package jd.dd.log;

import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.util.LogUtils;

/**
 * Writes each signed-in account's unread single and group chat messages to the log.
 */
public class UnReadLogItem implements LogItem {

    private static final String TAG = "UnReadLogItem";

    @Override
    public void collect() {
        for (String pin : WaiterManager.getInstance().getAllPins()) {
            LogUtils.d(TAG, "unread pin:" + pin
                    + ", single:" + ChatDbHelper.countAllUnreadMessages(pin)
                    + ", group:" + GroupMessageDbService.countAllUnreadMessages(pin));
        }
    }
}
