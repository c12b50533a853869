/*
 * Handles "remove_roster" packets. It deletes the contact through UserService for the recipient
 * pin. If the owning Waiter is loaded, it resets that contact's cached chat user info. It then
 * broadcasts the removal with label id, pin and app. Success monitoring runs for every accepted
 * packet.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import jd.dd.contentproviders.data.service.UserService;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_remove_roster;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 删除好友消息处理器
 */
public class RemoveRosterProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "remove_roster");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_remove_roster) {
            down_remove_roster.Body body = ((down_remove_roster) packet).body;
            UserService.removeRoster(context, pickOutMyPin(packet), body);

            Waiter waiter = WaiterManager.getInstance().getWaiter(packet.to.pin);
            if (waiter != null) {
                // formatAppPin combines the contact pin and app into the session key that is
                // passed to updateChatUserInfoElementsCache.
                String sessionId = CommonUtil.formatAppPin(body.pin, body.app);

                // Two cached elements are overwritten rather than removed: key 10 gets an empty
                // string and key 5 gets the literal text "NULL".
                Map<Integer, String> subsetOfUserInfo = new HashMap<>();
                subsetOfUserInfo.put(10, "");
                subsetOfUserInfo.put(5, "NULL");
                waiter.updateChatUserInfoElementsCache(sessionId, subsetOfUserInfo);
            }
            BCLocaLightweight.notifyRemoveRoster(context, body.labelId, body.pin, body.app);

        }
        KfBizMonitorHelper.monitorTcpBizSuccess(packet);
    }
}
