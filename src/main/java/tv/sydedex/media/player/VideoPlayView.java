/*
 * Wraps an IjkVideoView in a full overlay player: top and bottom bars, a seek bar, thin bottom
 * progress bars, loading and error layouts, center play and replay buttons, and small, item and
 * full-screen variants. A main-thread Handler drives the timed work. MESSAGE_SHOW_PROGRESS
 * re-posts itself every 100 ms while status is STATE_PLAYING and calls syncProgress, which moves
 * the bars, detects stalls and ducks other audio. HIDE_WHAT hides the controls 5 s after they are
 * shown, and TIME_OUT_WHAT shows a load error 15 s after showLoading unless hideLoading cancels it
 * first. Player callbacks (onPrepared, info code 3, onCompletion) move status through the STATE_
 * constants, while currentTipState stays -1 until an error or mobile-network tip is shown; a tip
 * blocks playback until hideErrorLayout clears it. Callers chain the setters, then call
 * setPlaySource, and must forward onResume, onPause and onDestroy.
 */
package tv.sydedex.media.player;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jm.ui.util.JumpingBeans;
import com.meltatix.helper.ImageLoader2;

import app.lifecycle.NetworkStateListener;
import app.lifecycle.NetworkStateMonitor;

import java.util.List;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.IjkVideoView;
import tv.sydedex.media.plugin.player.AVideoViewBtClickListener;
import tv.sydedex.media.plugin.player.DPIUtil;
import tv.sydedex.media.plugin.player.IProgrssChangeListener;
import tv.sydedex.media.plugin.player.IVideoImageLoader;
import tv.sydedex.media.plugin.player.IVideoPlayerCtrlViewListener;
import tv.sydedex.media.plugin.player.IVideoViewOnTouchListener;
import tv.sydedex.media.plugin.player.IViewPlayerControl;
import tv.sydedex.media.plugin.player.NetUtils;
import tv.sydedex.media.plugin.player.VideoPlayUtil;
import tv.sydedex.media.plugin.player.VideoPlayerUtils;
import tv.sydedex.media.plugin.player.VideoSeekBarBgDrawable;

/**
 * The view is its own click, touch and network listener, so onClick and onTouch dispatch by view
 * id for every control registered in initView.
 */
public class VideoPlayView extends FrameLayout
	implements View.OnClickListener, View.OnTouchListener, NetworkStateListener {
	private static final String TAG = VideoPlayView.class.getSimpleName();
	View viewBack;
	private Context mContext;
	private OrientationEventListener orientationEventListener;
	private int oldOrientation;
	/**
	 * Holds one of the STATE_ playback values. setPlaySource, startPlay, pausePlay, info code 3,
	 * onPrepared and onCompletion write it, and the Handler's repeating messages keep re-posting
	 * only while it equals STATE_PLAYING.
	 */
	private int status = STATE_IDLE;
	//视频错误状态展示错误信息
	private int currentTipState = -1;
	private int degree;
	private boolean isLoading = false;
	private boolean sharedEnable = false;
	private boolean reportEnable = false;
	private boolean backEnable = false;
	private boolean bottomSharedEnable = false;
	/**
	 * The current and previous sampled playback positions in ms. progressState compares them on
	 * each progress tick to spot a stalled stream.
	 */
	private int thisProgress, oldProgress;
	/**
	 * The buffered share scaled to the 0..1000 bar range (buffer percentage × 10). A value of 1000
	 * means fully buffered, and progressState then skips stall detection.
	 */
	private int buffProgress = 0;
	private boolean isAutoPlay = true;
	private int fullScreenPortResourceId, fullScreenLandResourceId;
	/**
	 * -1 until the first onPause. onPause sets 1 if the video was playing and 0 if not; onResume
	 * re-creates the renders only when it is not -1, and restarts playback only when it is 1.
	 */
	private int bgState = -1;
	public RelativeLayout rootLayout;
	private LinearLayout loadingLayout;
	//滚动条背景颜色
	private VideoSeekBarBgDrawable nomalSeekBarProgrssBg;
	private VideoSeekBarBgDrawable nomalSeekBarSecondProgressBg;
	private VideoSeekBarBgDrawable bottomSeekBarProgrssBg;
	private VideoSeekBarBgDrawable bottomSeekBarSecondProgressBg;
	private ImageView liveIconIv;

	private boolean isHideCenterPlayer = true;
	private boolean isHideControlPanl = true;
	private boolean isDestory = false;
	protected IjkVideoView videoView;
	private int screenState = SCREEN_NORMAL;
	private int beforeScreenState = SCREEN_NORMAL;

	private View topBarLayout;
	private View bottomBarLayout;
	private View smallTopBarLayout;
	private TextView titleTv;
	private ImageButton shareIb;
	private TextView bottomShareIcon;
	private ImageButton smallCloseIb;
	private ImageView playIvOnBottomBar;
	private TextView voiceIcon, voiceIconSmall;
	private ImageView corverIv;
	private ImageView fullscreenIv;
	/**
	 * Becomes true once the mobile-network tip has been shown, so later starts on mobile data play
	 * without asking again. setLive overwrites it with the live flag.
	 */
	private boolean isAlreadyShowNoWifi = false;
	private LinearLayout mNetErrorLayout;
	private TextView errorTipTv;
	private TextView mClickToRetry;
	private ImageView centerPlayIv;
	private ImageView viewReport, viewCollect;
	private TextView replayIcon;
	private TextView currentTimeTv, endTimeTv;
	private SeekBar mSeekBar;
	private ProgressBar bottomProgressBar, bottomProgressBarSmall;
	private CardView cvCurrentProgress;
	private TextView tvCurrentProgress;
	private TextView retryTvSmall, errorTipTvSmall;
	private LinearLayout errorLayoutSmall, loadingLayoutSmall;
	/**
	 * Handler message codes: HIDE_WHAT auto-hides the controls, TIME_OUT_WHAT fires the load-error
	 * timeout, MESSAGE_SHOW_PROGRESS is the 100 ms progress loop and MESSAGE_HANDLER_SPEED is a 2
	 * s loop.
	 */
	private static final int HIDE_WHAT = 3;
	private static final int TIME_OUT_WHAT = 2;
	private static final int SHOW_TIME_MAX = 5000;
	private static final int TIME_OUT = 15000;
	private static final int MESSAGE_HANDLER_SPEED = 4;
	private static final int MESSAGE_SHOW_PROGRESS = 1;
	private boolean isHideTopBar, isHideBottomBar, isShowVoiceIcon, isFromComment;
	private AVideoViewBtClickListener videoViewBtClickListener;
	private VideoPlayerViewClickListener videoPlayerViewClickListener;

	/**
	 * Runs on the main looper, so each callback may touch views directly. Each loop message
	 * re-posts itself only while status is STATE_PLAYING, so pausing or completing ends both loops
	 * on their next tick without an explicit remove.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case TIME_OUT_WHAT: {
					showLoadErrorLayout();
					break;
				}
				case HIDE_WHAT:
					hide();
					break;
				case MESSAGE_SHOW_PROGRESS:
					syncProgress();
					if (status == STATE_PLAYING) {
						// The next tick is queued only after syncProgress returns, so a pause
						// detected inside syncProgress (for example through a shown tip) stops the
						// loop at once.
						msg = obtainMessage(MESSAGE_SHOW_PROGRESS);
						sendMessageDelayed(msg, 100);
					}
					break;
				case MESSAGE_HANDLER_SPEED:
					if (status == STATE_PLAYING) {
						Message msgTwo = obtainMessage(MESSAGE_HANDLER_SPEED);
						sendMessageDelayed(msgTwo, 2000);
					}
					break;
			}
		}
	};

	/**
	 * The seek bar and both thin bars run from 0 to 1000, so progress is per-mille of the
	 * duration.
	 */
	private static final int MAX_PROGRESS = 1000;

	private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStartTrackingTouch(SeekBar bar) {
			// Stops the progress loop so syncProgress cannot pull the thumb back while the finger
			// drags it, and stops auto-hide so the bars stay up during the drag.
			cvCurrentProgress.setVisibility(View.VISIBLE);
			mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
			mHandler.removeMessages(HIDE_WHAT);
			mHandler.removeMessages(MESSAGE_HANDLER_SPEED);
		}

		@Override
		public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
			if (!fromuser) {
				// We're not interested in programmatically generated changes to
				// the progress bar's position.
				return;
			}
			// Worked case: duration 60000 ms and progress 990 give newposition 59400. Because it
			// is within 1000 ms of the end, it snaps to 60000; seekPosition then becomes 59500,
			// and the thumb is redrawn at 59500*1000/60000 = 991.
			int duration = getDuration();
			int newposition = (int) (progress * (float) duration / MAX_PROGRESS);
			if (duration - newposition < 1000) {
				newposition = duration;
			}
			// keep the seek target just before the end of the video
			int seekPosition = newposition >= duration ? duration - 500 : newposition;
			int newprogress = (int) (seekPosition * 1000F / duration);
			mSeekBar.setProgress(newprogress);
			setSeekBarBgProgress(newprogress, false);
			if (isShowBottomProgressBar) {
				bottomProgressBar.setProgress(newprogress);
				setSeekBarBgProgress(newprogress, true);
			}
			if (screenState == SCREEN_SMALL) {
				bottomProgressBarSmall.setProgress(newprogress);
			}
			if (progrssChangeListener != null) {
				progrssChangeListener.onProgressChange(newprogress, 1000);
			}
			// Only stored here. The real seek happens once, in onStopTrackingTouch, so dragging
			// does not issue a seek for every step.
			dragPosition = seekPosition;
			if (currentTimeTv != null) {
				// The labels use newposition and not seekPosition, so near the end they show the
				// full duration while the pending seek target stays 500 ms before it.
				String seekTime = VideoPlayUtil.generateTime(newposition);
				currentTimeTv.setText(seekTime);
				tvCurrentProgress.setText(seekTime + " / " + endTimeTv.getText());
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar bar) {
			cvCurrentProgress.setVisibility(View.GONE);
			// seekAndSync also restarts the progress loop and the auto-hide that
			// onStartTrackingTouch removed.
			seekAndSync(dragPosition);
		}
	};
	/**
	 * The 33x values are stored in status. The 40x values go into currentTipState and describe
	 * which tip layout is shown.
	 */
	public static final int STATE_ERROR = 331;
	public static final int STATE_IDLE = 330;
	public static final int STATE_PLAYING = 334;
	public static final int STATE_PAUSED = 335;
	public static final int STATE_COMPLETED = 336;
	public static final int STATE_NET_ERROR = 400;
	public static final int STATE_LOAD_ERROR = 401;
	public static final int STATE_NO_WIFI_TIP = 402;
	//0 普通
	public static final int SCREEN_NORMAL = 0;
	//1 缩小
	public static final int SCREEN_SMALL = 1;
	//2 全屏
	public static final int SCREEN_BIG = 2;
	//3 列表内播放
	public static final int SCREEN_ITEM = 3;
	//4 不加载UI
	public static final int SCREEN_NO_UI = 4;
	/**
	 * Kept as fields so onDestroy can cancel animations still running for the two notices.
	 */
	private AnimatorSet animatorSetNet = null, animatorSetPos = null;
	private TextView tvVideoLoading;
	JumpingBeans jumpingBeans;
	IVideoImageLoader iVideoImageLoader;
	private String videoPath, tailSource, tailCoverUrl;
	private long videoSize;
	private boolean showNotice;
	/**
	 * The last known position in ms. syncProgress updates it while playing, and seekToPosition and
	 * setPlaySource (with a positive position) also set it. reTry and the retry button reload from
	 * it, onCompletion sets it to the duration, and playVideoTail resets it to 0.
	 */
	public int playPostion;
	/**
	 * Set only while it is still 0, so the first non-zero position passed to setPlaySource wins.
	 * onPrepared uses it once, on the first prepare, to offer resuming.
	 */
	public int lastPlayPostion;
	/**
	 * The duration of the main video. getDuration refreshes it only while the tail is not playing,
	 * so it survives the switch to the tail.
	 */
	private int normalVideoDuration;
	private int duration;
	private int currentPosition;
	private int dragPosition;
	private boolean isHideRetryBt;
	public static final int STATE_PREPARED = 333;
	public static final int STATE_PREPARING = 332;
	private IVideoViewOnTouchListener videoViewOnTouchListener;
	private IProgrssChangeListener progrssChangeListener;
	private boolean isLandScape;
	/**
	 * Chapter positions in ms, read by setSelectPoint, which expects them in ascending order.
	 */
	private List<Integer> points;
	private int currentPoint = -1;
	private View mPointView;
	private int coverBitmapWidth, coverBitmapHeight;
	private boolean isLive;
	private boolean isNeedJudgeNetOnStart = true;
	private boolean isResumeBgMusicOnPause = true;
	private boolean isVoiceFirstClicked, isShowBottomProgressBar;
	/**
	 * False only when setPlaySource stopped at the mobile-network tip before setting a URI. The
	 * retry button then calls setPlaySource again instead of reTry.
	 */
	private boolean isSetSource = true;
	/**
	 * False after setPlaySourceWithoutPlay, so the retry button calls startPlay on the prepared
	 * player instead of reloading it.
	 */
	private boolean isAlreadyStartPlay = true;
	private boolean isPlayingTail;
	private boolean isVoiceOff;
	/**
	 * Count consecutive audio-ducking calls. Each call resets the other counter, and syncProgress
	 * stops repeating a call after 8 in a row (about 0.8 s of 100 ms ticks).
	 */
	private int pauseCount = 0, resumeCount = 0;
	private IViewPlayerControl iViewPlayerControl;
	private boolean isScreenOn = false;
	private boolean isNeedKeepScreenOn = true;
	private boolean isNeedAccessChangeToWifi;

	public VideoPlayView(Context context) {
		super(context);
		initView(context);
	}

	public VideoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		//增加网络监听
		NetworkStateMonitor.getInstance().addNetworkObserver(this);
		mContext = getContext();
		//初始化网络工具类
		NetUtils.init(context.getApplicationContext());

		// Inflates into this FrameLayout, so every lookup below searches that layout. Later
		// methods use the fields without null checks, so each id must exist in it.
		FrameLayout.inflate(mContext, R.layout.media_play_view_normal, this);
		rootLayout = findViewById(R.id.root_layout);
		videoView = findViewById(R.id.surface_view);
		loadingLayout = findViewById(R.id.loading_layout);
		liveIconIv = findViewById(R.id.live_icon_iv);
		topBarLayout = findViewById(R.id.top_bar_layout);
		bottomBarLayout = findViewById(R.id.bottom_bar_layout);
		titleTv = findViewById(R.id.title_tv);
		corverIv = findViewById(R.id.corver_iv);
		shareIb = findViewById(R.id.share_ib);
		bottomShareIcon = findViewById(R.id.bottom_share_icon);

		//播放的按钮
		playIvOnBottomBar = findViewById(R.id.player_iv_on_bottom_bar);
		centerPlayIv = findViewById(R.id.player_iv_on_center);
		//全屏按钮
		fullscreenIv = findViewById(R.id.fullscreen_iv);
		replayIcon = findViewById(R.id.repaly_icon);
		voiceIcon = findViewById(R.id.voice_iv);
		bottomProgressBar = findViewById(R.id.mediacontroller_progress_bottom_bar);
		bottomProgressBar.setMax(MAX_PROGRESS);
		bottomProgressBar.setProgress(0);
		//总时长 和当前播放的位置
		currentTimeTv = findViewById(R.id.time_current);
		endTimeTv = findViewById(R.id.time);
		mSeekBar = findViewById(R.id.mediacontroller_progress);
		tvVideoLoading = findViewById(R.id.tv_video_loading);
		mSeekBar.setMax(MAX_PROGRESS);
		mSeekBar.setOnSeekBarChangeListener(mSeekListener);
		mNetErrorLayout = findViewById(R.id.error_layout);
		errorTipTv = findViewById(R.id.error_tip_tv);
		mClickToRetry = findViewById(R.id.retry_tv);
		//小屏界面
		smallTopBarLayout = findViewById(R.id.small_top_bar_layout);
		smallCloseIb = findViewById(R.id.small_close_ib);
		voiceIconSmall = findViewById(R.id.voice_iv_small);
		bottomProgressBarSmall = findViewById(R.id.mediacontroller_progress_bottom_bar_small);
		bottomProgressBarSmall.setMax(MAX_PROGRESS);
		smallCloseIb.setOnClickListener(this);
		voiceIconSmall.setOnClickListener(this);
		errorLayoutSmall = findViewById(R.id.error_layout_small);
		retryTvSmall = findViewById(R.id.retry_tv_small);
		errorTipTvSmall = findViewById(R.id.error_tip_tv_small);
		//切换滚动条，显示进度
		cvCurrentProgress = findViewById(R.id.screen_time_progress_layout);
		tvCurrentProgress = findViewById(R.id.tv_current_progress);
		//加载失败时下面的样式
		retryTvSmall.setOnClickListener(this);
		loadingLayoutSmall = findViewById(R.id.loading_layout_small);
		viewReport = findViewById(R.id.rpv_btn_report);
		viewReport.setOnClickListener(this);

		// Touches on the video surface and on this view both reach onTouch, which decides between
		// gesture seeking, toggling the controls and an external touch listener.
		videoView.setOnTouchListener(this);
		setOnTouchListener(this);

		// onTouch returns true for these two ids, so touches on the bars are consumed and do not
		// fall through to the surface gestures.
		topBarLayout.setOnTouchListener(this);
		bottomBarLayout.setOnTouchListener(this);
		mClickToRetry.setOnClickListener(this);
		playIvOnBottomBar.setOnClickListener(this);
		centerPlayIv.setOnClickListener(this);
		fullscreenIv.setOnClickListener(this);
		shareIb.setOnClickListener(this);
		bottomShareIcon.setOnClickListener(this);
		replayIcon.setOnClickListener(this);
		voiceIcon.setOnClickListener(this);

		// Created here but enabled only through isAutoChangeScreen(true); onDestroy disables it.
		orientationEventListener = new OrientationEventListener(mContext,
			SensorManager.SENSOR_DELAY_NORMAL) {
			@Override
			public void onOrientationChanged(int orientation) {
				if (orientation == ORIENTATION_UNKNOWN) {
					return;
				}
				// snap the sensor angle to the nearest right angle
				if (orientation > 350 || orientation < 10) {
					optOrientation(0);
				} else if (orientation > 80 && orientation < 100) {
					optOrientation(90);
				} else if (orientation > 170 && orientation < 190) {
					optOrientation(180);
				} else if (orientation > 260 && orientation < 280) {
					optOrientation(270);
				}
			}
		};
		// The seek bar and the bottom play button stay disabled until onPrepared enables them, so
		// nothing can seek before a duration is known.
		optEnable(false);
		// During construction these flags still hold their initial values, so this path hides the
		// controls and the share, report and back buttons. The chained set*Enable methods change
		// them afterwards.
		if (isHideControlPanl) {
			hide();
		} else {
			show(true);
		}
		if (sharedEnable) {
			shareIb.setVisibility(VISIBLE);
		} else {
			shareIb.setVisibility(GONE);
		}
		if (reportEnable) {
			viewReport.setVisibility(VISIBLE);
		} else {
			viewReport.setVisibility(GONE);
		}

		// Aspect ratio mode 0, and no audio focus request, so the view ducks other audio itself
		// through pauseOtherVoice and resumeOtherVoice.
		IPlayerControl.PlayerOptions playerOptions = new IPlayerControl.PlayerOptions(false);
		playerOptions.setAspectRatio(0);
		//不抢占焦点
		playerOptions.setIsRequestAudioFocus(false);
		playerOptions.addCustomOption(2, "skip_loop_filter", 0L);
		//自动重连
		playerOptions.addCustomOption(1, "reconnect", 1L);

		videoView.setPlayerOptions(playerOptions);

		videoView.addOnStatisticsStateListener(new IPlayerControl.OnStatisticsStateListener() {
			@Override
			public void pause() {
			}

			@Override
			public void start() {
			}
		});

		IPlayerControl.OnPlayerStateListener mPlayerStateListener = new IPlayerControl.OnPlayerStateListener() {
			@Override
			public void onCreatePlayer() {
			}

			@Override
			public void onPrepared(long vdecoder) {
				VideoPlayView.this.onPrepared();

			}

			@Override
			public void onSeekComplete() {

			}

			@Override
			public boolean onError(int what, int extra) {

				return false;
			}

			// Both handled codes return false, so the player's own default handling of the event
			// still runs.
			@Override
			public boolean onInfo(int what, int extra) {
				switch (what) {
					// This code only hides the loading layout; it does not change status.
					case 10009:
						hideLoading();
						break;

					case 3:
						// video rendering started
						hideLoading();
						corverIv.setVisibility(GONE);

						status = STATE_PLAYING;
						centerPlayIv.setVisibility(GONE);
						mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
						// If a tip is already up when the first frame renders, the player is
						// paused again so the video stays stopped behind the tip.
						if (currentTipState != -1) {
							pausePlay();
						} else if (isNeedJudgeNetOnStart && VideoPlayUtil.isMobileNet(getContext())
							&& !isAlreadyShowNoWifi) {
							//4g
							showNetChangelayout();
						} else {
							changeVoiceState();
							setScreenOn();
						}
						updatePausePlay();
						// Starts the 2 s loop that runs alongside the 100 ms progress loop while
						// playing.
						mHandler.sendEmptyMessage(MESSAGE_HANDLER_SPEED);
						if (videoPlayerViewClickListener != null) {
							videoPlayerViewClickListener.onRenderStart();
						}
						break;

					default:
						break;
				}
				return false;
			}

			@Override
			public void onCompletion() {
				VideoPlayView.this.onCompletion();
			}
		};
		videoView.setOnPlayerStateListener(mPlayerStateListener);

		videoView.setOnVideoSizeChangedListener(
			new IPlayerControl.OnVideoSizeChangedListener() {
				@Override
				public void onVideoSizeChanged(int width, int height) {
				}
			});
		fullScreenPortResourceId = R.drawable.jdl_media_btn_fullscreen_port_selectors;
		fullScreenLandResourceId = R.drawable.jdl_media_btn_fullscreen_land_selectors;
		viewBack = findViewById(R.id.view_back);
		viewBack.setOnClickListener(this);
		if (backEnable) {
			viewBack.setVisibility(VISIBLE);
		} else {
			viewBack.setVisibility(GONE);
		}
		viewCollect = findViewById(R.id.rpv_btn_collect);
		viewCollect.setOnClickListener(this);
	}

	//播放完毕触发的逻辑
	private void onCompletion() {
		setScreenOff();
		if (!isLive) {
			//记录位置
			playPostion = getDuration();
			status = STATE_COMPLETED;
			mHandler.removeMessages(MESSAGE_HANDLER_SPEED);
			// If the tail is already playing, the network is down or there is no tail source, the
			// player rewinds to 0 and shows the controls without auto-hide, with either replay or
			// center play depending on isHideCenterPlayer. Otherwise the tail source starts.
			if (isPlayingTail || !NetUtils.isNetworkAvailable()
				|| TextUtils.isEmpty(tailSource)) {
				currentPosition = 0;
				videoView.seekTo(0);
				show(false);
				hideLoading();
				if (isHideCenterPlayer) {
					centerPlayIv.setVisibility(GONE);
					if (isHideRetryBt) {
						replayIcon.setVisibility(GONE);
					} else {
						replayIcon.setVisibility(VISIBLE);
					}
				} else {
					centerPlayIv.setVisibility(VISIBLE);
					replayIcon.setVisibility(GONE);
				}
				updatePausePlay();
			} else {
				playVideoTail();
			}
		}
	}

	//播放正常，可以开始播放的触发的逻辑
	private void onPrepared() {
		canDrag = true;
		if (isDestory) {
			return;
		}
		// A start offset is used only for comment-origin playback with a thumb already moved. For
		// example, progress 250 of a duration of 80000 ms seeks to 20000 ms.
		int msec = 0;
		if (mSeekBar.getProgress() > 0) {
			if (isFromComment) {
				msec = (int) ((long) mSeekBar.getProgress() * getDuration() / MAX_PROGRESS);
			}
		}
		if (getDuration() > 0) {
			if (msec > 0) {
				currentTimeTv.setText(VideoPlayUtil.generateTime(msec));
			}
			endTimeTv.setText(VideoPlayUtil.generateTime(getDuration()));
		}
		if (msec > 0) {
			seekToPosition(msec);
		}
		optEnable(true);
		status = STATE_PREPARED;
		if (isLive) {
			show(true);
		}

		// preparedCount starts at 1, so the notices appear only on the first prepare and not on
		// later reloads. The check lastPlayPostion / 1000 > 20 needs at least 21 s: 21000 passes
		// and 20999 does not.
		if (preparedCount == 1) {
			if (showNotice) {
				if (lastPlayPostion / 1000 > 20) {
					showLastPositionNotice(lastPlayPostion, true);
				} else {
					showNetNotice(false);
				}
			} else {
				if (lastPlayPostion / 1000 > 20) {
					showLastPositionNotice(lastPlayPostion, false);
				}
			}
		}
		preparedCount++;

		// The hide from any earlier show is replaced with a fresh 5 s hide, except during the
		// tail, where the controls stay up.
		mHandler.removeMessages(HIDE_WHAT);
		if (!isPlayingTail) {
			Message hideMsg = mHandler.obtainMessage(HIDE_WHAT);
			mHandler.sendMessageDelayed(hideMsg, SHOW_TIME_MAX);
		}
	}

	int preparedCount = 1;

	/**
	 * Slides the resume notice up from 300 px over 300 ms. With a positive position it slides back
	 * out after a 10 s delay (SHOW_TIME_MAX × 2) and a tap seeks there; otherwise the out
	 * animation has no delay and the text is left as is.
	 */
	private void showLastPositionNotice(final int lastPostion, boolean showNet) {
		animatorSetPos = new AnimatorSet();
		if (showNet) {
			showNetNotice(true);
		}
		final View lastPositionView = findViewById(R.id.last_position_view);
		TextView lastPositionBtn = findViewById(R.id.last_position_btn);

		ObjectAnimator animatorIn = ObjectAnimator.ofFloat(lastPositionView, "translationY",
			new float[] { 300F, 0F }).setDuration(300L);
		ObjectAnimator animatorOut = ObjectAnimator.ofFloat(lastPositionView, "translationY",
			new float[] { 0F, 300F }).setDuration(300L);
		if (lastPostion > 0) {
			Resources resource = mContext.getResources();
			animatorOut.setStartDelay(SHOW_TIME_MAX * 2);
			String str = String.format(resource.getString(R.string.last_position_txt),
				VideoPlayUtil.generateTime(lastPostion));
			//点击事件
			lastPositionView.setOnClickListener(v -> {
				// Cancelling does not hide the view, because the cancel callback is empty, so it
				// is set to GONE here.
				videoView.seekTo(lastPostion);
				lastPositionView.setVisibility(GONE);
				animatorSetPos.cancel();
			});

			SpannableStringBuilder spannable = new SpannableStringBuilder(str);
			ForegroundColorSpan span = new ForegroundColorSpan(
				getResources().getColor(R.color.common_bg_color_blue_07adff));

			// Colors the last four characters of the formatted text, so the string resource must
			// produce at least four characters or setSpan throws.
			spannable.setSpan(span, str.length() - 4, str.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			lastPositionBtn.setText(spannable);
		}
		animatorSetPos.playSequentially(animatorIn, animatorOut);
		animatorSetPos.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				lastPositionView.setVisibility(VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animation) {
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		animatorSetPos.setTarget(lastPositionView);
		// When the network notice is shown as well, this notice starts 500 ms later, which matches
		// that notice's 500 ms entry animation. The Handler is built on the calling thread's
		// looper.
		if (showNet) {
			Handler handler = new Handler();
			handler.postDelayed(() -> animatorSetPos.start(), 500);
		} else {
			animatorSetPos.start();
		}
	}

	/**
	 * Shows the network notice. With the resume notice also shown, it rises to -110 over 500 ms
	 * and then animates "height" to 0 after 4 s; alone, it rises to 0 over 300 ms and slides out
	 * after 4 s. The end callback hides it in both cases.
	 */
	private void showNetNotice(boolean withLastPosition) {
		animatorSetNet = new AnimatorSet();
		final View netNoticeView = findViewById(2131297711);
		TextView netNoticeTv = findViewById(2131304415);

		ObjectAnimator animatorIn = ObjectAnimator.ofFloat(netNoticeView, "translationY",
			new float[] { 300F, withLastPosition ? -110F : 0F })
			.setDuration(withLastPosition ? 500L : 300L);
		ObjectAnimator animatorOut = ObjectAnimator.ofFloat(netNoticeView, "translationY",
			new float[] { 0F, 300F }).setDuration(300L);
		ObjectAnimator animatorHeight = ObjectAnimator.ofFloat(netNoticeView, "height",
			new float[] { netNoticeView.getMeasuredHeight(), 0F }).setDuration(300L);
		animatorOut.setStartDelay(4000L);
		animatorHeight.setStartDelay(4000L);
		// createNotice fills the video size, in whole MB, into the string's placeholder.
		netNoticeTv.setText(createNotice(mContext.getResources().getString(2131824019)));
		netNoticeView.setOnClickListener(v -> {
			netNoticeView.setVisibility(GONE);
			animatorSetNet.cancel();
		});
		if (withLastPosition) {
			animatorSetNet.playSequentially(animatorIn, animatorHeight);
		} else {
			animatorSetNet.playSequentially(animatorIn, animatorOut);
		}
		animatorSetNet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animation) {
				netNoticeView.setVisibility(GONE);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				netNoticeView.setVisibility(VISIBLE);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		animatorSetNet.setTarget(netNoticeView);
		animatorSetNet.start();
	}

	/**
	 * Disables the seek bar and bottom play button while a tip is shown or before prepare, and
	 * enables them again afterwards.
	 */
	private void optEnable(boolean enable) {
		mSeekBar.setEnabled(enable);
		playIvOnBottomBar.setEnabled(enable);
	}

	/**
	 * Repeated readings of the same snapped angle return early. The four angles map to
	 * toggleFullScreen codes: 0 to portrait (0), 90 to reverse landscape (2), 180 to reverse
	 * portrait (3) and 270 to landscape (1). Nothing changes when the activity already requests
	 * that orientation.
	 */
	private void optOrientation(int orientation) {
		if (oldOrientation == orientation) {
			return;
		}
		int screenOrientation = getActivity().getRequestedOrientation();
		oldOrientation = orientation;
		if (orientation == 0) {
			if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				toggleFullScreen(0);
			}
		} else if (90 == orientation) {
			if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
				toggleFullScreen(2);
			}
		} else if (180 == orientation) {
			if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
				toggleFullScreen(3);
			}

		} else {
			if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				toggleFullScreen(1);
			}

		}
	}

	/**
	 * Seeks, updates the chapter selection in interval mode, pushes the bars once, and restarts
	 * the progress loop, the 2 s loop and the 5 s auto-hide. Callers remove MESSAGE_SHOW_PROGRESS
	 * first; otherwise two progress loops would run. When paused, the loops stop after their first
	 * tick.
	 */
	private void seekAndSync(int dragPosition) {
		videoView.seekTo(dragPosition);
		setSelectPoint(dragPosition, false);
		syncProgress();
		mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
		mHandler.sendEmptyMessage(MESSAGE_HANDLER_SPEED);
		Message msg = mHandler.obtainMessage(HIDE_WHAT);
		mHandler.sendMessageDelayed(msg, SHOW_TIME_MAX);

		if (videoPlayerViewClickListener != null) {
			videoPlayerViewClickListener.onProgressBarChanged();
		}
	}

	/**
	 * Returns the position in ms that it just read from the player.
	 */
	private long syncProgress() {
		// Keeps the player paused while a tip is shown, even if something restarted it.
		if (currentTipState != -1) {
			pausePlay();
		}
		// While audible and playing, other audio is muted on up to 8 consecutive ticks; while
		// muted, it is released on up to 8. Because each call resets the other counter, a mute
		// toggle starts a fresh run of 8.
		if (!isVoiceOff && status == STATE_PLAYING && pauseCount < 8) {
			pauseOtherVoice();
		} else if (isVoiceOff && status == STATE_PLAYING && resumeCount < 8) {
			resumeOtherVoice();
		}
		int pos = videoView.getCurrentPosition();
		int currentDuration = getDuration();
		if (mSeekBar != null) {
			if (currentDuration > 0) {
				// For example, 30000 ms of 120000 ms gives 250 per mille.
				int percent = (int) (pos * 1000F / currentDuration);
				mSeekBar.setProgress(percent);
				setSeekBarBgProgress(percent, false);
				setSelectPoint(pos, true);
				if (percent == 0) {
					mSeekBar.invalidate();
				}
				if (progrssChangeListener != null) {
					progrssChangeListener.onProgressChange(percent, 1000);
				}
				if (isShowBottomProgressBar) {
					bottomProgressBar.setProgress(percent);
					setSeekBarBgProgress(percent, true);
					setSelectPoint(pos, true);
					if (percent == 0) {
						bottomProgressBar.invalidate();
					}
				}
				//小屏
				if (screenState == SCREEN_SMALL) {
					bottomProgressBarSmall.setProgress(percent);
				}

				thisProgress = pos;
				// A 0 read is not saved, and neither is any read after completion, so reTry and
				// the retry button keep a meaningful resume point.
				if (thisProgress != 0 && status != STATE_COMPLETED) {
					playPostion = pos;
				}
			}
			//设置二级缓存  给 进度条
			int percent = videoView.getBufferPercentage() * 10;
			mSeekBar.setSecondaryProgress(percent);
			if (isShowBottomProgressBar) {
				bottomProgressBar.setSecondaryProgress(percent);
			}
			//小屏
			if (screenState == SCREEN_SMALL) {
				bottomProgressBarSmall.setSecondaryProgress(percent);
			}
			buffProgress = percent;
		}
		//无网络和无流状态的区分
		progressState();

		currentTimeTv.setText(VideoPlayUtil.generateTime(pos));
		endTimeTv.setText(VideoPlayUtil.generateTime(currentDuration));
		return pos;
	}

	/**
	 * Detects stalls. While the player reports playing and the buffer is not full, an unchanged
	 * position between two ticks shows loading (or the net error layout when offline), and a
	 * moving position hides loading again. oldProgress is refreshed on every call, so one frozen
	 * tick is enough to trigger it.
	 */
	private void progressState() {
		if (isLive) {
			return;
		}
		if (videoView.isPlaying() && buffProgress != 1000) {
			if (oldProgress == thisProgress && !isLoading) {
				if (!NetUtils.isNetworkAvailable()) {
					showNetErrorlayout();
				} else {
					showLoading();
				}
			} else if (oldProgress != thisProgress && isLoading) {
				hideLoading();
			}
		}
		oldProgress = thisProgress;
	}

	/**
	 * showLoading also arms the 15 s timeout. When offline, a background thread waits 200 ms and
	 * then posts the net error layout back to the main thread. When online, the player is
	 * suspended, its renders are re-created and it seeks to playPostion, which reloads the stream
	 * from the saved point.
	 */
	private void reTry() {
		hideErrorLayout();
		showLoading();
		if (!NetUtils.isNetworkAvailable()) {
			new Thread(new Runnable() {

				@Override
				public void run() {

					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							showNetErrorlayout();
						}
					});
				}
			}).start();
		} else {
			videoView.suspend();
			videoView.initRenders();
			videoView.seekTo(playPostion);
		}
	}

	/**
	 * Small and no-UI modes use the compact error layout; the others use the full layout with a
	 * retry label. It records the tip, pauses and disables seeking.
	 */
	private void showNetErrorlayout() {
		hideLoading();
		if (screenState == SCREEN_SMALL || screenState == SCREEN_NO_UI) {
			errorLayoutSmall.setVisibility(VISIBLE);
			retryTvSmall.setBackgroundResource(R.drawable.ic_retry_normal_small);
			retryTvSmall.setEnabled(true);
			errorTipTvSmall.setText(mContext.getResources().getString(R.string.no_net_small));
		} else {
			mNetErrorLayout.setVisibility(VISIBLE);
			errorTipTv.setText(mContext.getResources().getString(R.string.no_net));
			mClickToRetry.setText(mContext.getResources().getString(R.string.retry));
			mClickToRetry.setVisibility(VISIBLE);
		}
		currentTipState = STATE_NET_ERROR;
		pausePlay();
		optEnable(false);

	}

	/**
	 * Can arrive from the delayed timeout message, so it returns early once the view is destroyed.
	 * Unlike the net error, it offers no usable retry: the small retry is disabled and the large
	 * one hidden.
	 */
	private void showLoadErrorLayout() {
		if (isDestory || mContext == null) {
			return;
		}
		hideLoading();
		if (screenState == SCREEN_SMALL || screenState == SCREEN_NO_UI) {
			errorLayoutSmall.setVisibility(VISIBLE);
			retryTvSmall.setEnabled(false);
			retryTvSmall.setBackgroundResource(R.drawable.ic_retry_disable_small);
			errorTipTvSmall.setText(mContext.getResources().getString(R.string.load_error_small));
		} else {
			mNetErrorLayout.setVisibility(VISIBLE);
			errorTipTv.setText(mContext.getResources().getString(R.string.load_error));
			mClickToRetry.setVisibility(GONE);
		}
		currentTipState = STATE_LOAD_ERROR;
		pausePlay();
		optEnable(false);
	}

	/**
	 * Setting isAlreadyShowNoWifi here means this tip appears once. The large retry label is set
	 * to the retry_no_wifi string, which onClick compares against to report a mobile-data play.
	 */
	private void showNetChangelayout() {
		hideLoading();
		if (screenState == SCREEN_SMALL || screenState == SCREEN_NO_UI) {
			errorLayoutSmall.setVisibility(VISIBLE);
			retryTvSmall.setEnabled(true);
			retryTvSmall.setBackgroundResource(R.drawable.ic_retry_small);
			errorTipTvSmall.setText(mContext.getResources().getString(R.string.no_wifi_small));
		} else {
			mNetErrorLayout.setVisibility(VISIBLE);
			String tip = mContext.getResources().getString(R.string.no_wifi);
			errorTipTv.setText(createNotice(tip));
			// Shows the controls without auto-hide, so they stay visible with the tip.
			show(false);
			mClickToRetry.setText(mContext.getResources().getString(R.string.retry_no_wifi));
			mClickToRetry.setVisibility(VISIBLE);
		}
		currentTipState = STATE_NO_WIFI_TIP;
		pausePlay();

		isAlreadyShowNoWifi = true;
		optEnable(false);
	}

	//隐藏错误信息
	private void hideErrorLayout() {
		mNetErrorLayout.setVisibility(GONE);
		errorLayoutSmall.setVisibility(GONE);
		//初始化状态值
		currentTipState = -1;
		optEnable(true);
	}

	/**
	 * videoSize is in bytes and is cut to whole MB by integer division. For example, 5500000
	 * becomes "5M". The string resource needs one %s placeholder.
	 */
	private String createNotice(String str) {
		return String.format(str, videoSize / 1024 / 1024 + "M");
	}

	/**
	 * With type true it redraws bottomProgressBar; with false it does nothing.
	 */
	private void setSeekBarBgProgress(int progress, boolean type) {
		if (type) {
			bottomProgressBar.invalidate();
		}
	}

	/**
	 * Calls the shared ducking helper and advances this side's counter, which syncProgress caps at
	 * 8 consecutive calls.
	 */
	public void pauseOtherVoice() {
		VideoPlayUtil.muteAudioFocus(getActivity(), true);
		resumeCount = 0;
		pauseCount++;
	}

	public void resumeOtherVoice() {
		VideoPlayUtil.muteAudioFocus(getActivity(), false);
		resumeCount++;
		pauseCount = 0;
	}

	//设置视频源地址
	public VideoPlayView setPlaySource(String path) {
		return setPlaySource(path, 0, videoSize);
	}

	public VideoPlayView setPlaySource(String path, int lastPostion, long size) {
		return setPlaySource(path, lastPostion, size, false);
	}

	public VideoPlayView setPlaySource(String path, int lastPostion, long size,
		boolean showNotice) {
		replayIcon.setVisibility(GONE);
		this.videoSize = size;
		this.showNotice = showNotice;
		this.videoPath = path;

		// The first non-zero resume point is kept, so later calls, such as the retry button, do
		// not replace the position offered in the resume notice.
		if (this.lastPlayPostion == 0) {
			this.lastPlayPostion = lastPostion;
		}
		if (lastPostion > 0) {
			playPostion = lastPostion;
		}
		// On mobile data with the tip not yet shown, autoplay stops before any URI is set, and
		// isSetSource false makes the retry button call setPlaySource again.
		if (isAutoPlay) {
			if (isNeedJudgeNetOnStart && VideoPlayUtil.isMobileNet(getContext())
				&& !isAlreadyShowNoWifi) {
				isSetSource = false;
				showNetChangelayout();
				return this;
			}
			if (centerPlayIv.getVisibility() == VISIBLE) {
				centerPlayIv.setVisibility(GONE);
			}
			showLoading();
		}
		videoView.setVideoURI(Uri.parse(path));
		// After the URI is set, a tail switch or a repeat call releases the player and re-creates
		// the renders. isSetSource is true from the start, so this also runs on the first call.
		if (isPlayingTail || isSetSource) {
			release();
			videoView.initRenders();
		}
		// Set before the player has prepared, so isPlaying reports true during loading.
		status = STATE_PLAYING;

		isSetSource = true;
		return this;
	}

	/**
	 * isAutoPlay stays false for all later setPlaySource calls, and the player will not start on
	 * prepare. isAlreadyStartPlay false makes the retry button call startPlay instead of reTry.
	 */
	public VideoPlayView setPlaySourceWithoutPlay(String path) {
		isAutoPlay = false;
		videoView.getPlayerOptions().setStartOnPrepared(false);
		setPlaySource(path);
		if (isHideCenterPlayer) {
			centerPlayIv.setVisibility(GONE);
		} else {
			centerPlayIv.setVisibility(VISIBLE);
		}
		isAlreadyStartPlay = false;
		return this;
	}

	public VideoPlayView setPlaySourceWithoutPlay(String path, boolean isFromComment) {
		this.isFromComment = isFromComment;
		setPlaySourceWithoutPlay(path);
		return this;
	}

	//设置标题
	public VideoPlayView setTitle(String str) {
		if (str != null) {
			titleTv.setText(str);
		}
		return this;
	}

	/**
	 * Only records the flag. show and hide then animate the bottom share icon when it is enabled.
	 */
	public VideoPlayView setBottomSharedState(boolean state) {
		bottomSharedEnable = state;
		return this;
	}

	public VideoPlayView setBottomSharedEnable(boolean state) {
		bottomSharedEnable = state;
		bottomShareIcon.setVisibility(state ? VISIBLE : GONE);
		return this;
	}

	public VideoPlayView setSharedEnable(boolean state) {
		sharedEnable = state;
		shareIb.setVisibility(state ? VISIBLE : GONE);
		return this;
	}

	public VideoPlayView seReportEnable(boolean state) {
		reportEnable = state;
		viewReport.setVisibility(state ? VISIBLE : GONE);
		return this;
	}

	public VideoPlayView seBackEnable(boolean state) {
		backEnable = state;
		viewBack.setVisibility(state ? VISIBLE : GONE);
		return this;
	}

	/**
	 * Picks one of two drawables by the collected flag, and makes the button visible whenever it
	 * exists.
	 */
	public void changeCollectState(boolean collected) {
		if (viewCollect != null) {
			viewCollect.setImageResource(collected ? 2131234245 : 2131234269);
			viewCollect.setVisibility(VISIBLE);
		}
	}

	//自动播放
	public VideoPlayView setAutoPlay(boolean autoPlay) {
		isAutoPlay = autoPlay;
		if (!autoPlay) {
			if (videoView.isPlaying()) {
				pausePlay();
			}
		}
		return this;
	}

	//控制那个部分隐藏
	public VideoPlayView hideCenterPlayer(boolean isHide) {
		isHideCenterPlayer = isHide;
		return this;
	}

	/**
	 * Stores the flag and applies it to both bars at once.
	 */
	public VideoPlayView hideControlPanl(boolean isHide) {
		isHideControlPanl = isHide;
		hideBottomBar(isHide);
		hideTopBar(isHide);
		return this;
	}

	/**
	 * Sets the flags that make show skip both bars and make onCompletion hide the replay icon, so
	 * the UI stays hidden after later calls.
	 */
	public VideoPlayView hideAllUI() {
		isHideControlPanl = true;
		isHideTopBar = true;
		isHideBottomBar = true;
		isHideCenterPlayer = true;
		isHideRetryBt = true;
		topBarLayout.setVisibility(GONE);
		bottomBarLayout.setVisibility(GONE);
		centerPlayIv.setVisibility(GONE);
		replayIcon.setVisibility(GONE);
		return this;
	}

	/**
	 * The width is either 0 or 20 dp in pixels. For example, density 3 gives 60 px.
	 */
	public VideoPlayView hideFullscreen(boolean isHide) {
		fullscreenIv.getLayoutParams().width =
			isHide ? 0 : (int) (20 * getResources().getDisplayMetrics().density);
		return this;
	}

	/**
	 * A resource id of 0 keeps the current icon for that orientation.
	 */
	public VideoPlayView setFullScreenBtResource(int portResourceId, int landResourceId) {
		if (landResourceId != 0) {
			this.fullScreenLandResourceId = landResourceId;
		}
		if (portResourceId != 0) {
			this.fullScreenPortResourceId = portResourceId;
		}
		updateFullScreenButton();
		return this;
	}

	public VideoPlayView setCoverBitmap(Bitmap coverBitmap) {
		if (coverBitmap != null) {
			corverIv.setVisibility(VISIBLE);
			corverIv.setImageBitmap(coverBitmap);
		}
		return this;
	}

	/**
	 * The cover is made visible even when no image loader is set; in that case it just keeps its
	 * current image.
	 */
	public VideoPlayView setCoverUrl(String url) {
		corverIv.setVisibility(VISIBLE);
		if (iVideoImageLoader != null) {
			iVideoImageLoader.displayImage(url, corverIv);
		}
		return this;
	}

	public VideoPlayView setLiveIcon(Bitmap bitmap) {
		if (liveIconIv != null && bitmap != null) {
			liveIconIv.setImageBitmap(bitmap);
		}
		return this;
	}

	/**
	 * Negative positions are ignored. The bars move only when a duration is known, but the seek is
	 * issued regardless. For example, 45000 ms of 90000 ms puts the thumb at 500; the long
	 * multiply avoids int overflow on long videos.
	 */
	public VideoPlayView seekToPosition(int position) {
		if (position >= 0) {
			playPostion = position;
			duration = getDuration();
			if (duration > 0) {
				int percent = (int) (playPostion * 1000L / duration);
				mSeekBar.setProgress(percent);
				setSeekBarBgProgress(percent, false);
				if (isShowBottomProgressBar) {
					bottomProgressBar.setProgress(percent);
					setSeekBarBgProgress(percent, true);
				}
			}
			videoView.seekTo(position);
		}
		return this;
	}

	//控制大小屏的切换
	@SuppressLint("SourceLockedOrientationActivity")
	private void toggleFullScreen(int screenOrientation) {
		int requestedOrientation = getActivity().getRequestedOrientation();
		if ((screenOrientation == -1 &&
			(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				|| requestedOrientation
				== ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE))
			||
			screenOrientation == 0
			||
			screenOrientation == 3
		) {
			if (screenOrientation == 3) {
				getActivity()
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			} else {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			isLandScape = false;
			mHandler.postDelayed(hideRunnable, 300);
		} else if ((screenOrientation == -1 &&
			(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				|| requestedOrientation
				== ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT))
			||
			screenOrientation == 1 ||
			screenOrientation == 2
		) {
			if (screenOrientation == 2) {
				getActivity()
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			} else {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

			isLandScape = true;
			mHandler.postDelayed(showRunnable, 300);
		}
		updateFullScreenButton();
	}

	/**
	 * Reads the orientation just requested. Landscape shows the title, hides report and reports
	 * true to onScreenChange; portrait does the reverse.
	 */
	private void updateFullScreenButton() {
		int requestedOrientation = getActivity().getRequestedOrientation();
		if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
			|| requestedOrientation
			== ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
			fullscreenIv.setImageResource(fullScreenLandResourceId);
			hideTitle(false);
			viewReport.setVisibility(GONE);
			if (videoPlayerViewClickListener != null) {
				videoPlayerViewClickListener.onScreenChange(true);
			}
		} else {
			fullscreenIv.setImageResource(fullScreenPortResourceId);
			hideTitle(true);
			viewReport.setVisibility(VISIBLE);
			if (videoPlayerViewClickListener != null) {
				videoPlayerViewClickListener.onScreenChange(false);
			}
		}
	}

	/**
	 * Posted 300 ms after an orientation request, so the window flags change after the rotation
	 * has begun.
	 */
	Runnable showRunnable = new Runnable() {

		@Override
		public void run() {
			VideoPlayerUtils.setActivityFullScreen(videoView);
		}
	};

	Runnable hideRunnable = new Runnable() {

		@Override
		public void run() {
			VideoPlayerUtils.setActivityNotFullScreen(videoView);
		}
	};

	public VideoPlayView hideBottomBar(boolean state) {
		isHideBottomBar = state;
		bottomBarLayout.setVisibility(state ? GONE : VISIBLE);
		return this;
	}

	public VideoPlayView hideTopBar(boolean state) {
		isHideTopBar = state;
		topBarLayout.setVisibility(state ? GONE : VISIBLE);
		return this;
	}

	/**
	 * An unmuted start sets isVoiceFirstClicked, after which show and hide animate the voice icon
	 * together with the bars.
	 */
	public VideoPlayView setShowVoice(boolean showVoice, boolean isMuted) {
		isShowVoiceIcon = showVoice;
		isVoiceOff = isMuted;
		if (showVoice) {
			voiceIcon.setVisibility(VISIBLE);
		} else {
			voiceIcon.setVisibility(GONE);
		}
		if (isVoiceOff) {
			voiceIconSmall.setBackgroundResource(R.drawable.ic_mute_small);
			voiceIcon.setBackgroundResource(R.drawable.ic_mute_big);
		} else {
			voiceIconSmall.setBackgroundResource(R.drawable.ic_voice_small);
			voiceIcon.setBackgroundResource(R.drawable.ic_voice_big);
			isVoiceFirstClicked = true;
		}
		return this;
	}

	public VideoPlayView setHideRetryBt(boolean isHide) {
		this.isHideRetryBt = isHide;
		return this;
	}

	public VideoPlayView hideTitle(boolean isHide) {
		titleTv.setVisibility(isHide ? GONE : VISIBLE);
		return this;
	}

	/**
	 * Does nothing when the device cannot report orientation.
	 */
	public VideoPlayView isAutoChangeScreen(boolean autoChange) {
		if (orientationEventListener != null && orientationEventListener.canDetectOrientation()) {
			if (autoChange) {
				orientationEventListener.enable();
			} else {
				orientationEventListener.disable();
			}
		}
		return this;
	}

	/**
	 * true requests landscape (code 1) and false requests portrait (code 0).
	 */
	public void setScreenState(boolean screenState) {
		if (screenState) {
			toggleFullScreen(1);
		} else {
			toggleFullScreen(0);
		}
	}

	/**
	 * Re-applies the full-screen window flags only when already in landscape, with the same 300 ms
	 * delay as toggleFullScreen.
	 */
	public void setFullScreen() {
		if (isLandScape) {
			mHandler.postDelayed(showRunnable, 300);
		}
	}

	public ImageView getBarPlayerView() {
		return playIvOnBottomBar;
	}

	public ImageView getCenterPlayerView() {
		return centerPlayIv;
	}

	public ImageView getFullScreenView() {
		return fullscreenIv;
	}

	public ImageView getShareView() {
		return shareIb;
	}

	public View getTopBarView() {
		return topBarLayout;
	}

	public View getBottomBarView() {
		return bottomBarLayout;
	}

	public int getNormalVideoDuration() {
		return normalVideoDuration;
	}

	/**
	 * A null or empty list is ignored, and any earlier list stays in place.
	 */
	public void setPointPositions(List<Integer> points) {
		if (points != null && points.size() != 0) {
			this.points = points;
		}
	}

	/**
	 * The view is added only if it has no parent yet, so a repeat call with the same view does
	 * nothing. It is centered, 50 dp above the bottom.
	 */
	public void setPointView(View pointView) {
		if (pointView != null && pointView.getParent() == null) {
			mPointView = pointView;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.bottomMargin = DPIUtil.dip2px(mContext, 50F);
			rootLayout.addView(pointView, params);
		}
	}

	/**
	 * Needs points and a progress listener. Window mode (startDown true) matches a point when the
	 * position is within 1000 ms after it: with points [0, 30000, 60000], 30500 selects 1, and
	 * 31500 leaves the selection unchanged. Interval mode selects the segment containing the
	 * position: 45000 selects 1, and 70000 selects the last. The listener fires only when the
	 * index changes.
	 */
	private void setSelectPoint(int currentPosition, boolean startDown) {
		if (points == null || points.size() == 0 || progrssChangeListener == null) {
			return;
		}
		if (startDown) {
			for (int i = 0; i < points.size(); i++) {
				if (currentPosition >= points.get(i)
					&& currentPosition <= points.get(i) + 1000) {
					if (currentPoint != i) {
						progrssChangeListener.onProgressPointSelect(i);
						currentPoint = i;
					}
					break;
				}
			}
		} else {
			// The scan starts at 1, so a single-point list never selects anything in interval
			// mode, and a position before the first point selects nothing.
			for (int i = 1; i < points.size(); i++) {
				if (currentPosition >= points.get(i - 1)
					&& currentPosition < points.get(i)) {
					if (currentPoint != i - 1) {
						progrssChangeListener.onProgressPointSelect(i - 1);
						currentPoint = i - 1;
					}
					break;
				} else if (i == points.size() - 1 && currentPosition >= points.get(i)) {
					if (currentPoint != i) {
						progrssChangeListener.onProgressPointSelect(i);
						currentPoint = i;
					}
					break;
				}
			}
		}
	}

	public void setProgrssChangeListener(IProgrssChangeListener progrssChangeListener) {
		this.progrssChangeListener = progrssChangeListener;
	}

	public void setVideoViewOnTouchListener(IVideoViewOnTouchListener videoViewOnTouchListener) {
		this.videoViewOnTouchListener = videoViewOnTouchListener;
	}

	private GestureDetector gestureDetector;

	//初始化滑动
	private void initGestureDetector() {
		gestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Double tap: toggle pause
				if (status == STATE_PLAYING) {
					pausePlay();
				} else if (status == STATE_PAUSED && currentTipState == -1) {
					startPlay();
				}
				return true;
			}

			@Override
			public boolean onDown(MotionEvent e) {
				return super.onDown(e);
			}

			//手指滑动的逻辑
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
				if (!canDrag) {
					return true;
				}
				int touchSlop =
					ViewConfiguration.get(VideoPlayView.this.getActivity()).getScaledTouchSlop();
				float offsetX = e2.getX() - e1.getX();
				float offsetY = e2.getY() - e1.getY();
				if (Math.abs(offsetX) > touchSlop
					&& Math.abs(offsetX) > Math.abs(offsetY)) {
					int weight = VideoPlayView.this.getWidth();
					lastOffsetX = offsetX;
					preDrag(offsetX, weight);
				}
				return super.onScroll(e1, e2, distanceX, distanceY);
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (bottomBarLayout.getVisibility() == VISIBLE) {
					hide();
				} else {
					show(true);
				}
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return super.onSingleTapUp(e);
			}
		});
	}

	/**
	 * Halves the effect of a swipe, so a drag across the full width moves half the duration.
	 */
	private int dragScale = 2;
	private float lastOffsetX;
	private boolean isNeedContinue = false;
	private boolean canDrag = false;

	//手指滑动屏幕触发的时间出发的逻辑，切换屏幕的进度条拖动显示
	@SuppressLint("SetTextI18n")
	private void preDrag(float offsetX, int weight) {
		if (isPlaying()) {
			pausePlay();
			isNeedContinue = true;
		}
		show(false);
		cvCurrentProgress.setVisibility(VISIBLE);
		long duration = getDuration();
		int showPos = 0;
		int offset = (int) (duration * offsetX / weight) / dragScale;
		int currentPos = getCurrentPosition() + offset;
		if (currentPos > 0) {
			if (currentPos > getDuration()) {
				showPos = getDuration();
			} else {
				showPos = currentPos;
			}
		}
		int progress = (int) (showPos * 1000L / getDuration());
		mSeekBar.setProgress(progress);
		String show = VideoPlayUtil.generateTime(showPos);
		tvCurrentProgress.setText(show + " / " + endTimeTv.getText());
		currentTimeTv.setText(show);
	}

	//手指触摸屏幕时候的逻辑
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.top_bar_layout:
			case R.id.bottom_bar_layout:
				return true;
			default:
				if (videoViewOnTouchListener != null) {
					return videoViewOnTouchListener.onTouch(v, event);
				}
		}
		if (isPlayingTail) {
			return true;
		}
		if (isLive) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (bottomBarLayout.getVisibility() == VISIBLE) {
					hide();
				} else {
					show(true);
				}
			}
		} else {
			if (gestureDetector == null) {
				initGestureDetector();
			}
			// Release after a drag is handled here only when the detector did not consume the
			// event.
			if (!gestureDetector.onTouchEvent(event)) {
				if (event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					cvCurrentProgress.setVisibility(GONE);
					if (lastOffsetX != 0) {
						show(true);
						if (isNeedContinue) {
							isNeedContinue = false;
							startPlay();
						}
						long duration = getDuration();
						// Repeats preDrag's offset math with the last offset. The target is
						// clamped to [0, duration - 1] so the seek never lands exactly on the end;
						// for example, duration 60000 ms and a computed 65000 become 59999.
						int offset = (int) (duration * lastOffsetX / getWidth()) / dragScale;
						lastOffsetX = 0;
						int currentPos = getCurrentPosition() + offset;
						if (currentPos < 0) {
							currentPos = 0;
						} else if (currentPos >= getDuration()) {
							currentPos = getDuration() - 1;
						}
						// Removes the pending loops before seekAndSync queues fresh ones, so only
						// one progress loop runs.
						mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
						mHandler.removeMessages(HIDE_WHAT);
						mHandler.removeMessages(MESSAGE_HANDLER_SPEED);

						seekAndSync(currentPos);
					}
				}
			}
		}

		return true;

	}

	//视频活动生命周期
	public void onResume() {
		if (bgState != -1) {
			videoView.initRenders();
			if (bgState == 1) {
				startPlay();
			}
		}
	}

	public void onPause() {
		bgState = status == STATE_PLAYING ? 1 : 0;
		if (bgState == 1) {
			pausePlay();
		}
	}

	//视图活动销毁时调用的逻辑
	public void onDestroy() {
		if (isDestory) {
			return;
		}
		NetworkStateMonitor.getInstance().removeNetworkObserver(this);
		isDestory = true;
		if (animatorSetNet != null) {
			animatorSetNet.cancel();
		}
		if (animatorSetPos != null) {
			animatorSetPos.cancel();
		}
		setScreenOff();
		if (orientationEventListener != null) {
			orientationEventListener.disable();
		}
		mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
		mHandler.removeMessages(TIME_OUT_WHAT);
		mHandler.removeMessages(HIDE_WHAT);
		mHandler.removeMessages(HIDE_WHAT);
		mHandler.removeMessages(MESSAGE_HANDLER_SPEED);
		VideoPlayUtil.clearAnimationCache();
		//停止播放器
		release();
		//恢复其他音乐
		resumeOtherVoice();
	}

	/**
	 * Exceptions from the player release are printed and swallowed, so onDestroy and setPlaySource
	 * continue.
	 */
	public void release() {
		try {
			videoView.releaseInThread(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void resetState() {
		pausePlay();
		if (currentTipState != -1) {
			hideErrorLayout();
		}
	}

	public VideoPlayView setNeedJudgeNetOnStart(boolean needJudgeNetOnStart) {
		isNeedJudgeNetOnStart = needJudgeNetOnStart;
		return this;
	}

	//恢复播放中的声音
	public VideoPlayView setResumeBgMusicOnPause(boolean resumeBgMusicOnPause) {
		isResumeBgMusicOnPause = resumeBgMusicOnPause;
		return this;
	}

	/**
	 * Each element animates in only if it is currently hidden, so repeat calls only reschedule the
	 * auto-hide. isAutoHide false leaves the controls up until hide is called. The thin bottom bar
	 * is hidden while the full bars are shown.
	 */
	public void show(boolean isAutoHide) {
		if (ctrlViewListener != null) {
			ctrlViewListener.show();
		}
		if (isShowVoiceIcon && isVoiceFirstClicked && voiceIcon.getVisibility() != VISIBLE) {
			Animation animation = VideoPlayUtil.getAnimation(mContext, R.anim.anim_in_up,
				null);
			voiceIcon.clearAnimation();
			voiceIcon.startAnimation(animation);
			voiceIcon.setVisibility(VISIBLE);
		}
		if (!isHideTopBar && topBarLayout.getVisibility() != VISIBLE) {
			topBarLayout.setVisibility(VISIBLE);
			Animation animation = VideoPlayUtil.getAnimation(mContext, R.anim.anim_in_down,
				null);
			topBarLayout.clearAnimation();
			topBarLayout.startAnimation(animation);

			if (isLive) {
				liveIconIv.setVisibility(VISIBLE);
				liveIconIv.clearAnimation();
				liveIconIv.startAnimation(animation);
			}
		}
		//底部控制面板的显示
		if (!isHideBottomBar && bottomBarLayout.getVisibility() != VISIBLE) {
			Animation animation = VideoPlayUtil.getAnimation(mContext, R.anim.anim_in_up,
				null);
			bottomBarLayout.setVisibility(VISIBLE);
			bottomBarLayout.clearAnimation();
			bottomBarLayout.startAnimation(animation);
		}
		mHandler.removeMessages(HIDE_WHAT);
		if (isAutoHide) {
			Message msg = mHandler.obtainMessage(HIDE_WHAT);
			mHandler.sendMessageDelayed(msg, SHOW_TIME_MAX);
		}
		if (mPointView != null && mPointView.getVisibility() == VISIBLE) {
			ObjectAnimator animatorTotal = ObjectAnimator.ofFloat(mPointView, "translationY",
				new float[] { DPIUtil.dip2px(mContext, 30F), 0F })
				.setDuration(300L);
			animatorTotal.start();
		}
		if (bottomSharedEnable && bottomShareIcon.getVisibility() != VISIBLE) {
			Animation animation = VideoPlayUtil.getAnimation(mContext, R.anim.anim_in_up,
				null);
			bottomShareIcon.clearAnimation();
			bottomShareIcon.startAnimation(animation);
			bottomShareIcon.setVisibility(VISIBLE);
		}
		if (isShowBottomProgressBar) {
			bottomProgressBar.setVisibility(GONE);
		}
	}

	/**
	 * Cancels any pending auto-hide first, so a direct call does not leave a stale hide message.
	 */
	public void hide() {

		mHandler.removeMessages(HIDE_WHAT);
		if (ctrlViewListener != null) {
			ctrlViewListener.hide();
		}
		//声音按钮
		if (isShowVoiceIcon && isVoiceFirstClicked && voiceIcon.getVisibility() == VISIBLE) {
			Animation animation = VideoPlayUtil.getAnimation(mContext, R.anim.anim_out_down,
				null);
			voiceIcon.clearAnimation();
			voiceIcon.startAnimation(animation);
			voiceIcon.setVisibility(GONE);
		}

		//动画监听
		Animation animationBottomProgressBar =
			VideoPlayUtil.getAnimation(mContext, R.anim.anim_out_bottom_progress_bar,
				new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					// When the top bar is shown, the thin bar comes back only after its exit
					// animation ends, so the two do not overlap.
					@Override
					public void onAnimationEnd(Animation arg0) {
						if (isShowBottomProgressBar) {
							bottomProgressBar.setVisibility(VISIBLE);
						} else {
							bottomProgressBar.setVisibility(GONE);
						}
					}
				});
		// The top bar's exit animation carries the listener that brings the thin bar back. When
		// the top bar is already hidden, no animation runs, so the thin bar is shown here
		// directly.
		if (topBarLayout.getVisibility() == VISIBLE) {
			topBarLayout.clearAnimation();
			topBarLayout.startAnimation(animationBottomProgressBar);
			topBarLayout.setVisibility(GONE);
		} else if (isShowBottomProgressBar) {
			bottomProgressBar.setVisibility(VISIBLE);
		}
		//底部
		if (bottomBarLayout.getVisibility() == VISIBLE) {
			bottomBarLayout.clearAnimation();
			Animation animation = VideoPlayUtil.getAnimation(mContext, R.anim.anim_out_down,
				null);
			bottomBarLayout.startAnimation(animation);
			bottomBarLayout.setVisibility(GONE);
		}

		if (isLive && liveIconIv.getVisibility() == VISIBLE) {
			liveIconIv.clearAnimation();
			liveIconIv.startAnimation(animationBottomProgressBar);
			liveIconIv.setVisibility(GONE);
		}
		// Slides the chapter view down by 30 dp, the reverse of show.
		if (mPointView != null && mPointView.getVisibility() == VISIBLE) {
			ObjectAnimator animatorTotal = ObjectAnimator.ofFloat(mPointView, "translationY",
				new float[] { 0F, DPIUtil.dip2px(mContext, 30F) }).setDuration(300);
			animatorTotal.start();
		}
		if (bottomSharedEnable && bottomShareIcon.getVisibility() == VISIBLE) {
			Animation animation = VideoPlayUtil.getAnimation(mContext, R.anim.anim_out_down,
				null);
			bottomShareIcon.clearAnimation();
			bottomShareIcon.startAnimation(animation);
			bottomShareIcon.setVisibility(GONE);
		}
	}

	/**
	 * beforeScreenState is updated after the switch, so the changeTo* methods still see the state
	 * being left. An unknown value is stored but changes nothing on screen.
	 */
	public VideoPlayView changeToScreen(int screenState) {
		this.screenState = screenState;
		switch (this.screenState) {
			case SCREEN_NORMAL:
				changeToNormalUI();
				break;
			case SCREEN_SMALL:
				changeToSmallUI();
				break;
			case SCREEN_BIG:
				changeToBigUI();
				break;
			case SCREEN_ITEM:
				changeToItemUI();
				break;
			case SCREEN_NO_UI:
				changeToNoUI();
				break;
		}
		beforeScreenState = this.screenState;
		return this;
	}

	/**
	 * Because screenState is already SCREEN_NO_UI, the show*layout calls pick the compact layouts,
	 * which moves any open tip to its small version. The center play is made visible again after
	 * hideAllUI hid it.
	 */
	private void changeToNoUI() {
		isLandScape = false;
		hideAllUI();
		hideCenterPlayer(false);
		centerPlayIv.setBackgroundResource(R.drawable.ic_play_small);
		centerPlayIv.setVisibility(VISIBLE);
		if (currentTipState != -1) {
			mNetErrorLayout.setVisibility(GONE);
			switch (currentTipState) {
				case STATE_LOAD_ERROR:
					showLoadErrorLayout();
					break;
				case STATE_NO_WIFI_TIP:
					showNetChangelayout();
					break;
				case STATE_NET_ERROR:
					showNetErrorlayout();
					break;
			}
		}
		if (isLoading) {
			loadingLayout.setVisibility(GONE);
			loadingLayoutSmall.setVisibility(VISIBLE);
		}
		hide();
		setVideoTailUi();
	}

	/**
	 * setShowVoice(false, false) also clears the mute flag and marks the voice icon as first
	 * clicked.
	 */
	private void changeToItemUI() {
		hideTopBar(true);
		hideBottomBar(true);
		setShowVoice(false, false);
	}

	/**
	 * The small voice icon is shown only while muted, so it signals the muted state. An open tip
	 * and the loading spinner both move to their small layouts.
	 */
	private void changeToSmallUI() {
		isLandScape = false;
		smallTopBarLayout.setVisibility(VISIBLE);
		if (isVoiceOff) {
			voiceIconSmall.setVisibility(VISIBLE);
		} else {
			voiceIconSmall.setVisibility(GONE);
		}
		bottomProgressBarSmall.setVisibility(VISIBLE);
		if (voiceIcon.getVisibility() == VISIBLE) {
			voiceIcon.setVisibility(GONE);
		}
		//错误状态的判断
		if (currentTipState != -1) {
			mNetErrorLayout.setVisibility(GONE);
			switch (currentTipState) {
				case STATE_LOAD_ERROR:
					showLoadErrorLayout();
					break;
				case STATE_NO_WIFI_TIP:
					showNetChangelayout();
					break;
				case STATE_NET_ERROR:
					showNetErrorlayout();
					break;
			}
		}
		if (isLoading) {
			loadingLayout.setVisibility(GONE);
			loadingLayoutSmall.setVisibility(VISIBLE);
		}
		hide();
		setVideoTailUi();
	}

	/**
	 * Coming from small mode, it first restores the normal layout so the small bar and tip
	 * versions are removed.
	 */
	private void changeToBigUI() {
		if (beforeScreenState == SCREEN_SMALL) {
			changeToNormalUI();
		}
		fullscreenIv.setBackgroundResource(fullScreenLandResourceId);
		isLandScape = true;
		setVideoTailUi();
	}

	/**
	 * Coming from small mode, the compact pieces are hidden and any open tip is redrawn in its
	 * full-size layout. Because screenState is already updated, the show*layout calls pick the
	 * large variants.
	 */
	private void changeToNormalUI() {
		isLandScape = false;
		show(true);
		if (isShowVoiceIcon && !isVoiceFirstClicked) {
			voiceIcon.setVisibility(VISIBLE);
		}
		topBarLayout.setBackgroundDrawable(null);
		fullscreenIv.setBackgroundResource(fullScreenPortResourceId);
		if (beforeScreenState == SCREEN_SMALL) {
			smallTopBarLayout.setVisibility(GONE);
			bottomProgressBarSmall.setVisibility(GONE);
			if (currentTipState != -1) {
				errorLayoutSmall.setVisibility(GONE);
				switch (currentTipState) {
					case STATE_LOAD_ERROR:
						showLoadErrorLayout();
						break;
					case STATE_NO_WIFI_TIP:
						showNetChangelayout();
						break;
					case STATE_NET_ERROR:
						showNetErrorlayout();
						break;
				}
			}
		}

		if (isLoading) {
			loadingLayout.setVisibility(VISIBLE);
			loadingLayoutSmall.setVisibility(GONE);
		}
		setVideoTailUi();
	}

	/**
	 * During the tail, normal and big modes keep only the top bar, with no auto-hide; small mode
	 * hides its voice icon and progress bar. Outside the tail it does nothing.
	 */
	private void setVideoTailUi() {
		if (!isPlayingTail) {
			return;
		}
		//隐藏各种多余UI
		if (mPointView != null) {
			mPointView.setVisibility(GONE);
		}
		switch (this.screenState) {
			case SCREEN_NORMAL:
			case SCREEN_BIG:
				hideTopBar(false);
				hideBottomBar(true);
				mHandler.removeMessages(HIDE_WHAT);
				voiceIcon.setVisibility(GONE);
				bottomShareIcon.setVisibility(GONE);
				bottomProgressBar.setVisibility(GONE);
				break;
			case SCREEN_SMALL:
				voiceIconSmall.setVisibility(GONE);
				bottomProgressBarSmall.setVisibility(GONE);
				break;
			case SCREEN_ITEM:
				break;
		}
	}

	//停止播放
	public VideoPlayView stopPlay() {
		videoView.suspend();
		setScreenOff();
		if (mHandler != null) {
			mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
			mHandler.removeMessages(MESSAGE_HANDLER_SPEED);
		}
		return this;
	}

	//按钮开始播放
	public VideoPlayView startPlay() {
		if (currentTipState != -1) {
			pausePlay();
		} else if (isNeedAccessChangeToWifi) {
			reTry();
			isNeedAccessChangeToWifi = false;
		} else {
			status = STATE_PLAYING;
			changeVoiceState();
			oldProgress = 0;
			if (isLive) {
				videoView.seekTo(0);
			}
			centerPlayIv.setVisibility(GONE);
			replayIcon.setVisibility(GONE);
			videoView.start();
			setScreenOn();
			isAlreadyStartPlay = true;
			updatePausePlay();
			mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
			mHandler.sendEmptyMessage(MESSAGE_HANDLER_SPEED);
		}
		return this;
	}

	//播放暂停的时候隐藏播放按钮，切换音乐，切换UI
	public VideoPlayView pausePlay() {
		mHandler.removeMessages(MESSAGE_HANDLER_SPEED);
		hideLoading();
		setScreenOff();
		if (status == STATE_PAUSED) {
			return this;
		}
		status = STATE_PAUSED;
		// Called for its side effect: it refreshes currentPosition before the player stops.
		getCurrentPosition();
		videoView.pause();
		if (isResumeBgMusicOnPause && currentTipState == -1) {
			resumeOtherVoice();
		}
		if (isHideCenterPlayer || currentTipState != -1) {
			centerPlayIv.setVisibility(GONE);
		} else {
			centerPlayIv.setVisibility(VISIBLE);

		}
		updatePausePlay();
		return this;
	}

	/**
	 * Live streams report -1 and never read the player position.
	 */
	public int getCurrentPosition() {
		if (!isLive) {
			currentPosition = videoView.getCurrentPosition();
		} else {
			currentPosition = -1;
		}
		return currentPosition;
	}

	/**
	 * Refreshes the cached duration on each call, and normalVideoDuration only outside the tail.
	 */
	public int getDuration() {
		duration = videoView.getDuration();
		if (!isPlayingTail) {
			normalVideoDuration = duration;
		}
		return duration;
	}

	//判断播放或暂停
	public boolean isPlaying() {
		return status == STATE_PLAYING;
	}

	public int getVideoState() {
		return status;
	}

	//界面图标的切换
	private void updatePausePlay() {
		if (status == STATE_PLAYING) {
			playIvOnBottomBar.setImageResource(R.drawable.ic_pause);
			playIvOnBottomBar.setContentDescription(getResources().getString(R.string.we_player_pause));
		} else {
			playIvOnBottomBar.setImageResource(R.drawable.ic_play);
			playIvOnBottomBar.setContentDescription(getResources().getString(R.string.we_player_play));
		}
	}

	public boolean isBottomBarVisible() {
		return bottomBarLayout.getVisibility() == VISIBLE;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fullscreen_iv) {
			if (videoViewBtClickListener != null && videoViewBtClickListener.clickFullScreen(
				isLandScape)) {
				return;
			}
			toggleFullScreen(-1);
			if (videoPlayerViewClickListener != null) {
				videoPlayerViewClickListener.onFullClick();
			}
		} else if (v.getId() == R.id.player_iv_on_bottom_bar || v.getId() == R.id.player_iv_on_center) {
			if (v.getId() == R.id.player_iv_on_center) {
				if (videoViewBtClickListener != null && videoViewBtClickListener.centerPlayClick()) {
					//处理过点击事件，不再处理
					return;
				}
			}
			if (videoView.isPlaying()) {
				pausePlay();
				if (videoViewBtClickListener != null) {
					videoViewBtClickListener.pauseOrPlayClick(true);
				}
			} else {
				// Checks mobile data regardless of isNeedJudgeNetOnStart, so a manual play always
				// asks once on mobile data.
				if (VideoPlayUtil.isMobileNet(getContext()) && !isAlreadyShowNoWifi) {
					//4g
					centerPlayIv.setVisibility(GONE);
					showNetChangelayout();
				} else {
					startPlay();
					if (videoViewBtClickListener != null) {
						videoViewBtClickListener.pauseOrPlayClick(false);
					}
				}

			}
			if (videoPlayerViewClickListener != null) {
				videoPlayerViewClickListener.onPlayClick();
			}
		} else if (v.getId() == R.id.small_close_ib) {
			if (videoViewBtClickListener != null && videoViewBtClickListener.smallCloseClick()) {
				//处理过点击事件，不再处理
				return;
			}
			getActivity().finish();
		} else if (v.getId() == R.id.retry_tv_small || v.getId() == R.id.retry_tv) {
			// Three retry paths: re-set the source if it was never set, start a
			// prepared-but-unstarted player, or reload from playPostion.
			if (!isSetSource) {
				//视频地址设置失败重试
				hideErrorLayout();
				setPlaySource(videoPath, playPostion, videoSize, true);
			} else if (!isAlreadyStartPlay) {
				//没有开始播放的状态下重新加载并播放
				hideErrorLayout();
				startPlay();
			} else {
				//重新加载播放
				reTry();
			}
			// The large retry button's label is compared with the mobile-data label to tell a
			// mobile-data play apart from an error retry.
			if (v.getId() == R.id.retry_tv && ((TextView) v).getText().toString().equals(
				mContext.getResources().getString(R.string.retry_no_wifi))) {
				if (videoPlayerViewClickListener != null) {
					videoPlayerViewClickListener.on4GPlayClick();
				}
			}
			if (videoPlayerViewClickListener != null) {
				videoPlayerViewClickListener.onRetryClick();
			}
		} else if (v.getId() == R.id.repaly_icon) {
			videoView.seekTo(0);
			startPlay();
			if (videoPlayerViewClickListener != null) {
				videoPlayerViewClickListener.onRePlayClick();
			}
		} else if (v.getId() == R.id.voice_iv || v.getId() == R.id.voice_iv_small) {
			// The first toggle outside small mode marks the voice icon as clicked; if the bars are
			// hidden at that moment, the icon hides too.
			isVoiceOff = !isVoiceOff;
			if (!isVoiceOff) {
				voiceIconSmall.setVisibility(GONE);
			}
			if (!isVoiceFirstClicked && screenState != SCREEN_SMALL) {
				if (bottomBarLayout.getVisibility() == GONE) {
					voiceIcon.setVisibility(GONE);
				}
				isVoiceFirstClicked = true;
			}
			changeVoiceState();
		} else if (v.getId() == R.id.view_back) {
			// In landscape, back returns to portrait instead of closing the activity.
			if (isLandScape) {
				toggleFullScreen(0);
			} else {
				getActivity().finish();
			}
		} else if (v.getId() == R.id.share_ib) {
			if (videoPlayerViewClickListener != null) {
				videoPlayerViewClickListener.onShareClick();
			}
		} else if (v.getId() == R.id.rpv_btn_collect) {
			if (videoPlayerViewClickListener != null) {
				videoPlayerViewClickListener.onCollectClick();
			}
		} else if (v.getId() == R.id.rpv_btn_report) {
			if (videoPlayerViewClickListener != null) {
				videoPlayerViewClickListener.onReportClick();
			}
		}

	}

	/**
	 * Muted sets the volume to 0 and, while playing, gives audio back to other apps. Unmuted sets
	 * it to 1 and ducks other audio. The icons then follow the same flag.
	 */
	private void changeVoiceState() {
		if (isVoiceOff) {
			setVoiceState(false);
			if (status == STATE_PLAYING) {
				resumeOtherVoice();
			}
		} else {
			setVoiceState(true);
			if (status == STATE_PLAYING) {
				pauseOtherVoice();

			}
		}
		if (isVoiceOff) {
			voiceIconSmall.setBackgroundResource(R.drawable.ic_mute_small);
			voiceIcon.setBackgroundResource(R.drawable.ic_mute_big);
		} else {
			voiceIconSmall.setBackgroundResource(R.drawable.ic_voice_small);
			voiceIcon.setBackgroundResource(R.drawable.ic_voice_big);
		}
	}

	public void setVoiceState(boolean on) {
		videoView.setVolume(on ? 1F : 0F);
	}

	/**
	 * Only the first call while not loading arms the 15 s timeout, so repeat calls do not stack
	 * timeouts. Small and no-UI modes use the compact spinner; the others use the full one with
	 * its animated text.
	 */
	public void showLoading() {

		if (!isLoading) {
			if (screenState == SCREEN_SMALL || screenState == SCREEN_NO_UI) {
				loadingLayoutSmall.setVisibility(VISIBLE);
			} else {
				loadingLayout.setVisibility(VISIBLE);
				if (jumpingBeans != null) {
					ImageLoader2.stopJumpingBeans(jumpingBeans);
				}
				jumpingBeans = ImageLoader2.startJumpingBeans(tvVideoLoading);
			}
			//超时时间
			mHandler.sendEmptyMessageDelayed(TIME_OUT_WHAT, TIME_OUT);
		}
		isLoading = true;
	}

	/**
	 * Clears the pending timeout. The layout it hides is chosen by the current screenState; the
	 * changeTo* methods move an active spinner when the mode changes.
	 */
	public void hideLoading() {
		if (isLoading) {
			if (screenState == SCREEN_SMALL || screenState == SCREEN_NO_UI) {
				loadingLayoutSmall.setVisibility(GONE);
			} else {
				loadingLayout.setVisibility(GONE);
				if (jumpingBeans != null) {
					ImageLoader2.stopJumpingBeans(jumpingBeans);
				}
			}
			mHandler.removeMessages(TIME_OUT_WHAT);
		}
		isLoading = false;
	}

	public void showShareView() {
		if (shareIb != null) {
			shareIb.setVisibility(VISIBLE);
		}
	}

	public VideoPlayView setImageLoader(IVideoImageLoader iVideoImageLoader) {
		this.iVideoImageLoader = iVideoImageLoader;
		return this;
	}

	/**
	 * The view must be created with an Activity context; otherwise this cast throws.
	 */
	private Activity getActivity() {
		return (Activity) mContext;
	}

	public VideoPlayView setVideoPlayerViewClickListener(
		VideoPlayerViewClickListener videoPlayerViewClickListener) {
		this.videoPlayerViewClickListener = videoPlayerViewClickListener;
		return this;
	}

	private IVideoPlayerCtrlViewListener ctrlViewListener;

	public void setCtrlViewListener(IVideoPlayerCtrlViewListener ctrlViewListener) {
		this.ctrlViewListener = ctrlViewListener;
	}

	public VideoPlayView setVideoViewBtClickListener(AVideoViewBtClickListener iViewBtClickListener) {
		this.videoViewBtClickListener = iViewBtClickListener;
		return this;
	}

	@Override
	public void onNetworkStateChanged(boolean isNetworkAvailable, int networkType) {
		if (networkType > 1) {
			wifiChangeTo4G();
		} else if (networkType == -1) {
			showNetErrorlayout();
		}

	}

	//增加wifi切换 4g 和4g 切换问wifi
	public void wifiChangeTo4G() {
		if (status == STATE_PLAYING) {
			if (!isAlreadyShowNoWifi) {
				//wifi切换为4g
				videoView.pause();
				showNetChangelayout();
			} else {
				videoView.pause();
				reTry();
			}
		} else if (status == STATE_PAUSED && currentTipState == -1) {
			isNeedAccessChangeToWifi = true;
		}
	}

	/**
	 * While playing, it reloads. While paused with no tip, it flags a reload for the next
	 * startPlay. When the mobile-data tip is up, it clears the tip and flags the same reload.
	 */
	public void mobileNetChangeToWifi() {
		if (status == STATE_PLAYING) {
			//4g转为wifi
			videoView.pause();
			reTry();
		} else if (status == STATE_PAUSED && currentTipState == -1) {
			isNeedAccessChangeToWifi = true;
		} else if (currentTipState == STATE_NO_WIFI_TIP) {
			hideErrorLayout();
			isNeedAccessChangeToWifi = true;
		}
	}

	public boolean isPlayingTail() {
		return isPlayingTail;
	}

	public VideoPlayView setTailSource(String tailSource) {
		this.tailSource = tailSource;
		return this;
	}

	public VideoPlayView setTailCoverUrl(String tailCoverUrl) {
		this.tailCoverUrl = tailCoverUrl;
		return this;
	}

	//播放视屏尾巴
	private void playVideoTail() {
		playPostion = 0;
		duration = 0;
		if (!TextUtils.isEmpty(tailCoverUrl)) {
			setCoverUrl(tailCoverUrl);
		}
		isPlayingTail = true;
		setPlaySource(tailSource);
		setVideoTailUi();
	}

	public void setiViewPlayerControl(IViewPlayerControl iViewPlayerControl) {
		this.iViewPlayerControl = iViewPlayerControl;
	}

	/**
	 * isScreenOn tracks the window flag, so the flag is added and cleared once per change.
	 * setNeedKeepScreenOn(false) turns both methods off.
	 */
	private void setScreenOff() {
		if (isNeedKeepScreenOn && isScreenOn) {
			Activity activity = getActivity();
			if (activity != null) {
				isScreenOn = false;
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}

		}
	}

	private void setScreenOn() {
		if (isNeedKeepScreenOn && !isScreenOn) {
			Activity activity = getActivity();
			if (activity != null) {
				isScreenOn = true;
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}

		}
	}

	/**
	 * Hides the thin bar right away when disabled. When enabled, it appears on the next hide.
	 */
	public VideoPlayView setShowBottomProgressBar(boolean isShow) {
		isShowBottomProgressBar = isShow;
		if (!isShow) {
			bottomProgressBar.setVisibility(GONE);
		}

		return this;
	}

	public VideoPlayView setNeedKeepScreenOn(boolean needKeepScreenOn) {
		this.isNeedKeepScreenOn = needKeepScreenOn;
		return this;
	}

	/**
	 * Returns -1 when there is no player view, otherwise the player's 0..100 value.
	 */
	public int getBufferPercentage() {
		if (videoView != null) {
			return videoView.getBufferPercentage();
		}
		return -1;
	}

	/**
	 * Live mode hides the seek controls and the time. isAlreadyShowNoWifi follows the flag, so
	 * live streams skip the mobile-data tip, and switching live off brings that tip back.
	 */
	public VideoPlayView setLive(boolean isLive) {
		this.isLive = isLive;
		if (isLive) {
			hide();
			centerPlayIv.setVisibility(GONE);
			playIvOnBottomBar.setVisibility(GONE);
			endTimeTv.setVisibility(GONE);
			mSeekBar.setVisibility(GONE);
			bottomBarLayout.setBackgroundResource(R.drawable.shape_live_gradient);
		}
		isAlreadyShowNoWifi = isLive;
		return this;
	}

}
