/*
 * Extends the card-info presenter so that editing the card number or pressing back can reopen a
 * card-number entry screen. Both paths reset the activity's pay info first. When the certificate
 * info allows editing the card number, they insert a CardOptimizeFragment; otherwise modifyCardNo
 * pops the view and back falls through to default handling.
 */
package com.talrinor.payment.quanotor.counter.ui.cardInfo;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class CardInfoPresenterModify extends CardInfoPresenter {

    public CardInfoPresenterModify(int recordKey, @NonNull CardInfoContract.View view,
                                   @NonNull PayData payData, @NonNull CardInfoModel model) {
        super(recordKey, view, payData, model);
    }

    /**
     * Stays on the current screen, logging the error, when the new model fails its data check.
     * Otherwise it creates the fragment and wires its presenter by construction.
     */
    private void insertCardFragment() {
        CardOptimizeModel cardOptimizeModel = new CardOptimizeModel(recordKey, mPayData, mActivity.getString(2131822728));

        if (!CardOptimizeModel.checkModelData(cardOptimizeModel)) {
            BuryManager.getEllaRia().e("CARDOPTIMIZEMODEL_ERROR", "CardInfoPresenterModify-insertCardFragment() 插入修改卡号页面");
            return;
        }

        CardOptimizeFragment fragment = CardOptimizeFragment.create(recordKey, mActivity, mPayData);
        new CardOptimizePresenter(recordKey, fragment, mPayData, cardOptimizeModel);

        // This screen is popped first unless it is the entrance, so the new fragment replaces it
        // rather than stacking above it.
        if (!mView.isBelongToEntrance()) {
            mView.back();
        }

        fragment.start();
    }

    private void resetPayInfo() {
        ((CounterActivity) mActivity).resetPayInfo();
    }

    @Override
    public void modifyCardNo() {
        resetPayInfo();
        if(mModel.getCertInfo().isEditCardNo()){
            insertCardFragment();
        }else{
            mView.back();
        }

    }

    @Override
    public boolean onBackPressed() {
        resetPayInfo();
        // Returns true only after inserting the fragment. Otherwise it returns false so the system
        // back runs.
        if(mModel.getCertInfo().isEditCardNo()){
            insertCardFragment();
            // 已自行处理返回，拦截系统的返回逻辑
            return true;
        }
        return false;
    }
}
