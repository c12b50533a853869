/*
 * Shows a paged list of question-and-answer entries that a presenter loads, with optional
 * pull-to-refresh, tap-to-load-more and analytics for clicks and on-screen exposure. findViews
 * wires the list and requests page 1, and the presenter reports back through showQuestions on
 * success or showAnswerResult otherwise; both stop the refresh and load-more spinners and may
 * attach an empty view. pageIndex is shared by these callbacks and always names the next page to
 * request. Exposure tracking is armed in findViews but starts on the next resume. Streams bound
 * through bindDestroy end when the view is destroyed.
 */
package com.ixvono.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.obdanor.entity.QuestionAndAnswerEntity;
import com.obdanor.expose.JmExposeUtils;
import com.obdanor.router.service.PageLoader;
import com.obdanor.util.ExposureUtils;
import com.meltatix.base.fragment.JMBaseFragment;
import com.ixvono.R;
import com.ixvono.contract.QAListConstract;
import com.ixvono.presenter.MTTQAListPresenter;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import id.EmptyViewFactory;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class QAFragment extends JMBaseFragment<QAListConstract.QAFragmentPresenter>
        implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, QAListConstract.QAListView, NpsRequester {

    /**
     * Next page to request: 1 before the first result, then 2 after any refresh, plus one for each
     * appended page.
     */
    private int pageIndex = 1;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private QAAdapter adapter;
    private View emptyView;
    public static final int TYPE_MAITOUTIAO = 0; //麦头条类型
    public static final int TYPE_SERVICE_DETAIL = 1; //服务详情页类型
    /**
     * Passed to ExposureUtils when deciding whether to report an exposure, and cleared on refresh
     * so the reloaded list is judged afresh.
     */
    HashSet<String> exposedIds = new HashSet<>();
    /**
     * Emits DESTROY_VIEW from onDestroyView; bindDestroy ties Rx streams to that event.
     */
    final PublishSubject<Integer> destroySubject = PublishSubject.create();
    private int channelType;//麦头条0，服务详情 1

    private long serviceId;
    private int channelId;
    /**
     * Set in findViews and consumed by the next onFragmentResume, so exposure tracking starts once
     * per created view.
     */
    protected boolean pendingExpose;

    /**
     * channelType selects header, refresh and analytics behaviour; serviceId and channelId are
     * passed to every presenter load.
     */
    public QAFragment(int channelType, long serviceId,int channelId) {
        super();
        this.channelType = channelType;
        this.channelId = channelId;
        this.serviceId = serviceId;
    }

    /**
     * Leaves the fields at their Java defaults, so channelType is 0 (TYPE_MAITOUTIAO) and both ids
     * are 0.
     */
    public QAFragment() {
        super();
    }

    /**
     * Streams composed with this transformer complete once destroySubject emits DESTROY_VIEW.
     */
    @Override
    public <T> LifecycleTransformer<T> bindDestroy() {
        return RxLifecycle.bindUntilEvent(destroySubject, MqBaseFragment.DESTROY_VIEW);
    }

    @Override
    protected void findViews(View v) {
        super.findViews(v);
        recyclerView = (RecyclerView) v.findViewById(R.id.qa_list);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.qa_refresh);
        adapter = new QAAdapter();

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

        // The adapter already exists, so the result delivered to showQuestions has a list to fill;
        // refresh is true, so pageIndex becomes 2 afterwards.
        mPresenter.loadQuestions(true, pageIndex, serviceId,channelId);

        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Automatic load-more stays off until showQuestions learns whether another page exists.
        adapter.getLoadMoreModule().setAutoLoadMore(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Only the non-service-detail channel gets the header with its two entry buttons and
        // pull-to-refresh; service detail disables the gesture entirely.
        if (channelType != TYPE_SERVICE_DETAIL) {
            adapter.addHeaderView(createHeaderView());
            refreshLayout.setOnRefreshListener(this);
        }else{
            refreshLayout.setEnabled(false);
        }

        // Creates the shared empty view early with the network-error text; it is only attached to
        // the adapter later, by updateEmptyView, when the list is empty.
        showLoadFailEmpty();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,
                                    int position) {
                QuestionAndAnswerEntity qa = (QuestionAndAnswerEntity) adapter.getData().get(position);
                PageLoader flutterService = Router.getServiceByUri(PageLoader.class, "/JmFlutter/JmFlutterService");

                // Marks the entry as viewed and redraws the whole list so the row can reflect it.
                qa.isScaned = true;
                adapter.notifyDataSetChanged();

                // If the router finds no page service, nothing opens but the analytics events
                // below are still sent.
                if (flutterService != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("questionId", qa.qaID);
                    flutterService.loadPage(getContext(), "question_detail", params);
                }

                if (channelType == TYPE_MAITOUTIAO){
                    JdmaTracker.sendEventWithPageParams(mContext, "Maitoutiao_hot_click",
                            JdmaTracker.toParamArray(TrackParam.of("QuestionId", qa.qaID),
                                    TrackParam.of("ChannelId", channelId),
                                    TrackParam.of("ChannelId", 5072)),
                            "Maitoutiao",
                            JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId)));

                }else if (channelType == TYPE_SERVICE_DETAIL){
                    JdmaTracker.sendEventWithPageParams(mContext, "ServiceDetail_channel_click",
                            JdmaTracker.toParamArray(TrackParam.of("QuestionId", qa.qaID),
                                    TrackParam.of("ChannelId", channelId),
                                    TrackParam.of("ServiceId", serviceId)),
                            "Maitoutiao",
                            JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId),
                                    TrackParam.of("ServiceId", serviceId)));

                }
                
                
                // Any exception from this event is swallowed so it cannot break the click
                // handling.
                try {
                    JdmaTracker.sendEventWithPageParams(getContext(), "Maitoutiao_SelectedQuestion",
                            JdmaTracker.toParamArray(
                                    TrackParam.of("Maitoutiao_SelectedQuestion", qa.qaID)
                            ),
                            "Maitoutiao", JdmaTracker.toParamArray(
                                    TrackParam.of("ChannelId",  channelId)
                            ));
                } catch (Exception e) {
                }
            }
        });

        // Tracking needs the attached RecyclerView, so it is deferred to onFragmentResume.
        pendingExpose = true;

    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Emitted before super so bound streams end before the base class tears the view down; the
        // expose utility is reset so a new view can track again.
        destroySubject.onNext(MqBaseFragment.DESTROY_VIEW);
        JmExposeUtils.reset();
        super.onDestroyView();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Clearing the flag first keeps tracking from being registered again on later resumes of
        // the same view.
        if (pendingExpose) {
            pendingExpose = false;
            try {
                if (recyclerView != null){
                    JmExposeUtils.startTracking(recyclerView, new com.obdanor.expose.ExposeListener() {
                        @Override
                        public void onExpose(boolean isExpose, int position) {
                            reportExposure(isExpose, position);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    /**
     * Ignores hide events and reports each qualifying shown row once, with event names and
     * parameters chosen by channelType.
     */
    private void reportExposure(boolean isExpose, int position) {
        if (!isExpose) {
            return;
        }
        if (adapter.getData().size()  < position){
            return;
        }
        // The shared exposedIds set lets ExposureUtils decide per row; after a refresh clears it,
        // rows can be reported again.
        if (ExposureUtils.shouldReportExposure(adapter, recyclerView, position, exposedIds)) {
            long questionId = adapter.getData().get(position).qaID;
            // Any other channelType sends nothing.
            switch (channelType){
                case TYPE_MAITOUTIAO:
                    JdmaTracker.sendExposureWithPage(mContext, "Maitoutiao_channel_exposure",
                            JdmaTracker.toParamArray(TrackParam.of("QuestionId", questionId),
                                    TrackParam.of("ChannelId", channelId)),
                            "Maitoutiao",
                            JdmaTracker.toParamArray(TrackParam.of("JMAPP_Maitoutiao_channel", channelId)));
                    break;
                case TYPE_SERVICE_DETAIL:
                    JdmaTracker.sendExposureWithPage(mContext, "ServiceDetail_channel_exposure",
                            JdmaTracker.toParamArray(TrackParam.of("QuestionId", questionId),
                                    TrackParam.of("ChannelId", channelId),
                                    TrackParam.of("ServiceId", serviceId)),
                            "ServiceDetail",
                            JdmaTracker.toParamArray(
                                    TrackParam.of("ChannelId", channelId),
                                    TrackParam.of("ServiceId",serviceId)));
                    break;
            }
        }
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadQuestions(false, pageIndex, serviceId,channelId);
        // pageIndex is 2 exactly on the first load-more after the initial load or a refresh, so
        // the NPS request fires then, and only while the fragment has a context and is attached.
        if (pageIndex == 2 && getContext() != null && !isDetached()) {
            requestNps(getContext());
        }
    }

    @Override
    public void onRefresh() {
        // Always asks for page 1; showQuestions then replaces the data and sets pageIndex to 2.
        mPresenter.loadQuestions(true, 1, serviceId, channelId);
        exposedIds.clear();
    }

    /**
     * 网络请求结果数据更新UI
     */
    @Override
    public void showQuestions(List<QuestionAndAnswerEntity> list, boolean refresh, boolean hasNextPage) {
        // Example: the initial load sets pageIndex to 2; two load-mores request pages 2 and 3 and
        // leave it at 4; a refresh resets it to 2.
        if (refresh) {
            pageIndex = 2;
            adapter.setNewInstance(list);
        } else {
            pageIndex++;
            adapter.addData(list);
        }

        refreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().loadMoreComplete();
        // When hasNextPage is false, load-more is disabled, so onLoadMore is no longer triggered
        // for this list.
        adapter.getLoadMoreModule().setEnableLoadMore(hasNextPage);
        adapter.getLoadMoreModule().setAutoLoadMore(hasNextPage);

        // Passing false means an empty successful result shows the no-data message rather than the
        // network error.
        updateEmptyView(false);
    }
    @Override
    public int getLayoutID() {
        return R.layout.activity_qa_container;
    }

    /**
     * Reuses the one empty view and only swaps its text and image, so it can be attached once and
     * updated in place.
     */
    public void showNoDataEmpty() {
        if (emptyView == null) {
            emptyView = EmptyViewFactory.create(getContext(), null, null);
        }
        TextView textView = emptyView.findViewById(R.id.empty_info_tv);
        textView.setText(R.string.qa_no_data_tips);
        ImageView img = emptyView.findViewById(R.id.empty_info_img);
        img.setBackgroundResource(R.drawable.qa_empty_no_data_bg);
    }

    public void showLoadFailEmpty() {
        if (emptyView == null) {
            emptyView = EmptyViewFactory.create(getContext(), null, null);
        }
        TextView textView = emptyView.findViewById(R.id.empty_info_tv);
        textView.setText(getString(R.string.empty_page_net_error));

        ImageView img = emptyView.findViewById(R.id.empty_info_img);
        img.setBackgroundResource(R.drawable.empty_page_net_error_bg_icon);

    }
    /**
     * Does nothing while the list has rows; otherwise sets the empty view's content and attaches
     * it only the first time.
     */
    private void updateEmptyView(boolean isError) {
        if (adapter.getData().size() == 0) {
            if (isError) {
                showLoadFailEmpty();
            } else {
                showNoDataEmpty();
            }
            if (!adapter.hasEmptyView()) {
                adapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void showAnswerResult(String message, String command, boolean isSuccess) {
        refreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().loadMoreComplete();
        // Command "1002" passes isError as false, which chooses the no-data empty view. Every other
        // command chooses the load-failed view.
        updateEmptyView(!command.equals(String.valueOf(1002)));
        // The message from the presenter is shown whatever the command.
        ToastUtils2.showToast(getContext(), R.drawable.commonui_correct_icon, message);

        // Automatic load-more is turned off after this result, so the load-more module does not
        // request the next page on its own.
        adapter.getLoadMoreModule().setAutoLoadMore(false);
    }
    @Override
    protected QAListConstract.QAFragmentPresenter setPresenter() {
        // channelType is passed so the presenter can act per channel.
        return new MTTQAListPresenter(this,channelType);
    }

    /**
     * Both buttons open a page through the router service with empty params when it is available,
     * then send an event carrying channelId.
     */
    private View createHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.qa_header_view, null);
        headerView.findViewById(R.id.reply_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PageLoader flutterService = Router.getServiceByUri(PageLoader.class, "/JmFlutter/JmFlutterService");
                if (flutterService != null) {
                    Map<String, Object> params = new HashMap<>();
                    flutterService.loadPage(getContext(), "my_answerList", params);
                }

                JdmaTracker.sendEventWithPageParams(mContext, "Maitoutiao_ToAnswerIcon",
                        null,
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId)));
            }

        });

        headerView.findViewById(R.id.my_answer_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageLoader flutterService = Router.getServiceByUri(PageLoader.class, "/JmFlutter/JmFlutterService");
                if (flutterService != null) {
                    Map<String, Object> params = new HashMap<>();
                    flutterService.loadPage(getContext(), "my_qa", params);
                }
                JdmaTracker.sendEventWithPageParams(mContext, "Maitoutiao_MyAnswerIcon",
                        null,
                        "Maitoutiao",
                        JdmaTracker.toParamArray(TrackParam.of("ChannelId", channelId)));
            }
        });
        // Gives the reply container a white background with a translucent black shadow; the size
        // values are 4dp converted to pixels for this screen.
        ShadowBackgroundDrawable.applyShadowBackground(headerView.findViewById(R.id.reply_container),
                Color.parseColor("#ffffff"),
                DensityUtils.dp2px(getActivity(), 4.0F),
                Color.parseColor("#12000000"),
                DensityUtils.dp2px(getActivity(), 4.0F), 0, 0);
        return headerView;

    }


}
