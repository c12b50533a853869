/*
 * Hosts the file manager screen, handing its arguments to FileManagerViewDelegate and leaving all
 * view and data work to it.
 */
package com.jd.sdk.imui.filemanager;

import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;

public class FileManagerFragment extends DDBaseVMFragment<FileManagerViewDelegate> {

    public static final String TAG = FileManagerFragment.class.getSimpleName();


    @Override
    protected void initData() {
        mViewDelegate.initArguments(this);
    }

    @Override
    protected FileManagerViewDelegate getViewDelegate() {
        return new FileManagerViewDelegate();
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only on becoming visible, so the send button and rows pick up selection changes
        // made while hidden.
        if (!hidden) {
            mViewDelegate.refresh();
        }
    }
}
