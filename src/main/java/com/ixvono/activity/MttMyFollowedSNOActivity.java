/*
 * Shows a paged list of the service numbers the user follows, with pull-to-refresh, load-more and
 * a follow/unfollow button on each row. onCreate binds views, builds the adapter and calls
 * onRefresh. requestData then asks the presenter for a page, and the presenter answers through
 * showFollowedList or showError, which both go through goAnyFlow. There, isRefresh decides whether
 * the reply replaces servicenoList or is appended to it. A follow tap tags the row's JMFollowView
 * with its position so that followSNOSuc and followSNOFail can find the button again when the
 * result arrives.
 */
package com.ixvono.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.push.EmptyViewFactory;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.util.DensityUtil2;
import com.jm.ui.util.JumpingBeans;
import com.jm.ui.view.LoadMoreView;
import com.meltatix.utils.DelayedSubscriber;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.jm.mttmodule.R;
import com.obdanor.web.view.HorizontalDividerItemDecoration;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.ixvono.contract.MttMyFollowedSnoContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.helper.ToastHelper;
import com.ixvono.presenter.MttMyFollowedSnoPresenter;
import com.ixvono.protocolbuf.MqService;
import com.jd.jmworkstation.view.reveal.JMFollowView;

import java.util.ArrayList;
import java.util.List;

public class MttMyFollowedSNOActivity extends JMBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, MttMyFollowedSnoContract.FollowedSnoView {
    private JumpingBeans loadingAnimation;
    private SnoListAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.sf)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True while a first-page request is being handled; goAnyFlow reads it to choose between
     * replacing the list and appending to it. Only a non-empty refresh reply or a new load-more
     * sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * The list given to the adapter; goAnyFlow and updateFollowState change it and then notify the
     * adapter.
     */
    private List<MqService.Serviceno> servicenoList = new ArrayList<>();
    /**
     * The last page number requested. requestData pre-increments it, so the first request after a
     * refresh asks for page 1, and a failed load-more decrements it so the retry asks for the same
     * page.
     */
    private int pageIndex = 0;

    @Override
    protected IPresenter setPresenter() {
        // Presenter creation goes through createPresenter because mPresenter is later cast to
        // MttMyFollowedSnoPresenter, so any override must still return that type.
        return createPresenter();
    }

    protected MttMyFollowedSnoPresenter createPresenter() {
        return new MttMyFollowedSnoPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_mtt_sf_rv;
    }

    @Override
    public String getPageID() {
        return "Maitoutiao_MyAttention";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.ixvono.activity.MttMyFollowedSNOActivity");
        super.onCreate(savedInstanceState);
        // Binding has to happen before the lines below, which use recyclerView and
        // mSwipeRefreshLayout.
        ButterKnife.bind(this);
        mNavigationBarDelegate.setTitle(getString(R.string.mtt_my_focus));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.jm_0083FF);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mSelf));
        // The adapter must exist before onRefresh, which sets its empty view.
        setupAdapter(servicenoList);
        onRefresh();
    }

    private void setupAdapter(List<MqService.Serviceno> data) {
        adapter = new SnoListAdapter(data);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(mSelf).size(1)
                .setSizePxRange(DensityUtil2.dp2px(mSelf, 15.0F), 0)
                .build());
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's item may be null, and then the tap does nothing.
                MqService.Serviceno serviceno = (MqService.Serviceno) adapter.getItem(position);
                if (serviceno != null) {
                    long snoId = serviceno.getServicenoId();
                    int followed = serviceno.getFollowed();
                    Bundle bundle = new Bundle();
                    bundle.putLong("snoId", snoId);
                    // The followed flag is an int widened to a long, so the detail screen has to
                    // read it with getLong.
                    bundle.putLong("JM_MQ_SNO_FOLLOW", followed);
                    moveNextActivity(new Intent(mSelf, JMServiceNoDetailActivity.class).putExtras(bundle));
                    JdmaTracker.sendClick(MttMyFollowedSNOActivity.this.mSelf, "ServiceAccount", String.valueOf(snoId), "Maitoutiao_MyAttention", null);
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                MqService.Serviceno serviceno = (MqService.Serviceno) adapter.getItem(position);
                if (serviceno == null) return;
                // Only the follow button was registered as a child-click view in SnoListAdapter.
                if (view.getId() == R.id.revel_fv) {
                    final JMFollowView followView = (JMFollowView) view;
                    if (followView.isRevealing()) return;
                    // The tag lets the follow callbacks find this exact button through
                    // findViewWithTag; bindItem clears it when the view is rebound.
                    followView.setTag("tag_revelView" + position);
                    final long serviceId = serviceno.getServicenoId();

                    // Only a value of 1 counts as followed; any other value is treated as not
                    // followed.
                    boolean isFollow = serviceno.getFollowed() == 1;
                    // Unfollowing needs a confirmation dialog, while following starts the request
                    // at once. Request type 3 makes the callbacks show a toast and update the
                    // button directly.
                    if (isFollow) {
                        DialogHelper.showConfirmDialog(mSelf, true,
                                getString(R.string.mtt_sno_unfollow),
                                getString(R.string.mtt_unfollow_tip),
                                getString(R.string.loginmodule_confirm),
                                getString(R.string.loginmodule_cancel), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Status 2 puts the button into its loading state. The
                                        // isRevealing check above then drops repeat taps until a
                                        // result arrives.
                                        followView.setStateAnimated(2, false);
                                        ((MttMyFollowedSnoPresenter) mPresenter).followSno(serviceId, !isFollow, 3, position);
                                        JdmaTracker.sendClick(mSelf, "Maitoutiao_ServiceDetail_CancelAttention", String.valueOf(serviceId), "Maitoutiao_MyAttention", null);
                                    }
                                }, null);
                    } else {
                        followView.setStateAnimated(2, false);
                        ((MttMyFollowedSnoPresenter) mPresenter).followSno(serviceId, !isFollow, 3, position);
                        JdmaTracker.sendClick(mSelf, "Maitoutiao_ServiceDetail_CancelAttention", String.valueOf(serviceId), "Maitoutiao_MyAttention", null);
                    }
                }
            }
        });
        // Until the first reply arrives, the empty view is a loading layout with an animated tip.
        View emptyView = createEmptyView();
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // With no rows shown, a new loading tip replaces the empty view. The earlier animation is
        // dismissed first so that only one stays live, and the swipe spinner is stopped because
        // the tip already shows progress.
        if (servicenoList != null && servicenoList.isEmpty()) {
            View view = MttResourceHelper.inflateLayout(mSelf, recyclerView);
            final TextView textView = (TextView) view.findViewById(R.id.jm_mtt_feed_tip);
            stopLoadingAnimation();
            loadingAnimation = MttResourceHelper.buildLoadingTip(textView);
            adapter.setEmptyView(view);
            stopRefreshing();
        }
        requestData(isRefresh);
    }

    @Override
    public void onLoadMore() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            // A refresh reply is still awaited, so this load-more waits for a later attempt.
            adapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        isRefresh = false;
        requestData(isRefresh);
    }

    private void requestData(boolean isRefresh) {
        if (isRefresh) {
            // The values 3 and 4 are passed to the presenter unchanged. For example, after a
            // refresh pageIndex becomes 1, and the next load-more asks for page 2.
            pageIndex = 0;
        }
        ((MttMyFollowedSnoPresenter) mPresenter).loadFollowedSno(3, ++pageIndex, 4);
    }

    public void stopLoadingAnimation() {
        MttResourceHelper.dismissTip(loadingAnimation);
        loadingAnimation = null;
    }

    /**
     * A null result means the request failed. On refresh, a failure with no rows shows an error
     * view, while a failure with existing rows only shows a toast and keeps the list. An empty
     * refresh clears the list and shows the empty view. Both view swaps wait 1000 ms before they
     * stop the loading tip.
     */
    public void goAnyFlow(List<MqService.Serviceno> result, final String msg) {
        if (isRefresh) {
            if (result == null) {
                if (servicenoList.isEmpty()) {
                    //display error content
                    new DelayedSubscriber().schedule(1000L, (l) -> {
                        adapter.setEmptyView(EmptyViewFactory.createErrorView(mSelf, recyclerView, msg));
                        stopLoadingAnimation();
                    });
                } else {
                    ToastHelper.showActivityToast(mSelf, msg);
                }
            } else {
                if (result.isEmpty()) {
                    servicenoList.clear();
                    new DelayedSubscriber().schedule(1000L, (l) -> {
                        adapter.setNewData(null);
                        adapter.setEmptyView(EmptyViewFactory.createEmptyView(mSelf, recyclerView, msg));
                        stopLoadingAnimation();
                    });
                } else {
                    // Only a refresh with data clears the flag here; an empty or failed refresh
                    // leaves it true until the next load-more sets it false.
                    isRefresh = false;
                    servicenoList.clear();
                    servicenoList.addAll(result);
                    adapter.setNewData(servicenoList);
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        } else {
            if (result == null) {
                // For example, if page 3 fails, pageIndex drops back to 2, so the next load-more
                // asks for page 3 again.
                pageIndex--;
                adapter.getLoadMoreModule().loadMoreFail();
                ToastHelper.showActivityToast(mSelf, msg);
            } else {
                if (result.isEmpty()) {
                    // An empty page means there is nothing more to load, so the load-more footer
                    // switches to its end state.
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    servicenoList.addAll(result);
                    adapter.notifyDataSetChanged();
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void showFollowedList(List<MqService.Serviceno> result, String msg) {
        goAnyFlow(result, msg);
        // The swipe spinner is stopped after every reply, whether it succeeded or failed.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        goAnyFlow(null, msg);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void followSNOSuc(boolean isFollow, int position, int requestType, long snoId) {
        //update follow ui
        updateFollowState(isFollow, position, requestType, snoId);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The row is found by service number id rather than by position, because the list may have
     * changed between the tap and the reply. The position is used only to find the tagged button,
     * and followView stays null when the position is -1 or no view carries that tag.
     */
    private void updateFollowState(boolean isFollow, int position, int requestType, long snoId) {
        JMFollowView followView = null;
        if (position != -1) {
            followView = (JMFollowView) recyclerView.findViewWithTag("tag_revelView" + position);
        }
        int resultIndex = -1;
        for (int i = 0, count = servicenoList.size(); i < count; i++) {
            MqService.Serviceno sno = servicenoList.get(i);
            if (sno != null && sno.getServicenoId() == snoId) {
                resultIndex = i;
                break;
            }
        }
        if (resultIndex != -1) {
            MqService.Serviceno tempSno = servicenoList.get(resultIndex);
            // The message is rebuilt with its builder, and the copy with the new followed value
            // replaces the old element.
            tempSno = tempSno.toBuilder().setFollowed(isFollow ? 1 : 0).build();
            // Inserting after the old element and then removing it leaves the copy at the same
            // index. For example, [A,B,C] with B at 1 becomes [A,B,B',C] and then [A,B',C].
            servicenoList.add(resultIndex + 1, tempSno);
            servicenoList.remove(resultIndex);
            // A type 3 request updates the tapped button in place without rebinding the row; other
            // types redraw the whole row.
            if (3 == requestType) {
                ToastUtils2.showToast(mSelf, R.drawable.ic_success,
                        isFollow ? getString(R.string.mtt_follow_success) :
                                getString(R.string.mtt_unfollow_success));
                MttResourceHelper.refreshFollowView(followView, isFollow);
            } else {
                adapter.notifyItemChanged(resultIndex);
            }
        }
    }

    @Override
    public void followSNOFail(boolean isFollow, int position, int requestType, long snoId) {
        // Only type 3 requests from this screen react to a failure. The button is set back to
        // !isFollow, the state it had before the tap.
        if (3 == requestType) {
            JMFollowView followView = null;
            if (position != -1) {
                followView = (JMFollowView) recyclerView.findViewWithTag("tag_revelView" + position);
            }
            ToastUtils2.showToast(this, R.drawable.ic_fail,
                    isFollow ? getString(R.string.mtt_follow_fail) :
                            getString(R.string.mtt_unfollow_fail));
            MttResourceHelper.refreshFollowView(followView, !isFollow);
        }
    }


    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            // Posting the change defers it to a later pass of the UI thread's message queue
            // instead of running it right away.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    protected View createEmptyView() {
        //display loading content
        View view = LayoutInflater.from(mSelf).inflate(R.layout.jm_mq_loading_layout, recyclerView, false);
        // Keeping this tip in loadingAnimation lets stopLoadingAnimation dismiss it once data or
        // an error view arrives.
        loadingAnimation = MttResourceHelper.buildLoadingTip((TextView) view.findViewById(R.id.tv_jm_loading));
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The loading tip is dismissed when the screen is destroyed, so no animation outlives it.
        stopLoadingAnimation();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Binds each service number to a row and exposes the load-more module that the activity
     * configures.
     */
    public class SnoListAdapter extends BaseQuickAdapter<MqService.Serviceno, BaseViewHolder> implements LoadMoreModule {

        public SnoListAdapter(List<MqService.Serviceno> data) {
            super(R.layout.item_mtt_sno_list_layout, data);
            // Registering the follow button routes its taps to onItemChildClick instead of the row
            // click listener.
            addChildClickViewIds(R.id.revel_fv);
        }

        @Override
        protected void convert(BaseViewHolder helper, MqService.Serviceno item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MqService.Serviceno sno) {
            if (sno == null) return;
            TextView name = (TextView) helper.getView(R.id.tv_sno_name);
            TextView fllowValue = (TextView) helper.getView(R.id.tv_sno_fllow_value);
            fllowValue.setText(String.valueOf(sno.getFuns()));

            TextView contentValue = (TextView) helper.getView(R.id.tv_sno_content_value);
            contentValue.setText(String.valueOf(sno.getArticlcount()));
            TextView desc = (TextView) helper.getView(R.id.tv_sno_desc);
            ImageView headerIv = (ImageView) helper.getView(R.id.iv_mtt_sno_head);
            headerIv.setBackgroundResource(R.drawable.jm_circle_border);
            boolean isFollow = sno.getFollowed() == 1;
            JMFollowView followView = (JMFollowView) helper.getView(R.id.revel_fv);
            // A recycled view may still hold a tag from another position, so the tag is cleared
            // and only a fresh tap sets it.
            followView.setTag(null);
            followView.setState(isFollow);

            name.setText(sno.getServicenoName());
            desc.setText(sno.getServicenoDesc());
            MttResourceHelper.loadImage(sno.getServicenoHeader(), headerIv);

        }
    }
}
