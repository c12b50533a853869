/*
 * Shows the order settings menu and routes three taps. Back closes the page. jdInfoLayout opens
 * OrderSetJdInfoActivity with open_from 1, so that page hides can_set_layout and closes without
 * the slide-out animation. The feedback row logs analytics and opens feedback through
 * AccountUtils.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.OrderBasicActivity;
import com.jd.jmworkstation.utils.AccountUtils;
import com.jd.jmworkstation.utils.Analytics;

public class OrderSettingActivity extends OrderBasicActivity {

	@Override
	public int getLayoutId() {
		return R.layout.order_set;
	}

	@Override
	public void initData() {
		super.initData();
		TextView toptext = (TextView) findViewById(R.id.toptext);
		toptext.setText(getString(R.string.order_set_title));
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.jdInfoLayout).setOnClickListener(this);
		findViewById(R.id.feedback).setOnClickListener(this);
	}

	@Override
	protected void registerListeners() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backBtn:
				finish();
				break;
			case R.id.jdInfoLayout:
				Intent intent = new Intent(this, OrderSetJdInfoActivity.class);
				intent.putExtra("open_from", 1);
				startActivity(intent);
				Analytics.logEvent(pageId, "900002");
				break;
			case R.id.feedback:
				// A feedback tap logs two events: one by a bare numeric id before opening
				// feedback, and one scoped to pageId after it.
				Analytics.logEvent(642800);
				AccountUtils.openFeedback(5, this, 1);
				Analytics.logEvent(pageId, "900003");
				break;
		}
	}

	@Override
	protected void onTaskResult(int taskCode, Bundle args) {

	}

}
