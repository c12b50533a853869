/*
 * Concrete subclass used as the shared biometric adapter; it adds nothing and inherits all
 * behaviour from AbsBiometricAdapter.
 */
package com.quanotor.biometric;

import androidx.annotation.NonNull;

import com.selroza.risk.biometric.core.BiometricManager;

/**
 * 对 biometric sdk 自身的适配器
 */
public class BiometricAdapter extends AbsBiometricAdapter {

    protected BiometricAdapter(@NonNull BiometricManager biometricManager) {
        super(biometricManager);
    }
}
