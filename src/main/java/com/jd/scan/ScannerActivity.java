/*
 * Runs a camera barcode scanner screen whose results, from the live camera or from a single image
 * picked from the album, all follow one path: beep and vibrate, ask the overridable resultCallBack
 * hook, then record the scan. When the hook returns true, a link-type record (type 2) is saved.
 * Otherwise a text-type record (type 1) is saved and the text edit screen opens. In both cases the
 * camera preview is resumed two seconds later. History records are buffered in an in-memory set
 * and written through ScanHelper when the buffer passes its limit, on pause, on stop, before the
 * history hook runs and in stop(). The most recent stored record pops up shortly after creation
 * and can be reopened with a tap. Album access is gated by a storage permission request, and a
 * remembered permanent denial sends the user to a settings dialog instead.
 */
package com.jd.scan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.jd.lib.mediamaker.base.BaseActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.jd.lib.un.scan.zxing.ZXingScannerView;
import com.jd.lib.un.utils.SharedPreferencesUtil;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.ui.JdmmMediaPickerActivity;
import com.jd.lib.mediamaker.pub.MmType;
import com.jd.scan.bean.ScanHistoryDataBean;
import com.jd.scan.text.ScanTxtEditActivity;
import com.jd.scan.util.BeepManager;
import com.jd.scan.util.PermissionManager;
import com.weltetia.common.unification.statusbar.IStatusController;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

import decode.ImageDecoder;

import helper.ScanHelper;

import holder.ActivityHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import touch.ScanTouchHelper;

public class ScannerActivity extends BaseActivity
        implements ZXingScannerView.ResultHandler,
        pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks,
        ScanTouchHelper.TouchCallback,
        IStatusController {

    /**
     * Created in onCreate, started in onResume or start(), and stopped in onPause or stop().
     */
    private ZXingScannerView scannerView;
    private BeepManager beepManager;
    private ProgressDialog waitingDialog;

    private ImageView backButton;

    private TextView albumButton;
    private TextView historyButton;
    /**
     * Hidden at creation and shown only by popupRunnable. It is hidden again on touch, pause,
     * stop() or when tapped.
     */
    private View historyPopup;

    //系统消息
    private ActivityHandler uiHandler;
    /**
     * Message codes posted by showWaitingDialog and dismissWaitingDialog. Both are purged from the
     * queue in onPause and stop(), so a stale show or dismiss is not delivered after scanning
     * halts.
     */
    private static final int MSG_SHOW_WAITING = 1;
    private static final int MSG_DISMISS_WAITING = 2;
    private FrameLayout frameContainer;

    /**
     * Stays null when the launch intent lacks the INTENT_SOURCE extra. Every scan passes it to
     * resultCallBack and stamps it on each history record.
     */
    private String source;

    //历史数据
    private final LinkedHashSet<ScanHistoryDataBean> scanHistory = new LinkedHashSet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnStatusBarTintUtil.defaultSetTranslucent(this);
        ActivityHolder.hold(this);
        this.setContentView(R.layout.activity_scanner);
        this.backButton = this.findViewById(R.id.scanner_back);
        // With a translucent status bar the layout reaches under it, so the back button gets a top
        // margin equal to the status bar height.
        if (UnStatusBarTintUtil.isEnable(this)) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.backButton.getLayoutParams();
            layoutParams.setMargins(0, UnStatusBarTintUtil.getStatusBarHeight(this), 0, 0);
        }

        UnStatusBarTintUtil.setStatusBarDarkMode(this);
        // Runs before the scanner exists, so source is already set when the first result arrives.
        this.readSourceFromIntent();
        // The handler is created here on the main thread, so it binds to the main looper and
        // messages sent from any thread are handled there.
        this.uiHandler = new ActivityHandler(this);
        ViewGroup containerGroup = (ViewGroup) this.findViewById(R.id.scanner_container_fl);
        this.beepManager = new BeepManager(this);
        this.scannerView = new ZXingScannerView(this);
        this.scannerView.setFlashButtonEnable(true);
        containerGroup.addView(this.scannerView);
        this.initBackClick();
        this.initHistoryButton();
        this.initAlbumButton();
        // Runs last because the popup's click handler and delayed runnable need the views and the
        // handler set up above.
        this.initHistoryPopup();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.beepManager.updatePrefs();
        // The result handler is registered before startCamera so the first decoded frame reaches
        // handleResult.
        this.scannerView.setResultHandler(this);
        this.scannerView.startCamera();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onPause has usually flushed already, which left the set empty, so this call then writes
        // nothing.
        this.flushScanHistory();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.beepManager.close();
        // Cancelling the pending preview resume stops the runnable from touching a camera that has
        // just been stopped.
        this.uiHandler.removeCallbacks(this.resumeCameraPreview);
        this.uiHandler.removeMessages(MSG_SHOW_WAITING);
        this.uiHandler.removeMessages(MSG_DISMISS_WAITING);
        this.scannerView.stopCamera();
        // The popup is only posted once, at creation. If the activity pauses within the two-second
        // delay, the popup is dropped and onResume does not post it again.
        this.historyPopup.removeCallbacks(this.popupRunnable);
        this.historyPopup.setVisibility(View.GONE);
        flushScanHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityHolder.release();
    }

    /**
     * Treats element 0 of the stored list as the latest entry. The popup is posted only when that
     * list is non-empty; a null first element leaves the text blank but still shows the popup.
     */
    private void initHistoryPopup() {
        this.historyPopup = this.findViewById(R.id.view_popup);
        LinearLayout linearLayout = this.historyPopup.findViewById(R.id.ll_popup);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLatestHistory();
            }
        });
        this.historyPopup.setVisibility(View.GONE);
        List<ScanHistoryDataBean> historyDataBeanList = ScanHelper.getScanHistory(this);
        if (null != historyDataBeanList && historyDataBeanList.size() > 0) {
            TextView contentText = this.historyPopup.findViewById(R.id.tv_content);
            ScanHistoryDataBean scanHistoryDataBean = historyDataBeanList.get(0);
            if (null != scanHistoryDataBean) {
                contentText.setText(scanHistoryDataBean.getContentMsg());
            }
            this.historyPopup.postDelayed(this.popupRunnable, 2000L);
        }
    }

    /**
     * Both axes spring from 0.8 to 1.0 with low stiffness and low-bouncy damping, so the popup
     * grows with a slight overshoot.
     */
    public Runnable popupRunnable = new Runnable() {
        public void run() {
            historyPopup.setVisibility(View.VISIBLE);
            SpringAnimation springX;
            SpringAnimation springY;
            (springX = new SpringAnimation(historyPopup, DynamicAnimation.SCALE_X, 1.0f)).getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
            springX.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
            springX.setStartValue(0.8f);
            (springY = new SpringAnimation(historyPopup, DynamicAnimation.SCALE_Y, 1.0f)).getSpring().setStiffness(SpringForce.STIFFNESS_LOW);
            springY.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
            springY.setStartValue(0.8f);
            springX.start();
            springY.start();
        }
    };

    private void initWaitingDialog() {
        this.waitingDialog = new ProgressDialog(this);
        // Style 0 is the spinner style. Being cancelable, the user can dismiss it with back.
        this.waitingDialog.setProgressStyle(0);
        this.waitingDialog.setMessage("正在加载...");
        this.waitingDialog.setIndeterminate(false);
        this.waitingDialog.setCancelable(true);
    }

    private void initAlbumButton() {
        this.albumButton = this.findViewById(R.id.tx_album);
        Drawable drawable = this.getResources().getDrawable(R.drawable.scanner_icon_album);
        // setCompoundDrawables draws a drawable using its existing bounds, so the 52 dp square
        // bounds must be set first.
        drawable.setBounds(0, 0, ScanHelper.dip2px(this, 52.0F), ScanHelper.dip2px(this, 52.0F));
        this.albumButton.setCompoundDrawables(null, drawable, null, null);
        this.albumButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This check may open the picker, request the permission or show the settings
                // dialog. After it, the jumpToAlbum hook always runs; its body is empty here.
                checkAlbumPermission();
                jumpToAlbum();
            }
        });
    }

    private void initHistoryButton() {
        this.historyButton = this.findViewById(R.id.tx_history);
        Drawable drawable = this.getResources().getDrawable(R.drawable.scanner_icon_history);
        drawable.setBounds(0, 0, ScanHelper.dip2px(this, 52.0F), ScanHelper.dip2px(this, 52.0F));
        this.historyButton.setCompoundDrawables(null, drawable, null, null);
        this.historyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Writing the buffer out first means the history screen sees scans made in this
                // session.
                flushScanHistory();
                jumpToHistory();
            }
        });

    }

    /**
     * Overridable hook for opening the history screen; the base body does nothing.
     */
    public void jumpToHistory() {

    }

    /**
     * Reads the persisted store again, so records still waiting in scanHistory are not considered.
     * Replaying an entry saves no new record.
     */
    private void openLatestHistory() {
        List<ScanHistoryDataBean> historyDataBeanList = ScanHelper.getScanHistory(this);
        if (null == historyDataBeanList || historyDataBeanList.size() <= 0) {
            return;
        }
        ScanHistoryDataBean scanHistoryDataBean = historyDataBeanList.get(0);
        if (null != scanHistoryDataBean) {
            this.historyPopup.setVisibility(View.GONE);
            // The stored format and source are fed back through the hook, so a subclass handles a
            // replayed scan the same way as a live one.
            boolean handled = this.resultCallBack(this, scanHistoryDataBean.getContentMsg(), scanHistoryDataBean.getBarcodeFormat(), scanHistoryDataBean.getSource());
            if (!handled) {
                ScanTxtEditActivity.actionStart(this, scanHistoryDataBean.getContentMsg());
            }
        }
    }

    /*******************--ZXingScannerView.ResultHandler implements
     * start:**********************/
    @Override
    public void handleResult(Result result) {
        String text = result.getText();
        if (null != this.beepManager) {
            this.beepManager.playBeepSoundAndVibrate();
        }
        // Passes the raw text and format unchanged, e.g. a QR_CODE result with text "abc" arrives
        // as content "abc" and format QR_CODE.
        boolean handled = this.resultCallBack(this, result.getText(), result.getBarcodeFormat(), source);
        if (handled) {
            //已由回调处理，仅保存记录
            saveURLLinkHistory(text, result.getBarcodeFormat());
        } else {
            //未处理，保存并进入内部编辑页
            saveTxtHistoryAndJump(text, result.getBarcodeFormat());
        }
        // Removing before posting keeps at most one resume pending, so back-to-back results
        // restart the two-second wait instead of stacking resumes.
        this.uiHandler.removeCallbacks(this.resumeCameraPreview);
        this.uiHandler.postDelayed(this.resumeCameraPreview, 2000L);
    }

    public Runnable resumeCameraPreview = new Runnable() {
        public void run() {
            // Skipped while finishing so the preview is not restarted on a closing screen. The
            // call re-registers this activity as the result handler.
            if (!isFinishing()) {
                scannerView.resumeCameraPreview(ScannerActivity.this);
            }
        }
    };
    /*******************--ZXingScannerView.ResultHandler implements
     * end:**********************/

    /*******************--扫码控制 start:**********************/
    public void stop() {
        // Performs the same teardown as onPause without the lifecycle call, so callers can halt
        // scanning and later restart it with start().
        this.beepManager.close();
        this.uiHandler.removeCallbacks(this.resumeCameraPreview);
        this.uiHandler.removeMessages(MSG_SHOW_WAITING);
        this.uiHandler.removeMessages(MSG_DISMISS_WAITING);
        this.scannerView.stopCamera();
        this.historyPopup.removeCallbacks(this.popupRunnable);
        this.historyPopup.setVisibility(View.GONE);
        flushScanHistory();
    }

    public void start() {
        // Mirrors onResume: refresh beep preferences, register the handler, start the camera.
        this.beepManager.updatePrefs();
        this.scannerView.setResultHandler(this);
        this.scannerView.startCamera();
    }

    /*******************--扫码控制 end:**********************/

    /*******************--回调关键事件 start:**********************/
    public boolean resultCallBack(Context context, String content, BarcodeFormat format, String source) {
        // Returning true tells callers the content was handled elsewhere and only a link record
        // should be kept. The base returns false, so every result takes the text path.
        return false;
    }
    /*******************--回调关键事件 end:**********************/



    /*******************--子类可实现接口 start:**********************/
    public void saveTxtHistoryAndJump(String content, BarcodeFormat format) {
        // Does nothing once the activity is finishing: no record is saved and the edit screen does
        // not open.
        if (!this.isFinishing()) {
            ScanHistoryDataBean scanHistoryDataBean = new ScanHistoryDataBean();
            scanHistoryDataBean.setContentMsg(content);
            scanHistoryDataBean.setTitle(this.getResources().getString(R.string.download_toolbar_title_txt));
            // Type 1 marks a text record. saveURLLinkHistory uses type 2 for results the hook
            // handled.
            scanHistoryDataBean.setType(1);
            scanHistoryDataBean.setBarcodeFormat(format);
            scanHistoryDataBean.setSource(source);
            this.addScanHistory(scanHistoryDataBean);
            ScanTxtEditActivity.actionStart(this, scanHistoryDataBean.getContentMsg());
        }
    }

    public void saveURLLinkHistory(String contentMsg, BarcodeFormat format) {
        if (!this.isFinishing()) {
            ScanHistoryDataBean scanHistoryDataBean = new ScanHistoryDataBean();
            scanHistoryDataBean.setContentMsg(contentMsg);
            scanHistoryDataBean.setTitle(this.getResources().getString(R.string.download_toolbar_title_pic));
            // Unlike the text path, this stores the record and opens no screen.
            scanHistoryDataBean.setType(2);
            scanHistoryDataBean.setBarcodeFormat(format);
            scanHistoryDataBean.setSource(source);
            this.addScanHistory(scanHistoryDataBean);
        }
    }

    /**
     * Overridable hook that runs after every album button tap; the base body is empty.
     */
    public void jumpToAlbum() {

    }

    public boolean isUrlLink(String url) {
        // Null or "" return false before Uri.parse, which throws on null.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return ScanHelper.isLinkUri(Uri.parse(url));
    }

    public void showWaitingDialog() {
        // Sending a message lets decode callbacks on other threads ask for the dialog, and the
        // handler acts on the main thread.
        uiHandler.sendEmptyMessage(MSG_SHOW_WAITING);
    }

    public void dismissWaitingDialog() {
        uiHandler.sendEmptyMessage(MSG_DISMISS_WAITING);
    }
    /*******************--子类可实现接口 end:**********************/

    /******************--手机相册 start: **************************/
    public static final int REQ_CODE_IMG = 9;
    public static final String[] ALBUM_PERMISSION_LIST = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    /**
     * Set to true in onPermissionsDenied after a permanent denial. Nothing in this class clears
     * it.
     */
    public static final String ALBUM_PERMISSION_PERMANENTLY_SPKEY = "jd_un_album_permission_key";

    private void checkAlbumPermission() {
        boolean checkPermission = PermissionManager.
                checkPermission(this, ALBUM_PERMISSION_LIST);
        // Three outcomes: granted opens the picker; missing with the stored flag shows the
        // settings dialog; otherwise the permissions are requested under code 111.
        if (!checkPermission) {
            SharedPreferences preferences = SharedPreferencesUtil.getSharedPreferences(this.getApplicationContext());
            boolean yes = preferences.getBoolean(ALBUM_PERMISSION_PERMANENTLY_SPKEY, false);
            if (yes) {
                this.showAlbumPermissionDialog();
            } else {
                String message = "未获得授权，请允许应用访问您的相册，以便您正常使用扫码服务。";
                // Request code 111 is what onPermissionsGranted and onPermissionsDenied match on.
                PermissionManager.requestPermission(this, message, 111, ALBUM_PERMISSION_LIST);
            }
        } else {
            this.openPhotoAlbum();
        }
    }

    private void showAlbumPermissionDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
        builder.setTitle("未获得授权使用照片");
        builder.setMessage("请在Android的设置中开启相关权限，允许星河访问您的手机相册。");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("开启", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings();
            }
        });
        // Not cancelable, so the dialog closes only through one of its two buttons. The negative
        // button simply dismisses it.
        builder.setCancelable(false);
        builder.show();
    }

    private void openPhotoAlbum() {
        // The app's album picker, images only.
        MediaPickerParam albumParam = new MediaPickerParam();
        albumParam.albumType = MmType.ALBUM.IMAGE;
        albumParam.currentAlbumType = MmType.ALBUM.IMAGE;
        // With a limit of one, onActivityResult reads only the first returned item.
        albumParam.maxSelectCount = 1;
        JdmmMediaPickerActivity.start(this, REQ_CODE_IMG, albumParam, null);
    }

    private void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package:" URI scheme points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        this.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and a result without data or extras.
        if (requestCode == REQ_CODE_IMG && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The picker hands the selection back under its parameter key.
                List<LocalMedia> seletedMedias = data.getParcelableArrayListExtra("KEY_PARAM");
                if (seletedMedias != null && seletedMedias.size() > 0) {
                    String path = seletedMedias.get(0).getPath();
                    // Shown before decoding starts and dismissed in the callback, whether or not a
                    // code was found.
                    this.showWaitingDialog();
                    (new ImageDecoder(new ImageDecoder.DecodeCallback() {
                        @Override
                        public void onDecoded(@Nullable Result result) {
                            dismissWaitingDialog();
                            // A finishing activity gets neither a toast nor a saved record, but
                            // the dismiss request has already been sent.
                            if (ScannerActivity.this.isFinishing()) {
                                return;
                            }
                            // Hopping to the UI thread lets the toast, dialogs and activity
                            // launches run correctly whatever thread ImageDecoder calls back on.
                            ScannerActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (null == result) {
                                        // 0 is Toast.LENGTH_SHORT. A null result means the image
                                        // held no readable code.
                                        Toast.makeText(ScannerActivity.this, "未识别到有效内容，换个角度试试哦", 0).show();
                                    } else {
                                        if (beepManager != null) {
                                            beepManager.playBeepSoundAndVibrate();
                                        }
                                        boolean callbackHandled = resultCallBack(ScannerActivity.this,
                                                result.getText(),
                                                result.getBarcodeFormat(),
                                                source);
                                        if (callbackHandled) {
                                            //已由回调处理，仅保存记录
                                            saveURLLinkHistory(result.getText(), result.getBarcodeFormat());
                                        } else {
                                            //保存并进入内部编辑页
                                            saveTxtHistoryAndJump(result.getText(), result.getBarcodeFormat());
                                        }
                                    }
                                    // Runs for both success and failure, so the camera preview
                                    // always resumes two seconds after an album decode.
                                    uiHandler.removeCallbacks(resumeCameraPreview);
                                    uiHandler.postDelayed(resumeCameraPreview, 2000L);
                                }
                            });
                        }
                    })).decode(path);
                }
            }
        }
    }
    /******************--手机相册 end: **************************/

    public void addScanHistory(ScanHistoryDataBean scanHistoryDataBean) {
        //先把数据缓存在set集合，超过上限或页面暂停、停止、打开历史时再一次写入
        scanHistory.add(scanHistoryDataBean);
        // The flush happens on the 21st distinct record, e.g. 20 buffered plus one new gives 21 >
        // 20 and writes all 21. Re-adding an equal record does not grow the set.
        if (scanHistory.size() > hit_board_size) {
            flushScanHistory();
        }
    }

    /**
     * Buffer limit checked by addScanHistory.
     */
    private static final int hit_board_size = 20;

    /**
     * Copies the set into a list in insertion order before clearing it. An empty buffer skips the
     * ScanHelper call entirely.
     */
    private void flushScanHistory() {
        if (!scanHistory.isEmpty()) {
            ScanHelper.saveScanHistory(this, new ArrayList<>(scanHistory));
            scanHistory.clear();
        }
    }

    private void readSourceFromIntent() {
        Intent dataIntent = getIntent();
        // Without the extra, source keeps its previous value, which is null at creation.
        if (null != dataIntent && dataIntent.hasExtra(INTENT_SOURCE)) {
            source = dataIntent.getStringExtra(INTENT_SOURCE);
        }
    }

    public void initBackClick() {
        this.findViewById(R.id.scanner_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish() leads to onPause and onStop, which flush the history buffer.
                finish();
            }
        });
    }

    /**
     * Intent extra key that callers use to tag where a scan was launched from.
     */
    public static final String INTENT_SOURCE = "source";

    /**************实现刘海屏相关的接口 start:**************/
    @Override
    public boolean isDisplayCutout() {
        // The four methods below return fixed values, so the status bar answers are the same for
        // every instance.
        return false;
    }

    @Override
    public int statusBarHint() {
        return 1;
    }

    @Override
    public boolean statusBarTransparentEnable() {
        return false;
    }

    @Override
    public String getServerConfigValue() {
        return null;
    }
    /**************实现刘海屏相关的接口 end:**************/

    /**************消息队列 start:**************/
    public static class ActivityHandler extends Handler {

        /**
         * A weak reference keeps queued messages from holding the activity in memory. Messages
         * that arrive after it has been collected are dropped.
         */
        private final WeakReference<ScannerActivity> activityWeakReference;

        public ActivityHandler(ScannerActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ScannerActivity scannerActivity = this.activityWeakReference.get();
            if (null != scannerActivity) {
                // Forwards to the activity's own handleMessage on the main thread.
                scannerActivity.handleMessage(msg);
            }
        }
    }

    public void handleMessage(Message msg) {
        // Messages arriving while the activity finishes are ignored. MSG_SHOW_WAITING and
        // MSG_DISMISS_WAITING are delivered here.
        if (this.isFinishing()) {
            return;
        }
    }

    /**************消息队列 end:**************/

    //触摸时隐藏历史弹窗
    @Override
    public void onTouch() {
        // The null check covers a touch that arrives before initHistoryPopup has assigned the
        // view.
        if (null != this.historyPopup) {
            this.historyPopup.setVisibility(View.GONE);
        }
    }

    /**************EasyPermissions-start**************/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the album request, code 111, opens the picker once access is granted.
        if (requestCode == 111) {
            this.openPhotoAlbum();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        try {
            if (requestCode == 111) {
                // A permanent denial (denied with "don't ask again") is stored, so the next album
                // tap shows the settings dialog instead of a request the system would refuse
                // silently.
                boolean s = EasyPermissions.somePermissionPermanentlyDenied(this, Arrays.asList(ALBUM_PERMISSION_LIST));
                if (s) {
                    SharedPreferences preferences = SharedPreferencesUtil.getSharedPreferences(this.getApplicationContext());
                    preferences.edit().putBoolean(ALBUM_PERMISSION_PERMANENTLY_SPKEY, true).apply();
                }
            }
        } catch (Exception e) {
            // Any failure while checking or storing the flag is printed and swallowed, so a denial
            // never crashes the screen.
            e.printStackTrace();
        }
    }
    /**************EasyPermissions-end**************/
}
