/*
 * Request body for activating a card quickly, built only through three factories because the
 * constructor is private. Each factory fixes payWayType and fills just the credential fields that
 * way needs, leaving the rest null: mobile password, long password, or face verification.
 */
package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

public class BtCardQuickActiveParam extends SessionRequestParam {

    private String token;
    @Nullable
    private String mobilePayPwd;
    @Nullable
    private String pcPwd;
    private String payWayType;
    private boolean useSafeKb;
    @Nullable
    private String faceVerifyToken;
    @Nullable
    private String faceBusinessId;
    @Nullable
    private String faceRequestId;

    /* 普通参数构造方法 */
    private BtCardQuickActiveParam(int sessionId, String token, String payWayType,
                                   @Nullable String pwd,
                                   @Nullable String payPwd,
                                   boolean useSafeKb,
                                   @Nullable String faceVerifyToken,
                                   @Nullable String faceBusinessId,
                                   @Nullable String faceRequestId) {
        super(sessionId);
        this.token = token;
        // The pwd argument lands in mobilePayPwd and payPwd in pcPwd, matching how createMobilePwd
        // and createLongPwd pass them.
        this.mobilePayPwd = pwd;
        this.pcPwd = payPwd;
        this.payWayType = payWayType;
        this.useSafeKb = useSafeKb;
        this.faceVerifyToken = faceVerifyToken;
        this.faceBusinessId = faceBusinessId;
        this.faceRequestId = faceRequestId;
    }

    @NonNull
    public static BtCardQuickActiveParam createMobilePwd(int sessionId, String token, String pwd, boolean useSafeKb) {
        // The password goes to mobilePayPwd, while pcPwd and every face field stay null.
        return new BtCardQuickActiveParam(sessionId, token, "mobilePwd",
                pwd, null, useSafeKb, null, null, null);
    }

    @NonNull
    public static BtCardQuickActiveParam createLongPwd(int sessionId, String token, String payPwd, boolean useSafeKb) {
        // The password goes to pcPwd, while mobilePayPwd and every face field stay null.
        return new BtCardQuickActiveParam(sessionId, token, "pcPwd",
                null, payPwd, useSafeKb, null, null, null);
    }

    @NonNull
    public static BtCardQuickActiveParam createFace(int sessionId, String token, String faceBusinessId, String faceVerifyToken) {
        // The business id and verify token arrive in the opposite order to the constructor's and
        // are swapped on the call, so each reaches its own field. useSafeKb is false and
        // faceRequestId is null.
        return new BtCardQuickActiveParam(sessionId, token, "jdFacePay",
                null, null, false, faceVerifyToken, faceBusinessId, null);
    }
}
