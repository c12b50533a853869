/*
 * Holds process-wide host state, an Application and a HostCallbacks implementation, behind static
 * synchronized accessors so library code can reach the host app without its own wiring.
 * getApplication4 prefers the directly set Application and falls back to the host's
 * getApplication. setCallbacks swaps the host, resets a static open counter and notifies a
 * singleton, reporting failures through ExceptionReporter, which reads the callbacks back from
 * here. HostCallbacks is the contract the host implements for tracking, requests, permissions,
 * image loading, preferences, screen size and configuration.
 */
package album.logging;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jd.lib.mediamaker.JdmmBaseActivity;
import com.jd.lib.mediamaker.jack.image.ImageLoader.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import request.RequestHelper2;
import permission.PermissionHelper2;

/**
 * Context provider for global utilities
 */
public class AppRuntime {
    private static volatile Application application;
    public static Logger delegate;

    private static volatile HostCallbacks callbacks;
    /**
     * Shares the class lock with setCallbacks, so another thread waits until a whole swap,
     * including the singleton notice, is done.
     */
    public static synchronized HostCallbacks getCallbacks() {
        return callbacks;
    }
    public static synchronized Application getApplication4() {
        // A set Application wins; calling setApplication(null) hands the answer back to the host,
        // and with neither set the result is null.
        if (null != application) {
            return application;
        } else if (null != callbacks) {
            return callbacks.getApplication();
        }
        return null;
    }

    /**
     * Landscape on a non-null context gives true at once; otherwise the result is the host's
     * isAppInForeground for the same context, or false when no host is set. Example: a portrait
     * context with no callbacks gives false.
     */
    public static boolean isLandscapeOrHidden(Context context) {
        if (null != context) {
            int orientation = context.getResources().getConfiguration().orientation;
            if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
                return true;
            }
        }
        return null != callbacks && callbacks.isAppInForeground(context);
    }

    public static synchronized void setCallbacks(HostCallbacks callbacks1) {
        // Assigned before the singleton call so an exception from it is reported to the new host;
        // report reenters getCallbacks on the same thread, which the class lock allows. Passing
        // null clears the host, and such a report is then dropped.
        callbacks = callbacks1;
        // 重置计数
        JdmmBaseActivity.openCount = 0;
        try {
            com.jd.lib.mediamaker.arvr.ArvrSdkManager.getInstance().onStatusChanged(false);
        } catch (Throwable e) {
            e.printStackTrace();
            // 上报
            ExceptionReporter.report(e, "MediaMaker_0");
        }
    }

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public interface HostCallbacks {

        void onClickWithPageId(Context context, String pageId, String pageName, String eKey, String eParam, String jdv);

        void sendClickDataWithExt(Context context,
                                  String pageId, String pageName,
                                  String eventKey, String er,
                                  String ch, String ac, String nid, String st,
                                  HashMap<String, String> ext);

        void startRequest(String functionId, boolean isPostMethod, JSONObject params, RequestHelper2.Callback2 callback);

        boolean hasGrantedPermissions(Activity activity,
                                      Bundle arg,
                                      String[] permissions,
                                      boolean launchActivity,
                                      PermissionHelper2.PermissionCallback callback);

        void requestPermission(Activity activity, Bundle params, List<String> filteredPermissions,
                               PermissionHelper2.PermissionCallback callback, List<String> permissionPopupIntroduceTexts,
                               List<String> labels);

        void onRequestPermissionsResult(Activity activity, int requestCode,
                                        String[] permissions, int[] grantResults);

        void displayImage(String imageUrl, ImageView imageView, int resId);

        void displayImage(String imageUrl, ImageView imageView, int ratio, boolean crop,
                          ImageLoadingListener listener);

        /**
         * ExceptionReporter.report delivers here, including failures caught in setCallbacks.
         */
        void postCaughtException(Throwable throwable, String messageCode);

        SharedPreferences getSharedPreferences();

        int getScreenWidth(@NonNull Context context);

        /**
         * Returns screen height.
         */
        int getScreenHeight(@NonNull Context context);

        void onActivityDestroy();

        int checkPermissions(Activity activity, String[] permissions);

        /**
         * isLandscapeOrHidden passes its context straight here, and that context may be null.
         */
        boolean isAppInForeground(Context appContext);

        boolean isDebugMode();

        /**
         * 获取JDMobileConfig配置
         */
        String getJDMobileConfig(String configName, String key, String defValue);

        /**
         * Used by getApplication4 only when no Application was set on AppRuntime.
         */
        Application getApplication();

        void trackEvent(String business, HashMap<String, String> data);

        void sendMtaSysData(Context context, String key, String tag, String name);

        void sendPagePv(Context context, Object object, String eventId, String tag, String name);

        void sendExposureData(Context context, String key, String tag, String name);

        String getConfigurationProperty(String key);

        /** Whether the app is shown in landscape (the media buttons take their wide style). */
        default boolean isLandscape() {
            // Reads the host's Application, not AppRuntime's own field, and answers false when it
            // is null.
            Application app = getApplication();
            return app != null && app.getResources().getConfiguration().orientation
                    == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        }

        /** Whether the host shows the media dialogs in its dark style. */
        default boolean isDarkMode() {
            return false;
        }

        /** Whether the host keeps the media pages' default style (the easy clip's Next button art). */
        default boolean isDefaultStyle() {
            return true;
        }

        /** Whether the host shows the media screens' confirm buttons in its alternate colour. */
        default boolean isAlternateTheme() {
            return false;
        }
    }
}
