package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * The address picker's answer; an empty one starts the picker with no lists chosen. Its areas
 * (AreaVo) are the picker's entries, one id and name each.
 */
public class AddressQueryResultData extends ResultData<AddressQueryResultData> {

    /**
     * The provinces, the cities of the asked province, the areas of the asked city and the towns
     * of the asked area; a level that was not asked for, or has none, stays empty.
     */
    private List<AreaVo> provinces;
    private List<AreaVo> cities;
    private List<AreaVo> areas;
    private List<AreaVo> towns;

    @Nullable
    public List<AreaVo> getProvinces() {
        return provinces;
    }

    @Nullable
    public List<AreaVo> getCities() {
        return cities;
    }

    @Nullable
    public List<AreaVo> getAreas() {
        return areas;
    }

    @Nullable
    public List<AreaVo> getTowns() {
        return towns;
    }

    @Override
    @NonNull
    @WorkerThread
    protected AddressQueryResultData initLocalData() {
        return this;
    }

    /**
     * One province, city, area or town. Two are the same area when their ids are, so a list can
     * be searched with an area made from an id alone.
     */
    public static class AreaVo implements Serializable {
        private String id;
        private String name;

        public AreaVo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AreaVo)) {
                return false;
            }
            return id != null && id.equals(((AreaVo) o).id);
        }

        @Override
        public int hashCode() {
            return id == null ? 0 : id.hashCode();
        }
    }
}
