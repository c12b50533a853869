package com.jd.jmworkstation.view;

import android.content.Context;

/**
 * The older screens' error dialog (absent from the tree, written with the members they call): the
 * app's plain dialog (BaseDialog2) that remembers the message it shows, so that a caller can leave out
 * the same message twice; its type names the kind of error.
 */
public class ErrorDialog extends BaseDialog2 {
    private String message;
    private int type;

    public ErrorDialog(Context context) {
        super(context);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message == null ? null : message.toString();
        super.setMessage(message);
    }

    public String getMessage() {
        return message;
    }

    public void setType(int type) {
        this.type = type;
    }
}
