/*
 * Holds a description, an int code and a list of AdvertBean entries. Each advert carries ids, an
 * API and param string, click and upload flags, a position, an int toType_ and two URLs.
 * BannerBean gives value equality over its three fields, but AdvertBean keeps Object's identity
 * equality, so the list comparison inside equals matches adverts only when they are the same
 * objects.
 */
package com.jd.jm.workbench.data.bean;

import java.io.Serializable;
import java.util.List;

public class BannerBean implements Serializable {
    private String desc_;
    private int code_;
    private List<AdvertBean> adverts_;

    public String getDesc_() {
        return desc_;
    }

    public void setDesc_(String desc_) {
        this.desc_ = desc_;
    }

    public int getCode_() {
        return code_;
    }

    public void setCode_(int code_) {
        this.code_ = code_;
    }

    /**
     * Stores the caller's list as given.
     */
    public void setAdvertBeans(List<AdvertBean> advertBeans) {
        this.adverts_ = advertBeans;
    }

    public List<AdvertBean> getAdvertBeans() {
        return adverts_;
    }

    /**
     * Defines no equals or hashCode, so two adverts with identical fields are unequal unless they
     * are the same object.
     */
    public static class AdvertBean implements Serializable{
        public String getProtocolId_() {
            return protocolId_;
        }

        public void setProtocolId_(String protocolId_) {
            this.protocolId_ = protocolId_;
        }

        private String protocolId_;
        private String resourceId;
        private String api;

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getApi() {
            return api;
        }

        public void setApi(String api) {
            this.api = api;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }

        private String param;

        public boolean isUploadedPoint() {
            return UploadedPoint;
        }

        public void setUploadedPoint(boolean uploadedPoint) {
            UploadedPoint = uploadedPoint;
        }

        private boolean UploadedPoint;

        public int getPositionNum_() {
            return positionNum_;
        }

        public void setPositionNum_(int positionNum_) {
            this.positionNum_ = positionNum_;
        }

        private int positionNum_;

        public boolean isOnClick_() {
            return onClick_;
        }

        public void setOnClick_(boolean onClick_) {
            this.onClick_ = onClick_;
        }

        private boolean onClick_;

        public int getToType_() {
            return toType_;
        }

        public void setToType_(int toType_) {
            this.toType_ = toType_;
        }

        public String getUrl_() {
            return url_;
        }

        public void setUrl_(String url_) {
            this.url_ = url_;
        }

        public String getPurl_() {
            return purl_;
        }

        public void setPurl_(String purl_) {
            this.purl_ = purl_;
        }

        private int toType_;

        public void setAdvertId_(String advertId_) {
            this.advertId_ = advertId_;
        }

        private String advertId_;
        private String url_;
        private String purl_;
    }


    /**
     * Uses getClass(), so an instance of a subclass never equals a plain BannerBean, and a null
     * desc_ or adverts_ matches only null. For example, two beans with code_ 1, desc_ "a" and
     * lists that each hold a separate AdvertBean with the same fields are not equal, because the
     * lists compare their elements by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BannerBean that = (BannerBean) o;

        if (code_ != that.code_) return false;
        if (desc_ != null ? !desc_.equals(that.desc_) : that.desc_ != null) return false;
        return adverts_ != null ? adverts_.equals(that.adverts_) : that.adverts_ == null;
    }

    @Override
    public int hashCode() {
        // Folds code_, desc_ and adverts_ together with the factor 31, using 0 for a null field.
        // For example, code_ 5 with both other fields null gives 31 * (31 * 5 + 0) + 0 = 4805.
        // Changing any of the three fields, or the list's contents, after the bean is used as a
        // hash key changes this value.
        int result = code_;
        result = 31 * result + (desc_ != null ? desc_.hashCode() : 0);
        result = 31 * result + (adverts_ != null ? adverts_.hashCode() : 0);
        return result;
    }
}
