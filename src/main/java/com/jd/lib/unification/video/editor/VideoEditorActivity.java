/*
 * Plays one local video and lets the user trim it, apply a color filter, or both, then saves the
 * result. onCreate reads a VideoParam from the intent and calls isValidVideoPath, which checks the
 * file and builds the metadata helper, MediaPlayer and preview surface. It then binds views and
 * chooses the panels from editorFunctionControl. Tapping finish starts trim and/or filter jobs
 * whose callbacks set isSave, isEditorSuccess and isEditorFailed, while a Handler loop drives a
 * simulated progress bar from those same flags and reports success only at 100. The result goes
 * either to the shared VideoEditorFinishUtil listener or back through setResult with the
 * editorReturn extra.
 */
package com.jd.lib.unification.video.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jd.lib.unification.album.entity.VideoParam;
import com.jd.lib.unification.album.filter.FilterTools;
import com.jd.lib.unification.album.filter.FilterView;
import com.jd.lib.unification.album.filter.filter.CommonFilter;
import com.jd.lib.unification.album.filter.filter.CommonFilterGroup;
import com.jd.lib.unification.album.filter.video.CommonExtTexFilter;
import com.jd.lib.unification.album.filter.video.ExtractDecodeEditEncodeMux;
import com.jd.lib.unification.album.filter.video.VideoSurfaceView;
import com.jd.lib.unification.album.filter.video.VideoUtil;
import com.jd.lib.unification.video.VideoToast;
import com.jd.lib.unification.video.view.util.VideoEditorFinishUtil;
import com.jd.lib.unification.video.view.util.VideoInfoUtil;
import com.weltetia.common.DpiUtil;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

import java.io.File;
import java.util.List;


/**
 * 视频编辑界面
 * 包含 ：取消、剪切、调色、保存
 */
public class VideoEditorActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = VideoEditorActivity.class.getSimpleName();
    private RelativeLayout rootLayout;
    private RelativeLayout titleLayout;
    private LinearLayout bottomLayot;
    private LinearLayout progressbarLayout;
    private TextView cancelTv;
    private TextView finishTv;
    private LinearLayout cutBtLayout;
    private TextView cutTv;
    private LinearLayout filterBtLayout;
    private TextView filterTv;
    private VideoCutView cutView;
    private FilterView filterView;
    private ProgressBar progressBar;
    /**
     * 用户自定义编辑视频剪切最大时长，单位毫秒，默认10s。
     */
    private long maxCutDuration = 10 * 1000;
    /**
     * 用户自定义编辑视频剪切最小时长，单位毫秒，默认3s。
     */
    private long minCutDuration = 3 * 1000;
    /**
     * 最终剪切输出文件路径
     */
    private String outEditFileName;
    /**
     * Source video length in milliseconds, parsed from VideoInfoUtil.getVideoLength() in onCreate
     * and compared against maxCutDuration to decide whether trimming is offered first.
     */
    private long duration;
    /**
     * 是否全屏播放
     */
    private boolean isFullScreen = false;
    /**
     * 是否是开始保存过程
     */
    private boolean isSave = false;
    /**
     * 是否编辑成功
     */
    private boolean isEditorSuccess = false;
    /**
     * 是否编辑失败
     */
    private boolean isEditorFailed = false;
    /**
     * 进度条最大值
     */
    private static final int MAX_PROGRESS = 100;
    /**
     * Simulated save progress (0 to MAX_PROGRESS), written only by progressRunnable and reset to 0
     * by resetDate.
     */
    private int currentProgress;
    /**
     * 预览播放
     */
    private VideoSurfaceView videoSurfaceView = null;
    /**
     * Created in initPlayMedia during isValidVideoPath; stays null when the video is rejected. Its
     * seek-complete listener restarts playback, so every seekTo in this class also resumes
     * playing.
     */
    private MediaPlayer mediaPlayer = null;
    private RelativeLayout videoViewContainer;
    /**
     * Copied from VideoParam.editorVideoPath; it is the playback source, and addFilter and the
     * clip callback compare paths against it to tell the original from generated files.
     */
    private String videoPath;
    private VideoParam videoParam;
    private List<FilterTools.FilterType> filterTypes;
    /**
     * 默认是原图
     */
    private FilterTools.FilterType currentFilterType = FilterTools.FilterType.NO_FILTER;
    /**
     * 当前预览使用的滤镜
     */
    private CommonFilter mFilter;
    /**
     * 功能：0，剪切和滤镜；1，只有剪切；2，只有滤镜。默认0
     */
    private int functionControl = 0;
    /**
     * 当前所选功能：0，剪切；1，滤镜。
     */
    private int currentFunction;
    /**
     * Created only inside isValidVideoPath once earlier checks pass, so it is null whenever
     * onCreate bails out early; onDestroy releases it.
     */
    private VideoInfoUtil videoInfoUtil;
    private int videoWidth;
    private int videoHeight;
    /**
     * Rotation in degrees read from the metadata helper; addFilter passes it with videoWidth and
     * videoHeight so the filter encoder gets the source geometry.
     */
    private int videoOrientation;
    /**
     * Process-wide holder of an optional finish listener; onDestroy clears that listener so it is
     * not kept after this screen is gone.
     */
    private VideoEditorFinishUtil videoEditorFinishUtil;
    /**
     * Set once any trim hint toast has been shown, so switching to the cut tab later does not show
     * the cut-only hint again.
     */
    private boolean isAlreadyToastCut = false;
    /**
     * 编辑完成后跳转页面使用的requestCode
     */
    private int finishJumpRequestCode = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor);
        // A missing or wrongly typed extra returns here with only the empty layout inflated; no
        // player is built and the activity is not finished.
        if (!(getIntent().getSerializableExtra("videoParam") instanceof VideoParam)) {
            return;
        }
        videoParam = (VideoParam) getIntent().getSerializableExtra("videoParam");
        if (videoParam != null) {
            videoPath = videoParam.editorVideoPath;
            functionControl = videoParam.editorFunctionControl;
        }
        //如果是有效的视频
        if (isValidVideoPath()) {
            // 要是剪切和滤镜功能，并且不支持滤镜功能，改为功能1
            if (functionControl == 0 && !VideoUtil.isSupportFilter()) {
                functionControl = 1;
            }
            if (videoParam != null) {
                maxCutDuration = videoParam.cutMaxTime;
                minCutDuration = videoParam.cutMinTime;
            }
            videoEditorFinishUtil = VideoEditorFinishUtil.getInstance();
            // getVideoLength must return a decimal number string, or Long.parseLong throws
            // NumberFormatException.
            duration = Long.parseLong(videoInfoUtil.getVideoLength());
            initView();
            // Runs after initView because it needs cutView, filterView and the tab views, and
            // after initPlayMedia because initCutView hands mediaPlayer to the cut view.
            functionControl();
            videoStart();
        }
    }

    /**
     * 功能控制
     */
    private void functionControl() {
        // Mode 2 never calls initCutView, which is why videoStart, videoPause, the completion
        // listener and onDestroy skip cutView calls when functionControl is 2.
        switch (functionControl){
            case 0:
                //0，剪切和滤镜功能；
                initCutView();
                initFilterView();
                // Trim is shown first only when the video is at least one second longer than the
                // limit. With the default 10000 ms max, an 11000 ms clip opens on the cut panel
                // with a "10" second hint, while a 10500 ms clip opens on the filter panel.
                if (duration >= (maxCutDuration+1000)) {
                    cutView.setVisibility(View.VISIBLE);
                    filterView.setVisibility(View.GONE);
                    VideoToast.showToast(this, getResources().getString(R.string.video_view_toast_cut, "" + (maxCutDuration/1000)), DpiUtil.dip2px(this, 140));
                    cutTv.setSelected(true);
                    filterTv.setSelected(false);
                    currentFunction = 0;
                    //第一次显示过，就不显示了
                    isAlreadyToastCut = true;
                } else {
                    cutView.setVisibility(View.GONE);
                    cutTv.setSelected(false);
                    filterTv.setSelected(true);
                    filterView.setVisibility(View.VISIBLE);
                    currentFunction = 1;
                }
                break;
            case 1:
                //1，只有剪切功能；
                initCutView();
                cutView.setVisibility(View.VISIBLE);
                filterView.setVisibility(View.GONE);
                filterBtLayout.setVisibility(View.GONE);
                cutTv.setSelected(true);
                currentFunction = 0;
                // Trim-only mode always shows a hint: the max-length text when the video exceeds
                // the limit by at least a second, otherwise the cut-only text.
                if (duration >= (maxCutDuration+1000)) {
                    VideoToast.showToast(this, getResources().getString(R.string.video_view_toast_cut, "" + (maxCutDuration/1000)), DpiUtil.dip2px(this, 140));
                } else {
                    VideoToast.showToast(this, getResources().getString(R.string.video_view_toast_cut_only), DpiUtil.dip2px(this, 140));
                }
                isAlreadyToastCut = true;
                break;
            case 2:
                //2，只有滤镜功能
                initFilterView();
                cutView.setVisibility(View.GONE);
                cutBtLayout.setVisibility(View.GONE);
                filterTv.setSelected(true);
                filterView.setVisibility(View.VISIBLE);
                currentFunction = 1;
                break;
            default:
                break;
        }
    }

    private void initCutView() {
        // Limits must be set before initData so the cut view uses the values from VideoParam
        // rather than its own.
        cutView.setMinCutDuration(minCutDuration);
        cutView.setMaxCutDuration(maxCutDuration);
        cutView.initData(videoPath, mediaPlayer, videoInfoUtil);
    }

    private void initFilterView() {
        filterView.setFilterChangerListener(new FilterView.FilterChangerListener() {
            @Override
            public void onFilterChanged(FilterTools.FilterType type, CommonFilter filter) {
                // The type is recorded on every change even when the preview pipeline is left
                // alone; addFilter and back read currentFilterType.
                currentFilterType = type;
                // The preview is rebuilt only for the first filter or when the filter class
                // changes. A null filter arriving after a filter has been set keeps the old
                // preview. A group holding CommonExtTexFilter then the chosen filter is handed to
                // the surface view.
                if (mFilter == null || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
                    mFilter = filter;
                    CommonFilterGroup group = new CommonFilterGroup();
                    group.addFilter(new CommonExtTexFilter());
                    group.addFilter(mFilter);
                    videoSurfaceView.setFilter(group);
                    // Seeking to the trim start triggers onSeekComplete, which restarts playback
                    // so the new filter is seen from the beginning of the selected range.
                    mediaPlayer.seekTo((int) cutView.getLeftProgress());
                }
            }
        });
        // Filter thumbnails are built from a frame taken from the video. runOnUiThread makes sure
        // filterView is updated on the UI thread, whichever thread delivers the frame.
        videoInfoUtil.extractFrame(new VideoInfoUtil.VideoFrameAtTimeListener() {
            @Override
            public void frameAtTime(final Bitmap bitmap) {
                VideoEditorActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filterView.initData(bitmap, filterTypes);
                    }
                });
            }
        });
    }


    /**
     * 初始化 mediaPlayer
     */
    private boolean initPlayMedia() {
        videoWidth = videoInfoUtil.getVideoWidth();
        videoHeight = videoInfoUtil.getVideoHeight();
        videoOrientation = videoInfoUtil.getVideoDegree();
        // MediaPlayer.create returns null when the source cannot be prepared; isValidVideoPath
        // then shows the cannot-play dialog.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(videoPath));
        if (mediaPlayer == null) {
            return false;
        }
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                videoStart();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At end of playback, both trim modes loop by seeking back to the left handle,
                // which restarts play through onSeekComplete. In filter-only mode playback just
                // stops.
                if (functionControl != 2) {
                    mediaPlayer.seekTo((int) cutView.getLeftProgress());
                }
            }
        });
        int degree = videoInfoUtil.getVideoDegree();
        videoSurfaceView = new VideoSurfaceView(this, mediaPlayer, degree);
        videoSurfaceView.setSourceSize(videoWidth, videoHeight);
        RelativeLayout.LayoutParams params;
        // The surface is fitted inside the screen, keeping the aspect ratio, with width and height
        // swapped for 90 or 270 degree videos. Example: a 1920x1080 video at 90 degrees on a
        // 1080x2340 screen gives scale min(1080/1080, 2340/1920) = 1, so the view is 1080x1920.
        if (degree == 90 || degree == 270) {
            float scaleX = (float) DpiUtil.getWidth(this) / (float) videoHeight;
            float scaleY = (float) DpiUtil.getHeight(this) / (float) videoWidth;
            float scale = Math.min(scaleX, scaleY);
            params = new RelativeLayout.LayoutParams((int) (videoHeight * scale), (int) (videoWidth * scale));
        } else {
            // Unrotated example: 1920x1080 on a 1080x2340 screen gives scaleX 0.5625 and scaleY
            // about 2.17. The smaller one wins, giving a 1080x607 view centred in the container.
            float scaleX = (float) DpiUtil.getWidth(this) / (float) videoWidth;
            float scaleY = (float) DpiUtil.getHeight(this) / (float) videoHeight;
            float scale = Math.min(scaleX, scaleY);
            params = new RelativeLayout.LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale));
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoViewContainer = findViewById(R.id.video_view_container);
        videoViewContainer.addView(videoSurfaceView, params);
        return true;
    }

    /**
     * 初始化
     */
    private void initView() {
        rootLayout = findViewById(R.id.video_view_root);
        rootLayout.setOnClickListener(this);
        titleLayout = findViewById(R.id.video_view_title_layout);
        bottomLayot = findViewById(R.id.video_view_bottom_layout);
        finishTv = findViewById(R.id.video_view_finish);
        cancelTv = findViewById(R.id.video_view_cancel);
        finishTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        filterBtLayout = findViewById(R.id.video_view_filter_bt_layout);
        filterTv = findViewById(R.id.video_view_filter);
        filterTv.setOnClickListener(this);
        cutBtLayout = findViewById(R.id.video_view_cut_bt_layout);
        cutTv = findViewById(R.id.video_view_cut);
        cutTv.setOnClickListener(this);
        progressbarLayout = findViewById(R.id.progressbar_layout);
        // Registering this activity as listener makes the progress area clickable, so taps there
        // reach onClick with an id no branch matches. They no longer fall through to the root's
        // full-screen toggle.
        progressbarLayout.setOnClickListener(this);
        progressBar = findViewById(R.id.pb_hor);
        //初始化剪切和滤镜
        cutView = findViewById(R.id.cut_layout);
        filterView = findViewById(R.id.filter_layout);
    }

    /**
     * 重置数据，供单独使用
     */
    private void resetDate() {
        // Animations started by saveVideo are cleared first, so a running hide or show animation
        // cannot fight the visibility changes below.
        finishTv.clearAnimation();
        progressbarLayout.clearAnimation();
        bottomLayot.clearAnimation();
        cutView.clearAnimation();
        filterView.clearAnimation();

        finishTv.setVisibility(View.VISIBLE);
        progressbarLayout.setVisibility(View.GONE);
        progressBar.setProgress(0);
        currentProgress = 0;

        bottomLayot.setVisibility(View.VISIBLE);
        // Only the panel of the current tab is restored; the other one stays hidden, just as tab
        // switching leaves it.
        switch (currentFunction) {
            case 0:
                cutView.setVisibility(View.VISIBLE);
                break;
            case 1:
                filterView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 保存视频
     */
    private void saveVideo() {
        // Visual part of saving only: the finish button fades, the active panel and bottom bar
        // slide away over 600 ms, and the progress bar slides in after a 300 ms delay. The real
        // work and the flags are started by onClick.
        Animation alphaAnimation = VideoUtil.getAlphaAnim(null);
        finishTv.startAnimation(alphaAnimation);
        finishTv.setVisibility(View.GONE);
        Animation hideAnimation = VideoUtil.getTranslateYAnim(1, null);
        hideAnimation.setDuration(600);
        // hideAnimation is shared between the active panel and the bottom bar, so both move
        // together.
        switch (currentFunction) {
            case 0:
                cutView.startAnimation(hideAnimation);
                cutView.setVisibility(View.GONE);
                break;
            case 1:
                filterView.startAnimation(hideAnimation);
                filterView.setVisibility(View.GONE);
                break;
        }
        bottomLayot.startAnimation(hideAnimation);
        bottomLayot.setVisibility(View.GONE);
        Animation showAnimation = VideoUtil.getAppearTranslateYAnim(1, null);
        showAnimation.setStartOffset(300);
        progressbarLayout.startAnimation(showAnimation);
        progressbarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 模拟保存进度：每秒更新一次，保存中按阶段变速增加进度，最高到 99%；
     * 编辑成功后置为 MAX_PROGRESS，进度满后才算成功。
     */
    private Handler progressHandler = new Handler() {
        // Created during field initialization, so the no-argument Handler binds to the Looper of
        // the thread building the activity, normally the main thread. Progress updates and
        // editorSuccess therefore run on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            progressBar.setProgress(currentProgress);
            // Success is reported only after the runnable has raised the bar to MAX_PROGRESS,
            // which happens on the first tick after the job clears isSave. So it arrives up to
            // about one second after the edit really finished.
            if (currentProgress == MAX_PROGRESS && isEditorSuccess) {//进度完成才算成功
                editorSuccess(outEditFileName);
                progressHandler.removeCallbacks(progressRunnable);
            } else if (isEditorFailed) {
                progressHandler.removeCallbacks(progressRunnable);
            } else {
                progressHandler.postDelayed(progressRunnable, 1000);//每隔1s 更新一次进度
            }
        }
    };
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isSave) {
                // While saving, each tick climbs in stages: 0 to 30, then +10 to 70, +5 to 95, +1
                // to 99. Traced: 30, 40, 50, 60, 70, 75, 80, 85, 90, 95, 96, 97, 98, 99. No branch
                // applies at 99, so the bar holds there until the job ends.
                if (currentProgress < 0.3 * MAX_PROGRESS) {
                    //30%以下，一次增加30%
                    currentProgress += (int) (0.3 * MAX_PROGRESS);
                } else if (currentProgress >= 0.3 * MAX_PROGRESS && currentProgress < 0.7 * MAX_PROGRESS) {
                    //30%-70%，每次增加10%
                    currentProgress += (int) (0.1 * MAX_PROGRESS);
                } else if (currentProgress >= 0.7 * MAX_PROGRESS && currentProgress < 0.95 * MAX_PROGRESS) {
                    //70%-95%，每次增加5%
                    currentProgress += (int) (0.05 * MAX_PROGRESS);
                } else if (currentProgress >= 0.95 * MAX_PROGRESS && currentProgress < 0.99 * MAX_PROGRESS) {
                    //95%-99%，每次增加1%
                    currentProgress += (int) (0.01 * MAX_PROGRESS);
                }
            } else {
                // After isSave is cleared, the bar jumps to MAX_PROGRESS only when the job
                // succeeded; after a failure the value is left as it was.
                if (isEditorSuccess) {
                    currentProgress = MAX_PROGRESS;
                }
            }
            Message msg = progressHandler.obtainMessage();
            progressHandler.sendMessage(msg);
        }
    };

    /**
     * 编辑成功，回调完成监听或返回结果。
     */
    private void editorSuccess(String videoOutPath) {
        //扫描视频文件至系统图库中
        VideoUtil.galleryAddPic(this, new File(videoOutPath));
        // With a registered listener, the listener decides what happens next and this activity
        // stays open. onActivityResult resets the screen if a page opened with
        // finishJumpRequestCode returns.
        if (videoEditorFinishUtil.getListener() != null) {
            videoEditorFinishUtil.getListener().onFinish(this, videoOutPath, finishJumpRequestCode);
        } else {
            // Without a listener, the launching intent is reused as the result, so its original
            // extras go back along with the output path and editorReturn true.
            Intent intent = getIntent();
            intent.putExtra("videoEditorOutPath", videoOutPath);
            intent.putExtra("editorReturn", true);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 保存失败，提示返回或重新保存
     */
    private void editorFailed(String videoOutPath) {
        // The argument is shown as the dialog message; both callers pass a localized failure
        // string, not a file path.
        final JDDialog saveVideoFailed = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,
                videoOutPath, getString(R.string.video_view_pull_back),
                getString(R.string.video_view_resave));
        // Not cancelable, so the back key cannot close it; the user must pick back-out or re-save.
        saveVideoFailed.setCancelable(false);
        saveVideoFailed.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVideoFailed.dismiss();
                backIntent();
                finish();
            }
        });
        saveVideoFailed.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVideoFailed.dismiss();
                // Re-save restores the pre-save layout and resumes preview; the user then taps
                // finish again, which resets the flags and starts a new job.
                resetDate();
                videoStart();
            }
        });
        saveVideoFailed.show();
    }

    private void backIntent() {
        Intent intent = getIntent();
        // The result code is RESULT_OK even when nothing was saved; callers tell the cases apart
        // by editorReturn false.
        intent.putExtra("editorReturn", false);
        setResult(RESULT_OK, intent);
    }

    /**
     * Requires a non-null mediaPlayer; every caller is reached only after isValidVideoPath
     * succeeded.
     */
    private void videoStart() {
        mediaPlayer.start();
        if (functionControl != 2) {
            cutView.start();
        }
    }

    private void videoPause() {
        // Guarded because back() can run before or without a player, and MediaPlayer.pause is
        // valid only in certain states.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (functionControl != 2) {
                cutView.videoPause();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            videoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume seeks to the trim start, and the seek listener then restarts playback, so
        // returning to the screen replays the selected range from its beginning.
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) cutView.getLeftProgress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // stop can throw IllegalStateException in some player states; it is swallowed so
            // release and the cleanup below still run.
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
            }
            mediaPlayer = null;
        }
        if (videoInfoUtil != null) {
            videoInfoUtil.release();
        }
        // Mode 2 never initialized the cut view, so it is not torn down then.
        if (functionControl != 2 && cutView != null) {
            cutView.destory();
        }
        if (filterView != null) {
            filterView.destory();
        }
        VideoToast.cancel();
        if (videoEditorFinishUtil != null) {
            videoEditorFinishUtil.setListener(null);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * 离开编辑界面
     */
    private void back() {
        //先暂停播放
        videoPause();
        // While a save is running, leaving needs no confirmation and returns editorReturn false.
        if (!isSave) {
            boolean needCut = (cutView != null && cutView.isNeedCut());
            boolean needFilter = (filterView != null && filterView.isNeedFilter(currentFilterType));
            // Without a trim or non-default filter there is nothing to lose, so the screen exits
            // at once; otherwise the user must confirm.
            if (!needCut && !needFilter) {
                backIntent();
                finish();
                return;
            }
            final JDDialog exitVideoDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, getString(R.string.video_view_back_tip),
                    getString(R.string.video_view_thinking), getString(R.string.video_view_ok));
            exitVideoDialog.setCancelable(false);
            exitVideoDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Staying on the screen resumes the playback that back() paused.
                    exitVideoDialog.dismiss();
                    videoStart();
                }
            });
            exitVideoDialog.setOnRightButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitVideoDialog.dismiss();
                    backIntent();
                    finish();
                }
            });
            exitVideoDialog.show();
        } else {
            backIntent();
            finish();
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        //每新的一次点击，关闭toast
        VideoToast.cancel();
        if (i == R.id.video_view_root) {
            //保存中不可用
            if (isSave) {
                return;
            }
            if (isFullScreen) {
                titleLayout.setVisibility(View.VISIBLE);
                switch (currentFunction) {
                    case 0:
                        cutView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        filterView.setVisibility(View.VISIBLE);
                        break;
                }
                bottomLayot.setVisibility(View.VISIBLE);
                isFullScreen = false;
            } else {
                titleLayout.setVisibility(View.GONE);
                switch (currentFunction) {
                    case 0:
                        cutView.setVisibility(View.GONE);
                        break;
                    case 1:
                        filterView.setVisibility(View.GONE);
                        break;
                }
                bottomLayot.setVisibility(View.GONE);
                isFullScreen = true;
            }
        } else if (i == R.id.video_view_filter) {
            // Tapping the active tab again is ignored, which also avoids repeating the cut hint.
            if (currentFunction == 1) {
                return;
            }
            cutView.setVisibility(View.GONE);
            filterView.setVisibility(View.VISIBLE);
            filterTv.setSelected(true);
            cutTv.setSelected(false);
            currentFunction = 1;
        } else if (i == R.id.video_view_cut) {
            if (currentFunction == 0) {
                return;
            }
            cutView.setVisibility(View.VISIBLE);
            filterView.setVisibility(View.GONE);
            filterTv.setSelected(false);
            cutTv.setSelected(true);
            currentFunction = 0;
            if (!isAlreadyToastCut) {
                VideoToast.showToast(this, getResources().getString(R.string.video_view_toast_cut_only), DpiUtil.dip2px(this, 140));
                isAlreadyToastCut = true;
            }
        } else if (i == R.id.video_view_finish) {
            //点击保存
            videoPause();
            saveVideo();
            isSave = true;
            isEditorSuccess = false;
            isEditorFailed = false;
            progressHandler.post(progressRunnable);
            // Mode 0 trims first and then filters the clip. Mode 1 only trims. Mode 2 only filters
            // the original file.
            if (functionControl == 0) {
                cutView.cutVideo(new VideoClip.ClipFinishListener() {
                    @Override
                    public void onClipFailed(String e) {
                        // Clearing isSave and setting isEditorFailed makes the next progress tick
                        // stop the loop.
                        isEditorFailed = true;
                        isSave = false;
                        VideoUtil.deleteFile(e);
                        editorFailed(getString(R.string.video_view_save_failed));
                    }

                    @Override
                    public void onClipSuccess(String outPath) {
                        // When the clip callback returns a path other than the source, a new file
                        // was written, so addFilter treats it as a temporary input.
                        addFilter(outPath, !outPath.equals(videoPath));
                    }
                });
            } else if (functionControl == 1) {
                cutView.cutVideo(new VideoClip.ClipFinishListener() {
                    @Override
                    public void onClipFailed(String e) {
                        isEditorFailed = true;
                        isSave = false;
                        VideoUtil.deleteFile(e);
                        editorFailed(getString(R.string.video_view_save_failed));
                    }

                    @Override
                    public void onClipSuccess(String outPath) {
                        // Trim-only success just stores the path and flips the flags; the progress
                        // loop then reaches 100 and calls editorSuccess.
                        outEditFileName = outPath;
                        isEditorSuccess = true;
                        isSave = false;
                    }
                });
            } else if (functionControl == 2) {
                addFilter(videoPath, false);
            }
        } else if (i == R.id.video_view_cancel) {
            back();
        }
    }

    /**
     * 添加滤镜,保存
     */
    private void addFilter(final String fileName, final boolean isTempFile) {
        // The callback is moved onto the UI thread because it updates the flags read by the
        // progress handler and may show a dialog.
        ExtractDecodeEditEncodeMux.ResultListener set = new ExtractDecodeEditEncodeMux.ResultListener() {
            @Override
            public void onResult(final boolean success, final String outString, final String errorMsg) {
                VideoEditorActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {//编辑成功
                            isEditorSuccess = true;
                            isSave = false;
                            // The intermediate input is deleted only when it is neither the user's
                            // source nor the output itself. Example: in mode 0 a trimmed temp clip
                            // is removed after filtering, while in mode 2 the input equals
                            // videoPath and is kept.
                            if (!fileName.equals(videoPath) && !fileName.equals(outString)) {
                                File file = new File(fileName);
                                file.delete();
                            }
                            outEditFileName = outString;
                        } else {
                            isEditorFailed = true;
                            isSave = false;
                            // The output path from the failed run is passed to
                            // VideoUtil.deleteFile before the failure dialog is shown.
                            VideoUtil.deleteFile(outString);
                            editorFailed(getString(R.string.video_view_filter_failed));
                        }
                    }
                });
            }
        };
        filterView.addFilter(fileName, videoWidth, videoHeight, videoOrientation, currentFilterType, isTempFile, set);
    }

    /**
     * 有效视频判断
     */
    private boolean isValidVideoPath() {
        //例如值为"" " " "null" ,"asd 或 文件为空都返回false
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists() || new File(videoPath).length() == 0) {
            tipDialog(getString(R.string.video_view_valid_video));
        } else if (videoPath.endsWith(".avi")) {
            tipDialog(getString(R.string.video_view_avi_video));
        } else if (functionControl == 2 && !VideoUtil.isSupportFilter()) {
            tipDialog(getString(R.string.video_view_not_support_filter));
        } else {
            //初始化播放视频信息
            videoInfoUtil = new VideoInfoUtil();
            //获取视频资源
            videoInfoUtil.setPath(videoPath);
            if (!videoInfoUtil.isSetDataSourceSuccess()) {
                //提示不能播放
                tipDialog(getString(R.string.video_view_not_play_video));
            } else {
                // Returns true only when the metadata source opened and a MediaPlayer was created.
                // initPlayMedia also builds the preview surface as a side effect.
                if (initPlayMedia()) {
                    return true;
                }
                tipDialog(getString(R.string.video_view_not_play_video));
            }
        }
        return false;
    }

    /**
     * 提示对话框
     */
    private void tipDialog(String tip) {
        final JDDialog tipDialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this, tip,
                getString(R.string.video_view_ok));
        // Not cancelable, so the only way out is OK, which returns editorReturn false and
        // finishes.
        tipDialog.setCancelable(false);
        tipDialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                backIntent();
                finish();
            }
        });
        tipDialog.show();
    }
    /**
     * 从编辑完成后跳转的页面返回时，重置界面
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the page launched after a successful save are handled; the result code
        // and data are ignored and the editing layout is restored.
        if (requestCode == finishJumpRequestCode) {
            resetDate();
        }
    }
}
