/*
 * Shows one template's detail card with a cover image, an inline preview video, and buttons that
 * start free or scripted shooting or download and update the template. The template comes from
 * Util.getPackageAsset() in onCreate and stays in packageAsset, which the download chain updates
 * in place. A download runs askDownload, then gotoDownload into the temp folder, then the
 * handler's MSG_DOWNLOAD_OK, then gotoUnzip into the theme folder, then updateAsset and
 * gotoDownloadFont. Each finished font posts MSG_DOWNLOAD_OK_FONT, which may jump to EditActivity.
 * subscribeId and userId are path parts for every folder, and isUpdate decides whether closing
 * returns RESULT_OK.
 */
package com.soltevio.nvsellershowsdk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soltevio.nvsellershowsdk.base.BaseActivity;
import com.soltevio.common.Constant;
import com.soltevio.nvsellershowsdk.R;
import com.soltevio.nvsellershowsdk.bean.FontBean;
import com.soltevio.util.PackageAsset;
import com.soltevio.nvsellershowsdk.jm.ITMNotifier;
import com.soltevio.nvsellershowsdk.jm.JmResult;
import com.soltevio.nvsellershowsdk.jm.MessageObserve;
import com.soltevio.nvsellershowsdk.jm.Template;
import com.soltevio.nvsellershowsdk.jm.TmApp;
import com.soltevio.util.AppManager;
import com.soltevio.util.DownloadUtil;
import com.soltevio.util.FileUtil;
import com.soltevio.util.NetWorkUtil;
import com.soltevio.util.PackageUtils;
import com.soltevio.util.ProgressUtils;
import com.soltevio.util.SharedPreferencesUtils;
import com.soltevio.util.Util;
import com.soltevio.util.zip.ZipListener;
import com.soltevio.util.zip.ZipProgressUtil;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页
 */
public class ModuleDialogActivity extends BaseActivity implements View.OnClickListener {
    private ImageView coverImg;
    private FrameLayout coverFrame;
    private TextView freedomBtn;
    private TextView footBookBtn;
    private TextView cenBtn;
    private AlertDialog alertDialog;
    private RelativeLayout whyBtn;

    /**
     * The same object is passed through askDownload, gotoDownload and gotoUnzip, and updateAsset
     * overwrites its fields, so later clicks and the close result see the refreshed paths.
     */
    PackageAsset packageAsset;
    private SurfaceView playerSurfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mMediaPlayer;
    /**
     * Read from SharedPreferences in onCreate with an empty default, and used as path parts of the
     * temp, theme and font folders built by Util.getFilePath, so it must be set before any
     * download starts.
     */
    private String subscribeId = null;
    private String userId = null;
    private PackageUtils packageUtils;
    private ProgressUtils progressUtils;
    /**
     * Handler message codes: 1 means the template zip finished downloading, 2 means a font
     * finished downloading or there are no fonts to fetch.
     */
    private final int MSG_DOWNLOAD_OK = 1;
    private final int MSG_DOWNLOAD_OK_FONT = 2;
    /**
     * Set to true on the UI thread after a successful unzip. While true, closing through the root
     * view or the close image returns RESULT_OK with packageAsset in the result extras.
     */
    private boolean isUpdate;
    private LinearLayout dialogView;
    private LinearLayout rootView;
    private ITMNotifier itmNotifier;
    private MessageObserve mMessageObserve;
    /**
     * Replaced in initData by TmApp's font list when TmApp exists; gotoDownloadFont reads TmApp
     * directly rather than this field.
     */
    private List<FontBean> fontIdList = new ArrayList<>();
    /**
     * Font file names found by getFiles, without their folder paths. Names are only appended, so
     * the list grows with each scan.
     */
    private List<String> localFonts = new ArrayList<>();
    private ImageView finish_imgBtn;

    /**
     * Created during construction on the main thread, so messages posted from download callbacks
     * run unzipping, font renaming and the editor jump on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DOWNLOAD_OK:
                    // Unzips the template that the field holds; the downloaded zip sits in the
                    // temp folder under its URL file name.
                    gotoUnzip(packageAsset);
                    break;
                case MSG_DOWNLOAD_OK_FONT:
                    try {
                        FontBean fontBean = (FontBean) msg.obj;
                        if (fontBean != null) {
                            // 下载的字体文件按字体编码重命名
                            String[] urlParts = fontBean.getExtUrl().split("/");
                            new File(Util.getFilePath("font", subscribeId, userId, true) + "/" + urlParts[urlParts.length - 1])
                                    .renameTo(new File(Util.getFilePath("font", subscribeId, userId, true) + "/" + fontBean.getExtCode() + ".TTF"));
                        }
                    } catch (Exception e) {
                    }
                    // This runs for every font message, but the first one that passes clears the
                    // no-module flag and finishes the activity, so later messages do not jump
                    // again.
                    if (Util.isNoModule() && packageAsset != null && !packageAsset.assetId.isEmpty()) {
                        Bundle extras = getIntent().getExtras();
                        // The launching intent's extras are forwarded to the editor with the
                        // template id added under "themeid".
                        extras.putString("themeid", packageAsset.assetId);
                        startActivity(EditActivity.class, extras);
                        Util.setNoModule(false);
                        finish();
                        // Also closes the template list screen, so going back from the editor
                        // skips both screens.
                        AppManager.getAppManager().finishActivity(ModuleListActivity.class);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Records the start of onCreate for the startup trace, before any other work.
        StartUpTrace.recordActivityOnCreateStart("com.soltevio.nvsellershowsdk.activity.ModuleDialogActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_dialog);
        // Views must be bound first, because initData and updateBtnState set their visibility and
        // text.
        initView();
        subscribeId = SharedPreferencesUtils.getParam(this, "SubscribeID", "").toString();
        userId = SharedPreferencesUtils.getParam(this, "userID", "").toString();
        // itmNotifier stays null when TmApp or its notifier is absent; every event report checks
        // it before use.
        if (TmApp.getInstance()!=null && TmApp.getInstance().getTmNotifier() != null) {
            itmNotifier = TmApp.getInstance().getTmNotifier();
        }
        packageAsset = Util.getPackageAsset();
        initData();
        updateBtnState();
        initMessageObserve();
    }

    private void initData() {
        // The cover is loaded with disk caching turned off and with the same image as placeholder
        // and error fallback; nothing is loaded when the asset has no cover path.
        if (packageAsset != null && packageAsset.coverImagePath != null && !packageAsset.coverImagePath.isEmpty()) {
            Glide.with(this).load(packageAsset.coverImagePath).placeholder(R.mipmap.load_false).error(R.mipmap.load_false).diskCacheStrategy(DiskCacheStrategy.NONE).into(coverImg);
        }
        packageUtils = new PackageUtils(this);
        // The cancel button on the download progress dialog stops the shared download.
        progressUtils = new ProgressUtils(this).setClickListener(new ProgressUtils.ButtonClickListener() {
            @Override
            public void cancelClick() {
                DownloadUtil.get().stopDownLoad();
            }
        });

        if (TmApp.getInstance()!=null){
            fontIdList = TmApp.getInstance().getFontBeans();
        }
        // Official builds hide the help button that explains the shooting modes.
        if (Util.isIsOfficial()) {
            whyBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called on every cover tap. The holder callback is registered only on the first call, a
     * MediaPlayer is created whenever stopPlay released the previous one, and both listeners are
     * set again on the current player.
     */
    private void initSurface() {
        if (surfaceHolder == null) {
            surfaceHolder = playerSurfaceView.getHolder();
            surfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder surfaceHolder) {
                    // When the surface appears after the player exists, the player is pointed at
                    // it so the video has somewhere to draw.
                    if (mMediaPlayer != null) {
                        try {
                            mMediaPlayer.setDisplay(surfaceHolder);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                    // Stopping happens on the main thread, in the surface-destroyed callback.
                    stopPlay();
                }
            });
        }

        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        }
        // At the end of the video, the cover is shown again and the player is released; the next
        // tap builds a new one.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playerSurfaceView.setVisibility(View.GONE);
                coverFrame.setVisibility(View.VISIBLE);
                stopPlay();
            }
        });

        // Playback starts only once the player is prepared, whether startPlay prepared it
        // synchronously or asynchronously.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mMediaPlayer.start();
            }
        });
    }

    private void initView() {
        playerSurfaceView = (SurfaceView) findView(R.id.player_surfaceView);
        // Draws the video surface above the window, so it is not hidden behind the dialog views.
        playerSurfaceView.setZOrderOnTop(true);
        coverImg = (ImageView) findView(R.id.cover_img);
        coverFrame = (FrameLayout) findView(R.id.cover_frame);
        freedomBtn = (TextView) findView(R.id.freedom_btn);
        footBookBtn = (TextView) findView(R.id.footBook_btn);
        cenBtn = (TextView) findView(R.id.cen_btn);
        whyBtn = (RelativeLayout) findView(R.id.why_btn);

        dialogView = (LinearLayout) findView(R.id.dialog_view);
        rootView = (LinearLayout) findView(R.id.root_view);
        finish_imgBtn = (ImageView) findView(R.id.finish_imgBtn);

        // All of these views route to onClick. dialogView has a listener but no branch there, so
        // taps on the card are consumed and do not reach rootView, which closes the screen.
        coverFrame.setOnClickListener(this);
        freedomBtn.setOnClickListener(this);
        footBookBtn.setOnClickListener(this);
        cenBtn.setOnClickListener(this);
        whyBtn.setOnClickListener(this);
        dialogView.setOnClickListener(this);
        rootView.setOnClickListener(this);
        finish_imgBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Built on every click but used only by the two closing branches, as the RESULT_OK extras.
        Bundle bundle = new Bundle();
        bundle.putSerializable("packageAsset", packageAsset);
        if (v.getId() == R.id.cover_frame) {
            // initSurface runs on every click, but the surface callback is added only once. A new
            // MediaPlayer is created if stopPlay already released the old one.
            initSurface();
            coverFrame.setVisibility(View.GONE);
            playerSurfaceView.setVisibility(View.VISIBLE);
            startPlay();
        }else if (v.getId() == R.id.freedom_btn) {
            // Free mode sets freedom true and locking false before opening ShotActivity; the
            // script branch below sets freedom false and opens ScriptActivity.
            Util.setFreedom(true);
            Util.setLocking(false);
            stopPlay();
            startActivity(ShotActivity.class);

            // Usage event payload: tianMaType is 2 for official builds and 1 otherwise, and userId
            // is read again from preferences.
            JSONObject params = new JSONObject();
            try {
                params.put("templateId", packageAsset.assetId);
                params.put("tianMaType", Util.isIsOfficial() ? 2 : 1);
                params.put("userId", SharedPreferencesUtils.getParam(this, "userID", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (itmNotifier != null) {
                itmNotifier.pullData("TMTemplateCategoryPage", "templateUseEvent", params);
            }
        }else if (v.getId() == R.id.footBook_btn) {
            Util.setFreedom(false);
            Util.setLocking(false);
            stopPlay();
            startActivity(ScriptActivity.class);

            JSONObject params = new JSONObject();
            try {
                params.put("templateId", packageAsset.assetId);
                params.put("tianMaType", Util.isIsOfficial() ? 2 : 1);
                params.put("userId", SharedPreferencesUtils.getParam(this, "userID", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (itmNotifier != null) {
                itmNotifier.pullData("TMTemplateCategoryPage", "templateUseEvent", params);
            }
        }else if (v.getId() == R.id.cen_btn) {
            stopPlay();
            // A remote asset path means the template still has to be fetched, so the center button
            // asks to download; a local path behaves like the free-mode button.
            if (FileUtil.isNetPath(packageAsset.assetPath)) {
                askDownload(packageAsset);
            } else {
                Util.setFreedom(true);
                Util.setLocking(false);
                stopPlay();
                startActivity(ShotActivity.class);
                JSONObject params = new JSONObject();
                try {
                    params.put("templateId", packageAsset.assetId);
                    params.put("tianMaType", Util.isIsOfficial() ? 2 : 1);
                    params.put("userId", SharedPreferencesUtils.getParam(this, "userID", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (itmNotifier != null) {
                    itmNotifier.pullData("TMTemplateCategoryPage", "templateUseEvent", params);
                }
            }
        }else if (v.getId() == R.id.why_btn) {
            // The card is hidden and the video reset to the cover while the help dialog is up; the
            // dialog's confirm button shows the card again.
            rootView.setVisibility(View.INVISIBLE);
            stopPlay();
            coverFrame.setVisibility(View.VISIBLE);
            playerSurfaceView.setVisibility(View.GONE);
            //弹出对话框
            initDialog();
        }else if (v.getId() == R.id.root_view) {
            // Both closing paths report the asset back only after an update was unzipped during
            // this visit; otherwise they finish without setting a result.
            if (isUpdate) {
                setResult(RESULT_OK, new Intent().putExtras(bundle));
            }
            finish();
        }else if (v.getId() == R.id.finish_imgBtn) {
            if (isUpdate) {
                setResult(RESULT_OK, new Intent().putExtras(bundle));
            }
            finish();
        }
    }

    /**
     * Does nothing when no player exists or no asset is loaded. With an empty cover video path
     * nothing is prepared, so the surface stays blank.
     */
    private void startPlay() {
        if (mMediaPlayer == null || packageAsset == null){
            return;
        }
        if (packageAsset.coverVideoPath != null && !packageAsset.coverVideoPath.isEmpty()) {
            // reset returns a reused player to the idle state, which setDataSource requires.
            mMediaPlayer.reset();
            try {
                if (FileUtil.isFromAssets(packageAsset.coverVideoPath)) {
                    // Asset videos are opened through a file descriptor with the entry's offset
                    // and length. The descriptor is closed once the data source has been set.
                    AssetFileDescriptor fileDescriptor = getAssets().openFd(packageAsset.coverVideoPath);
                    mMediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                    fileDescriptor.close();
                } else {
                    mMediaPlayer.setDataSource(packageAsset.coverVideoPath);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.d(TAG, "setDataSource failed");
                // Preparing is skipped when the source could not be set.
                return;
            }

            try {
                // Paths starting with "http" are prepared asynchronously so the network read does
                // not block the UI thread; other paths are prepared synchronously.
                if (packageAsset.coverVideoPath.startsWith("http")) {
                    mMediaPlayer.prepareAsync();
                } else {
                    mMediaPlayer.prepare();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * stop throws IllegalStateException when the player was never prepared or started, so it is
     * caught to let release still run. Setting the field to null makes initSurface create a fresh
     * player next time.
     */
    private void stopPlay() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Builds the non-cancelable help dialog from a custom layout, so only its confirm button
     * closes it and makes the card visible again. The window background is made transparent so
     * only the layout's own background shows.
     */
    private void initDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_commom, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        title.setText("拍摄模式区别说明");
        title.setTextSize(18);
        content.setText("1.自由拍摄：\n一镜到底，你就是天生的导演\n\n2.脚本拍摄：\n分镜头拍摄，新手也能拍出完美效果");
        content.setTextSize(15);
        sure.setText("我知道了");
        sure.setTextColor(Color.parseColor("#0076FF"));
        sure.setTextSize(15);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                rootView.setVisibility(View.VISIBLE);
            }
        });
        alert.setView(view);
        alert.setCancelable(false);
        alertDialog = alert.create();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }



    /**
     * Worked cases: an asset template on an official build shows only the center button with the
     * start label. On other builds it shows the free and script buttons. A downloaded template
     * whose path is still remote gets the update label. An undownloaded one gets the download
     * label and hides the help button. A downloaded template with a local path keeps the layout's
     * default center button.
     */
    private void updateBtnState() {

        //设置默认不显示
        footBookBtn.setVisibility(View.GONE);
        freedomBtn.setVisibility(View.GONE);
        cenBtn.setVisibility(View.VISIBLE);

        //内置模板
        if (packageUtils.isFromAssets(packageAsset)) {
            if (Util.isIsOfficial()) {
                cenBtn.setText("开始拍摄");
            } else {
                footBookBtn.setVisibility(View.VISIBLE);
                freedomBtn.setVisibility(View.VISIBLE);
                cenBtn.setVisibility(View.GONE);
            }
        } else {
            if (packageUtils.isDownLoad(packageAsset.assetId)) {
                if (FileUtil.isNetPath(packageAsset.assetPath)) {
                    cenBtn.setText("更新");
                    cenBtn.setTextColor(Color.WHITE);
                    cenBtn.setBackgroundResource(R.drawable.module_btn_bule);
                    cenBtn.setTag("更新");
                }
            } else {
                cenBtn.setText("下载");
                cenBtn.setTextColor(Color.WHITE);
                cenBtn.setBackgroundResource(R.drawable.module_btn_bule);
                cenBtn.setTag("下载");
                whyBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Leaving the screen releases the player and puts the cover back, so coming back shows the
     * cover instead of an empty surface.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopPlay();
        coverFrame.setVisibility(View.VISIBLE);
        playerSurfaceView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (mMediaPlayer != null)
            mMediaPlayer = null;
        // Unregisters the order-result observer so TmApp no longer calls into this finished
        // activity.
        if (mMessageObserve != null) {
            TmApp.getInstance().removeObserve(mMessageObserve);
        }
    }

    /**
     * Rejects a null asset or a non-http path with a toast. Without a network connection only a
     * toast is shown. Otherwise a confirm dialog appears, and its positive button opens a
     * cancelable progress dialog with a maximum of 100, starts the download and reports a download
     * event.
     */
    private void askDownload(final PackageAsset asset) {
        if (asset == null || !asset.assetPath.startsWith("http")) {
            Toast.makeText(this, "下载地址出错", Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!NetWorkUtil.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.alert_network_unavailable, Toast.LENGTH_SHORT).show();
        } else {
            builder.setTitle("下载").setMessage("是否下载模板 " + asset.displayName)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            progressUtils.showCancelDialog("下载模板" + asset.displayName, 100);
                            gotoDownload(asset);

                            JSONObject params = new JSONObject();
                            try {
                                params.put("templateId", asset.assetId);
                                params.put("tianMaType", Util.isIsOfficial() ? 2 : 1);
                                params.put("userId", SharedPreferencesUtils.getParam(ModuleDialogActivity.this, "userID", ""));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (itmNotifier != null)
                                itmNotifier.pullData("TMTemplateCategoryPage", "templateDownloadEvent", params);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    });
            // The shared dialog field now points at this dialog. The buttons are colored after
            // show because AlertDialog's getButton returns null until the dialog is shown.
            alertDialog = builder.create();
            alertDialog.show();
            Button postButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            postButton.setTextColor(Color.parseColor("#3F80FF"));
            Button negButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negButton.setTextColor(Color.parseColor("#3F80FF"));
        }

    }

    /**
     * Downloads the template zip into the temp folder. Success closes the progress dialog and
     * posts MSG_DOWNLOAD_OK so unzipping starts on the handler's thread. Progress values go
     * straight to the progress dialog.
     */
    private void gotoDownload(final PackageAsset asset) {
        DownloadUtil.get().download(asset.assetPath, Util.getFilePath("temp", subscribeId, userId, true), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                progressUtils.closeProgressDialog();
                handler.sendEmptyMessage(MSG_DOWNLOAD_OK);
            }

            @Override
            public void onDownloading(int progress) {
                progressUtils.setProgress(progress);

            }

            @Override
            public void onDownloadFailed(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressUtils.closeProgressDialog();
                        String tip = "下载失败";
                        if (msg != null && !msg.isEmpty()) {
                            tip += ":" + msg;
                        }
                        Toast.makeText(ModuleDialogActivity.this, tip, Toast.LENGTH_LONG).show();
                        // On failure, any partial file with the URL's file name is removed from
                        // the temp download folder.
                        File file = new File(Util.getFilePath("temp", subscribeId, userId, true) + "/" + asset.assetPath.substring(asset.assetPath.lastIndexOf("/") + 1));
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * zipName keeps the leading slash. For example, an assetPath ending in "a/b/T1.zip" gives
     * "/T1.zip", so zipFile becomes the temp folder plus "/T1.zip", the same name the download
     * saved under.
     */
    private void gotoUnzip(final PackageAsset asset) {
        String zipName = asset.assetPath.substring(asset.assetPath.lastIndexOf("/"), asset.assetPath.length());
        final String zipFile = Util.getFilePath("temp", subscribeId, userId, true) + zipName;
        final String unzipFolder = Util.getFilePath("theme", subscribeId, userId, true);

        progressUtils.showProgressDialog("正在解压", 100);
        ZipProgressUtil.UnZipFile(zipFile, unzipFolder, new ZipListener() {
            @Override
            public void zipStart() {
            }

            @Override
            public void zipProgress(int progress) {
                progressUtils.setProgress(progress);
            }

            @Override
            public void zipSuccess() {
                progressUtils.closeProgressDialog();
                updateAsset(asset);
                gotoDownloadFont(asset);

                File file = new File(zipFile);
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isUpdate = true;
                        Toast.makeText(ModuleDialogActivity.this, "解压成功", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void zipFail() {
                File file = new File(zipFile);
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FileUtil.deleteDir(unzipFolder + File.separator + asset.assetId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ModuleDialogActivity.this, "解压失败", Toast.LENGTH_SHORT).show();
                    }
                });

                progressUtils.closeProgressDialog();
            }
        });
    }


    /**
     * Re-reads the installed package by id and copies its fields into the same asset object, so
     * the packageAsset field reflects the unpacked files. The local variable shadows the field of
     * the same name. The buttons are refreshed on the UI thread. If no package is found, only an
     * error toast is shown.
     */
    private void updateAsset(final PackageAsset asset) {
        PackageAsset packageAsset = packageUtils.getPackageAsset(asset.assetId);
        if (packageAsset != null) {
            if (packageAsset.assetId.equals(asset.assetId)) {
                asset.assetPath = packageAsset.assetPath;
                asset.coverImagePath = packageAsset.coverImagePath;
                asset.licensePath = packageAsset.licensePath;
                asset.packagePath = packageAsset.packagePath;
                asset.isOrdered = true;
                asset.coverVideoPath = packageAsset.coverVideoPath;
                asset.version = packageAsset.version;
                asset.displayName = packageAsset.displayName;
                asset.themeClip = packageAsset.themeClip;
                asset.captionList = packageAsset.captionList;
                asset.fontId = packageAsset.fontId;
                asset.scale = packageAsset.scale;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateBtnState();
                    }
                });
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ModuleDialogActivity.this, "下载解压出现错误", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Lists local font files, removes their codes from asset.fontId, and downloads each remaining
     * code that has a matching FontBean. Example: local "F01.TTF" and fontId ["F01","F02"] leave
     * ["F02"], and only the bean with extCode F02 is downloaded. A null or empty TmApp font list
     * returns early, before the direct message at the end.
     */
    private void gotoDownloadFont(final PackageAsset asset) {
        String filePath = Util.getFilePath("font", subscribeId, userId, true);

        getFiles(filePath);
        if (TmApp.getInstance().getFontBeans() == null) {
            return;
        }
        List<FontBean> fontBeanList = TmApp.getInstance().getFontBeans();
        if (fontBeanList.size() == 0) {
            return;
        }
        if (localFonts.size() != 0) {
            // 去掉本地已有的字体
            for (String fLocolPath : localFonts) {
                // Removal goes through the iterator so the list can shrink while it is being
                // walked without a ConcurrentModificationException. This changes the asset's own
                // fontId list.
                Iterator<String> fontIterator = asset.fontId.iterator();
                while (fontIterator.hasNext()) {
                    String fontCodeTemp = fontIterator.next();
                    if (fLocolPath.equals(fontCodeTemp + ".TTF") || fLocolPath.equals(fontCodeTemp + ".ttf")) {
                        fontIterator.remove();
                    }
                }
            }
            for (String fontCodeTemp : asset.fontId) {
                // Every bean whose extCode matches is downloaded, so duplicate beans with the same
                // code start duplicate downloads.
                for (int i = 0; i < fontBeanList.size(); i++) {
                    if (fontCodeTemp.equals(fontBeanList.get(i).getExtCode())) {
                        downloadFont(fontBeanList.get(i));
                    }
                }
            }
        } else {
            for (String fontCodeTemp : asset.fontId) {
                for (int i = 0; i < fontBeanList.size(); i++) {
                    if (fontCodeTemp.equals(fontBeanList.get(i).getExtCode())) {
                        downloadFont(fontBeanList.get(i));
                    }
                }
            }
        }
        // An empty fontId list, or one holding only one empty string, means there are no fonts to fetch. No
        // downloadFont callback will ever post MSG_DOWNLOAD_OK_FONT, so the message is sent
        // directly so the edit jump can still happen.
        if (asset.fontId.isEmpty() || (asset.fontId.size() == 1 && asset.fontId.get(0).isEmpty())) {
            // Also covers the case where every code was removed above because all fonts were
            // already local.
            handler.sendEmptyMessage(MSG_DOWNLOAD_OK_FONT);
        }
    }


    /**
     * Saves the font into the font folder. On success the bean travels with MSG_DOWNLOAD_OK_FONT
     * so the handler knows which file to rename. Progress and failure are ignored, so a failed
     * font posts no message.
     */
    private void downloadFont(final FontBean fontIdBean) {
        DownloadUtil.get().download(fontIdBean.getExtUrl(), Util.getFilePath("font", subscribeId, userId, true), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                Message message = new Message();
                message.what = MSG_DOWNLOAD_OK_FONT;
                message.obj = fontIdBean;
                handler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed(String msg) {
            }
        });
    }

    /**
     * Walks the folder recursively and collects font file names into localFonts. When the path is
     * missing, listFiles returns null, and the resulting exception is swallowed, leaving the list
     * unchanged.
     */
    private void getFiles(String path) {
        try {
            File[] files = new File(path).listFiles(); // 获得根目录下的文件
            for (int j = 0; j < files.length; j++) { // 循环列出根目录下的内容
                //获得文件名
                String fileTp = files[j].getName();
                // 判断是否为文件夹
                if (files[j].isDirectory()) {
                    getFiles(files[j].toString().toLowerCase() + "/"); // 转到文件夹继续执行方法
                } else if (files[j].isFile() & fileTp.endsWith(".TTF") || fileTp.endsWith(".ttf")) { // 字体文件名加入列表
                    localFonts.add(files[j].getName());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers only when TmApp and its notifier exist. Result id 2 is the order outcome: argInt
     * 100 marks this asset and every template as ordered, refreshes the buttons and shows a
     * success toast, and -1 shows a failure toast. Any other id returns false.
     */
    private void initMessageObserve() {
        if( TmApp.getInstance()!= null && TmApp.getInstance().getTmNotifier() != null) {
            mMessageObserve = new MessageObserve() {
                @Override
                public boolean handResult(final JmResult jmresult) {
                    boolean bRet = true;

                    switch (jmresult.id) {

                        case 2:
                            if (jmresult.argInt == 100) {
                                packageAsset.isOrdered = true;
                                updateTemplateOrder(null);
                                updateBtnState();
                                Toast.makeText(ModuleDialogActivity.this, "订购成功", Toast.LENGTH_SHORT).show();
                            } else if (jmresult.argInt == -1) {
                                Toast.makeText(ModuleDialogActivity.this, "订购失败", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            bRet = false;
                            break;
                    }
                    return bRet;
                }
            };
            TmApp.getInstance().addObserve(mMessageObserve);
        }
    }

    /**
     * A null id marks every template as ordered. Otherwise only the first template whose uuid
     * matches is marked, and the loop stops there.
     */
    private void updateTemplateOrder(final String assetID) {
        if (TmApp.getInstance() != null && TmApp.getInstance().getTemplates() != null) {
            for (Template tm : TmApp.getInstance().getTemplates()) {
                if (assetID == null) {
                    tm.setOrdered(true);
                } else if (assetID.equals(tm.getUuid())) {
                    tm.setOrdered(true);
                    break;
                }
            }
        }
    }

    /**
     * Opens the order page only while the order observer is registered, so the payment result can
     * come back through handResult. When no order URL is found, a toast is shown instead.
     */
    private void orderAsset(final String assetID) {
        if (mMessageObserve != null) {
            String orderUrl = getOrderPayUrlFromAssetId(assetID);
            if( orderUrl != null ) {
                TmApp.getInstance().getTmNotifier().showOrderPage(orderUrl);
            } else {
                Toast.makeText(this, "获取支付地址失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //assetID 对应着模版的uuid
    private String getOrderPayUrlFromAssetId(final String assetID) {
        // The loop does not stop at a match, so the last template with that uuid supplies the URL.
        // Null is returned when there is no match, no template list, no TmApp or no id.
        String payUrl = null;
        if (TmApp.getInstance() != null && TmApp.getInstance().getTemplates() != null) {
            if (assetID != null) {
                for (Template tm : TmApp.getInstance().getTemplates()) {
                    if (assetID.equals(tm.getUuid())) {
                        payUrl = tm.getOrderUrl();
                    }
                }
            }
        }
        return payUrl;
    }
}
