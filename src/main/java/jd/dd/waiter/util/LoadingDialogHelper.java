package jd.dd.waiter.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The chat part's loading dialog (absent from the tree, written from its caller, the React Native
 * module page): a spinner with the message, not closed by a tap outside; the caller shows and
 * dismisses it.
 */
public final class LoadingDialogHelper {

    private LoadingDialogHelper() {
    }

    public static Dialog createDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
