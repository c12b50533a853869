/*
 * Sample activity that connects a TestViewModel to lifecycle-bound observers and starts a request
 * when it is created.
 */
package com.jd.sdk.imui.ui.base.sample;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

public class TestActivity extends DDBaseVMActivity<SampleDelegate> {

    private TestViewModel mTestViewModel;
    @Override
    protected void initViewModel() {
        // Activity级别的ViewModel对象
        mTestViewModel = getActivityScopeViewModel(TestViewModel.class);
    }

    @Override
    protected Class<SampleDelegate> getDelegateClass() {
        return SampleDelegate.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both observers are registered before requestData is called, so they are in place when
        // the loading and result values are posted. They stop receiving updates once this
        // activity's lifecycle ends.
        mTestViewModel.testModel.getLoadingLiveData().observe(this, isLoading -> {

        });
        mTestViewModel.testModel.getBaseLiveData().observe(this, resultBean -> {

        });
        mTestViewModel.testModel.requestData();
    }

}
