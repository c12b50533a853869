/*
 * Runs a screen that plays a live or replayed stream from the launch intent's pull URL and, for
 * live rooms, keeps a chat socket to the room whose messages it parses and forwards. onCreate
 * wires things in order: the socket callback, the network state, the player listeners, then the
 * chat client. Player errors drive a throttled reconnect, and a UI-handler timer rebuilds the
 * socket when no connect or statistics event has arrived within the check length. Room, player and
 * network events reach subclasses through mExtraSocketCallback, which relays them to the
 * LiveEventListener from createLiveEventListener; nulling it in onDestroy stops that relay.
 */
package com.jd.live.videoplayer.live;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jd.live.R;
import com.jd.live.chat.client.core.ChatClient;
import com.jd.live.chat.client.core.ChatMessageListener;
import com.jd.live.chat.client.core.status.ChatStatus;
import com.jd.live.chat.model.ChatAckEvent;
import com.jd.live.core.LiveEventAdapter;
import com.jd.live.core.LiveEventListener;
import com.jd.live.export.LiveSocketCallBack;
import com.jd.live.videoplayer.baseclass.TemplateActivity;
import com.jd.live.videoplayer.model.VideoLiveData;
import com.jd.live.videoplayer.listener.NetworkListener;
import com.jd.live.videoplayer.net.NetworkMonitor;
import com.jd.live.videoplayer.util.VDeviceAPI;
import com.jd.live.videoplayer.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.sydedex.media.example.widget.media.SydeDexVideoView;
import tv.sydedex.media.example.widget.media.control.VideoPlayerOptions;
import tv.sydedex.media.player.IMediaPlayer;
import tv.sydedex.media.player.SydeDexMediaPlayer;

public abstract class BaseLiveActivity extends TemplateActivity {

  /**
   * Handler message codes for the socket watchdog tick and the loading timeout; both are sent and
   * handled on the UI handler from getUiHandler.
   */
  public static final int MSG_CHECK_WEBSOCKER_STATUS_TIMER = 15;
  public static final int MSG_LOADING_TIMEOUT = 16;

  protected ViewGroup mRootView;
  protected ViewPager mRootPager;
  protected SydeDexVideoView mVideoView;
  protected List<View> mViewList = new ArrayList<View>();
  protected LiveSocketCallBack mExtraSocketCallback;
  protected VideoLiveData mLiveData = new VideoLiveData();
  /**
   * Stays -1 until refreshNetStatus stores the type reported by NetworkMonitor.
   */
  protected int mCurNetStat = -1;
  protected String mUri = "";
  /**
   * Milliseconds, 30 s by default; it sets both the watchdog period and the loading timeout in
   * setLoadingLayoutVisibility.
   */
  public int CHECK_WEBSOCKER_STATUS_TIMER_LEN = 30 * 1000;
  /**
   * Time of the last onConnected or get_statistics_result; the watchdog compares it with now to
   * decide on a reconnect.
   */
  public long mLastStatisResult = 0;

  protected String mA2;
  protected ChatMessageListener mMsgCallback;
  private ChatClient messsageInter;
  protected boolean mIsLive = true;
  protected boolean followed;
  protected int statusBarHeight;

  protected long startTime;
  protected long initSdkTime;

  protected int retryTime = 0;
  /**
   * Replay position in ms that onStop saves and the prepared listener seeks to, then clears.
   */
  protected int mSeekTime = 0;
  protected long mMaxContinueThumbsCnt = 0;

  /**
   * Start of the current one-minute reconnect window. It starts at 0, so the first reconnect
   * always opens a new window.
   */
  private long preTimeInMs;
  /**
   * Static, so this count is shared by every instance of the activity, while the window start
   * above is kept per instance.
   */
  private static int mRetryCountsInOneMinute;

  private boolean isVideoStop = true;//默认退出直播的时候回收播放器资源
  private boolean isMediaCodec = true;//是否使用硬解，默认使用硬解，如果设置成false那么将使用软解

  /**
   * Order matters: the extra socket callback must exist before the net status is pushed to it, and
   * initVideoView reads mIsLive and mUri, which readIntentExtras fills in before this runs.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mExtraSocketCallback = createExtraSocketCallback();

    // Runs after mExtraSocketCallback is created, so the callback gets the initial net status.
    refreshNetStatus();

    initNetCallback();

    initVideoView();

    initLiveRoomWebSocket();

    // Loads the player's native libraries before the profile call below; onDestroy closes that
    // profile with native_profileEnd.
    SydeDexMediaPlayer.loadLibrariesOnce(null);
    SydeDexMediaPlayer.native_profileBegin("libjdliveplayer.so");
  }

  @Override protected void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Watchdog loop: each tick checks for staleness, then re-arms itself. The message being
    // handled is no longer queued, so sendUIMsgDelayed posts the next one.
    if (msg.what == MSG_CHECK_WEBSOCKER_STATUS_TIMER) {
      // With the default 30000 ms length and a last result at t=0, a tick at t=30500 sees a gap of
      // 30500, which exceeds the length, so the socket is rebuilt.
      if (System.currentTimeMillis() - mLastStatisResult > CHECK_WEBSOCKER_STATUS_TIMER_LEN) {
        // If the connection is flagged closed, clear the flag first, because restartWebSocket only
        // rebuilds when messsageInter.isConnected() is false.
        if (messsageInter.isConnected()) {
          messsageInter.close(false);
        }
        restartWebSocket();
      }
      sendUIMsgDelayed(MSG_CHECK_WEBSOCKER_STATUS_TIMER, CHECK_WEBSOCKER_STATUS_TIMER_LEN);
    } else if (msg.what == MSG_LOADING_TIMEOUT) {
      // Fires when the loading view has stayed up for the whole check length without being hidden.
      if (getSocketCallback()) {
        mExtraSocketCallback.onLoadingTimeout();
      }
    }
  }

  public String encodePin(String pin) {
    String pinStr = null;
    try {
      // UTF-8 is a charset every Java platform must support, so the catch, and the null return it
      // allows, is not reached in practice.
      pinStr = URLEncoder.encode(pin, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return pinStr;
  }

  private void initLiveRoomWebSocket() {
    // Replay sessions get no chat client, so messsageInter stays null and the send methods below
    // do nothing.
    if (mIsLive) {
      mA2 = "";
      // The listener has to be built before the client, because the constructor takes
      // mMsgCallback. Each call replaces messsageInter with a new client and does not close the
      // old one.
      createMsgInter();
      String nickName;
      String a2;
      String pin;
      pin = mLiveData.mPin;
      nickName = mLiveData.mNickName;
      a2 = mA2;
      messsageInter =
          new ChatClient(encodePin(pin), nickName, a2, "237", VDeviceAPI.getAppVersion(mContext), mMsgCallback, "jd.live");
      messsageInter.setGroupId(mLiveData.mLiveId);
    }
  }

  private int refreshNetStatus() {
    mCurNetStat = NetworkMonitor.getNetworkType(mContext);
    if (getSocketCallback()) {
      mExtraSocketCallback.refreshNetStatus(mCurNetStat);
    }
    return mCurNetStat;
  }

  @Override protected void readIntentExtras() {
    // Missing extras leave the defaults in place: an empty mUri, a fresh VideoLiveData and mIsLive
    // true.
    if (getIntent().getExtras() != null) {
      mUri = getIntent().getExtras().getString("pullUrl");
      mLiveData.mPin = getIntent().getExtras().getString("pin");
      mLiveData.mNickName = getIntent().getExtras().getString("nickName");
      mLiveData.mLiveTitle = getIntent().getExtras().getString("title");
      mLiveData.mLiveId = getIntent().getExtras().getString("liveId");
      mLiveData.mHeadPicUrl = getIntent().getExtras().getString("anchorImgUrl");
      mIsLive = getIntent().getExtras().getBoolean("isLive", true);
    }
    // Subclass hook that runs after the extras are stored, so it can read mLiveData and mUri.
    initData();
  }

  protected void initData() {
  }

  protected void initListeners() {
  }

  @Override protected void onDataReady() {
  }

  /** Must run before super.onCreate; the title bars are then pushed down by statusBarHeight. */
  protected void setTranslucentStatusBar(boolean translucent) {
    if (translucent) {
      getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
      // Looks up the platform's status_bar_height dimension and uses 0 if that resource is
      // missing.
      statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
  }

  protected void updateFollowState(boolean followed) {
    // Stores the state first, so the updateAttentionButton hook reads the new value.
    this.followed = followed;
    updateAttentionButton();
  }

  protected void updateAttentionButton() {
  }

  @Override protected int getLayoutId() {
    return R.layout.liveplay_base_layout;
  }

  @Override protected void findViews() {
    initViews();
    initListeners();
  }

  protected void initViews() {
    mRootView = (ViewGroup) findViewById(R.id.base_live_root_layout);
    mVideoView = (SydeDexVideoView) findViewById(R.id.base_live_video_view);
    mRootPager = (ViewPager) findViewById(R.id.base_live_root_viewpager);
  }

  /**
   * Setting the URI reopens the stream, and the prepared listener then starts it. Returns false
   * without touching the player when the view is missing or mUri is empty.
   */
  protected boolean updatePullUri() {
    if (mVideoView != null && !TextUtils.isEmpty(mUri)) {
      mVideoView.setVideoURI(Uri.parse(mUri));
      return true;
    }
    return false;
  }

  private void initVideoView() {

    VideoPlayerOptions options = new VideoPlayerOptions();
    // 1 selects hardware decoding and 0 software, per isMediaCodec. The flag must be set before
    // onCreate runs this, or it has no effect on this view.
    options.MEDIACODEC = isMediaCodec == true ? 1 : 0;
    options.ISLIVE = mIsLive;

    mVideoView.setOptions(options);
    updatePullUri();
    //设置宽高比例
    mVideoView.setAspectRatio(1);

    mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(IMediaPlayer mp) {
        // Only replays resume at the saved position. Clearing it means the next prepare starts at
        // 0 unless onStop saves a new one.
        if (!mIsLive) {
          mVideoView.seekTo(mSeekTime);
          mSeekTime = 0;
        }
        mVideoView.start();
        long duration = mVideoView.getDuration();
      }
    });
    mVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
      @Override public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
          case 3://开始渲染画面
            // Time from the last buffering start to the first rendered frame. If buffering never
            // started, startTime is still 0 and this holds the current epoch time.
            initSdkTime = System.currentTimeMillis() - startTime;
            Handler handleMessage = getUiHandler();
            // Hides the loading view 1 s after rendering starts. Hiding it also cancels the
            // pending loading timeout.
            handleMessage.postDelayed(new Runnable() {
              @Override public void run() {
                setLoadingLayoutVisibility(false);
                closeMsgDialog();
              }
            }, 1000);
            break;
          case 701://开始缓冲
            // Marks the buffering start for initSdkTime, and showing the loading view arms the
            // loading timeout.
            startTime = System.currentTimeMillis();
            setLoadingLayoutVisibility(true);
            break;
          case 702://缓冲结束
            setLoadingLayoutVisibility(false);
            closeMsgDialog();
            break;
          default:
            break;
        }

        return false;
      }
    });
    mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
      public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
        // Every player error goes through the throttle in autoReconnect.
        autoReconnect();  //调用自动重连
        return true;
      }
    });
    mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {

      @Override public void onCompletion(IMediaPlayer iMediaPlayer) {
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    // Reopens the stream on each resume, for example after onStop released the player.
    updatePullUri();
  }

  public void initUriAndPlay(String Uri) {
    // An empty URI is treated as the anchor having suspended the broadcast. A non-empty URI is
    // stored and played only when the video view exists.
    if (TextUtils.isEmpty(Uri)) {
      if (getSocketCallback()) {
        mExtraSocketCallback.onBodySuspendLiveBroadcast();
      }
    } else if (mVideoView != null && !TextUtils.isEmpty(Uri)) {
      mUri = Uri;
      updatePullUri();//刷新播放流
      closeMsgDialog();
    }
  }

  @Override protected void onRestart() {
    super.onRestart();
    updatePullUri();
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onStop() {
    super.onStop();

    //如果不暂停直播的时候要分情况来定
    if (mVideoView != null) {
      // A replay at position 0 keeps any earlier saved position.
      if (!mIsLive && mVideoView.getCurrentPosition() != 0) {
        mSeekTime = mVideoView.getCurrentPosition();
      }
    }

    // When setVideoStop(false) was called, the player keeps running while the activity is stopped.
    if (isVideoStop) {
      if (mVideoView != null) {
        mVideoView.stopPlayback();
        mVideoView.release(true);
      }
    }
  }

  public void closeAllVideoControl() {
    if (mVideoView != null) {
      mVideoView.stopPlayback();
      mVideoView.release(true);
    }

    if (messsageInter != null) {
      // Unlike the close(false) in the watchdog and auth-failure paths, this close passes true.
      messsageInter.close(true);
    }
    if (getUiHandler() != null) {
      getUiHandler().removeMessages(MSG_CHECK_WEBSOCKER_STATUS_TIMER);
      getUiHandler().removeMessages(MSG_LOADING_TIMEOUT);
      // Passing null also removes the posted Runnables, such as a pending reconnect or a pending
      // hide of the loading view.
      getUiHandler().removeCallbacksAndMessages(null);
    }
  }

  @Override protected void onDestroy() {
    SydeDexMediaPlayer.native_profileEnd();
    // After this, getSocketCallback returns false, so any late socket, player or network events
    // are no longer forwarded.
    mExtraSocketCallback = null;
    super.onDestroy();
  }

  /**
   * Runs from the player error callback on the UI handler's thread; the stream is reopened 2 s
   * later through the UI handler. retryTime only counts attempts and is never reset
   * here.
   */
  public void autoReconnect() {
    // The loading view, and so the loading timeout, is armed even when the throttle refuses the
    // retry; the timeout then reports onLoadingTimeout.
    setLoadingLayoutVisibility(true);
    // A true result means more than 2 retries have already happened in the current one-minute
    // window, so this attempt is dropped.
    if (!countReconnectNumber()) {
      if (mVideoView != null) {
        retryTime++;
        mVideoView.stopPlayback();
        getUiHandler().postDelayed(new Runnable() {
          @Override public void run() {
            if (!isDestroyed()) {
              updatePullUri();//播放失败之后重新播放
            }
          }
        }, 1000 * 2);
      }
    }
  }

  /**
   * Returns true when a retry should be refused. For example, calls at 0, 5 and 10 s into a window
   * return false with the count at 0, 1 and 2, and a call at 15 s reaches 3 and returns true. The
   * first call 60 s or more after the window start resets it and returns false.
   */
  private boolean countReconnectNumber() {
    long nowTimeInMs = System.currentTimeMillis();
    if (nowTimeInMs - preTimeInMs >= 60 * 1000) {
      preTimeInMs = nowTimeInMs;
      mRetryCountsInOneMinute = 0;
      return false;
    } else {
      mRetryCountsInOneMinute++;
      if (mRetryCountsInOneMinute <= 2) return false;
      return true;
    }
  }

  private void initNetCallback() {
    mNetworkListener = new NetworkListener() {
      @Override public void onNetworkStateChanged(int netEvent, String ipaddr) {
        switch (netEvent) {
          case 1:
          case 2:
            // Network events 1 and 2 reopen the stream only when a URI exists and nothing is
            // playing. Every event, including these, is still forwarded below.
            if (!TextUtils.isEmpty(mUri)
                && mVideoView != null
                && !mVideoView.isPlaying()) {
              mVideoView.stopPlayback();
              updatePullUri();
            }
            break;
          default:
            break;
        }
        if (getSocketCallback()) {
          mExtraSocketCallback.updateNetworkEvent(netEvent, ipaddr);
        }
      }
    };
  }

  public void restartWebSocket() {
    // Does nothing while the client reports a connection, which is why the watchdog and
    // auth-failure paths call close(false) first.
    if (!messsageInter.isConnected()) {
      initLiveRoomWebSocket();
    }
  }

  /**
   * Returns whether a callback is present to forward to, not the callback itself.
   */
  protected boolean getSocketCallback() {
    return mExtraSocketCallback != null;
  }

  private void sendUIMsgDelayed(int what, int delayTime) {
    Handler handler = getUiHandler();
    // Skips the post when the same code is already queued, so repeated onConnected calls do not
    // stack watchdog ticks.
    if (handler != null && !handler.hasMessages(what)) {
      handler.sendEmptyMessageDelayed(what, delayTime);
    }
  }

  private void createMsgInter() {
    mMsgCallback = new ChatMessageListener() {
      public void onConnected(ChatAckEvent socket) {
        super.onConnected(socket);
        String version;
        version = VDeviceAPI.getAppVersion(mContext);
        // Announces the client as online, then stamps the time so the watchdog measures staleness
        // from this connect.
        messsageInter.sendStatus(version, ChatStatus.ONLINE);
        mLastStatisResult = System.currentTimeMillis();
        sendUIMsgDelayed(MSG_CHECK_WEBSOCKER_STATUS_TIMER, CHECK_WEBSOCKER_STATUS_TIMER_LEN);
      }

      public void onClose(int code, String reason) {
        super.onClose(code, reason);
      }

      @Override public void onMessage(JSONObject object) {
        // Heartbeat replies and null objects skip every branch and only reach super.onMessage at
        // the end.
        if (object == null || "client_heartbeat".equals(object.optString("type"))) {//客户端心跳消息返回
        } else if ("failure".equals(object.optString("type"))) {//失败回包
          JSONObject body = object.optJSONObject("body");
          if (body != null) {
            String type = body.optString("type");
            // An auth failure forces a fresh client. The body is forwarded below for every
            // failure, even when it is null.
            if (type != null && "auth".equals(type)) {
              if (messsageInter.isConnected()) {
                messsageInter.close(false);
              }
              restartWebSocket();
            }
          }
          if (getSocketCallback()) {
            mExtraSocketCallback.onMsgFailure(body);
          }
        } else if ("auth_result".equals(object.optString("type"))) {//鉴权成功回包
          String roomId = object.optString("aid");
          // The aid from the auth reply must be set before joinRoom is called.
          messsageInter.setAid(roomId);
          messsageInter.joinRoom();
          if (getSocketCallback()) {
            mExtraSocketCallback.onMsgAuthResult(roomId);
          }
        } else if ("shop_message_ack".equals(object.optString("type"))) {//群组消息回包
          if (getSocketCallback()) {
            // Forwards the outer type string itself, which is always shop_message_ack here.
            mExtraSocketCallback.onMsgShopMessageAck(object.optString("type"));
          }
        } else {//消息透传
          if (object.optJSONObject("body") == null) {
            super.onMessage(object);
            return;
          }

          // Messages for another group go only to the base listener. mLiveId is passed through
          // String.valueOf, so a null id compares as the text null.
          if (!object.optJSONObject("body").optString("groupid")
              .equals(String.valueOf(mLiveData.mLiveId))) {//如果groupid不一致，那么不接受这段内容
            super.onMessage(object);
            return;
          }

          JSONObject body = object.optJSONObject("body");
          if (getSocketCallback()) {
            // Each body for this room reaches onCustomMsg first, before any of the specific
            // handlers below.
            mExtraSocketCallback.onCustomMsg(body);
          }
          if ("thumbs_up".equals(body.optString("type"))) { //点赞消息

            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyThumbsUp(body);
            }
            // Returns early, so like-count messages do not reach super.onMessage.
            return;
          } else if ("get_statistics_result".equals(object.optString("type"))) {
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyGetStatisticsResult(body.optString("total_viwer"));
            }
            mLastStatisResult = System.currentTimeMillis();
            return;
          } else if ("join_live_broadcast".equals(body.optString("type"))) {
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyJoinLiveBroadcast(body.optString("nickName"));
            }
          } else if ("join_live_broadcast_summary".equals(body.optString("type"))) {
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyJoinLiveBroadcast(body.optString("content"));
            }
          } else if ("viewer_follow_anchor".equals(body.optString("type"))) {
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyViewerFollowAnchor(body.optString("nickName"));
            }
          } else if ("viewer_send_message".equals(body.optString("type"))) {
            try {
              JSONObject from = object.optJSONObject("from");

              // A viewer message is forwarded only when a sender object exists and matchesMd5
              // finds no match between the local pin and the sender's pinmd5.
              if (from != null && !StringUtils.matchesMd5(mLiveData.mPin, from.optString("pinmd5"))) {
                String nickNameStr = body.optString("nickName");
                String contentStr = body.optString("content");
                if (getSocketCallback()) {
                  mExtraSocketCallback.onBodyViewerSendMessage(nickNameStr, contentStr);
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else if ("viewer_head_picture".equals(body.optString("type"))) {
            try {
              JSONArray pictureArray = body.optJSONArray("pictures");
              ArrayList pictures = new ArrayList<Object>();
              int count = pictureArray.length();
              for (int i = 0; i < count; i++) {
                // Entries that are not objects are skipped. An object with an empty imgurl adds
                // the placeholder drawable's Integer id, so the list mixes String URLs and Integer
                // resource ids.
                if (pictureArray.get(i) instanceof JSONObject) {
                  JSONObject imgurlObj = (JSONObject) pictureArray.get(i);
                  if (imgurlObj != null && !TextUtils.isEmpty(imgurlObj.optString("imgurl"))) {
                    pictures.add(imgurlObj.optString("imgurl"));
                  } else {
                    pictures.add(R.drawable.viewer_photo);
                  }
                }
              }
              if (getSocketCallback()) {
                mExtraSocketCallback.onBodyViewerHeadPicture(pictures);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          } else if ("anchor_send_message".equals(body.optString("type"))) {
            String contentStr = body.optString("content");
            String nickNameStr = body.optString("nickName");
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyAnchorSendMessage(nickNameStr, contentStr);
            }
          } else if ("anchor_send_notice".equals(body.optString("type"))) {
            String contentStr = body.optString("content");
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyAnchorSendNotice(contentStr);
            }
          } else if ("resume_live_broadcast".equals(body.optString("type"))) {
            // Reopens the current mUri when the anchor resumes, before the listener is told.
            updatePullUri();
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyResumeLiveBroadcast("主播回来了");
            }
          } else if ("suspend_live_broadcast".equals(body.optString("type"))) {
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodySuspendLiveBroadcast();
            }
          } else if ("stop_live_broadcast".equals(body.optString("type"))) {
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyStopLiveBroadcast(true);
            }
          } else if ("viewer_add_product_to_cart".equals(body.optString("type"))) {
            String contentStr = body.optString("content");
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyViewerAddProductToCart(contentStr);
            }
          } else if ("win_prize_draw".equals(body.optString("type"))) {
            String contentStr = body.optString("content");
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyWinPrizeDraw(contentStr);
            }
          } else if ("viewer_buy_product".equals(body.optString("type"))) {
            String contentStr = body.optString("content");
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyViewerBuyProduct(contentStr);
            }
          } else if ("begin_prize_draw".equals(body.optString("type"))) {
            // Keeps the draw id in mLiveData; the listener itself receives an empty string.
            mLiveData.mLotteryID = body.optString("prize_draw_id");
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyBeginPrizeDraw("");
            }
          } else if ("continue_max_click_cnt".equals(body.optString("type"))) {
            // optInt gives 0 for a missing or non-numeric value. The field keeps the running
            // maximum: contents 5, 3, 8 leave 5, 5, 8.
            long cnt = body.optInt("content");
            if (cnt > mMaxContinueThumbsCnt) {
              mMaxContinueThumbsCnt = cnt;
            }
            if (getSocketCallback()) {
              mExtraSocketCallback.onBodyContinueMaxClickCnt("");
            }
          }
        }
        // Every branch that does not return reaches the base listener here as well.
        super.onMessage(object);
      }
    };
  }

  protected void showMsgDialog(String title, String msg) {
  }

  protected void closeMsgDialog() {
  }

  protected void setLoadingLayoutVisibility(boolean isVisibility) {
    Handler mainHandler = getUiHandler();
    if (isVisibility) {
      // Removing before sending keeps at most one timeout queued, and showing the view again
      // restarts the full countdown.
      mainHandler.removeMessages(MSG_LOADING_TIMEOUT);
      mainHandler.sendMessageDelayed(mainHandler.obtainMessage(MSG_LOADING_TIMEOUT), CHECK_WEBSOCKER_STATUS_TIMER_LEN);
    } else {
      mainHandler.removeMessages(MSG_LOADING_TIMEOUT);
    }
  }

  public void sendExtendMsg(String key, String value) {
    if (messsageInter != null) {
      // The send methods below do nothing when no client exists, as in a replay session.
      messsageInter.sendExtendMsg(key, value);
    }
  }

  public void sendExtendObjMsg(JSONObject obj) {
    if (messsageInter != null) {
      messsageInter.sendExtendObjMsg(obj);
    }
  }

  public void sendMsg(String msg) {
    if (messsageInter != null) {
      messsageInter.sendMsg(msg);
    }
  }

  public void sendThumbCnt(int cnt) {
    if (messsageInter != null) {
      messsageInter.sendThumbCnt(cnt);
    }
  }

  public void setCheckTimerLen(int time) {
    // Changes the watchdog period and the loading timeout together. A tick already queued keeps
    // its old delay.
    CHECK_WEBSOCKER_STATUS_TIMER_LEN = time;
  }

  public void setVideoStop(boolean videoStop) {
    isVideoStop = videoStop;
  }

  public void setMediaCodec(boolean mediaCodec) {
    // Read only in initVideoView during onCreate, so it must be set before then.
    isMediaCodec = mediaCodec;
  }

  protected LiveEventListener createLiveEventListener() {
    // Subclasses override this to receive the events that createExtraSocketCallback maps below.
    return new LiveEventAdapter();
  }

  /** The room's messages and the player's and network's state, told to the screen's live event listener. */
  protected LiveSocketCallBack createExtraSocketCallback() {
    // Built once, so every relayed event goes to this one listener.
    final LiveEventListener listener = createLiveEventListener();
    return new LiveSocketCallBack() {
      @Override public void refreshNetStatus(int netStat) {
        listener.onNetworkTypeChanged(netStat);
      }

      @Override public void updateNetworkEvent(int netEvent, String ipaddr) {
        listener.onNetworkStateChanged(netEvent, ipaddr);
      }

      @Override public void onLoadingTimeout() {
        listener.onPlayFailed();
      }

      @Override public void onBodyThumbsUp(JSONObject body) {
        listener.onLikeCountChanged(body);
      }

      @Override public void onBodyGetStatisticsResult(String totalViewer) {
        listener.onViewerCountChanged(totalViewer);
      }

      @Override public void onBodyViewerHeadPicture(ArrayList pictures) {
        listener.onViewerHeadsChanged(pictures);
      }

      @Override public void onBodyJoinLiveBroadcast(String nickName) {
        // Both join and join-summary messages arrive here and become system messages.
        listener.onSystemMessage(nickName);
      }

      @Override public void onBodyViewerSendMessage(String nickName, String content) {
        listener.onComment(nickName, content);
      }

      @Override public void onBodyAnchorSendMessage(String nickName, String content) {
        // Viewer and anchor messages both become onComment, so the listener cannot tell them
        // apart.
        listener.onComment(nickName, content);
      }

      @Override public void onBodyAnchorSendNotice(String content) {
        listener.onNotice(content);
      }

      @Override public void onBodyResumeLiveBroadcast(String content) {
        listener.onBroadcast(content);
      }

      @Override public void onBodySuspendLiveBroadcast() {
        listener.onAnchorAbsent();
      }

      @Override public void onBodyStopLiveBroadcast(boolean needClose) {
        listener.onLiveEnd(needClose);
      }
    };
  }

  /**
   * Each page is a view from mViewList. instantiateItem returns the view itself as its key, so
   * isViewFromObject is a plain identity check. After changing mViewList, call
   * notifyDataSetChanged, as the PagerAdapter contract requires.
   */
  protected PagerAdapter mPagerAdapter = new PagerAdapter() {
    @Override public int getCount() {
      return mViewList.size();
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(mViewList.get(position));
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      container.addView(mViewList.get(position));
      return mViewList.get(position);
    }

    @Override public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }
  };
}
