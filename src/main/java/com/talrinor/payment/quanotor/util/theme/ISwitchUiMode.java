package com.talrinor.payment.quanotor.util.theme;

/**
 * Switches the app between its day and night looks.
 */
public interface ISwitchUiMode {

    void switchUi(int mode);
}
