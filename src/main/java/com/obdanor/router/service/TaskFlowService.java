/*
 * Declares two calls: one returns the task-flow Fragment, and the other takes a focus-change
 * listener.
 */
package com.obdanor.router.service;

import android.view.View;

import androidx.fragment.app.Fragment;

public interface TaskFlowService {
    Fragment getTaskFlowFragment();

    void getTaskTabVisiable(View.OnFocusChangeListener onTaksFragmentFocusChange);
}
