/*
 * Shows an auto-scrolling image banner of adverts with a row of dot indicators, filled by
 * AdFloorPresenter through onResult. onResult drops null entries and hands the list to the Banner.
 * It then calls reportBannerExposure, which rebuilds the dots and sends one exposure event. Page
 * callbacks move the highlighted dot and pass scroll data to a BannerScrollHelper. Clicks go
 * through a one-second throttled subject to handleBannerClick, which navigates by advert type and
 * sends a tracking event. benchMode, read in initView, selects indicator images, margins and event
 * names, and onResult does nothing until initView has found the banner view.
 */
package com.jd.jm.workbench.floor.view;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.BannerBean;
import com.jd.jm.workbench.floor.contract.FloorResultView;
import com.jd.jm.workbench.floor.presenter.AdFloorPresenter;
import com.jd.jm.workbench.utils.WorkbenchViewHelper;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.process.VenderHelper;
import com.obdanor.redirect.ProtocolResolver;
import com.obdanor.web.helper.WebLauncher;
import com.meltatix.utils.CollectionUtils2;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorkAdFloor extends PageFloorBaseView<AdFloorPresenter> implements FloorResultView<List<BannerBean.AdvertBean>> {

    LinearLayout indicatorLayout;
    Banner<BannerBean.AdvertBean, BannerImageAdapter<BannerBean.AdvertBean>> bannerView;
    private BannerImageAdapter<BannerBean.AdvertBean> bannerAdapter;
    /**
     * Read from the "isCBench" argument in initView; stays false when the fragment has no
     * arguments.
     */
    private boolean benchMode;

    @Override
    public int getLayoutID() {
        return 2131493631;
    }

    @Override
    protected boolean needhandleUnnormal() {
        return true;
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    protected AdFloorPresenter setPresenter() {
        return new AdFloorPresenter(this);
    }


    /**
     * Index of the highlighted dot set by onPageSelected; -1 means no page has been selected since
     * the last data load, and reportBannerExposure resets it.
     */
    private int currentPosition = -1;
    private List<ImageView> imageViews;
    /**
     * Number of non-null adverts from the last load, which decides whether any dots are drawn.
     */
    private int imageCount;
    BannerScrollHelper exposureHelper;

    /**
     * Rebuilds the dot row from imageCount, reusing the list and clearing the old views first.
     * With zero or one advert the row stays empty, so a single banner shows no indicator.
     * Otherwise dot 0 gets the selected image and the rest get the unselected one, each with a 4dp
     * right margin: imageCount 3 gives one selected and two unselected dots.
     */
    private void updateIndicators() {
        if (imageViews == null) {
            imageViews = new ArrayList<>();
        } else {
            imageViews.clear();
        }
        indicatorLayout.removeAllViews();
        if (imageCount <= 1) {
            return;
        }
        for (int i = 0; i < imageCount; i++) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            indicatorParams.rightMargin = DensityUtils.dip2px(getContext(), 4f);

            if (benchMode) {
                if (i == 0) {
                    imageView.setImageResource(2131233637);
                } else {
                    imageView.setImageResource(2131233639);
                }
            } else {
                if (i == 0) {
                    imageView.setImageResource(2131234281);
                } else {
                    imageView.setImageResource(2131234282);
                }
            }

            indicatorLayout.addView(imageView, indicatorParams);
            imageViews.add(imageView);
        }
    }

    /**
     * Created lazily by onBannerItemClick on the first click outside the home page.
     */
    PublishSubject<Integer> clickSubject;
    @SuppressLint("CheckResult")
    private void setupClickSubject() {
        clickSubject = PublishSubject.create();
        // only the first click within one second is handled
        clickSubject.throttleFirst(1, TimeUnit.SECONDS).subscribe(this::handleBannerClick);
    }

    /**
     * Ignores the click when the activity is gone, the position has no item, or the advert is not
     * marked clickable. Type 1 opens the URL in a web page and type 2 resolves the protocol id. In
     * both cases an empty value skips navigation and tracking. Type 3 opens the router target, and
     * any other type does nothing. The "frame" parameter is 1-based, so position 0 is reported as
     * "1".
     */
    private void handleBannerClick(Integer position) throws Exception {
        if (!com.meltatix.utils.ResourceUtils.isActivityAlive(_mActivity)) {
            return;
        }
        BannerBean.AdvertBean advertBean = bannerAdapter.getData(position);
        if (advertBean == null || !advertBean.isOnClick_()) {
            return;
        }
        if (advertBean.getToType_() == 1) {
            String url = advertBean.getUrl_();
            if (!TextUtils.isEmpty(url)) {
                WebLauncher.openWeb(getContext(), url);
                // For a URL, as for a protocol, benchMode sends the page event and otherwise
                // Workstation_Banner.
                if (benchMode) {
                    JdmaTracker.sendEventWithPageParams(getActivity(), "jmapp_homepage_bannerclick",
                            new TrackParam[]{
                                    TrackParam.of("venderid", VenderHelper.getVenderId()),
                                    TrackParam.of("url", url)
                            },"jmapp_cshophomepage",null);
                } else {
                    JdmaTracker.sendEventWithParams(getActivity(), "Workstation_Banner",
                            new TrackParam[]{
                                    TrackParam.of("frame", String.valueOf(position + 1)),
                                    TrackParam.of("landingpage", url)
                            });
                }
            }
        } else if (advertBean.getToType_() == 2) {
            String protocol = advertBean.getProtocolId_();
            if (!TextUtils.isEmpty(protocol)) {
                ProtocolResolver.newInstance().resolve(getContext(), protocol);
                if (!benchMode) {
                    JdmaTracker.sendEventWithParams(getActivity(), "Workstation_Banner",
                            new TrackParam[]{
                                    TrackParam.of("frame", String.valueOf(position + 1)),
                                    TrackParam.of("landingpage", protocol)
                            });

                } else {
                    JdmaTracker.sendEventWithPageParams(getActivity(), "jmapp_homepage_bannerclick",
                            new TrackParam[]{
                                    TrackParam.of("venderid", VenderHelper.getVenderId()),
                                    TrackParam.of("url", protocol)
                            },"jmapp_cshophomepage",null);
                }
            }
        } else if (advertBean.getToType_() == 3) {
            // The landing page is tracked as the api and param joined by a hyphen, together with
            // the advert's resource id.
            MutualRouter.openWithParam(requireContext(), advertBean.getApi(), advertBean.getParam());
            if (!benchMode) {
                JdmaTracker.sendEventWithParams(getActivity(), "Workstation_Banner",
                        new TrackParam[]{
                                TrackParam.of("frame", String.valueOf(position + 1)),
                                TrackParam.of("landingpage", advertBean.getApi() + "-" + advertBean.getParam()),
                                TrackParam.of("resourceId", advertBean.getResourceId())
                        });
            } else {
                JdmaTracker.sendEventWithPageParams(getActivity(), "jmapp_homepage_bannerclick",
                        new TrackParam[]{
                                TrackParam.of("venderid", VenderHelper.getVenderId()),
                                TrackParam.of("url", advertBean.getApi() + "-" + advertBean.getParam()),
                                TrackParam.of("resourceId", advertBean.getResourceId())
                        },"jmapp_cshophomepage",null);
            }
        }
    }

    /**
     * On the home page the click is passed to preLogin with the banner view and never reaches
     * handleBannerClick; otherwise the position is pushed into the throttled subject.
     */
    private void onBannerItemClick(Object data, int position) {
        if (isHomePage) {
            preLogin.onClick(bannerView);
        } else {
            if (clickSubject == null) {
                setupClickSubject();
            }
            clickSubject.onNext(position);
        }
    }

    /**
     * Width is the screen width minus 16dp in bench mode or 30dp otherwise, and the banner is
     * centred horizontally. Height is width/4 on large screens, else width*104/345 with integer
     * division. A 1000px width gives 250px on a large screen and 301px otherwise.
     */
    private void updateBannerLayout() {
        if (DensityUtils.isLargeScreen(_mActivity)) {
            RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            bannerParams.width = DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dip2px(_mActivity, benchMode ? 16 : 30);
            bannerParams.height = bannerParams.width / 4;
            bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            bannerView.setLayoutParams(bannerParams);
        } else {
            RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            bannerParams.width = DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dip2px(_mActivity, benchMode ? 16 : 30);
            bannerParams.height = bannerParams.width * 104 / 345;
            bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            bannerView.setLayoutParams(bannerParams);
        }
        // Despite the name, these are the floor's content view params; only bench mode adds top
        // and bottom margins from dimension resources.
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        if (benchMode) {
            bannerParams.topMargin = getResources().getDimensionPixelSize(2131165884);
            bannerParams.bottomMargin = getResources().getDimensionPixelSize(2131165883);
        }
    }

    /**
     * Stops auto-play and clears the selected dot, then sizes and rebuilds the indicator row from
     * the non-null adverts. It sends one exposure event for the first advert, so it relies on the
     * caller passing a non-empty list. Bench mode sends a page event with vender id, api-param and
     * resource id; otherwise a fixed positionNum of 0 is sent.
     */
    private void reportBannerExposure(List<BannerBean.AdvertBean> adverts) {
        bannerView.stop();
        currentPosition = -1;
        List<String> purlList = new ArrayList<>();
        for (BannerBean.AdvertBean advert : adverts) {
            if (advert != null) {
                purlList.add(advert.getPurl_());
            }
        }
        imageCount = purlList.size();
        updateIndicators();
        BannerBean.AdvertBean advertBean = adverts.get(0);
        if(benchMode){
            JdmaTracker.sendExposureWithPage(getContext(), "jmapp_homepage_bannerexposure",
                    new TrackParam[]{
                            TrackParam.of("venderid", VenderHelper.getVenderId()),
                            TrackParam.of("url", advertBean.getApi() + "-" + advertBean.getParam()),
                            TrackParam.of("resourceId", advertBean.getResourceId())
                    }
            ,"jmapp_cshophomepage"
                    , null);
        }else {
            JdmaTracker.sendExposure(getContext(), "JMAPP_UsualBanner",
                    JdmaTracker.toParamArray(TrackParam.of("positionNum", 0)));
        }
    }

    /**
     * A null or all-null body leads to onEmptyUI. reportBannerExposure stops auto-play, so start
     * runs after it, and only with more than one advert.
     */
    @Override
    public void onResult(List<BannerBean.AdvertBean> body) {
        if (bannerView == null) {
            return;
        }
        List<BannerBean.AdvertBean> adverts = new ArrayList<>();
        if (body != null) {
            for (BannerBean.AdvertBean advert : body) {
                if (advert != null) {
                    adverts.add(advert);
                }
            }
        }
        if (!CollectionUtils2.isListEmpty(adverts)) {
            bannerView.setDatas(adverts);
            bannerView.setCurrentItem(1);
            reportBannerExposure(adverts);
            if (adverts.size() > 1) {
                bannerView.start();
            } else {
                bannerView.stop();
            }
            onNormalUI();
        } else {
            onEmptyUI();
        }
    }

    /**
     * Last scroll view reported by onScrollChanged, passed to the exposure helper; null until the
     * first scroll event.
     */
    NestedScrollView scrollView;

    @Override
    public void onScrollChanged(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (nestedScrollView != null) {
            scrollView = nestedScrollView;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // benchMode must be read before updateBannerLayout below, which uses it for width and
        // margins.
        Bundle data = getArguments();
        if (data != null) {
            benchMode = data.getBoolean("isCBench");
        }
        indicatorLayout = (LinearLayout) contentView.findViewById(R.id.ll_jm_workbench_indicator);
        bannerView = (Banner) contentView.findViewById(R.id.banner);
        exposureHelper = new BannerScrollHelper();
        // Starts with null data, which onResult later fills through setDatas. Each image is loaded
        // from the advert's purl, with the same resource as placeholder and error image.
        bannerAdapter = new BannerImageAdapter<BannerBean.AdvertBean>(null) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean.AdvertBean data, int position, int size) {
                Glide.with(holder.itemView).load(data.getPurl_()).placeholder(2131231039).error(2131231039)
                        .into(holder.imageView);
            }
        };
        bannerView.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each scroll step forwards position, scroll view, banner and mode to the helper,
                // which decides whether to report an exposure.
                exposureHelper.reportBannerExposure(getContext(), position, scrollView, bannerView, benchMode);
            }

            @Override
            public void onPageSelected(int position) {
                // With fewer than two adverts there are no dots, so nothing is done. Dot 0 is
                // dimmed whenever another page is selected, because updateIndicators highlighted
                // it while currentPosition was -1. For example, selecting 2 right after a load
                // highlights dot 2, dims dot 0 and sets currentPosition to 2. Any exception, such
                // as an index outside the dot list, is printed and ignored.
                try {
                    if (imageCount < 2) {
                        return;
                    }
                    if (benchMode) {
                        imageViews.get(position).setImageResource(2131233637);
                    } else {
                        imageViews.get(position).setImageResource(2131234281);
                    }
                    if (position == currentPosition) {
                        return;
                    }
                    if (currentPosition != -1) {
                        if (benchMode) {
                            imageViews.get(currentPosition).setImageResource(2131233639);
                        } else {
                            imageViews.get(currentPosition)
                                    .setImageResource(2131234282);
                        }

                    }
                    if (position != 0) {
                        if (benchMode) {
                            imageViews.get(0).setImageResource(2131233639);
                        } else {
                            imageViews.get(0).setImageResource(2131234282);
                        }
                    }
                    currentPosition = position;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Registers the fragment as lifecycle observer of the banner before sizing it and
        // attaching the click listener.
        bannerView.setAdapter(bannerAdapter).addBannerLifecycleObserver(this);
        updateBannerLayout();
        bannerView.setOnBannerListener((item, position) -> onBannerItemClick(item, position));
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes only once the adapter holds items, so an empty floor keeps its layout.
        if (bannerAdapter != null && bannerAdapter.getItemCount() > 0) {
            updateBannerLayout();
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (bannerView != null) {
            // Auto-play is stopped while the fragment is paused and restarted on resume.
            bannerView.stop();
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (bannerView != null) {
            bannerView.start();
        }
    }

}
