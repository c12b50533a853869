/*
 * Shows one picked local media item inside a preview activity, either as a zoomable picture or as
 * a video with a first-frame cover and a play button. newInstance stores the LocalMedia in the
 * arguments, onCreate reads it back, and onCreateView inflates the layout, binds the views and
 * calls init. init decides between picture and video with MediaCheckUtil and sets each view's
 * visibility to match. Clicks on the picture or the play thumb reach onClick, which starts or
 * pauses a video and then flips the activity's title and function bars; when playback completes,
 * the video is reset and the bars are flipped again.
 */
package com.jd.lib.mediamaker.picker.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.editer.video.media.VideoPlayer;
import com.jd.lib.mediamaker.editer.video.view.VideoPreviewView;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.picker.ui.JdmmPicturePreviewActivity;
import com.jd.lib.mediamaker.utils.BitmapUtils2;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.widget.UnNetTouchImageView;
import com.jd.lib.un.utils.WindowUtils;

import java.util.ArrayList;

import systemalbum.MediaAccessibilityUtil;
import app.systemalbum.MediaCheckUtil;

public class PreviewPictureFragment extends Fragment implements View.OnClickListener {
    private UnNetTouchImageView pictureView; // 预览的图片
    private ImageView coverView; //播放的封面
    private VideoPreviewView videoView; // 预览的视频
    private ImageView frameView; // 第一帧图片
    private ImageView thumbView; // 播放按钮
    private LocalMedia localMedia;
    private String path = "";
    private boolean resumePending;
    private Bitmap cachedBitmap;

    public PreviewPictureFragment() {
    }

    /**
     * Static accessor used by the playback listener in startVideo to reach this fragment's video
     * view; it is null until onCreateView has bound the views.
     */
    public static VideoPreviewView getVideoView(PreviewPictureFragment fragment) {
        return fragment.videoView;
    }

    public static void toggleFloatViewsOf(PreviewPictureFragment fragment) {
        fragment.toggleFloatViews();
    }

    /**
     * Takes the sync frame closest to time 0 and may return null if none can be decoded. The
     * finally block releases the retriever even when setDataSource throws, and any exception is
     * passed on to the caller, which in init is caught as a Throwable.
     */
    public static Bitmap getVideoFrame(String videoPath) throws Exception {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoPath);
            return mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            mediaMetadataRetriever.release();
        }
    }

    /**
     * The argument key "localMedia" must match the key that onCreate reads.
     */
    public static PreviewPictureFragment newInstance(LocalMedia localMedia) {
        PreviewPictureFragment fragment = new PreviewPictureFragment();
        Bundle args = new Bundle();
        args.putParcelable("localMedia", localMedia);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 切换View视图
     */
    private void toggleFloatViews() {
        // Both bars are looked up through the activity, so nothing can be toggled once it is gone
        // or finishing.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;

        // 切换底部导航信息
        View viewById = activity.findViewById(R.id.jdmm_preview_function_bar);
        if (viewById != null) {
            LogUtils2.logTagged("viewById.getVisibility() ", "refreshFloatView: " + (viewById.getVisibility() == View.VISIBLE));
            // Only VISIBLE counts as shown, so a bar that is VISIBLE becomes INVISIBLE, and one
            // that is INVISIBLE or GONE becomes VISIBLE.
            viewById.setVisibility(viewById.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }

        // 切换顶部标题栏
        viewById = activity.findViewById(R.id.jdmm_title_container);
        if (viewById != null) {
            viewById.setVisibility(viewById.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 开始播放视频
     */
    public void startVideo() {
        if (this.videoView != null) {
            // Only onError and onCompletion do any work; the other callbacks are left empty.
            this.videoView.setIMediaCallback(new VideoPlayer.PlayerListener() {
                @Override
                public void onVideoChanged(VideoInfo videoInfo) {
                }

                @Override
                public void onError(int from, String err) {
                    LogUtils2.logTagged("previewPic", "onFailed from=" + from + " err=" + err);
                }

                @Override
                public void onPrepared() {
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (PreviewPictureFragment.getVideoView(PreviewPictureFragment.this) == null) {
                        return;
                    }
                    // Reset and bar toggle are queued on the video view instead of running inside
                    // the player callback. After a completed play, the video goes back to the
                    // start, the cover shows again and the bars flip.
                    PreviewPictureFragment.getVideoView(PreviewPictureFragment.this).post(() -> {
                        resetVideo();
                        toggleFloatViewsOf(PreviewPictureFragment.this);
                    });
                }

                @Override
                public void onPlaybackStarted() {
                }

                @Override
                public void onPlaybackPaused() {
                }
            });

            // Shows the video view and hides the cover before calling stopPlayback, then hides the
            // first frame and reports the click.
            videoView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
            this.videoView.stopPlayback();

            frameView.setVisibility(View.GONE);
            reportPlayClick();
        }
    }

    /**
     * Becomes true only after onCreateView has bound the views; before that, init returns without
     * doing anything.
     */
    public boolean isImageViewReady() {
        return pictureView != null;
    }

    /**
     * 初始化，根据是否是视频区分预览图片或者视频
     */
    public void init() {
        Bitmap bitmap;

        // Lets init be called safely before the views exist or while the activity is finishing.
        if (pictureView == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // 适配获取文件路径
        path = localMedia.getUriOrPath();

        boolean isVideo = MediaCheckUtil.isVideo(localMedia.getPath(), localMedia.getMimeType(), false);
        if (isVideo) {
            try {
                // If the frame cannot be read, the error is only printed; the frame and thumb
                // views stay empty, but the video view setup below still runs.
                bitmap = getVideoFrame(localMedia.getPath());
                if (bitmap != null) {
                    frameView.setImageBitmap(bitmap); // 加载第一帧
                    thumbView.setImageBitmap(bitmap);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else {
            bitmap = BitmapUtils2.loadBitmapSafely(getActivity(), path);
            if (bitmap != null) {
                pictureView.setImageBitmap(bitmap);
            }
        }

        // The click listener goes on the inner origin view of the touch image view, and the
        // content description is built with the non-video flag false.
        View view = pictureView.getOriginView();
        if (view != null) {
            view.setOnClickListener(this);
            view.setContentDescription(MediaAccessibilityUtil.getContentDescription(false, localMedia));
        }

        if (isVideo) {
            // 显示视频
            frameView.setVisibility(View.VISIBLE);
            pictureView.setVisibility(View.GONE);
            coverView.setVisibility(View.VISIBLE);
            thumbView.setVisibility(View.VISIBLE);
            thumbView.setOnClickListener(this);

            // 传入展示区域的Display
            VideoPreviewView videoPreviewView = videoView;
            // The video preview view is sized against the default display of the host window.
            Display defaultDisplay = WindowUtils.getWindowManager(getActivity()).getDefaultDisplay();
            videoPreviewView.init(defaultDisplay);

            final ArrayList<String> video = new ArrayList<>();
            video.add(localMedia.getPath());
            // A one-element list holding this item's file path; the second argument is false.
            videoView.setVideoPaths(video, false);

            videoView.setVisibility(View.VISIBLE);
            videoView.setBackgroundColor(Color.TRANSPARENT);
            // Play-once and no default play mean playback starts only from a click on the play
            // thumb.
            videoView.setPlayOnce(true); // 播放一次就停止
            videoView.setDefaultPlay(false); // 默认不播放
        } else {
            //显示图片
            videoView.setVisibility(View.GONE);
            pictureView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
            frameView.setVisibility(View.GONE);
            thumbView.setVisibility(View.GONE);
        }
    }

    public String getMediaPath() {
        return localMedia != null ? localMedia.getPath() : null;
    }

    @Override
    public void onClick(android.view.View view) {
        // Ignores clicks once the host is gone or no media is bound.
        if (getActivity() == null || getActivity().isFinishing() || localMedia == null) {
            return;
        }
        // 判断当前是否是视频
        boolean videoFlag = MediaCheckUtil.isVideo(localMedia.getPath(), localMedia.getMimeType(), false);
        if (videoFlag) {
            if (null != this.videoView) {
                if (videoView.isPlaying()) {
                    pauseVideo();
                } else {
                    startVideo();
                }
            }
        }

        // Reached for pictures as well as videos, so every accepted click flips the title and
        // function bars.
        toggleFloatViews();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The media is read before super.onCreate; the empty LocalMedia fallback means init and
        // onClick can call its getters without null checks.
        Bundle extras = getArguments();
        if (extras != null) {
            localMedia = extras.getParcelable("localMedia");
        }

        if (localMedia == null) {
            localMedia = new LocalMedia("", 0, false, "");
        }

        super.onCreate(bundle);
    }

    @androidx.annotation.Nullable
    @Override
    public android.view.View onCreateView(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup container, @androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's XML layout params are not resolved
        // against the container.
        android.view.View inflate = inflater.inflate(R.layout.jdmm_layout_sharetype_preview, null);
        pictureView = inflate.findViewById(R.id.image_view);
        videoView = inflate.findViewById(R.id.video_view);
        frameView = inflate.findViewById(R.id.video_first_frame);
        thumbView = inflate.findViewById(R.id.video_play_thumb);
        coverView = inflate.findViewById(R.id.video_play_cover);
        // init runs here, so the picture or the first video frame is loaded as soon as the view is
        // created.
        init();
        return inflate;
    }

    @Override
    public void onDestroy() {
        // Clears the reference after recycling, so a later pass will not recycle the same bitmap
        // again.
        if (this.cachedBitmap != null && !this.cachedBitmap.isRecycled()) {
            this.cachedBitmap.recycle();
            this.cachedBitmap = null;
        }

        // Failures while releasing the player are only printed, so super.onDestroy is still
        // reached.
        try {
            if (this.videoView != null) {
                this.videoView.pauseAndRelease();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called from onClick while the video is playing and from resetVideo. For video items it calls
     * the view's resumePlayback and shows the cover image again.
     */
    public void pauseVideo() {
        if (localMedia == null) {
            return;
        }
        boolean videoFlag = MediaCheckUtil.isVideo(localMedia.getPath(), localMedia.getMimeType(), false);
        if (videoView != null && videoFlag) {
            videoView.resumePlayback();
            coverView.setVisibility(View.VISIBLE); //显示封面
        }
    }

    /**
     * Runs pauseVideo and then seeks to 0, so the next start begins from the first frame; for
     * non-video items it does nothing.
     */
    public void resetVideo() {
        if (localMedia == null) {
            return;
        }
        boolean videoFlag = MediaCheckUtil.isVideo(localMedia.getPath(), localMedia.getMimeType(), false);
        if (videoFlag) {
            pauseVideo();
            if (videoView != null) {
                videoView.seekTo(0);
            }

        }
    }


    /**
     * Sends the play-click event only when the host is JdmmPicturePreviewActivity; any failure is
     * printed so that reporting cannot break playback.
     */
    private void reportPlayClick() {
        try {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (activity instanceof JdmmPicturePreviewActivity) {
                    ((JdmmPicturePreviewActivity) activity).albumPageMatUtil.sendClick("album_previewpage_play_click");
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Clears the pending flag and then puts the video back to its start through resetVideo.
     */
    public void resetPlayState() {
        resumePending = false;
        resetVideo();
    }

    public void onFragmentHidden() {

    }

    public void onVideoEnd() {
    }

}
