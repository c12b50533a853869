/*
 * Pairs the two sides of the signing application screen. View lists the setters and dialogs a
 * presenter drives, mostly taking display strings, and Presenter lists the lifecycle steps and
 * user actions the view forwards back.
 */
package com.talrinor.payment.quanotor.uppay.signedapply;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.net.bean.response.impl.UnionPayInfo;

import java.util.List;

public class SignedApplyContract {
    public interface View extends BaseView<Presenter> {
        void setTopic(String imgUrl, String topicDesc);
        void setPermissionHint(String hint);
        void setRemind(String hintDesc);
        void setAccount(String account);
        void setName(String name);
        void setID(String IDNumber);
        void setPhone(String phoneNumber);
        void setRealName(String realNameTip);
        void setSignState(String signState);
        void initProtocol(List<UnionPayInfo.UPProtocol> protocolList);
        void hideProtocol();
        void setTitle(String title);
        void setUPAgreeBtn(String agreeBtn);
        void showAbandonPayDialog();
        void initListener();
        void showUPAPPPay(String UPAPPPayBtn);
        void hideUPAPPpay();
    }

    interface Presenter extends BasePresenter {
        void onCreate();
        void onConfirm();
        void abandonPay();
        void onProtocolListener(String url);
        void onUPAppPay();
        /**
         * Returns whether the back press was handled; the fragment returns this value directly
         * from its onBackPressed.
         */
        boolean onBack();
    }
}
