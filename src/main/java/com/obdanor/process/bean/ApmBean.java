package com.obdanor.process.bean;

import java.io.Serializable;

/**
 * A web page's load report (an error, or the time it took to show) that a web page sends to the
 * main process: the plugin's service code, the address, and the error code and message.
 */
public class ApmBean implements Serializable {
    private boolean httpError;
    private String serviceCode;
    private String code;
    private String errorMsg;
    private String url;
    private String timeElapse;

    public boolean isHttpError() {
        return httpError;
    }

    public void setHttpError(boolean httpError) {
        this.httpError = httpError;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTimeElapse() {
        return timeElapse;
    }

    public void setTimeElapse(String timeElapse) {
        this.timeElapse = timeElapse;
    }
}
