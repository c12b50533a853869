package com.jd.lib.armakeup.jack.ui;

import android.content.Context;
import android.view.View;

import com.jd.lib.armakeup.jack.AmApp;

/** Stand-in for the AR make-up SDK's dialog factory (see AmApp): the host builds the dialogs. */
public class AmDialogFactory {

    public interface AmDialog {
        void dismiss();

        void setCancelable(boolean cancelable);

        void setCanceledOnTouchOutside(boolean cancel);

        void setOnLeftButtonClickListener(View.OnClickListener listener);

        void setOnRightButtonClickListener(View.OnClickListener listener);

        void show();
    }

    /** A dialog with one button. */
    public static AmDialog createDialogWithStyle1(Context context, CharSequence content, String btnText) {
        return AmApp.getApp().createDialogWithStyle1(context, content, btnText);
    }

    /** A dialog with a left and a right button. */
    public static AmDialog createDialogWithStyle2(Context context, CharSequence content, String leftText, String rightText) {
        return AmApp.getApp().createDialogWithStyle2(context, content, leftText, rightText);
    }
}
