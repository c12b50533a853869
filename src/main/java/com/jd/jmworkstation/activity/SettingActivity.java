package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.constants.ActionConstants;
import com.jd.jmworkstation.data.store.CacheStore;
import com.jd.jmworkstation.data.db.AccountDao;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.Analytics;
import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.ToastUtil;
import com.jd.jmworkstation.view.CommonDialog;

import org.json.JSONObject;

/**
 * Settings screen: each row opens a sub-screen or a dialog, and an update marker is shown when
 * cached update info offers a newer version.
 */
public class SettingActivity extends SystemBasicActivity {
	private View backButton;

	private View securityLayout;

	private View warnLayout;

	private View updateLayout;

	private View deviceLayout;

	private View accountChangeLayout;

	private View aboutLayout;

	private View logoutButton;

	private View clearCacheLayout;

	private View updateIcon;

	private View themeLayout;

	@Override
	public void initViews() {
		backButton = findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		securityLayout = findViewById(R.id.securitylayout);
		securityLayout.setOnClickListener(this);
		warnLayout = findViewById(R.id.warnlayout);
		warnLayout.setOnClickListener(this);
		aboutLayout = findViewById(R.id.aboutlayout);
		aboutLayout.setOnClickListener(this);
		updateLayout = findViewById(R.id.updatelayout);
		updateLayout.setOnClickListener(this);
		deviceLayout = findViewById(R.id.devicelayout);
		deviceLayout.setOnClickListener(this);
		accountChangeLayout = findViewById(R.id.accountChangeLayout);
		accountChangeLayout.setOnClickListener(this);
		clearCacheLayout = findViewById(R.id.clearUserCache);
		clearCacheLayout.setOnClickListener(this);
		logoutButton = findViewById(R.id.logoutbtn);
		logoutButton.setOnClickListener(this);
		themeLayout = findViewById(R.id.change_theme);
		themeLayout.setOnClickListener(this);
		((TextView) findViewById(R.id.toptext)).setText(getString(R.string.set_title));
		updateIcon = findViewById(R.id.iv_update);
		refreshUpdateIcon();
	}

	/**
	 * Hides the marker first, so empty, unparsable or outdated update info always leaves it
	 * hidden; a missing "can_update" key counts as false and a missing version as "".
	 */
	private void refreshUpdateIcon() {
		updateIcon.setVisibility(View.GONE);
		String update_info = CacheStore.getUpdateInfo(this);
		if (!TextUtils.isEmpty(update_info)) {
			try {
				JSONObject j = new JSONObject(update_info);
				boolean can_update = false;
				if (j.has("can_update")) {
					can_update = j.getBoolean("can_update");
				}
				String update_version = "";
				if (j.has("update_version")) {
					update_version = j.getString("update_version");
				}
				// Both conditions must hold: the cached flag alone is not enough if the installed
				// build already matches or passes update_version.
				if (can_update && AppUtils.isNewerVersion(this, update_version)) {
					updateIcon.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Logger.info("", e.toString());
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.set;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			goBack();
			break;
		case R.id.updatelayout:
			// While an update is already running, a second click only shows a toast and sends no
			// new update request.
			if (App.getInstance().isUpdating()) {
				ToastUtil.show(this, R.string.click_updating, Toast.LENGTH_SHORT, false);
			} else {
				ToastUtil.show(this, R.string.click_update, Toast.LENGTH_SHORT, false);
				Intent intent = new Intent(ActionConstants.ACTION_UPDATE);
				intent.putExtra(ActionConstants.EXTRA_UPDATE_MODE, ActionConstants.UPDATE_MODE_MANUAL);
				sendAction(intent);
				Analytics.trackClick(context, "700012");
			}
			break;
		case R.id.warnlayout:
			Analytics.trackEvent(Integer.valueOf(900011));
			openActivity(SettingMsgWarnActivity.class, null, 0);
			Analytics.trackClick(context, "700009");
			break;
		case R.id.aboutlayout:
			Analytics.trackEvent(Integer.valueOf(900013));
			openActivity(SettingAboutActivity.class, null, 0);
			Analytics.trackClick(context, "700013");
			break;
		case R.id.logoutbtn:
			showLogoutDialog();
			Analytics.trackClick(context, "700018");
			break;
		case R.id.securitylayout:
			Analytics.trackEvent(Integer.valueOf(900010));
			openActivity(SettingSecurityActivity.class, null, 0);
			Analytics.trackClick(context, "700008");
			break;
		case R.id.devicelayout:
			Analytics.trackEvent(Integer.valueOf(900007));
			openActivity(MobileDeviceListActivity.class, null, 0);
			Analytics.trackClick(context, "700003");
			break;
		case R.id.accountChangeLayout:
			// Event 43 is posted before opening account change, clearing the cache and opening the
			// theme screen, but not for the other rows.
			App.getInstance().postEvent(43, null);
			Analytics.trackEvent(Integer.valueOf(900008));
			openActivity(SettingAccountChangeActivity.class, null, 0);
			Analytics.trackClick(context, "700007");
			break;
		case R.id.clearUserCache:
			App.getInstance().postEvent(43, null);
			Analytics.trackEvent(Integer.valueOf(900009));
			showClearCacheDialog();
			Analytics.trackClick(context, "700010");
			break;
		case R.id.change_theme:
			Analytics.trackEvent(Integer.valueOf(900012));
			App.getInstance().postEvent(43, null);
			Intent intentTheme = new Intent();
			intentTheme.setClass(SettingActivity.this, SettingThemeActivity.class);
			SettingActivity.this.startActivity(intentTheme);
			Analytics.trackClick(context, "700011");
			break;
		}
	}

	private void showClearCacheDialog() {
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setTitle(getString(R.string.dialog_title01));
		dialog.setMessage("确定清空京麦工作台本地的缓存数据？（包括消息和麦圈消息）");
		dialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is dismissed whether clearCache succeeds or fails; only the toast
				// text differs.
				boolean succ = AccountDao.clearCache();
				if (succ) {
					ToastUtil.show(SettingActivity.this, "清除缓存成功");
				} else {
					ToastUtil.show(SettingActivity.this, "清除缓存失败");
				}
				dialog.dismiss();
			}
		});
	}

	private void showLogoutDialog() {
		final CommonDialog dialog = new CommonDialog(this);
		dialog.setTitle(getString(R.string.dialog_title01));
		dialog.setMessage("您确定要退出京麦工作台么？");
		dialog.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Analytics.trackEvent(Integer.valueOf(100001));
				// Dismisses before logout so the dialog is not left attached to a screen that
				// logout may tear down.
				if (dialog != null) {
					dialog.dismiss();
				}
				Logger.info("", "--login--SettingActivity.onClickLogout()--");
				App.getInstance().logout();
			}
		});
	}

	@Override
	protected void onEvent(int eventId, Bundle msg) {
		switch (eventId) {
		// Event 30 re-reads the cached update info, so the marker follows changes made while this
		// screen is open.
		case 30:
			refreshUpdateIcon();
			break;
		}
	}

	@Override
	protected void registerEvents() {
		// Only event 30 is registered, so onEvent sees no other ids.
		App.getInstance().registerListener(this, 30);
	}
}
