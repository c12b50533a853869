/*
 * Runs an AR makeup try-on page whose setup is a chain of callbacks. On resume, once camera
 * permission is held, it requests a config; parseConfig stores resource settings. checkGlAndInit
 * then checks OpenGL ES 3 support and the Android version, and initializes the face tracker. When
 * the FaceTrackerFragment reports ready, the tool fragment is added. The user builds a list of
 * colors in makeupData.colors through dialog chains (NewColorDialog then AdjustColorDialog, or
 * EyeDrawDialog then AdjustEyeDrawDialog). The dialogs fill shared fields such as skuId,
 * colorValue, alpha, editStatus and currentColor, and a confirm turns these into a list entry.
 * Each list change is followed by a cache save, and export submits the list to a server.
 */
package com.jd.lib.armakeup;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.jd.jdfacetracker.FaceTrackerFragment;
import com.jd.jdfacetracker.FaceTrackerInitializer;
import com.jd.jdfacetracker.ResourceConfig;
import com.jd.lib.armakeup.jack.AmApp;
import com.jd.lib.armakeup.jack.AmBaseActivity;
import com.jd.lib.armakeup.jack.OnCookieListener;
import com.jd.lib.armakeup.jack.permission.AmPermissionHelper;
import com.jd.lib.armakeup.jack.ui.AmDialogFactory;
import com.jd.lib.armakeup.jack.ui.AmToast;
import com.jd.lib.armakeup.jack.utils.AmNetUtils;
import com.jd.lib.armakeup.jack.utils.AmSharedPreferences;
import com.jd.lib.armakeup.model.ArMakeupColor;
import com.jd.lib.armakeup.model.ArMakeupColorModel;
import com.jd.lib.armakeup.model.ArMakeupData;
import com.jd.lib.armakeup.model.ArMakeupShaper;
import com.jd.lib.armakeup.model.EyeShadowPatternData;
import com.jd.lib.armakeup.network.ArApiClient;
import com.jd.lib.armakeup.utils.DisplayUtils2;
import com.jd.lib.armakeup.utils.webserver.ServerCallback2;
import com.jd.lib.makeup.InitHelper;
import com.jd.lib.makeup.OnUnregisterListener;
import com.jd.lib.makeup.utils.GLTools;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import listener.ReadyListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ar彩妆
 */
public class ArMakeupActivity extends AmBaseActivity {

    /**
     * Intent extra key; when it is present, onCreate clears the color list and onClickBack closes
     * the page without asking for confirmation.
     */
    public static final String PARAM_JMD = "param";
    /**
     * Used both as the intent extra read in onCreate, where it defaults to 1, and as the key in
     * every Bundle handed to the dialogs.
     */
    public static final String PARAM_MAKEUP_TYPE = "MakeUpType";
    public static final String TAG = "ArMakeupActivity";

    /**
     * SharedPreferences int key; 0, which is also the default when the key is absent, makes
     * parseConfig delete the cache files for types 7, 8 and 9 once and then store 1.
     */
    public final static String FIRST_USE_JD_FACETRACKER = "first_use_jd_facetracker";

    /**
     * Toast type codes passed to AmToast.showToastInCenter.
     */
    private static final int TOAST_TYPE_ERROR = 1;
    private static final int TOAST_TYPE_SUCCESS = 2;
    /**
     * Idle time before threads above the core count end.
     */
    private static final int THREAD_KEEP_ALIVE_SECONDS = 30;
    /**
     * Created only in checkGlAndInit, and only when the device supports GLES 3 and runs Lollipop
     * or later.
     */
    private FaceTrackerInitializer faceTrackerHelper;

    /**
     * Stays null until face tracker initialization succeeds; applyColorToFace,
     * showEyeEffectBeforeConfirm and the export handler call it without a null check, so they
     * depend on that success.
     */
    private FaceTrackerFragment faceTrackerFragment;
    /**
     * Created only in the face fragment's onReady callback; deleteColor, finishDialog,
     * setOperatorVisible and the confirm paths all use it directly.
     */
    private ArMakeupToolFragment toolFragment;

    //上一次保存的选择的颜色，编辑和一步操作后使用
    private ArMakeupData makeupData = new ArMakeupData(0L, "", "", "", "", "", new ArrayList<ArMakeupColor>(), new ArrayList<ArMakeupShaper>());

    private RelativeLayout noNetworkLayout;

    private NewColorDialog newColorDialog;
    private AdjustColorDialog adjustColorDialog;
    private PreviewColorDialog previewColorDialog;
    private EyeDrawDialog eyeDrawDialog;
    /**
     * The entry being built or edited. When it is null on color confirm, a new entry is created,
     * or the selected one is taken in edit mode. finishDialog resets it to null.
     */
    private ArMakeupColor currentColor;
    private AdjustEyeDrawDialog adjustEyeDrawDialog;
    /**
     * The code maps 1 to lipstick, 2 to blusher, 7, 8 and 9 to eye shadow, eye line and eyelash,
     * 10 to eyebrow, and any other value to foundation. A SKU lookup response overwrites it with
     * its "type".
     */
    private int makeUpType = 0;

    /**
     * These fields are filled by the setValueAfterOneStep methods or by resultCallback, and read
     * when the adjust dialog is confirmed.
     */
    private String skuId = "";
    private String colorNum = "";
    private String colorValue = "";

    //  包含两个颜色值的颜色，此字段为第二个颜色
    private String colorValue2 = "";

    //填充方式，默认为"SATIN"
    private String texture = "SATIN";
    //是否处于编辑状态
    private boolean editStatus = false;
    //透明度，-1表示未设置
    private int alpha = -1;

    /**
     * Stays null unless the launching intent carries PARAM_JMD; it is also passed to the tool
     * fragment.
     */
    private String jmdParam;

    /**
     * Keeps onResume from issuing the config request more than once for this Activity instance.
     */
    private boolean configRequested = false;

    /**
     * Token registered with InitHelper after tracker init; onDestroy unregisters the same
     * instance.
     */
    public Object mObject = new Object();

    /**
     * With an unbounded LinkedBlockingQueue, extra tasks wait in the queue instead of starting a
     * second thread, so the pool runs on one thread. onDestroy shuts it down.
     */
    private ExecutorService threadPool = new ThreadPoolExecutor(1, 2,
            (long) THREAD_KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadFactoryBuilder().setNameFormat("ArMakeupActivity-thread-pool-%d").build(),
            new ThreadPoolExecutor.AbortPolicy());

    /**
     * Picks the face effect from makeUpType. Only lipstick takes the texture field. Eye types 7 to
     * 9 fall through to foundation here, but their callers use showEyeEffectBeforeConfirm instead.
     */
    private void applyColorToFace(String colorRgb, int alpha) {
        if (makeUpType == 1) {
            faceTrackerFragment.applyLipstick(colorRgb, texture, alpha);
        } else if (makeUpType == 2) {
            faceTrackerFragment.applyBlusher(colorRgb, alpha);
        } else if (makeUpType == 10) {
            faceTrackerFragment.applyEyebrow(colorRgb, alpha);
        } else {
            faceTrackerFragment.applyFoundation(colorRgb, alpha);
        }
    }

    /**
     * 删除对应位置颜色
     */
    private void deleteColor() {
        // Deletes the entry at the tool fragment's current position, so the list must be non-empty
        // and the position valid.
        int currentPosition = toolFragment.getCurrentPosition();
        // isLast is computed before the removal shrinks the list; for example, with 3 colors and
        // position 2 it is true, and after removal the selection moves to index 1.
        boolean isLast = currentPosition + 1 == makeupData.colors.size();

        AmToast.showToastInCenter(this, TOAST_TYPE_SUCCESS, getResources().getString(2131824586), 0);
        makeupData.colors.remove(currentPosition);
        ArMakeupColorModel.getInstance().saveCacheColor();
        // Once the list is empty, setOperatorVisible hides the buttons and also leaves edit mode
        // and resets the dialogs through finishDialog. The face is then cleared of all makeup.
        if (makeupData.colors.size() <= 0) {
            setOperatorVisible(View.INVISIBLE);
            toolFragment.initPatternList(null);
            faceTrackerFragment.clearAllMakeup();
            toolFragment.refreshViews();
        } else if (isLast) {
            toolFragment.updateSkuText(currentPosition - 1);
            toolFragment.refreshViews();
        } else {
            toolFragment.updateSkuText(currentPosition);
            toolFragment.refreshViews();
        }
    }

    /**
     * 导出颜色信息
     */
    private void exportColors() {

        // Export needs a cookie first, then nests the server submit inside its callback. All UI
        // work is pushed through runOnUiThread, so it does not depend on which thread the
        // callbacks arrive on.
        AmNetUtils.getCookie(new OnCookieListener() {
            @Override
            public void onCompleted(String cookie) {
                StringBuilder code = new StringBuilder();
                code.append("doExport--cookie:");
                code.append(cookie);

                // Sends the whole in-memory list for the current type in one request.
                ArApiClient.getInstance().submitColors(makeupData.colors, makeUpType, cookie, new ServerCallback2() {
                    @Override
                    public void onCompleted(String result) {
                        try {
                            StringBuilder code = new StringBuilder();
                            code.append("postColorToShopServer onCompleted = ");
                            code.append(result);

                            JSONObject jsonObject = new JSONObject(result);
                            int error_code = -1;
                            // A missing or non-numeric "rc" becomes -1 and falls to the final else
                            // branch.
                            error_code = jsonObject.optInt("rc", -1);

                            int toastRes;
                            // Only rc 200 clears state: the cache file for this type, the
                            // in-memory list, this type's makeup on the face, and the operator
                            // buttons. The toast is posted as a separate runnable.
                            if (error_code == 200) {
                                toastRes = 2131824595;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //删除缓存文件，清空颜色集合
                                        ArMakeupColorModel.getInstance().deleteCacheFile(makeUpType);
                                        makeupData.colors.clear();
                                        faceTrackerFragment.clearSingleMakeup(makeUpType);
                                        toolFragment.refreshViews();
                                        setOperatorVisible(View.INVISIBLE);
                                    }
                                });
                            } else if (error_code == 201) {
                                toastRes = 2131824592;
                            } else if (error_code == 202) {
                                toastRes = 2131824591;
                            } else if (error_code == 203) {
                                toastRes = 2131824590;
                            } else if (error_code == 204) {
                                toastRes = 2131824593;
                            } else {
                                toastRes = 2131824594;
                            }
                            final int finalToastRes = toastRes;
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            AmToast.showToastInCenter(ArMakeupActivity.this, TOAST_TYPE_SUCCESS, getString(finalToastRes), 0);
                                        }
                                    });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            AmToast.showToastInCenter(ArMakeupActivity.this, TOAST_TYPE_SUCCESS, getString(2131824590), 0);
                                        }
                                    });
                        } catch (Throwable e) {
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            AmToast.showToastInCenter(ArMakeupActivity.this, TOAST_TYPE_SUCCESS, getString(2131824590), 0);
                                        }
                                    });
                            throw e;
                        }

                    }

                    @Override
                    public void onFailed(String msg) {
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        AmToast.showToastInCenter(ArMakeupActivity.this, TOAST_TYPE_SUCCESS, getString(2131824590), 0);
                                    }
                                });
                    }
                });
            }
        });

    }

    /**
     * Order matters here: the tool fragment is built only after the face fragment reports ready.
     * It receives makeupData, makeUpType and jmdParam at that moment.
     */
    private void addFaceTrackerFragment() {
        faceTrackerFragment = new FaceTrackerFragment();
        faceTrackerFragment.setReadyListener(new ReadyListener() {
            @Override
            public void onReady() {
                // If the page is already closing, no tool fragment is created or committed.
                if (isFinishing()) {
                    return;
                }
                toolFragment = ArMakeupToolFragment.newInstance(makeupData, makeUpType, jmdParam);
                // commitAllowingStateLoss lets the transaction go through even if the Activity's
                // state has already been saved, which would otherwise throw IllegalStateException.
                getFragmentManager().beginTransaction()
                        .replace(R.id.aruser_fragment_container, toolFragment)
                        .commitAllowingStateLoss();
            }
        });
        getFragmentManager().beginTransaction()
                .replace(R.id.facetrackfragment_container, faceTrackerFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Runs after the config is parsed, with three outcomes: close on no GLES 3, a blocking dialog
     * below Lollipop, or tracker initialization.
     */
    private void checkGlAndInit() {
        boolean support = GLTools.supportsEs3(AmApp.getApplication());
        if (!support) {
            AmToast.showToastInCenter(ArMakeupActivity.this, TOAST_TYPE_ERROR, getString(2131824247), 0);
            finishThisPage();
        } else {
            // Below Lollipop the tracker is never initialized; the dialog's left button is the
            // only way out and closes the page.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                final AmDialogFactory.AmDialog dialog = AmDialogFactory.createDialogWithStyle1(ArMakeupActivity.this, getString(2131824728), getString(2131820697));
                dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finishThisPage();
                    }
                });
                dialog.show();
            } else {
                faceTrackerHelper = new FaceTrackerInitializer(this);
                faceTrackerHelper.startInitialization(new FaceTrackerInitializer.InitFinishListener() {
                    @Override
                    public void onFinish(boolean success) {
                        if (success) {
                            addFaceTrackerFragment();
                            // The unregister callback releases the face track helper only when the
                            // fragment, its view, the GL renderer and the helper all exist, so it
                            // does nothing if the view was never created.
                            InitHelper.newInstance(getApplicationContext()).register(mObject, new OnUnregisterListener() {
                                @Override
                                public void unregister() {
                                    if (faceTrackerFragment != null
                                            && faceTrackerFragment.getArMakeupView() != null
                                            && faceTrackerFragment.getArMakeupView().getGlRender() != null
                                            && faceTrackerFragment.getArMakeupView().getFaceTrackHelper() != null) {
                                        faceTrackerFragment.getArMakeupView().getFaceTrackHelper().release();
                                    }
                                }
                            });
                        } else {
                            AmToast.showToastInCenter(ArMakeupActivity.this, TOAST_TYPE_ERROR, getString(2131824724), 0);
                            ArMakeupActivity.this.finish();
                        }
                    }
                });
            }
        }
    }


    /**
     * Handles the SKU lookup from onQuerySku and onClickNoNetworkReload. Success needs rc 200 and
     * a non-null "rv"; every other case, JSON errors included, ends with the no-network layout,
     * posted from the finally block.
     */
    private ServerCallback2 resultCallback = new ServerCallback2() {

        @Override
        public void onCompleted(String result) {
            boolean isSuccess = false;
            try {
                StringBuilder code = new StringBuilder();
                code.append("arGetTempColorBySku onCompleted = ");
                code.append(result);


                int error_code = -1;
                JSONObject jsonObject = new JSONObject(result);
                error_code = jsonObject.optInt("rc", -1);
                if (error_code == 200) {
                    JSONObject rvObject = jsonObject.optJSONObject("rv");
                    if (null != rvObject) {
                        // The server's type replaces the page's type, so later dispatch follows
                        // the response, not the intent.
                        makeUpType = rvObject.optInt("type");
                        colorNum = rvObject.optString("colorNum");
                        colorValue = rvObject.optString("color");
                        colorValue2 = rvObject.optString("color2");
                        // The literal string "null", in any case, is stored as a Java null.
                        if ("null".equalsIgnoreCase(colorValue2)) {
                            colorValue2 = null;
                        }

                        alpha = rvObject.optInt("alpha");
                        //口红填充形式
                        texture = rvObject.optString("wmTexture");
                        //口红透明度
                        alpha = rvObject.optInt("wmIntensity");

                        // For eyebrow, the field colorValue is taken from "wmColor" instead of
                        // "color".
                        if (makeUpType == 10) {
                            colorValue = rvObject.optString("wmColor");
                        }

                        //眼影相关
                        if (makeUpType >= 7 && makeUpType <= 9) {
                            long sku = rvObject.optLong("sku");
                            int wmType = rvObject.optInt("wmType");
                            // This local shadows the field of the same name, so the field keeps
                            // the "color" value and only currentColor gets "wmColor".
                            String colorValue = rvObject.optString("wmColor");
                            String wmShimmer = rvObject.optString("wmShimmer");
                            //眼影眼线睫毛的图案
                            ArrayList<EyeShadowPatternData> patterns = new ArrayList<>();
                            JSONArray patternJson = rvObject.optJSONArray("patterns");
                            // currentColor is always rebuilt; without a "patterns" array it gets
                            // an empty pattern list.
                            if (patternJson != null) {
                                int patternJsonLength = patternJson.length();
                                for (int j = 0; j < patternJsonLength; j++) {
                                    // A data object is made for each index, but it is added only
                                    // when the entry is a JSON object; other entries are skipped.
                                    EyeShadowPatternData data = new EyeShadowPatternData();
                                    JSONObject patternObj = patternJson.optJSONObject(j);
                                    if (patternObj != null) {
                                        String patternLogo = patternObj.optString("patternLogo");
                                        String patternImg = patternObj.optString("patternImg");
                                        String patternName = patternObj.optString("patternName");
                                        int patternType = patternObj.optInt("patternType");
                                        String intensity = patternObj.optString("intensity");

                                        //使用jd的resource url
                                        String jdPatternLogo = patternObj.optString("jdPatternLogo");
                                        String jdPatternImg = patternObj.optString("jdPatternImg");

                                        // The jdPatternLogo and jdPatternImg values fill the logo
                                        // and image; the patternLogo and patternImg values read
                                        // above are not stored.
                                        data.patternLogo = jdPatternLogo;
                                        data.patternImg = jdPatternImg;
                                        // 名称加上_jd后缀
                                        data.patternName = patternName + "_jd";
                                        data.patternType = patternType;
                                        data.intensity = intensity;
                                        patterns.add(data);
                                    }
                                }
                            }
                                currentColor = new ArMakeupColor();
                                currentColor.sku = sku;
                                currentColor.colorValue = colorValue;
                                currentColor.shimmer = wmShimmer;
                                currentColor.colorNum = ArMakeupActivity.this.colorNum;
                                // Only eye shadow shifts wmType down by one, so a server 3 becomes
                                // 2; eye line and eyelash keep it.
                                if (makeUpType == 7) {
                                    //眼影的wmType减1
                                    currentColor.wmType = wmType - 1;
                                } else {
                                    currentColor.wmType = wmType;
                                }
                                currentColor.patterns = patterns;
                        }

                        isSuccess = true;
                    }
                }

                // On the UI thread, eye types go straight to onConfirmEyeDraw, which adds or
                // replaces the entry without an adjust step; other types open the alpha dialog.
                if (isSuccess) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            hideNoNetworkLayout();
                            if (makeUpType >= 7 && makeUpType <= 9) {
                                onConfirmEyeDraw(currentColor);
                            } else {
                                showAdjustColorFragment();
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs after a JSONException too, since isSuccess is then still false.
                if (!isSuccess) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            showNoNetworkLayout();
                        }
                    });
                }
            }
        }

        @Override
        public void onFailed(String result) {
            StringBuilder code = new StringBuilder();
            code.append("arGetTempColorBySku onFailed = ");
            code.append(result);

            // A transport failure leads to the same layout, whose Reload button repeats the same
            // lookup.
            post(new Runnable() {
                @Override
                public void run() {
                    showNoNetworkLayout();
                }
            });
        }
    };

    /**
     * Static parser for the config response. Empty input, an rc other than 200, or a missing "rv"
     * all return without change and without an exception, so configListener still goes on to
     * checkGlAndInit.
     */
    public static void parseConfig(String result) throws JSONException {
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = new JSONObject(result);
            int error_code = jsonObject.optInt("rc", -1);
            if (error_code == 200) {
                JSONObject rvObject = jsonObject.optJSONObject("rv");
                if (null != rvObject) {
                    String switchStatus = rvObject.optString("jdjm_sdk_switch", "");
                    AmSharedPreferences.putString("jdjm_sdk_switch", switchStatus);

                    String url = rvObject.optString("jd_url_android", "");
                    String md5 = rvObject.optString("jd_md5_android", "");
                    // Written into static ResourceConfig fields, so the values hold process-wide,
                    // not per page.
                    ResourceConfig.resourceUrl = url;
                    ResourceConfig.resourceMd5 = md5;

                    // Size is converted from bytes to megabytes, rounded, and given a floor of 1;
                    // an empty, non-numeric or non-positive value becomes 4. For example,
                    // "5767168" gives 5.5, which rounds to 6 and becomes "6M"; "300000" gives
                    // about 0.29, which rounds to 0 and is raised to "1M".
                    String sizeStr = rvObject.optString("jd_size_android", "");
                    float size = 0;
                    try {
                        size = Float.valueOf(sizeStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (size > 0) {
                        size = size / 1024 / 1024;
                    } else {
                        size = 4;
                    }
                    size = Math.round(size);
                    if (size <= 1) {
                        size = 1;
                    }
                    ResourceConfig.resourceSize = (int) size + "M";

                    // A missing key reads as 0, so the three eye caches are deleted on the first
                    // successful config and never again once 1 is stored.
                    int isFirstUseJDTracker = AmSharedPreferences.getInt(FIRST_USE_JD_FACETRACKER, 0);
                    //首次使用JD人脸追踪时，删除眼妆旧的缓存文件
                    if (isFirstUseJDTracker == 0) {
                        ArMakeupColorModel.getInstance().deleteCacheFile(7);
                        ArMakeupColorModel.getInstance().deleteCacheFile(8);
                        ArMakeupColorModel.getInstance().deleteCacheFile(9);
                        AmSharedPreferences.putInt(FIRST_USE_JD_FACETRACKER, 1);
                    }
                }
            }
        }
    }

    /**
     * Returns whether CAMERA is granted right now. Cancel, deny and opening settings close the
     * page; granted and ignored only call the base handlers.
     */
    public boolean checkPermission() {
        Bundle bundle = new Bundle();
        bundle.putString("methodName", "getPermission");
        bundle.putString("className", ArMakeupActivity.TAG);
        bundle.putString("moduleName", "armakeup");
        bundle.putBoolean("isInitiative", true);

        return AmPermissionHelper.hasGrantedPermissions(this, bundle, new String[]{Manifest.permission.CAMERA}, new String[]{getString(2131824729)}, true, new AmPermissionHelper.AbstractPermissionResultCallBack() {
            @Override
            public void onCanceled() {
                super.onCanceled();
                finishThisPage();
            }

            @Override
            public void onDenied() {
                super.onDenied();
                finishThisPage();
            }

            @Override
            public void onGranted() {
                super.onGranted();
            }

            @Override
            public void onIgnored() {
                super.onIgnored();
            }

            @Override
            public void onOpenSetting() {
                super.onOpenSetting();
                finishThisPage();
            }
        });
    }

    /**
     * The face fragment is released after super.finish, so every close path through finish or
     * finishThisPage frees it.
     */
    @Override
    public void finish() {
        super.finish();
        if (faceTrackerFragment != null) {
            faceTrackerFragment.release();
        }
    }

    //重置与色卡相关的弹窗状态
    public void finishDialog() {
        newColorDialog = null;
        adjustColorDialog = null;
        eyeDrawDialog = null;
        adjustEyeDrawDialog = null;
        currentColor = null;
        toolFragment.restoreState();
        toolFragment.requestLayoutViews();
    }

    public void finishThisPage() {
        finish();
    }

    /**
     * Both getters return the same field.
     */
    public FaceTrackerFragment getFaceFragmentTracker() {
        return faceTrackerFragment;
    }

    public FaceTrackerFragment getFaceTrackerFragment() {
        return faceTrackerFragment;
    }

    public int getMakeUpType() {
        return makeUpType;
    }

    /**
     * If the font scale is not 1, the whole configuration is replaced with defaults, which sets
     * the scale back to 1; text size then ignores the system font setting.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // 固定字体缩放，不随系统字体大小变化
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public String getSkuId() {
        return skuId;
    }

    public void hideNoNetworkLayout() {
        noNetworkLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        View view = getWindow().getDecorView();
        onClickBack(view);
    }

    /**
     * Closes at once when there are no colors or on external entry. Otherwise a dialog opens whose
     * right button closes the page and whose left button only dismisses it.
     */
    public void onClickBack(View view) {
        if (makeupData.colors.size() < 1) {
            finishThisPage();
            return;
        }

        if (jmdParam != null) {
            /**
             * 通过外跳方式进入的
             */
            finishThisPage();
            return;
        }

        final AmDialogFactory.AmDialog dialog = AmDialogFactory.createDialogWithStyle2(ArMakeupActivity.this, getResources().getString(2131824596), getResources().getString(2131824577), getResources().getString(2131824610));
        dialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishThisPage();
            }
        });

        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    //点击删除
    public void onClickDelete(View view) {
        final AmDialogFactory.AmDialog dialog = AmDialogFactory.createDialogWithStyle2(ArMakeupActivity.this, getString(2131824720), getString(2131824577), getString(2131824610));
        dialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteColor();
                dialog.dismiss();
            }
        });
        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //点击编辑
    public void onClickEdit(View v) {
        editStatus = true;
        newColorDialog = null;
        adjustColorDialog = null;
        eyeDrawDialog = null;
        adjustEyeDrawDialog = null;
        //取出使用中的颜色的透明度调出编辑界面
        alpha = makeupData.colors.get(toolFragment.getCurrentPosition()).alpha;
        // 一步操作和编辑均使用数据填充
        if (makeUpType >= 7 && makeUpType <= 9) {
            showNewEyeDrawFragment(makeupData.colors.get(toolFragment.getCurrentPosition()));
        } else {
            showNewColorFragment(
                    "" + makeupData.colors.get(toolFragment.getCurrentPosition()).sku,
                    makeupData.colors.get(toolFragment.getCurrentPosition()).colorNum,
                    makeupData.colors.get(toolFragment.getCurrentPosition()).colorValue,
                    makeupData.colors.get(toolFragment.getCurrentPosition()).colorValue2,
                    makeupData.colors.get(toolFragment.getCurrentPosition()).wmTexture);
        }
    }

    /**
     * With an empty list it only shows a toast; otherwise exportColors runs after confirmation.
     */
    public void onClickExport(View view) {
        if (makeupData.colors.size() < 1) {
            AmToast.showToastInCenter(ArMakeupActivity.this, getResources().getString(2131824597), 0);
        } else {
            final AmDialogFactory.AmDialog dialog = AmDialogFactory.createDialogWithStyle2(ArMakeupActivity.this, getResources().getString(2131824588), getString(2131824577), getString(2131824610));
            dialog.setOnRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exportColors();
                    dialog.dismiss();
                }
            });
            dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    //点击新品
    public void onClickNew(View view) {
        editStatus = false;
        newColorDialog = null;
        eyeDrawDialog = null;
        alpha = -1;
        // 第一步
        if (makeUpType >= 7 && makeUpType <= 9) {
            showNewEyeDrawFragment(null);
        } else {
            showNewColorFragment("", "", "", "", "");
        }
    }

    public void onClickNoNetworkCancel(View view) {
        noNetworkLayout.setVisibility(View.GONE);
    }

    /**
     * Repeats the lookup with the stored skuId and the current makeUpType.
     */
    public void onClickNoNetworkReload(View v) {
        noNetworkLayout.setVisibility(View.GONE);
        ArApiClient.getInstance().requestTempColorBySku(skuId, makeUpType, resultCallback);
    }

    /**
     * 点击操作说明按钮
     */
    public void onClickOperationInstruction(View v) {
        OperationInstructionDialog instructionDialog = new OperationInstructionDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_MAKEUP_TYPE, makeUpType);
        instructionDialog.setArguments(bundle);
        instructionDialog.show(getSupportFragmentManager(), "OperationInstructionDialog");
    }

    /**
     * 点击预览
     */
    public void onClickPreview(View v) {
        // A new dialog is built on every click, so earlier arguments are never reused.
        previewColorDialog = null;
        previewColorDialog = new PreviewColorDialog();
        previewColorDialog.setCancelable(false);
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_MAKEUP_TYPE, makeUpType);
        previewColorDialog.setArguments(bundle);
        if (!previewColorDialog.isAdded()) {
            previewColorDialog.show(getSupportFragmentManager(), "PreviewColorDialog");
        }
    }

    /**
     * 点击确定按钮 将参数添加入队列 隐藏fragment
     */
    public void onConfirmEyeDraw(ArMakeupColor makeupData) {
        // The parameter shadows the field, so the list is reached through this.makeupData. An edit
        // replaces the entry at the current position; a new entry is appended.
        currentColor = makeupData;

        //编辑状态
        if (editStatus) {
            int currentPosition = toolFragment.getCurrentPosition();
            AmToast.showToastInCenter(ArMakeupActivity.this, TOAST_TYPE_SUCCESS, getResources().getString(2131824587), 0);
            //替换编辑的那个颜色
            this.makeupData.colors.remove(currentPosition);
            this.makeupData.colors.add(currentPosition, currentColor);
            ArMakeupColorModel.getInstance().saveCacheColor();
        } else {
            AmToast.showToastInCenter(ArMakeupActivity.this, TOAST_TYPE_SUCCESS, getResources().getString(2131824623), 0);
            this.makeupData.colors.add(currentColor);
            ArMakeupColorModel.getInstance().saveCacheColor();
            // indexOf gives the first equal element; the index is used only if the tool fragment
            // already counts that many colors.
            int currentIndex = this.makeupData.colors.indexOf(currentColor);
            if (currentIndex >= 0 && currentIndex < toolFragment.getColorCount()) {
                toolFragment.updateSkuText(currentIndex);
            }
        }
        // setOperatorVisible runs finishDialog, which resets currentColor to null after it has
        // been stored in the list.
        setOperatorVisible(View.VISIBLE);
        toolFragment.refreshViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusBarTintEnable = false;
        statusBarTransparentEnable = true;
        needCheckNet = false;
        needSetOrientation = false;
        isUseBasePV = false;
        // Full screen, and the layout is not resized when the keyboard opens.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without the extra, the page starts as type 1.
        makeUpType = intent.getIntExtra(PARAM_MAKEUP_TYPE, 1);
        jmdParam = intent.getStringExtra(PARAM_JMD);

        setContentView(2131492935);

        noNetworkLayout = findViewById(R.id.ar_makeup_no_network_layout);
        // The model is handed the live list before the external-entry check, so on that path the
        // list it holds is then cleared.
        ArMakeupColorModel.getInstance().initColorModel(makeUpType, makeupData.colors);

        if (jmdParam != null) {
            makeupData.colors.clear();
            /**
             * 通过外跳方式进入的
             */
            final StringBuilder code = new StringBuilder();
            code.append("parseJmdJsonString mJmdString = ");
            code.append(jmdParam);
        }

        // An empty cookie ends the page right away.
        AmNetUtils.getCookie(new OnCookieListener() {
            @Override
            public void onCompleted(String cookie) {
                if (TextUtils.isEmpty(cookie)) {
                    AmToast.showToastInCenter(ArMakeupActivity.this, ArMakeupActivity.this.getString(2131824584));
                    ArMakeupActivity.this.finishThisPage();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The pool is shut down and the same mObject token is unregistered from InitHelper.
        super.onDestroy();
        if (threadPool != null) {
            threadPool.shutdown();
        }
        InitHelper.newInstance(getApplicationContext()).unRegister(mObject);
    }

    /**
     * Entry point for a SKU lookup; the result goes through resultCallback, which may also change
     * makeUpType.
     */
    public void onQuerySku(String sku) {
        skuId = sku;
        ArApiClient.getInstance().requestTempColorBySku(skuId, makeUpType, resultCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AmPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The config request, and with it GL setup, starts only once camera permission is granted;
        // it is started only once for the life of the page.
        if (!configRequested && checkPermission()) {
            configRequested = true;
            ArApiClient.getInstance().requestConfig("1.0.7", configListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public void setMakeupType(int makeUpType) {
        this.makeUpType = makeUpType;
    }

    /**
     * Besides changing button visibility, this leaves edit mode and resets all dialog references
     * and currentColor.
     */
    public void setOperatorVisible(int visibility) {
        toolFragment.setOperatorVisibility(visibility);
        editStatus = false;
        finishDialog();
    }

    //-----------------    一步操作通过初始化这些值，传参生成唯一色卡信息    -----------------

    /**
     * 唇釉，腮红设置相应属性
     *
     * @param sku      sku
     * @param colorNum 色号
     * @param color    rgb
     * @param wmTxt    SATIN
     */
    public void setValueAfterOneStep(String sku, String colorNum, String color, String wmTxt) {
        this.skuId = sku;
        this.colorNum = colorNum;
        this.colorValue = color;
        this.texture = wmTxt;
    }

    /**
     * An empty or null second color is stored as "", while resultCallback stores null for a
     * literal "null".
     */
    public void setValueAfterOneStepEyeBrow(String sku, String colorNum, String color, String color2) {
        this.skuId = sku;
        this.colorNum = colorNum;
        this.colorValue = color;
        if (TextUtils.isEmpty(color2)) {
            this.colorValue2 = "";
        } else {
            this.colorValue2 = color2;
        }
    }

    //记录调整后的透明度
    public void setValueAfterTwoStep(int alpha) {
        // Read by showAdjustColorFragment when it seeds the dialog's ALPHA.
        this.alpha = alpha;
    }

    public void showAdjustColorFragment() {
        // The current color is previewed before the dialog opens: in edit mode with the selected
        // entry's alpha, otherwise with 60.
        applyCurrentColor();
        if (adjustColorDialog == null) {
            adjustColorDialog = new AdjustColorDialog();
            adjustColorDialog.setListener(new AdjustColorDialog.OnColorChangeListener() {
                @Override
                public void onColorChanged(int progress) {
                    // The slider previews live only when DisplayUtils2.parseColor does not return
                    // -1 for colorValue.
                    if (DisplayUtils2.parseColor(colorValue) != -1) {
                        applyColorToFace(colorValue, progress);
                    }
                }

                @Override
                public void onColorConfirmed(int progress) {
                    // 需要添加一条
                    if (currentColor == null) {
                        if (editStatus) {
                            //编辑状态，取出来当前选中的那个数据
                            currentColor = makeupData.colors.get(toolFragment.getCurrentPosition());
                        } else {
                            //新增状态时，生成的数据
                            currentColor = new ArMakeupColor();
                        }
                    }
                    // Long.valueOf throws NumberFormatException if skuId is empty or not numeric,
                    // and the entry is then not saved.
                    currentColor.sku = Long.valueOf(skuId);
                    currentColor.colorNum = colorNum;
                    currentColor.name = colorNum;
                    currentColor.colorValue = colorValue;
                    currentColor.colorValue2 = colorValue2;
                    currentColor.alpha = progress;
                    currentColor.wmIntensity = progress;
                    currentColor.wmTexture = texture;
                    // Non-eye entries always get wmType 1, and both alpha and wmIntensity take the
                    // slider value.
                    currentColor.wmType = 1;

                    //编辑状态
                    if (editStatus) {
                        int currentPosition = toolFragment.getCurrentPosition();
                        AmToast.showToastInCenter(ArMakeupActivity.this, TOAST_TYPE_SUCCESS, getResources().getString(2131824587), 0);
                        //替换编辑的那个颜色
                        makeupData.colors.remove(currentPosition);
                        makeupData.colors.add(currentPosition, currentColor);
                        ArMakeupColorModel.getInstance().saveCacheColor();
                    } else {
                        AmToast.showToastInCenter(ArMakeupActivity.this, TOAST_TYPE_SUCCESS, getResources().getString(2131824623), 0);
                        makeupData.colors.add(currentColor);
                        ArMakeupColorModel.getInstance().saveCacheColor();
                        int currentIndex = makeupData.colors.indexOf(currentColor);
                        if (currentIndex >= 0 && currentIndex < toolFragment.getColorCount()) {
                            toolFragment.updateSkuText(currentIndex);
                        }
                    }
                    setOperatorVisible(View.VISIBLE);
                    toolFragment.refreshViews();
                }
            });
        }

        // Initial ALPHA: edit mode sends the stored alpha. A new entry with alpha -1 gets 70 for
        // type 1 and 60 otherwise, and any other value is sent as is. For example, onClickNew on
        // type 2 gives 60.
        if (!adjustColorDialog.isAdded()) {
            Bundle bundle = new Bundle();
            if (editStatus) {
                bundle.putInt("ALPHA", alpha);
            } else {
                //新增时alpha为-1，使用默认透明度
                if (alpha == -1) {
                    if (makeUpType == 1) {
                        bundle.putInt("ALPHA", 70);
                    } else {
                        bundle.putInt("ALPHA", 60);
                    }
                } else {
                    bundle.putInt("ALPHA", alpha);
                }
            }
            adjustColorDialog.setArguments(bundle);
            adjustColorDialog.show(getSupportFragmentManager(), "AdjustColorDialog");
        }
    }

    /**
     * The effect is previewed at progress 0 before the adjust dialog opens; the dialog instance is
     * reused until finishDialog clears it.
     */
    public void showAdjustEyeDrawFragment(ArMakeupColor makeupColor) {
        currentColor = makeupColor;
        showEyeEffectBeforeConfirm(makeupColor, 0);
        if (adjustEyeDrawDialog == null) {
            adjustEyeDrawDialog = new AdjustEyeDrawDialog();
        }
        if (!adjustEyeDrawDialog.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("AR_MAKEUP_DATA", makeupColor);
            bundle.putInt(PARAM_MAKEUP_TYPE, makeUpType);
            adjustEyeDrawDialog.setArguments(bundle);
            adjustEyeDrawDialog.show(getSupportFragmentManager(), "mAdjustEyeDrawDialog");
        }
    }

    /**
     * 点击使用/下一步，展示相应类型的效果
     */
    public void showEyeEffectBeforeConfirm(ArMakeupColor param, int progress) {
        if (makeUpType == 7) {
            faceTrackerFragment.applyEyeShadow(param, progress);
        } else if (makeUpType == 8) {
            faceTrackerFragment.applyEyeLine(param, progress);
        } else if (makeUpType == 9) {
            faceTrackerFragment.applyEyelash(param, progress);
        }
    }

    //显示色号配置dialog -> 显示颜色透明度调整dialog
    public void showNewColorFragment(String sku, String colorNum, String colorValue, String colorValue2, String texture) {
        // Arguments are set only when the dialog is created, so a kept instance shows its first
        // values; callers null the reference first to pass new ones.
        if (newColorDialog == null) {
            newColorDialog = new NewColorDialog();
            newColorDialog.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putString("SKU", sku);
            bundle.putString("COLORNUM", colorNum);
            bundle.putString("RGB", colorValue);
            bundle.putString("RGB2", colorValue2);
            bundle.putString("TEXTURE", texture);
            bundle.putInt(PARAM_MAKEUP_TYPE, makeUpType);
            newColorDialog.setArguments(bundle);

        }
        if (!newColorDialog.isAdded()) {
            newColorDialog.show(getSupportFragmentManager(), "NewColorDialog");
        }
    }

    /**
     * 显示眼妆试妆fragment
     */
    public void showNewEyeDrawFragment(ArMakeupColor makeupColor) {
        // Same create-once rule as showNewColorFragment; a null makeupColor is passed through for
        // a new entry.
        if (eyeDrawDialog == null) {
            eyeDrawDialog = new EyeDrawDialog();
            eyeDrawDialog.setCancelable(false);
            Bundle bundle = new Bundle();
            bundle.putParcelable("AR_MAKEUP_DATA", makeupColor);
            bundle.putInt(PARAM_MAKEUP_TYPE, makeUpType);
            eyeDrawDialog.setArguments(bundle);
        }
        if (!eyeDrawDialog.isAdded()) {
            eyeDrawDialog.show(getSupportFragmentManager(), "NewEyeDrawDialog");
        }
    }

    public void showNoNetworkLayout() {
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 点击上一步，展示上个颜色的效果
     */
    public void showPreviousColor() {
        // Only the eye dialogs are reset here, so on the color path the values passed in reach
        // NewColorDialog only if its reference is already null.
        eyeDrawDialog = null;
        adjustEyeDrawDialog = null;
        if (makeUpType >= 7 && makeUpType <= 9) {
            showNewEyeDrawFragment(currentColor);
        } else {
            showNewColorFragment(skuId, colorNum, colorValue, colorValue2, texture);
        }

    }

    /**
     * In edit mode it uses the selected entry's alpha and does nothing on an empty list; a new
     * entry always previews at 60.
     */
    private void applyCurrentColor() {
        if (DisplayUtils2.parseColor(colorValue) != -1) {
            if (editStatus) {
                if (makeupData.colors.size() > 0) {
                    ArMakeupColor color = makeupData.colors.get(toolFragment.getCurrentPosition());
                    applyColorToFace(colorValue, color.alpha);
                }
            } else {
                applyColorToFace(colorValue, 60);
            }
        }
    }

    /***
     * 获取配置信息
     */
    public ServerCallback2 configListener = new ServerCallback2() {
        @Override
        public void onCompleted(String result) {
            try {
                parseConfig(result);
            } catch (JSONException e) {
                e.printStackTrace();
                AmToast.showToastInCenter(ArMakeupActivity.this, ArMakeupActivity.this.getString(2131821945));
                ArMakeupActivity.this.finishThisPage();
                return;
            } catch (Throwable e) {
                AmToast.showToastInCenter(ArMakeupActivity.this, ArMakeupActivity.this.getString(2131821945));
                ArMakeupActivity.this.finishThisPage();
                throw e;
            }
            // checkGlAndInit is queued through post instead of being called directly from the
            // callback.
            ArMakeupActivity.this.post(new Runnable() {
                @Override
                public void run() {
                    ArMakeupActivity.this.checkGlAndInit();
                }
            });
        }

        @Override
        public void onFailed(String errMsg) {
            // A failed config request closes the page, so the face tracker is never set up.
            AmToast.showToastInCenter(ArMakeupActivity.this, ArMakeupActivity.this.getString(2131821945));
            ArMakeupActivity.this.finishThisPage();
        }
    };

}
