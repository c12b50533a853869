package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * The address picker's answer; an empty one starts the picker with no lists chosen. Its areas
 * (AreaVo) are the picker's entries, one id and name each.
 */
public class AddressQueryResultData extends ResultData<AddressQueryResultData> {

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
