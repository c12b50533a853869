/*
 * Lets the user enter one order number and request a download of that order. The submit button is
 * enabled only while the field holds text. submitDownload checks the input and parses it into the
 * orderId field; launchDownload then sends an ACTION_ORDER_DOWNLOAD intent with the plugin
 * credentials and shows a loading indicator. Task result 7 opens OrderDetailActivity for the
 * stored number when a warehouse id comes back, and toasts a failure otherwise. Task result 8
 * shows an error message.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.OrderBasicActivity;
import com.meltatix.application.AppActivityManager;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.core.IntentActions;
import com.jd.jmworkstation.utils.ToastUtil;

public class OrderSpecialDownloadActivity extends OrderBasicActivity {

	private View backButton;
	private EditText orderIdEdit;
	private Button submitButton;
	/**
	 * Keeps the last parsed order number so onTaskResult can still pass it to OrderDetailActivity
	 * after the asynchronous result. The local String in submitDownload shadows it, which is why
	 * that method writes this.orderId.
	 */
	private long orderId;

	@Override
	public int getLayoutId() {
		return R.layout.ordersepcial_download;
	}

	@Override
	public void initData() {
		super.initData();
		backButton = findViewById(R.id.backBtn);
		backButton.setTag("backBtn");
		backButton.setOnClickListener(this);
		((TextView) findViewById(R.id.toptext)).setText("特殊订单下载");
		orderIdEdit = (EditText) findViewById(R.id.editIV);
		submitButton = (Button) findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(this);
		// Starts disabled because the field starts empty; the watcher below toggles it on every
		// edit.
		submitButton.setEnabled(false);
		getIntent();
		orderIdEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only the length is checked, so spaces enable the button; submitDownload then
				// rejects them through the digit check.
				if (s == null || s.length() == 0) {
					submitButton.setEnabled(false);
				} else {
					submitButton.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backBtn:
				goBack();
				break;
			case R.id.submitBtn:
				submitDownload();
				break;
		}
	}

	private void submitDownload() {
		String orderId = orderIdEdit.getText().toString();
		if (TextUtils.isEmpty(orderId)) {
			ToastUtil.showToast(this, "请输入要下载的订单号");
			return;
		}
		// isDigitsOnly rejects signs and spaces, but 20 digits such as 99999999999999999999 still
		// exceed Long.MAX_VALUE and make parseLong throw, which is caught below with the same
		// toast.
		if (!TextUtils.isDigitsOnly(orderId)) {
			ToastUtil.showToast(this, "订单号只能是数字");
			return;
		}
		try {
			this.orderId = Long.parseLong(orderId);
		} catch (NumberFormatException e) {
			ToastUtil.showToast(this, "订单号只能是数字");
			return;
		}
		launchDownload(this.orderId);
	}

	private void launchDownload(long orderId) {
		Intent intent = new Intent(IntentActions.ACTION_ORDER_DOWNLOAD);
		intent.putExtra("plugin_secret", pluginSecret);
		intent.putExtra("plugin_appkey", pluginAppKey);
		intent.putExtra("plugin_token", pluginToken);
		intent.putExtra("order_id", orderId);
		// The loading indicator is shown before the intent is sent. onTaskResult hides it for code
		// 8, and for code 7 only when this page is on top.
		showLoading(0);
		startPluginActivity(intent);
	}

	@Override
	protected void registerListeners() {
		App.getInstance().registerNetEvents(this, 7, 8);
	}

	@Override
	protected void onTaskResult(int taskCode, Bundle args) {
		switch (taskCode) {
			case 7:
				// 本页在栈顶时才处理下载结果
				if (AppActivityManager.getInstance().getTopActivity() instanceof OrderSpecialDownloadActivity) {
					hideLoading();
					// A null args bundle hides the loading indicator but shows no toast and opens
					// no page.
					if (args != null) {
						String warehouseId = args.getString(IntentActions.WAREHOUSE_ID);
						// An empty warehouse id counts as a failed download. Otherwise the detail
						// page receives the stored long orderId under "order_id".
						if (TextUtils.isEmpty(warehouseId)) {
							ToastUtil.showToast(this, "订单下载失败");
						} else {
							Intent intent = new Intent(this, OrderDetailActivity.class);
							intent.putExtra("order_id", orderId);
							startActivity(intent);
						}
					}
				}
				break;
			case 8:
				// The error message falls back to load_error when args is null or carries no
				// message.
				showError(args);
				hideLoading();
				break;
		}
	}

	private void showError(Bundle args) {
		String error = null;
		if (args != null) {
			error = args.getString(BundleKeys.ERROR_MESSAGE);
			if (TextUtils.isEmpty(error)) {
				error = getString(R.string.load_error);
			}
		} else {
			error = getString(R.string.load_error);
		}
		ToastUtil.show(this, error, 0, false);
	}

}
