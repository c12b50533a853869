/*
 * Shows a row of advertisement banners as a workbench floor. initView sets up the Banner with a
 * Glide image adapter, a page listener that moves dot indicators and reports scroll exposure, and
 * a click hook. The presenter delivers the ad list to onResult, which loads the banner, rebuilds
 * the dots, reports exposure for the first ad, autoplays only for more than one ad, and reports
 * the normal or empty state to the base class. On the home page taps go to pre-login; elsewhere
 * they are throttled to one per second and dispatched by the ad's type. isCBench, read from the
 * arguments, picks drawables, margins and tracking events.
 */
package com.jd.jm.cbench.floor.view;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.jd.jm.cbench.floor.presenter.AdFloorPresenter;
import com.jd.jm.workbench.data.bean.BannerBean;
import com.jd.jm.workbench.floor.contract.FloorResultView;
import com.jd.jm.workbench.floor.view.BannerScrollHelper;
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

public class WorkAdFloor extends FloorBaseView<AdFloorPresenter> implements FloorResultView<List<BannerBean.AdvertBean>> {

    /**
     * Index of the highlighted dot; -1 means none has been tracked since the last data load, and
     * trackBannerExposure resets it.
     */
    private int currentPosition = -1;

    LinearLayout indicatorContainer;

    private List<ImageView> indicators;

    /**
     * Number of non-null ads in the last list; below 2 no dots are built and page changes are
     * ignored.
     */
    private int indicatorCount;

    Banner<BannerBean.AdvertBean, BannerImageAdapter<BannerBean.AdvertBean>> banner;

    private BannerImageAdapter<BannerBean.AdvertBean> bannerAdapter;

    BannerScrollHelper bannerScrollHelper;

    /**
     * The last non-null scroll view seen by onScrollChanged; null until the first scroll, and
     * passed to exposure reporting.
     */
    NestedScrollView scrollView;

    private boolean isCBench;

    @Override
    protected AdFloorPresenter setPresenter() {
        return new AdFloorPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.work_ad_floor;
    }

    @Override
    protected boolean needhandleUnnormal() {
        return true;
    }

    public boolean needScrollListener() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        // Read before updateBannerLayout runs below, which depends on it; without arguments it
        // stays false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isCBench = bundle.getBoolean("isCBench");
        }

        indicatorContainer = contentView.findViewById(R.id.banner_indicator);

        banner = contentView.findViewById(R.id.v_banner);
        bannerScrollHelper = new BannerScrollHelper();
        // The adapter starts with no data, and each image shows default_banner while loading and
        // on error.
        bannerAdapter = new BannerImageAdapter<BannerBean.AdvertBean>(null) {

            @Override
            public void onBindView(BannerImageHolder holder, BannerBean.AdvertBean data, int position, int size) {
                Glide.with(holder.itemView).load(data.getPurl_())
                        .placeholder(R.drawable.default_banner)
                        .error(R.drawable.default_banner)
                        .into(holder.imageView);
            }
        };

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Runs on every scroll frame with the current page, so exposure reporting is
                // delegated continuously.
                bannerScrollHelper.reportBannerExposure(getContext(), i, scrollView, banner, isCBench);
            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // With 0 or 1 dot there is nothing to move; an index past the dot list throws
                    // and is caught below.
                    if (indicatorCount < 2) {
                        return;
                    }
                    indicators.get(i).setImageResource(isCBench ? R.drawable.cbench_indicator_select : R.drawable.cbanner_indicator_select);
                    if (i == currentPosition) {
                        return;
                    }
                    if (currentPosition != -1) {
                        indicators.get(currentPosition).setImageResource(isCBench ? R.drawable.cbench_indicator_deselect : R.drawable.cbanner_indicator_deselect);
                    }
                    // buildIndicators selects dot 0 while currentPosition is still -1, so dot 0 is
                    // cleared here. Example: after a load, selecting page 2 selects dot 2, skips
                    // the previous-dot step, deselects dot 0 and stores 2.
                    if (i != 0) {
                        indicators.get(0).setImageResource(isCBench ? R.drawable.cbench_indicator_deselect : R.drawable.cbanner_indicator_deselect);
                    }
                    currentPosition = i;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The lifecycle observer ties the banner to this fragment, and setAdapter returns the
        // banner for chaining.
        banner.setAdapter(bannerAdapter).addBannerLifecycleObserver(this);
        updateBannerLayout();
        banner.setOnBannerListener((data, position) -> onBannerClick(data, position));
    }

    /**
     * Created on the first non-home-page tap; throttleFirst over one second drops a second tap
     * within that second, even on a different ad.
     */
    PublishSubject<Integer> clickSubject;

    @SuppressLint("CheckResult")
    private void createClickSubject() {
        clickSubject = PublishSubject.create();
        clickSubject.throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(index -> handleBannerClick(index));
    }

    private void handleBannerClick(Integer index) throws Exception {
        // Without a login, the tap is ignored.
        if (!WorkbenchViewHelper.ensureLoggedIn(_mActivity)) {
            return;
        }
        BannerBean.AdvertBean bean = bannerAdapter.getData(index);
        // Taps are ignored when isOnClick_ is false, and types other than 1 to 3 fall through with
        // no action.
        if (bean != null && bean.isOnClick_()) {
            int type = bean.getToType_();
            if (type == 1) {

                String url = bean.getUrl_();
                if (!TextUtils.isEmpty(url)) {
                    //直接打开h5网页
                    WebLauncher.openWeb(getContext(), url);
                    if (isCBench) {
                        JdmaTracker.sendEventWithPageParams(getActivity(), "jmapp_homepage_bannerclick",
                                new TrackParam[]{TrackParam.of("venderid", VenderHelper.getVenderId()), TrackParam.of("url", url)}, "jmapp_cshophomepage", null);
                    } else {
                        JdmaTracker.sendEventWithParams(getActivity(), "Workstation_Banner",
                                new TrackParam[]{TrackParam.of("frame", String.valueOf(index + 1)),
                                        TrackParam.of("landingpage", url)
                                });
                    }
                }
            } else if (type == 2) {

                String ruleId = bean.getProtocolId_();
                if (!TextUtils.isEmpty(ruleId)) {
                    ProtocolResolver.newInstance().resolve(getContext(), ruleId);
                    if (!isCBench) {
                        JdmaTracker.sendEventWithParams(getActivity(), "Workstation_Banner",
                                new TrackParam[]{TrackParam.of("frame", String.valueOf(index + 1)),
                                        TrackParam.of("landingpage", ruleId)
                                });
                    } else {
                        JdmaTracker.sendEventWithPageParams(getActivity(), "jmapp_homepage_bannerclick",
                                new TrackParam[]{TrackParam.of("venderid", VenderHelper.getVenderId()), TrackParam.of("url", ruleId)}, "jmapp_cshophomepage", null);
                    }
                }
            } else if (type == 3) {
                // Type 3 routes by api and param without an empty check, and both are joined with
                // "-" for tracking.
                MutualRouter.openWithParam(requireContext(), bean.getApi(), bean.getParam());
                //上报
                if (!isCBench) {
                    JdmaTracker.sendEventWithParams(getActivity(), "Workstation_Banner",
                            new TrackParam[]{TrackParam.of("frame", String.valueOf(index + 1)),
                                    TrackParam.of("landingpage", bean.getApi() + "-" + bean.getParam()),
                                    TrackParam.of("resourceId", bean.getResourceId())
                            });
                } else {
                    JdmaTracker.sendEventWithPageParams(getActivity(), "jmapp_homepage_bannerclick",
                            new TrackParam[]{
                                    TrackParam.of("venderid", VenderHelper.getVenderId()),
                                    TrackParam.of("url", bean.getApi() + "-" + bean.getParam()),
                                    TrackParam.of("resourceId", bean.getResourceId())
                            }, "jmapp_cshophomepage", null);
                }
            }
        }
    }

    private void onBannerClick(Object data, int index) {
        if (isHomePage()) {
            // On the home page every tap goes to pre-login, unthrottled, whatever ad was hit.
            preLogin.onClick(banner);
        } else {
            if (clickSubject == null) {
                createClickSubject();
            }
            clickSubject.onNext(index);
        }
    }


    private void updateBannerLayout() {
        RelativeLayout.LayoutParams params;
        // Width is the screen minus 16 dp (cbench) or 30 dp. Example: 1080 px at density 3 gives w
        // = 990; a large screen gets h = 247, otherwise h = 990*104/345 = 298 after integer
        // division.
        if (DensityUtils.isLargeScreen(_mActivity)) {
            params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            int w = DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dp2px(_mActivity, isCBench ? 16F : 30F);
            int h = w / 4;
            params.width = w;
            params.height = h;
        } else {
            params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
            int w = DensityUtils.getScreenWidth(_mActivity) - DensityUtils.dp2px(_mActivity, isCBench ? 16F : 30F);
            int h = w * 104 / 345;
            params.width = w;
            params.height = h;
        }
        // -1 is RelativeLayout.TRUE, so the banner is centred horizontally.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        banner.setLayoutParams(params);
        params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        // Only cbench floors get extra vertical margins on the content view.
        if (isCBench) {
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_12);
            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without loaded ads there is nothing to resize yet.
        if (bannerAdapter == null || bannerAdapter.getItemCount() <= 0) {
            return;
        }
        updateBannerLayout();
    }

    @Override
    public void onResult(List<BannerBean.AdvertBean> data) {
        if (banner == null) {
            return;
        }

        if (!CollectionUtils2.isListEmpty(data)) {
            banner.setDatas(data);
            banner.setCurrentItem(1);
            trackBannerExposure(data);
            // A single ad is not auto-scrolled.
            if (data.size() > 1) {
                banner.start();
            } else {
                banner.stop();
            }
            onNormalUI();
        } else {
            onEmptyUI();
        }
    }


    @Override
    public void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (null != v) {
            scrollView = v;
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (banner != null) {
            banner.start();
        }
    }

    private void buildIndicators() {
        // The list and container are reused, so old dots from a previous load are cleared first.
        if (indicators == null) {
            indicators = new ArrayList<>();
        } else {
            indicators.clear();
        }
        indicatorContainer.removeAllViews();
        if (indicatorCount > 1) {
            for (int i = 0; i < indicatorCount; i++) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                LinearLayout.LayoutParams lP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // 4 dp gap to the right of each dot.
                lP.rightMargin = DensityUtils.dp2px(getContext(), 4);
                if (isCBench) {
                    if (i == 0) {
                        image.setImageResource(R.drawable.cbench_indicator_select);
                    } else {
                        image.setImageResource(R.drawable.cbench_indicator_deselect);
                    }
                } else {
                    if (i == 0) {
                        image.setImageResource(R.drawable.cbanner_indicator_select);
                    } else {
                        image.setImageResource(R.drawable.cbanner_indicator_deselect);
                    }
                }
                indicatorContainer.addView(image, lP);
                indicators.add(image);
            }
        }
    }

    private void trackBannerExposure(List<BannerBean.AdvertBean> list) {
        // Autoplay stops while the dots are rebuilt; onResult restarts it when there is more than
        // one ad.
        banner.stop();
        currentPosition = -1;
        List<String> urlList = new ArrayList<>();
        for (BannerBean.AdvertBean item : list) {
            if (item != null) {
                urlList.add(item.getPurl_());
            }
        }
        // Null entries are skipped, so a list [a, null, b] gives 2 dots.
        indicatorCount = urlList.size();
        buildIndicators();
        // Only the first item is reported; list.get(0) may be null if the first entry is null, and
        // then the cbench exposure is skipped.
        BannerBean.AdvertBean bean = list.get(0);
        if (isCBench) {
            if (bean == null) {
                return;
            }
            JdmaTracker.sendExposureWithPage(getContext(),
                    "jmapp_homepage_bannerexposure",
                    new TrackParam[]{
                            TrackParam.of("venderid", VenderHelper.getVenderId()),
                            TrackParam.of("url", bean.getApi() + "-" + bean.getParam()),
                            TrackParam.of("resourceId", bean.getResourceId())
                    }, "jmapp_cshophomepage", null);
        } else {
            // The non-cbench event always reports positionNum 0, without reading the ad.
            JdmaTracker.sendExposure(getContext(), "JMAPP_UsualBanner",
                    JdmaTracker.toParamArray(TrackParam.of("positionNum", 0)));
        }
    }
}
