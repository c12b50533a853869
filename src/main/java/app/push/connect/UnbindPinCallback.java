/*
 * Listener for a pin-unbind reply from ShortConnection. On success it saves the pin with a
 * trailing "-" as the channel's bound DT-and-pin value and logs the result. On a failure status or
 * an exception it only logs, and it keeps no state besides its constructor arguments and does no
 * retrying.
 */
package app.push.connect;

import android.content.Context;

import com.jd.push.channel.ChannelUtil;
import com.jd.push.common.util.LogUtils;
import com.jd.push.common.util.PushSPUtil;

import org.json.JSONObject;

public class UnbindPinCallback implements ResultCallback {
    public final Context context;
    public final int channelId;
    public final String pin;

    public UnbindPinCallback(Context context, int channelId, String pin) {
        this.context = context;
        this.channelId = channelId;
        this.pin = pin;
    }

    @Override
    public void onSuccess(JSONObject msgBody) {
        PushSPUtil.saveBindDtAndPin(context, channelId, pin + "-");
        LogUtils.getInstance().i(UnbindLogTags.TAG, ChannelUtil.getChannelName(channelId) + "解绑pin成功，,dt :" + pin);
    }

    @Override
    public void onFailure(int status, JSONObject msgBody) {
        LogUtils.getInstance().e(UnbindLogTags.TAG, "ERROR:解绑pin失败，status:%s,%s", status, ChannelUtil.getChannelName(channelId));
    }

    @Override
    public void onException(Throwable e) {
        LogUtils.getInstance().e(UnbindLogTags.TAG, e);
    }
}
