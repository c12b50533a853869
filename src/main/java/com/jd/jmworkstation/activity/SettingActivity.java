/*
 * Builds a settings screen whose rows all route through one onClick dispatcher, keyed by view id,
 * to navigation, a confirmation dialog or an update check, with analytics events sent around most
 * actions. A badge beside the update row is derived from cached JSON by refreshUpdateIcon, once in
 * initView and again whenever the App message bus delivers event 30 after registerMessages has
 * registered the activity. Logout and cache clearing both use a two-button BaseDialog2 and act
 * only on the positive button.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.data.store.CacheStore;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.view.BaseDialog2;
import com.jm.performance.analytics.JdmaTracker;
import com.meltatix.login.view.AccountListActivity;
import com.obdanor.update.JmUpdateManager;

import androidx.lifecycle.ViewModelProvider;

import logging.Logger2;

import org.json.JSONObject;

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
	public void initView() {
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
		// updateIcon must be assigned before refreshUpdateIcon runs, because that method uses it
		// on its first line.
		updateIcon = findViewById(R.id.iv_update);
		refreshUpdateIcon();
	}

	/**
	 * Hides the badge first so a stale one disappears once the cache no longer warrants it. A
	 * missing "can_update" counts as false and a missing "update_version" as an empty string. The
	 * badge therefore shows only when can_update is true and AppUtils.isNewerVersion accepts the
	 * version; a cache with can_update false keeps it hidden whatever the version. Malformed JSON
	 * or a wrong value type throws, is logged, and leaves the badge hidden.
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
				if (can_update && AppUtils.isNewerVersion(this, update_version)) {
					updateIcon.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				Logger2.logInfo("", e.toString());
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
			{
				ToastUtils2.showRes(this, R.string.click_update);
				// A ViewModelProvider scoped to this activity returns the same JmUpdateManager on
				// repeated clicks. The toast above appears before the check starts, whatever its
				// outcome.
				new ViewModelProvider(this).get(JmUpdateManager.class).checkUpgradeAndPop(this);
				JdmaTracker.sendEvent(this, "700012");
			}
			break;
		case R.id.warnlayout:
			JdmaTracker.sendEvent(this, "900011");
			Router.buildPostcard(this, "/message/openMessageSubscribe").navigate();
			JdmaTracker.sendEvent(this, "700009");
			break;
		case R.id.aboutlayout:
			JdmaTracker.sendEvent(this, "900013");
			// the about screen (SettingAboutActivity) is not in the tree
			JdmaTracker.sendEvent(this, "700013");
			break;
		case R.id.logoutbtn:
			// The event below is sent when the dialog opens, not when logout is confirmed;
			// confirming sends a separate event.
			showLogoutDialog();
			JdmaTracker.sendEvent(this, "700018");
			break;
		case R.id.securitylayout:
			JdmaTracker.sendEvent(this, "900010");
			moveNextActivity(new Intent(this, SettingSecurityActivity.class), 0);
			JdmaTracker.sendEvent(this, "700008");
			break;
		case R.id.devicelayout:
			JdmaTracker.sendEvent(this, "900007");
			moveNextActivity(new Intent(this, MobileDeviceListActivity.class), 0);
			JdmaTracker.sendEvent(this, "700003");
			break;
		case R.id.accountChangeLayout:
			// Event 43 is posted before leaving for the account list; the cache and theme rows
			// post the same event too.
			App.getInstance().postEvent(43, null);
			JdmaTracker.sendEvent(this, "900008");
			moveNextActivity(new Intent(this, AccountListActivity.class), 0);
			JdmaTracker.sendEvent(this, "700007");
			break;
		case R.id.clearUserCache:
			App.getInstance().postEvent(43, null);
			JdmaTracker.sendEvent(this, "900009");
			showClearCacheDialog();
			JdmaTracker.sendEvent(this, "700010");
			break;
		case R.id.change_theme:
			JdmaTracker.sendEvent(this, "900012");
			App.getInstance().postEvent(43, null);
			// Unlike the security, device and account rows, the theme screen is started with a
			// plain startActivity rather than moveNextActivity.
			Intent intentTheme = new Intent();
			intentTheme.setClass(SettingActivity.this, SettingThemeActivity.class);
			SettingActivity.this.startActivity(intentTheme);
			JdmaTracker.sendEvent(this, "700011");
			break;
		}
	}

	/**
	 * Only the positive button clears anything. The boolean from AppUtils.clearCache picks the
	 * success or failure toast, and the dialog closes after the toast either way.
	 */
	private void showClearCacheDialog() {
		final BaseDialog2 dialog = new BaseDialog2(this);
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
				boolean succ = AppUtils.clearCache(SettingActivity.this);
				if (succ) {
					ToastUtils2.show(SettingActivity.this, "清除缓存成功");
				} else {
					ToastUtils2.show(SettingActivity.this, "清除缓存失败");
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void showLogoutDialog() {
		final BaseDialog2 dialog = new BaseDialog2(this);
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
				// Confirming sends its own event, then dismisses the dialog before handing over to
				// App.logout.
				JdmaTracker.sendEvent(SettingActivity.this, "100001");
				if (dialog != null) {
					dialog.dismiss();
				}
				Logger2.logInfo("", "--login--SettingActivity.onClickLogout()--");
				App.getInstance().logout();
			}
		});
		dialog.show();
	}

	@Override
	protected void onMessage(int eventId, Bundle msg) {
		// Only event 30 is acted on, by re-reading the cached update info; any other id is
		// ignored.
		switch (eventId) {
		case 30:
			refreshUpdateIcon();
			break;
		}
	}

	@Override
	protected void registerMessages() {
		// Registers without an id list, unlike the shop screens, so filtering is left to
		// onMessage.
		App.getInstance().register(this);
	}
}
