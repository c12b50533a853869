/*
 * Threshold and region settings in the form handed to the core detector; ParseUtils fills most
 * fields from JDTBankCardDetectConfig, while cardType and imageType keep the defaults set here.
 */
package com.talbeno.bankcard.core.bean;

public class OcrConfig {
    public float thCard = 0.85f;

    public int cardType = 0;//0 银行卡

    public float thDistance = 0.5f;     //距离
    public float thBlur = 0.85f;        //模糊
    public float thBroken = 0.8f;
    public int frameNum = 10;
    public float thCropPadding = 1.0f;  //裁剪框变换参数
    public float thRotateAngle = 8.f;//旋转
    public float thTiltAngle = 35.f;    //倾斜
    /**
     * boundCX and boundCY default to 0.5f, boundW to 0.99f and boundH to 0.9f; each preset in
     * JDTBankCardDetectConfig replaces boundH with 0.99f.
     */
    public float boundCX = 0.5f;
    public float boundCY = 0.5f;
    public float boundW = 0.99f;
    public float boundH = 0.9f;

    public int imageType = 0;
    /**
     * flagLog and flagRotate are ints used as switches, and both default to 0.
     */
    public int flagLog = 0;             //是否开启日志
    public int flagRotate = 0;          //对旋转角度小的框，逆时针旋转90°

    @Override
    public String toString() {
        return "OcrConfig{" +
                "thCard=" + thCard +
                ", cardType=" + cardType +
                ", thDistance=" + thDistance +
                ", thBlur=" + thBlur +
                ", thBroken=" + thBroken +
                ", frameNum=" + frameNum +
                ", thCropPadding=" + thCropPadding +
                ", thRotateAngle=" + thRotateAngle +
                ", thTiltAngle=" + thTiltAngle +
                ", boundCX=" + boundCX +
                ", boundCY=" + boundCY +
                ", boundW=" + boundW +
                ", boundH=" + boundH +
                ", imageType=" + imageType +
                ", flagLog=" + flagLog +
                ", flagRotate=" + flagRotate +
                '}';
    }
}
