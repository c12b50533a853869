package com.talrinor.payment.quanotor.payset.bio.fido;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;

/**
 * The fingerprint pay open page: the server's description of the pay way and its open button.
 */
public interface FidoPayOpenContract {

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
