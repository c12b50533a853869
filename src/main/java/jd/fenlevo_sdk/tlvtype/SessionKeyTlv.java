/*
 * Holds one session key string, stored unchanged with no encoding or checks.
 */
package jd.fenlevo_sdk.tlvtype;

public class SessionKeyTlv {
    private String sessionKey;

    public String getSessionKey() {
        return this.sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}
