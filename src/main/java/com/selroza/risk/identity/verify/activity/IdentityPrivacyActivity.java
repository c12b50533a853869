/*
 * Shows a consent screen that has to be accepted before face verification goes on, and closes with
 * an activity result that tells the caller how the user left it. onCreate takes the current
 * session from the IdentityVerityEngine singleton, keeps its tracker and config, and lets
 * subclasses lay config values over their defaults through applyConfig. It then builds the layout
 * the subclass names and binds the shared views. Tapping the check area toggles agreed. Tapping
 * the confirm button while agreed either finishes at once for the NFC id-card strategy or goes
 * through the camera permission check. Each exit path logs a page-exit reason to the tracker
 * before finishing.
 */
package com.selroza.risk.identity.verify.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.jd.aips.common.permisson.CameraPermissionHelper;
import com.jd.aips.common.permisson.PermissionRequestCallBack;
import com.jd.aips.verify.BaseActivity;
import com.jd.aips.verify.config.VerificationSdk;
import com.selroza.risk.identity.verify.IdentityVerifyConfig;
import com.selroza.risk.identity.verify.IdentityVerifyParams;
import com.selroza.risk.identity.verify.IdentityVerifySession;
import com.selroza.risk.identity.verify.IdentityVerifyTracker;
import com.selroza.risk.identity.verify.IdentityVerityEngine;

/**
 * Subclasses supply the layout and refreshView, and their layout must contain every view id that
 * bindViews looks up.
 */
public abstract class IdentityPrivacyActivity extends BaseActivity {
    protected IdentityVerityEngine engine;
    protected IdentityVerifySession session;
    protected IdentityVerifyTracker tracker;
    protected IdentityVerifyConfig verifyConfig;
    /**
     * Consent state, starting false so the user must tap the check area once. It is read by the
     * confirm button and sent with every page-exit event.
     */
    protected boolean agreed = false;
    protected String buttonColour = "#EF4034";
    protected String uncheckedColour = "#00000000";
    /**
     * Text searched for inside the agreement text to place the link; privacy_agreemen_name
     * replaces it when set.
     */
    protected String privacyAgreementName = "《人脸识别服务协议》";
    protected TextView agreementView, statementView, jumpButton, titleView;
    protected RelativeLayout checkLayout;
    protected ImageView checkBox;

    /**
     * Runs only after onCreate has checked that verifyConfig, verificationSdk and config are all
     * non-null, so these chained reads cannot hit null; empty or null values keep the defaults.
     */
    protected void applyConfig() {
        if (!TextUtils.isEmpty(verifyConfig.verificationSdk.config.button_colour)) {
            buttonColour = verifyConfig.verificationSdk.config.button_colour;
        }
        if (!TextUtils.isEmpty(verifyConfig.verificationSdk.config.privacy_agreemen_name)) {
            privacyAgreementName = verifyConfig.verificationSdk.config.privacy_agreemen_name;
        }
    }

    /**
     * The isFinishing guard keeps a second callback from setting the result or logging the exit
     * again once the activity is already closing.
     */
    static void onPermissionFailed(IdentityPrivacyActivity activity) {
        if (!activity.isFinishing()) {
            // Result 900 marks the permission-failure exit, apart from RESULT_OK in permissionsOK
            // and 800 for the subclass redirect.
            activity.setResult(900);
            {
                IdentityVerifyTracker tracker = activity.tracker;
                if (tracker != null) {
                    tracker.trackPageExit(activity.agreed, "authority_page", "NoPermission");
                }
            }
            activity.tracker.trackRequestPermissionFailed();
            activity.finish();
        }
    }

    /**
     * Common success exit, reached from the NFC shortcut, from an already granted camera, or from
     * the grant callback. The isFinishing guard means only the first of these that runs sets the
     * result.
     */
    final void permissionsOK() {
        if (!isFinishing()) {
            setResult(RESULT_OK);
            {
                IdentityVerifyTracker tracker = this.tracker;
                if (tracker != null) {
                    tracker.trackPageExit(agreed, "authority_page", "Normal");
                }
            }
            this.tracker.trackRequestPermissionSuccess();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the platform's answer to CameraPermissionHelper, which made the request in
        // ensureCameraPermission.
        CameraPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void bindViews() {
        titleView = (TextView) findViewById(R.id.jdcn_txt_title);
        statementView = (TextView) findViewById(R.id.jdcn_txt_statement);
        agreementView = (TextView) findViewById(R.id.jdcn_txt_agreement);
        checkBox = (ImageView) findViewById(R.id.jdcn_check);
        checkLayout = (RelativeLayout) findViewById(R.id.jdcn_check_layout);
        // Each tap flips agreed and redraws, so the check box and button colours follow the new
        // state.
        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreed = !agreed;
                refreshView();
            }
        });
        jumpButton = (TextView) findViewById(R.id.identity_jump_button);
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreed) {
                    // Disabled before any permission work so that repeated taps cannot start a
                    // second request; onResume makes it clickable again.
                    v.setClickable(false);
                    VerificationSdk.Config cf = ((IdentityVerifyParams) session.verifyParams).verifyConfig.verificationSdk.config;
                    // NFC id-card strategy needs no camera permission
                    if (cf.sdk_verification_strategy == 2 && cf.sdk_idcard_nfc_flag) {
                        permissionsOK();
                    } else {
                        IdentityPrivacyActivity.this.tracker.trackConfirmClick();
                        ensureCameraPermission();
                    }
                } else {
                    // Without consent the button only shows a toast and stays clickable.
                    Toast.makeText(getApplicationContext(), getString(R.string.identity_privacy_toast), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * An already granted camera finishes at once. Otherwise the helper asks, and every outcome
     * other than onGranted (denied, cancelled, sent to settings or ignored) ends the page as a
     * permission failure.
     */
    public void ensureCameraPermission() {
        if (CameraPermissionHelper.hasGrantedCamera(this)) {
            permissionsOK();
        } else {
            tracker.trackRequestPermission();
            {
                Bundle params = new Bundle();
                params.putString("moduleName", "jdcn_face_camera");
                params.putString("className", getClass().getCanonicalName());
                params.putString("methodName", "requestPermissions");
                params.putBoolean("isInitiative", true);
                CameraPermissionHelper.requestCameraPermission(this, params, "%s需要申请摄像头拍摄权限，以便您能正常使用人脸识别服务", new PermissionRequestCallBack() {
                    @Override
                    public void onGranted() {
                        permissionsOK();
                    }

                    @Override
                    public void onDenied() {
                        onPermissionFailed(IdentityPrivacyActivity.this);
                    }

                    @Override
                    public void onCanceled() {
                        onPermissionFailed(IdentityPrivacyActivity.this);
                    }

                    @Override
                    public void onOpenSetting() {
                        onPermissionFailed(IdentityPrivacyActivity.this);
                    }

                    @Override
                    public void onIgnored() {
                        onPermissionFailed(IdentityPrivacyActivity.this);
                    }
                });
            }
        }
    }

    protected abstract int getLayoutId();

    protected abstract void refreshView();

    /**
     * Logs UserCancel, then the default behaviour finishes. No result is set here, so the caller
     * gets the platform default, RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        {
            IdentityVerifyTracker tracker = this.tracker;
            if (tracker != null) {
                tracker.trackPageExit(agreed, "authority_page", "UserCancel");
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared by either failure case: no session or params, or a config chain with a null
        // link.
        boolean initOK = true;
        engine = IdentityVerityEngine.getInstance();
        session = engine.getSession();
        if (session == null || session.verifyParams == null) {
            initOK = false;
        } else {
            this.tracker = (IdentityVerifyTracker) session.verifyTracker;
            // The page enter is logged before the config is checked, so a ParamsError exit still
            // has a matching enter event.
            this.tracker.trackPageEnter();
            this.verifyConfig = ((IdentityVerifyParams) session.verifyParams).verifyConfig;
            if (verifyConfig == null || verifyConfig.verificationSdk == null || verifyConfig.verificationSdk.config == null) {
                {
                    if (tracker != null) {
                        tracker.trackPageExit(agreed, "authority_page", "ParamsError");
                    }
                }
                initOK = false;
            } else {
                applyConfig();
            }
        }

        // On failure the engine is told to finish with code 5, and the activity closes before any
        // layout is set, so bindViews and refreshView never run without config.
        if (!initOK) {
            engine.callbackFinishSDK(5,
                    "参数不合法：参数为空！");
            this.finish();
            return;
        }

        // FLAG_SECURE blocks screenshots and screen recording of this page and blanks it in the
        // recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The order matters: findViewById in bindViews needs the layout set, and refreshView needs
        // the bound views.
        setContentView(getLayoutId());
        bindViews();
        refreshView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the setClickable(false) from the confirm click, so the button works again when
        // the user comes back to this page.
        jumpButton.setClickable(true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check covers an activity whose onCreate ended before the tracker was taken.
        if (tracker != null) {
            tracker.trackConfigurationChanged();
        }
    }
}
