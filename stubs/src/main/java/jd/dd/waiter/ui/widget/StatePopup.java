package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Stand-in for the chat runtime's state pop-up: the host's content view shown below an anchor,
 * with the given animation; a touch outside closes it.
 */
public class StatePopup extends PopupWindow {

    public StatePopup(Context context, View content, int animationStyle) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setAnimationStyle(animationStyle);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
    }

    public void show(View anchor, int xOffset, int yOffset) {
        showAsDropDown(anchor, xOffset, yOffset);
    }
}
