/*
 * Full-screen player screen. onCreate reads the stream URL and room details from the launching
 * intent and fills the info overlay; when a URL is present, it also attaches listeners to the
 * video view. Player callbacks drive the overlays: info codes toggle the loading layer and reveal
 * the room info once rendering starts. Errors go through autoReconnect, whose retry budget is
 * counted by shouldStopReconnect, and completion may show the unavailable notice. The lifecycle
 * methods share seekTime, so a stop followed by a restart picks up at the saved position. A
 * network listener, created anew on each resume, reloads the URL or raises a dialog as
 * connectivity changes.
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
import com.jd.live.videoplayer.baseclass.RootActivity;
import com.jd.live.videoplayer.log.Logger;
import com.jd.live.videoplayer.net.NetworkListener;
import com.jd.live.videoplayer.net.NetworkMonitor;
import com.jd.live.videoplayer.ui.DisplayOptions;
import com.jd.live.videoplayer.ui.MessageDialog;
import com.jd.live.videoplayer.view.CircleImageView;

import tv.sydedex.media.example.application.Settings;
import tv.sydedex.media.example.widget.media.SydeDexVideoView;
import tv.sydedex.media.example.widget.media.control.IMediaPlayerControl;
import tv.sydedex.media.player.IMediaPlayer;

public class PlaybackActivity extends RootActivity implements View.OnClickListener{

    private static final String TAG = PlaybackActivity.class.getSimpleName();
    /**
     * Assigned in findViews. Later lifecycle methods still null-check it before use.
     */
    SydeDexVideoView videoView;

    private Settings settings;

    //connect setting option
    private int networkType = -1; //网络连接类型
    /**
     * Written only by the network listener: -1 when the connection drops, and 1 or 4 when a wifi
     * or mobile event reloads the stream.
     */
    private int networkState = -1; //网络状态
    private NetworkListener networkListener = null; //网络监听listener

    /**
     * Stays empty when the intent has no extras. It becomes null when extras exist but lack "url".
     * hasValidUrl treats both cases as no stream.
     */
    private String url = "";
    private boolean isLive = false;

    //刷新次数
    private int retryTime = 0;
    /**
     * Position captured in onStop and applied by the next onPrepared. It is then reset to 0, so a
     * later fresh prepare starts from the beginning.
     */
    private int seekTime = 0;
    /**
     * Set when the first frame is reported and never cleared in this class. While it is true,
     * showNotAvailable does nothing.
     */
    private boolean isRendering = false; //是否正在渲染视频

    //界面相关View
    private ProgressBar loadingProgress;
    private TextView loadingText;
    private RelativeLayout loadingLayout;
    private ImageView closeButton;

    private ImageView topLayerImage;
    private LinearLayout controlLayout;
    private LinearLayout liveroomInfoLayout;
    private TextView playbackIcon;
    private TextView liveroomTitle;
    private ImageView anchorPhoto;
    private TextView anchorName;
    private TextView liveroomPosition;

    private LinearLayout noNetLayout;
    private TextView settingNetFailText;
    private TextView settingNetText;
    private Button settingNetButton;

    private LinearLayout notAvailableLayout;
    private TextView comingText;
    private TextView addressErrorText;

    //网络状态提示界面
    private boolean dialogCancelable = false;
    /**
     * Non-null while a dialog exists. Its presence blocks showNotAvailable and stops
     * showNetworkDialog from building a second dialog.
     */
    private MessageDialog networkDialog;

    private String title;
    private String address;
    private String photoUrl;
    private String anchorNick;

    private PlaybackController playbackController;

    /**
     * Static, so every instance of this activity shares the count. lastReconnectTime belongs to
     * each instance and starts at 0, so a new instance's first error always resets the count.
     */
    private static int reconnectCount = 0; // 自动重连次数
    private long lastReconnectTime;  // 最近一次自动重连的时间
    /**
     * Scratch value written and read only inside shouldStopReconnect.
     */
    private long currentTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate....");
        super.onCreate(savedInstanceState);
        setTitleBarVisible(false);
        // Must be assigned before findViews, because adjustTextSizes, called from there, passes
        // activity to getScaledSize.
        activity = PlaybackActivity.this;
        fullScreen = true;
        setContentView(R.layout.playback_layout);
        findViews();
        // Must run before hasValidUrl below, which reads the url set here.
        readIntentExtras();
        settings = new Settings(activity);
        // MediaCodec is requested only on API 16 or newer; older devices get false.
        settings.setUsingMediaCodec(Build.VERSION.SDK_INT < 16 ? false : true);
        networkType = NetworkMonitor.getNetworkType(activity);
        // Only type codes 2, 3 and 4 reach the toast. -1 reveals the no-network layout, and any
        // other value, such as 1, shows nothing.
        if (networkType != 2 && networkType != 3 && networkType != 4) {
            if (networkType == -1) {
                noNetLayout.setVisibility(View.VISIBLE);
            }
        } else {
            showToast(activity, "\u5f53\u524d\u975ewifi\u7f51\u7edc\uff0c\u571f\u8c6a\u8bf7\u7ee7\u7eed~");
        }

        // Without a URL, initVideoView never runs, so playbackController stays null. onRestart and
        // onStop null-check it for this case.
        if(!hasValidUrl()) {
            showNotAvailable();
        }else{
            bindInfo();
            initVideoView();
        }
        setClickListeners();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * Shows the notice only if no frame has rendered and no network dialog is open. For example, a
     * completion after rendering leaves the screen unchanged.
     */
    private void showNotAvailable() {
        if (!isRendering && networkDialog == null) {
            notAvailableLayout.setVisibility(View.VISIBLE);
            comingText.setText("\u89c6\u9891\u65e0\u6cd5\u83b7\u53d6");
        }
    }

    private void hideNotAvailable(){
        notAvailableLayout.setVisibility(View.INVISIBLE);
    }


    /**
     * A key missing from present extras yields null, or false for isLive. When there are no extras
     * at all, every field keeps its default.
     */
    private void readIntentExtras() {
        if(getIntent().getExtras() != null){
            url = getIntent().getExtras().getString("url");
            isLive = getIntent().getExtras().getBoolean("isLive");
            title = getIntent().getExtras().getString("title");
            address = getIntent().getExtras().getString("address");
            photoUrl = getIntent().getExtras().getString("photoImg");
            anchorNick = getIntent().getExtras().getString("anchorNick");
        }
    }

    /**
     * A null or empty title leaves the layout's own text, and an empty address falls back to a
     * fixed literal. photoUrl and anchorNick are checked only for null, so an empty string is
     * still passed on.
     */
    private void bindInfo() {
        if(title!=null&&!title.equals("")){
            liveroomTitle.setText(title);
        }
        if(address!=null&&!address.equals("")){
            liveroomPosition.setText(address);
        }else{
            liveroomPosition.setText("\u5728\u6708\u7403");
        }

        if(photoUrl!=null){
            ImageLoader.getInstance().displayImage(photoUrl,anchorPhoto, DisplayOptions.getInstance(activity.getApplicationContext()).getOptions());
        }

        if (anchorNick!=null) {
            anchorName.setText(anchorNick);
        }
    }

    /**
     * Needs setContentView to have run first, since every id is looked up in playback_layout.
     * adjustTextSizes comes last because it touches most of these views.
     */
    private void findViews(){
        videoView = (SydeDexVideoView)findViewById(R.id.jdvideo_videoview);
        loadingProgress = (ProgressBar)findViewById(R.id.jdvideo_loading);
        loadingText = (TextView)findViewById(R.id.loading_text);
        loadingLayout = (RelativeLayout)findViewById(R.id.loading_layout);
        closeButton = (ImageView)findViewById(R.id.jdvideo_close_btn);

        liveroomInfoLayout = (LinearLayout)findViewById(R.id.liveroom_info_layout);
        playbackIcon = (TextView)findViewById(R.id.playback_icon);
        liveroomTitle = (TextView)findViewById(R.id.liveroom_title);
        anchorPhoto = (CircleImageView)findViewById(R.id.jdvideo_anchor_photo);
        anchorName = (TextView)findViewById(R.id.anchor_name);
        liveroomPosition = (TextView)findViewById(R.id.liveroom_position);

        noNetLayout = (LinearLayout)findViewById(R.id.jdvideo_no_net);
        settingNetFailText = (TextView)findViewById(R.id.jdvideo_setting_net_fail);
        settingNetText = (TextView)findViewById(R.id.jdvideo_setting_net_txt);
        settingNetButton = (Button)findViewById(R.id.jdvideo_setting_net);

        notAvailableLayout = (LinearLayout)findViewById(R.id.jdvideo_not_available);
        comingText = (TextView) findViewById(R.id.jdvideo_coming_txt);
        addressErrorText = (TextView) findViewById(R.id.jdvideo_address_error);

        controlLayout = (LinearLayout)findViewById(R.id.controlLayout);
        topLayerImage = (ImageView)findViewById(R.id.top_layer_img);

        adjustTextSizes();
    }
    /**
     * Each base number goes through getScaledSize, and the result is applied as a pixel size
     * (COMPLEX_UNIT_PX), not as sp.
     */
    private  void adjustTextSizes(){
        playbackIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX,getScaledSize(activity,29));
        liveroomTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getScaledSize(activity,29));
        anchorName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getScaledSize(activity,27));
        liveroomPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX,getScaledSize(activity,27));

        settingNetFailText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getScaledSize(activity,32));
        settingNetText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getScaledSize(activity,30));
        settingNetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getScaledSize(activity,30));

        comingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getScaledSize(activity, 32));
        addressErrorText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getScaledSize(activity, 30));

        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,getScaledSize(activity, 30));
    }

    private void setClickListeners(){
        closeButton.setOnClickListener(this);
        settingNetButton.setOnClickListener(this);
    }

    /**
     * Only the close and network-settings buttons are registered in setClickListeners; any other
     * id falls through the switch.
     */
    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.jdvideo_close_btn:
                stopAndExit();
                break;
            case R.id.jdvideo_setting_net:
                openWifiSettings();
                break;
        }
    }

    /**
     * API levels above 10 use the public wifi-settings action. Older ones name the settings app's
     * wifi screen by explicit class. The network dialog's confirm handler repeats the same branch.
     */
    private void openWifiSettings() {
        Intent wifiSettingsIntent;
        if (android.os.Build.VERSION.SDK_INT > 10) {
            wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        } else {
            wifiSettingsIntent = new Intent();
            wifiSettingsIntent.setClassName("com.android.settings",
                    "com.android.settings.wifi.WifiSettings");
        }
        activity.startActivity(wifiSettingsIntent);
    }

    /**
     * Stops and then releases the player before finishing. finish shares the try block, so if
     * either call throws, the exception is only printed and finish is not reached.
     */
    private void stopAndExit(){
        try {
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.release(true);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //视频开始渲染，将视频渲染层下面的图片隐藏掉
    private void onVideoRendering() {
        isRendering = true;
        liveroomInfoLayout.setVisibility(View.VISIBLE);
        topLayerImage.setVisibility(View.INVISIBLE);
        controlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs only when hasValidUrl is true. The controller is created first because the completion
     * listener calls into it.
     */
    private void initVideoView() {
        Logger.log(getLogTag(), "initVideoView------mUri:" + url);
        playbackController=new PlaybackController(PlaybackActivity.this,videoView,false);
        IMediaPlayerControl.PlayerOptions options = new IMediaPlayerControl.PlayerOptions();
        options.setUsingMediaCodec(true);
        // Live mode is set only when the intent flagged the stream live and the URL does not end
        // in .m3u8. For example, a live ".../index.m3u8" gets live=false.
        if (!url.endsWith(".m3u8") && isLive)
            options.setLive(isLive);
        else
            options.setLive(false);
        videoView.setVideoURI(Uri.parse(url));
        videoView.setAspectRatio(1);
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                Logger.log(TAG, "onPrepared start....mSeekTime\uff1a"+seekTime);
                // Seeks to the position saved in onStop (0 on the first start). It then clears the
                // value so the next prepare, such as a network reload, starts from the beginning.
                videoView.seekTo(seekTime);
                seekTime = 0;
                videoView.start();
                videoView.getDuration();
            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // 701 shows and 702 hides the loading layer, 3 calls onVideoRendering, and 10002
                // and 801 are only logged.
                switch (what) {
                    case 701:
                        setBufferingVisible(true);
                        Log.d(TAG, "\u5f00\u59cb\u7f13\u51b2");
                        break;
                    case 702:
                        setBufferingVisible(false);
                        Log.d(TAG, "\u7ed3\u675f\u7f13\u51b2");
                        break;
                    case 3:
                        onVideoRendering();
                        Log.d(TAG, "\u89c6\u9891\u5f00\u59cb\u6e32\u67d3");
                        break;
                    case 10002:
                        Log.d(TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                        break;
                    case 801:
                        Log.d(TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                        break;
                    default:
                        Log.d(TAG, "info what:" + what + "extra:" + extra);
                        break;
                }
                return false;
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // Every error, whatever its codes, goes to autoReconnect and is reported as
                // handled.
                Log.i(TAG, "OnError what:" + what + " extra:" + extra);
                autoReconnect();
                return true;
            }
        });

        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Log.i(TAG, "OnCompletionListener ....");
                // The notice appears only when showNotAvailable allows it; the controller is told
                // in either case.
                showNotAvailable();
                playbackController.onCompletion();
            }
        });
    }
    @Override
    public void onResume() {
        Log.i(TAG, "onResume....");
        super.onResume();
        createNetworkListener();
        NetworkMonitor.register(activity, networkListener);
        Intent resumeIntent = new Intent();
        resumeIntent.setAction("com.jd.oa.thirdsdk.RESUME");
        resumeIntent.putExtra("SDK_TAG", "jd_video_player");
        resumeIntent.putExtra("PAGE_NAME", "PlaybackActivity");
        sendBroadcast(resumeIntent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (videoView != null) {
            if (hasValidUrl()) {
                videoView.setVideoURI(Uri.parse(url));
            }
        }
        if(playbackController!=null){
            playbackController.onRestart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Intent pauseIntent = new Intent();
        pauseIntent.setAction("com.jd.oa.thirdsdk.PAUSE");
        pauseIntent.putExtra("SDK_TAG", "jd_video_player");
        pauseIntent.putExtra("PAGE_NAME", "PlaybackActivity");
        sendBroadcast(pauseIntent);
    }

    @Override
    public void onStop(){
        super.onStop();
        dismissNetworkDialog();
        if(playbackController!=null){
            playbackController.onStop();
        }
        if(videoView != null) {
            if(videoView.getCurrentPosition() != 0){
                seekTime = videoView.getCurrentPosition();
            }
            Log.i(TAG, "onStop....mSeekTime\uff1a"+seekTime);
            videoView.stopPlayback();
        }

        // Unregisters by activity rather than by listener. The check skips it when no listener was
        // ever created.
        if(networkListener != null){
            NetworkMonitor.unregister(activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(videoView != null){
            videoView.release(true);
        }
    }

    /**
     * Recreated on each onResume. Status 0 is logged as no network, 1 as wifi and 2 as 4G; any
     * other status is ignored.
     */
    private void createNetworkListener() {
        networkListener = new NetworkListener() {
            @Override
            public void onNetworkChanged(int status, String headerString) {
                switch (status) {
                    case 0:
                        Logger.log(getLogTag(), "no network!!!");
                        networkState = -1;
                        // The dialog is skipped while the no-network layout is already up, so the
                        // two notices never show together.
                        if (noNetLayout.getVisibility() != View.VISIBLE) {
                            showNetworkDialog("\u7f51\u7edc\u5df2\u65ad\u5f00", "\u67e5\u770b\u8bbe\u7f6e", true);
                        }
                        break;
                    case 1:
                        Logger.log(getLogTag(), "wifi network normal!!!");
                        showToast(activity, getString(R.string.wifi_connect));
                        // If the no-network layout is up, it is only hidden and nothing reloads.
                        // Otherwise, any dialog is closed and a stream that is not playing is
                        // loaded again. For example, wifi returning after a mid-playback drop
                        // closes the dialog and sets the URI anew.
                        if (noNetLayout.getVisibility() == View.VISIBLE) {
                            noNetLayout.setVisibility(View.GONE);
                        } else {
                            if (networkDialog != null) {
                                dismissNetworkDialog();
                            }
                            if (hasValidUrl() && videoView != null && !videoView.isPlaying()) {
                                networkState = 1;
                                videoView.setVideoURI(Uri.parse(url));
                            }
                        }
                        break;
                    case 2:
                        Logger.log(getLogTag(), "4G network normal!!!");
                        showToast(activity, getString(R.string.mobile_connect));
                        // Same flow as the wifi case, except networkState becomes 4.
                        if (noNetLayout.getVisibility() == View.VISIBLE) {
                            noNetLayout.setVisibility(View.GONE);
                        } else {
                            if (networkDialog != null) {
                                dismissNetworkDialog();
                            }
                            if (hasValidUrl() && videoView != null && !videoView.isPlaying()) {
                                networkState = 4;
                                videoView.setVideoURI(Uri.parse(url));
                            }
                        }
                        break;

                }
            }
        };
    }

    /**
     * True only for a non-null, non-empty url. The equals check and isEmpty test the same
     * condition.
     */
    private boolean hasValidUrl(){
        return url != null && !url.equals("") && !url.isEmpty();
    }

    public void setBufferingVisible(boolean bVisible){
        loadingLayout.setVisibility(bVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the unavailable notice first so the two never overlap. A dialog is built only when
     * none exists, so while one is held, later calls keep its first content and cancelable flag.
     */
    protected void showNetworkDialog(String content, String rightText, boolean isCancelable) {
        if (notAvailableLayout.getVisibility() == View.VISIBLE)
            hideNotAvailable();
        if (this.networkDialog == null) {
            this.dialogCancelable = isCancelable;
            this.networkDialog = new MessageDialog(activity, "", content, rightText, "", true, false, true, true);
            this.networkDialog.show();
            this.networkDialog.setButtonsVisible(true);
            this.networkDialog.setCanceledOnTouchOutside(false);
            this.networkDialog.setOnDialogClickListener(new MessageDialog.DialogClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    Button btn = (Button) v;
                    // The clicked button's text picks the action. The first literal reloads the
                    // URL. The second matches the right-button text passed in the no-network case
                    // and opens wifi settings.
                    if ("\u5237\u65b0\u770b\u770b".equals(btn.getText())) {
                        networkDialog.close();
                        videoView.setVideoURI(Uri.parse(url));
                        // Cleared after closing so the next showNetworkDialog can build a fresh
                        // dialog.
                        networkDialog = null;
                    } else if ("\u67e5\u770b\u8bbe\u7f6e".equals(btn.getText())) {
                        // This branch leaves networkDialog set after closing. dismissNetworkDialog
                        // clears it later, from onStop or from a wifi or mobile event.
                        networkDialog.close();
                        Intent wifiSettingsIntent;
                        if (android.os.Build.VERSION.SDK_INT > 10) {
                            wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        } else {
                            wifiSettingsIntent = new Intent();
                            wifiSettingsIntent.setClassName("com.android.settings",
                                    "com.android.settings.wifi.WifiSettings");
                        }
                        activity.startActivity(wifiSettingsIntent);
                    }
                }

                @Override
                public void onCancelClick(View v) {
                }
            });
        }
    }

    /**
     * Does nothing when no dialog is held, so onStop and the listener can both call it freely.
     */
    private void dismissNetworkDialog() {
        if (this.networkDialog != null) {
            this.networkDialog.close();
            this.networkDialog = null;
        }
    }

    /**
     * Runs on the error callback. The URI is set again 2 s later, without blocking the calling
     * thread. retryTime only feeds the log; the limit comes from shouldStopReconnect.
     */
    public void autoReconnect() {
        Log.i(TAG, "autoReconnect ...retryTime:"+retryTime);
        if (!shouldStopReconnect() && videoView != null) {
            retryTime++;
            // Playback stops at once; the URI is set again only after the delay.
            videoView.stopPlayback();
            videoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The posted task can run after the activity is gone; this check stops the
                    // reload in that case.
                    if (!isDestroyed()) {
                        videoView.setVideoURI(Uri.parse(url));
                    }
                }
            }, 2000);
        }
    }

    // 自动重连控制
    // 长时间没有出现断流，重新计算
    // 最大连续重试5次
    private boolean shouldStopReconnect() {
        // lastReconnectTime moves only on a reset, so the window runs from the first error after a
        // quiet minute. Trace: errors at 0, 10, 20, 30, 40 and 50 s give counts 0 to 5, so the
        // first five retry and the sixth is refused. An error at 70 s resets the count to 0.
        currentTime = System.currentTimeMillis();
        if (currentTime - lastReconnectTime >= 60 * 1000) {
            lastReconnectTime = currentTime;
            reconnectCount = 0;
        }
        else {
            reconnectCount++;
        }
        Log.i(TAG, "countReconnectTime " + reconnectCount);
        return reconnectCount > 4;
    }
}
