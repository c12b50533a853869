/*
 * Entry screen for ware management: its two rows open WareListActivity with the isOnsales extra
 * set to true or false, and the back button finishes the screen.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.WareBasicActivity;

public class WareManageActivity extends WareBasicActivity {

	@Override
	public int getContentLayoutId() {
		return R.layout.waremanage;
	}

	@Override
	public void initData() {
		super.initData();

		((TextView) findViewById(R.id.toptext)).setText("商品管理");
		findViewById(R.id.Rel_ware_onSales).setOnClickListener(this);
		findViewById(R.id.Rel_ware_waitSales).setOnClickListener(this);
	}

	/**
	 * Registers for no action codes and onUiTask ignores everything, since this screen sends no
	 * requests of its own.
	 */
	@Override
	protected void initBeforeView() {
	}

	@Override
	protected void onUiTask(int action, Bundle bundle) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.Rel_ware_onSales: {
			Intent intent = new Intent(this, WareListActivity.class);
			intent.putExtra("isOnsales", true);
			startActivity(intent);
		}
			break;
		case R.id.Rel_ware_waitSales: {
			Intent intent = new Intent(this, WareListActivity.class);
			intent.putExtra("isOnsales", false);
			startActivity(intent);
		}
			break;
		default:
			break;
		}
	}

}
