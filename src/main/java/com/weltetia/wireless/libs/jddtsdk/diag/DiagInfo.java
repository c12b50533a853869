package com.weltetia.wireless.libs.jddtsdk.diag;

/**
 * What one dialing test learned about its host, for the result's report: the host and the address
 * it resolved to, the lookup time, and the last error (code, message, exception).
 */
public class DiagInfo {

    public String host;
    public String hostIp;
    public String nameLookup;
    public String opldnsIp;
    public String errCode;
    public String errMsg;
    public String exception;
    public String sessionId;
    public String diagId;
    public boolean diagEnabled;
}
