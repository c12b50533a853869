/*
 * Runs a live-room viewing screen. It builds a two-page pager with an empty page and the content
 * page, wires the header, comment list, like button and share panel, and reacts to live events
 * through the listener it creates. A UI handler carries three messages: 2 is a one-second tick
 * that ends like bursts, 1 shows a comment sent from the input popup, and 3 sets the ready flag
 * about a second after resume. The ready flag gates exit, close, cover and follow actions. The
 * content background is made transparent while the video is playing and when a dialog closes.
 */
package com.jd.live.videoplayer.live;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.live.R;
import com.jd.live.core.LiveEventAdapter;
import com.jd.live.core.LiveEventListener;
import com.jd.live.manager.LiveManager;
import com.jd.live.videoplayer.JDimageloader.core.ImageLoader;
import com.jd.live.videoplayer.live.jingmai.CommentInputPopup;
import com.jd.live.videoplayer.live.jingmai.JingMaiCommentView;
import com.jd.live.videoplayer.log.Logger;
import com.jd.live.videoplayer.ui.DisplayOptions;
import com.jd.live.videoplayer.ui.MessageDialog;
import com.jd.live.videoplayer.utils.ScreenUtils;
import com.jd.live.videoplayer.utils.StringUtils;
import com.jd.live.videoplayer.view.CircleImageView;
import com.jd.live.videoplayer.view.StrokeTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class NewLivePlayActivity extends BaseLiveActivity implements
		View.OnClickListener {

	private RelativeLayout contentLayout;
	private RelativeLayout unplayLayout;
	protected ViewGroup contentView;
	private ViewGroup titleLayout;
	private View loadingView;
	private View emptyView;
	private RelativeLayout emptyLayout;
	private ImageView emptyCloseIcon;

	private TextView titleText;
	private ImageView titleLeftIcon;
	private View shareButton;
	private View closeButton;
	private ImageView coverImage;
	private TextView roomIdText;
	private TextView attentionButton;
	public TextView likeCountText;
	private TextView personalCountText;
	private TextView editText;
	private ImageView likeButton;
	private JingMaiCommentView commentView;
	private LinearLayout broadcastLayout;
	private TextView broadcastText;
	private ImageView broadcastClose;
	private Toast toast;
	private RelativeLayout doubleHintLayout;
	private StrokeTextView doubleHintText;
	/**
	 * Likes tapped since the last server like-count event; reset to 0 each time that event
	 * arrives.
	 */
	private int clickCount = 0;
	private long lastClickTime = 0;
	/**
	 * Taps in the current run, where each tap is under clickWindowMs after the previous one; shown
	 * as "+n" on the hint.
	 */
	private long clickBurst = 0;
	/**
	 * The burst value at the start of the latest tick, used to hide the hint only when a burst has
	 * just ended.
	 */
	private long prevBurst = 0;
	/**
	 * Largest burst seen on this screen; it is reported only when it grows past
	 * mMaxContinueThumbsCnt.
	 */
	private long maxBurst = 0;
	private final long clickWindowMs = 2000;
	private final String maxClickKey = "continue_max_click_cnt";
	protected CircleImageView[] headIcons;
	View sharePanel;
	private long snoId;
	private String snoName;

	private CommentInputPopup sendPopup = null;
	/**
	 * Static, so it is shared by every instance of this activity and its landscape subclass.
	 */
	private static boolean keyboardShown = false;
	/**
	 * Set by message 3 about one second after each onResume; until then back, close, cover and
	 * follow taps do nothing.
	 */
	private boolean playerReady = false;

	private MessageDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so the translucent status bar is in place before the base
		// class builds its views.
		setTranslucentStatusBar(true);
		super.onCreate(savedInstanceState);

	}

	protected int getContentLayoutId() {
		return R.layout.jm_liveplay_v_layout_two;
	}

	/**
	 * Portrait layout has three viewer head slots; onViewerHeadsChanged fills no more than the
	 * array length.
	 */
	protected void bindHeadIcons() {
		headIcons = new CircleImageView[3];
		headIcons[0] = (CircleImageView) contentView
				.findViewById(R.id.jm_live_head_right_icon_one);
		headIcons[1] = (CircleImageView) contentView
				.findViewById(R.id.jm_live_head_right_icon_two);
		headIcons[2] = (CircleImageView) contentView
				.findViewById(R.id.jm_live_head_right_icon_three);
	}

	@Override
	protected void initViews() {
		super.initViews();

		contentView = (ViewGroup) View.inflate(NewLivePlayActivity.this,
				getContentLayoutId(), null);
		emptyView = View.inflate(NewLivePlayActivity.this,
				R.layout.jm_video_empty_layout, null);

		titleLayout = (ViewGroup) contentView.findViewById(R.id.jm_live_title_layout);
		// Top padding equals the status bar height so the title sits below the translucent status
		// bar.
		titleLayout.setPadding(0, statusBarHeight, 0, 0);
		titleLeftIcon = (ImageView) contentView.findViewById(R.id.jm_live_title_left_icon);
		titleText = (TextView) contentView.findViewById(R.id.jm_live_title_title);
		shareButton = contentView.findViewById(R.id.jm_live_title_right_share);
		closeButton = contentView.findViewById(R.id.jm_live_title_right_close);
		emptyCloseIcon = (ImageView) emptyView
				.findViewById(R.id.jm_live_empty_title_right_close);

		coverImage = (ImageView) contentView.findViewById(R.id.jm_live_head_cover);
		roomIdText = (TextView) contentView.findViewById(R.id.jm_live_head_roomid);
		attentionButton = (TextView) contentView.findViewById(R.id.jm_live_head_attention);
		personalCountText = (TextView) contentView
				.findViewById(R.id.jm_live_head_personal_count);
		editText = (TextView) contentView.findViewById(R.id.jm_live_bottom_edittext);
		likeButton = (ImageView) contentView.findViewById(R.id.jm_live_bottom_right_botton);
		likeCountText = (TextView) contentView
				.findViewById(R.id.jm_live_bottom_right_botton_count);
		commentView = (JingMaiCommentView) contentView
				.findViewById(R.id.jm_live_comment_layout);
		// Comment list takes 40% of screen height, e.g. 1920 px / 2.5 = 768 px.
		commentView.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight() / 2.5f);

		commentView.setPortait(isPortrait());
		loadingView = View.inflate(NewLivePlayActivity.this,
				R.layout.jm_liveplay_loading_layout, null);
		mRootView.addView(loadingView,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		// Loading overlay stays up until onPlayStart, onLiveEnd, onUnplayable or a dialog hides
		// it.
		setLoadingLayoutVisibility(true);

		unplayLayout = (RelativeLayout) contentView
				.findViewById(R.id.jm_unpaly_layout);
		contentLayout = (RelativeLayout) contentView
				.findViewById(R.id.jm_live_content_layout);
		emptyLayout = (RelativeLayout) emptyView.findViewById(R.id.jm_live_empty_layout);
		// Gives both layouts a solid background drawable, which setContentBackground(false) later
		// fades by alpha.
		setContentBackground(true);
		bindHeadIcons();

		broadcastLayout = (LinearLayout) contentView.findViewById(R.id.jm_broadcast_layout);
		broadcastText = (TextView) contentView.findViewById(R.id.jm_broadcast_text);
		broadcastClose = (ImageView) contentView.findViewById(R.id.jm_broadcast_close);
		doubleHintLayout = (RelativeLayout) contentView
				.findViewById(R.id.jm_live_bottom_right_double_hint);
		doubleHintText = (StrokeTextView) contentView
				.findViewById(R.id.jm_live_bottom_right_double_hint_text);

		// Page order matters: the empty page is index 0 and the content page index 1, so
		// setCurrentItem(1) opens on the content.
		mViewList.add(emptyView);
		mViewList.add(contentView);
		mRootPager.setAdapter(mPagerAdapter);
		mRootPager.setCurrentItem(1);

		titleText.setText(mLiveData.mLiveTitle);
		String coverImageurl = mLiveData.mHeadPicUrl;
		if (coverImage != null && StringUtils.isNotEmpty(coverImageurl)) {
			ImageLoader.getInstance().displayImage(coverImageurl, coverImage,
					DisplayOptions.getInstance(getApplication()).getDefaultOptions());
		}
		roomIdText.setText("服务号：" + snoName);
		initSendPopup();
		listenKeyboard(this);
		// Starts the self-rescheduling one-second tick handled as message 2 in handleMessage.
		getUiHandler().sendEmptyMessage(2);
		updateAttentionButton();
	}

	@Override
	protected void initData() {
		super.initData();
		if(getIntent().getExtras() != null){
			snoId = getIntent().getExtras().getLong("jmSnoId");
			snoName = getIntent().getExtras().getString("jmSnoName");
			// Follow state is read only when the intent has extras; otherwise followed keeps its
			// previous value.
			followed =  LiveManager.getInstance().isFollowed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mRootView != null)
			mRootView.removeAllViews();
		if (unplayLayout != null)
			unplayLayout.setVisibility(View.GONE);

		headIcons = null;
		mViewList.clear();
		// Removing callbacks stops the message 2 tick, which would otherwise keep rescheduling
		// itself after destroy.
		if (getUiHandler() != null) {
			getUiHandler().removeMessages(2);
			getUiHandler().removeMessages(1);
			getUiHandler().removeCallbacksAndMessages(null);
		}
		if (LiveManager.getInstance().getCallback() != null) {
			LiveManager.getInstance().getCallback().release();
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 2) {
			// Reschedules first so the tick keeps running even when this pass ends the burst.
			getUiHandler().sendEmptyMessageDelayed(2, 1000);
			prevBurst = clickBurst;
			// A burst ends once more than 2000 ms pass with no tap. Example: five quick taps give
			// clickBurst 5; at the first tick over 2 s later, maxBurst becomes 5 and is sent if
			// above mMaxContinueThumbsCnt.
			if (System.currentTimeMillis() - lastClickTime > clickWindowMs) {
				if (clickBurst > maxBurst) {
					maxBurst = clickBurst;
					if (maxBurst > mMaxContinueThumbsCnt) {
						sendExtendMsg(maxClickKey, (maxBurst + ""));
					}
				}
				clickBurst = 0;
				// clickBurst was just zeroed, so this hides the hint only when the burst was
				// non-zero at the start of this tick.
				if (prevBurst != 0 && clickBurst == 0)
					hideDoubleHint();
			}
		} else if (msg.what == 1) {
			// Message 1 must carry the comment text as a String in obj; the handler is passed to
			// CommentInputPopup in initSendPopup.
			String comment = (String) msg.obj;
			commentView.addComment(mLiveData.mNickName, comment);
			showBroadcast(comment);
		} else if (msg.what == 3) {
			playerReady = true;
		}

	}

	@Override
	protected void initListeners() {
		closeButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		coverImage.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
		likeButton.setOnClickListener(this);
		editText.setOnClickListener(this);
		broadcastClose.setOnClickListener(this);
		emptyCloseIcon.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updatePlayerBackground();
		updateFollowState(LiveManager.getInstance().isFollowed());
		// Player counts as ready one second after every resume.
		getUiHandler().sendEmptyMessageDelayed(3, 1000);
	}

	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) mContext
				.getSystemService(INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so it opens the keyboard only when it is
		// currently closed.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected boolean isPortrait() {
		return true;
	}

	private void initSendPopup() {
		int height = -1;
		boolean portrait = false;
		if (isPortrait()) {
			portrait = true;
			// Popup height is a share of screen height, e.g. 1920 px gives 134 px in portrait and
			// 230 px in landscape.
			height = (int)(ScreenUtils.getScreenHeight()*0.07);
		} else {
			portrait = false;
			height = (int)(ScreenUtils.getScreenHeight()*0.12);
		}
		sendPopup = new CommentInputPopup(mContext, getUiHandler(), height, portrait,
				mLiveData.mLiveId);
		sendPopup.setFocusable(true);
	}

	private void showSendPopup() {
		Logger.info(getLogTag(), "showSendMessageView ......");
		if (sendPopup != null) {
			sendPopup.show();
			showKeyboard();
		}
	}

	private void hideSendPopup() {
		Logger.info(getLogTag(), "removeSendMessageView ......");
		if (sendPopup != null) {
			sendPopup.hide();
		}
	}

	public static void listenKeyboard(final NewLivePlayActivity activity) {
		final View decorView = activity.getWindow().getDecorView();
		// The listener is added to the decor view and not removed in this code.
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect rect = new Rect();
						decorView.getWindowVisibleDisplayFrame(rect);
						// Ratio of visible frame height to decor height; below 0.8 counts as
						// keyboard shown, e.g. 1400 / 2000 = 0.7.
						double radio = (double) (rect.bottom - rect.top)
								/ decorView.getHeight();
						boolean visible = radio < 0.8 ? true : false;
						// Only the shown-to-hidden transition acts: it closes the send popup when
						// the keyboard is dismissed.
						if (visible != keyboardShown && !visible) {
							activity.hideSendPopup();
						}
						keyboardShown = visible;
					}
				});
	}

	/**
	 * Strict thresholds: 10000 stays "10000", 123456 gives "12.3万", 250000000 gives "2.500亿"; with
	 * isPersonal, "人" is appended, e.g. "5人".
	 */
	private String formatCount(long count, Boolean isPersonal) {
		String result = "";
		if (count > 100000000)
			result = new DecimalFormat("0.000").format(count / 100000000.0)
					+ "亿";
		else if (count > 10000)
			result = new DecimalFormat("0.0").format(count / 10000.0) + "万";
		else
			result = String.valueOf(count);
		if (isPersonal)
			result += "人";
		return result;
	}

	private void updateLikeCount(long count) {
		// Counts below 10 use a separate background drawable.
		if (count < 10)
			likeCountText
					.setBackgroundResource(R.drawable.jm_live_bottom_right_botton_bg_two);
		else
			likeCountText
					.setBackgroundResource(R.drawable.jm_live_bottom_right_botton_bg);

		// A zero count is shown as 1.
		if (count == 0) {
			likeCountText.setText(formatCount(count + 1, false));
		} else {
			likeCountText.setText(formatCount(count, false));
		}
	}

	@Override
	protected LiveEventListener createLiveEventListener() {
		return new LiveEventAdapter() {
			@Override
			public void onLikeCountChanged(JSONObject message) {
				try {
					long count = message.optLong("thumbs_up_num");
					// Zero from the server with no local taps leaves the count view untouched, so
					// it stays hidden until a real count arrives.
					if (0 == count && NewLivePlayActivity.this.clickCount == 0) {
						return;
					}
					if (likeCountText != null) {
						likeCountText.setVisibility(View.VISIBLE);
						updateLikeCount(count);
					}
					// Local taps since the last event override the server number on screen, then
					// the tap counter restarts.
					if (NewLivePlayActivity.this.clickCount > 0) {
						updateLikeCount(clickCount);
					}
					NewLivePlayActivity.this.clickCount = 0;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onViewerCountChanged(String count) {
				// Viewer count is hidden when mHideViewerCount is "1"; mLastStatisResult is
				// updated only when it is not hidden.
				if (!"1".equals(mLiveData.mHideViewerCount)) {
					long watchCount = 0;
					if (!TextUtils.isEmpty(count))
						watchCount = Long.parseLong(count);
					if (personalCountText != null && StringUtils.isNotEmpty(count)) {
						personalCountText.setVisibility(View.VISIBLE);
						personalCountText.setText(formatCount(watchCount, true));
					}
					mLastStatisResult = System.currentTimeMillis();
				}
			}

			@Override
			public void onViewerHeadsChanged(ArrayList<Object> headUrls) {
				if (headUrls != null && headUrls.size() > 0
						&& headIcons != null) {
					// Index i maps directly to a slot, so a null entry leaves its slot unchanged
					// and entries past the last slot are dropped.
					for (int i = 0; i < headUrls.size(); i++) {
						Object headUrl = headUrls.get(i);
						if (headUrl != null) {
							if (i > headIcons.length - 1)
								break;
							if (headUrl instanceof String) {
								ImageLoader.getInstance()
										.displayImage(headUrl.toString(),
												headIcons[i],
												DisplayOptions.getInstance(
														getApplication()).getDefaultOptions());
							} else {
								// Non-String entries are treated as drawable resource ids via
								// their string form.
								headIcons[i].setImageResource(Integer
										.parseInt(headUrl.toString()));
							}
							headIcons[i].setVisibility(View.VISIBLE);
						}
					}
				}
			}

			@Override
			public void onComment(String nickName, String comment) {
				commentView.addComment(nickName, comment);
			}

			@Override
			public void onHeadComment(String headUrlString, String comment) {
				commentView.addHeadComment(headUrlString, comment);
			}

			@Override
			public void onSystemMessage(String buyerName) {
				commentView.addSystemMessage(buyerName, null);
			}

			@Override
			public void onNotice(String buyerName) {
				commentView.addNotice(buyerName);
			}

			@Override
			public void onPlayStart(String headUrl) {
				setLoadingLayoutVisibility(false);
				closeMsgDialog();
			}

			@Override
			public void onBroadcast(String broadcastInfo) {
				showBroadcast(broadcastInfo);
			}

			@Override
			public void onLiveEnd(boolean needClose) {
				setLoadingLayoutVisibility(false);
				closeMsgDialog();
				showToast(mContext, "直播已结束～");
				if (needClose) {
					finish();
				}
			}

			@Override
			public void onNetworkTypeChanged(int errorCode) {
				if (errorCode == 2 || errorCode == 3 || errorCode == 4) {
					showToast(mContext, "当前非wifi网络，土豪请继续~");
				} else if (errorCode == -1) {
					showMsgDialog("请检查网络设置～", "查看设置");
				}
			}

			@Override
			public void onNetworkStateChanged(int errorCode, String nickName) {
				// Code 2 shows the 4G toast and then falls into default, which does nothing more.
				switch (errorCode) {
				case 0:
					showMsgDialog("请检查网络设置～", "查看设置");
					break;
				case 2:
					showToast(mContext, "您已切换到4G网络播放");
				default:
					break;
				}
			}

			@Override
			public void onAnchorAbsent() {
				showMsgDialog("主播正在路上～", "刷新看看");
			}

			@Override
			public void onUserInfo(JSONObject buyerInfo) {
			}

			@Override
			public void onRoomInfo(JSONObject buyerInfo) {

			}

			@Override
			public void onPlayFailed() {
				showMsgDialog("主播正在路上～", "刷新看看");
			}

			@Override
			public void onUnplayable() {
				if (unplayLayout != null) {
					// Posted to the UI handler so the view changes run on the main thread.
					getUiHandler().post(new Runnable() {
						@Override
						public void run() {
							setLoadingLayoutVisibility(false);
							closeMsgDialog();
							unplayLayout.setVisibility(View.VISIBLE);
						}
					});
				}
			}
		};
	}

	@Override
	public void onBackPressed() {
		// Back is ignored until the ready flag is set.
		if (playerReady) {
			LiveManager.getInstance().onExit();
			closeAllVideoControl();
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.jm_live_title_right_close
				|| id == R.id.jm_live_empty_title_right_close) {
			if (playerReady) {
				LiveManager.getInstance().onExit();
				closeAllVideoControl();
				finish();
			}
		} else if (id == R.id.jm_live_title_right_share) {
			showSharePanel();
		} else if (id == R.id.jm_live_head_cover) {
			if(playerReady){
				if (LiveManager.getInstance().getCallback() != null)
					LiveManager.getInstance().getCallback().openServiceAccount(snoId,followed);
			}
		} else if (id == R.id.jm_live_head_attention) {
			if(playerReady){
				if (LiveManager.getInstance().getCallback() != null) {
					// Not followed: the tap follows the account; already followed: it opens the
					// service account page like a cover tap.
					if(!followed)
						LiveManager.getInstance().getCallback().follow(snoId);
					else
						LiveManager.getInstance().getCallback().openServiceAccount(snoId,followed);
				}
			}
		} else if (id == R.id.jm_share_close || id == R.id.jm_share_Layout) {
			hideSharePanel();
		} else if (id == R.id.jm_share_bottom_wechat) {
			// Share targets are passed as 1, 2 and 3 for the three share buttons; the panel hides
			// even when no callback is set.
			if (LiveManager.getInstance().getCallback() != null)
				LiveManager.getInstance().getCallback().share(1);
			hideSharePanel();
		} else if (id == R.id.jm_share_bottom_wechat_friends) {
			if (LiveManager.getInstance().getCallback() != null)
				LiveManager.getInstance().getCallback().share(2);
			hideSharePanel();
		} else if (id == R.id.jm_share_bottom_wechat_favorite) {
			if (LiveManager.getInstance().getCallback() != null)
				LiveManager.getInstance().getCallback().share(3);
			hideSharePanel();
		} else if (id == R.id.jm_live_bottom_right_botton) {
			likeButton.setImageResource(R.drawable.jm_mqnews_enable_icon);
			long curTime = System.currentTimeMillis();
			// The first click, or one after a gap, starts the count again from 0; the check below
			// lifts it from 0 to 1 so the hint never shows "+0".
			if (curTime - lastClickTime < clickWindowMs)
				clickBurst++;
			else {
				// The burst that ended before the tick saw it still counts toward the maximum.
				if (clickBurst > maxBurst) {
					maxBurst = clickBurst;
					if (maxBurst > mMaxContinueThumbsCnt) {
						sendExtendMsg(maxClickKey, (maxBurst + ""));
					}
				}
				clickBurst = 0;
			}
			// A tap after a gap resets the burst, so it restarts at 1 here rather than 0.
			if (clickBurst == 0)
				clickBurst = clickBurst + 1;
			doubleHintLayout.setVisibility(View.VISIBLE);
			showDoubleHint();
			doubleHintText.setText("+" + clickBurst);
			// Stored after the window check so the next tap is measured against this one.
			lastClickTime = curTime;
			clickCount++;
		} else if (id == R.id.jm_live_bottom_edittext) {
			showSendPopup();
		} else if (id == R.id.jm_broadcast_close) {
			hideBroadcast();
		}
	}

	public void showDoubleHint() {
		doubleHintLayout.setVisibility(View.VISIBLE);
	}

	public void hideDoubleHint() {
		doubleHintLayout.setVisibility(View.GONE);
	}

	protected int getShareLayoutId() {
		return R.layout.jm_share_v_view;
	}

	private void showSharePanel() {
		// Panel is inflated and added on first use and then only shown or hidden; its click
		// targets route back to onClick.
		if (sharePanel == null) {
			sharePanel = View.inflate(NewLivePlayActivity.this,
					getShareLayoutId(), null);
			RelativeLayout wechatFriendsLayout = (RelativeLayout) sharePanel
					.findViewById(R.id.jm_share_bottom_wechat_friends);
			RelativeLayout wechatLayout = (RelativeLayout) sharePanel
					.findViewById(R.id.jm_share_bottom_wechat);
			RelativeLayout wechatFavoriteLayout = (RelativeLayout) sharePanel
					.findViewById(R.id.jm_share_bottom_wechat_favorite);
			RelativeLayout shareLayout = (RelativeLayout) sharePanel
					.findViewById(R.id.jm_share_Layout);
			TextView closeText = (TextView) sharePanel
					.findViewById(R.id.jm_share_close);
			wechatFriendsLayout.setOnClickListener(this);
			wechatLayout.setOnClickListener(this);
			wechatFavoriteLayout.setOnClickListener(this);
			closeText.setOnClickListener(this);
			shareLayout.setOnClickListener(this);
			contentView.addView(sharePanel);
		} else {
			sharePanel.setVisibility(View.VISIBLE);
		}
	}

	private void hideSharePanel() {
		if (sharePanel != null) {
			sharePanel.setVisibility(View.GONE);
		}
	}

	@Override
	protected void updateAttentionButton() {
		if (attentionButton != null) {
			// Label and background both follow the followed flag, showing the view action when
			// followed and the follow action when not.
			attentionButton.setText(followed ? "查看" : "关注");
			attentionButton
					.setBackgroundResource(followed ? R.drawable.jm_textview_check_bg
							: R.drawable.jm_textview_follow_bg);
		}
	}

	private void showBroadcast(String comment) {
		broadcastLayout.setVisibility(View.VISIBLE);
		broadcastText.setText(comment);
	}

	private void hideBroadcast() {
		broadcastLayout.setVisibility(View.GONE);
		broadcastText.setText("");
	}
	
	private void setContentBackground(boolean hasBackground){
		// true paints both layouts with the opaque live_bg color; false sets the current
		// background alpha to 0, keeping the drawable so true can repaint it.
		if(contentLayout != null && emptyLayout != null && hasBackground){
			contentLayout.setBackgroundColor(getResources().getColor(R.color.live_bg));
			emptyLayout.setBackgroundColor(getResources().getColor(R.color.live_bg));
		}else if(contentLayout != null && emptyLayout != null && !hasBackground){
			contentLayout.getBackground().setAlpha(0);
			emptyLayout.getBackground().setAlpha(0);
		}
	}

	@Override
	public void setLoadingLayoutVisibility(boolean isShow) {
		super.setLoadingLayoutVisibility(isShow);
		if (loadingView != null)
			loadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		if (contentLayout != null){
			// Hiding the loading view leaves the background transparent only if the video is
			// already playing.
			if(isShow == false)
				updatePlayerBackground();
			else
				setContentBackground(true);
		}
	}
	
	private void updatePlayerBackground() {
		if(this.mVideoView != null && this.mVideoView.isPlaying()){
			setContentBackground(false);
		}else{
			setContentBackground(true);
		}
	}

	@Override
	public void showToast(Context context, String msg) {
		if (context != null) {
			if(isFinishing()){
				return;
			}
			// When mContext is set and the screen is not finishing, the previous toast is
			// cancelled and dropped, so a new one is built with the new text.
			cancelToast();
			if (toast == null) {
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	public void cancelToast() {
		if(mContext != null && !isFinishing()){
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
		}
	}

	@Override
	protected void closeMsgDialog() {
		// Closing a dialog makes the content background transparent, whatever the play state.
		if (dialog != null) {
			dialog.close();
			dialog = null;
			setContentBackground(false);
		}
	}

	@Override
	protected void showMsgDialog(final String arg1, final String arg2) {
		if(mContext != null && !isFinishing()){
		// At most one dialog shows at a time; calls while one is open are ignored, even with
		// different text.
		if (dialog == null) {
			dialog = new MessageDialog(mContext, "", arg1, arg2, "", true, false, true,
					false);
			setLoadingLayoutVisibility(false);
			dialog.show();
			dialog.setButtonsVisible(true);
			dialog.setCanceledOnTouchOutside(true);
			dialog.setOnDialogClickListener(dialogListener);
			// The dialog hides the loading view and makes both backgrounds opaque behind it.
			setContentBackground(true);
		}
		}
	}

	MessageDialog.DialogClickListener dialogListener = new MessageDialog.DialogClickListener() {
		@Override
		public void onConfirmClick(View v) {
			Button btnv = (Button) v;
			// The action is chosen by matching the confirm button's label, so these strings must
			// match those passed to showMsgDialog.
			if ("刷新看看".equals(btnv.getText())) {
				closeMsgDialog();
				// Refresh shows the loading overlay again until the next onPlayStart or failure
				// event.
				setLoadingLayoutVisibility(true);
				if (LiveManager.getInstance().getCallback() != null)
					LiveManager.getInstance().getCallback().refresh(mLiveData.mLiveId);
			} else if ("查看设置".equals(btnv.getText())) {
				closeMsgDialog();
				Intent i;
				// On SDK 11 and above the Wi-Fi settings action is used; older versions open the
				// settings component directly by class name.
				if (Build.VERSION.SDK_INT > 10) {
					i = new Intent(Settings.ACTION_WIFI_SETTINGS);
				} else {
					i = new Intent();
					ComponentName comp = new ComponentName("com.android.settings",
							"com.android.settings.wifi.WifiSettings");
					i.setComponent(comp);
				}
				mContext.startActivity(i);
			}
		}

		@Override
		public void onCancelClick(View v) {
		}
	};
}
