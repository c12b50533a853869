/*
 * Lets the user set a gesture lock by drawing the same pattern twice on a LockPatternView. The
 * `step` field drives updateStep: step 1 clears any stored drawing, and step 2 waits for the
 * second drawing. Step 4 either stores the MD5 of the pattern string for the current user pin and
 * finishes with RESULT_OK, or shows a toast and starts over. onPatternDetected moves between
 * steps. It rejects patterns shorter than four cells and mirrors the first accepted pattern on a
 * 3x3 preview of small cell views. The retry link also returns to step 1.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.lock.GestureLockManager;
import com.jd.jmworkstation.view.LockPatternView;
import com.meltatix.security.Md5Utils2;
import com.obdanor.login.db.PinUserCache;

import logging.Logger2;
import settings.store.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 手势密码设置类：<br>
 * 实现该类需要实现LockPatternView的PatternListener<br>
 * 重写onPatternCellAdded，onPatternCleared，onPatternDetected，onPatternStart
 * 
 */
public class LockSetActivity extends SystemBasicActivity implements LockPatternView.PatternListener {

	// 代表点击第几次图案，手势密码最多点击两次，用于确保两次点击的图案一致
	private int step;

	private LockPatternView lockPatternView;

	private TextView tipText;

	private TextView retryText;

	private View backButton;

	/**
	 * The first accepted drawing, copied from the view's list. Null means no first drawing yet,
	 * which is how onPatternDetected tells a first drawing from a second.
	 */
	private List<LockPatternView.Cell> pattern;

	/**
	 * The nine preview views in list order. highlightCells maps a cell to index row*3+column.
	 */
	private List<ImageView> cellViews = new ArrayList<ImageView>();

	/**
	 * Set by onPatternDetected just before step 4 and read by updateStep's step 4 branch.
	 */
	private boolean patternsMatch = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
		lockPatternView.setOnPatternListener(this);
		tipText = (TextView) findViewById(R.id.textview_tip);

		retryText = (TextView) findViewById(R.id.textview_retry);
		// The retry link is shown in step 2. Going back to step 1 discards the first drawing, so
		// both drawings must be made again.
		retryText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LockSetActivity.this.step = 1;
				updateStep();
				retryText.setVisibility(View.GONE);
				showTip(R.string.set_lock, true);
			}
		});
		// Filled before the first updateStep, because highlightCells does nothing unless exactly
		// nine views are in the list.
		initCellViews();
		
		((TextView)findViewById(R.id.toptext)).setText(getString(R.string.set_lock_title));
		
		// first click
		step = 1;
		updateStep();
		applyTheme();
	}

	private void applyTheme() {
		View v = findViewById(R.id.main_layout);
		int theme = SettingsStore.getInt("theme");
		// -1 means no theme stored yet, fall back to the day theme (1)
		if (theme == -1) {
			theme = 1;
		}
		// After the fallback, any stored value other than 1 picks the night colour.
		if (theme == 1) {
			v.setBackgroundResource(R.drawable.login_bg);
		} else {
			v.setBackgroundResource(R.color.login_bg_night);
		}
	}
	
	/**
	 * The add order fixes the index mapping: imageview_1 is index 0 (row 0, column 0) and
	 * imageview_5 is index 4 (row 1, column 1).
	 */
	private void initCellViews() {
		ImageView cellView1 = (ImageView) findViewById(R.id.imageview_1);
		cellViews.add(cellView1);
		ImageView cellView2 = (ImageView) findViewById(R.id.imageview_2);
		cellViews.add(cellView2);
		ImageView cellView3 = (ImageView) findViewById(R.id.imageview_3);
		cellViews.add(cellView3);
		ImageView cellView4 = (ImageView) findViewById(R.id.imageview_4);
		cellViews.add(cellView4);
		ImageView cellView5 = (ImageView) findViewById(R.id.imageview_5);
		cellViews.add(cellView5);
		ImageView cellView6 = (ImageView) findViewById(R.id.imageview_6);
		cellViews.add(cellView6);
		ImageView cellView7 = (ImageView) findViewById(R.id.imageview_7);
		cellViews.add(cellView7);
		ImageView cellView8 = (ImageView) findViewById(R.id.imageview_8);
		cellViews.add(cellView8);
		ImageView cellView9 = (ImageView) findViewById(R.id.imageview_9);
		cellViews.add(cellView9);
	}

	private void updateStep() {
		switch (step) {
		case 1:
			// Clearing the pattern makes the next detected drawing count as a first one. The null
			// pattern also resets every preview cell.
			pattern = null;
			patternsMatch = false;
			highlightCells(pattern);
			lockPatternView.reset();
			lockPatternView.enable();
			break;
		case 2:
			showTip(R.string.set_lock_again, true);
			retryText.setVisibility(View.VISIBLE);
			// Step 2 keeps the stored pattern but empties the big grid for the second drawing.
			lockPatternView.reset();
			break;
		case 3:
			Logger2.debug("LockSetupActivity", "error=====================>LockSetupActivity step 3");
			break;
		case 4:
			if (patternsMatch) {
				// If the pattern string or the current pin is empty, nothing is stored, but the
				// activity still returns RESULT_OK.
				String lockString = LockPatternView.patternToString(pattern);
				if (!TextUtils.isEmpty(lockString)) {
					// Only the MD5 of the pattern string is handed to GestureLockManager, keyed by
					// the user pin.
					String signString = Md5Utils2.md5(lockString);
					String username = PinUserCache.getInstance().getCurrentUserPin();
					if (!TextUtils.isEmpty(username)) {
						GestureLockManager.getInstance().saveGesturePassword(username, signString);
					}
				}
				
				this.setResult(RESULT_OK);
				finish();
				// The return skips the reset below, which only runs after a mismatch.
				return;
			} else {
				ToastUtils2.show(LockSetActivity.this, "两次输入的手势密码不一致，请重新输入！");

			}
			// On a mismatch, step 1 clears the first drawing, hides the retry link and restores
			// the first tip.
			step = 1;
			updateStep();
			retryText.setVisibility(View.GONE);
			showTip(R.string.set_lock, true);
			break;
		}

	}

	/**
	 * 开始画线
	 */
	@Override
	public void onPatternStart() {
		Logger2.debug("LockSetupActivity", "onPatternStart");
	}

	/**
	 * 当清除手势密码的时候调用
	 */
	@Override
	public void onPatternCleared() {
		Logger2.debug("LockSetupActivity", "onPatternCleared");
	}

	/**
	 * 当某个View被添加到上面的时候调用
	 */
	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		Logger2.debug("LockSetupActivity", "onPatternCellAdded");
	}

	private void showTip(int resId, boolean glow) {
		if (tipText != null) {
			tipText.setText(resId);
		}
	}

	/**
	 * Every cell is first set to the normal drawable, so a null or empty pattern leaves the
	 * preview blank.
	 */
	private void highlightCells(List<LockPatternView.Cell> pattern) {
		// the preview is a 3x3 grid of small cell views
		if (cellViews != null && cellViews.size() == 9) {
			for (ImageView cellView : cellViews) {
				cellView.setBackgroundResource(R.drawable.gesture_nomal_small);
			}
			if (pattern != null && pattern.size() > 0) {
				for (LockPatternView.Cell cell : pattern) {
					// Example: a cell at row 2, column 1 gives 2*3+1 = 7, which is imageview_8.
					int index = cell.getRow() * 3 + cell.getColumn();
					cellViews.get(index).setBackgroundResource(R.drawable.gesture_select_small);
				}
			}
		}
	}

	/**
	 * 手势密码完成的时候调用
	 */
	@Override
	public void onPatternDetected(List<LockPatternView.Cell> list) {
		Logger2.debug("LockSetupActivity", "onPatternDetected");
		// A short drawing leaves `step` and `pattern` as they were. A first drawing is still
		// awaited, or a stored first drawing is kept.
		if (list.size() < 4) {
			ToastUtils2.showRes(LockSetActivity.this, R.string.lock_too_short);
			showTip(R.string.lock_too_short, false);
		} else {
			if (pattern == null) {
				pattern = new ArrayList<LockPatternView.Cell>(list);

				highlightCells(pattern);

				step = 2;
				updateStep();
			} else {
				// List.equals compares position by position, so the order of the cells matters as
				// well as which cells are used.
				if (pattern.equals(list)) {
					patternsMatch = true;
				} else {
					patternsMatch = false;
				}
				step = 4;
				updateStep();
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_lockset;
	}

	@Override
	public void initView() {
		// Clicks on the back button reach onClick below, which calls goBack.
		backButton = (View)findViewById(R.id.backBtn);
		backButton.setTag("backBtn");
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			goBack();
			break;
		}
	}

	@Override
	protected void onMessage(int msgId, Bundle message) {

	}

	@Override
	protected void registerMessages() {

	}

}
