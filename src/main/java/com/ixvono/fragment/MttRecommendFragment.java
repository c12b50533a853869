/*
 * Shows a pull-to-refresh list of resources recommended for one video, whose id comes from the
 * fragment arguments. onResume and pull-down both call onRefresh, which asks MttRecommendPresenter
 * for the list only when the network is up. The presenter answers through onResourcesLoaded or
 * onLoadFailed, and both stop the refresh spinner. A tap on a row checks the network, then opens
 * the resource by its source type: rich text, rich video or live video.
 */
package com.ixvono.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jm.util.DensityUtil2;
import com.jd.jmworkstation.jmview.ToastUtil2;
import com.jd.push.DelayTask;
import com.jd.push.EmptyViewBuilder;
import com.jd.push.EmptyViewFactory;
import com.jd.push.ListUtil;
import com.jd.push.ResourceHelper;
import com.jd.push.ResourceItem;
import com.jm.mttmodule.R;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;
import com.ixvono.adapter.ResourceAdapter;
import com.ixvono.contract.MttRecommendListContract;
import com.ixvono.presenter.MttRecommendPresenter;
import com.ixvono.protocolbuf.MttResources;
import com.ixvono.view.decoration.ItemDecorationBuilder;

import java.util.List;

/**
 * MttRecommendFragment
 * 推荐列表fragment
 */
public class MttRecommendFragment extends JMBaseFragment
        implements
        SwipeRefreshLayout.OnRefreshListener,
        MttRecommendListContract.View2 {

    /**
     * Set in findViews from the "vid" argument; stays 0 when there are no arguments, and -1 when
     * the bundle lacks the key, which makes refresh only stop the refresh indicator.
     */
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ResourceAdapter adapter;
    private long videoId;

    /**
     * Delegates to createPresenter. onRefresh casts mPresenter to MttRecommendPresenter, so an
     * override of createPresenter must still return that type.
     */
    @Override
    protected IPresenter setPresenter() {
        return createPresenter();
    }

    /**
     * Hands this fragment to the presenter as its view, which is why the class implements
     * MttRecommendListContract.View2.
     */
    protected MttRecommendPresenter createPresenter() {
        return new MttRecommendPresenter(this);
    }

    @Override
    public int getLayoutID() {

        return R.layout.fragment_mtt_recommend;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            videoId = bundle.getLong("vid", -1);
        }

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Sets the colour of the refresh spinner.
        refreshLayout.setColorSchemeResources(R.color.jm_blue_color);
        // Registering this fragment makes a pull-down call onRefresh, the same method onResume
        // uses.
        refreshLayout.setOnRefreshListener(this);


        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        // createItemDecoration always returns the builder's result, and the null check only guards
        // against build() returning nothing.
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        // The adapter starts with no data, and rows arrive later through setNewData in
        // onResourcesLoaded.
        adapter = new ResourceAdapter(_mActivity, null, -99);
        recyclerView.setAdapter(adapter);

        // Clicks are caught as a touch listener on the RecyclerView, not through the adapter, and
        // give the adapter and the position of the tapped row.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断用户有没有打开网络
                if (!EmptyViewFactory.isNetworkAvailable(_mActivity)) {
                    // Offline taps stop here with a toast, so no screen is opened without a
                    // connection.
                    ToastUtil2.show(_mActivity, R.drawable.ic_fail, getString(R.string.mtt_net_error));
                    return;
                }
                // A row with no item is ignored.
                ResourceItem resourceItem = (ResourceItem) adapter.getItem(position);
                if (resourceItem == null) return;
                Object obj = resourceItem.getData();

                // Only rows whose data is an MttResources.Resource react. Any other data, and any
                // source type not listed below (RICHAUDIO included), does nothing.
                if (obj instanceof MttResources.Resource) {
                    MttResources.Resource resource = (MttResources.Resource) obj;
                    String sourceType = resource.getSourceType();
                    switch (sourceType) {
                        // Rich text is opened first and then its source id is tracked.
                        case "RICHTEXT":
                            ResourceHelper.openResource(_mActivity, resource);
                            ResourceHelper.trackSource(resource.getSourceId());
                            break;
                        case "RICHVIDEO":
                            // The video is started by its vid, and only when the resource carries
                            // a RichVideo.
                            MttResources.RichVideo richVideo = resource.getRichVideo();
                            if (richVideo != null) {
                                long vid = richVideo.getVid();
                                ResourceHelper.startRichVideo(_mActivity, vid);
                            }
                            break;
                        case "LIVEVIDEO":
                            // createLiveBundle can return null, which shows the data warning toast
                            // instead of starting the live view. Otherwise the bundle is extended
                            // with the screen type, live id and anchor pin before it is passed on.
                            Bundle bundle = ResourceHelper.createLiveBundle(_mActivity, resource);
                            if (bundle != null) {
                                MttResources.LiveVideo liveVideo = resource.getLiveVideo();
                                int screenType = liveVideo.getScreen();
                                bundle.putInt("MTT_KEY_LIVE_SCREEN_TYPE", screenType);
                                bundle.putString("liveId", liveVideo.getLiveId());
                                bundle.putString("MTT_KEY_ANCHOR_PIN", liveVideo.getAnchorPin());
                                ResourceHelper.startLive(_mActivity, bundle);
                            } else {
                                ToastUtil2.show(_mActivity, R.drawable.ic_fail, getString(R.string.mtt_data_warn));
                            }
                            // Nothing follows the switch, so this return acts like the break used
                            // by the other cases.
                            return;
                        case "RICHAUDIO":

                            break;
                    }
                }
            }
        });


    }

    /**
     * Refreshing on every resume reloads the list each time the user comes back to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Adds a vertical divider inset by 15dp on each side, converted to pixels for this device.
     */
    private RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemDecorationBuilder(_mActivity)
                .setOrientation(DividerItemDecoration.VERTICAL)
                .setMargins(DensityUtil2.dip2px(_mActivity, 15.0F), DensityUtil2.dip2px(_mActivity, 15.0F))
                .build();
    }


    @Override
    public void onRefresh() {
        // Without a valid video id there is nothing to query, and the refresh indicator is
        // stopped.
        if (videoId != -1) {
            // Requests up to 10 RICHVIDEO resources for videoId. The spinner stays on until
            // onResourcesLoaded or onLoadFailed turns it off.
            if (EmptyViewFactory.isNetworkAvailable(_mActivity)) {
                //有网络连接的情况
                ((MttRecommendPresenter) mPresenter).loadResources(videoId, "RICHVIDEO", 10);
            } else {
                //无网络连接的情况

                adapter.setEmptyView(EmptyViewBuilder.createEmptyView(_mActivity, recyclerView, null));
                // Offline, the list area gets the default empty view and the spinner stops at
                // once, because no request is made.
                refreshLayout.setRefreshing(false);
            }
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * The spinner is stopped before anything else, so it stops whether the list is empty or not.
     */
    @Override
    public void onResourcesLoaded(MttResources.ResourceResp resp) {
        refreshLayout.setRefreshing(false);
        List<MttResources.Resource> list = resp.getResourcesList();
        if (ListUtil.isEmpty(list)) {
            // An empty result clears the rows and shows the server's desc text after 1000 ms. The
            // delayed task is passed to addDispose, which holds it alongside the fragment's other
            // disposables.
            DelayTask delayTask = new DelayTask();
            //延时1秒显示无数据显示
            addDispose(delayTask.runAfter(1000L, aLong -> {
                adapter.setNewData(null);
                adapter.setEmptyView(EmptyViewBuilder.createEmptyViewWithDesc(_mActivity, recyclerView, resp.getDesc()));
            }));
        } else {
            // Non-empty results replace all rows, with false passed to the item conversion. The
            // list then jumps back to the first row so the new data is seen from the top.
            adapter.setNewData(ResourceHelper.toItems(false, list));
            if (recyclerView != null) recyclerView.scrollToPosition(0);
        }
    }

    /**
     * A failure only stops the spinner, so the rows already shown stay in place.
     */
    @Override
    public void onLoadFailed(String message) {
        refreshLayout.setRefreshing(false);
    }
}
