package com.jd.lib.armakeup.jack.ui;

import android.view.View;

/** Stand-in for the AR make-up SDK's dialog factory (see AmApp): only the dialog the host builds for it. */
public class AmDialogFactory {

    public interface AmDialog {
        void dismiss();

        void setCancelable(boolean cancelable);

        void setCanceledOnTouchOutside(boolean cancel);

        void setOnLeftButtonClickListener(View.OnClickListener listener);

        void setOnRightButtonClickListener(View.OnClickListener listener);

        void show();
    }
}
