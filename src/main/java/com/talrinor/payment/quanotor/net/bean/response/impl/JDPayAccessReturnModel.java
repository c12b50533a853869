/*
 * Holds the access-check result for the payment flow and, like the visit-control result, converts
 * into a local model through LocalAccessReturnModel.create. Only app id, pay parameter, next step,
 * server pin and the certification switch have getters here. It is Serializable, so its fields
 * travel with Java serialization.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalAccessReturnModel;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;

public class JDPayAccessReturnModel extends ResultData<LocalAccessReturnModel> implements Serializable {

    /**
     * Plain strings with no setter; they stay null until the instance is filled.
     */
    private String appId;
    private String payParam;


    /**
     * 返回值为success，继续走后续验密流程;
     */
    private String nextStep;


    /**
     * 服务端返回的安全设备参数。
     */
    private String serverPin;


    /**
     * 小额免密认证结果的帮助H5 url。
     */
    private String helpUrl;


    /**
     * 判断是否客户端修改手机号，true：需修手机号；false，无需修改手机号
     * <p></p>
     * true：需修改手机； false：无需修改手机
     */
    private boolean isEditPhone;


    /**
     * 重参数，某些情况下，需要客户端将这个参数传给服务端
     * <p></p>
     * 重参数，某些情况下，需要客户端将这个参数传给服务端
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
    protected LocalAccessReturnModel initLocalData() {
        // Builds the local model from the whole response, off the main thread as the annotation
        // requires.
        return LocalAccessReturnModel.create(this);
    }

    public String getAppId() {
        return appId;
    }

    public String getPayParam() {
        return payParam;
    }

    public String getNextStep() {
        return nextStep;
    }

    public String getServerPin() {
        return serverPin;
    }

    /**
     * Primitive boolean, so an absent field reads as false.
     */
    public boolean isSupportCert() {
        return supportCert;
    }
}
