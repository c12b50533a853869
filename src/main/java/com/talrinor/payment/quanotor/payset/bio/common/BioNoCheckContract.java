package com.talrinor.payment.quanotor.payset.bio.common;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;

/**
 * The confirm dialog that opens a biometric pay way the server lets open with no check.
 */
public interface BioNoCheckContract {

    interface View {
        @NonNull
        BaseActivity getBaseActivity();

        void showProgress();

        void dismissProgress();

        /**
         * Closes the dialog.
         */
        void close();
    }

    interface Presenter {
        /**
         * The confirm button: the pay way is switched on.
         */
        void onConfirm();

        /**
         * Back: nothing changes.
         */
        void onCancel();
    }

    interface PresenterFactory {
        Presenter create(View view);
    }
}
