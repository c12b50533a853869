/*
 * Screen that previews the chosen videos and lets the user apply a filter, background music with
 * two volumes, a trim range and a cover, then either returns the input unchanged or exports a new
 * MP4 through MediaMixer. onCreate validates the parameter, builds the views and the preview, and
 * checks whether the audio can be decoded; the preview's onPrepared callback then triggers a
 * one-time duration check. Dialog callbacks write shared fields (filterBean, musicPath, musicId,
 * volumes, clip range, coverPath) and push them into previewView, which is the source of all
 * export inputs. exportVideo hands an ExportCallback to the mixer; its success and failure tasks
 * call back into exporting, dismissLoadingDialog, showRepeatConfirmDialog and finishWithResult,
 * which builds the returned LocalMedia from those fields.
 */
package com.jd.lib.mediamaker.editer.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.jd.lib.arvrlib.download.ArDownloadManager;
import com.jd.lib.mediamaker.JdmmBaseActivity;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.editer.video.media.VideoPlayer;
import com.jd.lib.mediamaker.editer.video.model.MusicInfo;
import com.jd.lib.mediamaker.editer.video.view.RangeCutView;
import com.jd.lib.mediamaker.editer.video.view.VideoPreviewView;
import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.ConfirmDialog;
import com.jd.lib.mediamaker.pub.DialogFactory2;
import com.jd.lib.mediamaker.pub.LoadingDialogFragment;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.pub.filter.FilterDataManager;
import com.jd.lib.mediamaker.pub.filter.FilterDialogFragment;
import com.jd.lib.mediamaker.utils.ActivityStack;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaDataSourceUtils;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import album.logging.AppRuntime;
import app.systemalbum.MediaCheckUtil;
import toast.ToastUtil2;
import media.ExportConfig;
import media.ExtractorState;
import music2.MusicApi;
import music2.MusicApiCallback;
import muxer.MediaMixer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;

import reporter.CookieReporter;

public class JdmmVideoEditActivity extends JdmmBaseActivity implements VideoPlayer.PlayerListener, FilterDialogFragment.FilterListener, RangeCutView.RangeChangeListener {
    /**
     * A single static handler on the main looper shared by every instance; it carries the delayed
     * audio toast and the delayed duration check, and onDestroy clears everything queued on it.
     */
    @SuppressLint("HandlerLeak")
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());
    VideoPreviewView previewView;
    private LoadingDialogFragment loadingDialog;
    // 内容使用上报组件
    private CookieReporter exposureReporter;
    // 参数
    EditVideoParam editParam;
    /**
     * True means the max-duration check in checkMaxDuration is still due; it is cleared on the
     * first run so the check happens at most once per screen.
     */
    private boolean checkDurationPending = true;

    // 滤镜相关
    private ReBean filterBean = null;
    private final FilterDataManager filterData = new FilterDataManager();

    // 裁剪相关
    private long clipStart, clipEnd;

    // 音乐相关
    private String musicPath, musicId;
    private float videoVolume = 1.0f;   // 视频音量
    private float musicVolume = 0.0f;   //音乐音量
    private boolean musicVolumeChanged = false; //音乐音量是否被调整过
    private boolean audioSupported = true;// 是否支持音频
    private boolean paused = false;// 是否退到后台过
    private boolean hasResumed; // 是否执行过onResume

    private CoverDialogFragment coverDialog;
    /**
     * Set once a range is confirmed in the clip dialog; finishWithResult reports it as "1" or "0".
     */
    private boolean rangeEdited = false; // 是否裁剪视频过
    // 页面名称
    private final String pageName = "video_edit";

    // 控制按钮事件
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            // Dispatches every menu button to its dialog; the confirm button reports a click and
            // then starts the export.
            int viewId = view.getId();
            if (viewId == R.id.jdmm_top_back_btn) {
                showExitConfirmDialog();
            } else if (viewId == R.id.jdmm_video_edit_menu_item_layout_filter) {
                showFilterDialog();
            } else if (viewId == R.id.jdmm_video_edit_menu_item_layout_music) {
                showMusicDialog();
            } else if (viewId == R.id.jdmm_video_edit_menu_item_layout_clip) {
                showClipDialog(false);
            } else if (viewId == R.id.jdmm_video_edit_menu_item_layout_cover) {
                showCoverDialog();
            } else if (viewId == R.id.confirm_video_btn) {
                // The cookie is the skip status plus an optional request id, e.g. an edited video
                // with request id "abc" gives "1_abc", and with no request id just "1".
                String midStatus = (canSkipEdit() ? "0" : "1");
                String requestId = "";
                if (!TextUtils.isEmpty(editParam.requestId)) {
                    requestId = "_" + editParam.requestId;
                }

                String cookie = midStatus + requestId;
                Analytics.sendClick(JdmmVideoEditActivity.this, "video_complete", "JdmmVideoEditActivity", cookie, pageName);
                //视频编辑完成逻辑，执行视频编辑生成后，返回主界面逻辑
                exportVideo();
            }
        }
    };

    // 启动视频编辑
    public static boolean startEditActivity(@NonNull Activity context, EditVideoParam editParam, int requestCode) {
        // Nothing is launched for a null parameter or one without media; the caller learns this
        // from the false return.
        if (editParam != null && editParam.hasMedia()) {
            Intent intent = new Intent(context, JdmmVideoEditActivity.class);
            intent.putExtra("KEY_PARAM", editParam);
            context.startActivityForResult(intent, requestCode);
            return true;
        }
        return false;
    }

    /**
     * Builds a multi-line diagnostic text of the file's metadata for error reports; it returns a
     * short marker instead when the path is empty or the file is absent.
     */
    public static String getMediaInfo(String path) {
        if (TextUtils.isEmpty(path)) {
            return "path is null";
        } else if (!MediaFileUtils.isMediaExists(path)) {
            return "path file not Exist";
        }

        // 读取视频文件的信息
        StringBuilder stringBuilder = new StringBuilder();
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            // The retriever is fed through MediaDataSourceUtils with the application context, so
            // the same path forms accepted elsewhere in the module are read here too.
            MediaDataSourceUtils.setMediaDataSource(AppRuntime.getApplication4().getApplicationContext(), retriever, path);
            stringBuilder.append("path:").append(path)
                    .append("\n MIMETYPE:").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE))
                    .append("\n DURATION:").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
                    .append("\n HAS_AUDIO:").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO))
                    .append("\n HAS_VIDEO:").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))
                    .append("\n VIDEO_WIDTH:").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                    .append("\n VIDEO_HEIGHT:").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
                    .append("\n VIDEO_ROTATION:").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))
                    .append("\n BITRATE:").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE))
                    .append("\n NUM_TRACKS:").append(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS));
        } catch (Throwable e) {
            // Any failure while reading metadata is appended to the text instead of thrown, so the
            // error report still carries whatever was collected before it.
            e.printStackTrace();
            stringBuilder.append("\nException:").append(e.toString());
        } finally {
            // The retriever is released in finally even when reading failed, and a failure of
            // release itself is ignored so the text is still returned.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Throwable ignored) {
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 检查视频是否超过最大时长，超过则打开裁剪
     */
    private void checkMaxDuration() {
        // The flag is cleared before the work so a later onPrepared, for example after a video
        // restart, does not repeat the check.
        if (checkDurationPending) {
            checkDurationPending = false;
            try {
                VideoInfo videoInfo = previewView.getCurrentInfo();
                // The limit is padded by one second's worth: with maxDuration 15 the threshold is
                // 16000, so a totalDuration of 15900 passes and 16000 opens the clip dialog.
                if (videoInfo != null && videoInfo.totalDuration >= (editParam.maxDuration + 1) * 1000) {
                    ToastUtil2.showLong(this, getString(R.string.jdmm_myapp_video_time_edit_more, editParam.maxDuration));
                    // Passing true marks this as the forced first opening of the clip dialog, as
                    // opposed to the user tapping the clip button.
                    showClipDialog(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否可以跳过编辑
     */
    private boolean canSkipEdit() {
        // Only a single video with no background music can skip the edit; any other case counts as
        // edited.
        if (previewView.getVideoListSize() <= 1
                && TextUtils.isEmpty(previewView.getBackgroundMusic())) {
            String inputPath = previewView.getVideoListInfo().get(0).filePath;
            if (TextUtils.isEmpty(inputPath)) {
                return true;
            } else if (new File(inputPath).length() > 52428800L) {
                return false;
            } else if (videoVolume < 1.0f && audioSupported) {
                return false;
            } else return !previewView.getVideoListInfo().get(0).hasChanges();
        }
        return false;
    }

    /**
     * 显示保存失败的对话框
     */
    void showRepeatConfirmDialog() {
        // No dialog is built once the activity is finishing, since it could not be shown.
        if (isFinishing()) {
            return;
        }
        final ConfirmDialog dialog = DialogFactory2.createConfirmDialog(this,
                getString(R.string.jdmm_myapp_video_save_fail),
                getString(R.string.jdmm_myapp_edit_device_set),
                getString(R.string.jdmm_myapp_re_edit));
        if (dialog != null) {
            // The left button retries: it reports the retry and runs exportVideo again, which
            // resets exportFailed so a new failure can show this dialog again.
            dialog.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Analytics.sendClick(JdmmVideoEditActivity.this, "hecheng_repeat", "JdmmVideoEditActivity", "", pageName);
                    exportVideo();
                }
            });
            dialog.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 显示退出的对话框
     */
    private void showExitConfirmDialog() {
        Analytics.sendClick(this, "video_return", "JdmmVideoEditActivity", "", pageName);
        // 有修改时提示用户是否退出
        if (!canSkipEdit()) {
            final ConfirmDialog dialog = DialogFactory2.createConfirmDialog(this,
                    getString(R.string.jdmm_myapp_edit_save_cancel_tips),
                    getString(R.string.jdmm_myapp_edit_save_cancel),
                    getString(R.string.jdmm_myapp_re_edit));
            if (dialog != null) {
                dialog.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The right button leaves the editor and discards the edits.
                dialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JdmmVideoEditActivity.this.finish();
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        showExitConfirmDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate runs, so any read of it during the base class setup
        // already sees false.
        immersiveEnabled = false;
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        Analytics.sendPageView(this, "JdmmVideoEditActivity", pageName);

        // A missing or empty parameter ends the screen before any views are built.
        editParam = intent.getParcelableExtra("KEY_PARAM");
        if (editParam == null || !editParam.hasMedia()) {
            ToastUtil2.showShort(this, getString(R.string.jdmm_video_invalid));
            finish();
            return;
        }
        exposureReporter = new CookieReporter(this, pageName, editParam);
        exposureReporter.reportExposure("album_videoedit_expo");
        // The duration check runs only when editing is not enabled by the parameter.
        checkDurationPending = !editParam.enableEdit;

        //从参数和配置开关获取是否使用新版音乐库
        useNewMusicStyle = editParam.newMusicStyle;
        // The new music panel needs both the parameter and the remote switch equal to "1"; any
        // other switch value, including null, turns it off. This must happen before initViews,
        // which reads the flag.
        String configIsNewStyle = AppRuntime.getCallbacks().getJDMobileConfig("unification", "mediamaker", "isMusicNewStyle");
        LogUtils2.logTagged("unification", "video------isMusicNewStyle------- = " + configIsNewStyle);
        if (!"1".equals(configIsNewStyle)) {
            useNewMusicStyle = false;
        }

        setContentView(R.layout.jdmm_activity_video_edit_page);
        initViews();
        List<String> videoList = null;
        // Each selected media item contributes its path, in list order, to the preview's video
        // list.
        ArrayList<LocalMedia> list = editParam.mediaList;
        if (list != null) {
            videoList = new ArrayList<>();
            for (LocalMedia media : list) {
                videoList.add(media.getPath());
            }
        }

        // An empty list ends the screen; the toast is shown only when the runtime callbacks exist.
        if (videoList == null || videoList.size() <= 0) {
            if (AppRuntime.getCallbacks() != null) {
                ToastUtil2.showShort(this, getString(R.string.jdmm_video_invalid));
            }
            finish();
            return;
        }
        // Only the first item is checked for support, matching exportVideo, which also takes its
        // input path from the first video.
        if (MediaCheckUtil.isUnsupported(list.get(0))) {
            ToastUtil2.showLong(JdmmVideoEditActivity.this, getString(R.string.jdmm_myapp_edit_video_not_support));
            finish();
            return;
        }

        initPreview(videoList);
        applyStatusBarStyle();
        filterData.loadGroups(editParam.jRtfParams);
        // Audio support is checked on the first video only, and it runs after initPreview because
        // it may set the preview volume.
        checkAudioSupport(videoList.get(0));
    }

    public void initPreview(List<String> videoList) {
        previewView.setVideoPaths(videoList, editParam.videoListOption);
        previewView.setIMediaCallback(this);
    }

    /**
     * 是否支持音频处理解码音频，用于是否提示【不支持音频处理，==>视频无声音】
     *
     * @param videoPath 视频路径
     */
    private void checkAudioSupport(String videoPath) {
        // A muted video is treated as having no usable audio, so the video volume stays 0 and
        // canSkipEdit ignores it.
        if (editParam.muteVideo) {
            videoVolume = 0;
            audioSupported = false;
            previewView.setVideoVolume(0);
        } else {
            try {
                long start = System.currentTimeMillis();
                String[] result = MediaCheckUtil.checkAudio(getApplicationContext(), videoPath);
                // Only result "1" counts as decodable; any other first value sets audioSupported
                // false and the video volume to 0.
                audioSupported = "1".equals(result[0]); // 是否可解码
                if (!audioSupported) {
                    videoVolume = 0;
                }
                //音频转码异常时给用户提示
                if ("0".equals(result[0])) {
                    String reason = TextUtils.isEmpty(result[1])
                            ? getString(R.string.jdmm_video_audio_transport_exception) : result[1];

                    final String message = String.format(getString(R.string.jdmm_video_audio_transport_exception_tip), reason);

                    // The toast is delayed by 2000 on the shared handler; onDestroy removes it if
                    // the screen closes first.
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = JdmmVideoEditActivity.this;
                            // The check on finishing keeps the toast from appearing after the user
                            // has already left the editor.
                            if (activity != null && !activity.isFinishing()) {
                                ToastUtil2.showLong(activity, message);
                            }
                        }
                    }, 2000);
                }
                LogUtils2.logDefaultTagged("JdmmVideoEditActivity", "isAudioSupport" + (System.currentTimeMillis() - start));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
        if (previewView != null) {
            previewView.resumePlayback();
        }
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
        if (previewView != null) {
            // hasResumed is false only on the first onResume, so the preview is left alone on
            // first start and while an export or the cover dialog is active.
            if (hasResumed && !exporting) {
                if (!isCoverDialogShowing()) {
                    previewView.stopPlayback();
                }
            }
        }
        hasResumed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable on the static handler, including ones posted
        // by other instances of this screen.
        uiHandler.removeCallbacksAndMessages(null);
        if (previewView != null) {
            previewView.pauseAndRelease();
        }
    }

    private boolean isCoverDialogShowing() {
        // True only while the cover dialog fragment has a live, showing dialog.
        return coverDialog != null && coverDialog.getDialog() != null && coverDialog.getDialog().isShowing();
    }

    // 显示滤镜对话框
    private void showFilterDialog() {
        if (isFinishing()) {
            return;
        }
        // The dialog gets the shared filter data and the current filterBean so it can mark the
        // active selection; this activity receives the selectedFilter and confirmFilter callbacks.
        FilterDialogFragment dialog = FilterDialogFragment.newInstance(filterData, filterBean, false, false, false, 1f, this);
        dialog.show(getSupportFragmentManager(), "FilterDialogFragment");

        Analytics.sendClick(this, "video_Filter", "JdmmVideoEditActivity", "", pageName);
    }

    // 选择了视频滤镜
    @Override
    public void selectedFilter(ReBean selectedFilter, float progress, boolean fromCamera, boolean useCache) {
        this.filterBean = selectedFilter;

        // The report carries the filter title, or an empty string when no filter or no title is
        // chosen.
        Analytics.sendClick(this, "video_Filter_1", "JdmmVideoEditActivity", selectedFilter != null && !TextUtils.isEmpty(selectedFilter.title) ? this.filterBean.title : "", pageName);
        if (previewView != null) {
            previewView.updateBean(filterBean);
        }
    }

    // 确认了视频滤镜
    @Override
    public void confirmFilter(ReBean selectedFilter, float progress, boolean fromCamera) {
        Analytics.sendClick(this, "Filter_confirm_2", "JdmmVideoEditActivity", this.filterBean != null && !TextUtils.isEmpty(this.filterBean.title) ? this.filterBean.title : "", pageName);

    }


    /**
     * Set while the version 2 music dialog is open and cleared in its onClose, so a second tap
     * cannot open another copy.
     */
    private boolean musicDialogShowing;

    /**
     * 显示编辑音乐对话框
     */
    private void showMusicDialog() {
        // Any running download is stopped before the music dialog opens.
        stopDownloadTasks();
        if (isFinishing()) {
            return;
        }
        MusicDialogFragment dialog = MusicDialogFragment.newInstance(audioSupported, musicPath, musicId, videoVolume, musicVolume, musicVolumeChanged);
        dialog.setCallback(new MusicDialogFragment.Callback2() {
            @Override
            public void onMusicSelected(String localPath, MusicInfo musicInfo, String decodePath, float videoVolume, float musicVolume) {
                playBackgroundMusic(localPath, musicInfo, decodePath, true);
                setVolumes(videoVolume, musicVolume);
            }

            @Override
            public void onClear() {
                // Clearing drops both the path and the id, so later reports fall back to "0"
                // through getMusicIdOrDefault.
                musicPath = musicId = null;
                showDefaultCover();
                if (previewView != null) {
                    previewView.startPlayback();
                }
            }

            @Override
            public void onClose() {
                reportMusicConfirm();
            }

            @Override
            public void onVolumeChanged(float videoVolume, float musicVolume) {
                setVolumes(videoVolume, musicVolume);
                // The flag only ever turns from false to true, on the first change that gives
                // music a volume above 0, and is passed back into later dialogs.
                if (!musicVolumeChanged && musicVolume > 0) {
                    musicVolumeChanged = true;
                }
            }
        });
        //使用show避免多次弹框
        if (!dialog.isAdded() && getSupportFragmentManager().findFragmentByTag("MusicDialogFragment") == null) {
            dialog.show(getSupportFragmentManager(), "MusicDialogFragment");
        }

        Analytics.sendClick(this, "video_music", "JdmmVideoEditActivity", "", pageName);
    }


    /**
     * Decided in onCreate from the parameter and remote config, and forced false in initViews when
     * the music button is hidden.
     */
    private boolean useNewMusicStyle;
    //音乐库底部layout
    private LinearLayout musicPanel;
    //音乐选择显示layout
    private RelativeLayout musicSelectLayout;
    //音乐已选中layout
    private RelativeLayout musicSelectedLayout;
    //音乐图标
    private ImageView musicAnimImage;
    //音乐名称
    private TextView musicText;
    //删除图标
    private ImageView musicDeleteButton;
    //音乐2.0弹框
    private MusicDialogFragmentV2 musicDialogV2;


    /**
     * 显示音乐2.0对话框
     */
    private void showMusicDialogV2() {
        // The open flag is checked before anything else, so a second tap while the dialog is open
        // has no effect.
        if (musicDialogShowing) {
            return;
        }
        stopDownloadTasks();
        if (isFinishing()) {
            return;
        }
        // With the old style this method does nothing; the old dialog is opened from the music
        // menu button instead.
        if (useNewMusicStyle) {
            //【音乐2.0】弹框，
            musicDialogV2 = MusicDialogFragmentV2.newInstance(audioSupported, musicPath, musicId, videoVolume, musicVolume, musicVolumeChanged, true);
            musicDialogV2.setListener(new MusicDialogFragmentV2.MusicSelectListener() {

                // 确认按钮回调
                @Override
                public void onConfirm(String localPath, MusicInfo musicInfo, String decodePath, float videoVolume, float musicVolume) {
                    playBackgroundMusic(localPath, musicInfo, decodePath, true);
                    setVolumes(videoVolume, musicVolume);
                    //修改选中音乐UI
                    if (!(musicSelectLayout == null || musicSelectedLayout == null || musicText == null)) {
                        musicSelectLayout.setVisibility(View.GONE);
                        musicSelectedLayout.setVisibility(View.VISIBLE);
                        if (musicInfo != null) {
                            musicText.setText(musicInfo.musicName + " " + musicInfo.artistsName);
                        }
                    }
                }

                // 清除音乐回调
                @Override
                public void onClear() {
                    resetMusic();
                    showDefaultCover();
                }

                // 音量回调
                @Override
                public void onVolumeChanged(float videoVolume, float musicVolume) {
                    setVolumes(videoVolume, musicVolume);
                    if (!musicVolumeChanged && musicVolume > 0) {
                        musicVolumeChanged = true;
                    }

                }

                // 关闭按钮回调
                @Override
                public void onClose() {
                    musicDialogShowing = false;
                    reportMusicConfirm();
                }
            });
            //使用show避免多次弹框
            if (!musicDialogV2.isAdded() && getSupportFragmentManager().findFragmentByTag("MusicDialogFragment") == null) {
                musicDialogV2.show(getSupportFragmentManager(), "MusicDialogFragment");
                musicDialogShowing = true;
            }
            Analytics.sendClick(this, "video_music", "JdmmVideoEditActivity", "", pageName);
        }
    }

    /**
     * 停止当前正在进行的下载任务
     */
    private void stopDownloadTasks() {
        // Stops the shared download manager only when it reports an active download.
        ArDownloadManager manager = ArDownloadManager.getInstance();
        if (manager.isDownloading()) {
            manager.stopDownload();
        }
    }


    /**
     * 显示封面选择对话框
     */
    private void showCoverDialog() {
        if (isFinishing()) {
            return;
        }
        // The cover dialog needs the current VideoInfo; without a preview or a current video
        // nothing is shown.
        if (previewView == null || previewView.getCurrentInfo() == null) {
            return;
        }

        // The dialog is stored in coverDialog so onResume can tell, through isCoverDialogShowing,
        // not to touch playback while it is open.
        coverDialog = CoverDialogFragment.create(previewView.getCurrentInfo());
        coverDialog.setListener(new CoverDialogFragment.CoverListener() {
            @Override
            public void onCancel() {
                // Cancelling hides the still preview and restarts the video, leaving coverPath
                // unchanged.
                if (previewCoverView != null) {
                    previewCoverView.setVisibility(View.GONE);
                }
                if (previewView != null) {
                    previewView.restartVideo();
                }
            }

            @Override
            public void onCoverPreview(Bitmap cover) {
                // Recycled or null bitmaps are ignored; a valid one is shown in the overlay on the
                // UI thread.
                if (cover != null && !cover.isRecycled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (previewCoverView != null) {
                                previewCoverView.setVisibility(View.VISIBLE);
                                previewCoverView.setImageBitmap(cover);
                            }

                            if (previewView != null) {
                                previewView.resumePlayback();
                            }
                        }
                    });
                }
            }

            @Override
            public void onCoverConfirm(Bitmap cover) {
                if (cover != null && !cover.isRecycled()) {
                    // The bitmap is saved as JPEG and coverPath takes the returned path, which
                    // finishWithResult later uses as the thumbnail.
                    coverPath = MediaFileUtils.saveBitmap(cover, coverPath, Bitmap.CompressFormat.JPEG);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (previewCoverView != null) {
                                previewCoverView.setVisibility(View.GONE);
                            }
                            if (previewView != null) {
                                previewView.restartVideo();
                            }
                            // The saved cover is shown after the overlay is hidden and the video
                            // restarted.
                            showCoverImage(coverPath);
                        }
                    });
                }
            }
        });
        // resumePlayback is called only when the dialog is actually shown, not when a copy is
        // already attached.
        if (!coverDialog.isAdded() && getSupportFragmentManager().findFragmentByTag("CoverDialogFragment") == null) {
            coverDialog.show(getSupportFragmentManager(), "CoverDialogFragment");
            previewView.resumePlayback();
        }

        Analytics.sendClick(this, "video_face", "JdmmVideoEditActivity", "", pageName);
    }

    @Override
    public void onError(int what, String extra) {
        // A null extra becomes "" so the log and report read e.g. "2_" instead of "2_null".
        if (extra == null) {
            extra = "";
        }
        LogUtils2.logDefaultTagged("JdmmVideoEditActivity", what + "_" + extra);
        Analytics.sendClick(this, "error_report_play", "JdmmVideoEditActivity", what + "_" + extra, pageName);

        // 播放异常，toast提醒后退出编辑页
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil2.showLong(JdmmVideoEditActivity.this, getString(R.string.jdmm_myapp_video_save_fail2));
                finish();
            }
        });
    }

    @Override
    public void onVideoChanged(VideoInfo videoInfo) {

    }

    @Override
    public void onCompletion(final MediaPlayer mp) {

    }

    @Override
    public void onPrepared() {
        // 延迟检查视频时长
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkMaxDuration();
            }
        }, 50L);
    }

    @Override
    public void onPlaybackPaused() {

    }

    /**
     * Reselects the current video and reapplies the stored video volume; any failure is ignored so
     * trimming still completes.
     */
    private void restorePreviewState() {
        try {
            if (previewView != null) {
                previewView.selectVideo(previewView.getCurVideoIndex(), true);
                previewView.setVideoVolume(videoVolume);
            }
        } catch (Throwable ignored) {
        }
    }


    /**
     * Set at the start of each export and read by ExportCallback.onFinish for the total time.
     */
    long startTime;
    /**
     * True from the start of an export until a success or failure task clears it; onResume and
     * playBackgroundMusic check it.
     */
    boolean exporting = false;
    /**
     * Written by ExportCallback.onError and reset at each export start; volatile so a write in the
     * mixer's callback is visible to later reads.
     */
    volatile boolean exportFailed = false;

    /**
     * 导出视频，页面执行之后的操作基本都在此方法里面
     */
    public void exportVideo() {
        // startTime is set before the early returns, so it also exists for exports that end in the
        // shortcut path.
        startTime = System.currentTimeMillis();

        stopDownloadTasks();
        // With no videos there is nothing to export and the flags are left as they were.
        if (previewView.getVideoListSize() == 0) {
            // 依然没有视频
            return;
        }
        // Both flags are set before mixing so a new failure can show the retry dialog and
        // lifecycle callbacks know an export is running.
        exportFailed = false;
        exporting = true;
        try {
            previewView.resumePlayback();
        } catch (Exception e) {
            LogUtils2.logDefaultTagged("JdmmVideoEditActivity", "exception=" + e.getMessage());
        }

        List<VideoInfo> videoInfoList = previewView.getVideoListInfo();
        // The first video's path is what gets checked, reported and passed to ExportCallback.
        final String inputPath = videoInfoList.get(0).filePath;

        // A vanished input file ends the editor with a toast instead of starting the mixer.
        if (!MediaFileUtils.isMediaExists(inputPath)) {
            ToastUtil2.showShort(this, getString(R.string.jdmm_myapp_video_time_edit_fail));
            finish();
            return;
        }
        // Without forceExport and editing, a single unchanged video skips mixing: the original
        // media list is returned with KEY_EDIT_VIDEO false.
        if (!editParam.forceExport
                && !editParam.enableEdit
                && videoInfoList.size() == 1
                && !videoInfoList.get(0).hasChanges()) {
            ActivityStack.INSTANCE.finishWithResult(editParam.mediaList);
            Intent resultParam = new Intent();
            resultParam.putParcelableArrayListExtra("KEY_PARAM", editParam.mediaList);
            resultParam.putExtra("KEY_EDIT_VIDEO", false);
            setResult(RESULT_OK, resultParam);
            finish();
            return;
        }
        // The loading dialog stays up until SaveSuccessTask or SaveFailureTask dismisses it.
        showLoadingDialog();

        final long start = System.currentTimeMillis();
        // Each export writes a new file under the record directory named from the current time;
        // SaveSuccessTask later recognises this directory through isRecordPath.
        final String outputPath = MediaFileUtils.getPathInDir("record", "jd_" + System.currentTimeMillis() + ".mp4");
        // The mixer takes the video volume at construction and all preview videos as input.
        MediaMixer mixer = new MediaMixer(videoVolume);
        mixer.setInput(previewView.getVideoListInfo(), outputPath);
        String musicPath = previewView.getBackgroundMusic();
        int musicStartTime = previewView.getBackgroundMusicStartTime();
        // Music is mixed only when the preview has a background track; its start time and duration
        // come from the preview, and musicVolume sets its level.
        if (!TextUtils.isEmpty(musicPath)) {
            ExtractorState state = new ExtractorState();
            state.path = musicPath;
            state.startUs = musicStartTime;
            state.currentUs = previewView.getBackgroundMusicDuration();
            mixer.setConfig(state, musicVolume);
        }

        // 视频参数大小
        VideoInfo videoInfoInput = previewView.getVideoListInfo().get(0);
        ExportConfig config = new ExportConfig();
        // The two frame sides (width and height), the shorter one capped at the quality size.
        // Example: sides 1920 and 1080 with size 720 give outputSize 720.
        int outputSize = Math.min(Math.min(videoInfoInput.width, videoInfoInput.height), editParam.resolution.getSize());
        // 长宽一样
        if (videoInfoInput.width == videoInfoInput.height) {
            config.width = outputSize;
            config.height = outputSize;
        } else if (videoInfoInput.rotation == 0 || videoInfoInput.rotation == 180) {
            if (videoInfoInput.width > videoInfoInput.height) {
                config.width = outputSize * Math.max(videoInfoInput.width, videoInfoInput.height) / Math.min(videoInfoInput.width, videoInfoInput.height);
                config.height = outputSize;
            } else {
                config.width = outputSize;
                config.height = outputSize * Math.max(videoInfoInput.width, videoInfoInput.height) / Math.min(videoInfoInput.width, videoInfoInput.height);
            }
        } else {
            if (videoInfoInput.width > videoInfoInput.height) {
                config.width = outputSize;
                config.height = outputSize * Math.max(videoInfoInput.width, videoInfoInput.height) / Math.min(videoInfoInput.width, videoInfoInput.height);
            } else {
                config.width = outputSize * Math.max(videoInfoInput.width, videoInfoInput.height) / Math.min(videoInfoInput.width, videoInfoInput.height);
                config.height = outputSize;
            }
        }
        // Odd sides are cut by one, e.g. 1333x1000 at rotation 0 with size 720 gives 720*1333/1000
        // = 959 by integer division, then 958.
        if (config.width % 2 == 1) {
            config.width = config.width - 1;
        }
        if (config.height % 2 == 1) {
            config.height = config.height - 1;
        }
        // The bitrate, a fixed frame rate of 25 and an I-frame interval of 1 complete the encoder
        // settings.
        config.bufferSize = editParam.resolution.getBitRate();
        config.frameRate = 25;
        config.iFrameInterval = 1;
        mixer.setFilter(config);
        // The callback gets the local start time, not startTime, so its save time excludes the
        // setup above.
        mixer.setListener(new ExportCallback(this, inputPath, start, outputPath));
        // The mixer is started last, after input, music, filter config and listener are all set.
        mixer.start();
    }

    /**
     * Builds the single result LocalMedia from the screen's edit state and returns it both through
     * ActivityStack and as the activity result.
     */
    void finishWithResult(boolean editVideo, String path, int width, int height) {
        ArrayList<LocalMedia> mediaList = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        // Extras from the first input item are carried over when present; a missing list is caught
        // so the result is still built.
        try {
            LocalMedia inputMedia = editParam.mediaList.get(0);
            if (inputMedia.getExtraMap() != null) {
                media.setExtraMap(inputMedia.getExtraMap());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        media.setPath(path);
        media.setThumbnailPath(coverPath);
        media.setMediaType(2);
        media.setMimeType("video/mp4");
        // The filter title, or "0" when no filter is chosen, goes into editedPath and into the
        // VideoEditFilterId extra.
        String editFilterId = (filterBean == null ? "0" : filterBean.title);
        media.setEditedPath(editFilterId);
        // fontId carries the trim flag as "1" or "0", the same value as the VideoIsEditCrop extra.
        media.setFontId(rangeEdited ? "1" : "0");
        media.setSourcePath(getMusicIdOrDefault());
        media.setWidth(width);
        media.setHeight(height);
        // Orientation is 1 for portrait, where width is less than height, and 0 otherwise,
        // including square.
        media.setOrientation((byte) (media.getWidth() < media.getHeight() ? 1 : 0));
        media.putExtra("VideoEditFilterId", editFilterId);
        media.putExtra("VideoMusicId", getMusicIdOrDefault());
        media.putExtra("VideoIsEditCrop", (rangeEdited ? "1" : "0"));
        // The cover flag is "1" whenever a cover was saved in the cover dialog.
        media.putExtra("VideoIsEditCover", (TextUtils.isEmpty(coverPath) ? "0" : "1"));
        media.reBean = filterBean;
        mediaList.add(media);

        // 内容消费链接上报
        exposureReporter.reportConsume(mediaList);

        ActivityStack.INSTANCE.finishWithResult(mediaList);

        // 内容使用链接上报
        reportContentUse(media);
        Intent resultParam = new Intent();
        resultParam.putParcelableArrayListExtra("KEY_PARAM", mediaList);
        resultParam.putExtra("KEY_EDIT_VIDEO", editVideo);
        setResult(RESULT_OK, resultParam);
        finish();
    }

    /**
     * 内容使用上报
     */
    private void reportContentUse(LocalMedia media) {
        // Reports which filter was used; nothing is sent when no filter is attached.
        if (media == null) {
            return;
        }
        try {
            ReBean resultBean = media.reBean;
            if (resultBean != null) {
                // The text is subtitle, the filter label, group name and extra info joined by
                // underscores, ending with the page label; a missing group or extra info becomes
                // "NULL".
                StringBuffer filter = new StringBuffer()
                        .append(resultBean.subtitle).append("_").append("滤镜").append("_");
                ReGroup group = resultBean.group;
                filter.append(group == null ? "NULL" : group.name).append("_");
                filter.append(TextUtils.isEmpty(resultBean.extraInfo) ? "NULL" : resultBean.extraInfo).append("_").append("视频编辑页");


                Analytics.sendClick(this, "content_use", "JdmmVideoEditActivity", filter.toString(), pageName);
                // reBean is cleared after reporting, so a second call on the same media sends
                // nothing.
                media.reBean = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showLoadingDialog() {

        if (isFinishing()) {
            return;
        }
        // The dialog is created lazily and reused until dismissLoadingDialog clears it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance(getResources().getString(R.string.jdmm_myapp_edit_loading));
        }

        // The tag check keeps a second copy from being shown while one is attached.
        if (!loadingDialog.isAdded() && getSupportFragmentManager().findFragmentByTag("LoadingDialogFragment") == null) {
            loadingDialog.show(getSupportFragmentManager(), "LoadingDialogFragment");
        }
    }

    void dismissLoadingDialog() {
        // The fragment is dismissed only while attached, allowing state loss because this can run
        // after the state was saved.
        if (loadingDialog != null && !loadingDialog.isHidden()) {
            if (loadingDialog.getFragmentManager() != null) {
                loadingDialog.dismissAllowingStateLoss();
            }

            // The field is cleared even when the fragment was detached, so the next export builds
            // a new dialog.
            loadingDialog = null;
        }
    }

    /**
     * 判断路径是否位于录制目录
     */
    boolean isRecordPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // A path counts as a record path when it contains the record directory path.
        return path.contains(MediaFileUtils.getPathInDir("record", ""));
    }

    /**
     * Stores both volumes so later dialogs and the export use them, and applies them to the
     * preview at once.
     */
    private void setVolumes(float videoVolume, float musicVolume) {
        this.videoVolume = videoVolume;
        this.musicVolume = musicVolume;
        if (previewView != null) {
            previewView.setVideoVolume(videoVolume);
            previewView.setBackgroundMusicVolume(musicVolume);
        }
    }

    private void playBackgroundMusic(final String localPath, final MusicInfo musicInfo, final String path, boolean playVideo) {
        // Music choices are ignored while exporting or finishing.
        if (!exporting && !isFinishing()) {
            LogUtils2.logTagged("JdmmVideoEditActivity", "playBackGroundMusic---------setBackgroundMusic-------- = " + path);
            // A null musicInfo clears the id and shows the default cover while still using the
            // given paths.
            if (musicInfo == null) {
                musicId = null;
                showDefaultCover();
            } else {
                musicId = musicInfo.musicId;
                showMusicCover(musicInfo);
            }
            LogUtils2.logTagged("JdmmVideoEditActivity", "playBackGroundMusic---------setBackgroundMusic----isRestart---- = " + playVideo);
            // musicPath keeps the local path passed back to the dialogs, while the preview plays
            // the path argument.
            this.musicPath = localPath;
            // playVideo true restarts the video together with the new music.
            if (playVideo) {
                previewView.setBackgroundMusicRestartVideo(path);
            } else {
                LogUtils2.logTagged("JdmmVideoEditActivity", "playBackGroundMusic---------setBackgroundMusic-------- = " + path);
                previewView.setBackgroundMusic(path);
            }
            // The music start time is always reset to 0 for a new track.
            previewView.setBackgroundMusicStartTime(0);
            analyzeMusic(musicInfo, localPath, path);
            Analytics.sendClick(this, "music_choice", "JdmmVideoEditActivity", getMusicIdOrDefault(), pageName);
        }
    }

    /**
     * 上报音乐相关信息
     */
    private void analyzeMusic(MusicInfo musicInfo, String localPath, String preview) {
        // Reports are sent only for a known track whose preview file exists.
        if (musicInfo != null && MediaFileUtils.isPathExists(preview)) {
            // The duration is divided by 1000 with integer division, e.g. 95400 gives 95.
            int seconds = MediaCheckUtil.getDuration(preview) / 1000;
            MusicApi.getInstance().reportMusicData(musicInfo.musicId, localPath, seconds, new MusicApiCallback() {
                @Override
                public void onSuccess(String data) {
                    LogUtils2.logDefaultTagged("JdmmVideoEditActivity", data);
                }

                @Override
                public void onError(String msg) {
                    LogUtils2.logToSink("JdmmVideoEditActivity", msg);
                }
            });
        }
    }

    /**
     * 重置音乐
     */
    private void resetMusic() {
        // Clears the music choice, shows the empty-selection layout and restarts preview playback.
        musicPath = null;
        musicId = null;
        if (!(musicSelectLayout == null || musicSelectedLayout == null)) {
            musicSelectLayout.setVisibility(View.VISIBLE);
            musicSelectedLayout.setVisibility(View.GONE);
        }
        if (previewView != null) {
            previewView.startPlayback();
        }
    }

    private void reportMusicConfirm() {
        Analytics.sendClick(JdmmVideoEditActivity.this, "music_confirm", "JdmmVideoEditActivity", getMusicIdOrDefault(), pageName);
    }

    /**
     * Reports use "0" whenever no music id is set.
     */
    private String getMusicIdOrDefault() {
        return TextUtils.isEmpty(musicId) ? "0" : musicId;
    }

    private ImageView previewCoverView;
    //音乐名称
    private TextView musicNameText;
    //音乐封面
    private SimpleDraweeView musicCoverView;
    //视频封面
    private SimpleDraweeView coverImageView;
    //封面路径
    private String coverPath;

    private void initViews() {
        // Views are looked up once here; later methods use these fields.
        previewView = findViewById(R.id.video_preview_view);
        previewCoverView = findViewById(R.id.preview_cover_view);

        ImageView closeButton = findViewById(R.id.jdmm_top_back_btn);

        LinearLayout filterButton = findViewById(R.id.jdmm_video_edit_menu_item_layout_filter);
        LinearLayout musicButton = findViewById(R.id.jdmm_video_edit_menu_item_layout_music);
        LinearLayout clipButton = findViewById(R.id.jdmm_video_edit_menu_item_layout_clip);
        LinearLayout coverButton = findViewById(R.id.jdmm_video_edit_menu_item_layout_cover);
        View confirmButton = findViewById(R.id.confirm_video_btn);
        // 检查屏幕朝向, 绘制按钮样式
        confirmButton.setBackgroundResource(AppRuntime.getCallbacks().isLandscape() ? R.drawable.jdmm_myapp_button_bg_horizontal : R.drawable.jdmm_myapp_button_bg);
        // Each menu button is hidden when the parameter disables its feature.
        if (!editParam.showClip && clipButton != null) {
            clipButton.setVisibility(View.GONE);
        }
        if (!editParam.showFilter && filterButton != null) {
            filterButton.setVisibility(View.GONE);
        }
        if (!editParam.showMusic && musicButton != null) {
            musicButton.setVisibility(View.GONE);
            // Hiding the music button also turns off the new music panel.
            useNewMusicStyle = false;
        }
        if (!editParam.showCover && coverButton != null) {
            coverButton.setVisibility(View.GONE);
        }
        //音乐名称初始化
        musicNameText = findViewById(R.id.jdmm_video_edit_music_name);
        musicNameText.setSelected(true);
        //音乐封面
        musicCoverView = findViewById(R.id.music_cover_view);
        //视频封面
        coverImageView = findViewById(R.id.cover_image_view);

        // Both covers start with their default images.
        showDefaultCover();
        showCoverImage((String) null);

        // The preview is set up with the default display before it receives any video paths in
        // initPreview.
        previewView.init(getWindowManager().getDefaultDisplay());

        closeButton.setOnClickListener(clickListener);
        filterButton.setOnClickListener(clickListener);
        musicButton.setOnClickListener(clickListener);
        clipButton.setOnClickListener(clickListener);
        coverButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        //新音乐style相关逻辑
        musicPanel=findViewById(R.id.jdmm_music_panel);
        musicSelectLayout =findViewById(R.id.jdmm_home_music_select_layout);
        musicSelectedLayout =findViewById(R.id.jdmm_home_music_selected_layout);
        musicAnimImage =findViewById(R.id.jdmm_home_music_anim_image);
        musicText =findViewById(R.id.jdmm_home_music_name);
        musicDeleteButton=findViewById(R.id.jdmm_home_music_delete);
        // The new panel replaces the old music button; otherwise the panel is hidden.
        if(useNewMusicStyle){
            musicButton.setVisibility(View.GONE);
            if(musicPanel!=null&& musicSelectLayout !=null&& musicSelectedLayout !=null){
                //音乐库显示
                musicPanel.setVisibility(View.VISIBLE);
                //选择view显示
                musicSelectLayout.setVisibility(View.VISIBLE);
                //选中view不显示
                musicSelectedLayout.setVisibility(View.GONE);
            }
            try{
                //可选中音乐样式
                musicAnimImage.setImageResource(R.drawable.jdmm_music_anim_select_list);
                Drawable dr=musicAnimImage.getDrawable();
                // The animation starts only when the resource loads as an AnimationDrawable; any
                // failure here is ignored.
                if(dr!=null&&dr instanceof AnimationDrawable){
                    ((AnimationDrawable) dr).start();
                }
                musicText.setSelected(true);
            }catch (Throwable ignored){}
            // Listeners are set only when all three views exist; both layouts open the version 2
            // dialog.
            if(musicSelectLayout !=null && musicSelectedLayout !=null && musicDeleteButton!=null){
                musicSelectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMusicDialogV2();
                    }
                });
                musicSelectedLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMusicDialogV2();
                    }
                });
                musicDeleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // An open version 2 dialog is told to reset its selection before the
                            // music is cleared.
                            if(musicDialogV2!=null&&musicDialogV2.isVisible()){
                                musicDialogV2.resetSelection();
                            }
                        }catch (Throwable tr){
                            tr.printStackTrace();
                        }
                        //重置
                        resetMusic();
                    }
                });
            }
        }else{
            if(musicPanel!=null){
                musicPanel.setVisibility(View.GONE);
            }
        }

    }

    private void showMusicCover(MusicInfo musicInfo) {
        // Shows the track image with the default cover as placeholder and the name followed by the
        // artist.
        ImageDisplayUtils.displayImage2(musicInfo.musicImage, musicCoverView, R.drawable.jdmm_myapp_icon_default_cover);
        musicNameText.setText(musicInfo.musicName + " " + musicInfo.artistsName);
    }

    private void showDefaultCover() {
        ImageDisplayUtils.displayImage2("res://" + getPackageName() + "/" + R.drawable.jdmm_myapp_icon_default_cover, musicCoverView, R.drawable.jdmm_myapp_icon_default_cover);
        musicNameText.setText(R.string.jdmm_myapp_video_edit_tip45);
    }

    private void showCoverImage(String coverPath) {
        if (TextUtils.isEmpty(coverPath)) {
            ImageDisplayUtils.displayImage2("res://" + getPackageName() + "/" + R.drawable.jdmm_home_cover, coverImageView, R.drawable.jdmm_home_cover);
        } else {
            //清理图片缓存
            String fileUri = "file://" + coverPath;
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            if (imagePipeline != null) {
                imagePipeline.evictFromCache(Uri.parse(fileUri));
            }
            ImageDisplayUtils.displayImage2(fileUri, coverImageView, 0);
        }
    }

    @Override
    public void onPlaybackStarted() {
        // For a muted video the stored volumes are applied again each time playback starts.
        if (editParam.muteVideo) {
            setVolumes(videoVolume, musicVolume);
        }
    }

    @Override
    public void onRangeChange(RangeCutView cutView, long start, long end) {
        if (previewView != null) {
            // The range start is cast to int for the seek.
            previewView.seekTo((int) start);
        }
    }

    /**
     * 显示裁剪对话框
     */
    private void showClipDialog(boolean firstOpen) {
        if (isFinishing()) {
            return;
        }
        VideoInfo videoInfo = previewView.getCurrentInfo();
        if (videoInfo == null) return;
        // The clip dialog receives its limits through the VideoInfo: maxDuration in startOffset
        // and minDuration in endOffset.
        videoInfo.startOffset = editParam.maxDuration;
        videoInfo.endOffset = editParam.minDuration;
        // firstOpen is true only when opened from checkMaxDuration.
        ClipDialogFragment dialog = ClipDialogFragment.newInstance(videoInfo, firstOpen);
        dialog.setRangeChangeListener2(this);
        dialog.setClipListener(new ClipDialogFragment.ClipListener() {
            @Override
            public void onRangeSelected(long start, long end) {
                // Marks the trim as edited and applies the range to the current video at once.
                rangeEdited = true;
                updateClipRange(start, end);
            }

            @Override
            public void onKeepAudio(boolean isOriginal) {
                // isOriginal true closes the editor; otherwise the stored range is applied again.
                if (isOriginal) {
                    finish();
                } else {
                    applyClipRange();
                }
            }
        });
        // The current trim is stored so applyClipRange can apply it if no new range is selected.
        clipStart = videoInfo.trimStart;
        clipEnd = videoInfo.trimEnd;
        if (!dialog.isAdded() && getSupportFragmentManager().findFragmentByTag("ClipDialogFragment") == null) {
            dialog.show(getSupportFragmentManager(), "ClipDialogFragment");
        }

        Analytics.sendClick(JdmmVideoEditActivity.this, "video_edit", "JdmmVideoEditActivity", "", pageName);
    }

    /**
     * 更新裁剪范围
     */
    private void updateClipRange(long start, long end) {
        // The new range is kept in the fields and written into the current VideoInfo that the
        // export reads.
        clipStart = start;
        clipEnd = end;
        if (previewView != null && previewView.getCurrentInfo() != null) {
            previewView.getCurrentInfo().trimStart = clipStart;
            previewView.getCurrentInfo().trimEnd = clipEnd;
        }
        // Reselecting the video makes the preview reload with the new trim and the stored volume.
        restorePreviewState();
    }

    /**
     * 应用裁剪范围到预览视频
     */
    private void applyClipRange() {
        // The trim is written back and the video restarted only when a current video exists.
        if (previewView.getCurrentInfo() != null) {
            previewView.resumePlayback();
            previewView.getCurrentInfo().trimStart = clipStart;
            previewView.getCurrentInfo().trimEnd = clipEnd;
            previewView.restartVideo();
        }
        // restorePreviewState runs in either case and swallows its own failures.
        restorePreviewState();
    }
}
