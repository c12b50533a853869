package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.List;

/**
 * The bind-card discounts answer: the dialog's title and each bank's offer.
 */
public class BindCardDisResultData extends ResultData<BindCardDisResultData> {

    private String title;
    private List<BindCardDiscount> bankMarketingList;

    public String getTitle() {
        return title;
    }

    public List<BindCardDiscount> getBankMarketingList() {
        return bankMarketingList;
    }

    @Override
    @NonNull
    @WorkerThread
    protected BindCardDisResultData initLocalData() {
        return this;
    }

    /**
     * One bank's offer: its logo, name and the offer's text.
     */
    public static class BindCardDiscount implements Serializable {
        private String logo;
        private String desc;
        private String marketingDesc;

        public String getLogo() {
            return logo;
        }

        public String getDesc() {
            return desc;
        }

        public String getMarketingDesc() {
            return marketingDesc;
        }
    }
}
