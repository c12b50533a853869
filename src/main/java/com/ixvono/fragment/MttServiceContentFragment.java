/*
 * Shows a paged feed of resources for one service and tab in a RecyclerView, with an empty layout
 * and a loading tip as the other states. onViewCreated reads serviceId and tabId from the
 * arguments, builds the adapter and asks the presenter for page 1 through onResume. The presenter
 * answers through showContentList or onLoadFail, which keep the page counter in step with what the
 * adapter holds. Exposure tracking is attached on the first fragment resume of each view and
 * passes visible positions to reportExposure. RxBus events about live reservations update the
 * remind flag of the matching item, and reservation results from the presenter go to the host
 * activity.
 */
package com.ixvono.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.JumpingBeans;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.expose.ExposeListener;
import com.obdanor.expose.JmExposeUtils;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.util.ExposureUtils;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.NetworkUtils;
import com.ixvono.R;
import com.ixvono.adapter.JMServiceDetailAdapter;
import com.ixvono.contract.ServiceContentContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.listener.FollowActionListener;
import com.ixvono.presenter.MttServiceContentPresenter;
import com.jd.jmworkstation.jmview.ToastUtils2;
import logging.Logger2;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

/**
 * MttServiceContentFragment 服务详情页 资讯流内容展示页
 */

public class MttServiceContentFragment extends JMBaseFragment<MttServiceContentPresenter> implements ServiceContentContract.ServiceContentView {

    /**
     * Created in onViewCreated and null before it, so the lifecycle helpers check it before use.
     */
    JMServiceDetailAdapter adapter;
    /**
     * Stays -1, and tabId stays 0, when the fragment has no arguments.
     */
    long serviceId = -1;
    int tabId = 0;
    FollowActionListener callback;
    protected JumpingBeans loadingIndicator;
    /**
     * Number of the last requested page, starting at 1. onLoadMore raises it before the request,
     * and onLoadFail lowers it again when that request fails.
     */
    protected int page;


    RecyclerView recyclerView;
    ImageView iconView;
    TextView titleView;
    TextView descView;
    RelativeLayout emptyLayout;
    TextView loadingText;
    LinearLayout loadingLayout;

    /**
     * Makes sure tracking is attached only once per view. onDestroyView clears it.
     */
    boolean resumedOnce;
    /**
     * Handed to ExposureUtils.shouldReportExposure on every exposure check and emptied in
     * onFragmentPause, so each resume starts with an empty set.
     */
    private HashSet<String> exposedKeys = new HashSet<>();
    /**
     * Set by setUserVisibleHint. Together with isResumed it decides whether the RxBus handlers
     * show a toast.
     */
    private boolean visibleToUser = false;

    /**
     * Sends one "ServiceDetail_channel_click" event in which only the first parameter depends on
     * the source type. Any other source type sends nothing.
     */
    private void reportResourceClick(InformationMultipleItem itemData, MttResources.Resource res, String type) {
        switch (type) {
            case "SERVICENO":
                JdmaTracker.sendEventWithPageParams(mContext, "ServiceDetail_channel_click",
                        JdmaTracker.toParamArray(
                                TrackParam.of("ServiceId", res.getServicenoId()),
                                TrackParam.of("ServiceId", serviceId),
                                TrackParam.of("ChannelId", tabId)
                        ), "ServiceDetail", null);
                break;
            case "TOPICTEXT":
                JdmaTracker.sendEventWithPageParams(mContext, "ServiceDetail_channel_click",
                        JdmaTracker.toParamArray(
                                TrackParam.of("TopicId", res.getSourceId()),
                                TrackParam.of("ServiceId", serviceId),
                                TrackParam.of("ChannelId", tabId)
                        ), "ServiceDetail", null);
                break;
            case "RICHTEXT":
                JdmaTracker.sendEventWithPageParams(mContext, "ServiceDetail_channel_click",
                        JdmaTracker.toParamArray(
                                TrackParam.of("ArticleId", res.getSourceId()),
                                TrackParam.of("ServiceId", serviceId),
                                TrackParam.of("ChannelId", tabId)
                        ), "ServiceDetail", null);
                break;
            // Live and video items take their id from the nested live or video message, not from
            // getSourceId.
            case "LIVEVIDEO":
                JdmaTracker.sendEventWithPageParams(mContext, "ServiceDetail_channel_click",
                        JdmaTracker.toParamArray(
                                TrackParam.of("LiveId", res.getLiveVideo().getLiveId()),
                                TrackParam.of("ServiceId", serviceId),
                                TrackParam.of("ChannelId", tabId)
                        ), "ServiceDetail", null);
                break;
            case "RICHVIDEO":
                JdmaTracker.sendEventWithPageParams(mContext, "ServiceDetail_channel_click",
                        JdmaTracker.toParamArray(
                                TrackParam.of("VideoId", res.getRichVideo().getVid()),
                                TrackParam.of("ServiceId", serviceId),
                                TrackParam.of("ChannelId", tabId)
                        ), "ServiceDetail", null);
                break;
            default:
                break;
        }
    }

    /**
     * Callback from the exposure tracker. It reports only items that are visible, lie inside the
     * data and are passed by ExposureUtils, and of those only the ones that wrap a Resource.
     */
    private void reportExposure(boolean visibility, int position) {
        if (!visibility) {
            return;
        }
        // Positions at or past the data size, such as the load-more footer, are skipped.
        if (adapter.getData().size() <= position) {
            return;
        }
        if (ExposureUtils.shouldReportExposure(adapter, recyclerView, position, this.exposedKeys)) {
            InformationMultipleItem itemData = adapter.getItem(position);
            Object data = itemData.getObject();
            if (data instanceof MttResources.Resource) {
                MttResources.Resource res = (MttResources.Resource) data;
                String type = res.getSourceType();
                // The helper builds the type-specific event, here under the exposure event name,
                // with channel and service ids as extra parameters.
                MttResourceHelper.reportResourceClick(mContext, res, type, "ServiceDetail_channel_exposure",
                        JdmaTracker.toParamArray(
                                TrackParam.of("ChannelId", tabId),
                                TrackParam.of("ServiceId", serviceId)
                        ), "ServiceDetail");
            }
        }
    }

    /**
     * Registers four handlers tied to this fragment. It is called at the end of onViewCreated,
     * once the adapter exists. The two flags given to showLiveToast pick success or failure and
     * reserve or cancel.
     */
    private void registerRxBus() {
        RxBus2.getInstance().register(MttServiceContentFragment.this, "RXBUG_TAG_MQ_RESERVE_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String predictId) {
                Logger2.logInfo("RxBus onEvent MttServiceContentFragment 收到消息 " + visibleToUser + ", " + isResumed());
                // The toast shows only on the tab the user can see while it is resumed, so hidden
                // tabs that get the same event stay quiet.
                if (visibleToUser && isResumed()) {
                    MttResourceHelper.showLiveToast(true, true, mContext);
                }
                if (adapter != null && CollectionUtils2.isListNotEmpty(adapter.getData())) {
                    // collectLiveIdMap maps predict ids to adapter positions. An id that is not in
                    // this list gives null, and the list is left unchanged.
                    Integer pos = MttResourceHelper.collectLiveIdMap(adapter).get(predictId);
                    if (pos != null) {
                        InformationMultipleItem itemData = adapter.getItem(pos);
                        if (itemData != null) {
                            itemData.setRemind(true);
                        }
                        // The whole list is redrawn, not just the changed row.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        RxBus2.getInstance().register(MttServiceContentFragment.this, "RXBUG_TAG_MQ_UNRESERVER_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String predictId) {

                Logger2.logInfo("RxBus onEvent MttServiceContentFragment 收到取消消息 " + visibleToUser + ", " + isResumed());
                if (visibleToUser && isResumed()) {
                    MttResourceHelper.showLiveToast(true, false, mContext);
                }
                if (adapter != null && CollectionUtils2.isListNotEmpty(adapter.getData())) {
                    // Mirror of the reserve handler: a matching item loses its remind flag.
                    Integer pos = MttResourceHelper.collectLiveIdMap(adapter).get(predictId);
                    if (pos != null) {
                        InformationMultipleItem itemData = adapter.getItem(pos);
                        if (itemData != null) {
                            itemData.setRemind(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // 订阅失败
        RxBus2.getInstance().register(MttServiceContentFragment.this, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW", new RxBus2.RxBusConsumer<Boolean>() {
            // The failure handlers only show a toast. They change no item.
            @Override
            public void onEvent(Boolean fail) {
                if (visibleToUser && isResumed()) {
                    MttResourceHelper.showLiveToast(false, true, mContext);
                }
            }
        });
        // 取消订阅失败
        RxBus2.getInstance().register(MttServiceContentFragment.this, "RXBUG_TAG_MQ_UNRESERVE_FAIL_NEW", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean fail) {
                if (visibleToUser && isResumed()) {
                    MttResourceHelper.showLiveToast(false, false, mContext);
                }
            }
        });
    }

    /**
     * Example: the page 3 request fails, so page drops back to 2 and the footer switches to its
     * retry state. The next load-more asks for page 3 again. A failure on page 1 resets page to 1
     * and shows the empty layout.
     */
    @Override
    public void onLoadFail(String message) {
        if (page > 1) {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            page = 1;
            changeErrorUI(false);
        }
    }

    @Override
    protected MttServiceContentPresenter setPresenter() {
        return new MttServiceContentPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.mtt_fragment_service_content;
    }
    /**
     * Starts the adapter's live GIF animation. onResume calls it, and onPause calls pauseAdapter
     * to stop it.
     */
    public void resumeAdapter() {
        if (adapter != null) {
            adapter.startLiveGif();
        }
    }

    public void pauseAdapter() {
        if (adapter != null) {
            adapter.stopLiveGif();
        }
    }

    /**
     * Always hides the loading tip first, then shows exactly one of the list and the empty layout.
     */
    void changeErrorUI(boolean showContent) {
        showLoadingUI(false);
        recyclerView.setVisibility(showContent ? View.VISIBLE : View.GONE);
        emptyLayout.setVisibility(showContent ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.service_detail_rv);
        iconView = (ImageView) view.findViewById(R.id.service_icon);
        titleView = (TextView) view.findViewById(R.id.service_name);
        descView = (TextView) view.findViewById(R.id.service_desc);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty_layout);
        loadingText = (TextView) view.findViewById(R.id.loading_text);
        loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
    }

    /**
     * The host must implement FollowActionListener, because the reservation callbacks forward to
     * it. If the cast fails, it is thrown again with a message that names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (FollowActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement serviceContentCallBack");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the static expose tracker state together with the flag, so the next view starts
        // tracking afresh.
        JmExposeUtils.reset();
        this.resumedOnce = false;
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        this.exposedKeys.clear();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // The flag is reset in onDestroyView, so a view rebuilt later is attached to the tracker
        // again.
        if (!this.resumedOnce) {
            this.resumedOnce = true;
            // Any exception from startTracking is printed and swallowed. Because resumedOnce is
            // already true, tracking is not retried until the view is rebuilt.
            try {
            if (this.recyclerView != null) {
                JmExposeUtils.startTracking(this.recyclerView, new ExposeListener() {
                    @Override
                    public void onExpose(boolean bool, int position) {
                        reportExposure(bool, position);
                    }
                });
            }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pauseAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list asks for page 1 again on every resume, so the feed recovers from a failed
        // or empty first load.
        if (adapter != null) {
            if (adapter.getData().isEmpty()) {
                mPresenter.loadResourceList(mContext, serviceId, tabId, 1);
            }
            this.resumeAdapter();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset before the listeners exist so the first load-more asks for page 2.
        page = 1;
        try {
            if (getArguments() != null) {
                serviceId = getArguments().getLong("KEY_SERVICE_ID");
                tabId = getArguments().getInt("KEY_SERVICE_TAB_ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置adapter
        adapter = new JMServiceDetailAdapter(null, mContext);
        adapter.getLoadMoreModule().setLoadMoreView(new com.jm.ui.view.LoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request. onLoadFail rolls it back if the request fails.
                page++;
                mPresenter.loadResourceList(mContext, serviceId, tabId, page);
            }
        });
        adapter.setAnimationEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // requireNonNull throws if the RecyclerView has no item animator. A move duration of 0
        // stops rows from sliding when data changes.
        Objects.requireNonNull(recyclerView.getItemAnimator()).setMoveDuration(0);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a network the click only shows a toast, and neither navigation nor
                // tracking happens.
                if (!NetworkUtils.isNetworkConnected(mContext)) {
                    ToastUtils2.showToast(mContext, getString(R.string.mtt_no_net_please_retry));
                    return;
                }

                InformationMultipleItem itemData = MttServiceContentFragment.this.adapter.getItem(position);
                if (itemData == null) {
                   return;
                }
                Object data = itemData.getObject();
                if (data != null && data instanceof MttResources.Resource) {
                    MttResources.Resource res = (MttResources.Resource) data;
                    String type = res.getSourceType();
                    // The helper handles the type-specific action first, and then the click is
                    // reported.
                    MttResourceHelper.onItemClick(MttServiceContentFragment.this.adapter, position, itemData, type, _mActivity, res);
                    MttServiceContentFragment.this.reportResourceClick(itemData, res, type);
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the two reserve buttons react. The remind flag is flipped straight away,
                // before the presenter's request finishes, and the RxBus handlers later set it
                // again from the outcome.
                if (id == R.id.tv_liveing_reserve || id == R.id.tv_youtube_reserve) {
                    Object item = adapter.getItem(position);
                        if (item instanceof InformationMultipleItem) {
                            InformationMultipleItem itemData = (InformationMultipleItem) item;
                            boolean isReserve = itemData.isRemind();
                            // The keyword serves as the predict id, the same key the RxBus
                            // handlers look up through collectLiveIdMap.
                            String predictId = itemData.getKeyWord();
                            if (isReserve) {//取消订阅
                                mPresenter.reserveLive("OFF", predictId);
                                itemData.setRemind(false);
                            } else {//订阅
                                mPresenter.reserveLive("ON", predictId);
                                itemData.setRemind(true);
                            }
                        }
                        // Runs even when the item is not an InformationMultipleItem.
                        adapter.notifyDataSetChanged();
                }
            }
        });
        registerRxBus();
    }

    @Override
    public void reservationLiveActionFail(String reserveState) {
        // callback is set in onAttach, so this expects the fragment to be attached.
        callback.reservationLiveActionFail(reserveState);
    }

    @Override
    public void reservationLiveActionSuc(String reserveState) {
        callback.reservationLiveActionSuc(reserveState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
    }

    /**
     * Builds the tip on the fly when none exists. Hiding dismisses the tip and drops it, so the
     * next show builds a new one.
     */
    void showLoadingUI(boolean showLoading) {
        loadingLayout.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        if (this.loadingIndicator == null) {
            this.loadingIndicator = MttResourceHelper.buildLoadingTip(this.loadingText);
        }
        if (!showLoading) {
            MttResourceHelper.dismissTip(this.loadingIndicator);
            this.loadingIndicator = null;
        }
    }

    @Override
    public void showContentList(List<InformationMultipleItem> contents, int page) {
        // Called before the null check, so a result always hides the loading indicator and, unless
        // the first page is empty, the empty view.
        changeErrorUI(true);
        if (adapter == null) {
            return;
        }
        // Ends the pending load-more state before the empty check, so the footer never stays in
        // its loading state.
        adapter.getLoadMoreModule().loadMoreComplete();
        // Example: page 1 returns 20 items and replaces the data. Page 2 returns an empty list, so
        // loadMoreEnd stops further loading and the list stays on screen. Only an empty page 1
        // shows the empty layout.
        if (CollectionUtils2.isListEmpty(contents)) {
            adapter.getLoadMoreModule().loadMoreEnd();
            if (page == 1) {
                changeErrorUI(false);
            }
        } else {
            if (page == 1) {
                adapter.setNewData(contents);
            } else {
                adapter.addData(contents);
            }
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
