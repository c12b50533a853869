/*
 * Shows one LocalMedia as a preview page. Images load into a zoomable touch view; videos get a
 * thumbnail cover made on a background thread, plus a player with a play icon. newInstance stores
 * the media as a parcelable argument, onCreate reads it back, and onCreateView wires the views
 * before calling loadContent. The flags started, completed, autoPlay and pausedByDrag decide
 * whether playVideo reloads the source, whether tryAutoPlay fires, and whether onDragRestore
 * resumes. The host drives playback from outside through these public methods.
 */
package com.jd.unalbumwidget.album.frag;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.text.TextUtils;
import com.jd.push.ImageHelper;
import com.jd.lib.unification.album.utils.PictureMimeType;
import com.jd.unalbumwidget.R;
import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.album.view.CooTouchImageView;
import com.jd.unalbumwidget.video.view.VideoPlayer;

public class PreviewFragment extends Fragment implements View.OnClickListener {

    private boolean isVideo;
    @Nullable
    private CooTouchImageView imageView;
    @Nullable
    private VideoPlayer videoPlayer;
    private ImageView playIcon;

    private LocalMedia media;

    private String mediaPath = "";//资源路径
    private boolean autoPlay = false;
    private boolean started;//是否播放过视频
    /**
     * Both a pause and a natural end set completed. playVideo then resumes without resetting the
     * source, and stopVideo clears the flag.
     */
    private boolean completed;//视频已播放完成或已暂停

    /**
     * The message code that the thumbnail thread sends and coverHandler checks.
     */
    private static int coverMessage = 1;
    private Bitmap coverBitmap;
    private boolean pausedByDrag;//拖动时暂停了正在播放的视频

    public static PreviewFragment newInstance(LocalMedia media){
        PreviewFragment f = new PreviewFragment();
        Bundle args = new Bundle();
        args.putParcelable("localMedia", media);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if(args != null){
            media = (LocalMedia) args.getParcelable("localMedia");
        }
        if (null == media) {
            // The empty-path placeholder lets later code call getPath without a null check, and
            // loadContent stops at its empty-path test.
            media = new LocalMedia("", 0, false, "");
        }
        super.onCreate(savedInstanceState);
    }

    public void setAutoPlay() {
        autoPlay = true;
    }

    /**
     * 播放视频（暂停后继续播放时不重新设置视频源）
     */
    public void playVideo() {
        // Both views must exist, so calls before onCreateView do nothing. When completed is false,
        // the source and cover are set first; after a pause they are kept, so playback resumes.
        // The page image is hidden so the video shows instead.
        if (videoPlayer != null && imageView != null && isVideo && !videoPlayer.isPlaying()) {
            if (!completed) {
                videoPlayer.setVideoUri(Uri.parse(mediaPath));
                videoPlayer.setCoverBitmap(coverBitmap);
            }
            videoPlayer.start();
            started = true;
            playIcon.setVisibility(View.GONE);//播放图标隐藏
            imageView.setVisibility(View.GONE);//翻页图片
        }
    }

    /**
     * 暂停视频
     */
    public void pauseVideo() {
        // Setting completed makes the next playVideo resume rather than reload, and the page image
        // and play icon return.
        if (videoPlayer != null && imageView != null && isVideo && videoPlayer.isPlaying() ) {
            completed = true;
            videoPlayer.pause();
            playIcon.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止视频
     */
    public void stopVideo() {
        // Stops only when not already paused or finished, but always clears completed, so the next
        // playVideo reloads the source. After a pause, for example, stop is skipped yet completed
        // becomes false.
        if (videoPlayer != null && imageView != null && !completed) {
            if (isVideo && videoPlayer.isPlaying()) {
                videoPlayer.stop();
                imageView.setVisibility(View.VISIBLE);
            }
        }
        completed = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.lib_sdk_preview_item, null);
        videoPlayer = (VideoPlayer) result.findViewById(R.id.lib_ec_preview_video_view);
        videoPlayer.setBackgroundColor(Color.TRANSPARENT);
        imageView = (CooTouchImageView) result.findViewById(R.id.lib_ec_preview_viewpager_item);
        playIcon = (ImageView) result.findViewById(R.id.lib_ec_preview_video_icon);
        imageView.setOnClickListener(this);
        videoPlayer.setOnClickListener(this);
        result.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playIcon.setVisibility(View.VISIBLE);
                completed = true;
            }
        });
        loadContent();
        return result;
    }

    public void loadContent() {
        if (videoPlayer != null && imageView != null) {
            mediaPath = media.getPath();
            isVideo = PictureMimeType.isVideo(media.getMimeType());
            // The URI is set before the empty-path check, so the player receives even an empty
            // path.
            videoPlayer.setVideoUri(Uri.parse(mediaPath));
            if (TextUtils.isEmpty(mediaPath)) {
                return;
            } else {
                if (isVideo) {//异步获取cover（耗时）
                    // The thumbnail is made on a new thread and handed back through coverHandler.
                    // coverHandler is built in a field initializer, so it runs on the looper of
                    // the thread that created the fragment.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            coverBitmap = createThumbnail(mediaPath);
                            coverHandler.sendEmptyMessage(coverMessage);
                        }
                    }.start();
                } else {
                    videoPlayer.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    ImageHelper.getInstance().displayImage(getActivity(), "file://" + mediaPath, imageView);
                }
            }
        }
    }

    private Handler coverHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == coverMessage) {
                // Skips the update when the fragment is no longer attached by the time the
                // thumbnail arrives.
                if (getActivity() != null) {
                    if (videoPlayer != null && imageView != null) {
                        videoPlayer.setCoverBitmap(coverBitmap);
                        imageView.setImageBitmap(coverBitmap);
                    }
                }
            }
            return false;
        }
    });

    /**
     * 尝试进行自动播放
     */
    public void tryAutoPlay() {
        // Fires at most once, because playVideo sets started and autoPlay is cleared here.
        if (isVideo && autoPlay && !started && videoPlayer != null && !videoPlayer.isPlaying()) {
            playVideo();
            autoPlay = false;
        }
    }

    public Bitmap createThumbnail(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            if (path.startsWith("file://")) {
                path = path.replace("file://", "");
            }
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the play icon for a video that is neither auto-playing nor playing.
        if (isVideo && !autoPlay && videoPlayer != null && !videoPlayer.isPlaying()) {
            playIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the play icon starts playback; the other registered clicks do nothing here.
        if (v.getId() == playIcon.getId() && isVideo) {
            playVideo();
        }
    }

    public boolean isPlayable() {
        // False only for an image whose touch view reports isAtEdge.
        if (isVideo || (imageView != null && !imageView.isAtEdge())) {
            return true;
        } else {
            return false;
        }
    }

    /** The preview's pager leaves by a drag: a playing video pauses while it is dragged. */
    public void onDragStart() {
        // Records whether a video was actually playing, so onDragRestore resumes only that case.
        pausedByDrag = isVideo && videoPlayer != null && videoPlayer.isPlaying();
        pauseVideo();
    }

    public void onDragRestore() {
        if (pausedByDrag) {
            pausedByDrag = false;
            // Because the pause set completed, playVideo resumes from the same source instead of
            // reloading it.
            playVideo();
        }
    }

    public String getMediaPath() {
        return media != null ? media.getPath() : null;
    }
}
