package com.selroza.risk.identity.face.bean;

/**
 * One frame's face facts as the face engine reports them, kept for the check's tracking events.
 */
public class FaceInfo {

    private float faceYaw;
    private float facePitch;
    private float faceRoll;
    private float faceBrightness;
    private float faceBlur;
    private float occMouth;
    private float occEyeL;
    private float occEyeR;
    private String strEyeProb;
    private String strMouthProb;
    private String strHeadActionProb;

    public void setFaceYaw(float faceYaw) {
        this.faceYaw = faceYaw;
    }

    public void setFacePitch(float facePitch) {
        this.facePitch = facePitch;
    }

    public void setFaceRoll(float faceRoll) {
        this.faceRoll = faceRoll;
    }

    public void setFaceBrightness(float faceBrightness) {
        this.faceBrightness = faceBrightness;
    }

    public void setFaceBlur(float faceBlur) {
        this.faceBlur = faceBlur;
    }

    public void setOccMouth(float occMouth) {
        this.occMouth = occMouth;
    }

    public void setOccEyeL(float occEyeL) {
        this.occEyeL = occEyeL;
    }

    public void setOccEyeR(float occEyeR) {
        this.occEyeR = occEyeR;
    }

    public void setStrEyeProb(String strEyeProb) {
        this.strEyeProb = strEyeProb;
    }

    public void setStrMouthProb(String strMouthProb) {
        this.strMouthProb = strMouthProb;
    }

    public void setStrHeadActionProb(String strHeadActionProb) {
        this.strHeadActionProb = strHeadActionProb;
    }
}
