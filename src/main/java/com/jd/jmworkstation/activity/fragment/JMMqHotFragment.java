/*
 * Shows a paged feed of hot content items in a RecyclerView, with pinned items kept at the top, a
 * service-number card strip, and live-video reservation toggles. A refresh asks for the list
 * tagged 99 first. The result rebuilds the pinned items, resets the page and then asks for page 1
 * of the list tagged 1000. Load-more asks for the next page of that same list. All network results
 * come back through handleAsycData, which routes them by request type to the private handlers. The
 * flag loadingMore decides whether a hot-list result replaces dataList or is appended to it.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMMaiQuanActivity;
import com.jd.jmworkstation.activity.fragment.basic.MqBaseFragment;
import com.jd.jmworkstation.adapter.MqHotAdapter;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.MqHotItem;
import com.jd.jmworkstation.data.protocolbuf.MqService;
import com.jd.jmworkstation.data.protocolbuf.MttResources;
import com.jd.jmworkstation.helper.AccountHelper;
import com.jd.jmworkstation.helper.LoadingHelper;
import com.jd.jmworkstation.helper.MessageHelper;
import com.jd.jmworkstation.mtt.MttListAdapter;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.utils.DelayUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.StatisticsUtils;
import com.jd.jmworkstation.utils.ToastUtils;
import com.jd.jmworkstation.utils.UrlUtils;
import com.jd.jmworkstation.view.reveal.JMFollowView;
import com.ixvono.protocolbuf.MttReservation;
import com.meltatix.application.AppActivityManager;
import com.obdanor.web.helper.WebLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * page, loadingMore, recyclerView, tagName, stopRefreshing and createLoadingView are not declared
 * here and are used as inherited from MqBaseFragment. The four lists below are the state shared
 * between the click listeners and the response handlers.
 */
public class JMMqHotFragment extends MqBaseFragment {
    /**
     * Set in findViews and consumed on the first onFragmentResume, so each newly built view issues
     * exactly one initial request even when dataList is empty.
     */
    private boolean firstLoad;
    /**
     * Backing list handed to the adapter. On a replacing load it holds the pinned items first and
     * then the hot items, and load-more pages are appended after them.
     */
    private List<MqHotItem> dataList = new ArrayList();
    private MqHotAdapter adapter;
    /**
     * Copy of the filtered service-number list. Follow results look entries up here by servicenoId
     * and swap in a rebuilt entry.
     */
    private List<MqService.Serviceno> servicenoList = new ArrayList();
    /**
     * Pinned items collected by refreshPinnedItems or handlePinnedResponse. They are copied into
     * dataList ahead of the hot items whenever dataList is rebuilt.
     */
    private List<MqHotItem> pinnedList = new ArrayList();

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        firstLoad = true;
        // The adapter is built over dataList, so code here edits dataList and then tells the
        // adapter, through setList or notifyDataSetChanged, that the data changed.
        adapter = new MqHotAdapter(_mActivity, dataList, 1000);
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only items whose data is an MttResources.Resource react to a tap. Other item
                // kinds, such as the service-number card, are ignored here.
                MqHotItem hotItem = (MqHotItem) adapter.getItem(position);
                if (hotItem != null) {
                    Object object = hotItem.getData();
                    if (object instanceof MttResources.Resource) {
                        MttResources.Resource resource = (MttResources.Resource) object;
                        String sourceType = resource.getSourceType();
                        Bundle bundle;
                        // The source type picks the viewer. Rich text opens directly. A live video
                        // opens only when LoadingHelper can build its bundle, and otherwise a data
                        // warning is shown. Rich video and rich audio show a low-version notice,
                        // and any other type shows an unsupported-type notice.
                        switch (sourceType) {
                            case "RICHTEXT":
                                LoadingHelper.openRichText(_mActivity, resource);
                                break;
                            case "LIVEVIDEO":
                                bundle = LoadingHelper.getLiveVideoBundle(_mActivity, resource);
                                if (bundle != null) {
                                    MttResources.LiveVideo liveVideo = resource.getLiveVideo();
                                    String liveId = liveVideo.getLiveId();
                                    int screen = liveVideo.getScreen();
                                    LoadingHelper.openLiveVideo(_mActivity, bundle, liveId, screen);
                                } else {
                                    ToastUtils.showToast(R.drawable.ic_fail, getString(R.string.mtt_data_warn));
                                }
                                break;
                            case "RICHVIDEO":
                                ToastUtils.showToast(R.drawable.ic_fail, getString(R.string.mtt_low_version));
                                break;
                            case "RICHAUDIO":
                                ToastUtils.showToast(R.drawable.ic_fail, getString(R.string.mtt_low_version));
                                break;
                            default:
                                ToastUtils.showToast(R.drawable.ic_fail, getString(R.string.mtt_nonsupport_type));
                                break;
                        }
                        // Both tracking calls run after the switch, so every tapped resource is
                        // recorded, including types that only showed a toast.
                        StatisticsUtils.onEvent(Integer.valueOf(820000), String.valueOf(resource.getSourceId()), null, null);
                        AnalyticsUtils.sendEventWithParam(_mActivity, "Maitoutiao_Main_HotList", LoadingHelper.buildStatParam(sourceType, resource.getSourceId()));
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Child clicks are told apart by view id. The topic "more" link opens a web page,
                // and the remind button toggles a live-video reservation.
                if (view.getId() == R.id.tv_topic_more) {
                    Context context = view.getContext();
                    WebLauncher.openWeb(context, UrlUtils.getTopicMoreUrl());
                } else if (view.getId() == R.id.tv_remind_me) {
                    // A reservation needs the account pin. With no pin stored, the user only sees
                    // the not-logged-in toast and no request is sent.
                    String pin = AccountHelper.getPin(_mActivity);
                    if (TextUtils.isEmpty(pin)) {
                        ToastUtils.showToast(R.drawable.ic_fail, getString(R.string.no_logininfo));
                    } else {
                        MqHotItem hotItem = (MqHotItem) adapter.getItem(position);
                        if (hotItem != null) {
                            Object object = hotItem.getData();
                            if (object instanceof MttResources.Resource) {
                                MttResources.Resource resource = (MttResources.Resource) object;
                                String sourceType = resource.getSourceType();
                                long sourceId = resource.getSourceId();
                                if ("LIVEVIDEO".equalsIgnoreCase(sourceType)) {
                                    MttResources.LiveVideo liveVideo = resource.getLiveVideo();
                                    if (liveVideo != null) {
                                        String liveId = liveVideo.getLiveId();
                                        boolean remind = liveVideo.getReservation();
                                        // Booking a reminder for a live that has already started
                                        // is dropped silently. Cancelling an existing reservation
                                        // is still allowed, because that case has remind set to
                                        // true.
                                        if (!remind && LoadingHelper.isLiveStarted(_mActivity, liveVideo.getStartTime())) {
                                            return;
                                        }
                                        // Sends the opposite of the current reservation state. The
                                        // reply arrives as type 100012 in handleAsycData, which
                                        // acts only on requests whose "from" entry is 1, the same
                                        // value passed last here.
                                        AuthorityManager.getInstance().reserveLive(!remind, pin, liveId, sourceId, 1);
                                        return;
                                    }
                                }
                            }
                        }
                        // Reached when the item is missing, is not a Resource, is not a LIVEVIDEO,
                        // or has no live-video data.
                        ToastUtils.showToast(R.drawable.icon_warn, getString(R.string.mtt_data_warn));
                    }
                }
            }
        });
        // The fragment itself receives load-more callbacks, so onLoadMoreRequested drives paging.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // The loading view stays as the empty view until the first result either fills the list or
        // swaps in an error view.
        adapter.setEmptyView(createLoadingView());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return LoadingHelper.createHotItemDecoration(_mActivity);
    }

    /**
     * A refresh resets page to 0 and pre-increments it, so it asks for page 1 of the list tagged
     * 99. A load-more asks for page + 1 of the list tagged 1000, so with page at 2 it requests
     * page 3. handleAsycData routes type 100010 replies by the request extra, 99 or 1000, which
     * match these two values.
     */
    private void requestHotList(boolean refresh) {
        if (refresh) {
            page = 0;
            AuthorityManager.getInstance().requestMttList(99, -1L, ++page);
        } else {
            AuthorityManager.getInstance().requestMttList(1000, -1L, ++page);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Setting loadingMore to true marks the coming hot-list result as a replacement, not an
        // append. handleHotListResult reads this flag.
        loadingMore = true;
        requestHotList(loadingMore);
        // With nothing on screen, the loading placeholder takes over from the pull-to-refresh
        // spinner, which is stopped right away.
        if (null != dataList && dataList.isEmpty()) {
            adapter.setEmptyView(createLoadingView());
            stopRefreshing();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // false means the next hot-list result is appended to dataList.
        loadingMore = false;
        requestHotList(loadingMore);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Later resumes reload only when dataList is empty, for example after onDestroyView
        // cleared it. A populated list is left as it is.
        if (firstLoad) {
            firstLoad = false;
            loadingMore = true;
            requestHotList(loadingMore);
        } else if (dataList.isEmpty()) {
            adapter.setEmptyView(createLoadingView());
            loadingMore = true;
            requestHotList(loadingMore);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both lists means that, once the view is rebuilt, findViews sets firstLoad again
        // and the next resume reloads everything.
        dataList.clear();
        pinnedList.clear();
    }

    @Override
    public boolean handleAsycData(Map<String, Object> map) {
        // Returning true marks the response as handled here. Returning false stops without handing
        // it to the base class. Falling out of the switch stops the refresh indicator and hands
        // the map to super.
        if (null != map) {
            NetResponse response = (NetResponse) map.get(NetConstants.RESPONSE_KEY);
            if (response.request != null) {
                switch (response.request.getType()) {
                    // Follow or unfollow result. The request extra carries the service-number id,
                    // the requested action and the origin. Origin 1 also carries the card position
                    // used to find the follow view tagged "tag_revelView" plus that position.
                    case 100005:
                        boolean success = response.code == 1001;
                        // A missing key or a wrong value type in the extra map throws here. The
                        // catch prints it, and control falls through to stopRefreshing and super.
                        try {
                            long snoId = (Long) ((Map<?, ?>) response.request.getExtra()).get("JM_MQ_SNO_ID");
                            boolean action = (Boolean) ((Map<?, ?>) response.request.getExtra()).get("JM_MQ_SNO_ACTION");
                            int requestFrom = ((Integer) ((Map<?, ?>) response.request.getExtra()).get("tag_follow_from")).intValue();
                            int pos = -1;
                            if (1 == requestFrom) {
                                pos = ((Integer) ((Map<?, ?>) response.request.getExtra()).get("tag_pos_key")).intValue();
                            }
                            JMFollowView revelView = null;
                            if (pos != -1) {
                                RecyclerView cardRecyclerView = adapter.getServicenoRecyclerView();
                                if (cardRecyclerView != null) {
                                    revelView = (JMFollowView) cardRecyclerView.findViewWithTag("tag_revelView" + pos);
                                }
                            }
                            if (success) {
                                if (null != response.data && response.data instanceof MqService.ServiceFollowResp) {
                                    MqService.ServiceFollowResp serviceFollowResp = (MqService.ServiceFollowResp) response.data;
                                    if (serviceFollowResp.getCode() == 1) {
                                        int size = servicenoList.size();
                                        int index = -1;
                                        MqService.Serviceno serviceno;
                                        for (int i = 0; i < size; i++) {
                                            serviceno = servicenoList.get(i);
                                            if (serviceno != null && serviceno.getServicenoId() == snoId) {
                                                index = i;
                                                break;
                                            }
                                        }
                                        if (index != -1) {
                                            serviceno = servicenoList.get(index);
                                            // Service-number entries are rebuilt immutably through
                                            // toBuilder. Inserting at index + 1 and then removing
                                            // index swaps in the new entry at the same place: with
                                            // [A, B, C] and index 1, the list becomes [A, B, B',
                                            // C] and then [A, B', C].
                                            serviceno = serviceno.toBuilder().setFollowed(action ? 1 : 0).build();
                                            servicenoList.add(index + 1, serviceno);
                                            servicenoList.remove(index);
                                            adapter.setServicenoList(servicenoList);
                                            // From the card (origin 1), the follow view is updated
                                            // directly and a success toast is shown. From
                                            // elsewhere, only the matching row of the
                                            // service-number adapter is redrawn.
                                            if (1 == requestFrom) {
                                                LoadingHelper.setFollowState(revelView, action);
                                                ToastUtils.showToast(R.drawable.icon_success, action ? getString(R.string.jm_mq_follow_success) : getString(R.string.jm_mq_unfollow_success));
                                            } else {
                                                MttListAdapter mttListAdapter = adapter.getServicenoAdapter();
                                                if (mttListAdapter != null) {
                                                    mttListAdapter.notifyItemChanged(index);
                                                }
                                            }
                                        }
                                        // A successful follow returns false without calling super
                                        // or stopRefreshing.
                                        return false;
                                    } else if (1 == requestFrom) {
                                        ToastUtils.showToast(R.drawable.ic_fail, action ? getString(R.string.jm_mq_follow_fail) : getString(R.string.jm_mq_unfollow_fail));
                                        LoadingHelper.setFollowState(revelView, !action);
                                    }
                                }
                                return false;
                            }
                            // A transport failure, meaning the code is not 1001. The view is
                            // rolled back the same way as for a refusal.
                            if (1 == requestFrom) {
                                ToastUtils.showToast(R.drawable.ic_fail, action ? getString(R.string.jm_mq_follow_fail) : getString(R.string.jm_mq_unfollow_fail));
                                LoadingHelper.setFollowState(revelView, !action);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Service-number list result. It is handled only when the request extra's
                    // "tag_sno_from" is 1 and the transport code is 1001. Then it returns true
                    // even if the body is unusable.
                    case 100004:
                        try {
                            if (((Integer) ((Map<?, ?>) response.request.getExtra()).get("tag_sno_from")).intValue() == 1 && response.code == 1001) {
                                if (null != response.data && response.data instanceof MqService.ServicenoListResp) {
                                    MqService.ServicenoListResp servicenoListResp = (MqService.ServicenoListResp) response.data;
                                    if (servicenoListResp.getCode() == 1) {
                                        // The filtered list replaces servicenoList completely, and
                                        // one card item holding it is inserted into the adapter.
                                        List<MqService.Serviceno> serviceNoList = LoadingHelper.filterServicenoList(servicenoListResp.getServicenoList());
                                        if (!servicenoList.isEmpty()) {
                                            servicenoList.clear();
                                        }
                                        servicenoList.addAll(serviceNoList);
                                        insertServicenoItems(servicenoList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 100010:
                        // The request extra is unboxed as an Integer: 99 is the pinned list used
                        // on refresh and 1000 is the hot list. Any other value breaks out to
                        // stopRefreshing and super.
                        switch ((Integer) response.request.getExtra()) {
                            case 99:
                                refreshPinnedItems(response);
                                return true;
                            case 1000:
                                handleHotListResult(response);
                                return true;
                        }
                        break;
                    case 100012:
                        // Reservation result. The extra map must hold "sourceId" as a Long,
                        // "reserve" as a Boolean and "from" as an Integer, or the casts throw.
                        // Only origin 1 is handled here.
                        long sourceId = (long) ((Map<?, ?>) response.request.getExtra()).get("sourceId");
                        boolean remind = (boolean) ((Map<?, ?>) response.request.getExtra()).get("reserve");
                        int from = ((Integer) ((Map<?, ?>) response.request.getExtra()).get("from")).intValue();
                        if (1 == from) {
                            if (response.code == 1001) {
                                if (null != response.data && response.data instanceof MttReservation.ReservationResp) {
                                    MttReservation.ReservationResp reservationResp = (MttReservation.ReservationResp) response.data;
                                    // When the body code is not 1, nothing changes and no toast is
                                    // shown. Failure toasts appear only for a wrong body type or a
                                    // transport failure, and only while JMMaiQuanActivity is on
                                    // top.
                                    if (reservationResp.getCode() == 1) {
                                        updateLiveReservation(remind, sourceId);
                                    }
                                } else if (AppActivityManager.getInstance().getTopActivity() instanceof JMMaiQuanActivity) {
                                    ToastUtils.showToast(R.drawable.ic_fail, remind ? getString(R.string.mtt_reserve_fail) : getString(R.string.mtt_cancel_reserve_fail));
                                }
                            } else if (AppActivityManager.getInstance().getTopActivity() instanceof JMMaiQuanActivity) {
                                ToastUtils.showToast(R.drawable.ic_fail, remind ? getString(R.string.mtt_reserve_fail) : getString(R.string.mtt_cancel_reserve_fail));
                            }
                            return true;
                        }
                        break;
                    case 100013:
                        // pinnedList is emptied before it is refilled, so this response replaces
                        // every pinned item, including any of item type 9.
                        pinnedList.clear();
                        handlePinnedResponse(response);
                        return true;
                }
            }
            stopRefreshing();
        }
        return super.handleAsycData(map);
    }

    /**
     * Adds the pinned resources as hot items built with the true flag. It then always requests the
     * next page of the list tagged 1000, whether or not the pinned data arrived. page is
     * incremented from its current value here and not reset.
     */
    private void handlePinnedResponse(NetResponse response) {
        if (response.code == 1001 && null != response.data && response.data instanceof MttResources.ResourceResp) {
            MttResources.ResourceResp resourceResp = (MttResources.ResourceResp) response.data;
            if (resourceResp.getCode() == 1) {
                List<MttResources.Resource> resourceList = resourceResp.getResourcesList();
                if (null != resourceList && !resourceList.isEmpty()) {
                    pinnedList.addAll(LoadingHelper.toHotItems(true, resourceList));
                }
            }
        }
        AuthorityManager.getInstance().requestMttList(1000, -1L, ++page);
    }

    //刷新置顶
    private void refreshPinnedItems(NetResponse response) {
        if (response.code == 1001 && null != response.data && response.data instanceof MttResources.ResourceResp) {
            MttResources.ResourceResp resourceResp = (MttResources.ResourceResp) response.data;
            if (resourceResp.getCode() == 1) {
                List<MttResources.Resource> resourceList = resourceResp.getResourcesList();
                //先清除已有置顶数据
                for (int i = pinnedList.size() - 1; i >= 0; i--) {
                    if (pinnedList.get(i).getItemType() == 9) {
                        pinnedList.remove(i);
                    }
                }
                if (null != resourceList && !resourceList.isEmpty()) {
                    MqHotItem hotItem = new MqHotItem(resourceList, false);
                    hotItem.setItemType(9);
                    pinnedList.add(hotItem);
                }
            }
        }
        page = 0;
        AuthorityManager.getInstance().requestMttList(1000, -1L, ++page);
    }

    /**
     * Every outcome ends with stopRefreshing. loadingMore is cleared only by a non-empty success,
     * so after a failed refresh the next result is still treated as a replacement. The failure
     * branches differ only in the message shown and in whether page is rolled back.
     */
    private void handleHotListResult(NetResponse response) {
        if (response.code == 1001) {
            if (null != response.data && response.data instanceof MttResources.ResourceResp) {
                final MttResources.ResourceResp resourceResp = (MttResources.ResourceResp) response.data;
                if (resourceResp.getCode() == 1) {
                    List<MttResources.Resource> resourceList = resourceResp.getResourcesList();
                    if (null != resourceList && !resourceList.isEmpty()) {
                        if (loadingMore) {
                            loadingMore = false;
                            // A replacing load rebuilds dataList as pinned items followed by the
                            // first page. It then resets the read and unread markers through
                            // AuthorityManager and AppUtils.
                            dataList.clear();
                            if (!pinnedList.isEmpty()) {
                                dataList.addAll(pinnedList);
                            }
                            dataList.addAll(LoadingHelper.toHotItems(false, resourceList));
                            adapter.setList(dataList);

                            AuthorityManager.getInstance().updateReadState(1, 1, 1);
                            AppUtils.updateUnreadCount(_mActivity, 3, 0);
                        } else {
                            dataList.addAll(LoadingHelper.toHotItems(false, resourceList));
                            adapter.notifyDataSetChanged();
                        }
                        // loadMoreComplete is called after both replacing and appending so the
                        // load-more footer can fire again.
                        adapter.getLoadMoreModule().loadMoreComplete();
                    } else if (null == resourceList) {
                        // In replace mode, the pinned items are added to whatever dataList still
                        // holds, so they are shown even though the hot list failed.
                        if (!pinnedList.isEmpty() && loadingMore) {
                            dataList.addAll(pinnedList);
                            adapter.notifyDataSetChanged();
                        }
                        if (loadingMore) {
                            // With nothing to show, the loading view becomes an error view after a
                            // 1000 ms delay. With items on screen, only a toast is shown.
                            if (dataList.isEmpty()) {
                                DelayUtils.delay(1000, new DelayUtils.DelayCallback() {
                                    @Override
                                    public void onDelay(long number) {
                                        adapter.setEmptyView(AppUtils.createErrorView(_mActivity, recyclerView, response.msg));
                                        dismissLoading();
                                    }
                                });
                            } else {
                                MessageHelper.showToast(_mActivity, response.msg);
                            }
                        } else if (!dataList.isEmpty()) {
                            // A failed load-more moves page back by one, so the next load-more
                            // asks for the same page again. For example, page going from 3 to 2
                            // means the retry requests 3 once more.
                            page--;
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    } else {
                        // A non-null but empty list counts as the end of the data.
                        if (!pinnedList.isEmpty() && loadingMore) {
                            dataList.addAll(pinnedList);
                            adapter.notifyDataSetChanged();
                        }
                        if (loadingMore) {
                            if (dataList.isEmpty()) {
                                DelayUtils.delay(1000, new DelayUtils.DelayCallback() {
                                    @Override
                                    public void onDelay(long number) {
                                        adapter.setEmptyView(AppUtils.createErrorView(_mActivity, recyclerView, response.msg));
                                        dismissLoading();
                                    }
                                });
                            } else {
                                MessageHelper.showToast(_mActivity, response.msg);
                            }
                        } else if (!dataList.isEmpty()) {
                            // Unlike the failure branches, page is not rolled back here, and
                            // loadMoreEnd stops further paging.
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                } else {
                    if (!pinnedList.isEmpty() && loadingMore) {
                        dataList.addAll(pinnedList);
                        adapter.notifyDataSetChanged();
                    }
                    if (loadingMore) {
                        if (dataList.isEmpty()) {
                            DelayUtils.delay(1000, new DelayUtils.DelayCallback() {
                                @Override
                                public void onDelay(long number) {
                                    // The body's description text, not response.msg, is used for
                                    // messages when the body code is not 1.
                                    adapter.setEmptyView(AppUtils.createErrorView(_mActivity, recyclerView, resourceResp.getDesc()));
                                    dismissLoading();
                                }
                            });
                        } else {
                            MessageHelper.showToast(_mActivity, resourceResp.getDesc());
                        }
                    } else if (!dataList.isEmpty()) {
                        page--;
                        adapter.getLoadMoreModule().loadMoreFail();
                        MessageHelper.showToast(_mActivity, resourceResp.getDesc());
                    }
                }
            } else {
                if (!pinnedList.isEmpty() && loadingMore) {
                    dataList.addAll(pinnedList);
                    adapter.notifyDataSetChanged();
                }
                if (loadingMore) {
                    if (dataList.isEmpty()) {
                        DelayUtils.delay(1000, new DelayUtils.DelayCallback() {
                            @Override
                            public void onDelay(long number) {
                                adapter.setEmptyView(AppUtils.createErrorView(_mActivity, recyclerView, response.msg));
                                dismissLoading();
                            }
                        });
                    } else {
                        MessageHelper.showToast(_mActivity, response.msg);
                    }
                } else if (!dataList.isEmpty()) {
                    page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                    MessageHelper.showToast(_mActivity, response.msg);
                }
            }
        } else {
            // A transport failure is logged with the request type before the same fallback as the
            // other failures is applied.
            LogUtils.d(tagName, MessageHelper.buildErrorMessage(_mActivity, response.request.getType(), response.msg));
            if (!pinnedList.isEmpty() && loadingMore) {
                dataList.addAll(pinnedList);
                adapter.notifyDataSetChanged();
            }
            if (loadingMore) {
                if (dataList.isEmpty()) {
                    DelayUtils.delay(1000, new DelayUtils.DelayCallback() {
                        @Override
                        public void onDelay(long number) {
                            // Only this branch clears the adapter's list before showing the error
                            // view.
                            adapter.setList(null);
                            adapter.setEmptyView(AppUtils.createErrorView(_mActivity, recyclerView, response.msg));
                            dismissLoading();
                        }
                    });
                } else {
                    MessageHelper.showToast(_mActivity, response.msg);
                }
            } else if (!dataList.isEmpty()) {
                page--;
                adapter.getLoadMoreModule().loadMoreFail();
                MessageHelper.showToast(_mActivity, response.msg);
            }
        }
        stopRefreshing();
    }

    /**
     * Inserts one card item of type 3 that holds the whole service-number list. It goes at adapter
     * position 4 when there are more than 4 items, so with 10 items it becomes the fifth row.
     * Otherwise it goes at the end, so with 3 items it lands at index 3. An empty list inserts
     * nothing, and exceptions are printed and swallowed.
     */
    private void insertServicenoItems(List<MqService.Serviceno> serviceNoList) {
        try {
            if (!serviceNoList.isEmpty()) {
                MqHotItem hotItem = new MqHotItem(3, serviceNoList, false);
                if (adapter.getItemCount() > 4) {
                    adapter.addData(4, hotItem);
                } else {
                    adapter.addData(hotItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first LIVEVIDEO item with the given sourceId and swaps in a rebuilt resource
     * carrying the new reservation flag and the adjusted count. A success toast is shown only when
     * an item matched. When no item matches, or an exception occurs, the failure toast is shown
     * instead. Both toasts need JMMaiQuanActivity on top.
     */
    private void updateLiveReservation(boolean remind, long sourceId) {
        if (null != dataList && !dataList.isEmpty()) {
            try {
                int index = -1;
                for (int i = 0; i < dataList.size(); i++) {
                    MqHotItem hotItem = dataList.get(i);
                    Object object = hotItem.getData();
                    if (object instanceof MttResources.Resource) {
                        MttResources.Resource resource = (MttResources.Resource) object;
                        String sourceType = resource.getSourceType();
                        if ("LIVEVIDEO".equalsIgnoreCase(sourceType) && sourceId == resource.getSourceId()) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index != -1) {
                    MqHotItem hotItem = dataList.get(index);
                    Object object = hotItem.getData();
                    if (object instanceof MttResources.Resource) {
                        MttResources.Resource resource = (MttResources.Resource) object;
                        String sourceType = resource.getSourceType();
                        if ("LIVEVIDEO".equalsIgnoreCase(sourceType)) {
                            // Protobuf messages are immutable, so the live video and then the
                            // resource are rebuilt through their builders. The new resource is
                            // stored back on the same MqHotItem.
                            MttResources.LiveVideo.Builder liveBuilder = resource.getLiveVideo().toBuilder();
                            liveBuilder.setReservation(remind);
                            int appointmentCount = liveBuilder.getAppointmentCount();
                            appointmentCount = remind ? appointmentCount + 1 : appointmentCount - 1;
                            // The count goes up by one for a reservation and down by one for a
                            // cancellation, floored at 0: a count of 0 that is cancelled gives -1,
                            // which is stored as 0.
                            liveBuilder.setAppointmentCount(appointmentCount < 0 ? 0 : appointmentCount);
                            resource = resource.toBuilder().setLiveVideo(liveBuilder.build()).build();
                            hotItem.setData(resource);
                            // Writes the item back at the same index through the adapter so that
                            // the row is redrawn.
                            adapter.setData(index, hotItem);
                            if (AppActivityManager.getInstance().getTopActivity() instanceof JMMaiQuanActivity) {
                                ToastUtils.showToast(R.drawable.icon_success, remind ? getString(R.string.mtt_reserve_success) : getString(R.string.mtt_cancel_reserve_success));
                            }
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (AppActivityManager.getInstance().getTopActivity() instanceof JMMaiQuanActivity) {
            ToastUtils.showToast(R.drawable.ic_fail, remind ? getString(R.string.mtt_reserve_fail) : getString(R.string.mtt_cancel_reserve_fail));
        }
    }
}
