/*
 * Handles "get_card" downlinks. A down_get_card with a non-empty body is handed to a
 * GetCardRunnable queued on the database manager under the receiving account's pin. When that
 * runnable finishes, it posts "refreshUserInfo" on FlowEventBus and broadcasts the packet. Other
 * packets are ignored.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.GetCardRunnable;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.utils.floweventbus.FlowEventBus;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 名片消息处理器
 */
public class GetCardProcessor extends BaseMessageProcessor{

    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "get_card");
    }

    @Override
    public void process(final BaseMessage packet) {
        // processGetCard only queues the save, so the monitor call that follows records success
        // before the card is stored. It also records success for packets that processGetCard
        // skipped.
        processGetCard(packet);
        //监控tcp单条下行成功
        KfBizMonitorHelper.monitorTcpBizSuccess(packet);
    }

    /**
     * 处理名片数据，保存后通知刷新
     */
    private void processGetCard(final BaseMessage packet) {
        if (!(packet instanceof down_get_card)) {
            return;
        }
        final down_get_card result = (down_get_card) packet;
        if (result.body == null || result.body.isEmpty()) {
            return;
        }
        final String pin = pickOutMyPin(packet);
        GetCardRunnable runnable = new GetCardRunnable(context, pin, result, new GetCardRunnable.OnTaskListener() {

            @Override
            public void onFinish() {
                FlowEventBus.tryPost("refreshUserInfo", packet);
                sendBroadcast(packet);
            }
        });
        ContentDatabaseManager.getInstance().post(pin, runnable);
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        // to is dereferenced directly, so processGetCard needs a packet with a non-null to.
        return message.to.pin;
    }
}
