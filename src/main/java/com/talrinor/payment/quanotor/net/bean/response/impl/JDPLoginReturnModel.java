package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * Login outcome whose own instance serves as its local data.
 */
public class JDPLoginReturnModel extends ResultData<JDPLoginReturnModel> {

    /**
     * 判断登录是否成功
     * <p></p>
     * true成功 false失败 提示 {@link #getCommonTip()}
     */
    private boolean isSuccess;

    /**
     * 登录失败的提示
     */
    private String commonTip;

    /**
     * 获取RC验证码结果 结构体及流程，默认不空，以后是删除key后不进行任何跳转，进度条loop，继续等待Scheme调起支持
     * <p></p>
     * jdplogin 唤起登录端成功
     * <p></p>
     * False 唤起登录端失败
     * <p></p>
     * finish 设备未登陆，登录端无法唤起时，对key执行一次删除，之后执行返回操作，以退出输密码流程
     */
    private String repeatParam;

    /**
     * 获取RC验证码结果 下一步指标， 默认值为 success
     * <p></p>
     * 成功 success
     * <p></p>
     * 失败 back
     */
    private String nextStep;

    private String appId;
    private String payParam;

    /**
     * Marked for a worker thread, but it only returns this and does no conversion work.
     */
    @Override
    @NonNull
    @WorkerThread
    protected JDPLoginReturnModel initLocalData() {
        return this;
    }

    /**
     * @return 获取RC验证码结果 结构体及流程，默认不空，以后是删除key后不进行任何跳转，进度条loop，继续等待Scheme调起支持
     *
     * <p></p>
     * jdplogin 唤起登录端成功
     * <p></p>
     * False 唤起登录端失败
     * <p></p>
     * finish 设备未登陆，登录端无法唤起时，对key执行一次删除，之后执行返回操作，以退出输密码流程
     */
    public String getRepeatParam() {
        // Raw string that callers compare against the values listed above. It is not mapped to any
        // fixed set here.
        return repeatParam;
    }

    /**
     * @return 获取RC验证码结果 下一步指标， 默认值为 success
     * <p></p>
     * 成功 success
     * <p></p>
     * 失败 back
     */
    public String getNextStep() {
        // The success default named above is not applied in this class, so a missing value stays
        // null.
        return nextStep;
    }

    /**
     * @return 登录失败的提示
     */
    public String getCommonTip() {
        return commonTip;
    }

    public String getAppId() {
        return appId;
    }

    public String getPayParam() {
        return payParam;
    }

    /**
     * @return
     * true成功 false失败 提示 {@link #getCommonTip()}
     */
    public boolean isSuccess() {
        // This is a primitive, so it is false when the response omits it. That reads the same as
        // an explicit failure.
        return isSuccess;
    }

}
