/*
 * Handles get_multiple_ct_status packets, which report online status per client type for the
 * recipient account. Work is done only when WorkBenchGreyRepo enables offline sync for that pin.
 * Each status entry's ct is then mapped to a device index, and the resulting Status list goes to
 * PcStatusChangeUtils.handleOnlineStatus. Entries that are null or have unknown client types are
 * dropped, and any exception during the conversion is logged instead of propagating.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.Status;
import jd.dd.network.tcp.protocol.down.down_get_multiple_status;
import jd.dd.repository.WorkBenchGreyRepo;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.PcStatusChangeUtils;

/**
 * Des: 设备状态处理类
 */
public class GetMultipleStatusProcessor extends BaseMessageProcessor {

    public static final String TAG = "GetMultipleStatusProcessor";

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_multiple_ct_status");
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet == null) {
            LogUtils.e(TAG, "GetMultipleStatusProcessor packet is null");
            return;
        }
        if (packet.to == null) {
            return;
        }
        String myPin = packet.to.pin;
        // Nothing is parsed when offline sync is disabled for this account.
        if (!WorkBenchGreyRepo.isOpenSyncOffline(myPin)) {
            return;
        }
        try {
            List<down_get_multiple_status.Status> onlineStatusList = getOnlineStatus(packet);
            // Null means a wrong packet type, a missing body or a missing status list; each case
            // is already logged.
            if (onlineStatusList == null) {
                return;
            }
            List<Status> pcStatusList = new ArrayList<>();
            for (down_get_multiple_status.Status onlineStatus : onlineStatusList) {
                if (onlineStatus == null) {
                    continue;
                }
                // A null ct makes the String switch throw a NullPointerException. The catch below
                // logs it, and the whole packet is abandoned.
                int deviceIndex = getDeviceIndex(onlineStatus.ct);
                if (deviceIndex == -1) {
                    continue;
                }
                pcStatusList.add(new Status(deviceIndex, onlineStatus.status));
            }
            // Called even when every entry was skipped and the list is empty.
            PcStatusChangeUtils.handleOnlineStatus(pcStatusList, myPin);
        } catch (Exception e) {
            LogUtils.e(TAG, "GetMultipleStatusProcessor error", e);
        }
    }

    private List<down_get_multiple_status.Status> getOnlineStatus(BaseMessage packet) {
        if (packet instanceof down_get_multiple_status) {
            down_get_multiple_status option = (down_get_multiple_status) packet;
            down_get_multiple_status.Body body = option.body;
            if (body == null) {
                LogUtils.e(TAG, "GetMultipleStatusProcessor body is null");
                return null;
            }
            List<down_get_multiple_status.Status> status = body.status;
            if (status == null) {
                LogUtils.e(TAG, "GetMultipleStatusProcessor body.status is null");
                return null;
            }
            return status;
        }
        LogUtils.e(TAG, "GetMultipleStatusProcessor packet is not down_get_multiple_status");
        return null;
    }

    /**
     * Maps client type to device index: "pc" gives 1, "ios" 2, "android" 3 and "mac" 9. Any other
     * value gives -1, and that entry is skipped. Matching is case-sensitive, so "Android" is
     * skipped.
     */
    private int getDeviceIndex(String ct) {
        switch (ct) {
            case "android":
                return 3;
            case "ios":
                return 2;
            case "mac":
                return 9;
            case "pc":
                return 1;
            default:
                return -1;
        }
    }
}
