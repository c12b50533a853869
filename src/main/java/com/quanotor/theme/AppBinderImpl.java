/*
 * Stubs the theme binder: observer, registration and mode calls are ignored. The UI mode is always
 * reported as night-mode undefined, so registered observers are never notified of changes.
 */
package com.quanotor.theme;

import android.content.res.Configuration;

import com.talrinor.payment.quanotor.util.theme.APPBinder;
import com.talrinor.payment.quanotor.util.theme.IFeatureChange;

public class AppBinderImpl extends APPBinder {
    @Override
    public void addObserver(IFeatureChange iFeatureChange) {
    }

    @Override
    public void unRegister() {
    }

    @Override
    public void register() {
    }

    @Override
    public void setMode(int mode) {
    }

    @Override
    public int getUiMode() {
        return Configuration.UI_MODE_NIGHT_UNDEFINED;
    }

    @Override
    public void onOutUiModeChange(int mode) {
    }
}
