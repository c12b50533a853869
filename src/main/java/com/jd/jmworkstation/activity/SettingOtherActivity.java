/*
 * Shows the "其他设置" screen with a single slip switch for the test mode preference. initView loads
 * the saved value into the switch before attaching the listener. After that, each toggle writes
 * the new state through SettingsPrefs.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.data.prefs.SettingsPrefs;
import com.jd.jmworkstation.view.SlipButton;

/**
 * 其他设置页面
 * 
 */
public class SettingOtherActivity extends SystemBasicActivity {

	private View backButton;

	private SlipButton slipButton;

	@Override
	public void initView() {
		backButton = findViewById(R.id.backBtn);
		backButton.setTag("backBtn");
		backButton.setOnClickListener(this);		
		slipButton = (SlipButton)findViewById(R.id.isTestSlipBtn);	
		// Setting the state before attaching the listener keeps this initial value from being
		// written back.
		slipButton.setCheck(SettingsPrefs.isTestMode(this));
		slipButton.setCheckChangeListener(checkChangeListener);
		
		((TextView)findViewById(R.id.toptext)).setText("其他设置");
	}

	private SlipButton.CheckChangeListener checkChangeListener = new SlipButton.CheckChangeListener() {
		@Override
		public void onCheckChanged(View View, boolean isChecked) {
			// The application context is used so the write does not hold on to this activity.
			SettingsPrefs.setTestMode(SettingOtherActivity.this.getApplicationContext(), isChecked);
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.setother;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			goBack();
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onMessage(int what, Bundle data) {
		
	}
}
