package com.selroza.risk.identity.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jd.aips.verify.SdkVerifyEngine;
import com.selroza.risk.identity.face.VerityFaceEngine;
import com.selroza.risk.identity.verify.activity.IdentityLauncherActivity;
import com.selroza.risk.identity.verify.bean.GetPolicyConfigReqParams;
import com.selroza.risk.identity.verify.bean.IdentitySdkParams;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;

import org.json.JSONObject;

/**
 * The identity verification's entry: takes the host's parameters and callback, opens the launcher
 * screen (which fetches the verification policy) and answers the host when the flow ends.
 */
public class IdentityVerityEngine extends IdentityVerityAbstract implements SdkVerifyEngine<IdentityVerifySession> {

    /** The result code when the policy leads to a face check that is not built */
    public static final int RESULT_UNAVAILABLE = -1;

    private static final IdentityVerityEngine INSTANCE = new IdentityVerityEngine();

    private IdentitySdkParams identitySdkParams = new IdentitySdkParams();

    /** The verification in progress (its parameters, tracker and config), for the launcher and privacy screens */
    private IdentityVerifySession session;

    public static IdentityVerityEngine getInstance() {
        return INSTANCE;
    }

    /**
     * params: {"IdentityParams": {appName, appAuthorityKey, businessId, verifyToken, extension}}
     */
    public void checkIdentityVerity(Context context, Object extra, String params, IdentityVerityCallback callback) {
        setIdentityVerityCallback(callback);
        GetPolicyConfigReqParams reqParams = new GetPolicyConfigReqParams();
        JSONObject identityParams = null;
        try {
            identityParams = new JSONObject(params).optJSONObject("IdentityParams");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (identityParams != null) {
            reqParams.setAppName(identityParams.optString(PARAMS_KEY_appName));
            reqParams.setAppAuthorityKey(identityParams.optString(PARAMS_KEY_appAuthorityKey));
            reqParams.setBusinessId(identityParams.optString(PARAMS_KEY_businessId));
            reqParams.setVerifyToken(identityParams.optString(PARAMS_KEY_verifyToken));
            reqParams.setExtension(identityParams.optString(PARAMS_KEY_extension));
        }
        setPolicyConfigReqParams(reqParams);
        setSessionId(buildLocalSessionId());
        identitySdkParams = new IdentitySdkParams();
        identitySdkParams.buildLocalSessionId();
        identitySdkParams.setVerifyToken(reqParams.getVerifyToken());
        session = new IdentityVerifySession(context, new IdentityVerifyParams(reqParams), callback, identityTrackerCallback);

        Bundle bundle = new Bundle();
        bundle.putSerializable("GetPolicyConfigReqParams", reqParams);
        Intent intent = new Intent(context, IdentityLauncherActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public IdentitySdkParams getIdentitySdkParams() {
        return identitySdkParams;
    }

    /**
     * Goes on to the face check that the policy names (VerityFaceEngine); where that check is not
     * built, the host is answered RESULT_UNAVAILABLE.
     */
    public void routerByPolicyConfig(Activity activity, PolicyConfigForServer policyConfig) {
        if (policyConfig.extra != null) {
            identitySdkParams.setUserId(policyConfig.extra.userId);
        }
        if (VerityFaceEngine.getInstance().startVerity(activity, policyConfig)) {
            return;
        }
        callbackFinishSDK(RESULT_UNAVAILABLE, "face verification is not available",
                getPolicyConfigReqParams().getVerifyToken(), new Bundle());
    }

    @Override
    public IdentityVerifySession getSession() {
        return session;
    }

    /** Answers the host with the verification's token. */
    @Override
    public void callbackFinishSDK(int resultCode, String resultMessage) {
        callbackFinishSDK(resultCode, resultMessage, getPolicyConfigReqParams().getVerifyToken(), new Bundle());
    }

    /** Keeps the policy that the launcher fetched for the privacy page and the checks after it. */
    public void setConfig(IdentityVerifyConfig config) {
        if (session != null) {
            session.verifyParams.verifyConfig = config;
        }
    }

    /** Goes on to the check that the kept policy names. */
    public void launchVerifySdks(Activity activity) {
        routerByPolicyConfig(activity, session.verifyParams.verifyConfig.policy);
    }

    public void release() {
        if (session != null) {
            session.destroy();
            session = null;
        }
        identityVerityCallback = null;
        identityTrackerCallback = null;
        VerityFaceEngine.getInstance().release();
    }
}
