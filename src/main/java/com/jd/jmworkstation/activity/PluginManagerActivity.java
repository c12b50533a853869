/*
 * Lists the current user's plugins for management in a pull-to-refresh list. On start it shows the
 * locally stored plugin list at once and then requests the plugin list. Message 23 re-reads the
 * stored list into the adapter, messages 25 and 27 trigger another list request, and messages 17,
 * 26 and 28 toast a result. Back, by key or button, returns RESULT_OK to the caller.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.PluginManagerAdapter;
import com.jd.jmworkstation.constant.PluginKeys;
import com.jd.jmworkstation.constant.ResultKeys;
import com.jd.jmworkstation.pulltorefresh.OnPullRefreshListener;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshListView;
import com.jd.jmworkstation.util.LoginManager;
import com.jd.jmworkstation.util.PluginUtil;
import com.jd.jmworkstation.utils.ToastUtil;

import settings.store.SettingsStore;

import java.util.ArrayList;
import java.util.List;

public class PluginManagerActivity extends SystemBasicActivity {

    private View backButton;
    private PullToRefreshListView pluginList;
    private ListView listView;
    private PluginManagerAdapter pluginAdapter;
    /**
     * Last plugin list read for the current user; it is replaced each time message 23 arrives.
     */
    private ArrayList plugins;

    @Override
    public void initViews() {
        // initListView must run first because loadPlugins hands its list to the adapter created
        // there; setPlugins does nothing while the adapter is null.
        initListView();
        loadPlugins();
        sendReloadIntent();
    }

    private void sendReloadIntent() {
        Intent intent = new Intent(PluginKeys.ACTION_GET_PLUGIN_LIST);
        sendRequest(intent);
    }

    private void initListView() {
        backButton = findViewById(R.id.back_btn);
        backButton.setTag("backBtn");
        backButton.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.my_plugin));
        findViewById(R.id.rightBtn).setVisibility(View.GONE);
        pluginList = (PullToRefreshListView) findViewById(R.id.list_plugin);
        listView = pluginList.getRefreshableView();
        // A pull only resends the list request; onRefreshComplete stops the indicator.
        pluginList.setOnRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onPullRefresh(PullToRefreshBase refreshView) {
                sendReloadIntent();
            }
        });
        pluginAdapter = new PluginManagerAdapter(PluginManagerActivity.this);

        listView.setAdapter(pluginAdapter);
    }

    private void loadPlugins() {
        plugins = PluginUtil.getPlugins(LoginManager.getCurrentUser(this));
        setPlugins(plugins);
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        pluginList.onRefreshComplete();
    }

    public void setPlugins(List plugins) {
        if (pluginAdapter != null) {
            pluginAdapter.setData(plugins);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.plugin_manager;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the stored "new_plugin_identify" value each time the screen pauses by writing an
        // empty string.
        SettingsStore.INSTANCE.putString("new_plugin_identify", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void exitWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first back key-up event (repeat count 0) is consumed and returns RESULT_OK;
        // held-key repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitWithResult();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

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

    @Override
    protected void handleMessage(int what, Bundle data) {
        switch (what) {
            case 23:
                // Re-reads from PluginUtil instead of from the message bundle, so the list shown
                // is whatever is stored for the current user when the message arrives.
                plugins = PluginUtil.getPlugins(LoginManager.getCurrentUser(this));
                setPlugins(plugins);
                hideProgress();
                break;
            case 17:
            case 26:
            case 28:
                showResult(data);
                hideProgress();
                break;
            case 25:
            case 27:
                // These two messages do not touch the list directly; they start another plugin
                // list request.
                sendReloadIntent();
                break;
            default:
                break;
        }
    }

    private void showResult(Bundle data) {
        hideProgress();
        String result;
        // Falls back to the generic failure text when the bundle is null or its message is missing
        // or empty.
        if (data != null && !TextUtils.isEmpty(data.getString(ResultKeys.RESULT_MSG))) {
            result = data.getString(ResultKeys.RESULT_MSG);
        } else {
            result = getString(R.string.fail_notify);
        }
        ToastUtil.show(PluginManagerActivity.this, result, Toast.LENGTH_SHORT);
    }

    @Override
    protected void registerMessages() {
        App.getInstance().addMessageListener(this, 23, 24,
                25, 26,
                27, 28,
                17);
    }
}
