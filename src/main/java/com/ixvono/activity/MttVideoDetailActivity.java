package com.ixvono.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.TabLayout;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.router.service.share.ShareParams;
import com.obdanor.router.service.share.ShareService;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.rxbus.RxBus2;
import com.ixvono.R;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.MttVideoDetailContract;
import com.ixvono.entity.MttReport;
import com.ixvono.entity.MttSourceType;
import com.ixvono.fragment.VideoCommentParentFragment;
import com.ixvono.fragment.VideoDetailFragment;
import com.ixvono.helper.LiveDeviceHelper;
import com.ixvono.listener.RotationHost;
import com.ixvono.listener.SystemRotationObserver;
import com.ixvono.presenter.MttVideoDetailPresenter;
import com.ixvono.protocolbuf.MqService;
import com.ixvono.protocolbuf.MttReportData;
import com.obdanor.view.ShareDialog2;
import com.ixvono.utils.KeyboardChangeListener;
import com.ixvono.utils.KeyboardVisibilityListener;
import com.ixvono.view.MttReportSelectView;
import com.jd.lib.mediamaker.picker.view.NoScrollViewPager;
import com.ixvono.view.floatvideo.FloatVideoManager;

import java.util.ArrayList;
import java.util.List;

import tracking.DataTracker;
import me.yokeyword.fragmentation.SupportHelper;
import tv.sydedex.media.player.VideoPlayView;
import tv.sydedex.media.player.VideoPlayerViewClickListener;

@DorsaLiaUri(path = "/mtt/openVideoDetail")
public class MttVideoDetailActivity extends JMBaseActivity<MttVideoDetailPresenter> implements
        MttVideoDetailContract.VideoDetailView, RotationHost, VideoPlayerViewClickListener, ShareDialog2.ShareItemClickListener, KeyboardChangeListener {

    FrameLayout rootView;
    View activityMaskView;
    private VideoPlayView videoView;
    private TabLayout tabLayoutMtt;
    NoScrollViewPager viewPager;

    private long vid = -1;
    private long sourceId = -1;
    private MttResources.Resource resources;

    private VideoDetailPagerAdapter pagerAdapter;

    private String playUrl;
    private String digest;
    private String picUrl;
    private long snoId = -1;
    private MqService.Serviceno sno;
    long collectionId = -1;
    String collectionTitle = "";

    private String shareAddress;
    private String title;

    private MttReportSelectView reportSelectView;

    private SystemRotationObserver rotationSettingObserver;

    protected ShareDialog2 selectShareDialog;

    private int videoWatchNum = 0;
    private String createTime = "";
    private int commentCount = 0;

    private long visitTimeStart = 0;

    KeyboardVisibilityListener globalLayoutListener;

    @Override
    protected MttVideoDetailPresenter setPresenter() {
        return new MttVideoDetailPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mtt_video_detail;
    }

    @Override
    public void doSystemRotationLocked(boolean autoRotationLocked) {
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    protected boolean isScreenPortrait() {
        return false;
    }

    @Override
    public void initView() {

        setTranslucentStatus();

        fetchArguments();

        rootView = findViewById(R.id.root_view_mtt);
        videoView = findViewById(R.id.video_play_view_mtt);

        tabLayoutMtt = findViewById(R.id.tab_layout_mtt);
        viewPager = findViewById(R.id.view_pager_video_detail);

        final View decorView = getWindow().getDecorView();
        globalLayoutListener = new KeyboardVisibilityListener(decorView, this);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        activityMaskView = findViewById(R.id.activity_mtt_video_detail_mask);
        activityMaskView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SupportHelper.hideSoftInput(decorView);
            }
        });
        rotationSettingObserver = new SystemRotationObserver(mSelf, new Handler(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (globalLayoutListener != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    private void fetchArguments() {
        try {
            vid = getIntent().getLongExtra("vid", -1);
            if (vid == -1) {
                vid = Long.valueOf(getIntent().getStringExtra("vid"));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void initTabLayoutMtt() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.tab_video_summary_mtt));
        tabTitles.add(getString(R.string.tab_video_comment_mtt) + "" + commentCount + "");

        List<JMBaseFragment> fragments = new ArrayList<>();
        JMBaseFragment videoDetailFragment = new VideoDetailFragment();
        JMBaseFragment commentFragment = new VideoCommentParentFragment();

        if (vid != -1) {
            Bundle bundle = new Bundle();
            bundle.putLong("vid", vid);
            commentFragment.setArguments(bundle);
            videoDetailFragment.setArguments(bundle);
        }
        fragments.add(videoDetailFragment);
        fragments.add(commentFragment);
        if (pagerAdapter == null) {
            pagerAdapter = new VideoDetailPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
            viewPager.setAdapter(pagerAdapter);

            tabLayoutMtt.setupWithViewPager(viewPager);
            tabLayoutMtt.addOnTabSelectedListener(new TabLayout.TabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.TabItem tab) {
                    String section = tab.getPosition() == 0 ? "Summary" : "Recommend";
                    JdmaTracker.sendEventWithPageParams(mSelf, "Tab", JdmaTracker.toParamArray(TrackParam.of("Tab", section)), MttVideoDetailActivity.this.getPageID(), JdmaTracker.toParamArray(TrackParam.of("VideoId", vid)));
                }

                @Override
                public void onTabUnselected(TabLayout.TabItem tab) {

                }

                @Override
                public void onTabReselected(TabLayout.TabItem tab) {

                }
            });
        } else {
            pagerAdapter.setData(fragments, tabTitles);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        vid = intent.getLongExtra("vid", -1);
        playUrl = null;
        RxBus2.getDefault().post(vid, "UPDATE_RECOMMADN");
        RxBus2.getDefault().post(true, "UPDATE_INTRODUCTION_LOADING");
        showProgressDialogAsSquare("", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        closeWindowVideo();
        if (videoView != null) {
            videoView.onResume();
        }
        if (rotationSettingObserver != null) {
            rotationSettingObserver.register();
        }
        boolean isFixed = LiveDeviceHelper.isSystemRotationLocked(mSelf);
        if (videoView != null) {
            videoView.isAutoChangeScreen(!isFixed);
        }
        changeLayoutByScreen(LiveDeviceHelper.isPortrait(mSelf));
        setRequestedOrientation(LiveDeviceHelper.isPortrait(mSelf) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (TextUtils.isEmpty(playUrl)) {
            loadVideoDetail();
        } else if (sno == null) {
            if (snoId != -1) {
                mPresenter.loadVideoDetail(snoId);
            }
        }
    }

    private void closeWindowVideo() {
        FloatVideoManager.getInstance(mSelf).close();
    }

    private void loadVideoDetail() {
        if (vid != -1) {
            List<Long> ids = new ArrayList<>();
            ids.add(vid);
            mPresenter.loadVideoDetails("RICHVIDEO", ids);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
            if (vid != -1) {
                // 上报观看时长
                int currentPosition = videoView.getCurrentPosition();
                int viewTime = currentPosition / 1000;
                List<MttReportData.RichVideoReportData> list = new ArrayList<>();
                MttReportData.RichVideoReportData.Builder builder = MttReportData.RichVideoReportData.newBuilder();
                builder.setActionType("EXIT")
                        .setActionTime(System.currentTimeMillis())
                        .setViewTime(viewTime);
                list.add(builder.build());

                mPresenter.reportVideoView(vid, "RICHVIDEO", list);
            }
        }

        if (rotationSettingObserver != null) {
            rotationSettingObserver.unregister();
        }


        if (visitTimeStart != 0) {
            long diff = (System.currentTimeMillis() - visitTimeStart) / 1000;
            if (vid != -1) {
                String algorithmParam = TextUtils.concat(String.valueOf(vid), "_", String.valueOf(diff)).toString();
                DataTracker.trackEvent(mSelf, "VisitTime", algorithmParam, "Mtt_VideoDetail");
                visitTimeStart = 0;
            }
        }


    }

    @Override
    public void getMttResourceByIdSuccess(MttResources.ResourceResp resp) {
        dismissProgressDialog();
        updateView(resp);
    }

    @Override
    public void getMttResourceByIdFail(String msg) {
        dismissProgressDialog();
        ToastUtils2.showToast(mSelf, R.drawable.jmpt_toastfailed, msg);
    }

    private void setTranslucentStatus() {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (version >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void updateView(MttResources.ResourceResp resp) {
        if (resp.getResourcesCount() > 0) {
            resources = resp.getResources(0);
            if (resources != null) {
                String sourceType = resources.getSourceType();
                if ("RICHVIDEO".equals(sourceType)) {
                    sourceId = resources.getSourceId();
                    MttResources.RichVideo richVideo = resources.getRichVideo();
                    commentCount = richVideo.getCommentCount();
                    initTabLayoutMtt();
                    long alreadyWatched = richVideo.getAlreadyWatched();
                    int startPos = 0;
                    try {
                        startPos = Long.valueOf(alreadyWatched).intValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    playUrl = richVideo.getPlayUrl();
                    if (playUrl == null || playUrl.isEmpty()) {
                        TrackingHelper.trackHeadline("video_url_empty", "VideoPlay", "视频播放地址为空");
                    }

                    digest = richVideo.getDigest();
                    collectionId = richVideo.getCollectionId();
                    collectionTitle = richVideo.getCollectionTitle();
                    //创建音视频分享内容
                    shareAddress = richVideo.getShareAddr();
                    title = resources.getTitle();
                    videoWatchNum = richVideo.getViewCount();
                    createTime = resources.getPublishTime();
                    if (resources.getServicenoHeaderUrl() != null) {
                        picUrl = resources.getServicenoHeaderUrl();
                    }
                    long size = richVideo.getSize();
                    videoView.setPlaySource(playUrl, startPos * 1000, size)
                            .setLive(false)
                            .hideFullscreen(false)
                            .setCoverUrl(picUrl)
                            .hideCenterPlayer(true)
                            .setTitle(title)
                            .hideTitle(true)
                            .setSharedEnable(true)//分享入口
                            .seReportEnable(true)//举报入口
                            .seBackEnable(true)//返回入口
                            .setShowBottomProgressBar(false)
                            .setShowVoice(false, false)
                            .setVideoPlayerViewClickListener(this);
                    videoView.showShareView();
                    videoView.changeCollectState(resources.getCollect());
                    String servicenoId = resources.getServicenoId();
                    try {
                        snoId = Long.parseLong(servicenoId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (snoId != -1) {
                        mPresenter.loadVideoDetail(snoId);
                    }

                }

            }
        }
    }

    @Override
    public void getSnoDetailSuccess(MqService.MqServiceDetailResp resp) {
        sno = resp.getServiceno();
        if (sno != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_SNO_ID", sno.getServicenoId());
            bundle.putString("KEY_SNO_HEAD", sno.getServicenoHeader());
            bundle.putString("KEY_SNO_NAME", sno.getServicenoName());
            bundle.putInt("KEY_SNO_FOLLOW", sno.getFollowed());
            bundle.putInt("KEY_SNO_FANS", sno.getFuns());
            bundle.putInt("KEY_SNO_CONTENT", sno.getArticlcount());
            bundle.putString("KEY_TITLE", title);
            bundle.putString("KEY_DIGEST", digest);
            bundle.putInt("KEY_VIDEO_WATCH_NUM", videoWatchNum);
            bundle.putString("KEY_VIDEO_CREATE_TIME", createTime);
            bundle.putLong("KEY_COLLECTION_ID", collectionId);
            bundle.putString("KEY_CONLLECTION_TITLE", collectionTitle);
            RxBus2.getDefault().post(bundle, "UPDATE_INTRODUCTION");
        }
    }

    @Override
    public void getSnoDetailFail(String msg) {

    }

    @Override
    public void onReportClick() {
        if (reportSelectView == null) {
            MttReport mttReport = new MttReport();
            mttReport.setArticleId(vid);
            mttReport.setSourceType(MttSourceType.RICHVIDEO);
            reportSelectView = new MttReportSelectView(mSelf, mttReport);
        }
        reportSelectView.show();
    }

    @Override
    public void onFullClick() {
        JdmaTracker.sendEventWithPageParams(mSelf, "FullScreen", null, getPageID(), JdmaTracker.toParamArray(TrackParam.of("VideoId", vid)));
    }

    @Override
    public void onScreenChange(boolean isFullScreen) {
        if (reportSelectView != null && isFullScreen) {
            reportSelectView.forceDismiss();
            reportSelectView = null;
        }
    }

    @Override
    public void onPlayClick() {
        JdmaTracker.sendEventWithPageParams(mSelf, "Play", null, getPageID(), JdmaTracker.toParamArray(TrackParam.of("VideoId", vid)));
    }

    @Override
    public void onRePlayClick() {
        JdmaTracker.sendEventWithPageParams(mSelf, "RePlay", null, getPageID(), JdmaTracker.toParamArray(TrackParam.of("VideoId", vid)));
    }

    @Override
    public void on4GPlayClick() {
        JdmaTracker.sendEventWithPageParams(mSelf, "4GPlay", null, getPageID(), JdmaTracker.toParamArray(TrackParam.of("VideoId", vid)));
    }

    @Override
    public void onRetryClick() {
        JdmaTracker.sendEventWithPageParams(mSelf, "Reload", null, getPageID(), JdmaTracker.toParamArray(TrackParam.of("VideoId", vid)));
    }

    @Override
    public void onShareClick() {
        if (selectShareDialog != null) {
            selectShareDialog.show();
        } else {
            selectShareDialog = new ShareDialog2.Builder(mSelf)
                    .setCancelable3(true)
                    .setShareType(0)
                    .setClickListener(tMessage -> {

                    })
                    .setContent(getString(R.string.voucher_invite_content))
                    .setTitle(title)
                    .setUrl(getString(R.string.invite_url))
                    .show();
            selectShareDialog.setShareItemClickListener(this);//分享dialog点击
        }

        JdmaTracker.sendEventWithPageParams(mSelf, "Share", null, getPageID(), JdmaTracker.toParamArray(TrackParam.of("VideoId", vid)));
    }

    @Override
    public void onProgressBarChanged() {
        JdmaTracker.sendEventWithPageParams(mSelf, "ProgressBar", null, getPageID(), JdmaTracker.toParamArray(TrackParam.of("VideoId", vid)));
    }

    @Override
    public void onShareItemClick(int itemClickId) {
        String channel = "";
        int platform;
        boolean shareAble = false;    //失败toast

        if (!TextUtils.isEmpty(shareAddress) && !TextUtils.isEmpty(picUrl) && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(digest)) {
            shareAble = true;
        }

        ShareService shareService = Router.getServiceByUri(ShareService.class, "/JmShareModule/ShareEngine");
        if (shareService != null && shareAble) {
            if (itemClickId == R.id.dialog_share_wechat_moment) {
                channel = "";
                platform = shareService.getWechatCirclePlatform();
            } else if (itemClickId == R.id.dialog_share_wechat_friend) {
                channel = "";
                platform = shareService.getWechatFriendPlatform();
            } else if (itemClickId == R.id.dialog_share_qq) {
                channel = "";
                platform = shareService.getQqPlatform();
            } else if (itemClickId == R.id.dialog_share_link) {
                channel = "";
                platform = shareService.getCopyLinkPlatform();
            } else {
                platform = shareService.getWechatCirclePlatform();
            }
            ShareParams shareParams = new ShareParams();
            shareParams.setPlatform(platform)
                    .setTitle(title)
                    .setUrl(shareAddress)
                    .setImageUrl(picUrl)
                    .setContent(digest)
                    .setShareType(shareService.getWebShareType());
            shareService.share(mSelf, shareParams, null);
            JdmaTracker.sendEventWithPageParams(mSelf, "ShareTo", JdmaTracker.toParamArray(TrackParam.of("ShareTo", channel)), getPageID(), JdmaTracker.toParamArray(TrackParam.of("VideoId", vid)));
        } else {
            if (itemClickId == R.id.dialog_share_wechat_moment) {
                channel = "";
            } else if (itemClickId == R.id.dialog_share_wechat_friend) {
                channel = "";
            } else if (itemClickId == R.id.dialog_share_qq) {
                channel = "";
            } else if (itemClickId == R.id.dialog_share_link) {
                channel = "";
            }

            ToastUtils2.showToast(mSelf, R.drawable.jmpt_toastfailed, channel);
        }
    }

    @Override
    public void onRenderStart() {
        //视频控件的加载房前页面当前时间
        visitTimeStart = System.currentTimeMillis();
    }

    @Override
    public void onCollectClick() {
        if (resources != null) {
            mPresenter.collectVideo(resources.getSourceId(), resources.getSourceType(), !resources.getCollect());
            JdmaTracker.sendEventWithPageParams(mSelf, "Collect", null, getPageID(), JdmaTracker.toParamArray(TrackParam.of("VideoId", vid)));
        }
    }

    @Override
    public void collectMttResourceSuccess(boolean collect) {
        ToastUtils2.showToast(mSelf, R.drawable.jmpt_toastsuccess, getString(collect ? R.string.collect_success_mtt : R.string.collect_canceled_success_mtt));
        resources = resources.toBuilder().setCollect(collect).build();
        videoView.changeCollectState(resources.getCollect());
    }

    @Override
    public void collectMttResourceFail(boolean collect) {
        ToastUtils2.showToast(mSelf, R.drawable.jmpt_toastfailed, getString(collect ? R.string.collect_fail_mtt : R.string.collect_cancel_fail_mtt));
        videoView.changeCollectState(resources.getCollect());
    }

    @Override
    public Activity getActivity() {
        return mSelf;
    }

    @Override
    public String getPageID() {
        return "VideoDetail";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        changeLayoutByScreen(LiveDeviceHelper.isPortrait(mSelf));
    }

    private void changeLayoutByScreen(boolean isPortrait) {
        if (isPortrait) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                    , 0);
            params.dimensionRatio = "25:14";
            videoView.setLayoutParams(params);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ConstraintLayout.LayoutParams config = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                    , ConstraintLayout.LayoutParams.MATCH_PARENT);
            videoView.setLayoutParams(config);
        }
    }

    @Override
    public void onChange(boolean showKeyboard, int keyboardHeight, int screenHeight, int visibleHeight) {
        if (showKeyboard) {
            activityMaskView.setVisibility(View.VISIBLE);
            viewPager.setScroll(false);
        } else {
            activityMaskView.setVisibility(View.GONE);
            viewPager.setScroll(true);

        }
    }

    private class VideoDetailPagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;
        private List<String> titles;
        private List<JMBaseFragment> fragments;

        private VideoDetailPagerAdapter(FragmentManager fm, List<String> tabTitles, List<JMBaseFragment> fragments) {
            super(fm);
            this.titles = tabTitles;
            this.fragments = fragments;
            fragmentManager = fm;
        }

        private void setData(List<JMBaseFragment> fgs, List<String> titles) {
            this.fragments = fgs;
            this.titles = titles;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Fragment fragment = (Fragment) object;
            FragmentManager fManager = fragmentManager;
            FragmentTransaction transaction = fManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments == null) {
                return null;
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position) + System.currentTimeMillis();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
