/*
 * Declares the contract of a dynamic component that handles upgrade and downgrade data and can
 * start Flutter from an Activity. initSettings takes an Application and returns
 * IJDFDynamicSettings, which is the type that init accepts. The component exposes its state
 * through isInited, isReady and getSettings. Apart from init, every operation returns IJDFDynamic
 * so calls can be chained. The query methods return booleans, strings, the downgrade map or the
 * Android objects.
 */
package com.belneza.jdf_container_plugin.components.dynamic.protocol;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.belneza.jdf_container_plugin.components.dynamic.internal.IJDFDynamicDowngradeListener;
import com.belneza.jdf_container_plugin.components.dynamic.internal.IJDFDynamicRequestListener;
import com.belneza.jdf_container_plugin.components.dynamic.internal.IJDFDynamicSettings;
import com.belneza.jdf_container_plugin.components.dynamic.internal.IJDFDynamicUpgradeListener;

import java.util.HashMap;

public interface IJDFDynamic {

    Application getApplication();

    Context getContext();

    boolean isReady();

    IJDFDynamicSettings getSettings();

    boolean isInited();

    IJDFDynamicSettings initSettings(Application application);

    void init(IJDFDynamicSettings settings);

    IJDFDynamic startFlutter(Activity activity);

    IJDFDynamic connectRouter();

    IJDFDynamic cleanUpgrade();

    IJDFDynamic cleanDowngrade();

    IJDFDynamic clean();

    IJDFDynamic destroy();

    boolean isUpgradeLoaded();

    String getLoadUpgradeVersion();

    boolean autoCloseForUpgrade();

    boolean isNeedRestartForUpgrade();

    IJDFDynamic updateUpgrade();

    IJDFDynamic updateAndStartFlutter(Activity activity);

    IJDFDynamic update();

    IJDFDynamic updateDowngrade();

    /**
     * Takes the same HashMap type that getDowngradeMap returns and that onDowngradeSuccess
     * delivers.
     */
    IJDFDynamic registeDowngradeMap(HashMap<String, String> downgradeMap);

    HashMap<String, String> getDowngradeMap();

    /**
     * Checks a single id given as a string, as opposed to returning the whole map.
     */
    boolean isDowngradeEnable(String biz_id);

    IJDFDynamic updateDowngradeByFlutter();

    /**
     * Accepts the combined request listener. The next two methods accept the separate upgrade and
     * downgrade listeners.
     */
    IJDFDynamic setListener(IJDFDynamicRequestListener listener);

    IJDFDynamic setUpgradeListener(IJDFDynamicUpgradeListener listener);

    IJDFDynamic setDowngradeListener(IJDFDynamicDowngradeListener listener);

}
