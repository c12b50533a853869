/*
 * Holds the state behind a form that fills in missing details before payment. It keeps the
 * collect-info config, the pay channel, a filtered list of vocation options, and the user's
 * current vocation and address picks. The constructor copies the usable vocation options and fixes
 * a default before any getter is read. The two selections start null and are set through the
 * setters by the presenter.
 */
package com.talrinor.payment.quanotor.counter.btfactorsmakeup;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.ArrayList;

public class BTFactorsReplenishModel extends BaseDataModel {

    private final int mRecordKey;

    private final LocalPayConfig.BtCollectInfo mBtCollectInfo;

    /**
     * Holds only the non-null entries of the config's vocation options, in their original order.
     * getVocations hands out this same list, not a copy.
     */
    private final ArrayList<LocalPayConfig.JDPTypeOptionItem> mVocations = new ArrayList<>();

    private final LocalPayConfig.CPPayChannel mPayChannel;

    /**
     * The user's current vocation pick. It stays null until a setter stores one.
     */
    private LocalPayConfig.JDPTypeOptionItem mSelectVocationItm;
    /**
     * Computed once in the constructor and not recomputed later.
     */
    private LocalPayConfig.JDPTypeOptionItem mDefaultSelectVocation;
    private PayBizData.AddressInfo mSelectAddressInfo;

    public BTFactorsReplenishModel(int recordKey, @NonNull LocalPayConfig.BtCollectInfo btCollectInfo, @NonNull LocalPayConfig.CPPayChannel payChannel) {
        this.mRecordKey = recordKey;
        this.mBtCollectInfo = btCollectInfo;
        this.mPayChannel = payChannel;
        fromBtVocationList(btCollectInfo);
    }

    private void fromBtVocationList(LocalPayConfig.BtCollectInfo btCollectInfo) {
        // With no config, the list stays empty and the default stays null.
        if (btCollectInfo == null) {
            return;
        }
        ArrayList<LocalPayConfig.JDPTypeOptionItem> vocationOptions = btCollectInfo.getVocationOptions();
        if (vocationOptions != null) {
            for (LocalPayConfig.JDPTypeOptionItem vocationOption : vocationOptions) {
                // Dropping null entries lets getDefaultVocation call isDefaultSelected without its
                // own null check.
                if (vocationOption != null) {
                    mVocations.add(vocationOption);
                }
            }
        }
        // This must run after the loop, because getDefaultVocation reads the filled list.
        mDefaultSelectVocation = getDefaultVocation();
    }


    /**
     * Returns the first option already flagged as default. If none is flagged, it marks the first
     * option as default and returns it, which changes that shared config object. Example: with [A,
     * B(flagged)] it returns B; with [A, B] it sets A's flag and returns A. It returns null when
     * the list is empty.
     */
    private LocalPayConfig.JDPTypeOptionItem getDefaultVocation() {
        LocalPayConfig.JDPTypeOptionItem item = null;
        if (ListUtil.isEmpty(mVocations)) {
            return item;
        }

        for(LocalPayConfig.JDPTypeOptionItem itm:mVocations){
            if(itm.isDefaultSelected()){
                return itm;
            }
        }

        item = mVocations.get(0);
        item.setDefaultSelected(true);
        return item;
    }

    public LocalPayConfig.BtCollectInfo getBtCollectInfo() {
        return mBtCollectInfo;
    }

    public LocalPayConfig.JDPTypeOptionItem getDefaultSelectVocation() {
        return mDefaultSelectVocation;
    }

    public LocalPayConfig.CPPayChannel getPayChannel() {
        return mPayChannel;
    }

    public PayBizData.AddressInfo getSelectAddressInfo() {
        return mSelectAddressInfo;
    }

    public LocalPayConfig.JDPTypeOptionItem getSelectVocationItm() {
        return mSelectVocationItm;
    }

    public ArrayList<LocalPayConfig.JDPTypeOptionItem> getVocations() {
        return mVocations;
    }

    public void setSelectAddressInfo(PayBizData.AddressInfo selectAddressInfo) {
        this.mSelectAddressInfo = selectAddressInfo;
    }

    public void setSelectVocationItm(LocalPayConfig.JDPTypeOptionItem selectVocationItm) {
        this.mSelectVocationItm = selectVocationItm;
    }
}
