/*
 * Implements the menu item with id 4, which launches a fixed LaunchParam and shows logos of
 * recently used apps. bindView adds the item and calls loadHistory, which paints the cached
 * history at once and then queues a HistoryLoader on the network executor so the reloaded list
 * repaints the same logos. performAction passes the LaunchParam to Manto.B, reports the red point
 * once while needRedPoint is set, and sends a tracking event tagged with the current app's package
 * type.
 */
package com.weltetia.manto.menu;

import android.app.Activity;
import android.content.Context;

import com.weltetia.Manto;
import com.weltetia.manto.core.AppContextHolder;
import com.weltetia.manto.core.PkgCacheManager;
import com.weltetia.manto.launch.LaunchParam;
import com.weltetia.manto.network.common.IMantoHttpListener;
import com.weltetia.manto.network.common.MantoJDHttpHandler;
import com.weltetia.manto.network.mantorequests.RedPointReportRequest;
import com.weltetia.manto.page.PageView;
import com.weltetia.manto.pkg.db.entity.PkgDetailEntity;
import com.weltetia.manto.pkg.db.entity.PkgHistoryEntity;
import com.weltetia.manto.sdk.api.ILogin;
import com.weltetia.manto.ui.MenuContainer;
import com.weltetia.manto.utils.MantoConfigUtils;
import com.weltetia.manto.utils.MantoTrack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HistoryMenuItem extends ActionHandler {

    public HistoryMenuItem() {
        super(4);
    }

    // shows the cached history first, then reloads it on the network executor
    private void loadHistory(MenuContainer binder, ActionHandler.MenuCallback callback) {
        // Showing the cache first gives the item logos before the reload completes; a null or
        // empty cache leaves the item unchanged until the reload delivers entries.
        List<PkgHistoryEntity> cached = PkgCacheManager.historyCache().getList();
        showHistoryLogos(cached, binder, callback);
        PkgCacheManager.executors().networkIO().execute(new HistoryLoader(this, binder, callback));
    }

    private void reportRedPoint(String appId) {
        // Reports only when the showRedPoint config is open (true is passed as its default) and,
        // if a login service is available, only when the user is logged in; with no login service
        // the report still goes out.
        if (!MantoConfigUtils.isConfigOpen("showRedPoint", true)) {
            return;
        }

        ILogin login = Manto.u(ILogin.class);
        if (login != null && !login.hasLogin()) {
            return;
        }

        RedPointReportRequest request = new RedPointReportRequest(appId, "myApp");
        // Both outcomes are ignored, so the report's result never affects the menu.
        MantoJDHttpHandler.commit(request, new IMantoHttpListener() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onError(JSONObject jsonObject, Throwable throwable) {
            }
        });
    }

    final void showHistoryLogos(List<PkgHistoryEntity> historyList, MenuContainer binder, ActionHandler.MenuCallback callback) {
        // At most four logos are shown: a list of 6 entries is cut to its first 4, while a list of
        // 2 is used as is; null or empty lists change nothing.
        if (historyList == null || historyList.size() <= 0) {
            return;
        }
        List<PkgHistoryEntity> now = null;
        if (historyList.size() >= 4) {
            now = historyList.subList(0, 4);
        } else {
            now = historyList;
        }
        List<String> logoList = new ArrayList<>(4);
        for (PkgHistoryEntity history : now) {
            logoList.add(history.logo);
        }
        // The first argument equals the id this item passes to its constructor, and
        // callback.onChanged is invoked after each logo update.
        binder.setItemLogos(4, logoList);
        callback.onChanged();
    }

    @Override
    public void performAction(Activity activity, PageView view, String appId, MenuViewHolder holder) {
        LaunchParam mLaunchParam = new LaunchParam();
        mLaunchParam.appId = "YOUR_MPSTORE_APP_ID";
        mLaunchParam.debugType = "1";
        mLaunchParam.scene = "1004";
        Manto.B(mLaunchParam, activity);
        // The flag is cleared after reporting, so later clicks do not report again.
        if (needRedPoint) {
            reportRedPoint(appId);
            needRedPoint = false;
        }
        // Tracking runs after the launch, and any failure in it is caught and printed, so it
        // cannot stop the launch.
        try {
            // vapp_type defaults to "1" and is replaced by the package detail type when the page's
            // app has one.
            String vappType = "1";
            if (view != null && view.getMantoApp() != null) {
                PkgDetailEntity detail = view.getMantoApp().pkgDetail;
                if (detail != null) {
                    vappType = detail.type;
                }
            }
            JSONObject extJson = new JSONObject();
            extJson.put("vapp_type", vappType);
            MantoTrack.sendCommonDataWithExt(AppContextHolder.getContext(), AppContextHolder.getContext().getString(2131823402), "applets_capsule_mpstore", appId, AppContextHolder.getContext().getString(2131823391), "", extJson.toString(), "applets_capsule", null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindView(Context context, PageView view, MenuContainer binder, String appId, ActionHandler.MenuCallback callback) {
        // Without a registered holder the item is neither added nor its history loaded.
        MenuViewHolder holder = view.getMenuHolders().get(id);
        if (holder == null) return;
        binder.addItemWithRes(holder.menuId, 2131823430, 2131234532).setVisible(true);
        loadHistory(binder, callback);
    }

}
