/*
 * Workbench module lifecycle hook. onCreate first stores the application and instance statics,
 * then adds two main tabs through MainTabService and registers with NetworkStateMonitor as a route
 * matcher and observer. It also registers the mutual protocol tree, broadcasts a widget update,
 * and queues once-per-version device reports through ActivityInitThread. Login, logout, role
 * switch and terminate each broadcast the widget update again; logout and role switch also destroy
 * the cached page config. Login additionally starts an account routing request, whose Boolean
 * answer is stored as the show-shop-info flag. Entering the foreground and entering the main
 * screen post the same RxBus event.
 */
package com.jd.jm.workbench;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import androidx.fragment.app.FragmentationMagician;

import com.google.gson.reflect.TypeToken;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.badge.BadgeManager;
import com.jd.jm.workbench.floor.model.PageConfigRepository;
import com.jd.jm.workbench.router.ThirdPartRouteHandler;
import com.jm.performance.util.BaseInfoHelper;
import com.jm.performance.buried.VmpReporter;
import com.obdanor.app.ActivityInitThread;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.helper.ShopTaskStatusManager;
import com.meltatix.account.AccountHelper;
import com.meltatix.application.AbsAppLife;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.PreferenceUtils;
import com.meltatix.utils.ResourceUtils;

import app.lifecycle.AppStateListener;
import app.lifecycle.NetworkStateMonitor;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import kotlin.Unit;

import logging.Logger2;

import com.jd.jmworkstation.apiservice.MainTabService;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkbenchApp extends AbsAppLife implements AppStateListener {
    /**
     * Assigned in onCreate and null until then.
     */
    public static WorkbenchApp instance;
    public static String oldTabName = "jm_workstation_old";
    public static String tabName = "jm_workstation";
    /**
     * updateWidget dereferences this field, so it must be set before the first widget update;
     * onCreate assigns it on its first line.
     */
    public static Application application;
    /** Hands the older promotion screens the answers of their calls (sendAction). */
    public static final UIEventDispatcher eventDispatcher = new UIEventDispatcher();

    /**
     * Returns quietly when the router has no MainTabService, in which case neither tab is added.
     */
    private void addTabs() {
        MainTabService service = Router.getServiceByUri(MainTabService.class, "/app/MainTabService");
        if (service == null) {
            return;
        }

        // Both tabs use the same title, icon and color resources and the same flags. They differ
        // only in tab name and fragment route.
        service.addTab(tabName, 2131824983,
                0,
                ResourceUtils.getDrawable(2131623953),
                ResourceUtils.getDrawable(2131623955),
                ResourceUtils.getColor(2131101212),
                ResourceUtils.getColor(2131101232),
                true, "/JmWorkbenchModule/CWorkFragment", true, true);

        service.addTab(oldTabName, 2131824983,
                0,
                ResourceUtils.getDrawable(2131623953),
                ResourceUtils.getDrawable(2131623955),
                ResourceUtils.getColor(2131101212),
                ResourceUtils.getColor(2131101232),
                true, "/JmWorkbenchModule/JmWorkFragment", true, true);
    }

    @Override
    public void onCreate(final Application app) {
        // Order matters: application must be set before updateWidget runs a few steps later, or
        // the broadcast would hit a null field.
        application = app;
        instance = this;
        addTabs();
        NetworkStateMonitor.getInstance().addRouteMatcher(new ThirdPartRouteHandler());
        NetworkStateMonitor.getInstance().addObserver(this);
        WorkbenchMutualRegistrar.registerMutualProtocols();
        updateWidget();
        // The returned instance is discarded; only the call itself matters here.
        BadgeManager.getInstance();
        ActivityInitThread.runInitAsync(new ActivityInitThread.Initializer() {
            @Override
            public void onInit() {
                // Each flag key ends with the app version name, for example "isReportedHarmony"
                // plus "5.0" for version 5.0, so each report is sent at most once per version. The
                // Harmony flag is written before its report is sent, while the ABI flag is written
                // after its report.
                if (AppUtils.isHarmony() && !PreferenceUtils.getBoolean(app,
                        "isReportedHarmony" + BaseInfoHelper.getAppVersionName(),
                        false)) {
                    PreferenceUtils.putBoolean(app,
                            "isReportedHarmony" + BaseInfoHelper.getAppVersionName(),
                            true);
                    VmpReporter.reportHarmony(
                            app,
                            AppUtils.getHarmonyVersion());
                }
                // Because the flag is stored only after reportSupportAbis returns, a throwing
                // report leaves the flag unset, and the report is tried again on the next launch.
                if (!PreferenceUtils.getBoolean(app, "isReportedABIs" + BaseInfoHelper.getAppVersionName(), false)) {
                    VmpReporter.reportSupportAbis(app, BaseInfoHelper.getSupportedAbis());
                    PreferenceUtils.putBoolean(app, "isReportedABIs" + BaseInfoHelper.getAppVersionName(), true);
                }
            }
        });
        // Fragment hook errors are only logged, under the tag "Fragmentaion".
        FragmentationMagician.setOnHookErrorListener(WorkbenchApp::reportFragmentationError);
        ShopTaskStatusManager.register();
    }

    private static void reportFragmentationError(Exception e) {
        Logger2.logInfo("Fragmentaion", e);
    }

    @Override
    public void onTerminate(Application application) {
        // Undoes the addObserver call made in onCreate.
        NetworkStateMonitor.getInstance().removeObserverAsync(this);
        updateWidget();
        BadgeManager.getInstance().unregister();
    }

    private void updateWidget() {
        // Implicit broadcast with no component or widget ids set, so any receiver of this action
        // gets it.
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        application.sendBroadcast(intent);
    }

    @Override
    public void onEnterForeground() {
        RxBus2.getInstance().post(false, "RXBUG_TAG_UPDATA_INFO");
    }

    @Override
    public void onLoginSuccess() {
        updateWidget();
        // Runs after the widget update, so the update does not wait for the network call.
        requestAccountRouting();
    }

    @Override
    public void onLogout() {
        // Drops the page config that was cached for the account that just logged out.
        PageConfigRepository.getInstance().destroy();
        updateWidget();
    }

    @Override
    public void onSwitchRoleSuccess() {
        PageConfigRepository.getInstance().destroy();
        updateWidget();
    }

    @Override
    public void onEnterAppMain(Activity mainActivity) {
        RxBus2.getInstance().post(false, "RXBUG_TAG_UPDATA_INFO");
    }


    private void requestAccountRouting() {
        // Read once when the request is built and captured as final by the anonymous request
        // class.
        final String belongType = AccountHelper.getLoginHelper().getBelongType();
        ApiRequest apiRequest = new ApiRequest<Boolean>(){


            @Override
            public String getBody() {
                // Produces JSON like
                // {"belongUserInfoReq":{"belongType":...,"version":"1.0","clientVersion":...}}. If
                // building the JSON throws, the body is null.
                try {
                    JSONObject bodyObj = new JSONObject();
                    bodyObj.put("belongType", belongType);
                    bodyObj.put("version", "1.0");
                    bodyObj.put("clientVersion", CommonUtils.getVersionName());

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("belongUserInfoReq", bodyObj);
                    return jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public Type getType() {
                // The anonymous TypeToken subclass keeps the full generic type
                // ApiResponse<Boolean>, so Gson can parse the reply's data as a Boolean.
                return new TypeToken<ApiResponse<Boolean>>() {
                }.getType();
            }

            @Override
            public String getApi() {
                return "dsm.jmapp.user.UserLocaleProvider.accountInfoRouting";
            }
        };

        // The request is subscribed on the IO scheduler. No observeOn is applied, so the callbacks
        // are not moved to the main thread.
        ApiManager.request(apiRequest)
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiObserver<>(apiRequest, WorkbenchApp::handleRoutingSuccess, (code, message) -> handleRoutingFailure(code,message)));
    }

    /**
     * Failure is only logged. The null return satisfies the Unit result of the Kotlin function
     * type.
     */
    private static Unit handleRoutingFailure(Integer code, String message) {
        Logger2.logDebug("Account  routing  response faile："+message);
        return null;
    }

    /**
     * The routing Boolean is stored on PinUserCache as the show-shop-info flag.
     */
    private static Unit handleRoutingSuccess(Boolean isRouting) {
        Logger2.logDebug("Account  routing  response："+isRouting.toString());
        PinUserCache.getInstance5().setShowShopInfo(isRouting);
        return null;
    }
}
