/*
 * Starts vivo push when its broadcast arrives. onReceive initialises the PushClient, then
 * schedules openPush to run two seconds later on a one-shot Timer. openPush turns push on. When
 * the listener reports state 0, it reads the registration id and, if that id is non-empty,
 * forwards it to the app through PushMessageUtil.
 */
package com.jd.push.vivo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushMessageUtil;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

import java.util.Timer;
import java.util.TimerTask;

public class VivoInitReceiver extends BroadcastReceiver {
	private final String TAG = "VivoInitReceiver";
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		
		try {
			LogUtils.getInstance().e(TAG, "VIVO初始化sdk。。。");
			PushClient.getInstance(context.getApplicationContext()).initialize();
			// A new Timer is made for each broadcast. Its task cancels it in finally, so the timer
			// thread ends after the single run even when openPush throws.
			final Timer timer = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					try {
						openPush(context);
					} catch (Throwable e) {
						LogUtils.getInstance().e(TAG, "vivo通道初始化失败，出现异常",e);
					} finally {
						timer.cancel();
					}
				}
			};
			timer.schedule(task, 2000);

			// Support is only logged here, because openPush has already been scheduled whatever
			// this returns.
			boolean isSupport = PushClient.getInstance(context).isSupport();
			LogUtils.getInstance().e(TAG, "is support : "+ isSupport);
			
		} catch (VivoPushException e) {
			LogUtils.getInstance().e(TAG, "VIVO通道初始化错误"+e);
		}

	}

	public void openPush(final Context context){
		LogUtils.getInstance().e(TAG, "openPush invoked ");

		PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
			
			@Override
			public void onStateChanged(int state) {
				LogUtils.getInstance().e(TAG, "openPush invoked result : " + state);
				// A non-empty registration id is read and forwarded only for state 0; every other
				// state is just logged as an error below.
				if (state == 0) {
					String regId = PushClient.getInstance(context).getRegId();
					LogUtils.getInstance().e(TAG, "vivo regId : " + regId);
					if (!TextUtils.isEmpty(regId)) {
						PushMessageUtil.sendMsgToAppBroadcast(context, 5, 8, regId);
					}
				}
				if (state != 0) {
					LogUtils.getInstance().e(TAG, "打开push异常，返回码：" + state);
				} else {
					LogUtils.getInstance().e(TAG, "打开push成功");
				}
			}
		});
	}
}
