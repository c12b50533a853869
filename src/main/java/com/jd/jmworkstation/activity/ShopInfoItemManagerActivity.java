/*
 * Lets the user reorder shop info rows by dragging. initViews loads shops from ShopInfoRepository,
 * converts them to ShopInfoItem rows, and hands them to a ShopInfoItemAdapter inside a
 * DragSortListView. The adapter is also the drop listener that applies a move. The inner
 * DragController decides where a drag may start and keeps the floating row between two rows the
 * adapter supplies. onPause converts the adapter's rows back and saves them, so the order persists
 * whenever the screen leaves the foreground.
 */
package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.ShopInfoItemAdapter;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.data.entity.ShopInfo;
import com.jd.jmworkstation.data.entity.ShopInfoItem;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.util.ShopInfoRepository;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.application.AppActivityManager;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

public class ShopInfoItemManagerActivity extends SystemBasicActivity {
	private View backButton;

	private DragSortListView listView;

	private ShopInfoItemAdapter adapter;

	@Override
	public void initViews() {
		((TextView) findViewById(R.id.toptext)).setText(getString(R.string.shopinfo_manager));
		backButton = findViewById(R.id.backBtn);
		backButton.setTag("backBtn");
		backButton.setOnClickListener(this);
		listView = (DragSortListView) findViewById(R.id.mList);
		adapter = new ShopInfoItemAdapter(this);
		listView.setAdapter(adapter);
		listView.setDropListener(adapter);
		// One DragController is both float view manager and touch listener, so a single object
		// sees the touch that starts a drag and each move of the floating row.
		DragController dc = new DragController(listView, adapter);
		listView.setFloatViewManager(dc);
		listView.setOnTouchListener(dc);
		ArrayList<ShopInfo> shops = ShopInfoRepository.loadShopInfoList();
		ArrayList<ShopInfoItem> items = ShopInfoRepository.toShopInfoItems(shops);
		adapter.setData(items);
		// The default of 0 means no scrolling; row 0 is already at the top.
		int index = this.getIntent().getIntExtra("section_index", 0);
		if (index != 0) {
			listView.setSelection(index);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		ArrayList<ShopInfoItem> list = adapter.getData();
		ArrayList<ShopInfo> shops = ShopInfoRepository.toShopInfoList(list);
		ShopInfoRepository.saveShopInfoList(shops);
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
		// Only the first key-up of the back key finishes with RESULT_OK; auto-repeated events go
		// to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finishWithResult();
			return true;
		}

		return super.onKeyUp(keyCode, event);
	}

	private class DragController extends DragSortController {
		private int dragPosition;

		private ShopInfoItemAdapter adapter;

		DragSortListView listView;

		private int sourcePosition;

		private int targetPosition;

		private int floatViewHeight = -1;

		public DragController(DragSortListView listView, ShopInfoItemAdapter adapter) {
			// R.id.drag is the handle view inside each row; removing rows by gesture is switched
			// off.
			super(listView, R.id.drag, 0, 0);
			setRemoveEnabled(false);
			this.listView = listView;
			this.adapter = adapter;
		}

		// Drag may only start on draggable rows, touched in the right two thirds
		@Override
		public int startDragPosition(MotionEvent ev) {
			int position = super.dragHandleHitPosition(ev);
			if (adapter.isDraggable(position)) {
				int coord = (int) ev.getX();
				int width = listView.getWidth();
				// For a list 900 pixels wide, the touch must land past x = 300; returning -1 tells
				// the library not to start a drag.
				if (coord > (width / 3)) {
					return position;
				}
			}
			return -1;
		}

		@Override
		public View onCreateFloatView(int position) {
			dragPosition = position;
			if (adapter.isDraggable(dragPosition)) {
				// getDragRange gives two row positions that become the limits enforced in
				// onDragFloatView.
				int[] sourceAndTarget = adapter.getDragRange(dragPosition);
				sourcePosition = sourceAndTarget[0];
				targetPosition = sourceAndTarget[1];
				// A fresh row view, built without a recycled view, becomes the floating copy, and
				// its background is set to 10000, the top of the Drawable level range. A
				// non-draggable row gets null and no float view.
				View dragView = adapter.getView(position, null, listView);
				dragView.getBackground().setLevel(10000);
				return dragView;
			}
			return null;
		}

		@Override
		public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
			int firstPos = listView.getFirstVisiblePosition();
			int divH = listView.getDividerHeight();
			if (floatViewHeight == -1) {
				floatViewHeight = floatView.getHeight();
			}
			// getChildAt takes an index relative to the first visible row, so a bound row that is
			// off screen yields null and its limit is skipped.
			View v0 = listView.getChildAt(sourcePosition - firstPos);
			View v1 = listView.getChildAt(targetPosition - firstPos);
			if (touchPoint.x > listView.getWidth() / 2) {
				float dx = touchPoint.x - listView.getWidth() / 2;
				float max = listView.getWidth() / 5;
				float frac = dx / max;
				ViewGroup.LayoutParams params = floatView.getLayoutParams();
				Log.d("mobeta", "setting height " + params.height);
			}
			// compute floatPoint
			if (v0 != null) {
				// A row dragged from below the bound cannot rise past the bound's bottom plus the
				// divider; for example, a bottom of 400 and a divider of 2 move any y under 402 to
				// 402. Otherwise the float's top is capped so its bottom stays one divider above
				// the bound's top.
				if (dragPosition > sourcePosition) {
					int border = v0.getBottom() + divH;
					if (floatPoint.y < border) {
						floatPoint.y = border;
					}
				} else {
					int border = v0.getTop() - divH - floatView.getHeight();
					if (floatPoint.y > border) {
						floatPoint.y = border;
					}
				}
			}

			// This limit is applied after the source limit, so when the two conflict the target
			// limit wins.
			if (v1 != null) {
				if (dragPosition > targetPosition) {
					int border = v1.getBottom() + divH;
					if (floatPoint.y < border) {
						floatPoint.y = border;
					}
				} else {
					int border = v1.getTop() - divH - floatView.getHeight();
					if (floatPoint.y > border) {
						floatPoint.y = border;
					}
				}
			}
		};

		@Override
		public void onDestroyFloatView(View floatView) {
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.shopinfoitemmanager;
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
			// The list is filtered by ShopInfoRepository before conversion, and it replaces all
			// rows, including any reorder not yet saved.
			ArrayList<ShopInfo> list = msg.getParcelableArrayList("shop_list");
			list = ShopInfoRepository.filterShopInfoList(list);
			ArrayList<ShopInfoItem> items = ShopInfoRepository.toShopInfoItems(list);
			adapter.setData(items);
			hideLoading();
			break;
		case 13:
			handleError(msg);
			break;
		}
	}

	private void handleError(Bundle msg) {
		hideLoading();
		// The toast appears only when a HomeActivity is on top; a null bundle falls back to the
		// generic load error string.
		Activity ca = AppActivityManager.getInstance().getTopActivity();
		if (ca instanceof HomeActivity) {
			String error = msg == null ? getString(R.string.load_error) : msg.getString(BundleKeys.ERROR_MESSAGE);
			ToastUtil.show(ShopInfoItemManagerActivity.this, error, 0, false);
		}
	}
}
