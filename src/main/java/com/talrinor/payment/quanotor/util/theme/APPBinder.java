package com.talrinor.payment.quanotor.util.theme;

/**
 * The host's side of the payment part's theme: its ui mode and the observers of its changes.
 */
public abstract class APPBinder {

    public abstract void addObserver(IFeatureChange iFeatureChange);

    public abstract void unRegister();

    public abstract void register();

    public abstract void setMode(int mode);

    public abstract int getUiMode();

    public abstract void onOutUiModeChange(int mode);
}
