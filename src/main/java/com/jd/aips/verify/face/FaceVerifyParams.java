/*
 * Face-specific verification parameters. They extend the shared SDK parameters with an ID-card
 * token, read from the launch Bundle, and a second token that is set only through its setter.
 */
package com.jd.aips.verify.face;

import android.os.Bundle;

import com.jd.aips.verify.SdkVerifyParams;

import java.security.InvalidParameterException;

public class FaceVerifyParams extends SdkVerifyParams<FaceVerifyConfig> {

    /**
     * A fixed serialVersionUID keeps the serialized form stable for this class.
     */
    static final long serialVersionUID = -8140039478717686653L;

    private String idCardToken;
    private String token;

    public FaceVerifyParams() {
        super();
    }

    public FaceVerifyParams(Bundle params) throws InvalidParameterException{
        super(params);
        // A missing key gives an empty string rather than null. The token field is not read from
        // the Bundle.
        this.idCardToken = params.getString("idCardToken", "");
    }

    public String getIdCardToken() {
        return idCardToken;
    }

    public String getToken() {
        return token;
    }

    public void setIdCardToken(String idCardToken) {
        this.idCardToken = idCardToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
