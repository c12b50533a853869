/*
 * In-process event bus for the app's UI. The receiver side passes every intent it gets to the
 * BroadcastHandler given at construction, and the static send methods build those intents. Each
 * sender makes an intent with action "local.notify", stores an event name under "key" and its
 * payload under "value", "value2" and so on, then posts it through LocalBroadcastManager, so the
 * intent never leaves the process. The type and meaning of each value slot depend on the event, so
 * a handler must branch on "key" before reading the slots.
 */
package jd.dd.waiter.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import jd.dd.waiter.db.dbtable.TbAccountInfo;
import jd.dd.waiter.tcp.protocol.BaseMessage;
import jd.dd.waiter.ui.base.BroadcastHandler;

/**
 * 只需关注App内部各组件消息
 */
public final class BCLocaLightweight extends BroadcastReceiver{

	BroadcastHandler uiHandler;
	/**
	 * The handler is stored as given; a null handler makes onReceive throw on the first intent.
	 */
	public BCLocaLightweight(BroadcastHandler uiHandler){
		this.uiHandler = uiHandler;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// LocalBroadcastManager delivers to this method later on the main thread, not inside the
		// sender's sendBroadcast call.
		uiHandler.onLocalBroadcast(intent);
	}

	public static void sendRefreshAllUnread(Context contextS, String msg) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "refresh_all_unread");
		intentS.putExtra("value", msg);
		LocalBroadcastManager.getInstance(contextS).sendBroadcast(intentS);
	}

	/**
	 * Slot order differs from parameter order here: pin goes to value, msg to value2 and app to
	 * value3.
	 */
	public static void sendUpdateChatlistWithDraft(Context contextS, String pin, String app, String msg) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "update_chatlist_with_draft");
		intentS.putExtra("value", pin);
		intentS.putExtra("value2", msg);
		intentS.putExtra("value3", app);
		LocalBroadcastManager.getInstance(contextS).sendBroadcast(intentS);
	}

    /**
     * Here both unreadCount and app are ints, stored in value2 and value3, and msg goes last to
     * value4. In the draft event app is a String in value3, so a handler must read value3 with the
     * type of the event it matched.
     */
    public static void sendUpdateChatlistUnreadCount(Context contextS, String pin, String msg, int unreadCount, int app) {
        Intent intentS = new Intent("local.notify");
        intentS.putExtra("key", "update_chatlist_unread_count");
        intentS.putExtra("value", pin);
        intentS.putExtra("value2", unreadCount);
        intentS.putExtra("value3", app);
        intentS.putExtra("value4", msg);
        LocalBroadcastManager.getInstance(contextS).sendBroadcast(intentS);
    }

	/**
	 * Upload success carries url, id and name in value to value3. The error event below drops url,
	 * so id moves up to value and name to value2.
	 */
	public static void sendImageUploadComplete(Context appCtx,String url, String id, String name) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "image_upload_complete");
		intentS.putExtra("value", url);
		intentS.putExtra("value2", id);
		intentS.putExtra("value3", name);
		LocalBroadcastManager.getInstance(appCtx).sendBroadcast(intentS);
	}

	public static void sendImageUploadError(Context appCtx,String id, String name) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "image_upload_err");
		intentS.putExtra("value", id);
		intentS.putExtra("value2", name);
		LocalBroadcastManager.getInstance(appCtx).sendBroadcast(intentS);
	}

	/**
	 * Carries only the key. Chat_list_cleared, blacklist_update, login_success,
	 * refresh_quick_reply, chat_ui_change and chat_finished below do the same.
	 */
	public static void sendEmptyAllMsg(Context mCtx) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "empty_all_msg");
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	/**
	 * TbAccountInfo is Serializable through TbBase, so the row is stored as a Serializable extra.
	 */
	public static void sendAccountInfoLoaded(Context mCtx, TbAccountInfo accountInfo) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "account_info_loaded");
		intentS.putExtra("value", accountInfo);
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	/**
	 * The contact pin goes to value, the owner's mypin to value2 and app to value3, the reverse of
	 * the parameter order for the last two.
	 */
	public static void sendChatMessageCleared(Context mCtx, String pin,String app,String mypin) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "chat_message_cleared");
		intentS.putExtra("value", pin);
		intentS.putExtra("value2", mypin);
		intentS.putExtra("value3", app);
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	public static void sendChatListCleared(Context mCtx) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "chat_list_cleared");
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	public static void sendNoticeChanged(Context mCtx, String noticeString) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "notice_changed");
		intentS.putExtra("value", noticeString);
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	public static void sendBlacklistUpdate(Context mCtx) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "blacklist_update");
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	public static void sendLoginSuccess(Context mCtx) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "login_success");
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	public static void sendToggleProgress(Context mCtx, boolean show) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "toggle_progress");
		intentS.putExtra("value", show);
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	public static void sendUnlockGesture(Context mCtx, String arg, BaseMessage bm) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "unlockGesture");
		intentS.putExtra("value", arg);
		intentS.putExtra("value2", bm);
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	/**
	 * A Long argument matches the Serializable overload of putExtra before any unboxing is tried,
	 * so a null timestamp is stored as null instead of throwing.
	 */
	public static void sendOrganizationUpdate(Context mCtx, Long timeStamp) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "organizationUpdate");
		intentS.putExtra("value", timeStamp);
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	public static void sendRefreshQuickReply(Context mCtx) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "refresh_quick_reply");
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	public static void sendChatUiChange(Context mCtx) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "chat_ui_change");
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	public static void sendTransferWaiter(Context mCtx, String user) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "transfer_waiter");
		intentS.putExtra("value", user);
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	/**
	 * The group id is a long in value and the user string is in value2, so value here is not a
	 * String as it is in transfer_waiter.
	 */
	public static void sendTransferGroup(Context mCtx, long id, String user) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "transfer_group");
		intentS.putExtra("value", id);
		intentS.putExtra("value2", user);
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	/**
	 * All six values go to value through value6 in parameter order, mixing strings with the two
	 * boolean flags in value4 and value6.
	 */
	public static void sendStartChatting(Context mCtx, String pin, String nickname, String avatar,
			boolean isFavorite, String groupName, boolean isService) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "start_chatting");
		intentS.putExtra("value", pin);
		intentS.putExtra("value2", nickname);
		intentS.putExtra("value3", avatar);
		intentS.putExtra("value4", isFavorite);
		intentS.putExtra("value5", groupName);
		intentS.putExtra("value6", isService);
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}

	public static void sendChatFinished(Context mCtx) {
		Intent intentS = new Intent("local.notify");
		intentS.putExtra("key", "chat_finished");
		LocalBroadcastManager.getInstance(mCtx).sendBroadcast(intentS);
	}
}
