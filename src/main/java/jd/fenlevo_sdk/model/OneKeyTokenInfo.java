/*
 * Carries an operator type, an access token and a reserve string, and its getters return "" in
 * place of null strings.
 */
package jd.fenlevo_sdk.model;

public class OneKeyTokenInfo {


    /**
     * 运营商类型
     */
    private short operateType;

    /**
     * 第三方公司的 access_token
     */
    private String accessToken = "";

    /**
     * Starts as "", but the setter may store null; getReserve still returns "" in that case.
     */
    private String reserve = "";

    public String getAccessToken() {
        return this.accessToken == null ? "" : this.accessToken;
    }

    public short getOperateType() {
        return operateType;
    }

    public String getReserve() {
        return this.reserve == null ? "" : this.reserve;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setOperateType(short operateType) {
        this.operateType = operateType;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    @Override
    public String toString(){
        // Uses the raw token field, so a null token prints as null; reserve is left out.
        return operateType +"-"+ accessToken + "-";

    }
}
