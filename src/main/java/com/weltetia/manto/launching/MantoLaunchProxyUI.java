package com.weltetia.manto.launching;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.manto.config.MantoInitConfig;
import com.weltetia.manto.stat.MantoStatObject;
import com.weltetia.manto.ui.MantoUI;

/**
 * The launch proxy: takes a launch request (as plain extras), prepares the init config of the
 * mini program and opens it in MantoUI, then closes.
 */
public class MantoLaunchProxyUI extends Activity {
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_DEBUG_TYPE = "debugType";
    public static final String EXTRA_LAUNCH_PATH = "launchPath";
    public static final String EXTRA_EXTRAS_JSON = "extrasJson";

    public static boolean isLaunchProxyUI(Intent intent) {
        ComponentName component = intent == null ? null : intent.getComponent();
        return component != null && MantoLaunchProxyUI.class.getName().equals(component.getClassName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String appId = request == null ? null : request.getStringExtra(EXTRA_APP_ID);
        if (!TextUtils.isEmpty(appId)) {
            MantoInitConfig config = new MantoInitConfig();
            config.appId = appId;
            String debugType = request.getStringExtra(EXTRA_DEBUG_TYPE);
            config.appType = TextUtils.isEmpty(debugType) ? "1" : debugType;
            config.launchPath = request.getStringExtra(EXTRA_LAUNCH_PATH);
            config.extrasJson = request.getStringExtra(EXTRA_EXTRAS_JSON);
            // the package's name is not known before it loads: the splash shows the app id
            config.loadingTitle = appId;
            MantoStatObject stat = new MantoStatObject();
            stat.appId = appId;
            stat.launchPath = config.launchPath;
            Intent intent = new Intent(this, MantoUI.class);
            intent.putExtra("key_manto_init_config", config);
            intent.putExtra("key_manto_stat_object", stat);
            startActivity(intent);
        }
        finish();
    }
}
