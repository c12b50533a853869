/*
 * Shows one channel of an information feed, described by a protobuf navigation record that arrives
 * as bytes in the fragment arguments. findViews decodes that record, builds the row of channel
 * tabs and wires the list adapter's click, child-click and load-more listeners. Pages are
 * requested from the presenter through initPage, and results come back through showItems,
 * showEmptyList, showError or onNetErro. State is shared through channelId and the inherited
 * refreshCount: picking a tab changes channelId and reloads page 1, while each load-more raises
 * refreshCount and asks for that page. Clicks, bookings and item exposure all send tracking events
 * tagged with the current channelId.
 */
package com.ixvono.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.util.ExposureUtils;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.DelayedSubscriber;
import com.meltatix.utils.NetworkUtils;
import com.ixvono.R;
import com.ixvono.activity.MttVideoReviewListActivity;
import com.ixvono.adapter.JMDynamicConfigAadpter;
import com.ixvono.contract.JmMttFragmentContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.helper.ToastHelper;
import com.ixvono.presenter.JmMttFragmentPresenter;
import com.ixvono.protocolbuf.MttNavNew;

import com.jd.push.EmptyViewFactory;

import java.util.List;

public class JMMttFragment extends MqBaseFragment<JmMttFragmentPresenter> implements JmMttFragmentContract.MttFragmentView {

    private MttNavNew.NavNew navInfo;

    private JMDynamicConfigAadpter adapter;
    /**
     * Stays -1 until a navigation record is decoded; after that it is replaced by the record's id
     * and by tab selection, and it goes into every page request and tracking event.
     */
    private int channelId = -1;

    @Override
    public void initView() {
    }


    @Override
    protected void findViews(View contentView) {
        super.findViews(contentView);
        if (arguments != null) {
            // The arguments carry the serialized NavNew bytes under this key; if parsing fails,
            // navInfo stays null and all of the view setup below is skipped.
            byte[] serializable = (byte[]) arguments
                    .getSerializable("JM_MQ_MENU_KEY");
            try {
                navInfo = MttNavNew.NavNew.parseFrom(serializable);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }

            if (navInfo != null) {
                channelId = navInfo.getId();
                //频道栏
                container = (LinearLayout) MttResourceHelper.buildSubmenu(container, navInfo, this);
                // emptyView is hidden when no tab views were added, and shown otherwise.
                emptyView.setVisibility(container.getChildCount() == 0 ? View.GONE : View.VISIBLE);
                //资讯内容列表
                adapter = new JMDynamicConfigAadpter(null, mContext);
                recyclerView.setAdapter(adapter);
                //adapter的使用方法里的loadmoreview给换掉
                adapter.getLoadMoreModule().setLoadMoreView(new com.jm.ui.view.LoadMoreView());
                adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());

                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
                        InformationMultipleItem item = (InformationMultipleItem) adapter.getItem(i);
                        if (null == item) {
                            return;
                        }
                        Object obj = item.getObject();
                        if (!(obj instanceof MttResources.ResourceTemplate)) {
                            return;
                        }
                        // Only the first resource of a template decides the click target and the
                        // tracked type; an item with no resources is ignored.
                        if (((MttResources.ResourceTemplate) obj).getResourcesCount() == 0) {
                            return;
                        }
                        MttResources.Resource resource = ((MttResources.ResourceTemplate) obj).getResources(0);
                        String resType = resource.getSourceType();
                        // The helper opens the screen that matches the first resource's source
                        // type; the click is then tracked with that same resource.
                        MttResourceHelper.onItemClick(adapter, i, item, resType,
                                _mActivity, resource);

                        // UME数据打点
                        reportResourceClick(item, resource, resType);
                    }
                });

                // Load-more requests the next page: refreshCount is raised first, so it is the
                // page number sent; for example, 0 becomes 1 and page 1 is requested.
                adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        //该为加载更多耗时操作，先停下刷新提示，
                        hideRefreshing();
                        refreshCount++;
                        mPresenter.initPage(mContext, channelId, refreshCount, false);
                        // The NPS request fires only on the load where refreshCount has just
                        // become 1, and only while the fragment is still attached to a context.
                        if (refreshCount == 1 && getContext() != null && !isDetached()) {
                            requestNps(getContext());
                        }
                    }
                });

                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    @SuppressLint("NewApi")
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Child-view actions need a network, so without one the user gets a
                        // warning toast and nothing else happens.
                        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                            ToastUtils2.showToast(mContext, R.drawable.drop_down_icon_warning, getString(R.string.joyworkjm_drop_down_error));
                            return;
                        }
                        int id = view.getId();
                        Object o = adapter.getItem(position);
                        if (!(o instanceof InformationMultipleItem)) {
                            return;
                        }
                        InformationMultipleItem itemObject = (InformationMultipleItem) o;
                        Object obj = itemObject.getObject();
                        if (!(obj instanceof MttResources.ResourceTemplate)) {
                            return;
                        }
                        MttResources.ResourceTemplate template = (MttResources.ResourceTemplate) obj;
                        String moreActionData = template.getMoreActionData();
                        int moreActionType = template.getMoreActionType();
                        List<MttResources.Resource> resources = template.getResourcesList();
                        if (!CollectionUtils2.isListNotEmpty(resources)) {
                            return;
                        }

                        MttResources.Resource resource = resources.get(0);

                        // A video row with at least three resources maps l_1, l_2 and l_3 to
                        // resources 0, 1 and 2; l_4 follows moreActionType, where 1 opens the
                        // review list, 2 opens moreActionData in a web page only if it is a
                        // non-empty URL, and 0 does nothing.
                        if (resources.size() >= 3 && resource.getSourceType().equals("RICHVIDEO")) {
                            if (id == R.id.l_1) {
                                MttResourceHelper.openRichVideo(_mActivity, resources.get(0));
                            } else if (id == R.id.l_2) {
                                MttResourceHelper.openRichVideo(_mActivity, resources.get(1));
                            } else if (id == R.id.l_3) {
                                MttResourceHelper.openRichVideo(_mActivity, resources.get(2));
                            } else if (id == R.id.l_4 && moreActionType != 0) {
                                if (moreActionType == 1) {
                                    com.ixvono.helper.CommonUtils.launchActivity(getActivity(), MttVideoReviewListActivity.class, null);
                                } else if (moreActionType == 2) {
                                    if (!moreActionData.isEmpty() && CommonUtils.isUrl(moreActionData)) {
                                        WebLauncher.openWeb(JMMttFragment.this.getActivity(), moreActionData);
                                    }
                                }

                            }
                        } else if (resource.getSourceType().equals("LIVEVIDEO")) {
                            MttResources.LiveVideo live = resource.getLiveVideo();
                            boolean firstHasRemind = itemObject.isRemind();
                            String liveID = live.getLiveId();
                            if (id == R.id.button_remind_on || id == R.id.button_remind_off) {
                                // The item's remind flag decides whether the presenter cancels
                                // (false) or books (true); the flag is flipped at once without
                                // waiting for the presenter, and notifyDataSetChanged redraws the
                                // buttons from the new flag.
                                if (firstHasRemind) {
                                    mPresenter.loadItems(false, liveID, position);
                                    itemObject.setRemind(false);
                                    // UME数据打点
                                    JdmaTracker.sendEventWithPageParams(mContext,
                                            "CancleBooking",
                                            JdmaTracker.toParamArray(TrackParam.of("liveId", liveID)),
                                            "Maitoutiao",
                                            JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId))
                                    );
                                } else {
                                    mPresenter.loadItems(true, liveID, position);
                                    itemObject.setRemind(true);
                                    // UME数据打点
                                    JdmaTracker.sendEventWithPageParams(mContext,
                                            "Booking",
                                            JdmaTracker.toParamArray(TrackParam.of("liveId", liveID)),
                                            "Maitoutiao",
                                            JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId))
                                    );
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
                adapter.setEmptyView(createEmptyView());
            }
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return MttResourceHelper.createSectionDecoration(getContext());
    }


    @Override
    public void showError(String msg) {
        // Resetting to 1 makes the next load-more, which increments first, ask for page 2.
        refreshCount = 1;
        ToastHelper.showActivityToast(_mActivity, msg);
    }

    @Override
    protected JmMttFragmentPresenter setPresenter() {
        return new JmMttFragmentPresenter(this);
    }

    /**
     * Reports item exposure only when the item becomes visible and ExposureUtils, using the shared
     * seenKeys, says it has not yet been reported; only templates with at least one resource are
     * tracked, using their first resource.
     */
    public void onItemVisibilityChanged(boolean isVisible, int position) {
        if (!isVisible) {
            return;
        }

        if (adapter.getData().size() < position) {
            return;
        }

        if (ExposureUtils.shouldReportExposure(adapter, recyclerView, position, seenKeys)) {
            Object obj = adapter.getItem(position).getObject();
            if (!(obj instanceof MttResources.ResourceTemplate)) {
                return;
            }
            MttResources.ResourceTemplate resourceTemplate = (MttResources.ResourceTemplate) obj;
            if (resourceTemplate.getResourcesCount() == 0) {
                return;
            }
            MttResources.Resource resource = resourceTemplate.getResources(0);
            String type = resource.getSourceType();
            MttResourceHelper.reportResourceClick(mContext, resource, type, "Maitoutiao_channel_exposure",
                    JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId)),
                    "Maitoutiao",
                    TrackParam.of("JMAPP_Maitoutiao_channel", channelId));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // needExpose is read from the base class; an empty list or a pending exposure reloads page
        // 1 of the current channel without clearing the list first.
        boolean needExpose = this.needExpose;
        adapter.setEmptyView(createEmptyView());
        if (adapter.getData().isEmpty() || needExpose) {
            adapter.setEmptyView(createEmptyView());
            mPresenter.initPage(mContext, channelId, 1, false);
        }
    }

    /**
     * 上拉加载出错 或者 接口请求出错
     */
    @Override
    public void onNetErro() {
        hideRefreshing();
        // A positive refreshCount means pages have been requested through load-more, so only the
        // footer is marked failed; otherwise the whole list shows an error view.
        if (refreshCount > 0) {
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            adapter.setEmptyView(EmptyViewFactory.createErrorView(_mActivity, recyclerView, ""));
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Page 1 is requested with isClear true, so showItems replaces the list instead of
        // appending.
        mPresenter.initPage(mContext, channelId, 1, true);
    }

    /**
     * 点击频道选择
     *
     * @param mChannelId
     */
    @Override
    public void onItemSelected(int mChannelId) {
        // Tapping the tab that is already selected does nothing; otherwise the channel is
        // switched, the tab highlight and loading placeholder are updated, page 1 of the new
        // channel is loaded, and the switch is tracked with the new id.
        if (mChannelId == channelId) {
            return;
        }

        channelId = mChannelId;
        MttResourceHelper.updateTabSelection(container, mChannelId);
        adapter.setEmptyView(createEmptyView());
        onRefresh();
        // UME数据打点
        JdmaTracker.sendEventWithPageParams(getContext(),
                "Channel",
                JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId)),
                "Maitoutiao",
                null
        );
    }


    private void reportResourceClick(InformationMultipleItem itemObject, MttResources.Resource resource, String resType) {
        // Sends one click event, carrying ChannelId plus an id that depends on the source type:
        // ArticleId, VideoId, LiveId, TopicId or ServiceId; any other type sends nothing.
        switch (resType) {
            case "RICHTEXT":
                JdmaTracker.sendEventWithPageParams(mContext,
                        "Maitoutiao_channel_click",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId), TrackParam.of("ArticleId", resource.getSourceId())),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId))
                );
                break;
            case "RICHVIDEO":
                long vID = resource.getRichVideo().getVid();
                JdmaTracker.sendEventWithPageParams(mContext,
                        "Maitoutiao_channel_click",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId), TrackParam.of("VideoId", vID)),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId))
                );
                break;
            case "LIVEVIDEO":
                String liveID = resource.getLiveVideo().getLiveId();

                JdmaTracker.sendEventWithPageParams(mContext,
                        "Maitoutiao_channel_click",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId), TrackParam.of("LiveId", liveID)),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId))
                );
                break;

            case "TOPICTEXT":
                String topicId = String.valueOf(resource.getSourceId());

                JdmaTracker.sendEventWithPageParams(mContext,
                        "Maitoutiao_channel_click",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId), TrackParam.of("TopicId", topicId)),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId))
                );
                break;

            case "SERVICENO":
                String serviceId = resource.getServicenoId();

                JdmaTracker.sendEventWithPageParams(mContext,
                        "Maitoutiao_channel_click",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId), TrackParam.of("ServiceId", serviceId)),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId))
                );
                break;
        }
    }


    /**
     * Does the same next-page request as the load-more listener, and also sends a Loading event
     * whose Num is the running count of these calls.
     */
    private void loadNextPage() {
        hideRefreshing();
        refreshCount++;
        mPresenter.initPage(mContext, channelId, refreshCount, false);
        // UME数据打点
        unusedCount++;
        if (unusedCount > 0) {
            JdmaTracker.sendEventWithPageParams(mContext,
                    "Loading",
                    JdmaTracker.toParamArray(TrackParam.of("Num", unusedCount)),
                    "Maitoutiao",
                    JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId))
            );
        }
        if (refreshCount == 1 && getContext() != null && !isDetached()) {
            requestNps(getContext());
        }
    }

    /**
     * 资讯列表加载
     *
     * @param infoItems
     * @param page
     * @param isClear
     */
    @Override
    public void showItems(List<InformationMultipleItem> infoItems, int page, boolean isClear) {
        // The loading tip is released first; a clear or a page 1 replaces the data, while a later
        // page either appends and completes the footer or, when empty, ends paging through
        // loadMoreEnd.
        releaseEmptyHelper();
        if (isClear) {
            adapter.setNewData(infoItems);
        } else {
            if (page == 1) {
                adapter.setNewData(infoItems);
            } else {
                if (infoItems.isEmpty()) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    adapter.addData(infoItems);
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }
        hideRefreshing();
        // Only channel 3 continues here, where the red point is posted with 0 after its first page
        // or a clearing refresh.
        if (channelId != 3) {
            return;
        }
        if (isClear || page == 1) {
            MttResourceHelper.postMttRedPoint(0);
        }
    }


    private void showEmptyState(String emptyMsg, long time) {
        // Clearing the data first lets the adapter show the new empty view that carries the
        // message.
        adapter.setNewData(null);
        adapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, emptyMsg));
        releaseEmptyHelper();
    }

    @Override
    public void showEmptyList(String msg) {
        // The empty state is applied after a short delay by a DelayedSubscriber whose subscription
        // is handed to addDispose.
        addDispose(new DelayedSubscriber().schedule(500L, time -> showEmptyState(msg, time)));
    }
}
