/*
 * A vertical LinearLayout that inflates a tip layout and exposes its two icons and two text views
 * as public fields; showMessage switches to the tip-icon-and-message state and hides the notice
 * icon and the hint.
 */
package com.jd.idcard.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.idcard.R;

public class PopTipLayout extends LinearLayout {
    public ImageView noticeIcon;
    public ImageView tipIcon;
    public TextView messageView;
    public TextView hintView;

    public PopTipLayout(Context context) {
        // Only the two- and three-argument constructors inflate the layout and look up the views;
        // this one leaves the four view fields null.
        super(context);
    }

    public final void showMessage(String message) {
        noticeIcon.setVisibility(GONE);
        tipIcon.setVisibility(VISIBLE);
        messageView.setVisibility(VISIBLE);
        hintView.setVisibility(GONE);
        messageView.setText(message);
    }

    public PopTipLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopTipLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the inflated children are added straight to this layout and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.idcard_layout_pop_tip, this, true);
        setOrientation(LinearLayout.VERTICAL);

        noticeIcon = (ImageView) findViewById(R.id.iv_notice_icon);
        tipIcon = (ImageView) findViewById(R.id.iv_tip_icon);
        messageView = (TextView) findViewById(R.id.tv_popover_msg);
        hintView = (TextView) findViewById(R.id.tv_popover_hint_msg);
    }
}
