/*
 * Shows the full plugin grid in a pull-to-refresh view and keeps it current from app-wide
 * messages. A pull asks the adapter to request the plugin list when the network is up. Message 23
 * then makes the adapter reload its plugins and hides progress, while message 17 shows a result
 * toast. Leaving through the back button returns RESULT_OK to the caller.
 */
package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.activity.plugin.grid.PluginGridAdapter;
import com.jd.jmworkstation.constant.ResultKeys;
import com.jd.jmworkstation.pulltorefresh.OnPullRefreshListener;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshGridView;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.application.AppActivityManager;
import com.meltatix.utils.CommonUtils;

public class HomeMorePluginActivity extends SystemBasicActivity implements OnPullRefreshListener {

    private View backButton;
    private TextView titleView;
    private PullToRefreshGridView pluginGrid;
    private PluginGridAdapter pluginAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                exitWithResult();
                break;
            default:
                break;

        }
    }

    /**
     * Sets RESULT_OK before finish() so the starting activity's onActivityResult sees success
     * whether or not anything changed on this screen.
     */
    public void exitWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_more_plugin;
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back_btn);
        backButton.setTag("backBtn");
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getString(R.string.more_plugin));
        pluginGrid = (PullToRefreshGridView) findViewById(R.id.grid_plugin);
        pluginGrid.setOnRefreshListener(this);
        pluginAdapter = new PluginGridAdapter(HomeMorePluginActivity.this, false);
        pluginGrid.getRefreshableView().setAdapter(pluginAdapter);
    }

    @Override
    protected void registerMessages() {
        // Registers for the two message numbers that handleMessage acts on: 23 reloads the grid
        // and 17 shows a result.
        App.getInstance().addMessageListener(this, 23, 17);
    }

    @Override
    protected void handleMessage(int what, Bundle data) {
        switch (what) {
            case 17:
                showResult(data);
                break;
            case 23:
                if (pluginAdapter != null) {
                    pluginAdapter.reloadPlugins();
                }
                hideProgress();
                break;
            default:
                break;
        }
    }

    private void showResult(Bundle data) {
        // Progress is hidden first so the spinner stops even when the toast is skipped.
        hideProgress();
        // The toast appears only while this activity is at the top of the activity stack, so a
        // result arriving after the user has moved on shows nothing here.
        if (!(AppActivityManager.getInstance().getTopActivity() instanceof HomeMorePluginActivity)) {
            return;
        }
        String result;
        if (data != null) {
            result = data.getString(ResultKeys.RESULT_MSG);
            // A missing or empty message falls back to the generic failure text, as does a null
            // bundle in the else branch.
            if (TextUtils.isEmpty(result)) {
                result = getString(R.string.fail_notify);
            }
        } else {
            result = getString(R.string.fail_notify);
        }
        ToastUtil.show(HomeMorePluginActivity.this, result, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRefreshComplete() {
        // Runs the base handling first, then stops the grid's own pull indicator.
        super.onRefreshComplete();
        pluginGrid.onRefreshComplete();
    }

    @Override
    public void onPullRefresh(PullToRefreshBase refreshView) {
        // A pull with no request allowed completes the refresh at once so the spinner stops.
        if (CommonUtils.isNetworkAvailable(this)) {
            // This branch only sends the request and leaves the grid's indicator running; it is
            // stopped through onRefreshComplete.
            pluginAdapter.requestPluginList();
        } else {
            pluginGrid.onRefreshComplete();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK makes the adapter reload its plugins; other codes and
        // cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (pluginAdapter != null) {
                        pluginAdapter.reloadPlugins();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
