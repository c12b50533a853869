/*
 * Handles a "set_roster" push: for a down_set_roster packet it queues a RosterRunnable on the
 * database manager, keyed by the receiving account, and then broadcasts the added contact with its
 * label id.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.RosterRunnable;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_set_roster;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 添加联系人处理
 */
public class AddContactProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packetData) {
        // The own account is the receiver pin; process uses it both to build the runnable and as
        // the database queue key.
        return packetData.to.pin;
    }

    @Override
    public boolean accept(final BaseMessage packetData) {
        return TextUtils.equals(packetData.type, "set_roster");
    }

    @Override
    public void process(final BaseMessage packetData) {
        if (packetData instanceof down_set_roster) {
            final down_set_roster.Body body = ((down_set_roster) packetData).body;

            // 保存到db,更新到库里面（更新分组标签）
            final RosterRunnable task =
                new RosterRunnable(context, pickOutMyPin(packetData), body);
            ContentDatabaseManager.getInstance().post(pickOutMyPin(packetData), task);

            // 通知添加联系人
            BCLocaLightweight.notifyAddContact(context, body.pin, Long.valueOf(body.labelId));
        }

        // This runs for every accepted packet, including one that is not a down_set_roster and so
        // skipped the steps above.
        KfBizMonitorHelper.monitorTcpBizSuccess(packetData);
    }
}
