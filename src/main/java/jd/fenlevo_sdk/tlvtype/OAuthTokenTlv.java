/*
 * Holds an OAuth token bundle of four strings, each paired with a separately stored short length,
 * plus an int expiry time and a one-byte type.
 */
package jd.fenlevo_sdk.tlvtype;

public class OAuthTokenTlv {
    /**
     * Length fields are never derived from the strings beside them, and setting a string leaves
     * its length unchanged, so both must be set together to stay consistent.
     */
    private short accessTokenLen;
    private String accessToken;
    /**
     * Stored as a plain int with no unit attached; it is 0 when never set.
     */
    private int expireTime;
    private short refreshTokenLen;
    private String refreshToken;
    private short openidLen;
    private String openid;
    private short scopeLen;
    private String scope;
    /**
     * A byte spans -128 to 127, and getType returns it without widening.
     */
    private byte type;

    public void setType(byte type) {
        this.type = type;
    }

    public void setOpenidLen(short openidLen) {
        this.openidLen = openidLen;
    }

    public int getExpireTime() {
        return this.expireTime;
    }

    public String getOpenid() {
        return this.openid;
    }

    public short getOpenidLen() {
        return this.openidLen;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public short getRefreshTokenLen() {
        return this.refreshTokenLen;
    }

    public String getScope() {
        return this.scope;
    }

    public short getScopeLen() {
        return this.scopeLen;
    }

    public byte getType() {
        return this.type;
    }

    public void setAccessTokenLen(short accessTokenLen) {
        this.accessTokenLen = accessTokenLen;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRefreshTokenLen(short refreshTokenLen) {
        this.refreshTokenLen = refreshTokenLen;
    }

    public void setScopeLen(short scopeLen) {
        this.scopeLen = scopeLen;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public short getAccessTokenLen() {
        return this.accessTokenLen;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Changes only the string, so getAccessTokenLen keeps whatever value was last set.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }
}
