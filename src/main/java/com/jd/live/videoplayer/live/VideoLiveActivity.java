/*
 * Plays one stream URL from the intent in a video view, falling back to a built-in recorded URL,
 * and shows player info, error and retry text along with a media-info overlay that can be toggled.
 * onCreate reads the extras, then inflates the layout, binds the views, sets listeners and
 * configures the player, in that order, because each step needs the views from the one before.
 * Player errors and completion both call reconnect, which stops playback and reopens the URL two
 * seconds later until shouldGiveUpReconnect reports too many attempts within a 60-second window.
 * onStop stops playback and onDestroy releases the player.
 */
package com.jd.live.videoplayer.live;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jd.live.R;

import tv.sydedex.media.example.widget.media.AndroidMediaController;
import tv.sydedex.media.example.widget.media.SydeDexVideoView;
import tv.sydedex.media.player.IMediaPlayer;

public class VideoLiveActivity extends Activity implements View.OnClickListener {
    private static final String TAG = VideoLiveActivity.class.getSimpleName();
    private Context context;

    private String url = "";
    private boolean isLive = true;

    SydeDexVideoView videoView;

    private TableLayout hudView;
    private AndroidMediaController mediaController;
    private boolean hudVisible = false;
    private TextView infoText;
    private TextView errorText;
    private TextView completeText;
    private Button showButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate....");
        super.onCreate(savedInstanceState);
        context = this;

        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url");
            // When extras exist but lack isLive, getBoolean returns false, unlike the field's
            // default of true when there are no extras.
            isLive = getIntent().getExtras().getBoolean("isLive");
        }

        // The fallback URL is recorded video, so isLive is forced to false and setupPlayer
        // attaches a media controller.
        if (url == null || url.isEmpty()) {
            url = "http://video.example/vod/playlist.f9.mp4";
            isLive = false;
        }

        setContentView(R.layout.video_live_layout);
        findViews();
        setListeners();
        setupPlayer();
    }

    /**
     * findviews
     */
    private void findViews() {

        videoView = (SydeDexVideoView) findViewById(R.id.jdvideo_videoview);
        hudView = (TableLayout) findViewById(R.id.jdvideo_hud_view);
        infoText = (TextView) findViewById(R.id.info_msg);
        errorText = (TextView) findViewById(R.id.jdvideo_error_msg);
        completeText = (TextView) findViewById(R.id.complete_msg);
        showButton = (Button) findViewById(R.id.jdvideo_show_button);
    }

    private void setListeners() {
        showButton.setOnClickListener(this);
    }

    private void setupPlayer() {
        // Only non-live playback gets the seek and pause controller.
        if (!isLive) {
            mediaController = new AndroidMediaController(this, false);
            videoView.setMediaController(mediaController);
        }
        videoView.setHudView(hudView);

        videoView.setVideoURI(Uri.parse(url));
        videoView.setAspectRatio(0);
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                Log.d(TAG, "onPrepared start....");
                videoView.start();
                videoView.getDuration();
            }
        });

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        Log.d(TAG, "MEDIA_INFO_BUFFERING_START:");
                        infoText.setText("开始缓冲");

                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        Log.d(TAG, "MEDIA_INFO_BUFFERING_END:");
                        infoText.setText("结束缓冲");

                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                        infoText.setText("视频开始渲染");

                        break;
                    case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                        Log.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                        infoText.setText("音频开始渲染");

                        break;
                    case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                        Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                        infoText.setText("MEDIA_INFO_NOT_SEEKABLE");

                        break;
                    default:
                        Log.d(TAG, "info what:" + what + "extra:" + extra);
                        infoText.setText("info what:" + what + "extra:" + extra);
                }
                // Returning false after showing the text leaves the info event unconsumed.
                return false;
            }
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Log.i(TAG, "OnError what:" + what + " extra:" + extra);
                errorText.setText("OnError what:" + what + " extra:" + extra);
                reconnect();
                return true;
            }
        });

        // Completion also goes through reconnect, so a recorded video that finishes is reopened
        // from the start until the retry limit is reached.
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Log.i(TAG, "OnCompletionListener ....");
                reconnect();
            }
        });

    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume....");
        super.onResume();
        // The null checks let this run safely if resume happens before the views are bound; the
        // status texts are cleared each time the activity resumes.
        if (infoText != null && errorText != null && completeText != null) {
            infoText.setText("");
            errorText.setText("");
            completeText.setText("");
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "onStop....");

        super.onStop();
        videoView.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jdvideo_show_button) {
            // INVISIBLE hides the overlay but keeps its layout space, so the screen layout does
            // not shift when it is toggled.
            if (!hudVisible) {
                hudVisible = true;
                showButton.setText("隐藏媒体信息");
                hudView.setVisibility(View.VISIBLE);
            } else {
                hudVisible = false;
                showButton.setText("显示媒体信息");
                hudView.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 重连
    private int retryTime = 0;

    public void reconnect() {
        Log.i(TAG, "autoReconnect ...retryTime:" + retryTime);
        // The limit is checked before any retry; once it is exceeded, playback stays stopped and
        // only the message is shown.
        if (shouldGiveUpReconnect()) {
            errorText.setText("重试多次失败");
            return;
        }

        if (videoView != null) {
            // retryTime counts every retry for the life of the activity and is never reset, unlike
            // the windowed count.
            retryTime++;
            videoView.stopPlayback();
            // The stream is reopened 2 s later from the main looper, so the UI thread, where the
            // player callbacks normally arrive, is not blocked for the delay.
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after the activity is destroyed, so the URI is
                    // reopened only while it is still alive.
                    if (!isDestroyed()) {
                        videoView.setVideoURI(Uri.parse(url));
                    }
                }
            }, 2000);
            completeText.setText("重试" + retryTime + "次");
        }
    }

    /**
     * 频繁重连 每60s里最多重连3次，如果超出就放弃重连
     */
    private static int reconnectCount = 0;
    /**
     * Starts at 0, so the first call always opens a new window.
     */
    private long windowStartTime;
    private long currentTime;

    /**
     * Trace: the first call opens a window with the count at 0; the next calls within 60 s raise
     * it to 1, 2 and then 3, and at 3 it returns true, so three reconnects pass per window. After
     * 60 s the window and the count reset; reconnectCount is static and is therefore shared by
     * every instance of this activity.
     */
    private boolean shouldGiveUpReconnect() {
        currentTime = System.currentTimeMillis();
        if (currentTime - windowStartTime >= 60 * 1000) {
            windowStartTime = currentTime;
            reconnectCount = 0;
        } else {
            reconnectCount++;
        }

        Log.i(TAG, "countReconnectTime " + reconnectCount);
        if (reconnectCount > 2) return true;
        return false;
    }

}
