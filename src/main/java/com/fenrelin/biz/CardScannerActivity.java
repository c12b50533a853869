/*
 * Runs a full-screen camera screen that scans a bank card and reports the outcome through
 * BankCardTransfer. Preview frames go to BankCardDetectEngine while readDetectTask is true; the
 * card SDK calls back with per-frame states, then success or failure. On success, the captured
 * image is enveloped and sent for server recognition, and onResponse or the server onFail finishes
 * the flow. A weak-reference handler runs the detection timeout and server-failure paths, and each
 * shows a dialog offering a retry until mRetryCount reaches the configured limit. Tracking events
 * are uploaded at each outcome, using mBundle as the shared extra data.
 */
package com.fenrelin.biz;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenrelin.biz.client.BankCardInfo;
import com.fenrelin.biz.client.BankCardResult;
import com.fenrelin.biz.client.BankCardTransfer;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.fenrelin.biz.common.BizUtils;
import com.fenrelin.biz.common.DeviceHelper;
import com.fenrelin.biz.ocrtools.BankCardDetectEngine;
import com.fenrelin.biz.server.ServerHelper;
import com.fenrelin.biz.server.ServerResponseListener;
import com.fenrelin.biz.tracker.TrackerHelper;
import com.selroza.risk.jdcn.common.camera.JDCNCameraParamCallback;
import com.selroza.risk.jdcn.common.camera.JDCNCameraPresenter;
import com.selroza.risk.jdcn.common.camera.JDCNCameraSurfaceView;
import com.selroza.risk.jdcn.common.camera.JDCNSensorControler;
import com.selroza.risk.jdcn.common.camera.JDCNSurfaceViewCallback;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;
import com.selroza.risk.tracker.TrackManger;
import com.talbeno.bankcard.core.bean.FrameInfo;
import com.talbeno.bankcard.sdk.JDTBankCardConfig;
import com.talbeno.bankcard.sdk.JDTBankCardDetectCallback;
import com.talbeno.bankcard.sdk.JDTBankCardDetectConfig;
import com.talbeno.bankcard.sdk.JDTBankCardInfo;
import com.talbeno.bankcard.sdk.JDTBankCardInitCallback;
import com.talbeno.bankcard.sdk.JDTBankCardSDK;
import com.talrinor.platform.CryptoUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardScannerActivity extends FragmentActivity implements Camera.PreviewCallback, View.OnClickListener,
        ServerResponseListener, JDCNCameraParamCallback, JDCNCameraPresenter.ICameraView,
        JDCNSensorControler.CameraFocusListener, JDCNSurfaceViewCallback, JDTBankCardDetectCallback {
    private static final String TAG = CardScannerActivity.class.getSimpleName();

    /**
     * Handler message codes. The timeout message carries its post time as obj. The server-failure
     * message carries the return code in arg1 and the server message in obj.
     */
    private static final int MSG_DETECT_TIMEOUT = 1092;
    private static final int MSG_SERVER_RECOG_FAIL = 1101;

    private JDCNCameraPresenter mCameraPresenter;
    private JDCNSensorControler mSensorControler;
    private JDCNCameraSurfaceView mCameraPreview;
    private RelativeLayout mWaitPb;
    private TextView mTextTitle,mTextTips;
    private TextDialog mTextDialog;

    private View mHollow;
    private MaskView mMaskView;

    private Context mContext;
    private LongLifecycleHandler mLongLifecycleHandler;
    /**
     * mBundle is passed to tracking and to the server request. mConfigBundle holds the detection
     * thresholds read by setOcrConfig. mOtherConfigBundle holds the timeout seconds, the retry
     * limit and optional privacy text.
     */
    private Bundle mBundle, mConfigBundle, mOtherConfigBundle;
    /**
     * Reset to 0 on every retry and copied into the final BankCardResult.
     */
    private int mConfigType = 0;
    /**
     * Frames reported by the SDK, kept for tracking payloads. Because the field is static, its
     * contents outlive any one activity instance. addDetectFrame caps its size.
     */
    private static ConcurrentLinkedQueue<JDTBankCardInfo> sFrameResults = new ConcurrentLinkedQueue<>();
    /**
     * Starts at 1, so it counts the current attempt, not the retries already made; the dialogs
     * compare it with otherRetryCount.
     */
    private int mRetryCount = 1;
    /**
     * Counts state-3 callbacks; the title changes only on every ninth one.
     */
    private int mNoCardCount = 0;

    /**
     * Counts frames whose scoreCard is below -1.0; reported in the success tracking event.
     */
    private int mScoreTooLowCount = 0;

    /**
     * Gates whether preview frames reach the detection engine; set by setOcrConfig, cleared on
     * success, SDK failure and timeout.
     */
    private boolean readDetectTask = false;

    private ImageView mImageFlashLight;
    private RelativeLayout mRlFlash;
    /**
     * Counts dark frames (scoreLight below 0.22). Reset by a bright frame while the torch is off,
     * and by setOcrConfig.
     */
    private int mBlackFrame = 0;
    /**
     * True while the torch is on; flipped in onClick after the flash icon is updated.
     */
    private boolean mFlashStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The presenter registers this activity both as the raw preview-frame receiver and as the
        // view that gets preview-size and surface callbacks.
        mCameraPresenter = new JDCNCameraPresenter(this);
        mCameraPresenter.setPreviewCallback(this);
        mCameraPresenter.setPreviewSelfCallback(this);
        // Created on the main thread, so its messages, and the dialogs they show, run on the main
        // thread.
        mLongLifecycleHandler = new LongLifecycleHandler(this);
        // Without config_extra the activity finishes at once, and views and the sensor controller
        // stay null. The null checks in onStart and onStop cover that case.
        if (getIntent().hasExtra("config_extra")) {
            mBundle = getIntent().getBundleExtra("config_extra").getBundle("scanner_extra");
            mConfigBundle = getIntent().getBundleExtra("config_extra").getBundle("algo_config");
            mOtherConfigBundle = getIntent().getBundleExtra("config_extra").getBundle("other_config");

            // A nonzero ret closes the screen through handleAIInitFaild, using the error_msg from
            // the callback bundle.
            JDTBankCardSDK.getInstance().initSDK(mContext, new JDTBankCardInitCallback() {
                @Override
                public void callback(int ret, Bundle bundle) {
                    if (ret != 0) {
                        handleAIInitFaild(bundle.getString("error_msg"));
                    }
                }
            });

            // layout render change
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Hides system bars and lays content under them on API 16 and above. On API 28 and
            // above, the cutout mode lets the layout extend into display cutouts on the short
            // edges.
            if (DeviceHelper.getAndroidSDKVersion() >= 16) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            if (DeviceHelper.getAndroidSDKVersion() >= 28) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(lp);

            // The layout must be set before any findViewById below; otherwise every lookup returns
            // null.
            setContentView(R.layout.bankcard_activity_card_scanner);

            mCameraPreview = (JDCNCameraSurfaceView) findViewById(R.id.camera_surfaceview);
            mWaitPb = (RelativeLayout) findViewById(R.id.pb_wait);
            mTextTitle = (TextView) findViewById(R.id.tv_title);
            mTextTips=(TextView)findViewById(R.id.tv_tips);

            mImageFlashLight = (ImageView) findViewById(R.id.image_flash_light);
            mRlFlash = (RelativeLayout) findViewById(R.id.rl_scan_flash);

            mMaskView = findViewById(R.id.mask_bankcard_view);
            mHollow = findViewById(R.id.hollow_view);

            if (mOtherConfigBundle != null) {
                // The limit is configured in seconds. For example, otherMaxDetectTime 30 posts the
                // timeout 30000 ms later. No timeout is armed when mOtherConfigBundle is absent.
                mLongLifecycleHandler.sendMessageDelayed(
                        mLongLifecycleHandler.obtainMessage(MSG_DETECT_TIMEOUT, System.currentTimeMillis()),
                        mOtherConfigBundle.getInt("otherMaxDetectTime") * 1000);
            }

            if (getIntent().hasExtra("config_extra")) {
                // initViews reads the mask view's measurements, so it must follow the lookups. It
                // also enables frame feeding through setOcrConfig.
                initViews();
            }
            initCameraPreview();

            // privacy statement
            if (mOtherConfigBundle != null && mOtherConfigBundle.containsKey("bankcard_privacy_statement")) {
                // Non-empty privacy text replaces the tips text; an empty or missing value keeps
                // the layout's default.
                String text = mOtherConfigBundle.getString("bankcard_privacy_statement");
                if (!TextUtils.isEmpty(text)) {
                    mTextTips.setText(text);
                }
            }

            // focus
            mSensorControler = new JDCNSensorControler(getApplicationContext());
        } else {
            finish();
        }
    }

    /**
     * Closes the screen after the SDK fails to initialize. It tracks event 1025 with sdkcode 1004,
     * then reports a negative result with the same code and the message after a prefix.
     */
    private void handleAIInitFaild(String msg) {
        LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
        extraMap.put("sdkcode", String.valueOf(1004));
        extraMap.put("msg", msg);
        TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                String.valueOf(1025), TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
        finish();
        BankCardTransfer.notifyTransferNegative(1004, "algo init fail: " + msg);
    }


    private void initViews() {
        // Sizes the hollow view to the mask's scan area. boundW is then replaced by the mask's
        // height ratio, so any boundW in the incoming bundle is overridden.
        mHollow.getLayoutParams().height = mMaskView.getScanAreaHeight();
        mConfigBundle.putFloat("boundW", mMaskView.getHeightRatio());
        setOcrConfig(mConfigBundle);
    }

    /**
     * set config
     */
    private void setOcrConfig(Bundle bundle) {
        // Used for the first start and for every retry. Each threshold starts from the SDK default
        // type and is then overwritten from the bundle; Bundle getters return 0 for missing keys.
        // Registering this activity as detect callback comes first, then frame feeding resumes and
        // the dark-frame count resets.
        JDTBankCardConfig sdkConfig = new JDTBankCardConfig();
        sdkConfig.imageCompress = 0.8f;

        JDTBankCardDetectConfig detectConfig = JDTBankCardDetectConfig.configTypeDefault();
        detectConfig.thCard = bundle.getFloat("thCard");
        detectConfig.thDistance = bundle.getFloat("thDistance");
        detectConfig.thBlur = bundle.getFloat("thBlur");
        detectConfig.thBroken = bundle.getFloat("thBroken");
        detectConfig.frameNum = bundle.getInt("frameNum");
        detectConfig.thRotateAngle = bundle.getFloat("thRotateAngle");
        detectConfig.thTiltAngle = bundle.getFloat("thTiltAngle");
        detectConfig.boundCX = bundle.getFloat("boundCX");
        detectConfig.boundCY = bundle.getFloat("boundCY");
        detectConfig.boundW = bundle.getFloat("boundW");
        detectConfig.boundH = bundle.getFloat("boundH");
        detectConfig.flagLog = bundle.getInt("flagLog");
        detectConfig.flagRotate = bundle.getInt("flagRotate");

        JDTBankCardSDK.getInstance().setSDKConfig(sdkConfig, detectConfig, this);
        readDetectTask = true;
        mBlackFrame = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors page visibility into both the engine and the SDK; onPause sets the paused flag
        // back.
        BankCardDetectEngine.setIsPagePaused(false);
        JDTBankCardSDK.getInstance().pageResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BankCardDetectEngine.setIsPagePaused(true);
        JDTBankCardSDK.getInstance().pagePause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The preview view and the sensor controller exist only when onCreate found config_extra.
        if (mCameraPreview != null) {
            mCameraPreview.onStart();
        }
        if (mSensorControler != null) {
            mSensorControler.onStart();
            // The focus listener is attached after the sensor starts, and onStop detaches it so no
            // focus request reaches a stopped activity.
            mSensorControler.setCameraFocusListener(this);
        }
    }

    @Override
    protected void onStop() {
        if (mCameraPreview != null) {
            mCameraPreview.onStop();
        }
        if (mSensorControler != null) {
            mSensorControler.onStop();
            mSensorControler.setCameraFocusListener(null);
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop server recognition, drop pending timeout and failure messages so no
        // dialog appears after destroy, release the camera, then the presenter, then the SDK.
        ServerHelper.releaseRecognition();
        if (mLongLifecycleHandler != null) {
            mLongLifecycleHandler.removeCallbacksAndMessages(null);
        }

        if (mCameraPresenter != null) {
            mCameraPresenter.releaseCamera();
        }

        if (mCameraPresenter != null) {
            mCameraPresenter.release();
        }
        JDTBankCardSDK.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same outcome as the back icon in onClick: event 1025 with sdkcode 1001, then a negative
        // result 1001.
        LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
        extraMap.put("times", String.valueOf(mRetryCount));
        extraMap.put("sdkcode", String.valueOf(1001));
        TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                String.valueOf(1025),
                TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
        finish();
        BankCardTransfer.notifyTransferNegative(1001, "");
    }

    private void initCameraPreview() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        mRlFlash.setOnClickListener(this);
        // Tapping the preview triggers a manual focus through onClick.
        mCameraPreview.setOnClickListener(this);

        mCameraPresenter.setPreviewCallback(this);
        mCameraPreview.setPreviewSelfCallback(this);
    }

    /**
     * start detect card
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are dropped while detection is off. The buffer is still handed back to the
        // presenter on every frame, so the preview keeps delivering frames during server
        // recognition and dialogs.
        if (readDetectTask) {
            BankCardDetectEngine.startDetect(data);
        }
        if (mCameraPresenter != null) {
            mCameraPresenter.addCallbackBuffer();
        }
    }

    @Override
    public void previewBufferCreated(byte[] b) {

    }

    @Override
    public void previewBound(int w, int h) {
        // The engine needs the preview dimensions to interpret the raw frame bytes it receives.
        BankCardDetectEngine.setWidthHeight(w, h);
    }

    @Override
    public void onStateChanged(final int msg, JDTBankCardInfo info) {
        // Every state callback frame is buffered for tracking, whatever its state code. The view
        // updates below are posted to the UI thread.
        addDetectFrame(info);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (msg) {
                    case 3:
                        // With state 3, the title changes only when the count reaches 9, and the
                        // count then restarts. So the 9th, 18th and 27th such callbacks update it.
                        mNoCardCount++;
                        if (9 == mNoCardCount) {
                            mTextTitle.setText(2131823284);
                            mNoCardCount = 0;
                        }
                        break;
                    case 1:
                        mTextTitle.setText(2131823285);
                        break;
                    case 2:
                        mTextTitle.setText(R.string.bankcard_hint_blur);
                        break;
                    case 4:
                        mTextTitle.setText(R.string.bankcard_hint_broken);
                        break;

                    default:
                        break;
                }
            }

        });

        // The flash button appears once more than 3 dark frames have been counted, that is, from
        // the 4th. A bright frame hides it and resets the count only while the torch is off, so
        // the button stays while the torch is on.
        if(0.22 > info.scoreLight){
            mBlackFrame++;
            if(3 < mBlackFrame){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlFlash.setVisibility(View.VISIBLE);
                    }
                });
            }
        }else {
            if(!mFlashStatus){
                mBlackFrame = 0;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRlFlash.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }

        if(-1.0f > info.scoreCard) {
            mScoreTooLowCount++;
        }
    }

    @Override
    public void onSuccess(JDTBankCardInfo info) {
        // Shows the waiting spinner while server recognition runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTextTitle.setText(2131823287);
                mWaitPb.setVisibility(View.VISIBLE);
            }
        });
        // Frame feeding stops and the pending timeout is removed, so a timeout dialog cannot open
        // while the server request is in flight.
        readDetectTask = false;
        mLongLifecycleHandler.removeMessages(MSG_DETECT_TIMEOUT);
        addDetectFrame(info);
        JDCNLogUtils.d("bankcard", "onCardPrepared");
        JSONArray msg1JSONArray = new JSONArray();
        // Serializes every buffered frame, including the successful one just added, into msg1. The
        // SDK's frame counters go into msg3.
        for (JDTBankCardInfo item : sFrameResults) {
            msg1JSONArray.put(TrackerHelper.toTrackerJson(item));
        }
        LinkedHashMap<String, Object> trackerMap = new LinkedHashMap<>();
        trackerMap.put("times", String.valueOf(mRetryCount));
        trackerMap.put("score_too_low_count", String.valueOf(mScoreTooLowCount));
        trackerMap.put("width", String.valueOf(info.defaultImage.width));
        trackerMap.put("height", String.valueOf(info.defaultImage.height));
        trackerMap.put("msg1", msg1JSONArray);
        trackerMap.put("msg2", TrackerHelper.toTrackerJson(info));
        trackerMap.put("msg3", getFrameInfo());
        TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                String.valueOf(1006),
                TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, trackerMap));
        try {
            // Decodes the SDK's Base64 image and wraps it in an envelope for the embedded
            // certificate. The first five bytes of the envelope output are dropped, and the rest
            // is Base64-encoded and sent. For example, a 1005-byte output yields a 1000-byte
            // payload before encoding.
            byte[] imgBytes = Base64Util.decode(info.defaultImage.imgBase64);
            // encrypt image
            byte[] output = CryptoUtils.newInstance(getApplicationContext()).p7Envelope("MIIEXjCCA0agAwIBAgIUVtW4N/L0PPnM368rLpZpocYDBiIwDQYJKoZIhvcNAQEFBQAwXjEYMBYGA1UEAwwPV2FuZ1lpbiBVc2VyIENBMR8wHQYDVQQLDBZXYW5nWWluIFNlY3VyaXR5Q2VudGVyMRQwEgYDVQQKDAtXYW5nWWluLmNvbTELMAkGA1UEBhMCQ04wHhcNMTcxMjA2MDgyNTA4WhcNMTgxMjA2MDgyNTA4WjA6MQ8wDQYDVQQLDAZqciB0b3AxCzAJBgNVBAoMAmpkMRowGAYDVQQDDBFqcmNuKEFLUzAwMDAwQUtTKTCCASAwDQYJKoZIhvcNAQEBBQADggENADCCAQgCggEBAMps8+P0SvjGTOxVo2gbi/tVbMuAi1UvdSIKzvFNJYfiIMuquYBvJyzqGQpel308C6gQCI94K1NH4WMsh7nlg1yXRHHTZbVnNzXRjpM55jVglgj7+ri+59BV3yvO5PA+GUHNhOSIyw3L5Qubx06LzqeZtr6gsiYzC37bFnvt1RmkgyeVeZEXCFr793MS0oBVCjrOhzPli22yZvBdviuiE0IuxjH+UUVS6CL5a04dYoHN2nCveI0hPTI7QIlvyMDc8FTu1aLlPTT4CTJsbtt5fe99T/GRMTnDavtwaF72DFFO+8ynkyIyVRCR/y6lusNC0OJ6Hffx6mbTPjgXX5ilBR8CAQOjggE4MIIBNDAJBgNVHRMEAjAAMAsGA1UdDwQEAwIE8DBsBgNVHS4EZTBjMGGgX6BdhltodHRwOi8vdG9wY2EuZC5jaGluYWJhbmsuY29tLmNuL3B1YmxpYy9pdHJ1c2NybD9DQT0xRUU0NUI3MTZEMDlBNDkyODJCMTM0NkEyQ0MzQzYyNzMxMTM4MEVCMGwGA1UdHwRlMGMwYaBfoF2GW2h0dHA6Ly90b3BjYS5kLmNoaW5hYmFuay5jb20uY24vcHVibGljL2l0cnVzY3JsP0NBPTFFRTQ1QjcxNkQwOUE0OTI4MkIxMzQ2QTJDQzNDNjI3MzExMzgwRUIwHwYDVR0jBBgwFoAUCKxvAe67vsOUVzpp1dx/r34ctOAwHQYDVR0OBBYEFKm0fRMGL3RaDX4BFjkiZx/9BgksMA0GCSqGSIb3DQEBBQUAA4IBAQAohxhIzjj9PgIZD5yDFbJVYrRIeYIHcFxdwx7WUrqrNfPcgXWmYBhc7EAuxDytyjqVtf7xNMuvSXtu9KWC80F19Nmuiie/d2JxaO/hPKzxG5XBiJ2a0NwffjNve0UkfhHcl0U0YXQ3Nt/eci1SSO+rwnoiz+ggH7ow46jT1xa1/0a70VTZdpnzqGun46NP3gneP7vo/rGSsS6VymrSXKPMe/qtIb36a9stR1s+Y/2JW04UQFJ8r1bOX6Be+w98+VZor40oWffYeuOaVYu+zA52pdCAc44yIOSCCoOga9iQHrLc/Ja9ndruov+E9+zsdB8Nl4AQvUM0P/m8qdKZFfjG", imgBytes);
            byte[] realContent = new byte[output.length - 5];
            System.arraycopy(output, 5, realContent, 0, output.length - 5);
            ServerHelper.requestServerRecognition(mBundle, Base64Util.encodeBytesToBytes(realContent), this);
        } catch (Throwable ex) {
            // encryption or request failures are ignored
        }
    }

    @Override
    public void onFail(int errorNo, JDTBankCardInfo info) {
        // Stops frame feeding, tracks event 1025 with the SDK's error number, then closes the
        // screen and reports that same number as the negative result.
        readDetectTask = false;
        addDetectFrame(info);
        LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
        extraMap.put("sdkcode", String.valueOf(errorNo));
        extraMap.put("msg", "");
        TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                String.valueOf(1025),
                TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
        finish();
        BankCardTransfer.notifyTransferNegative(errorNo, "");
    }

    /**
     * server recognition fail
     */
    @Override
    public void onFail(final int ret, final String msg) {
        // Defaults when the message cannot be parsed. Only ret 1014 has its msg parsed as JSON.
        // For example, {"serialNo":"A1","code":7} gives serial A1 and code 7, while unparseable
        // text keeps -1014 and the placeholder.
        String serialNo = "serialNo not found";
        int intercode = -1014;
        if (ret == 1014) {
            try {
                JSONObject jsonObj = new JSONObject(msg);
                String foundSerialNo = jsonObj.has("serialNo") ? jsonObj.getString("serialNo") : "serialNo not found";
                if(jsonObj.has("code"))
                    intercode = jsonObj.getInt("code");
                serialNo = foundSerialNo;
            } catch (JSONException jex) {
                jex.printStackTrace();
            }
        }
        LinkedHashMap<String, Object> trackerMap = new LinkedHashMap<>();
        trackerMap.put("code", intercode);
        trackerMap.put("times", String.valueOf(mRetryCount));
        trackerMap.put("serververifyid", serialNo);
        trackerMap.put("fail_msg", msg);
        TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                String.valueOf(1017),
                TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, trackerMap));
        // Hides the spinner shown by onSuccess before the retry or final dialog appears.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWaitPb.setVisibility(View.INVISIBLE);
            }
        });
        // The dialog is built in serverRecognitionFailed via the main-thread handler, not in this
        // callback.
        mLongLifecycleHandler.sendMessage(mLongLifecycleHandler.obtainMessage(MSG_SERVER_RECOG_FAIL, ret, 0, msg));
    }

    @Override
    public void cameraException(Exception ex) {
        JDCNLogUtils.e("bankcard", "cameraException", ex);
    }

    private void serverRecognitionFailed() {
        // With otherRetryCount 3, attempts 1 and 2 offer retry or quit, and attempt 3 shows the
        // final one-button dialog. Any dialog still showing is dismissed first, so only one is
        // referenced at a time.
        if (mRetryCount >= mOtherConfigBundle.getInt("otherRetryCount")) {
            if (mTextDialog != null && mTextDialog.isShowing()) {
                mTextDialog.dismiss();
                mTextDialog = null;
            }
            mTextDialog = new TextDialog(CardScannerActivity.this);
            mTextDialog.setCancelable(false);
            mTextDialog.setCanceledOnTouchOutside(false);
            mTextDialog.setCustemContent(getString(R.string.bankcard_fail_final));
            // The only button tracks sdkcode 1002, closes the screen and reports negative result
            // 1002.
            mTextDialog.setOneBtnOnly(2131099704, 2131823711, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                    extraMap.put("times", String.valueOf(mRetryCount));
                    extraMap.put("sdkcode", 1002);
                    TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                            String.valueOf(1025),
                            TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
                    mTextDialog.dismiss();
                    finish();
                    BankCardTransfer.notifyTransferNegative(1002, "");
                }
            });
            // Returns without showing when the activity is already destroyed, so no dialog is
            // attached to a dead window.
            if (BizUtils.activityDestoryed(CardScannerActivity.this)) {
                return;
            }
        } else {
            if (mTextDialog != null && mTextDialog.isShowing()) {
                mTextDialog.dismiss();
                mTextDialog = null;
            }
            mTextDialog = new TextDialog(CardScannerActivity.this);
            mTextDialog.setCancelable(false);
            mTextDialog.setCanceledOnTouchOutside(false);
            mTextDialog.setCustemContent(getString(R.string.bankcard_fail_server_retry));
            // Retry tracks event 1027 and re-arms the detection timeout for the new attempt. It
            // then counts the attempt and restarts detection through setOcrConfig, which turns
            // frame feeding back on.
            mTextDialog.setLeftBtn(2131099704, 2131823747, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                    extraMap.put("times", String.valueOf(mRetryCount));
                    TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                            String.valueOf(1027),
                            TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
                    mTextDialog.dismiss();
                    mLongLifecycleHandler.sendMessageDelayed(
                            mLongLifecycleHandler.obtainMessage(MSG_DETECT_TIMEOUT, System.currentTimeMillis()),
                            mOtherConfigBundle.getInt("otherMaxDetectTime") * 1000);
                    mRetryCount++;
                    mConfigType = 0;
                    setOcrConfig(mConfigBundle);
                }
            });
            // Quit tracks sdkcode 10252 but reports negative result 1001, the same as the back
            // button.
            mTextDialog.setRightBtn(2131099705, 2131823711, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                    extraMap.put("times", String.valueOf(mRetryCount));
                    extraMap.put("sdkcode", 10252);
                    TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                            String.valueOf(1025),
                            TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
                    mTextDialog.dismiss();
                    finish();
                    BankCardTransfer.notifyTransferNegative(1001, "");
                }
            });
            if (BizUtils.activityDestoryed(CardScannerActivity.this)) {
                return;
            }
        }
        mTextDialog.show();
    }

    private void detectTimeout() {
        // Fired by the handler after otherMaxDetectTime. It stops frame feeding, tracks event 1016
        // with the buffered frames, frame counters and a dominant failure reason, then shows the
        // same retry-or-final dialog as a server failure.
        readDetectTask = false;
        JSONArray msg1JSONArray = new JSONArray();
        for (JDTBankCardInfo item : sFrameResults) {
            msg1JSONArray.put(TrackerHelper.toTrackerJson(item));
        }
        LinkedHashMap<String, Object> trackerMap = new LinkedHashMap<>();
        trackerMap.put("times", String.valueOf(mRetryCount));
        trackerMap.put("msg1", msg1JSONArray);
        // counts in getFrameInfo order: num, find_card, far, blur, broken, good
        int[] frameCounts = new int[6];
        // optInt returns 0 for missing keys, so an SDK without frame info gives all-zero counts.
        JSONObject frameObj = getFrameInfo();
        frameCounts[2] = frameObj.optInt("frame_far");
        frameCounts[3] = frameObj.optInt("frame_blur");
        frameCounts[4] = frameObj.optInt("frame_broken");
        trackerMap.put("msg3", frameObj);

        String picCode = "frame_far";
        // Picks the largest of the far, blur and broken counts; ties favour blur, then broken. Far
        // 5, blur 5, broken 2 gives frame_blur. Far 6, blur 2, broken 6 gives frame_broken. Far 6,
        // blur 2, broken 3 gives frame_far. All zeros give frame_blur.
        if (frameCounts[3] >= frameCounts[2] && frameCounts[3] >= frameCounts[4]) {
            picCode = "frame_blur";
        } else if (frameCounts[4] >= frameCounts[3] && frameCounts[4] >= frameCounts[2]) {
            picCode = "frame_broken";
        }

        trackerMap.put("code", picCode);
        TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                String.valueOf(1016),
                TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, trackerMap));
        if (mRetryCount >= mOtherConfigBundle.getInt("otherRetryCount")) {
            if (mTextDialog != null && mTextDialog.isShowing()) {
                mTextDialog.dismiss();
                mTextDialog = null;
            }
            mTextDialog = new TextDialog(CardScannerActivity.this);
            mTextDialog.setCancelable(false);
            mTextDialog.setCanceledOnTouchOutside(false);
            mTextDialog.setCustemContent(getString(R.string.bankcard_fail_final));
            mTextDialog.setOneBtnOnly(2131099704, 2131823711, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                    extraMap.put("times", String.valueOf(mRetryCount));
                    extraMap.put("sdkcode", 1002);
                    TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                            String.valueOf(1025),
                            TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
                    mTextDialog.dismiss();
                    finish();
                    BankCardTransfer.notifyTransferNegative(1002, "");
                }
            });
            if (BizUtils.activityDestoryed(CardScannerActivity.this)) {
                return;
            }
        } else {
            if (mTextDialog != null && mTextDialog.isShowing()) {
                mTextDialog.dismiss();
                mTextDialog = null;
            }
            mTextDialog = new TextDialog(CardScannerActivity.this);
            mTextDialog.setCancelable(false);
            mTextDialog.setCanceledOnTouchOutside(false);
            mTextDialog.setCustemContent(getString(2131823289));
            // Retry here tracks event 1026 instead of 1027. Otherwise it matches the
            // server-failure retry: re-arm timeout, increment attempt, restart detection.
            mTextDialog.setLeftBtn(2131099704, 2131823747, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                    extraMap.put("times", String.valueOf(mRetryCount));
                    TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                            String.valueOf(1026),
                            TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
                    mTextDialog.dismiss();
                    mLongLifecycleHandler.sendMessageDelayed(
                            mLongLifecycleHandler.obtainMessage(MSG_DETECT_TIMEOUT, System.currentTimeMillis()),
                            mOtherConfigBundle.getInt("otherMaxDetectTime") * 1000);
                    mRetryCount++;
                    mConfigType = 0;
                    setOcrConfig(mConfigBundle);
                }
            });
            // Quit tracks sdkcode 10251 and reports negative result 1001.
            mTextDialog.setRightBtn(2131099705, 2131823711, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                    extraMap.put("times", String.valueOf(mRetryCount));
                    extraMap.put("sdkcode", 10251);
                    TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                            String.valueOf(1025),
                            TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
                    mTextDialog.dismiss();
                    finish();
                    BankCardTransfer.notifyTransferNegative(1001, "");
                }
            });
            if (BizUtils.activityDestoryed(CardScannerActivity.this)) {
                return;
            }
        }
        mTextDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.camera_surfaceview) {
            if (mCameraPresenter != null)
                mCameraPresenter.focus();
        } else if (v.getId() == R.id.rl_scan_flash) {
            // Turning the torch on tracks event 1015; turning it off is not tracked.
            if (!mFlashStatus) {
                LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
                extraMap.put("times", String.valueOf(mRetryCount));
                TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                        String.valueOf(1015), TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
                if (mCameraPresenter != null) {
                    // open flash light
                    mCameraPresenter.openFlash();
                }
            } else {
                // close flash light
                if (mCameraPresenter != null) {
                    mCameraPresenter.closeFlash();
                }
            }
            // The icon is chosen from the state before the flip: when the torch was off, the
            // on-state icon is shown.
            mImageFlashLight.setImageResource(mFlashStatus ? 2131623936 : 2131623937);
            mFlashStatus = !mFlashStatus;
        } else if (v.getId() == R.id.iv_back) {
            // The back icon has the same effect as onBackPressed.
            LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
            extraMap.put("times", String.valueOf(mRetryCount));
            extraMap.put("sdkcode", String.valueOf(1001));
            TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                    String.valueOf(1025),
                    TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
            finish();
            BankCardTransfer.notifyTransferNegative(1001, "");
        } else if (v.getId() == R.id.tv_album) {
            // The album entry opens no picker. It tracks sdkcode 1012 and ends the screen with
            // negative result 1012, leaving the caller to handle it.
            LinkedHashMap<String, Object> extraMap = new LinkedHashMap<>();
            extraMap.put("times", String.valueOf(mRetryCount));
            extraMap.put("sdkcode", String.valueOf(1012));
            TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                String.valueOf(1025),
                TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, extraMap));
            finish();
            BankCardTransfer.notifyTransferNegative(1012, "");
        }
    }

    @Override
    public void onFocus() {
        // Called by the sensor controller while registered between onStart and onStop.
        if (mCameraPresenter != null)
            mCameraPresenter.focus();
    }

    @Override
    public Context getMVPContext() {
        return CardScannerActivity.this;
    }

    @Override
    public void resizeSurface(Camera.Size previewSize) {
        // Applies the preview size the presenter chose to the surface view.
        mCameraPreview.resizeSurface(previewSize);
    }

    @Override
    public void onSurfaceViewChanged(SurfaceHolder holder) {

    }

    @Override
    public void onSurfaceViewCreated(SurfaceHolder holder) {
        // The camera opens only once the surface exists, since the preview needs its holder.
        if (mCameraPresenter != null)
            mCameraPresenter.openCamera(holder);
    }

    @Override
    public void onSurfaceViewDestoryed() {

    }

    @Override
    public void onStart(int ret) {

    }

    @Override
    public void onRelease(int ret) {

    }

    @Override
    public void onResponse(Bundle bundle) {
        // The same map is sent under events 1007 and 1011. The result's card fields come straight
        // from the response bundle, and the screen finishes before the result is delivered.
        LinkedHashMap<String, Object> trackerMap = new LinkedHashMap<>();
        trackerMap.put("times", String.valueOf(mRetryCount));
        trackerMap.put("serververifyid", bundle.getString("serialNo"));
        TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                String.valueOf(1007), TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, trackerMap));
        TrackManger.uploadTrack(getApplicationContext(), "jdcnBankcard_sdk", "1.2.1",
                String.valueOf(1011), TrackerHelper.getTrackerExtra(getApplicationContext(), mBundle, trackerMap));
        BankCardResult result = new BankCardResult();
        result.setManualModified(false);
        result.setConfigType(mConfigType);

        BankCardInfo bankCardInfo = new BankCardInfo();
        bankCardInfo.setCardType(bundle.getString("cardType"));
        bankCardInfo.setValidDate(bundle.getString("validDate"));
        bankCardInfo.setCardNumber(bundle.getString("cardNumber"));
        bankCardInfo.setIssuer(bundle.getString("issuer"));
        bankCardInfo.setOwner(bundle.getString("owner"));

        result.setBankCardInfo(bankCardInfo);
        finish();
        BankCardTransfer.notifyTransferResult(result);
    }

    /**
     * get detectDebugInfo
     */
    public static JSONObject getFrameInfo() {
        // Static and read-only on the SDK singleton. An absent FrameInfo yields an empty JSON
        // object rather than null.
        FrameInfo frameInfo = JDTBankCardSDK.getInstance().getFrameInfo();
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        if (frameInfo != null) {
            map.put("frame_num", frameInfo.frame_num);
            map.put("frame_find_card", frameInfo.frame_find_card);
            map.put("frame_far", frameInfo.frame_far);
            map.put("frame_blur", frameInfo.frame_blur);
            map.put("frame_broken", frameInfo.frame_broken);
            map.put("frame_good", frameInfo.frame_good);
        }
        return new JSONObject(map);
    }

    private void addDetectFrame(JDTBankCardInfo card) {
        // Null frames are ignored. The oldest entry is removed only after the size exceeds 500, so
        // the queue peaks at 501. The concurrent queue lets callback threads add while onSuccess
        // or detectTimeout iterate.
        if (card == null) {
            return;
        }
        if (500 < sFrameResults.size()) {
            sFrameResults.remove();
        }
        sFrameResults.add(card);
    }

    /**
     * Static with a weak reference, so delayed messages do not keep a finished activity alive.
     * Messages arriving after the activity is collected are dropped.
     */
    static class LongLifecycleHandler extends Handler {

        private WeakReference<CardScannerActivity> mWeakActivity;

        LongLifecycleHandler(CardScannerActivity activity) {
            mWeakActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CardScannerActivity activity = mWeakActivity.get();
            switch (msg.what) {
                case MSG_DETECT_TIMEOUT:
                    if (activity != null) {
                        activity.detectTimeout();
                    }
                    break;
                case MSG_SERVER_RECOG_FAIL:
                    if (activity != null) {
                        activity.serverRecognitionFailed();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
