/*
 * Drives the file-search screen: a title bar with a search box and a send button, and a list of
 * files that the user ticks on and off. initWidget must run before initArguments, because it
 * creates the adapter and the send button that initArguments uses. Typed keywords go to the
 * adapter's filter. Each tap flips a file's isSelected flag and adds it to or removes it from
 * mSelectedFiles. Sending returns that list as the activity result under "selectedFiles" with
 * RESULT_OK, then closes the activity.
 */
package com.jd.sdk.imui.filemanager.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.filemanager.FileInfoBean;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.InputMethodUtils;
import com.jd.sdk.imui.utils.RecyclerViewUtils;
import com.jd.sdk.imui.widget.DDSearchTitleBar;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;

/**
 * 模块名：文件管理-搜索界面</br>
 *
 */

public class FileSearchViewDelegate extends DDBaseAppDelegate {
    private ArrayList<FileInfoBean> mSelectedFiles = new ArrayList<>();  // 用户所选中的文件list
    private TextView tvSendFile;  // 发送按钮
    private EditText etSearchInput;
    private SearchFileAdapter mSearchFileAdapter;  // 搜索结果，同时也是原始文件列表

    public FileSearchViewDelegate() {
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = get(R.id.file_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Change animations are turned off so that notifyItemChanged on a tapped row redraws its
        // tick without the default cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mSearchFileAdapter = new SearchFileAdapter();
        recyclerView.setAdapter(mSearchFileAdapter);
        RecyclerViewUtils.setOnItemClickListener(recyclerView, (view, position) -> {
            ArrayList<FileInfoBean> dataList = mSearchFileAdapter.getData();
            // The adapter's empty-hint row sits at position 0 while the data list is empty, so
            // tapping it lands here and is ignored.
            if (dataList.isEmpty() || position >= dataList.size()) {
                return;
            }
            FileInfoBean bean = dataList.get(position);
            // The bean is the same object held in the adapter's full list, so its selection stays
            // when a later search rebuilds the visible list.
            bean.isSelected = !bean.isSelected;
            mSearchFileAdapter.notifyItemChanged(position);

            if (bean.isSelected) {
                mSelectedFiles.add(bean);
            } else {
                // Removal relies on FileInfoBean's equals to find the entry, which matters for
                // beans that arrived through the selectedFileList argument.
                mSelectedFiles.remove(bean);
            }
            setSendFileBtnStatus(!mSelectedFiles.isEmpty());
        });
    }

    private void initTitleBar() {
        DDSearchTitleBar searchTitleBar = get(R.id.search_titlebar);
        etSearchInput = searchTitleBar.getSearchInput();
        searchTitleBar.setSearchInputHint(R.string.file_search_hint);
        searchTitleBar.setSearchBackVisible(View.VISIBLE);
        searchTitleBar.setOnSearchBackClickListener(view -> {
            searchTitleBar.hideImm();
            getActivity().onBackPressed();
        });

        searchTitleBar.setSearchCancelText(R.string.file_Search_cancel);
        searchTitleBar.setOnSearchCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFiles();
            }
        });
        tvSendFile = searchTitleBar.getSearchCancel();
        // The button starts disabled and only becomes active once at least one file is selected.
        setSendFileBtnStatus(false);

        searchTitleBar.setOnSearchListener(this::searchFile);
    }

    /**
     * 根据关键字搜索文件
     */
    private void searchFile(String keyword) {
        // The keyword has to be stored before filtering, because getItemCount and the empty-hint
        // row read it once the filtered results are published.
        mSearchFileAdapter.setKeyword(keyword);
        // The keyword is stored as typed for the empty-result message and filtered as typed.
        mSearchFileAdapter.getFilter().filter(keyword);
    }

    /**
     * 发送文件
     */
    private void sendFiles() {
        // Logs only the count of selected files before packing the list into the result intent.
        LogUtils2.info("FileSearchViewDelegate", "选中的文件大小=" + mSelectedFiles.size());
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("selectedFiles", mSelectedFiles);
        getActivity().setResult(Activity.RESULT_OK, intent);
        // Closes the activity right after the result is set, so the caller receives the list in
        // its result callback.
        finishActivity();
    }

    /**
     * 设置发送按钮状态
     *
     * @param enabled true=可点击，false=不可点击
     */
    private void setSendFileBtnStatus(boolean enabled) {
        int colorId;
        if (enabled) {
            colorId = R.color.dd_theme;
        } else {
            colorId = R.color.dd_f8_text_placeholder;
        }

        // The colour and the enabled flag change together, so the placeholder colour always marks
        // a button that can't be clicked.
        tvSendFile.setTextColor(ContextCompat.getColor(getActivity(), colorId));
        tvSendFile.setEnabled(enabled);

        if (enabled) {
            // With 3 files selected, the label is file_Search_send_count formatted with 3. With
            // none, the method is called with false and the label reverts to the cancel text.
            String text = string(R.string.file_Search_send_count, mSelectedFiles.size());
            tvSendFile.setText(text);
        } else {
            tvSendFile.setText(string(R.string.file_Search_cancel));
        }
    }

    void initArguments(Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            // With no arguments the list stays empty and the selection stays as an empty list.
            return;
        }
        ArrayList<FileInfoBean> fileList = arguments.getParcelableArrayList("fileList");
        // Replaces the field's initial list; the null check below keeps later add/remove calls
        // from failing.
        mSelectedFiles = arguments.getParcelableArrayList("selectedFileList");
        if (mSelectedFiles == null) {
            mSelectedFiles = new ArrayList<>();
        }
        if (!mSelectedFiles.isEmpty()) {
            setSendFileBtnStatus(true);
        }

        mSearchFileAdapter.setData(fileList);
        // An empty keyword makes the filter return an empty list, so the visible list is cleared
        // after setData fills it. The screen then shows no rows and no empty hint until the user
        // types.
        searchFile("");
        // The keyboard is shown 200 ms later, posted through the search input.
        etSearchInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtils.showImm(getActivity());
            }
        }, 200L);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The title bar comes first; both it and the list must exist before initArguments can set
        // the button and fill the adapter.
        initTitleBar();
        initRecyclerView();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_file_preview;
    }

}
