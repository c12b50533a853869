package com.talrinor.payment.quanotor.payset.bio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The biometric pay ways (face, fingerprint) of the pay settings answer, one action each, in the
 * answer's order.
 */
public class BioData implements Serializable {

    @NonNull
    private final List<ActionData> actionDataList = new ArrayList<>();

    private BioData() {
    }

    /**
     * Takes every pay way of the settings answer, a group's own pay ways after it; the action
     * helper keeps those of a known type.
     */
    @NonNull
    public static BioData createFromPaySet(@Nullable PaySetResultData paySet) {
        BioData bio = new BioData();
        if (paySet != null) {
            bio.addAll(paySet.getPayWayInfoList());
        }
        return bio;
    }

    private void addAll(@Nullable List<LocalShowPayWayResultData.PayWayInfo> infos) {
        if (infos == null) {
            return;
        }
        for (LocalShowPayWayResultData.PayWayInfo info : infos) {
            if (info == null) {
                continue;
            }
            actionDataList.add(new ActionData(info));
            addAll(info.getPayWayInfoList());
        }
    }

    @NonNull
    public List<ActionData> getActionDataList() {
        return actionDataList;
    }

    /**
     * One biometric pay way: its type, title and description, and whether it is on.
     */
    public static class ActionData implements Serializable {

        @NonNull
        private final LocalShowPayWayResultData.PayWayInfo info;

        ActionData(@NonNull LocalShowPayWayResultData.PayWayInfo info) {
            this.info = info;
        }

        public String getType() {
            return info.getPayWayType();
        }

        public String getTitle() {
            return info.getPayWayDesc();
        }

        public String getDesc() {
            return info.getDesc();
        }

        /**
         * The pay way's brand line under its title on the open page (the server's remark).
         */
        public String getBrandDesc() {
            return info.getRemark();
        }

        public boolean isOpened() {
            return info.isOpen();
        }

        public void setOpened(boolean opened) {
            info.setOpen(opened);
        }
    }
}
