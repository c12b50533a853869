/*
 * Service for Honor push callbacks. Data messages are only logged, and parsed as JSON only so they
 * can be printed. New tokens are handed to HonorChannel.onGetHonorToken, but only once the push
 * manager reports registration.
 */
package com.jd.push.honor;

import android.text.TextUtils;

import com.hihonor.push.sdk.HonorMessageService;
import com.jd.push.JDPushManager;
import com.jd.push.common.util.PushLog;

import org.json.JSONObject;

import r2.d_2;

/**
 *
 * 荣耀推送消息监听 Service
 */
public class MyHonorMsgService extends HonorMessageService {

    @Override
    public void onMessageReceived(d_2 message) {
        PushLog.d("HWMessageReceiver","onPushMsg1");
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("get Data: ").append(message.a()).append("\n getMessageId: ").append(message.b()).append("\n getVersion: ").append(message.d()).append("\n getType: ").append(message.c());
            PushLog.i(sb.toString());
            String data = message.a();
            if(!TextUtils.isEmpty(data)){
                // A non-JSON payload throws here and is only logged; no message is forwarded in
                // either case.
                JSONObject json = new JSONObject(data);
                PushLog.d("onPushMsg " + json.toString());
            }
        } catch (Throwable e) {
          PushLog.e(e);
        }
    }

    @Override
    public void onNewToken(final String s) {
        try {
            PushLog.d("HuaWeiService onNewToken:" + s);
            // Empty tokens, and tokens arriving before JDPushManager.isRegistered() is true, are
            // not forwarded. The application context, not the service, is handed to the background
            // task.
            if (!TextUtils.isEmpty(s) && JDPushManager.isRegistered()) {
                HonorChannel.onGetHonorToken(getApplication(), s);
            }
        } catch (Throwable e) {
            PushLog.e(e);
        }
    }

}
