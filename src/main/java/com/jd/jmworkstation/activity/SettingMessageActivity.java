/*
 * Shows the message settings screen, titled from set_message_title, with a back button that calls
 * goBack.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;

/**
 *  消息设置页面
 */
public class SettingMessageActivity extends SystemBasicActivity {
	private View backButton;
	@Override
	public int getLayoutId() {
		return R.layout.setmessage;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.backBtn)
		{
			goBack();
		}
	}

	@Override
	public void initView() {
		backButton = findViewById(R.id.backBtn);
		// onClick checks the view id, not this tag.
		backButton.setTag("backBtn");
		backButton.setOnClickListener(this);
		
		((TextView)findViewById(R.id.toptext)).setText(getString(R.string.set_message_title));

	}

	@Override
	protected void onMessage(int what, Bundle data) {
	}

	@Override
	protected void initData() {
	}

}
