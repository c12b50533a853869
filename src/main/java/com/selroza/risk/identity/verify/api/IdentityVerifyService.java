package com.selroza.risk.identity.verify.api;

import android.app.Activity;

import com.selroza.risk.identity.verify.impl.FaceVerifyImpl;

/**
 * The face check of the older callback flow: keeps the host's callback and pin for the face
 * capture screen (FaceIdentityActivity), which answers the host through it.
 */
public class IdentityVerifyService {

    public static String BUSINESSID = "JRAPP-BT_AUTH";
    public static String APPNAME = "YOUR_APP_NAME";
    public static String APPAUTHORITYKEY = "YOUR_APP_AUTHORITY_KEY";
    public static String VERIFYBUSINESSTYPE = "MESHED_PHOTO_VERIFY";

    public interface IdentityVerifyCallback {
        void onVerifyResult(int verifyCode, String verifyMsg, String token, String verifyData);
    }

    private static final IdentityVerifyService INSTANCE = new IdentityVerifyService();

    private IdentityVerifyCallback mVerifyCallback;
    private String mPinOra2;

    public static IdentityVerifyService getInstance() {
        return INSTANCE;
    }

    /** Checks the face of the user with this pin (or A2); the answer comes to the callback. */
    public void faceVerify(Activity activity, String pinOra2, IdentityVerifyCallback callback) {
        mVerifyCallback = callback;
        mPinOra2 = pinOra2;
        FaceVerifyImpl.faceVerify(activity, pinOra2, callback);
    }

    public IdentityVerifyCallback getmVerifyCallback() {
        return mVerifyCallback;
    }

    public String getmPinOra2() {
        return mPinOra2;
    }
}
