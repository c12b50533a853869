package com.jd.jmworkstation.view;

import android.content.Context;

/**
 * The confirm dialog of the older order screens (absent from the tree, written with the members
 * they call): the app's BaseDialog2, shown as soon as it is made; its callers then set the title,
 * the message and the buttons on the open dialog.
 */
public class ConfirmDialog extends BaseDialog2 {

    public ConfirmDialog(Context context) {
        super(context);
        show();
    }
}
