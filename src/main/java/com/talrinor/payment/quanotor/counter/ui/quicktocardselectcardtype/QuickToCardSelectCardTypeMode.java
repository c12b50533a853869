/*
 * Holds the state for choosing a card type: the bank's supported card types, the chosen type and
 * bank code, the query result info and the page background data. The constructor seeds the chosen
 * bank code and type from the bank's defaults. The user's certification level from the result info
 * decides the real-name state: "3" means not verified and "2" means weakly verified. Choosing a
 * card type also writes it back into the bank object as its default, so any other holder of that
 * same object sees the change.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

public class QuickToCardSelectCardTypeMode extends BaseDataModel {
    private LocalQuickToCardResultData info;
    private LocalPayConfig.QuickCardSupportBank mCardSupportBank;
    private StaticResource.Data shading;
    private String selecetCardType;
    private String SelectBankCode;

    /**
     * A null bank leaves the chosen bank code and card type null.
     */
    public QuickToCardSelectCardTypeMode(LocalPayConfig.QuickCardSupportBank cardSupportBank) {
        setCardSupportBank(cardSupportBank);
        if (cardSupportBank != null) {
            setSelectBankCode(cardSupportBank.getBankCode());//默认的银行编码
            setSelecetCardType(cardSupportBank.getDefaultCardType());//默认的卡类型
        }
    }

    public LocalPayConfig.QuickCardSupportBank getCardSupportBank() {
        return mCardSupportBank;
    }

    public LocalQuickToCardResultData getInfo() {
        return info;
    }

    /**
     * Returns null for a missing bank or an empty list; otherwise index goes straight to List.get,
     * so callers must keep it within the list bounds.
     */
    public LocalPayConfig.QuickCardType getQuickCardType(int index) {
        if (mCardSupportBank == null || ListUtil.isEmpty(mCardSupportBank.getCardTypeList())) {
            return null;
        }
        return mCardSupportBank.getCardTypeList().get(index);
    }

    public String getSelecetCardType() {
        return selecetCardType;
    }

    public String getSelectBankCode() {
        return SelectBankCode;
    }

    /**
     * 获取选中的卡类型
     */
    public LocalPayConfig.QuickCardType getSelectedQuickCardType() {
        if (mCardSupportBank != null) {
            List<LocalPayConfig.QuickCardType> cardTypeList = mCardSupportBank.getCardTypeList();
            if (cardTypeList != null && !cardTypeList.isEmpty()) {
                // Returns the first entry whose type equals the chosen type; with types [A, B] and
                // chosen "C" nothing matches, so the fallback below returns A.
                for (LocalPayConfig.QuickCardType cardType : cardTypeList) {
                    if (cardType.getType().equals(selecetCardType)) {
                        return cardType;
                    }
                }
                return cardTypeList.get(0);
            }
        }
        return null;
    }

    public StaticResource.Data getShading() {
        return shading;
    }

    public LocalQuickToCardResultData.UserMaskInfo getUserMaskInfo() {
        if (info == null) {
            return null;
        }
        return info.getUserMaskInfo();
    }

    public boolean isNotRealName() {
        // False when info or its mask info is null, so a missing query result counts as verified
        // here.
        return getUserMaskInfo() != null && "3".equals(getUserMaskInfo().getCertlevel());
    }

    /**
     * 是否显示实名提示（非实名、弱实名、禁用状态下提示）
     */
    public boolean isShowRealNameTip() {
        // True for level "2" or "3", or when info is present and reports not real-name; with null
        // info and no mask info it is false.
        return isWeakRealNmae() || isNotRealName() || (info != null && !info.isRealName());
    }

    /**
     * 是否是弱实名
     *
     * @return true = 弱实名
     * false = 非弱实名
     */
    public boolean isWeakRealNmae() {
        return getUserMaskInfo() != null && "2".equals(getUserMaskInfo().getCertlevel());
    }

    public void setCardSupportBank(LocalPayConfig.QuickCardSupportBank cardSupportBank) {
        mCardSupportBank = cardSupportBank;
    }


    public void setInfo(LocalQuickToCardResultData info) {
        this.info = info;
    }


    public void setSelecetCardType(String selecetCardType) {
        this.selecetCardType = selecetCardType;
        // Writes the choice through to the shared bank object so its default card type matches
        // this model.
        if (mCardSupportBank != null) {
            mCardSupportBank.setDefaultCardType(selecetCardType);
        }
    }

    public void setSelectBankCode(String selectBankCode) {
        SelectBankCode = selectBankCode;
    }

    public void setShading(StaticResource.Data shading) {
        this.shading = shading;
    }
}
