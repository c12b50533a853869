/*
 * Runs one page of a swipeable follow-video picker: it shows the video's cover image, downloads
 * the video to a local file whose path comes from its URL when the page becomes visible, and then
 * plays that file in a VideoTextureView that a tap pauses or resumes. Visibility arrives through
 * setUserVisibleHint, or through onViewCreated when the hint was set before the view existed, and
 * both lead to onVisibleChanged. That method starts a download, or on leaving cancels it or pauses
 * and rewinds. Results from the shared DownloadManager come through DownloadStateListener, which
 * posts UI work to the activity thread. A finished download notifies the select listener and
 * prepares the player.
 */
package com.jd.lib.mediamaker.maker.follow;

import toast.ToastUtil2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.arvrlib.download.DownloadManager;
import com.jd.lib.arvrlib.download.DownloadTask;
import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.editer.video.media.VideoPlayer;
import com.jd.lib.mediamaker.editer.video.view.ProgressCircle;
import com.jd.lib.mediamaker.editer.video.view.VideoTextureView;
import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;
import com.jd.lib.mediamaker.pub.ConfirmDialog;
import com.jd.lib.mediamaker.pub.DialogFactory2;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowVideoFragment extends Fragment implements View.OnClickListener {
    /**
     * Arguments key for the page's parcelable video; onCreate reads it back into the video field.
     */
    public static final String KEY_FOLLOW_VIDEO = "key_follow_video";
    private static final String KEY_POSITION = "key_position";
    private VideoTextureView videoView;
    private ProgressCircle progressCircle;
    private SimpleDraweeView coverImage;
    private ImageView playIcon;
    private FollowVideo video;
    private View rootView;
    /**
     * Taken in onCreate and set to null by releaseDownloader in onDestroy; the fragment itself is
     * the key its listener is registered under.
     */
    private DownloadManager downloader;
    /**
     * Set only by prepareVideo, so onClick ignores taps until a local file has been handed to the
     * player.
     */
    private boolean videoReady;
    private OnFollowVideoSelectListener listener;
    /**
     * Set from outside through setMuted; it decides the volume in onPrepared and startPlayback,
     * lets onResume restart playback, and stops pauseVideo from showing the play icon.
     */
    private boolean muted;
    private int position;
    /**
     * True once the visible branch of onVisibleChanged has run, so the hidden branch runs only for
     * a page that was actually shown.
     */
    private boolean visibleInitialized;

    /**
     * Reused one-element list, because the player takes a list of paths.
     */
    private List<String> paths = new ArrayList<>();

    private Context context;

    /**
     * Turns a press on the root view into a tap when the finger stays within the touch slop; it
     * returns false, so the view still gets the events.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        public float downX, downY;
        public boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Each move re-checks against the down point, so a finger that drifts out and
                // comes back still counts as a tap: with a slop of 8 px, a move of 9 px sets
                // moved, and a later move back to 3 px clears it.
                if (Math.abs(downX - event.getRawX()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        || Math.abs(downY - event.getRawY()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                } else {
                    moved = false;
                }
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!moved) {
                    // The test uses the screen position of the down event, not where the finger
                    // lifted.
                    if (isPointInView(rootView, (int) downX, (int) downY)) {
                        onClick(rootView);
                    }
                }
            }
            return false;
        }
    };

    /**
     * The video and position survive in the arguments Bundle. The listener is a plain field, so a
     * fragment the system recreates takes it from the FollowVideoDialogFragment that holds it.
     */
    public static FollowVideoFragment newInstance(int position, FollowVideo video, OnFollowVideoSelectListener listener) {
        FollowVideoFragment fragment = new FollowVideoFragment();
        fragment.position = position;
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putParcelable(KEY_FOLLOW_VIDEO, video);
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned again on later calls, so its child
        // views and their state last as long as the fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.follow_video_fragment, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initView must run first, because showCover and prepareVideo use the views it looks up.
        initView(view);
        if (video != null) {
            ImageDisplayUtils.displayImage2(video.picUrl, coverImage, R.drawable.mlm_defaultorderpic);
            showCover();
            // Prepares the player only if the file is already on disk; a missing file is
            // downloaded once the page becomes visible.
            loadVideoIfExists(MediaFileUtils.getFollowVideoPath(video.videoUrl));
        }
        // Covers the case where setUserVisibleHint(true) came before the view existed and returned
        // early.
        if (getUserVisibleHint()) {
            onVisibleChanged(true);
            visibleInitialized = true;
        }
        LogUtils2.logInfo("onViewCreated " + position);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.logInfo("onResume " + position);
        // Only a muted page starts playing again by itself on resume; an unmuted page stays paused
        // until tapped.
        if (muted) {
            if (videoView != null) {
                videoView.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.logInfo("onPause " + position);
        if (videoView != null && videoView.isPlaying()) {
            pauseVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils2.logInfo("onDestroy " + position);
        // Unregisters from the shared manager so download callbacks no longer reach this destroyed
        // page.
        releaseDownloader();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Fills the listener only when it is empty, so one passed to newInstance is kept.
        if (listener == null && getParentFragment() instanceof FollowVideoDialogFragment) {
            listener = ((FollowVideoDialogFragment) getParentFragment()).getSelectListener();
        }
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The field's current value is the fallback when the arguments hold no position.
            position = args.getInt(KEY_POSITION, position);
            if (args.containsKey(KEY_FOLLOW_VIDEO)) {
                video = args.getParcelable(KEY_FOLLOW_VIDEO);
            }
        }
        downloader = DownloadManager.getInstance();
        // Every page registers its own callback, so each page receives every task's events.
        downloader.addListener(this, new DownloadStateListener());
    }

    private void initView(View view) {
        coverImage = view.findViewById(R.id.image);
        videoView = view.findViewById(R.id.video);
        playIcon = view.findViewById(R.id.play);
        progressCircle = view.findViewById(R.id.progress);
        Display disp = null;
        try {
            // Any failure to get the display, for example with no activity, leaves disp null.
            disp = getActivity().getWindowManager().getDefaultDisplay();
        } catch (Throwable ignore) {
        }
        videoView.setDisplay(disp);
    }

    /**
     * Shows the play icon only when unmuted; a muted page pauses without changing its controls.
     */
    public void pauseVideo() {
        if (!muted) {
            updatePlayState(false);
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void resumeVideo() {
        updatePlayState(true);
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * Rewinds to 0, and once that seek completes, starts the media player directly and queues a
     * second seek to 0 whose completion starts the video view.
     */
    public void replayVideo() {
        updatePlayState(true);
        if (videoView != null) {
            videoView.seekTo(0, new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    videoView.seekTo(0, new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            if (videoView != null) {
                                videoView.start();
                            }
                        }
                    });
                    mp.start();
                }
            });
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Needs initView to have run, because videoView is used without a null check; the callback is
     * attached right after the path.
     */
    public void prepareVideo(String videoPath) {
        paths.clear();
        paths.add(videoPath);
        videoView.setVideoPath(paths);
        videoView.setIMediaCallback(mediaCallback);
        videoReady = true;
    }

    /**
     * Gives the playing page the sound its mute state asks for: the panel opened full size plays
     * with sound, while its thumbnail was silenced by muteVideo.
     */
    public void startPlayback() {
        if (videoView != null) {
            videoView.setVideoVolume(muted ? 0 : 1);
        }
    }

    /**
     * Silences the player without touching muted, so the next onPrepared or startPlayback sets the
     * volume from muted again.
     */
    public void muteVideo() {
        if (videoView != null) {
            videoView.setVideoVolume(0);
        }
    }

    @Override
    public void onClick(View v) {
        if (!videoReady) {
            return;
        }
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            pauseVideo();
        } else {
            if (video != null) {
                // Resumes only while the downloaded file is still present at its path.
                if (MediaFileUtils.isPathExists(MediaFileUtils.getFollowVideoPath(video.videoUrl))) {
                    resumeVideo();
                }
            }
        }
    }

    private void fadeInVideo() {
        if (videoView == null) {
            return;
        }
        // An already opaque video needs no fade; showDownloading sets alpha to 0, so a freshly
        // downloaded video fades in and the cover is hidden when the fade ends.
        if (videoView.getAlpha() == 1.0f) {
            return;
        }
        videoView.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideCover();
            }
        }).start();
    }

    private void onVisibleChanged(boolean visible) {
        // Tap handling is active only while the page is visible.
        rootView.setOnTouchListener(visible ? touchListener : null);
        if (visible) {
            downloadIfNeeded();
        } else {
            // Leaving a page in the middle of a download cancels it and returns, so onCancel
            // restores the cover instead of the pause-and-rewind branch.
            if (video != null && downloader.isDownloading(video.videoUrl)) {
                downloader.cancel(video.videoUrl);
                return;
            }
            if (videoView != null) {
                pauseVideo();
                // The cover comes back only after the rewind has completed.
                videoView.seekTo(0, new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        showCover();
                    }
                });
            }
        }
    }

    private void loadVideoIfExists(String path) {
        if (!MediaFileUtils.isPathExists(path)) {
            return;
        }
        prepareVideo(path);
    }

    private void startDownload() {
        // The URL is the key, so a second request for a video already downloading is dropped.
        if (downloader.isDownloading(video.videoUrl)) {
            return;
        }
        // Uses the same path function as loadVideoIfExists and onClick, so the file is saved where
        // those checks look.
        String dest = MediaFileUtils.getFollowVideoPath(video.videoUrl);
        DownloadTask task = new DownloadTask(video.videoUrl, video.id, dest);
        downloader.addTask(task);
    }

    private void downloadIfNeeded() {
        if (video == null) {
            return;
        }
        String videoPath = MediaFileUtils.getFollowVideoPath(video.videoUrl);
        if (!MediaFileUtils.isPathExists(videoPath)) {
            startDownload();
        }
    }

    private boolean isPointInView(View target, int rawx, int rawy) {
        if (target == null) {
            return false;
        }
        // The bounds are inclusive and measured on screen: a view at (0, 200) that is 1080 by 600
        // accepts y from 200 to 800, so (540, 800) is inside and (540, 801) is outside.
        int[] l = new int[2];
        target.getLocationOnScreen(l);
        int x = l[0];
        int y = l[1];
        int w = target.getMeasuredWidth();
        int h = target.getMeasuredHeight();
        return rawy >= y && rawy <= y + h && rawx >= x && rawx <= x + w;
    }

    public interface OnFollowVideoSelectListener {
        void onVideoSelected(FollowVideo video);
    }

    VideoPlayer.PlayerListener mediaCallback = new VideoPlayer.PlayerListener() {
        @Override
        public void onVideoChanged(VideoInfo info) {

        }

        @Override
        public void onPlaybackStarted() {
            // The player starts a file once its first frame is due: the page fades in then.
            onFirstFrame();
        }

        @Override
        public void onPlaybackPaused() {
        }

        public void onFirstFrame() {
            // Posted through runOnUiThread, which drops the work once the activity is gone or
            // finishing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fadeInVideo();
                }
            });
        }

        @Override
        public void onPrepared() {
            videoView.setVideoVolume(muted ? 0 : 1);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // The error toast appears only while the fragment has an activity.
            if (getActivity() != null) {
                ToastUtil2.showToast(getActivity(), getString(R.string.mlm_video_error));
            }
        }

        @Override
        public void onCompletion(final MediaPlayer mp) {
        }
    };

    private void hideCover() {
        coverImage.setVisibility(View.GONE);
    }

    /**
     * The idle state: cover and play icon shown, video and progress circle hidden.
     */
    private void showCover() {
        videoView.setVisibility(View.GONE);
        playIcon.setVisibility(View.VISIBLE);
        progressCircle.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
    }

    /**
     * For playing, the cover is hidden at once only if the video is already fully opaque;
     * otherwise fadeInVideo hides it when the fade ends.
     */
    private void updatePlayState(boolean playing) {
        if (playing) {
            videoView.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.GONE);
            progressCircle.setVisibility(View.GONE);
            if (videoView.getAlpha() == 1.0f) {
                hideCover();
            }
        } else {
            progressCircle.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
        }
    }

    private void showDownloading() {
        videoView.setVisibility(View.GONE);
        // Zero alpha here is what makes the next playback fade in over the cover.
        videoView.setAlpha(0.0f);
        playIcon.setVisibility(View.GONE);
        progressCircle.setVisibility(View.VISIBLE);
    }

    public void releaseDownloader() {
        if (downloader != null) {
            downloader.removeListener(this);
            downloader = null;
        }
    }

    private void showDownloadFailedDialog() {
        if (getActivity() != null) {
            // The left button only closes the dialog; the right one closes it and retries
            // startDownload.
            ConfirmDialog dialog = DialogFactory2.createConfirmDialog(getActivity(), getResources().getString(R.string.mlm_video_download_failed_title),
                    getResources().getString(R.string.mlm_video_download_failed_tips), getResources().getString(R.string.mlm_video_download_failed_retry));

            if (dialog != null) {
                dialog.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startDownload();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Every download callback goes through here, so events that come after the activity is
     * finishing change no views.
     */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    public class DownloadStateListener implements DownloadManager.DownloadCallback {

        /** The manager tells every page of every download: a page follows only its own video's. */
        private boolean isOwnTask(DownloadTask task) {
            return task != null && video != null && TextUtils.equals(task.getUrl(), video.videoUrl);
        }

        /** A download cancelled when its page was left: the page shows its cover again. */
        @Override
        public void onCancel(final DownloadTask task) {
            if (!isOwnTask(task)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCover();
                }
            });
        }

        public void onPrepare(DownloadTask task) {

        }

        @Override
        public void onStart(final DownloadTask task) {
            if (!isOwnTask(task)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDownloading();
                }
            });
        }

        @Override
        public void onProgress(DownloadTask task, final long length, final long downloaded) {
            if (!isOwnTask(task)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both byte counts are narrowed to int, which keeps them exact only up to
                    // Integer.MAX_VALUE.
                    progressCircle.setProgressAndMax((int) downloaded, (int) length);
                }
            });
        }

        @Override
        public void onFailure(DownloadTask task, String error) {
            if (!isOwnTask(task)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDownloadFailedDialog();
                }
            });
        }

        @Override
        public void onSuccess(final DownloadTask task) {
            if (!isOwnTask(task)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A result with no save path changes nothing; otherwise the listener is told
                    // this page's video, the controls show the paused state, and the player gets
                    // the saved file if it exists.
                    if (task != null && !TextUtils.isEmpty(task.getSavePath())) {
                        if (listener != null) {
                            listener.onVideoSelected(video);
                        }
                        updatePlayState(false);
                        loadVideoIfExists(task.getSavePath());
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils2.logInfo("setUserVisibleHint " + position + " " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists only the hint is stored; onViewCreated reads it back and acts on
        // it.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisibleChanged(true);
            visibleInitialized = true;
        } else {
            // Hiding a page that was never shown as visible does nothing, so pages set up off
            // screen are not paused or rewound.
            if (visibleInitialized) {
                onVisibleChanged(false);
                visibleInitialized = false;
            }
        }
    }
}
