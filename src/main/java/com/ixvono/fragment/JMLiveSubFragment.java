/*
 * Shows one tab of a live-video channel as a RecyclerView of resources or resource templates, and
 * handles row taps, reservation toggles and exposure reporting. The owning JMLiveFragment, set
 * through setLiveFragment, supplies the templates and does the loading. On resume or
 * pull-to-refresh this fragment either renders the templates the parent already holds or calls the
 * parent's loadData. renderTemplates and showResources are the public entry points that fill the
 * list. Reservation requests go through the presenter. RxBus consumers registered in findViews and
 * unregistered in onDestroy flip the remind flag on the matching row and show result toasts.
 */
package com.ixvono.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.view.LoadMoreView;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.util.ExposureUtils;
import com.meltatix.cache.DiskCache;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.NetworkUtils;
import com.ixvono.R;
import com.ixvono.adapter.JMDynamicConfigAadpter;
import com.ixvono.contract.JmLiveSubContract;
import com.ixvono.helper.InformationItemBuilder;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.presenter.JmLiveSubPrsenter;
import com.ixvono.utils.ViewUtils2;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JMLiveSubFragment extends MqBaseFragment<JmLiveSubContract.Presenter> implements JmLiveSubContract.JmLiveSubView {
    /**
     * Starts true so that the first resume can trigger a parent load. onFragmentResume recomputes
     * it from the adapter and the parent's data, then clears it before loading, so one resume
     * fires at most one load.
     */
    private boolean needsReload = true;
    private JMDynamicConfigAadpter adapter;
    /**
     * Parent that holds the templates and performs loading. It stays null until setLiveFragment is
     * called, and while it is null, resume and refresh load nothing.
     */
    private JMLiveFragment liveFragment;
    /**
     * Tab index read from the arguments and passed to filterTemplatesByDay to pick this tab's
     * templates.
     */
    private int liveIndex;

    /**
     * Mirrors setUserVisibleHint. The RxBus toasts appear only when this is true and the fragment
     * is resumed, so an instance that is not the shown tab stays silent.
     */
    private boolean userVisible = false;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_jm_live_sub;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return MttResourceHelper.createSectionDecoration(getContext());
    }

    @Override
    protected void findViews(View root) {
        // Without arguments no views or adapter are set up and adapter stays null. The null checks
        // in resume, pause and the RxBus consumers depend on that case.
        arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is absent, so a missing index acts as tab 0.
            liveIndex = arguments.getInt("JM_MTT_LIVE_INDEX_KEY");
            refreshLayout = root.findViewById(R.id.refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.color_e60012);
            refreshLayout.setOnRefreshListener(this);
            recyclerView = root.findViewById(R.id.content_rv);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mSelf);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(this.createItemDecoration());


            // The adapter starts with no data. Rows are added later by renderTemplates or
            // showResources.
            adapter = new JMDynamicConfigAadpter(null, mContext);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter1, @NonNull View view, int position) {
                    // Every tap is refused with a toast while offline, before the item is even
                    // looked up.
                    if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                        ToastUtils2.showToast(mContext, R.drawable.icon_net_error, getString(R.string.no_net));
                        return;
                    }
                    Object object = adapter1.getItem(position);
                    if (object instanceof InformationMultipleItem) {
                        InformationMultipleItem informationMultipleItem = (InformationMultipleItem) object;
                        Object obj = informationMultipleItem.getObject();
                        // Plain resources come from showResources and are opened directly by
                        // source type. Any source type other than live or rich video is ignored.
                        if (obj instanceof MttResources.Resource) {
                            MttResources.Resource resource = (MttResources.Resource) obj;
                            String sourceType = resource.getSourceType();
                            if ("LIVEVIDEO".equalsIgnoreCase(sourceType)) {
                                MttResourceHelper.openLive(_mActivity, resource);

                                reportLiveClick(informationMultipleItem, resource);
                            } else if ("RICHVIDEO".equalsIgnoreCase(sourceType)) {
                                MttResourceHelper.openRichVideo(_mActivity, resource);
                                MttResources.RichVideo richVideo = resource.getRichVideo();
                                long vid = richVideo.getVid();

                                // A rich-video click is reported with the fixed channel ID 1002
                                // and the video's vid.
                                JdmaTracker.sendEventWithPageParams(
                                        mContext,
                                        "Maitoutiao_channel_click",
                                        JdmaTracker.toParamArray(
                                                TrackParam.of("ChannelId", 1002),
                                                TrackParam.of("VideoId", vid)
                                        ),
                                        "Maitoutiao",
                                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", 1002))
                                );
                            }
                        } else if (obj instanceof MttResources.ResourceTemplate) {
                            MttResources.ResourceTemplate resourceTemplate = (MttResources.ResourceTemplate) obj;
                            // Only the template's first resource drives the click, so the template
                            // is expected to carry at least one resource.
                            MttResources.Resource resource = resourceTemplate.getResources(0);
                            int templateType = resourceTemplate.getTemplateType();
                            String sourceType = resource.getSourceType();
                            // Template types 6 and 7 are excluded from row taps, so such a tap is
                            // neither handled nor reported.
                            if (templateType == 6 || templateType == 7) {
                                return;
                            }
                            // Navigation for templates is delegated to MttResourceHelper. Only
                            // live-video taps get the extra click report here.
                            MttResourceHelper.onItemClick(adapter1, position, informationMultipleItem, sourceType, _mActivity, resource);
                            if ("LIVEVIDEO".equalsIgnoreCase(sourceType)) {
                                reportLiveClick(informationMultipleItem, resource);
                            }
                        }
                    }
                }
            });
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                    if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                        ToastUtils2.showToast(mContext, R.drawable.icon_net_error, getString(R.string.no_net));
                        return;
                    }

                    // Only the two reserve image views toggle a reservation. Other child clicks do
                    // nothing.
                    if (view.getId() == R.id.content_iv || view.getId() == R.id.reserve_iv) {
                        String pinKey = PinUserCache.getInstance().getCurrentPinKey();
                        // Reserving needs a logged-in pin key. An empty key shows a login toast,
                        // and no request is sent.
                        if (TextUtils.isEmpty(pinKey)) {
                            ToastUtils2.showToast(mContext, R.drawable.icon_net_error, getString(R.string.text_reserve_login));
                            return;
                        }
                        Object object = baseQuickAdapter.getItem(position);
                        if (object instanceof InformationMultipleItem) {
                            InformationMultipleItem multipleItem = (InformationMultipleItem) object;
                            Object obj = multipleItem.getObject();
                            if (obj instanceof MttResources.ResourceTemplate) {
                                MttResources.ResourceTemplate resourceTemplate = (MttResources.ResourceTemplate) obj;
                                MttResources.Resource resource = resourceTemplate.getResources(0);
                                if ("LIVEVIDEO".equalsIgnoreCase(resource.getSourceType())) {
                                    MttResources.LiveVideo liveVideo = resource.getLiveVideo();
                                    if (liveVideo != null) {
                                        String liveId = liveVideo.getLiveId();
                                        // The remind flag is flipped and the row redrawn right
                                        // away, without waiting for the presenter's result. The
                                        // success events later set the flag again to the confirmed
                                        // value.
                                        if (multipleItem.isRemind()) {
                                            mPresenter.reserveLive(false, pinKey, liveId);
                                            multipleItem.setRemind(false);

                                            JdmaTracker.sendEventWithPageParams(
                                                    mContext,
                                                    "CancleBooking",
                                                    JdmaTracker.toParamArray(TrackParam.of("liveId", liveId)),
                                                    "Maitoutiao",
                                                    JdmaTracker.toParamArray(TrackParam.of("ChannelId", 1002))
                                            );
                                        } else {
                                            mPresenter.reserveLive(true, pinKey, liveId);
                                            multipleItem.setRemind(true);

                                            JdmaTracker.sendEventWithPageParams(
                                                    mContext,
                                                    "Booking",
                                                    JdmaTracker.toParamArray(TrackParam.of("liveId", liveId)),
                                                    "Maitoutiao",
                                                    JdmaTracker.toParamArray(TrackParam.of("ChannelId", 1002))
                                            );
                                        }
                                        // Returning here skips the failure toast below. Only a
                                        // completed toggle avoids it.
                                        baseQuickAdapter.notifyItemChanged(position);
                                        return;
                                    }
                                }
                            }
                        }

                        // Any reserve tap that does not reach a toggle ends here with a failure
                        // toast. This covers a non-template item and a first resource that is not
                        // a live video.
                        ToastUtils2.showToast(mContext, R.drawable.error_toast, getString(R.string.text_reserve_failed));
                    }
                }
            });

            // Shown by the adapter whenever its data list is empty.
            adapter.setEmptyView(createEmptyView());
            adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
            adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {

                }
            });
            // Without arguments this line is never reached, so the list has no adapter.
            recyclerView.setAdapter(adapter);

        }

        registerRxBus();
        needExpose = true;
    }

    @Override
    protected JmLiveSubPrsenter setPresenter() {
        return new JmLiveSubPrsenter(this);
    }

    @Override
    public void onExposeItem(boolean real, int position) {
        // Only real exposures are considered. A position at or past the data size is ignored, so
        // getItem below stays within the list.
        if (!real) {
            return;
        }
        if (adapter.getData().size() <= position) {
            return;
        }
        // ExposureUtils makes the report decision from the adapter, the list and the base class's
        // seenKeys.
        boolean needExpose = ExposureUtils.shouldReportExposure(adapter, recyclerView, position, seenKeys);
        if (needExpose) {
            InformationMultipleItem multipleItem = adapter.getItem(position);
            Object object = multipleItem.getObject();
            // Both item kinds send the same exposure event with channel ID 1002. For a template,
            // its first resource is reported.
            if (object instanceof MttResources.Resource) {
                MttResources.Resource resource = (MttResources.Resource) object;
                String srcType = resource.getSourceType();
                MttResourceHelper.reportResourceClick(mContext, resource, srcType, "Maitoutiao_channel_exposure", JdmaTracker.toParamArray(TrackParam.of("ChannelId", 1002)),
                        "Maitoutiao", TrackParam.of("ChannelId", 1002));
            } else if (object instanceof MttResources.ResourceTemplate) {
                MttResources.ResourceTemplate resourceTemplate = (MttResources.ResourceTemplate) object;
                MttResources.Resource resource = resourceTemplate.getResources(0);
                String srcType = resource.getSourceType();
                MttResourceHelper.reportResourceClick(mContext, resource, srcType, "Maitoutiao_channel_exposure", JdmaTracker.toParamArray(TrackParam.of("ChannelId", 1002)),
                        "Maitoutiao", TrackParam.of("ChannelId", 1002));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering from RxBus before the base teardown keeps events from reaching this
        // fragment after it is destroyed.
        RxBus2.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Row animations stop while the tab is not in front and restart in onFragmentResume.
        pauseAdapter();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Clears any refresh spinner left showing when the tab was last paused.
        hideRefreshing();
        if (adapter != null) {
            List<InformationMultipleItem> list = adapter.getData();
            // Worked case: on the first resume the list is empty. If the parent holds no templates
            // yet, needsReload becomes true and loadData is called below. On a later resume the
            // parent holds templates, so they are rendered and no load is made. A non-empty list
            // never reloads.
            if (list.isEmpty()) {
                adapter.setEmptyView(createEmptyView());
                if (liveFragment != null) {
                    List<MttResources.ResourceTemplate> data = liveFragment.getResourceTemplates();
                    if (data != null) {
                        renderTemplates(data);
                        needsReload = false;
                    } else {
                        needsReload = true;
                    }
                }
            } else {
                needsReload = false;
            }

        }
        if (needsReload) {
            // Cleared before loading, so a later resume reloads only if the empty-list, no-data
            // path sets it again.
            needsReload = false;
            if (liveFragment != null) {
                liveFragment.loadData();

            }
        }
        resumeAdapter();

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // While offline, the spinner is stopped at once with a toast, since no load will answer
        // it.
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            hideRefreshing();
            ToastUtils2.showToast(mContext, R.drawable.icon_net_error, mContext.getString(R.string.no_net));
            return;
        }
        if (liveFragment != null) {
            liveFragment.loadData();
        }
    }

    public void renderTemplates(List<MttResources.ResourceTemplate> data) {
        // Keeps only the templates that belong to this tab's liveIndex.
        List<MttResources.ResourceTemplate> filters = ViewUtils2.filterTemplatesByDay(data, liveIndex);
        if (CollectionUtils2.isListEmpty(filters)) {
            // No template for this tab: fall back to the cached resource list
            byte[] bytes = DiskCache.readBytes(getContext(), "FILE_NAME_MTT_VIDEO_DATE");
            if (bytes != null) {
                try {
                    MttResources.ResourceResp resourceResp = MttResources.ResourceResp.parseFrom(bytes);
                    List<MttResources.Resource> list = resourceResp.getResourcesList();
                    showResources(list);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
        } else {
            List<InformationMultipleItem> multipleItems = new ArrayList<>();
            for (MttResources.ResourceTemplate resource : filters) {
                InformationMultipleItem multipleItem = InformationItemBuilder.buildFromTemplate(mContext, resource);
                // The builder may return null for a template it cannot build, and such templates
                // are skipped.
                if (multipleItem != null) {
                    multipleItems.add(multipleItem);
                }
            }

            // The old rows and any headers from showResources are dropped before the new rows are
            // added, so the two layouts never mix.
            adapter.setNewData(null);
            adapter.removeAllHeaderView();
            adapter.addData(multipleItems);

            adapter.notifyDataSetChanged();
            // Marks the list as complete, so the load-more footer does not ask for another page.
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Must be called for resume and refresh to load anything, because both check liveFragment for
     * null.
     */
    public void setLiveFragment(JMLiveFragment liveFragment) {
        this.liveFragment = liveFragment;
    }

    @Override
    public void showResources(List<MttResources.Resource> data) {
        // Each resource becomes a rich-video item that replaces the current rows.
        if (CollectionUtils2.isListNotEmpty(data)) {
            List<InformationMultipleItem> multipleItems = new ArrayList<>();
            for (MttResources.Resource resource : data) {
                InformationMultipleItem multipleItem = InformationItemBuilder.buildRichVideoItem(mContext, resource);
                multipleItems.add(multipleItem);
            }
            adapter.setNewData(null);
            adapter.addData(multipleItems);

            adapter.getLoadMoreModule().loadMoreEnd();

            // Headers are removed before being re-added, so repeated calls keep exactly two
            // headers above the rows instead of piling them up.
            adapter.removeAllHeaderView();
            View headerView;
            headerView = View.inflate(_mActivity, R.layout.header_view_jm_live_main_tab_sub, null);
            adapter.addHeaderView(headerView);
            View middleView;
            middleView = View.inflate(_mActivity, R.layout.header_view_jm_live_live_tab_continue, null);
            adapter.addHeaderView(middleView);
            adapter.notifyDataSetChanged();
        } else {
            // For an empty or null list only the empty view changes. Rows already in the adapter
            // are not cleared here.
            adapter.setEmptyView(id.EmptyViewFactory.create(_mActivity, recyclerView, ""));
        }
    }

    private void registerRxBus() {
        // A success event carries the liveId. collectLiveIdMap maps liveIds to adapter positions.
        // A liveId not shown in this tab leaves the rows untouched, though the toast may still
        // appear.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_RESERVE_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String liveId) {
                Logger2.logInfo("RxBus onEvent JMLiveSubFragment 收到消息 + " + userVisible + ",visible = " + isResumed());
                if (userVisible && isResumed()) {
                    MttResourceHelper.showLiveToast(true, true, mContext);
                }

                if (adapter != null) {
                    List<InformationMultipleItem> data = adapter.getData();
                    int size = data.size();
                    if (CollectionUtils2.isListNotEmpty(data)) {
                        Map<String, Integer> liveIdMap = MttResourceHelper.collectLiveIdMap(adapter);
                        Integer integer = liveIdMap.get(liveId);
                        // Sets the flag to true even if the tap already did, so the row ends up
                        // matching the confirmed state.
                        if (integer != null) {
                            InformationMultipleItem item = adapter.getItem(integer);
                            if (item != null) {
                                item.setRemind(true);
                            }
                            adapter.notifyItemChanged(integer);
                        }
                    }
                }
            }
        });
        // Mirror of the reserve-success consumer: it shows the cancel toast and clears the remind
        // flag on the matching row.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_UNRESERVER_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String liveId) {
                Logger2.logInfo("RxBus onEvent JMLiveSubFragment 收到取消消息 + " + userVisible + ",visible = " + isResumed());
                if (userVisible && isResumed()) {
                    MttResourceHelper.showLiveToast(true, false, mContext);
                }
                if (adapter != null) {
                    List<InformationMultipleItem> data = adapter.getData();
                    int size = data.size();
                    if (CollectionUtils2.isListNotEmpty(data)) {
                        Map<String, Integer> liveIdMap = MttResourceHelper.collectLiveIdMap(adapter);
                        Integer integer = liveIdMap.get(liveId);
                        if (integer != null) {
                            InformationMultipleItem item = adapter.getItem(integer);
                            if (item != null) {
                                item.setRemind(false);
                            }
                            adapter.notifyItemChanged(integer);
                        }
                    }
                }
            }
        });
        // Failure events carry a Boolean that is not read. They only toast, and they leave the
        // row's remind flag as it is.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                if (userVisible && isResumed()) {
                    MttResourceHelper.showLiveToast(false, true, mContext);
                }
            }
        });
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_UNRESERVE_FAIL_NEW", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                if (userVisible && isResumed()) {
                    MttResourceHelper.showLiveToast(false, false, mContext);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the hint for the RxBus consumers' visibility check.
        this.userVisible = isVisibleToUser;
    }

    /**
     * Called from onFragmentResume. It is a no-op before the adapter exists.
     */
    public void resumeAdapter() {
        if (adapter != null) {
            adapter.resumeAnimation();
        }
    }

    public void pauseAdapter() {
        if (adapter != null) {
            adapter.pauseAnimation();
        }
    }

    /**
     * Sends the live-click event with channel ID 1002 and the resource's live ID. Both click
     * listeners call it only for LIVEVIDEO resources.
     */
    private void reportLiveClick(InformationMultipleItem informationMultipleItem, MttResources.Resource resource) {
        MttResources.LiveVideo live = resource.getLiveVideo();
        String liveId = live.getLiveId();
        JdmaTracker.sendEventWithPageParams(
                mContext,
                "Maitoutiao_channel_click",
                JdmaTracker.toParamArray(TrackParam.of("ChannelId",
                        1002), TrackParam.of("liveId", liveId)),
                "Maitoutiao",
                JdmaTracker.toParamArray(TrackParam.of("ChannelId", 1002))
        );
    }
}
