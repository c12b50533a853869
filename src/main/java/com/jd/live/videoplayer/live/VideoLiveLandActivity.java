/*
 * Runs a landscape live-video viewing screen. It checks the launch credentials, fetches room
 * details over HTTP, and then plays the stream next to a chat socket with praise, click-combo,
 * camera-switching and prize-draw features. Startup is a chain of calls. onCreate parses the token
 * and param extras into liveParams. requestLiveParams and then requestYearParty answer through
 * onRequestResponse, and only a live status of "1" reaches loadLiveViews, which builds the pager,
 * player and socket. Socket callbacks, view clicks and LiveHandler messages read and write the
 * same fields, such as the combo counters, the pending and floating praise counts and the
 * heartbeat time. LiveHandler drives two repeating loops, a 100 ms praise tick (what 17) and a
 * one-minute socket heartbeat check (what 14), and closeLive removes both.
 */
package com.jd.live.videoplayer.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.live.R;
import com.jd.live.chat.model.ChatAckEvent;
import com.jd.live.chat.client.core.ChatClient;
import com.jd.live.chat.client.core.ChatMessageListener;
import com.jd.live.chat.client.core.status.ChatStatus;
import com.jd.live.videoplayer.JDimageloader.core.ImageLoader;
import com.jd.live.videoplayer.JDimageloader.core.assist.FailReason;
import com.jd.live.videoplayer.JDimageloader.core.listener.ImageLoadingListener;
import com.jd.live.videoplayer.api.ApiUrls;
import com.jd.live.videoplayer.log.Logger;
import com.jd.live.videoplayer.baseclass.RootActivity;
import com.jd.live.videoplayer.prize.PrizeDialog;
import com.jd.live.videoplayer.request.ApiError;
import com.jd.live.videoplayer.request.ApiRequest;
import com.jd.live.videoplayer.model.LiveInfo;
import com.jd.live.videoplayer.net.NetworkListener;
import com.jd.live.videoplayer.net.NetworkMonitor;
import com.jd.live.videoplayer.utils.DeviceUtils;
import com.jd.live.videoplayer.ui.DisplayOptions;
import com.jd.live.videoplayer.ui.MessageDialog;
import com.jd.live.videoplayer.utils.StringUtils;
import com.jd.live.videoplayer.praise.FavorLayout;
import com.jd.live.videoplayer.view.CircleImageView;
import com.jd.live.videoplayer.view.CommentView;
import com.jd.live.videoplayer.view.EffectView;
import com.jd.live.videoplayer.view.InputView;
import com.jd.live.videoplayer.view.StrokeTextView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.sydedex.media.example.widget.media.AndroidMediaController;
import tv.sydedex.media.example.widget.media.SydeDexVideoView;
import tv.sydedex.media.player.IMediaPlayer;

/**
 * Acts as the click listener for every tappable view it registers, so onClick dispatches on the
 * view id instead of using one listener per view.
 */
public class VideoLiveLandActivity extends RootActivity implements View.OnClickListener {
    private static final String LOG_TAG = VideoLiveLandActivity.class.getSimpleName();
    /**
     * Holds the launch extras and each parsed server response (parseLiveParams, parseLiveInfo,
     * parseLatestPrize, parsePrizeResult). Later requests read fields that earlier parses filled
     * in, so the order of the request chain matters.
     */
    private LiveInfo liveParams = new LiveInfo(); // 存放初始化参数
    /**
     * Main stream address copied from liveParams.streamUrl in setupPlayer. The refresh dialog, a
     * resumed broadcast and network recovery restart this stream, while currentUrl follows
     * whichever camera is selected.
     */
    private String videoUrl = ""; // 视频播放地址
    SydeDexVideoView videoView;
    private Context context;
    private AndroidMediaController mediaController;

    /**
     * Defaults to true, so setupPlayer attaches no AndroidMediaController unless this is set to
     * false first.
     */
    private boolean controllerReady = true;

    // 界面
    private ViewPager viewPager;
    private View livePage;
    private List<View> pages;
    private View emptyPage;

    private LinearLayout noNetLayout;
    private Button settingNetButton;
    private TextView settingNetText;
    private TextView settingNetFailText;
    private ImageView closeImage;

    private LinearLayout liveOverLayout;
    private TextView liveOverText;

    private LinearLayout notStartLayout;
    private TextView bookingTitle;
    private TextView bookingDesc;
    private TextView bookingTime;

    private LinearLayout ownerComingLayout;
    private TextView comingText;
    private Button comingButton;

    private LinearLayout liveErrorLayout;
    private TextView liveErrorText;

    private ProgressBar loadingBar;

    private  FrameLayout contentLayout;
    private CircleImageView anchorPhoto;
    private TextView liveNumText;
    private TextView liveTitleText;
    private Button chatButton;
    private Button closeOwnerButton;
    private ImageView praiseImage;
    private TextView praiseText;
    private LinearLayout praiseLayer;
    private LinearLayout topLayer;
    private FavorLayout favorLayout;

    private TextView enterRoomTip;
    private LinearLayout ownerBroadcastLayout;
    private TextView ownerBroadcastMsg;
    /**
     * Seven avatar slots filled by findLiveViews. viewer_head_picture pushes fill them in order
     * and hide the slots it has no picture for.
     */
    private CircleImageView[] viewerPhotos;
    /**
     * Counts player retries made by autoReconnect and only feeds the log line.
     */
    private int retryCount = 0;
    /**
     * Static, so the count inside the 60-second window of checkReconnectLimit is shared by every
     * instance of this activity in the process and outlives a recreated activity.
     */
    private static int reconnectCount = 0;
    private String anchorPhotoUrl = "";

    private CommentView commentView = null;
    private InputView sendMessageView = null;
    private EffectView effectView = null;

    private boolean receivedFlag = false;

    // websocket心跳
    private long lastHeartbeat = 0;

    // 奖品弹框
    private PrizeDialog prizeDialog;

    // ws连接参数
    private String senderName;
    private String pin;
    /**
     * Replaced with a new instance by each connectSocket call. The handler, the listener and
     * closeLive always use the latest instance.
     */
    private ChatClient socketClient;
    private ChatMessageListener socketListener;

    // 直播id，标题
    private String liveId = "";
    private String liveTitle = "";
    private static final String SELFDEFTYPE = "SELFDEFTYPE";
    /**
     * One minute in milliseconds, used both as the heartbeat staleness limit and as the delay
     * between heartbeat checks.
     */
    private static final int ONE_MIN = 60 * 1000;

    // 多镜头
    private ImageView multiMirrorImage;
    private LinearLayout mirrorLayout;
    private TextView mirrorText1;
    private TextView mirrorText2;
    private TextView mirrorText3;
    private TextView mirrorText4;
    private TextView mirrorOccupyText1;
    private TextView mirrorOccupyText2;
    private ImageView mirrorLine1;
    private ImageView mirrorLine2;
    private ImageView mirrorLine3;
    /**
     * Currently selected camera in menu-slot terms: 0 for the main stream, otherwise the slot
     * number minus one (1 to 3). getMirrorUrl compares against it so that tapping the slot already
     * playing does not restart playback.
     */
    private int mirrorIndex;

    /**
     * Request tags that onRequestResponse and onRequestError compare against request.getTag() to
     * route each HTTP response to its handler.
     */
    private static final String tagRequest ="POST_GET_LIVE_PARAMETER_TAG";

    private static final String tagStartRequest ="POST_GET_START_PRIZE_TAG";

    private MessageDialog messageDialog;
    private boolean autoDismiss = false;
    /**
     * Created only in onCreate after the credentials pass the check. If they fail, it stays null
     * and the socket, praise loop and keyboard watcher are never started.
     */
    private LiveHandler handler;

    /**
     * Start of the current reconnect-counting window. Because it starts at 0, the first
     * checkReconnectLimit call always opens a fresh window.
     */
    private long lastReconnectTime;
    private long currentTime;

    private int networkType = -1;

    private NetworkListener networkListener = null;
    private int networkState = -1;

    private boolean firstPlay = true;

    private ImageView doubleHitImage;
    private RelativeLayout doubleHitLayout;
    private StrokeTextView doubleHitText;
    private TextView doubleHitTipView;
    private Bitmap[] praiseBitmaps;
    /**
     * Static, because watchKeyboard is static and compares each layout pass against the previous
     * state to spot the moment the keyboard closes.
     */
    private static boolean keyboardVisible = false;

    /**
     * Time of the previous praise tap. onClick uses it to chain taps into a combo, and LiveHandler
     * message 17 uses it to end the combo after 2 seconds of no taps.
     */
    private long lastClickTime;
    private long clickTime;
    /**
     * Length of the current praise combo. It jumps from 0 to 2 on the second quick tap and is
     * reset to 0 by message 17 once taps stop.
     */
    private long clickCount;
    /**
     * Snapshot of clickCount taken on each 100 ms tick before the reset. The hide-number delay is
     * posted only on the tick where a non-zero combo has just been cleared.
     */
    private long lastClickCount;
    /**
     * Highest combo this viewer has reached since the screen opened. It is never lowered, so only
     * a new personal best can be sent to the group.
     */
    private long maxClickCount;
    /**
     * Window in milliseconds within which the next praise tap extends the combo.
     */
    private final long click_sec = 2000; // 2秒
    /**
     * Used both as the outgoing socket message type for this viewer's best combo and as the
     * incoming type that updates maxContinueClick.
     */
    private final String continue_max_click_key = "continue_max_click_cnt";

    private int clickLoadedCount;
    /**
     * Combo images keyed by the URI reported when each load completes. onClick looks them up by
     * the URL in hitImageUrls, so a missing or failed image simply shows nothing.
     */
    private Map<String, Bitmap> clickBitmaps = new HashMap<>();
    private boolean clickReady;
    /**
     * Position in liveParams.hitCounts and hitImageUrls of the next combo threshold to reach.
     * onClick resets it when a new combo reaches 2.
     */
    private int clickIndex;

    /**
     * Address of the stream currently playing, main or camera. autoReconnect replays this address
     * so a retry stays on the chosen camera.
     */
    private String currentUrl = "";
    private final String mirror_name_1 = "主镜头";
    private final String mirror_name_2 = "镜头二";
    private final String mirror_name_3 = "镜头三";
    private final String mirror_name_4 = "镜头四";

    /**
     * Field initialisers have already run by this point; the body only restates the starting
     * values of the combo, dialog, camera and heartbeat state.
     */
    public VideoLiveLandActivity() {
        this.clickIndex = 0;
        this.clickReady = true;
        this.maxClickCount = 0;
        this.autoDismiss = false;
        this.maxContinueClick = 0;
        this.mirrorIndex = 0;
        this.lastHeartbeat = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info(LOG_TAG, "onCreate....");
        // 隐藏状态栏
        setupScreen(false);
        super.onCreate(savedInstanceState);
        context = this;
        try {
            setContentView(R.layout.jdvideo_view_pager);
            bindViews();

            // Read once here to choose between a toast and the no-network panel. Later changes
            // arrive through networkListener.
            networkType = NetworkMonitor.getNetworkType(VideoLiveLandActivity.this);
            // 根据网络类型给出提示
            if(networkType == 2 || networkType ==3 || networkType == 4){
                showToast(VideoLiveLandActivity.this, "当前非wifi网络，土豪请继续~");
            }
            else if(networkType == -1){
                noNetLayout.setVisibility(View.VISIBLE);
            }

            // The token extra is a JSON string. The optional param extra is parsed only when
            // present, and null is passed otherwise. Malformed JSON throws and ends in the catch
            // below.
            if (getIntent().getExtras() != null) {
                String str1 = getIntent().getExtras().getString("token");
                if (str1 != null) {
                    JSONObject jsonToken = new JSONObject(str1);
                    Logger.info(LOG_TAG, "getExtras token received");
                    String str2 = getIntent().getExtras().getString("param");
                    JSONObject jsonParam = null;
                    if(str2 != null) {
                        jsonParam = new JSONObject(str2);
                    }
                    liveParams.parseIntentData(jsonToken,jsonParam);
                }
            }

            // 校验必填项
            if (!StringUtils.isNotEmpty(liveParams.appId) || !StringUtils.isNotEmpty(liveParams.userKey) || !StringUtils.isNotEmpty(liveParams.token)) {
                liveErrorLayout.setVisibility(View.VISIBLE);
                liveErrorText.setText("无法获取token完整信息");
            }else {

                applyOverlayTextSizes();

                //注册事件
                setupBaseClickListeners();

                handler = new LiveHandler(this);

                // Starts the request chain and shows the spinner. handleYearParty hides the
                // spinner once room details arrive.
                if (networkType != -1) {
                    requestLiveParams();
                    showLoading(true);
                }

                // Sets fullscreen and a translucent status bar and navigation bar so the video can
                // draw under the system bars.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // 使状态栏、底部的虚拟按键栏透明
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

                initNetworkListener();
                NetworkMonitor.register(VideoLiveLandActivity.this, networkListener);
                // Passes the handler created just above so that a closed keyboard posts message 6.
                // The keyboard watcher is installed only on this path.
                watchKeyboard(VideoLiveLandActivity.this, handler);
            }
        }catch (Exception e){
            Logger.info(LOG_TAG,  "create exception" + e.toString());
        }
    }

    /**
     * Binds the views of the activity's own layout: the close button, the spinner and the status
     * panels. Views of the live page come later from findLiveViews, once that page is inflated.
     */
    private void bindViews() {
        closeImage=  (ImageView)findViewById(R.id.jdvideo_close_img);

        loadingBar = (ProgressBar)findViewById(R.id.jdvideo_loading);

        // videoview
        noNetLayout = (LinearLayout)findViewById(R.id.jdvideo_no_net);
        settingNetButton = (Button)findViewById(R.id.jdvideo_setting_net);
        settingNetFailText = (TextView) findViewById(R.id.jdvideo_setting_net_fail);
        settingNetText = (TextView)findViewById(R.id.jdvideo_setting_net_txt);

        liveOverLayout = (LinearLayout)findViewById(R.id.jdvideo_live_over);
        liveOverText = (TextView)findViewById(R.id.jdvideo_liveover_txt);

        notStartLayout = (LinearLayout)findViewById(R.id.jdvideo_live_not_start);
        bookingTitle = (TextView)findViewById(R.id.jdvideo_booking_title);
        bookingDesc = (TextView)findViewById(R.id.jdvideo_booking_desc);
        bookingTime = (TextView)findViewById(R.id.jdvideo_booking_time);

        ownerComingLayout = (LinearLayout)findViewById(R.id.jdvideo_owner_coming);
        comingText = (TextView)findViewById(R.id.jdvideo_coming_txt);
        comingButton = (Button)findViewById(R.id.jdvideo_coming_btn);

        liveErrorLayout = (LinearLayout)findViewById(R.id.jdvideo_live_error);
        liveErrorText = (TextView) findViewById(R.id.jdvideo_liveerror_txt);
    }

    /**
     * Sizes are given in pixels after scaling through scaleSize, so text follows the screen size
     * and not the system font setting.
     */
    private void applyOverlayTextSizes() {
        // videoview
        settingNetFailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
        settingNetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 30));
        settingNetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
        liveOverText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
        bookingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 40));
        bookingDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
        bookingTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
        comingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
        comingButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
        liveErrorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
    }

    /**
     * Must run after findLiveViews, because every view touched here belongs to the inflated live
     * page.
     */
    private void applyLiveTextSizes() {
        liveNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
        liveTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
        chatButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 34));
        enterRoomTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 34));
        ownerBroadcastMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 34));
        praiseText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 20));

        mirrorText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 28));
        mirrorText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 28));
        mirrorText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 28));
        mirrorText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 28));
    }

    /**
     * Builds a fresh ChatClient each time, with an empty pin and the nickname (or the user name
     * when the nickname is empty) as the sender. The listener is recreated first so the client
     * gets the current socketListener.
     */
    private void connectSocket() {
        pin = "";
        if(StringUtils.isNotEmpty(liveParams.nickName))
            senderName = liveParams.nickName;
        else
            senderName = liveParams.userName;

        createSocketListener();
        socketClient = new ChatClient(liveParams.appId, senderName, pin, "237", DeviceUtils.getDeviceId(context), socketListener, "jd.live");
        // The group id is the live id. onMessage later accepts broadcast events only when
        // body.groupid equals this same liveId.
        socketClient.setGroupId(liveId);
    }

    /**
     * Builds a new client only when the current one reports that it is not connected, so it is a
     * no-op while the socket is still up.
     */
    private void reconnectSocket() {
        if(!socketClient.isConnected()) {
            Logger.info(LOG_TAG, "reconnect web socket!");
            connectSocket();
        }
    }

    /**
     * First step of the handshake after onConnected. It identifies the device and the viewer role;
     * the server answers with auth_result or a failure of type auth.
     */
    private void sendAuth() {
        String uniqueNo = DeviceUtils.getDeviceId(context);
        String senderID = ChatStatus.VIEWER_ID;
        socketClient.auth(uniqueNo, senderID);
    }

    // 发送到群组
    private void sendToGroup(String type, String message) {
        socketClient.sendExtendMsg(type, message);
    }

    /**
     * Builds the line CommentView.addMessage takes: a leading type code, then "\r\r\n" separators
     * between the display name and the text. This helper uses code 3; follow, anchor and welcome
     * lines elsewhere use 2, 4 and 7.
     */
    private void showComment(String content, String receivername) {
        String strMsg = "3"+ "\r\r\n"+ displayName(receivername) + " \r\r\n" + content;
        commentView.addMessage(strMsg);
    }

    /**
     * Must run before the ChatClient is built in connectSocket, because the client receives
     * socketListener at construction.
     */
    private void createSocketListener(){

        socketListener = new ChatMessageListener(){
            @Override
            public void onConnected(ChatAckEvent event) {
                super.onConnected(event);
                Logger.info(LOG_TAG, "onConnected success...");
                sendAuth();
                lastHeartbeat = System.currentTimeMillis();
                handler.sendEmptyMessageDelayed(14, ONE_MIN);
            }

            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
            }

            @Override
            public void onMessage(JSONObject message) {

                if(message != null) {
                    if(message instanceof JSONObject) {
                        String optString = message.optString("type");

                        // Client heartbeats need no action here and fall through to
                        // super.onMessage.
                        if("client_heartbeat".equals(optString)) {
                        }
                        else if("failure".equals(message.optString("type"))) {
                            Logger.info(LOG_TAG, "1111 failuer type:" + message.optString("type") + "payoad:" + message);

                            JSONObject body = message.optJSONObject("body");
                            if(body != null) {
                                String type = body.optString("type");
                                if(type != null) {
                                    if("auth".equals(type)) {
                                        if(socketClient.isConnected())
                                            socketClient.close(false);

                                        reconnectSocket();

                                        Logger.info(LOG_TAG, "$$$$ websocket 认证:(" + body.optString("msg") + "),重连中...");
                                    }
                                }
                            }
                        } else if("auth_result".equals(optString)) {
                            Logger.info(LOG_TAG, "auth_result:" + message);
                            String aid = message.optString("aid");
                            socketClient.setAid(aid);
                            socketClient.joinRoom();
                        }
                        else if("shop_message_ack".equals(optString)) {
                        } else if(message.optJSONObject("body")!=null &&message.optJSONObject("body").optString("groupid").equals(String.valueOf(liveId))) {
                            JSONObject body = message.optJSONObject("body");
                            optString = body.optString("type");
                            // Server push of the room's total praise count. The pending taps of
                            // this viewer are reported back in the same step.
                            if("thumbs_up".equals(optString)) {
                                // 推送点赞数量
                                try {
                                    long tPraise = body.optLong("thumbs_up_num");
                                    // Skips the update only when the server total and the local
                                    // pending taps are both zero, so the praise label stays hidden
                                    // until there is something to show.
                                    if (tPraise != 0 || pendingThumbs != 0){
                                        praiseText.setVisibility(View.VISIBLE);
                                        // Above one hundred million the count is divided by
                                        // 100000000 and shown with three decimals. For example,
                                        // 123456789 gives 1.235 followed by the hundred-million
                                        // unit.
                                        if (tPraise > 100000000) {
                                            DecimalFormat df = new DecimalFormat("0.000");
                                            double prasiseNum = (double) tPraise / 100000000d;
                                            String smodle = df.format(prasiseNum);
                                            praiseText.setText(smodle + "亿");
                                        } else if (tPraise > 10000) {
                                            DecimalFormat df = new DecimalFormat("0.0");
                                            double prasiseNum = (double) tPraise / 10000d;
                                            String smodle = df.format(prasiseNum);
                                            praiseText.setText(smodle + "万");
                                        } else {
                                            praiseText.setText(tPraise + "");
                                        }
                                        // Taps collected since the last push are sent to the
                                        // server here. They are added into praiseTotal below
                                        // before being zeroed.
                                        if (pendingThumbs > 0 && socketClient != null) {
                                            socketClient.sendThumbCnt(pendingThumbs);
                                        }

                                        // 判断点赞是否增加
                                        if (praiseTotal != 0) {
                                            addPendingPraise(tPraise - praiseTotal);
                                        }
                                        praiseTotal = tPraise + pendingThumbs;
                                        pendingThumbs = 0;
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Returning here skips super.onMessage for praise pushes; the
                                // statistics branch below does the same.
                                return;
                            }
                            else if("get_statistics_result".equals(message.optString("type"))) {
                                // 推送在线人数
                                try {
                                    // In replay mode ("1") the viewer count is left alone and the
                                    // push only refreshes the heartbeat.
                                    if("1".equals(liveParams.replayFlag)){
                                        lastHeartbeat = System.currentTimeMillis();
                                        return;
                                    }
                                    String total_viwer = body.optString("total_viwer");
                                    if (liveNumText != null) {
                                        if (StringUtils.isNotEmpty(total_viwer)) {
                                            long nTV = Long.parseLong(total_viwer);
                                            liveNumText.setVisibility(View.VISIBLE);
                                            // Counts above ten thousand are shown in ten-thousands
                                            // with one decimal, so 25300 gives 2.5. A non-numeric
                                            // value throws in parseLong and is only logged.
                                            if (nTV > 10000) {
                                                DecimalFormat df = new DecimalFormat("0.0");
                                                double tVNum = (double) nTV / 10000d;
                                                String smodle = df.format(tVNum);
                                                liveNumText.setText(smodle + "万人看过");
                                            } else {
                                                liveNumText.setText(total_viwer + "人看过");
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                    Logger.info(LOG_TAG, "get_statistics_result exception" + e.toString());
                                }

                                Logger.info(LOG_TAG, "get_statistics_result payload" + message);
                                // Statistics pushes are the only event after connect that
                                // refreshes lastHeartbeat, so the heartbeat check relies on them
                                // arriving at least once a minute.
                                lastHeartbeat = System.currentTimeMillis();
                                return;
                            } else if ("join_live_broadcast".equals(body.optString("type"))) {
                                // 用户进入聊天室
                                String str = "";
                                // The join line uses the configured joinTip when there is one, and
                                // otherwise a fixed "entered the room" text. displayName
                                // substitutes a default for blank names.
                                String name = body.optString("nickName");
                                if(StringUtils.isNotEmpty(liveParams.joinTip))
                                {
                                    str = displayName(name) + " " + liveParams.joinTip;
                                }
                                else {
                                    str = displayName(name) + "进入了房间";
                                }
                                enterRoomTip.setText(str);
                                Logger.info(LOG_TAG, "join_live_broadcast payload = " + message);
                            } else if ("viewer_follow_anchor".equals(body.optString("type"))) {
                                // 观众关注了主播
                                String nickName = body.optString("nickName");
                                String strMsg= "2"+ "\r\r\n"+ displayName(nickName) + "关注了主播";
                                commentView.addMessage(strMsg);
                            } else if ("viewer_send_message".equals(body.optString("type"))) {
                                // 观众发送消息
                                try {
                                    JSONObject fromObj = message.optJSONObject("from");
                                    if (fromObj != null) {
                                        // 过滤掉自己发送的消息
                                        if (StringUtils.isEqual(liveParams.pinMd5, fromObj.optString("pinmd5"))) {
                                        } else {
                                            String nickName = body.optString("nickName");
                                            String content = body.optString("content");
                                            showComment(content, nickName);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("viewer_head_picture".equals(body.optString("type"))) {
                                // 推送观众头像
                                try {
                                    // Fills at most seven slots, as many as both the array and the
                                    // pushed list allow. Only a JSONException from get is caught
                                    // here.
                                    JSONArray picturesJson = body.optJSONArray("pictures");
                                    int cnt = Math.min(picturesJson.length(), viewerPhotos.length);
                                    for (int i = 0; i < cnt; i++) {
                                        JSONObject imgUrlJson = (JSONObject) picturesJson.get(i);
                                        if (imgUrlJson.optString("imgurl") != null) {
                                            String imgUrl = imgUrlJson.optString("imgurl");
                                            // 替换图片域名
                                            imgUrl = imgUrl.replaceAll("storage.shop-origin.example", "storage.shop-cdn.example");
                                            ImageLoader.getInstance().displayImage(imgUrl, viewerPhotos[i], DisplayOptions.getInstance(VideoLiveLandActivity.this.context.getApplicationContext()).getViewerOptions());
                                        } else {
                                            // 获取头像失败，显示默认头像
                                            viewerPhotos[i].setImageResource(R.drawable.viewer_photo);
                                        }
                                        viewerPhotos[i].setVisibility(View.VISIBLE);
                                    }
                                    // Unused slots become INVISIBLE, not GONE, so the row keeps
                                    // its width and the filled avatars do not shift.
                                    for (int i = cnt; i < viewerPhotos.length; i++) {
                                        viewerPhotos[i].setVisibility(View.INVISIBLE); // 占位
                                    }
                                } catch (JSONException e) {
                                    Logger.info(LOG_TAG, "viewer_head_picture JSONException");
                                }
                            } else if ("anchor_send_message".equals(body.optString("type"))) {
                                // 主播发送消息
                                String content = body.optString("content");
                                String nickName = body.optString("nickName");
                                // An anchor message with no nickname is labelled with a fixed
                                // anchor name.
                                if(!StringUtils.isNotEmpty(nickName)){
                                    nickName = "主播";
                                }
                                String strMsg= "4"+ "\r\r\n"+ nickName + " " + content;
                                commentView.addMessage(strMsg);
                            } else if ("anchor_send_notice".equals(body.optString("type"))) {
                                // 主播发送公告，显示在聊天区域顶部位置，点击右上角叉号关闭
                                String content = body.optString("content");
                                showNotice(content);
                            } else if ("resume_live_broadcast".equals(body.optString("type"))) {
                                // 恢复直播
                                showToast(context, "主播回来了");
                                // 主播回来了，需要播放视频
                                dismissDialog();
                                showLoading(false);
                                videoView.stopPlayback();
                                videoView.setVideoURI(Uri.parse(videoUrl));
                            } else if ("suspend_live_broadcast".equals(body.optString("type"))) {
                                // 暂停直播
                                showDialog("主播正在路上", "刷新看看", false);
                                showLoading(true);
                            } else if ("stop_live_broadcast".equals(body.optString("type"))) {
                                // 直播结束
                                showToast(context, "直播已结束");
                                // Message 20 runs closeLive(false): player and socket stop, but
                                // the screen stays open.
                                handler.sendEmptyMessage(20);
                            } else if ("viewer_add_product_to_cart".equals(body.optString("type"))) {
                                // 用户加入购物车
                                Logger.info(LOG_TAG, "****** viewer_add_product_to_cart payload = " + message);
                            } else if (SELFDEFTYPE.equals(body.optString("type"))) {
                                // 自定义消息
                                Logger.info(LOG_TAG, "****** " + SELFDEFTYPE+ " payload = " + message);
                            }
                            else if ("win_prize_draw".equals(body.optString("type"))) {
                                Logger.info(LOG_TAG, "****** win_prize_draw payload = " + message);
                            } else if ("viewer_buy_product".equals(body.optString("type"))) {
                                Logger.info(LOG_TAG, "****** viewer_buy_product payload = " + message);
                            } else if ("begin_prize_draw".equals(body.optString("type"))) {
                                // 开始抽奖
                                Logger.info(LOG_TAG, "****** begin_prize_draw payload = " + message);
                                // The draw id is stored first because requestStartPrize later
                                // sends it and shows a no-prize result when it is empty.
                                liveParams.prizeDrawId = body.optString("prize_draw_id");
                                showPrizeView();
                            } else if (continue_max_click_key.equals(body.optString("type"))) {
                                // 连击值
                                Logger.info(LOG_TAG, "****** " + continue_max_click_key + " payload = " + message);
                                // Tracks the highest combo value reported by other viewers.
                                // LiveHandler message 17 broadcasts this viewer's best combo only
                                // when it beats this value.
                                int clkcnt = body.optInt("content");
                                String sender = body.optString("nickName");
                                if(clkcnt > maxContinueClick){
                                    maxContinueClick = clkcnt;
                                }
                            }
                        }
                    }
                }

                // Every path that reaches this point, handled or ignored, is forwarded to the base
                // listener.
                super.onMessage(message);
            }
        };
    }

    // 新增点赞数量
    private long praiseTotal = 0;
    /**
     * Queue of hearts still to float. Taps and server growth add to it, and LiveHandler message 17
     * takes one per 100 ms tick.
     */
    private long leftThumbsCount = 0;
    /**
     * Taps made since the last thumbs_up push. The next push sends them with sendThumbCnt and then
     * clears them.
     */
    private int pendingThumbs;
    private long maxContinueClick;
    /**
     * Only positive growth adds hearts. A total that stays the same or drops leaves the queue
     * unchanged.
     */
    private void addPendingPraise(long newPraise) {
        if(newPraise >0)
            leftThumbsCount += newPraise;
    }

    // 推送公告，并显示在顶部区域
    private void showNotice(String notice) {
        // An empty notice is ignored, so an earlier notice stays on screen.
        if (StringUtils.isNotEmpty(notice)) {
            ownerBroadcastLayout.setVisibility(View.VISIBLE);
            closeOwnerButton.setVisibility(View.VISIBLE);
            ownerBroadcastMsg.setText(notice);
        }
    }

    // 关闭公告
    private void hideNotice() {
        ownerBroadcastLayout.setVisibility(View.GONE);
        closeOwnerButton.setVisibility(View.GONE);
    }

    /**
     * Needs livePage from setupViewPager, and loadLiveViews calls it right after that. It ends by
     * starting the praise and combo image downloads.
     */
    private void findLiveViews() {
        contentLayout = (FrameLayout)livePage. findViewById(R.id.jdvideo_content_layout);
        anchorPhoto = (CircleImageView)livePage.findViewById(R.id.jdvideo_anchor_photo);
        liveNumText = (TextView)livePage.findViewById(R.id.jdvideo_live_num);
        liveTitleText = (TextView)livePage.findViewById(R.id.jdvideo_live_title);
        chatButton = (Button)livePage.findViewById(R.id.jdvideo_chat_btn);
        praiseImage = (ImageView)livePage.findViewById(R.id.jdvideo_praise_img);
        topLayer = (LinearLayout) livePage.findViewById(R.id.jdvideo_top_layer);
        favorLayout = (FavorLayout) livePage.findViewById(R.id.jdvideo_fl_view);
        enterRoomTip = (TextView)livePage.findViewById(R.id.jdvideo_enter_room_tip);
        ownerBroadcastLayout = (LinearLayout)livePage.findViewById(R.id.jdvideo_owner_broadcast_lay);
        ownerBroadcastMsg = (TextView)livePage.findViewById(R.id.jdvideo_owner_broadcast_msg);
        praiseText = (TextView)livePage.findViewById(R.id.jdvideo_praise_txt);
        praiseLayer = (LinearLayout)livePage.findViewById(R.id.jdvideo_praise_layer);
        closeOwnerButton = (Button)livePage.findViewById(R.id.jdvideo_close_ownerbtn);

        viewerPhotos = new CircleImageView[7];
        viewerPhotos[0] = (CircleImageView)livePage.findViewById(R.id.jdvideo_view_photo0);
        viewerPhotos[1] = (CircleImageView)livePage.findViewById(R.id.jdvideo_view_photo1);
        viewerPhotos[2] = (CircleImageView)livePage.findViewById(R.id.jdvideo_view_photo2);
        viewerPhotos[3] = (CircleImageView)livePage.findViewById(R.id.jdvideo_view_photo3);
        viewerPhotos[4] = (CircleImageView)livePage.findViewById(R.id.jdvideo_view_photo4);
        viewerPhotos[5] = (CircleImageView)livePage.findViewById(R.id.jdvideo_view_photo5);
        viewerPhotos[6] = (CircleImageView)livePage.findViewById(R.id.jdvideo_view_photo6);

        doubleHitImage = (ImageView)livePage.findViewById(R.id.doubleHitImage);
        doubleHitLayout = (RelativeLayout) livePage.findViewById(R.id.doubleHitLayout);
        doubleHitText = (StrokeTextView)livePage.findViewById(R.id.doubleHitText);
        doubleHitTipView = (TextView) livePage.findViewById(R.id.doubleHitTip);

        multiMirrorImage = (ImageView) livePage.findViewById(R.id.sydedex_muti_mirror);
        mirrorLayout = (LinearLayout) livePage.findViewById(R.id.sydedex_change_mirror);
        // The camera button appears only when at least one extra camera stream is configured.
        if(liveParams.mirrorCount>=1)
            multiMirrorImage.setVisibility(View.VISIBLE);
        else
            multiMirrorImage.setVisibility(View.GONE);
        mirrorText1 = (TextView) livePage.findViewById(R.id.sydedex_mirror_1);
        mirrorLine1 = (ImageView) livePage.findViewById(R.id.sydedex_mirror_line_1);
        mirrorText2 = (TextView) livePage.findViewById(R.id.sydedex_mirror_2);
        mirrorLine2 = (ImageView) livePage.findViewById(R.id.sydedex_mirror_line_2);
        mirrorText3 = (TextView) livePage.findViewById(R.id.sydedex_mirror_3);
        mirrorLine3 = (ImageView) livePage.findViewById(R.id.sydedex_mirror_line_3);
        mirrorText4 = (TextView) livePage.findViewById(R.id.sydedex_mirror_4);
        mirrorOccupyText1 = (TextView) livePage.findViewById(R.id.sydedex_mirror_occpy1);
        mirrorOccupyText2 = (TextView) livePage.findViewById(R.id.sydedex_mirror_occpy2);
        clickIndex = 0;

        loadPraiseBitmaps();
        loadClickBitmaps();
    }

    /**
     * Inflates two pages: an empty one at position 0 and the live overlay at position 1. The video
     * view belongs to the activity layout, outside the pager, so paging moves only the overlay.
     */
    private void setupViewPager() {
        pages = new ArrayList<View>();
        LayoutInflater mLi = getLayoutInflater();
        livePage = mLi.inflate(R.layout.video_live_land_layout, null);
        emptyPage = mLi.inflate(R.layout.video_empty_layout, null);
        pages.add(emptyPage);
        pages.add(livePage);
        viewPager = (ViewPager) findViewById(R.id.jdvideo_viewpager);
        videoView = (SydeDexVideoView)findViewById(R.id.jdvideo_videoview);
        videoView.setVisibility(View.VISIBLE);
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself, so the key object and the view are
                // the same reference.
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }
        };
        viewPager.setAdapter(mPagerAdapter);
        // Opens on the live page; swiping back to position 0 shows the video without the overlay.
        viewPager.setCurrentItem(1);
    }

    private void updateTitle() {
        if(liveTitleText != null) {
            if (StringUtils.isNotEmpty(liveTitle)) {
                liveTitleText.setText(liveTitle);
            } else {
                // Used only when the server title is empty; the fallback is a fixed title string.
                liveTitleText.setText("2017示例集团开年大会视频直播");
            }
        }
    }

    /**
     * Registered in onCreate so the close, network-settings and "come back" buttons work on the
     * status panels before the live page exists.
     */
    private void setupBaseClickListeners() {
        closeImage.setOnClickListener(this);
        settingNetButton.setOnClickListener(this);
        comingButton.setOnClickListener(this);
    }

    /**
     * The close image is registered again here; setOnClickListener replaces the earlier listener
     * with the same one.
     */
    private void setupClickListeners() {
        chatButton.setOnClickListener(this);
        praiseImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        closeOwnerButton.setOnClickListener(this);
        multiMirrorImage.setOnClickListener(this);
        mirrorText1.setOnClickListener(this);;
        mirrorText2.setOnClickListener(this);
        mirrorText3.setOnClickListener(this);
        mirrorText4.setOnClickListener(this);
    }

    //name为null或空白，统一显示为默认用户名
    private String displayName(String name) {
        // null, the empty string and the literal text "null" all become a fixed default user name.
        if(name == null || name.equals("") || name.isEmpty() || name.equals("null"))
            name = ("示例用户");
        return name;
    }

    // 播放器配置
    private void setupPlayer() {
        // Skipped by default because controllerReady starts as true.
        if (!controllerReady) {
            mediaController = new AndroidMediaController(this, false);
            videoView.setMediaController(mediaController);
        }

        videoUrl = liveParams.streamUrl;
        // Starting on the main stream, so currentUrl and videoUrl are equal until a camera is
        // chosen.
        currentUrl = videoUrl;
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setAspectRatio(1);
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                Logger.debug(LOG_TAG, "onPrepared start....");
                // Playback starts as soon as the player reports it is prepared, so each
                // setVideoURI call below leads to playback without a separate start call.
                videoView.start();
                long mDuration = videoView.getDuration();
            }
        });

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override	// OnInfoListener
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                // Only rendering start and buffering start and end change the spinner. Other codes
                // are logged, and false is returned for every code.
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        Logger.debug(LOG_TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                        showLoading(false);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        Logger.debug(LOG_TAG, "MEDIA_INFO_BUFFERING_START:");
                        showLoading(true);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        Logger.debug(LOG_TAG, "MEDIA_INFO_BUFFERING_END:");
                        showLoading(false);
                        break;
                    case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                        Logger.debug(LOG_TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                        break;
                    case 10002:
                        Logger.debug(LOG_TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                        break;
                    default:
                        Logger.debug(LOG_TAG, "info what:" +what + "extra:" + extra);
                        break;
                }
                return false;
            }
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override   // OnErrorListener
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                Logger.info(LOG_TAG, "OnError what:" + what + " extra:" + extra);
                // Every player error goes to autoReconnect, which may give up after too many tries
                // within a minute. Returning true reports the error as handled.
                autoReconnect();
                return true;
            }
        });

        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override    //OnCompletionListener
            public void onCompletion(IMediaPlayer mp) {
                Logger.info(LOG_TAG, "OnCompletionListener ....");
            }
        });
    }

    @Override
    protected void onResume() {
        Logger.info(LOG_TAG, "onResume....");
        super.onResume();
        initNetworkListener();
        NetworkMonitor.register(VideoLiveLandActivity.this, networkListener);

        Intent resumeIntent = new Intent();
        resumeIntent.setAction("com.jd.oa.thirdsdk.RESUME");
        resumeIntent.putExtra("SDK_TAG", "jd_video");
        resumeIntent.putExtra("PAGE_NAME", "VideoLiveLandActivity");
        this.sendBroadcast(resumeIntent);
    }

    @Override
    protected void onPause(){
        // Broadcasts the matching pause notice with the same extras.
        super.onPause();

        Intent pauseIntent = new Intent();
        pauseIntent.setAction("com.jd.oa.thirdsdk.PAUSE");
        pauseIntent.putExtra("SDK_TAG", "jd_video");
        pauseIntent.putExtra("PAGE_NAME", "VideoLiveLandActivity");
        this.sendBroadcast(pauseIntent);
    }
    @Override
    protected void onStop() {
        Logger.info(LOG_TAG, "onStop....");
        super.onStop();
    }
    @Override
    protected void onDestroy(){
        // Releases the player, unregisters the network listener, drops every pending handler
        // message and closes the socket. Any failure is only printed, so teardown continues.
        super.onDestroy();
        try {
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.release(true);
            }
            if(networkListener != null) {
                NetworkMonitor.unregister(VideoLiveLandActivity.this);
            }
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            if (socketClient != null)
                socketClient.close(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Number of praise images received so far. It is also the array index for the next one, so
     * images fill the array in arrival order, not URL order.
     */
    private int praiseLoadedCount = 0;
    private void loadPraiseBitmap(String pic) {
        Logger.info(LOG_TAG, "getBitmapFromUrl ");
        ImageLoader.getInstance().loadImage(pic, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Logger.info(LOG_TAG, "getBitmapFromUrlForPraise " + praiseLoadedCount + " imageUri=" + imageUri);
                // The check against praiseImageCount keeps extra completions from writing past the
                // array, which is sized by that count and not by the URL list length.
                if (praiseLoadedCount < liveParams.praiseImageCount) {
                    praiseBitmaps[praiseLoadedCount] = loadedImage;
                    praiseLoadedCount++;
                    // 等待全部加载完成
                    if (praiseLoadedCount >= liveParams.praiseImageCount) {
                        Logger.info(LOG_TAG, "getBitmapFromUrlForPraise begin to update image ");
                        favorLayout.setBitmaps(praiseBitmaps);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    private void loadClickBitmap(final String pic) {
        Logger.info(LOG_TAG, "getBitmapFromUrlForClick ");
        ImageLoader.getInstance().loadImage(pic, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Logger.info(LOG_TAG, "getBitmapFromUrlForClick " + clickLoadedCount + " imageUri=" + imageUri);
                // Stops storing after hitImageCount completions, and sets clickReady at that
                // point.
                if (clickLoadedCount < liveParams.hitImageCount) {
                    clickBitmaps.put(imageUri, loadedImage);
                    clickLoadedCount++;
                    // 等待全部加载完成
                    if (clickLoadedCount >= liveParams.hitImageCount) {
                        Logger.info(LOG_TAG, "getBitmapFromUrlForClick begin to update image ");
                        clickReady = true;
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    private void loadPraiseBitmaps() {
        // A non-positive count skips the array and all downloads.
        if (liveParams.praiseImageCount > 0) {
            praiseBitmaps = new Bitmap[liveParams.praiseImageCount];
            Logger.info(LOG_TAG, "begin to create getBitmapFromUrl");
            for (int i = 0; i < liveParams.praiseImageUrls.length; i++) {
                loadPraiseBitmap(liveParams.praiseImageUrls[i]);
            }
        }
    }

    private void loadClickBitmaps() {
        if (liveParams.hitImageCount > 0) {
            for (int i = 0; i < liveParams.hitImageCount; i++) {
                loadClickBitmap(liveParams.hitImageUrls[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        long id = v.getId();
        if (id == R.id.jdvideo_chat_btn) {
            showSendMessage();
        } else if (id == R.id.jdvideo_praise_img) {
            // Taps less than 2 seconds apart extend the combo. The first tap never counts alone;
            // the second quick tap adds the first, so clickCount goes from 0 to 2, and later quick
            // taps add one each.
            clickTime = System.currentTimeMillis();
            if (clickTime - lastClickTime < click_sec ) {
                if (clickCount == 0){
                    clickCount ++;
                }
                clickCount ++;
            }
            if(clickCount >= 1) {
                if(liveParams.hitEnabled) {
                    // 开启连击功能
                    if (clickCount == 2) {
                        doubleHitLayout.setVisibility(View.VISIBLE);
                        showHitNumber();
                        clickIndex = 0;
                    } else if (clickReady && liveParams.hitImageCount > 0 &&
                            clickIndex < liveParams.hitImageCount && clickCount == liveParams.hitCounts[clickIndex]) {
                        String url = liveParams.hitImageUrls[clickIndex];
                        Bitmap bk = clickBitmaps.get(url);
                        if (bk != null) {
                            doubleHitImage.setImageBitmap(bk);
                            showHitImage();
                        }
                        clickIndex++;
                    }
                }
                else{
                    if (clickCount == 2) {
                        doubleHitLayout.setVisibility(View.VISIBLE);
                        showHitNumber();
                     }
                }
                // The counter text is updated on every tap once a combo exists.
                doubleHitText.setText(clickCount + "");
            }
            lastClickTime = clickTime;
            // Each tap adds one heart to the local queue and one to the count reported with the
            // next thumbs_up push.
            pendingThumbs++;
            leftThumbsCount++;
            // Scales the praise button and its label from 0.8 back to full size over 500 ms as tap
            // feedback.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(praiseImage, "scaleX", 0.8f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(praiseImage, "scaleY", 0.8f, 1f);
            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(praiseText, "scaleX", 0.8f, 1f);
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(praiseText, "scaleY", 0.8f, 1f);

            AnimatorSet scaleSet1 = new AnimatorSet();
            scaleSet1.setDuration(500);
            scaleSet1.setInterpolator(new LinearInterpolator());
            scaleSet1.playTogether(scaleX, scaleY, scaleX1, scaleY1);
            scaleSet1.start();
        } else if (id == R.id.jdvideo_close_img) {
            // Finishes the activity after stopping the player and socket; the back key takes the
            // same path.
            closeLive(true);
        } else if (id == R.id.jdvideo_close_ownerbtn) {
            hideNotice();
        } else if (id == R.id.jdvideo_setting_net) {
            Intent intent;
            // On API levels above 10 the wifi settings screen opens through the settings action.
            // Older levels name the settings component directly.
            if(Build.VERSION.SDK_INT > 10){
                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            }else{
                intent = new Intent();
                ComponentName component = new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings");
                intent.setComponent(component);
            }
            context.startActivity(intent);
        } else if (id == R.id.jdvideo_coming_btn) {
            // After the first request has set liveId, only the room-info request is repeated.
            // Before that, the whole chain starts again.
            if(StringUtils.isNotEmpty(liveId))
                requestYearParty();
            else
                requestLiveParams();

            showLoading(false);
            showLoading(true);
        } else if (id == R.id.sydedex_muti_mirror) {
            toggleMirrorMenu();
        } else if (id == R.id.sydedex_mirror_1) {
            mirrorText1.setTextColor(getResources().getColor(R.color.red));
            mirrorText2.setTextColor(getResources().getColor(R.color.white));
            mirrorText3.setTextColor(getResources().getColor(R.color.white));
            mirrorText4.setTextColor(getResources().getColor(R.color.white));

            String pushUrl = getMirrorUrl(1);
            if(StringUtils.isNotEmpty(pushUrl)) {
                videoView.stopPlayback();
                videoView.setVideoURI(Uri.parse(pushUrl));
                currentUrl = pushUrl;
                showLoading(true);
            }
            mirrorLayout.setVisibility(View.INVISIBLE);
        } else if (id == R.id.sydedex_mirror_2) {
            mirrorText1.setTextColor(getResources().getColor(R.color.white));
            mirrorText2.setTextColor(getResources().getColor(R.color.red));
            mirrorText3.setTextColor(getResources().getColor(R.color.white));
            mirrorText4.setTextColor(getResources().getColor(R.color.white));

            String pushUrl = getMirrorUrl(2);
            if(StringUtils.isNotEmpty(pushUrl)) {
                videoView.stopPlayback();
                videoView.setVideoURI(Uri.parse(pushUrl));
                currentUrl = pushUrl;
                showLoading(true);
            }
            mirrorLayout.setVisibility(View.INVISIBLE);
        } else if (id == R.id.sydedex_mirror_3) {
            mirrorText1.setTextColor(getResources().getColor(R.color.white));
            mirrorText2.setTextColor(getResources().getColor(R.color.white));
            mirrorText3.setTextColor(getResources().getColor(R.color.red));
            mirrorText4.setTextColor(getResources().getColor(R.color.white));

            String pushUrl = getMirrorUrl(3);
            if(StringUtils.isNotEmpty(pushUrl)){
                videoView.stopPlayback();
                videoView.setVideoURI(Uri.parse(pushUrl));
                currentUrl = pushUrl;
                showLoading(true);
            }
            mirrorLayout.setVisibility(View.INVISIBLE);
        } else if (id == R.id.sydedex_mirror_4) {
            mirrorText1.setTextColor(getResources().getColor(R.color.white));
            mirrorText2.setTextColor(getResources().getColor(R.color.white));
            mirrorText3.setTextColor(getResources().getColor(R.color.white));
            mirrorText4.setTextColor(getResources().getColor(R.color.red));

            String pushUrl = getMirrorUrl(4);
            if(StringUtils.isNotEmpty(pushUrl)) {
                videoView.stopPlayback();
                videoView.setVideoURI(Uri.parse(pushUrl));
                currentUrl = pushUrl;
                showLoading(true);
            }
            mirrorLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps a menu slot from 1 to 4 to a stream. Slots are filled from the right: one extra camera
     * uses slots 3 and 4, two use 2 to 4, three use 1 to 4, and the main stream always takes the
     * first used slot. Returns null for an unused slot or for the slot already selected, so the
     * caller does not restart playback. For example, with two cameras and mirrorIndex 0, slot 3
     * returns mirrorUrls[0] and sets mirrorIndex to 2; tapping slot 3 again returns null.
     */
    private String getMirrorUrl(int index) {
        String retUrl = null;
        // With no extra cameras the main stream is returned for any slot, and mirrorIndex is left
        // unchanged.
        if(liveParams.mirrorCount == 0) { // no mirror
            retUrl = liveParams.streamUrl;
        }else if(liveParams.mirrorCount == 1) { // one mirror list
            if(index == 3) {
                if(mirrorIndex != 0)
                {
                    retUrl = liveParams.streamUrl;
                    mirrorIndex = 0;
                }
            }
            else if(index == 4) {
                if( mirrorIndex != 3 )
                {
                    retUrl = liveParams.mirrorUrls[0];
                    mirrorIndex = 3;
                }
            }
        }else if(liveParams.mirrorCount == 2) { // two mirror lists
            if(index == 2) {
                if(mirrorIndex != 0)
                {
                    retUrl = liveParams.streamUrl;
                    mirrorIndex = 0;
                }
            }
            else if(index == 3) {
                if( mirrorIndex  != 2 )
                {
                    retUrl = liveParams.mirrorUrls[0];
                    mirrorIndex = 2;
                }
            }
            else if(index == 4) {
                if( mirrorIndex != 3 )
                {
                    retUrl = liveParams.mirrorUrls[1];
                    mirrorIndex = 3;
                }
            }

        }else if(liveParams.mirrorCount == 3){ //three mirror lists
            if(index == 1) {
                if(mirrorIndex != 0)
                {
                    retUrl = liveParams.streamUrl;
                    mirrorIndex = 0;
                }
            }
            else if(index == 2) {
                if( mirrorIndex  != 1 )
                {
                    retUrl = liveParams.mirrorUrls[0];
                    mirrorIndex = 1;
                }
            }
            else if(index == 3) {
                if( mirrorIndex != 2 )
                {
                    retUrl = liveParams.mirrorUrls[1];
                    mirrorIndex = 2;
                }
            }
            else if(index == 4) {
                if( mirrorIndex != 3 )
                {
                    retUrl = liveParams.mirrorUrls[2];
                    mirrorIndex = 3;
                }
            }
        }
        return retUrl;
    }
    // 显示或隐藏镜头切换菜单
    private void toggleMirrorMenu() {
        // Does nothing when there are no extra cameras. Otherwise it switches only between
        // INVISIBLE and VISIBLE.
        if(liveParams.mirrorCount != 0) {
            if (mirrorLayout.getVisibility() == View.INVISIBLE) {
                mirrorLayout.setVisibility(View.VISIBLE);
                // The label layout matches the slot layout of getMirrorUrl. The occupancy text
                // views pad the unused left part of the menu when only one or two extra cameras
                // exist.
                if (liveParams.mirrorCount == 1) {
                    mirrorText1.setVisibility(View.GONE);
                    mirrorLine1.setVisibility(View.GONE);
                    mirrorText2.setVisibility(View.GONE);
                    mirrorLine2.setVisibility(View.GONE);
                    mirrorText3.setVisibility(View.VISIBLE);
                    mirrorLine3.setVisibility(View.VISIBLE);
                    mirrorText4.setVisibility(View.VISIBLE);
                    mirrorText3.setText(liveParams.mainMirrorName);
                    mirrorText4.setText(liveParams.mirrorNames[0]);
                    mirrorOccupyText2.setVisibility(View.VISIBLE);

                    // The main label is set to red only while the main stream is selected.
                    // Otherwise the colours set by the last slot tap remain.
                    if (mirrorIndex == 0) {
                        mirrorText3.setTextColor(getResources().getColor(R.color.red));
                        mirrorText4.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (liveParams.mirrorCount == 2) {
                    mirrorText1.setVisibility(View.GONE);
                    mirrorLine1.setVisibility(View.GONE);
                    mirrorText2.setVisibility(View.VISIBLE);
                    mirrorLine2.setVisibility(View.VISIBLE);
                    mirrorText3.setVisibility(View.VISIBLE);
                    mirrorLine3.setVisibility(View.VISIBLE);
                    mirrorText4.setVisibility(View.VISIBLE);
                    mirrorText2.setText(liveParams.mainMirrorName);
                    mirrorText3.setText(liveParams.mirrorNames[0]);
                    mirrorText4.setText(liveParams.mirrorNames[1]);
                    mirrorOccupyText1.setVisibility(View.VISIBLE);
                    if (mirrorIndex == 0) {
                        mirrorText2.setTextColor(getResources().getColor(R.color.red));
                        mirrorText3.setTextColor(getResources().getColor(R.color.white));
                        mirrorText4.setTextColor(getResources().getColor(R.color.white));
                    }
                } else if (liveParams.mirrorCount == 3) {
                    mirrorText1.setVisibility(View.VISIBLE);
                    mirrorLine1.setVisibility(View.VISIBLE);
                    mirrorText2.setVisibility(View.VISIBLE);
                    mirrorLine2.setVisibility(View.VISIBLE);
                    mirrorText3.setVisibility(View.VISIBLE);
                    mirrorLine3.setVisibility(View.VISIBLE);
                    mirrorText4.setVisibility(View.VISIBLE);
                    mirrorText1.setText(liveParams.mainMirrorName);
                    mirrorText2.setText(liveParams.mirrorNames[0]);
                    mirrorText3.setText(liveParams.mirrorNames[1]);
                    mirrorText4.setText(liveParams.mirrorNames[2]);

                    if (mirrorIndex == 0) {
                        mirrorText1.setTextColor(getResources().getColor(R.color.red));
                        mirrorText2.setTextColor(getResources().getColor(R.color.white));
                        mirrorText3.setTextColor(getResources().getColor(R.color.white));
                        mirrorText4.setTextColor(getResources().getColor(R.color.white));
                    }
                }
            } else if (mirrorLayout.getVisibility() == View.VISIBLE) {
                mirrorLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    // 显示连击动画
    public void showHitImage() {
        // Removes any pending hide (message 21) so that a new image starts a new 3-second
        // countdown.
        if(handler.hasMessages(21)) {
            handler.removeMessages(21);
        }
        doubleHitImage.setVisibility(View.VISIBLE);
        doubleHitImage.bringToFront();
        // Below API 19, bringToFront is followed by a parent layout request and an invalidate so
        // the new order takes effect.
        if(Build.VERSION.SDK_INT<19) {
            doubleHitImage.getParent().requestLayout();
            doubleHitImage.invalidate();
        }

        Animation hitAnim = AnimationUtils.loadAnimation(context, R.anim.doublehit_img_anim);
        doubleHitImage.startAnimation(hitAnim);
        hitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The hide is scheduled only after the entry animation ends, so the image stays
                // fully shown for 3 seconds.
                handler.sendEmptyMessageDelayed(21, 3000L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // 显示连击数字动画
    public void showHitNumber() {
        // Plays the counter's entry animation. The counter is made visible by the caller in
        // onClick.
        Animation hitAnim = AnimationUtils.loadAnimation(context, R.anim.doublehit_number_anim);
        doubleHitLayout.startAnimation(hitAnim);
    }

    // 隐藏连击动画
    public void hideHitNumber() {
        // The counter is set to GONE only after the exit animation ends, so the animation stays
        // visible.
        Animation hitAnim = AnimationUtils.loadAnimation(context, R.anim.doublehit_hidenumber_anim);
        doubleHitLayout.startAnimation(hitAnim);
        hitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                doubleHitLayout.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    // 隐藏动画
    public void hideHitImage() {
        Animation hitAnim = AnimationUtils.loadAnimation(context, R.anim.doublehit_hideimg_anim);
        doubleHitImage.startAnimation(hitAnim);
        hitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                doubleHitImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Used by the close button, the back key (both with true, which finishes the activity) and
     * message 20 (false, which keeps the screen). It stops the praise tick and heartbeat loops;
     * other queued messages stay.
     */
    private void closeLive(boolean needexit) {
        try {
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.release(true);
            }
            if (socketClient != null)
                socketClient.close(true);

            if (handler != null) {
                handler.removeMessages(17);
                handler.removeMessages(14);
            }
            if (needexit)
                this.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void autoReconnect() {
        Logger.info(LOG_TAG, "autoReconnect ...retryTime:" + retryCount);
        // 一分钟内重试超过4次则不再重试
        if(!checkReconnectLimit()) {
            if (videoView != null) {
                retryCount++;
                videoView.stopPlayback();
                // Stops at once and reloads after 2 seconds. The reload uses currentUrl so the
                // selected camera is kept.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoView.setVideoURI(Uri.parse(currentUrl));
                    }
                }, 2000L);
                Logger.info(LOG_TAG, "\u91CD\u8BD5" + retryCount + "\u6B21");
            }
        }else {
            Logger.info(LOG_TAG,"\u91CD\u8BD5\u591A\u6B21\u5931\u8D25");
        }
    }

    // 60秒内重连超过4次返回true
    private boolean checkReconnectLimit() {
        currentTime = System.currentTimeMillis();
        if(currentTime - lastReconnectTime >= 60000L) {
            lastReconnectTime = currentTime;
            reconnectCount = 0;
        }
        else
            reconnectCount++;
        Logger.info(LOG_TAG, "countReconnectTime " + reconnectCount);
        return (reconnectCount > 4) ? true : false;
    }

    /**
     * 监听系统键盘的状态，键盘收起时通知 handler
     */
    public static void watchKeyboard(final Activity activity, final Handler handler){
        final View decorView = activity.getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        //获取当前界面可视部分
                        decorView.getWindowVisibleDisplayFrame(r);
                        //获取屏幕的高度
                        double heightDiff = decorView.getHeight();
                        //判断键盘是否弹出
                        boolean visible = (r.bottom - r.top) / heightDiff < 0.8;
                        // Fires only on the change from open to closed; repeated closed passes
                        // send nothing.
                        if (visible != VideoLiveLandActivity.keyboardVisible && !visible) {
                            Logger.info("Broadcast", "11111111111 hide");
                            handler.sendEmptyMessage(6);
                        }
                        VideoLiveLandActivity.keyboardVisible = visible;

                    }
                });
    }

    private void initCommentView() {
        // Built once. The panel is 37% of the screen width and 31.6% of its height, with a top
        // margin of 54% of the height; on a 1920 by 1080 screen that gives 710 by 341 px with a
        // 583 px margin.
        if(commentView == null) {
            commentView = new CommentView(context, false);
            int width = (int) (getScreenWidth(context) * 0.37);
            int height = (int) (getScreenHeight(context) * 0.316);
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(width, height);
            Logger.info(LOG_TAG, "initCommentDisView width=" + getScreenWidth(context) + "  height=" + getScreenHeight(context));
            // Seeds the panel with a welcome line of type code 7 before any chat arrives.
            commentView.addMessage( "7" + "\r\r\n"+ "欢迎回来");
            commentView.setLayoutParams(mLayoutParams);
            mLayoutParams.setMargins(0, (int) (getScreenHeight(context) * 0.54), 0, 0);
            contentLayout.addView(commentView, mLayoutParams);
        }
    }

    private void initInputView() {
        int height = (int) (getScreenHeight(context) * 0.12);
        // The input view receives the handler so that submitted text can come back as message 4.
        // Its height is 12% of the screen height.
        sendMessageView = new InputView(context, handler, height, false, liveParams.chatHint);
    }

    private void showSendMessage() {
        // 显示输入框，弹出键盘
        Logger.info(getLogTag(), "showSendMessageView ......");
        // Opens input only after both the input view and the comment panel exist, that is, after
        // loadLiveViews.
        if(sendMessageView != null) {
            if (commentView != null) {
                sendMessageView.show();
                showKeyboard();
            }
        }
    }

    private void removeSendMessage() {
        // 移除输入框，收起键盘
        Logger.info(getLogTag(), "removeSendMessageView ......");
        if(sendMessageView != null) {
            sendMessageView.hide();
        }
    }

    private void initEffectView() {
        int height = (int) (getScreenHeight(context) * 0.6);
        int width = (int) (getScreenWidth(context) * 0.6);
        // The effect view gets the handler and an area of 60% of the screen in each dimension.
        effectView = new EffectView(context, handler, height, width, false);
    }

    private void showPrizeView() {
        Logger.info(getLogTag(), "showPrizeView ......");
        // Any open prize dialog is dismissed first, so at most one is shown.
        dismissPrizeView();

        // The dialog receives the handler, and messages 18 (start the draw) and 19 (dismiss) are
        // handled in LiveHandler.
        prizeDialog = PrizeDialog.newInstance(handler);
        if(prizeDialog!=null)
            prizeDialog.show(getSupportFragmentManager(), "dialog");
    }

    private void dismissPrizeView() {
        Logger.info(getLogTag(), "dismissPrizeView ......");
        if(prizeDialog != null){
            Logger.info(LOG_TAG, "dismissPrizeView 11");
            // dismissAllowingStateLoss lets this run even after the activity state has been saved.
            prizeDialog.dismissAllowingStateLoss();
        }
    }

    private void showKeyboard(){
        // Posted to the handler rather than run directly, so the forced keyboard toggle runs after
        // the current message, once the input view has been shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =  (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 0);
    }

    private void initNetworkListener() {
        networkListener = new NetworkListener() {
            @Override
            public void onNetworkChanged(int code, String msg) {
                switch (code) {
                    // Code 0 means the connection is lost. A dialog offering the settings screen
                    // appears unless the no-network panel is already showing.
                    case 0:
                        Logger.info(getLogTag(), "no network!!!");
                        networkState = -1;
                        if(noNetLayout.getVisibility() != View.VISIBLE)
                            showDialog("网络已断开", "查看设置", true);
                        break;
                    case 1:
                        Logger.info(getLogTag(), "wifi network normal!!!");
                        showToast(context, getString(R.string.wifi_connect));
                        // If the screen started without a network, the request chain starts now.
                        // Otherwise the main stream is reloaded only when it is not already
                        // playing.
                        if (noNetLayout.getVisibility() == View.VISIBLE) {
                            if(StringUtils.isNotEmpty(liveId))
                                requestYearParty();
                            else
                                requestLiveParams();
                            noNetLayout.setVisibility(View.GONE);
                        }
                        else {
                            if (videoView != null && !videoView.isPlaying()) {
                                networkState = 1;
                                videoView.stopPlayback();
                                videoView.setVideoURI(Uri.parse(videoUrl));
                            }
                        }
                        break;
                    case 2:
                        Logger.info(getLogTag(), "4G network normal!!!");
                        showToast(context, getString(R.string.mobile_connect));

                        // Same recovery as wifi, but networkState is set to 4 when the stream is
                        // reloaded.
                        if(noNetLayout.getVisibility() == View.VISIBLE) {
                            noNetLayout.setVisibility(View.GONE);
                            if(StringUtils.isNotEmpty(liveId))
                                requestYearParty();
                            else
                                requestLiveParams();

                            noNetLayout.setVisibility(View.GONE);
                        }
                        else {
                            //如果播放中切换了网络重新播放
                            if (videoView != null && !videoView.isPlaying()) {
                                networkState = 4;
                                videoView.stopPlayback();
                                videoView.setVideoURI(Uri.parse(videoUrl));
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void dismissDialog() {
        // Nulling the field lets the next showDialog call build a new dialog.
        if(messageDialog!=null){
            messageDialog.close();
            messageDialog = null;
        }
    }

    protected void showDialog(String title, String btnText, boolean dismiss) {
        // Only one dialog at a time; a call while one is open is ignored, along with its title and
        // button text.
        if (messageDialog == null) {
            autoDismiss = dismiss;
            messageDialog = new MessageDialog(context, "", title, btnText, "", true, false, true, false);
            messageDialog.show();
            messageDialog.setCancelable(true);
            messageDialog.setCanceledOnTouchOutside(true);

            messageDialog.setOnDialogClickListener(new MessageDialog.DialogClickListener() {
                @Override
                public void onPositiveClick(View v) {
                    Button bt = (Button) v;
                    // The positive button's action depends on its text. "Refresh" restarts the
                    // main stream and resets the camera selection to the main slot. "Settings"
                    // opens the wifi settings screen.
                    if ("刷新看看".equals(bt.getText())) {
                        messageDialog.close();
                        videoView.stopPlayback();
                        videoView.setVideoURI(Uri.parse(videoUrl));
                        currentUrl = videoUrl;
                        messageDialog = null;

                        mirrorIndex = 0;
                    } else if ("查看设置".equals(bt.getText())) {
                        messageDialog.close();
                        messageDialog = null;
                        Intent intent;
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(
                                    Settings.ACTION_WIFI_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.wifi.WifiSettings");
                            intent.setComponent(component);
                        }
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onNegativeClick(View v) {

                }

            });
        }
    }

    public void showLoading(boolean needShow) {
        // Safe before bindViews: a null spinner is skipped.
        if (loadingBar != null)
            loadingBar.setVisibility(needShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onRequestError(ApiRequest<?> request, ApiError error) {
        super.onRequestError(request, error);
        // A failed start-draw request still ends in the dialog, which shows the consolation result
        // rather than spinning on.
        if (tagStartRequest.equals(request.getTag())) {
            showLoading(false);
            if(prizeDialog != null) {
                prizeDialog.hideLoading();
                prizeDialog.showResult("开心最重要", "", false);
            }
        }
        Logger.warn(getLogTag(), "11111 onVolleyError:" + error);
    }

    @Override
    protected void onRequestResponse(ApiRequest<JSONObject> request, JSONObject response) {
        super.onRequestResponse(request, response);
        Logger.warn(getLogTag(), "request="+request +"11111 onVolleyResponse:" + response);
        // Dispatches on the request tag. Each handler parses into liveParams and may issue the
        // next request in the chain.
        if (tagRequest.equals(request.getTag())) {
            handleLiveParams(response);
        } else if (tagYearRequest.equals(request.getTag())) {
           handleYearParty(response);
        } else if (tagPrizeRequest.equals(request.getTag())) {
            handleLatestPrize(response);
        } else if (tagStartRequest.equals(request.getTag())) {
            handleStartPrize(response);
        }
    }

    private void requestLiveParams() {
        // First request of the chain, made with the credentials from the launch extras. Its answer
        // sets liveId.
        sendRequest(1, ApiUrls.buildLiveParameter(liveParams.liveId, liveParams.userName, liveParams.userKey, liveParams.token), null, tagRequest);
    }

    private static final String tagYearRequest ="POST_GET_YEAR_PARTY_TAG";

    private void handleLiveParams(JSONObject response) {
        liveParams.parseLiveParams(response);
        // Copies the server's live id to the field used by setGroupId and by every later request,
        // then continues the chain.
        liveId = liveParams.liveId;
        requestYearParty();
    }

    private void requestYearParty() {
        // A missing token stops the chain with a toast and a log line. The spinner set by the
        // caller stays until something else hides it.
        if(StringUtils.isNotEmpty(liveParams.token)){
            sendRequest(1, ApiUrls.buildYearParty(liveId, liveParams.userName, liveParams.userKey, liveParams.token), null, tagYearRequest);
        }else{
            showToast(context, "用户没有直播权限(token为空)");
            Logger.info(LOG_TAG, "postGetLiveInfoReq: 用户没有直播权限(token为空)");
        }
    }

    private void handleYearParty(JSONObject response) {
        liveParams.parseLiveInfo(response);
        showLoading(false);
        Logger.info(LOG_TAG, "onGetLiveInfoRes mLiveStatus=" + liveParams.liveStatus);

        // A non-empty errorMsg from the parse shows the error panel and ends the chain.
        if (StringUtils.isNotEmpty(liveParams.errorMsg)) {
            liveErrorLayout.setVisibility(View.VISIBLE);
            liveErrorText.setText("用户无法获取直播间信息 "+ liveParams.errorMsg);
            Logger.info(LOG_TAG, "用户没有直播权限,无法获取直播间信息 response=" + response.toString());
        } else {
            noNetLayout.setVisibility(View.GONE);
            // Status "2", "3" or "4" shows the ended panel. "0" shows the booking panel with the
            // title and the formatted start time. "1" loads the live screen. "10" shows the
            // anchor-coming panel, whose button retries the chain. Other values are only logged.
            if ("2".equals(liveParams.liveStatus) || "3".equals(liveParams.liveStatus) || "4".equals(liveParams.liveStatus)) {
                if (liveOverLayout != null)
                    liveOverLayout.setVisibility(View.VISIBLE);
            } else if ("0".equals(liveParams.liveStatus)) {
                if (notStartLayout != null) {
                    notStartLayout.setVisibility(View.VISIBLE);
                    bookingTitle.setText(liveParams.title);
                    bookingTime.setText(StringUtils.formatTime(liveParams.startTime) + " 开始直播");
                }
            } else if ("1".equals(liveParams.liveStatus)) {
                ownerComingLayout.setVisibility(View.GONE);
                // "0" 表示没有奖品信息
                if ("0".equals(liveParams.lotteryFlag)) {
                    loadLiveViews();
                } else { // have lottery
                    requestLatestPrize();
                    loadLiveViews();
                }

            } else if ("10".equals(liveParams.liveStatus)) {
                // 主播暂时离开
                if (ownerComingLayout != null) {
                    ownerComingLayout.setVisibility(View.VISIBLE);
                }
            } else {  // 其它状态
                Logger.info(LOG_TAG, "mLiveStatus=" + liveParams.liveStatus);
            }
        }
    }

    // 最新一轮抽奖信息
    private static final String tagPrizeRequest ="POST_GET_LATEST_PRIZE_TAG";
    private void requestLatestPrize() {
        sendRequest(1, ApiUrls.buildLatestPrize(liveId, liveParams.userName, liveParams.userKey, liveParams.token), null, tagPrizeRequest);
    }

    private void handleLatestPrize(JSONObject response) {
        liveParams.parseLatestPrize(response);
        Logger.info(LOG_TAG, "onGetLatestPrizeInfoRes lotteryID=" + liveParams.prizeDrawId);
        // Opens the prize dialog only when the parse reported no error and a draw id is present,
        // meaning a draw is already running.
        if (!StringUtils.isNotEmpty(liveParams.errorMsg) && StringUtils.isNotEmpty(liveParams.prizeDrawId)) { // 有一轮进行中的抽奖
            showPrizeView();
        }
    }

    private void requestStartPrize() {
        // Without a draw id no request is sent, and an open dialog shows the consolation result
        // right away.
        if(liveParams.prizeDrawId != null && !"".equals(liveParams.prizeDrawId)) {
            sendRequest(1, ApiUrls.buildStartPrize(liveId, liveParams.userName, liveParams.userKey, liveParams.token, liveParams.appId, liveParams.prizeDrawId), null, tagStartRequest);
        }else {
            if(prizeDialog != null) {
                prizeDialog.hideLoading();
                prizeDialog.showResult("开心最重要", "", false);
            }
        }
    }

    // 具体中奖信息，显示在抽奖弹框中
    private void handleStartPrize(JSONObject response) {
        // Hides both the page spinner and the dialog spinner before showing the outcome.
        liveParams.parsePrizeResult(response);
        showLoading(false);
        prizeDialog.hideLoading();
        if(StringUtils.isNotEmpty(liveParams.errorMsg)) {
            Logger.info(LOG_TAG, "onUserSendPrizeRes:" + liveParams.errorMsg);
            prizeDialog.showResult("开心最重要", "", false);
        }else{
            // A win is shown only when drawFlag and prizeFlag are both the string "true". Any
            // other value shows the consolation result.
            if( "true".equals(liveParams.drawFlag) && "true".equals(liveParams.prizeFlag)) {
                prizeDialog.showResult(liveParams.prizeName, liveParams.prizeDesc, true);
            }
            else {
                prizeDialog.showResult("开心最重要", "", false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        closeLive(true);
    }

    /**
     * Order matters: the pager inflates the live page, findLiveViews binds it, and listeners and
     * text sizes need those views. The player and socket come after the comment and input views
     * they feed.
     */
    private void loadLiveViews() {
        setupViewPager();
        findLiveViews();
        setupClickListeners();
        applyLiveTextSizes();

        liveTitle = liveParams.title;
        updateTitle();
        if (chatButton != null && StringUtils.isNotEmpty(liveParams.chatHint))
            chatButton.setText(liveParams.chatHint);

        initInputView();
        initCommentView();

        setupPlayer();
        connectSocket();

        initEffectView();

        // 启动点赞动画刷新
        if(handler != null)
            handler.sendEmptyMessageDelayed(17, 100);

        // 主播头像
        anchorPhotoUrl = liveParams.anchorPhotoUrl;
        if (anchorPhoto != null) {
            if (StringUtils.isNotEmpty(anchorPhotoUrl)) {
                ImageLoader.getInstance().displayImage(anchorPhotoUrl, anchorPhoto, DisplayOptions.getInstance(this.context.getApplicationContext()).getAnchorOptions());
            }
        }
    }

    /**
     * Holds the activity only through a WeakReference, so delayed and repeating messages do not
     * keep a finished activity alive.
     */
    public static class LiveHandler extends Handler{
        private final WeakReference<VideoLiveLandActivity> activityRef;

        public LiveHandler(VideoLiveLandActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        // runs on UI thread
        public void handleMessage(Message inputMessage) {
            int what = inputMessage.what;
            final VideoLiveLandActivity activity = (VideoLiveLandActivity) activityRef.get();
            // Messages that arrive after the activity is gone are dropped.
            if (activity == null) {
                Logger.warn("BroadcastLandSPActivity", "EncoderHandler.handleMessage: weak ref is null");
                return;
            }
            switch (what) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 8:
                case 9:
                case 10:
                case 11:
                    break;
                case 4:
                    // 发表评论
                    int unreadMessageCount = inputMessage.arg1;
                    Spanned spanned = (Spanned) inputMessage.obj;
                    activity.showComment(spanned.toString(), activity.senderName);
                    activity.socketClient.sendMsg(spanned.toString());
                    break;
                case 6:
                    // 关闭键盘弹框
                    activity.removeSendMessage();
                    break;
                case 17:
                    // 点赞
                    if(activity.leftThumbsCount >= 1) {
                        activity.leftThumbsCount --;
                        activity.favorLayout.addFavor();
                        Logger.info(LOG_TAG, "MSG_DRAW_PRAISE_NUM videolivelandH.mLeftThumbsCnt=" + activity.leftThumbsCount);
                    }
                    sendEmptyMessageDelayed(17, 100);
                    activity.lastClickCount = activity.clickCount;
                    // After 2 seconds without a tap the combo ends. A new personal best goes to
                    // the group only if it also beats the highest combo reported by others.
                    if (System.currentTimeMillis() - activity.lastClickTime > 2000L ) {
                        // 连击值大于之前记录时发送给主播
                        if(activity.clickCount > activity.maxClickCount ) {
                            activity.maxClickCount = activity.clickCount;
                            if(activity.maxClickCount > activity.maxContinueClick)
                                activity.sendToGroup(activity.continue_max_click_key, ""+activity.maxClickCount);
                        }
                        activity.clickCount = 0;
                        // lastClickCount was copied before the reset, so the hide is posted once,
                        // on the tick that ends a real combo. The posted runnable hides the
                        // counter only if no new combo has started during its 2-second delay.
                        if (activity.lastClickCount != 0 && activity.clickCount == 0) {
                            activity.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity.clickCount == 0){
                                        activity.hideHitNumber();
                                    }
                                }
                            }, 2000);
                        }
                    }
                    break;
                case 7:
                    break;
                case 12:
                    // 商品推荐
                    if(inputMessage.obj != null){
                        JSONObject objData = (JSONObject)inputMessage.obj;
                        String sCategory = objData.optString("name");
                        String sProductId = objData.optString("skuid");
                    }
                    break;
                case 21:
                    // 隐藏连击动画
                    activity.hideHitImage();
                    break;
                case 18:
                    // 弹出抽奖
                    activity.requestStartPrize();
                    activity.showLoading(true);
                    break;
                case 19:
                    // 消除抽奖弹框
                    activity.dismissPrizeView();
                    break;
                case 13:


                    break;
                case 20:
                    // Sent when the server reports the broadcast has ended; the screen stays open
                    // after closeLive(false).
                    activity.closeLive(false);
                    break;
                case 14: {
                    // websocket 心跳检测，60秒检测一次
                        if(System.currentTimeMillis() - activity.lastHeartbeat > ONE_MIN ) {
                            activity.handler.removeMessages(14);
                            Logger.info(LOG_TAG, "$$$$ begin to disconnect websocket");
                            if(activity.socketClient.isConnected())
                                activity.socketClient.close(false);
                            activity.reconnectSocket();
                        } else {
                            Logger.info(LOG_TAG, "$$$$  websocket status is ok");
                            activity.handler.sendEmptyMessageDelayed(14, ONE_MIN);
                        }
                        }
                    break;
                case 15:
                    // Closes the socket without reconnecting. Recovery is left to the heartbeat
                    // check.
                    Logger.info(LOG_TAG, "$$$$  websocket test disconnect");
                    activity.socketClient.close(false);
                    break;
                default:
                    // Any unlisted code throws, so a new message code needs its own case here,
                    // even an empty one.
                    throw new RuntimeException("unknown message " + what);
            }
        }
    }
}
