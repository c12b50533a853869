package com.jm.message.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The message screens' on/off switch (absent from the tree, written with the members they call):
 * the app's switch, whose tap asks the listener to turn it on or off. The settings rows name that
 * request onOpened/onClosed, the subscribe dialog onSwitchOn/onSwitchOff; each listener answers
 * the names it uses and decides the state with setOpened.
 */
public class SwitchView extends com.jd.jmworkstation.view.SwitchView {

    public interface OnStateChangedListener {
        default void onOpened(SwitchView view) {
        }

        default void onClosed(SwitchView view) {
        }

        default void onSwitchOn(SwitchView view) {
        }

        default void onSwitchOff(SwitchView view) {
        }
    }

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        if (listener == null) {
            super.setOnStateChangedListener(null);
            return;
        }
        super.setOnStateChangedListener(new com.jd.jmworkstation.view.SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(com.jd.jmworkstation.view.SwitchView view) {
                listener.onOpened(SwitchView.this);
                listener.onSwitchOn(SwitchView.this);
            }

            @Override
            public void toggleToOff(com.jd.jmworkstation.view.SwitchView view) {
                listener.onClosed(SwitchView.this);
                listener.onSwitchOff(SwitchView.this);
            }
        });
    }

    /** The state as a property (switchView.opened). */
    public boolean getOpened() {
        return isOpened();
    }

    /** Sets the state and whether a tap may change it. */
    public void updateState(boolean opened, boolean changeable) {
        setState(opened, changeable);
    }
}
