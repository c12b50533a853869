/*
 * Carries the text and images for a digital-certificate page: title, light and dark logos, main
 * description, a titled list of sub-descriptions and a button label. The class is its own local
 * form, because initLocalData returns this, so no separate conversion step runs.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;
import java.util.List;

public class CPCheckDigitalResultData extends ResultData<CPCheckDigitalResultData> {

    private CertificateInfo certificateInfo;// 数字证书的title、文案内容等

    public CertificateInfo getCertificateInfo() {
        return certificateInfo;
    }

    @NonNull
    @Override
    @WorkerThread
    protected CPCheckDigitalResultData initLocalData() {
        return this;
    }

    /**
     * Serializable with a fixed serialVersionUID, so serialized copies keep a matching stream ID
     * after compatible edits.
     */
    public static class CertificateInfo implements Serializable {
        private static final long serialVersionUID = -3810230931915665670L;

        private String title;// 页面标题
        /**
         * 证书logo
         *
         * @deprecated 支持深色模式后使用 brightModeLogo / darkModeLogo
         */
        @Deprecated
        private String logo;// 证书logo
        /**
         * The only logo getters are for this field and brightModeLogo; the deprecated logo field
         * has none.
         */
        private String darkModeLogo;// 证书深色模式logo
        private String brightModeLogo;// 证书亮色模式logo
        private String mainDesc;// 证书描述文案
        private String subDescTitle;// 字描述标题
        /**
         * Can be null or empty. getSubDescInfos returns the stored list itself, so changes made
         * through it land in this object.
         */
        private List<String> subDescInfos;// 字描述内容
        private String buttonText;// 鉴权按钮文案

        public String getTitle() {
            return title;
        }

        public String getDarkModeLogo() {
            return darkModeLogo;
        }

        public String getBrightModeLogo() {
            return brightModeLogo;
        }

        public String getMainDesc() {
            return mainDesc;
        }

        public String getSubDescTitle() {
            return subDescTitle;
        }

        public List<String> getSubDescInfos() {
            return subDescInfos;
        }

        public String getButtonText() {
            return buttonText;
        }
    }
}
