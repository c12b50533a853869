/*
 * Gates the start of identity verification: on creation it fetches the session's remote config,
 * then, based on the config's strategy flags, goes through a privacy-consent activity, a
 * camera-permission request, or straight to engine.launchVerifySdks. Shared state comes from the
 * IdentityVerityEngine singleton, whose session must already hold verifyParams. Exit paths report
 * through engine.callbackFinishSDK with a numeric code and message, or launch the SDKs, and then
 * finish this activity. The config reply is moved to the UI thread before it touches views or
 * starts activities.
 */
package com.selroza.risk.identity.verify;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.aips.common.permisson.CameraPermissionHelper;
import com.jd.aips.common.permisson.PermissionRequestCallBack;
import com.jd.aips.common.utils.AppInfoUtil;
import com.jd.aips.verify.BaseActivity;
import com.jd.aips.verify.config.VerificationSdk;
import com.jd.aips.verify.ui.PromptDialog;
import com.jd.aips.widget.LoadingView;
import com.selroza.risk.identity.verify.activity.IdentityPrivacyDialogActivity;
import com.selroza.risk.identity.verify.activity.IdentityPrivacyNormalActivity;
import com.selroza.risk.identity.verify.api.IdentityVerifyApi;
import com.selroza.risk.identity.verify.model.IdentityVerifyConfigData;

public class LauncherActivity extends BaseActivity {

    public static final int STATE_DEFAULT = 0;

    LoadingView loadingView;
    View permissionView;
    TextView titleText;
    private static final int PRIVACY_REQUEST_CODE = 100;

    /**
     * Taken from session.verifyTracker in onCreate, so it stays null if onCreate returns early;
     * onConfigurationChanged checks for that.
     */
    private IdentityVerifyTracker tracker;//埋点
    private IdentityVerityEngine engine;
    private IdentityVerifySession session;
    /**
     * At most one prompt is kept: showPrompt dismisses any previous one before replacing it, and
     * onDestroy dismisses whatever is left.
     */
    private volatile Dialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = IdentityVerityEngine.getInstance();
        session = engine.getSession();

        // Must run before anything touches tracker or views, since both depend on the session; on
        // failure the activity reports code 5 and finishes without ever setting a layout.
        if (session == null || session.verifyParams == null) {
            //参数异常，终止SDK
            engine.callbackFinishSDK(5, "参数不合法：参数为空！");
            finish();
            return;
        }

        tracker = (IdentityVerifyTracker) session.verifyTracker;

        // FLAG_SECURE keeps this window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        getWindow().getDecorView();

        setContentView(R.layout.activity_identity_launcher);

        loadingView = findViewById(R.id.loadingView);
        loadingView.setText(R.string.identity_init_data);

        permissionView = findViewById(R.id.permission_prompt);
        titleText = findViewById(R.id.tv_permission_desc);
        String appName = AppInfoUtil.getAppName(this);
        titleText.setText(getString(R.string.identity_camera_permission_desc, appName));

        findViewById(R.id.tv_permission_go).setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                permissionView.setVisibility(View.GONE);
                requestPermissions();
            }
        });

        loadingView.setVisibility(View.VISIBLE);

        // The loading indicator stays visible until handleConfigData hides it as its first step,
        // whatever the result.
        startVerification();
    }

    private void startVerification() {
        tracker.trackConfigRequestStart();
        // Tracks the start of the request, then asks IdentityVerifyApi for config tied to this
        // session; the reply arrives in onConfigLoaded.
        IdentityVerifyApi.requestConfig(this, session, data -> onConfigLoaded(data));
    }

    private void onConfigLoaded(final IdentityVerifyConfigData data) {
        // handleConfigData changes view visibility and starts activities, so it is posted to the
        // UI thread; runOnUiThread runs it at once if already there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleConfigData(data);
            }
        });
    }

    private void handleConfigData(IdentityVerifyConfigData data) {
        loadingView.setVisibility(View.GONE);

        int code = data.getCode();
        IdentityVerifyConfig config = data.getConfig();
        String message = "";
        // Config counts as usable only when verificationSdk and its config are both present;
        // otherwise control falls through to the error handling below, with config.promptMsg as
        // the first message candidate.
        if (config != null) {
            if (config.verificationSdk != null && config.verificationSdk.config != null) {
                engine.setConfig(config);
                tracker.trackConfigSuccess(config.allInOneVersion, data.getTrackData());

                //只有sdk_idcard_nfc_flag为true且sdk_verification_strategy为2时才采用nfc识别
                boolean isNfcAllowed;
                // For example, strategy 2 with the NFC flag true gives isNfcAllowed true and skips
                // the camera check; strategy 1 with the flag true still needs camera permission.
                VerificationSdk.Config strategyConfig = config.verificationSdk.config;
                isNfcAllowed = (strategyConfig.sdk_verification_strategy == 2)
                        && strategyConfig.sdk_idcard_nfc_flag;

                // With privacy authorization on, modes 1 and 3 open a consent screen whose outcome
                // arrives in onActivityResult; any other mode falls back to the same NFC and
                // camera check used when the flag is off.
                if (strategyConfig.privacy_authorization_flag) {
                    if (strategyConfig.authentication_mode == 1) {
                        startActivityForResult(new Intent(this, IdentityPrivacyNormalActivity.class), PRIVACY_REQUEST_CODE);
                    } else if (strategyConfig.authentication_mode == 3) {
                        startActivityForResult(new Intent(this, IdentityPrivacyDialogActivity.class), PRIVACY_REQUEST_CODE);
                    } else {
                        if (isNfcAllowed) {
                            //判定使用nfc但无需申请相机权限
                            permissionsOK();
                        } else {
                            boolean cameraPermission = CameraPermissionHelper.hasGrantedCamera(this);
                            if (cameraPermission) {
                                permissionsOK();
                            } else {
                                // Without camera permission the prompt stays up until the user
                                // taps its button, which calls requestPermissions.
                                permissionView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    if (isNfcAllowed) {
                        permissionsOK();
                    } else {
                        boolean hasCamera = CameraPermissionHelper.hasGrantedCamera(this);
                        if (hasCamera) {
                            permissionsOK();
                        } else {
                            permissionView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Keeps the success path from reaching the error handling below.
                return;
            }
            message = config.promptMsg;
        }
        // Message order is config.promptMsg, then data.getMessage(), then the built-in default for
        // the code.
        if (TextUtils.isEmpty(message)) {
            message = data.getMessage();
        }
        // Codes 1183 and 1142 keep the activity open behind a prompt whose confirm reports code 6;
        // any other code reports 2 and finishes at once. For example, code 1142 with no message
        // from config or data shows the built-in upgrade text.
        if (code == 1183) {
            tracker.trackEnvironmentRisk();
            message = TextUtils.isEmpty(message) ? "环境警告，设备环境异常" : message;
            showPrompt(message);
        } else if (code == 1142) {
            message = TextUtils.isEmpty(message) ? "APP版本低，请升级APP后重试!" : message;
            showPrompt(message);
        } else {
            message = TextUtils.isEmpty(message) ? "获取业务配置失败" : message;
            tracker.trackConfigFailed(code);
            engine.callbackFinishSDK(2, message);
            finish();
        }
    }

    private void showPrompt(String message) {
        // Dismissing first means a second call never leaves an earlier dialog showing without a
        // reference to it.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        promptDialog = new PromptDialog(LauncherActivity.this, message, new PromptDialog.PromptDelegate() {
            @Override
            public void onConfirm() {
                onPromptConfirmed(LauncherActivity.this);
            }
        });
        promptDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Maps the consent screen's result: RESULT_OK launches the SDKs, 900 reports code 4, 800
        // reports code 7, and anything else reports a user cancel with code 3.
        if (requestCode == PRIVACY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                engine.launchVerifySdks(this);
            } else if (resultCode == 900) {
                engine.callbackFinishSDK(4, getString(R.string.identity_license_error));
            } else if (resultCode == 800) {
                engine.callbackFinishSDK(7, getString(R.string.identity_reject_privacy_authorization));
            } else {
                engine.callbackFinishSDK(3, getString(R.string.identity_user_cancel));
            }
        }

        // Finishes whatever the request code or result, so returning from any started activity
        // closes the launcher.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back reports a user cancel with code 3 after the default back handling.
        engine.callbackFinishSDK(3, getString(R.string.identity_user_cancel));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to CameraPermissionHelper, the same helper that issued the
        // request in requestPermissions.
        com.jd.aips.common.permisson.CameraPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void requestPermissions() {
        permissionView.setVisibility(View.GONE);
        tracker.trackRequestPermission();

        Bundle bundle = new Bundle();
        bundle.putString("moduleName", "jdcn_face_camera");
        bundle.putString("className", LauncherActivity.this.getClass().getCanonicalName());
        bundle.putString("methodName", "requestPermissions");
        bundle.putBoolean("isInitiative", true);
        // Each outcome except onGranted ends the flow through handleCameraDenied.
        CameraPermissionHelper.requestCameraPermission(LauncherActivity.this, bundle, "%s需要申请摄像头拍摄权限，以便您能正常使用人脸识别服务", new PermissionRequestCallBack() {

            @Override
            public void onCanceled() {
                handleCameraDenied(LauncherActivity.this);
            }

            @Override
            public void onDenied() {
                handleCameraDenied(LauncherActivity.this);
            }

            @Override
            public void onGranted() {
                permissionsOK();
            }

            @Override
            public void onIgnored() {
                handleCameraDenied(LauncherActivity.this);
            }

            @Override
            public void onOpenSetting() {
                handleCameraDenied(LauncherActivity.this);
            }
        });
    }

    /**
     * The isFinishing guard lets only the first of several denial callbacks track, report code 4
     * and finish; later calls do nothing.
     */
    static void handleCameraDenied(LauncherActivity activity) {
        if (!activity.isFinishing()) {
            activity.tracker.trackRequestPermissionFailed();
            activity.tracker.trackUserCancel("NoPermission");
            activity.engine.callbackFinishSDK(4, "没有相机权限");
            activity.finish();
        }
    }

    private void permissionsOK() {
        // Same guard as handleCameraDenied, so launchVerifySdks runs at most once even if a grant
        // arrives after the activity has begun finishing.
        if (!isFinishing()) {
            tracker.trackRequestPermissionSuccess();
            engine.launchVerifySdks(this);
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (tracker != null) tracker.trackConfigurationChanged();
    }

    static void onPromptConfirmed(LauncherActivity activity) {
        // Reached only from the confirm button of a prompt shown by showPrompt, so every prompt
        // ends the flow with code 6.
        activity.engine.callbackFinishSDK(6, activity.getString(R.string.jdface_config_data_exception));
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not left attached to a
        // destroyed activity.
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
            promptDialog = null;
        }
        super.onDestroy();
    }
}
