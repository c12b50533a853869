package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.activity.view.management.ShopInfoManager;
import com.jd.jmworkstation.c.BundleKeys;
import com.jd.jmworkstation.c.b.AuthorityManager;
import com.jd.jmworkstation.data.db.AccountDao;
import com.jd.jmworkstation.data.protocolbuf.NpPluginBuf;
import com.jd.jmworkstation.f.ToastUtil;
import com.jd.jmworkstation.f.AppUtils;
import com.jd.jmworkstation.f.Logger;
import com.jd.jmworkstation.f.ActivityStack;
import com.jd.jmworkstation.f.Analytics;
import com.jd.jmworkstation.net.b.NetConstants;
import com.jd.jmworkstation.net.b.NetResponse;
import com.jd.jmworkstation.plugin.PluginBridge;
import com.jd.jmworkstation.plugin.PluginUrlHelper;
import com.jd.jmworkstation.view.PluginWebView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 店内设置activity
 */
public class HomeActivity extends SystemBasicActivity {

    View shujuSetButton;
    private ShopInfoManager shopInfoManager;
    private PluginWebView homeWebView;
    private PluginBridge pluginBridge;

    @Override
    public void onResume() {
        super.onResume();
        int theme = AccountDao.getInt("theme");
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
        try {
            if (shopInfoManager != null) {
                shopInfoManager.pause();
            }
            stopRefreshing();
        } catch (Exception e) {
            Logger.log("", e.toString());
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
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mRefresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新其他的数据
                AuthorityManager.getInstance().refresh();
                shopInfoManager.loadData();
            }
        });

        homeWebView = (PluginWebView) findViewById(R.id.homeWebview);
        pluginBridge = new PluginBridge(this, homeWebView, null, null, null);

        homeWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        homeWebView.addJavascriptInterface(pluginBridge, "androidjs");
        shopInfoManager = new ShopInfoManager(this);
        shopInfoManager.loadData();
    }

    @Override
    public void stopRefreshing() {
        super.stopRefreshing();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shujuSet:
                if (AppUtils.getLoginInfo(this).hasPermission("shuju")) {
                    Intent shopInfoManageActivity = new Intent(HomeActivity.this,
                            ShopInfoItemManagerActivity.class);
                    startActivityForResult(shopInfoManageActivity, 1);}
                Analytics.onEvent(context, "300002");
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
                if (shopInfoManager != null && bundle != null) {
                    source = bundle.getString(BundleKeys.SOURCE);
                    Logger.debug("HomeActivity", "source.toString() = " + source);
                    if (!this.toString().equals(source))
                        return;
                    ArrayList shoplist = bundle.getParcelableArrayList("shop_list");
                    shopInfoManager.setShops(shoplist);
                }
                dismissLoading();
                break;
            case 12:
                Logger.debug("HomeActivity", "GET_SHOPINFO_PART_SUCCESS...");
                if (shopInfoManager != null && bundle != null) {
                    ArrayList shoplist = bundle.getParcelableArrayList("shop_list");
                    shopInfoManager.updateShops(shoplist);
                }
                dismissLoading();
                break;
            case 13:
                source = bundle.getString(BundleKeys.SOURCE);
                if (!this.toString().equals(source))
                    return;
                dismissLoading();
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
                this.dismissLoading();
                Activity currentActivity = ActivityStack.getTopActivity();
                if (currentActivity instanceof HomeActivity) {
                    String errMsg = bundle.getString(BundleKeys.ERROR_MSG);
                    if (errMsg == null || errMsg.isEmpty())
                        errMsg = getString(R.string.load_error);
                    ToastUtil.showToast(currentActivity, errMsg);
                    dismissLoading();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void registerMessages() {
        App.getInstance().registerMessages(this, 11, 12, 13, 14, 15, 19, 16, 17, 20, 28, 29, 67);
    }

    @Override
    protected void onMessageSent(int msgCode) {
    }

    @Override
    protected void onDestroy() {
        homeWebView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean handlePluginResponse(Map<String, Object> map) {
        super.handlePluginResponse(map);
        NetResponse response = null;
        if (map != null) {
            response = (NetResponse) map.get(NetConstants.RESPONSE);
            if (response.request.getType() == 6001
                    && "2".equalsIgnoreCase((String) response.request.param)) {
                if (response.code == 1001) {
                    NpPluginBuf.DoPluginInfoResp resp = (NpPluginBuf.DoPluginInfoResp) response.data;
                    if (resp != null) {
                        if (resp.getCode() == 1) {
                            homeWebView.setMaxHeight(800);
                            homeWebView.loadUrl(PluginUrlHelper.wrap(resp.getNpPluginDeInfo().getPluginOpenUrl()));
                        } else if (resp.getDesc() != null) {
                            ToastUtil.showToast(context, resp.getDesc());
                        } else {
                            ToastUtil.showToast(context, R.string.load_error);
                        }
                    }
                } else if (response.errorMsg != null && ActivityStack.getTopActivity() != null && ActivityStack.getTopActivity() instanceof HomeActivity) {
                    ToastUtil.showToast(context, response.errorMsg);
                }
                return true;
            }
        }
        return super.handlePluginResponse(map);
    }
}
