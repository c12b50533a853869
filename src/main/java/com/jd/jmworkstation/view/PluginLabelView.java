package com.jd.jmworkstation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.jd.jmworkstation.R;

/**
 * The small tag beside a plugin's name: an expired plugin (expireStatus 1) shows "expired", one
 * that ends soon shows its remaining days when asked, else the plugin's label (1 official,
 * 2 recommended, 3 new); with none of these the tag is hidden.
 */
public class PluginLabelView extends AppCompatTextView {

    public PluginLabelView(Context context) {
        this(context, null);
    }

    public PluginLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPluginLabel(int pluginLabel, int expireStatus, int remainingDays, boolean showRemainingDays) {
        String text;
        if (expireStatus == 1) {
            text = getContext().getString(R.string.plugin_label_expired);
        } else if (showRemainingDays && expireStatus == 2 && remainingDays > 0) {
            text = getContext().getString(R.string.plugin_label_remaining_days, remainingDays);
        } else if (pluginLabel == 1) {
            text = getContext().getString(R.string.plugin_label_official);
        } else if (pluginLabel == 2) {
            text = getContext().getString(R.string.plugin_label_recommended);
        } else if (pluginLabel == 3) {
            text = getContext().getString(R.string.plugin_label_new);
        } else {
            text = null;
        }
        setText(text);
        setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
