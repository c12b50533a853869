/*
 * Gates a bank card scan on camera permission and network access, then fetches a server config and
 * hands off to CardScannerActivity. onCreate picks the caller's scan listener or a no-op one,
 * builds a server response listener, and either requests the camera permission or goes straight to
 * cameraGranted. Each failure path reports a code through the scan listener's onFail and finishes
 * this activity. A successful config response starts the scanner with the response bundle, which
 * carries this activity's own launch extras nested inside it, and tracking events with those
 * extras attached are uploaded at each step.
 */
package com.fenrelin.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.fenrelin.biz.client.BankCardManager;
import com.fenrelin.biz.client.BankCardResult;
import com.fenrelin.biz.client.BankCardScanListener;
import com.fenrelin.biz.client.BankCardTransfer;
import com.fenrelin.biz.server.NetworkImpl;
import com.fenrelin.biz.server.ServerHelper;
import com.fenrelin.biz.server.ServerResponseListener;
import com.fenrelin.biz.tracker.TrackerHelper;
import com.selroza.risk.jdcn.common.permisson.FsCameraPermissonCheck;
import com.selroza.risk.jdcn.common.permisson.FsRequestCameraPermissionUtils;
import com.selroza.risk.tracker.TrackManger;

import java.util.LinkedHashMap;

public class CameraPermissionActivity extends Activity {
    /**
     * Receives the scan outcome; set in onCreate from BankCardManager or to a no-op listener, and
     * dropped in onDestroy.
     */
    private BankCardScanListener bankCardScanListener;
    /**
     * Extras of the launching intent (null if it had none); attached to every tracking event and
     * forwarded to the scanner.
     */
    private Bundle bundle;

    /**
     * Runs once the camera permission is held. With a network it requests the config and returns
     * without finishing, so the activity stays alive until serverResponseListener finishes it;
     * without one it reports 1007 to the scan listener and finishes at once.
     */
    private void cameraGranted(Activity activity, Bundle bundle, ServerResponseListener serverResponseListener, BankCardScanListener bankCardScanListener) {
        TrackManger.uploadTrack(activity.getApplicationContext(), "jdcnBankcard_sdk", "1.2.1", String.valueOf(1003), TrackerHelper.getTrackerExtra(activity.getApplicationContext(), bundle, new LinkedHashMap<String, Object>()));
        if (ServerHelper.isNetworkAvailable(activity)) {
            TrackManger.uploadTrack(activity.getApplicationContext(), "jdcnBankcard_sdk", "1.2.1", String.valueOf(1004), TrackerHelper.getTrackerExtra(activity.getApplicationContext(), bundle, new LinkedHashMap<String, Object>()));
            ServerHelper.getConfig(bundle, serverResponseListener);
            return;
        }
        LinkedHashMap<String, Object> linkedHashMap2 = new LinkedHashMap<String, Object>();

        linkedHashMap2.put("sdkcode", String.valueOf(1007));
        TrackManger.uploadTrack(activity.getApplicationContext(), "jdcnBankcard_sdk", "1.2.1", String.valueOf(1025), TrackerHelper.getTrackerExtra(activity.getApplicationContext(), bundle, linkedHashMap2));

        if (bankCardScanListener != null) {
            bankCardScanListener.onFail(1007, "");
        }

        finish();
    }

    /**
     * Starts the scanner screen with the given bundle under "config_extra"; callers pass the
     * server response bundle, not the raw launch extras.
     */
    private static void intendToScan(Activity activity, Bundle bundle) {
        Intent intent1 = new Intent(activity, CardScannerActivity.class);
        intent1.putExtra("config_extra", bundle);
        activity.startActivity(intent1);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Stored before the listeners below are built, since their bodies read this field when
        // they fire.
        this.bundle = getIntent().getExtras();
        this.bankCardScanListener = BankCardManager.getScanCallback();
        // The no-op fallback lets the flow run even when the caller registered no scan callback;
        // every outcome still finishes this activity.
        if (this.bankCardScanListener == null) {
            this.bankCardScanListener = new BankCardScanListener() {
                public void onFail(int code, String message) {
                }

                public void onSuccess(BankCardResult result) {
                }
            };
        }
        // Receives the result of the config request started in cameraGranted; both branches end by
        // finishing this activity.
        final ServerResponseListener serverResponseListener = new ServerResponseListener() {
            public void onFail(int code, String message) {

                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();

                // The server's own code is only tracked; the scan listener always sees 1013,
                // together with the server's message.
                linkedHashMap.put("code", String.valueOf(code));
                linkedHashMap.put("sdkcode", String.valueOf(1013));
                TrackManger.uploadTrack(CameraPermissionActivity.this.getApplicationContext(), "jdcnBankcard_sdk", "1.2.1", String.valueOf(1025), TrackerHelper.getTrackerExtra(CameraPermissionActivity.this.getApplicationContext(), CameraPermissionActivity.this.bundle, linkedHashMap));
                if (CameraPermissionActivity.this.bankCardScanListener != null) {

                    int i = NetworkImpl.FAIL_HTTP_EXCEPTION;
                    CameraPermissionActivity.this.bankCardScanListener.onFail(1013, message);
                }
                CameraPermissionActivity.this.finish();
            }

            public void onResponse(Bundle responseBundle) {
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();

                // getString returns null when the response has no "allInOneVersion" key, so a null
                // version may be tracked.
                linkedHashMap.put("config_ver", responseBundle.getString("allInOneVersion"));
                TrackManger.uploadTrack(CameraPermissionActivity.this.getApplicationContext(), "jdcnBankcard_sdk", "1.2.1", String.valueOf(1005), TrackerHelper.getTrackerExtra(CameraPermissionActivity.this.getApplicationContext(), CameraPermissionActivity.this.bundle, linkedHashMap));

                if (CameraPermissionActivity.this.bankCardScanListener != null) {
                    // The transfer engine receives the scan listener before the scanner activity
                    // is started.
                    BankCardTransfer.launchTransferEngine(CameraPermissionActivity.this.bankCardScanListener);
                }

                // This mutates the response bundle: the launch extras ride inside it under
                // "scanner_extra", so the scanner gets server config and caller extras in one
                // bundle.
                responseBundle.putBundle("scanner_extra", CameraPermissionActivity.this.bundle);
                CameraPermissionActivity.intendToScan(CameraPermissionActivity.this, responseBundle);
                // Finishing right after startActivity removes this screen from the back stack once
                // the scanner is on its way.
                CameraPermissionActivity.this.finish();
            }
        };
        // Without the permission a request is made and the result arrives through the callback
        // below; with it, cameraGranted runs directly.
        if (!FsCameraPermissonCheck.hasCameraPermission((Activity) this)) {
            TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1", String.valueOf(1002), TrackerHelper.getTrackerExtra(getApplicationContext(), this.bundle, new LinkedHashMap<String, Object>()));
            // Describes the requesting module, class and method; handed to the permission helper
            // along with the request.
            Bundle bundle1 = new Bundle();
            bundle1.putString("moduleName", "jdcn_bankcard_camera");
            bundle1.putString("className", "CameraPermissionActivity");
            bundle1.putString("methodName", "requestCameraPermissions");
            bundle1.putBoolean("isInitiative", true);
            FsRequestCameraPermissionUtils.requestPermission(this, bundle1, "android.permission.CAMERA", new FsRequestCameraPermissionUtils.PermissionResultCallBack() {
                private void permissionsOK() {
                    CameraPermissionActivity.this.cameraGranted(CameraPermissionActivity.this, CameraPermissionActivity.this.bundle, serverResponseListener, CameraPermissionActivity.this.bankCardScanListener);
                }

                // Shared by every non-granted outcome: tracks the refusal, reports 1000 to the
                // scan listener with an empty message, and finishes.
                private void permissionsRefuse() {
                    LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();
                    linkedHashMap.put("sdkcode", Integer.valueOf(1000));

                    TrackManger.uploadTrack(CameraPermissionActivity.this.getApplicationContext(), "jdcnBankcard_sdk", "1.2.1", String.valueOf(1025), TrackerHelper.getTrackerExtra(CameraPermissionActivity.this.getApplicationContext(), CameraPermissionActivity.this.bundle, linkedHashMap));
                    if (CameraPermissionActivity.this.bankCardScanListener != null) {
                        CameraPermissionActivity.this.bankCardScanListener.onFail(1000, "");
                    }

                    CameraPermissionActivity.this.finish();
                }

                // Cancel, deny, ignore and open-settings all count as refusal; only onGranted
                // continues to cameraGranted.
                public void onCanceled() {
                    super.onCanceled();
                    permissionsRefuse();
                }

                public void onDenied() {
                    super.onDenied();
                    permissionsRefuse();
                }

                public void onGranted() {
                    super.onGranted();
                    permissionsOK();
                }

                public void onIgnored() {
                    super.onIgnored();
                    permissionsRefuse();
                }

                public void onOpenSetting() {
                    super.onOpenSetting();
                    permissionsRefuse();
                }
            }, "摄像头", "示例应用需要申请摄像头拍摄权限，以便您能正常使用银行卡识别服务");
        } else if (this.bankCardScanListener != null) {
            cameraGranted((Activity) this, this.bundle, serverResponseListener, this.bankCardScanListener);
        }
    }

    /**
     * Clears the permission helper's stored callback and the manager's scan callback, whichever
     * path ended this activity.
     */
    protected void onDestroy() {
        super.onDestroy();

        FsRequestCameraPermissionUtils.releasePermissionCallback();
        BankCardManager.clearScanCallback();

        if (this.bankCardScanListener != null) {
            this.bankCardScanListener = null;
        }
    }

    /**
     * Forwards the system's permission result to the helper that issued the request.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FsRequestCameraPermissionUtils.onRequestPermissionsResult((Activity) this, requestCode, permissions, grantResults);
    }
}
