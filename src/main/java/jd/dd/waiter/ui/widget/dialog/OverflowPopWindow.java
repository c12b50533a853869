package jd.dd.waiter.ui.widget.dialog;

import android.app.Activity;
import android.view.View;

import com.jd.sdk.imui.widget.popup.OverflowPopup;

/**
 * The chat's overflow menu window (the single chat's "more" menu): the IM UI's overflow popup under
 * the chat's name.
 */
public class OverflowPopWindow extends OverflowPopup {

    public OverflowPopWindow(Activity activity, View contentView, int animationStyle) {
        super(activity, contentView, animationStyle);
    }
}
