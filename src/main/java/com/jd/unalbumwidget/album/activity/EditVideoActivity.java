/*
 * Hosts a video editing screen for the first item in the shared AlbumConfig selection: it
 * validates the file, builds a MediaPlayer drawn through a PlayerViewRenderer view, and, depending
 * on the configured edit mode, attaches a VideoCutter trimming panel, a FilterPanel filter panel,
 * both, or neither. Every bound click goes through onClick, which toggles panels and starts an
 * export that cuts, filters through config.videoExporter, or does both in that order. While
 * exporting, a background HandlerThread and a main-thread handler trade messages every 1000 ms to
 * step a progress bar that is not fed by the export itself, sharing progress and status flags as
 * fields. A successful result replaces the first shared selection and is returned in the result
 * Intent before the activity finishes.
 */
package com.jd.unalbumwidget.album.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.push.CutSetting;
import com.jd.push.CutCallback;
import com.jd.push.CutSettingBuilder;
import com.jd.push.VideoCutter;
import com.jd.push.CutListener;
import com.jd.push.FilterListener;
import com.jd.push.FilterSetting;
import com.jd.push.PlayerSetting;
import com.jd.push.ExportCallback;
import com.jd.push.FilterSettingBuilder;
import com.jd.push.FilterPanel;
import com.jd.push.PlayerSettingBuilder;
import com.jd.push.PlayerViewRenderer;
import com.jm.ui.util.DensityUtils;
import com.jd.push.VideoMetadata;
import com.jd.push.TipPopup;
import com.jd.push.VideoUtils;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;
import com.jd.unalbumwidget.R;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.album.entity.AlbumConfig;
import com.jd.unalbumwidget.filter.FilterType;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Acts as the single click listener for every button bound in bindListeners; its fields are shared
 * by the click handler, the playback helpers and the two progress handlers.
 */
public class EditVideoActivity extends FragmentActivity implements View.OnClickListener {
    private String videoPath;
    private LocalMedia media;
    /**
     * Both are copied from AlbumConfig in readVideoInfo; a video counts as too long when its
     * duration exceeds limitDuration + 1000, a threshold repeated throughout the class.
     */
    private long limitDuration, startPosition;
    /**
     * Copied from config.videoEditorFunction; the code's own comments give 0 as no bottom bar, 1
     * as edit with cutting, 2 as direct cut and 3 as filter only.
     */
    private int editMode;
    private List<FilterType> filters;
    private AlbumConfig config;

    private MediaPlayer mediaPlayer = null;
    private VideoMetadata videoInfo;
    /**
     * Parsed from the metadata duration string, and replaced by the output's duration after a
     * successful cut or export.
     */
    private long videoDuration;

    private PlayerViewRenderer filterRenderer;
    private PlayerSettingBuilder filterSetting;

    private CutSettingBuilder filterManager;

    private FilterSettingBuilder stickerSetting;
    private FilterPanel stickerRenderer;

    private HandlerThread backgroundThread;
    private Handler progressHandler;
    /**
     * progress is the bar value written by the background handler and read by uiHandler; the three
     * flags decide whether the loop keeps stepping, jumps to 100 or stops.
     */
    private int progress;
    private boolean isProcessing, processDone, cutFailed;

    /**
     * MSG_PROGRESS_CUT is handled on backgroundThread and MSG_PROGRESS_START on the main thread,
     * forming a two-way progress loop.
     */
    private static final int MSG_PROGRESS_START = 4001;
    private static final int MSG_PROGRESS_CUT = 4002;

    /**
     * Created during construction, so its Handler binds to the thread that builds the activity,
     * which lets it update views.
     */
    private WeakActivityHandler uiHandler = new WeakActivityHandler(this);
    private boolean tipShown = false;
    private boolean exiting = false;//已请求退出
    public boolean isEditing = false; //true 表示隐藏其他按钮
    private RelativeLayout rootLayout;
    private LinearLayout titleLayout; //title
    private ImageView cancelImage;//取消
    private TextView finishText;//完成

    //中间视频
    private FrameLayout cutLayout; //裁剪
    private View cutView; //裁剪view
    private FrameLayout filterLayout; //滤镜
    private View filterView; //滤镜view
    private View playerView;
    private VideoCutter videoController;

    //底部
    private LinearLayout bottomLayout; //底部
    private LinearLayout filterPanel; //滤镜底部
    private TextView filterButton;//滤镜按钮

    private LinearLayout cutPanel; //裁剪底部
    private TextView cutButton;//裁剪按钮

    /**
     * panelMode stays -1 until a panel has been shown; a root tap uses it to restore the last
     * panel when controls come back.
     */
    private int panelMode = -1; //底部面板模式 0滤镜 1裁剪

    private LinearLayout cutCancelPanel; //裁剪底部取消按钮布局
    private ImageView cutCancelButton;//裁剪取消按钮
    private LinearLayout cutConfirmPanel; //裁剪底部确认按钮布局
    private ImageView cutConfirmButton;//裁剪确认按钮

    private LinearLayout progressLayout;//进度

    private ProgressBar progressBar;

    /**
     * runExport skips config.videoExporter and completes at once while this is NO_FILTER.
     */
    private FilterType selectedFilter = FilterType.NO_FILTER;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Records the start of onCreate for startup tracing before any other work.
        StartUpTrace.recordActivityOnCreateStart("com.jd.unalbumwidget.album.activity.EditVideoActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_sdk_activity_video_editor);
        initData();
    }

    private void initData() {
        config = AlbumConfig.getInstance();
        // Copies the first selected media into a new LocalMedia so path and duration edits go to
        // this copy; the shared list entry is only replaced in cancelAndReturn or
        // finishWithResult.
        LocalMedia source = config.selectedMedias.get(0);//初始化数据
        this.media = new LocalMedia(
                source.getPath(),
                source.getMimeType(),
                source.isImage(),
                source.getPosition()
        );
        media.setDuration(source.getDuration());
        // For an image the method returns before binding views or listeners.
        if (media == null || media.isImage()) return;
        videoPath = media.getPath();
        bindViews();
        bindListeners();
        // readVideoInfo must run before checkVideoValid, since validation reads editMode and
        // videoInfo, which it fills in.
        readVideoInfo();
        // Only a video that passes every check starts the progress thread; otherwise
        // progressHandler stays null and the finish button does nothing.
        if (checkVideoValid()) {
            startProgressThread();  //开始进度
            applyEditMode(); //设置编辑模式
            startPlayback(); //开始播放
        }
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.rl_root);
        titleLayout = findViewById(R.id.titleLayout);
        cancelImage = findViewById(R.id.cancelTv);
        finishText = findViewById(R.id.finishTv);
        cutLayout = findViewById(R.id.fl_cut);
        filterLayout = findViewById(R.id.fl_filter);
        bottomLayout = findViewById(R.id.ll_bottom);
        filterPanel = findViewById(R.id.ll_filter);
        filterButton = findViewById(R.id.iv_filter);
        cutPanel = findViewById(R.id.ll_cut);
        cutButton = findViewById(R.id.iv_cut);
        cutCancelPanel = findViewById(R.id.ll_cut_cancle);
        cutCancelButton = findViewById(R.id.iv_cut_cancle);
        cutConfirmPanel = findViewById(R.id.ll_cut_confirm);
        cutConfirmButton = findViewById(R.id.iv_cut_confirm);
        progressLayout = findViewById(R.id.ll_progress);
        progressBar = findViewById(R.id.progressBar);
    }

    private void bindListeners() {
        rootLayout.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        finishText.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        cutButton.setOnClickListener(this);
        cutCancelButton.setOnClickListener(this);
        cutConfirmButton.setOnClickListener(this);
    }

    private void readVideoInfo() {
        limitDuration = config.videoMaxTime;
        startPosition = config.cutStartTime;
        filters = config.filterTypes;
        editMode = config.videoEditorFunction;
        videoInfo = new VideoMetadata();
        videoInfo.setDataSource(videoPath);
        // An empty duration string means the metadata could not be read; the method shows a toast
        // and returns, leaving videoDuration at 0.
        if (TextUtils.isEmpty(videoInfo.getDuration())) {
            Toast.makeText(this, "视频不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        videoDuration = Long.parseLong(videoInfo.getDuration());
        // Example: limitDuration 15000 and duration 16500 gives 16500 > 16000, so the title bar
        // with cancel and finish is hidden; a duration of 15800 keeps it.
        if (videoDuration > limitDuration + 1000L) {
            titleLayout.setVisibility(View.GONE);
        }
    }


    private boolean checkVideoValid() {
        // Checks run in order and stop at the first failure with a toast; setupPlayer is last
        // because it creates the player and adds its view, so an earlier failure leaves no player.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists() || new File(videoPath).length() == 0) {
            Toast.makeText(this, R.string.uni_video_no_exists, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only a lowercase .avi suffix matches this case-sensitive test.
        if (videoPath.endsWith(".avi")) {
            Toast.makeText(this, R.string.uni_video_no_support, Toast.LENGTH_SHORT).show();
            return false;
        }
        // Filter-only mode also needs VideoUtils.isFilterSupported() to be true.
        if (editMode == 3 && !VideoUtils.isFilterSupported()) {
            Toast.makeText(EditVideoActivity.this, R.string.uni_video_filter_no_support, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!videoInfo.isPlayable()) {
            Toast.makeText(EditVideoActivity.this, R.string.uni_video_play_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!setupPlayer()) {
            Toast.makeText(EditVideoActivity.this, R.string.uni_video_play_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean setupPlayer() {
        filterSetting = new PlayerSettingBuilder();
        filterSetting.setConfig(config.playerConfig);
        PlayerSetting setting = filterSetting.build(this);

        filterRenderer = new PlayerViewRenderer();
        filterRenderer.init(this, setting);

        // MediaPlayer.create returns null when the URI cannot be prepared, the only case in which
        // this method returns false.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(videoPath));
        if (mediaPlayer == null) {
            return false;
        }

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 模式 3 和 0 没有裁剪控件，直接重新播放
                if (editMode == 3 || editMode == 0) {
                    startPlayback();
                } else {
                    if (videoController != null) {
                        // In cutting modes completion only moves the player back to the cutter's
                        // start position.
                        mediaPlayer.seekTo((int) videoController.getStartPosition());
                    }
                }
            }
        });

        int rotation = videoInfo.getRotation();
        int videoWidth = videoInfo.getWidth();
        int videoHeight = videoInfo.getHeight();

        playerView = filterRenderer.createView(mediaPlayer, rotation);
        filterRenderer.setVideoSize(videoWidth, videoHeight);

        RelativeLayout.LayoutParams params;
        // A 90 or 270 rotation swaps the shown width and height, so video height is matched to
        // screen width and video width to screen height.
        if (rotation == 90 || rotation == 270) {
            float scaleX = (float) DensityUtils.getScreenWidth(this) / (float) videoHeight;
            float scaleY = (float) DensityUtils.getScreenHeight(this) / (float) videoWidth;
            // The smaller ratio fits the whole frame. Example: a 1920x1080 video rotated 90 on a
            // 1080x2340 screen gives scaleX 1080/1080 = 1 and scaleY 2340/1920 ≈ 1.22, so scale 1
            // and a 1080x1920 view.
            float scale = Math.min(scaleY, scaleX);
            params = new RelativeLayout.LayoutParams((int) (videoHeight * scale), (int) (videoWidth * scale));
        } else {
            float scaleX = (float) DensityUtils.getScreenWidth(this) / (float) videoWidth;
            float scaleY = (float) DensityUtils.getScreenHeight(this) / (float) videoHeight;
            float scale = Math.min(scaleY, scaleX);
            params = new RelativeLayout.LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale));
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the player view beneath the root layout's other children so the panels draw
        // over it.
        rootLayout.addView(playerView, 0, params);
        return true;
    }

    private void startProgressThread() {
        backgroundThread = new HandlerThread("back_thread");
        backgroundThread.start();
        // Runs on backgroundThread and only changes progress; each MSG_PROGRESS_CUT is answered
        // with one MSG_PROGRESS_START to uiHandler, which decides whether to ask for the next
        // step.
        progressHandler = new Handler(backgroundThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_PROGRESS_CUT) {
                    if (isProcessing) {
                        // Steps shrink as the bar fills, and from 0 one per message: 30, 40, 50,
                        // 60, 70, 75, 80, 85, 90, 95, 96, 97, 98, 99, where it holds until
                        // processing stops.
                        if (progress < 30) {
                            progress += 30;
                        } else if (progress >= 30 && progress < 70) {
                            progress += 10;
                        } else if (progress >= 70 && progress < 95) {
                            progress += 5;
                        } else if (progress >= 95 && progress < 99) {
                            progress += 1;
                        }
                    } else {
                        // Once processing has stopped, success sets 100 so uiHandler closes the
                        // progress view; a failure leaves the value and relies on cutFailed
                        // instead.
                        if (processDone) {
                            progress = 100;
                        }
                    }
                    Message uiMsg = uiHandler.obtainMessage();
                    uiMsg.what = MSG_PROGRESS_START;
                    uiHandler.sendMessage(uiMsg);
                }
            }
        };
    }

    /**
     *处理编辑模式
     */
    private void applyEditMode() {
        // Values outside 0 to 3 set up no panel.
        switch (editMode) {
            case 0: //隐藏底部操作栏
                bottomLayout.setVisibility(View.GONE);
                break;
            case 1:  //编辑可以裁剪
                // setupFilterPanel builds the VideoCutter trimming view and setupStickerPanel
                // builds the FilterPanel filter view.
                setupFilterPanel();
                setupStickerPanel();
                // Within the limit both bottom buttons are offered; a longer video opens the cut
                // panel at once and shows a tip with limitDuration / 1000.
                if (videoDuration < limitDuration + 1000L) {
                    filterPanel.setVisibility(View.VISIBLE);
                    cutPanel.setVisibility(View.VISIBLE);
                } else {
                    cutPanel.setVisibility(View.VISIBLE);
                    showCutPanel(true);
                    TipPopup.show(this, getResources().getString(R.string.uni_video_editor_need_cut, limitDuration / 1000 + ""), DensityUtils.dip2px(this, 140.0F));
                }
                break;
            case 2: //直接裁剪
                // Direct-cut mode builds only the cutter; setupStickerPanel is not called, so
                // filterView stays null and its release is skipped.
                setupFilterPanel();
                cutPanel.setVisibility(View.VISIBLE);
                if (videoDuration < limitDuration + 1000L) {
                    TipPopup.show(this, getResources().getString(R.string.uni_video_editor_cut), DensityUtils.dip2px(this, 140.0F));
                } else {
                    showCutPanel(true);
                    TipPopup.show(this, getResources().getString(R.string.uni_video_editor_need_cut, limitDuration / 1000 + ""), DensityUtils.dip2px(this, 140.0F));
                }
                break;
            case 3: //仅滤镜
                // No VideoCutter exists in this mode, which is why the playback helpers skip
                // videoController for modes 0 and 3.
                setupStickerPanel();
                filterPanel.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     *设置裁剪面板
     */
    private void setupFilterPanel() {
        filterManager = new CutSettingBuilder();
        filterManager.setConfig(config.cutConfig);
        CutSetting setting = filterManager.build(this);

        videoController = new VideoCutter();
        // setupPlayerView must follow init, since it asks the cutter for its view, passing the
        // player, the duration string, the start position and the limit.
        videoController.init(this, setting);
        setupPlayerView();

        // Both callbacks are empty, so trimming state is read directly from videoController
        // through needCut and getStartPosition.
        videoController.setCutListener(new CutListener() {
            @Override
            public void onCutFinish() {
            }

            @Override
            public void onStartChanged(long startPos) {
            }
        });
    }

    private void setupPlayerView() {
        cutView = videoController.createView(videoPath, mediaPlayer, videoInfo.getDuration(), startPosition, limitDuration);
        // Clearing the container first keeps a second call from stacking cutter views.
        cutLayout.removeAllViews();
        cutLayout.addView(cutView);
    }

    /**
     * 设置滤镜面板
     */
    private void setupStickerPanel() {
        stickerSetting = new FilterSettingBuilder();
        stickerSetting.setConfig(config.filterConfig);
        FilterSetting setting = stickerSetting.build(this);

        stickerRenderer = new FilterPanel();
        stickerRenderer.init(this, setting);
        // The selection callback is empty, so choosing a filter here does not change
        // selectedFilter.
        stickerRenderer.setFilterListener(new FilterListener() {
            @Override
            public void onFilterSelected(int saveId, int position, String videoPath) {
            }
        });

        // The filter view is built only when VideoMetadata delivers a frame bitmap, and is created
        // and added through runOnUiThread; filterView is null until then.
        videoInfo.setFrameListener(new VideoMetadata.FrameListener() {
            @Override
            public void onFrame(final Bitmap bitmap) {
                EditVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filterView = stickerRenderer.createView(videoPath, bitmap, filters);
                        filterLayout.addView(filterView);
                    }
                });
            }
        });
    }

    public void showCutPanel(boolean show) {
        // panelMode is set to 1 even when hiding, so a later root tap restores the cut overlay
        // rather than the filter one.
        panelMode = 1;
        cutLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        cutCancelPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        cutConfirmPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        cutButton.setSelected(show);
        // Only in mode 1 within the limit do the two panels share the bottom bar: the filter
        // button row is hidden while cutting and returns when the cut panel closes.
        if (editMode == 1 && videoDuration < limitDuration + 1000L) {
            filterPanel.setVisibility(show ? View.GONE : View.VISIBLE);
            filterLayout.setVisibility(View.GONE);
            filterButton.setSelected(false);
        }
    }

    public void showFilterPanel(boolean show) {
        panelMode = 0;
        filterLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        filterButton.setSelected(show);
        // In modes 1 and 2 a cut overlay exists, so toggling filters always closes it.
        if (editMode == 1 || editMode == 2) {
            cutLayout.setVisibility(View.GONE);
            cutButton.setSelected(false);
        }
    }

    private void startPlayback() {
        // The player is null when setup failed or after releaseResources, so both playback helpers
        // return early then.
        if (mediaPlayer == null) return;

        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        if (editMode != 3 && editMode != 0) {
            if (videoController != null) {
                videoController.start();
            }
        }
    }

    public void pausePlayback() {
        // The cutter is paused only when the player was actually playing, keeping the two in step.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (editMode != 3 && editMode != 0) {
                if (videoController != null) {
                    videoController.pause();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the video toggles a controls-hidden state, ignored while an export runs; showing
        // controls again brings back the title only for videos within the limit and restores the
        // panel recorded in panelMode.
        if (id == R.id.rl_root) {
            if (isProcessing) {
                return;
            }
            isEditing = !isEditing;
            titleLayout.setVisibility(!isEditing && videoDuration < limitDuration + 1000L ? View.VISIBLE : View.GONE);
            bottomLayout.setVisibility(isEditing ? View.GONE : View.VISIBLE);
            filterLayout.setVisibility(!isEditing && panelMode == 0 ? View.VISIBLE : View.GONE);
            cutLayout.setVisibility(!isEditing && panelMode == 1 ? View.VISIBLE : View.GONE);
        } else if (id == R.id.cancelTv) {
            cancelAndReturn();
        } else if (id == R.id.finishTv) {
            // progressHandler is null when validation failed, so finishing is refused for a video
            // that never loaded.
            if (progressHandler == null) {
                return;
            }
            // Mode 1 may cut then filter, mode 2 only cuts and mode 3 only filters; mode 0 has no
            // finish action.
            if (config.videoEditorFunction == 1) {
                exportVideo(true);
            } else if (config.videoEditorFunction == 2) {
                exportVideo(false);
            } else if (config.videoEditorFunction == 3) {
                runExport();
            }
        } else if (id == R.id.iv_filter) {
            showFilterPanel(filterLayout.getVisibility() == View.GONE);
        } else if (id == R.id.iv_cut) {
            // For a too-long video the cut panel is already forced open, so the toggle is ignored.
            if (videoDuration >= limitDuration + 1000L) {
                return;
            }
            // The cut tip appears only on the first toggle during this activity's life.
            if (!tipShown) {
                TipPopup.show(this, getResources().getString(R.string.uni_video_editor_cut), DensityUtils.dip2px(this, 140.0F));
                tipShown = true;
            }
            showCutPanel(cutLayout.getVisibility() == View.GONE);
        } else if (id == R.id.iv_cut_cancle) {
            // A too-long video cannot be kept uncut here, so cancelling the cut leaves the editor
            // with the original media.
            if (videoDuration >= limitDuration + 1000L) {
                cancelAndReturn();
                return;
            }
            showCutPanel(false);
        } else if (id == R.id.iv_cut_confirm) {
            // Confirming on a too-long video starts a cut-only export; within the limit the trim
            // is only kept in the cutter until finish.
            if (videoDuration >= limitDuration + 1000L) {
                exportVideo(false);
                return;
            }
            showCutPanel(false);
        }
    }

    /**
     * Shared entry for every export path: stops playback, resets the three status flags, swaps
     * controls for the progress view and sends the first progress step to the background handler.
     */
    private void beginProcessing() {
        pausePlayback();
        isProcessing = true;
        processDone = false;
        cutFailed = false;
        showCutPanel(false);
        titleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        Message msg = Message.obtain();
        msg.what = MSG_PROGRESS_CUT;
        progressHandler.sendMessage(msg);
    }

    private void exportVideo(final boolean shouldFilter) {
        beginProcessing();
        // A cut runs when the cutter reports one is needed or when no filter step follows; with a
        // filter step and no cut needed, the export goes straight to runExport.
        boolean shouldCut = videoController.needCut();
        if (shouldCut || !shouldFilter) {
            // The cut starts 200 ms later on the cut view's message queue, after beginProcessing
            // has already updated the screen.
            cutView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoController.startCut(new CutCallback() {
                        @Override
                        public void onSuccess(String videoPath) {
                            // With a filter step, the cut output becomes videoPath so runExport
                            // filters the cut file instead of the source.
                            if (shouldFilter) {
                                EditVideoActivity.this.videoPath = videoPath;
                                runExport();
                            } else {
                                handleCutSuccess(videoPath);
                            }
                        }

                        @Override
                        public void onFailure(final String videoPath) {
                            // Failures are moved to the UI thread because handleCutFailure changes
                            // views and shows a toast.
                            EditVideoActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    handleCutFailure(videoPath);
                                }
                            });
                        }
                    });
                }
            }, 200);
        } else {
            runExport();
        }
    }

    private void runExport() {
        // When called from exportVideo, processing is already running, so beginProcessing is not
        // called a second time.
        if (!isProcessing) {
            beginProcessing();
        }
        ExportCallback callback = new ExportCallback() {
            @Override
            public void onComplete(final boolean success, final String videoPath, String markFilePath) {
                // The result is ignored after cancelAndReturn has set exiting; otherwise the
                // returned path becomes current and goes to the success or failure handler.
                EditVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (exiting) return;
                        EditVideoActivity.this.videoPath = videoPath;
                        if (success) {
                            handleCutSuccess(videoPath);
                        } else {
                            handleCutFailure(videoPath);
                        }
                    }
                });
            }
        };
        // With callback just created, the branch depends on selectedFilter: a real filter reloads
        // metadata, since videoPath may now be a freshly cut file, and runs the exporter;
        // NO_FILTER completes at once with the current path.
        if (selectedFilter != null && selectedFilter != FilterType.NO_FILTER || callback == null) {
            videoInfo.setDataSource(videoPath);
            config.videoExporter.export(this, videoPath, videoInfo.getWidth(), videoInfo.getHeight(), videoInfo.getRotation(), selectedFilter, callback);
        } else {
            callback.onComplete(true, videoPath, "");
        }
    }

    private void handleCutSuccess(String outputPath) {
        // Passes the output file to VideoUtils.scanFile, then marks processing done so the
        // progress loop would end at 100.
        VideoUtils.scanFile(this, new File(outputPath));
        isProcessing = false;
        processDone = true;
        // The output path becomes the current path for both the cut and the export results.
        videoPath = outputPath;
        media.setPath(videoPath);
        videoInfo.setDataSource(videoPath);
        // Duration is re-read from the output so the returned media and the is_timeout_video flag
        // describe the edited file.
        videoDuration = Long.parseLong(videoInfo.getDuration());
        media.setDuration(videoDuration);
        finishWithResult();
    }

    private void handleCutFailure(String originPath) {
        isProcessing = false;
        // cutFailed makes uiHandler close the progress view on its next message, whatever the
        // progress value.
        cutFailed = true;
        bottomLayout.setVisibility(View.VISIBLE);
        showCutPanel(false);
        // The path reported by the failing cut or export is passed to VideoUtils.cleanup.
        VideoUtils.cleanup(originPath);
        Toast.makeText(EditVideoActivity.this, R.string.uni_video_cut_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the screen the player is moved to the cutter's start position; in modes
        // without a cutter nothing is sought.
        if (mediaPlayer != null && videoController != null) {
            mediaPlayer.seekTo((int) videoController.getStartPosition());
        }
    }

    private void cancelAndReturn() {
        exiting = true;
        config.selectedMedias.set(0, media); //返回原视频
        Intent intent = new Intent();
        // The caller gets RESULT_OK with is_timeout_video from the same limit + 1000 threshold,
        // but no video_after_edit extra, which only finishWithResult adds.
        intent.putExtra("is_timeout_video", videoDuration >= limitDuration + 1000L);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void finishWithResult() {
        // The edited copy, with its new path and duration, replaces the first shared selection and
        // is also put in the result Intent.
        config.selectedMedias.set(0, media);
        Intent intent = new Intent();
        intent.putExtra("is_timeout_video", videoDuration >= limitDuration + 1000L);
        intent.putExtra("video_after_edit", media);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the cancel button.
        cancelAndReturn();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resources are released before the background looper quits; quitting drops any pending
        // progress steps.
        releaseResources();
        if (backgroundThread != null) {
            backgroundThread.getLooper().quit();
        }
    }

    /**
     * Holds the activity weakly so queued progress messages do not keep a finished activity alive;
     * a message arriving after collection is dropped.
     */
    private static class WeakActivityHandler extends Handler {
        private WeakReference<EditVideoActivity> activityRef;

        public WeakActivityHandler(EditVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            EditVideoActivity activity = activityRef.get();
            if (activity == null) return;
            if (msg.what == MSG_PROGRESS_START) {
                activity.progressBar.setProgress(activity.progress);
                // Reads as (progress == 100 && processDone) || cutFailed: on either end the
                // controls come back, the bar resets to 0 and queued steps are removed; otherwise
                // the next step is requested after 1000 ms.
                if (activity.progress == 100 && activity.processDone || activity.cutFailed) {
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    activity.titleLayout.setVisibility(View.VISIBLE);
                    activity.showCutPanel(false);
                    activity.progressLayout.setVisibility(View.GONE);
                    activity.progressBar.setProgress(0);
                    activity.progress = 0;
                    activity.progressHandler.removeMessages(MSG_PROGRESS_CUT);
                } else {
                    Message uiMsg = Message.obtain();
                    uiMsg.what = MSG_PROGRESS_CUT;
                    activity.progressHandler.sendMessageDelayed(uiMsg, 1000);
                }
            }
        }
    }

    private void releaseResources() {
        if (mediaPlayer != null) {
            try {
                // Exceptions from stop or release are swallowed so the remaining resources are
                // still released.
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception ignore) {
            }
            mediaPlayer = null;
        }
        if (videoInfo != null) {
            videoInfo.release();
        }
        // videoController exists only when setupFilterPanel ran, in modes 1 and 2.
        if (editMode != 3 && editMode != 0) {
            if (videoController != null) {
                videoController.release();
            }
        }
        // The FilterPanel is released only if a frame arrived and its view was created.
        if (filterView != null) {
            stickerRenderer.release();
        }
        // Dismisses any tip left open by TipPopup.show.
        TipPopup.dismiss();
    }
}
