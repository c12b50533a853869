/*
 * Drives the real-name success screen from its model. The constructor hands itself to the view,
 * and the view's onResume calls start. start first has the view find its widgets, then fills the
 * title, tips, name line, bottom description and button text. Leaving the screen, by any of its
 * exits, asks the host CounterActivity to finish the pay status.
 */
package com.talrinor.payment.quanotor.counter.ui.realname;

import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

public class CardRealNameSuccessPresenter implements CardRealNameSuccessContract.Presenter {

    private CardRealNameSuccessModel mCardRealNameSuccessModel;
    private CardRealNameSuccessContract.View mView;

    public CardRealNameSuccessPresenter(CardRealNameSuccessContract.View view, CardRealNameSuccessModel model) {
        mView = view;
        mCardRealNameSuccessModel = model;
        // Registers with the view here, so the presenter is set as soon as it is constructed.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Must stay first: the later calls use widgets that this step looks up.
        showCardRealNameSuccessView();
        initCardRealNameSuccessTitleInfo();
        showRealNameTips();
        showRealNameData();
        showPayBottomDesc();
        showDisDataPaySetInfoButtonText();
        // Sets the same button text that showDisDataPaySetInfoButtonText sets just before.
        mView.showButtonTextIKown();
    }

    @Override
    public void showCardRealNameSuccessView() {
        mView.showCardRealNameSuccessView();
    }

    @Override
    public void initCardRealNameSuccessTitleInfo() {
        mView.initCardRealNameSuccessTitle();
    }


    @Override
    public void showRealNameData() {
        if(mCardRealNameSuccessModel.isRealNameDataNonEmpty()) {
            mView.showRealNameData(mCardRealNameSuccessModel.realAuthName(),mCardRealNameSuccessModel.realAuthDesc());
        } else {
            mView.hiddenRealNameData();
        }

        ((CounterActivity)mView.getBaseActivity()).updateAuthNameInfo(mCardRealNameSuccessModel.realAuthName(),"REAL_NAME_SUCCESS");
    }

    @Override
    public void showRealNameTips() {
        if (mCardRealNameSuccessModel.isPayResultTitleNonEmpty()){
            mView.showRealNameTips(mCardRealNameSuccessModel.getPayResultTitle());
        }else {
            mView.hiddenRealNameTips();
        }
    }

    @Override
    public void showDisDataPaySetInfoButtonText() {
        mView.showButtonTextIKown();
    }

    @Override
    public void onBackCardRealNameSuccess() {
        ((CounterActivity)mView.getBaseActivity()).payStatusFinish(null,null);
    }


    @Override
    public void showPayBottomDesc() {
        // Nothing is hidden when the description is empty, so the widget keeps the text from its
        // layout.
        if (mCardRealNameSuccessModel.isPayBottomDescNonEmpty()) {
            mView.showPayBottomDesc(mCardRealNameSuccessModel.getPayConfig().getNewBottomDesc());
        }
    }
}
