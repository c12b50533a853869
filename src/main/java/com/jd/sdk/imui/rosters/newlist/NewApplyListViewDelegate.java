/*
 * Builds the application list screen: a title with a back action and a vertical RecyclerView
 * backed by NewApplyListAdapter. The fragment's agree and reject listener must be set before
 * initWidget, because initRecyclerView gives the adapter the listener present at that moment. A
 * later setAdapterListener does not reach the adapter. List data and status changes from the
 * fragment are passed straight to the adapter.
 */
package com.jd.sdk.imui.rosters.newlist;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.ViewUtils;

import java.util.List;

public class NewApplyListViewDelegate extends DDBaseAppDelegate {

    private RecyclerView mRecyclerView;
    private NewApplyListAdapter mAdapter;

    private NewApplyListAdapter.OnListener mAdapterListener;

    private String mMyKey;

    public NewApplyListViewDelegate() {

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.jmq_activity_new_apply_list;
    }

    private void initRecyclerView() {

        mRecyclerView = get(R.id.rv_new_apply_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Declares that content changes do not alter the RecyclerView's own size, so it skips
        // re-measuring on updates.
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new NewApplyListAdapter();
        mAdapter.setListener(mAdapterListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initTitleView() {
        ViewUtils.setText(get(R.id.title_center_text), R.string.jmq_new_apply_list_title);

        ViewUtils.setViewClickListener(mRootView, R.id.title_left_text, v -> {
            getActivity().finish();
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mMyKey = getArguments().getString("extra:user_key");

        initTitleView();
        initRecyclerView();
    }


    public void setAdapterListener(NewApplyListAdapter.OnListener listener) {
        this.mAdapterListener = listener;
    }


    public void setData(List<NewApplyEntity> list) {
        // Data given before initWidget has created the adapter is dropped.
        if (mAdapter != null) {
            mAdapter.setDataBySort(list);
        }
    }

    public void updateStatus(String pin, String app, int status) {
        // There is no null check here, so this must only be called after initWidget has created
        // the adapter.
        mAdapter.updateStatus(pin, app, status);
    }
}
