package com.jd.jmworkstation.view;

import android.content.Context;

/**
 * The older screens' message dialog (absent from the tree, written with the members they call): the
 * app's plain dialog (BaseDialog2), shown as soon as it is made, as its callers never show it
 * themselves; they set its title, message and buttons, and dismiss it from a button.
 */
public class CommonDialog extends BaseDialog2 {

    public CommonDialog(Context context) {
        super(context);
        show();
    }

    /** true: only the positive button. */
    public void setSingleButton(boolean single) {
        showSingleButton(single);
    }
}
