/*
 * Returns the state code of the Waiter known for a pin, or 0 when WaiterManager has no Waiter for
 * it.
 */
package jd.dd.waiter;

import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;

/**
 * 全局状态
 */
public class GlobalStateHelper {

    public static int getWaiterState(String pin) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        if (waiter != null) {
            return waiter.getState().getState();
        }
        return 0;
    }

}
