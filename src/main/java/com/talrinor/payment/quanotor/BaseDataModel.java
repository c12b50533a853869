/*
 * Serializable holder for one payment session's state: the order and account parameters, the pay
 * info, the local pay config and two flags that callers read. Only payInfo starts non-null.
 * orderPayParam and payConfig stay null until their setters run.
 */
package com.talrinor.payment.quanotor;

import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.io.Serializable;

public class BaseDataModel implements Serializable {

    private CPOrderPayParam orderPayParam;    //下单信息和支付账号信息

    /**
     * Created eagerly, so getPayInfo returns an object before any setter runs. setPayInfo replaces
     * the whole instance, and passing null makes later reads null.
     */
    private CPPayInfo payInfo = new CPPayInfo();  //支付信息

    private LocalPayConfig payConfig;   //支付配置

    private boolean guideByServer;//是否以服务器配置为主导

    private boolean useFullView;

    public CPOrderPayParam getOrderPayParam() {
        return orderPayParam;
    }

    /**
     * 支付配置
     */
    public LocalPayConfig getPayConfig() {
        return payConfig;
    }

    /**
     * 支付信息
     */
    public CPPayInfo getPayInfo() {
        return payInfo;
    }

    /**
     * 支付配置不为空
     */
    public boolean isCPPayConfigNonEmpty() {
        return payConfig != null;
    }

    /**
     * 是否以服务器配置为主导
     */
    public boolean isGuideByServer() {
        return guideByServer;
    }

    /**
     * 支付底部描述不为空
     */
    public boolean isPayBottomDescNonEmpty() {
        // The config is checked for null first, so with no config set this returns false instead
        // of throwing.
        return isCPPayConfigNonEmpty() && getPayConfig().isPayBottomDescNonEmpty();
    }

    public boolean isUseFullView() {
        return useFullView;
    }

    public void setGuideByServer(boolean guideByServer) {
        this.guideByServer = guideByServer;
    }

    public void setOrderPayParam(CPOrderPayParam orderPayParam) {
        this.orderPayParam = orderPayParam;
    }

    public void setPayConfig(LocalPayConfig payConfig) {
        this.payConfig = payConfig;
    }

    public void setPayInfo(CPPayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setUseFullView(boolean useFullView) {
        this.useFullView = useFullView;
    }
}
