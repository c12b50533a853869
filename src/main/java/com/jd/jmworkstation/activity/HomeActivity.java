/*
 * Shop settings screen. A ShopInfoManager loads shop data, pull to refresh reloads authority info
 * and shop data, and a PluginWebView shows a plugin page, with PluginJsBridge exposed to its
 * scripts as "androidjs". Results come in two ways. App messages are registered in
 * registerMessages and handled in handleMessage, and network responses are handled in
 * handleResponse, where a successful request of type 6001 with extra "2" loads the plugin's open
 * URL. Messages that carry a source apply only when it equals this instance's toString, so replies
 * to another screen's requests are ignored.
 */
package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.activity.view.management.ShopInfoManager;
import com.jd.jmworkstation.constants.BundleKeys;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.protocolbuf.NpPluginBuf;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.plugin.PluginHelper;
import com.jd.jmworkstation.plugin.PluginJsBridge;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.application.AppActivityManager;
import com.jd.jmworkstation.view.PluginWebView;

import java.util.ArrayList;
import java.util.Map;

import settings.store.SettingsStore;

/**
 * 店内设置activity
 */
public class HomeActivity extends SystemBasicActivity {

    /**
     * Its background follows the theme on every onResume, and a click opens the shop item manager
     * when the login has the shuju permission.
     */
    View shujuSetButton;
    private ShopInfoManager shopInfoManager;
    private PluginWebView homeWebView;
    private PluginJsBridge pluginBridge;

    @Override
    public void onResume() {
        super.onResume();
        // A stored -1 is treated as 1. Value 1 picks the skyblue selector, and any other value
        // picks the jdred selector.
        int theme = SettingsStore.getInt("theme");
        if (theme == -1) {
            theme = 1;
        }
        if (theme == 1) {
            shujuSetButton.setBackgroundResource(R.drawable.theme_skyblue_selector);
        } else {
            shujuSetButton.setBackgroundResource(R.drawable.theme_jdred_selector);
        }
        if (homeWebView != null) {
            homeWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Failures while pausing the manager or stopping the spinner are logged and not thrown, so
        // the web view below still gets onPause.
        try {
            if (shopInfoManager != null) {
                shopInfoManager.pause();
            }
            stopRefreshing();
        } catch (Exception e) {
            LogUtils.e("", e.toString());
        }
        if (homeWebView != null) {
            homeWebView.onPause();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the shop item manager started in onClick, and only an OK result forces
        // a shop data refresh.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (shopInfoManager != null) {
                        shopInfoManager.refresh(true);
                    }
                    break;
            }
        }
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.toptext)).setText(getString(R.string.menu_shop));
        shujuSetButton = findViewById(R.id.ll_shujuSet);
        shujuSetButton.setOnClickListener(this);
        shujuSetButton.setVisibility(View.VISIBLE);
        // swipeRefreshLayout is inherited; stopRefreshing below also reads it.
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mRefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新其他的数据
                AuthorityManager.getInstance().requestAuthorityInfo();
                // The gesture starts both loads, and the spinner is cleared by stopRefreshing,
                // which onPause also calls.
                shopInfoManager.loadData();
            }
        });

        homeWebView = (PluginWebView) findViewById(R.id.homeWebview);
        pluginBridge = new PluginJsBridge(this, homeWebView, null, null, null, null);

        // A software layer draws the web view without hardware acceleration.
        homeWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        homeWebView.addJavascriptInterface(pluginBridge, "androidjs");
        shopInfoManager = new ShopInfoManager(this);
        shopInfoManager.loadData();
    }

    @Override
    public void stopRefreshing() {
        super.stopRefreshing();
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shujuSet:
                // The permission gates only the navigation; the analytics event below is logged on
                // every click.
                if (AppUtils.getLoginInfo(this).hasPermission("shuju")) {
                    Intent shopInfoManageActivity = new Intent(HomeActivity.this,
                            ShopInfoItemManagerActivity.class);
                    startActivityForResult(shopInfoManageActivity, 1);}
                Analytics.logEvent(getPageName(), "300002");
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleMessage(int msgCode, Bundle bundle) {
        String source;
        switch (msgCode) {
            case 11:
                // A full list replaces the manager's shops only when the source matches. A
                // mismatch returns before hideLoading, while a null manager or bundle still hides
                // loading.
                if (shopInfoManager != null && bundle != null) {
                    source = bundle.getString(BundleKeys.SOURCE);
                    LogUtils.d("HomeActivity", "source.toString() = " + source);
                    if (!this.toString().equals(source))
                        return;
                    ArrayList shoplist = bundle.getParcelableArrayList("shop_list");
                    shopInfoManager.setShops(shoplist);
                }
                hideLoading();
                break;
            // A partial list is merged through updateShops with no source check.
            case 12:
                LogUtils.d("HomeActivity", "GET_SHOPINFO_PART_SUCCESS...");
                if (shopInfoManager != null && bundle != null) {
                    ArrayList shoplist = bundle.getParcelableArrayList("shop_list");
                    shopInfoManager.updateShops(shoplist);
                }
                hideLoading();
                break;
            // Cases 13, 19 and 29 have no break. Each checks the source and, on a match, falls
            // into the next label, down to the error toast under 14 and 15. So 13 hides loading,
            // passes the same check twice more and then shows the toast.
            case 13:
                source = bundle.getString(BundleKeys.SOURCE);
                if (!this.toString().equals(source))
                    return;
                hideLoading();
            case 19:
                source = bundle.getString(BundleKeys.SOURCE);
                if (!this.toString().equals(source))
                    return;
            case 29:
                source = bundle.getString(BundleKeys.SOURCE);
                if (!this.toString().equals(source))
                    return;
            case 14:
            case 15:
                this.hideLoading();
                Activity currentActivity = AppActivityManager.getInstance().getTopActivity();
                // The toast appears only when this screen is on top, and load_error replaces a
                // missing or empty message.
                if (currentActivity instanceof HomeActivity) {
                    String errMsg = bundle.getString(BundleKeys.ERROR_MESSAGE);
                    if (errMsg == null || errMsg.isEmpty())
                        errMsg = getString(R.string.load_error);
                    ToastUtil.showToast(currentActivity, errMsg);
                    hideLoading();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void registerMessages() {
        // Codes with no case in handleMessage, such as 16, 17, 20, 28 and 67, reach default and do
        // nothing here.
        App.getInstance().registerMessages(this, 11, 12, 13, 14, 15, 19, 16, 17, 20, 28, 29, 67);
    }

    protected void onMessageSent(int msgCode) {
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the base onDestroy runs.
        homeWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean handleResponse(Map<String, Object> map) {
        // The base class sees the response first, and its result is returned for anything not
        // matched below.
        boolean handled = super.handleResponse(map);
        NetResponse response = null;
        if (map != null) {
            response = (NetResponse) map.get(NetConstants.RESPONSE_KEY);
            // Only type 6001 requests whose extra is the string "2" belong to this screen, and
            // they are reported handled whatever the outcome.
            if (response.request.getType() == 6001
                    && "2".equalsIgnoreCase((String) response.request.getExtra())) {
                // A response code of 1001 whose body code is 1 caps the web view height at 800 and
                // loads the URL that PluginHelper builds from the plugin's open URL. Any other
                // body code toasts the body's desc, or load_error when desc is null.
                if (response.code == 1001) {
                    NpPluginBuf.DoPluginInfoResp resp = (NpPluginBuf.DoPluginInfoResp) response.data;
                    if (resp != null) {
                        if (resp.getCode() == 1) {
                            homeWebView.setMaxHeight(800);
                            homeWebView.loadUrl(PluginHelper.getOpenUrl(resp.getNpPluginDeInfo().getPluginOpenUrl()));
                        } else if (resp.getDesc() != null) {
                            ToastUtil.showToast(context, resp.getDesc());
                        } else {
                            ToastUtil.show(context, R.string.load_error);
                        }
                    }
                } else if (response.msg != null && AppActivityManager.getInstance().getTopActivity() != null && AppActivityManager.getInstance().getTopActivity() instanceof HomeActivity) {
                    // Other response codes toast the response message, but only when it is
                    // non-null and this screen is on top.
                    ToastUtil.showToast(context, response.msg);
                }
                return true;
            }
        }
        return handled;
    }
}
