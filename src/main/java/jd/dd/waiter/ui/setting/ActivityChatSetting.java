/*
 * Chat settings screen with a message-roaming switch and three clear actions: the chat list, the
 * chat messages and the app cache directory. Each clear button asks for confirmation and then
 * restarts a loader whose id (0, 1 or 2) picks both the background task in onCreateLoader and the
 * follow-up work in handleLoadResult. A progress dialog opens when the loader is created and
 * closes when its result arrives. The roaming switch changes only the setting object in memory,
 * and onDestroy writes that object back for the current account.
 */
package jd.dd.waiter.ui.setting;

import android.os.Bundle;
import android.view.View;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.view.SwitchView;
import com.obdanor.login.db.PinUserCache;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.MaxMidItem;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.util.TaskLoader;

public class ActivityChatSetting extends DDBaseImmersiveActivity
		implements LoaderManager.LoaderCallbacks, View.OnClickListener, SwitchView.OnStateChangedListener {

	/**
	 * Read once when the activity is constructed; every database call, loader task and broadcast
	 * on this screen uses this same key.
	 */
	private final String account = PinUserCache.getInstance().getCurrentPinKey();
	/**
	 * Filled in onContentChanged and assumed non-null from then on: the switch callbacks change it
	 * and onDestroy saves it.
	 */
	private TbMySetting setting;
	private SwitchView roamingSwitch;
	private View clearChatListView;
	private View clearChatMessagesView;
	private View clearCacheView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_setting);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// The account's waiter keeps its setting once loaded, so changes made here are seen by the
		// chat's other setting screens; without a waiter the kept setting is read.
		setting = ActivityUninterceptSetting.settingsOf(account);
		// Falls back to the stored setting when no kept one is available.
		if (setting == null) {
			setting = SettingDbHelper.getMySetting(account);
		}

		roamingSwitch = (SwitchView) findViewById(R.id.messageRoaming);
		roamingSwitch.setOpened(setting.msg_roaming);
		roamingSwitch.setOnStateChangedListener(this);

		clearChatListView = findViewById(R.id.clearChatList);
		clearChatMessagesView = findViewById(R.id.clearChatMessages);
		clearCacheView = findViewById(R.id.clearCache);

		clearChatListView.setOnClickListener(this);
		clearChatMessagesView.setOnClickListener(this);
		clearCacheView.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.clearChatList) {//清空会话列表
			AnalyticsUtils.onEvent(this, "MyJM_DongdongChatSetting_DeleteChatList");
			DialogHelper.showConfirmDialog(this, true, getString(R.string.title_notify),
					getString(jd.dd.waiter.R.string.message_clear_chat_list),
					getString(jd.dd.waiter.R.string.confirm), getString(R.string.cancel),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// restartLoader is used instead of initLoader so that a second
							// confirmation runs the task again instead of redelivering the earlier
							// result; id 0 selects the chat-list branch in both onCreateLoader and
							// handleLoadResult.
							getSupportLoaderManager().restartLoader(0, null, ActivityChatSetting.this);
						}
					}, null);
		} else if (id == R.id.clearChatMessages) { //清空聊天记录
			AnalyticsUtils.onEvent(this, "MyJM_DongdongChatSetting_DeleteChatRecord");
			DialogHelper.showConfirmDialog(this, true, getString(R.string.title_notify),
					getString(jd.dd.waiter.R.string.message_clear_chat_message),
					getString(jd.dd.waiter.R.string.confirm), getString(R.string.cancel),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Id 1 selects the chat-message branch in onCreateLoader and
							// handleLoadResult.
							getSupportLoaderManager().restartLoader(1, null, ActivityChatSetting.this);
						}
					}, null);
		} else if (id == R.id.clearCache) {//清空缓存
			AnalyticsUtils.onEvent(this, "MyJM_DongdongChatSetting_DeleteCache");
			DialogHelper.showConfirmDialog(this, true, getString(R.string.title_notify),
					getString(jd.dd.waiter.R.string.message_clear_cahce),
					getString(jd.dd.waiter.R.string.confirm), getString(R.string.cancel),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Id 2 selects the cache branch, which has no follow-up besides the
							// toast.
							getSupportLoaderManager().restartLoader(2, null, ActivityChatSetting.this);
						}
					}, null);
		}
	}

	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args) {
		// Opened here for every id; handleLoadResult closes it whatever the result is.
		showRequestDialog();
		Loader loader = null;
		// Any id other than 0, 1 or 2 leaves the loader null.
		switch (id) {
			case 0://清空会话列表
				loader = new TaskLoader<Boolean>(this, new Callable<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						// Any count of zero or more counts as success, so clearing an already
						// empty list still succeeds; only a negative count fails.
						return ChatListService.deleteAllSession(ActivityChatSetting.this, account) >= 0;
					}
				});
				break;
			case 1://清空聊天记录
				loader = new TaskLoader<Boolean>(this, new Callable<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						return ChatDbHelper.deleteChatMessages(account);
					}
				});
				break;
			case 2://清空缓存
				loader = new TaskLoader<Boolean>(this, new Callable<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						try {
							// The cache directory's contents are deleted; any entry that cannot
							// be deleted gives false, as does an exception.
							return deleteContents(getCacheDir());
						} catch (Exception e) {
							return false;
						}
					}
				});
				break;
		}
		return loader;
	}

	/**
	 * Empties dir recursively but keeps dir itself. A null listing, as for a path that is not a
	 * directory, counts as success. A failure sets the result to false but the loop still goes on
	 * with the remaining entries. Example: a directory holding a file a and a folder s that holds
	 * b deletes b, then s, then a, and returns true.
	 */
	private static boolean deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return true;
		}
		boolean ok = true;
		for (File f : files) {
			// A subdirectory is emptied first because File.delete fails on a directory that still
			// has entries.
			if (f.isDirectory() && !deleteContents(f)) {
				ok = false;
			}
			if (!f.delete()) {
				ok = false;
			}
		}
		return ok;
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	@Override
	public void onLoadFinished(Loader loader, Object value) {
		// The value may be null when the task threw, and handleLoadResult treats that as a
		// failure.
		final Boolean result = (Boolean) value;
		handleLoadResult(loader, result);
	}

	/**
	 * Success is judged by a true result: a false or null result from the clear task shows no
	 * success toast.
	 */
	public void handleLoadResult(Loader<Boolean> loader, Boolean value) {
		dismissRequestDialog();
		if (value != null && value) {
			// The loader id tells which clear action finished.
			switch (loader.getId()) {
				case 0:
					// Read acknowledgements are gathered and sent first, and only then is the chat
					// list marked read and the change broadcast.
					sendReadAcks();
					ChatListService.chatListAllRead(this, account);
					BCLocaLightweight.notifyClearAllChats(account);
					showMyMsg(true, getString(jd.dd.waiter.R.string.notification_clear_success));
					break;
				case 1:
					sendReadAcks();
					ChatListService.chatListAllRead(this, account);
					BCLocaLightweight.notifyEmptyAllMsg(this, account);
					showMyMsg(true, getString(jd.dd.waiter.R.string.notification_clear_success));
					break;
				case 2:
					showMyMsg(true, getString(jd.dd.waiter.R.string.notification_clear_success));
					break;
			}
		}
	}

	/**
	 * Builds one read acknowledgement per unread item returned by the database, keeping each
	 * item's sender and mid. Mids of 2000000000 or more, and the single value 1000000000, are
	 * skipped. For example, mids 5, 1000000000 and 2000000001 produce an ack for 5 only. The
	 * packet is sent even when the list ends up empty.
	 */
	private void sendReadAcks() {
		ArrayList<MaxMidItem> uidMsgs = ChatDbHelper.getUnReadMsgByMaxMid(account);
		ArrayList<msg_read_ack.BodyRead> acks = new ArrayList<msg_read_ack.BodyRead>();
		for (MaxMidItem uid : uidMsgs) {
			if (uid.mid >= 2000000000 || uid.mid == 1000000000) {
				continue;
			}
			msg_read_ack.BodyRead bodyRead = new msg_read_ack.BodyRead();
			bodyRead.sender = uid.sender;
			bodyRead.mid = uid.mid;
			acks.add(bodyRead);
		}
		ServiceManager.getInstance().sendReadMsgNotifyPacket(account, acks);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saved on every destroy, whether or not the switch was used, so the roaming choice made
		// on this screen is kept.
		SettingDbHelper.saveMySetting(account, setting);
	}

	@Override
	public void toggleToOn(SwitchView switchView) {
		if (switchView.getId() == R.id.messageRoaming) {
			AnalyticsUtils.onEvent(this, "MyJM_DongdongChatSetting_RoamOpen");
			// Only the in-memory setting changes here; it reaches storage in onDestroy.
			setting.msg_roaming = true;
			switchView.setOpened(true);
		}
	}

	@Override
	public void toggleToOff(SwitchView switchView) {
		if (switchView.getId() == R.id.messageRoaming) {
			AnalyticsUtils.onEvent(this, "MyJM_DongdongChatSetting_RoamClose");
			setting.msg_roaming = false;
			switchView.setOpened(false);
		}
	}

}
