package jd.dd.waiter.v2.data.remote;

import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * An account's chat state requests (written from its callers, the status dialogs and the host's chat starter):
 * sign out, switch the state of a signed-in account (waiter_status_switch), or sign an account in again with the A2
 * that the core keeps for it, in the chosen state.
 */
public final class UserRequest {

    private static final String TAG = "UserRequest";

    private UserRequest() {
    }

    public static void logout(String myPin) {
        ServiceManager.getInstance().logout(myPin);
    }

    public static void changeStatus(String myPin, int status) {
        ServiceManager.getInstance().sendWaiterStatusSwitch(myPin, status);
    }

    public static void login(Waiter waiter, int status) {
        try {
            ServiceManager.getInstance().loginAsA2v2(waiter.getMyPin(), waiter.getA2(), status, null, true);
        } catch (Exception e) {
            LogUtils.e(TAG, "login " + waiter.getMyPin() + ": " + e.getMessage());
        }
    }
}
