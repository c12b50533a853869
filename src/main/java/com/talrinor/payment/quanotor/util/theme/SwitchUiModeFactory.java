/*
 * Supplies the ISwitchUiMode for theme switching; each call returns a new SwitchUiImpl.
 */
package com.talrinor.payment.quanotor.util.theme;

public class SwitchUiModeFactory {
    public static ISwitchUiMode create() {
        return new SwitchUiImpl();
    }
}
