package com.talrinor.payment.quanotor.counter.ui.paysuccessset;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.List;

/**
 * What the PaySuccessSet page and its presenter call on each other.
 */
public class PaySuccessSetContract {

    public interface Presenter extends BasePresenter {
        String buttonText();
        String desc();
        String feedbackUrl();
        void initSuccessDialog();
        boolean isAmountNonEmpty();
        boolean isButtonTextNonEmpty();
        boolean isDescNonEmpty();
        boolean isFeedbackUrlNonEmpty();
        boolean isGoodsInfoNonEmpty();
        boolean isOrderPayDescNonEmpty();
        boolean isProtocolUrlNonEmpty();
        boolean isRemarkNonEmpty();
        boolean isShowNeedSetButton();
        boolean isShowRealNameInfo();
        boolean isTitleNonEmpty();
        void onJumpUrlClick(String url);
        void paySuccessSetFinish();
        String protocolUrl();
        String remark();
        String title();
    }

    public interface View extends BaseView<Presenter> {
        void initTitleBar();
        void initView();
        void initViewBottomLog(String bottomDesc);
        void hideBottomLogo();
        void showNeedSetButton(String text);
        void showRealNameInfo(String authDesc, String authName);
        void hideRealNameInfo();
        void showPaySuccessOrderInfo(String orderPayDesc);
        void showAmount(String amount);
        void showGoodsInfo(List<LocalPayConfig.GoodsInfo> goodsInfos);
        void showMarketingInfo();
        void hideMarketingInfo();
        void showPrizeAmount(String prizeAmount);
        void showPrizeName(String prizeName);
        void showPrizeDesc(String prizeDesc);
        void showJumpDesc(String jumpDesc, String url);
        void showNotUrlJumpDesc(String jumpDesc, String url);
        void showJDPayCreateSuccessDialog(PaySuccessSetModel model);
    }
}
