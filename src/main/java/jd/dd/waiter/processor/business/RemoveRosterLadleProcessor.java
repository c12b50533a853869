/*
 * Handles "remove_roster_label" packets. It removes the label from local data through LabelService
 * for the recipient pin, then notifies local listeners with the label id as a string. The monitor
 * success event is recorded for every accepted packet, including ones that are not
 * down_remove_roster_label.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.data.service.LabelService;
import jd.dd.database.framework.dbtable.TbGetLabel;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_remove_roster_label;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 删除标签消息处理器
 */
public class RemoveRosterLadleProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "remove_roster_label");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_remove_roster_label) {
            down_remove_roster_label.Body body = ((down_remove_roster_label) packet).body;
            LabelService.removeLabel(context, pickOutMyPin(packet), body);

            // The label id comes from the body. String.valueOf turns a null Long into the text
            // "null".
            Long labelId = new TbGetLabel().labelId = body.labelId;
            BCLocaLightweight.notifyRemoveLabel(context, String.valueOf(labelId));
        }
        KfBizMonitorHelper.monitorTcpBizSuccess(packet);
    }
}
