package com.belneza.jdf_router_plugin.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterShellArgs;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one Flutter container for its Host: on create it takes the host's engine (or starts its own
 * from the host's shell args), binds a platform plug-in and lets the host configure the engine,
 * then pushes the container's url to the Flutter side; its view is a FlutterView on that engine
 * (with the host's splash over it until the container resumes). Back pops the Flutter route; at the
 * end it detaches the view, releases the plug-in and destroys only an engine it started itself.
 */
public class FlutterDelegate {

    /** What a container gives its delegate. */
    public interface Host extends LifecycleOwner {
        Activity getActivity();

        Context getContext();

        String getContainerUrl();

        Map getContainerUrlParams();

        FlutterShellArgs getFlutterShellArgs();

        FlutterView.RenderMode getRenderMode();

        FlutterView.TransparencyMode getTransparencyMode();

        FlutterEngine provideFlutterEngine(Context context);

        boolean shouldAttachEngineToActivity();

        PlatformPlugin providePlatformPlugin(Activity activity, FlutterEngine flutterEngine);

        void configureFlutterEngine(FlutterEngine flutterEngine);

        void cleanUpFlutterEngine(FlutterEngine flutterEngine);

        SplashScreen provideSplashScreen();
    }

    private Host host;
    private FlutterEngine flutterEngine;
    private boolean ownsEngine;
    private PlatformPlugin platformPlugin;
    private FlutterView flutterView;
    private SplashScreen splashScreen;
    private View splashView;
    private Map<String, Object> params = new HashMap<>();

    public FlutterDelegate(Host host) {
        this.host = host;
    }

    public void onCreate() {
        flutterEngine = host.provideFlutterEngine(host.getContext());
        if (flutterEngine == null) {
            flutterEngine = new FlutterEngine(host.getContext(), host.getFlutterShellArgs().toArray(), true);
            ownsEngine = true;
        }
        if (host.shouldAttachEngineToActivity()) {
            platformPlugin = host.providePlatformPlugin(host.getActivity(), flutterEngine);
        }
        host.configureFlutterEngine(flutterEngine);

        String url = host.getContainerUrl();
        if (!flutterEngine.getDartExecutor().isExecutingDart()) {
            flutterEngine.getNavigationChannel().setInitialRoute(url == null || url.isEmpty() ? "/" : url);
            flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        } else if (url != null && !url.isEmpty()) {
            flutterEngine.getNavigationChannel().pushRoute(url);
        }
        Map containerParams = host.getContainerUrlParams();
        if (containerParams != null) {
            params.putAll(containerParams);
        }
    }

    public View createView() {
        flutterView = new FlutterView(host.getContext(), host.getRenderMode(), host.getTransparencyMode());
        flutterView.attachToFlutterEngine(flutterEngine);
        splashScreen = host.provideSplashScreen();
        if (splashScreen == null) {
            return flutterView;
        }
        FrameLayout container = new FrameLayout(host.getContext());
        container.addView(flutterView);
        splashView = splashScreen.createSplashView(host.getContext(), null);
        container.addView(splashView);
        return container;
    }

    /** The container's params: those of its intent, then those set here. */
    public void setParams(Map<String, Object> params) {
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }

    public void onBackPressed() {
        flutterEngine.getNavigationChannel().popRoute();
    }

    public void onPostResume() {
        if (splashScreen != null && splashView != null) {
            final View shown = splashView;
            splashView = null;
            splashScreen.transitionToFlutter(() -> {
                if (shown.getParent() instanceof FrameLayout) {
                    ((FrameLayout) shown.getParent()).removeView(shown);
                }
            });
        }
    }

    public void onDestroy() {
        if (flutterView != null) {
            flutterView.detachFromFlutterEngine();
        }
    }

    public void onDetach() {
        if (platformPlugin != null) {
            platformPlugin.destroy();
            platformPlugin = null;
        }
        host.cleanUpFlutterEngine(flutterEngine);
        if (ownsEngine) {
            flutterEngine.destroy();
        }
        flutterEngine = null;
        flutterView = null;
        host = null;
    }

    public void onNewIntent(Intent intent) {
        String url = intent.getStringExtra(JDFlutterActivityManager.urlKey);
        if (url != null && !url.isEmpty()) {
            flutterEngine.getNavigationChannel().pushRoute(url);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onTrimMemory(int level) {
    }

    public void onUserLeaveHint() {
    }
}
