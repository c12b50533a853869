/*
 * Hosts a one-step video editing screen: it previews the picked video, lets the user pick a
 * server-supplied template, and exports the result to a new MP4 that goes back to the caller.
 * onCreate validates the EditVideoParam from the intent, loads the videos into the player and
 * requests the template list. Selecting a template fetches its detail, downloads its resources and
 * applies its filters to the preview. The next button runs startExport, which feeds the player's
 * video list, the template's filters and clip audio into a MediaMixer and shows progress in the
 * loading dialog. The flags exporting, playerPaused and hasResumed coordinate the player with the
 * lifecycle, and the static main-thread handler carries the delayed loading dialog, the progress
 * poll and a delayed audio warning.
 */
package com.jd.lib.mediamaker.easyclip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import music2.MusicApi;
import music2.MusicApiCallback;
import com.jd.lib.mediamaker.JdmmBaseActivity;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.editer.video.EditVideoParam;
import com.jd.lib.mediamaker.editer.video.JdmmVideoEditActivity;
import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.editer.video.view.ProgressBarView;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.ConfirmDialog;
import com.jd.lib.mediamaker.pub.DialogFactory2;
import com.jd.lib.mediamaker.utils.ActivityStack;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaFileUtils;
import com.jd.lib.mediamaker.videocore.filter.VideoFilter;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

import java.util.ArrayList;
import java.util.List;

import app.systemalbum.MediaCheckUtil;
import media.ExportConfig;
import media.ExtractorState;
import muxer.MediaMixer;
import org.json.JSONArray;
import org.json.JSONObject;
import com.jd.lib.mediamaker.easyclip.EditModel.EditProject;
import album.logging.AppRuntime;
import album.logging.ExceptionReporter;
import toast.ToastUtil2;

/**
 * Receives player events through PlayerListener: prepare sets the progress bar duration, start and
 * pause switch the progress poll on and off, and an error ends the screen.
 */
public class JdmmEasyClipActivity extends JdmmBaseActivity implements EasyClipPlayerViewer.PlayerListener {

    /**
     * Created lazily by showLoadingDialog and reused for later messages; dismissLoadingDialog sets
     * it back to null after dismissing a visible dialog, so the next call builds a fresh one.
     */
    public LoadingDialogFragmentEx loadingDialog;

    /**
     * Kept so showTemplateErrorDialog can skip building a second dialog while this one is showing.
     */
    public ConfirmDialog confirmDialog = null;

    public RecyclerView templateList;

    public ThumbnailAdapter templateAdapter;

    public LinearLayoutManager layoutManager;

    /**
     * Parsed from the KEY_PARAM extra in onCreate, which finishes early when it is null or has no
     * media, so later methods assume it is set.
     */
    public EditVideoParam editParam;

    public ProgressBarView progressBar;

    public EasyClipPlayerViewer playerViewer;

    /**
     * Id of the last template picked in the list; used to select it after the download, for the
     * retry in the template error dialog, and in the click analytics.
     */
    public String templateId = null;

    /**
     * Detail of the current template, set only when its fetch succeeds; startExport reads it for
     * filters, clip audio and output size, and null makes export take its size from the source
     * video.
     */
    public EditProject templateInfo = null;

    /**
     * Delay before the template loading dialog appears; dismissLoadingDialog removes the pending
     * runnable, so a download that completes sooner never shows it.
     */
    public final int loadingDelayMs = 500;

    /**
     * Interval between progress bar updates in progressRunnable.
     */
    public final int progressPollMs = 50;

    public final String pageId = "CommentsShare_OneStepDoneEdit";

    /**
     * Set at the top of startExport, before any early return, and used by onFinish to report the
     * total export time.
     */
    public long exportStartTime;

    /**
     * Set by checkAudioSupport from the first video; false also forces audioVolume to zero.
     */
    public boolean audioSupported = true;

    /**
     * False until the first onResume finishes, so the resume that follows onCreate does not start
     * playback itself.
     */
    public boolean hasResumed;

    public boolean paused = false;

    /**
     * True from startExport until the mixer finishes or fails; onResume will not restart playback
     * while it is set.
     */
    public boolean exporting = false;

    /**
     * Read and written in MixListener.onError before anything is posted to the UI; it lets only
     * the first non-cancel error of an export show the retry dialog, and startExport clears it for
     * each new export.
     */
    public volatile boolean exportFailed = false;

    /**
     * Volume passed to the MediaMixer constructor; checkAudioSupport drops it to 0 when the first
     * video's audio is not supported.
     */
    public float audioVolume = 0.5f;

    /**
     * Volume passed to the mixer together with the template's first clip in startExport.
     */
    public float defaultVolume = 0.5f;

    @SuppressLint("HandlerLeak")
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posted after loadingDelayMs by loadTemplate and removed by dismissLoadingDialog.
     */
    public final Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            showLoadingDialog(R.string.jdmm_progress_volume);
        }
    };

    /**
     * Dispatches by view id: back reports the return and finishes, next starts the export and then
     * logs the click.
     */
    public final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            int id = view.getId();
            if (id == R.id.back_btn) {
                reportReturnAndFinish();
            } else if (id == R.id.next_btn) {
                startExport();
                // JSONObject.quote escapes and quotes the id, so id abc gives
                // {"templateid":"abc"}; a null or empty id is replaced by "-100".
                String ids = "{\"templateid\":" + JSONObject.quote(TextUtils.isEmpty(templateId) ? "-100" : templateId) + "}";
                Analytics.sendClickWithJson(JdmmEasyClipActivity.this, "CommentsShare_OneStepDoneEdit_over", "JdmmEasyClipActivity", null, null, "CommentsShare_OneStepDoneEdit", ids);
            }
        }
    };

    /**
     * Set when the user stops playback through the progress bar and cleared when they start it
     * again, so onResume respects a user stop.
     */
    public boolean playerPaused = false;

    @Override
    public void onBackPressed() {
        reportReturnAndFinish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base activity's onCreate already sees it false.
        immersiveEnabled = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdmm_easy_clip);

        Intent intent = getIntent();
        LogUtils2.logInfo("JdmmEasyClipActivity::onCreate(2025-03-20 13:40:49)");
        Analytics.sendPageView(this, "JdmmEasyClipActivity", pageId);
        editParam = intent.getParcelableExtra("KEY_PARAM");
        // Invalid or empty params end the screen before any view is set up.
        if (editParam == null || !editParam.hasMedia()) {
            ToastUtil2.showToast(this, getString(R.string.jdmm_info_load_failed));
            finish();
            return;
        }
        // Views are created and the template list request is sent before the video list below is
        // validated.
        initViews();
        ArrayList<LocalMedia> mediaList = editParam.mediaList;
        List<String> videoList = null;
        // Each picked media contributes its URI or path; a null media list leaves videoList null,
        // which the next check treats like an empty one.
        if (mediaList != null) {
            videoList = new ArrayList<>();
            for (LocalMedia localMedia : mediaList) {
                videoList.add(localMedia.getUriOrPath());
            }
        }
        if (videoList == null || videoList.size() <= 0) {
            // The failure toast appears only when the app runtime callbacks are registered; the
            // screen finishes either way.
            if (AppRuntime.getCallbacks() != null) {
                ToastUtil2.showToast(this, getString(R.string.jdmm_info_load_failed));
            }
            finish();
            return;
        }
        // Only the first media is checked, matching export and the audio check, which also use
        // only the first entry.
        if (MediaCheckUtil.isUnsupported(mediaList.get(0))) {
            ToastUtil2.showMessage(this, getString(R.string.jdmm_invalid_video_file));
            finish();
            return;
        }
        loadVideoList(videoList);
        UnStatusBarTintUtil.setBackgroundColor(this, getResources().getColor(R.color.translucent_50_transparent));
        // Setting the navigation bar color needs API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.translucent_50_transparent));
        }
        // Runs after loading, so the check only affects audio volume and a delayed toast, not the
        // preview setup.
        checkAudioSupport(videoList.get(0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending callback on the shared handler, including the progress poll and
        // the delayed loading dialog, so none of them fires on a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        if (playerViewer != null) {
            playerViewer.pausePlayback();
        }
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
        if (playerViewer != null) {
            // The player is released while in the background; onResume starts it again unless an
            // export runs or the user stopped it.
            playerViewer.releasePlayer();
        }
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
        // hasResumed skips the first resume after onCreate, exporting keeps the preview stopped
        // during an export, and playerPaused keeps a user stop.
        if (playerViewer != null && hasResumed && !exporting && !playerPaused) {
            playerViewer.startPlayback();
        }
        hasResumed = true;
    }

    /**
     * Requests templates with editParam.templateListParam; the response must have rc 200 and an rv
     * field that is itself a JSON string holding a list array.
     */
    public void loadTemplateList() {
        MusicApi.getInstance().getArvrTemplateList(editParam.templateListParam, new MusicApiCallback() {
            @Override
            public void onSuccess(final String response) {
                // Responses are dropped once the activity is finishing, and parsing runs on the UI
                // thread because it updates the adapter.
                if (JdmmEasyClipActivity.this != null && !JdmmEasyClipActivity.this.isFinishing()) {
                    JdmmEasyClipActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int rc = jsonObject.optInt("rc", -1);
                                if (rc != 200) {
                                    // Calls this callback's own onError, which offers retry or
                                    // exit.
                                    onError("getEasyClipTemplateList:code error!");
                                    return;
                                }
                                String rv = jsonObject.optString("rv");
                                JSONObject jsonObject1 = new JSONObject(rv);
                                ArrayList<TemplateItem> items = new ArrayList<>();
                                JSONArray list = jsonObject1.optJSONArray("list");
                                // A missing or empty list leaves the adapter's items unchanged;
                                // otherwise each entry becomes a TemplateItem from coverUrl,
                                // templateId and name.
                                if (list != null && list.length() > 0) {
                                    for (int i = 0; i < list.length(); i++) {
                                        JSONObject arrayObj = list.getJSONObject(i);
                                        String coverUrl = arrayObj.optString("coverUrl");
                                        String id = arrayObj.optString("templateId");
                                        String name = arrayObj.optString("name");
                                        items.add(new TemplateItem(coverUrl, id, name));
                                    }
                                    templateAdapter.setItems(items);
                                }
                            } catch (Exception e) {
                                LogUtils2.logDefault(e.toString());
                                onError("getEasyClipTemplateList:" + e.toString());
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                if(JdmmEasyClipActivity.this!=null && !JdmmEasyClipActivity.this.isFinishing()){
                    JdmmEasyClipActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // In that dialog the left button exits the screen and the right one
                            // requests the list again.
                            showExitConfirmDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Wires the player, progress bar, buttons and horizontal template list, then starts the
     * template list request; it needs AppRuntime.getCallbacks() to be non-null.
     */
    public void initViews() {
        playerViewer = findViewById(R.id.easy_player_viewer);
        templateList = findViewById(R.id.rv_template_list);
        ImageView backBtn = findViewById(R.id.back_btn);
        View nextBtn = findViewById(R.id.next_btn);
        // The next button's background depends on whether the host uses its default style.
        if (AppRuntime.getCallbacks().isDefaultStyle()) {
            nextBtn.setBackgroundResource(R.drawable.jdmm_ic_back_btn_default);
        } else {
            nextBtn.setBackgroundResource(R.drawable.jdmm_ic_back_btn_default_localizable);
        }
        playerViewer.init(getWindowManager().getDefaultDisplay(), true,1);
        progressBar = findViewById(R.id.progressBar);
        // Progress bar controls drive the player through playerControlListener.
        progressBar.setActionCb(playerControlListener);

        backBtn.setOnClickListener(clickListener);
        nextBtn.setOnClickListener(clickListener);
        templateList = findViewById(R.id.rv_template_list);
        layoutManager = new LinearLayoutManager(this,  RecyclerView.HORIZONTAL, false);
        templateList.setLayoutManager(layoutManager);
        // Selecting a template records its id and fetches its detail; loadTemplate calls
        // selectById once the resources are downloaded.
        templateAdapter = new ThumbnailAdapter(null, new ThumbnailAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String id) {
                JdmmEasyClipActivity.this.templateId = id;
                fetchTemplateInfo(id, templateCallback);
            }
        });
        templateList.setAdapter(templateAdapter);
        loadTemplateList();
    }

    /**
     * Shown after a failed export: the left button retries startExport and the right one finishes
     * the screen; it returns quietly if the activity is finishing or the factory yields null.
     */
    public void showRetryDialog() {
        if (isFinishing()) {
            return;
        }
        final ConfirmDialog confirmDialog2 = DialogFactory2.createConfirmDialog(this,
                getString(R.string.jdmm_export_video_failed),
                getString(R.string.string_common_retry),
                getString(R.string.jdmm_cancel));
        if (confirmDialog2 == null) {
            return;
        }
        confirmDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog2.dismiss();
                Analytics.sendClick(JdmmEasyClipActivity.this, "hecheng_repeat", "JdmmEasyClipActivity", "", pageId);
                startExport();
            }
        });
        confirmDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog2.dismiss();
                finish();
            }
        });
        confirmDialog2.show();
    }

    /**
     * Used by both the back button and the system back key, so both report the same event before
     * finishing.
     */
    public void reportReturnAndFinish() {
        Analytics.sendClick(this, "video_return", "JdmmEasyClipActivity", "", pageId);
        finish();
    }


    /**
     * Runs one export: stops and releases the preview, checks the first source file, builds a
     * MediaMixer from the player's video list, the current template and the audio volumes, then
     * starts it; results arrive through the MixListener below.
     */
    public void startExport() {
        exportStartTime = System.currentTimeMillis();
        // Without a player or videos nothing happens and exporting stays false.
        if (null == playerViewer || playerViewer.getVideoListSize() == 0) {
            return;
        }
        // The flags are set before release so onResume does not restart the preview during the
        // export.
        playerViewer.setPaused(true);
        exportFailed = false;
        exporting = true;
        // A failure to release the player is only logged, and the export continues.
        try {
            playerViewer.releasePlayer();
        } catch (Exception e) {
            LogUtils2.logDefaultTagged(com.jd.lib.mediamaker.easyclip.JdmmEasyClipActivity.class.getSimpleName(), "exception=" + e.getMessage());
        }
        VideoInfo videoInfo = playerViewer.getVideoListInfo().get(0);
        String path = videoInfo.filePath;
        // A missing first source file shows an error toast and finishes the screen.
        if (MediaFileUtils.isMediaExists(path)) {
            showLoadingDialog(R.string.jdmm_save_picture);
        } else {
            ToastUtil2.showToast(this, getString(R.string.jdmm_info_error));
            finish();
            return;
        }
        long startTime = System.currentTimeMillis();
        // Output goes to a new timestamped MP4 in the record directory, named like
        // jd_<millis>.mp4.
        String outPath = MediaFileUtils.getPathInDir("record", "jd_" + System.currentTimeMillis() + ".mp4");

        // audioVolume is 0 here when checkAudioSupport found the source audio unsupported.
        MediaMixer mediaMixer = new MediaMixer(audioVolume);
        List<VideoInfo> videoListInfo = playerViewer.getVideoListInfo();
        if(videoListInfo!=null && videoListInfo.size()>0){
            // The first video's old filters are released before being replaced with a fresh list
            // built from templateInfo.
            List<VideoFilter> videoFilters = videoListInfo.get(0).filters;
            if(videoFilters != null && videoFilters.size()>0){
                for(int i = 0; i<videoFilters.size(); i++){
                    VideoFilter filter = videoFilters.get(i);
                    filter.release();
                }
            }
            videoListInfo.get(0).filters = FilterListBuilder.buildFilters(templateInfo);
        }
        mediaMixer.setInput(videoListInfo, outPath);
        // A template with track elements passes its first clip's path, start and end, from
        // ClipInfoUtils, to the mixer together with defaultVolume.
        if(templateInfo!=null && templateInfo.trackElements!= null && templateInfo.trackElements.size()>0){
            ExtractorState extract = new ExtractorState();
            extract.path = ClipInfoUtils.getFirstClipPath(templateInfo);
            extract.startUs = ClipInfoUtils.getFirstClipStart(templateInfo);
            extract.currentUs = ClipInfoUtils.getFirstClipEnd(templateInfo);
            mediaMixer.setConfig(extract, defaultVolume);
        }


        ExportConfig exportConfig = new ExportConfig();

        // A template sets the output size directly.
        if(templateInfo!=null){
            exportConfig.width = templateInfo.width;
            exportConfig.height = templateInfo.height;
        }else{
            VideoInfo info = playerViewer.getVideoListInfo().get(0);
            // Without a template the short side is capped at the resolution's size and the long
            // side scaled by the source aspect ratio; any rotation other than 0 or 180 swaps which
            // side is long. For example 1920x1080 at rotation 0 with size 720 gives 1280x720, and
            // at rotation 90 gives 720x1280.
            int size = Math.min(Math.min(info.width, info.height), editParam.resolution.getSize());
            if(info.width == info.height){
                exportConfig.width = size;
                exportConfig.height = size;
            }else if(info.rotation == 0 || info.rotation ==180){
                if(info.width > info.height) {
                    exportConfig.width = size * Math.max(info.width, info.height) / Math.min(info.width, info.height);
                    exportConfig.height = size;
                }else {
                    exportConfig.width = size;
                    exportConfig.height = size * Math.max(info.width, info.height) / Math.min(info.width, info.height) ;
                }
            }else{
                if(info.width > info.height) {
                    exportConfig.width = size;
                    exportConfig.height = size * Math.max(info.width, info.height) / Math.min(info.width, info.height);
                }else {
                    exportConfig.width = size * Math.max(info.width, info.height) / Math.min(info.width, info.height);
                    exportConfig.height = size;
                }
            }
        }
        // round odd dimensions down to even
        if(exportConfig.width % 2 == 1){
            exportConfig.width -= 1;
        }
        if(exportConfig.height % 2 == 1){
            exportConfig.height -= 1;
        }

        // The resolution's bit rate goes into bufferSize; the frame rate is fixed at 25, the
        // key-frame interval at 1, and useHardware is false.
        exportConfig.bufferSize = editParam.resolution.getBitRate();
        exportConfig.frameRate = 25;
        exportConfig.iFrameInterval = 1;
        exportConfig.useHardware = false;
        mediaMixer.setFilter(exportConfig);

        // Mixer callbacks touch views only through runOnUiThread.
        mediaMixer.setListener(new MediaMixer.MixListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long position, long duration) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Position is multiplied by 100 before dividing to keep precision, so 3000
                        // of 12000 gives 25; any result outside 0 to 100 is shown as 99.
                        int progress = (int) ((position * 100) / duration);
                        if (progress < 0 || progress > 100) {
                            progress = 99;
                        }
                        updateLoadingPercent(progress);
                    }
                });
                LogUtils2.logInfo("onUpdateProgress()total =" + duration + ";current=" + position);
            }


            @Override
            public void onFinish() {
                // startTime measures only mixing, while exportStartTime below also counts setup.
                LogUtils2.logDefaultTagged("JdmmEasyClipActivity", "save video time:" + (System.currentTimeMillis() - startTime));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the player's first video lives in the record directory, its entry now
                        // points at the export output.
                        String videoPath = playerViewer.getVideoListInfo().get(0).filePath;
                        if(isRecordPath(videoPath)) {
                            playerViewer.getVideoListInfo().get(0).filePath = outPath;
                        }
                        // The output is inserted into the album only when the caller asked for it
                        // in editParam.
                        if (editParam.saveToAlbum) {
                            MediaFileUtils.insertToAlbum(JdmmEasyClipActivity.this, outPath, true);
                        }
                        dismissLoadingDialog();
                        exporting = false;

                        // Ends the screen with the new file; the true flag lands in
                        // KEY_EDIT_VIDEO.
                        finishWithResult(true, outPath);
                    }
                });
                long time = System.currentTimeMillis() - exportStartTime;
                Analytics.sendClick(JdmmEasyClipActivity.this, "hecheng_time", "JdmmEasyClipActivity", "" + time, pageId);
            }

            @Override
            public void onError(final boolean cancel, int code, final Throwable error) {
                // Every error is reported and logged, cancels and repeats included; only the first
                // non-cancel error of an export reaches the UI.
                ExceptionReporter.report(error, "MM_EC_" + code);
                String errorInfo = error != null ? error.toString() : "";
                Analytics.sendClickWithExtra(JdmmEasyClipActivity.this, "error_report_edit", "JdmmEasyClipActivity", code + "_" + errorInfo, JdmmVideoEditActivity.getMediaInfo(path), pageId);
                LogUtils2.logDefaultTagged(com.jd.lib.mediamaker.easyclip.JdmmEasyClipActivity.class.getSimpleName(), code + "_" + error);
                if (exportFailed || cancel) {
                    return;
                }
                exportFailed = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing exporting lets a later resume restart playback and lets the
                        // retry dialog start a new export.
                        exporting = false;
                        dismissLoadingDialog();
                        showRetryDialog();
                    }
                });
            }
        });
        mediaMixer.start();
    }

    /**
     * Hands the paths to the player with the caller's list options and registers this activity for
     * player events.
     */
    public void loadVideoList(List<String> videoList) {
        playerViewer.setVideoList(videoList, editParam.videoListOption);
        playerViewer.setIMediaCallback(JdmmEasyClipActivity.this);
    }

    /**
     * Reuses one dialog and only changes its text if it already exists; it is shown only when not
     * yet added and no fragment with the tag is present, so repeated calls do not stack dialogs.
     */
    public void showLoadingDialog(int msgId) {
        if (!isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogFragmentEx.newInstance(getResources().getString(msgId));
            } else {
                loadingDialog.setText(getResources().getString(msgId));
            }
            boolean added = loadingDialog.isAdded();
            Fragment dialogFragment = getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment");
            if (!added && dialogFragment == null) {
                loadingDialog.show(getSupportFragmentManager(), "LoadingDialogFragment");
            }
        }
    }

    /**
     * Only changes the text of an existing dialog, appending the percent to the save message, as
     * in the label followed by 42%.
     */
    public void updateLoadingPercent(int percent) {
        if (loadingDialog != null) {
            loadingDialog.setText(getResources().getString(R.string.jdmm_save_picture) + " " + percent + "%");
        }
    }

    /**
     * Removes the pending delayed show first, so a template load that finishes within
     * loadingDelayMs shows nothing.
     */
    public void dismissLoadingDialog() {
        mainHandler.removeCallbacks(showLoadingRunnable);
        if (loadingDialog != null) {
            if (!loadingDialog.isHidden()) {
                // Dismissal needs an attached fragment manager and allows state loss so it can run
                // after the state is saved; a hidden dialog is neither dismissed nor cleared.
                if (loadingDialog.getFragmentManager() != null) {
                    loadingDialog.dismissAllowingStateLoss();
                }
                loadingDialog = null;
            }
        }
    }

    /**
     * True when the path contains the record directory prefix, the same directory startExport
     * writes to; null or empty paths give false.
     */
    public boolean isRecordPath(String videoPath) {
        if(TextUtils.isEmpty(videoPath)) return false;
        return videoPath.contains(MediaFileUtils.getPathInDir("record", ""));
    }

    /**
     * Reads a two-entry result from MediaCheckUtil.checkAudio: a first entry of "1" means
     * supported, and when it is "0" the second entry holds an error code for the message. A first
     * entry that is neither marks audio unsupported without a toast.
     */
    public void checkAudioSupport(String path) {
        try {
            long startTime = System.currentTimeMillis();
            String[] audioSupport = MediaCheckUtil.checkAudio(getApplicationContext(),path);
            audioSupported =  "1".equals(audioSupport[0]);
            if(!audioSupported){
                audioVolume =  0;
            }
            if("0".equals(audioSupport[0])){
                final String errorCode = audioSupport[1];
               final String message = String.format(getString(R.string.jdmm_invalid_audio_with_error_code),TextUtils.isEmpty(errorCode)?getString(R.string.jdmm_error_unknow):errorCode);
                // The toast waits 2000 ms on the shared handler and is skipped if the activity is
                // finishing by then; an empty code is replaced by the unknown-error text.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(JdmmEasyClipActivity.this!=null && !JdmmEasyClipActivity.this.isFinishing()) {
                            ToastUtil2.showMessage(JdmmEasyClipActivity.this, message);
                        }
                    }
                }, 2000);
            }
            LogUtils2.logDefaultTagged("JdmmEasyClipActivity", "isAudioSupport" + (System.currentTimeMillis() - startTime));
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Bridges the progress bar controls to the player: dragging seeks, start resumes playback,
     * stop releases the player and halts the progress poll.
     */
    public PlaybackListener playerControlListener = new PlaybackListener() {
        @Override
        public void onPositionChanged(int position) {
            if(playerViewer != null) {
                playerViewer.seekTo(position);
            }
        }

        @Override
        public void onStart() {
            if(playerViewer != null) {
                playerViewer.startPlayback();
                playerPaused = false;
            }
        }

        @Override
        public void onStop() {
            if(playerViewer != null) {
                // Stop releases rather than pauses, and playerPaused keeps onResume from
                // restarting playback.
                playerViewer.releasePlayer();
                playerPaused = true;
                mainHandler.removeCallbacks(progressRunnable);
            }
        }

        @Override
        public boolean isPlaying() {
           if(playerViewer != null){
               return playerViewer.isPlaying();
           }
           return false;
        }
    };

    /**
     * Downloads the resources of a fetched template, showing the loading dialog only if that takes
     * longer than loadingDelayMs. On success it selects the template in the list and applies
     * filters built from the templateInfo field; on failure it shows the template error dialog.
     */
    public void loadTemplate(EditProject templateInfo) {
        mainHandler.postDelayed(showLoadingRunnable, loadingDelayMs);
        TemplateDownloader downloader = new TemplateDownloader();
        downloader.download(templateInfo, new ClipChangeListener() {
            @Override
            public void onClipChanged(EditProject info) {
                LogUtils2.logInfo("CheckResource() download completed");
                if(JdmmEasyClipActivity.this!=null && !JdmmEasyClipActivity.this.isFinishing()){

                    JdmmEasyClipActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            templateAdapter.selectById(templateId);
                            playerViewer.applyTemplate(FilterListBuilder.buildFilters(JdmmEasyClipActivity.this.templateInfo), JdmmEasyClipActivity.this.templateInfo);
                            dismissLoadingDialog();
                        }
                    });
                }
            }

            @Override
            public void onPathChanged(String path) {
                LogUtils2.logInfo("CheckResource() download onFailed+" + path);
                if(JdmmEasyClipActivity.this!=null && !JdmmEasyClipActivity.this.isFinishing()){
                    JdmmEasyClipActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog();
                            showTemplateErrorDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Only one template error dialog shows at a time; the right button fetches the current
     * templateId again and the left one only closes the dialog.
     */
    public void showTemplateErrorDialog() {
        if(confirmDialog !=null && confirmDialog.isShowing()){
            return;
        }
        confirmDialog = DialogFactory2.createConfirmDialog(this, getResources().getString(R.string.string_common_prompt), getResources().getString(R.string.string_load_failed_retry), getResources().getString(R.string.string_common_retry));
        if (confirmDialog == null) {
            return;
        }
        confirmDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
                fetchTemplateInfo(templateId, templateCallback);
            }
        });
        confirmDialog.show();
    }

    /**
     * Offered when the template list fails: left finishes the screen, right requests the list
     * again; each call builds a new dialog.
     */
    public void showExitConfirmDialog() {
        final ConfirmDialog exitDialog = DialogFactory2.createConfirmDialog(this, getResources().getString(R.string.string_common_prompt), getResources().getString(R.string.string_load_failed_retry), getResources().getString(R.string.string_common_retry));
        if (exitDialog == null) {
            return;
        }
        exitDialog.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                finish();
            }
        });
        exitDialog.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                loadTemplateList();
            }
        });
        exitDialog.show();
    }

    /**
     * Called when the preview is ready: the bar gets the full duration and playback rewinds to the
     * start.
     */
    @Override
    public void onVideoPrepare2() {
        LogUtils2.logInfo("easyPlayer:onVideoPrepare()");
        if(playerViewer != null && progressBar !=null) {
            progressBar.setDuration(playerViewer.getVideoDuration());
        }
        playerViewer.seekTo(0);
    }

    @Override
    public void onVideoStart() {
        if(progressBar !=null) {
            progressBar.updatePlayButton();
        }
        // Removing before posting keeps a single poll chain even if start is reported repeatedly.
        mainHandler.removeCallbacks(progressRunnable);
        mainHandler.postDelayed(progressRunnable, progressPollMs);
    }

    @Override
    public void onVideoPause2() {
        LogUtils2.logInfo("easyPlayer:onVideoPause()");
        // Stopping the poll freezes the bar at the paused position.
        mainHandler.removeCallbacks(progressRunnable);
        if(progressBar !=null){
            progressBar.updatePlayButton();
        }
    }

    @Override
    public void onVideoChanged2(VideoInfo info) {
        LogUtils2.logInfo("easyPlayer:onVideoChanged()....info=" + info.filePath);
    }

    /**
     * Any player error is logged and reported, then ends the screen with a toast on the UI thread;
     * a null message is reported as empty.
     */
    @Override
    public void onError(int errCode, String message) {
        if(message == null) message ="";
        LogUtils2.logDefaultTagged("JdmmEasyClipActivity",""+errCode+"_"+message);
        Analytics.sendClick(JdmmEasyClipActivity.this, "error_report_play", "JdmmEasyClipActivity", "" + errCode + "_" + message, pageId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil2.showMessage(JdmmEasyClipActivity.this, getString(R.string.jdmm_play_error));
                finish();
            }
        });
    }

    /**
     * Updates the bar from the player position and reposts itself every progressPollMs until
     * pause, stop or onDestroy removes it.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if(playerViewer!=null && progressBar != null){
                progressBar.updateProgress(playerViewer.getCurrentPosition());
            }
            mainHandler.postDelayed(progressRunnable, progressPollMs);
        }
    };

    /**
     * Receives template detail fetches: success stores the detail in templateInfo and starts the
     * download, failure shows the template error dialog if the activity is still running.
     */
    public ClipChangeListener templateCallback = new ClipChangeListener() {
        @Override
        public void onClipChanged(EditProject info) {
            templateInfo = info;
            loadTemplate(templateInfo);
        }

        @Override
        public void onPathChanged(String path) {
            if(JdmmEasyClipActivity.this!=null && !JdmmEasyClipActivity.this.isFinishing()) {
                JdmmEasyClipActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showTemplateErrorDialog();
                    }
                });
            }
        }
    };

    /**
     * Returns one video entry for the output path, keeping the first input's extra map; the list
     * goes both to ActivityStack and to the result intent under KEY_PARAM, with cut under
     * KEY_EDIT_VIDEO.
     */
    public void finishWithResult(boolean cut, String path) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        // A missing first media or a failure reading its extra map only skips the copy.
        try {
            LocalMedia local = editParam.mediaList.get(0);
            if(local.getExtraMap()!=null){
                localMedia.setExtraMap(local.getExtraMap());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        localMedia.setPath(path);
        localMedia.setMediaType(2);
        localMedia.setMimeType("video/mp4");
        result.add(localMedia);
        ActivityStack.instance.finishWithResult(result);

        Intent data = new Intent();
        data.putParcelableArrayListExtra("KEY_PARAM", result);
        data.putExtra("KEY_EDIT_VIDEO", cut);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Launches the screen for a result; returns false without starting anything when param is null
     * or has no media.
     */
    public static boolean startForResult(@NonNull Activity activity, EditVideoParam param, int code) {
        if (param == null || !param.hasMedia()) {
            return false;
        }
        Intent intent = new Intent(activity, JdmmEasyClipActivity.class);
        intent.putExtra("KEY_PARAM", param);
        activity.startActivityForResult(intent, code);
        return true;
    }

    /**
     * Fetches one template's detail: the response needs rc 200 and an rv JSON string that
     * TemplateDownloader.parseTemplate turns into an EditProject. Every failure, including a null
     * parse and an exception thrown by the listener's success path, reaches listener.onPathChanged
     * with a message; it does not switch threads itself.
     */
    public void fetchTemplateInfo(String id, final ClipChangeListener listener) {
        MusicApi.getInstance().getArvrTemplateDetail(id, new MusicApiCallback() {
            @Override
            public void onSuccess(final String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int rc = jsonObject.optInt("rc", -1);
                    if (rc != 200) {
                        onError("getTemplateInfoById:code error!");
                        return;
                    }
                    String rv = jsonObject.optString("rv");
                    JSONObject jsonObject1 = new JSONObject(rv);
                    EditProject templateInfo = TemplateDownloader.parseTemplate(jsonObject1);
                    if (templateInfo == null) {
                        onError("getTemplateInfoById:parseData error!");
                        return;
                    }
                    if (listener != null) {
                        listener.onClipChanged(templateInfo);
                    }
                }catch (Exception e) {
                    onError(e.toString());
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onPathChanged(error);
                }
            }
        });
    }
}
