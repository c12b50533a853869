/*
 * Forwards a dialog's cancel event to a BottomSheetDialogFragment held only through a
 * WeakReference, so the listener does not keep the fragment alive; once the fragment has been
 * collected, the cancel event is dropped.
 */
package com.meltatix.base.fragment;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

/**
 * 取消监听
 */
public class DialogCancelListener implements DialogInterface.OnCancelListener {
    private WeakReference<BottomSheetDialogFragment> dialogRef;

    public DialogCancelListener(BottomSheetDialogFragment dialogFragment) {
        dialogRef = new WeakReference<BottomSheetDialogFragment>(dialogFragment);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        BottomSheetDialogFragment dialogFragment = dialogRef.get();
        if (dialogFragment != null) {
            dialogFragment.onCancel(dialog);
        }
    }
}
