package com.talrinor.payment.quanotor.widget.picker.listener;

import com.talrinor.payment.quanotor.widget.picker.WheelView;

/**
 * Hears a wheel's current item change.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
