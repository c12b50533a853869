/*
 * Lets the user edit and store sender details (name, mobile, zip code, address) and a customer
 * code, kept in DbCache under two separate keys. initData binds the views and reads the
 * "open_from" extra, which decides whether can_set_layout is shown. It then calls loadSavedInfo to
 * prefill the fields from the cache. When no code is cached, the code is requested through
 * LogisticsManager, and the reply fills the field in onNetResult under event code 159. submitInfo
 * validates the input, writes both cache entries and closes through exitPage, which the back
 * button and the hardware back key also use.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.OrderBasicActivity;
import com.jd.jmworkstation.core.api.response.CustomerCodeResult;
import com.jd.jmworkstation.core.api.LogisticsManager;
import com.jd.jmworkstation.data.db.DbCache;
import com.jd.jmworkstation.data.db.entity.OrderJDInfo;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.utils.ToastUtil;

public class OrderSetJdInfoActivity extends OrderBasicActivity {

	private View backButton;
	private EditText sendNameEdit, phoneEdit, zipCodeEdit, addressEdit, customerCodeEdit;
	private Button submitButton;
	/**
	 * Holds the "open_from" extra. The value 2 shows can_set_layout and adds the fade/right-out
	 * exit animation; any other value hides the layout and uses the default transition.
	 */
	private int openFrom;
	private View canSetLayout;

	@Override
	public int getLayoutId() {
		return R.layout.ordersetjdinfo_layout;
	}

	@Override
	public void initData() {
		super.initData();
		backButton = findViewById(R.id.backBtn);
		backButton.setTag("backBtn");
		backButton.setOnClickListener(this);
		((TextView) findViewById(R.id.toptext)).setText("设置京东快递信息");
		canSetLayout = findViewById(R.id.can_set_layout);
		sendNameEdit = (EditText) findViewById(R.id.sendNameValue);
		phoneEdit = (EditText) findViewById(R.id.phoneValue);
		zipCodeEdit = (EditText) findViewById(R.id.zipCodeValue);
		addressEdit = (EditText) findViewById(R.id.addressValue);
		customerCodeEdit = (EditText) findViewById(R.id.customerCodeValue);
		submitButton = (Button) findViewById(R.id.submitBtn);
		submitButton.setOnClickListener(this);
		// A missing extra yields 1, the same value OrderSettingActivity passes, so the page then
		// behaves as if opened from settings.
		openFrom = getIntent().getIntExtra("open_from", 1);
		if (openFrom == 2) {
			canSetLayout.setVisibility(View.VISIBLE);
		} else {
			canSetLayout.setVisibility(View.GONE);
		}
		loadSavedInfo();
	}

	private void loadSavedInfo() {
		// The four sender fields are stored as one string that the OrderJDInfo(String) constructor
		// parses back. A field is copied only when its stored value is non-empty, so blank values
		// leave the EditText untouched.
		String jdInfoString = DbCache.get("order_jd_send_info");
		if (!TextUtils.isEmpty(jdInfoString)) {
			OrderJDInfo info = new OrderJDInfo(jdInfoString);
			if (!TextUtils.isEmpty(info.getSenderName())) {
				sendNameEdit.setText(info.getSenderName());
			}
			if (!TextUtils.isEmpty(info.getSenderMobile())) {
				phoneEdit.setText(info.getSenderMobile());
			}
			if (!TextUtils.isEmpty(info.getZipCode())) {
				zipCodeEdit.setText(info.getZipCode());
			}
			if (!TextUtils.isEmpty(info.getSenderAddress())) {
				addressEdit.setText(info.getSenderAddress());
			}
		}
		// The customer code lives under its own key. When it is absent, the field stays empty
		// until the network reply handled in onNetResult arrives.
		String code = DbCache.get("order_trade_info");
		if (!TextUtils.isEmpty(code)) {
			customerCodeEdit.setText(code);
		} else {
			LogisticsManager.getInstance().requestCustomerCode(pluginToken, pluginAppKey, pluginSecret);
		}
	}

	@Override
	protected void onTaskResult(int taskCode, Bundle args) {
	}

	@Override
	protected void registerListeners() {
		App.getInstance().registerNetEvents(this, 7);
	}

	@Override
	public boolean onNetResult(NetEvent event) {
		// Code 159 is always reported as handled, even when the reply failed. Every other code is
		// passed to the parent class.
		boolean result = true;
		switch (event.code) {
			case 159:
				// A null or failed reply leaves the code field empty, so submitInfo will stop with
				// the empty-code toast until the user types a code.
				if (event.data != null && event.data.success) {
					CustomerCodeResult data = (CustomerCodeResult) event.data;
					customerCodeEdit.setText(data.getCustomerCode());
				}
				break;
			default:
				result = super.onNetResult(event);
		}
		return result;
	}

	private void exitPage() {
		finish();
		// The animation is applied right after finish(), so it replaces the default closing
		// transition. Only pages opened with open_from 2 get it.
		if (openFrom == 2) {
			overridePendingTransition(R.anim.fade_out, R.anim.right_out);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backBtn:
				exitPage();
				break;
			case R.id.submitBtn:
				submitInfo();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through exitPage so it gets the same animation as the back button.
		// Returning true consumes the event, so the default back handling does not also finish the
		// page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitPage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Name, mobile, address and customer code are required, and the checks stop at the first empty
	 * one with a single toast. Nothing is trimmed, so whitespace-only input passes. The zip code
	 * is optional and is stored even when empty.
	 */
	private void submitInfo() {
		String sendName = sendNameEdit.getText().toString();
		if (TextUtils.isEmpty(sendName)) {
			ToastUtil.showToast(this, "发货姓名不能为空");
			return;
		}
		String mobile = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.showToast(this, "手机号码不能为空");
			return;
		}
		String address = addressEdit.getText().toString();
		if (TextUtils.isEmpty(address)) {
			ToastUtil.showToast(this, "详细地址不能为空");
			return;
		}
		String customerCode = customerCodeEdit.getText().toString();
		if (TextUtils.isEmpty(customerCode)) {
			ToastUtil.showToast(this, "京东快递签约编码不能为空");
			return;
		}
		OrderJDInfo info = new OrderJDInfo();
		info.setSenderName(sendName);
		info.setSenderMobile(mobile);
		info.setSenderAddress(address);
		info.setZipCode(zipCodeEdit.getText().toString());

		// Overwrites any earlier entry. The result of info.toString() is the form that
		// loadSavedInfo reads back on the next visit.
		DbCache.put("order_jd_send_info", info.toString());
		if (!TextUtils.isEmpty(customerCode)) {
			DbCache.put("order_trade_info", customerCode);
		}
		ToastUtil.showToast(this, "保存成功");
		exitPage();
	}

}
