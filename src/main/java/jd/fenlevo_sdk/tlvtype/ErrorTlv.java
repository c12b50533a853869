/*
 * Holds an error record made of a version, a code and two message strings, each string paired with
 * its own short length.
 */
package jd.fenlevo_sdk.tlvtype;

public class ErrorTlv {
    private short errorVer;
    private short errorCode;
    /**
     * Each length is a separate short that is never derived from its string and can hold at most
     * 32767, so both members of a pair must be set together.
     */
    private short errorLen;
    private String error;
    private short uErrorLen;
    private String uError;

    public void setErrorCode(short errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorLen(short errorLen) {
        this.errorLen = errorLen;
    }

    public void setErrorVer(short errorVer) {
        this.errorVer = errorVer;
    }

    public short getErrorLen() {
        return this.errorLen;
    }

    public short getErrorVer() {
        return this.errorVer;
    }

    public short getUErrorLen() {
        return this.uErrorLen;
    }

    public String getError() {
        return this.error;
    }

    public String getUError() {
        return this.uError;
    }

    public short getErrorCode() {
        return this.errorCode;
    }

    public void setUErrorLen(short uErrorLen) {
        this.uErrorLen = uErrorLen;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setUError(String uError) {
        this.uError = uError;
    }
}
