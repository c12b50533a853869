/*
 * Caller-facing detection settings that can only be obtained from three static presets, because
 * the constructor is private. Each preset builds a fresh object, so a caller may change its public
 * fields without affecting later presets, and ParseUtils then copies every field into an OcrConfig
 * for the core. Every preset sets all fourteen fields, so the initialisers below never survive
 * into a returned object. The presets differ only in thCard, thBlur, thBroken, frameNum and
 * thRotateAngle.
 */
package com.talbeno.bankcard.sdk;

/**
 * 检测配置
 */
public class JDTBankCardDetectConfig {

    public float thCard = 0.85f;            //是否为卡片

    public float thDistance = 0.5f;         //距离
    public float thBlur = 0.85f;            //模糊
    public float thBroken = 0.8f;
    public int frameNum = 10;               //检测的通过帧数
    public float thCropPadding = 1.0f;      //裁剪比例
    public float thRotateAngle = 8.f;       //旋转
    public float thTiltAngle = 35.f;        //倾斜
    public float boundCX = 0.5f;            //有效区域
    public float boundCY = 0.5f;
    public float boundW = 0.99f;
    public float boundH = 0.9f;

    public int flagLog = 0;                 //是否开启日志
    public int flagRotate = 0;              //对旋转角度小的框，逆时针旋转90°

    /**
     * Private, so instances come only from the factory methods below.
     */
    private JDTBankCardDetectConfig() {
    }

    /**
     * desc: 配置类型-默认检测
     */
    public static JDTBankCardDetectConfig configTypeDefault() {
        // Default preset uses frameNum 20 and thRotateAngle 15, which sit between the low preset
        // (10 and 8) and the high preset (25 and 25).
        JDTBankCardDetectConfig config = new JDTBankCardDetectConfig();

        config.thCard = 0.9f;
        config.thDistance = 0.5f;       //距离
        config.thBlur = 0.85f;          //模糊
        config.thBroken = 0.8f;
        config.frameNum = 20;           //检测的通过帧数
        config.thCropPadding = 1.0f;    //裁剪比例
        config.thRotateAngle = 15.f;    //旋转
        config.thTiltAngle = 35.f;      //倾斜
        config.boundCX = 0.5f;          //有效区域
        config.boundCY = 0.5f;
        config.boundW = 0.99f;
        config.boundH = 0.99f;

        config.flagLog = 0;             //是否开启日志
        config.flagRotate = 0;          //对旋转角度小的框，逆时针旋转90°

        return config;
    }

    /**
     * desc: 配置类型-高精度检测
     */
    public static JDTBankCardDetectConfig configTypeHigh() {
        // High preset raises thBlur and thBroken to 0.9 and requires the most frames, 25.
        JDTBankCardDetectConfig config = new JDTBankCardDetectConfig();

        config.thCard = 0.9f;
        config.thDistance = 0.5f;       //距离
        config.thBlur = 0.90f;          //模糊
        config.thBroken = 0.9f;
        config.frameNum = 25;           //检测的通过帧数
        config.thCropPadding = 1.0f;    //裁剪比例
        config.thRotateAngle = 25.f;    //旋转
        config.thTiltAngle = 35.f;      //倾斜
        config.boundCX = 0.5f;          //有效区域
        config.boundCY = 0.5f;
        config.boundW = 0.99f;
        config.boundH = 0.99f;

        config.flagLog = 0;             //是否开启日志
        config.flagRotate = 0;          //对旋转角度小的框，逆时针旋转90°

        return config;
    }

    /**
     * desc: 配置类型-低精度检测
     */
    public static JDTBankCardDetectConfig configTypeLow() {
        // Low preset matches the field initialisers in every field except boundH, which is 0.99
        // here instead of 0.9.
        JDTBankCardDetectConfig config = new JDTBankCardDetectConfig();

        config.thCard = 0.85f;
        config.thDistance = 0.5f;       //距离
        config.thBlur = 0.85f;          //模糊
        config.thBroken = 0.8f;
        config.frameNum = 10;           //检测的通过帧数
        config.thCropPadding = 1.0f;    //裁剪比例
        config.thRotateAngle = 8.f;     //旋转
        config.thTiltAngle = 35.f;      //倾斜
        config.boundCX = 0.5f;          //有效区域
        config.boundCY = 0.5f;
        config.boundW = 0.99f;
        config.boundH = 0.99f;

        config.flagLog = 0;             //是否开启日志
        config.flagRotate = 0;          //对旋转角度小的框，逆时针旋转90°

        return config;
    }

}
