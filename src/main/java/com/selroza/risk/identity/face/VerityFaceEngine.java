package com.selroza.risk.identity.face;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selroza.risk.identity.face.activity.VerityFaceInvisibleActivity;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.selroza.risk.identity.verify.bean.IdentitySdkParams;

/**
 * The face checks' engine: keeps the verification policy that the identity flow fetched, opens the
 * check that the policy leads to, and hands the check's result to the identity flow's host.
 */
public class VerityFaceEngine {

    /** The policy's strategy for a still check (live mode 1000, no actions) */
    public static final String STRATEGY_STILL = "1";

    private static final VerityFaceEngine INSTANCE = new VerityFaceEngine();

    private PolicyConfigForServer policyConfigForServer;

    public static VerityFaceEngine getInstance() {
        return INSTANCE;
    }

    public PolicyConfigForServer getPolicyConfigForServer() {
        return policyConfigForServer;
    }

    public IdentitySdkParams getIdentitySdkParams() {
        return IdentityVerityEngine.getInstance().getIdentitySdkParams();
    }

    /**
     * Opens the check that the policy names: a still check is the no-feel check
     * (VerityFaceInvisibleActivity). Answers false, and opens nothing, for any other strategy.
     */
    public boolean startVerity(Activity activity, PolicyConfigForServer policyConfig) {
        String strategy = null;
        if (policyConfig != null && policyConfig.verificationSdk != null && policyConfig.verificationSdk.config != null) {
            strategy = policyConfig.verificationSdk.config.sdk_face_identify_strategy;
        }
        if (!STRATEGY_STILL.equals(strategy)) {
            return false;
        }
        policyConfigForServer = policyConfig;
        activity.startActivity(new Intent(activity, VerityFaceInvisibleActivity.class));
        return true;
    }

    public void callbackFinishSDK(int resultCode, String resultMsg, String verifyToken, Bundle extendMap) {
        IdentityVerityEngine.getInstance().callbackFinishSDK(resultCode, resultMsg, verifyToken, extendMap);
    }

    public void release() {
        policyConfigForServer = null;
    }
}
