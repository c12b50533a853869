/*
 * Lets the user choose which shops appear by toggling entries of a subset, displayedShops, of the
 * full list in selectedShops, shown in a pull-to-refresh grid. Both lists are read from
 * ShopInfoRepository, slot 2 for the subset and slot 1 for the full list, and both are written
 * back in onPause. The full list comes from the intent, then from storage, and otherwise from a
 * refresh whose answer arrives as App event 11. After each new full list, filterDisplayedShops
 * reconciles the subset before the adapter gets both lists.
 */
package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.ShopInfoAdapter;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.data.entity.ShopInfo;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshGridView;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.util.ShopInfoRepository;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.application.AppActivityManager;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoManagerActivity extends SystemBasicActivity implements AdapterView.OnItemClickListener {
	private View backButton;

	private PullToRefreshGridView pullToRefreshGrid;

	private GridView gridView;

	private ShopInfoAdapter adapter;

	private ArrayList<ShopInfo> selectedShops;

	private ArrayList<ShopInfo> displayedShops;

	@Override
	public void initViews() {
		// The subset is loaded before the full list so filterDisplayedShops has the saved subset
		// to intersect; null becomes an empty list.
		displayedShops = ShopInfoRepository.loadShops(2);
		if (displayedShops == null) {
			displayedShops = new ArrayList<ShopInfo>();
		}
		((TextView) findViewById(R.id.toptext)).setText(getString(R.string.shopinfo_manager));
		backButton = findViewById(R.id.backBtn);
		backButton.setTag("backBtn");
		backButton.setOnClickListener(this);
		pullToRefreshGrid = (PullToRefreshGridView) findViewById(R.id.pullList);
		gridView = pullToRefreshGrid.getRefreshableView();
		pullToRefreshGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				requestRefresh();
			}
		});
		gridView.setBackgroundResource(R.drawable.grid_bg);
		gridView.setOnItemClickListener(this);
		Intent intent = getIntent();
		adapter = new ShopInfoAdapter(this, gridView);
		gridView.setAdapter(adapter);
		selectedShops = intent.getParcelableArrayListExtra("shop_list");
		if (selectedShops == null || selectedShops.size() == 0) {
			selectedShops = ShopInfoRepository.loadShops(1);
		}
		// When neither the intent nor storage supplies shops, the grid is emptied and the loading
		// indicator stays up until event 11 or 13 arrives.
		if (selectedShops == null || selectedShops.isEmpty()) {
			adapter.clearData();
			showLoading(0);
			requestRefresh();
		} else {
			filterDisplayedShops();
			adapter.setData(selectedShops, displayedShops);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Ends any pull-to-refresh indicator still running when the screen resumes.
		pullToRefreshGrid.onRefreshComplete();
	}

	@Override
	public void onPause() {
		super.onPause();
		ShopInfoRepository.saveShops(displayedShops, 2);
		ShopInfoRepository.saveShops(selectedShops, 1);
	}

	public void requestRefresh() {
		Intent intent = new Intent(IntentActions.ACTION_GET_SHOP_INFO);
		// The requester extra carries this instance's toString, identifying which object sent the
		// request.
		intent.putExtra(BundleKeys.REQUESTER, this.toString());
		sendRequest(intent);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			finishWithResult();
		}
	}

	private void finishWithResult() {
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finishWithResult();
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public int getLayoutId() {
		return R.layout.shopinfomanager;
	}

	@Override
	protected void registerEvents() {
		App.getInstance().register(this, 11, 13);
	}

	@Override
	protected void handleEvent(int eventId, Bundle msg) {
		LogUtils.d(ShopInfoManagerActivity.class.getSimpleName(), "eventId = " + eventId);
		switch (eventId) {
		case 11:
			ArrayList<ShopInfo> list = msg.getParcelableArrayList("shop_list");
			// A null or empty list leaves selectedShops empty; filterDisplayedShops then changes
			// nothing, so the previous subset remains.
			selectedShops = new ArrayList<ShopInfo>();
			if (list != null && !list.isEmpty()) {
				selectedShops.addAll(list);
			}
			filterDisplayedShops();
			adapter.setData(selectedShops, displayedShops);
			hideLoading();
			pullToRefreshGrid.onRefreshComplete();
			break;
		case 13:
			handleError(msg);
			break;
		}
	}

	// Keeps only the displayed shops that are still present; falls back to the first eight
	private void filterDisplayedShops() {
		if (selectedShops != null && !selectedShops.isEmpty()) {
			// Matches are collected in selectedShops order, so the saved subset's own order is not
			// kept.
			List<ShopInfo> shops = new ArrayList<ShopInfo>();
			for (int i = 0; i < selectedShops.size(); i++) {
				ShopInfo tmpShop = selectedShops.get(i);
				if (tmpShop != null && displayedShops != null) {
					for (int j = 0; j < displayedShops.size(); j++) {
						if (tmpShop.equals(displayedShops.get(j))) {
							shops.add(tmpShop);
						}
					}
				}
			}
			if (displayedShops != null) {
				displayedShops.clear();
			} else {
				displayedShops = new ArrayList<ShopInfo>();
			}
			displayedShops.addAll(shops);
			if (displayedShops.isEmpty() && !selectedShops.isEmpty()) {
				// With 12 shops and none of the old subset still present, the first 8 are shown;
				// with 5 shops, all 5 are shown.
				if (selectedShops.size() < 8) {
					displayedShops.addAll(selectedShops);
				} else {
					for (int i = 0; i < 8; i++) {
						displayedShops.add(selectedShops.get(i));
					}
				}
			}
		}
	}

	private void handleError(Bundle msg) {
		hideLoading();
		pullToRefreshGrid.onRefreshComplete();
		Activity ca = AppActivityManager.getInstance().getTopActivity();
		// The refresh indicator is stopped first in any case; the toast appears only when a
		// HomeActivity is on top.
		if (ca instanceof HomeActivity) {
			String error = msg == null ? getString(R.string.load_error) : msg.getString(BundleKeys.ERROR_MESSAGE);
			ToastUtil.show(ShopInfoManagerActivity.this, error, 0, false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtils.d(ShopInfoManagerActivity.class.getSimpleName(), "click click pos=" + position);
		// The tap position is used directly as an index into selectedShops.
		if (selectedShops != null && position < selectedShops.size() && position >= 0) {
			ShopInfo clickInfo = selectedShops.get(position);
			if (clickInfo != null) {
				boolean selected = displayedShops.contains(clickInfo);
				int size = displayedShops.size();
				// With six shown, tapping a shown shop only shows the minimum toast. With eight
				// shown, tapping an unshown shop only shows the maximum toast. In between, the tap
				// removes or adds the shop and the grid redraws.
				if (selected) {
					if (size <= 6) {
						ToastUtil.show(this, "最少显示6项字段");
						return;
					}
					displayedShops.remove(clickInfo);
				} else {
					if (size >= 8) {
						ToastUtil.show(this, "最多显示8项字段");
						return;
					}
					displayedShops.add(clickInfo);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
}
