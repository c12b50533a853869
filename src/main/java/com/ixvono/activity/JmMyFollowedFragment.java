/*
 * Lists Serviceno records returned page by page by the presenter, with pull-to-refresh, load-more
 * and a follow button on each row. Requests go through loadPage, and the presenter's replies,
 * showFollowedList and showError, both end in goAnyFlow. goAnyFlow uses the refreshing flag to
 * decide whether to replace or append rows in services, the list the adapter was built on. Follow
 * taps start the button animation and call mPresenter.followSno. followSNOSuc rewrites the
 * matching row and followSNOFail redraws the button, each finding the button by a position tag set
 * at tap time. While the list is empty, the adapter's empty view carries a loading tip held in
 * loadingHelper, which dismissLoading stops.
 */
package com.ixvono.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.ui.util.JumpingBeans;
import com.jm.ui.view.LoadMoreView;
import com.obdanor.entity.MttIdentitySign;
import com.obdanor.util.InformationAdapterBindHelper;
import com.meltatix.base.fragment.JmNavBarFragment;
import com.meltatix.utils.DelayedSubscriber;
import com.ixvono.R;
import com.ixvono.contract.MttMyFollowedSnoContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.helper.ToastHelper;
import com.ixvono.presenter.MttMyFollowedSnoPresenter;
import com.ixvono.protocolbuf.MqService;
import com.jd.jmworkstation.view.reveal.JMFollowView;

import com.jd.push.EmptyViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the swipe layout's refresh listener, so user refreshes and
 * presenter replies both arrive here.
 */
public class JmMyFollowedFragment extends JmNavBarFragment<MttMyFollowedSnoPresenter>
        implements MttMyFollowedSnoContract.FollowedSnoView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both views are looked up in initView; the swipe layout is null-checked before use in the
     * callbacks.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;

    private MttSNOListAdapter adapter;
    private JumpingBeans loadingHelper;
    /**
     * True while a first load or pull-to-refresh reply is awaited and false for load-more;
     * goAnyFlow reads it to choose between replacing and appending rows.
     */
    private boolean refreshing = false;
    /**
     * The same list is passed to the adapter in setupAdapter, so rows change by editing this list
     * and then notifying the adapter.
     */
    private List<MqService.Serviceno> services = new ArrayList<>();
    /**
     * Number of the last page requested; loadPage resets it to 0 for a refresh and pre-increments
     * it, so the first request asks for page 1.
     */
    private int pageIndex = 0;

    @Override
    public int getLayoutID() {
        return R.layout.jm_mtt_fragment_my_followed_sno_list;
    }

    @Override
    public String getPageID() {
        return "Maitoutiao_MyAttention";
    }

    @Override
    protected MttMyFollowedSnoPresenter setPresenter() {
        return new MttMyFollowedSnoPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView = contentView.findViewById(R.id.jm_mtt_myfollow_recyclerview);
        swipeRefresh = contentView.findViewById(R.id.jm_mtt_sno_swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.jm_color_status_bar);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has to exist before onRefresh, which sets its empty view.
        setupAdapter(services);
        // Starts the first load with refreshing set, so the first reply replaces the list.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any loading tip still running once the views are gone.
        dismissLoading();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        if (services != null && services.isEmpty()) {//只有在为空时才显示loading
            View loadingView = MttResourceHelper.inflateLayout(getContext(), recyclerView);
            TextView loadingHint = loadingView.findViewById(R.id.jm_mtt_feed_tip);
            // The previous tip is dismissed before loadingHelper is replaced by the new one.
            dismissLoading();
            loadingHelper = MttResourceHelper.buildLoadingTip(loadingHint);
            adapter.setEmptyView(loadingView);
            // The tip in the empty view stands in for the swipe spinner, so the spinner is
            // stopped; when rows exist the spinner keeps running until a reply arrives.
            stopRefreshing();
        }
        // Passes the field, true at this point, so loadPage restarts at page 1.
        loadPage(refreshing);
    }

    /********************************* SnoListAdapter and methods related ************************************/
    protected View createEmptyView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.jm_mtt_item_empty, recyclerView, false);
        TextView textView = view.findViewById(R.id.jm_mtt_feed_tip);
        loadingHelper = MttResourceHelper.buildLoadingTip(textView);
        return view;
    }

    /**
     * Rows show Serviceno records. Implementing LoadMoreModule provides getLoadMoreModule for
     * paging, and registering the follow button sends its taps to the child click listener.
     */
    public class MttSNOListAdapter extends BaseQuickAdapter<MqService.Serviceno, BaseViewHolder> implements LoadMoreModule {
        public MttSNOListAdapter(List<MqService.Serviceno> data) {
            super(R.layout.jm_mtt_item_sno, data);
            addChildClickViewIds(R.id.jm_mtt_bt_followed);
        }

        @Override
        protected void convert(BaseViewHolder helper, MqService.Serviceno item) {
            if (item == null) {
                return;
            }
            TextView servicenNoName = helper.getView(R.id.jm_mtt_sno_name);
            TextView fansNum = helper.getView(R.id.jm_mtt_sno_fansnum);
            TextView articleNum = helper.getView(R.id.jm_mtt_sno_articlenum);
            TextView servicenoDesc = helper.getView(R.id.jm_mtt_sno_desc);
            ImageView serviceNoLogo = helper.getView(R.id.jm_mtt_sno_logo);
            serviceNoLogo.setBackgroundResource(R.drawable.shape_oval);
            // Only a followed value of 1 counts as followed; any other value shows the unfollowed
            // state.
            boolean isSubscribed = (item.getFollowed() == 1);
            JMFollowView btnFollow = helper.getView(R.id.jm_mtt_bt_followed);
            btnFollow.setTag(null);
            btnFollow.setState(isSubscribed);
            servicenNoName.setText(item.getServicenoName());
            fansNum.setText(String.valueOf(item.getFuns()));
            articleNum.setText(String.valueOf(item.getArticlcount()));
            servicenoDesc.setText(item.getServicenoDesc());
            MttResourceHelper.loadCircleAvatar(item.getServicenoHeader(), serviceNoLogo);
            // The protobuf sign is copied field by field into the entity type the binding helper
            // accepts.
            MqService.MttIdentitySign sign = item.getMttIdentitySign();
            MttIdentitySign identitySign = new MttIdentitySign(sign.getAccountType(), sign.getIdentitySign(), sign.getShowIdentity(), sign.getUserPin());
            InformationAdapterBindHelper.bindIdentitySign((TextView) helper.getView(R.id.jm_mtt_holder_icon), identitySign, false);
        }
    }

    private void setupAdapter(List<MqService.Serviceno> followServiceno) {
        adapter = new MttSNOListAdapter(followServiceno);
        recyclerView.setAdapter(adapter);
        LoadMoreView loadMoreView = new LoadMoreView();
        adapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    // A refresh reply is still awaited, so this load-more waits for a later attempt.
                    adapter.getLoadMoreModule().loadMoreFail();
                    return;
                }
                // Load-more appends, so refreshing is cleared before loadPage, which then requests
                // the next page.
                refreshing = false;
                loadPage(refreshing);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row, passing only its id under snoId.
                MqService.Serviceno item = (MqService.Serviceno) adapter.getItem(position);
                if (item != null) {
                    // The id is kept as a long so ids outside the int range are passed intact.
                    long servicenoId = item.getServicenoId();
                    boolean hasFollowed = (item.getFollowed() == 1);
                    Bundle bundle = new Bundle();
                    bundle.putLong("snoId", servicenoId);
                    moveNextActivity(JMServiceNoDetailActivity.class, bundle);
                    JdmaTracker.sendEventWithPage(getContext(), "MyJM_MyToutiao_Focus_Service", getPageID());
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final MqService.Serviceno serviceno = (MqService.Serviceno) adapter.getItem(position);
                if (serviceno == null) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.jm_mtt_bt_followed) {
                    final JMFollowView followView = (JMFollowView) view;
                    // Taps while the button is still revealing are ignored.
                    if (followView.isRevealing()) {
                        return;
                    }
                    // The tag lets success and failure callbacks find this button by its list
                    // position; binding a row clears an old tag.
                    followView.setTag("tag_revelView" + position);
                    final long snoId = serviceno.getServicenoId();
                    // Holds the row's current state, and the request asks for the opposite. An
                    // unfollow needs confirmation in a dialog, while a follow is sent at once.
                    final boolean followedSuccess = (serviceno.getFollowed() == 1);
                    if (followedSuccess) {
                        DialogHelper.showConfirmDialog(getActivity(), true, getString(R.string.jm_mqtt_dialog_unfollow_hint),
                                getString(R.string.jm_mtt_dialog_cancel_sub), getString(R.string.jm_mtt_dialog_confirm_sub), getString(R.string.jm_mtt_dialog_cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The animation starts before the request, and the later
                                        // success or failure callback sets the button's final
                                        // look; flag 3 and position come back in those callbacks.
                                        followView.setStateAnimated(2, false);
                                        mPresenter.followSno(snoId, !followedSuccess, 3, position);
                                        JdmaTracker.sendEventWithPage(getContext(), "MyJM_MyToutiao_Focus_on", getPageID());
                                    }
                                }, null);
                    } else {
                        followView.setStateAnimated(2, false);
                        mPresenter.followSno(snoId, !followedSuccess, 3, position);
                        JdmaTracker.sendEventWithPage(getContext(), "MyJM_MyToutiao_Focus_on", getPageID());
                    }
                }
            }
        });
        // Set last so this view shows until data arrives; onRefresh may replace it with a loading
        // view.
        adapter.setEmptyView(createEmptyView());
    }

    /**
     * 停止刷新状态
     */
    private void stopRefreshing() {
        // Posting runs setRefreshing after work already queued on the layout; the null check
        // repeats inside because the task runs later.
        if (swipeRefresh == null) {
            return;
        }
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * The row is matched by snoId and the button by the tag holding the tapped position; position
     * -1 skips the button lookup and passes null on.
     */
    private void updateFollowState(boolean followed, int position, int flag, long snoId) {
        JMFollowView syncFollowView = null;
        if (position != -1) {
            syncFollowView = (JMFollowView) recyclerView.findViewWithTag("tag_revelView" + position);
        }
        final int dataSize = services.size();
        int matchFollowedSnoIndex = -1;
        for (int i = 0; i < dataSize; i++) {
            MqService.Serviceno serviceno = services.get(i);
            if (serviceno != null && serviceno.getServicenoId() == snoId) {// 利用serviceId来作为唯一keyId进行匹配
                matchFollowedSnoIndex = i;
                break;
            }
        }
        // If no row has snoId, nothing changes and no toast appears.
        if (matchFollowedSnoIndex != -1) {
            MqService.Serviceno serviceno = services.get(matchFollowedSnoIndex).toBuilder().setFollowed(followed ? 1 : 0).build();
            // Example: for rows [A, B, C] with B matched at index 1, inserting the copy at 2 gives
            // [A, B, B', C], and removing index 1 leaves [A, B', C], so the copy takes B's place.
            services.add(matchFollowedSnoIndex + 1, serviceno); // protobuf对象不可变，只能构建新对象并替换原对象
            services.remove(matchFollowedSnoIndex);
            // Flag 3 updates the tapped button directly and shows a toast; any other flag redraws
            // the row through the adapter.
            if (3 == flag) {
                ToastUtils2.showToast(getContext(), R.drawable.icon_toast_sub_success, followed ?
                        getString(R.string.jm_mtt_dialog_add_sub) : getString(R.string.jm_mtt_dialog_cancel_sub_toast));
                MttResourceHelper.refreshFollowView(syncFollowView, followed);
            } else {
                adapter.notifyItemChanged(matchFollowedSnoIndex);
            }
        }
    }


    /********************************* request and callback ************************************/
    @Override
    public void showError(String errMsg) {
        // A null list marks failure, so goAnyFlow takes its error path.
        goAnyFlow(null, errMsg);
        if (swipeRefresh == null) {
            return;
        }
        swipeRefresh.setRefreshing(false);
    }

    private void loadPage(boolean refreshing) {
        if (refreshing) {//当下拉刷新时
            pageIndex = 0;
        }
        // Example: a refresh sets pageIndex to 0 and requests page 1, and two load-mores then
        // request pages 2 and 3; the other two arguments stay the same on every call.
        mPresenter.loadFollowedSno(3, ++pageIndex, 4);
    }

    @Override
    public void showFollowedList(List<MqService.Serviceno> resultList, String errMsg) {
        // Both list replies end here, and the spinner is stopped whatever the outcome.
        goAnyFlow(resultList, errMsg);
        if (swipeRefresh == null) {
            return;
        }
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void followSNOSuc(boolean followed, int position, int flag, long snoId) {
        updateFollowState(followed, position, flag, snoId);
        if (swipeRefresh == null) {
            return;
        }
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void followSNOFail(boolean followed, int position, int flag, long snoId) {
        // Only flag 3 gives feedback: a toast chosen by followed, and the tagged button redrawn
        // with the opposite of followed. Other flags leave the row unchanged.
        if (3 == flag) {
            JMFollowView syncFollowView = null;
            if (position != -1) {
                syncFollowView = (JMFollowView) recyclerView.findViewWithTag("tag_revelView" + position);
            }
            ToastUtils2.showToast(getContext(), R.drawable.icon_toast_sub_fail, followed ?
                    getString(R.string.jm_mqtt_hint_unfollow_fail) : getString(R.string.jm_mqtt_hint_follow_fail));
            MttResourceHelper.refreshFollowView(syncFollowView, !followed);
        }
    }

    /*************************** do refresh the view ****************************/
    private void showErrorState(final String message, final long delayMills) {
        // Scheduled only when services was empty, so the adapter has no rows and the error view is
        // the one shown.
        adapter.setEmptyView(EmptyViewFactory.createErrorView(getContext(), recyclerView, message));
        dismissLoading();
    }

    private void showEmptyState(String msg, final long delayMills) {
        // services was cleared before this was scheduled, so the notify drops the old rows before
        // the empty view is set.
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(EmptyViewFactory.createEmptyView(getContext(), recyclerView, msg));
        dismissLoading();
    }

    @Override
    public void goAnyFlow(List<MqService.Serviceno> resultList, String message) {
        if (refreshing) {
            if (resultList == null) {
                if (services.isEmpty()) {
                    // The delay is 1000 ms, and the subscription is registered through addDispose.
                    addDispose(new DelayedSubscriber().schedule(1000L, aLong -> showErrorState(message, aLong)));
                } else {
                    ToastHelper.showActivityToast(getActivity(), message);
                }
            } else if (resultList.isEmpty()) {
                services.clear();
                addDispose(new DelayedSubscriber().schedule(1000L, aLong -> showEmptyState(message, aLong)));
            } else {
                // Cleared only when rows arrive, so later replies count as load-more results until
                // the next refresh sets it again.
                refreshing = false;
                services.clear();
                services.addAll(resultList);
                adapter.notifyDataSetChanged();
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            if (resultList == null) {
                // Steps back so the retried load-more asks for the same page: pageIndex 3 failing
                // becomes 2, and the next loadPage requests page 3 again.
                --pageIndex;
                adapter.getLoadMoreModule().loadMoreFail();
                ToastHelper.showActivityToast(getActivity(), message);
            } else if (resultList.isEmpty()) {
                // An empty page ends paging, so the module stops offering load-more.
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                services.addAll(resultList);
                adapter.notifyDataSetChanged();
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    public void dismissLoading() {
        // Stops the current tip and clears the reference, so the next tip is built into an empty
        // field.
        MttResourceHelper.dismissTip(loadingHelper);
        loadingHelper = null;
    }
}
