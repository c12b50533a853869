package com.selroza.risk.identity.face.constants;

/**
 * The face checks' shared constants.
 */
public class VerifyFaceContants {

    public static final String LOG_TAG = "VerifyFace";
}
