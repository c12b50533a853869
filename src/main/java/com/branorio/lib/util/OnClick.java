package com.branorio.lib.util;

import android.view.View;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.util.DuplicateUtil;

/**
 * A click listener that lets a repeated tap within the guard's interval pass unhandled, so one
 * tap starts one action.
 */
public final class OnClick {

    private OnClick() {
    }

    @NonNull
    public static View.OnClickListener create(@NonNull final View.OnClickListener listener) {
        final DuplicateUtil duplicateUtil = new DuplicateUtil();
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!duplicateUtil.isDuplicate()) {
                    listener.onClick(v);
                }
            }
        };
    }
}
