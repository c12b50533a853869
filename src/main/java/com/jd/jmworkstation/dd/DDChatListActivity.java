/*
 * Runs the chat session list screen. The screen has a header row with system-message counts, a
 * status button whose popup switches presence, and a banner that warns of diagnosis problems.
 * onCreate builds the views and attaches a ChatSession panel. onResume checks the connection's
 * login state, then logs in or redraws the status button, using either the new or the legacy logic
 * depending on AppConfig.NEW_LOGIN_MODE. Network results come back through the two handleAsycData
 * overloads, which update the message count, re-run the login check or show auth errors. onStart
 * schedules a diagnosis after 200 ms, and its result shows or hides the banner.
 */
package com.jd.jmworkstation.dd;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.manager.AccountManager;
import com.jd.jmworkstation.activity.FragmentLauncher;
import com.jd.jmworkstation.activity.JMMessageActivity;
import com.jd.jmworkstation.activity.JMMessageSettingListActivity;
import com.jd.jmworkstation.activity.basic.JMBaseActivity;
import com.jd.jmworkstation.callback.AsyncDataHandler;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jm.dd.entity.ImAuthor;
import com.jd.jmworkstation.data.protocolbuf.SysMessageBuf;
import com.jd.jmworkstation.diagnose.DiagnoseListener;
import com.jd.jmworkstation.diagnose.DiagnoseTask;
import com.jd.jmworkstation.diagnose.DiagnoseUtil;
import com.jd.jmworkstation.diagnose.JMDiagnoseFragment;
import com.jd.jmworkstation.event.MessageDispatcher;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.helper.AccountHelper;
import com.jd.jmworkstation.helper.ViewShakeHelper;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.AppConfig;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.NetworkUtils2;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.utils.ViewUtils;

import java.util.List;
import java.util.Map;

import com.meltatix.application.AppActivityManager;
import settings.store.SettingsStore;

import jd.dd.waiter.ui.chat.ActivityRecentChattingSearch;
import jd.dd.waiter.ui.hooks.DDUiHooks;
import jd.dd.waiter.ui.main.ChatEntrance;
import jd.dd.waiter.ui.main.ChatSession;
import jd.dd.waiter.ui.main.DDMainPanelCallback;
import jd.dd.waiter.ui.widget.StatePopup;
import jd.dd.waiter.util.DDActivityUtils;
import jd.dd.waiter.util.ListHelper;
import jd.dd.waiter.util.MessageViewUtils;

/**
 * The activity is itself the click handler for every title, popup and banner view, and the
 * listener for async data, diagnosis results and chat-session events.
 */
public class DDChatListActivity extends JMBaseActivity implements View.OnClickListener, AsyncDataHandler,
		DiagnoseListener, ChatSession.ChatSessionListener {
	/**
	 * While a login is being received this row is made unclickable, so the state popup cannot open
	 * during that time.
	 */
	private View stateLayout;
	private ImageView stateIcon;
	private TextView stateText;
	private ImageView dropIcon;
	private ChatSession mainPanel;
	private StatePopup statePopup;
	/**
	 * Read by checkMessageSubscription on each resume: true requests message categories, and false
	 * skips the request once and sets the flag back to true.
	 */
	private boolean needsRefresh;
	private TextView nameText, newMsgCountText, lastMsgTimeText, lastMsgText;
	private View tipLayout;
	private TextView tipText;
	/**
	 * Once the user closes the banner, onStart stops scheduling diagnoses for the rest of this
	 * activity's life.
	 */
	private boolean tipClosed = false;
	/**
	 * Created in onCreate on the main thread, so the posted diagnosis runs on the UI thread;
	 * onDestroy clears everything queued on it.
	 */
	private Handler handler;
	private Runnable diagnoseRunnable = new Runnable() {
		@Override
		public void run() {
			runDiagnose();
		}
	};
	/**
	 * Holds the diagnosis whose result drives the banner, so that a new run can cancel the old
	 * one.
	 */
	private DiagnoseTask diagnoseTask;
	/**
	 * Opens the settings list with request code 1001; onActivityResult uses that code to decide
	 * whether the next resume re-requests categories.
	 */
	private View.OnClickListener settingClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mSelf, JMMessageSettingListActivity.class);
			startActivityForResult(intent, 1001);
		}
	};
	private View.OnClickListener diagnoseClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = FragmentLauncher.createIntent(mSelf, JMDiagnoseFragment.class.getName(), DiagnoseUtil.getString(R.string
					.title_diagnose));
			mSelf.startActivity(intent);
		}
	};

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dd_chat_list);
		handler = new Handler();

		// Registers this activity with the dispatcher under key 1002 so dispatched results reach
		// its handlers.
		MessageDispatcher.getInstance().register(1002, this);

		stateLayout = findViewById(R.id.layout_state);
		stateLayout.setOnClickListener(this);

		View statusBarHolder = findViewById(R.id.statusBarHolder);
		// At SDK 18 and below the placeholder above the title bar is removed.
		if (Build.VERSION.SDK_INT <= 18) {
			statusBarHolder.setVisibility(View.GONE);
		}

		stateIcon = (ImageView) stateLayout.findViewById(R.id.iv_state);
		stateText = (TextView) stateLayout.findViewById(R.id.tv_state);
		dropIcon = (ImageView) stateLayout.findViewById(R.id.iv_drop);

		tipLayout = findViewById(R.id.tip_layout);
		tipLayout.setOnClickListener(this);
		tipText = (TextView) tipLayout.findViewById(android.R.id.title);
		String warning = App.getContext().getString(R.string.diagnose_panel_warning);
		tipText.setText(Html.fromHtml(warning));
		// The banner starts hidden and is shown only when a diagnosis reports at least one item.
		setTipVisible(false);

		findViewById(R.id.dd_tip_close).setOnClickListener(this);
		findViewById(R.id.search_layout).setOnClickListener(this);
		findViewById(R.id.jm_title_left).setOnClickListener(this);
		findViewById(R.id.jm_title_right1).setOnClickListener(this);
		findViewById(R.id.jm_title_right2).setOnClickListener(this);

		View circleViews[] = new View[]{
				findViewById(R.id.jm_title_left), findViewById(R.id.jm_title_right1), findViewById(R.id.jm_title_right2)
		};
		MessageViewUtils.apply(this, circleViews);
		ViewShakeHelper.apply(0, 0x1AFFFFFF, circleViews);

		mainPanel = new ChatSession();

		// The message header is added only for accounts without a message restriction; otherwise
		// nameText and the other header fields stay null, and updateMessageCount checks for that.
		if (!AccountHelper.isMessageRestricted(mSelf, false)) {
			View msgContainer = getLayoutInflater().inflate(R.layout.dd_msg_container, null);
			nameText = (TextView) msgContainer.findViewById(R.id.name);
			newMsgCountText = (TextView) msgContainer.findViewById(R.id.new_msg_count);
			lastMsgTimeText = (TextView) msgContainer.findViewById(R.id.last_msg_time);
			lastMsgText = (TextView) msgContainer.findViewById(R.id.last_msg);

			msgContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(mSelf, JMMessageActivity.class);
					// Request code 1000: when this returns, onActivityResult clears needsRefresh,
					// so the following resume does not request categories again.
					startActivityForResult(i, 1000);

					Analytics.logEvent("", "Dongdong_Main_Message");
				}
			});
			mainPanel.addHeaderView(msgContainer);
		}
		mainPanel.setSettingClickListener(settingClickListener);
		mainPanel.setDiagnoseClickListener(diagnoseClickListener);
		mainPanel.setChatSessionListener(this);
		mainPanel.setMainPanelCallback((DDMainPanelCallback) ConnectionManager.getInstance());
		mainPanel.attach(this, R.id.jm_container);

		// The new-mode popup has only online, away and do-not-disturb entries; the legacy popup
		// adds an offline entry.
		if (AppConfig.NEW_LOGIN_MODE) {
			initPopup();
		} else {
			initPopupWithOffline();
		}

		// Set so that the first onResume requests message categories.
		needsRefresh = true;

		AuthorityManager.getInstance().requestAuthorityInfo();

		// This quiet run sets no listener, so its result never reaches onDiagnoseResult or the
		// banner.
		if (DiagnoseUtil.autoDiagnose) {
			DiagnoseTask diagnoseTask = new DiagnoseTask();
			diagnoseTask.setQuiet(true);
			diagnoseTask.execute();
		}
	}

	/**
	 * Cancels any running diagnosis before starting a new one, and registers this activity as
	 * listener so that onDiagnoseResult toggles the banner.
	 */
	private void runDiagnose() {
		if (diagnoseTask != null) {
			diagnoseTask.cancel(true);
			diagnoseTask = null;
		}
		diagnoseTask = new DiagnoseTask();
		diagnoseTask.execute();
		diagnoseTask.setListener(this);
	}

	private void setTipVisible(boolean visible) {
		tipLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Each resume checks login, optionally refreshes message categories, refreshes settings state
	 * and registers the UI hooks again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (AppConfig.NEW_LOGIN_MODE) {
			autoCheckLogin(true);
		} else {
			autoCheckLoginLegacy(true);
		}
		checkMessageSubscription();

		DdSettings.refreshState();

		DDUiHooks.register(ConnectionManager.getInstance());
	}

	/**
	 * Legacy check. A saved login whose user has not yet made a choice, per DD_LOGIN_SELECTED
	 * under the pin, just shows offline. Otherwise it branches on the login state: 1 shows the
	 * receiving text, 2 shows the current presence, and 5 shows offline. For 0, 3 and 4 it either
	 * auto-logs in on resume when the network is up, or shows offline. Any other state leaves the
	 * view as it is.
	 */
	private void autoCheckLoginLegacy(boolean isOnResume) {
		LoginInfo info = AppUtils.getLoginInfo(App.getContext());
		if ((info != null && !SettingsStore.getBoolean(info.getPin(), "DD_LOGIN_SELECTED", false))) {
			// 如果本地保存了用户信息且用户未做选择，则认为是首次登录
			updateStateView(0, false, null);
			return;
		}
		int state = ConnectionManager.getInstance().getLoginState();
		LogUtils.d("JMWORKSTATION", "DDLoginManager-->autoCheckDD isOnResume = " + isOnResume + " loginState = " + state);
		if (state == 0) {
			// The first element is true when the user chose offline; setOnlineState stores (true,
			// 0) for that choice, so no automatic login happens here.
			boolean isDDLogin = AccountManager.getInstance().getOfflineChoice().first;
			if (isDDLogin) {
				updateStateView(0, false, null);
			} else {
				if (isOnResume) {
					if (NetworkUtils2.isConnected(mSelf)) {
						// 网络可用，并且重新打开了界面，自动登录
						DdSettings.login(-1);
					}
				}
			}
		} else if (state == 1) {
			updateStateView(0, true, getString(R.string.dd_receiving));
		} else if (state == 2) {
			// 在线状态
			updateStateView(DdSettings.getCurrentState(), false, null);
		} else if (state == 3 || state == 4) {
			if (isOnResume) {
				if (NetworkUtils2.isConnected(mSelf)) {
					// 网络可用，并且重新打开了界面，自动登录
					DdSettings.login(-1);
				}
			} else {
				updateStateView(0, false, null);
			}
		} else if (state == 5) {
			updateStateView(0, false, null);
		}
	}

	/**
	 * New-mode check. States 0, 1, 3 and 4 show the receiving text. State 0 always logs in again,
	 * and 3 or 4 only when the network is up, using the last state saved under the pin (3 if none
	 * was saved). State 2 shows the current presence, and any other state changes nothing.
	 */
	private void autoCheckLogin(boolean isOnResume) {
		int state = ConnectionManager.getInstance().getLoginState();
		LogUtils.d("JMWORKSTATION", "DDLoginManager-->autoCheckDD isOnResume = " + isOnResume + " loginState = " + state);
		if (state == 0) {
			updateStateIcon(0, true);
			// 以上次登录的状态登录
			DdSettings.loginWithState(SettingsStore.getInt(AccountHelper.getPin(App.getContext()), "DD_LAST_LOGIN_STATE", 3));
		} else if (state == 1) {
			updateStateIcon(0, true);
		} else if (state == 2) {
			// 在线状态
			updateStateIcon(DdSettings.getCurrentState(), false);
		} else if (state == 3 || state == 4) {
			updateStateIcon(0, true);
			if (NetworkUtils2.isConnected(mSelf)) {
				// 网络可用时自动登录
				DdSettings.loginWithState(SettingsStore.getInt(AccountHelper.getPin(App.getContext()), "DD_LAST_LOGIN_STATE",
						3));
			}
		}
	}

	/**
	 * Legacy switch. Without a network it only shows a toast and changes nothing. Otherwise it
	 * draws the chosen state at once, before the connection answers. Choosing 0 records an offline
	 * choice and logs out if the login state is 1 or 2. Any other state records an online choice,
	 * then logs in when not in state 2 or changes state when already in state 2.
	 */
	private void setOnlineState(final int state) {
		if (!NetworkUtils2.isConnected(this)) {
			ToastUtil.show(this, getString(R.string.no_net));
			return;
		}
		updateStateView(state, false, null);
		int loginState = ConnectionManager.getInstance().getLoginState();
		if (state == 0) {
			AccountManager.getInstance().setOfflineChoice(true, 0);
			if (loginState == 1 //
					|| loginState == 2) {
				DdSettings.logout();
			}
		} else {
			AccountManager.getInstance().setOfflineChoice(false, state);
			if (loginState != 2) {
				DdSettings.login(state);
			} else {
				DdSettings.changeState(state);
			}
		}
	}

	/**
	 * New-mode switch. DD_LAST_LOGIN_STATE is written here only when already in login state 2,
	 * just before changeState. When not in state 2, login(state) is called and nothing is saved
	 * here.
	 */
	private void setOnlineStateAndSave(final int state) {
		if (!NetworkUtils2.isConnected(this)) {
			ToastUtil.show(this, getString(R.string.no_net));
			return;
		}
		updateStateIcon(state, false);
		int loginState = ConnectionManager.getInstance().getLoginState();
		if (loginState != 2) {
			DdSettings.login(state);
		} else {
			SettingsStore.putInt(AccountHelper.getPin(App.getContext()), "DD_LAST_LOGIN_STATE", state);
			DdSettings.changeState(state);
		}
	}

	/**
	 * In receiving mode it hides both icons, disables the row and shows msg. Otherwise it maps 1,
	 * 3, 6 and 0 to the online, do-not-disturb, away and offline icon and text. Any other value
	 * restores visibility but keeps the previous icon and text.
	 */
	private void updateStateView(int state, boolean isReceiving, String msg) {
		if (isReceiving) {
			stateLayout.setClickable(false);
			stateIcon.setVisibility(View.GONE);
			dropIcon.setVisibility(View.GONE);
			stateText.setText(msg);
			return;
		}

		stateLayout.setClickable(true);
		stateIcon.setVisibility(View.VISIBLE);
		dropIcon.setVisibility(View.VISIBLE);

		switch (state) {
			case 1:
				stateIcon.setImageResource(R.drawable.dd_online);
				stateText.setText(R.string.dd_state_online);
				break;
			case 3:
				stateIcon.setImageResource(R.drawable.dd_dnd);
				stateText.setText(R.string.dd_state_dnd);
				break;
			case 6:
				stateIcon.setImageResource(R.drawable.dd_away);
				stateText.setText(R.string.dd_state_away);
				break;
			case 0:
				stateIcon.setImageResource(R.drawable.dd_offline);
				stateText.setText(R.string.dd_state_offline);
				break;
		}
	}

	/**
	 * Same layout as updateStateView, but receiving mode always uses the dd_receiving string and
	 * only 1, 3 and 6 are mapped; any other value keeps the previous icon and text.
	 */
	private void updateStateIcon(int state, boolean isReceiving) {
		if (isReceiving) {
			stateLayout.setClickable(false);
			stateIcon.setVisibility(View.GONE);
			dropIcon.setVisibility(View.GONE);
			stateText.setText(R.string.dd_receiving);
			return;
		}

		stateLayout.setClickable(true);
		stateIcon.setVisibility(View.VISIBLE);
		dropIcon.setVisibility(View.VISIBLE);

		switch (state) {
			case 1:
				stateIcon.setImageResource(R.drawable.dd_online);
				stateText.setText(R.string.dd_state_online);
				break;
			case 3:
				stateIcon.setImageResource(R.drawable.dd_dnd);
				stateText.setText(R.string.dd_state_dnd);
				break;
			case 6:
				stateIcon.setImageResource(R.drawable.dd_away);
				stateText.setText(R.string.dd_state_away);
				break;
		}
	}

	/**
	 * Categories are fetched only when the account has authority access; their result comes back
	 * through handleAsycData as request type 2002.
	 */
	private void checkMessageSubscription() {
		if (needsRefresh) {
			if (!AccountHelper.isAuthorityRestricted(mSelf, false)) {
				AuthorityManager.getInstance().getCategories(false);
			}
		} else {
			needsRefresh = true;
		}
	}

	/**
	 * Does nothing when the header was not built. Counts above 99 show as "99+" (150 gives "99+",
	 * 42 gives "42"), and 0 hides the badge with INVISIBLE, which keeps its space. The
	 * last-message text and time are reset first, then filled from the category: the title reads
	 * "name：lastTitle", or just lastTitle when the name is empty.
	 */
	private void updateMessageCount(int count, SMessageCategory category) {
		if (newMsgCountText != null) {
			newMsgCountText.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
			if (count > 99) {
				newMsgCountText.setText(99 + "+");
			} else {
				newMsgCountText.setText("" + count);
			}

			lastMsgText.setText("暂无最新消息");
			lastMsgTimeText.setVisibility(View.INVISIBLE);
			if (category != null) {
				String time = category.lastTime;
				if (time != null) {
					lastMsgTimeText.setVisibility(View.VISIBLE);
					// lastTime is converted to a date string before formatDisplayTime turns it
					// into display form.
					time = StringUtils2.toDateString(time);
					lastMsgTimeText.setText(ViewUtils.formatDisplayTime(time));
				}
				if (!StringUtils2.isEmpty(category.lastTitle)) {
					StringBuilder title = new StringBuilder();
					if (!StringUtils2.isEmpty(category.name)) {
						title.append(category.name).append("：");
					}
					title.append(category.lastTitle);
					lastMsgText.setText(title);
				}
			}

			nameText.setText(R.string.message_title);
		}
	}

	@Override
	protected void onStop() {
		// The panel is stopped before the base class and started before it in onStart.
		mainPanel.onStop();
		super.onStop();
	}

	@Override
	protected void onStart() {
		mainPanel.onStart();
		super.onStart();

		// 200毫秒后展示异常面板
		if (!tipClosed) {
			// Removing before posting keeps repeated starts from queuing more than one pending
			// diagnosis.
			handler.removeCallbacks(diagnoseRunnable);
			handler.postDelayed(diagnoseRunnable, 200);
		}
	}

	@Override
	protected void onDestroy() {
		mainPanel.onDestroy();
		super.onDestroy();
		// Drops a diagnosis that is still pending so that it cannot run after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 1000 and 1001 belong to this activity; every other code goes to the panel. For
		// 1001 only result code 2 keeps needsRefresh set, and anything else skips one refresh.
		if (requestCode == 1000) {
			needsRefresh = false;
		} else if (requestCode == 1001) {
			needsRefresh = resultCode == 2;
		} else {
			mainPanel.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Each entry's tag holds the presence code that onClick unboxes: 1 online, 6 away, 3
	 * do-not-disturb, 0 offline.
	 */
	private void initPopupWithOffline() {
		View view = LayoutInflater.from(this).inflate(R.layout.dd_pop_layout, null, false);
		View onlineView = view.findViewById(R.id.layout_online);
		onlineView.setTag(new Integer(1));
		onlineView.setOnClickListener(this);
		View awayView = view.findViewById(R.id.layout_away);
		awayView.setTag(new Integer(6));
		awayView.setOnClickListener(this);
		View dndView = view.findViewById(R.id.layout_dnd);
		dndView.setTag(new Integer(3));
		dndView.setOnClickListener(this);
		View offlineView = view.findViewById(R.id.layout_offline);
		offlineView.setTag(new Integer(0));
		offlineView.setOnClickListener(this);
		statePopup = new StatePopup(mSelf, view, R.style.Scorpio_Animation_Top);
		statePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Turns the drop arrow back from the 180 degrees that onClick set when opening the
				// popup.
				dropIcon.animate().rotation(0).setDuration(300).start();
			}
		});
	}

	private void initPopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.dd_pop_layout_new, null, false);
		View onlineView = view.findViewById(R.id.layout_online);
		onlineView.setTag(new Integer(1));
		onlineView.setOnClickListener(this);
		View awayView = view.findViewById(R.id.layout_away);
		awayView.setTag(new Integer(6));
		awayView.setOnClickListener(this);
		View dndView = view.findViewById(R.id.layout_dnd);
		dndView.setTag(new Integer(3));
		dndView.setOnClickListener(this);
		statePopup = new StatePopup(mSelf, view, R.style.Scorpio_Animation_Top);
		statePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				dropIcon.animate().rotation(0).setDuration(300).start();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.search_layout) {
			Intent intent = new Intent(mSelf, ActivityRecentChattingSearch.class);
			mSelf.startActivity(intent);

			Analytics.logEvent("", "Dongdong_Main_SearchBox");
		} else if (vId == R.id.dd_tip_close) {
			tipClosed = true;
			setTipVisible(false);
		} else if (vId == R.id.tip_layout) {
			Intent intent = FragmentLauncher.createIntent(mSelf, JMDiagnoseFragment.class.getName(), DiagnoseUtil.getString(R.string
					.title_diagnose));
			mSelf.startActivity(intent);

			Analytics.logEvent("", "Dongdong_Main_Abnormal");
		} else if (vId == R.id.layout_state) {
			dropIcon.animate().rotation(180).setDuration(300).start();
			statePopup.show(v, 0, 0);

			Analytics.logEvent("", "Dongdong_Main_SwitchButton");
		} else if (vId == R.id.layout_online || vId == R.id.layout_away
				|| vId == R.id.layout_dnd || vId == R.id.layout_offline) {

			statePopup.dismiss();
			// The tag set in initPopup or initPopupWithOffline supplies the state code.
			int state = (Integer) v.getTag();
			if (AppConfig.NEW_LOGIN_MODE) {
				setOnlineStateAndSave(state);
			} else {
				setOnlineState(state);
			}

			if (vId == R.id.layout_online) {
				Analytics.logEvent("", "Dongdong_Main_SwitchOnline");
			} else if (vId == R.id.layout_away) {
				Analytics.logEvent("", "Dongdong_Main_SwitchLeave");
			} else if (vId == R.id.layout_dnd) {
				Analytics.logEvent("", "Dongdong_Main_SwitchHangup");
			} else {
				Analytics.logEvent("", "Dongdong_Main_SwitchOffline");
			}
		} else if (vId == R.id.jm_title_left) {
			mainPanel.showMenu(v);

			Analytics.logEvent("", "Dongdong_Main_SelectButton");
		} else if (vId == R.id.jm_title_right2) {
			// For message-restricted accounts, the subscription row and its divider are hidden in
			// the shared popup view before it is shown.
			View popupView = mainPanel.getSettingPopup().getContentView();
			boolean isManager = AccountHelper.isMessageRestricted(mSelf, false);
			if (isManager) {
				View upLine = popupView.findViewById(R.id.layout_messages_subscribe_up_line);
				upLine.setVisibility(View.GONE);
				popupView.findViewById(R.id.layout_messages_subscribe).setVisibility(View.GONE);
			}
			mainPanel.showSettingMenu(v);

			Analytics.logEvent("", "Dongdong_Main_SettingButton");
		} else if (vId == R.id.jm_title_right1) {
			ChatEntrance.openContacts(mSelf, null, false, true);

			Analytics.logEvent("", "Dongdong_Main_ChatFriendButton");
		}
	}

	/**
	 * Reuses the panel's intent and its extras, only retargeting it to DDChatActivity.
	 */
	@Override
	public void onOpenChat(Intent statisticsIntent) {
		statisticsIntent.setClass(this.mSelf, DDChatActivity.class);
		mSelf.startActivity(statisticsIntent);
	}

	@Override
	public void onMainMenuClick() {
	}

	@Override
	public void onMainMenuDoubleClick() {
	}

	/**
	 * Expects the map to carry a non-null response under RESPONSE_KEY. For request type 2002 with
	 * response code 1001 and body code 1, it takes sysUnread and first from the map and updates
	 * the header unless messages are restricted. For type 11001 it shows auth errors only while
	 * this activity is on top. Every path ends in the base handler.
	 */
	@Override
	public boolean handleAsycData(Map<String, Object> dataMap) {
		if (dataMap != null) {
			NetResponse resp = (NetResponse) dataMap.get(NetConstants.RESPONSE_KEY);
			int code = resp.request.getType();
			if (code == 2002) {
				switch (resp.code) {
					case 1001:
						if (resp.data != null && resp.data instanceof SysMessageBuf.SmessageCategoryResp) {
							SysMessageBuf.SmessageCategoryResp responseBody = (SysMessageBuf.SmessageCategoryResp) resp.data;
							if (responseBody.getCode() == 1) {
								// The map must carry sysUnread, since unboxing a missing value
								// throws.
								int sysUnread = (Integer) dataMap.get("sysUnread");
								SMessageCategory first = (SMessageCategory) dataMap.get("first");
								//如果没有消息订阅权限，不展示未读消息提示
								if (!AccountHelper.isMessageRestricted(mSelf, false)) {
									updateMessageCount(sysUnread, first);
								}
							}
						}
						break;
				}
			} else if (code == 999) {

			} else if (code == 11001) {
				//如果应用在后台不再弹窗
				if (!(AppActivityManager.getInstance().getTopActivity() instanceof DDChatListActivity)) {
					return super.handleAsycData(dataMap);
				}
				// 鉴权错误提醒
				if (resp.code == 1001) {
					ImAuthor.ImAuthorResp authResp = (ImAuthor.ImAuthorResp) resp.data;
					if (authResp != null && authResp.getCode() != 1 && !StringUtils2.isEmpty(authResp.getDesc())) {
						ToastUtil.show(mSelf, authResp.getDesc());
					}
				} else {
					if (!StringUtils2.isEmpty(resp.msg)) {
						ToastUtil.show(mSelf, resp.msg);
					}
				}
			}
		}
		return super.handleAsycData(dataMap);
	}

	@Override
	public boolean handleAsycData(NetEvent event) {
		// Type 224 re-runs the login check with isOnResume false, so the legacy path shows offline
		// instead of logging in. Returning true here skips the base handler.
		if (event.type == 224) {
			if (AppConfig.NEW_LOGIN_MODE) {
				autoCheckLogin(false);
			} else {
				autoCheckLoginLegacy(false);
			}
			return true;
		}
		if (event.type == 228) {
			// Type 228 needs a Map tag "extra" holding msgType and isShow; msgType 1 with isShow
			// false clears the badge.
			if (event.data != null && event.data.getTag("extra") instanceof Map) {
				Map<String, Object> map = (Map<String, Object>) event.data.getTag("extra");
				int msgType = (Integer) map.get("msgType");
				boolean isShow = (Boolean) map.get("isShow");
				// 消息类型为1且不展示时，清空未读提示
				if (msgType == 1 && !isShow) {
					updateMessageCount(0, null);
				}
			}
		}

		return super.handleAsycData(event);
	}

	/**
	 * Ignored once the activity is finishing; otherwise the banner is shown when the result list
	 * has at least one entry.
	 */
	@Override
	public void onDiagnoseResult(AsyncTask task, int request, Object data) {
		if (DDActivityUtils.isFinishing(this)) {
			return;
		}
		setTipVisible(ListHelper.size((List) data) > 0);
	}
}
