package com.talrinor.payment.quanotor.counter.ui.continuetopay;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

/**
 * Contract between the continue-payment screen and its presenter; the presenter drives all payment
 * logic and the view only renders and forwards clicks.
 */
public interface ContinuePaymentContract {

    /**
     * Callbacks the view sends to the presenter when the user acts on the continue-payment screen.
     */
    interface Presenter extends BasePresenter {

        /**
         * 按钮点击
         *
         * @param localControlInfo controlInfo
         * @param errorInfo        errorInfo
         */
        void controlBtnClick(LocalControlInfo localControlInfo,
                             LocalControlInfo.ErrorInfo errorInfo);

        /**
         * 放弃支付点击
         */
        void onAbandonPayDialogCancelListenerClick();

        /**
         * 支付方式点击
         *
         * @param combineChannelInfo combine pay channel info
         */
        void onPayChannelItemClick(LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo);

        /**
         * 点击支付按钮
         */
        void onPayClick();

        /**
         * 真正的支付方法
         */
        void pay(String riskTdSigned);
    }

    /**
     * Rendering operations the presenter calls; initPayChannelList takes non-null arguments, so
     * the presenter must check its data before calling it.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 获取字符串资源
         *
         * @param resourceId resourceId
         * @return resource
         */
        String getStringResources(int resourceId);

        /**
         * init pay channel list
         *
         * @param combinationResponse combine data
         * @param payData             payData
         */
        void initPayChannelList(@NonNull LocalPayCombinationResponse combinationResponse, @NonNull PayData payData);

        /**
         * init TitleBar
         */
        void initTitleBar();

        /**
         * init View
         */
        void initView();

        /**
         * 动画结束回调启动支付结果
         *
         * @param iJdPayCircleListener listener
         */
        void setCircleFinishListener(IJdPayCircleListener iJdPayCircleListener);

        /**
         * 设置继续支付描述
         *
         * @param payButtonText continue pay description
         */
        void setContinuePayDesc(String payButtonText);

        /**
         * 设置 Pay Button 监听
         */
        void setPayButtonOnClickListener();

        /**
         * 按钮上显示的文字
         *
         * @param payButtonText pay button text
         */
        void setPayButtonText(String payButtonText);

        /**
         * 控制层 错误弹框
         *
         * @param fail        fail
         * @param controlInfo info
         */
        void showErrorDialog(String fail, LocalControlInfo controlInfo);

        /**
         * 启动支付成功动画
         */
        void startAnimationOk();

        /**
         * 启动支付中Loading
         */
        void startLoadingAnimation();

        /**
         * 结束支付中Loading
         */
        void stopLoadingAnimation();

        /**
         * 更新 top channel info
         *
         * @param combineChannelInfo info
         */
        void updateTopChannelInfo(LocalPayCombinationResponse.CombineChannelInfo combineChannelInfo);
    }

}
