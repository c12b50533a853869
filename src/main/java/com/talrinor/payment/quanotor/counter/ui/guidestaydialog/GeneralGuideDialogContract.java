/*
 * Contract for the general guide dialog: the View lets the presenter fill the title, back image
 * and the content and bottom lists, toggle the button and dismiss. The Presenter receives
 * lifecycle calls, next, not-open, back and close clicks, holder callbacks and checkbox changes,
 * and exposes the checked item.
 */
package com.talrinor.payment.quanotor.counter.ui.guidestaydialog;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.JPBaseViewHolder;

import java.util.List;

public interface GeneralGuideDialogContract {

    interface View extends BaseView<GeneralGuideDialogContract.Presenter> {

        void setTitle(String value);

        void setBackImg(@NonNull LocalPayResponse.PayAfterShowMode modelInfo);

        void setContentRecyclerViewData(@NonNull List<LocalPayResponse.PayAfterShowMode> content);

        void setBottomRecyclerViewData(@NonNull List<LocalPayResponse.PayAfterShowMode> bottom);

        void initListener();

        /**
         * Lets a checkbox change enable or disable the main button.
         */
        void updateBtnStatus(boolean isChecked);

        void dismissDialog();

    }

    interface Presenter extends BasePresenter {

        void onCreate();

        void onDestroy();

        void onClickNext(LocalPayResponse.PayAfterShowMode modelInfo);

        void onNotOpenClick(LocalPayResponse.PayAfterShowMode modelInfo);

        void onCallBack(JPBaseViewHolder holder, LocalPayResponse.PayAfterShowMode modelInfo);

        LocalPayResponse.PayAfterShowMode getCheckModelInfo();

        void onBack();

        void onClose();

        /**
         * Receives the item whose check state changed along with its new state.
         */
        void onCheckedChanged(@NonNull LocalPayResponse.PayAfterShowMode modelInfo, boolean isChecked);
    }
}
