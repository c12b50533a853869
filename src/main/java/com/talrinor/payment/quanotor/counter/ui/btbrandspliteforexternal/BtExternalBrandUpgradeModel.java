package com.talrinor.payment.quanotor.counter.ui.btbrandspliteforexternal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.response.impl.BTUpgradeQueryResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;
import com.talrinor.payment.quanotor.net.bean.response.impl.FaceTokenInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The BT upgrade page's data: the upgrade query's answer (texts, protocol, face check, vocation and
 * income options), the channel to upgrade and its collect info, and the user's choices.
 */
public class BtExternalBrandUpgradeModel extends BaseDataModel {

    @NonNull
    private final PayData payData;
    @NonNull
    private final LocalPayConfig.CPPayChannel currentPayChannel;
    @NonNull
    private final BTUpgradeQueryResult upgradeQueryResult;
    private final ArrayList<LocalPayConfig.JDPTypeOptionItem> vocations;
    private final ArrayList<LocalPayConfig.JDPTypeOptionItem> incomes;
    @Nullable
    private final LocalPayConfig.JDPTypeOptionItem defaultSelectVocation;
    @Nullable
    private final LocalPayConfig.JDPTypeOptionItem defaultSelectIncome;
    @Nullable
    private FaceTokenInfo faceTokenInfo;
    @Nullable
    private LocalPayConfig.JDPTypeOptionItem selectVocationItm;
    @Nullable
    private LocalPayConfig.JDPTypeOptionItem selectIncomeItem;
    @Nullable
    private PayBizData.AddressInfo selectAddressInfo;

    public BtExternalBrandUpgradeModel(@NonNull PayData payData, @NonNull CPPayInfo payInfo,
                                       @NonNull LocalPayConfig.CPPayChannel payChannel,
                                       @NonNull BTUpgradeQueryResult upgradeQueryResult) {
        this.payData = payData;
        this.currentPayChannel = payChannel;
        this.upgradeQueryResult = upgradeQueryResult;
        this.faceTokenInfo = upgradeQueryResult.getFaceTokenInfo();
        this.vocations = options(upgradeQueryResult.getVocationOptions());
        this.incomes = options(upgradeQueryResult.getIncomeOptions());
        this.defaultSelectVocation = defaultOption(vocations);
        this.defaultSelectIncome = defaultOption(incomes);
        setPayInfo(payInfo);
        setPayConfig(payData.getPayConfig());
    }

    @NonNull
    private static ArrayList<LocalPayConfig.JDPTypeOptionItem> options(@Nullable List<CPPayConfig.JDPTypeOptionItem> items) {
        ArrayList<LocalPayConfig.JDPTypeOptionItem> list = new ArrayList<>();
        if (items != null) {
            for (CPPayConfig.JDPTypeOptionItem item : items) {
                LocalPayConfig.JDPTypeOptionItem option = LocalPayConfig.JDPTypeOptionItem.from(item);
                if (option != null) {
                    list.add(option);
                }
            }
        }
        return list;
    }

    /**
     * The option the server marks as chosen, else the first (then marked); null without options.
     */
    @Nullable
    private static LocalPayConfig.JDPTypeOptionItem defaultOption(@NonNull List<LocalPayConfig.JDPTypeOptionItem> options) {
        if (options.isEmpty()) {
            return null;
        }
        for (LocalPayConfig.JDPTypeOptionItem option : options) {
            if (option.isDefaultSelected()) {
                return option;
            }
        }
        options.get(0).setDefaultSelected(true);
        return options.get(0);
    }

    @NonNull
    public BTUpgradeQueryResult getUpgradeQueryResult() {
        return upgradeQueryResult;
    }

    @NonNull
    public LocalPayConfig.CPPayChannel getCurrentPayChannel() {
        return currentPayChannel;
    }

    @Nullable
    public LocalPayConfig.BtCollectInfo getBtCollectInfo() {
        return currentPayChannel.getBtCollectInfo();
    }

    public String getPayBottomDesc() {
        return payData.isPayBottomDescNonEmpty() ? payData.getPayConfig().getNewBottomDesc() : "";
    }

    public ArrayList<LocalPayConfig.JDPTypeOptionItem> getVocations() {
        return vocations;
    }

    public ArrayList<LocalPayConfig.JDPTypeOptionItem> getIncomes() {
        return incomes;
    }

    @Nullable
    public LocalPayConfig.JDPTypeOptionItem getDefaultSelectVocation() {
        return defaultSelectVocation;
    }

    @Nullable
    public LocalPayConfig.JDPTypeOptionItem getDefaultSelectIncome() {
        return defaultSelectIncome;
    }

    @Nullable
    public FaceTokenInfo getFaceTokenInfo() {
        return faceTokenInfo;
    }

    public void setFaceTokenInfo(@Nullable FaceTokenInfo faceTokenInfo) {
        this.faceTokenInfo = faceTokenInfo;
    }

    @Nullable
    public LocalPayConfig.JDPTypeOptionItem getSelectVocationItm() {
        return selectVocationItm;
    }

    public void setSelectVocationItm(@Nullable LocalPayConfig.JDPTypeOptionItem selectVocationItm) {
        this.selectVocationItm = selectVocationItm;
    }

    @Nullable
    public LocalPayConfig.JDPTypeOptionItem getSelectIncomeItem() {
        return selectIncomeItem;
    }

    public void setSelectIncomeItem(@Nullable LocalPayConfig.JDPTypeOptionItem selectIncomeItem) {
        this.selectIncomeItem = selectIncomeItem;
    }

    @Nullable
    public PayBizData.AddressInfo getSelectAddressInfo() {
        return selectAddressInfo;
    }

    public void setSelectAddressInfo(@Nullable PayBizData.AddressInfo selectAddressInfo) {
        this.selectAddressInfo = selectAddressInfo;
    }
}
