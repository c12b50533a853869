package com.jd.sdk.imui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * The settings pages' on/off switch: the served SwitchButton (a thumb that slides over its track,
 * setCheckedNoEvent to show a state without calling the listener) under the name the pages use.
 */
public class IMShadowSwitch extends SwitchButton {

    public IMShadowSwitch(Context context) {
        super(context);
    }

    public IMShadowSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMShadowSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
