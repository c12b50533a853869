/*
 * Hosts a jsbundle-driven screen in a FragmentActivity by creating or reusing one fragment in the
 * main container and routing menu, back, click, permission and activity-result events to it.
 * onCreate first reads the module name, app name and initial params from getLaunchParams. It then
 * reads loading flags from intent extras and resolves the bundle file through getBundlePath, which
 * reads the moduleName field and so must run after it is set. Subclasses supply debug mode,
 * business id and silent-update choice, and may turn on back interception. The fragment field is
 * the shared state, and the key and result handlers check it for null before use.
 */
package com.weltetia.common.jdreactFramework.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.jd.push.JDReactHostCallback;
import com.jd.push.LaunchParams;
import com.jd.push.PermissionHelper;
import com.jd.push.PluginHelper;
import com.jd.push.PluginInfo;
import com.weltetia.common.jdreactFramework.utils.ParamsConverter;
import com.weltetia.jdreactframewok.R;

import java.io.File;

/**
 * 这里复写了退出和返回事件，官方事件可能收不到（OnBackPressed, OnKeyDown等）
 */
public abstract class JDReactNativeBasePureActivity extends FragmentActivity implements View.OnClickListener,
        JDReactHostCallback, JDReactNativeBaseFragment.Listener {

    private String moduleName;
    private JDReactNativeBaseFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launch params are read before super.onCreate, and moduleName is stored in the field
        // because getBundlePath below builds the path from it.
        LaunchParams launchParams = getLaunchParams();
        moduleName = launchParams.getModuleName();
        String appName = launchParams.getAppName();
        Bundle initParams = launchParams.getParams();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdreactnative_layout_main);
        Intent intent = getIntent();

        String jsBundlePath = getBundlePath();
        boolean downloadFailed = intent.getBooleanExtra("download_failed", false);
        boolean forceLoad = intent.getBooleanExtra("force", false);
        String version = intent.getStringExtra("version");
        String commitId = intent.getStringExtra("commitId");
        String commonVersion = intent.getStringExtra("common");
        Boolean usePreload = intent.getBooleanExtra("preload", false);
        // A missing or empty common version falls back to the literal "common".
        if (TextUtils.isEmpty(commonVersion)) {
            commonVersion = "common";
        }
        // A missing "type" extra gives 4, which is passed to the fragment as its from value.
        int from = intent.getIntExtra("type", 4);
        //forceCheckUpdate，默认： false
        boolean forceCheckUpdate = intent.getBooleanExtra("forceCheckUpdate", false);
        //forceLoadAfterUpdateCheck，默认： false
        boolean forceLoadAfterUpdateCheck = intent.getBooleanExtra("forceLoadAfterUpdateCheck", false);
        //兜底包url
        String backupBundleUrl = intent.getStringExtra("backup_url");
        // After recreation the fragment manager has already restored the fragment in R.id.main, so
        // it is reused rather than added a second time.
        boolean restored = getSupportFragmentManager().findFragmentById(R.id.main) instanceof JDReactNativeBaseFragment;
        if (restored) {
            fragment = (JDReactNativeBaseFragment) getSupportFragmentManager().findFragmentById(R.id.main);
        } else {
            fragment = JDReactNativeBaseFragment.newInstance(
                    moduleName,
                    appName, initParams, isDebugMode(),
                    version, commitId,
                    downloadFailed, forceLoad, jsBundlePath, commonVersion,
                    false, getBusinessId(), isSilentUpdate(), from, usePreload.booleanValue());
        }
        // Options, host callback and listener are applied on every onCreate, to restored and new
        // fragments alike.
        fragment.setOption("forceCheckUpdate", forceCheckUpdate);
        fragment.setOption("forceLoadAfterUpdateCheck", forceLoadAfterUpdateCheck);
        fragment.setOption("backup_url", backupBundleUrl);
        fragment.setHostCallback((JDReactHostCallback) this);
        fragment.setListener((JDReactNativeBaseFragment.Listener) this);
        // The fragment is added only when none was restored from a saved state, and
        // the commit may run after state is saved without throwing.
        if (!restored) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 是否开启调试模式
     */
    public abstract boolean isDebugMode();

    /**
     * 获取业务ID
     */
    public abstract String getBusinessId();

    /**
     * 是否开启静默更新
     */
    public abstract boolean isSilentUpdate();


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Menu key releases go to the fragment, and its return value decides whether the event
        // counts as consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU && fragment != null) {
            return fragment.onMenuPressed();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Only the back button view closes the activity. Clicks on any other view do nothing.
        if (v.getId() == R.id.llBtnBack) {
            finish();
        }
    }

    /**
     * 可以由子类自定义复写
     */
    protected LaunchParams getLaunchParams() {
        // With no intent, all three launch values are null.
        Intent intent = getIntent();
        if (intent == null) {
            return new LaunchParams(null, null, null);
        }

        String appName = intent.getStringExtra("appname");
        String moduleName = intent.getStringExtra("modulename");

        Bundle bundle;

        Bundle extras = intent.getExtras();
        // The "param" extra may be a Bundle used as is or a String converted by ParamsConverter.
        // Any other type, or no extras, gives a null bundle.
        Object param = extras != null ? extras.get("param") : null;

        if (param instanceof Bundle) {
            bundle = (Bundle) param;
        } else if (param instanceof String) {
            bundle = ParamsConverter.toBundle((String) param);
        } else {
            bundle = null;
        }
        return new LaunchParams(appName, moduleName, bundle);
    }

    /**
     * jsbundle 文件路径，找不到插件目录时返回空串
     */
    public String getBundlePath() {
        // For example, pluginDir "/p" and module "home" give "/p/home.jsbundle". A null plugin
        // info or an empty pluginDir gives "".
        PluginInfo pluginInfo = PluginHelper.getPluginInfo(this.getApplicationContext(), this.moduleName);
        String bundlePath = "";
        if (pluginInfo != null && !TextUtils.isEmpty(pluginInfo.pluginDir)) {
            bundlePath = pluginInfo.pluginDir + File.separator + this.moduleName + ".jsbundle";
        }
        return bundlePath;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercept the hardware back button and let the fragment handle it unless a subclass intercepts it
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With a fragment present, super.onKeyDown is never reached for back. Interception
            // swallows the key, returning true. Otherwise the fragment handles it and false is
            // returned. Without a fragment, the default handling runs.
            if (fragment != null) {
                if (isBackInterceptEnabled()) {
                    return true;
                } else {
                    fragment.handleBackPressed();
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 如果需要开启物理按键的后退控制，则在子类复写
     */
    public boolean isBackInterceptEnabled() {
        // Defaults to no interception, so the fragment gets back presses.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework's own handling, results are also passed to PermissionHelper with
        // this activity.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the fragment only when one exists.
        if (fragment != null) {
            fragment.dispatchActivityResult(requestCode, resultCode, data);
        }
    }


}
