package com.obdanor.protocol.entity;

import androidx.annotation.Keep;

/**
 * The image upload's answer: code "0" on success, with the stored image in result. data (Base64)
 * and path (file URI) are filled by the uploader itself when the page asked for those forms.
 */
@Keep
public class UploadImageResponse {
    private String code;
    private ResultBean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Keep
    public static class ResultBean {
        private String url;
        private String prefixUrl;
        public String data;
        public String path;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public void setPrefixUrl(String prefixUrl) {
            this.prefixUrl = prefixUrl;
        }
    }
}
