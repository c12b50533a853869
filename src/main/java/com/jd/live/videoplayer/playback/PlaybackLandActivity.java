/*
 * Plays one video stream full screen in a SydeDexVideoView, with a room and anchor overlay,
 * loading and error layers, and handling for network changes. onCreate reads the play parameters
 * from the intent and sizes the text. With no URL it shows the "unavailable" layer; otherwise it
 * binds the overlay and wires the player listeners in initVideoView. Player events then drive the
 * screen: the first rendered frame reveals the overlay, buffering toggles the loading layer,
 * errors go to the rate-limited autoReconnect, and completion notifies PlaybackController. The
 * lifecycle methods work in pairs: onResume registers a fresh network listener, onStop saves the
 * position into seekTime, stops playback and unregisters the listener, and onRestart sets the URI
 * again so that onPrepared seeks back to the saved position.
 */
package com.jd.live.videoplayer.playback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.live.R;
import com.jd.live.videoplayer.JDimageloader.core.ImageLoader;
import com.jd.live.videoplayer.log.Logger;
import com.jd.live.videoplayer.baseclass.RootActivity;
import com.jd.live.videoplayer.net.NetworkListener;
import com.jd.live.videoplayer.net.NetworkMonitor;
import com.jd.live.videoplayer.ui.DisplayOptions;
import com.jd.live.videoplayer.ui.MessageDialog;
import com.jd.live.videoplayer.view.CircleImageView;

import java.net.URLDecoder;

import org.json.JSONObject;

import tv.sydedex.media.example.application.Settings;
import tv.sydedex.media.example.widget.media.SydeDexVideoView;
import tv.sydedex.media.player.IMediaPlayer;

/**
 * Serves as its own click listener for the close image and the network-settings button; onClick
 * tells them apart by view id.
 */
public class PlaybackLandActivity extends RootActivity implements View.OnClickListener {

    private static final String TAG = PlaybackLandActivity.class.getSimpleName();
    /**
     * Read once in onCreate from NetworkMonitor; -1 makes the no-network layer visible from the
     * start, and later changes arrive only through networkListener.
     */
    private int networkType = -1;
    /**
     * Set to -1 on disconnect, and to 1 or 4 when the network listener restarts playback after
     * wifi or mobile data comes back.
     */
    private int networkState = -1;
    private NetworkListener networkListener = null;
    /**
     * Receives the cancelable argument of showNoticeDialog, but only when that call actually
     * creates a new dialog.
     */
    private boolean dialogPersistent = false;
    SydeDexVideoView videoView;
    private ProgressBar loadingProgress;
    private TextView loadingText;
    private RelativeLayout loadingLayout;

    private LinearLayout controlLayout; //直播控制layout
    private ImageView topLayerImage; //视频开始渲染前显示的top layer

    //主播信息
    private ImageView closeImage;
    private LinearLayout liveRoomInfoLayout;
    private TextView playbackIcon;
    private TextView roomTitle;
    private ImageView anchorPhoto;
    private TextView anchorName;
    private TextView positionText;
    private LinearLayout avatarLayout;

    private LinearLayout noNetLayout;
    private TextView settingNetFailText;
    private TextView settingNetText;
    private Button settingNetButton;

    //直播加载错误提示语
    private LinearLayout notAvailableLayout;
    private TextView comingText;
    private TextView addressErrorText;

    private String anchorNick;
    private String photoUrl;
    private String address;
    private String roomName;
    private String liveId;
    private String videoUrl = "";
    private String source;
    /**
     * currentTime, reconnectWindowStart and reconnectCount are the state of checkReconnectLimit's
     * one-minute window; reconnectCount is static, so it is shared by every instance of this
     * activity in the process.
     */
    private long currentTime; //当前重连操作的时间点
    private long reconnectWindowStart; //重连计数时间窗口的起点
    private static int reconnectCount = 0;
    private boolean isLive = false;

    private Settings settings;
    /**
     * Incremented once for each reconnect that autoReconnect schedules, and reported in its log
     * line.
     */
    private int retryCount = 0;
    /**
     * Position saved by onStop and applied once in onPrepared, then reset to 0 so that any later
     * prepare starts from the beginning.
     */
    private int seekTime = 0;
    /**
     * Becomes true at the first video rendering event; from then on showSourceError does nothing.
     */
    private boolean rendering = false;
    /**
     * Non-null while a notice dialog is shown; showNoticeDialog only creates one when this is
     * null, and dismissNoticeDialog sets it back to null.
     */
    private MessageDialog noticeDialog;

    //点播业务Controller
    private PlaybackController playbackController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate....");
        super.onCreate(savedInstanceState);
        setupScreen(false);
        // Must be assigned before findViews, because applyTextSizes passes activity to scaleSize,
        // and before Settings, NetworkMonitor and the toasts use it.
        activity = this;
        paused = false;
        // The layout has to be inflated before findViews, otherwise every findViewById call would
        // return null.
        setContentView(R.layout.playback_land_layout);
        findViews();

        //读intent中的播放信息
        readIntentExtras();
        settings = new Settings(activity);

        //如果使用软解
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            settings.setUsingMediaCodec(false);
        } else {
            //否则默认使用硬解
            settings.setUsingMediaCodec(true);
        }

        networkType = NetworkMonitor.getNetworkType(activity); //获取当前网络

        // For example, type 3 only shows the data-usage toast and type -1 shows the no-network
        // layer; in both cases the player is still initialized below whenever a URL exists.
        if (networkType == 2 || networkType == 3 || networkType == 4) {
            this.showToast(activity, "当前非wifi网络，土豪请继续~");
        } else if (networkType == -1) {
            noNetLayout.setVisibility(View.VISIBLE);
        }
        // Without a URL the player listeners and playbackController are never set up, so only the
        // close button and the error layer are live.
        if (!hasVideoUrl()) {
            showSourceError();
        } else {
            bindAnchorInfo();
            initVideoView();
        }
        // Bound in both branches, so the close image and the settings button work on the error
        // screen too.
        bindClickListeners();

        //全屏，并使用透明状态栏和导航栏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

    }


    /**
     * Does nothing once the first video frame has rendered or while a notice dialog is open, so
     * that it cannot cover a playing video or stack under the dialog.
     */
    private void showSourceError() {
        if (!rendering && noticeDialog == null) {
            Logger.info(getLogTag(), "-------showVideoSourceErrorLayout");
            notAvailableLayout.setVisibility(View.VISIBLE);
            comingText.setText("视频无法获取");
        }
    }


    /**
     * INVISIBLE rather than GONE, so the layer keeps its space in the layout.
     */
    private void hideSourceError() {
        notAvailableLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Accepts two formats: a JSON string under "param" (playUrl, URL-encoded roomName, liveId,
     * source) or flat extras. Address, photo and nick are only read in the flat form, so the JSON
     * form always gets the fallback position text in bindAnchorInfo.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String param = extras.getString("param");
            if (param != null) {
                try {
                    // optString returns "" for a missing key, so a JSON string without playUrl
                    // leaves videoUrl empty, and hasVideoUrl treats that as no URL.
                    JSONObject jsonParam = new JSONObject(param);
                    if (jsonParam != null) {
                        this.videoUrl = jsonParam.optString("playUrl");
                        // URLDecoder turns '+' into a space and decodes %XX escapes; a malformed
                        // escape throws, and the catch below then leaves liveId and source unset
                        // while videoUrl is already assigned.
                        this.roomName = URLDecoder.decode(jsonParam.optString("roomName"), "UTF-8");
                        this.liveId = jsonParam.optString("liveId");
                        this.source = jsonParam.optString("source");
                    }
                } catch (Exception e) {
                    Logger.error(getLogTag(), e.getMessage());
                }

            } else {
                // getString returns null for an absent key; every reader of these fields checks
                // for null before use.
                this.videoUrl = extras.getString("url");
                this.isLive = extras.getBoolean("isLive");
                this.roomName = extras.getString("title");
                this.address = extras.getString("address");
                this.photoUrl = extras.getString("photoImg");
                this.anchorNick = extras.getString("anchorNick");
                this.liveId = extras.getString("liveId"); // 直播房间号
            }
        }
    }

    /**
     * Empty or missing room name and nick leave the layout's default text in place, while an empty
     * address is replaced with a fixed fallback string.
     */
    private void bindAnchorInfo() {
        if (roomName != null && !roomName.equals("")) {
            roomTitle.setText(roomName);
        }
        if (address != null && !address.equals("")) {
            positionText.setText(address);
        } else {
            positionText.setText("在月球");
        }
        if (photoUrl != null) {
            ImageLoader.getInstance().displayImage(photoUrl, anchorPhoto, DisplayOptions.getInstance(activity.getApplicationContext()).getDefaultOptions());
        }
        if (anchorNick != null) {
            anchorName.setText(anchorNick);
        }

        // A source equal to this literal hides the playback badge and the avatar block and leaves
        // the title and position visible.
        if (source != null && "jdme".equals(source)) {
            playbackIcon.setVisibility(View.GONE);
            avatarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each cast must match the view type declared in playback_land_layout; applyTextSizes runs
     * last because it needs all of these views.
     */
    private void findViews() {
        videoView = (SydeDexVideoView) this.findViewById(R.id.jdvideo_videoview);
        loadingProgress = (ProgressBar) this.findViewById(R.id.jdvideo_loading);
        loadingText = (TextView) this.findViewById(R.id.loading_text);
        loadingLayout = (RelativeLayout) this.findViewById(R.id.loading_layout);
        closeImage = (ImageView) this.findViewById(R.id.jdvideo_close_img);
        liveRoomInfoLayout = (LinearLayout) this.findViewById(R.id.liveroom_info_layout);
        playbackIcon = (TextView) this.findViewById(R.id.playback_icon);
        roomTitle = (TextView) this.findViewById(R.id.liveroom_title);
        anchorPhoto = (CircleImageView) this.findViewById(R.id.jdvideo_anchor_photo);
        anchorName = (TextView) this.findViewById(R.id.anchor_name);
        positionText = (TextView) this.findViewById(R.id.liveroom_position);
        noNetLayout = (LinearLayout) this.findViewById(R.id.jdvideo_no_net);
        settingNetFailText = (TextView) this.findViewById(R.id.jdvideo_setting_net_fail);
        settingNetText = (TextView) this.findViewById(R.id.jdvideo_setting_net_txt);
        settingNetButton = (Button) this.findViewById(R.id.jdvideo_setting_net);
        notAvailableLayout = (LinearLayout) this.findViewById(R.id.jdvideo_not_available);
        comingText = (TextView) this.findViewById(R.id.jdvideo_coming_txt);
        addressErrorText = (TextView) this.findViewById(R.id.jdvideo_address_error);
        controlLayout = (LinearLayout) this.findViewById(R.id.controlLayout);

        topLayerImage = (ImageView) this.findViewById(R.id.top_layer_img);
        avatarLayout = (LinearLayout) this.findViewById(R.id.avatar_ll);


        applyTextSizes();
    }

    /**
     * Sizes are given as raw pixels (COMPLEX_UNIT_PX) computed by scaleSize, so the system applies
     * no further sp scaling on top.
     */
    private void applyTextSizes() {
        playbackIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(activity, 30));
        roomTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(activity, 30));
        anchorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(activity, 28));
        positionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(activity, 28));
        settingNetFailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(activity, 32));
        settingNetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(activity, 30));
        settingNetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(activity, 30));
        comingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(activity, 32));
        addressErrorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(activity, 30));
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(activity, 30));
    }

    private void bindClickListeners() {
        closeImage.setOnClickListener(this);
        settingNetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The int id widens to long, and the comparisons with the int R.id constants still match
        // exactly.
        long id = v.getId();
        if (id == R.id.jdvideo_close_img) {
            closePlayer();
        } else if (id == R.id.jdvideo_setting_net) {
            //设置网络
            openWifiSettings();
        }
    }

    /**
     * Above SDK level 10 the public wifi-settings action is used; otherwise the settings component
     * is named explicitly.
     */
    private void openWifiSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent("android.settings.WIFI_SETTINGS");
        } else {
            intent = new Intent();
            intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
        }
        activity.startActivity(intent);
    }

    /**
     * The player is stopped and released before finish, so decoding stops without waiting for
     * onDestroy.
     */
    private void closePlayer() {
        try {
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.release(true);
            }
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the first video rendering event: it hides the placeholder top layer, shows the
     * room overlay and controls, and sets rendering.
     */
    private void showVideoLayers() {
        rendering = true;
        liveRoomInfoLayout.setVisibility(View.VISIBLE);
        topLayerImage.setVisibility(View.INVISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The controller is created here rather than in onCreate, so it exists only when there is a
     * URL to play.
     */
    private void initVideoView() {
        Logger.info(getLogTag(), "initVideoView------ mUri:" + videoUrl);

        //点播业务Controller,播放的时候才初始化
        playbackController = new PlaybackController(this, videoView, false);
        //设置播放url
        videoView.setVideoURI(Uri.parse(videoUrl));

        videoView.setAspectRatio(1);
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                //准备开始播放
                Logger.info(TAG, "onPrepared start....mSeekTime：" + seekTime);
                // On first launch seekTime is 0, so this seeks to the start; after onStop and
                // onRestart it seeks to the saved position, and the reset below keeps it from
                // being applied again.
                videoView.seekTo(seekTime);
                seekTime = 0;
                videoView.start();

                videoView.getDuration();
            }
        });

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int category, int args) {
                switch (category) {
                    // Only rendering start and the two buffering events change the UI; every other
                    // code is only logged.
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        showVideoLayers();
                        Log.d(TAG, "视频开始渲染");
                        break;
                    case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                        Log.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        //缓冲开始
                        showLoading(true);
                        Log.d(TAG, "开始缓冲");
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        //缓冲结束
                        showLoading(false);
                        Log.d(TAG, "结束缓冲");
                        break;
                    case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                        Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                        break;
                    default:
                        Log.d(TAG, "info what:" + category + "extra:" + args);
                }
                return false;
            }
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int category, int i1) {
                Log.i(TAG, "OnError what:" + category + " extra:" + i1);
                // Every player error goes through autoReconnect, which may refuse to retry when
                // the per-minute limit is exceeded.
                autoReconnect();
                return true;
            }
        });

        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Log.i(TAG, "OnCompletionListener ....");
                // Completion shows the unavailable layer (subject to the guard in showSourceError)
                // and then lets the controller react.
                showSourceError();
                playbackController.onPlaybackComplete();
            }
        });
    }

    @Override
    public void onResume() {
        // A new listener is built on each resume and registered; onStop unregisters it, so the two
        // calls stay paired across the lifecycle.
        Log.i(TAG, "onResume....");
        super.onResume();

        //添加网络变化监听
        createNetworkListener();
        //判断网络状态
        NetworkMonitor.register(activity, networkListener);
        // Announces to listeners in the host app that this page resumed; onPause sends the
        // matching PAUSE broadcast with the same extras.
        Intent intent = new Intent();
        intent.setAction("com.jd.oa.thirdsdk.RESUME");
        intent.putExtra("SDK_TAG", "jd_video_player");
        intent.putExtra("PAGE_NAME", "PlaybackLandActivity");
        this.sendBroadcast(intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // onStop called stopPlayback, so the URI is set again to prepare the stream anew;
        // onPrepared then seeks to the saved seekTime.
        if (videoView != null && hasVideoUrl()) {
            videoView.setVideoURI(Uri.parse(videoUrl));
        }
        if (playbackController != null) {
            playbackController.onRestart();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        Intent intent = new Intent();
        intent.setAction("com.jd.oa.thirdsdk.PAUSE");
        intent.putExtra("SDK_TAG", "jd_video_player");
        intent.putExtra("PAGE_NAME", "PlaybackLandActivity");
        this.sendBroadcast(intent);
    }

    @Override
    public void onStop() {
        super.onStop();

        // The dialog is closed first so that it does not outlive the visible activity.
        dismissNoticeDialog();
        if (playbackController != null) {
            playbackController.onStop();
        }
        if (videoView != null) {
            // The position is read before stopPlayback; a reading of 0 keeps any earlier saved
            // value instead of overwriting it.
            if (videoView.getCurrentPosition() != 0) {
                seekTime = videoView.getCurrentPosition();
            }
            Log.i(TAG, "onStop....mSeekTime：" + seekTime);
            videoView.stopPlayback();
        }

        // Unregisters the listener that onResume registered.
        if (networkListener != null) {
            NetworkMonitor.unregister(activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Final release of the player; closePlayer may already have released it when the user
            // pressed close.
            videoView.release(true);
        }
    }

    private void createNetworkListener() {
        // Flag 0 shows the disconnect dialog unless the no-network layer is already visible. Flags
        // 1 and 2 show a toast, and if the no-network layer was visible they only hide it;
        // otherwise they close any dialog and, when a URL exists and the player is not playing,
        // set the URI again to restart the stream.
        networkListener = new NetworkListener() {
            @Override
            public void onNetworkChanged(int flag, String message) {
                switch (flag) {
                    case 0: //网络状态为断网
                        Logger.info(getLogTag(), "no network!!!");
                        networkState = -1;
                        // Keeps the dialog from appearing on top of the no-network layer that
                        // onCreate showed.
                        if (noNetLayout.getVisibility() != View.VISIBLE) {
                            //控制弹窗不重复显示
                            showNoticeDialog(
                                    "网络已断开",
                                    "查看设置",
                                    true);
                        }
                        break;
                    case 1: //网络状态为wifi
                        Logger.info(getLogTag(), "wifi network normal!!!");
                        PlaybackLandActivity.this.showToast(activity, getString(R.string.wifi_connect));
                        //网络流量提示
                        // 由断网到wifi
                        if (noNetLayout.getVisibility() == View.VISIBLE) {
                            noNetLayout.setVisibility(View.GONE);
                        } else {
                            if (noticeDialog != null) {
                                dismissNoticeDialog();
                            }
                            // The isPlaying check keeps a network switch from restarting a stream
                            // that is still playing.
                            if (hasVideoUrl() && videoView != null && !videoView.isPlaying()) {
                                networkState = 1;
                                videoView.setVideoURI(Uri.parse(videoUrl));
                            }

                        }
                        break;
                    case 2: //网络状态为4g
                        Logger.info(getLogTag(), "4G network normal!!!");
                        PlaybackLandActivity.this.showToast(activity, getString(R.string.mobile_connect));
                        //网络流量提示
                        // 由断网到4g
                        if (noNetLayout.getVisibility() == View.VISIBLE) {
                            noNetLayout.setVisibility(View.GONE);
                        } else {
                            if (noticeDialog != null) {
                                dismissNoticeDialog();
                            }
                            if (hasVideoUrl() && videoView != null && !videoView.isPlaying()) {
                                networkState = 4;
                                videoView.setVideoURI(Uri.parse(videoUrl));
                            }

                        }
                        break;
                }

            }
        };
    }

    /**
     * False for null or "", so both the missing-extra and the missing-JSON-key cases count as
     * having no URL.
     */
    private boolean hasVideoUrl() {
        return videoUrl != null && !videoUrl.equals("") && !videoUrl.isEmpty();
    }

    protected void showNoticeDialog(String title, String content, boolean cancelable) {
        // The unavailable layer is hidden first, so the dialog is not shown on top of it.
        if (notAvailableLayout.getVisibility() == View.VISIBLE) {
            hideSourceError();
        }
        // At most one dialog exists at a time; while one is open, further calls change nothing,
        // not even dialogPersistent.
        if (noticeDialog == null) {
            dialogPersistent = cancelable;
            noticeDialog = new MessageDialog(activity,"",title,content,"",true,false,true,false);
            noticeDialog.show();
            noticeDialog.setPersistent(true);
            noticeDialog.setCanceledOnTouchOutside(false);
            noticeDialog.setOnButtonClickListener(new MessageDialog.DialogClickListener() {
                @Override
                public void onPositiveClick(View v) {
                    // The positive button is told apart by its label text: the refresh label sets
                    // the URI again and clears the field, and the settings label opens wifi
                    // settings the same way openWifiSettings does.
                    Button dialogBtn = (Button) v;
                    if("刷新看看".equals(dialogBtn.getText())){
                        noticeDialog.close();
                        videoView.setVideoURI(Uri.parse(videoUrl));
                        noticeDialog = null;
                    }else if("查看设置".equals(dialogBtn.getText())){
                        noticeDialog.close();
                        Intent intent;
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent("android.settings.WIFI_SETTINGS");
                        } else {
                            intent = new Intent();
                            intent.setClassName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                        }
                        activity.startActivity(intent);
                    }
                }
                @Override
                public void onNegativeClick(View v) {

                }
            });
        }
    }

    /**
     * Safe to call repeatedly, because the null check makes every call after the first a no-op.
     */
    private void dismissNoticeDialog() {
        if (noticeDialog != null) {
            noticeDialog.close();
            noticeDialog = null;
        }
    }

    /**
     * ---------- 自动重连机制 ----------
     */

    public void autoReconnect() {
        Log.i(TAG, "autoReconnect ...retryTime:" + retryCount);
        // The limit check also counts this attempt; when the limit is exceeded nothing is
        // scheduled, and the player stays stopped after the error.
        if (!checkReconnectLimit() && videoView != null) {
            ++retryCount;
            videoView.stopPlayback();
            // The URI is set again 2 s later from the main looper, without blocking the thread
            // that delivered the error callback.
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after the activity has been destroyed; this check
                    // skips setting the URI on a released view.
                    if (!isDestroyed()) {
                        videoView.setVideoURI(Uri.parse(videoUrl));
                    }
                }
            }, 2000);
        }
    }

    /**
     * The window is fixed, not sliding. Example: the first call, with reconnectWindowStart at 0,
     * opens a window and sets the count to 0; calls 2 to 5 within 60000 ms raise it to 1 through
     * 4, which is allowed; call 6 makes it 5 and returns true. Refused calls still increment the
     * count until the minute has passed.
     */
    private boolean checkReconnectLimit() {
        boolean isExceed = false;
        currentTime = System.currentTimeMillis();
        //超过一分钟则重置重连次数
        if (currentTime - reconnectWindowStart >= 1000 * 60) {
            reconnectWindowStart = currentTime;
            reconnectCount = 0;
        } else {
            ++reconnectCount;
        }
        //一分钟内超过max时返回true
        Log.i(TAG, "countReconnectTime " + reconnectCount);
        // Raising this limit lets more reconnects through per minute. Each reconnect waits 2 s
        // before the stream is reopened.
        if (reconnectCount > 4) {
            isExceed = true;
        }
        return isExceed;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden loading layer takes up no layout space.
     */
    public void showLoading(boolean isShow) {
        loadingLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
