/*
 * Builds an action bar row from the manto_common_actionbar layout, whose inflated content view
 * holds the header, back, title, option, close and progress views that the ActionBar setters
 * drive. Background color and alpha go to the content view, not to this layout. Foreground color
 * tints the back icon and title and picks between two sets of close and option selectors, and
 * setForegroundStyle maps the names white and black onto that same path. Clicks on the header pass
 * through a double-tap filter that shares lastClickTime.
 */
package com.weltetia.manto.widget.actionbar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.manto.R;
import com.weltetia.manto.ui.MantoUIUtils;
import com.weltetia.manto.utils.MantoActionBarUtils;

public class CommonActionBar extends LinearLayout implements ActionBar {
    /**
     * Time of the last header tap that has not yet formed a double tap; reset to 0 after one
     * fires.
     */
    private long lastClickTime;
    private View contentView;
    private View header;
    private ImageView backButton;
    private ImageView closeButton;
    private TextView titleView;

    private ProgressBar loadingProgress;
    private ImageView optionButton;
    private float alpha = 1.0f;
    /**
     * Starts as the manto_white resource color, but it is only applied to contentView by
     * setBackgroundColor(int).
     */
    private int backgroundColor;
    /**
     * Zero until setForegroundColor or a recognized style sets it.
     */
    private int foregroundColor;

    public CommonActionBar(Context context) {
        super(context);
        backgroundColor = context.getResources().getColor(R.color.manto_white);
        // Width -1 is MATCH_PARENT; height comes from MantoActionBarUtils.getActionBarHeight.
        setLayoutParams(new RelativeLayout.LayoutParams(-1, MantoActionBarUtils.getActionBarHeight(context)));
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(-1, -1);
        // Inflated without a parent, so the content view takes the match-parent params built above
        // when it is added.
        contentView = LayoutInflater.from(context).inflate(R.layout.manto_common_actionbar, null);

        addView(contentView, layoutParams);

        // Looked up only after addView, since findViewById searches this layout's children.
        header = findViewById(R.id.manto_actionbar_header);
        backButton = (ImageView) findViewById(R.id.actionbar_back);
        titleView = (TextView) findViewById(R.id.manto_actionbar_title);
        optionButton = (ImageView) findViewById(R.id.manto_actionbar_option);
        closeButton = (ImageView) findViewById(R.id.manto_actionbar_home);
        loadingProgress = (ProgressBar) findViewById(R.id.manto_actionbar_progress);
    }

    private void applyForegroundStyle() {
        this.backButton.setImageResource(R.drawable.manto_actionbar_back);
        this.backButton.setColorFilter(foregroundColor);
        this.titleView.setTextColor(foregroundColor);
        // -1 is opaque white (0xFFFFFFFF); it selects the _black selectors, and every other color
        // selects the _white ones.
        if (this.foregroundColor == -1) {
            this.closeButton.setBackgroundResource(R.drawable.manto_selector_actionbar_close_black);
            this.optionButton.setBackgroundResource(R.drawable.manto_selector_actionbar_option_black);
        } else {
            this.closeButton.setBackgroundResource(R.drawable.manto_selector_actionbar_close_white);
            this.optionButton.setBackgroundResource(R.drawable.manto_selector_actionbar_option_white);
        }
    }

    @Override
    public void setBackHidden(boolean hidden) {
        this.backButton.setVisibility(hidden ? GONE : VISIBLE);
    }

    @Override
    public View getActionView() {
        return this;
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public int getForegroundColor() {
        return foregroundColor;
    }

    @Override
    public void setAlpha(double alpha) {
        // Stored even when contentView has no background, so getAlpha still returns the last value
        // set.
        this.alpha = (float) alpha;
        // Applies to contentView's background, which setBackgroundColor(int) colors; this view
        // itself has none. Example: alpha 0.5 gives 127.
        if (this.contentView.getBackground() != null) {
            this.contentView.getBackground().setAlpha((int) (alpha * 255));
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        this.contentView.setBackgroundColor(backgroundColor);
    }

    public void setBackgroundColor(String color) {
        // Hands the string and the current backgroundColor to MantoUIUtils.parseColor and applies
        // the result through the int overload, which also stores it.
        setBackgroundColor(MantoUIUtils.parseColor(color, backgroundColor));
    }

    @Override
    public void setForegroundColor(int color) {
        this.foregroundColor = color;
        applyForegroundStyle();
    }

    @Override
    public void setForegroundStyle(String style) {
        // Any other style, including null, keeps the current foregroundColor but still reapplies
        // the style.
        if ("white".equals(style)) {
            this.foregroundColor = -1;
        } else if ("black".equals(style)) {
            // -16777216 is 0xFF000000, opaque black.
            this.foregroundColor = -16777216;
        }
        applyForegroundStyle();
    }

    @Override
    public void setNavigationBarLoadingVisible(boolean visible) {
        // The progress view is checked for null, unlike the other views.
        if (this.loadingProgress != null) {
            this.loadingProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setOnBackClickListener(View.OnClickListener listener) {
        this.backButton.setOnClickListener(listener);
    }

    @Override
    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.closeButton.setOnClickListener(listener);
    }

    @Override
    public void setOnHomeLongClickListener(View.OnLongClickListener listener) {
        // Long clicks are set on closeButton, the view with id manto_actionbar_home.
        this.closeButton.setOnLongClickListener(listener);
    }

    public void setOnMainPageClickListener(View.OnClickListener listener) {

    }

    @Override
    public void setOnOptionClickListener(View.OnClickListener listener) {
        this.optionButton.setOnClickListener(listener);
    }

    @Override
    public void setOnStatusBarClickListener(final View.OnClickListener listener) {
        // Only a second tap within 250 ms reaches the listener
        this.header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap only records its time. A second tap under 250 ms fires the
                // listener and clears the time, so a third quick tap starts a new double tap.
                if (System.currentTimeMillis() - lastClickTime < 250) {
                    listener.onClick(view);
                    lastClickTime = 0;
                } else {
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    public void setTitle(String title) {
        this.titleView.setText(title);
    }
}
