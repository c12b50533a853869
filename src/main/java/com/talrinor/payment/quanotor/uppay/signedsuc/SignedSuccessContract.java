/*
 * Defines the two halves of the signed-success screen's presenter–view pair. The presenter
 * receives lifecycle and user events: creation, confirm, a protocol link being opened, and the
 * main button of an error dialog. The view exposes setters that fill each part of the screen, plus
 * a way to show an error dialog. The presenter interface is package-private, while the view
 * interface is public.
 */
package com.talrinor.payment.quanotor.uppay.signedsuc;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.GetAuthInfoResult;

import java.util.List;

public class SignedSuccessContract {

    /**
     * Package-private, so only classes in this package can implement or call this presenter type.
     */
    interface Presenter extends BasePresenter {

        void onConfirm();
        void onCreate();
        /**
         * Receives the same control that was earlier handed to showErrorDialog, together with the
         * error info from the dialog button that was pressed.
         */
        void onErrorDialogMainClick(LocalControlInfo control,LocalControlInfo.ErrorInfo errorInfo);
        /**
         * 打开协议的回调
         *
         * @param url 协议地址
         */
        void onProtocolListener(String url);
    }

    public interface View extends BaseView<Presenter> {

        void hideProtocol();

        void initListener();

        /**
         * The suffix is appended after all protocol names and is not part of any link.
         */
        void initProtocol(List<GetAuthInfoResult.UPProtocol> protocols, String suffix);

        /**
         * 设置银行卡号（银行名码）
         *
         * @param account String
         */
        void setAccount(String account);

        void setAgreeBtn(String btn);

        /**
         * 设置身份证号
         *
         * @param id String
         */
        void setID(String id);

        /**
         * 设置姓名
         *
         * @param name String
         */
        void setName(String name);

        void setRemind(String remind);


        /**
         * 主题banner
         *
         * @param topicImgUrl String
         * @param topicDesc   String
         */
        void setTopic(String topicImgUrl, String topicDesc);

        /**
         * 头部文字
         *
         * @param title String
         */
        void setTtle(String title);

        /**
         * The control passed here is what comes back through Presenter.onErrorDialogMainClick when
         * the dialog's main button is pressed.
         */
        void showErrorDialog(String content,LocalControlInfo control);
    }



}
