package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.net.bean.response.impl.BtFastResultDataResponse;

import java.io.Serializable;

/**
 * The business data of a pay request: how the user pays and what he verified with (pay way,
 * passwords, SMS code, signature), the bank card he entered and the address he chose.
 */
public class PayBizData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String payWay;
    private String password;
    private String mobilePayPwd;
    private String pcPwd;
    private String activeCode;
    private String signResult;
    private String bizType;
    private String cardNo;
    private String cardHolder;
    private boolean originalPricePay;
    private BankCardInfo bankCard;
    private AddressInfo addressInfo;
    private boolean useSafeKb;
    private String cardInfo;

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobilePayPwd(String mobilePayPwd) {
        this.mobilePayPwd = mobilePayPwd;
    }

    public String getPcPwd() {
        return pcPwd;
    }

    public void setPcPwd(String pcPwd) {
        this.pcPwd = pcPwd;
    }

    public void setActiveCode(String activeCode) {
        this.activeCode = activeCode;
    }

    public String getSignResult() {
        return signResult;
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public boolean isOriginalPricePay() {
        return originalPricePay;
    }

    public void setOriginalPricePay(boolean originalPricePay) {
        this.originalPricePay = originalPricePay;
    }

    public void setBankCard(BankCardInfo bankCard) {
        this.bankCard = bankCard;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Whether the password in this data was typed on the secure keyboard.
     */
    public void setUseSafeKb(boolean useSafeKb) {
        this.useSafeKb = useSafeKb;
    }

    /**
     * A bank card as the user entered it.
     */
    public static class BankCardInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String bankCardNum;
        private String bankCardType;
        private String bankCodeEn;
        private String bankName;
        private String cvv2;
        private String telephone;
        private CertInfo certInfo;
        private String validYear;
        private String validMonth;

        /**
         * The card that the server's card bin answer names (its number, type, bank); null without one.
         */
        @Nullable
        public static BankCardInfo from(@Nullable LocalPayConfig.BankCardInfo info) {
            if (info == null) {
                return null;
            }
            BankCardInfo card = new BankCardInfo();
            card.setBankCardNum(info.getBankCardNum());
            card.setBankCardType(info.getBankCardType());
            card.setBankCodeEn(info.getBankCodeEn());
            card.setBankName(info.getBankName());
            return card;
        }

        /**
         * A credit card's valid date as the user entered it (year and month).
         */
        public void setValidYear(String validYear) {
            this.validYear = validYear;
        }

        public void setValidMonth(String validMonth) {
            this.validMonth = validMonth;
        }

        public String getBankCardNum() {
            return bankCardNum;
        }

        public void setBankCardNum(String bankCardNum) {
            this.bankCardNum = bankCardNum;
        }

        public String getBankCardType() {
            return bankCardType;
        }

        public void setBankCardType(String bankCardType) {
            this.bankCardType = bankCardType;
        }

        public String getBankCodeEn() {
            return bankCodeEn;
        }

        public void setBankCodeEn(String bankCodeEn) {
            this.bankCodeEn = bankCodeEn;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getCvv2() {
            return cvv2;
        }

        public void setCvv2(String cvv2) {
            this.cvv2 = cvv2;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public CertInfo getCertInfo() {
            return certInfo;
        }

        public void setCertInfo(CertInfo certInfo) {
            this.certInfo = certInfo;
        }
    }

    /**
     * The card holder's certificate.
     */
    public static class CertInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        private String fullName;
        private String certType;
        private String certNum;

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getCertNum() {
            return certNum;
        }

        public void setCertNum(String certNum) {
            this.certNum = certNum;
        }
    }

    /**
     * An address picked down to its town, with its detail line.
     */
    public static class AddressInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * @return an address with nothing picked yet
         */
        @NonNull
        public static AddressInfo create() {
            return new AddressInfo();
        }

        /**
         * The address the BT quick-open answer proposes, or null when it proposes none.
         */
        @Nullable
        public static AddressInfo from(@Nullable BtFastResultDataResponse.AddressInfo info) {
            if (info == null) {
                return null;
            }
            AddressInfo address = new AddressInfo();
            address.provinceId = info.getProvinceId();
            address.provinceName = info.getProvinceName();
            address.cityId = info.getCityId();
            address.cityName = info.getCityName();
            address.areaId = info.getAreaId();
            address.areaName = info.getAreaName();
            address.townId = info.getTownId();
            address.townName = info.getTownName();
            address.addrDetail = info.getAddrDetail();
            address.addrType = info.getAddrType();
            return address;
        }

        private String provinceId;
        private String provinceName;
        private String cityId;
        private String cityName;
        private String areaId;
        private String areaName;
        private String townId;
        private String townName;
        private String addrDetail;
        private String addrType;

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getTownId() {
            return townId;
        }

        public void setTownId(String townId) {
            this.townId = townId;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public String getAddrDetail() {
            return addrDetail;
        }

        public void setAddrDetail(String addrDetail) {
            this.addrDetail = addrDetail;
        }

        public void setAddrType(String addrType) {
            this.addrType = addrType;
        }
    }
}
