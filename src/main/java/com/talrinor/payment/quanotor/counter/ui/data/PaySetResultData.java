package com.talrinor.payment.quanotor.counter.ui.data;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the pay settings page shows: the pay ways and the bottom list of the settings answer, and
 * whether the page was opened from the half-screen settings.
 */
public class PaySetResultData implements Serializable {

    @NonNull
    private final ArrayList<LocalShowPayWayResultData.PayWayInfo> payWayInfoList;
    @NonNull
    private final ArrayList<LocalShowPayWayResultData.PayWayInfo> bottomPayWayInfoList;
    private final boolean fromHalfSetting;

    private PaySetResultData(@NonNull LocalShowPayWayResultData data, boolean fromHalfSetting) {
        this.payWayInfoList = data.getPayWayInfoList();
        this.bottomPayWayInfoList = data.getBottomPayWayInfoList();
        this.fromHalfSetting = fromHalfSetting;
    }

    @NonNull
    public static PaySetResultData create(@NonNull LocalShowPayWayResultData data, boolean fromHalfSetting) {
        return new PaySetResultData(data, fromHalfSetting);
    }

    @NonNull
    public ArrayList<LocalShowPayWayResultData.PayWayInfo> getPayWayInfoList() {
        return payWayInfoList;
    }

    @NonNull
    public ArrayList<LocalShowPayWayResultData.PayWayInfo> getBottomPayWayInfoList() {
        return bottomPayWayInfoList;
    }

    public boolean isFromHalfSetting() {
        return fromHalfSetting;
    }
}
