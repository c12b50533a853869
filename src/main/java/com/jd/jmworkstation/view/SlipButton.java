package com.jd.jmworkstation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The older settings screens' sliding on/off button (absent from the tree, written with the
 * members they call): a switch that tells its listener each change; an OnSwitchChangeListener
 * hears only the user's turns, not setCheck.
 */
public class SlipButton extends SwitchCompat {

    public interface CheckChangeListener {
        void onCheckChanged(View view, boolean isChecked);
    }

    public SlipButton(Context context) {
        super(context);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnSwitchChangeListener switchListener;
    private boolean settingCheck;

    public void setCheck(boolean checked) {
        settingCheck = true;
        setChecked(checked);
        settingCheck = false;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        switchListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && !settingCheck && switchListener != null) {
            switchListener.onSwitchChanged(this, checked);
        }
    }

    public void setCheckChangeListener(final CheckChangeListener listener) {
        setOnCheckedChangeListener((button, isChecked) -> listener.onCheckChanged(button, isChecked));
    }
}
