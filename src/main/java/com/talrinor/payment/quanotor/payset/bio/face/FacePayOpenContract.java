package com.talrinor.payment.quanotor.payset.bio.face;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;

/**
 * The face pay open page: the server's description of the pay way and its open button.
 */
public interface FacePayOpenContract {

    interface View {
        @NonNull
        BaseActivity getBaseActivity();

        void showProgress();

        void dismissProgress();

        /**
         * Closes the page.
         */
        void close();
    }

    interface Presenter {
        /**
         * The open button.
         */
        void onOpen();

        /**
         * Back: the pay way stays closed.
         */
        void onCancel();
    }

    interface PresenterFactory {
        @NonNull
        Presenter create(View view);
    }
}
