/*
 * Sample ViewModel whose only addition is a TestModel created together with it.
 */
package com.jd.sdk.imui.ui.base.sample;

import com.jd.sdk.imui.ui.base.viewmodel.DDBaseViewModel;

/**
 * 测试用viewmodel
 */
public class TestViewModel extends DDBaseViewModel {

    public final TestModel testModel = new TestModel();
    
}
