package com.talrinor.payment.quanotor.counter.ui.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.impl.AddressQueryResultData;

import java.util.List;

/**
 * What the area picker opens with: the four levels' lists of the address query's answer and the
 * address already chosen, whose ids mark the entries to select on each level.
 */
public class AllAddressData {

    @Nullable
    private final AddressQueryResultData lists;
    @Nullable
    private final PayBizData.AddressInfo selected;

    public AllAddressData(@Nullable AddressQueryResultData lists, @Nullable PayBizData.AddressInfo selected) {
        this.lists = lists;
        this.selected = selected;
    }

    @Nullable
    public List<AddressQueryResultData.AreaVo> getProvinces() {
        return lists == null ? null : lists.getProvinces();
    }

    @Nullable
    public List<AddressQueryResultData.AreaVo> getCities() {
        return lists == null ? null : lists.getCities();
    }

    @Nullable
    public List<AddressQueryResultData.AreaVo> getAreas() {
        return lists == null ? null : lists.getAreas();
    }

    @Nullable
    public List<AddressQueryResultData.AreaVo> getTowns() {
        return lists == null ? null : lists.getTowns();
    }

    @Nullable
    public String getProvinceId() {
        return selected == null ? null : selected.getProvinceId();
    }

    @Nullable
    public String getCityId() {
        return selected == null ? null : selected.getCityId();
    }

    @Nullable
    public String getAreaId() {
        return selected == null ? null : selected.getAreaId();
    }

    @Nullable
    public String getTownId() {
        return selected == null ? null : selected.getTownId();
    }
}
