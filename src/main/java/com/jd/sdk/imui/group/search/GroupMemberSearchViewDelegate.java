/*
 * Drives the member search screen. Every edit of the input refilters a `GroupMemberSearchAdapter`,
 * a cancel button leaves the screen, and a tapped result is sent to the registered callback.
 * `initWidget` must run first, because it creates the adapter and finds the input that
 * `searchGroupMember` and `setGroupMemberData` use. Filtering is asynchronous through the
 * adapter's Filter, so the list changes after these calls return.
 */
package com.jd.sdk.imui.group.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.InputMethodUtils;
import com.jd.sdk.imui.utils.RecyclerViewUtils;

import java.util.List;

/**
 * 群@搜索
 */
public class GroupMemberSearchViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {

    private EditText etSearchInput;

    private GroupMemberSearchAdapter mGroupMemberSearchAdapter;

    private OnViewDelegateCallbackListener mOnViewDelegateCallbackListener;

    private void initRecyclerView() {
        RecyclerView _rvChat = get(R.id.rv_chat);
        _rvChat.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGroupMemberSearchAdapter = new GroupMemberSearchAdapter();
        _rvChat.setAdapter(mGroupMemberSearchAdapter);
        // item点击事件
        RecyclerViewUtils.setOnItemClickListener(_rvChat, (view1, position) -> {
            List<GroupChatMemberBean> groups = mGroupMemberSearchAdapter.getDataList();
            // When the list is empty the adapter shows the not-found row at position 0. This check
            // keeps a tap on that row from indexing into the empty list.
            if (mOnViewDelegateCallbackListener != null && !groups.isEmpty()) {
                mOnViewDelegateCallbackListener.onSearchResult(groups.get(position));
            }
        });
    }

    private void initSearchInputView() {
        etSearchInput = get(R.id.et);
        // 输入框内容变化
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the filter and leaves the keyboard open.
                String keyword = s != null ? s.toString() : "";
                // 搜索群中的成员
                mGroupMemberSearchAdapter.setKeyword(keyword);
                // The adapter keeps the keyword as typed for display, while matching uses the
                // lowercased copy.
                mGroupMemberSearchAdapter.getFilter().filter(keyword.toLowerCase());
            }
        });
        // 点击键盘“搜索”
        etSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Pressing the keyboard's search key refilters with the current text and hides the
            // keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 搜索群中的成员
                searchGroupMember(v.getText().toString(), false);
            }
            // Returning false leaves the action unconsumed for the default handling.
            return false;
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_member_search;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setOnClickListener(this, R.id.tv_cancel);
        initSearchInputView();
        initRecyclerView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            // 销毁键盘
            InputMethodUtils.hideImm(getActivity(), etSearchInput);
            // Leaving is handed to the activity's back handling rather than hiding anything here.
            getActivity().onBackPressed();
        }
    }

    void searchGroupMember(String keyword, boolean needShowImm) {
        mGroupMemberSearchAdapter.setKeyword(keyword);
        mGroupMemberSearchAdapter.getFilter().filter(keyword.toLowerCase());
        if (needShowImm) {
            // Clearing the text also fires `afterTextChanged`, which filters again with an empty
            // keyword.
            etSearchInput.setText("");
            etSearchInput.requestFocus();
            InputMethodUtils.showImm(getActivity());
        } else {
            // 销毁键盘
            InputMethodUtils.hideImm(getActivity(), etSearchInput);
        }
    }

    /**
     * 群成员数据
     */
    void setGroupMemberData(List<GroupChatMemberBean> groups) {
        mGroupMemberSearchAdapter.addDatas(groups);
    }

    /**
     * Only one listener is kept; a new one replaces the previous one.
     */
    public void setOnViewDelegateCallbackListener(OnViewDelegateCallbackListener onViewDelegateCallbackListener) {
        mOnViewDelegateCallbackListener = onViewDelegateCallbackListener;
    }

    public interface OnViewDelegateCallbackListener {
        void onSearchResult(GroupChatMemberBean contactUserBean);
    }
}
