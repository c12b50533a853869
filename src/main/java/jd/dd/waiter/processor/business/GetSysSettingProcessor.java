package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_sys_setting;
import jd.dd.network.tcp.protocol.up.set_sys_setting;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.syssetting.PcOnlineReminder;

/**
 * The values of the account's system settings: kept where the app reads them (the PC-online
 * reminder), then passed on to the listeners.
 */
public class GetSysSettingProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_sys_setting");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_get_sys_setting && ((down_get_sys_setting) packet).body != null) {
            for (set_sys_setting.Value value : ((down_get_sys_setting) packet).body) {
                if (value != null) {
                    PcOnlineReminder.onSetting(pickOutMyPin(packet), value.name, value.val);
                }
            }
        }
        sendBroadcast(packet);
    }
}
