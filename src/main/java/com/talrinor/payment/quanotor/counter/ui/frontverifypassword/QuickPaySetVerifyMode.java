/*
 * Holds the data the quick-pay setup password page needs. The constructor fixes the setup info and
 * the downgrade flag, and the verify way, tip text, reset-password URL and screen height are
 * filled in later through setters. QuickPaySetVerifyPasswordPresenter reads all of them.
 */
package com.talrinor.payment.quanotor.counter.ui.frontverifypassword;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;

/**
 * 快捷设置（前验密）
 */
public class QuickPaySetVerifyMode extends BaseDataModel {
    /**
     * 提交端能力信息
     */
    private String mQuickPaySetInfo;

    /**
     * 推荐的验证方式
     */
    private String commendVerifyWay;

    /**
     * 手机屏幕高度
     */
    private float screenHeight;

    /**
     * 提示文言（为空时不显示）
     */
    private String verifyDesc;

    /**
     *忘记密码后 点忘记密码后跳转URL
     */
    private String modifyPwdUrl;

    /**
     * 是否降级的标志 true 代表 降级
     */
    private boolean isDowngrading;

    /**
     * Only the setup info and downgrade flag are set here; the other fields stay null or zero
     * until their setters run.
     */
    public QuickPaySetVerifyMode(@NonNull String quickPaySetInfo, boolean isDowngrading) {
        mQuickPaySetInfo = quickPaySetInfo;
        this.isDowngrading = isDowngrading;
    }


    public String getCommendVerifyWay() {
        return commendVerifyWay;
    }

    public String getModifyPwdUrl() {
        return modifyPwdUrl;
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    public String getVerifyDesc() {
        return verifyDesc;
    }

    /**
     * Returns the setup info exactly as it was given to the constructor; it is sent with the
     * quick-pay open request.
     */
    public String getmQuickPaySetInfo() {
        return mQuickPaySetInfo;
    }

    /**
     * When true, the presenter ignores the recommended verify way and sends password verification.
     */
    public boolean isDowngrading() {
        return isDowngrading;
    }

    public void setCommendVerifyWay(String commendVerifyWay) {
        this.commendVerifyWay = commendVerifyWay;
    }

    public void setModifyPwdUrl(String modifyPwdUrl) {
        this.modifyPwdUrl = modifyPwdUrl;
    }

    public void setScreenHeight(float screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setVerifyDesc(String verifyDesc) {
        this.verifyDesc = verifyDesc;
    }
}
