package com.weltetia.app.mall.bundle.jingdongicssdkcalendar.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The calendar's header: the previous-month arrow, the month's title and the next-month arrow. */
public class MonthSwitchView extends LinearLayout {

    private final View leftView;
    private final TextView titleView;
    private final View rightView;

    public MonthSwitchView(Context context) {
        this(context, null);
    }

    public MonthSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int arrow = (int) (24 * context.getResources().getDisplayMetrics().density);
        leftView = new View(context);
        addView(leftView, new LayoutParams(arrow, arrow));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = new View(context);
        addView(rightView, new LayoutParams(arrow, arrow));
    }

    public View getLeftView() {
        return leftView;
    }

    public View getRightView() {
        return rightView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
