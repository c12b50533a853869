package com.obdanor.protocol.bridge;

/**
 * One message of the page's bridge. A call from the page carries command, param and callbackId;
 * the page's answer to a native call carries nativeId and responseData; a native call into the
 * page carries nativeId, name and info.
 */
public class BridgeMessage {

    private String command;
    private Object param;
    private String callbackId;
    private String nativeId;
    private String name;
    private Object info;
    private Object responseData;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getNativeId() {
        return nativeId;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public Object getResponseData() {
        return responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    @Override
    public String toString() {
        return "BridgeMessage{command=" + command + ", callbackId=" + callbackId + ", nativeId=" + nativeId + "}";
    }
}
