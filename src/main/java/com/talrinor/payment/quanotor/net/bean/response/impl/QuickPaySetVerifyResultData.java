/*
 * Holds the quick-pay setting verify result: verify way, description, server pin, keyboard switch,
 * modify-password link and a next-step marker. It has the same fields as the query variant plus
 * nextStep, and initLocalData returns the object itself.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class QuickPaySetVerifyResultData extends ResultData<QuickPaySetVerifyResultData> {

    private String commendVerifyWay;
    private String modifyPwdUrl;
    private String verifyDesc;
    private String serverPin;
    /**
     * Primitive boolean, so a missing value reads as false.
     */
    private boolean safeKeyboard;
    private String nextStep;

    @NonNull
    @Override
    @WorkerThread
    protected QuickPaySetVerifyResultData initLocalData() {
        return this;
    }

    /**
     * 新安全要素返回参数， 用于判断是否走免密验证
     *
     * <p></p>
     * 走新流程时为VERIFY_FLOW；否则为验密方式 验密方式 指纹:00,密码：01,签名：02,短信：03,同盾：04,安全键盘：05,face_one：06,人脸注册：07(人脸注册即人脸一体验证)
     */
    public String getCommendVerifyWay() {
        return commendVerifyWay;
    }

    /**
     * 验密方式文案
     *
     */
    public String getVerifyDesc() {
        return verifyDesc;
    }

    /**
     * 安全设备参数
     *
     */
    public String getServerPin() {
        return serverPin;
    }

    /**
     * 是否走安全键盘将此字段做同步静默处理。 建议将此字段提升至更新的地方进行处理
     *
     */
    public boolean isSafeKeyboard() {
        return safeKeyboard;
    }

    /**
     * 修改密码
     *
     */
    public String getModifyPwdUrl() {
        return modifyPwdUrl;
    }

    /**
     * Next-step text as received, null when absent; callers compare it as text.
     */
    public String getNextStep() {
        return nextStep;
    }

}
