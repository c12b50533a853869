/*
 * Shows the detail panel of one video: the service-number header, title, digest, counts, an
 * optional collection link and a list of recommendations. onViewCreated reads the "vid" argument
 * and subscribes to three RxBus tags. Two tags keep followState in step with follow and unfollow
 * events. The third, UPDATE_INTRODUCTION, fills the header and sets snoId, followState and
 * collectionId. onViewCreated then builds the recommendation adapter and finally asks the
 * presenter to load the video. The presenter answers through showContentList, showErrorMessage and
 * the follow callbacks. Pause and resume stop and restart the adapter's live GIFs, and resume
 * reapplies followState to the follow button.
 */
package com.ixvono.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CommonUtils;
import com.ixvono.R;
import com.ixvono.adapter.VideoRecommendAdapter;
import com.ixvono.contract.VideoDetailContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.presenter.VideoDetailPresenter;

import java.util.List;

public class VideoDetailFragment extends JMBaseFragment<VideoDetailPresenter> implements VideoDetailContract.VideoDetailView, View.OnClickListener {

    /**
     * Stays -1 until the "vid" argument is read, and also when that key is missing. It is sent to
     * loadVideoDetail and to every tracking event.
     */
    private long videoId = -1;

    ImageView avatarView;

    RelativeLayout followButton;

    TextView nameText;

    TextView headerText;

    TextView fansText;

    TextView followCountText;

    TextView extraText;

    TextView contentText;

    ConstraintLayout infoLayout;

    ConstraintLayout avatarLayout;

    ConstraintLayout serviceLayout;

    TextView titleText;

    ImageView expandButton;

    TextView watchCountText;

    TextView videoIdText;

    TextView digestText;

    ConstraintLayout bottomLayout;

    View dividerView;

    RecyclerView recommendList;

    /**
     * Stays 0 until an UPDATE_INTRODUCTION bundle supplies KEY_SNO_ID. The follow request, the
     * service-home navigation and the RxBus id matching all use it.
     */
    private long snoId = 0;
    /**
     * 1 means followed and 0 means not followed. The follow callbacks, both RxBus consumers and
     * the introduction bundle write it. The follow button is updated from it only in
     * onFragmentResume.
     */
    private int followState = 0;
    VideoRecommendAdapter recommendAdapter;

    TextView createTimeText;

    TextView collectionTitleText;

    LinearLayout collectionLayout;

    /**
     * 0 means the video has no collection. The collection row is then hidden and ignores clicks.
     */
    long collectionId = 0;

    @Override
    protected VideoDetailPresenter setPresenter() {
        return new VideoDetailPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.md_fragment_video_detail_info;
    }

    /**
     * recommendAdapter is created only in onViewCreated, so pause and resume may run while it is
     * still null.
     */
    public void stopAdapter() {
        if (recommendAdapter != null) {
            recommendAdapter.pauseLiveGif();
        }
    }

    public void startAdapter() {
        if (recommendAdapter != null) {
            recommendAdapter.resumeLiveGif();
        }
    }

    /**
     * Three views get this fragment as click listener. onClick tells them apart by view id.
     */
    @Override
    protected void findViews(View v) {
        super.findViews(v);
        avatarView = v.findViewById(R.id.creator_iv);

        followButton = v.findViewById(R.id.follow_button_layout);
        followButton.setOnClickListener(this);

        nameText = v.findViewById(R.id.creator_name_tv);
        headerText = v.findViewById(R.id.special_column_title_tv);
        fansText = v.findViewById(R.id.fans_number_tv);
        followCountText = v.findViewById(R.id.creator_two_tv);
        extraText = v.findViewById(R.id.special_column_explain_tv);
        contentText = v.findViewById(R.id.video_number_tv);
        infoLayout = v.findViewById(R.id.creator_center_cl);
        avatarLayout = v.findViewById(R.id.creator_up_cl);

        serviceLayout = v.findViewById(R.id.special_column_title_cl);
        serviceLayout.setOnClickListener(this);

        titleText = v.findViewById(R.id.markerView_wrapper_cl);

        expandButton = v.findViewById(R.id.more_info_iv);
        expandButton.setOnClickListener(this);

        watchCountText = v.findViewById(R.id.play_times_txt);
        videoIdText = v.findViewById(R.id.video_info_txt);
        digestText = v.findViewById(R.id.video_describe_txt);
        bottomLayout = v.findViewById(R.id.recommend_title_cl);
        dividerView = v.findViewById(R.id.markerView_wrapper_v);
        recommendList = v.findViewById(R.id.recommend_list_Rv);
        createTimeText = v.findViewById(R.id.play_date_tv);
        collectionTitleText = v.findViewById(R.id.series_title_tv);
        collectionLayout = v.findViewById(R.id.series_wrapper_ll);
    }

    /**
     * msg is not shown. A fixed empty-data text is set as the adapter's empty view, so
     * recommendAdapter must already exist.
     */
    @Override
    public void showErrorMessage(String msg) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.md_view_empty_inventory, null);
        TextView textView = view.findViewById(R.id.fundamental_empty_title_tv);
        textView.setText(R.string.md_video_data_empty);
        recommendAdapter.setEmptyView(view);
    }

    @Override
    public void followActionFail(int action) {
        String destText;
        // Action 0 is a follow, and any other value is reported as an unfollow.
        if (action == 0) {
            destText = getString(R.string.md_follow_filed);
        } else {
            destText = getString(R.string.md_unfollow_failed);
        }
        ToastUtils2.showToast(requireActivity(), R.drawable.jmui_icon_toast_error, destText);
    }

    @Override
    public void followActionSuc(int action) {
        String destText;
        if (action == 0) {
            destText = getString(R.string.md_follow_succ);
        } else {
            destText = getString(R.string.md_unfollow_suc);
        }
        ToastUtils2.showToast(requireActivity(), R.drawable.jmui_icon_toast_success, destText);
        // Action 0 hides the button at once. Action 1 only resets followState, so the button
        // appears again on the next onFragmentResume. Other values change nothing.
        if (action == 0) {
            followButton.setVisibility(View.INVISIBLE);
            followState = 1;
        } else if (action == 1) {
            followState = 0;
        }
    }

    @Override
    public void showContentList(List<InformationMultipleItem> itemList) {
        recommendAdapter.setNewData(itemList);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Toggles the digest between VISIBLE and GONE and swaps the arrow icon to match.
        if (id == R.id.more_info_iv) {
            if (digestText.getVisibility() == View.VISIBLE) {
                expandButton.setImageResource(R.drawable.md_ic_expend);
                digestText.setVisibility(View.GONE);
            } else {
                expandButton.setImageResource(R.drawable.md_ic_prick_up);
                digestText.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.follow_button_layout) {
            // Type 0 is the value the follow callbacks treat as a follow. If no introduction has
            // arrived yet, snoId is still 0.
            int type = 0;
            mPresenter.followService(type, snoId);
            JdmaTracker.sendEventWithPageParams(mContext, "AddAttention",
                    JdmaTracker.toParamArray(TrackParam.of("ServiceId", snoId)),
                    "VideoDetail",
                    JdmaTracker.toParamArray(TrackParam.of("VideoId", videoId)));
        } else if (id == R.id.special_column_title_cl) {
            Bundle bundle = new Bundle();
            bundle.putLong("snoId", snoId);

            // Navigates with the application context from JmAppProxy, passing snoId as "snoId".
            Router.buildPostcard(JmAppProxy.mInstance.getApplication(), "/snohome")
                    .withBundle(bundle).navigate();

            JdmaTracker.sendEventWithPageParams(mContext, "Service",
                    JdmaTracker.toParamArray(TrackParam.of("ServiceId", snoId)),
                    "VideoDetail",
                    JdmaTracker.toParamArray(TrackParam.of("VideoId", videoId)));
        }
    }

    /**
     * Null-safe. Drops a view's background once real content has been written into it.
     */
    private void clearBackground(View view) {
        if (view != null) {
            view.setBackground(null);
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        stopAdapter();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Shows the button for 0 and hides it for 1, so follow changes made while the fragment was
        // paused become visible. Any other value leaves the button as it is.
        if (followState == 1) {
            followButton.setVisibility(View.INVISIBLE);
        } else if (followState == 0) {
            followButton.setVisibility(View.VISIBLE);
        }
        startAdapter();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, videoId stays -1, yet loadVideoDetail below is still called with it.
        if (bundle != null) {
            videoId = bundle.getLong("vid", -1);
            videoIdText.setText(getString(R.string.md_video_info) + videoId);
            clearBackground(videoIdText);
        }
        // keep the follow state in sync with unfollow events for this service number
        RxBus2.getInstance().subscribe(this,
                "RXBUG_TAG_MQ_UNFLLOW_SUC_NEW",
                new RxBus2.RxBusConsumer<String>() {
                    @Override
                    public void accept(String snoId) {
                        // The event carries the id as a decimal string, so snoId is formatted the
                        // same way before comparing. equals is called on the event value, so it
                        // must not be null.
                        if (snoId.equals(Long.toString(VideoDetailFragment.this.snoId))) {
                            followState = 0;
                        }
                    }
                });
        // keep the follow state in sync with follow events for this service number
        RxBus2.getInstance().subscribe(this,
                "RXBUG_TAG_MQ_FOLLOW_SUC_NEW",
                new RxBus2.RxBusConsumer<String>() {
                    @Override
                    public void accept(String snoId) {
                        if (snoId.equals(Long.toString(VideoDetailFragment.this.snoId))) {
                            followState = 1;
                        }
                    }
                });
        RxBus2.getInstance().subscribe(this, "UPDATE_INTRODUCTION", new RxBus2.RxBusConsumer<Bundle>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void accept(Bundle bundle) {
                if (bundle != null) {
                    String serviceName = bundle.getString("KEY_SNO_NAME");
                    // Each field is written and then clearBackground is called on its view. The
                    // missing-key defaults of Bundle apply: null for strings and 0 for numbers.
                    nameText.setText(serviceName);
                    clearBackground(nameText);
                    String snoHeadImage = bundle.getString("KEY_SNO_HEAD");
                    MttResourceHelper.loadCircleAvatar(snoHeadImage, avatarView);
                    clearBackground(avatarView);
                    int intValue = bundle.getInt("KEY_SNO_FANS");
                    int intValue2 = bundle.getInt("KEY_SNO_CONTENT");
                    // CommonUtils.formatCountWithUnit formats the fan and content counts before
                    // they are shown.
                    fansText.setText(String.valueOf(CommonUtils.formatCountWithUnit(intValue)));
                    contentText.setText(String.valueOf(CommonUtils.formatCountWithUnit(intValue2)));
                    clearBackground(avatarLayout);
                    infoLayout.setVisibility(View.VISIBLE);
                    String videoTitle = bundle.getString("KEY_TITLE");
                    titleText.setText(videoTitle);
                    clearBackground(titleText);
                    String digest = bundle.getString("KEY_DIGEST");
                    digestText.setText(digest);
                    clearBackground(digestText);
                    int followFlag = bundle.getInt("KEY_SNO_FOLLOW");
                    // The button is visible only when the flag is 0. The same flag is stored in
                    // followState below, so later resumes keep this state.
                    followButton.setVisibility(followFlag == 0 ? View.VISIBLE : View.INVISIBLE);
                    int watchCount = bundle.getInt("KEY_VIDEO_WATCH_NUM", 0);
                    watchCountText.setText(CommonUtils.formatCountWithUnit(watchCount) + getString(R.string.md_video_watch));
                    clearBackground(watchCountText);
                    String createTime = bundle.getString("KEY_VIDEO_CREATE_TIME");
                    createTimeText.setText(createTime);
                    clearBackground(createTimeText);
                    snoId = bundle.getLong("KEY_SNO_ID");
                    followState = bundle.getInt("KEY_SNO_FOLLOW");
                    collectionId = bundle.getLong("KEY_COLLECTION_ID");
                    String collectTitle = bundle.getString("KEY_CONLLECTION_TITLE");
                    // Short-circuit evaluation means the title is checked only when collectionId
                    // is non-zero. In that case the title must be non-null. An empty title or an
                    // id of 0 hides the row.
                    if (collectionId != 0 && !collectTitle.isEmpty()) {
                        collectionLayout.setVisibility(View.VISIBLE);
                        collectionTitleText.setText(collectTitle);
                    } else {
                        collectionLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Created with no data. showContentList fills it later through setNewData.
        recommendAdapter = new VideoRecommendAdapter(null, mContext);
        recommendList.setAdapter(recommendAdapter);
        recommendList.setLayoutManager(new LinearLayoutManager(mContext));
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {
                Object item = adapter.getItem(position);
                // Only items wrapping an MttResources.Resource react to clicks. sourceType is
                // matched without regard to case, and each branch opens the matching screen and
                // then sends a "Recommend" tracking event. The RICHTEXT branch sends no event.
                if (item instanceof InformationMultipleItem) {
                    Object obj = ((InformationMultipleItem) item).getObject();
                    if (obj instanceof MttResources.Resource) {
                        MttResources.Resource resource = (MttResources.Resource) obj;
                        String sourceType = resource.getSourceType();

                        if ("LIVEVIDEO".equalsIgnoreCase(sourceType)) {
                            MttResourceHelper.openLive(_mActivity, resource);

                            String liveId = resource.getLiveVideo().getLiveId();
                            JdmaTracker.sendEventWithPageParams(mContext, "Recommend",
                                    JdmaTracker.toParamArray(TrackParam.of("LiveId", liveId)),
                                    "VideoDetail",
                                    JdmaTracker.toParamArray(TrackParam.of("VideoId", videoId)));

                        } else if ("RICHVIDEO".equalsIgnoreCase(sourceType)) {
                            MttResourceHelper.openRichVideo(mContext, resource);

                            long vid = resource.getRichVideo().getVid();
                            // The rich video id is reported under the "LiveId" key, the same key
                            // the live branch uses.
                            JdmaTracker.sendEventWithPageParams(mContext, "Recommend",
                                    JdmaTracker.toParamArray(TrackParam.of("LiveId", vid)),
                                    "VideoDetail",
                                    JdmaTracker.toParamArray(TrackParam.of("VideoId", videoId)));

                        } else if ("RICHTEXT".equalsIgnoreCase(sourceType)) {
                            MttResourceHelper.openRichText(_mActivity, resource);
                        } else if ("TOPICTEXT".equalsIgnoreCase(sourceType)) {
                            String url = resource.getTopicText().getUrl();
                            MttResourceHelper.openUrl(getActivity(), url);

                            JdmaTracker.sendEventWithPageParams(mContext, "Recommend",
                                    JdmaTracker.toParamArray(TrackParam.of("TopicId", resource.getSourceId())),
                                    "VideoDetail",
                                    JdmaTracker.toParamArray(TrackParam.of("VideoId", videoId)));

                        } else if ("SERVICENO".equalsIgnoreCase(sourceType)) {
                            // If servicenoId is not a number, navigation is skipped after printing
                            // the stack trace, but the tracking event below is still sent.
                            try {
                                MttResourceHelper.openServiceNoDetail(Long.parseLong(resource.getServicenoId()));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            JdmaTracker.sendEventWithPageParams(mContext, "Recommend",
                                    JdmaTracker.toParamArray(TrackParam.of("ServiceId", resource.getServicenoId())),
                                    "VideoDetail",
                                    JdmaTracker.toParamArray(TrackParam.of("VideoId", videoId)));
                        } else {
                            // Unknown source types show an error toast instead of opening
                            // anything.
                            ToastUtils2.showToast(mContext, R.drawable.jmui_icon_toast_error, "\u6682\u4e0d\u652f\u6301");
                        }
                    }
                }
            }
        });

        collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until an introduction bundle sets a non-zero collectionId,
                // which is then passed as "topicId".
                if (collectionId != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("topicId", collectionId);
                    Router.buildPostcard(mContext, "/MttModule/MttTopicActivity").withBundle(bundle).navigate();

                    JdmaTracker.sendEventWithPageParams(mContext, "order", null,
                            "VideoDetail",
                            JdmaTracker.toParamArray(TrackParam.of("VideoId", videoId)));
                }
            }
        });
        // The load is requested last. Presenter callbacks such as showContentList use
        // recommendAdapter, so the adapter and the subscriptions must already be in place.
        mPresenter.loadVideoDetail(mContext, videoId);
    }
}
