/*
 * Carries the server answer for a quick-payment setup page: which identity fields the user may
 * edit, masked name, phone and certificate values, face-check identifiers, a list of bank cards,
 * optional address and income or vocation pickers, and text for titles, tips, buttons and the
 * protocol. Nested classes give the shape of each card entry, each picker and the address. The
 * object only stores and exposes values. Its local form is built by initLocalData, which passes
 * the whole response to LocalBtFastResultDataResponse.create.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.List;

/**
 * Parameterized with LocalBtFastResultDataResponse, so initLocalData must return that type instead
 * of this object, unlike the sibling responses here that return themselves.
 */
public class BtFastResultDataResponse extends ResultData<LocalBtFastResultDataResponse> {

    public boolean isCheckProtocol() {
        return this.checkProtocol;
    }

    private boolean checkProtocol;

    //收银台统一token
    private String token;

    /**
     * The three edit flags, for name, phone and certificate number, are primitive booleans, so
     * each reads false until it is assigned.
     */
    private boolean editName;

    private boolean editPhone;

    private boolean editCertNo;

    private String btFaceTitle;

    // b+ + face支付的btFaceCommonTip
    private String btFaceCommonTip;

    private String marketDoc;

    private String usageTips;

    private String btQuickProtocolName;

    private String btButtonDoc;

    private String titleDesc;

    private boolean btQuickProtocolTickDisable;

    /**
     * The timestamp is kept as text, so any comparison with a clock value needs parsing by the
     * caller.
     */
    private String systemTimeStamp;

    /**
     * This list may be null as well as empty, because nothing in this class supplies a default.
     * CPPayChannelList differs here: it starts its list as an empty one.
     */
    private List<BankCardInfoQueryBtFastResponse> bankCardList;

    /**
     * faceToken, faceRequestId and faceBusinessId form the same trio of values that FaceTokenInfo
     * carries as token, requestId and businessId.
     */
    private String faceToken;

    private String faceRequestId;

    private String faceBusinessId;

    /**
     * The masked certificate, phone and name values also appear on each card entry in
     * BankCardInfoQueryBtFastResponse, so callers can read either the response-level or the
     * card-level copy.
     */
    private String certNumMask;

    private String defaultBankCardId;

    private String phoneMask;

    private String nameMask;

    private String commendPayWay;

    private CPPayConfig.H5Url url;

    /**
     * incomeInfo and vocationInfo share the JDPTypeOptionInfo shape, so code can handle both
     * pickers through the same getters.
     */
    private JDPTypeOptionInfo incomeInfo;

    private JDPTypeOptionInfo vocationInfo;

    private CPPayConfig.AccountInfo accountInfo;

    /**
     * needAddress and addressInfo are stored independently, and nothing here ties a true flag to a
     * non-null addressInfo, so readers should check both.
     */
    private boolean needAddress;

    private AddressInfo addressInfo;

    private boolean isAgreementSeconds;

    private boolean isRealName;

    private boolean needCheckPwd;
    // the face check comes with an SMS code
    private boolean faceSms;

    @NonNull
    @Override
    @WorkerThread
    protected LocalBtFastResultDataResponse initLocalData() {
        // Hands this whole response to the factory instead of returning itself. The annotations
        // mark the result as never null and the call as meant for a background thread.
        return LocalBtFastResultDataResponse.create(this);
    }

    public boolean isFaceSms() {
        return faceSms;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public boolean isEditName() {
        return editName;
    }

    public boolean isEditPhone() {
        return editPhone;
    }

    /**
     * Named with get rather than is, unlike the other boolean getters in this class.
     * CombineChannelInfo exposes its own needCheckPwd as isNeedCheckPwd.
     */
    public boolean getNeedCheckPwd() {
        return needCheckPwd;
    }

    public boolean isAgreementSeconds() {
        return isAgreementSeconds;
    }

    public boolean isEditCertNo() {
        return editCertNo;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public String getToken() {
        return token;
    }

    public boolean isRealName() {
        return isRealName;
    }

    public JDPTypeOptionInfo getIncomeInfo() {
        return incomeInfo;
    }

    public JDPTypeOptionInfo getVocationInfo() {
        return vocationInfo;
    }

    public CPPayConfig.AccountInfo getAccountInfo() {
        return accountInfo;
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

    public String getNameMask() {
        return nameMask;
    }

    public String getPhoneMask() {
        return phoneMask;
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

    public boolean isBtQuickProtocolTickDisable() {
        return btQuickProtocolTickDisable;
    }

    public String getBtButtonDoc() {
        return btButtonDoc;
    }

    public String getSystemTimeStamp() {
        return systemTimeStamp;
    }

    public List<BankCardInfoQueryBtFastResponse> getBankCardList() {
        return bankCardList;
    }

    public String getDefaultBankCardId() {
        return defaultBankCardId;
    }

    public String getCommendPayWay() {
        return commendPayWay;
    }

    public CPPayConfig.H5Url getUrl() {
        return url;
    }

    public String getCertNumMask() {
        return certNumMask;
    }

    /**
     * Describes one selectable field through a visibility flag, a label, a key and its options. It
     * is Serializable with a fixed serialVersionUID, so serialized copies keep a matching stream
     * ID across compatible edits to the class.
     */
    public static class JDPTypeOptionInfo implements Serializable {

        private static final long serialVersionUID = 1628586708821207578L;

        /**
         * 是否展示
         */
        private boolean show;

        /**
         * 要展示的名称，如：传递信息职业
         */
        private String name;

        /**
         * 传递给后端的枚举，如职业：PROFESSION
         */
        private String key;

        /**
         * 枚举选项List
         */
        private List<CPPayConfig.JDPTypeOptionItem> options;

        public boolean isShow() {
            return show;
        }

        public String getKey() {
            return key;
        }

        /**
         * May be null or empty even when show is true; nothing here checks the two against each
         * other. The stored list itself is returned, so changes made through it land in this
         * object.
         */
        public List<CPPayConfig.JDPTypeOptionItem> getOptions() {
            return options;
        }

        public String getName() {
            return name;
        }
    }
    /**
     * One card in bankCardList. Besides its display text and logo, it repeats the three masked
     * identity values for that card and adds a needConfirm flag.
     */
    public static class BankCardInfoQueryBtFastResponse implements Serializable {
        private String cardNumMask;

        private String bankCardId;

        private String logo;

        private String cardInfo;

        private String cardDesc;

        private String phoneMask;

        private String certNumMask;

        private String pageDesc;

        /**
         * Primitive, so it reads false until assigned.
         */
        private boolean needConfirm;

        private String nameMask;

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

        public String getCertNumMask() {
            return certNumMask;
        }

        public String getNameMask() {
            return nameMask;
        }
    }
    /**
     * Holds four levels of region, each as an id and a name, plus addrType and a free-text detail
     * line. Ids and names are separate fields, so nothing keeps a name in step with its id.
     */
    public static class AddressInfo implements Serializable {

        private static final long serialVersionUID = 712560970844687637L;
        private String addrType;
        private String provinceId;//省
        private String provinceName;
        private String cityId;//市
        private String cityName;
        private String townId;//区
        private String townName;
        private String areaId;//镇
        private String areaName;
        private String addrDetail;//详细地址

        public String getAddrType() {
            return addrType;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public String getTownId() {
            return townId;
        }

        public String getTownName() {
            return townName;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAddrDetail() {
            return addrDetail;
        }
    }
}
