/*
 * Starts bank-card verification by passing its arguments to the inherited launchEngine, together
 * with the engine named as a fully qualified class name string.
 */
package com.jd.aips.verify.bankcard;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.jd.aips.verify.BaseEngineLauncher;
import com.jd.aips.verify.VerifyCallback;
import com.jd.aips.verify.tracker.TrackerCallback;
import com.fenrelin.biz.client.BankCardManagerSession;
import com.fenrelin.biz.client.BankCardManagerTracker;

public class SdkEngineLauncher extends BaseEngineLauncher<BankCardManagerSession, BankCardManagerTracker> {

    public SdkEngineLauncher(@NonNull Handler callbackHandler, @NonNull LauncherCallback launcherCallback) {
        super(callbackHandler, launcherCallback);
    }

    public void toBankCardVerify(@NonNull Context context,
                               @NonNull Bundle verifyParams,
                               @NonNull VerifyCallback verifyCallback,
                               TrackerCallback trackCallback,
                               @NonNull BankCardManagerTracker detectTracker) {
        // The engine is given as a class name string, so moving or renaming BankCardVerifyEngine
        // requires changing this literal as well.
        launchEngine(context, "com.jd.aips.verify.bankcard.BankCardVerifyEngine", verifyParams,
                verifyCallback, trackCallback, detectTracker);
    }
}
