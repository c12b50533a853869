/*
 * Hosts mini-app runtimes inside one activity. onCreate reads a MantoInitConfig and
 * MantoStatObject from the launch intent's extras, shows a splash over a full-screen FrameLayout,
 * and has a MantoAppManager launch or restore the app into that layout. Pause, resume, back and
 * permission results go to the manager's current runtime, and later intents restart or relaunch a
 * runtime. The content is wrapped in a UIRootFrameLayout that can take key events, a static set of
 * live instances guides the moveTaskToBack fallback, and startActivityForResult updates
 * MantoLaunchState for the current app before leaving.
 */
package com.weltetia.manto.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.weltetia.manto.MantoAppManager;
import com.weltetia.manto.MantoAppRuntime;
import com.weltetia.manto.MantoLaunchState;
import com.weltetia.manto.R;
import com.weltetia.manto.config.MantoInitConfig;
import com.weltetia.manto.permission.MantoPermissionDispatcher;
import com.weltetia.manto.stat.MantoStatObject;
import com.weltetia.manto.ipc.MantoMainProcessClient;
import com.weltetia.manto.ipc.MantoProcessProxyUI;
import com.weltetia.manto.launching.MantoLaunchProxyUI;
import com.weltetia.manto.page.MantoPageContainer;
import com.weltetia.manto.page.SplashView;
import com.weltetia.manto.task.RemoteTaskController;
import com.weltetia.manto.utils.ComponentNameUtils;
import com.weltetia.manto.utils.MantoLog;
import com.weltetia.manto.widget.MantoLayoutUtils;
import com.weltetia.manto.widget.MantoWidgetHost;
import com.weltetia.manto.widget.input.resize.RootViewResizeWatcher;
import com.weltetia.manto.widget.input.SoftInputHelper;
import com.weltetia.manto.widget.input.UIRootFrameLayout;
import com.weltetia.manto.widget.input.WindowAdjustHelper;

import java.util.HashSet;

/**
 * The Manto activity.
 */
public class MantoUI extends MantoActivity {

    /**
     * Active MantoActivity instances.
     */
    private static HashSet<MantoActivity> activeInstances = new HashSet<>();

    /**
     * The manager for MantoAppRuntime instances.
     */
    MantoAppManager runtimeManager;

    /**
     * The content container.
     */
    FrameLayout contentLayout;

    /**
     * Created by showSplash and added on top of contentLayout; removeSplashView nulls it only
     * after detaching it from a parent.
     */
    private SplashView splashView;

    /**
     * Set when a new intent arrives that does not only bring the UI to front; cleared when focus is lost.
     */
    public boolean newIntentPending = false;

    /**
     * Holds the launch intent during onCreate and is set to null once the launch has been handed
     * to runtimeManager.
     */
    Intent intent;

    /**
     * Stays null until onCreate wraps contentLayout; while null, dispatchKeyEvent always uses the
     * default dispatch.
     */
    private UIRootFrameLayout rootLayout;

    /**
     * Its activity field is this activity, read in onCreate for the window; windowFlags caches the
     * last flags seen by onWindowAttributesChanged.
     */
    private final SoftInputHelper keyboardHelper = new SoftInputHelper(this);

    /**
     * Passed to the MantoAppManager: onFinish closes this activity, while onFinishWithController
     * sets state 4 and result 0 on the controller and sends it to the main process through
     * finishTask.
     */
    RemoteTaskController.RemoteTaskListener taskCallback = new RemoteTaskController.RemoteTaskListener() {
        @Override
        public void onFinish() {
            MantoLog.w("RemoteTaskController", "finish: ");
            MantoUI.this.finish();
        }

        @Override
        public void onFinishWithController(RemoteTaskController controller) {
            MantoLog.w("RemoteTaskController", "finish with controller: ");
            controller.state = 4;
            controller.result = 0;
            MantoMainProcessClient.finishTask(controller);
        }
    };


    /**
     * A splash that has no parent is left referenced, so a later showSplash will not create a new
     * one.
     */
    public void removeSplashView(){
        if(splashView!=null){
            if(splashView.getParent()!=null){
                MantoLog.v("MantoUI","remove splashView from parentView");
                ((ViewGroup)splashView.getParent()).removeView(splashView);
                splashView = null;
            }

        }
    }

    /**
     * Does nothing when no splash exists.
     */
    public void setSplashProgress(long current,long total){
        if(splashView!=null){
            splashView.setProgress(current,total);
        }
    }

    /**
     * With no splash, the callback is invoked at once so the caller's follow-up still runs; a null
     * callback with no splash does nothing.
     */
    public void hideSplash(SplashView.SplashCallback callback){
        if(splashView!=null){
            splashView.hide(callback);
        }
        else if(callback!=null){
            callback.onHidden();
        }
    }

    /**
     * Only takes effect when no splash is held, so repeated calls keep the first title and icon; a
     * null or empty icon falls back to the bundled default drawable.
     */
    public void showSplash(String title,String icon) {
        if(splashView==null) {
            splashView = new SplashView(this);
            contentLayout.addView(splashView);
            splashView.setLoadingTitle(title);
            if (TextUtils.isEmpty(icon)) {
                splashView.setMantoIcon(R.drawable.manto_icon_default);
            }
            else {
                splashView.setMantoIcon(icon);
            }

            splashView.show();
        }
    }

    /**
     * Instances are added at the end of a completed onCreate and removed in onDestroy or when
     * moveTaskToBack fails.
     */
    protected boolean isActivityStackEmpty() {
        if(activeInstances.isEmpty()){
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the root layout intercepts keys, it receives the event in place of the activity's
        // normal dispatch.
        if (rootLayout != null && rootLayout.isInterceptingKeys()) {
            return rootLayout.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void finish() {
        // From API 21 the task is also removed from recents, not just this activity.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            super.finishAndRemoveTask();
        }
        else {
            super.finish();
        }
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        // If the platform call throws, this instance is unregistered and finished only when other
        // instances are still registered; true is returned either way.
        try {
            return super.moveTaskToBack(nonRoot);
        }
        catch (Throwable throwable) {
            activeInstances.remove(this);
            if (!isActivityStackEmpty()) {
                finish();
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // With no current runtime the default back behaviour runs.
        MantoAppRuntime runtime = runtimeManager.getCurrentRuntime();
        if (runtime == null) {
            super.onBackPressed();
        }
        else if(runtime.pageContainer != null){
            MantoPageContainer pageContainer = runtime.pageContainer;
            // A first page that handles back consumes the event; otherwise one page is popped and
            // the activity stays open.
            if(pageContainer.getFirstPage()!=null&&pageContainer.getFirstPage().getPage()!=null
                    && pageContainer.getFirstPage().getPage().isBackHandled()){
                return;
            }else {
                pageContainer.popPage();
            }
        }
        else {
            // A runtime without a page container is exited before the default back behaviour
            // closes the activity.
            runtime.exit();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("com.weltetia.manto.ui.MantoUI");
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, which the keyboard
        // helpers below rely on.
        keyboardHelper.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        contentLayout = new FrameLayout(this);
        ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentLayoutParams);
        this.setContentView(contentLayout);
        // Created after contentLayout is the content view so runtimes render into it; taskCallback
        // lets the manager close this activity.
        runtimeManager = new MantoAppManager(this, taskCallback, contentLayout);

        intent = this.getIntent();
        if (intent != null) {
            this.setIntent(intent);
            Bundle bundle = intent.getExtras();
            // Without extras the activity finishes before a runtime starts, and returns before the
            // instance is registered in activeInstances.
            if (bundle == null) {
                this.finish();
                return;
            }
            MantoLayoutUtils.adjustLayout(contentLayout, FrameLayout.LayoutParams.MATCH_PARENT, true);
            MantoInitConfig initConfig = bundle.getParcelable("key_manto_init_config");
            MantoStatObject statObject = bundle.getParcelable("key_manto_stat_object");
            MantoLog.d("MantoUI", "MantoUI config " + initConfig);
            MantoLog.d("MantoUI", "MantoUI statObject " + statObject);
            // Extras without key_manto_init_config cannot start a runtime, so the activity
            // finishes before any runtime is started.
            if (initConfig == null) {
                this.finish();
                return;
            }
            // The splash is shown before the launch so it covers the content while the app loads.
            showSplash(initConfig.loadingTitle, initConfig.loadingIcon);
            runtimeManager.launchOrRestoreMantoApp(null, initConfig, statObject);
            intent = null;
        }

        // The wrap needs contentLayout already attached to a ViewGroup, which setContentView above
        // provides.
        if (keyboardHelper.activity != null && keyboardHelper.activity.getWindow() != null && contentLayout.getParent() != null && contentLayout.getParent() instanceof ViewGroup) {
            keyboardHelper.adjusting = true;
            ViewGroup parent = (ViewGroup) contentLayout.getParent();
            if (null != parent) {
                // Wrap the content in a root layout that can intercept key events
                parent.removeView(contentLayout);
                // contentLayout is moved into the new root layout, which then takes its place in
                // the same parent at full size.
                rootLayout = new UIRootFrameLayout(this, contentLayout);
                parent.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Below API 20 the window adjustment and keyboard tracking are applied by hand,
                // and the helper is refreshed whenever the root view resizes if the activity needs
                // that listener.
                if (Build.VERSION.SDK_INT < 20) {
                    WindowAdjustHelper.apply(keyboardHelper.activity, parent);
                    keyboardHelper.attach(rootLayout);
                    if (SoftInputHelper.needsResizeListener(keyboardHelper.activity)) {
                        RootViewResizeWatcher.setListener(parent, new RootViewResizeWatcher.OnRootViewResizedListener() {
                            @Override
                            public void onRootViewResized() {
                                MantoLog.i("MantoUI", "onRootViewResized");
                                keyboardHelper.update();
                            }
                        });
                    }
                }
            }
        }

        // Clears any listener held by the shared widget host for this activity.
        MantoWidgetHost.getInstance(this).setListener(null);

        activeInstances.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runtimes are torn down after the platform's destroy, then the instance is unregistered.
        runtimeManager.destroy();
        activeInstances.remove(this);
    }

    /**
     * Does nothing when the intent, extras, manager or config is null. An existing runtime for the
     * config's appId is restarted with the new config; with appType "3" the intent goes to
     * launchOrRestoreMantoApp even when a runtime exists.
     */
    private void maybeRestartAppFromIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                MantoInitConfig initConfig = bundle.getParcelable("key_manto_init_config");
                MantoStatObject statObject = bundle.getParcelable("key_manto_stat_object");
                MantoLog.d("MantoUI", "maybeRestartAppFromIntent config " + initConfig);
                MantoLog.d("MantoUI", "maybeRestartAppFromIntent statObject " + statObject);
                if (runtimeManager != null && initConfig != null) {
                    boolean localTestMode = TextUtils.equals("3", initConfig.appType);
                    if (localTestMode) {
                        MantoLog.w("MantoUI", "maybeRestartAppFromIntent, local test App, restart!");
                    }
                    MantoAppRuntime runtime = runtimeManager.getRuntime(initConfig.appId);
                    if (runtime != null && !localTestMode) {
                        runtimeManager.restartRuntime(runtime, initConfig, statObject);
                    }
                    else {
                        MantoLog.d("MantoUI", "maybeRestartAppFromIntent runtime does not exists," +
                                "call launchOrRestoreMantoApp");
                        runtimeManager.launchOrRestoreMantoApp(null, initConfig, statObject);
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        MantoLog.i("MantoUI", "onNewIntent");
        maybeRestartAppFromIntent(intent);
        // Any intent without key_manto_bring_ui_to_front set to true, including a null one, marks
        // a pending new intent; with the flag set the activity only closes if no runtimes remain.
        if (intent == null || !intent.getBooleanExtra("key_manto_bring_ui_to_front", false)) {
            newIntentPending = true;
        }
        else {
            if (runtimeManager == null || runtimeManager.runtimes.size() == 0) {
                // Nothing is running any more, so there is nothing to bring to front
                this.finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the current runtime is paused or resumed, not every runtime the manager holds.
        MantoAppRuntime mantoAppRuntime = runtimeManager.getCurrentRuntime();
        if (mantoAppRuntime != null) {
            mantoAppRuntime.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MantoAppRuntime runtime = runtimeManager.getCurrentRuntime();
        if (runtime != null) {
            // Results go to the current runtime's appId; with no current runtime they stop after
            // the platform call.
            MantoPermissionDispatcher.dispatchPermissionsResult(runtime.appId, requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MantoAppRuntime mantoAppRuntime = runtimeManager.getCurrentRuntime();
        if (mantoAppRuntime != null) {
            mantoAppRuntime.resume();
        }
    }

    @Override
    public void onWindowAttributesChanged(android.view.WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        SoftInputHelper helper = keyboardHelper;
        // Unchanged flags return early, so the helper refreshes only when the window flags differ
        // from the cached value.
        if(params == null || params.flags == helper.windowFlags) {
            return;
        }

        helper.windowFlags = params.flags;
        helper.update();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus clears the flag set by onNewIntent, so it only stays set while the window
        // keeps focus.
        if(!hasFocus) {
            newIntentPending = false;
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // hasNewTaskFlag and samePage act as markers: null means false, 1 means true.
        Integer hasNewTaskFlag = null;
        if (null != intent && (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) > 0) {
            hasNewTaskFlag = 1;
        }
        Integer samePage = null;
        if (null != intent) {
            ComponentName compName = intent.getComponent();
            String compKey = ComponentNameUtils.getKey(compName);
            String pageKey = ComponentNameUtils.getKey(getComponentName());
            // samePage is set when the target component's key equals this activity's own key; with
            // a null intent both markers stay null.
            if (TextUtils.equals(compKey, pageKey)) {
                samePage = 1;
            }
        }

        boolean isFromProcessProxy = MantoProcessProxyUI.isProcessProxy(intent);
        boolean isFromLaunchProxy = MantoLaunchProxyUI.isLaunchProxyUI(intent);

        MantoAppRuntime runtime = runtimeManager.getCurrentRuntime();
        if (null != runtime) {
            String appId = runtime.appId;
            // A launch-proxy intent sets HOME_PRESSED. Otherwise the status moves from CLOSE to
            // HANG when the intent lacks NEW_TASK, targets this page or is a process proxy; a
            // NEW_TASK intent to another, non-proxy activity leaves CLOSE unchanged.
            if (isFromLaunchProxy) {
                MantoLaunchState.setStatus(appId, MantoLaunchState.LaunchStatus.HOME_PRESSED);
            }
            else {
                if ((null == hasNewTaskFlag || null != samePage || isFromProcessProxy) && MantoLaunchState.LaunchStatus.CLOSE == MantoLaunchState.getStatus(appId)) {
                    MantoLaunchState.setStatus(appId, MantoLaunchState.LaunchStatus.HANG);
                }
            }
        }

        // From API 16 the options bundle is passed on; older levels use the overload without
        // options.
        if (Build.VERSION.SDK_INT >= 16) {
            super.startActivityForResult(intent, requestCode, options);
        }
        else {
            super.startActivityForResult(intent, requestCode);
        }
    }
}
