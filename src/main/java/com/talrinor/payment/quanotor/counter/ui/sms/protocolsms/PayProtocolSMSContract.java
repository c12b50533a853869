/*
 * Declares the two sides of a screen for paying by SMS code inside an agreement: a View that
 * builds and updates the page, and a Presenter that takes the page's events and lifecycle calls.
 * The View covers title, agreement list, amount texts, code input, the confirm button, a
 * password-pay entry, animations, a bottom logo and error dialogs. The Presenter gets resend,
 * password-pay, agreement, not-received, confirm and input events, plus back control and payment
 * completion.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.protocolsms;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

import java.util.List;

/**
 * <p>协议内的短信支付</p>
 */
public interface PayProtocolSMSContract {
    /**
     * Extending BaseView with this contract's Presenter ties each View to the matching Presenter
     * type, not to any BasePresenter.
     */
    interface View extends BaseView<Presenter> {

        void initView();

        void initTitleBar();

        void setTitle(String title);

        void initSMSWidget();

        void initListener();

        /**
         * Takes a list of agreement entries from the pay response model, so the page can show more
         * than one agreement.
         */
        void initProtocol(List<LocalPayResponse.JPProtocol> protocol);

        void initCommonTips(String commonTips);

        void setShouldPayDesc(String shouldPayDesc);

        void setRealPayDesc(String realPayDesc);

        void setSureButtonText(String buttonText);

        void initNotReceiveSmsCode();

        void hideProcotol();

        void setInputBoxHint(String hint);

        void initSMSInput();

        void hideCustomKeyboard();

        /**
         * 如果页面有键盘弹出，则会影响页面可用高度
         */
        boolean hasKeyBoard();

        /**
         * 获取页面高度（隐藏键盘以后）
         */
        int getPageHeight();

        /**
         * Paired with the disable call below; neither takes a flag, so callers pick the method
         * that matches the input state.
         */
        void setSureButtonEnabled();

        void setSureButtonDisabled();

        void clearSMSInput();

        /**
         * 获取短信验证码
         * @return 验证码
         */
        String getCheckCode();

        /**
         * 执行输完验证码的操作（立即完成）
         */
        void startCheckSMSCode();

        void hidePwdPay();

        /**
         * 显示使用密码支付的入口
         * @param pwdPayDesc 入口文案
         */
        void showPwdPay(String pwdPayDesc);

        void startLoadingAnimation();
        void stopLoadingAnimation();
        /**
         * Gets the full pay response, so the success step has the same data that finishPay
         * receives.
         */
        void startOkAnimation(LocalPayResponse payResponse);

        void setBottomLogo(String url);
        void hideBottomLogo();

        /**
         * The control info given here is of the same type as the first argument of
         * onErrorDialogMainClick.
         */
        void showErrorDialog(String errorDesc, LocalControlInfo controlInfo);

        void setCircleFinishListener(IJdPayCircleListener listener);
    }

    /**
     * Declares both onCreate and onDestroy, so implementers get explicit start and end calls for
     * this page.
     */
    interface Presenter extends BasePresenter {
        void onCreate();

        void onDestroy();

        /**
         * 重发短信监听
         */
        void onReSendSmsListener();

        /**
         * 使用密码支付监听
         */
        void onUsePwdPayListener();

        /**
         * 协议点击的监听
         */
        void onProtocolListener();

        /**
         * 点击“没有收到短信”
         */
        void onNotReceiveSmsCodeListener();

        /**
         * 点击确认按钮
         */
        void onSureButtonListener();

        /**
         * 开始输入
         */
        void onInput();

        /**
         * 是否可以返回
         * @return boolean
         */
        boolean canBack();

        /**
         * 设置是否可以返回
         * @param can true/false
         */
        void setCanBack(boolean can);

        /**
         * 点击弹框的主按钮
         * @param controlInfo 按钮返回的controlInfo
         */
        void onErrorDialogMainClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo);

        /**
         * 完成支付
         * @param localPayResponse LocalPayResponse
         */
        void finishPay(LocalPayResponse localPayResponse);

        /**
         * 清除短信验证码错误提示
         */
        void clearSmsTip();
    }
}
