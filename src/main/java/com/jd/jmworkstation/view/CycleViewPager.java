/*
 * Fragment that rotates images in a ViewPager on a timer and keeps a row of indicator dots in step
 * with the selected page. A handler posts switchRunnable, and each run either advances the page or
 * pushes the next switch back by a full interval, depending on lastSwitchTime. Page listener
 * callbacks pause the timer while dragging, reset the timer when the pager goes idle, and map
 * looping positions to indicator indexes. The timer does nothing unless isRunning is set and the
 * host activity is alive.
 */
package com.jd.jmworkstation.view;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.jmworkstation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播
 */
@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements
		ViewPager.OnPageChangeListener {

	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private ImageView[] indicatorDots;
	private BaseViewPager viewPager;
	private LinearLayout indicatorLayout;
	private BaseViewPager scrollablePager;
	private FrameLayout contentLayout;
	private CycleHandler cycleHandler;
	/**
	 * Delay in milliseconds between automatic page switches.
	 */
	private int intervalMillis = 5000;
	private int currentPosition = 0;
	private boolean isScrolling = false;

	private boolean isLooping = false;
	private boolean isRunning = false;

	private long lastSwitchTime = 0;
	/**
	 * These message codes pick between advancing the page and only rescheduling it.
	 */
	private int switchWhat = 100;
	private int resumeWhat = 101;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup vp,
			Bundle bundle) {
		View contentView = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_cycle_viewpager_contet, null);
		viewPager = (BaseViewPager) contentView.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) contentView
				.findViewById(R.id.layout_viewpager_indicator);
		contentLayout = (FrameLayout) contentView
				.findViewById(R.id.layout_viewager_content);
		cycleHandler = new CycleHandler(getActivity()) {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == switchWhat) {
					if (imageViews.size() != 0) {
						if (!isScrolling) {
							int maxItem = imageViews.size() + 1;
							// The next page wraps by the list size; for example, with 4 images and
							// currentPosition 3 it goes to 0.
							int nextItem = (currentPosition + 1)
									% imageViews.size();
							viewPager.setCurrentItem(nextItem, true);
							if (nextItem == maxItem) {
								viewPager.setCurrentItem(1, false);
							}
						}
						// The switch time is recorded even when a drag skipped the advance, so the
						// next run waits a full interval.
						lastSwitchTime = System.currentTimeMillis();
						cycleHandler.removeCallbacks(switchRunnable);
						cycleHandler.postDelayed(switchRunnable,intervalMillis);
					}
				} else if (msg.what == resumeWhat) {
					if (imageViews.size() != 0) {
						cycleHandler.removeCallbacks(switchRunnable);
						cycleHandler.postDelayed(switchRunnable,intervalMillis);
					}
				}
				
			}
		};
		return contentView;
	}

	final Runnable switchRunnable = new Runnable(){
		@Override
		public void run() {
			if (getActivity() == null || getActivity().isFinishing() ||!isRunning) {
				return;
			}
			// The 500 ms margin tolerates early delivery; for example, with a 5000 ms interval, a
			// run 2000 ms after a drag ended sees 2000 < 4500 and only reschedules.
			if(System.currentTimeMillis() - lastSwitchTime > intervalMillis - 500){
				cycleHandler.sendEmptyMessage(switchWhat);
			}else{
				cycleHandler.sendEmptyMessage(resumeWhat);
			}
		}
	};
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// State 1 is a user drag and state 0 is idle, following the ViewPager scroll-state values.
		if (state == 1) {
			isScrolling = true;
		} else {
			if (state == 0) {
				if (scrollablePager != null) {
					scrollablePager.setScrollable(true);			
				}
				lastSwitchTime = System.currentTimeMillis();
				// The jump has no animation, so a looping duplicate page is quietly replaced by
				// the real page that onPageSelected chose.
				viewPager.setCurrentItem(currentPosition, false);
			}
			isScrolling = false;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// In loop mode the first and last pages are duplicates; with 6 images, count is 5,
		// position 0 maps to 4 and position 5 maps to 1.
		int count = imageViews.size() - 1;
		currentPosition = position;
		if (isLooping) {
			//无限滚动时，对Item的计算做平移，以使第二页为第一个item
			if (position == 0) {
				currentPosition = count - 1;
			} else if (position == count) {
				currentPosition = 1;
			}
			//指示器下标做减1处理
			position = currentPosition - 1;
		}
		updateIndicator(position);
	}

	/**
	 * Resets every dot and then highlights one, checking only the upper bound of position.
	 */
	private void updateIndicator(int position){
		for (int i = 0; i < indicatorDots.length; i++) {
			indicatorDots[i].setBackgroundResource(R.drawable.icon_point);
		}
		if (indicatorDots.length > position) {
			indicatorDots[position].setBackgroundResource(R.drawable.icon_point_pre);
		}
	}

}
