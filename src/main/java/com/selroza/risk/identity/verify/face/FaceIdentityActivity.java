/*
 * Runs one face capture and verification screen. It initialises the face engine and camera and
 * repeatedly hands the latest preview frame to DetectLoader. When the engine reports a detected
 * frame, it encrypts the frame, sends it through PayVerifyLoader, and forwards the server reply to
 * the verify callback held by IdentityVerifyService before finishing. Detection is a loop:
 * requestFaceFrame arms a one-shot preview callback that restarts the detect loader, and the
 * loader's completion calls requestFaceFrame again. Launch options arrive as intent extras and are
 * kept in static fields. Permission denial, engine init errors and a back press report a negative
 * code to that callback and finish the activity.
 */
package com.selroza.risk.identity.verify.face;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.fenrelin.fcsdk.FsEngine;
import com.fenrelin.fcsdk.FsEngineCallback;
import com.fenrelin.fcsdk.camera.FsCameraProxy;
import com.fenrelin.fcsdk.camera.FsCameraTextureView;
import com.selroza.risk.identity.verify.R;
import com.selroza.risk.identity.verify.api.IdentityVerifyService;
import com.selroza.risk.identity.verify.protocol.DetectLoader;
import com.selroza.risk.identity.verify.util.Sha384Util;
import com.selroza.risk.jdcn.common.bean.PhoneInfo;
import com.selroza.risk.jdcn.common.utils.PhoneInfoUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 该类不供外部调用
 */
@Deprecated
public class FaceIdentityActivity extends FragmentActivity {
    public static final String TAG = "FaceIdentityActivity";
    public FsCameraTextureView cameraTextureView;
    private boolean isSurfaceTextureAvailable = false;
    public FsCameraProxy mCameraProxy;
    /**
     * Holds the latest camera preview frame. It is written by the one-shot preview callback and
     * read when a DetectLoader is created, so each detection works on the most recent frame.
     */
    private byte[] mPreviewData = null;
    private TextView hintText;
    private RelativeLayout lay_loading;
    /**
     * Detection settings, built in initCameraAndFaceFrame and passed to every DetectLoader.
     * liveMode follows faceConfig, and frameOutOverlap is fixed at 0.8.
     */
    Bundle configBundle = new Bundle();

    /**
     * These fields are static, so they outlive the activity instance. initData only overwrites
     * them when the intent carries extras; otherwise a launch reuses the values of the previous
     * one.
     */
    private static String businessId = "JRAPP-BT_AUTH";
    private static String app_name = "YOUR_APP_NAME";
    private static String appAuthorityKey = "YOUR_APP_AUTHORITY_KEY";
    private static String verifyBusinessType = "MESHED_PHOTO_VERIFY";

    /**
     * 人脸检测模式 0:静默 1:眨眼
     */
    private static int faceConfig = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hardware-acceleration window flag is set before super.onCreate and before the
        // content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);
        if (IdentityVerifyService.getInstance().getmVerifyCallback() == null) {
            finish();
        }

        setContentView(R.layout.activity_face_identity);
        lay_loading = (RelativeLayout) findViewById(R.id.lay_loading);
        ImageView face_identity_verify_cancel_button = (ImageView) findViewById(R.id.face_identity_verify_cancel_button);
        face_identity_verify_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        hintText = (TextView) findViewById(R.id.oliveapp_step_hint_text);

        // 初始化相关数据
        initData();

        // 设置对应的页面提示
        if (faceConfig == 1) {
            hintText.setText(R.string.identify_face_blink);
        } else {
            hintText.setText(R.string.identify_face_focus);
        }

        // 人脸检测初始化
        initCameraAndFaceFrame();
    }

    /**
     * Each extra falls back to the same default its static field started with, so a missing key
     * yields that default rather than the previous launch's value. Only a missing extras Bundle
     * keeps earlier values.
     */
    private void initData() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            app_name = extras.getString("appName", "YOUR_APP_NAME");
            appAuthorityKey = extras.getString("appAuthorityKey", "YOUR_APP_AUTHORITY_KEY");
            verifyBusinessType = extras.getString("verifyBusinessType", "MESHED_PHOTO_VERIFY");
            businessId = extras.getString("businessId", "JRAPP-BT_AUTH");
            faceConfig = extras.getInt("faceConfig", 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared status flags and releases the camera and the engine. Any exception is
        // swallowed so super.onDestroy still runs.
        try {
            FaceDetectStatusPool.resetDetectStatus();
            mPreviewData = null;
            mCameraProxy.releaseCamera();
            FsEngine.getInstance().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraTextureView = (FsCameraTextureView) findViewById(R.id.main_textureview);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FaceIdentityActivity.this.isSurfaceTextureAvailable) {
                }
            }
        }, 3 * 1000);
        // Re-arms the frame detection loop each time the activity returns to the foreground.
        requestFaceFrame();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (cameraTextureView != null) {
            // A result of -1 is PackageManager.PERMISSION_DENIED. On Android M and later, a denial
            // for which no rationale should be shown is taken as a permanent refusal and reported
            // as -20, which also finishes the activity.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == -1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!shouldShowRequestPermissionRationale(permissions[i])) {
                            //用户选了拒绝并且不再询问
                            replyIdentityCallback(-20, "");
                        }
                    }
                }
            }
            // The result is forwarded to the camera texture view in every case, after the denial
            // check.
            cameraTextureView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Handles the verify request. The loader is built from the Bundle passed to restartLoader, and
     * its reply is parsed and sent to the verify callback.
     */
    LoaderManager.LoaderCallbacks<String> requestVerifyLoaderCallbacks = new LoaderManager.LoaderCallbacks<String>() {
        @Override
        public Loader<String> onCreateLoader(int id, Bundle args) {
            Loader<String> loader = new PayVerifyLoader(FaceIdentityActivity.this, args);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<String> loader, String detail) {
            lay_loading.setVisibility(View.GONE);

            // An empty reply is reported as -31, the same code used when the JSON cannot be
            // parsed.
            if (TextUtils.isEmpty(detail)) {
                if (IdentityVerifyService.getInstance().getmVerifyCallback() != null) {
                    IdentityVerifyService.getInstance().getmVerifyCallback().onVerifyResult(-31,
                            "\u4eba\u8138\u6838\u9a8c\u7f51\u7edc\u54cd\u5e94\u5f02\u5e38", "", "");
                }
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(detail);
                    if (jsonObject != null) {
                        // getInt, getString and getJSONObject throw JSONException when a key is
                        // missing or has the wrong type. A reply without code, msg, data or
                        // data.token therefore ends in the catch below and is reported as -31
                        // rather than with its own code.
                        int retCode = jsonObject.getInt("code");
                        String retMsg = jsonObject.getString("msg");
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        if (dataJsonObject != null) {
                            String token = TextUtils.isEmpty(dataJsonObject.getString("token")) ? "" : dataJsonObject.getString("token");

                            if (IdentityVerifyService.getInstance().getmVerifyCallback() != null) {
                                // On success the full raw reply is passed along with code, msg and
                                // token, so the caller can read any other fields.
                                IdentityVerifyService.getInstance().getmVerifyCallback().onVerifyResult(retCode, retMsg, token, detail);
                            }
                        } else {
                            if (IdentityVerifyService.getInstance().getmVerifyCallback() != null) {
                                IdentityVerifyService.getInstance().getmVerifyCallback().onVerifyResult(retCode, retMsg, "", "");
                            }
                        }
                    } else {
                        if (IdentityVerifyService.getInstance().getmVerifyCallback() != null) {
                            IdentityVerifyService.getInstance().getmVerifyCallback().onVerifyResult(-31,
                                    "\u4eba\u8138\u6838\u9a8c\u7f51\u7edc\u54cd\u5e94\u5f02\u5e38", "", "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (IdentityVerifyService.getInstance().getmVerifyCallback() != null) {
                        IdentityVerifyService.getInstance().getmVerifyCallback().onVerifyResult(-31,
                                "\u4eba\u8138\u6838\u9a8c\u7f51\u7edc\u54cd\u5e94\u5f02\u5e38", "", "");
                    }
                }
            }
            // Whatever the outcome, the activity finishes once the reply has been handled.
            finish();
        }

        @Override
        public void onLoaderReset(Loader<String> loader) {

        }
    };

    /**
     * Posts to the main looper so the loading view and the loader restart run on the main thread,
     * whichever thread calls this.
     */
    public void requestVerify(final String detail) {
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                lay_loading.setVisibility(View.VISIBLE);
                String pin = IdentityVerifyService.getInstance().getmPinOra2();
                PhoneInfo phoneInfo = PhoneInfoUtil.getPhoneInfo(FaceIdentityActivity.this);

                Bundle bundle = new Bundle();
                bundle.putString("pin", pin);
                bundle.putString("image", detail);
                bundle.putSerializable("phoneInfo", phoneInfo);

                // Using the callbacks' hashCode as the loader id means restartLoader replaces any
                // earlier verify request instead of running two.
                getSupportLoaderManager().restartLoader(requestVerifyLoaderCallbacks.hashCode(),
                        bundle, requestVerifyLoaderCallbacks);
            }
        });

    }

    FsEngineCallback fsEngineCallback = new FsEngineCallback() {

        @Override
        public void onFaceSdkInitResult(int error, String errorMessage) {
            final String errorCommon = "Error code : " + error + "  Error msg : " + errorMessage;
            // Engine error 2001 is reported as -20, the same code used for a permanent camera
            // permission denial. Any other init error becomes -22.
            if (2001 == error) {
                replyIdentityCallback(-20, "");
            } else {
                //init sdk error
                replyIdentityCallback(-22, "");
            }
        }

        @Override
        public void onFaceDetectCallBack(List<Bitmap> list, List<byte[]> imageFrame, Bundle _bundle, final int result, final int index) {
            // Index 1015 marks the shared status pool as needing a config fetch. Index 1001 with
            // at least one frame starts verification, using only the first frame.
            if (index == 1015) {
                FaceDetectStatusPool.setResumeConfigStatus(null);
            }
            if (index == 1001 && imageFrame != null && imageFrame.size() > 0) {
                String redirectedImage = "";
                try {
                    // The engine encrypts the first frame and Base64-encodes it. The result is
                    // then wrapped as SFF#, the SHA-384 digest of that Base64 text, a fixed middle
                    // marker, the text itself and a fixed suffix, joined by colons. If encryption
                    // or hashing throws, an empty string is still passed to requestVerify.
                    redirectedImage = FsEngine.getInstance().encryptFaceDataAndToBase64(imageFrame.get(0), FaceIdentityActivity.this);
                    redirectedImage = "SFF#" + Sha384Util.sha384(redirectedImage) + ":jdcn:3.0:" + redirectedImage + ":ios";
                } catch (Exception e1) {
                    e1.printStackTrace();
                    redirectedImage = "";
                }
                requestVerify(redirectedImage);
            }
        }
    };

    /**
     * Maps a failure code to the callback. -20, -21 and -23 are passed through with their own
     * messages, and any other non-zero code, including -22, is reported as -22. A code of 0 sends
     * nothing. The activity finishes in every case, even when no callback is set.
     */
    private void replyIdentityCallback(int failType, String msg) {
        if (IdentityVerifyService.getInstance().getmVerifyCallback() != null && failType != 0) {
            switch (failType) {
                case -20:
                    IdentityVerifyService.getInstance().getmVerifyCallback().onVerifyResult(-20,
                            "\u6ca1\u6709\u76f8\u673a\u6743\u9650", "", "");
                    break;
                case -21:
                    IdentityVerifyService.getInstance().getmVerifyCallback().onVerifyResult(-21,
                            "\u7528\u6237\u53d6\u6d88\u4eba\u8138\u6838\u9a8c", "", "");
                    break;
                case -23:
                    IdentityVerifyService.getInstance().getmVerifyCallback().onVerifyResult(-23,
                            "\u6ca1\u6709\u6709\u6548\u7f51\u7edc", "", "");
                    break;
                default:
                    IdentityVerifyService.getInstance().getmVerifyCallback().onVerifyResult(-22,
                            "\u4eba\u8138\u56fe\u7247\u83b7\u53d6\u5931\u8d25", "", "");
                    break;
            }
        }
        finish();
    }

    /**
     * Arms a callback for the next single preview frame. That frame is stored and a fresh
     * DetectLoader is started, and when the loader finishes it calls back here, so frames are
     * analysed one at a time. The frame buffer is returned to the camera with addCallbackBuffer.
     * While no frame has been stored yet, the detect loader is also started immediately rather
     * than waiting for the preview callback.
     */
    public void requestFaceFrame() {
        /* 只请求一次检测图片 */
        mCameraProxy.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] bytes, Camera camera) {
                mPreviewData = bytes;
                String log = "setOneShotPreviewCallback  preDetectFrameData " + "--------- ";
                log += mPreviewData.toString();
                /* 对预览帧进行人脸检测 */
                getSupportLoaderManager().restartLoader(detectFrameloaderCallbacks.hashCode(),
                        null, detectFrameloaderCallbacks);
                camera.addCallbackBuffer(mPreviewData);
            }
        });
        if (null == mPreviewData) {
            getSupportLoaderManager().restartLoader(detectFrameloaderCallbacks.hashCode(),
                    null, detectFrameloaderCallbacks);
        }
    }

    public void initCameraAndFaceFrame() {

        // The engine callback is registered before initFaceSDKModel so the init result reaches
        // fsEngineCallback.
        FsEngine.getInstance().setFaceSDKCallback(fsEngineCallback);
        cameraTextureView = (FsCameraTextureView) findViewById(R.id.main_textureview);
        mCameraProxy = cameraTextureView.getCameraProxy();
        // 发送初始化信号
        FsEngine.getInstance().initFaceSDKModel(this);

        // 人脸活体检测相关配置
        // 是否启动活体检测
        if (faceConfig == 1) {
            // faceConfig 1 selects liveMode 1002, and any other value selects 1000.
            configBundle.putInt("liveMode", 1002);
        } else {
            configBundle.putInt("liveMode", 1000);
        }

        // 人脸检测框和帧的重叠率
        configBundle.putFloat("frameOutOverlap", 0.8f);

        // 标记需要拉取配置
        FaceDetectStatusPool.setResumeConfigStatus(null);
        // Each preview frame's buffer is handed straight back to the camera with addCallbackBuffer
        // so it can be reused. Frames for detection come from the one-shot callback in
        // requestFaceFrame instead.
        mCameraProxy.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] bytes, Camera camera) {

                camera.addCallbackBuffer(bytes);
            }
        });
    }

    public void cancelReqFaceFrame() {
        // Destroying the detect loader means its onLoadFinished no longer fires, which stops the
        // requestFaceFrame loop until requestFaceFrame is called again.
        getSupportLoaderManager().destroyLoader(detectFrameloaderCallbacks.hashCode());
    }


    /**
     * 人脸检测帧加载回调
     */
    LoaderManager.LoaderCallbacks<Bundle> detectFrameloaderCallbacks = new LoaderManager.LoaderCallbacks<Bundle>() {
        @Override
        public Loader<Bundle> onCreateLoader(int id, Bundle args) {
            // Each loader takes the current mPreviewData, the proxy's preview width and height,
            // and the shared configBundle at creation time.
            Loader<Bundle> loader = new DetectLoader(FaceIdentityActivity.this, mPreviewData,
                    mCameraProxy.getmPreviewWidth(), mCameraProxy.getmPreviewHeight(), configBundle);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Bundle> loader, Bundle detail) {
            // Completing one detection immediately asks for the next frame, which keeps the loop
            // going.
            requestFaceFrame();
        }

        @Override
        public void onLoaderReset(Loader<Bundle> loader) {
        }
    };

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the cancellation is reported as -21, which also
        // calls finish.
        super.onBackPressed();
        //人为取消
        replyIdentityCallback(-21, "");
    }

}
