/*
 * Shows one topic: a header built from the topic's details and a paged list of its items that can
 * be refreshed and extended by loading more. The topic id comes from the launching intent, and
 * requests go through the presenter, which reports back through the TopicView callbacks such as
 * showMttTopicDetailSuc, showMttTopicListSuc, showEmptyList and onNetErro. The fields pageNo,
 * topicId and isSubscribe are shared by the refresh, load-more and follow paths. Both follow
 * buttons go through SubscribeAction, and their final state is set only when subscriptionTopicSuc
 * or subscriptionTopicFail arrives.
 */
package com.ixvono.activity;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.JumpingBeans;
import com.jm.ui.view.LoadMoreView;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.util.ExposureUtils;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.DelayedSubscriber;
import com.meltatix.utils.NetworkUtils;
import com.ixvono.R;
import com.ixvono.adapter.JMDynamicConfigAadpter;
import com.ixvono.contract.MttTopicContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.presenter.MttTopicPresenter;
import com.ixvono.protocolbuf.MttResourceByProto3;
import com.jd.jmworkstation.view.reveal.JMFollowView;

import com.jd.push.EmptyViewFactory;

import java.util.List;

@DorsaLiaUri(path = "/MttModule/MttTopicActivity")
public class MttTopicActivity extends JMBaseActivity<MttTopicPresenter> implements MttTopicContract.TopicView,
        AppBarLayout.OnOffsetChangedListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in initView with no data, so the lifecycle callbacks below check it for null before
     * use.
     */
    private JMDynamicConfigAadpter jmDynamicConfigAadpter;
    RecyclerView topicContentList;
    Toolbar toolbar;
    AppBarLayout appBarLayout;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected MttTopicPresenter setPresenter() {
        return new MttTopicPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_topic;
    }

    ImageView ivBack;
    TextView smallTopicTitle;
    TextView topicTitleView;
    ImageView topicBackGroundView;
    TextView topicDetailText;
    TextView fansNumText;
    TextView contentNumText;
    JMFollowView btnSubscribeSmall;
    JMFollowView btnSubscribe;

    /**
     * Page last requested. It starts at 1, goes up by one on each load-more, is reset to 1 on
     * refresh, and onNetErro rolls it back when a later page fails. For example, if the request
     * for page 3 fails, pageNo returns to 2, so the next load-more asks for page 3 again.
     */
    int pageNo = 1;
    /**
     * Read from the intent extra "topicId" with a default of 0; onRefresh and onResume send no
     * request while it is 0.
     */
    long topicId;
    /**
     * Last subscription state confirmed by the server, set by showMttTopicDetailSuc and
     * subscriptionTopicSuc; a failed follow request restores both buttons to this value.
     */
    boolean isSubscribe = false;

    /**
     * The isSubscribe argument is the state at click time. When already subscribed, a confirm
     * dialog must be accepted before the unfollow request goes out; otherwise the follow request
     * is sent at once. Offline clicks only show a toast, and views that are not a JMFollowView are
     * ignored.
     */
    private void SubscribeAction(boolean isSubscribe, final View btn) {
        if (!NetworkUtils.isAnyNetworkConnected(mSelf)) {
            ToastUtils2.showToast(mSelf, R.drawable.icon_toastinfo, getString(R.string.network_error_hint));
            return;
        }
        if (btn instanceof JMFollowView) {
            final JMFollowView followView = (JMFollowView) btn;
            if (isSubscribe) {
                DialogHelper.showConfirmDialog(mSelf, true, getString(R.string.unfollow_tip), "", getString(R.string.unsubscribe), getString(R.string.label_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button changes only after the user confirms, because the dialog's
                        // second listener is null and cancelling does nothing.
                        followView.setStateAnimated(2, false);
                        mPresenter.followTopic(topicId, false);
                        JdmaTracker.sendEventWithPageParams(MttTopicActivity.this.mSelf,
                                "cancel", null, MttTopicActivity.this.getPageID(),
                                JdmaTracker.toParamArray(TrackParam.of("specialpageid",
                                        topicId)));
                    }
                }, null);
            } else {
                followView.setStateAnimated(2, false);
                mPresenter.followTopic(topicId, true);
                JdmaTracker.sendEventWithPageParams(MttTopicActivity.this.mSelf,
                        "order", null, MttTopicActivity.this.getPageID(),
                        JdmaTracker.toParamArray(TrackParam.of("specialpageid",
                                topicId)));
            }
        }
    }

    /**
     * Needs the toolbar, so initView calls it only after the toolbar field has been found.
     */
    private void initImmersion() {
        immersionBar.C2(false);
        immersionBar.M2(toolbar);
        immersionBar.g1(R.color.white);
        immersionBar.s1(isNavigationBarDarkFont());
        immersionBar.P0();
    }

    @Override
    public boolean needImmersion() {
        return false;
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    /**
     * Inflated with the list as parent but not attached, because the adapter shows it as its empty
     * view until the first page arrives. The JumpingBeans tip is kept so stopJumpingBeans can
     * dismiss it later.
     */
    protected View getLoadingView() {
        View loadingView = LayoutInflater.from(mSelf).inflate(R.layout.layout_loading_jumpingbeans, topicContentList, false);
        TextView textView = loadingView.findViewById(R.id.tv_jumpingbeans);
        jumpingBeans = MttResourceHelper.buildLoadingTip(textView);
        return loadingView;
    }

    @Override
    public void initView() {
        super.initView();
        toolbar = findViewById(R.id.toolbar);
        topicContentList = findViewById(R.id.rv_topic_content_list);
        ivBack = findViewById(R.id.iv_close);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JdmaTracker.sendEventWithPageParams(MttTopicActivity.this.mSelf, "return", null,
                        MttTopicActivity.this.getPageID(), JdmaTracker.toParamArray(TrackParam.of("specialpageid", topicId)));
                MttTopicActivity.this.finish();
            }
        });
        smallTopicTitle = findViewById(R.id.topic_small_title_view);
        topicTitleView = findViewById(R.id.topic_title_view);
        topicBackGroundView = findViewById(R.id.topic_background_view);
        topicDetailText = findViewById(R.id.topic_detail_view);
        fansNumText = findViewById(R.id.fans_num_text);
        contentNumText = findViewById(R.id.content_count_text);
        btnSubscribeSmall = findViewById(R.id.btn_subscribe_small);
        btnSubscribeSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscribeAction(isSubscribe, btnSubscribeSmall);
            }
        });

        btnSubscribe = findViewById(R.id.btn_subscribe);
        btnSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SubscribeAction(isSubscribe, btnSubscribe);
            }
        });
        appBarLayout = findViewById(R.id.topic_appbar_layout);
        // Read after the click listeners are set; those listeners read topicId only when clicked,
        // so they see this value.
        topicId = getIntent().getLongExtra("topicId", 0);

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_container);
        initImmersion();
        appBarLayout.addOnOffsetChangedListener(this); //添加监听
        // Starts with null data, so the loading view set below stays visible until the presenter
        // delivers a page.
        jmDynamicConfigAadpter = new JMDynamicConfigAadpter(null, mSelf);
        jmDynamicConfigAadpter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        jmDynamicConfigAadpter.setAnimationEnable(true);
        topicContentList.setLayoutManager(new LinearLayoutManager(mSelf));
        topicContentList.setAdapter(jmDynamicConfigAadpter);
        jmDynamicConfigAadpter.setEmptyView(getLoadingView());

        mSwipeRefreshLayout.setColorSchemeResources(R.color.jmui_default_loading_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Clears any refresh spinner first. When offline, it marks the load as failed without
        // touching pageNo, so a retry asks for the same page. Otherwise pageNo is raised before
        // the request, and onNetErro undoes this if the request fails.
        jmDynamicConfigAadpter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                onHideLoading();
                if (!NetworkUtils.isAnyNetworkConnected(mSelf)) {
                    ToastUtils2.showToast(mSelf, R.drawable.icon_toastinfo, getString(R.string.network_error_hint));
                    jmDynamicConfigAadpter.getLoadMoreModule().loadMoreFail();
                    return;
                }
                pageNo++;
                mPresenter.loadTopicDetail(mSelf, topicId, pageNo);
            }
        });

        jmDynamicConfigAadpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!NetworkUtils.isAnyNetworkConnected(mSelf)) {
                    ToastUtils2.showToast(mSelf, R.drawable.icon_toastinfo, getString(R.string.network_error_hint));
                    return;
                }
                // Only InformationMultipleItem entries react: the item's API and param are handed
                // to the router, then the click is reported with the "Focuspage3" tag and the
                // topic id.
                Object iItem = adapter.getItem(position);
                if (iItem instanceof InformationMultipleItem) {
                    InformationMultipleItem multipleItem = (InformationMultipleItem) iItem;
                    String url = multipleItem.getAPI();
                    String param = multipleItem.getParam();
                    MutualRouter.openWithParams(mSelf, url, param, MutualRecord.newBuilder().build());
                    MttResourceHelper.reportItemClick(mSelf, multipleItem, getPageID(), "Focuspage3", multipleItem.getSourceType(),
                            JdmaTracker.toParamArray(TrackParam.of("specialpageid",
                                    topicId)));
                }
            }
        });
    }

    /**
     * Posted to the layout's queue, so the spinner is cleared on the main thread after the current
     * work; it does nothing before initView has found the layout.
     */
    protected void onHideLoading() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    /**
     * A pageNo above 1 means a load-more request failed, so the page is rolled back (for example 2
     * to 1) and the footer shows failure. On page 1 an error view replaces the list's empty view,
     * because there is no footer to mark.
     */
    @Override
    public void onNetErro() {
        onHideLoading();
        if (pageNo > 1) {
            pageNo--;
            jmDynamicConfigAadpter.getLoadMoreModule().loadMoreFail();
        } else {
            jmDynamicConfigAadpter.setEmptyView(EmptyViewFactory.createErrorView(mSelf, topicContentList, ""));
        }

    }

    /**
     * The offset i grows more negative as the bar collapses, so its absolute value over the total
     * range gives an alpha from 0 (expanded) to 1 (collapsed) for the small title and small follow
     * button. With a total of 400 and i = -100, alpha is 0.25 and 100 < 200 picks the white back
     * icon; from 200 onward the black tint branch is used. Returns early before initView has set
     * ivBack.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (ivBack == null) {
            return;
        }
        int offset = Math.abs(i);
        int total = appBarLayout.getTotalScrollRange();
        float alpha = ((float) offset / (float) total);
        if (null != btnSubscribeSmall) {
            btnSubscribeSmall.setAlpha(alpha);
        }
        if (null != smallTopicTitle) {
            smallTopicTitle.setAlpha(alpha);
        }
        if (offset < total / 2) {
            immersionBar.C2(false);
            immersionBar.P0();
            ivBack.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
        } else {
            immersionBar.C2(true);
            immersionBar.P0();
            ivBack.setImageTintList(ColorStateList.valueOf(0xFF000000));
        }
    }

    /**
     * Animation is paused here and resumed in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (jmDynamicConfigAadpter != null) {
            jmDynamicConfigAadpter.pauseAnimation();
        }
    }

    /**
     * Triggered by the swipe gesture. Page 1 and the topic details are requested together, and
     * pageNo is reset first so showMttTopicListSuc replaces the list instead of appending.
     */
    @Override
    public void onRefresh() {
        if (topicId != 0) {
            if (!NetworkUtils.isAnyNetworkConnected(mSelf)) {
                ToastUtils2.showToast(mSelf, R.drawable.icon_toastinfo, getString(R.string.network_error_hint));
                return;
            }
            pageNo = 1;
            mPresenter.refreshTopic(topicId);
            mPresenter.loadTopicDetail(mSelf, topicId, pageNo);
        }
    }

    /**
     * The load only runs when the adapter holds no items and a topic id is known. This covers the
     * first display after initView, while a list already loaded is kept on return. It uses the
     * current pageNo, which is 1 before any load-more.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (jmDynamicConfigAadpter != null) {
            if (jmDynamicConfigAadpter.getData().isEmpty() && topicId !=
                    0) {
                mPresenter.refreshTopic(topicId);
                mPresenter.loadTopicDetail(mSelf, topicId, pageNo);
            }
            jmDynamicConfigAadpter.resumeAnimation();
        }
    }

    /**
     * The hit text is shown in the empty view. The spinner is cleared at once, but the loading tip
     * stops only inside the delayed block.
     */
    @Override
    public void showEmptyList(final String hit) {
        onHideLoading();
        // The empty view is applied 500 ms later. The list data is cleared first, so the empty
        // view is the one shown.
        new DelayedSubscriber().schedule(500L, aLong ->
        {
            jmDynamicConfigAadpter.setNewInstance(null);
            jmDynamicConfigAadpter.setEmptyView(EmptyViewFactory.createEmptyView(mSelf, topicContentList, hit));
            stopJumpingBeans();
        });

    }

    /**
     * A null topic is ignored. Both titles get the same text, counts are formatted with a unit
     * after a label prefix, and both follow buttons are set from the new isSubscribe value.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showMttTopicDetailSuc(MttResourceByProto3.TopicInfo topicInfoDTO) {
        if (topicInfoDTO != null) {
            String title = topicInfoDTO.getTitle();
            boolean status = topicInfoDTO.getSubscribe();
            String imgUrl = topicInfoDTO.getPicture();
            String description = topicInfoDTO.getSummary();
            long contentNum = topicInfoDTO.getResourceCount();
            long fansNum = topicInfoDTO.getSubscribeCount();
            ExposureUtils.loadImage(imgUrl, topicBackGroundView, R.drawable.img_placeholder);
            smallTopicTitle.setText(title);
            topicTitleView.setText(title);
            topicDetailText.setText(description);
            isSubscribe = status;
            contentNumText.setText("内容 " + CommonUtils.formatCountWithUnit(contentNum));
            fansNumText.setText("粉丝 " + CommonUtils.formatCountWithUnit(fansNum));
            btnSubscribeSmall.setState(isSubscribe);
            btnSubscribe.setState(isSubscribe);
        }
    }

    @Override
    public void showMttTopicDetailFail() {

    }

    /**
     * Page 1 replaces all data, as after a refresh or the first load. For a later page, an empty
     * list ends load-more so the footer stops asking, while a non-empty list is appended and the
     * footer made ready for the next page. For example, page 4 returning no items calls
     * loadMoreEnd.
     */
    @Override
    public void showMttTopicListSuc(List<InformationMultipleItem> list, int page) {
        stopJumpingBeans();
        onHideLoading();
        if (null != jmDynamicConfigAadpter) {
            if (page == 1) {
                jmDynamicConfigAadpter.setNewInstance(list);
            } else {
                if (list.isEmpty()) {
                    jmDynamicConfigAadpter.getLoadMoreModule().loadMoreEnd();
                } else {
                    jmDynamicConfigAadpter.addData(list);
                    jmDynamicConfigAadpter.getLoadMoreModule().loadMoreComplete();
                }
            }
        }
    }

    /**
     * Set by getLoadingView and cleared in stopJumpingBeans, so a tip that has been dismissed is
     * not kept.
     */
    protected JumpingBeans jumpingBeans;

    protected void stopJumpingBeans() {
        MttResourceHelper.dismissTip(jumpingBeans);
        jumpingBeans = null;
    }

    @Override
    public void showMttTopicListFail(String message) {

    }

    /**
     * The toast text follows the requested action, and both buttons go back to isSubscribe, which
     * a failed request leaves unchanged.
     */
    @Override
    public void subscriptionTopicFail(boolean isSubscribted) {
        ToastUtils2.showToast(MttTopicActivity.this, R.drawable.icon_toastinfo, isSubscribted?"订阅失败":"取消订阅失败");
        if (btnSubscribeSmall != null)
            btnSubscribeSmall.setState(isSubscribe);
        if (btnSubscribe != null)
            btnSubscribe.setState(isSubscribe);
    }

    /**
     * The status is the new confirmed state; a toast is shown only on subscribe, not on
     * unsubscribe.
     */
    @Override
    public void subscriptionTopicSuc(boolean status) {
        isSubscribe = status;
        if (status)
            ToastUtils2.showToast(MttTopicActivity.this, R.drawable.ic_toastok, getString(R.string.mtt_subscribe_success));
        if (btnSubscribeSmall != null)
            btnSubscribeSmall.setState(isSubscribe);
        if (btnSubscribe != null)
            btnSubscribe.setState(isSubscribe);
    }

    /**
     * Sent as the page id with every tracking event in this screen, together with the topic id.
     */
    @Override
    public String getPageID() {
        return "specialpage";
    }
}
