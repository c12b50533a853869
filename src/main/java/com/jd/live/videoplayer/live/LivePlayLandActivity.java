/*
 * Runs a full-screen landscape viewer for one live stream: it plays the pull URL passed in the
 * intent extras, joins the stream's chat group over a socket client, and draws comments, viewer
 * counts, thumbs-up hearts, tap combos, notices and prize draws on an overlay page. Socket
 * callbacks, view clicks, share callbacks and dialogs post work to one ActivityHandler, whose
 * switch drives most UI changes and two periodic loops: a 100 ms heart and combo tick, and a 60 s
 * socket watchdog. REST requests are tagged and routed back through onRequestResponse, where the
 * live-params, live-info and prize handlers chain into one another. loadLiveViews must run after
 * the handler exists, because it builds the pager, player and socket and starts the tick;
 * closeLive tears these down and nulls them.
 */
package com.jd.live.videoplayer.live;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.jd.live.R;
import com.jd.live.chat.model.ChatAckEvent;
import com.jd.live.chat.client.core.ChatClient;
import com.jd.live.chat.client.core.ChatMessageListener;
import com.jd.live.chat.client.core.status.ChatStatus;
import com.jd.live.videoplayer.JDimageloader.core.ImageLoader;
import com.jd.live.videoplayer.JDimageloader.core.assist.FailReason;
import com.jd.live.videoplayer.JDimageloader.core.listener.ImageLoadingListener;
import com.jd.live.videoplayer.api.ApiUrls;
import com.jd.live.videoplayer.baseclass.RootActivity;
import com.jd.live.videoplayer.log.Logger;
import com.jd.live.videoplayer.model.LiveInfo;
import com.jd.live.videoplayer.request.ApiRequest;
import com.jd.live.videoplayer.request.ApiError;
import com.jd.live.videoplayer.net.NetworkListener;
import com.jd.live.videoplayer.net.NetworkMonitor;
import com.jd.live.videoplayer.prize.PrizeDialog;
import com.jd.live.videoplayer.utils.DeviceUtils;
import com.jd.live.videoplayer.ui.DisplayOptions;
import com.jd.live.videoplayer.ui.MessageDialog;
import com.jd.live.videoplayer.utils.StringUtils;
import com.jd.live.videoplayer.util.WechatUtils;
import com.jd.live.videoplayer.praise.FavorLayout;
import com.jd.live.videoplayer.view.CircleImageView;
import com.jd.live.videoplayer.view.CommentView;
import com.jd.live.videoplayer.view.StrokeTextView;
import com.jd.live.videoplayer.view.EffectView;
import com.jd.live.videoplayer.view.InputView;
import com.jd.live.videoplayer.view.ShareView;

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
 * 播放视频
 */
public class LivePlayLandActivity extends RootActivity implements View.OnClickListener, PlatformActionListener {
	/**
	 * Log tag taken from the simple name of VideoLiveLandActivity rather than this class, so log
	 * lines from here carry that name.
	 */
	private static final String TAG = VideoLiveLandActivity.class
			.getSimpleName();

    /**
     * Static, so the count is shared by every instance of this activity; checkReconnectLimit
     * raises it for each player retry and resets it to zero when a new 60 s window opens.
     */
    private static int reconnectCount = 0;

	private LiveInfo liveInfo = new LiveInfo();
	private String pullUrl = "";
	/**
	 * Starts true and is not changed in this class, so setupPlayer skips building the
	 * AndroidMediaController and the video view gets no transport controls.
	 */
	private boolean controllerDisabled = true;
	private AndroidMediaController mediaController;
	/**
	 * Raised on each player restart in autoReconnect and only written to the log; the limit itself
	 * comes from reconnectCount.
	 */
	private int retryTime = 0;

	private String anchorImgUrl = "";
	private String socketToken;

	/**
	 * Static state for the layout listener in watchKeyboard, which compares the current keyboard
	 * state with this to detect only the shown-to-hidden change.
	 */
	private static boolean lastKeyboardShown = false;
	private InputView inputView = null;
	private CommentView commentView = null;
	private EffectView floatingPanel = null;
	private ShareView sharePanel;
	private PrizeDialog prizeDialog;
	private boolean autoDismiss = false;
	private boolean initialized = false;
	private boolean firstLoad = true;

	/**
	 * Refreshed when the socket connects and whenever a get_statistics_result message arrives;
	 * MSG_CHECK_WEBSOCKET treats the socket as stale once 60 s pass without a refresh.
	 */
	private long lastHeartbeatTime = 0L;

	private LinearLayout topLayer;
	private LinearLayout noNetLayout, liveOverLayout, notStartLayout, ownerComingLayout, liveErrorLayout, ownerBroadcastLayout;
	private ProgressBar loadingProgress;

	private TextView settingNetFailText, settingNetTxt, liveOverText, bookingTitle, bookingDesc, bookingTime, comingText,
	liveErrorText, ownerBroadcastMsg, liveNumText, liveTitleText, enterRoomTip, praiseTxt;
	private Button closeOwnerBtn, settingNetBtn, comingBtn, chatBtn;

	/**
	 * Filled in download-completion order by loadPraiseBitmap and passed to favorLayout only after
	 * praiseImageCount images have arrived.
	 */
	private Bitmap[] praiseBitmaps;
	private TextView mirror1Text, mirror2Text, mirror3Text, mirror4Text, mirrorOccupy1, mirrorOccupy2;

	private final String mainMirrorLabel = "\u4e3b\u955c\u5934";
	private final String mirrorLabel2 = "\u955c\u5934\u4e8c";
	private final String mirrorLabel3 = "\u955c\u5934\u4e09";
	private final String mirrorLabel4 = "\u955c\u5934\u56db";

	private FavorLayout favorLayout;
	private ImageView shareImg, closeImg, mirrorLine1, mirrorLine2, mirrorLine3, praiseImg;
	private FrameLayout contentLayout;
	private CircleImageView anchorPhoto;
	private CircleImageView[] viewerPhotos;
    private MessageDialog broadcastDialog;
    private LinearLayout mirrorChangeLayout;

	/**
	 * Message type compared against body.type in the socket listener; a match is only logged.
	 */
	private final String selfDefType = "SELFDEFTYPE";

	private ViewPager viewPager;
	private RelativeLayout doubleHitLayout;
	private StrokeTextView doubleHitText;
	private TextView doubleHitTip;
	private View emptyView, landLayoutView;

	/**
	 * -1 means no network; the network listener sets 4 for mobile and 1 for Wi-Fi. It starts at -1
	 * and only that listener changes it, so chat and praise taps in onClick do nothing until a
	 * connection change has been reported.
	 */
	private int networkState = -1;

	/**
	 * Taps on the praise icon closer together than this many milliseconds extend one combo; the
	 * 100 ms tick ends a combo once this much time passes after the last tap.
	 */
	private static final long CONTINUE_MAX_CLICK_INTERVAL = 2000;

	/**
	 * Tags attached to each REST request so onRequestResponse and onRequestError can tell which
	 * call answered.
	 */
	private static final String POST_GET_LIVE_PARAMETER_TAG = "POST_GET_LIVE_PARAMETER_TAG";
	private static final String POST_GET_YEAR_PARTY_TAG = "POST_GET_YEAR_PARTY_TAG";
	private static final String POST_GET_LATEST_PRIZE_TAG = "POST_GET_LATEST_PRIZE_TAG";
	private static final String POST_GET_START_PRIZE_TAG = "POST_GET_START_PRIZE_TAG";

	/**
	 * Codes passed to shareToPlatform; getPlatformName maps each to the platform name given to the
	 * share SDK.
	 */
	private static final int PLATFORM_WECHAT = 0;
	private static final int PLATFORM_WECHATMOMENT = 1;
	private static final int PLATFORM_SINAWEIBO = 2;

	private Context context;
	/**
	 * Read once in onCreate: 2, 3 and 4 trigger a toast, and -1 shows the no-network overlay
	 * before any request is made.
	 */
	private int networkType = -1;

	private ImageView doubleHitImage;

	/**
	 * Holds the activity through a WeakReference so queued or delayed messages do not keep a
	 * destroyed activity in memory; a message arriving after the activity is collected is logged
	 * and dropped. Every code sent here needs a case, because default throws.
	 */
	public static class ActivityHandler extends Handler {
		private final WeakReference<LivePlayLandActivity> activityRef;

		public ActivityHandler(LivePlayLandActivity activity) {
			activityRef = new WeakReference<LivePlayLandActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;

			LivePlayLandActivity activity = activityRef.get();
			if (activity == null) {
				Logger.warn("BroadcastLandSPActivity",
						"EncoderHandler.handleMessage: weak ref is null");
				return;
			}

			switch (what) {

			case MSG_CLOSE_LIVE:
				activity.closeLive(true);
				break;
			case MSG_INTERRUPT_RECEIVED:
				break;
			case MSG_SHOW_COMMENT:
				// msg.obj must be a Spanned, or the cast throws. The comment is first echoed
				// locally under the viewer's own nickname and then sent; the socket listener skips
				// messages whose sender matches the local pin, so the viewer's own comment is not
				// shown twice.
				int userId = msg.arg1;
				Spanned comment = (Spanned) msg.obj;
				activity.showComment(comment.toString(), activity.nickName);
				activity.socketClient.sendMsg(comment.toString());
				break;
			// All three share outcomes close the share panel; the matching toast has already been
			// shown by onComplete, onCancel or onError.
			case MSG_SHARE_COMPLETE:
				activity.dismissShareView();
				break;
			case MSG_SHARE_CANCEL:
				activity.dismissShareView();
				break;
			case MSG_SHARE_ERROR:
				activity.dismissShareView();
				break;
			// These codes have empty cases so they are accepted instead of reaching the default
			// branch, which throws.
			case MSG_SHOW_SEND_MESSAGE:
				break;
			case MSG_CHANGE_PANEL_SIZE:
				break;
			case MSG_ADD_EFFECT:
				break;
			case MSG_REMOVE_EFFECT:
				break;
			case MSG_SHOW_PRIZE_DIALOG:
				break;
			case MSG_CHECK_FLOATING_SEND:
				break;
			case MSG_REMOVE_FLOATING_PANEL:
				JSONObject payload = (JSONObject) msg.obj;
                if (payload != null) {
                    String nickname = payload.optString("name");
                    String thumbnail = payload.optString("skuid");
                }
				break;
			case MSG_REMOVE_PRIZE_DIALOG:
				activity.dismissPrizeView();
				break;
			case MSG_SEND_PRIZE:
				// The loading spinner is shown before the request is issued. It is hidden again in
				// handleStartPrize, onRequestError, or requestStartPrize when no request is sent.
				activity.showLoading(true);
				activity.requestStartPrize();
				break;
			case MSG_REMOVE_SEND_MESSAGE:
				activity.removeSendMessage();
				break;
			// The panel is dismissed before copying; its exit animation runs while the link goes
			// to the clipboard.
			case MSG_COPY_LINK:
				activity.dismissShareView();
				activity.copyShareLink();
				break;
			case MSG_SHARE_TO_WECHAT:
				activity.dismissShareView();
				activity.shareToPlatform(PLATFORM_WECHAT);
				break;
			case MSG_SHARE_TO_WECHATMOMENT:
				activity.dismissShareView();
				activity.shareToPlatform(PLATFORM_WECHATMOMENT);
				break;
			// Heart and combo tick, re-posted every 100 ms until closeLive removes it. Each tick
			// releases at most one waiting heart, so a backlog of leftThumbs = 25 drains in about
			// 2.5 s.
			case MSG_DRAW_PRAISE_NUM:
				if (activity.leftThumbs >= 1) {
					activity.leftThumbs--;
					activity.favorLayout.addFavor();
					Logger.info(TAG, "MSG_DRAW_PRAISE_NUM videolivelandH.mLeftThumbsCnt=" + activity.leftThumbs);
				}

				sendEmptyMessageDelayed(MSG_DRAW_PRAISE_NUM, 100);

				// lastClickCount holds the count from before this tick, so after a reset it is
				// non-zero only on the one tick that closes a combo, and the hide below is
				// scheduled once per combo rather than on every later tick.
				activity.lastClickCount = activity.clickCount;
				// Closes a combo once the last tap is more than 2 s old. Example: a combo ends at
				// 7 with maxClickCount 3 and a room maximum of 5; maxClickCount becomes 7 and "7"
				// is broadcast to the group, while a combo of 4 would raise maxClickCount but not
				// be sent.
				if ((System.currentTimeMillis() - activity.previousClickTime) > CONTINUE_MAX_CLICK_INTERVAL) {
					if (activity.clickCount > activity.maxClickCount){
						activity.maxClickCount = activity.clickCount;
						if ( activity.maxClickCount >  activity.maxContinueClick) {
                            activity.sendToGroup(continueMaxClickType, ""+activity.maxClickCount);
                        }

					}
					activity.clickCount = 0;
					if ( activity.lastClickCount != 0 && activity.clickCount == 0 ) {
						// make sure the last hit number gets hidden
						activity.handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if ( activity.clickCount == 0 ) {
									activity.hideHitNumber();
								}
							}
						},CONTINUE_MAX_CLICK_INTERVAL);
					}
				}
				break;
			case MSG_REMOVE_DOUBLE_IMG:
				activity.hideHitImage();
				break;
            case MSG_CHECK_WEBSOCKET:

                // Watchdog: if no statistics message arrived within 60 s, pending checks are
                // cleared, a connected socket is closed and reconnectSocket may build a new
                // client, whose onConnected re-arms this check. Otherwise the check re-arms itself
                // for another 60 s.
                if ((System.currentTimeMillis() - activity.lastHeartbeatTime) > 60*1000) {
                    activity.handler.removeMessages(MSG_CHECK_WEBSOCKET);
                    Logger.info(TAG, "$$$$ begin to disconnect websocket");
                    if ( activity.socketClient.isConnected()) {
                        activity.socketClient.close(false);
                    }
                    activity.reconnectSocket();
                } else {
                    Logger.info(TAG, "$$$$  websocket status is ok");
                    activity.handler.sendEmptyMessageDelayed(MSG_CHECK_WEBSOCKET, 60*1000);
                }
                break;
            // Closes the socket without reconnecting; recovery then depends on the watchdog
            // finding no statistics refresh for 60 s.
            case MSG_CHECK_WEBSOCKET_TEST:
                Logger.info(TAG, "$$$$  websocket test disconnect");
                activity.socketClient.close(false);
                break;
			default:
				throw new RuntimeException("unknown message " + what);
			}
		}
	}

	/**
	 * Codes for ActivityHandler. The handler is also passed to InputView, EffectView, ShareView
	 * and PrizeDialog, and MSG_REMOVE_DOUBLE_IMG, MSG_REMOVE_FLOATING_PANEL and
	 * MSG_CHECK_FLOATING_SEND are declared further down, so any new code must not reuse a value
	 * here.
	 */
	private static final int MSG_CLOSE_LIVE = 20;
	private static final int MSG_COPY_LINK = 22;
	private static final int MSG_SHARE_TO_WECHAT = 23;
	private static final int MSG_SHARE_TO_WECHATMOMENT = 24;
	private static final int MSG_SHOW_COMMENT = 4;
	private static final int MSG_SHARE_COMPLETE = 3;
	private static final int MSG_SHARE_ERROR = 2;
	private static final int MSG_SHARE_CANCEL = 1;
	private static final int MSG_SHOW_SEND_MESSAGE = 5;
	private static final int MSG_REMOVE_SEND_MESSAGE = 6;
	private static final int MSG_CHANGE_PANEL_SIZE = 7;
	private static final int MSG_ADD_EFFECT = 8;
	private static final int MSG_REMOVE_EFFECT = 9;
	private static final int MSG_INTERRUPT_RECEIVED = 10;
	private static final int MSG_SHOW_PRIZE_DIALOG = 11;
	private static final int MSG_SEND_PRIZE = 18;
	private static final int MSG_REMOVE_PRIZE_DIALOG = 19;
	private static final int MSG_DRAW_PRAISE_NUM = 17;
    private static final int MSG_CHECK_WEBSOCKET = 14;
    private static final int MSG_CHECK_WEBSOCKET_TEST = 15;

	private ActivityHandler handler;
	private String liveId = "";
	private String liveTitle = "";
	private String nickName;

	private ChatClient socketClient;

	/**
	 * Last server thumbs total plus the viewer's own taps that were sent with it; the next
	 * thumbs_up total minus this gives how many likes other viewers added.
	 */
	private long praiseCount = 0l;
	/**
	 * Hearts still waiting to float; the viewer's taps and other viewers' likes both add to it,
	 * and the 100 ms tick takes one away.
	 */
	private long leftThumbs = 0l;
	/**
	 * The viewer's taps not yet reported; they are sent with the next thumbs_up message and then
	 * cleared.
	 */
	private int pendingThumbs = 0;

	/**
	 * Last parsed viewer total; onBackPressed returns it to the caller under "count".
	 */
	private long totalViewers;
	private String currentVideoUrl = "";

	/**
	 * Start of the current 60 s reconnect window used by checkReconnectLimit.
	 */
	private long lastReconnectTime;
	private long currentReconnectTime;
	private static final long RECONNECT_TIME_LIMIT = 60*1000;
    private long maxContinueClick = 0;

	/**
	 * Passed to ShareView so its close control runs the same animated dismissal as a finished
	 * share.
	 */
	private final View.OnClickListener panelCloseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			dismissShareView();
		}
	};

	SydeDexVideoView videoView;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.info(TAG, "onCreate....");
		// The screen set-up (no title bar, full screen) is asked for before super.onCreate so the base activity
		// applies them when it builds the window.
		setupScreen(false);
		super.onCreate(savedInstanceState);
		context = this;

		// Any exception during setup is only logged, so the activity can stay open with part of
		// its views or player uninitialised.
		try {
			setContentView(R.layout.jdvideo_view_pager);
			bindViews();
			// Type codes come from NetworkMonitor: 2, 3 and 4 get a non-Wi-Fi toast, and -1
			// reveals the no-network overlay.
			networkType = NetworkMonitor.getNetworkType(context);
			if (networkType == 2
			|| networkType == 3
					|| networkType == 4) {
				showToast(context, "\u5f53\u524d\u975ewifi\u7f51\u7edc\uff0c\u571f\u8c6a\u8bf7\u7ee7\u7eed~");
			} else if (networkType == -1) {
				noNetLayout.setVisibility(View.VISIBLE);
			}

			// Without extras, pullUrl, liveId and nickName keep their defaults, and the player is
			// given the URL pullUrl holds.
			if ( getIntent().getExtras() !=  null) {
				pullUrl = getIntent().getExtras().getString("pullUrl");
				liveInfo.pin = getIntent().getExtras().getString("pin");
				liveInfo.nickName = getIntent().getExtras().getString("nickName");
				liveInfo.title = getIntent().getExtras().getString("title");
				liveInfo.liveId = getIntent().getExtras().getString("liveId");
				liveInfo.anchorImgUrl = getIntent().getExtras().getString("anchorImgUrl");
				liveId = liveInfo.liveId;
				nickName = liveInfo.nickName;
			}

			applyOverlayTextSizes();

			setupBaseClickListeners();
			// Created before watchKeyboard and loadLiveViews, which pass the handler on or post to
			// it.
			handler = new ActivityHandler(this);

			this.initNetworkListener();
			NetworkMonitor.register(context, this.networkListener);
			watchKeyboard(this, handler);
			loadLiveViews();
			ShareSDK.a(context);

		} catch (Exception ex) {
			Logger.info(TAG, "create exception" + ex.toString());
		}
	}

	/**
	 * Binds views from the activity's own layout; applyOverlayTextSizes and
	 * setupBaseClickListeners dereference these fields, so this must run first.
	 */
	private void bindViews() {
		closeImg = findViewById(R.id.jdvideo_close_img);
		loadingProgress = findViewById(R.id.jdvideo_loading);
		noNetLayout = findViewById(R.id.jdvideo_no_net);
		settingNetBtn = findViewById(R.id.jdvideo_setting_net);
		settingNetFailText = findViewById(R.id.jdvideo_setting_net_fail);
		settingNetTxt = findViewById(R.id.jdvideo_setting_net_txt);
		liveOverLayout = findViewById(R.id.jdvideo_live_over);
		liveOverText = findViewById(R.id.jdvideo_liveover_txt);
		notStartLayout = findViewById(R.id.jdvideo_live_not_start);
		bookingTitle = findViewById(R.id.jdvideo_booking_title);
		bookingDesc = findViewById(R.id.jdvideo_booking_desc);
		bookingTime = findViewById(R.id.jdvideo_booking_time);
		ownerComingLayout = findViewById(R.id.jdvideo_owner_coming);
		comingText = findViewById(R.id.jdvideo_coming_txt);
		comingBtn = findViewById(R.id.jdvideo_coming_btn);
		liveErrorLayout = findViewById(R.id.jdvideo_live_error);
		liveErrorText = findViewById(R.id.jdvideo_liveerror_txt);
	}

	/**
	 * Sizes are applied as raw pixels (COMPLEX_UNIT_PX), so whatever scaleSize returns is used
	 * without further density scaling.
	 */
	private void applyOverlayTextSizes() {
		settingNetFailText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
		settingNetTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 30));
		settingNetBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));

		liveOverText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
		bookingTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 40));
		bookingDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
		bookingTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
		comingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
		comingBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
		liveErrorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
	}

	/**
	 * These fields are bound from landLayoutView in findLiveViews, which must run before this.
	 */
	private void applyLiveTextSizes() {
		liveNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
		liveTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 32));
		chatBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 34));
		enterRoomTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 34));
		ownerBroadcastMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 34));
		praiseTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 20));

		mirror1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 28));
		mirror2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 28));
		mirror3Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 28));
		mirror4Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(context, 28));
	}




	private ChatMessageListener socketListener;


    /**
     * The old client is closed before a new one replaces it. The listener is rebuilt before the
     * ChatClient constructor receives it, and the group id is the current liveId, so messages from
     * other rooms are filtered out later in onMessage.
     */
    private void connectSocket() {
        if (socketClient != null) {
            socketClient.close(true);
        }
        socketToken = "";
        createSocketListener();
        socketClient = new ChatClient(liveInfo.pin, nickName, socketToken, "237", DeviceUtils.getDeviceId(context), socketListener, "jd.live");
        socketClient.setGroupId(liveId);
    }

    /**
     * Does nothing while the current client reports itself connected; socketClient must not be
     * null here.
     */
    private void reconnectSocket() {
        if (!socketClient.isConnected()) {
            Logger.info(TAG, "reconnect web socket!");
            connectSocket();
        }
    }
	/**
	 * Sent from onConnected; the server's auth_result reply then leads to joinRoom.
	 */
	private void sendAuth() {
		socketClient.auth(DeviceUtils.getDeviceId(context), ChatStatus.VIEWER_ID);
	}

	/**
	 * Used to broadcast a new combo maximum to the group under continueMaxClickType.
	 */
	private void sendToGroup(String msgType, String content) {
		socketClient.sendExtendMsg(msgType, content);
	}


	/**
	 * CommentView entries are a type tag, the display name and the text joined by "\r\r\n"; this
	 * path uses tag 3, while the follow, anchor-message and welcome entries elsewhere use 2, 4 and
	 * 7.
	 */
	private void showComment(String content, String nickname) {
		String defaultTag = "3";

		String msg = defaultTag + "\r\r\n" + displayName(nickname) + " " +"\r\r\n" +  content;
		commentView.addMessage(msg);
	}




	/**
	 * A fresh listener is made on each connect; it captures the activity's fields, so it reads the
	 * socketClient and liveId current at callback time.
	 */
	private void createSocketListener() {
		socketListener = new ChatMessageListener() {
			@Override
			public void onConnected(ChatAckEvent chatAckEvent) {
				super.onConnected(chatAckEvent);
				Logger.info(TAG, "onConnected success...");
				sendAuth();
                lastHeartbeatTime = System.currentTimeMillis();
                handler.removeMessages(MSG_CHECK_WEBSOCKET);
                handler.sendEmptyMessageDelayed(MSG_CHECK_WEBSOCKET, 60*1000);

			}


			@Override
			public void onMessage(JSONObject payload) {
				// Client heartbeats are ignored. An auth failure forces a close and reconnect,
				// auth_result sets the aid and joins the room, and any other message is handled
				// only when body.groupid equals liveId. thumbs_up and get_statistics_result return
				// early, so super.onMessage is skipped for them.
				if (payload != null && payload instanceof JSONObject
						&& !"client_heartbeat".equals(payload.optString("type"))) {
                    if ("failure".equals(payload.optString("type"))) {
                        Logger.info(TAG, "1111 failuer type:" + payload.optString("type") + "payoad:" + payload);
                        JSONObject body = payload.optJSONObject("body");
                        if (body != null) {
                            String errorType = body.optString("type");
                            if (errorType != null && errorType.equals("auth")) {
                                if (socketClient.isConnected()) {
                                    socketClient.close(false);
                                }
                                reconnectSocket();
                                Logger.info(TAG, "$$$$ websocket \u8ba4\u8bc1:("+body.optString("msg")+"),\u91cd\u8fde\u4e2d...");
                            }
                        }

					} else if ("auth_result".equals(payload.optString("type"))) {
						Logger.info(TAG, "auth_result:"+payload);
						String aid = payload.optString("aid");
						// The aid from the auth result must be set on the client before
						// joinRoom, since group entry happens only after a successful auth.
						socketClient.setAid(aid);
                        socketClient.joinRoom();

					} else if (!"shop_message_ack".equals(payload.optString("type"))
							&& (payload.optJSONObject("body") != null)
							&& (payload.optJSONObject("body").optString("groupid").equals(String.valueOf(liveId)))) {
						JSONObject body = payload.optJSONObject("body");
						if ("thumbs_up".equals(body.optString("type"))) {
							try {
								long num = body.optLong("thumbs_up_num");
								// A zero total with no own taps pending is skipped, so the counter
								// stays hidden until there is something to show.
								if (num == 0 && pendingThumbs == 0) {
									return;
								}
								praiseTxt.setVisibility(View.VISIBLE);
								// Totals above 100000000 show three decimals and totals above
								// 10000 show one decimal, each with a unit suffix; for example
								// 12345 becomes "1.2" plus the suffix, and exactly 10000 is shown
								// as "10000".
								if (num > 100000000) {
									DecimalFormat df = new DecimalFormat("0.000");
									String showText = df.format(num / 100000000.0);
									praiseTxt.setText(showText + "\u4ebf");
								} else if (num > 10000) {
									DecimalFormat df = new DecimalFormat("0.0");
									String showText = df.format(num / 10000.0);
									praiseTxt.setText(showText + "\u4e07");
								} else {
									praiseTxt.setText(String.valueOf(num));
								}
								// Own taps are reported here, piggybacking on the server's
								// thumbs_up push.
								if (pendingThumbs > 0 && socketClient != null ) {
									socketClient.sendThumbCnt(pendingThumbs);
								}
								// On the first report praiseCount is 0, so the total only sets a
								// baseline and floats nothing. Example: praiseCount 100, 3 own
								// taps pending, server total 110: 10 hearts are queued,
								// praiseCount becomes 113, and a later total of 118 (including the
								// 3 sent taps) queues 5 more.
								if (praiseCount != 0) {
									addPendingPraise(num - praiseCount);
								}

								praiseCount = num + pendingThumbs;
								pendingThumbs = 0;
								return;
							} catch (Exception exception) {
								exception.printStackTrace();
								return;
							}
						}
						if ("get_statistics_result".equals(payload.optString("type"))) {
							long viewCount = 0;
							// If the value cannot be parsed, viewCount stays 0 and totalViewers
							// becomes 0, but the raw string is still shown below because 0 is not
							// over 10000.
							String viewCountStr = body.optString("total_viwer");
							if (!TextUtils.isEmpty(viewCountStr)) {
								try {
									viewCount = Long.parseLong(viewCountStr);
								} catch (Exception e) {
									Logger.info(TAG, "get_statistics_result exception"
											+ e.toString());
								}
								totalViewers = viewCount;
							}
							// When the viewer count is hidden ("1"), the count is not shown, but
							// lastHeartbeatTime is still refreshed for the 60 s check.
							lastHeartbeatTime = System.currentTimeMillis();
							// When replayFlag is "1", the viewer count label is left untouched.
							if (!"1".equals(liveInfo.replayFlag)) {
								if (liveNumText != null) {
									if (StringUtils.isNotEmpty(viewCountStr)) {
										liveNumText.setVisibility(View.VISIBLE);
										// Counts above 10000 are shown in units of ten thousand
										// with one decimal, for example 23456 shows as "2.3" plus
										// the suffix.
										if (viewCount > 10000) {
											DecimalFormat df = new DecimalFormat("0.0");
											String showText = df.format(viewCount / 10000.0);
											liveNumText.setText(showText + "\u4e07\u4eba");
										} else {
											liveNumText.setText(viewCountStr + "\u4eba");
										}
									}
								}

								Logger.info(TAG,
										"get_statistics_result payload" + payload);
							}
							return;
						} else if ("join_live_broadcast".equals(body.optString("type"))) {
							String nickname = body.optString("nickName");
							// Uses the server-supplied joinTip after the name when present,
							// otherwise a built-in tip.
							String showMsg = StringUtils.isNotEmpty(liveInfo.joinTip) ?
									displayName(nickname) + " " + liveInfo.joinTip: displayName(nickname) + "\u8fdb\u5165\u4e86\u623f\u95f4";
							enterRoomTip.setText(showMsg);
							Logger.info(TAG,
									"join_live_broadcast payload = " + payload);
						} else if ("viewer_follow_anchor".equals(body.optString("type"))) {
							String defaultTag = "2";

							String nickname = body.optString("nickName");
							String msg = defaultTag + "\r\r\n" + displayName(nickname)
									+ "\u5173\u6ce8\u4e86\u4e3b\u64ad";

							commentView.addMessage(msg);
						} else if ("viewer_send_message".equals(body
								.optString("type"))) {
							try {
								JSONObject fromObject = payload.optJSONObject("from");
								if (fromObject != null ) {
									// A message whose sender pinmd5 matches the local pin is not
									// shown, since MSG_SHOW_COMMENT already showed it locally.
									if (!StringUtils.matchesMd5(liveInfo.pin,
											fromObject.optString("pinmd5"))) {
										String nickname = body.optString("nickName");
										String content = body
												.optString("content");
										showComment(content, nickname);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else if ("viewer_head_picture".equals(body
								.optString("type"))) {
							try {
								JSONArray pictureArray = body
										.optJSONArray("pictures");
								// At most viewerPhotos.length (7) avatars are shown; with 3
								// pictures, slots 0 to 2 are filled and 3 to 6 are made INVISIBLE,
								// which keeps their space in the layout.
								int pictureCount = Math.min(pictureArray.length(), viewerPhotos.length);

								for (int i = 0; i < pictureCount; i++) {
									JSONObject ob = (JSONObject) pictureArray
											.get(i);
									if (ob.optString("imgurl") != null) {
										// The storage host in each avatar URL is swapped for the
										// images host before loading.
										ImageLoader
												.getInstance()
												.displayImage(ob.optString("imgurl").replaceAll(
														"storage.live.example",
														"images.live.example"),
														viewerPhotos[i],
														DisplayOptions
																.getInstance(context.getApplicationContext())
																.getViewerOptions());
									} else {
										viewerPhotos[i].setImageResource(R.drawable.viewer_photo);
									}
									viewerPhotos[i].setVisibility(View.VISIBLE);
								}
								for (int i = pictureCount; i < viewerPhotos.length; i++) {
									viewerPhotos[i].setVisibility(View.INVISIBLE);
								}

							} catch (JSONException e) {

								Logger.info(TAG,
										"viewer_head_picture JSONException");
							}

						} else if ("anchor_send_message".equals(body.optString("type"))) {
							String content = body.optString("content");
							String cName = "";
							String nickname = body.optString("nickName");
							// An empty nickName falls back to a built-in anchor label; the entry
							// uses tag 4 with name and content separated by a space.
							cName = StringUtils.isNotEmpty(nickname) ? nickname : "\u4e3b\u64ad";

							String defaultTag = "4";

							String msg = defaultTag + "\r\r\n" + cName + " " + content;
							commentView.addMessage(msg);
						}else if ("anchor_send_notice".equals(body.optString("type"))){
							String announcement = body.optString("content");
							showNotice(announcement);
						} else if ("resume_live_broadcast".equals(body.optString("type"))) {
                            showToast(context, "\u4e3b\u64ad\u56de\u6765\u4e86");
							dismissDialog();
							showLoading(false);

							videoView.stopPlayback();
							videoView.setVideoURI(Uri.parse(pullUrl));
						} else if ("suspend_live_broadcast".equals(body.optString("type"))) {

							// Passes false for autoDismiss; the dialog's confirm button restarts
							// the main stream.
							showDialog("\u4e3b\u64ad\u6b63\u5728\u8def\u4e0a", "\u5237\u65b0\u770b\u770b", false);
							showLoading(true);
						}
						else if ("stop_live_broadcast".equals(body.optString("type"))) {
                            showToast(context, "\u76f4\u64ad\u5df2\u7ed3\u675f");
							// Routed through the handler, which calls closeLive(true) and finishes
							// the activity.
							handler.sendEmptyMessage(MSG_CLOSE_LIVE);
						} else if ("viewer_add_product_to_cart".equals(body
								.optString("type"))) {
							Logger.info(
									TAG,
									"****** viewer_add_product_to_cart payload = "
											+ payload);
						} else if (selfDefType.equals(body.optString("type"))) {
							Logger.info(TAG, "****** SELFDEFTYPE payload = "
									+ payload);

						} else if ("win_prize_draw".equals(body.optString("type"))) {
							Logger.info(TAG, "****** win_prize_draw payload = "
									+ payload);
						} else if ("viewer_buy_product".equals(body
								.optString("type"))) {
							Logger.info(TAG, "****** viewer_buy_product payload = "
									+ payload);
						} else if ("begin_prize_draw".equals(body.optString("type"))) {
							Logger.info(TAG, "****** begin_prize_draw payload = "
									+ payload);
							// The id is kept in liveInfo because requestStartPrize needs it when
							// the dialog later sends MSG_SEND_PRIZE.
							liveInfo.prizeDrawId = body.optString("prize_draw_id");

                            showPrizeView();

						}else if (continueMaxClickType.equals(body.optString("type"))){
							Logger.info(TAG, "****** continue_max_click_cnt payload = "
									+ payload);
							int mClickCount = body.optInt("content");
							String nickname = body.optString("nickName");
							// Raises the room maximum, so a local combo is broadcast only when it
							// beats the best already reported by anyone.
							if (mClickCount > maxContinueClick) {
								maxContinueClick = mClickCount;

							}
						}
					}

				}
				super.onMessage(payload);
			}

			@Override
			public void onError(int code, String errorMassage) {
				super.onError(code, errorMassage);
			}

		};
	}

	/**
	 * 増加待飞行的点赞数目
	 */
	private void addPendingPraise(long amount) {
		if (amount > 0)
			leftThumbs += amount;
	}

	/**
	 * An empty notice is ignored; the close button calls hideNotice to remove it.
	 */
	private void showNotice(String msg){
        if (StringUtils.isNotEmpty(msg)){
			ownerBroadcastLayout.setVisibility(View.VISIBLE);
            closeOwnerBtn.setVisibility(View.VISIBLE);
			ownerBroadcastMsg.setText(msg);
        }
	}
    private void hideNotice(){
		ownerBroadcastLayout.setVisibility(View.GONE);
		closeOwnerBtn.setVisibility(View.GONE);

    }

	/**
	 * All lookups go through landLayoutView, so setupViewPager must have inflated it first. The
	 * mirror icon is shown only when the stream has at least one mirror, and the praise and hit
	 * image downloads start at the end.
	 */
	private void findLiveViews() {

		contentLayout = landLayoutView.findViewById(R.id.jdvideo_content_layout);
		anchorPhoto = landLayoutView.findViewById(R.id.jdvideo_anchor_photo);
		liveNumText = landLayoutView.findViewById(R.id.jdvideo_live_num);
		liveTitleText = landLayoutView.findViewById(R.id.jdvideo_live_title);
		chatBtn = landLayoutView.findViewById(R.id.jdvideo_chat_btn);
		praiseImg = landLayoutView.findViewById(R.id.jdvideo_praise_img);
		shareImg = landLayoutView.findViewById(R.id.sydedex_share);
		topLayer = landLayoutView.findViewById(R.id.jdvideo_top_layer);
		favorLayout = landLayoutView.findViewById(R.id.jdvideo_fl_view);
		enterRoomTip = landLayoutView.findViewById(R.id.jdvideo_enter_room_tip);
		ownerBroadcastLayout = landLayoutView
				.findViewById(R.id.jdvideo_owner_broadcast_lay);
		ownerBroadcastMsg = landLayoutView.findViewById(R.id.jdvideo_owner_broadcast_msg);
		praiseTxt = landLayoutView.findViewById(R.id.jdvideo_praise_txt);
		praiseLayer = landLayoutView.findViewById(R.id.jdvideo_praise_layer);
		closeOwnerBtn = landLayoutView.findViewById(R.id.jdvideo_close_ownerbtn);
		viewerPhotos = new CircleImageView[7];
		viewerPhotos[0] = landLayoutView.findViewById(R.id.jdvideo_view_photo0);
		viewerPhotos[1] = landLayoutView.findViewById(R.id.jdvideo_view_photo1);
		viewerPhotos[2] = landLayoutView.findViewById(R.id.jdvideo_view_photo2);
		viewerPhotos[3] = landLayoutView.findViewById(R.id.jdvideo_view_photo3);
		viewerPhotos[4] = landLayoutView.findViewById(R.id.jdvideo_view_photo4);
		viewerPhotos[5] = landLayoutView.findViewById(R.id.jdvideo_view_photo5);
		viewerPhotos[6] = landLayoutView.findViewById(R.id.jdvideo_view_photo6);

		doubleHitImage = landLayoutView.findViewById(R.id.doubleHitImage);
		doubleHitLayout = landLayoutView.findViewById(R.id.doubleHitLayout);
        doubleHitText = (StrokeTextView)landLayoutView.findViewById(R.id.doubleHitText);
        doubleHitTip = (TextView)landLayoutView.findViewById(R.id.doubleHitTip);

		mirrorMultiIcon = landLayoutView.findViewById(R.id.sydedex_muti_mirror);
		mirrorChangeLayout = landLayoutView.findViewById(R.id.sydedex_change_mirror);
		if (liveInfo.mirrorCount >= 1){
			mirrorMultiIcon.setVisibility(View.VISIBLE);
		}else{
			mirrorMultiIcon.setVisibility(View.GONE);
		}
		mirror1Text = landLayoutView.findViewById(R.id.sydedex_mirror_1);
		mirrorLine1 = landLayoutView.findViewById(R.id.sydedex_mirror_line_1);
		mirror2Text = landLayoutView.findViewById(R.id.sydedex_mirror_2);
		mirrorLine2 = landLayoutView.findViewById(R.id.sydedex_mirror_line_2);
		mirror3Text = landLayoutView.findViewById(R.id.sydedex_mirror_3);
		mirrorLine3 = landLayoutView.findViewById(R.id.sydedex_mirror_line_3);
		mirror4Text = landLayoutView.findViewById(R.id.sydedex_mirror_4);
        mirrorOccupy1 = landLayoutView.findViewById(R.id.sydedex_mirror_occpy1);
        mirrorOccupy2 = landLayoutView.findViewById(R.id.sydedex_mirror_occpy2);
		clickImageIndex = 0;

		loadPraiseBitmaps();
		loadClickBitmaps();
	}



	/**
	 * Builds two pages, an empty one at index 0 and the control overlay at index 1, opening on the
	 * overlay so swiping to page 0 reveals the empty page. The video view is taken from the
	 * activity layout, not from a page. The adapter uses each page view as its own key, so
	 * isViewFromObject compares by identity.
	 */
	private void setupViewPager() {
		pageViews = new ArrayList();
		LayoutInflater inflater=getLayoutInflater();
		landLayoutView =  inflater.inflate(R.layout.live_broadcast_land_layout, null);
		emptyView =  inflater.inflate(R.layout.video_empty_layout, null);
		pageViews.add(emptyView);
		pageViews.add(landLayoutView);

		viewPager = (ViewPager)findViewById(R.id.jdvideo_viewpager);
		videoView = (SydeDexVideoView)findViewById(R.id.jdvideo_videoview);
		videoView.setVisibility(View.VISIBLE);
		PagerAdapter pagerAdapter = new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
			@Override
			public int getCount() {
				return pageViews.size();
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView(pageViews.get(position));
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pageViews.get(position));
				return pageViews.get(position);
			}
		};
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(1);

	}

	private void updateTitle() {
		if (liveTitleText != null) {
			liveTitleText.setText(liveTitle);
		}
	}

	private void setupBaseClickListeners() {
		closeImg.setOnClickListener(this);
		settingNetBtn.setOnClickListener(this);
		comingBtn.setOnClickListener(this);
	}

	private void setupClickListeners() {
		shareImg.setOnClickListener(this);
		chatBtn.setOnClickListener(this);
		praiseImg.setOnClickListener(this);
		closeImg.setOnClickListener(this);
		closeOwnerBtn.setOnClickListener(this);
		mirrorMultiIcon.setOnClickListener(this);
		mirror1Text.setOnClickListener(this);
		mirror2Text.setOnClickListener(this);
		mirror3Text.setOnClickListener(this);
		mirror4Text.setOnClickListener(this);
	}

	/**
	 * Null, empty and the literal string "null" all fall back to the default name.
	 */
	private String displayName(String name) {
		String defaultName = "\u793a\u4f8b\u7528\u6237";
		return (name == null || name.equals("") || name.isEmpty() || name.equals("null")) ? defaultName
				: name;
	}

	/**
	 * Stores pullUrl as currentVideoUrl so autoReconnect retries the same stream. Playback starts
	 * as soon as the player reports it is prepared.
	 */
	private void setupPlayer() {
		if (!controllerDisabled) {
			mediaController = new AndroidMediaController(this, false);
			videoView.setMediaController(mediaController);
		}
        currentVideoUrl = pullUrl;
		videoView.setVideoURI(Uri.parse(pullUrl));
		videoView.setAspectRatio(1);

		videoView
				.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(IMediaPlayer mp) {
						Logger.debug(TAG, "onPrepared start....");
						videoView.start();
						long total = videoView.getDuration();
					}
				});

		videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(IMediaPlayer mp, int what, int extra) {
				// Info 3 (rendering started) and 702 (buffering ended) hide the spinner, and 701
				// (buffering started) shows it; the other codes are only logged.
				switch (what) {
				case 3:
					Logger.debug(TAG,
							"MEDIA_INFO_VIDEO_RENDERING_START:");
					showLoading(false);
					break;
				case 701:
					Logger.debug(TAG,
							"MEDIA_INFO_BUFFERING_START:");
					showLoading(true);
					break;
				case 702:
					Logger.debug(TAG, "MEDIA_INFO_BUFFERING_END:");
					showLoading(false);
					break;
				case 801:
					Logger.debug(TAG,
							"MEDIA_INFO_NOT_SEEKABLE:");
					break;
				case 10002:
					Logger.debug(TAG,
							"MEDIA_INFO_AUDIO_RENDERING_START:");

					break;

				default:
					Logger.debug(TAG, "info what:" + what
							+ "extra:" + extra);
					break;
				}

				return false;
			}
		});

		videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(IMediaPlayer mp, int what, int extra) {
				// Every player error goes to autoReconnect, which limits how many restarts happen
				// per minute.
				Logger.info(TAG,
						"OnError what:" + what + " extra:" + extra);

				autoReconnect();
				return true;
			}
		});

		videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener(){

			@Override
			public void onCompletion(IMediaPlayer iMediaPlayer) {
				Logger.info(TAG,
						"OnCompletionListener ....");

			}
		});


	}

	@Override
	protected void onResume() {
		Logger.info(TAG, "onResume....");
		super.onResume();
		// A new listener instance is registered on each resume, replacing the one held in
		// networkListener.
		this.initNetworkListener();
		NetworkMonitor.register(context, this.networkListener);
		// Announces the resume through a broadcast carrying an SDK tag and page name; onPause
		// sends the matching pause action.
		Intent intent = new Intent();
		intent.setAction("com.jd.oa.thirdsdk.RESUME");
		intent.putExtra("SDK_TAG", "jd_video");
		intent.putExtra("PAGE_NAME", "VideoLiveLandActivity");
		sendBroadcast(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();

        Intent  intent = new Intent();
        intent.setAction("com.jd.oa.thirdsdk.PAUSE");
        intent.putExtra("SDK_TAG", "jd_video");
        intent.putExtra("PAGE_NAME", "VideoLiveLandActivity");
        sendBroadcast(intent);

	}

	@Override
	protected void onStop() {
		Logger.info(TAG, "onStop....");
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// closeLive releases the player and sets videoView to null, so the release below runs
			// only if closeLive failed before that step.
			closeLive(false);
			if (videoView != null) {
				videoView.stopPlayback();
				videoView.release(true);
			}
			if ( this.networkListener != null ) {
				NetworkMonitor.unregister(context);
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// Shows the toast, then dismisses the panel through the handler; onCancel and onComplete
		// do the same with their own codes.
		Toast.makeText(context, "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_LONG).show();
		handler.sendEmptyMessage(MSG_SHARE_ERROR);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		Toast.makeText(context, "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_LONG).show();
		handler.sendEmptyMessage(MSG_SHARE_CANCEL);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Toast.makeText(context, "\u5206\u4eab\u6210\u529f", Toast.LENGTH_LONG).show();
		handler.sendEmptyMessage(MSG_SHARE_COMPLETE);
	}

	@Override
	public void onClick(View view) {

		int vId = view.getId();
		if (vId == R.id.jdvideo_chat_btn) {
			if (networkState != -1) {
				showSendMessage();
			}
		} else if (vId == R.id.jdvideo_praise_img) {
			if (networkState != -1) {

				// Combo counting: the first tap after a gap of 2 s or more leaves clickCount at 0.
				// A second tap inside 2 s jumps it to 2 so both taps count, and the hit layout
				// appears; later quick taps add one each.
				lastClickTime = System.currentTimeMillis();
				if ((lastClickTime - previousClickTime) < CONTINUE_MAX_CLICK_INTERVAL) {
					if (clickCount == 0) {
						++clickCount;
						++clickCount;
					} else {
						++clickCount;
					}

				}
				if (clickCount >= 1) {
					if (liveInfo.hitEnabled) {
						if (clickCount == 2) {
							doubleHitLayout.setVisibility(View.VISIBLE);
							showHitNumber();
							clickImageIndex = 0;
                        } else if (clickImagesReady && liveInfo.hitImageCount > 0 && clickImageIndex < liveInfo.hitImageCount && clickCount == liveInfo.hitCounts[clickImageIndex]) {
							String imageUrl = liveInfo.hitImageUrls[clickImageIndex];
							Bitmap bitmap = clickBitmaps.get(imageUrl);
							if (bitmap != null) {
								doubleHitImage.setImageBitmap(bitmap);
								showHitImage();
							}
							++clickImageIndex;
                        }
					} else {
						if (clickCount == 2) {
							doubleHitLayout.setVisibility(View.VISIBLE);
							showHitNumber();
						}
					}
					doubleHitText.setText(clickCount + "");
				}
				previousClickTime = lastClickTime;

				// Each tap queues one heart for the tick and one own tap to report on the next
				// thumbs_up message, then briefly scales the icon and counter from 0.8 to 1 over
				// 500 ms.
				pendingThumbs++;
				leftThumbs += 1;
				ObjectAnimator scaleX = ObjectAnimator.ofFloat(praiseImg,
						View.SCALE_X, 0.8f, 1f);
				ObjectAnimator scaleY = ObjectAnimator.ofFloat(praiseImg,
						View.SCALE_Y, 0.8f, 1f);
				ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(praiseTxt,
						View.SCALE_X, 0.8f, 1f);
				ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(praiseTxt,
						View.SCALE_Y, 0.8f, 1f);
				AnimatorSet scaleSet = new AnimatorSet();
				scaleSet.setDuration(500);
				scaleSet.setInterpolator(new LinearInterpolator());
				scaleSet.playTogether(scaleX, scaleY, scaleX1, scaleY1);
				scaleSet.start();
			}
		} else if (vId == R.id.jdvideo_close_img) {
			closeLive(true);
		} else if (vId == R.id.jdvideo_close_ownerbtn) {
            hideNotice();
		} else if (vId == R.id.jdvideo_setting_net) {
            Intent wifiSettingsIntent;
            // SDK versions above 10 use the Wi-Fi settings action; older versions name the
            // settings component directly.
            if (android.os.Build.VERSION.SDK_INT > 10) {
                wifiSettingsIntent = new Intent(
                        Settings.ACTION_WIFI_SETTINGS);
            } else {
                wifiSettingsIntent = new Intent();
                ComponentName comp = new ComponentName(
                        "com.android.settings",
                        "com.android.settings.wifi.WifiSettings");
                wifiSettingsIntent.setComponent(comp);
            }
            context.startActivity(wifiSettingsIntent);
		} else if (vId == R.id.jdvideo_coming_btn) {
			// With a liveId already known, room info is fetched directly; otherwise live params
			// are fetched first and handleLiveParams continues with room info.
			if ( StringUtils.isNotEmpty(liveId) ) {
				requestYearParty();
			} else {
				requestLiveParams();
			}
			showLoading(false);
			showLoading(true);
		} else if (vId == R.id.sydedex_muti_mirror){
			toggleMirrorMenu();
		}else if(vId == R.id.sydedex_mirror_1){
			mirror1Text.setTextColor(getResources().getColor(R.color.red));
			mirror2Text.setTextColor(getResources().getColor(R.color.white));
			mirror3Text.setTextColor(getResources().getColor(R.color.white));
			mirror4Text.setTextColor(getResources().getColor(R.color.white));
			// getMirrorUrl returns null when the tapped stream is already playing or the slot is
			// unused; then playback is left alone and only the highlight changes and the menu
			// closes.
			String newUrl = getMirrorUrl(1);
			if ( StringUtils.isNotEmpty(newUrl) ) {
				videoView.stopPlayback();
				videoView.setVideoURI(Uri.parse(newUrl));
				currentVideoUrl = newUrl;
				showLoading(true);
			}
			mirrorChangeLayout.setVisibility(View.INVISIBLE);
		}else if(vId == R.id.sydedex_mirror_2){
			mirror1Text.setTextColor(getResources().getColor(R.color.white));
			mirror2Text.setTextColor(getResources().getColor(R.color.red));
			mirror3Text.setTextColor(getResources().getColor(R.color.white));
			mirror4Text.setTextColor(getResources().getColor(R.color.white));
			String newUrl = getMirrorUrl(2);
			if ( StringUtils.isNotEmpty(newUrl) ) {
				videoView.stopPlayback();
				videoView.setVideoURI(Uri.parse(newUrl));
				currentVideoUrl = newUrl;
				showLoading(true);
			}
			mirrorChangeLayout.setVisibility(View.INVISIBLE);
		}else if(vId == R.id.sydedex_mirror_3){
			mirror1Text.setTextColor(getResources().getColor(R.color.white));
			mirror2Text.setTextColor(getResources().getColor(R.color.white));
			mirror3Text.setTextColor(getResources().getColor(R.color.red));
			mirror4Text.setTextColor(getResources().getColor(R.color.white));
			String newUrl = getMirrorUrl(3);
			if ( StringUtils.isNotEmpty(newUrl) ) {
				videoView.stopPlayback();
				videoView.setVideoURI(Uri.parse(newUrl));
				currentVideoUrl = newUrl;
				showLoading(true);
			}
			mirrorChangeLayout.setVisibility(View.INVISIBLE);
		}else if(vId == R.id.sydedex_mirror_4){
			mirror1Text.setTextColor(getResources().getColor(R.color.white));
			mirror2Text.setTextColor(getResources().getColor(R.color.white));
			mirror3Text.setTextColor(getResources().getColor(R.color.white));
			mirror4Text.setTextColor(getResources().getColor(R.color.red));
			String newUrl = getMirrorUrl(4);
			if ( StringUtils.isNotEmpty(newUrl) ) {
				videoView.stopPlayback();
				videoView.setVideoURI(Uri.parse(newUrl));
				currentVideoUrl = newUrl;
				showLoading(true);
			}
			mirrorChangeLayout.setVisibility(View.INVISIBLE);
		} else if (vId == R.id.sydedex_share) {
			showShareView();
		}
	}

	/**
	 * 0 means the main stream is playing; other values are set per slot in getMirrorUrl and stop a
	 * tap on the playing stream from restarting it.
	 */
	private int currentMirror = 0;

	/**
	 * Streams fill the menu slots from the right: with one mirror, slot 3 is main and 4 is the
	 * mirror; with two, slots 2 to 4; with three, all four. Example with two mirrors on the main
	 * stream: slot 3 sets currentMirror to 2 and returns mirrorUrls[0], and tapping slot 3 again
	 * returns null. With no mirrors, streamUrl is returned for any slot.
	 */
	private String getMirrorUrl(int selectMirror){
		String url = null;
		if (liveInfo.mirrorCount == 0){
			url = liveInfo.streamUrl;
		} else if (liveInfo.mirrorCount == 1)	{
			if ( selectMirror == 3 ) {
				if ( currentMirror != 0) {
					currentMirror = 0;
					return liveInfo.streamUrl;
				}
			}
			else if ( selectMirror == 4 ) {
				if ( currentMirror != 3) {
					currentMirror =  3;
					return liveInfo.mirrorUrls[0];
				}
			}
		}else if (liveInfo.mirrorCount == 2) {
			if ( selectMirror == 2 ) {
				if ( currentMirror != 0 ) {
					currentMirror = 0;
					return liveInfo.streamUrl;
				}
			}  else if ( selectMirror == 3 ) {
				if ( currentMirror != 2) {
					currentMirror = 2;
					return liveInfo.mirrorUrls[0];
				}
			} else if ( selectMirror == 4 ) {
				if ( currentMirror != 3) {
					currentMirror = 3;
					return liveInfo.mirrorUrls[1];
				}
			}
		}else if (liveInfo.mirrorCount == 3) {
			if ( selectMirror == 1 ) {
				if ( currentMirror != 0 ) {
					currentMirror = 0;
					return liveInfo.streamUrl;
				}
			}  else if ( selectMirror == 2 ) {
				if ( currentMirror != 1) {
					currentMirror = 1;
					return liveInfo.mirrorUrls[0];
				}
			} else if ( selectMirror == 3 ) {
				if ( currentMirror != 2) {
					currentMirror = 2;
					return liveInfo.mirrorUrls[1];
				}
			} else if ( selectMirror == 4 ) {
				if ( currentMirror != 3) {
					currentMirror = 3;
					return liveInfo.mirrorUrls[2];
				}
			}
		}
		return url;
	}

	private ImageView mirrorMultiIcon;


	/**
	 * The menu opens only from INVISIBLE; from VISIBLE it closes, and from any other state the
	 * call returns without change. The slot layout set here must match the slot mapping in
	 * getMirrorUrl.
	 */
	private void toggleMirrorMenu(){
		if (liveInfo.mirrorCount == 0){
			return;
		} else{
			if (mirrorChangeLayout.getVisibility() == View.INVISIBLE){
				mirrorChangeLayout.setVisibility(View.VISIBLE);
			} else {
				if (mirrorChangeLayout.getVisibility() == View.VISIBLE){
					mirrorChangeLayout.setVisibility(View.INVISIBLE);
				}
				return;
			}
			if (liveInfo.mirrorCount == 1){
				mirror1Text.setVisibility(View.GONE);
				mirrorLine1.setVisibility(View.GONE);
				mirror2Text.setVisibility(View.GONE);
				mirrorLine2.setVisibility(View.GONE);
				mirror3Text.setVisibility(View.VISIBLE);
				mirrorLine3.setVisibility(View.VISIBLE);
				mirror4Text.setVisibility(View.VISIBLE);
				mirror3Text.setText(liveInfo.mainMirrorName);
				mirror4Text.setText(liveInfo.mirrorNames[0]);
				mirrorOccupy2.setVisibility(View.VISIBLE);
				// The main-stream highlight is applied only when the main stream is playing;
				// otherwise the colours from the last mirror tap stay.
				if ( currentMirror == 0) {
					mirror3Text.setTextColor(getResources().getColor(R.color.red));
					mirror4Text.setTextColor(getResources().getColor(R.color.white));
				}
			} else if(liveInfo.mirrorCount == 2){
				mirror1Text.setVisibility(View.GONE);
				mirrorLine1.setVisibility(View.GONE);
				mirror2Text.setVisibility(View.VISIBLE);
				mirrorLine2.setVisibility(View.VISIBLE);
				mirror3Text.setVisibility(View.VISIBLE);
				mirrorLine3.setVisibility(View.VISIBLE);
				mirror4Text.setVisibility(View.VISIBLE);
				mirror2Text.setText(liveInfo.mainMirrorName);
				mirror3Text.setText(liveInfo.mirrorNames[0]);
				mirror4Text.setText(liveInfo.mirrorNames[1]);
				mirrorOccupy1.setVisibility(View.VISIBLE);
                if ( currentMirror == 0 ) {
                    mirror2Text.setTextColor(getResources().getColor(R.color.red));
                    mirror3Text.setTextColor(getResources().getColor(R.color.white));
                    mirror4Text.setTextColor(getResources().getColor(R.color.white));
                }
			}else if(liveInfo.mirrorCount == 3){
				mirror1Text.setVisibility(View.VISIBLE);
				mirrorLine1.setVisibility(View.VISIBLE);
				mirror2Text.setVisibility(View.VISIBLE);
				mirrorLine2.setVisibility(View.VISIBLE);
				mirror3Text.setVisibility(View.VISIBLE);
				mirrorLine3.setVisibility(View.VISIBLE);
				mirror4Text.setVisibility(View.VISIBLE);
				mirror1Text.setText(liveInfo.mainMirrorName);
				mirror2Text.setText(liveInfo.mirrorNames[0]);
				mirror3Text.setText(liveInfo.mirrorNames[1]);
				mirror4Text.setText(liveInfo.mirrorNames[2]);
                if ( currentMirror == 0 ) {
                    mirror1Text.setTextColor(getResources().getColor(R.color.red));
                    mirror2Text.setTextColor(getResources().getColor(R.color.white));
                    mirror3Text.setTextColor(getResources().getColor(R.color.white));
                    mirror4Text.setTextColor(getResources().getColor(R.color.white));
                }
			}
		}
	}

	public void showHitImage(){
		// A pending hide is cancelled so a newly shown milestone image is not removed by an
		// earlier combo's timer.
		if(handler.hasMessages(MSG_REMOVE_DOUBLE_IMG)){
			handler.removeMessages(MSG_REMOVE_DOUBLE_IMG);
		}
		doubleHitImage.setVisibility(View.VISIBLE);
		doubleHitImage.bringToFront();
		// Below SDK 19 the parent is asked to lay out again after bringToFront so the raised order
		// takes effect on screen.
		if(android.os.Build.VERSION.SDK_INT < 19){
			doubleHitImage.getParent().requestLayout();
			doubleHitImage.invalidate();
		}
		Animation showAnimition = android.view.animation.AnimationUtils.loadAnimation(context,R.anim.doublehit_img_anim);
		doubleHitImage.startAnimation(showAnimition);
		showAnimition.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// hide the hit image 3 seconds after the animation ends
				handler.sendEmptyMessageDelayed(MSG_REMOVE_DOUBLE_IMG,3000);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

	}

    /**
     * Only animates; the caller makes doubleHitLayout visible first, and hideHitNumber sets it to
     * GONE when its animation ends.
     */
    public void showHitNumber() {
        Animation showHittingAnimimation = android.view.animation.AnimationUtils.loadAnimation(context,R.anim.doublehit_number_anim);
        doubleHitLayout.startAnimation(showHittingAnimimation);
    }

	public void hideHitNumber() {
		Animation hideHitAnimition = android.view.animation.AnimationUtils.loadAnimation(context,R.anim.doublehit_hidenumber_anim);
		doubleHitLayout.startAnimation(hideHitAnimition);
		hideHitAnimition.setAnimationListener(new Animation.AnimationListener() {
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

	public void hideHitImage(){
		Animation hideImagAnimition = android.view.animation.AnimationUtils.loadAnimation(context,R.anim.doublehit_hideimg_anim);
		doubleHitImage.startAnimation(hideImagAnimition);
		hideImagAnimition.setAnimationListener(new Animation.AnimationListener() {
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
	 * Synchronized and null-guarded, and each resource is set to null after release, so a second
	 * call (for example from onDestroy after a close button) skips what is gone. Stopping the tick
	 * and watchdog before dropping the handler ends both loops; exceptions are only printed.
	 */
	private synchronized void closeLive(boolean needFinish) {
		Logger.info(TAG, "dev == \u79bb\u5f00\u76f4\u64ad\u95f4\u4e86\u3002\u3002\u3002");
		try {
			if (videoView != null) {

				videoView.stopPlayback();
				videoView.release(true);
				videoView = null;
			}

			if (socketClient != null) {
				socketClient.close(true);
				socketClient = null;
			}

			if (handler != null) {
				handler.removeMessages(MSG_DRAW_PRAISE_NUM);
				handler.removeMessages(MSG_CHECK_WEBSOCKET);
				handler = null;
			}

			if (needFinish)
				finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	private static final int MSG_REMOVE_DOUBLE_IMG = 21;

	/**
	 * 自动重连
	 */
	public void autoReconnect() {
		Logger.info(TAG, "autoReconnect ...retryTime:"+retryTime);
        // Each attempt waits 2 s on the handler between stopping and restarting. A retry
        // reuses the stream currently selected, including a mirror.
        if (!checkReconnectLimit()) {
			if (videoView != null) {
				++retryTime;
				videoView.stopPlayback();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (videoView != null) {
							videoView.setVideoURI(Uri.parse(currentVideoUrl));
						}
					}
				}, 2000);
				Logger.info(TAG, "\u91cd\u8bd5" + retryTime + "\u6b21");
			}
        }  else {
            Logger.info(TAG, "\u91cd\u8bd5\u591a\u6b21\u5931\u8d25");
        }
	}

    /**
     * The 60 s window opens on the first call and is not sliding. First call: the count resets to
     * 0 and a restart is allowed; calls 2 to 5 within the window count 1 to 4 and are allowed;
     * call 6 counts 5 and is refused, so at most five restarts per window.
     */
    private boolean checkReconnectLimit() {
        boolean reconnectOver = false;
        currentReconnectTime = System.currentTimeMillis();
        if ( (currentReconnectTime - lastReconnectTime) >= RECONNECT_TIME_LIMIT ){
            lastReconnectTime = currentReconnectTime;
            reconnectCount = 0;
        } else {
            ++reconnectCount;
        }
        Logger.info(TAG, "countReconnectTime "+reconnectCount);
        if ( reconnectCount > 4 ) {
            reconnectOver = true;
        }
        return reconnectOver;
    }

	/**
	 * Static, and the layout listener is added to the decor view for the activity's lifetime; the
	 * handler receives MSG_REMOVE_SEND_MESSAGE so the input bar closes when the keyboard does.
	 */
	public static void watchKeyboard(final Activity activity,
			final Handler handler) {
		final View decorView = activity.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						Rect rect = new Rect();
						decorView.getWindowVisibleDisplayFrame(rect);

						// keyboard is considered shown when the visible frame is below 80% of the window
						double rate = (double) (rect.bottom - rect.top)
								/ decorView.getHeight();

						// Example: a decor height of 1080 with 600 visible gives 0.56, so the
						// keyboard counts as shown; with 1000 visible the rate is 0.93 and it
						// counts as hidden.
						boolean isKeyboardShown = rate < 0.80;
						if ((isKeyboardShown != lastKeyboardShown)
								&& !isKeyboardShown) {
							Logger.info("Broadcast", "11111111111 hide");
							handler.sendEmptyMessage(MSG_REMOVE_SEND_MESSAGE);
						}
						lastKeyboardShown = isKeyboardShown;
					}
				});
	}

	private static final int MSG_REMOVE_FLOATING_PANEL = 12;

	/**
	 * Created once, sized to 47% of screen width and 31.6% of height with a top margin of 54% of
	 * height; on a 1920 by 1080 screen that is 902 by 341 at 583 from the top. A later call
	 * re-attaches the same view to the current contentLayout, keeping its messages.
	 */
	private void initCommentView() {
		if (commentView == null) {
			commentView = new CommentView(context, false);
			FrameLayout.LayoutParams commentParams = new FrameLayout.LayoutParams(
					(int) (getScreenWidth(context) * 0.47),
					(int) (getScreenHeight(context) * 0.316));
			Logger.info(TAG, "initCommentDisView width="+getScreenWidth(context)+"  height="+getScreenHeight(context));
			commentView.addMessage("7\r\r\n\u6b22\u8fce\u56de\u6765");
			commentView.setLayoutParams(commentParams);
			commentParams.setMargins(0, (int) (getScreenHeight(context) * 0.54),0,0);
			contentLayout.addView(commentView, commentParams);
		} else if (commentView.getParent() != contentLayout) {
			if (commentView.getParent() != null) {
				((ViewGroup) commentView.getParent()).removeView(commentView);
			}
			contentLayout.addView(commentView);
		}
	}

	private void initInputView() {

		// The input bar height is 12% of the screen height, for example 129 px on a 1080 px tall
		// screen; a new InputView is built on each call and holds the current handler.
		int height = (int) (getScreenHeight(context) * 0.12);
		inputView = new InputView(context, handler, height, false, liveInfo.chatHint);
		inputView.setFocusable(true);

	}

	private static final int MSG_CHECK_FLOATING_SEND = 13;


	private void showSendMessage() {
		Logger.info(getLogTag(), "showSendMessageView ......");
			// Opens the input bar only when both the input and comment views exist.
			if (inputView != null ) {
				if ( commentView != null ) {
					inputView.show();
					showKeyboard();
				}
			}
	}

	private void removeSendMessage() {
		Logger.info(getLogTag(), "removeSendMessageView ......");

		if (inputView != null) {
			inputView.hide();
		}
	}

	private void initEffectView() {
		// The effect panel is 60% of the screen in each dimension.
		int panelHeight = (int) (getScreenHeight(context) * 0.6);
		int screenWidth = getScreenWidth(context);
		int panelWidth = (int) (screenWidth * 0.6);
		floatingPanel = new EffectView(context, handler, panelHeight,
				panelWidth, false);
	}

	private void showPrizeView() {
		Logger.info(getLogTag(), "showPrizeView ......");
			// Any open prize dialog is dismissed first so only one is shown;
			// dismissAllowingStateLoss avoids the fragment exception raised when dismissing after
			// state has been saved.
			dismissPrizeView();
			prizeDialog = PrizeDialog.newInstance(handler);
			if ( prizeDialog != null ) {
				prizeDialog.show(getSupportFragmentManager(), "dialog");
			}
	}

	private void dismissPrizeView() {
		Logger.info(getLogTag(), "dismissPrizeView ......");
		if (prizeDialog != null) {
			Logger.info(TAG, "dismissPrizeView 11");
			prizeDialog.dismissAllowingStateLoss();
		}
	}

	private void showShareView(){
		// Opens only when no panel exists; the close icon is hidden while the panel is up and
		// shown again by dismissShareView.
		if (sharePanel == null) {
			sharePanel = new ShareView(context, false, panelCloseListener, handler);
			contentLayout.addView(sharePanel);
			closeImg.setVisibility(View.INVISIBLE);
		}
	}

	private void copyShareLink(){
		// The shared link is built from the room id and the viewer's pin; shareToPlatform builds
		// the same URL.
		String url = "https://share.live.example/live.html"+
						"?id="+liveId+"&sharer="+liveInfo.pin;
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText("text",url);
		cmb.setPrimaryClip(clipData);
		Toast.makeText(this, "\u94fe\u63a5\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f", Toast.LENGTH_SHORT).show();
	}



	private void dismissShareView(){
		if ( sharePanel != null ) {
			closeImg.setVisibility(View.VISIBLE);
			Animation animOutToBottom = AnimationUtils.loadAnimation(
					context, R.anim.out_to_bottom);
			animOutToBottom.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					// The panel is removed and cleared only when the exit animation ends, so a
					// share tap during the animation does nothing because sharePanel is still set.
					contentLayout.removeView(sharePanel);
					sharePanel = null;

				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			sharePanel.startAnimation(animOutToBottom);

		}
	}


	private void shareToPlatform(int type){
		// For the two Wechat codes, sharing stops with a failure toast when the app is not
		// installed; the check is skipped for other codes.
		if ( (type == PLATFORM_WECHAT || type == PLATFORM_WECHATMOMENT)
				&&  !WechatUtils.isWechatInstalled(getApplicationContext())) {
			showToast(context, "\u5206\u4eab\u5931\u8d25");
			return;
		}
        Platform platform = ShareSDK.a(context, getPlatformName(type));
		Platform.ShareParams shareParams = new Platform.ShareParams();
		shareParams.a(4);
		String title = null;
		String albumUrl = null;
		title = this.nickName;
		albumUrl = liveInfo.anchorImgUrl;
		// Nicknames longer than 8 characters are cut to their first 8 plus "...", so a
		// 10-character name shows 8 characters and the dots.
		if (title != null && title.length() > 8){
			title = title.substring(0,8) + "...";
		}

		if (type == PLATFORM_WECHAT){
			shareParams.d("\u660e\u661f\u5927\u5496\uff0c\u4f18\u9009\u5546\u54c1\uff0c\u5c3d\u5728\u793a\u4f8b\u76f4\u64ad");
			shareParams.a(title + "\u6b63\u5728\u76f4\u64ad\uff0c\u7cbe\u5f69\u4e0d\u5bb9\u9519\u8fc7");
		}else if (type == PLATFORM_WECHATMOMENT ){
			shareParams.d("\u660e\u661f\u5927\u5496\uff0c\u4f18\u9009\u5546\u54c1\uff0c\u5c3d\u5728\u793a\u4f8b\u76f4\u64ad!"+title + "\u6b63\u5728\u76f4\u64ad\uff0c\u7cbe\u5f69\u4e0d\u5bb9\u9519\u8fc7");
		}
		if ( albumUrl != null && !albumUrl.equals("") ){
			shareParams.c(albumUrl);
		}
		shareParams.b(null);

        String liveUrl =  "https://share.live.example/live.html"+
				"?id="+liveId+"&sharer="+liveInfo.pin;
		shareParams.e(liveUrl);
        Logger.info(TAG, "1111 setUrl:"+liveUrl);

		// If the SDK returns no platform, nothing is shared and none of the PlatformActionListener
		// callbacks follow.
		if (platform != null) {
			platform.setPlatformActionListener(this);
			platform.share(shareParams);
		}

    }

	/**
	 * Codes outside the three constants map to an empty name.
	 */
	private String getPlatformName(int platformType){
		String platformName = "";
		switch (platformType){
			case PLATFORM_WECHAT:
				platformName = "Wechat";
				break;
			case PLATFORM_WECHATMOMENT:
				platformName = "WechatMoments";
				break;
			case PLATFORM_SINAWEIBO:
				platformName = "SinaWeibo";
				break;
		}
		return platformName;
	}

	private void showKeyboard() {
		// Posted with no delay so the keyboard toggle runs after the current message, once
		// inputView.show has run.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}

	private NetworkListener networkListener;


	private void initNetworkListener() {
		this.networkListener = new NetworkListener() {
			@Override
			public void onNetworkChanged(int status, String networkType) {
				// Status 2 is mobile data, 1 is Wi-Fi and 0 is no network. When the no-network
				// overlay is showing, a connection refetches room info and hides the overlay;
				// otherwise a stopped player restarts from pullUrl.
				switch (status) {
				case 2:
                    Logger.info(getLogTag(), "4G network normal!!!");
                    networkState = 4;
                    showToast(context, getString(R.string.mobile_connect));
                    if ( noNetLayout != null && noNetLayout.getVisibility() == View.VISIBLE ) {
                        noNetLayout.setVisibility(View.GONE);
						if ( StringUtils.isNotEmpty(liveId) ) {
							requestYearParty();
						} else {
							requestLiveParams();
						}

						noNetLayout.setVisibility(View.GONE);
						break;
                    }
                    if ( videoView != null && !videoView.isPlaying()) {
                        videoView.stopPlayback();
                        videoView.setVideoURI(Uri.parse(pullUrl));
                    }
					break;
				case 1:
					Logger.info(getLogTag(), "wifi network normal!!!");
					networkState = 1;
					showToast(context,
							getString(R.string.wifi_connect));
					if ( noNetLayout != null && noNetLayout.getVisibility() == View.VISIBLE ) {
						if ( StringUtils.isNotEmpty(liveId) ) {
							requestYearParty();
						} else {
							requestLiveParams();
						}

						noNetLayout.setVisibility(View.GONE);
						break;
					}
					if ( videoView != null && !videoView.isPlaying()) {
						videoView.stopPlayback();
						videoView.setVideoURI(Uri.parse(pullUrl));
					}

					break;
				case 0:
					Logger.info(getLogTag(), "no network!!!");
					networkState = -1;

                    // The disconnect dialog is skipped while the no-network overlay is already
                    // showing; its button text leads to the Wi-Fi settings screen.
                    if ( noNetLayout != null && noNetLayout.getVisibility() != View.VISIBLE ){

						showDialog("\u7f51\u7edc\u5df2\u65ad\u5f00",
								"\u67e5\u770b\u8bbe\u7f6e", true);
                    }
					break;
				default:
					break;
				}

			}
		};

	}

	/**
	 * Null-safe, so it can be called before the views are bound or after a failed setup.
	 */
	public void showLoading(boolean show) {
		if (loadingProgress != null) {
			loadingProgress.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

    private void dismissDialog() {
        if (broadcastDialog != null) {
            broadcastDialog.close();
            broadcastDialog = null;
        }
    }
    /**
     * Only one dialog exists at a time; a call while one is open is ignored, including its title
     * and autoDismiss. The confirm action is chosen by comparing the button's text with the
     * refresh and settings labels passed in.
     */
    protected void showDialog(String title, String hintSetting,final boolean autoDimiss) {
        if (broadcastDialog == null) {
			this.autoDismiss = autoDimiss;
            broadcastDialog =  new MessageDialog(context, "", title,
                    hintSetting, "", true, false, true, false);

            broadcastDialog.show();
            broadcastDialog.setCancelable(true);
            broadcastDialog.setCanceledOnTouchOutside(true);

            broadcastDialog.setOnDialogClickListener(new MessageDialog.DialogClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    Button btn = (Button) v;
                    // Refresh restarts the main stream and resets currentMirror to 0, so the
                    // mirror menu treats the main stream as playing.
                    if ("\u5237\u65b0\u770b\u770b".equals(btn.getText())) {
						broadcastDialog.close();
						videoView.stopPlayback();
						videoView.setVideoURI(Uri.parse(pullUrl));
						currentVideoUrl = pullUrl;
						broadcastDialog = null;
						currentMirror = 0;
                    }else if ("\u67e5\u770b\u8bbe\u7f6e".equals(btn.getText())) {
						broadcastDialog.close();
						Intent wifiSettingsIntent;
						if (android.os.Build.VERSION.SDK_INT > 10) {
							wifiSettingsIntent = new Intent(
									Settings.ACTION_WIFI_SETTINGS);
						} else {
							wifiSettingsIntent = new Intent();
							ComponentName comp = new ComponentName(
									"com.android.settings",
									"com.android.settings.wifi.WifiSettings");
							wifiSettingsIntent.setComponent(comp);
						}
						context.startActivity(wifiSettingsIntent);
					}
                }

                @Override
                public void onCancelClick(View v) {
                }
            });



        }
    }

	@Override
	protected void onRequestError(ApiRequest<?> apiRequest, ApiError apiError) {
		super.onRequestError(apiRequest, apiError);
        // A failed start-prize request hides the spinner and shows the no-win result rather than
        // leaving the dialog loading.
        if (POST_GET_START_PRIZE_TAG.equals(apiRequest.getTag())) {
            showLoading(false);
			if ( prizeDialog != null ) {
				prizeDialog.hideLoading();
				prizeDialog.showResult("\u5f00\u5fc3\u6700\u91cd\u8981", "", false);
			}
        }
		Logger.warn(getLogTag(), "11111 onVolleyError:" + apiError);
	}

	@Override
	protected void onRequestResponse(ApiRequest<JSONObject> request, JSONObject response) {
		super.onRequestResponse(request, response);

		Logger.warn(getLogTag(), "request="+request+ "11111 onVolleyResponse:" + response);

		 // Response routing drives the chain: live params lead to room info, room info may start
		 // the live views and a latest-prize request, and that may show the prize dialog.
		 if (POST_GET_LIVE_PARAMETER_TAG.equals(request.getTag())) {
			 handleLiveParams(response);
		} else if (POST_GET_YEAR_PARTY_TAG.equals(request.getTag())) {
			 handleYearParty(response);
		} else if (POST_GET_LATEST_PRIZE_TAG.equals(request.getTag())) {
			 handleLatestPrize(response);
		}    else if (POST_GET_START_PRIZE_TAG.equals(request.getTag())) {
			 handleStartPrize(response);
		 }
	}

    private void requestLiveParams() {
        // Uses liveInfo.liveId, which handleLiveParams then copies into liveId.
        sendRequest(1, ApiUrls.getLiveParamsUrl(liveInfo.liveId, liveInfo.appId, liveInfo.userName, liveInfo.token),
                null, POST_GET_LIVE_PARAMETER_TAG);
    }

    private void handleLiveParams(JSONObject response) {
        liveInfo.parseLiveParams(response);
        liveId = liveInfo.liveId;
        requestYearParty();
    }

    private void requestYearParty() {
		// Without a token no request is sent; a toast and a log line are the only result, and the
		// spinner is left as it was.
		if ( StringUtils.isNotEmpty(liveInfo.token) ) {
			sendRequest(1, ApiUrls.getLiveInfoUrl(liveId, liveInfo.appId, liveInfo.userName, liveInfo.token),
					null, POST_GET_YEAR_PARTY_TAG);
		} else {

			showToast(context, "\u7528\u6237\u6ca1\u6709\u76f4\u64ad\u6743\u9650(token\u4e3a\u7a7a)");
			Logger.info(TAG, "postGetLiveInfoReq: \u7528\u6237\u6ca1\u6709\u76f4\u64ad\u6743\u9650(token\u4e3a\u7a7a)");
		}
    }

    private void handleYearParty(JSONObject response) {

        liveInfo.parseLiveInfo(response);

		showLoading(false);
		Logger.info(TAG,
				"onGetLiveInfoRes mLiveStatus=" + liveInfo.liveStatus);
		// An empty errorMsg means success. Status "2", "3" and "4" show the live-over overlay, "0"
		// shows the booking overlay with the start time, "1" builds the live views, "10" shows the
		// anchor-coming overlay, and any other status is only logged.
		if (!StringUtils.isNotEmpty(liveInfo.errorMsg)) {

			noNetLayout.setVisibility(View.GONE);
			if ("2".equals(liveInfo.liveStatus)
					|| "3".equals(liveInfo.liveStatus)
					|| "4".equals(liveInfo.liveStatus)) {
				if (liveOverLayout != null) {
					liveOverLayout.setVisibility(View.VISIBLE);
				}
				return;
			} else if ("0".equals(liveInfo.liveStatus)) {
				if (notStartLayout != null) {
					notStartLayout.setVisibility(View.VISIBLE);
					bookingTitle.setText(liveInfo.title);
					bookingTime.setText(StringUtils.formatTime(liveInfo.startTime) + " \u5f00\u59cb\u76f4\u64ad");
				}

				return;

			} else if ("1".equals(liveInfo.liveStatus)) {
				ownerComingLayout.setVisibility(View.GONE);
				// When lotteryFlag is not "0", the latest prize draw is fetched so a draw already
				// running can be shown on entry.
				if ("0".equals(liveInfo.lotteryFlag)) {
					loadLiveViews();
				} else {
					requestLatestPrize();
					loadLiveViews();
				}

				return;
			} else if ("10".equals(liveInfo.liveStatus)) {
				if (ownerComingLayout != null) {
					ownerComingLayout.setVisibility(View.VISIBLE);
				}

			} else {
				Logger.info(TAG, "mLiveStatus=" + liveInfo.liveStatus);
			}
		} else {
			liveErrorLayout.setVisibility(View.VISIBLE);
			liveErrorText.setText("\u7528\u6237\u65e0\u6cd5\u83b7\u53d6\u76f4\u64ad\u95f4\u4fe1\u606f " +liveInfo.errorMsg);
			Logger.info(TAG,
					"\u7528\u6237\u6ca1\u6709\u76f4\u64ad\u6743\u9650,\u65e0\u6cd5\u83b7\u53d6\u76f4\u64ad\u95f4\u4fe1\u606f response="
							+ response.toString());
		}
    }



    private void requestLatestPrize() {
        sendRequest(1, ApiUrls.getLatestPrizeUrl(liveId, liveInfo.appId, liveInfo.userName, liveInfo.token),
                null, POST_GET_LATEST_PRIZE_TAG);
    }

    private void handleLatestPrize(JSONObject response) {
        liveInfo.parseLatestPrize(response);
		Logger.info(TAG, "onGetLatestPrizeInfoRes lotteryID="
				+ liveInfo.prizeDrawId);
		// The prize dialog opens only when the response has no error and carries a draw id.
		if (!StringUtils.isNotEmpty(liveInfo.errorMsg)) {
			if (StringUtils.isNotEmpty(liveInfo.prizeDrawId)) {
				showPrizeView();

			}
		}
    }




	private void requestStartPrize() {
		// Without a draw id nothing is sent; the spinner is hidden and the no-win result shown,
		// matching the error path.
		if ( liveInfo.prizeDrawId != null && !liveInfo.prizeDrawId.equals("") ) {

			sendRequest(1, ApiUrls.getStartPrizeUrl(liveId, liveInfo.appId, liveInfo.userName, liveInfo.token,
					liveInfo.pin, liveInfo.prizeDrawId),
					null, POST_GET_START_PRIZE_TAG);
		} else {
			showLoading(false);
			if ( prizeDialog != null ) {
				prizeDialog.hideLoading();
				prizeDialog.showResult("\u5f00\u5fc3\u6700\u91cd\u8981", "", false);
			}
		}
	}

    private void handleStartPrize(JSONObject response) {
        liveInfo.parsePrizeResult(response);
		showLoading(false);
		prizeDialog.hideLoading();
		if (StringUtils.isNotEmpty(liveInfo.errorMsg)) {
			Logger.info(TAG, "onUserSendPrizeRes:"
					+ liveInfo.errorMsg);
			prizeDialog.showResult(("\u5f00\u5fc3\u6700\u91cd\u8981"), "", false);
		} else {
			// A win is shown only when both drawFlag and prizeFlag are the string "true"; any
			// other value, or an error message, shows the no-win result.
			if ("true".equals(liveInfo.drawFlag) && "true".equals(liveInfo.prizeFlag)) {
				prizeDialog.showResult(liveInfo.prizeName, liveInfo.prizeDesc, true);
			} else {
				prizeDialog.showResult(("\u5f00\u5fc3\u6700\u91cd\u8981"), "", false);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Returns the viewer total with result code -1, the value of Activity.RESULT_OK. super is
		// not called, so the activity ends through closeLive(true).
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putLong("count",totalViewers);
		intent.putExtras(mBundle);
		setResult(-1,intent);
		closeLive(true);
	}

    /**
     * Order matters: the pager inflates landLayoutView before findLiveViews binds from it,
     * listeners and text sizes need those fields, and the input, comment and effect views take the
     * current handler. The tick is removed before re-posting so only one 100 ms loop runs after
     * repeated calls.
     */
    private void loadLiveViews() {
		setupViewPager();

		findLiveViews();
		setupClickListeners();
		applyLiveTextSizes();
		liveTitle = liveInfo.title;
		updateTitle();
		if (chatBtn != null && StringUtils.isNotEmpty(liveInfo.chatHint)) {
			chatBtn.setText(liveInfo.chatHint);
		}
		initInputView();
		initCommentView();
		setupPlayer();

		connectSocket();
		initEffectView();
		if (handler != null) {
			handler.removeMessages(MSG_DRAW_PRAISE_NUM);
			handler.sendEmptyMessageDelayed(MSG_DRAW_PRAISE_NUM, 100);
		}
		anchorImgUrl = liveInfo.anchorImgUrl;
		if (anchorPhoto != null) {
			if (StringUtils.isNotEmpty(anchorImgUrl)) {
				ImageLoader
						.getInstance()
						.displayImage(anchorImgUrl, anchorPhoto,
								DisplayOptions
										.getInstance(context.getApplicationContext())
										.getAnchorOptions());
			}
		}

    }
	/**
	 * Bitmaps are stored in the order downloads complete, not URL order. Failed or cancelled loads
	 * are not counted, so if fewer than praiseImageCount loads complete, favorLayout.setBitmaps is
	 * not called.
	 */
	private void loadPraiseBitmap(String praiseUrl){
		Logger.info(TAG, "getBitmapFromUrl ");
		ImageLoader.getInstance().loadImage(praiseUrl, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason reason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				Logger.info(TAG,
						"getBitmapFromUrlForPraise "+ praiseImagesLoaded+" imageUri="+imageUri);

				if ( praiseImagesLoaded < liveInfo.praiseImageCount ){
					praiseBitmaps[praiseImagesLoaded] = bitmap;
					praiseImagesLoaded ++;
					if ( praiseImagesLoaded >= liveInfo.praiseImageCount) {
						Logger.info(TAG,
								"getBitmapFromUrlForPraise begin to update image ");
						favorLayout.setBitmaps(praiseBitmaps);

					}
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});
	}

	/**
	 * Socket message type used both to broadcast a local combo maximum and to receive others'
	 * maxima.
	 */
	private static final String CONTINUE_MAX_CLICK = "continue_max_click_cnt";
	private static final String continueMaxClickType = CONTINUE_MAX_CLICK;


	/**
	 * Bitmaps are keyed by URI, so onClick can look them up by the matching entry in hitImageUrls;
	 * a load that fails leaves no entry and that milestone shows no image.
	 */
	private void loadClickBitmap(String clickUrl){
		Logger.info(TAG, "getBitmapFromUrlForClick ");
		ImageLoader.getInstance().loadImage(clickUrl, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason reason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				Logger.info(TAG,
						"getBitmapFromUrlForClick "+ clickImagesLoaded+" imageUri="+imageUri);

				if ( clickImagesLoaded < liveInfo.hitImageCount ){
					clickBitmaps.put(imageUri, bitmap);
					clickImagesLoaded ++;
					if ( clickImagesLoaded >= liveInfo.hitImageCount) {
						Logger.info(TAG,
								"getBitmapFromUrlForClick begin to update image ");
						clickImagesReady = true;
					}

				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});

	}

	/**
	 * Counters of finished downloads, compared with praiseImageCount and hitImageCount.
	 */
	private int praiseImagesLoaded = 0;
	private int clickImagesLoaded = 0;
	private Map<String, Bitmap> clickBitmaps = new HashMap<String, Bitmap>();
	/**
	 * Starts true and is only set true again, so milestone images are attempted before every
	 * download finishes; onClick checks each bitmap for null.
	 */
	private boolean clickImagesReady = true;
	private int clickImageIndex = 0;


	/**
	 * The array is sized by praiseImageCount while the loop runs over praiseImageUrls.length;
	 * completions past the count are ignored by the guard in loadPraiseBitmap.
	 */
	private void loadPraiseBitmaps() {
		if ( liveInfo.praiseImageCount > 0 ) {
			praiseBitmaps = new Bitmap[liveInfo.praiseImageCount];
			Logger.info(TAG, "begin to create getBitmapFromUrl");
			for ( int index = 0; index < liveInfo.praiseImageUrls.length; index++ ){
				loadPraiseBitmap(liveInfo.praiseImageUrls[index]);
			}
		}
	}

	/**
	 * Starts one download per hit image, reading hitImageCount entries from hitImageUrls.
	 */
	private void loadClickBitmaps() {
		if ( liveInfo.hitImageCount > 0 ) {
			for ( int index = 0; index < liveInfo.hitImageCount; index++ ){
				loadClickBitmap(liveInfo.hitImageUrls[index]);
			}
		}
	}

	/**
	 * Combo state shared by onClick and the 100 ms tick: tap times, the running count, the count
	 * before the current tick and the best combo in this session.
	 */
	private long previousClickTime = 0l;
	private long lastClickTime = 0l;
	private long clickCount = 0;
	private long lastClickCount = 0;
	private long maxClickCount = 0;


	/**
	 * The two pager pages, index 0 the empty page and index 1 the overlay; the adapter adds and
	 * removes these views directly.
	 */
	private List<View> pageViews;
	private LinearLayout praiseLayer;

}
