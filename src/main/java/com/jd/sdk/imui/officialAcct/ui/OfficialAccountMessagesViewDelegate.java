/*
 * Builds and drives the official-account message screen: a title bar with back and more buttons,
 * and a pull-to-load list of messages shown through an adapter. The host registers its listeners
 * first, then initWidget builds the views, and then it pushes data, scroll and refresh-state
 * changes through the public methods. A pull-down gesture hands the adapter's top item to the
 * refresh listener, and the host answers with addDataBatch and finishPullDown. Most data methods
 * do nothing until initWidget has created the adapter.
 */
package com.jd.sdk.imui.officialAcct.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.interf.loader.official.OfficialMessageEntity;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.widgets.pullandloadmore.PullAndLoadMoreRecyclerView;
import com.jd.sdk.imui.officialAcct.adapter.OfficialMessageAdapter;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.imui.widget.decorations.RecycleViewDivider;
import com.jd.sdk.libbase.utils.DensityUtils;

import java.util.List;

public class OfficialAccountMessagesViewDelegate extends DDBaseAppDelegate {

    private PullAndLoadMoreRecyclerView mPullToLoadLayout;
    private View.OnClickListener mMoreClickListener;
    private OfficialMessageAdapter.Listener mItemListener;
    private OfficialMessageAdapter mAdapter;
    private OnRefreshListener mRefreshListener;

    @Override
    public int getRootLayoutId() {
        return R.layout.jdl_activity_official_account_messages;
    }

    /**
     * The divider is 0.7dp thick and inset 15dp on each side. The item listener is read once, when
     * the adapter is created, so setItemListener must run before initWidget for it to take effect.
     */
    private void initPullToLoadLayout() {
        mPullToLoadLayout = get(R.id.ptl_message_list);
        mPullToLoadLayout.setListStateListener(new PullAndLoadMoreRecyclerView.ListStateListener() {

            @Override
            public void pullDown() {
                if (null != mRefreshListener) {
                    // Passes the adapter's current top item, which can be null if the list is
                    // empty, so the listener can tell where the loaded list begins.
                    OfficialMessageEntity data = mAdapter.getTopItem();
                    mRefreshListener.onPullDown(data);
                }
            }
        });
        RecyclerView recyclerView = mPullToLoadLayout.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecycleViewDivider.Builder()
                .setOrientation(RecyclerView.VERTICAL)
                .setDividerSize(DensityUtils.dp2px(getActivity(), 0.7F))
                .setMarginStart(DensityUtils.dp2px(getActivity(), 15.0F))
                .setMarginEnd(DensityUtils.dp2px(getActivity(), 15.0F))
                .setDividerColor(ContextCompat.getColor(getActivity(), R.color.jdl_divider_color))
                .build());
        mAdapter = new OfficialMessageAdapter();
        mAdapter.setListener(mItemListener);
        recyclerView.setAdapter(mAdapter);
    }

    private void initTitleBar() {
        TextView titleNameTV = get(R.id.txtTitle);
        // The title comes from the "official_account_name" argument, so the screen's arguments
        // must be set before initWidget runs.
        ViewUtils.setText(titleNameTV, getArguments().getString("official_account_name"));
        get(R.id.imgvLeft).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        // Inflates the more-menu icon into the right-hand title slot. The click listener covers
        // the whole slot and is the one stored when this runs, so a later setMoreClickListener has
        // no effect.
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.jdl_widget_title_more_menu, null, false);
        LinearLayout menuLayout = get(R.id.fl_title_right);
        menuLayout.addView(menuView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menuLayout.setOnClickListener(mMoreClickListener);
    }

    public void setMoreClickListener(View.OnClickListener listener) {
        this.mMoreClickListener = listener;
    }

    public void setItemListener(OfficialMessageAdapter.Listener itemListener) {
        this.mItemListener = itemListener;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The title bar is built before the list. Any listeners set through the setters must
        // already be in place at this point.
        initTitleBar();
        initPullToLoadLayout();
    }

    /**
     * Like the other adapter-forwarding methods, this is silently ignored if it is called before
     * initWidget.
     */
    public void setTrackParam(String title, String accountCode, String venderId) {
        if (mAdapter != null) {
            mAdapter.setTrackParam(title, accountCode, venderId);
        }
    }

    public void addDataBatch(List<OfficialMessageEntity> sourceList) {
        if (mAdapter != null) {
            mAdapter.addDataBatch(sourceList);
        }
    }

    public void clearData() {
        if (mAdapter != null) {
            mAdapter.clearData();
        }
    }

    public void setRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    /**
     * Always stops the refresh indicator. When no older data remains, it also turns off further
     * pull-downs and shows a toast saying all records have been loaded.
     */
    public void finishPullDown(boolean isNoMoreData) {
        if (mPullToLoadLayout != null) {
            mPullToLoadLayout.onRefreshComplete();
            if (isNoMoreData) {
                mPullToLoadLayout.setEnableRefresh(false);
                ToastUtils.showToast(R.string.jdl_getting_records_completed);
            }
        }
    }

    public interface OnRefreshListener {
        void onPullDown(OfficialMessageEntity data);
    }

    public void scrollToBottom() {
        if (mPullToLoadLayout == null) {
            return;
        }
        RecyclerView recyclerView = mPullToLoadLayout.getRecyclerView();
        if (recyclerView == null) {
            return;
        }
        // Posting delays the scroll until the queued layout has run, so rows added just before
        // this call are counted in getItemCount.
        recyclerView.post(() -> {
            if (mAdapter != null) {
                recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Forwards the message id to the adapter so it can mark that message as received.
     */
    public void officialReceived(String messageId) {
        if (mAdapter != null) {
            mAdapter.setReceived(messageId);
        }
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
