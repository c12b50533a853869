/*
 * Receives callbacks from the mixed push SDK and passes them into the app's push handling. An
 * arriving message is parsed by PushHelper; when that yields an array, entries 3 to 5 are reported
 * through PushLogicManager and entries 0 to 2 become a local notification. Clicks and tokens are
 * handled elsewhere: each is wrapped in a Message (what 2 for a click, 1 for a token) and sent to
 * the handler that PushLogicManager holds.
 */
package com.jd.jmworkstation.push.jdpush;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.jd.jmworkstation.helper.NotificationHelper;
import com.jd.jmworkstation.push.PushHelper;
import com.jd.jmworkstation.push.PushLogicManager;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.push.lib.MixPushMessageReceiver;

/**
 * 功能描述 ：jdpush消息回调
 */
public class JDPushReceiver extends MixPushMessageReceiver {

	/**
	 * 推送消息发送过来
	 */
	@Override
	public void onPushMessage(Context context, String message) {
		LogUtils.d("JMWORKSTATION","JDPushReceiver-->onPushMessage message = " +message);

		// A null result skips both the report and the notification, so an unparsable message
		// leaves no trace except the log line.
		String[] msgInfo = PushHelper.resolveJDPushMsg(message,true);
		if (msgInfo != null){
			// Indexes 0 to 5 are read, so a non-null result must hold at least six entries.
			PushLogicManager.getInstance().openPushInfo(context,true,msgInfo[3],msgInfo[4],msgInfo[5]);
			NotificationHelper.showNotification(context, msgInfo[0], msgInfo[1], msgInfo[2], message,PushLogicManager.getInstance().createNotifiId());
		}
	}
	/**
	 * 通知栏中的消息被点击后触发该方法
	 */
	@Override
	public void onClickMessage(Context context, String message,
							   int notificationId) {
		LogUtils.d("JMWORKSTATION","JDPushReceiver-->onClickMessage message = " +message +"  notificationId = "+notificationId);

		// The clicked message string is passed on unchanged as obj.
		Message msg = Message.obtain();
		msg.what = 2;
		msg.obj = message;
		PushLogicManager.getInstance().mPushHandler.sendMessage(msg);

	}

	/**
	 * 获取到JDPush的token后回调该方法
	 */
	@Override
	public void onToken(Context context, String deviceToken, int clientState) {
		String result;
		if (!TextUtils.isEmpty(deviceToken)){
			result = "jd push register success";
			LogUtils.d("JMWORKSTATION", "JDPushReceiver-->onToken: ******注册到jd push成功******" + " token:" + deviceToken);
		}else {
			result = "jd push register failed";
			LogUtils.d("JMWORKSTATION","JDPushReceiver-->onToken: ******注册到jd push失败******");
		}
		// The message is sent even when the token is empty, so the handler gets both outcomes
		// under what 1.
		Message msg = Message.obtain();
		LogUtils.d("JMWORKSTATION", result);
		msg.what = 1;
		msg.obj = deviceToken;

		PushLogicManager.getInstance().mPushHandler.sendMessage(msg);

	}

}
