/*
 * Hosts a FlutterDelegate for one activity by acting as its Host, supplying context, launch URL
 * and params, render and transparency modes, the router's engine and a splash screen, and by being
 * its own LifecycleOwner. Static helpers build launch Intents that carry a background mode, URL
 * and params map, and read them back. The activity must call applyLaunchTheme, then setUpActivity,
 * which creates the delegate; every forwarding method dereferences flutterDelegate, so calls are
 * valid only between setUpActivity and onDestroy. Lifecycle events are dispatched before the
 * delegate on the way up (create, start, resume) and after it on the way down (pause, stop,
 * destroy).
 */
package com.belneza.jdf_router_plugin.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.belneza.jdf_container_plugin.components.router.api.JDFRouterHelper;
import com.belneza.jdf_router_plugin.JDFRouter;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;
import io.flutter.plugin.platform.PlatformPlugin;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

public class JDFlutterActivityManager implements
        FlutterDelegate.Host,
        LifecycleOwner {

    public static final String splashScreenDrawableKey = "io.flutter.embedding.android.SplashScreenDrawable";
    /**
     * Manifest meta-data key read by applyLaunchTheme to find the theme resource id.
     */
    public static final String normalThemeKey = "io.flutter.embedding.android.NormalTheme";

    public static final String dartEntrypointKey = "dart_entrypoint";
    public static final String backgroundModeKey = "background_mode";
    public static final String destroyEngineWithActivityKey = "destroy_engine_with_activity";

    public static final String urlKey = "url";
    public static final String paramsKey = "params";

    /**
     * Stored as the enum name because the Intent carries a String, which getBackgroundMode turns
     * back into the enum with valueOf.
     */
    public static final String defaultBackgroundMode = JDFRouter.BackgroundMode.opaque.name();

    /**
     * Fluent builder for launch Intents. The defaults are opaque mode, an empty URL and an empty
     * params map, so the URL extra is always written. For that reason getUrlFromIntent never falls
     * back to the configured default URL for an Intent built here.
     */
    public static class IntentBuilder {
        private final Class<? extends Activity> activityClass;

        private String backgroundMode = JDFlutterActivityManager.defaultBackgroundMode;
        private String containerUrl = "";
        private Map params = new HashMap();

        public IntentBuilder(@NonNull Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
        }

        public IntentBuilder setBackgroundMode(@NonNull JDFRouter.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode.name();
            return this;
        }

        public IntentBuilder setContainerUrl(@NonNull String url) {
            this.containerUrl = url;
            return this;
        }

        /**
         * Keeps the given map reference; buildIntent wraps it at build time, so changes made
         * before building are included.
         */
        public IntentBuilder setParams(@NonNull Map params) {
            this.params = params;
            return this;
        }

        /**
         * Always writes destroyEngineWithActivity as false alongside the mode, URL and params.
         */
        public Intent buildIntent(@NonNull Context context) {
            // A plain Map cannot be passed to putExtra as Serializable, so it is wrapped;
            // getParamsFromIntent casts the extra back to this wrapper.
            JDFRouterHelper.SerializableMap map = new JDFRouterHelper.SerializableMap();
            map.setMap(params);

            return new Intent(context, activityClass)
                    .putExtra(backgroundModeKey, backgroundMode)
                    .putExtra(destroyEngineWithActivityKey, false)
                    .putExtra(urlKey, containerUrl)
                    .putExtra(paramsKey, map);
        }
    }

    @NonNull
    private LifecycleRegistry lifecycleRegistry;

    private FlutterDelegate.Host delegateHost;

    private FlutterDelegate flutterDelegate;

    private Activity activity;

    /**
     * The manager registers itself as the delegate host and as the owner of its own
     * LifecycleRegistry.
     */
    public JDFlutterActivityManager(Activity activity) {
        this.activity = activity;
        this.delegateHost = this;
        this.lifecycleRegistry = new LifecycleRegistry(this);
    }

    /**
     * Uses the activity class from the JDFRouter config, with all other builder defaults.
     */
    public static Intent createIntent(@NonNull Context context) {
        return builder().buildIntent(context);
    }

    /**
     * A present URL extra wins even when it is empty. Without it, the configured default is used,
     * and a null default becomes "".
     */
    public static String getUrlFromIntent(Intent intent) {
        if (intent.hasExtra(urlKey)) return intent.getStringExtra(urlKey);

        String defaultUrl = JDFRouter.getInstance().getConfig().getDefaultUrl();
        return defaultUrl == null ? "" : defaultUrl;
    }

    /**
     * Throws ClassCastException if the extra exists but is not the wrapper type. When the extra is
     * absent, a fresh empty HashMap is returned.
     */
    public static Map getParamsFromIntent(Intent intent) {
        if (intent.hasExtra(paramsKey)) {
            JDFRouterHelper.SerializableMap map =
                    (JDFRouterHelper.SerializableMap) intent.getSerializableExtra(paramsKey);

            return map.getMap();
        }

        return new HashMap();
    }

    public static IntentBuilder builder() {
        return new IntentBuilder(JDFRouter.getInstance().getConfig().getActivityClass());
    }

    /**
     * Requires the delegate, so it works only after setUpActivity.
     */
    @NonNull
    public View getContentView() {
        return flutterDelegate.createView();
    }

    public void setParams(Map<String, Object> params) {
        flutterDelegate.setParams(params);
    }

    /**
     * A missing extra means opaque. A string that matches no constant makes valueOf throw
     * IllegalArgumentException.
     */
    @NonNull
    public JDFRouter.BackgroundMode getBackgroundMode() {
        if (activity.getIntent().hasExtra(backgroundModeKey)) {
            return JDFRouter.BackgroundMode
                    .valueOf(activity.getIntent().getStringExtra(backgroundModeKey));
        }
        return JDFRouter.BackgroundMode.opaque;
    }

    @Nullable
    public FlutterEngine getFlutterEngine() {
        return flutterDelegate.getFlutterEngine();
    }

    @Override
    @NonNull
    public Activity getActivity() {
        return activity;
    }

    @Override
    public String getContainerUrl() {
        return getUrlFromIntent(activity.getIntent());
    }

    @Override
    public Map getContainerUrlParams() {
        return getParamsFromIntent(activity.getIntent());
    }

    @Override
    @NonNull
    public Context getContext() {
        return activity;
    }

    @Override
    @NonNull
    public FlutterShellArgs getFlutterShellArgs() {
        return FlutterShellArgs.fromIntent(activity.getIntent());
    }


    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    @NonNull
    public FlutterView.RenderMode getRenderMode() {
        // Opaque uses a surface; any other mode uses a texture, which can be composed with
        // transparency.
        return getBackgroundMode() == JDFRouter.BackgroundMode.opaque ? FlutterView.RenderMode.surface : FlutterView.RenderMode.texture;
    }

    @Override
    @NonNull
    public FlutterView.TransparencyMode getTransparencyMode() {
        return getBackgroundMode() == JDFRouter.BackgroundMode.opaque ? FlutterView.TransparencyMode.opaque : FlutterView.TransparencyMode.transparent;
    }

    /**
     * Engine setup and teardown are left empty; the engine comes fully configured from the router.
     */
    @Override
    public void cleanUpFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
    }

    public FlutterView getFlutterView() {
        return flutterDelegate.getFlutterView();
    }

    public boolean isDebuggable() {
        // Tests the FLAG_DEBUGGABLE bit of the application's flags.
        return (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        flutterDelegate.onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        flutterDelegate.onBackPressed();
    }

    /**
     * ON_CREATE is dispatched before the delegate exists, so lifecycle observers see the create
     * event ahead of delegate.onCreate.
     */
    public void setUpActivity(Bundle savedInstanceState) {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        this.flutterDelegate = new FlutterDelegate(delegateHost);
        flutterDelegate.onCreate();

        // Window changes for transparent mode happen before setContentView: a fully transparent
        // background, and layout allowed to extend past the screen bounds.
        if (getBackgroundMode() == JDFRouter.BackgroundMode.transparent) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        activity.setContentView(getContentView());

        // Transparent status bar with dark icons; content is laid out behind it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0x00000000);
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN places content under the status bar;
            // LIGHT_STATUS_BAR requests dark icons.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Reads the activity's manifest meta-data, where -1 marks "no theme". Lookup failures are
     * logged and swallowed, so the router init and engine setup below always run.
     */
    public void applyLaunchTheme(Bundle savedInstanceState) {
        try {
            Bundle metaData = activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA)
                    .metaData;
            int normalThemeId = (metaData != null
                    ? metaData.getInt(normalThemeKey, -1)
                    : -1);

            if (normalThemeId != -1) {
                activity.setTheme(normalThemeId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("JDFlutterActivityManager", "Activity info not found for the launch theme", e);
        } catch (Exception e) {
            final String errorMessage = "Using the launch theme has a exception: " + e;
            Log.e("JDFlutterActivityManager", errorMessage, e);
        }
        JDFRouter.init(activity.getApplication());
        JDFRouter.getInstance().ensureEngine();
    }

    /**
     * The delegate is destroyed and detached before ON_DESTROY is dispatched. Afterwards the
     * delegate, activity and registry are null, so any further forwarding call or getLifecycle has
     * nothing to work with.
     */
    public void onDestroy() {
        flutterDelegate.onDestroy();
        flutterDelegate.onDetach();
        flutterDelegate = null;
        activity = null;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        lifecycleRegistry = null;
    }

    public void onNewIntent(@NonNull Intent intent) {
        flutterDelegate.onNewIntent(intent);
    }

    /**
     * Delegate pauses first, then ON_PAUSE; onStop uses the same order.
     */
    public void onPause() {
        flutterDelegate.onPause();
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    public void onPostResume() {
        flutterDelegate.onPostResume();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        flutterDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * ON_RESUME first, then the delegate; onStart uses the same order.
     */
    public void onResume() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        flutterDelegate.onResume();
    }

    public void onStart() {
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        flutterDelegate.onStart();
    }

    public void onStop() {
        flutterDelegate.onStop();
        this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onTrimMemory(int level) {
        flutterDelegate.onTrimMemory(level);
    }

    public void onUserLeaveHint() {
        flutterDelegate.onUserLeaveHint();
    }

    /**
     * The context is ignored; each manager gets the engine held by the JDFRouter singleton.
     */
    @Override
    @Nullable
    public FlutterEngine provideFlutterEngine(@NonNull Context context) {
        return JDFRouter.getInstance().getFlutterEngine();
    }

    @Override
    public boolean shouldAttachEngineToActivity() {
        return true;
    }

    /**
     * The activity argument is only null-checked; the plugin is built on this manager's own
     * activity.
     */
    @Override
    @Nullable
    public PlatformPlugin providePlatformPlugin(@Nullable Activity activity, @NonNull FlutterEngine flutterEngine) {
        if (activity != null) {
            return new PlatformPlugin(getActivity(), flutterEngine.getPlatformChannel());
        } else {
            return null;
        }
    }

    /**
     * With the splash enabled in config, only the first container across all managers gets a
     * splash, because splashPending is static. With it disabled, each call builds a splash
     * whenever a drawable is found.
     */
    @Override
    public SplashScreen provideSplashScreen() {
        boolean splashEnabled =
                JDFRouter.getInstance().getConfig().isSplashEnabled();

        if (splashEnabled) {
            if (splashPending) {
                // Cleared before the drawable lookup, so if no drawable exists the splash is still
                // consumed and later containers get none.
                splashPending = false;

                long duration =
                        JDFRouter.getInstance().getConfig().getSplashDuration();

                Drawable drawable =
                        SplashDrawables.getDrawable(activity);

                if (drawable != null) {
                    return new DrawableSplashScreen(drawable, ImageView.ScaleType.CENTER, duration);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        long duration =
                JDFRouter.getInstance().getConfig().getSplashDuration();

        Drawable drawable =
                SplashDrawables.getDrawable(activity);

        if (drawable != null) {
            return new DrawableSplashScreen(drawable, ImageView.ScaleType.CENTER, duration);
        }

        return null;
    }

    // When the splash is enabled it is shown only for the first container
    private static boolean splashPending = true;

    /**
     * Nothing happens here, and no lifecycle event is dispatched for a restart.
     */
    public void onRestart() {
    }
}
