/*
 * Builds the "me" page. It shows the logged-in account's pin, shop type and shop name, and a
 * header background sized to the screen for the current theme. Each row click logs a numeric
 * analytics event, then navigates to the rights manager, the shop page (with a "from" extra of
 * my_shop or my_operate) or settings, or sends the menu broadcast for help, then logs a page
 * event. initViews posts app event 60, and the activity registers for events 60 and 43. Event 43
 * re-sends the same broadcast as the help row. onThemeChanged reapplies the header background.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.StringUtils;
import com.jd.jmworkstation.utils.Analytics;

import settings.store.SettingsStore;

/**
 * 我的类：<br>
 * 
 */

public class MeActivity extends SystemBasicActivity {
	/** The menu badge action of the older tab host (SystemMainTabActivity, not built). */
	private static final String MENU_MSG_ACTION = "JMSystemMainTabActivity.ACTION_MENU_MSG";

	private View rightLayout;

	private TextView pinText;

	private LinearLayout rightContent;

	/**
	 * 我的店铺页
	 */
	private View myShopLayout;

	private View myOperateLayout;

	/**
	 * 系统设置页
	 */
	private View setLayout;

	private View setButton;

	private View helpLayout;

	private RelativeLayout meHead;

	private TextView headUsername;

	private TextView headPin;

	private int requestCode = 1;

	@Override
	public void initViews() {
		rightLayout = findViewById(R.id.rightLayout);
		rightLayout.setOnClickListener(this);
		rightContent = (LinearLayout) findViewById(R.id.rightcontent);
		// The login info may be null. The three text views then keep their layout text.
		LoginInfo loginInfo = AppUtils.getLoginInfo(this);

		findViewById(R.id.titleView).setVisibility(View.GONE);

		myShopLayout = findViewById(R.id.myshoplayout);
		myShopLayout.setOnClickListener(this);
		myOperateLayout = findViewById(R.id.myoperatelayout);
		myOperateLayout.setOnClickListener(this);
		setLayout = findViewById(R.id.setlayout);
		setLayout.setOnClickListener(this);
		setButton = findViewById(R.id.setbtn);
		setButton.setOnClickListener(this);
		helpLayout = findViewById(R.id.helplayout);
		helpLayout.setOnClickListener(this);
		((TextView) findViewById(R.id.toptext)).setText(getString(R.string.me_title));

		pinText = (TextView) findViewById(R.id.text_1);
		headUsername = (TextView) findViewById(R.id.head_username);
		headPin = (TextView) findViewById(R.id.head_pin);
		if (loginInfo != null) {
			pinText.setText(loginInfo.getPin());
			// The shop type shows the model as converted by StringUtils.formatModel.
			headUsername.setText("店铺类型：" + StringUtils.formatModel(loginInfo.getModel()));
			headPin.setText(loginInfo.getShopName());
		}
		meHead = (RelativeLayout) findViewById(R.id.me_head);
		applyHeadBackground();
		// The event is posted only after every view is bound.
		App.getInstance().postEvent(60, null);
	}

	/**
	 * The bitmap is decoded only to read its size. The header takes the full screen width and a
	 * height that keeps the image's aspect ratio. Example: a 750x300 image on a 1080-pixel-wide
	 * screen gives a ratio of 2.5 and a height of 432.
	 */
	private void applyHeadBackground() {
		int theme = SettingsStore.getInt("theme");
		// -1 means no theme stored yet, fall back to the day theme (1)
		if (theme == -1) {
			theme = 1;
		}
		int bgResId = R.drawable.me_head_bg;
		// After the fallback, any value other than 1 selects the night image.
		if (theme != 1) {
			bgResId = R.drawable.me_head_bg_night;
		}
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bgResId);
		float bitmapWidth = bitmap.getWidth() + 0f;
		float bitmapHeight = bitmap.getHeight() + 0f;

		// stretch the header to screen width, keeping the image's aspect ratio
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		float width = dm.widthPixels * 1.0f;
		meHead.getLayoutParams().width = (int) width;
		meHead.getLayoutParams().height = (int) (width / (bitmapWidth / bitmapHeight));
		meHead.setBackgroundResource(bgResId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.me;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rightLayout:
			// Each row logs a numeric event before navigating and a page event after it.
			Analytics.logEvent(900003);
			intent = new Intent();
			intent.setClass(this, RightManagerActivity.class);
			startActivity(intent);
			Analytics.logEvent(pageName, "700021");
			break;
		case R.id.myshoplayout:
			Analytics.logEvent(900001);
			// Both shop rows open MyShopActivity. Only the "from" extra differs.
			intent = new Intent().setClass(this, MyShopActivity.class).putExtra("from", "my_shop");
			moveNextActivity(intent, 0);
			Analytics.logEvent(pageName, "700019");
			break;
		case R.id.myoperatelayout:
			Analytics.logEvent(900002);
			intent = new Intent().setClass(this, MyShopActivity.class).putExtra("from", "my_operate");
			moveNextActivity(intent, 0);
			Analytics.logEvent(pageName, "700020");
			break;
		case R.id.setlayout:
		// The settings row and the settings button lead to the same screen.
		case R.id.setbtn:
			Analytics.logEvent(900006);
			moveNextActivity(new Intent(this, SettingActivity.class), 0);
			Analytics.logEvent(pageName, "700002");
			break;
		case R.id.helplayout:
			Analytics.logEvent(900004);
			sendBroadcast(new Intent(MENU_MSG_ACTION));
			// The help desk's service number (AppUtils.openServiceNo(5, ...)) opens the older
			// service-number screens, which are not in the build: the row sends its events only.
			Analytics.logEvent(pageName, "700026");
			break;
		default:
			break;

		}
	}

	@Override
	protected void onMessage(int msgId, Bundle message) {
		switch (msgId) {
		case 43:
			// Event 43 re-sends the menu broadcast that the help row also sends.
			sendBroadcast(new Intent(MENU_MSG_ACTION));
			break;

		}
	}

	@Override
	protected void registerMessages() {
		// onMessage acts only on 43. Event 60, which initViews posts, has no case there.
		App.getInstance().register(this, 60, 43);
	}

	// The help row's service-number screens answered with FOLLOW_CHECK and the number, which opened
	// its session (ServiceNOSessionActivity); neither is in the build, so no result comes back here.

	@Override
	protected void onThemeChanged(int theme) {
		// The header is redecoded and resized as well, since the day and night images may differ
		// in size.
		applyHeadBackground();
	}
}
