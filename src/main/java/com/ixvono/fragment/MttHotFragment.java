/*
 * Shows a paged feed of mixed items in a RecyclerView, loaded by the presenter, with a
 * pull-to-refresh spinner, load-more paging, a sliding tip banner and an optional notice header
 * built from the message tip held by LiveVideoManager. Data comes back through the view callbacks:
 * showFirstPage picks what to do from tipNum, appendItems inserts batches at the top, and
 * showError and onNetErro undo paging state. pageNo is shared between onLoadMore, onNetErro and
 * showError, and the animating flag set during the tip slide makes onRefresh skip its request.
 * findViews builds the adapter and its click listeners, parses the channel id and registers the
 * RxBus consumers, which onDestroy unregisters. Those consumers keep follow, reservation and
 * notice state in sync with events raised elsewhere.
 */
package com.ixvono.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.view.LoadMoreView;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.QuestionAndAnswerEntity;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.router.service.PageLoader;
import com.obdanor.util.ExposureUtils;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.DelayedSubscriber;
import com.meltatix.utils.NetworkUtils;
import com.ixvono.R;
import com.ixvono.activity.MttVideoReviewListActivity;
import com.ixvono.adapter.JMDynamicConfigAadpter;
import com.ixvono.adapter.MttHotSnoNewAdapter;
import com.ixvono.contract.MttHotFragmentContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.helper.ToastHelper;
import com.ixvono.presenter.MttHotFragmentPresenter;
import com.ixvono.protocolbuf.MttMessageTip;
import com.ixvono.protocolbuf.MttNavNew;
import com.jd.jmworkstation.view.reveal.JMFollowView;
import com.ixvono.view.LiveVideoManager;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.jd.push.EmptyViewFactory;

import logging.Logger2;

public class MttHotFragment extends MqBaseFragment<MttHotFragmentPresenter> implements MttHotFragmentContract.HotFragmentView {

    /**
     * Running total of every batch passed to appendItems. showFirstPage uses its size as the
     * insertion index for a refreshed batch, and onPageVisible clears it when the adapter holds no
     * data.
     */
    private List<InformationMultipleItem> items = new ArrayList<>();
    private JMDynamicConfigAadpter adapter;
    /**
     * Last page requested. It starts at 1, onLoadMore raises it before asking for the page,
     * onNetErro lowers it again after a failed load-more, and showError puts it back to 1.
     */
    private int pageNo = 1;
    /**
     * Banner whose top margin the tip slide animates. Local variables with the same name in
     * hideRefresh and createNoticeView hide this field inside those methods.
     */
    private View noticeView;
    private TextView tipText;
    /**
     * True while the tip slide set is running; onRefresh reads it and drops its request while it
     * is set.
     */
    private boolean animating = false;
    /**
     * Last value given to setUserVisibleHint; the reservation consumers show their toasts only
     * when it is true and the fragment is resumed.
     */
    private boolean visibleToUser = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return MttResourceHelper.createDividerDecoration(getContext());
    }

    @Override
    protected View createEmptyView() {
        // Inflated with attachToRoot false so it takes the RecyclerView's layout params while the
        // adapter decides where it goes. The loading tip built from the action view is kept in
        // emptyHelper until releaseEmptyHelper dismisses it.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.jm_empty_mtt_lay, recyclerView, false);
        TextView actionView = emptyView.findViewById(R.id.mEmptyAction);
        emptyHelper = MttResourceHelper.buildLoadingTip(actionView);
        return emptyView;
    }

    @Override
    public void backToTop() {
        // The super call moves the list to the top and onRefresh then reloads it. showFirstPage
        // calls super.backToTop directly so that a refresh result does not start another refresh.
        super.backToTop();
        onRefresh();
    }

    @Override
    public void showError(String error) {
        // Resetting to 1 means the next load-more asks for page 2 again, whatever page had been
        // reached.
        pageNo = 1;
        ToastHelper.showActivityToast(_mActivity, error);
    }

    @Override
    public void showFirstPage(List<InformationMultipleItem> data, int tipNum) {
        // Dismisses the loading tip from createEmptyView before any rows are shown.
        releaseEmptyHelper();

        if (tipNum == -1) {
            // The banner text is formatted with the batch size. A 5-item batch formats the string
            // with "5" and then slides the tip in and out through showToast.
            showToast(mContext.getString(R.string.mtt_home_tip_text, String.valueOf(data.size())));
            if (items != null) {
                // The batch goes in right after the rows counted in items. With 3 items appended
                // earlier, the new batch starts at adapter position 3. super.backToTop then
                // scrolls without the extra onRefresh that this class's backToTop adds.
                adapter.addData(items.size(), data);
                super.backToTop();
            }
        } else if (tipNum == 1) {
            adapter.addData(data);
        } else if (tipNum > 1) {
            // A non-empty page re-arms load-more; an empty page calls loadMoreEnd, so no further
            // pages are requested until the load-more state is reset, as onRefresh does.
            if (CollectionUtils2.isListNotEmpty(data)) {
                adapter.addData(data);
                adapter.getLoadMoreModule().loadMoreComplete();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }

        // Runs for every tipNum, so the pull-to-refresh spinner stops even when no branch above
        // matched.
        hideRefreshing();
    }

    /**
     * Adds only the new batch at index 0, while items keeps the whole accumulated list. After two
     * calls with 3 and 2 items, the second call inserts only the 2.
     */
    @Override
    public void appendItems(List<InformationMultipleItem> data) {
        if (adapter != null && CollectionUtils2.isListNotEmpty(data)) {
            items.addAll(data);
            adapter.addData(0, data);
        }
    }

    /**
     * Makes sure the notice header exists and shows the current unread count. It does nothing when
     * the adapter is not built yet or LiveVideoManager holds no message tip.
     */
    @Override
    public void hideRefresh() {
        if (adapter != null) {
            LinearLayout mLayout = adapter.getHeaderLayout();
            // No header layout yet: a notice header is added when a message tip exists, and the
            // method stops there.
            if (mLayout == null) {
                if (LiveVideoManager.getInstance().getMessageTip() != null) {
                    adapter.addHeaderView(createNoticeView());
                }
                return;
            }
            // If the header layout exists but has no children, neither the update loop nor the add
            // step below runs.
            int childView = mLayout.getChildCount();
            if (childView > 0) {
                List<String> tags = new ArrayList<>();
                // Walks the header children. It records each child's String tag for the check
                // below, and updates the count text on any child that is, or contains, the view
                // tagged "mttNoticeView"; findViewWithTag also matches the view it is called on.
                for (int i = 0; i < childView; i++) {
                    View view = mLayout.getChildAt(i);
                    if (view != null) {
                        View mttNoticeView = view.findViewWithTag("mttNoticeView");
                        Object tagType = view.getTag();
                        if (tagType instanceof String) {
                            tags.add((String) tagType);
                        }
                        if (mttNoticeView != null) {
                            TextView mttMsgCount = view.findViewById(R.id.mtt_msg_count);
                            if (LiveVideoManager.getInstance().getMessageTip() != null) {
                                Object respone = LiveVideoManager.getInstance().getMessageTip().getData();
                                if (respone != null && respone instanceof MttMessageTip.MessageTipResp) {
                                    MttMessageTip.MessageTipResp resp = (MttMessageTip.MessageTipResp) LiveVideoManager.getInstance().getMessageTip().getData();
                                    int messageNum = resp.getMessageNum();
                                    // A count of 0 or below leaves the count view as it was.
                                    // Counts above 99 are capped: 150 shows the "99+" form, while
                                    // 42 shows "42" before the same fixed suffix.
                                    if (messageNum != 0 && messageNum > 0) {
                                        mttMsgCount.setVisibility(View.VISIBLE);
                                        if (messageNum > 99) {
                                            mttMsgCount.setText("99+ \u6761\u65b0\u901a\u77e5");
                                        } else {
                                            mttMsgCount.setText(messageNum + " \u6761\u65b0\u901a\u77e5");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only tags of direct children were collected, so the notice counts as present
                // only when it is itself a header child, as createNoticeView makes it.
                if (!tags.contains("mttNoticeView")) {
                    if (LiveVideoManager.getInstance().getMessageTip() != null) {
                        View noticeView = createNoticeView();
                        if (noticeView != null) {
                            adapter.addHeaderView(noticeView);
                        }
                    }
                }
            }
        } else {
            if (LiveVideoManager.getInstance().getMessageTip() != null) {
                View noticeView = createNoticeView();
                if (noticeView != null) {
                    adapter.addHeaderView(noticeView);
                }
            }
        }
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        // The channel menu is passed as a serialized byte array and parsed as a NavNew protobuf.
        // navId, which every tracking call below reports as the channel, is set only when parsing
        // succeeds. On InvalidProtocolBufferException it keeps its prior value.
        byte[]  navNew = (byte[])arguments.getSerializable("JM_MQ_MENU_KEY");
        try {
            MttNavNew.NavNew navNewObj = MttNavNew.NavNew.parseFrom(navNew);
            navId = navNewObj.getId();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }

        noticeView = view.findViewById(R.id.notice_view);
        tipText = view.findViewById(R.id.tip_text);
        // The adapter starts with no data; rows arrive later through showFirstPage and
        // appendItems.
        adapter = new JMDynamicConfigAadpter(null, _mActivity);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.setAnimationEnable(true);
        recyclerView.setAdapter(adapter);
        // A move duration of 0 makes existing rows jump at once when a batch is inserted above
        // them, instead of sliding.
        recyclerView.getItemAnimator().setMoveDuration(0);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Template items open the first resource of the template through MttResourceHelper
                // and then report the click. Item types 6 and 7 return early, so they neither
                // navigate nor report.
                Object object = adapter.getItem(position);
                if (object instanceof InformationMultipleItem) {
                    InformationMultipleItem item = (InformationMultipleItem) object;
                    int itemType = item.getItemType();
                    Object itemObject = item.getObject();
                    if (itemObject instanceof MttResources.ResourceTemplate) {
                        MttResources.ResourceTemplate template = (MttResources.ResourceTemplate) itemObject;
                        MttResources.Resource resource = template.getResources(0);
                        String sourceType = resource.getSourceType();
                        if (itemType == 6 || itemType == 7) {
                            return;
                        } else {
                            MttResourceHelper.onItemClick(adapter, position, item, sourceType, _mActivity, resource);
                        }
                        reportClickEvent(item, resource, sourceType);
                    } else if (item instanceof QuestionAndAnswerEntity) {
                        QuestionAndAnswerEntity answer = (QuestionAndAnswerEntity) item;
                        // The detail page is opened through a router service looked up by URI.
                        // When no service is registered the lookup gives null, and neither the
                        // page nor the tracking event goes out.
                        PageLoader pageLoader = Router.getServiceByUri(PageLoader.class, "/JmFlutter/JmFlutterService");
                        // The item is marked as viewed and the whole list is redrawn before the
                        // detail page opens. This happens even if the page service is not found.
                        answer.isScaned = true;
                        adapter.notifyDataSetChanged();
                        if (pageLoader != null) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("questionId", answer.qaID);
                            pageLoader.loadPage(getContext(), "question_detail", params);
                            JdmaTracker.sendExposureWithPage(mContext, "Maitoutiao_hot_click",
                                    JdmaTracker.toParamArray(TrackParam.of("QuestionId", answer.qaID),
                                            TrackParam.of("ChannelId", navId)),
                                    "Maitoutiao",
                                    JdmaTracker.toParamArray(TrackParam.of("JMAPP_Maitoutiao_channel", navId)));
                        }
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Child clicks need the network. When offline the user gets a toast and no action
                // runs.
                if (!NetworkUtils.isNetworkConnected(mContext)) {
                    ToastUtils2.showIconToast(mContext, R.drawable.icon_no_network, MttHotFragment.this.getString(R.string.jm_session_ui_net_erro));
                    return;
                }
                int id = view.getId();
                Object object = adapter.getItem(position);
                if (object instanceof InformationMultipleItem) {
                    InformationMultipleItem item = (InformationMultipleItem) object;
                    Object entityObj  = item.getObject();
                    if (entityObj instanceof MttResources.ResourceTemplate) {
                        MttResources.ResourceTemplate resTemplate = (MttResources.ResourceTemplate) entityObj;
                        String moreActionData = resTemplate.getMoreActionData();
                        int moreActionType = resTemplate.getMoreActionType();
                        List<MttResources.Resource>
                                resources = resTemplate.getResourcesList();

                        if (CollectionUtils2.isListNotEmpty(resources)) {
                            MttResources.Resource resource = resources.get(0);
                            // Rich video cards have three play buttons that read resources 0, 1
                            // and 2, so at least 3 resources are required here. A card with fewer
                            // rich videos falls through and child clicks on it do nothing.
                            if (resources.size() >= 3 && resource.getSourceType().equals("RICHVIDEO")) {
                                if (id == R.id.video_play1) {
                                    MttResourceHelper.openRichVideo(_mActivity, resources.get(0));
                                } else if (id == R.id.video_play2) {
                                    MttResourceHelper.openRichVideo(_mActivity, resources.get(1));
                                } else if (id == R.id.video_play3) {
                                    MttResourceHelper.openRichVideo(_mActivity, resources.get(2));
                                } else if (id == R.id.TvLabel) {
                                    // The label follows moreActionType: 1 opens the video review
                                    // list, 2 opens moreActionData in a web page only when it is a
                                    // non-empty URL, and 0 or any other value does nothing.
                                    if (moreActionType != 0) {
                                        if (moreActionType == 1) {
                                            com.ixvono.helper.CommonUtils.launchActivity(MttHotFragment.this.getActivity(), MttVideoReviewListActivity.class, null);
                                        } else if (moreActionType == 2) {
                                            if (!moreActionData.isEmpty() && com.meltatix.utils.CommonUtils.isUrl(moreActionData)) {
                                                WebLauncher.openWeb(MttHotFragment.this.getActivity(), moreActionData);
                                            }
                                        }
                                    }
                                }
                            } else if (resource.getSourceType().equals("LIVEVIDEO")) {
                                MttResources.LiveVideo liveObj = resource.getLiveVideo();
                                boolean subscribeStatus = item.isRemind();
                                String liveId = liveObj.getLiveId();
                                if (id == R.id.BtReseve || id == R.id.btDetele) {
                                    if (subscribeStatus) {
                                        mPresenter.loadPage(false, liveId, position);
                                        item.setRemind(false);
                                        JdmaTracker.sendEventWithPageParams(mContext, "CancleBooking",
                                                JdmaTracker.toParamArray(TrackParam.of("liveId", liveId)), "Maitoutiao",
                                                JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)));
                                    } else {
                                        mPresenter.loadPage(true, liveId, position);
                                        item.setRemind(true);
                                        JdmaTracker.sendEventWithPageParams(mContext, "Booking",
                                                JdmaTracker.toParamArray(TrackParam.of("liveId", liveId)), "Maitoutiao",
                                                JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)));
                                    }
                                    // Redraws all rows so the button shows the flipped flag. The
                                    // reserve success consumers later set the same flag from the
                                    // event's liveId.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }
        });

        adapter.setOnFollowChangeListener(new JMDynamicConfigAadpter.OnFollowChangeListener() {
            @Override
            public void onFollowChanged(long snoId, boolean isFollow, @NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Unlike child clicks, an offline follow change returns silently, with no toast,
                // tracking event or request.
                if (!NetworkUtils.isNetworkConnected(_mActivity)) {
                    return;
                }
                if (isFollow) {
                    JdmaTracker.sendEventWithPageParams(mContext, "AddAttention",
                            JdmaTracker.toParamArray(TrackParam.of("ServiceId", snoId)),
                            "Maitoutiao",
                            JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)));

                } else {
                    JdmaTracker.sendEventWithPageParams(mContext, "CancleAttention",
                            JdmaTracker.toParamArray(TrackParam.of("ServiceId", snoId)),
                            "Maitoutiao",
                            JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)));
                }
                // The position goes to the presenter, and the follow success and failure consumers
                // below receive a position back.
                mPresenter.followSno(snoId, isFollow, position);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops the pull-to-refresh spinner so it does not run alongside the load-more
                // footer.
                hideRefreshing();
                // Raised before the request, so onNetErro can step it back if this page fails.
                // From page 1 the first load-more asks for page 2.
                pageNo = pageNo + 1;
                mPresenter.loadHotList(mContext, pageNo);
                // requestNps runs whenever pageNo reaches 2, which can happen more than once after
                // onNetErro steps back from 2 or showError resets to 1. It also needs a context
                // and an attached fragment.
                if (pageNo == 2) {
                    if (getContext() != null && !isDetached()) {
                        requestNps(getContext());
                    }
                }
            }
        });

        // Every consumer is registered with this fragment as owner, so the single unregister call
        // in onDestroy removes them all.
        registerRxBusEvents();
    }

    private void registerRxBusEvents() {
        // true adds or updates the notice header through hideRefresh, then scrolls to the top.
        // false clears the shared message tip and strips the tagged notice views from the header.
        RxBus2.getInstance().register(this, "JM_MTT_NOTICE_NEW_REPLY", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean reply) {
                if (reply) {
                    hideRefresh();
                    showNoMore();
                } else {
                    // Clearing the shared tip first means later hideRefresh or createNoticeView
                    // calls will not rebuild the header that is removed next.
                    LiveVideoManager.getInstance().setMessageTip(null);
                    // Remove the notice header
                    if (adapter != null && adapter.getHeaderLayout() != null) {
                        int childView = adapter.getHeaderLayout().getChildCount();
                        if (childView > 0) {
                            LinearLayout mLayout = adapter.getHeaderLayout();
                            // Counting down by index, so removing a child does not shift the ones
                            // still to be checked. Untagged children are skipped.
                            for (int i = childView - 1; i >= 0; i--) {
                                View view = mLayout.getChildAt(i);
                                if (view != null && "mttNoticeView".equals(view.getTag())) {
                                    mLayout.removeView(view);
                                }
                            }
                        }
                    }
                }
            }
        });


        // The service id is looked up in the adapter's id-to-position map for the nested
        // service-number list. The follow button in that nested list is found by the tag
        // "servicenoId" plus the id. An id with no mapped position is ignored.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_FOLLOW_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String id) {
                if (adapter != null) {
                    Integer position = (Integer) adapter.getSnoPositionMap().get(id);
                    if (position != null) {
                        MttHotSnoNewAdapter snoWrapAdapter = adapter.getSnoAdapter();
                        JMFollowView revelView = adapter.getSnoRecyclerView().findViewWithTag("servicenoId" + id);
                        InformationMultipleItem informationMultipleItem = (InformationMultipleItem) snoWrapAdapter.getItem(position);
                        if (informationMultipleItem != null) {
                            // Sets the item flag and the button to followed, then redraws the
                            // nested list so rebound rows agree.
                            informationMultipleItem.setSubscribe(true);
                        }
                        MttResourceHelper.refreshFollowView(revelView, true);
                        snoWrapAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Same lookup as the follow consumer above, but it sets both the item flag and the button
        // to not followed.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_UNFLLOW_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String id) {
                if (adapter != null) {
                    Integer position = (Integer) adapter.getSnoPositionMap().get(id);
                    if (position != null) {
                        MttHotSnoNewAdapter snoWrapAdapter = adapter.getSnoAdapter();
                        JMFollowView revelView = adapter.getSnoRecyclerView().findViewWithTag("servicenoId" + id);
                        InformationMultipleItem informationMultipleItem = (InformationMultipleItem) snoWrapAdapter.getItem(position);
                        if (informationMultipleItem != null) {
                            informationMultipleItem.setSubscribe(false);
                        }
                        MttResourceHelper.refreshFollowView(revelView, false);
                        snoWrapAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Here the nested item is found by position, and its button by the tag "tag_revelView"
        // plus that position; -1 is ignored. The stored flag is flipped: an item that was not
        // followed becomes followed, its button refreshes to followed and the follow success toast
        // is shown. The reverse case shows the unfollow toast.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_FOLLOW_SUC", new RxBus2.RxBusConsumer<Integer>() {
            @Override
            public void onEvent(Integer position) {
                if (position != -1) {
                    JMFollowView revelView = adapter.getSnoRecyclerView().findViewWithTag("tag_revelView" + position);
                    InformationMultipleItem informationMultipleItem = (InformationMultipleItem) adapter.getSnoAdapter().getItem(position);
                    boolean isFollow = false;
                    if (informationMultipleItem != null) {
                        isFollow = informationMultipleItem.isSubscribe();
                    }
                    MttResourceHelper.refreshFollowView(revelView, !isFollow);
                    if (informationMultipleItem != null) {
                        informationMultipleItem.setSubscribe(!isFollow);
                    }
                    ToastUtils2.showIconToast(getActivity(), R.drawable.icon_success, !isFollow ? getActivity().getString(R.string.att_sno_succ) : getActivity().getString(R.string.jmmt_unfollow));
                }
            }
        });

        // On failure the item flag keeps its value, and the button is set to that old value. The
        // button shows the state from before the optimistic change, and the toast names the action
        // that failed.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_FOLLOW_FAIL", new RxBus2.RxBusConsumer<Integer>() {
            @Override
            public void onEvent(Integer position) {
                if (position != -1) {
                    JMFollowView revelView = adapter.getSnoRecyclerView().findViewWithTag("tag_revelView" + position);
                    InformationMultipleItem informationMultipleItem = (InformationMultipleItem) adapter.getSnoAdapter().getItem(position);
                    boolean isFollow = false;
                    if (informationMultipleItem != null) {
                        isFollow = informationMultipleItem.isSubscribe();
                    }
                    if (informationMultipleItem != null) {
                        informationMultipleItem.setSubscribe(isFollow);
                    }
                    MttResourceHelper.refreshFollowView(revelView, isFollow);
                    ToastUtils2.showIconToast(getActivity(), R.drawable.icon_no_network, !isFollow ? getActivity().getString(R.string.follow_sno_no_success) : getActivity().getString(R.string.unfollow_sno_no_success));
                }
            }
        });


        // The reservation toast here runs only behind the visibility check.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_RESERVE_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String liveId) {
                // Logs the visibility state that decides whether the toast below appears.
                Logger2.logInfo("RxBus onEvent MttHotFragment \u6536\u5230\u6d88\u606f " + visibleToUser + ", " + isResumed());
                if (visibleToUser && isResumed()) {
                    MttResourceHelper.showReserveToast(true, true, mContext);
                }
                if (adapter != null) {
                    List<InformationMultipleItem> lists = adapter.getData();
                    if (CollectionUtils2.isListNotEmpty(lists)) {
                        // The liveId-to-index map is rebuilt from the adapter on each event, so it
                        // matches the rows as they are now. A liveId not in the list changes
                        // nothing.
                        Integer index = (Integer) MttResourceHelper.collectLiveIdMap(adapter).get(liveId);
                        if (index != null) {
                            InformationMultipleItem informationMultipleItem = adapter.getItem(index);
                            if (informationMultipleItem != null) {
                                // Sets the reminder flag to booked, which agrees with the
                                // optimistic flip made in the child click handler.
                                informationMultipleItem.setRemind(true);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_UNRESERVER_SUC_NEW", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String liveId) {
                Logger2.logInfo("RxBus onEvent MttHotFragment \u6536\u5230\u53d6\u6d88\u6d88\u606f " + visibleToUser + ", " + isResumed());
                if (visibleToUser && isResumed()) {
                    MttResourceHelper.showReserveToast(true, false, mContext);
                }
                if (adapter != null) {
                    List<InformationMultipleItem> lists = adapter.getData();
                    if (CollectionUtils2.isListNotEmpty(lists)) {
                        // Same lookup as the reserve consumer, but the reminder flag is set to not
                        // booked.
                        Integer index = (Integer) MttResourceHelper.collectLiveIdMap(adapter).get(liveId);
                        if (index != null) {
                            InformationMultipleItem informationMultipleItem = adapter.getItem(index);
                            if (informationMultipleItem != null) {
                                informationMultipleItem.setRemind(false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        // Shares its tag with the String consumer above, but its payload is a Boolean. It only
        // picks the toast from that value and changes no item state.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_RESERVE_SUC_NEW", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean status) {
                Logger2.logInfo("RxBus onEvent MttHotFragment \u6536\u5230Boolean\u6d88\u606f " + status);
                if (visibleToUser && isResumed()) {
                    if (status) {
                        MttResourceHelper.showReserveToast(true, true, mContext);
                    } else {
                        MttResourceHelper.showReserveToast(true, false, mContext);
                    }
                }
            }
        });


        // The first toast argument is false here, marking a failure, and the payload picks which
        // of the two failure messages is used. Item flags are not changed.
        RxBus2.getInstance().register(this, "RXBUG_TAG_MQ_RESERVE_FAIL_NEW", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean status) {
                if (visibleToUser && isResumed()) {
                    if (status) {
                        MttResourceHelper.showReserveToast(false, true, mContext);
                    } else {
                        MttResourceHelper.showReserveToast(false, false, mContext);
                    }
                }
            }
        });
    }

    /**
     * Each known source type sends the same click event, with one id parameter named after the
     * type and the channel id. Any other source type sends nothing. TOPICTEXT ends with break and
     * the others with return, which has the same effect because nothing follows the switch.
     */
    private void reportClickEvent(@NonNull InformationMultipleItem item, @NonNull MttResources.Resource resource
            , String resourceType) {
        switch (resourceType) {
            case "SERVICENO":
                String shopId = resource.getServicenoId();
                JdmaTracker.sendEventWithPageParams(mContext, "Maitoutiao_hot_click",
                        JdmaTracker.toParamArray(TrackParam.of("ServiceId", shopId),
                                TrackParam.of("ChannelId", navId)),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)));
                return;
            case "LIVEVIDEO":
                String cartId = resource.getLiveVideo().getLiveId();
                JdmaTracker.sendEventWithPageParams(mContext, "Maitoutiao_hot_click",
                        JdmaTracker.toParamArray(TrackParam.of("LiveId", cartId),
                                TrackParam.of("ChannelId", navId)),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)));
                return;
            case "TOPICTEXT":
                // Topic and article ids are sent as strings of the numeric source id, while the
                // rich video id is sent as a long.
                String resId = String.valueOf(resource.getSourceId());
                JdmaTracker.sendEventWithPageParams(mContext, "Maitoutiao_hot_click",
                        JdmaTracker.toParamArray(TrackParam.of("TopicId", resId),
                                TrackParam.of("ChannelId", navId)),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)));
                break;
            case "RICHVIDEO":
                long vId = resource.getRichVideo().getVid();
                JdmaTracker.sendEventWithPageParams(mContext, "Maitoutiao_hot_click",
                        JdmaTracker.toParamArray(TrackParam.of("VideoId", vId),
                                TrackParam.of("ChannelId", navId)),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)));
                return;
            case "RICHTEXT":
                String articleId = String.valueOf(resource.getSourceId());
                JdmaTracker.sendEventWithPageParams(mContext, "Maitoutiao_hot_click",
                        JdmaTracker.toParamArray(TrackParam.of("ArticleId", articleId),
                                TrackParam.of("ChannelId", navId)),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)));
                return;
        }
    }

    /**
     * Drops all rows, shows an empty view with the given tip and dismisses the loading tip. items
     * is not touched here; onPageVisible clears it later when it finds the adapter empty.
     */
    private void showEmptyState(String emptyTip, long delayTime) {
        adapter.setNewData(null);
        adapter.setEmptyView(EmptyViewFactory.createEmptyView(_mActivity, recyclerView, emptyTip));
        releaseEmptyHelper();
    }

    /**
     * The animated int becomes the banner's top margin, so negative values push it up out of view.
     * For an 80 px banner the margin moves from -80 to 0 and back.
     */
    private void applyHeaderOffset(ValueAnimator animation) {
        final int currentValue = (int) animation.getAnimatedValue();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) noticeView.getLayoutParams();
        layoutParams.topMargin = currentValue;
        noticeView.setLayoutParams(layoutParams);
    }


    @Override
    public void showEmptyList(String tips) {
        // The empty state appears 500 ms after the call. The scheduled job is handed to
        // addDispose.
        this.addDispose(new DelayedSubscriber().schedule(500L, delayJob -> showEmptyState(tips, delayJob)));
    }


    @Override
    public void showToast(String log) {
        // Does nothing for null or empty text, or before findViews has found tipText.
        if (tipText != null && !TextUtils.isEmpty(log)) {
            hideRefreshing();
            tipText.setText(log);
            // Slide the tip in, hold it, then slide it back out
            final int floatDistance = noticeView.getHeight();
            ValueAnimator addAnimator = ValueAnimator.ofInt(-floatDistance, 0).setDuration(500);
            addAnimator.addUpdateListener(animation -> applyHeaderOffset(animation));
            ValueAnimator removeAnimator = ValueAnimator.ofInt(0, -floatDistance).setDuration(500);
            removeAnimator.setStartDelay(500);
            removeAnimator.addUpdateListener(animation -> applyHeaderOffset(animation));

            AnimatorSet set = new AnimatorSet();
            set.playSequentially(addAnimator, removeAnimator);
            // The listener is attached before start(), so the animating flag covers the whole
            // slide.
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // onRefresh reads the animating flag set by this listener for the whole 1500 ms.
            set.start();
        }
    }

    @Override
    public void showNoMore() {
        if (recyclerView != null) {
            // Posting defers the scroll until the RecyclerView has handled pending layout, such as
            // a header just added by hideRefresh.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                }
            });
        }
    }

    @Override
    protected void onPageVisible(boolean fistTime) {
        // A fresh empty view, and so a fresh loading tip, is set on each visit.
        adapter.setEmptyView(createEmptyView());
        // An adapter with no data is treated as a first visit, whatever the caller passed, and the
        // accumulated items are dropped so later insert indexes start from 0. When rows are kept,
        // their paused animation resumes.
        if (adapter.getData().isEmpty()) {
            items.clear();
            fistTime = true;
        } else {
            adapter.resumeAnimation();
        }
        if (fistTime) {
            adapter.setEmptyView(createEmptyView());
            // Loads with tipNum 1, so showFirstPage appends the rows to the empty list. pageNo is
            // not changed here.
            mPresenter.loadHotList(mContext, 1);
        }
    }

    @SuppressLint("SetTextI18n")
    public View createNoticeView() {
        @SuppressLint("InflateParams")
        View noticeView = LayoutInflater.from(mContext).inflate(R.layout.ixvono_new_message_tip_lay, null);
        if (LiveVideoManager.getInstance().getMessageTip() == null) {
            return null;
        }
        Object respone = LiveVideoManager.getInstance().getMessageTip().getData();
        if (respone != null) {
            MttMessageTip.MessageTipResp newMsgData = (MttMessageTip.MessageTipResp) respone;
            String hrefUrl = newMsgData.getHrefUrl();
            int msgNum = newMsgData.getMessageNum();

            TextView msgNumberTv = noticeView.findViewById(R.id.mtt_msg_count);
            View closeImg = noticeView.findViewById(R.id.close);

            // Tapping close needs the network. With a usable hrefUrl it opens the page, posts an
            // unread count of 0 after 500 ms and sends a tracking event. An empty or non-URL
            // hrefUrl makes the tap do nothing.
            closeImg.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onClick(View v) {
                    if (!NetworkUtils.isNetworkConnected(mContext)) {
                        ToastUtils2.showToast(mContext, getString(R.string.jm_message_tip_remove_error));
                        return;
                    }

                    if (!TextUtils.isEmpty(hrefUrl) && CommonUtils.isUrl(hrefUrl)) {
                        WebLauncher.openWeb(getContext(), hrefUrl);
                        // Reset the unread count shortly after opening the page
                        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                MttResourceHelper.postMttNoticeReply(0);
                            }
                        });

                        JdmaTracker.sendEventWithPageParams(mContext, "Notification", null,
                                "Maitoutiao",
                                JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)));
                    }
                }
            });
            // The same 99+ cap as in hideRefresh. A count of 0 leaves the count view in its layout
            // default state.
            if (msgNum > 0) {
                msgNumberTv.setVisibility(View.VISIBLE);
                if (msgNum > 99) {
                    msgNumberTv.setText("99+ \u6761\u65b0\u901a\u77e5");
                } else {
                    msgNumberTv.setText(msgNum + " \u6761\u65b0\u901a\u77e5");
                }
            }
        }
        // The tag is set even when the tip has no data. hideRefresh and the notice RxBus consumer
        // use it to find this header.
        noticeView.setTag("mttNoticeView");
        return noticeView;
    }

    @Override
    protected MttHotFragmentPresenter setPresenter() {
        return new MttHotFragmentPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every consumer that registerRxBusEvents registered with this fragment as owner.
        RxBus2.getInstance().unregister(this);
    }

    @Override
    public void onExposeItem(boolean show, int position) {
        super.onExposeItem(show, position);
        // Only an item becoming visible is reported; hiding reports nothing.
        if (!show) {
            return;
        }
        // A position at or past the data size has no item, so it is not reported.
        if (adapter.getData().size() <= position) {
            return;
        }
        // ExposureUtils decides from seenKeys whether this position should be reported. Template
        // items report their first resource under the exposure event name, skipping types 6 and 7
        // as the click handler does. Question-and-answer items report their question id instead.
        if (ExposureUtils.shouldReportExposure(adapter, recyclerView, position, seenKeys)) {
            InformationMultipleItem item = adapter.getItem(position);
            Object obj = item.getObject();
            int itemType = item.getItemType();
            if (obj instanceof MttResources.ResourceTemplate) {
                MttResources.ResourceTemplate template = (MttResources.ResourceTemplate) obj;
                MttResources.Resource resource = template.getResources(0);
                String sourceType = resource.getSourceType();
                if (itemType == 6 || itemType == 7) {
                    return;
                }
                MttResourceHelper.reportResourceClick(mContext, resource, sourceType, "Maitoutiao_hot_exposure",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", navId)),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("JMAPP_Maitoutiao_channel", navId)));
            } else if (item instanceof QuestionAndAnswerEntity) {
                QuestionAndAnswerEntity answer = (QuestionAndAnswerEntity) item;
                JdmaTracker.sendExposureWithPage(mContext, "Maitoutiao_hot_exposure",
                        JdmaTracker.toParamArray(TrackParam.of("QuestionId", answer.qaID),
                                TrackParam.of("ChannelId", navId)),
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("JMAPP_Maitoutiao_channel", navId)));
            }
        }
    }

    @Override
    protected void onFragmentPause() {
        // Pausing the adapter animation here pairs with resumeAnimation in onPageVisible. Stopping
        // the spinner and dismissing the loading tip keeps them from showing when the page
        // returns.
        if (adapter != null) {
            adapter.pauseAnimation();
        }
        hideRefreshing();
        releaseEmptyHelper();
    }

    @Override
    public void onNetErro() {
        ToastUtils2.showIconToast(mContext, R.drawable.icon_no_network, getString(R.string.jm_session_ui_net_erro));
        hideRefreshing();
        // A failed load-more steps pageNo back so the retry asks for the same page. For example,
        // failing at page 3 leaves pageNo at 2, and the next load-more requests 3 again. A failure
        // at page 1 shows an error view in the empty area instead.
        if (pageNo > 1) {
            adapter.getLoadMoreModule().loadMoreFail();
            pageNo = pageNo - 1;
        } else {
            adapter.setEmptyView(EmptyViewFactory.createErrorView(_mActivity, recyclerView, ""));
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (adapter != null) {
            // Re-arms load-more, which loadMoreEnd in showFirstPage may have stopped.
            adapter.getLoadMoreModule().loadMoreComplete();
            // While the tip slide runs the refresh is dropped: the spinner stops and no request
            // goes out.
            if (animating) {
                hideRefreshing();
            } else {
                // -1 on a list with rows and 1 on an empty one, matching the cases in
                // showFirstPage. The value is fixed now, before the delay below.
                int type = adapter.getData().isEmpty() ? 1 : -1;
                // When the refresh comes from code, such as backToTop, the spinner is not showing
                // yet. It is shown and the request waits 500 ms. A user pull already shows the
                // spinner, so the request goes out at once.
                if (!refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(true);
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.loadHotList(mContext, type);
                        }
                    }, 500);
                } else {
                    mPresenter.loadHotList(mContext, type);
                }
            }
        }
    }

    @Override
    protected void releaseEmptyHelper() {
        // Dismisses the loading tip. Clearing the field means the next createEmptyView stores a
        // new one.
        MttResourceHelper.dismissTip(emptyHelper);
        emptyHelper = null;
    }
}
