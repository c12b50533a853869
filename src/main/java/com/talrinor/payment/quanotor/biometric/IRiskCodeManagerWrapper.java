package com.talrinor.payment.quanotor.biometric;

import android.content.Context;

/**
 * The device-fingerprint manager that RiskCodeManager wraps: the risk codes of IRiskCodeManager,
 * and a new context when the cashier's activity changes.
 */
interface IRiskCodeManagerWrapper extends IRiskCodeManager {

    void update(Context context);
}
