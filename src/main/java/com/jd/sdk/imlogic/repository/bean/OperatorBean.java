/*
 * Maps an HTTP response whose "body" object describes one operator account, on top of the shared
 * fields of HttpBaseBean. Gson fills BodyBean from the JSON keys named in @SerializedName. The
 * fields avatar, app, isSelected and isEnable carry no @SerializedName or @Expose; app starts as
 * "ee" and isEnable starts as true.
 */
package com.jd.sdk.imlogic.repository.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.http.HttpBaseBean;

import java.io.Serializable;

public class OperatorBean extends HttpBaseBean {

    /**
     * Null when the response has no "body" key, so callers must check it before reading any
     * operator fields.
     */
    @SerializedName("body")
    @Expose
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Operator details. The numeric ids are int and the created and modified times are long; each
     * is 0 when its key is absent.
     */
    public static class BodyBean implements Serializable {

        @SerializedName("created")
        @Expose
        private long created;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("erpId")
        @Expose
        private String erpId;
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("modified")
        @Expose
        private long modified;
        @SerializedName("parentId")
        @Expose
        private int parentId;
        @SerializedName("parentPopDeptId")
        @Expose
        private int parentPopDeptId;
        @SerializedName("popDeptId")
        @Expose
        private int popDeptId;
        @SerializedName("popDeptName")
        @Expose
        private String popDeptName;
        @SerializedName("popName")
        @Expose
        private String popName;
        /**
         * Status is kept as a raw int; no values are defined in this class.
         */
        @SerializedName("status")
        @Expose
        private int status;
        @SerializedName("tel")
        @Expose
        private String tel;
        @SerializedName("rtx")
        @Expose
        private String rtx;
        /**
         * Has no annotation and no getter or setter; code reads and writes it directly.
         */
        public String avatar;

        public long getCreated() {
            return created;
        }

        public String getEmail() {
            return email;
        }

        public String getErpId() {
            return erpId;
        }

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public long getModified() {
            return modified;
        }

        public int getParentId() {
            return parentId;
        }

        public int getParentPopDeptId() {
            return parentPopDeptId;
        }

        public int getPopDeptId() {
            return popDeptId;
        }

        public String getPopDeptName() {
            return popDeptName;
        }

        public String getPopName() {
            return popName;
        }

        public String getRtx() {
            return rtx;
        }

        public int getStatus() {
            return status;
        }

        public String getTel() {
            return tel;
        }

        /**
         * True by default from the field initializer, so an operator counts as enabled until
         * setEnable(false) is called.
         */
        public boolean isEnable() {
            return isEnable;
        }

        /**
         * False until setSelected(true) is called; this flag is kept on the body, not on
         * OperatorBean.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setCreated(long created) {
            this.created = created;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnable(boolean enable) {
            isEnable = enable;
        }

        public void setErpId(String erpId) {
            this.erpId = erpId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setModified(long modified) {
            this.modified = modified;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setParentPopDeptId(int parentPopDeptId) {
            this.parentPopDeptId = parentPopDeptId;
        }

        public void setPopDeptId(int popDeptId) {
            this.popDeptId = popDeptId;
        }

        public void setPopDeptName(String popDeptName) {
            this.popDeptName = popDeptName;
        }

        public void setPopName(String popName) {
            this.popName = popName;
        }

        public void setRtx(String rtx) {
            this.rtx = rtx;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String app = "ee";//erp账号的应用标识，默认ee
        /**
         * The selection and enable state are declared here at the end of the class, but they are
         * used by isSelected, isEnable and their setters above.
         */
        private boolean isSelected;
        private boolean isEnable = true;

    }
}
