/*
 * Handles the server's reply to a pin-binding request on one push channel. On success it stores
 * the device token and pin joined by a hyphen under that channel, so "abc" and "u1" are saved as
 * "abc-u1". Failure replies and exceptions are only logged, with no retry and no stored change.
 */
package app.push.connect;

import android.content.Context;

import com.jd.push.channel.ChannelUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushSPUtil;

import org.json.JSONObject;

public class BindPinCallback implements ResultCallback {
    public final String dt;
    public final String pin;
    public final Context appContext;
    public final int channel;

    public BindPinCallback(String dt, String pin, Context context, int channel) {
        this.dt = dt;
        this.pin = pin;
        this.appContext = context;
        this.channel = channel;
    }

    @Override
    public void onSuccess(JSONObject jsonResult) {
        String dtAndPin = dt + "-" + pin;
        PushSPUtil.saveBindDtAndPin(appContext, channel, dtAndPin);
        LogUtils.getInstance().i(BindConstants.TAG, ChannelUtil.getChannelName(channel) + " 绑定pin成功,dt and pin:" + dtAndPin);
    }

    @Override
    public void onFailure(int errorCode, JSONObject jsonError) {
        LogUtils.getInstance().e(BindConstants.TAG, "ERROR:" + "绑定pin失败，status:%s,通道:%s", errorCode, ChannelUtil.getChannelName(channel));
    }

    @Override
    public void onException(Throwable t) {
        LogUtils.getInstance().e(BindConstants.TAG, t);
    }
}
