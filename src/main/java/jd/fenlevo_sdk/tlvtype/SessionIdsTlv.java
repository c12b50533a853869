/*
 * Holds session ids as a single string, which this class never splits.
 */
package jd.fenlevo_sdk.tlvtype;

public class SessionIdsTlv {
    private String sessionIds;

    public String getSessionIds() {
        return this.sessionIds;
    }

    public void setSessionIds(String sessionIds) {
        this.sessionIds = sessionIds;
    }
}
