/*
 * Opens plugins from the test plugin list held statically by LoginManager, shown in a grid with an
 * empty-text fallback. Each tap is filtered for rapid repeats and needs stored login info. The
 * plugin is then opened in one of two ways depending on its development type.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.PluginTestAdapter;
import com.jd.jmworkstation.data.entity.PluginDetail;
import com.jd.jmworkstation.data.entity.PluginItem;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.util.LoginManager;
import com.jd.jmworkstation.util.PluginUtil;

import java.util.List;

public class PluginTestActivity extends SystemBasicActivity implements AdapterView.OnItemClickListener {

	private GridView gridView;
	private TextView emptyText;
	private PluginTestAdapter pluginAdapter;

	@Override
    public void initViews() {
		List plugins = LoginManager.testPluginList;
		gridView = (GridView) findViewById(R.id.grid);
		emptyText = (TextView) findViewById(R.id.empty_text);
		findViewById(R.id.back_btn).setOnClickListener(this);
		// With a null or empty list, the adapter and item listener are never set, so only the
		// empty text shows.
		if (plugins == null || plugins.isEmpty()) {
			gridView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			return;
		}
		pluginAdapter = new PluginTestAdapter(this, plugins);
		gridView.setOnItemClickListener(this);
		gridView.setAdapter(pluginAdapter);
		gridView.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);
	}

	@Override
    public int getLayoutId() {
		return R.layout.plugin_test;
	}

	@Override
    protected void registerMessages() {
	}

	@Override
    protected void handleMessage(int what, Bundle data) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			goBack();
			break;
		}
	}
	
	/**
	 * Time of the last accepted click in milliseconds; it starts at 0, so the first click is
	 * accepted.
	 */
	private long lastClickTime;
	/**
	 * 防止快速双点击的问题
	 */
	public boolean isDoubleClick() {
		long currentTime = System.currentTimeMillis();
		long deltaTime = currentTime - lastClickTime;
		// A click less than 500 ms after the last accepted one is rejected without updating
		// lastClickTime. Clicks at 1000 and 1300 give 300, so the second is rejected; a click at
		// 1600 then gives 600 and is accepted. A zero or negative delta is accepted.
		if (0 < deltaTime && deltaTime < 500) {
			return true;
		}
		lastClickTime = currentTime;
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(isDoubleClick()) {
			return;
		}
		PluginItem plugin = (PluginItem) pluginAdapter.getItem(position);
		if (plugin == null) {
			return;
		}
		if (AppUtils.getLoginInfo(this) == null) {
			return;
		}
		// Development type 1 wraps the plugin's id in a new PluginDetail and uses the
		// four-argument openPlugin; every other type uses the three-argument form. Both pass null
		// and 1.
		if (plugin.getDev_type() == 1) {
			PluginDetail pluginDetail = new PluginDetail();
			pluginDetail.setPluginId(plugin.getId());
			PluginUtil.openPlugin(pluginDetail, plugin, null, 1);
		} else {
			PluginUtil.openPlugin(plugin, null, 1);
		}
	}
}
