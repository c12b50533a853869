package jd.dd.waiter.ui.widget.dialog;

import android.content.Context;

/**
 * The edit dialog used to show a text for copying: its commit hands the (editable) text to the listener.
 */
public class CopyDialog extends EditDialog {

    public CopyDialog(Context context) {
        super(context);
    }
}
