/*
 * Handles "status" packets that report a desktop client's online state for an account. process
 * scans the body items for "pc" and "mac" entries and reduces them to one status with
 * getValidStatus. It stores that status on the Waiter for the receiving pin, then broadcasts it.
 * isValidPacket runs first, so the cast and the loop never see a packet of the wrong class or an
 * empty body.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_status;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 下行消息
 * PC/Mac 状态变更下行
 */
public class StatusProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "status");
    }

    @Override
    public void process(BaseMessage message) {
        if (!isValidPacket(message)) {
            return;
        }
        down_status data = (down_status) message;
        String myPin = message.to.pin;
        int pcStatus = 0;
        int macStatus = 0;
        // If several items have the same client type, the last one wins. A client type that is
        // absent stays 0.
        for (down_status.down_status_item item : data.body) {
            if (TextUtils.equals(item.ct, "pc")) {
                pcStatus = item.status;
            }
            if (TextUtils.equals(item.ct, "mac")) {
                macStatus = item.status;
            }
        }
        // 优先使用PC状态（1或3），其次Mac状态（1或3），否则为0
        final int validStatus = getValidStatus(pcStatus, macStatus);
        updateWaiterPCStatus(myPin, validStatus);
        BCLocaLightweight.notifyPCOnlineStatus(myPin, validStatus);
    }

    /**
     * Only 1 and 3 count as usable, and PC is checked first. For example, pc=2 and mac=3 gives 3,
     * pc=1 and mac=3 gives 1, and pc=0 and mac=2 gives 0.
     */
    private int getValidStatus(int pcStatus, int macStatus) {
        if (pcStatus == 1 || pcStatus == 3) {
            return pcStatus;
        } else if (macStatus == 1 || macStatus == 3) {
            return macStatus;
        }
        return 0;
    }

    private boolean isValidPacket(BaseMessage message) {
        if (message == null) {
            return false;
        }
        down_status data = null;
        if (message instanceof down_status) {
            data = (down_status) message;
        }
        if (data == null) {
            return false;
        }
        // A null or empty body list makes the packet invalid.
        return !CollectionUtils.isListEmpty(data.body);
    }

    private void updateWaiterPCStatus(String myPin, int status) {
        // The pin is lower-cased for both the membership check and the fetch, so both use the same
        // key. An account that is not found is only logged, but process still sends the broadcast
        // afterwards.
        if (!WaiterManager.getInstance().contains(myPin.toLowerCase())) {
            LogUtils.d(TAG, myPin + " is not contained in the waiter manager.");
            return;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin.toLowerCase());
        waiter.setPCStatus(status);
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return null;
    }
}
