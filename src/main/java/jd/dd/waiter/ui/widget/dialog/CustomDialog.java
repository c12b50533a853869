package jd.dd.waiter.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The chat's plain title/message/buttons dialog (DialogUtil's ok/cancel dialogs), on the platform's alert dialog.
 */
public class CustomDialog extends AlertDialog {

    protected CustomDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
