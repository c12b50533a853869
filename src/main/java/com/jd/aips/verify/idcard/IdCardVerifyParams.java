package com.jd.aips.verify.idcard;

import android.os.Bundle;

import com.jd.aips.verify.SdkVerifyParams;

import java.security.InvalidParameterException;

/**
 * The ID card check's parameters: beside the SDK's, whether the guide page comes first and the
 * result page last, the kind of check and the card the host expects.
 */
public class IdCardVerifyParams extends SdkVerifyParams<IdCardVerifyConfig> {
    static final long serialVersionUID = 1L;

    private boolean showGuidePage;
    private boolean showResultPage;
    private int verifyType;
    private String idNumber;
    private String idName;

    public IdCardVerifyParams(Bundle params) throws InvalidParameterException {
        super(params);
        showGuidePage = params.getBoolean("isShowGuidePage", false);
        showResultPage = params.getBoolean("isShowResultPage", false);
        verifyType = params.getInt("verifyType", 1);
        idNumber = params.getString("idCard_No", "");
        idName = params.getString("idCard_Name", "");
    }

    public boolean isShowGuidePage() {
        return showGuidePage;
    }

    public boolean isShowResultPage() {
        return showResultPage;
    }

    /** 1: the card is verified only, 3: the confirmed card's identity is checked too. */
    public int getVerifyType() {
        return verifyType;
    }

    /** The number and name the card must bear, when the host gives them. */
    public String getIdNumber() {
        return idNumber;
    }

    public String getIdName() {
        return idName;
    }
}
