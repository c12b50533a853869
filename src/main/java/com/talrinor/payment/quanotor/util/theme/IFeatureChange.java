package com.talrinor.payment.quanotor.util.theme;

/**
 * An observer of the host's ui mode.
 */
public interface IFeatureChange {

    void onUiModeChange(int mode);
}
