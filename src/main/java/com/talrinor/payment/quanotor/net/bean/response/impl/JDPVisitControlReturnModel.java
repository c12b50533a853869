/*
 * Holds the visit-control step result: app id and pay parameter, the next-step marker, device and
 * phone fields, and two boolean switches, all read-only. initLocalData hands the whole instance to
 * LocalVisitControlReturnModel.create, so the flow works on that local model rather than this
 * response. The annotation marks that conversion as worker-thread work.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalVisitControlReturnModel;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class JDPVisitControlReturnModel extends ResultData<LocalVisitControlReturnModel> {

    /**
     * Read back together with payParam; neither has a setter, so both stay null unless the
     * instance is filled from a response.
     */
    private String appId;
    private String payParam;


    /**
     * 返回值为success，继续走后续验密流程;
     *
     * <p></p>
     * 为back，终止验密流程。
     */
    private String nextStep;


    /**
     * 获取安全设备参数。服务端暂时不会返回该字段，传空字符串给交易
     * <p></p>
     * 获取安全设备参数。服务端暂时不会返回该字段，传空字符串给交易
     */
    private String serverPin;


    /**
     * 判断是否客户端修改手机号，true：需修手机号；false，无需修改手机号
     * <p></p>
     * true：需修改手机； false：无需修改手机
     */
    private boolean isEditPhone;


    /**
     * 获取RC验证码结果 结构体及流程，默认不空，以后是删除key后不进行任何跳转，进度条loop，继续等待Scheme调起支持
     * <p></p>
     * jdplogin 唤起登录端成功
     * <p></p>
     * False 唤起登录端失败
     * <p></p>
     * finish 设备未登陆，登录端无法唤起时，对key执行一次删除，之后执行返回操作，以退出输密码流程
     * <p></p>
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
     * 预留手机号码。端上修改手机号时，需显示的预留手机号码。
     * <p></p>
     * 预留手机号码。端上修改手机号时，需显示的预留手机号码。
     */
    private String pinPhone;

    /**
     * 是否支持客户端自主身份验证
     * <p></p>
     * 是否支持客户端自主身份验证
     */
    private boolean supportCert;


    @NonNull
    @Override
    @WorkerThread
    protected LocalVisitControlReturnModel initLocalData() {
        // Annotated for worker threads, so this conversion is expected to run off the main thread.
        return LocalVisitControlReturnModel.create(this);
    }

    public String getAppId() {
        return appId;
    }

    public String getPayParam() {
        return payParam;
    }

    /**
     * Null when the response omits it, which matches neither documented value.
     */
    public String getNextStep() {
        return nextStep;
    }

    public String getServerPin() {
        return serverPin;
    }

    /**
     * Primitive boolean, so a response without this field reads as false, meaning no phone change.
     */
    public boolean isEditPhone() {
        return isEditPhone;
    }

    public String getRepeatParam() {
        return repeatParam;
    }

    public String getPinPhone() {
        return pinPhone;
    }

    /**
     * Also false when the response omits it, so client-side self verification is off by default.
     */
    public boolean isSupportCert() {
        return supportCert;
    }
}
