/*
 * Minimal DDBaseAppDelegate subclass used by TestActivity. It returns 0 as its root layout ID and
 * adds nothing to onResume.
 */
package com.jd.sdk.imui.ui.base.sample;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;

public class SampleDelegate extends DDBaseAppDelegate {
    @Override
    public int getRootLayoutId() {
        return 0;
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
    }
}
