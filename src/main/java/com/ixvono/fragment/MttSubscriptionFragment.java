/*
 * Shows a subscription feed: a horizontal row of service accounts in a header above a paged list
 * of information items. The list is driven by MttSubscriptionPresenter through the
 * SubscriptionListView callbacks. initView builds both adapters, wires the click, load-more and
 * RxBus listeners, and the presenter answers through showServices, showSubscriptionItems,
 * showEmptyList, showFailure and onNetErro. The pendingState counter holds the last requested
 * page: onRefresh sets it to 1, each load-more raises it before requesting that page, and a
 * network error lowers it again. The userVisible flag, together with isResumed, decides whether
 * reservation toasts appear.
 */
package com.ixvono.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.view.LoadMoreView;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.ServiceInfo;
import com.obdanor.entity.TopicInfo;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.router.RouterHelper;
import com.obdanor.util.ExposureUtils;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.DelayedSubscriber;
import com.meltatix.utils.NetworkUtils;
import com.ixvono.R;
import com.ixvono.adapter.JmMttSubscribeAdapter;
import com.ixvono.contract.MttSubscriptionContract;
import com.ixvono.entity.MqServiceEntity;
import com.ixvono.helper.CommonUtils;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.helper.ToastHelper;
import com.ixvono.presenter.MttSubscriptionPresenter;
import com.jd.jmworkstation.view.reveal.JMFollowView;
import com.jd.push.EmptyViewFactory;
import logging.Logger2;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 资讯-订阅
 */
public class MttSubscriptionFragment extends MqBaseFragment<MttSubscriptionPresenter>
        implements MttSubscriptionContract.SubscriptionListView {
    /**
     * Tip text inside the header; showLoadError writes presenter error messages here.
     */
    TextView titleView;
    /**
     * Inflated once in initView and kept so showServices can add it back after showError has
     * removed every header.
     */
    View headerView;
    /**
     * Feeds the horizontal services row inside the header, not the main list.
     */
    private tabServicesAdapter servicesAdapter;
    private JmMttSubscribeAdapter subscribeAdapter;
    /**
     * Mirrors the last setUserVisibleHint value; RxBus handlers combine it with isResumed so
     * toasts appear only for the tab on screen.
     */
    private boolean userVisible = false;

    /**
     * 注册监听事件
     */
    private void registerRxBusEvents() {
        // On a reservation success carrying a String, the string is looked up in the map from
        // MttResourceHelper.collectLiveIdMap, which yields an adapter position; the matching item
        // is marked as reminded and only that row is redrawn.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_RESERVE_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String s) {
                Logger2.logInfo("RxBus onEvent MttSubscriptionFragment 收到消息 " + userVisible + ", " + isResumed());
                if (userVisible && isResumed()) {
                    MttResourceHelper.showLiveToast(true, true, mContext);
                }
                if (subscribeAdapter != null) {
                    List<InformationMultipleItem> data = subscribeAdapter.getData();
                    int size = data.size();
                    if (CollectionUtils2.isListNotEmpty(data)) {
                        // The map is rebuilt on every event, so the positions match the data as it
                        // stands after paging or refresh.
                        Map<String, Integer> itemPositionMap = MttResourceHelper.collectLiveIdMap(subscribeAdapter);
                        Integer itemPosition = itemPositionMap.get(s);
                        if (itemPosition != null) {
                            InformationMultipleItem item = subscribeAdapter.getItem(itemPosition);
                            if (item != null) {
                                item.setRemind(true);
                            }
                            // The row is redrawn even when getItem returned null, because the
                            // position came from the map.
                            subscribeAdapter.notifyItemChanged(itemPosition);
                        }
                    }
                }
            }
        });

        // Mirrors the success handler for a cancelled reservation, clearing the remind flag on the
        // matching row.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_UNRESERVER_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String s) {
                Logger2.logInfo("RxBus onEvent MttSubscriptionFragment 收到取消消息 " + userVisible + ", " + isResumed());
                if (userVisible && isResumed()) {
                    MttResourceHelper.showLiveToast(true, false, mContext);
                }
                if (subscribeAdapter != null) {
                    List<InformationMultipleItem> data = subscribeAdapter.getData();
                    int size = data.size();
                    if (CollectionUtils2.isListNotEmpty(data)) {
                        Map<String, Integer> itemPositionMap = MttResourceHelper.collectLiveIdMap(subscribeAdapter);
                        Integer itemPosition = itemPositionMap.get(s);
                        if (itemPosition != null) {
                            InformationMultipleItem item = subscribeAdapter.getItem(itemPosition);
                            if (item != null) {
                                item.setRemind(false);
                            }
                            subscribeAdapter.notifyItemChanged(itemPosition);
                        }
                    }
                }
            }
        });

        // Failure events carry a Boolean rather than an id: true means reserving failed and false
        // means cancelling failed. Only a toast is shown and list items are left unchanged.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean book) {
                if (userVisible && isResumed()) {
                    if (book) {//预定失败
                        MttResourceHelper.showLiveToast(false, true, mContext);
                    } else {//取消预定失败
                        MttResourceHelper.showLiveToast(false, false, mContext);
                    }
                }
            }
        });

        // A second consumer on the success tag handles Boolean payloads: it only shows the reserve
        // or cancel success toast and does not touch list items.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_RESERVE_SUC_NEW", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean book) {
                Logger2.logInfo("RxBus onEvent MttSubscriptionFragment 收到Boolean消息 " + book);
                if (userVisible && isResumed()) {
                    if (book) {//预定成功
                        MttResourceHelper.showLiveToast(true, true, mContext);
                    } else {//取消预定成功
                        MttResourceHelper.showLiveToast(true, false, mContext);
                    }
                }
            }
        });
    }


    /**
     * Maps the source type to the tracking key for the resource id; any other type leaves the key
     * empty and nothing is sent. For example, "RICHAUDIO" sends AudioId with the item's resource
     * id, plus ChannelId set to navId.
     */
    private void reportExposure(Context context, InformationMultipleItem item, String sourceType) {
        String key = "";
        switch (sourceType) {
            case "LIVEVIDEO":
                key = "LiveId";
                break;
            case "RICHTEXT":
                key = "ArticleId";
                break;
            case "RICHAUDIO":
                key = "AudioId";
                break;
            case "RICHVIDEO":
                key = "VideoId";
                break;
        }
        if (!key.isEmpty()) {
            String resourceId = item.getResourcesId();
            JdmaTracker.sendExposureWithPage(context, "Maitoutiao_channel_exposure",
                    JdmaTracker.toParamArray(TrackParam.of(key, resourceId), TrackParam.of("ChannelId", navId)),
                    "Maitoutiao",
                    JdmaTracker.toParamArray(TrackParam.of("JMAPP_Maitoutiao_channel", navId)));
        }
    }

    /**
     * An already followed service first asks for confirmation, and only the dialog listener wired
     * here runs cancelFollow. An unfollowed one is followed at once: the button goes to animated
     * state 2, the presenter is called, and the local ServiceInfo is updated before any reply
     * arrives.
     */
    private void handleFollowClick(ServiceInfo info, boolean isFocus, JMFollowView jmFollowView, long serviceId) {
        if (isFocus) {
            DialogHelper.showConfirmDialog((Activity) mContext,
                    true,
                    mContext.getString(2131823977),
                    mContext.getString(2131824009),
                    mContext.getString(2131823027),
                    mContext.getString(2131823026),
                    v -> cancelFollow(jmFollowView, serviceId, info, v), null);
        } else {
            jmFollowView.setStateAnimated(2, false);
            mPresenter.followSno(serviceId, true, jmFollowView);
            info.setServiceFollow(true);
        }
    }

    /**
     * Same steps as following, with false; the clicked dialog view is not used.
     */
    private void cancelFollow(JMFollowView jmFollowView, long serviceId, ServiceInfo info, View v) {
        jmFollowView.setStateAnimated(2, false);
        mPresenter.followSno(serviceId, false, jmFollowView);
        info.setServiceFollow(false);
    }

    /**
     * Leaves the spinner alone; it posts navId on the red-point-on or red-point-off tag so the tab
     * indicator follows the refresh state.
     */
    @Override
    public void setRefreshing(boolean refresh) {
        if (refresh) {
            RxBus2.getInstance().post(navId, "RXBUG_TAG_MTT_TAB_RED_POINT_LIGHT");
        } else {
            RxBus2.getInstance().post(navId, "RXBUG_TAG_MTT_TAB_RED_POINT_LIGHT_OFF");
        }
    }

    /**
     * After the presenter confirms a follow change, every item whose ServiceInfo has this service
     * id gets the new state, since one service can appear in many rows. A full
     * notifyDataSetChanged is used because several rows may change.
     */
    @Override
    public void updateFollowView(long serviceNoId, boolean isFocus, JMFollowView jmFollowView) {
        ToastUtils2.showToast(mContext, 2131233062, getString(2131823884));
        if (subscribeAdapter == null) {
            return;
        }
        List<InformationMultipleItem> data = subscribeAdapter.getData();
        if (CollectionUtils2.isListNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                InformationMultipleItem item = data.get(i);
                if (item == null) {
                    continue;
                }
                Object obj = item.getServiceInfoObj();
                if (obj instanceof ServiceInfo) {
                    ServiceInfo info = (ServiceInfo) obj;
                    if (serviceNoId == info.getServiceId()) {
                        info.setServiceFollow(isFocus);
                    }
                }
            }
            subscribeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Live GIFs stop while the fragment is paused and restart in onFragmentResume.
     */
    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (subscribeAdapter != null) {
            subscribeAdapter.stopLiveGif();
        }
    }

    /**
     * With no data yet, resuming triggers the first load: services plus page 1 with 15 items. With
     * data present it only restarts the live GIFs. Nothing happens before initView has created the
     * adapter.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (subscribeAdapter != null) {
            if (subscribeAdapter.getData().isEmpty()) {
                mPresenter.loadServiceList();
                mPresenter.loadSubscriptions(mContext, 1, 15);
            } else {
                subscribeAdapter.startLiveGif();
            }
        }
    }

    @Override
    public void showToast(String error) {

    }

    /**
     * Removes the services header; showServices adds it back on the next successful service load.
     */
    @Override
    public void showError(String error) {
        if (subscribeAdapter != null) {
            subscribeAdapter.removeAllHeaderView();
        }
    }

    /**
     * A positive pendingState means a load-more was in flight: it is lowered by one so the next
     * load-more asks for the same page again. For example, 2 becomes 1, and the retry raises it
     * back to 2. Otherwise an error view replaces the list. initView must already have run.
     */
    @Override
    public void onNetErro() {
        hideRefreshing();
        if (pendingState > 0) {
            pendingState -= 1;
            subscribeAdapter.getLoadMoreModule().loadMoreFail();
            return;
        }
        subscribeAdapter.setEmptyView(EmptyViewFactory.createErrorView(_mActivity, recyclerView, ""));
    }

    /**
     * Adds the header back if showError removed it, replaces the service list, then asks the
     * presenter for the read marks.
     */
    @Override
    public void showServices(List<MqServiceEntity> serviceList) {
        if (servicesAdapter != null) {
            if (subscribeAdapter.getHeaderLayoutCount() < 1) {
                subscribeAdapter.addHeaderView(headerView);
            }
            servicesAdapter.setNewInstance(serviceList);
        }
        mPresenter.loadReadMark();
    }

    // 刷新订阅
    @Override
    public void onRefresh() {
        // When offline, the spinner is hidden and a toast is shown; pendingState and the data are
        // left untouched.
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            hideRefreshing();
            ToastUtils2.showToast(mContext, 2131232868, getString(2131824061));
            return;
        }
        mPresenter.loadServiceList();
        mPresenter.loadSubscriptions(mContext, 1, 15);
        // Set after requesting page 1, so the next load-more asks for page 2.
        pendingState = 1;
        JdmaTracker.sendEventWithPageParams(mContext, "Refresh", null, getPageID(),
                JdmaTracker.toParamArray(TrackParam.of("ChannelID", navId)));
    }

    /**
     * Resets the page counter to 1, so the next load-more again requests page 2.
     */
    @Override
    public void showFailure(String errorMsg) {
        releaseEmptyHelper();
        hideRefreshing();
        pendingState = 1;
        ToastHelper.showActivityToast(_mActivity, errorMsg);
    }

    /**
     * A state of 1 means first page and replaces the list. Other pages are appended, and an empty
     * later page ends load-more for good.
     */
    @Override
    public void showSubscriptionItems(List<InformationMultipleItem> infoList, int state) {
        releaseEmptyHelper();
        hideRefreshing();
        if (subscribeAdapter != null) {
            if (state == 1) {
                subscribeAdapter.setNewInstance(infoList);
            } else {
                if (infoList.isEmpty()) {
                    subscribeAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    subscribeAdapter.addData(infoList);
                    subscribeAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }
    }

    /**
     * Ignores hide events and positions at or past the data size; ExposureUtils decides, using
     * seenKeys, whether this position still needs reporting.
     */
    @Override
    public void onExposeItem(boolean isExposed, int position) {
        if (!isExposed) {
            return;
        }
        if (subscribeAdapter.getData().size() <= position) {
            return;
        }
        if (ExposureUtils.shouldReportExposure(subscribeAdapter, recyclerView, position, seenKeys)) {
            InformationMultipleItem item = subscribeAdapter.getItem(position);
            String type = item.getSourceType();
            reportExposure(mContext, item, type);
        }

    }

    /**
     * Returns null rather than a decoration object for this list.
     */
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * Builds the view in order: the main adapter with its load-more view, the inflated header with
     * its services row, the empty view, then the listeners. The RxBus listeners are registered
     * last, once the adapters they touch exist.
     */
    @Override
    public void initView() {
        super.initView();
        subscribeAdapter = new JmMttSubscribeAdapter(mContext);
        subscribeAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        headerView = LayoutInflater.from(mContext).inflate(2131493679, null);
        titleView = headerView.findViewById(R.id.tv_tips_content);
        RecyclerView servicesRecyclerView = headerView.findViewById(R.id.rv_services);
        RecyclerView.ItemAnimator animator = servicesRecyclerView.getItemAnimator();
        // Turns off move animations in the services row; requireNonNull throws if that
        // RecyclerView has no item animator.
        Objects.requireNonNull(animator).setMoveDuration(0);
        subscribeAdapter.setEmptyView(createEmptyView());
        recyclerView.setAdapter(subscribeAdapter);
        servicesAdapter = new tabServicesAdapter(2131494037);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        servicesRecyclerView.setLayoutManager(linearLayoutManager);
        servicesRecyclerView.setAdapter(servicesAdapter);
        subscribeAdapter.addHeaderView(headerView);
        // Keeps the services header visible while the empty or error view is shown.
        subscribeAdapter.setHeaderWithEmptyEnable(true);
        View footer = LayoutInflater.from(mContext).inflate(2131494030, null);
        // The footer opens the service-account list route when online, and otherwise shows the
        // offline toast.
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isAnyNetworkConnected(mContext)) {
                    Router.buildPostcard(mContext, "/mtt/openServiceNos").navigate();
                    JdmaTracker.sendEventWithPageParams(mContext, "more", null, getPageID(),
                            JdmaTracker.toParamArray(TrackParam.of("menuId", navId)));
                } else {
                    ToastUtils2.showToast(mContext, 2131232868, getString(2131824061));
                }
            }
        });
        // An index of -1 appends the footer at the end, and orientation 0 is horizontal, matching
        // the row's layout manager.
        servicesAdapter.addFooterView(footer, -1, 0);
        // Opens the tapped service's detail page and clears its red point locally, then redraws
        // the row and sends a tracking event.
        servicesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (NetworkUtils.isAnyNetworkConnected(mContext)) {
                    Object item = adapter.getItem(position);
                    if (item instanceof MqServiceEntity) {
                        MqServiceEntity serviceEntity = (MqServiceEntity) item;
                        //订阅号详情
                        MttResourceHelper.openServiceNoDetail(serviceEntity.getServiceId());
                        serviceEntity.setRedPoint(false);
                        servicesAdapter.notifyDataSetChanged();
                        JdmaTracker.sendEventWithPageParams(mContext, "FollowPage1",
                                JdmaTracker.toParamArray(TrackParam.of("ServiceID", serviceEntity.getServiceId())), getPageID(),
                                JdmaTracker.toParamArray(TrackParam.of("ChannelID", navId)));
                    }
                } else {
                    ToastUtils2.showToast(mContext, 2131232868, getString(2131824061));
                }
            }
        });
        // Opens the item through MutualRouter using the API and parameter carried by the item
        // itself, then reports the click with the channel id.
        subscribeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (NetworkUtils.isAnyNetworkConnected(mContext)) {
                    Object item = adapter.getItem(position);
                    if (item instanceof InformationMultipleItem) {
                        InformationMultipleItem infoItem = (InformationMultipleItem) item;
                        String api = infoItem.getAPI();
                        String param = infoItem.getParam();
                        MutualRouter.openWithParams(getContext(), api, param,  MutualRecord.newBuilder().build());
                        MttResourceHelper.reportItemClick(mContext, infoItem, "Maitoutiao", "Maitoutiao_channel_click", infoItem.getSourceType(), JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)));
                    }
                } else {
                    ToastUtils2.showToast(mContext, 2131232868, getString(2131824061));
                }
            }
        });
        // Raises pendingState and then requests that page, reloading services as well. If the
        // counter was 0, no refresh has set it yet, so it becomes 1, page 1 is fetched, and a
        // progress dialog is shown if the fragment is still attached.
        subscribeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                hideRefreshing();
                if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                    ToastUtils2.showToast(mContext, 2131232868, getString(2131824061));
                    return;
                }
                pendingState += 1;
                mPresenter.loadSubscriptions(mContext, pendingState, 15);
                mPresenter.loadServiceList();
                JdmaTracker.sendEventWithPageParams(mContext, "Loading", null, getPageID(),
                        JdmaTracker.toParamArray(TrackParam.of("ChannelID", navId)));
                if (pendingState == 1 && getContext() != null && !isDetached()) {
                    showProgressDialogAsSquare(null, true);
                }
            }
        });
        // The network is checked before the item type, so an offline tap always shows the toast.
        subscribeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Object item = adapter.getItem(position);
                if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                    ToastUtils2.showToast(mContext, 2131232868, getString(2131824061));
                    return;
                }
                if (!(item instanceof InformationMultipleItem)) {
                    return;
                }
                InformationMultipleItem infoItem = (InformationMultipleItem) item;
                Object itemObj;
                String msgId;
                // Dispatch is by child view id. The reminder case asks the presenter for the
                // opposite of the current remind flag, and the row itself changes later through
                // the RxBus success events.
                switch (view.getId()) {
                    // live reminder toggle
                    case 2131301876:
                    case 2131303114: {
                        boolean isRemind = infoItem.isRemind();
                        msgId = infoItem.getResourcesId();
                        if (isRemind) {
                            mPresenter.loadPage(false, msgId, position);
                        } else {
                            mPresenter.loadPage(true, msgId, position);
                        }
                        break;
                    }
                    case R.id.tv_serviceno_name:
                    case R.id.tv_serviceno_pic: {
                        itemObj = infoItem.getServiceInfoObj();
                        if (itemObj instanceof ServiceInfo) {
                            long serviceId = ((ServiceInfo) itemObj).getServiceId();
                            MttResourceHelper.openServiceNoDetail(serviceId);
                            JdmaTracker.sendEventWithPageParams(mContext, "FollowPage2",
                                    JdmaTracker.toParamArray(TrackParam.of("ServiceID", serviceId)), getPageID(),
                                    JdmaTracker.toParamArray(TrackParam.of("ChannelID", navId)));
                        }
                        break;
                    }
                    case R.id.btn_follow: {
                        itemObj = infoItem.getServiceInfoObj();
                        // The clicked view is cast to JMFollowView before the ServiceInfo check,
                        // so this id must belong to a follow button.
                        JMFollowView followView = (JMFollowView) view;
                        if (itemObj instanceof ServiceInfo) {
                            ServiceInfo serviceInfo = (ServiceInfo) itemObj;
                            long serviceId = serviceInfo.getServiceId();
                            boolean isFocus = serviceInfo.isServiceFollow();
                            handleFollowClick(serviceInfo, isFocus, followView, serviceId);
                            JdmaTracker.sendEventWithPageParams(mContext, "Focusbutton",
                                    JdmaTracker.toParamArray(TrackParam.of("ServiceID", serviceId)), getPageID(),
                                    JdmaTracker.toParamArray(TrackParam.of("ChannelID", navId)));
                        }
                        break;
                    }
                    // open topic page
                    case 2131303124:
                    case 2131301009:
                    case 2131296659: {
                        itemObj = infoItem.getTopicInfoObj();
                        if (itemObj instanceof TopicInfo) {
                            long topicId = ((TopicInfo) itemObj).getTopicId();
                            RouterHelper.openTopicPage(mContext, String.valueOf(topicId));
                        }
                        break;
                    }
                }
            }
        });

        // Registration uses this fragment as the owner key for all four consumers.
        registerRxBusEvents();
    }

    @Override
    protected MttSubscriptionPresenter setPresenter() {
        return new MttSubscriptionPresenter(this);
    }

    @Override
    public void showLoadError(String errorMsg) {
        if (titleView != null) {
            titleView.setText(errorMsg);
        }
    }

    /**
     * Keeps the visibility hint locally for the RxBus toast checks.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /**
     * The empty state is applied after a 500 ms delay; the subscription is passed to addDispose
     * and the flag argument is passed through unused.
     */
    @Override
    public void showEmptyList(String tips) {
        hideRefreshing();
        addDispose(new DelayedSubscriber().schedule(500L, flag -> {
            showEmptyState(tips, flag);
        }));
    }

    /**
     * Clears the data with null before installing an empty view built from the given tips.
     */
    private void showEmptyState(String tips, long flag) {
        subscribeAdapter.setNewInstance(null);
        subscribeAdapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, tips));
        releaseEmptyHelper();
    }

    /**
     * Binds each service: a placeholder background, a circular avatar from the resolved profile
     * URL, the name, and the red point shown only when flagged.
     */
    public static class tabServicesAdapter extends BaseQuickAdapter<MqServiceEntity, BaseViewHolder> {
        public tabServicesAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, MqServiceEntity item) {
            helper.setBackgroundResource(R.id.iv_sub_service_head_icon, 2131234040);
            View serviceIcon = helper.getView(R.id.iv_sub_service_head_icon);
            String content = CommonUtils.resolveUrl(item.getServiceProfileUrl());
            ImageView icon = (ImageView) serviceIcon;
            MttResourceHelper.loadCircleAvatar(content, icon);
            helper.setText(R.id.tv_sub_service_name, item.getSnoName());
            helper.setVisible(R.id.redPointView, item.isRedPoint());
        }
    }

}
