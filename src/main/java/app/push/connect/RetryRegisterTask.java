/*
 * Runnable that DtRegisterCallback schedules after an exception. It logs the channel's current
 * retry count and channel id, then asks PushRegistrar to check that channel's DT registration
 * again.
 */
package app.push.connect;

import com.jd.push.channel.PushChannel;
import com.jd.push.common.util.LogUtils;

import push.register.PushRegistrar;

public class RetryRegisterTask implements Runnable {
    public final DtRegisterCallback owner;
    public final PushChannel channel;

    public RetryRegisterTask(DtRegisterCallback owner, PushChannel channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void run() {
        LogUtils.getInstance().e("DT", "第" + channel.getRetryRegisterDtTimes() + "次重试注册DT,model:" + owner.channelId);
        PushRegistrar.checkDtRegistered(owner.context, owner.channelId);
    }
}
