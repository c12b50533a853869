package jdpay.sdk.support;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Makes the view that a popup shows.
 */
public interface ViewSupplier {

    @NonNull
    View getView();
}
