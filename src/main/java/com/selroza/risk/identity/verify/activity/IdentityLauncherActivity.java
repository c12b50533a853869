/*
 * Entry screen of the verification flow: it shows a loading layout, reports a start event and runs
 * ReqPolicyConfigLoader with the launch intent's extras to fetch the policy configuration. When
 * the loader delivers its Bundle, code 0 hands the PolicyConfigForServer to the engine's router
 * and closes the screen. Code 1183 shows a risk dialog whose confirm or back action reports result
 * 6 to the host. Any other code, null data or a missing config reports result 2. The back button
 * reports result 3, and the success path calls no host callback here.
 */
package com.selroza.risk.identity.verify.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.selroza.risk.identity.face.view.VerityFaceDialog;
import com.selroza.risk.identity.verify.IdentityVerityEngine;
import com.selroza.risk.identity.verify.protocol.ReqPolicyConfigLoader;
import com.selroza.risk.identity.verify.report.EventReporter;
import com.selroza.risk.identity.face.bean.PolicyConfigForServer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入综合核验的入口activity
 */
public class IdentityLauncherActivity extends FragmentActivity {

    /**
     * Launch extras, passed on unchanged as the loader's arguments.
     */
    private Bundle intentExtras = null;
    /**
     * Created lazily for the 1183 risk case and cleared to null whenever it is dismissed, so the
     * null checks show whether one is live.
     */
    VerityFaceDialog faceDialog;
    RelativeLayout loadingLayout;

    @Override
    public void onBackPressed() {
        // super.onBackPressed normally finishes the activity; the host is then told the user
        // cancelled, with result 3 and an empty token.
        super.onBackPressed();
        //至此，对宿主回调SDK完成
        IdentityVerityEngine.getInstance().callbackFinishSDK(3, "用户取消核验", "", new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_identity_launcher);
        loadingLayout = findViewById(R.id.identity_verity_request_loading_relativelayout);
        // 获取开通授权请求参数
        intentExtras = getIntent().getExtras();
        //埋点
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("p_Code", "applicate");
            // Start-of-flow event with p_Code applicate; a JSON failure only skips the report and
            // does not stop the flow.
            EventReporter.report(this, "request", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // restartLoader discards any earlier loader under this id, so a recreated activity fetches
        // the config again instead of reusing an old result; the id is the callbacks object's hash
        // code.
        getSupportLoaderManager().restartLoader(loaderCallbacks.hashCode(), intentExtras, loaderCallbacks);
        // Same view as loadingLayout; it stays visible until onLoadFinished hides it.
        findViewById(R.id.identity_verity_request_loading_relativelayout).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity when it is destroyed
        // with the risk dialog still showing.
        if (faceDialog != null) {
            faceDialog.dismiss();
            faceDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Initialized as a field at construction, so it already exists when onCreate hands it to the
     * loader manager.
     */
    LoaderManager.LoaderCallbacks<Bundle> loaderCallbacks = new LoaderManager.LoaderCallbacks<Bundle>() {
        @NonNull
        @Override
        public Loader<Bundle> onCreateLoader(int id, @Nullable Bundle args) {
            // This screen expects the result Bundle to carry an int under "code" and, for codes 0
            // and 1183, a PolicyConfigForServer under "policy_config".
            return new ReqPolicyConfigLoader(IdentityLauncherActivity.this, args);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Bundle> loader, Bundle data) {
            //关闭loading
            loadingLayout.setVisibility(View.INVISIBLE);

            // -2 is the fallback when the Bundle has no code; null data or a missing config on
            // success throws into the shared failure handling below.
            int errorCode = -2;
            try {
                if (data == null) {
                    throw new Exception();
                }
                errorCode = data.getInt("code", -2);
                if (errorCode == 0) {//获取业务配置接口请求成功
                    // The cast assumes a PolicyConfigForServer; a ClassCastException also lands in
                    // the failure branch.
                    PolicyConfigForServer policyConfigForServer = (PolicyConfigForServer) data.get("policy_config");
                    if (policyConfigForServer == null) {
                        throw new Exception();
                    }
                    IdentityVerityEngine.getInstance().routerByPolicyConfig(IdentityLauncherActivity.this, policyConfigForServer);
                    // Finishing after routing removes the launcher from the back stack.
                    finish();

                } else if (errorCode == 1183) {

                    PolicyConfigForServer policyConfigForServer = (PolicyConfigForServer) data.get("policy_config");
                    // The config may be absent for this code, in which case the dialog shows a
                    // fixed fallback text instead of the server prompt.
                    String msg = policyConfigForServer != null ? policyConfigForServer.promptMsg : "server promptMsg null";

                    if (faceDialog == null) {
                        faceDialog = new VerityFaceDialog(IdentityLauncherActivity.this);
                    }
                    // The back key on the dialog ends the flow like the confirm button: dismiss,
                    // report result 6 with the current verify token, send an allreject event with
                    // sdkCode 6, then finish. Returning true consumes the key so the dialog's own
                    // back handling does not also run, while other keys return false and keep
                    // their default handling.
                    faceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                if (faceDialog != null) {
                                    faceDialog.dismiss();
                                    faceDialog = null;
                                }
                                IdentityVerityEngine.getInstance().callbackFinishSDK(6, "环境存在风险", IdentityVerityEngine.getInstance().getPolicyConfigReqParams().getVerifyToken(), new Bundle());

                                try {
                                    JSONObject params = new JSONObject();

                                    // 上报事件：Face SDK 环境风险
                                    params.put("sdkCode", 6);
                                    params.put("p_Code", "verify");
                                    params.put("times", "1");

                                    EventReporter.report(IdentityLauncherActivity.this, "allreject", params);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                IdentityLauncherActivity.this.finish();
                                return true;
                            }
                            return false;
                        }
                    });

                    // Single-button mode: only onSureKnowClick acts, and the positive and negative
                    // callbacks are left empty.
                    faceDialog.setMessage(msg).setSureKnow("我知道了").setSingle(true).setOnClickBottomListener(new VerityFaceDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {

                        }

                        @Override
                        public void onNegtiveClick() {

                        }

                        @Override
                        public void onSureKnowClick() {
                            if (faceDialog != null) {
                                faceDialog.dismiss();
                                faceDialog = null;
                            }
                            IdentityVerityEngine.getInstance().callbackFinishSDK(6, "环境存在风险", IdentityVerityEngine.getInstance().getPolicyConfigReqParams().getVerifyToken(), new Bundle());

                            try {
                                JSONObject params = new JSONObject();

                                // 上报事件：Face SDK 环境风险
                                params.put("sdkCode", 6);
                                params.put("p_Code", "verify");
                                params.put("times", "1");

                                EventReporter.report(IdentityLauncherActivity.this, "allreject", params);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            IdentityLauncherActivity.this.finish();
                        }
                    });
                    // Showing a dialog on a finishing activity fails for lack of a valid window,
                    // so it is shown only while the activity is alive and not already visible.
                    if (!IdentityLauncherActivity.this.isFinishing() && !faceDialog.isShowing()) {
                        faceDialog.show();
                    }

                    try {
                        //上报风险埋点
                        JSONObject params = new JSONObject();
                        // Risk event with the user id from the config's extra plus session id,
                        // verify token and business id; any exception is caught here and only
                        // skips this report, leaving the dialog up.
                        params.put("pin", policyConfigForServer.extra.userId);
                        params.put("sdkVerifyid", IdentityVerityEngine.getInstance().getSessionId());
                        params.put("verifyToken", IdentityVerityEngine.getInstance().getPolicyConfigReqParams().getVerifyToken());
                        params.put("businessId", IdentityVerityEngine.getInstance().getPolicyConfigReqParams().getBusinessId());
                        EventReporter.report(IdentityLauncherActivity.this, "risk", params);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {//获取业务配置接口请求失败
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Code", errorCode);//errorCode
                        jsonObject.put("p_Code", "applicate");
                        EventReporter.report(IdentityLauncherActivity.this, "reject", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This throw makes any code other than 0 and 1183 reuse the catch block below,
                    // after this branch has sent its own reject event carrying the code.
                    throw new Exception();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Shared failure path: the host gets result 2 with an empty token, an allreject
                // event with sdkCode 2 is reported, and the screen closes.
                IdentityVerityEngine.getInstance().callbackFinishSDK(2, "获取业务配置失败", "", new Bundle());//回调给客户端中断流程
                try {
                    JSONObject params = new JSONObject();

                    // 上报事件：Face SDK获取业务配置接口请求失败
                    params.put("sdkCode", 2);
                    params.put("p_Code", "verify");
                    params.put("times", "1");

                    EventReporter.report(IdentityLauncherActivity.this, "allreject", params);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                finish();
            }
        }

        // Nothing to release, since the delivered Bundle is never stored in a field.
        @Override
        public void onLoaderReset(@NonNull Loader<Bundle> loader) {

        }
    };
}
