package com.selroza.risk.identity.face;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.selroza.risk.identity.face.activity.VerityFaceCheckActivity;
import com.selroza.risk.identity.face.activity.VerityFaceInvisibleActivity;
import com.selroza.risk.identity.face.bean.IntentMemoryData;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;
import com.selroza.risk.identity.face.constants.VerifyFaceContants;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.selroza.risk.identity.verify.bean.IdentitySdkParams;

/**
 * The face checks' engine: keeps the verification policy that the identity flow fetched, opens the
 * check that the policy leads to, and hands the check's result to the identity flow's host.
 */
public class VerityFaceEngine {

    public static final String LOG_TAG = VerifyFaceContants.LOG_TAG;

    /** The policy's strategy for a still check (live mode 1000, no actions) */
    public static final String STRATEGY_STILL = "1";

    /** The policy's strategy for an action check (live mode 1002, the policy's face actions) */
    public static final String STRATEGY_ACTION = "2";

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
     * (VerityFaceInvisibleActivity), an action check the face check (VerityFaceCheckActivity).
     * Answers false, and opens nothing, for any other strategy.
     */
    public boolean startVerity(Activity activity, PolicyConfigForServer policyConfig) {
        String strategy = null;
        if (policyConfig != null && policyConfig.verificationSdk != null && policyConfig.verificationSdk.config != null) {
            strategy = policyConfig.verificationSdk.config.sdk_face_identify_strategy;
        }
        Class<?> check;
        if (STRATEGY_STILL.equals(strategy)) {
            check = VerityFaceInvisibleActivity.class;
        } else if (STRATEGY_ACTION.equals(strategy)) {
            check = VerityFaceCheckActivity.class;
        } else {
            return false;
        }
        policyConfigForServer = policyConfig;
        activity.startActivity(new Intent(activity, check));
        return true;
    }

    public void callbackFinishSDK(int resultCode, String resultMsg, String verifyToken, Bundle extendMap) {
        IdentityVerityEngine.getInstance().callbackFinishSDK(resultCode, resultMsg, verifyToken, extendMap);
    }

    /**
     * As callbackFinishSDK, with the check's comparison image (the first captured frame) in the
     * extras as faceImgBase64, for a host that verifies it itself.
     */
    public void callbackFinishSDKAttachImg(int resultCode, String resultMsg, String verifyToken, Bundle extendMap) {
        if (!IntentMemoryData.faceCheckListBytes.isEmpty()) {
            extendMap.putString("faceImgBase64", Base64.encodeToString(IntentMemoryData.faceCheckListBytes.get(0), Base64.NO_WRAP));
        }
        callbackFinishSDK(resultCode, resultMsg, verifyToken, extendMap);
    }

    public void release() {
        policyConfigForServer = null;
    }
}
