/*
 * Handles "get_customer_starred_flag" downlinks by queuing a SetFilterBatchRunnable, which
 * receives the message and the receiving pin, on the database manager under that pin. Monitor
 * success is recorded for every accepted message, even one that is not a
 * down_get_customer_starred_flag and so queued nothing.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.SetFilterBatchRunnable;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_customer_starred_flag;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 会话筛选中的收藏添加标识符，标识会话是否收藏
 */
public class GetCustomerStarredFlag extends BaseMessageProcessor{

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return message.to.pin;
    }

    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "get_customer_starred_flag");
    }

    @Override
    public void process(BaseMessage message) {
        //顾客会话筛选批处理
        if (message instanceof down_get_customer_starred_flag){
            // pickOutMyPin reads message.to.pin without a check, so the message must carry to.
            final String myPin = pickOutMyPin(message);
            SetFilterBatchRunnable runnable = new SetFilterBatchRunnable(context, myPin, (down_get_customer_starred_flag)message);
            ContentDatabaseManager.getInstance().post(myPin, runnable);
        }
        //监控tcp单条下行成功
        KfBizMonitorHelper.monitorTcpBizSuccess(message);
    }
}
