/*
 * Shows workbench advertisement images in an auto-playing Banner whose pages run in a ViewPager2,
 * and opens an ad's target when it is tapped. initDataView sizes the pager from the screen, and
 * setAdBannerHeight fits the data view below the action bar. The presenter's loadAds and
 * refreshAds deliver lists to getWorkAD, which either rebuilds the banner through updateViews or
 * falls back to the empty view. Banner clicks pass through a one-second throttled PublishSubject
 * that checks access, picks a URL or protocol target by type and reports the click; autoplay
 * follows the fragment's resume and pause.
 */
package com.jd.jm.workbench.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkModuleManager;
import com.jd.jm.workbench.data.bean.BannerBean;
import com.jd.jm.workbench.mvp.contract.ADFragmentContract;
import com.jd.jm.workbench.mvp.presenter.AdFragmentPresenter;
import com.jd.push.ActionBarUtil;
import com.jd.push.AccessChecker;
import com.jm.performance.PerformanceManager;
import com.jm.ui.util.DensityUtils;
import com.meltatix.route.UrlRouter;
import com.meltatix.utils.CollectionUtils2;
import com.obdanor.redirect.ProtocolResolver;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class JMAdFragment extends JMWorkBaseFragment<AdFragmentPresenter> implements ADFragmentContract.ADFragmentView, OnBannerListener<String> {

    Banner adBanner;
    /**
     * Built on the first banner click by getClickObservable; carries the clicked position.
     */
    PublishSubject<Integer> publishSubject;
    /**
     * getWorkAD replaces this on each delivery, possibly with null or an empty list, which the
     * click handler checks for.
     */
    List<BannerBean.AdvertBean> adList;
    /**
     * 实际显示区域的高度
     */
    private int mViewPagerHeight;

    private ViewPager2 mViewPager;
    private View mRelativeLayout;
    /**
     * Set by setAdBannerHeight and read by initTempView for the placeholder's top margin.
     */
    private int actionBarHeight;

    public static JMAdFragment newInstance() {
        return new JMAdFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_workbench_ad;
    }

    @Override
    protected void initDataView(View rootView) {
        super.initDataView(rootView);
        dataView = rootView.findViewById(R.id.dataView);
        setShow(false);

        adBanner = (Banner) rootView.findViewById(R.id.adBanner);

        // Banner 2.x: its pager is a ViewPager2 directly in the banner (1.x had a container).
        mViewPager = adBanner.getViewPager2();
        mRelativeLayout = adBanner;

        // 10 dp page margin between banner pages, converted with the screen density.
        mViewPager.setPageTransformer(new MarginPageTransformer(
                (int) (10.0F * getContext().getResources().getDisplayMetrics().density + 0.5F)));
        // The +0.5 above rounds the px value, e.g. 30.5 at density 3 becomes 30. The offscreen
        // limit keeps two pages on each side of the current one laid out.
        mViewPager.setOffscreenPageLimit(2);

        // On large screens the pager is a quarter of the screen width high, with side margins of
        // one seventh of it; e.g. a 1600 px wide screen gives a 400 px pager, margins of -228 and
        // 228 px, and mViewPagerHeight of 400 px plus 42 dp. Otherwise the height is a fixed 114
        // dp.
        if (DensityUtils.isLargeScreen(_mActivity)) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();
            params.height = DensityUtils.getScreenWidth(_mActivity) / 4;
            params.setMargins(-DensityUtils.getScreenWidth(_mActivity) / 7, 0,
                    DensityUtils.getScreenWidth(_mActivity) / 7, 0);
            mViewPager.setLayoutParams(params);
            mViewPagerHeight = DensityUtils.getScreenWidth(_mActivity) / 4 +
                    DensityUtils.dpToPx(_mActivity, 42.0F);
        } else {
            mViewPagerHeight = DensityUtils.dpToPx(_mActivity, 114.0F);
        }

        // On API 19 and below the banner is redrawn once on the main thread 100 ms after setup;
        // the subscription is handed to addDispose.
        if (Build.VERSION.SDK_INT <= 19) {
            addDispose(Observable.timer(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count -> mRelativeLayout.invalidate()));
        }

        // Must run after mViewPagerHeight is set, since the data view height is derived from it.
        setAdBannerHeight();
    }


    @Override
    protected void initTempView(View rootView) {
        super.initTempView(rootView);
        // Pushes the placeholder view below the action bar, matching the top margin the banner
        // gets.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTempView.getLayoutParams();
        params.topMargin = actionBarHeight;
        mTempView.setLayoutParams(params);
    }

    @Override
    protected void loadData() {
        super.loadData();
        mPresenter.loadAds();
    }

    @Override
    public void refresh() {
        super.refresh();
        if (isSetShow) {
            mPresenter.refreshAds();
        }
    }

    @Override
    public void setShow(boolean isSetShow) {
        // The fragment is shown only when asked to and while mViewType is 0, so a request to show
        // while another view type is active hides it.
        super.setShow(isSetShow && mViewType == 0);
    }

    @Override
    protected AdFragmentPresenter setPresenter() {
        return new AdFragmentPresenter(this);
    }

    private void setAdBannerHeight() {
        // The data view height is the action bar height plus the pager height, and the banner is
        // pushed down by the action bar height.
        actionBarHeight = ActionBarUtil.getActionBarHeight(getContext());
        ViewGroup.LayoutParams dataViewLp = dataView.getLayoutParams();
        dataViewLp.height = actionBarHeight + mViewPagerHeight;
        dataView.setLayoutParams(dataViewLp);

        LinearLayout.LayoutParams bannerLp = (LinearLayout.LayoutParams) adBanner.getLayoutParams();
        bannerLp.topMargin = actionBarHeight;
        adBanner.setLayoutParams(bannerLp);
    }

    /**
     * 广告图防抖
     */
    @SuppressLint("CheckResult")
    private void getClickObservable() {
        publishSubject = PublishSubject.create();
        publishSubject.throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer position) throws Exception {
                        // Each check returns without acting: no access, no ads, a position past
                        // the list, a null ad or one not marked clickable.
                        if (!AccessChecker.check(_mActivity)) {
                            return;
                        }
                        if (adList == null || adList.isEmpty() || position >= adList.size()) {
                            return;
                        }
                        final BannerBean.AdvertBean advertBean = adList.get(position);
                        if (advertBean == null || !advertBean.isOnClick_()) {
                            return;
                        }
                        // Type 1 opens getUrl_ through UrlRouter and type 2 resolves
                        // getProtocolId_. Other types open nothing but are still reported; the
                        // report label joins position and image URL, e.g. "0_" then the first ad's
                        // getPurl_.
                        int type = advertBean.getToType_();
                        if (type == 1) {
                            if (!TextUtils.isEmpty(advertBean.getUrl_())) {
                                UrlRouter.openUrl(getContext(), advertBean.getUrl_());
                            }
                        } else if (type == 2) {
                            if (!TextUtils.isEmpty(advertBean.getProtocolId_())) {
                                ProtocolResolver.newInstance().resolve(getContext(), advertBean.getProtocolId_());
                            }
                        }
                        //点击汇报
                        PerformanceManager.trackEvent(getContext(), "Workstation_Main_Advertisement", position+"_"+advertBean.getPurl_(), null);
                    }
                });
    }

    /**
     * 更新广告图
     *
     */
    private void updateViews() {
        // Null entries are skipped in both the banner and adList, so a click position points at
        // the entry shown.
        List<String> urls = new ArrayList();
        List<BannerBean.AdvertBean> shownAds = new ArrayList<>();
        for (BannerBean.AdvertBean advertBean : adList) {
            if (advertBean != null) {
                urls.add(advertBean.getPurl_());
                shownAds.add(advertBean);
            }
        }
        adList = shownAds;
        // Pages advance every 3000 ms, and clicks come back through OnBannerClick.
        adBanner.setAdapter(new BannerImageAdapter<String>(urls) {
                    @Override
                    public void onBindView(BannerImageHolder holder, String url, int position, int size) {
                        Glide.with(holder.itemView).load(url).into(holder.imageView);
                    }
                })
                .setIndicator(new CircleIndicator(getContext()))
                .setLoopTime(3000)
                .setOnBannerListener(this)
                .start();
        // With zero or one image, autoplay stops and the side margins go to 0. With more, the
        // pager gets -44 dp and 44 dp side margins, replacing any large-screen margins from
        // initDataView, and the heights are set again before autoplay restarts.
        if (urls.size() <= 1) {
            adBanner.stop();
            ViewGroup.MarginLayoutParams bannerLp = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();
            bannerLp.leftMargin = 0;
            bannerLp.rightMargin = 0;
            mViewPager.setLayoutParams(bannerLp);
        } else {
            ViewGroup.MarginLayoutParams bannerLp = (ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams();
            bannerLp.leftMargin = -DensityUtils.dpToPx(getContext(), 44.0F);
            bannerLp.rightMargin = DensityUtils.dpToPx(getContext(), 44.0F);
            mViewPager.setLayoutParams(bannerLp);
            setAdBannerHeight();
            adBanner.start();
        }
    }


    @Override
    public void OnBannerClick(String url, int position) {
        // The throttled subject is built on the first click and reused. The url argument is not
        // used; the ad is looked up by position.
        if (publishSubject == null) {
            getClickObservable();
        }
        publishSubject.onNext(position);
    }


    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Autoplay resumes here and onFragmentPause stops it, so pages don't turn while the
        // fragment is paused.
        adBanner.start();
    }


    @Override
    protected void onFragmentPause() {
        adBanner.stop();

    }

    @Override
    public void getWorkAD(List<BannerBean.AdvertBean> workBanner) {
        this.adList = workBanner;
        // With ads, the data view is shown, the banner rebuilt and visibility taken from
        // WorkModuleManager. With null or no ads, the empty view (2) is shown only if no data was
        // shown before; otherwise the earlier banner stays.
        if (!CollectionUtils2.isListEmpty(adList)) {
            //有数据
            boolean isShow = WorkModuleManager.getInstance().isModuleShow(getWorkModuleId());
            switchView(0);
            updateViews();
            setShow(isShow);
        } else {
            //没数据
            if (!isShowDataBefore()){
                setShow(false);
                switchView(2);
            }
        }
    }


    @Override
    public int getWorkModuleId() {
        // Module id for the WorkModuleManager show lookup in getWorkAD.
        return 101001;
    }

}
