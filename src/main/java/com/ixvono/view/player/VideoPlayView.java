/*
 * A FrameLayout that inflates a player layout around a SimpleSydeDexVideoView and drives its
 * control bars, loading and error overlays, progress bars, volume, audio focus, keep-screen-on and
 * screen orientation. Callers configure it through chained setters, then start loading with
 * setSource or setPlaySource; the player's prepared, info, completion and error callbacks move the
 * int status field between the begin, prepared, playing, pause, end and error values. A
 * main-looper Handler runs a 100 ms progress loop while playing, a 5 second auto-hide for the
 * controls and a 15 second loading timeout that becomes the load-error layout. A non -1 errorCode
 * blocks play until the retry button clears it, and release is meant as the final call.
 */
package com.ixvono.view.player;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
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

import com.jm.mttmodule.R;

import java.util.List;

import tv.sydedex.media.player.IMediaPlayer;
import tv.sydedex.media.plugin.Logger;
import tv.sydedex.media.plugin.SimpleSydeDexVideoView;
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

/**
 * Implements both click and touch listening itself, so every button registered in initView reports
 * to onClick and every touched view reports to onTouch, each branching on the view id.
 */
public class VideoPlayView extends FrameLayout implements View.OnClickListener,
		View.OnTouchListener {
	private static final String TAG = "VideoPlayView";

	/*** 消息类型 */
	private static final int SHOW_PROGRESS = 1;
	private static final int SHOW_ERROR_LAYOUT = 2;
	private static final int FLAG_HIDE = 3;
	private static final int FLAG_SHOW_BUFFER_PROGRESS = 4;

	/*** 播放状态 */
	private static final int STATUS_BEGIN = 330;
	private static final int STATUS_ERROR = 331;
	private static final int STATUS_PREPARED = 333;
	private static final int STATUS_PLAYING = 334;
	private static final int STATUS_PAUSE = 335;
	private static final int STATUS_END = 336;

	private Context context;
	public RelativeLayout videoBox;
	private SimpleSydeDexVideoView videoView;
	private LinearLayout loadingLayout;
	private ImageView liveIcon;// 直播图标
	private View topBox;
	private View bottomBar;
	private TextView titleText;
	private ImageButton shareButton;// 分享按钮
	private TextView shareIcon;// 分享按钮
	private ImageView playButton;// 暂停播放按钮
	private ImageView centerPlayIcon;// 播放暂停按钮
	private ImageView fullScreenButton;// 切换全屏按钮
	private TextView replayIcon;// 重播按钮
	private TextView voiceIcon;// 点播播放语音开关按钮
	private TextView currentTimeText;// 当前播放时间
	private TextView endTimeText;// 播放结束时间
	private ProgressBar bottomProgressBar;// 播放进度条
	private ImageView coverView;
	private SeekBar seekBar;// 播放seek条

	private LinearLayout errorLayout;// 播放错误布局。网络错误、超时、播放错误等
	private TextView errorTipText;
	private TextView retryView;
	private ImageView loadErrorImage;

	private View topBoxSmall;
	private ImageButton finishSmallButton;
	private TextView voiceSmallIcon;
	private ProgressBar bottomProgressSmall;

	private LinearLayout errorLayoutSmall;// 播放错误布局。网络错误、超时、播放错误等
	private TextView retrySmallView;
	private TextView errorTipTextSmall;
	private LinearLayout loadingLayoutSmall;

	/**
	 * 是否隐藏中间的播放按钮
	 */
	private boolean isHideCenterPlayer = true;

	/**
	 * 是否隐藏 TopBar
	 */
	private boolean isHideTopBar = false;

	/**
	 * 是否隐藏 BottomBar
	 */
	private boolean isHideBottomBar = false;

	/**
	 * 是否隐藏一切控制条显示
	 */
	private boolean isHideAllController = false;

	private boolean isHideReplayIcon = false;

	/**
	 * 播放状态
	 */
	private int status = STATUS_BEGIN;
	/*** 播放过程中的错误码 */
	private int errorCode = -1;
	/**
	 * Guards showLoading and hideLoading so the 15 second SHOW_ERROR_LAYOUT timeout is posted once
	 * per loading phase and removed once when it ends.
	 */
	private boolean loadingShown = false;

	/**
	 * Drawable ids assigned in initView and picked by updateFullScreenIcon from the activity's
	 * requested orientation.
	 */
	private int fullScreenIconToLandscape;
	private int fullScreenIconToPortrait;

	private boolean shareVisible = false;// 是否显示分享按钮

	private boolean pointViewEnabled = false;

	private GestureDetector gestureDetector;
	private IVideoPlayerCtrlViewListener ctrlViewListener;
	private IViewPlayerControl playerControl;// 播放器控制回调接口
	private AVideoViewBtClickListener btClickListener;
	private VideoPlayCallback callback;
	private IProgrssChangeListener progressListener;// 控制播放进度条

	private IVideoViewOnTouchListener touchListener;

	private boolean isFullScreen;

	/**
	 * thisProgress and oldProgress hold playback positions in milliseconds, not seek bar values;
	 * updateLoadingState compares them on each 100 ms tick, and two equal readings while playing
	 * count as a stall.
	 */
	private int thisProgress = 0;
	private int oldProgress = 0;
	/**
	 * Buffer percentage multiplied by ten to match the 0 to 1000 progress scale, so 1000 means
	 * fully buffered and disables stall detection.
	 */
	private int bufferPercent = 0;

	private OrientationEventListener orientationListener;
	private int lastOrientation;

	private int currentPosition;// 当前播放位置
	/**
	 * A value of zero or less means unknown; getDuration asks the player only in that case, and
	 * switchToBackup resets it to 0 to force a new query.
	 */
	private int cachedDuration;// 视频时长
	/**
	 * Copied from the player duration only while the backup URL is not in use, so it keeps the
	 * first source's length after switching.
	 */
	private int normalDuration;// 永远都是正常视频的时间
	/**
	 * Written by setPlaySource, seekTo, syncProgress and onCompletion, and read by retry to seek
	 * the reinitialised player back to where playback stood.
	 */
	public int playPosition;// 点播失败再启动因为播放地址不一样，播放位置无法使用 将位置保存在这里
	private String playSource;// 点播播放源地址（用于失败后可以重试）
	private boolean isShowVoiceBtn;
	private boolean playStartMuteOther;
	private boolean voiceIconActive;// 语音按钮是否随控制条一起显示/隐藏

	private boolean isAutoLoad = true;// 设置播放源时是否显示加载状态

	private boolean autoPlayDelay;
	/**
	 * -1 means pauseForBackground was never called, 1 means it found the player playing and paused
	 * it, 0 means it found it not playing.
	 */
	private int backgroundState = -1;

	private boolean released = false;

	/**
	 * Millisecond target computed during a seek bar drag in onProgressChanged and applied once the
	 * drag ends in onStopTrackingTouch.
	 */
	private int dragPosition;

	/**
	 * Layout modes 1 and 4 route loading and error display to the small layouts; modes 0, 2 and 1
	 * get their own handling in updateBackupLayout, and mode 1 also drives bottomProgressSmall.
	 */
	private int layoutMode = 0;// 播放器布局
	private int smallLayoutCount = 0;

	/**
	 * Set to true by showWifiPrompt and setLive; once true, the mobile-network checks in onClick,
	 * setPlaySource and onInfo let playback go ahead.
	 */
	private boolean wifiConfirmed = false;

	private boolean isShowMobileWifiTips = true;// 是否显示非wifi下播放提示

	private boolean isPauseCloseVoice = true;

	/**
	 * Cleared when setPlaySource stops at the Wi-Fi prompt, which makes the retry button call
	 * setPlaySource again with the saved source and position instead of retrying the loaded
	 * player.
	 */
	private boolean isSetSource = true;
	private boolean retryFromPlay = true;
	private boolean restoreProgressOnPrepared;// 准备好后是否按进度条位置恢复播放
	/**
	 * Counters of consecutive unmuteAudio and muteAudio calls; each call resets the other counter,
	 * and syncProgress stops repeating a call once its counter reaches 8.
	 */
	private int voiceOpenTime = 0;
	private int voiceCloseTime = 0;

	private boolean isScreenOn = false;
	private boolean screenOnEnabled = true;

	private String backupPlayUrl;
	/**
	 * True after switchToBackup; it makes onTouch swallow gestures, skips the prepared auto-hide
	 * and prevents a second switch on completion.
	 */
	private boolean isUsingBackupUrl;
	private boolean isLive;// 是否直播
	private View pointView;// 标注点；
	private List<Integer> pointPositions;//标注点时间点
	private ImageView collectView;// 收藏按钮
	private String coverUrl;
	IVideoImageLoader imageLoader;

	/**
	 * Index last reported to onProgressPointSelect, kept so the listener hears only about changes;
	 * -1 means nothing reported yet.
	 */
	private int pointIndex = -1;//标注点当前选择index

	// 初始化消息机制
	private Handler messageHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Logger.d(TAG, "what:" + msg.what);
			switch (msg.what) {
				// Re-posts itself every 100 ms only while status is playing, so pausing, ending or
				// an error stops the loop after the current tick.
				case SHOW_PROGRESS:
					syncProgress();
					if (status == STATUS_PLAYING) {
						Message message = obtainMessage(SHOW_PROGRESS);
						sendMessageDelayed(message, 100);
					}
					break;
				// Posted by showLoading with a 15 second delay and removed by hideLoading, so it
				// fires only when loading stays visible that long.
				case SHOW_ERROR_LAYOUT:
					showLoadError();
					break;
				case FLAG_HIDE:
					hideControls();
					break;
				case FLAG_SHOW_BUFFER_PROGRESS:
					if (status == STATUS_PLAYING) {
						Message msgBuffer = obtainMessage(FLAG_SHOW_BUFFER_PROGRESS);
						sendMessageDelayed(msgBuffer, 2000);
					}
					break;
				default:
					break;
			}
		}
	};

	public VideoPlayView(Context context) {
		super(context);
		initView(context);
	}

	public VideoPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// The context argument only feeds NetUtils its application context; the field takes
		// getContext(), and getActivity casts that field, so the view must be created with an
		// Activity context or the cast throws.
		this.context = getContext();
		NetUtils.init(context.getApplicationContext());
		View playerContent = inflate(this.context,
				R.layout.jm_video_play_view, this);
		videoBox = (RelativeLayout) playerContent.findViewById(R.id.app_video_box);

		videoView = (SimpleSydeDexVideoView) playerContent.findViewById(R.id.video_view);

		loadingLayout = (LinearLayout) playerContent.findViewById(R.id.loadingLayout);
		liveIcon = (ImageView) playerContent.findViewById(R.id.liveIcon);

		topBox = playerContent.findViewById(R.id.app_video_top_box);
		bottomBar = playerContent.findViewById(R.id.ll_bottom_bar);

		titleText = (TextView) playerContent.findViewById(R.id.app_video_title);

		coverView = (ImageView) playerContent.findViewById(R.id.iv_corver);

		shareButton = (ImageButton) playerContent.findViewById(R.id.app_video_share);
		shareIcon = (TextView) playerContent.findViewById(R.id.shareIcon);

		playButton = (ImageView) playerContent.findViewById(R.id.app_video_play);

		centerPlayIcon = (ImageView) playerContent.findViewById(R.id.play_icon_center);

		fullScreenButton = (ImageView) playerContent.findViewById(R.id.app_video_fullscreen);
		replayIcon = (TextView) playerContent.findViewById(R.id.app_video_replay_icon);
		voiceIcon = (TextView) playerContent.findViewById(R.id.voiceIcon);

		bottomProgressBar = (ProgressBar) playerContent.findViewById(R.id.app_video_bottom_progressbar);
		// All three progress views use a 0 to 1000 scale; a position maps to position * 1000 /
		// duration, so 30000 ms of a 120000 ms video shows as 250.
		bottomProgressBar.setMax(1000);
		bottomProgressBar.setProgress(0);

		currentTimeText = (TextView) playerContent.findViewById(R.id.app_video_currentTime_full);
		endTimeText = (TextView) playerContent.findViewById(R.id.app_video_endTime_full);
		seekBar = (SeekBar) playerContent.findViewById(R.id.app_video_seekBar);
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(seekBarListener);

		errorLayout = (LinearLayout) playerContent.findViewById(R.id.errorLayout);
		errorTipText = (TextView) playerContent.findViewById(R.id.errorTipTv);
		retryView = (TextView) playerContent.findViewById(R.id.retry);
		loadErrorImage = (ImageView) playerContent.findViewById(R.id.loadErrorIv);

		topBoxSmall = playerContent.findViewById(R.id.app_video_top_box_small);
		finishSmallButton = (ImageButton) playerContent.findViewById(R.id.app_video_finish_small);
		voiceSmallIcon = (TextView) playerContent.findViewById(R.id.play_icon_voice_small);
		bottomProgressSmall = (ProgressBar) playerContent.findViewById(R.id.app_video_bottom_progressbar_small);
		bottomProgressSmall.setMax(1000);

		finishSmallButton.setOnClickListener(this);
		voiceSmallIcon.setOnClickListener(this);

		errorLayoutSmall = (LinearLayout) playerContent.findViewById(R.id.errorLayoutSmall);
		retrySmallView = (TextView) playerContent.findViewById(R.id.retrySmall);
		errorTipTextSmall = (TextView) playerContent.findViewById(R.id.errorTipTvSmall);

		retrySmallView.setOnClickListener(this);

		loadingLayoutSmall = (LinearLayout) playerContent.findViewById(R.id.loadingLayoutSmall);

		// The video surface, this layout and both bars all route touches to onTouch, which
		// consumes touches on the two bars so they do not toggle the controls.
		videoView.setOnTouchListener(this);
		setOnTouchListener(this);
		topBox.setOnTouchListener(this);
		bottomBar.setOnTouchListener(this);
		retryView.setOnClickListener(this);
		playButton.setOnClickListener(this);
		centerPlayIcon.setOnClickListener(this);
		fullScreenButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		shareIcon.setOnClickListener(this);
		replayIcon.setOnClickListener(this);
		voiceIcon.setOnClickListener(this);

		// Created here but only starts receiving sensor angles once setOrientationEnabled(true)
		// enables it.
		orientationListener = new OrientationEventListener(this.context,
				SensorManager.SENSOR_DELAY_NORMAL) {

			@Override
			public void onOrientationChanged(int orientation) {
				if (orientation == ORIENTATION_UNKNOWN)
					return;
				int newOrientation = 0;
				// Angles snap to a quarter turn only within about 10 degrees of it; 85 becomes 90,
				// while 45 returns early, so a diagonal tilt leaves the screen as it is.
				if (orientation > 350 || orientation < 10) {
					// 0度
					newOrientation = 0;
				} else if (orientation > 80 && orientation < 100) {
					// 90度
					newOrientation = 90;
				} else if (orientation > 170 && orientation < 190) {
					// 180度 反向横屏
					newOrientation = 180;
				} else if (orientation > 260 && orientation < 280) {
					// 270度
					newOrientation = 270;
				} else {
					return;
				}
				handleOrientation(newOrientation);
			}
		};

		// The seek bar and play button stay disabled until onPrepared enables them, so nothing can
		// seek a player that has no duration yet.
		setControlsEnabled(false);

		// isHideAllController is still false during construction, so this always shows the
		// controls and schedules the 5 second auto-hide.
		if (isHideAllController) {
			hideControls();
		} else {
			showControls(true);
		}

		// 是否显示分享按钮
		if (shareVisible) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.GONE);
		}
		// 需初始化参数
		videoView.setAspectRatio(0);
		// isLive is still false here because setLive can only be called after construction.
		videoView.initVideoView(isLive, true);
		videoView.setOnPreparedListener(preparedListener);
		videoView.setOnCompletionListener(completionListener);
		videoView.setOnInfoListener(infoListener);
		videoView.setOnErrorListener(errorListener);
		fullScreenIconToLandscape = R.drawable.un_video_screen_v_to_h;

		fullScreenIconToPortrait = R.drawable.un_video_screen_h_to_v;

		playerContent.findViewById(R.id.app_video_back).setOnClickListener(this);
		collectView = (ImageView) playerContent.findViewById(R.id.ivCollect);
		collectView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.app_video_fullscreen) {
			// A click listener returning true consumes the click, so the view's own handling and
			// callback are skipped.
			if (btClickListener != null) {
				if (btClickListener.clickFullScreen(isFullScreen)) return;
			}
			// -1 toggles between portrait and landscape based on the activity's current requested
			// orientation.
			setScreenOrientation(-1);
			if (callback != null) {
				callback.onFullScreenClick();
			}
		} else if (v.getId() == R.id.app_video_play || v.getId() == R.id.play_icon_center) {
			if (v.getId() == R.id.play_icon_center && btClickListener != null) {
				if (btClickListener.centerPlayClick()) return;
			}
			if (videoView.isPlaying()) {
				pause();
				if (btClickListener != null) {
					btClickListener.pauseOrPlayClick(true);
				}
			} else {
				//是否是移动网络
				if (VideoPlayUtil.isMobileNet() && !wifiConfirmed) {
					centerPlayIcon.setVisibility(View.GONE);
					showWifiPrompt();
				} else {
					play();
					if (btClickListener != null) {
						btClickListener.pauseOrPlayClick(false);
					}
				}
			}
			if (callback != null) {
				callback.onPlayClick();
			}

		} else if (v.getId() == R.id.app_video_finish_small) {
			if (btClickListener != null) {
				if (btClickListener.smallCloseClick()) return;
			}
			// Closing the small layout finishes the hosting activity unless the click listener
			// consumes it.
			getActivity().finish();
		} else if (v.getId() == R.id.retry || v.getId() == R.id.retrySmall) {
			// Three retry paths: reload the saved source if setPlaySource stopped at the Wi-Fi
			// prompt, clear the error and resume if retryFromPlay is false, or reinitialise and
			// seek through retry otherwise.
			if (!isSetSource) {
				hideErrorLayout();
				setPlaySource(playSource, playPosition);
			} else {
				if (!retryFromPlay) {
					hideErrorLayout();
					play();
				} else {
					retry();
				}
			}
		} else if (v.getId() == R.id.app_video_replay_icon) {
			// Rewinds to the start before play so replay after completion starts from zero.
			videoView.seekTo(0);
			play();
		} else if (v.getId() == R.id.voiceIcon || v.getId() == R.id.play_icon_voice_small) {
			// Flips the flag that changeVoiceState reads: true selects volume 0 and the off icons,
			// false selects volume 1 and the on icons.
			playStartMuteOther = !playStartMuteOther;
			if (!playStartMuteOther) {
				voiceSmallIcon.setVisibility(View.GONE);
			}
			// The first toggle outside layout mode 1 turns on voiceIconActive, after which the
			// voice icon follows the bars in showControls and hideControls; if the bar is already
			// hidden the icon is hidden now to match.
			if (!voiceIconActive && layoutMode != 1) {
				if (bottomBar.getVisibility() == View.GONE) {
					voiceIcon.setVisibility(View.GONE);
				}
				voiceIconActive = true;
			}
			changeVoiceState();
		} else if (v.getId() == R.id.app_video_back) {
			getActivity().finish();
		} else if (v.getId() == R.id.app_video_share) {
			if (callback != null) {
				callback.onShareClick();
			}
		} else if (v.getId() == R.id.ivCollect) {
			if (callback != null) {
				callback.onCollectClick();
			}
		}
	}

	/**
	 * 隐藏播放控制UI
	 */
	public void hideControls() {
		Logger.d(TAG, "hide");

		// Drops any pending auto-hide so a manual hide is not followed by a stale one.
		messageHandler.removeMessages(FLAG_HIDE);
		if (ctrlViewListener != null) {
			ctrlViewListener.hide();
		}

		if (isShowVoiceBtn && voiceIconActive && voiceIcon.getVisibility() == View.VISIBLE) {
			Animation animationToBottom = VideoPlayUtil.getAnimation(context, R.anim.vd_option_leave_from_bottom, null);
			voiceIcon.clearAnimation();
			voiceIcon.startAnimation(animationToBottom);
			voiceIcon.setVisibility(View.GONE);
		}

		// One animation instance is shared by the top box and the live icon; its end listener
		// decides whether the thin bottom progress bar replaces the hidden controls.
		Animation animationToTop = VideoPlayUtil.getAnimation(context, R.anim.vd_option_leave_from_top,
				new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						Logger.d(TAG, "isShowBottomProgressBar:" + isShowBottomProgressBar);
						if (isShowBottomProgressBar) {
							bottomProgressBar.setVisibility(View.VISIBLE);
						} else {
							bottomProgressBar.setVisibility(View.GONE);
						}
					}
				});

		if (topBox.getVisibility() == View.VISIBLE) {
			topBox.clearAnimation();
			topBox.startAnimation(animationToTop);
			topBox.setVisibility(View.GONE);
		} else if (isShowBottomProgressBar) {
			bottomProgressBar.setVisibility(View.VISIBLE);
		}
		if (bottomBar.getVisibility() == View.VISIBLE) {
			bottomBar.clearAnimation();

			Animation animationToBottom = VideoPlayUtil.getAnimation(context, R.anim.vd_option_leave_from_bottom, null);
			bottomBar.startAnimation(animationToBottom);
			bottomBar.setVisibility(View.GONE);
		}
		if (isLive && liveIcon.getVisibility() == View.VISIBLE) {
			liveIcon.clearAnimation();
			liveIcon.startAnimation(animationToTop);
			liveIcon.setVisibility(View.GONE);
		}

		// The point view slides 30 dp down over 300 ms as the bars leave; showControls slides it
		// back by the same distance.
		if (pointView != null && pointView.getVisibility() == View.VISIBLE) {
			ObjectAnimator animIn = ObjectAnimator.ofFloat(pointView,
					"translationY", 0,
					DPIUtil.dip2px(context, 30));
			animIn.setDuration(300);
			animIn.start();
		}

			// With pointViewEnabled the share icon leaves and returns together with the control
			// bars.
			if (pointViewEnabled && shareIcon.getVisibility() == View.VISIBLE) {
				Animation animationToBottom = VideoPlayUtil.getAnimation(context, R.anim.vd_option_leave_from_bottom, null);
				shareIcon.clearAnimation();
				shareIcon.startAnimation(animationToBottom);
				shareIcon.setVisibility(View.GONE);
			}
	}

	/**
	 * 显示播放控制UI
	 */
	public void showControls(boolean delay) {
		Logger.d(TAG, "show");
		if (ctrlViewListener != null) {
			ctrlViewListener.show();
		}
		// The voice icon follows the bars only once voiceIconActive is set, which happens in
		// setVoiceVisible or on the first voice toggle.
		if (isShowVoiceBtn && voiceIconActive && voiceIcon.getVisibility() != View.VISIBLE) {
			Animation animationToBottom = VideoPlayUtil.getAnimation(context,
					R.anim.vd_option_entry_from_bottom, null);
			voiceIcon.clearAnimation();
			voiceIcon.startAnimation(animationToBottom);
			voiceIcon.setVisibility(View.VISIBLE);
		}
		// The live badge sits in the top area, so it enters with the top box using the same
		// animation.
		if (!isHideTopBar && topBox.getVisibility() != View.VISIBLE) {
			topBox.setVisibility(View.VISIBLE);
			Animation animationToBottom = VideoPlayUtil.getAnimation(context,
					R.anim.vd_option_entry_from_top, null);
			topBox.clearAnimation();
			topBox.startAnimation(animationToBottom);

			if (isLive) {
				liveIcon.setVisibility(View.VISIBLE);
				liveIcon.clearAnimation();
				liveIcon.startAnimation(animationToBottom);
			}

		}
		if (!isHideBottomBar && bottomBar.getVisibility() != View.VISIBLE) {
			Animation animationToBottom = VideoPlayUtil.getAnimation(context,
					R.anim.vd_option_entry_from_bottom, null);
			bottomBar.setVisibility(View.VISIBLE);
			bottomBar.clearAnimation();
			bottomBar.startAnimation(animationToBottom);

		}
		messageHandler.removeMessages(FLAG_HIDE);

		// Auto-hide is scheduled only when delay is true; onCompletion passes false so the
		// controls stay up after playback ends.
		if (delay && !isHideAllController) {

			Message message = messageHandler.obtainMessage(FLAG_HIDE);
			messageHandler.sendMessageDelayed(message, 5000);

		}

		if (pointView != null && pointView.getVisibility() == View.VISIBLE) {
			ObjectAnimator animOut = ObjectAnimator.ofFloat(pointView,
					"translationY", DPIUtil.dip2px(context, 30), 0);
			animOut.setDuration(300);
			animOut.start();
		}

			if (pointViewEnabled && shareIcon.getVisibility() != View.VISIBLE) {
				Animation animationToBottom = VideoPlayUtil.getAnimation(context, R.anim.vd_option_entry_from_bottom, null);
				shareIcon.clearAnimation();
				shareIcon.startAnimation(animationToBottom);
				shareIcon.setVisibility(View.VISIBLE);
			}

		// The thin bottom progress bar and the full control bars are shown alternately, never
		// together.
		if(isShowBottomProgressBar){
			bottomProgressBar.setVisibility(View.GONE);
		}

	}

	public void showLoading() {
		if (!loadingShown) {
			// Modes 1 and 4 use the small loading layout; every other mode uses the full one.
			if (layoutMode == 1 || layoutMode == 4) {
				loadingLayoutSmall.setVisibility(View.VISIBLE);
			} else {
				loadingLayout.setVisibility(View.VISIBLE);
			}

			messageHandler.sendEmptyMessageDelayed(
					SHOW_ERROR_LAYOUT, 15000);
		}
		loadingShown = true;
	}

	public void hideLoading() {
		// Removing the timeout here is what keeps a load that finishes within 15 seconds from
		// showing the load-error layout.
		if (loadingShown) {
			if (layoutMode == 1 || layoutMode == 4) {
				loadingLayoutSmall.setVisibility(View.GONE);
			} else {
				loadingLayout.setVisibility(View.GONE);
			}
			messageHandler.removeMessages(SHOW_ERROR_LAYOUT);
		}
		loadingShown = false;
	}

	private void setControlsEnabled(boolean enabled) {
		seekBar.setEnabled(enabled);
		playButton.setEnabled(enabled);
	}

	/**
	 * 重试
	 */
	private void retry() {
		// Clears errorCode first so the play calls that follow are not turned into pauses.
		hideErrorLayout();
		Logger.d(TAG,"reTry showloading");
		showLoading();

		// Without a network, the error appears after 200 ms; the worker thread only sleeps and
		// then posts showNetError back to the main-looper handler, which owns all view work.
		if (!NetUtils.isNetworkAvailable()) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					messageHandler.post(new Runnable() {
						@Override
						public void run() {
							showNetError();
						}
					});
				}
			}).start();
		}else{
			Logger.d(TAG,"playPostion:" + playPosition );
			// With a network, the player is suspended, its renders rebuilt and positioned at
			// playPosition, the last position recorded by syncProgress or seekTo.
			videoView.suspend();
			videoView.initRenders();
			videoView.seekTo(playPosition);
		}
	}

	public void pauseForBackground() {
		Logger.d(TAG, "onPause: isPlay" + videoView.isPlaying());
		// Records whether playback was running so resumeFromBackground restarts only what was
		// playing before.
		backgroundState = status == STATUS_PLAYING ? 1 : 0;
		if(backgroundState == 1){
			pause();
		}
	}

	public void resumeFromBackground() {
		Logger.d(TAG, "onResume: bgState" + backgroundState);
		// Renders are rebuilt on any resume after a background pause, but play is called only when
		// state 1 was recorded.
		if (backgroundState != -1) {
			videoView.initRenders();
			if (backgroundState == 1) {
				play();
			}
		}
	}

	/**
	 * 开关语音
	 */
	public void setVoiceState(boolean voiceOn) {
			// Sets player volume only; the audio focus calls live in muteAudio and unmuteAudio.
			if (voiceOn) {
				videoView.setVolume(1f);
			} else {
				videoView.setVolume(0f);
			}
	}


	/**
	 * 释放资源
	 */
	public void release() {
		// The released flag makes repeat calls no-ops, and onPrepared and showLoadError check it
		// so late callbacks do nothing.
		if (released) return;
		released = true;
		setScreenOff();
		if (orientationListener != null) {
			orientationListener.disable();
		}
		// Cancels every handler message type so no progress tick, timeout or auto-hide runs on the
		// released player.
		messageHandler.removeMessages(SHOW_PROGRESS);
		messageHandler.removeMessages(SHOW_ERROR_LAYOUT);
		messageHandler.removeMessages(FLAG_HIDE);
		messageHandler.removeMessages(FLAG_HIDE);
		messageHandler.removeMessages(FLAG_SHOW_BUFFER_PROGRESS);
		VideoPlayUtil.clearAnimationCache();
		// The player is released before unmuteAudio gives VideoPlayUtil.muteAudioFocus a final
		// false call.
		releaseVideo();
		unmuteAudio();
	}

	/**
	 * 设置封面图
	 */
	public VideoPlayView setCover(String coverUrl) {
		// The cover view becomes visible even without an image loader; onInfo hides it when
		// rendering starts.
		coverView.setVisibility(VISIBLE);
		if(null != imageLoader) {
			imageLoader.displayImage(coverUrl,coverView);
		}
		return this;
	}
	private boolean isShowBottomProgressBar;

	/**
	 * 底部进度条显示/隐藏。外部控制
	 */
	public VideoPlayView setShowBottomProgress(boolean isShowBottomProgress) {
		// Turning this off hides the bar at once; turning it on only takes effect on the next
		// hideControls or progress update.
		isShowBottomProgressBar = isShowBottomProgress;
		if(!isShowBottomProgressBar){
			bottomProgressBar.setVisibility(GONE);
		}
		return this;
	}

	/**
	 * 设置播放源地址
	 *
	 * @param source
	 * @return
	 */
	public VideoPlayView setSource(String source) {
		// Starts from position 0, so setPlaySource does not seek and playPosition keeps its
		// previous value.
		return setPlaySource(source, 0);
	}

	/**
	 * 设置播放源地址
	 *
	 * @param source
	 * @return
	 */
	public VideoPlayView setPlaySource(String source, int playPositon) {
		Logger.d(TAG,"setPlaySource:" + source+",isSetSource:"+isSetSource);
		// The source is kept so the retry button can call setPlaySource again after the Wi-Fi
		// prompt interrupted it.
		playSource = source;
		// Only a positive position is stored and later sought; 0 or a negative value leaves
		// playPosition and the start point alone.
		if (playPositon > 0) {
			this.playPosition = playPositon;
		}
		if (isAutoLoad) {
			// Returns before the path is set, so nothing loads until the user confirms continuing
			// on mobile data.
			if (isShowMobileWifiTips && VideoPlayUtil.isMobileNet() && !wifiConfirmed) {
				isSetSource = false;
				showWifiPrompt();
				return this;
			} else {
				if(centerPlayIcon.getVisibility() == VISIBLE) {
					centerPlayIcon.setVisibility(GONE);
				}
				showLoading();
			}
		}
		videoView.setReconnectEnable(false);
		videoView.setVideoPath(source);
		// isSetSource is true by default and after every completed call, so the player is normally
		// released and its renders rebuilt after the new path is set; only a call that follows a
		// Wi-Fi prompt stop skips this.
		if(isUsingBackupUrl || isSetSource) {
			releaseVideo();
			videoView.initRenders();
		}
		if (playPositon > 0) {
			videoView.seekTo(playPositon);
		}
		// Status is set to playing before the player is prepared, so the handler's progress loop
		// keeps running once started.
		status = STATUS_PLAYING;
		isSetSource = true;
		return this;
	}

	/**
	 * 停止播放，释放资源
	 */
	public void releaseVideo() {
		try {
			videoView.release(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 跳转到指定的位置播放
	 */
	public VideoPlayView seekTo(int millisecond) {
		// Negative positions are ignored; otherwise the seek bar is moved first so the UI reflects
		// the target before the player reaches it, for example 60000 ms of 120000 ms gives
		// progress 500.
		if (millisecond >= 0) {
			playPosition = millisecond;
			cachedDuration = getDuration();
			if (cachedDuration > 0) {
				int progress = (int) (playPosition * 1000f / cachedDuration);
				seekBar.setProgress(progress);
				invalidateBottomProgress(progress, false);
				if (isShowBottomProgressBar) {
					bottomProgressBar.setProgress(progress);
					invalidateBottomProgress(progress, true);
				}
			}
			videoView.seekTo(millisecond);
		}
		return this;
	}

	/**
	 * 播放
	 */
	public VideoPlayView play() {
		// A pending error turns play into pause; the error layout must be cleared by retry before
		// playback can resume.
		if (errorCode != -1) {
			pause();
		} else if (autoPlayDelay) {
			retry();
			autoPlayDelay = false;
		} else {
			// Status is set before changeVoiceState because that method calls muteAudio or
			// unmuteAudio only while status is playing.
			status = STATUS_PLAYING;
			changeVoiceState();
			oldProgress = 0;
			// Live streams are positioned at 0 before start.
			if (isLive) {
				videoView.seekTo(0);
			}
			Logger.d(TAG,"startPlay showloading");
			centerPlayIcon.setVisibility(GONE);
			replayIcon.setVisibility(GONE);
			videoView.start();
			setScreenOn();

			retryFromPlay = true;
			updatePlayButton();
			// Starts the 100 ms progress loop, which continues only while status remains playing.
			messageHandler.sendEmptyMessage(SHOW_PROGRESS);
			messageHandler.sendEmptyMessage(FLAG_SHOW_BUFFER_PROGRESS);
		}

		return this;
	}

	public VideoPlayView setTitle(String title) {
		if (title != null) {
			titleText.setText(title);
		}
		return this;
	}

	/**
	 * 暂停
	 */
	public VideoPlayView pause() {
		Logger.d(TAG, "pausePlay");
		// The buffer message is removed, loading hidden and the screen flag cleared even when
		// already paused, so error paths that call pause always tidy these up.
		messageHandler.removeMessages(FLAG_SHOW_BUFFER_PROGRESS);
		hideLoading();
		setScreenOff();
		if(status == STATUS_PAUSE){
			return this;
		}
		status = STATUS_PAUSE;
		// Called for its side effect of storing the current position in currentPosition before the
		// player pauses.
		getCurrentPosition();
		videoView.pause();
		// unmuteAudio is skipped while an error code is set, so the error and Wi-Fi screens do not
		// trigger the audio focus call.
		if (isPauseCloseVoice && errorCode==-1) {
			unmuteAudio();
		}
		// The center play icon appears only when allowed and no error is shown, since error
		// layouts carry their own retry button.
		if(!isHideCenterPlayer && errorCode == -1){
			centerPlayIcon.setVisibility(VISIBLE);
		} else {
			centerPlayIcon.setVisibility(GONE);
		}
		updatePlayButton();
		return this;
	}

	public int getCurrentPosition() {
		// Live streams report -1 because they have no meaningful position.
		if (!isLive) {
			currentPosition = videoView.getCurrentPosition();
		} else {
			currentPosition = -1;
		}
		return currentPosition;
	}

	/**
	 * Sdk获取缓存Buffer百分比
	 */
	public int getBufferPercentage() {
		// Returns -1 when no video view exists; otherwise the player's buffer percentage.
		if(null != videoView){
			return videoView.getBufferPercentage();
		}
		return -1;
	}

	/**
	 * 获取正常视频的时长
	 */
	public int getNormalVideoDuration() {
		return normalDuration;
	}

	public int getDuration() {
		// Example: with cachedDuration 0 the player is asked once; if it answers 90000 that value
		// is cached and, outside backup mode, copied to normalDuration.
		if (cachedDuration <= 0) {
			cachedDuration = videoView.getDuration();
			if(!isUsingBackupUrl) {
				normalDuration = cachedDuration;
			}
		}
		return cachedDuration;
	}

	public VideoPlayView setLive(boolean isLive) {
		this.isLive = isLive;
		// Live mode hides the play button, end time and seek bar because there is nothing to pause
		// or seek, and swaps in the live bar background.
		if (this.isLive) {
			hideControls();
			centerPlayIcon.setVisibility(GONE);
			playButton.setVisibility(GONE);
			endTimeText.setVisibility(GONE);
			seekBar.setVisibility(GONE);
			bottomBar.setBackgroundResource(R.drawable.uni_video_live_bottom_bg);
		}
		// Setting the live flag to true also confirms Wi-Fi, so live playback never shows
		// the mobile-data prompt.
		if (this.isLive) {
			wifiConfirmed = true;
		}
		return this;
	}

	public VideoPlayView setVoiceVisible(boolean visible, boolean pauseOthersVoice) {
		this.isShowVoiceBtn = visible;
		this.playStartMuteOther = pauseOthersVoice;
		if(visible){
			voiceIcon.setVisibility(VISIBLE);
		}else{
			voiceIcon.setVisibility(GONE);
		}
		// When pauseOthersVoice is false the voice icon is made active immediately, so it then
		// shows and hides with the control bars.
		if(playStartMuteOther){
			voiceSmallIcon.setBackgroundResource(R.drawable.video_player_voice_off_small);
			voiceIcon.setBackgroundResource(R.drawable.video_player_voice_off);
		}else{
			voiceSmallIcon.setBackgroundResource( R.drawable.video_player_voice_on_small);
			voiceIcon.setBackgroundResource(R.drawable.video_player_voice_on);
			voiceIconActive = true;
		}
		return this;
	}

	public VideoPlayView setCallback(VideoPlayCallback callback){
		this.callback = callback;
		return this;
	}

	/**
	 * 设置语音
	 */
	private void changeVoiceState() {
		Logger.d(TAG, "changeVoiceState:" + playStartMuteOther);
		// When playStartMuteOther is true, volume drops to 0 and unmuteAudio runs while playing;
		// otherwise volume is 1 and muteAudio runs while playing.
		if (playStartMuteOther) {
			setVoiceState( false );
			if (status == STATUS_PLAYING) {
				unmuteAudio();
			}
		} else {
			setVoiceState( true );
			if (status == STATUS_PLAYING) {
				muteAudio();
			}
			Logger.d(TAG, "changeVoiceState: pauseOtherVoice");
		}
		// The icon updates repeat the choice above so both the small and full voice buttons match
		// the new state.
		if(playStartMuteOther){
			voiceSmallIcon.setBackgroundResource(R.drawable.video_player_voice_off_small);
			voiceIcon.setBackgroundResource(R.drawable.video_player_voice_off);
		}else{
			voiceSmallIcon.setBackgroundResource( R.drawable.video_player_voice_on_small);
			voiceIcon.setBackgroundResource(R.drawable.video_player_voice_on);
		}

	}

	public View getTopBarView() {
		return topBox;
	}

	public View getBottomBarView() {
		return bottomBar;
	}

	public ImageView getShareView() {
		return shareButton;
	}

	public ImageView getFullScreenView() {
		return fullScreenButton;
	}

	public ImageView getBarPlayerView() {
		return playButton;
	}

	public ImageView getCenterPlayerView() {
		return centerPlayIcon;
	}

	public void setiViewPlayerControl(IViewPlayerControl playerControl) {
		this.playerControl = playerControl;
	}

	public void setCtrlViewListener(IVideoPlayerCtrlViewListener ctrlViewListener) {
		this.ctrlViewListener = ctrlViewListener;
	}

	/**
	 * 是否显示分享按钮 true: 显示 false:不显示
	 */
	public VideoPlayView setShareVisible(boolean isShow) {
		this.shareVisible = isShow;

		if (shareVisible) {
			shareButton.setVisibility(VISIBLE);
		} else {
			shareButton.setVisibility(GONE);
		}
		return this;
	}

	/**
	 * 是否显示视频标题  隐藏：true
	 */
	public VideoPlayView setTitleVisible(boolean isHide) {
		titleText.setVisibility(isHide ? GONE : VISIBLE);
		return this;
	}

	/**
	 * 是否显示横竖切换  隐藏：true
	 */
	public VideoPlayView setFullScreenVisible(boolean isHide) {
		// A width of 0 hides the button without removing it from the layout; otherwise its width
		// is set to 20 dp in pixels, for example 60 at density 3.
		if (isHide) {
			fullScreenButton.getLayoutParams().width = 0;
		} else {
			float density = getResources().getDisplayMetrics().density;
			fullScreenButton.getLayoutParams().width = (int) (density * 20);
		}

		return this;
	}

	/**
	 * 中间按钮是否显示  隐藏为true
	 */
	public VideoPlayView setHideCenterPlayer(boolean isHide) {
		this.isHideCenterPlayer = isHide;
		return this;
	}

	/**
	 * 显示TopBar
	 */
	public VideoPlayView setHideTopBar(boolean isHide) {
		this.isHideTopBar = isHide;
		topBox.setVisibility(isHideTopBar ? View.GONE : View.VISIBLE);
		return this;
	}

	/**
	 * 显示BottomBar
	 */
	public VideoPlayView setHideBottomBar(boolean isHide) {
		this.isHideBottomBar = isHide;
		bottomBar.setVisibility(isHideBottomBar ? View.GONE : View.VISIBLE);
		return this;
	}

	/**
	 * 是否隐藏所有控制UI
	 */
	public VideoPlayView setHideAllControls(boolean isHide) {
		isHideAllController = isHide;
		// Both bars follow the flag, and showControls also stops scheduling auto-hide while it is
		// set.
		setHideBottomBar(isHide);
		setHideTopBar(isHideAllController);
		return this;
	}

	/**
	 * 允许横竖屏切换
	 */
	public VideoPlayView setOrientationEnabled(boolean enabled) {
		if (enabled) {
			// Nothing happens on devices whose sensor cannot detect orientation, so the screen
			// then changes only through the full-screen button or setScreenState.
			if(orientationListener != null&&orientationListener.canDetectOrientation()){
				orientationListener.enable();
			}
		} else {
			if(orientationListener != null&&orientationListener.canDetectOrientation()){
				orientationListener.disable();
			}
		}
		return this;
	}

	/**
	 * 切换屏幕位置
	 */
	private void handleOrientation(int newOrientation) {
		// Repeated readings of the same quarter turn are ignored, so the requested orientation is
		// set once per change.
		if (lastOrientation == newOrientation) {
			return;
		}

		int screenOrientation = getActivity().getRequestedOrientation();
		Logger.d("h-v", newOrientation + "---orientation   screenOrientation--" + screenOrientation);

		lastOrientation = newOrientation;
		// Device angles map to codes: 0 to portrait (0), 90 to reverse landscape (2), 180 to
		// reverse portrait (3), 270 to landscape (1); each applies only when the activity is not
		// already in that orientation.
		if (newOrientation == 0) {
			if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setScreenOrientation(0);
			}
		} else if (90 == newOrientation) {
			if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
				setScreenOrientation(2);
			}
		} else if (180 == newOrientation) {
			if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
				setScreenOrientation(3);
			}
		} else {
			if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setScreenOrientation(1);
			}
		}
	}

	/**
	 * 1:横屏 0 :竖屏 2 270度横屏 3 :反向竖屏 -1:横竖切换
	 */
	private void setScreenOrientation(int orientation) {

		int screenOrientation = getActivity().getRequestedOrientation();
		// Since && binds tighter than ||, this reads as a toggle from either landscape or an
		// explicit 0 or 3; for example -1 while in landscape, or 3, leads to portrait.
		if (orientation == -1 && (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				|| screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
				|| orientation == 0 || orientation == 3) {

			if (orientation == 3) {
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			} else {
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			isFullScreen = false;
			// The window's full-screen change runs 300 ms after the orientation request rather
			// than in the same call.
			messageHandler.postDelayed(exitFullScreenRunnable, 300);
		} else if (orientation == -1 && (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
				|| orientation == 1
				|| orientation == 2) {

			if (orientation == 2) {
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			} else {
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			isFullScreen = true;
			messageHandler.postDelayed(fullScreenRunnable, 300);
		}
		// The icon is refreshed even when neither branch matched, keeping it in step with the
		// current requested orientation.
		updateFullScreenIcon();
	}

	public void setScreenState(boolean landscapeMode) {
		if (landscapeMode) {
		    setScreenOrientation(1);
		} else {
            setScreenOrientation(0);
		}
	}


	Runnable fullScreenRunnable = new Runnable() {
		@Override
		public void run() {
			// Runs from messageHandler after the delay set in setScreenOrientation, applying full
			// screen through the video view.
			VideoPlayerUtils.setActivityFullScreen(videoView);
		}
	};

	Runnable exitFullScreenRunnable = new Runnable() {
		@Override
		public void run() {
			VideoPlayerUtils.setActivityNotFullScreen(videoView);
		}
	};

	/**
	 * 更新进度条 以及当前时间 endtime
	 */
	private long syncProgress() {
		// A pending error pauses here as well, so an error set outside play still stops the
		// progress loop.
		if (errorCode != -1) {
			pause();
		}
		// While playing, the chosen audio focus call repeats on each tick until its counter
		// reaches 8, so it is reapplied over roughly the first 800 ms.
		if (!playStartMuteOther && status == STATUS_PLAYING && voiceCloseTime < 8) {
			muteAudio();
		} else if (playStartMuteOther && status == STATUS_PLAYING && voiceOpenTime < 8) {
			unmuteAudio();
		}
		int position = videoView.getCurrentPosition();
		int duration = getDuration();

		Logger.d(TAG, "syncProgress position:" + position);
		Logger.d(TAG, "syncProgress duration:" + duration);
		if (seekBar != null) {
			if (duration > 0) {
				// Example: position 45000 ms of duration 180000 ms gives progress 250; nothing is
				// drawn when the duration is still unknown.
				int progress = (int) (position * 1000f / duration);
				seekBar.setProgress(progress);
				invalidateBottomProgress(progress, false);
				updatePointSelection(position, true);
				if (progress == 0) {
					seekBar.invalidate();
				}
				Logger.d(TAG, "syncProgress setProgress:" + progress);

				if(progressListener!=null) {
					progressListener.onProgressChange(progress, 1000);
				}

        if (isShowBottomProgressBar) {
          bottomProgressBar.setProgress(progress);
          invalidateBottomProgress(progress, true);
          updatePointSelection(position, true);
          if (progress == 0) {
            bottomProgressBar.invalidate();
          }
        }

				if (layoutMode == 1) {
					bottomProgressSmall.setProgress(progress);
				}
				// playPosition is only overwritten by a nonzero position before playback ends, so
				// a zero read during reload or after completion keeps the resume point.
				thisProgress = position;
				if (thisProgress != 0 && status != STATUS_END) {
					playPosition = thisProgress;
				}
				Logger.d(TAG, "syncProgress thisProgress:" + thisProgress);
			}
			int percent = videoView.getBufferPercentage();
			// Example: 45 percent buffered becomes 450, the secondary progress of all bars on the
			// 0 to 1000 scale.
			bufferPercent = percent*10;
			seekBar.setSecondaryProgress(bufferPercent);
			Logger.d(TAG, "percent:" + percent);
			if(isShowBottomProgressBar){
				bottomProgressBar.setSecondaryProgress(bufferPercent);
			}
			if (layoutMode == 1) {
				bottomProgressSmall.setSecondaryProgress(bufferPercent);
			}
		}
		// Runs after thisProgress is updated so the stall check compares this tick with the
		// previous one.
		updateLoadingState();
		currentTimeText.setText(VideoPlayUtil.generateTime(position));
		endTimeText.setText(VideoPlayUtil.generateTime(duration));
		return position;
	}

	private void updateLoadingState() {
		Logger.d(TAG, "oldProgress:" + oldProgress);
		Logger.d(TAG, "thisProgress:" + thisProgress);
		if (isLive) {
			return;
		}
		// Live streams and fully buffered media skip stall detection.
		if (videoView.isPlaying() && bufferPercent != 1000) {
			// An unchanged position while the player reports playing shows loading, or the network
			// error when offline; the next moving tick hides it again.
			if (oldProgress == thisProgress && !loadingShown) {
				if (!NetUtils.isNetworkAvailable()) {
					showNetError();
				} else {
					Logger.d(TAG, "ProgressState showloading");
					showLoading();
				}
			} else if (oldProgress != thisProgress && loadingShown) {
				Logger.d(TAG, "ProgressState hideLoading");
				hideLoading();
			}
		}
		// Recorded every tick, including for live streams never reaching this line.
		oldProgress = thisProgress;
	}

	/**
	 * 更新播放按钮状态。
	 */
	private void updatePlayButton() {

		// The bar button shows pause while playing and play in every other status.
		if (status == STATUS_PLAYING) {
			playButton.setBackgroundResource(R.drawable.vd_pause_video);
			playButton.setContentDescription(getResources().getString(R.string.un_video_screen_pause));

		} else {
			playButton.setBackgroundResource(R.drawable.vd_play_video);
			playButton.setContentDescription(getResources().getString(R.string.un_video_screen_start));

		}

	}

	private void updateFullScreenIcon() {
		int requestedOrientation = getActivity().getRequestedOrientation();

		// Normal and reverse landscape get the back-to-portrait icon; portrait shows the
		// to-landscape icon.
		if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				|| requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
			fullScreenButton.setBackgroundResource(fullScreenIconToPortrait);
		} else {
			fullScreenButton.setBackgroundResource(fullScreenIconToLandscape);
		}
	}

	/**
	 * 播放完成
	 */
	IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(IMediaPlayer mp) {

			// The keep-screen-on flag is cleared on completion for live and on-demand playback
			// alike.
			setScreenOff();
			if (!isLive) {
				Logger.d(TAG, "onCompletion");
				// playPosition is set to the full duration and status to end, which also stops
				// syncProgress from overwriting the position.
				playPosition = getDuration();
				status = STATUS_END;
				messageHandler.removeMessages(FLAG_SHOW_BUFFER_PROGRESS);
				//如果没有失败地址并且可以获取到网络时
				if(!isUsingBackupUrl && NetUtils.isNetworkAvailable() && !TextUtils.isEmpty(backupPlayUrl)) {
					switchToBackup();
				} else {
					// Without a backup the player rewinds to 0 and the controls stay visible
					// without auto-hide, showing either the center play icon or the replay icon.
					currentPosition = 0;
					videoView.seekTo(0);

					showControls( false);
					hideLoading();
					Logger.d(TAG,"isHideCenterPlayer:" + isHideCenterPlayer);
					if (isHideCenterPlayer) {
						centerPlayIcon.setVisibility(View.GONE);
						if (isHideReplayIcon) {
							replayIcon.setVisibility(View.GONE);
						} else {
							replayIcon.setVisibility(View.VISIBLE);
						}
					} else {
						centerPlayIcon.setVisibility(View.VISIBLE);
						replayIcon.setVisibility(View.GONE);
					}
					updatePlayButton();
				}
			}
		}
	};

	/**
	 * 播放出错
	 */
	IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {


		@Override
		public boolean onError(IMediaPlayer mp, int what, int extra) {
			Logger.d(TAG, "onError frameworkErr:" + what + ",implErr:" + extra);
			// Error status also stops the progress loop, which continues only while playing.
			status = STATUS_ERROR;
			if (!NetUtils.isNetworkAvailable()) {
				showNetError();
			} else {
				showLoadError();
			}
			// Returns true on every error.
			return true;
		}
	};

	private void showNetError() {

		Logger.d(TAG, "showNetErrorlayout hideLoading");
		// Loading is hidden first, which also cancels the 15 second timeout so it cannot replace
		// this layout.
		hideLoading();
		if (layoutMode == 1 || layoutMode == 4) {
			errorLayoutSmall.setVisibility(View.VISIBLE);
			retrySmallView.setBackgroundResource(R.drawable.video_player_retry_small);
			retrySmallView.setEnabled(true);
			errorTipTextSmall.setText(context.getResources().getString(R.string.video_player_net_error_small));

		} else {
			errorLayout.setVisibility(View.VISIBLE);
			errorTipText.setText(context.getResources().getString(R.string.video_player_net_error));
			loadErrorImage.setVisibility(View.GONE);
			Drawable drawableLeft = context.getResources().getDrawable(
					R.drawable.video_player_fresh_icon);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
					drawableLeft.getMinimumHeight());
			retryView.setCompoundDrawables(drawableLeft, null, null, null);
			retryView.setText(context.getResources().getString(R.string.video_player_net_error_small));
			retryView.setVisibility(View.VISIBLE);
		}

		// errorCode is set before pause so pause leaves the center icon hidden and skips
		// unmuteAudio; controls stay disabled until hideErrorLayout.
		errorCode = 400;
		pause();
		setControlsEnabled(false);
	}

	IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
		@Override
		public boolean onInfo(IMediaPlayer mp, int mediaInfo, int extra) {
			Logger.d(TAG, "onInfo mediaInfo:" + mediaInfo);
			// Only rendering start and post-seek rendering change state here; buffering start and
			// end are logged only.
			switch (mediaInfo) {
				case 701:// 缓冲开始
					Logger.d(TAG, "缓冲启动");
					break;
				case 702:// 缓冲结束
					Logger.d(TAG, "缓冲结束");
					break;
				case 3:// 视频渲染开始
					hideLoading();
					coverView.setVisibility(GONE);
					status = STATUS_PLAYING;
					centerPlayIcon.setVisibility(View.GONE);
					messageHandler.sendEmptyMessage(SHOW_PROGRESS);
					// Rendering start still honours a pending error or an unconfirmed mobile
					// network by pausing or prompting instead of applying voice and screen-on.
					if (errorCode != -1) {
						pause();
					} else if (isShowMobileWifiTips && VideoPlayUtil.isMobileNet() && !wifiConfirmed) {
						Logger.d(TAG, "onInfo show wifi");
						showWifiPrompt();
					} else {
						changeVoiceState();
						setScreenOn();
					}
					updatePlayButton();
					messageHandler.sendEmptyMessage(FLAG_SHOW_BUFFER_PROGRESS);
					Logger.d(TAG, "视频渲染的开始");
					if (callback != null) {
						callback.onRenderStart();
					}
					break;
				case 10009:// seek 后渲染开始
					hideLoading();
					Logger.d(TAG, "seek绘制");
					break;
				default:
					break;
			}
			// Returns false for every info code.
			return false;
		}
	};

	private void showLoadError() {
		// Can be reached from the delayed SHOW_ERROR_LAYOUT message, so it returns early after
		// release.
		if (released || context == null) return;
		Logger.d(TAG, "showErrorDiaLog hideLoading");
		hideLoading();
		// Unlike the network error, the small retry button is disabled and the full retry button
		// hidden, so a load error offers no retry here.
		if(layoutMode == 1 || layoutMode == 4){
			errorLayoutSmall.setVisibility(View.VISIBLE);
			retrySmallView.setBackgroundResource(R.drawable.video_player_error_icon_small);
			retrySmallView.setEnabled(false);
			errorTipTextSmall.setText(context.getResources().getString(R.string.video_player_load_error_small));

		}else{
			errorLayout.setVisibility(View.VISIBLE);
			errorTipText.setText(context.getResources().getString(R.string.video_player_load_error));
			loadErrorImage.setVisibility(View.VISIBLE);
			retryView.setVisibility(View.GONE);
		}

		// Same order as in showNetError: the code is set before pause so pause treats the screen
		// as an error.
		errorCode = 401;
		pause();
		setControlsEnabled(false);
	}

	private void showWifiPrompt() {
		Logger.d(TAG, "showNetChangelayout hideLoading");
		hideLoading();
		if(layoutMode == 1 || layoutMode == 4){
			errorLayoutSmall.setVisibility(View.VISIBLE);
			retrySmallView.setBackgroundResource(R.drawable.video_player_play_icon_small);
			retrySmallView.setEnabled(true);
			errorTipTextSmall.setText(context.getResources().getString(R.string.video_player_no_wifi_small));

		}else{
			errorLayout.setVisibility(View.VISIBLE);
			errorTipText.setText(context.getResources().getString(R.string.video_player_no_wifi));
			loadErrorImage.setVisibility(View.GONE);
			Drawable drawableLeft = context.getResources().getDrawable(
					R.drawable.video_player_play_icon);
			drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
					drawableLeft.getMinimumHeight());
			retryView.setCompoundDrawables(drawableLeft, null, null, null);
			retryView.setText(context.getResources().getString(R.string.video_player_continue_play));
			retryView.setVisibility(View.VISIBLE);
		}
		errorCode = 402;
		pause();
		// Confirmation is recorded as soon as the prompt shows, so the next play or retry goes
		// ahead on mobile data.
		wifiConfirmed = true;
		setControlsEnabled(false);
	}

	private void hideErrorLayout() {
		// Both error layouts are hidden whichever mode is active, and errorCode returns to -1 so
		// play is allowed again.
		errorLayout.setVisibility(View.GONE);
		errorLayoutSmall.setVisibility(View.GONE);
		errorCode = -1;
		setControlsEnabled(true);
	}

	/**
	 * 准备好播放
	 */
	IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(IMediaPlayer mp) {

			Logger.d(TAG, "onPrepared");
			// The player can prepare after release, so the callback stops here to leave the
			// released view untouched.
			if (released) return;
			int seekToPosition = 0;
			// When enabled, the seek bar position maps back to time; for example progress 250 with
			// duration 120000 ms seeks to 30000 ms.
			if (seekBar.getProgress() > 0 && restoreProgressOnPrepared) {
				seekToPosition = seekBar.getProgress() * getDuration() / 1000;
			}

			if (getDuration() > 0) {
				if (seekToPosition > 0) {
					currentTimeText.setText(VideoPlayUtil.generateTime(seekToPosition));
				}
				endTimeText.setText(VideoPlayUtil.generateTime(getDuration()));
			}
			if (seekToPosition > 0) {
				seekTo(seekToPosition);
			}
			// Seeking and the play button become usable only here, after the duration is known.
			setControlsEnabled(true);
			status = STATUS_PREPARED;
			Logger.d(TAG,"statusChange PLAYING hideLoading");
			if (isLive) {
				showControls(true);
			}
			messageHandler.removeMessages(FLAG_HIDE);
			// Auto-hide is skipped for the backup source, whose layout is arranged in
			// updateBackupLayout instead.
			if (!isUsingBackupUrl) {
				Message message = messageHandler.obtainMessage(FLAG_HIDE);
				messageHandler.sendMessageDelayed(message, 5000);
			}
		}
	};


	private Activity getActivity() {
		// The cast needs the view's context to be an Activity.
		return (Activity) context;
	}

	/**
	 * 取出焦点
	 */
	public void unmuteAudio() {
		// Passes false to VideoPlayUtil.muteAudioFocus, counts this call and resets the opposite
		// counter that syncProgress checks.
		VideoPlayUtil.muteAudioFocus(getActivity(), false);

		voiceOpenTime++;
		voiceCloseTime = 0;

	}

	/**
	 * 获得焦点
	 */
	public void muteAudio() {
		// Passes true to VideoPlayUtil.muteAudioFocus, counts this call and resets the opposite
		// counter that syncProgress checks.
		VideoPlayUtil.muteAudioFocus(getActivity(), true);
		voiceOpenTime = 0;
		voiceCloseTime++;
	}

	public void setProgrssChangeListener(IProgrssChangeListener progressChangeListener){
		this.progressListener = progressChangeListener;
	}

	/**
	 * 获得当前播放状态
	 */
	public int getVideoState() {
		return status;
	}


	public void setVideoViewOnTouchListener(IVideoViewOnTouchListener touchListener){

		this.touchListener =  touchListener;
	}


	public void setPointPositions(List<Integer> positions){
		// Null or empty lists are ignored, so previously set positions stay in place.
		if(positions == null || positions.size() == 0) return;
		this.pointPositions = positions;
	}

	/**
	 * 要显示的View
	 * @param view
     */
	public void setPointView(View view){
		// A view that already has a parent is rejected, since it cannot be added to videoBox a
		// second time.
		if(view == null || view.getParent() != null) return;
		this.pointView = view;
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The point view is bottom-centred, 50 dp above the bottom edge of the video box.
		lp.bottomMargin = DPIUtil.dip2px(context,50);
		videoBox.addView(view,lp);
	}

	private void updatePointSelection(int position, boolean isRange){
        int sel = 0;
        // Selection is reported only when both point positions and a progress listener exist.
        if(pointPositions != null && pointPositions.size() != 0) {
            if (progressListener != null) {
				if(isRange){
					for (int i = 0; i < pointPositions.size(); i++) {
						// Range mode selects the first point whose one-second window holds the
						// position; with points 0, 10000 and 20000, position 10500 selects 1,
						// while 15000 selects nothing.
						if (position >= pointPositions.get(i) && position <= (pointPositions.get(i) + 1000)) {
							sel = i;
							if(pointIndex != sel){
								Logger.d(TAG, "ProgressPointSelect:" + sel);
								progressListener.onProgressPointSelect(sel);
								pointIndex = sel;
							}
							return;
						}
					}
				}else{
					// Interval mode selects the segment the position falls in; with points 0,
					// 10000 and 20000, 15000 selects 1 and 25000 selects 2 through the last-point
					// check.
					for (int i = 1; i < pointPositions.size(); i++) {
						if (position >= pointPositions.get(i-1) && (position < pointPositions.get(i))) {
							sel = i-1;
							if(pointIndex != sel){
								progressListener.onProgressPointSelect(sel);
								pointIndex = sel;
							}
							break;
						} else if(i == pointPositions.size() - 1 && position >= pointPositions.get(i)){
							sel = i;
							if(pointIndex != sel){
								progressListener.onProgressPointSelect(sel);
								pointIndex = sel;
							}
							break;
						}
					}
				}
            }
        }

	}

	/**
	 * 更新进度条状态
	 * @param seekBarProgress 展示的数值：区域在 0-1000
     */
	private void invalidateBottomProgress(int seekBarProgress, boolean isSub){
		// Only the bottom progress bar is invalidated, and only when isSub is true.
		if(isSub){
			bottomProgressBar.invalidate();
		}
	}

	/**
	 * 监听seekBar状态的监听器
	 */
	private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			Logger.d(TAG, "dragPosition:" + dragPosition);
			// The player seeks only once, when the drag ends, to the position computed during the
			// drag; progress, auto-hide and callbacks then resume.
			videoView.seekTo(dragPosition);
			updatePointSelection(dragPosition, false);
			syncProgress();
			messageHandler.sendEmptyMessage(SHOW_PROGRESS);
			messageHandler.sendEmptyMessage(FLAG_SHOW_BUFFER_PROGRESS);
			Message message = messageHandler.obtainMessage(FLAG_HIDE);
			messageHandler.sendMessageDelayed(message, 5000);
			if (callback != null) {
				callback.onSeekEnd();
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// The progress loop and auto-hide pause during a drag so the thumb is not moved back
			// and the bars stay visible.
			messageHandler.removeMessages(SHOW_PROGRESS);
			messageHandler.removeMessages(FLAG_HIDE);
			messageHandler.removeMessages(FLAG_SHOW_BUFFER_PROGRESS);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			if (!fromUser) {
				return;
			}
			// Example with duration 120000 ms: progress 999 gives 119880, within 1000 ms of the
			// end, so it becomes 120000 and the seek target is pulled back to 119500, shown as
			// progress 995.
			int duration = getDuration();

			float max = duration;
			float baili = progress * max / 1000 ;

			int newposition = (int) baili;
			if(duration - newposition <1000){
				newposition = duration;
			}
			int seekPosition = newposition;
			if (newposition >= duration) {
				seekPosition = duration - 500;
			}
			Logger.d(TAG, "OnSeekBarChangeListener position:" +seekPosition);

			// The bars are redrawn from the adjusted seek target, so the thumb reflects the actual
			// position to be sought.
			float temp = (seekPosition * 1000f / max);
			int progress_int = (int) temp;
			VideoPlayView.this.seekBar.setProgress(progress_int);
			invalidateBottomProgress(progress_int,false);

			if (isShowBottomProgressBar) {

				bottomProgressBar.setProgress(progress_int);
				invalidateBottomProgress(progress_int,true);
			}
			if (layoutMode == 1) {
				bottomProgressSmall.setProgress(progress_int);
			}

			if(progressListener!=null) {
				progressListener.onProgressChange(progress_int, 1000);
			}

			// The time label shows newposition, which may be the full duration even though the
			// seek goes 500 ms earlier.
			dragPosition = seekPosition;
			if (currentTimeText != null) {
				String time = VideoPlayUtil.generateTime(newposition);
				currentTimeText.setText(time);
			}

		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		final int id = v.getId();
		// Touches on the top and bottom bars are consumed so they do not reach the video area.
		if (id == R.id.app_video_top_box){
			return true;
		} else if (id == R.id.ll_bottom_bar){
			return true;
		}

		// An external touch listener takes over all remaining touches, including the built-in tap
		// handling.
		if(touchListener!=null){
			return touchListener.onTouch(v, event);
		}

		// In backup mode touches are consumed with no action.
		if(isUsingBackupUrl){
				return true;
		}
			// Live playback toggles the controls on each press, while on-demand playback uses the
			// gesture detector so a double tap can be told apart from a single tap.
			if (isLive) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){

					if(this.bottomBar.getVisibility() == View.VISIBLE) {
						hideControls();
					} else {
						showControls(true);
					}

				}
			}else{
				// The detector is created on first touch because it needs the context and these
				// callbacks.
				if(gestureDetector == null) {
					initGestureDetector();
				}
				gestureDetector.onTouchEvent(event);
			}
		return true;
	}

	private void initGestureDetector() {
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Logger.d(TAG, "onSingleTapConfirmed");

				// The bottom bar's visibility decides whether a tap hides or shows the controls.
				if(bottomBar.getVisibility() == View.VISIBLE) {
					hideControls();
				} else {
					showControls(true);
				}

				return true;
			}


			@Override
			public boolean onDoubleTap(MotionEvent e) {
				Logger.d(TAG, "onDoubleTap");
				// A double tap resumes only from pause with no error, so it cannot skip past an
				// error or Wi-Fi prompt.
				if (status == STATUS_PLAYING) {
					pause();
				} else if (status == STATUS_PAUSE && errorCode==-1) {
					play();
				}
				return true;
			}


		});

	}

	private void switchToBackup(){
		// Position and cached duration are reset so the backup starts from zero and its own
		// duration is queried.
		playPosition = 0;
		cachedDuration = 0;
        if (!TextUtils.isEmpty(coverUrl)) {
            setCover(coverUrl);
        }
		// The flag is set before setSource, so setPlaySource releases the player and rebuilds
		// renders for the new path.
		isUsingBackupUrl = true;
		setSource(backupPlayUrl);
		updateBackupLayout();
	}

	private void updateBackupLayout(){
		// Applies only while the backup source is in use, and hides the point view first.
		if(!isUsingBackupUrl)return;
		if(pointView != null)pointView.setVisibility(GONE);

			// Modes 0 and 2 keep only the top bar with no auto-hide and hide the voice, share and
			// progress views; mode 1 hides its small voice icon and progress bar.
			if (layoutMode == 0 || layoutMode == 2) {
				setHideTopBar(false);
				setHideBottomBar(true);
				messageHandler.removeMessages(FLAG_HIDE);
				voiceIcon.setVisibility(View.GONE);
				shareIcon.setVisibility(GONE);
				bottomProgressBar.setVisibility(GONE);
			} else if (layoutMode == 1) {
				voiceSmallIcon.setVisibility(GONE);
				bottomProgressSmall.setVisibility(GONE);
			}

		}

	/**
	 * 播放时保持屏幕常亮
	 */
	private void setScreenOn() {
		// isScreenOn keeps the window flag from being added twice, and screenOnEnabled gates both
		// this method and setScreenOff.
		if (screenOnEnabled && !isScreenOn) {
			Activity activity = getActivity();
			if (activity != null) {
				Logger.d(TAG, "setScreenOn");
				isScreenOn = true;
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	}

	/**
	 * 取消屏幕常亮
	 */
	private void setScreenOff() {
		// Clears the flag only when this view set it, so repeated pause or release calls do
		// nothing more.
		if (screenOnEnabled && isScreenOn) {
			Activity activity = getActivity();
			if (activity != null) {
				Logger.d(TAG, "setScreenOff");
				isScreenOn = false;
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	}

	/**
	 * 设置收藏按钮状态并显示
	 */
	public void setCollectState(boolean collected) {
		// Shows the collect button in whichever state is given; the click itself is only forwarded
		// to the callback.
		if (collectView != null) {
			collectView.setImageResource(collected ? R.drawable.ic_collected : R.drawable.ic_uncollect);
			collectView.setVisibility(VISIBLE);
		}
	}

	public void showShareButton() {
		// Makes the share button visible without changing shareVisible.
		if (shareButton != null) {
			shareButton.setVisibility(VISIBLE);
		}
	}

}
