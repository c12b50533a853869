/*
 * Shows the home page image carousel floor. It asks an AdvertisingFlowViewModel, scoped to the
 * parent fragment, for images. When the live data delivers a successful non-empty list, it fills
 * the Banner, rebuilds one dot indicator per image and auto-plays only when there is more than one
 * image. Page changes update the dot highlight and feed AdvertisingScrollHelper, which gets the
 * last NestedScrollView reported by onScrollChanged. Clicks open the item's url and send a
 * tracking event; pause and resume stop and restart the banner, and refresh requests the data
 * again.
 */
package com.jd.jm.workbench.floor.view;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.jd.jm.cbench.entity.ImageListEntity;
import com.jd.jm.cbench.floor.viewmodel.AdvertisingFlowViewModel;
import com.jd.jm.workbench.R;
import com.jm.performance.zwx.TrackParam;
import com.jm.performance.zwx.TrackingReporter;
import com.jm.ui.util.DisplayUtil;
import com.meltatix.utils.CollectionUtils2;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

/**
 * 首页轮播图广告
 */
public class WorkAdvertisingFloorHome extends PageFloorBaseView {
	/**
	 * Last non-null scroll view reported by onScrollChanged; it is null until the first scroll
	 * event and is handed to the scroll helper on every page scroll.
	 */
	NestedScrollView scrollView;
	//针对于轮播图的滑动逻辑
	AdvertisingScrollHelper scrollHelper;
	LinearLayout indicatorLayout;
	Banner<ImageListEntity, BannerImageAdapter> banner;
	private BannerImageAdapter<ImageListEntity> adapter;
	private AdvertisingFlowViewModel viewModel;
	/**
	 * Indicator dots in page order, filled by rebuildIndicators; empty when there is at most one
	 * image.
	 */
	private List<ImageView> imageViews;
	/**
	 * Page whose dot onPageSelected last turned blue; -1 means none, and applyData resets it for
	 * each new list.
	 */
	private int currentIndex = -1;
	/**
	 * Count of non-null entries in the last list given to applyData; below 2, onPageSelected
	 * leaves the dots alone.
	 */
	private int imageCount;

	@Override
	public int getLayoutID() {
		return R.layout.floor_work_ad_home;
	}

	@Override
	public void onScrollChanged(NestedScrollView scrollView, int l, int t, int oldl, int oldt) {
		// Null reports are ignored so the helper keeps the last known scroll view.
		if (scrollView != null) {
			this.scrollView = scrollView;
		}
	}

	@Override
	public void initView() {
		super.initView();
		indicatorLayout = contentView.findViewById(R.id.layout);
		banner = contentView.findViewById(R.id.banner);
		// Obtained from the parent fragment, so the same view model instance and data are shared
		// with anything else using that fragment.
		viewModel = ViewModelProviders.of(getParentFragment()).get(AdvertisingFlowViewModel.class);
		viewModel.requestData();
		scrollHelper = new AdvertisingScrollHelper();
		// Created with no data; the list arrives later through banner.setDatas in showBanners.
		adapter = new BannerImageAdapter<ImageListEntity>(null) {
			@Override
			public void onBindView(BannerImageHolder holder, ImageListEntity data, int position, int size) {
				// Loads each entry's img value into the page's ImageView through Glide.
				Glide.with(holder.itemView)
						.load(data.getImg())
						.x0(R.drawable.loading_mark_logo)
						.B()
						.x(R.drawable.loading_mark_logo)
						.into(holder.imageView);
			}
		};
		banner.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				scrollHelper.scroll(getContext(), position, scrollView, banner, false);
			}

			@Override
			public void onPageSelected(int position) {
				try {
					// A single image gets no dots from rebuildIndicators, so indexing imageViews
					// would fail.
					if (imageCount < 2) return;
					// The new page is turned blue before the same-page check, so a repeat
					// selection still shows it highlighted.
					imageViews.get(position).setImageResource(R.drawable.banner_radius_blue);
					if (position == currentIndex) return;
					if (currentIndex != -1) {
						imageViews.get(currentIndex).setImageResource(R.drawable.banner_radius_white);
					}
					// Dot 0 starts blue from rebuildIndicators while currentIndex is still -1, so
					// it is cleared explicitly. For example, if page 2 is selected first, dot 2
					// turns blue and dot 0 white.
					if (position != 0) {
						imageViews.get(0).setImageResource(R.drawable.banner_radius_white);
					}
					currentIndex = position;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		banner.setAdapter(adapter).addBannerLifecycleObserver(this);
		resizeBanner();
		banner.setOnBannerListener((data, position) -> onBannerClick(data, position));
		viewModel.getImageListLiveData().observe(this, new Observer<Triple<Boolean, List<ImageListEntity>, Integer>>() {
			@Override
			public void onChanged(Triple<Boolean, List<ImageListEntity>, Integer> booleanListTriple) {
				boolean state = booleanListTriple.getFirst();
				List<ImageListEntity> list = booleanListTriple.getSecond();
				// Only a successful list (first element true) with at least one entry is shown;
				// failures and empty lists leave the current banner as it is.
				if (list != null && list.size() > 0 && state) {
					showBanners(list);
				}
			}
		});
	}

	private void applyData(List<ImageListEntity> data) {
		// Auto-play is halted while the indicators are rebuilt; showBanners restarts it afterwards
		// when there is more than one image.
		banner.stop();
		currentIndex = -1;
		List<String> datas = new ArrayList<>();
		for (ImageListEntity imageStr : data) {
			// Null entries are not counted, so imageCount is the number of non-null images.
			if (imageStr != null) {
				datas.add(imageStr.getImg());
			}
		}
		imageCount = datas.size();
		rebuildIndicators();
	}

	private void rebuildIndicators() {
		if (imageViews == null) {
			imageViews = new ArrayList<>();
		} else {
			imageViews.clear();
		}
		// Old dots are removed first so repeated data updates never stack indicators.
		indicatorLayout.removeAllViews();
		// No dots for zero or one image. For three images, three dots are added with a 4dp right
		// margin each, and only the first is blue.
		if (imageCount > 1) {
			for (int i = 0; i < imageCount; i++) {
				ImageView imageView = new ImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				imageParams.rightMargin = DisplayUtil.dp2px(getContext(), 4.0F);
				if (i == 0) {
					imageView.setImageResource(R.drawable.banner_radius_blue);
				} else {
					imageView.setImageResource(R.drawable.banner_radius_white);
				}
				indicatorLayout.addView(imageView, imageParams);
				imageViews.add(imageView);
			}
		}
	}

	private void onBannerClick(Object data, int position) {
		// The entity is read from the adapter by position, not from the data argument.
		ImageListEntity imageListEntity = adapter.getData(position);
		if (imageListEntity != null && !TextUtils.isEmpty(imageListEntity.getUrl())) {
			RouterHelper.openUrl(getContext(), imageListEntity.getUrl(), "", "", false);
			// frame is 1-based, so a click on the first page reports "1".
			TrackingReporter.report(getActivity(), "Workstation_Banner", new TrackParam[]{
					TrackParam.of("frame", String.valueOf(position + 1)),
					TrackParam.of("landingpage", imageListEntity.getUrl())
			});
		}
	}

	private void showBanners(List<ImageListEntity> datas) {
		if (banner == null) return;
		if (!CollectionUtils2.isEmpty(datas)) {
			banner.setDatas(datas);
			banner.setCurrentItem(1);
			applyData(datas);
			// Only two or more images auto-play; a single image stays still.
			if (datas.size() > 1) {
				banner.start();
			} else {
				banner.stop();
			}
			onNormalUI();
		} else {
			onEmptyUI();
		}
	}

	private void resizeBanner() {
		if (DisplayUtil.isPad(_mActivity)) {
			// Requires the banner's layout params to be RelativeLayout params, otherwise the cast
			// throws.
			RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
			// On tablets the banner is the screen width minus 30dp, at 4:1. For example, a 1200px
			// screen at density 2 gives 1140 by 285.
			bannerParams.width = DisplayUtil.getScreenWidth(_mActivity) - DisplayUtil.dp2px(_mActivity, 30.0F);
			bannerParams.height = bannerParams.width / 4;
			banner.setLayoutParams(bannerParams);
		} else {
			RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
			bannerParams.width = DisplayUtil.getScreenWidth(_mActivity);
			// On phones it spans the full width at 345:148, multiplying before the integer
			// division. For example, a 1080px width gives 1080 * 148 / 345 = 463.
			bannerParams.height = bannerParams.width * 148 / 345;
			banner.setLayoutParams(bannerParams);
		}
	}

	@Override
	public boolean isFloorEnabled() {
		return true;
	}

	@Override
	protected boolean needhandleUnnormal() {
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Resizes only once the adapter holds items, fitting the banner to the new screen width
		// after rotation.
		if (adapter != null && adapter.getItemCount() > 0) {
			resizeBanner();
		}
	}

	@Override
	protected void onFragmentPause() {
		super.onFragmentPause();
		// The banner is null if the fragment pauses before initView has run.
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

	@Override
	public void refresh() {
		super.refresh();
		// New results reach showBanners through the observer registered in initView.
		viewModel.requestData();
	}
}
