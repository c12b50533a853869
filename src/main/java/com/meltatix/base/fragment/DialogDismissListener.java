/*
 * Relays a dialog's dismiss event to a BottomSheetDialogFragment held only weakly, so registering
 * this listener does not keep the fragment reachable; if the fragment is already collected,
 * onDismiss does nothing.
 */
package com.meltatix.base.fragment;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

/**
 * 弹窗消失监听
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    private WeakReference<BottomSheetDialogFragment> dialogRef;

    public DialogDismissListener(BottomSheetDialogFragment dialogFragment) {
        dialogRef = new WeakReference<BottomSheetDialogFragment>(dialogFragment);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BottomSheetDialogFragment dialogFragment = dialogRef.get();
        if (dialogFragment != null) {
            dialogFragment.onDismiss(dialog);
        }
    }
}
