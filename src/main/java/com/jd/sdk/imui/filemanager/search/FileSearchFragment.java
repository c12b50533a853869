/*
 * Creates the file-search screen and hands it the full file list and any files already selected,
 * both packed into the fragment arguments. The arguments are read back by the view delegate once
 * data setup begins.
 */
package com.jd.sdk.imui.filemanager.search;

import android.os.Bundle;

import com.jd.sdk.imui.filemanager.FileInfoBean;
import com.jd.sdk.imui.ui.base.page.DDBaseVMFragment;

import java.util.ArrayList;

/**
 * 模块名：文件管理-搜索界面</br>
 *
 */

public class FileSearchFragment extends DDBaseVMFragment<FileSearchViewDelegate> {

    /**
     * Each list is put under its key only when non-null. A missing key later reads back as null,
     * which the delegate treats as "no files" or "nothing selected".
     */
    public static FileSearchFragment newInstance(ArrayList<FileInfoBean> fileList,
                                                 ArrayList<FileInfoBean> selectedFileList) {
        Bundle args = new Bundle();
        if ( fileList != null ) {
            args.putParcelableArrayList("fileList", fileList);
        }
        if ( selectedFileList != null ) {
            args.putParcelableArrayList("selectedFileList", selectedFileList);
        }
        FileSearchFragment filePreviewFragment = new FileSearchFragment();
        filePreviewFragment.setArguments(args);
        return filePreviewFragment;
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
        // Runs after the delegate has built its widgets, since initArguments fills the adapter and
        // updates the send button those widgets create.
        mViewDelegate.initArguments(this);
    }

    @Override
    protected FileSearchViewDelegate getViewDelegate() {
        return new FileSearchViewDelegate();
    }

}
