package com.talbeno.bankcard.sdk;

/**
 * Callbacks run on whatever thread the core result or detectBuffer runs on, not necessarily the
 * main thread.
 */
public interface JDTBankCardDetectCallback {
    /**
     * desc: 开始检测
     * param: errCode recognize开始方法返回的错误码,该错误码依然与其回调方法保持一致
     */
    void onStart(int errCode);

    /**
     * desc: SDK检测到的状态回调
     * param: errCode 该错误码请参考JDTBankCardConstants定义的常量
     */
    void onStateChanged(int errCode, JDTBankCardInfo resultInfo);

    /**
     * desc: 释放完成的回调
     */
    void onRelease(int errCode);

    /**
     * desc: 检测失败回调 ,目前这个回调接口未回调
     */
    void onFail(int errCode, JDTBankCardInfo resultInfo);

    /**
     * desc: 检测成功回调
     */
    void onSuccess(JDTBankCardInfo resultInfo);

}
