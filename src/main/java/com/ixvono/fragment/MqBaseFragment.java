/*
 * Abstract base for list pages that pair a pull-to-refresh layout with a RecyclerView. findViews
 * reads a protobuf nav item from the fragment arguments to get navId and wires the refresh
 * listener, the layout manager and an optional divider. On the first resume after the view is
 * built, it starts exposure tracking and reports each exposed row to onExposeItem. onRefresh
 * counts pull gestures for a tracking event and clears seenKeys. destroySubject emits when the
 * view is destroyed, so Rx streams composed with bindDestroy stop at that point. Subclasses fill
 * in the hook methods that are empty here.
 */
package com.ixvono.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.protobuf.InvalidProtocolBufferException;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.util.JumpingBeans;
import com.obdanor.expose.ExposeListener;
import com.obdanor.expose.JmExposeUtils;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.utils.NetworkUtils;
import com.ixvono.R;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.protocolbuf.MttNavNew;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.subjects.PublishSubject;

import java.util.HashSet;

/**
 * 主屏下的MQ列表的fragment基类
 */
public abstract class MqBaseFragment<T extends IPresenter> extends JMBaseFragment<T> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, NpsRequester {

    protected String className;
    protected Bundle arguments;
    protected ViewGroup container;
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected JumpingBeans emptyHelper;
    protected View emptyView;
    protected int navId;
    protected int pendingState;
    protected boolean needExpose;

    /**
     * Number of pull-to-refresh gestures on this fragment instance, sent as "Num" in the refresh
     * tracking event.
     */
    int refreshCount = 0;
    int unusedCount = 0;

    /**
     * Cleared on every onRefresh call, whether or not a refresh is actually shown.
     */
    HashSet<String> seenKeys = new HashSet<>();

    /**
     * 销毁impl view通知
     */
    final PublishSubject<Integer> destroySubject = PublishSubject.create();

    /** The event on destroySubject when the view goes. */
    static final int DESTROY_VIEW = 1;

    /**
     * Builds a divider one unit thick, with both range values set to 15dp converted to pixels. A
     * subclass can return null to get no divider, because findViews checks for it.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(_mActivity)
                .size(1).setSizePxRange(DensityUtils.dp2px(_mActivity, 15f), DensityUtils.dp2px(_mActivity, 15f))
                .build();
    }

    /**
     * Inflates against recyclerView for layout params but does not attach the view. It keeps the
     * loading-tip helper in emptyHelper so that releaseEmptyHelper can dismiss it later.
     */
    protected View createEmptyView() {
        View emptyView = LayoutInflater.from(_mActivity).inflate(R.layout.mtt_empty_list_layout, recyclerView, false);
        emptyHelper = MttResourceHelper.buildLoadingTip((TextView) emptyView.findViewById(R.id.msgTv));
        return emptyView;
    }

    @Override
    public int getLayoutID() {
        return R.layout.child_fragment_multi_queue_v2;
    }

    @Override
    protected void findViews(View v) {
        className = getClass().getSimpleName();
        arguments = getArguments();
        // Precondition: the arguments bundle must exist and hold the serialized nav bytes under
        // this key. If parsing fails, the trace is printed and navId keeps its previous value (0
        // on a new instance).
        byte[] mNavNew = (byte[]) arguments.getSerializable("JM_MQ_MENU_KEY");
        try {
            navId = MttNavNew.NavNew.parseFrom(mNavNew).getId();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        emptyView = v.findViewById(R.id.emptyView);
        container = v.findViewById(R.id.content);

        refreshLayout = v.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.jm_ui_color_primary);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }

        getLoaderManager();

        // Re-armed on each view creation, so onFragmentResume starts exposure tracking once for
        // every new view.
        needExpose = true;
    }

    /**
     * Posting defers the change to the view's message queue, so it also works when called before
     * the layout has been laid out.
     */
    protected void showRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
    }

    protected void hideRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Emitted before super.onDestroyView, so streams bound with bindDestroy end while the view
        // still exists.
        destroySubject.onNext(DESTROY_VIEW);
        super.onDestroyView();
        try {
            // Detaches the content view from its parent. Any exception, such as a missing parent,
            // is caught and only printed.
            if (contentView != null) {
                ViewGroup parentView = (ViewGroup) contentView.getParent();
                parentView.removeView(contentView);
            }
            // Resets exposure tracking. It pairs with needExpose being set to true again in
            // findViews, so the next view starts tracking afresh.
            JmExposeUtils.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onItemSelected(int position) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        hideRefreshing();
        releaseEmptyHelper();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Checked on every resume, not only the first one.
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            ToastUtils2.showToast(mContext, R.drawable.icon_toast_fail, getString(R.string.jm_jmAppiOS_LongConnect_NetWorkNoAccess));
        }
        // Subclasses get true only on the first resume after findViews, because the flag is
        // cleared just below.
        onPageVisible(needExpose);
        if (needExpose) {
            needExpose = false;
            try {
                if (recyclerView != null) {
                    JmExposeUtils.startTracking(recyclerView, new ExposeListener() {
                        @Override
                        public void onExpose(boolean isInit, int index) {
                            onExposeItem(isInit, index);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void onExposeItem(boolean isInit, int index) {

    }
    /**
     * A swipe gesture reaches here with the layout already refreshing. Without a network, the
     * spinner is hidden and a toast shown, but the gesture is still counted. For example, the
     * third swipe sends Num 3 with this page's navId as ChannelId.
     */
    @Override
    public void onRefresh() {
        releaseEmptyHelper();
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                    hideRefreshing();
                    ToastUtils2.showToast(mContext, R.drawable.icon_toast_fail, getString(R.string.jm_jmAppiOS_LongConnect_NetWorkNoAccess));
                }
                refreshCount += 1;
                if (refreshCount > 0) {
                    JdmaTracker.sendEventWithPageParams(mContext,
                            "Refresh",
                            JdmaTracker.toParamArray(TrackParam.of("Num", refreshCount)),
                            "Maitoutiao",
                            JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId))
                    );
                }
            }
        }
        seenKeys.clear();
    }

    /**
     * Posted so the scroll runs after any pending adapter update is laid out.
     */
    public void backToTop() {
        if (recyclerView != null) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                }
            });
        }
    }

    /**
     * Called on pause and on refresh; nulling the field keeps a later call from dismissing the
     * same tip twice.
     */
    protected void releaseEmptyHelper() {
        MttResourceHelper.dismissTip(emptyHelper);
        emptyHelper = null;
    }

    protected void onPageVisible(boolean needExpose) {
    }

    /**
     * 主动销毁
     */
    public <T> LifecycleTransformer<T> bindDestroy() {
        // Streams composed with this transformer terminate when onDestroyView emits DESTROY_VIEW
        // on destroySubject.
        return RxLifecycle.bindUntilEvent(destroySubject, DESTROY_VIEW);
    }
}
