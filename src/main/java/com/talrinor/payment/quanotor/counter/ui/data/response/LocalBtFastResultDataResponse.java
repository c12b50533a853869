package com.talrinor.payment.quanotor.counter.ui.data.response;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.response.impl.BtFastResultDataResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The BT quick-open answer as its pages read it: the cashier token, which fields the user may
 * edit, the face check's token, the texts and protocol, the cards to pick from (and the default
 * one), the income and occupation selectors, the account and whether an address is needed.
 */
public class LocalBtFastResultDataResponse implements Serializable {

    private final boolean checkProtocol;
    private final String token;
    private final boolean editName;
    private final boolean editPhone;
    private final boolean editCertNo;
    private final String btFaceTitle;
    private final String btFaceCommonTip;
    private final String marketDoc;
    private final String usageTips;
    private final String btQuickProtocolName;
    private final String btButtonDoc;
    private final String titleDesc;
    private final boolean btQuickProtocolTickDisable;
    private final String systemTimeStamp;
    @NonNull
    private final List<BankCardInfoQueryBtFastResponse> bankCardList = new ArrayList<>();
    private final String faceToken;
    private final String faceRequestId;
    private final String faceBusinessId;
    private final String certNumMask;
    private final String defaultBankCardId;
    private final String phoneMask;
    private final String nameMask;
    private final String commendPayWay;
    @Nullable
    private final LocalPayConfig.H5Url url;
    @Nullable
    private final JDPTypeOptionInfo incomeInfo;
    @Nullable
    private final JDPTypeOptionInfo vocationInfo;
    @Nullable
    private final LocalPayConfig.AccountInfo accountInfo;
    private final boolean needAddress;
    @Nullable
    private final BtFastResultDataResponse.AddressInfo addressInfo;
    private final boolean isAgreementSeconds;
    private final boolean isRealName;
    private final boolean needCheckPwd;
    private final boolean faceSms;

    private LocalBtFastResultDataResponse(@NonNull BtFastResultDataResponse data) {
        this.checkProtocol = data.isCheckProtocol();
        this.token = data.getToken();
        this.editName = data.isEditName();
        this.editPhone = data.isEditPhone();
        this.editCertNo = data.isEditCertNo();
        this.btFaceTitle = data.getBtFaceTitle();
        this.btFaceCommonTip = data.getBtFaceCommonTip();
        this.marketDoc = data.getMarketDoc();
        this.usageTips = data.getUsageTips();
        this.btQuickProtocolName = data.getBtQuickProtocolName();
        this.btButtonDoc = data.getBtButtonDoc();
        this.titleDesc = data.getTitleDesc();
        this.btQuickProtocolTickDisable = data.isBtQuickProtocolTickDisable();
        this.systemTimeStamp = data.getSystemTimeStamp();
        List<BtFastResultDataResponse.BankCardInfoQueryBtFastResponse> cards = data.getBankCardList();
        if (cards != null) {
            for (BtFastResultDataResponse.BankCardInfoQueryBtFastResponse card : cards) {
                if (card != null) {
                    bankCardList.add(new BankCardInfoQueryBtFastResponse(card));
                }
            }
        }
        this.faceToken = data.getFaceToken();
        this.faceRequestId = data.getFaceRequestId();
        this.faceBusinessId = data.getFaceBusinessId();
        this.certNumMask = data.getCertNumMask();
        this.defaultBankCardId = data.getDefaultBankCardId();
        this.phoneMask = data.getPhoneMask();
        this.nameMask = data.getNameMask();
        this.commendPayWay = data.getCommendPayWay();
        this.url = LocalPayConfig.H5Url.from(data.getUrl());
        this.incomeInfo = JDPTypeOptionInfo.from(data.getIncomeInfo());
        this.vocationInfo = JDPTypeOptionInfo.from(data.getVocationInfo());
        this.accountInfo = LocalPayConfig.AccountInfo.from(data.getAccountInfo());
        this.needAddress = data.isNeedAddress();
        this.addressInfo = data.getAddressInfo();
        this.isAgreementSeconds = data.isAgreementSeconds();
        this.isRealName = data.isRealName();
        this.needCheckPwd = data.getNeedCheckPwd();
        this.faceSms = data.isFaceSms();
    }

    @NonNull
    public static LocalBtFastResultDataResponse create(@NonNull BtFastResultDataResponse data) {
        return new LocalBtFastResultDataResponse(data);
    }

    /**
     * The card of the list with the given id, or null when none has it.
     */
    @Nullable
    public BankCardInfoQueryBtFastResponse getDefaultBankCard(@Nullable String cardId) {
        for (BankCardInfoQueryBtFastResponse card : bankCardList) {
            if (cardId != null && cardId.equals(card.getBankCardId())) {
                return card;
            }
        }
        return null;
    }

    /**
     * True when the credit quick-open's face check comes with an SMS code.
     */
    public boolean isFaceSms() {
        return faceSms;
    }

    public boolean isBankListNonEmpty() {
        return !bankCardList.isEmpty();
    }

    public boolean isCheckProtocol() {
        return checkProtocol;
    }

    public String getToken() {
        return token;
    }

    public boolean isEditName() {
        return editName;
    }

    public boolean isEditPhone() {
        return editPhone;
    }

    public boolean isEditCertNo() {
        return editCertNo;
    }

    public String getBtFaceTitle() {
        return btFaceTitle;
    }

    public String getBtFaceCommonTip() {
        return btFaceCommonTip;
    }

    public String getMarketDoc() {
        return marketDoc;
    }

    public String getUsageTips() {
        return usageTips;
    }

    public String getBtQuickProtocolName() {
        return btQuickProtocolName;
    }

    public String getBtButtonDoc() {
        return btButtonDoc;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    /**
     * The page title the answer gives, else the given default.
     */
    public String getTitleDesc(String defaultTitle) {
        return TextUtils.isEmpty(titleDesc) ? defaultTitle : titleDesc;
    }

    public boolean isBtQuickProtocolTickDisable() {
        return btQuickProtocolTickDisable;
    }

    public String getSystemTimeStamp() {
        return systemTimeStamp;
    }

    @NonNull
    public List<BankCardInfoQueryBtFastResponse> getBankCardList() {
        return bankCardList;
    }

    public String getFaceToken() {
        return faceToken;
    }

    public String getFaceRequestId() {
        return faceRequestId;
    }

    public String getFaceBusinessId() {
        return faceBusinessId;
    }

    public String getCertNumMask() {
        return certNumMask;
    }

    public String getDefaultBankCardId() {
        return defaultBankCardId;
    }

    public String getPhoneMask() {
        return phoneMask;
    }

    public String getNameMask() {
        return nameMask;
    }

    public String getCommendPayWay() {
        return commendPayWay;
    }

    @Nullable
    public LocalPayConfig.H5Url getUrl() {
        return url;
    }

    @Nullable
    public JDPTypeOptionInfo getIncomeInfo() {
        return incomeInfo;
    }

    @Nullable
    public JDPTypeOptionInfo getVocationInfo() {
        return vocationInfo;
    }

    @Nullable
    public LocalPayConfig.AccountInfo getAccountInfo() {
        return accountInfo;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    @Nullable
    public BtFastResultDataResponse.AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public boolean isAgreementSeconds() {
        return isAgreementSeconds;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public boolean isNeedCheckPwd() {
        return needCheckPwd;
    }

    /**
     * One optional selector (income or occupation): whether it shows, its name, the key sent
     * back and its options.
     */
    public static class JDPTypeOptionInfo implements Serializable {
        private final boolean show;
        private final String name;
        private final String key;
        @NonNull
        private final List<LocalPayConfig.JDPTypeOptionItem> options = new ArrayList<>();

        private JDPTypeOptionInfo(@NonNull BtFastResultDataResponse.JDPTypeOptionInfo info) {
            this.show = info.isShow();
            this.name = info.getName();
            this.key = info.getKey();
            List<CPPayConfig.JDPTypeOptionItem> items = info.getOptions();
            if (items != null) {
                for (CPPayConfig.JDPTypeOptionItem item : items) {
                    LocalPayConfig.JDPTypeOptionItem local = LocalPayConfig.JDPTypeOptionItem.from(item);
                    if (local != null) {
                        options.add(local);
                    }
                }
            }
        }

        @Nullable
        static JDPTypeOptionInfo from(@Nullable BtFastResultDataResponse.JDPTypeOptionInfo info) {
            return info == null ? null : new JDPTypeOptionInfo(info);
        }

        public boolean isShow() {
            return show;
        }

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        @NonNull
        public List<LocalPayConfig.JDPTypeOptionItem> getOptions() {
            return options;
        }
    }

    /**
     * One card the user may pay the BT quick-open with.
     */
    public static class BankCardInfoQueryBtFastResponse implements Serializable {
        private final boolean needConfirm;
        private final String bankCardId;
        private final String logo;
        private final String pageDesc;
        private final String cardInfo;
        private final String cardDesc;
        private String phoneMask;
        private final String certNumMask;
        private final String nameMask;

        @NonNull
        public static BankCardInfoQueryBtFastResponse from(@NonNull BtFastResultDataResponse.BankCardInfoQueryBtFastResponse card) {
            return new BankCardInfoQueryBtFastResponse(card);
        }

        BankCardInfoQueryBtFastResponse(@NonNull BtFastResultDataResponse.BankCardInfoQueryBtFastResponse card) {
            this.needConfirm = card.isNeedConfirm();
            this.bankCardId = card.getBankCardId();
            this.logo = card.getLogo();
            this.pageDesc = card.getPageDesc();
            this.cardInfo = card.getCardInfo();
            this.cardDesc = card.getCardDesc();
            this.phoneMask = card.getPhoneMask();
            this.certNumMask = card.getCertNumMask();
            this.nameMask = card.getNameMask();
        }

        public boolean isNeedConfirm() {
            return needConfirm;
        }

        public String getBankCardId() {
            return bankCardId;
        }

        public String getLogo() {
            return logo;
        }

        public String getPageDesc() {
            return pageDesc;
        }

        public String getCardInfo() {
            return cardInfo;
        }

        public String getCardDesc() {
            return cardDesc;
        }

        public String getPhoneMask() {
            return phoneMask;
        }

        public void setPhoneMask(String phoneMask) {
            this.phoneMask = phoneMask;
        }

        public String getCertNumMask() {
            return certNumMask;
        }

        public String getNameMask() {
            return nameMask;
        }
    }
}
