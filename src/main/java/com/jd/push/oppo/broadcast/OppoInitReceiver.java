/*
 * Starts OPPO push when its broadcast arrives. onReceive initialises the Heytap SDK and, only if
 * the device supports push, registers with the app key and secret that OppoCommonUtils reads from
 * meta-data. The SDK answers through the service callback. Its onRegister forwards a successful
 * registration id to the app through PushMessageUtil, and the other callbacks only log or do
 * nothing.
 */
package com.jd.push.oppo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushMessageUtil;

public class OppoInitReceiver extends BroadcastReceiver {
	private final String TAG = "OppoInitReceiver";

	private Context context;

	/**
	 * The callbacks read the context field, so they depend on onReceive having stored it before
	 * register is called.
	 */
	ICallBackResultService service = new ICallBackResultService() {
		@Override
		public void onRegister(int i, String s) {
			// Code 0 is success, and only then is the registration id broadcast; any other code is
			// logged together with the SDK's message.
			if(i==0){
				LogUtils.getInstance().e("注册成功", "registerId:" + s );
				PushMessageUtil.sendMsgToAppBroadcast(context, 5, 9, s);
			}else{
				LogUtils.getInstance().e("注册失败","code="+i+",msg="+s);
			}
		}

		@Override
		public void onUnRegister(int i) {
			LogUtils.getInstance().e(i == 0 ? "注销成功":"注销失败" ,"code="+i);
		}

		@Override
		public void onGetPushStatus(int i, int i1) {
			LogUtils.getInstance().e("onGetPushStatus","code="+i+" state = "+i1);
		}

		@Override
		public void onSetPushTime(int i, String s) {
		}

		@Override
		public void onGetNotificationStatus(int i, int i1) {

		}
		@Override
		public void onError(int code, String message) {
			LogUtils.getInstance().e(TAG,"err code=%d,msg=%s",code,message);
		}
	};

	@Override
	public void onReceive(Context context, Intent intent) {

		LogUtils.getInstance().e(TAG, "OPPO初始化sdk。。。");
		HeytapPushManager.init(context, false);

		// This is set before register so that onRegister, which broadcasts with this field, has a
		// context when the SDK calls back.
		this.context = context;

		if (HeytapPushManager.isSupportPush(context)) {
			LogUtils.getInstance().v(TAG, "oppo support push,register Heytap");
			String appKey = OppoCommonUtils.getOppoAppKey(context);
			String appSecret = OppoCommonUtils.getOppoAppSecret(context);
			LogUtils.getInstance().d(TAG,"app key=" + appKey + ",secret=***");
			HeytapPushManager.register(context,appKey, appSecret, service);
		} else {
			LogUtils.getInstance().e(TAG, "oppo not support push");
		}
	}
}
