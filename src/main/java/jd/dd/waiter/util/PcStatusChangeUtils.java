/*
 * Reduces a list of online-status entries to one status and stores it on the waiter whose pin
 * matches. `handleOnlineStatus` scans the list, picks a status with `getValidStatus`, updates the
 * waiter, then broadcasts the result. The broadcast is sent even when no waiter matches the pin.
 */
package jd.dd.waiter.util;

import java.util.List;

import jd.dd.network.tcp.protocol.Status;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.account.WaiterManager;

/**
 * Description:模拟手机登录状态与PC端状态同步
 */

public class PcStatusChangeUtils {
    public static final String TAG = "PcStatusChangeUtils";

    public static void handleOnlineStatus(List<Status> onlineStatusList, String currentMyPin) {

        // Entries with ct 1 carry the PC status, and entries with ct 9 carry the app status. A
        // later entry of the same kind overwrites an earlier one, and a kind that is absent stays
        // 0.
        int pcStatus = 0;
        int appStatus = 0;
        for (Status status : onlineStatusList) {
            if (status.ct == 1) {
                pcStatus = status.inf;
            }
            if (status.ct == 9) {
                appStatus = status.inf;
            }
        }

        LogUtils.d(TAG, "handleOnlineStatus " + "pcStatus:" + pcStatus + " macStatus:" + appStatus);

        // Example: pc 2 with app 3 gives 3, while pc 1 with app 3 gives 1.
        int newPcStatus = getValidStatus(pcStatus, appStatus);
        updateWaiterPCStatus(currentMyPin, newPcStatus);
        BCLocaLightweight.notifyPCOnlineStatus(currentMyPin, newPcStatus);
    }

    private static void updateWaiterPCStatus(String currentMyPin, int newPcStatus) {
        // Waiters are looked up by the lower-cased pin, so the pin is lower-cased both for the
        // check and for the fetch.
        if (!WaiterManager.getInstance().contains(currentMyPin.toLowerCase())) {
            LogUtils.d(TAG, currentMyPin + " is not contained in the waiter manager.");
            return;
        }
        WaiterManager.getInstance().getWaiter(currentMyPin.toLowerCase()).setPCStatus(newPcStatus);
    }

    // Status 1 or 3 counts as online; the PC status wins over the app status, otherwise 0.
    private static int getValidStatus(int pcStatus, int appStatus) {
        if (pcStatus == 1
                || pcStatus == 3) {
            return pcStatus;
        } else if (appStatus == 1
                || appStatus == 3) {
            return appStatus;
        } else {
            return 0;
        }
    }
}
