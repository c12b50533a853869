package com.melredor;

import android.app.Application;

import com.jd.jm.router.Router;
import com.jd.jmworkstation.apiservice.MainTabService;
import com.jm.memodule.R;
import com.meltatix.application.AbsAppLife;
import com.meltatix.utils.ResourceUtils;

/**
 * The me module's life: puts the "me" tab (code jm_mine_old, the me page MeMainFragment) on the
 * signed-in home's bar, after the workbench, message and service tabs.
 */
public class JmMeModule extends AbsAppLife {
    static final String TAB_TAG = "jm_mine_old";

    @Override
    public void onCreate(Application app) {
        // the shake feedback's switch moves from the old preferences once
        ShakeFeedbackSettings.INSTANCE.syncShakeSettings();
        // The main tab service may be absent; then no tab is added.
        MainTabService mainTabService = Router.getServiceByUri(MainTabService.class, "/app/MainTabService");
        if (mainTabService == null) {
            return;
        }
        mainTabService.addTab(TAB_TAG, R.string.menu_me, 3,
                ResourceUtils.getDrawable(R.drawable.icon_tab_mine),
                ResourceUtils.getDrawable(R.drawable.icon_tab_mine_select),
                ResourceUtils.getColor(com.jmui.R.color.jm_gray_999999),
                ResourceUtils.getColor(com.jmui.R.color.jm_red_ff2015),
                true, "/MelreDor/MeMainFragment", true, true);
    }
}
