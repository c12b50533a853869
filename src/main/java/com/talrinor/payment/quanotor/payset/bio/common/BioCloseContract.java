package com.talrinor.payment.quanotor.payset.bio.common;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;

/**
 * The confirm dialog that closes a biometric pay way.
 */
public interface BioCloseContract {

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
         * The close button: the pay way is switched off.
         */
        void onClose();

        /**
         * The other button or back: nothing changes.
         */
        void onCancel();
    }

    interface PresenterFactory {
        Presenter create(View view);
    }
}
