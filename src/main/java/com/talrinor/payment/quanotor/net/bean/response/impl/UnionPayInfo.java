/*
 * Groups the data for a payment path: protocol name-and-link pairs, two button texts, an open-sign
 * info block and masked user details. Unlike the nearby response classes, it does not extend
 * ResultData and has no initLocalData; it is a plain Serializable holder. Its fixed
 * serialVersionUID covers only the outer class, and each nested class uses the identifier Java
 * computes by default.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import java.io.Serializable;
import java.util.List;

public class UnionPayInfo implements Serializable {
    private static final long serialVersionUID = -2013905940925524869L;

    /**
     * Each entry pairs a display name with a url. The list may be null or empty, since nothing in
     * this class fills it.
     */
    private List<UPProtocol> protocols;
    private String unionAppPayButton;
    private UPSignOpenInfo unionSignOpenInfo;
    private String unionSignPayButton;
    private UserMaskInfo userMaskInfo;

    public List<UPProtocol> getProtocols() {
        return protocols;
    }

    public String getUnionAppPayButton() {
        return unionAppPayButton;
    }

    public UPSignOpenInfo getUnionSignOpenInfo() {
        return unionSignOpenInfo;
    }

    public String getUnionSignPayButton() {
        return unionSignPayButton;
    }

    public UserMaskInfo getUserMaskInfo() {
        return userMaskInfo;
    }

    public static class UPProtocol implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Separate from QuickToCardResultData.UserMaskInfo despite the same simple name: this one adds
     * phoneMask and pinMask and has no certlevel, so an import has to choose the intended one.
     */
    public static class UserMaskInfo implements Serializable {
        private String certNumMask;
        private String nameMask;
        private String notRealNameDesc;
        private String phoneMask;
        private String pinMask;

        public String getCertNumMask() {
            return certNumMask;
        }

        public String getNameMask() {
            return nameMask;
        }

        public String getNotRealNameDesc() {
            return notRealNameDesc;
        }

        public String getPhoneMask() {
            return phoneMask;
        }

        public String getPinMask() {
            return pinMask;
        }
    }

    /**
     * Serializable, as the enclosing class is. Serializing an instance that holds a non-null
     * unionSignOpenInfo writes this object along with it.
     */
    public static class UPSignOpenInfo implements Serializable {
        private String desc;
        private String remark;
        private String unionPayLogo;

        private String unionPayOpenDesc;
        private String unionPayTitle;

        public String getDesc() {
            return desc;
        }

        public String getRemark() {
            return remark;
        }

        public String getUnionPayLogo() {
            return unionPayLogo;
        }

        public String getUnionPayOpenDesc() {
            return unionPayOpenDesc;
        }

        public String getUnionPayTitle() {
            return unionPayTitle;
        }
    }
}
