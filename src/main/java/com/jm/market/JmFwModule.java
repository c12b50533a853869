/*
 * Adds a market tab to the main tab bar at application start and keeps its state in step with the
 * account. onCreate registers this module as a network-state observer and sets up the tab. The tab
 * is added only when FeedbackHelper reports it as enabled and the MainTabService route resolves.
 * After that, each successful login or role switch calls onReset on an AccountControl whose loader
 * holds a MarketTabLoader for that tab.
 */
package com.jm.market;

import android.app.Application;

import com.jd.jm.router.Router;
import com.meltatix.account.control.AccountControl;
import com.meltatix.account.control.AccountControlBuilder;
import com.meltatix.application.AbsAppLife;
import com.meltatix.utils.ResourceUtils;
import com.obdanor.FeedbackHelper;

import app.lifecycle.AppStateListener;
import app.lifecycle.NetworkStateMonitor;
import com.jd.jmworkstation.apiservice.MainTabService;

public class JmFwModule extends AbsAppLife implements AppStateListener {
    /**
     * Null when the tab was not added; both account callbacks check for that.
     */
    private AccountControl accountControl;

    @Override
    public void onCreate(Application app) {
        NetworkStateMonitor.getInstance().addObserver(this);
        setupMarketTab();
    }

    private void setupMarketTab() {
        if (FeedbackHelper.isFeedbackEnabled()) {
            MainTabService mainTabService = Router.getServiceByUri(MainTabService.class, "/app/MainTabService");
            // Without the tab service no tab is added, and accountControl stays null.
            if (mainTabService == null) {
                return;
            }
            final String TAB_TAG = "jm_service";
            mainTabService.addTab(TAB_TAG, R.string.tab_jm_service_title, 2, ResourceUtils.getDrawable(2131235540),
                    ResourceUtils.getDrawable(2131235541),
                    ResourceUtils.getColor(R.color.tab_normal_color), ResourceUtils.getColor(R.color.tab_select_color), true, "/JmFwMarket/JmFwFragment", true, true);

            accountControl = new AccountControl();
            accountControl.setLoader(new AccountControlBuilder().withTabLoader(new MarketTabLoader(this, mainTabService, TAB_TAG)));
        }
    }

    @Override
    public void onLoginSuccess() {
        if (accountControl != null) {
            accountControl.onReset();
        }
    }

    @Override
    public void onSwitchRoleSuccess() {
        if (accountControl != null) {
            accountControl.onReset();
        }
    }
}
