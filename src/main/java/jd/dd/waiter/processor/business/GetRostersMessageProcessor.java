/*
 * Handles get_rosters replies that list the contacts under one label. The body is queued for
 * storage through RostersRunnable on the account's database queue. Each roster is also merged into
 * the waiter's chat-user cache by app pin: an existing entry only has its note replaced, and a
 * missing one is created with note, app type, pin and label. A local broadcast then carries the
 * label id and the body, and the reply is reported to the monitor helper.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.runnable.RostersRunnable;
import jd.dd.monitor.KfBizMonitorHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.TimeTracker;

public class GetRostersMessageProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // The owner pin comes from packet.to; a packet with a null to throws here.
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_rosters");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet instanceof down_get_rosters) {
            TimeTracker.end(TimeTracker.TrackEvent.TS_GET_CONTACT_ROSTERS);
            String myPin = pickOutMyPin(packet);
            down_get_rosters.Body body = ((down_get_rosters) packet).body;

            //保存联系人信息
            RostersRunnable rostersRunnable = new RostersRunnable(context, myPin, body);
            // The database save is queued before the cache update below and runs on its own.
            ContentDatabaseManager.getInstance().post(myPin, rostersRunnable);

            //保存到内存
            if (body.rosters == null) {
                LogUtils.i("GetRostersMessageProcessor", "获取分组下的联系人 body.rosters is null");
                return;
            }
            Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
            if (waiter == null) {
                LogUtils.e("GetRostersMessageProcessor", "waiter is null. myPin:" + myPin);
                return;
            }
            for (down_get_rosters.Body.Roster roster : body.rosters) {
                String appPin = CommonUtil.formatAppPin(roster.pin, roster.app);
                UserEntity userEntity = waiter.getChatUserInfoCache(appPin,true);
                // An existing cached user keeps all its other fields, including its label id; only
                // the note changes.
                if (userEntity != null) {
                    userEntity.setNote(roster.note);
                } else {
                    userEntity = new UserEntity(myPin);
                    userEntity.setNote(roster.note);
                    userEntity.setAppType(roster.app);
                    userEntity.setUserPin(roster.pin);
                    userEntity.setAppPin(appPin);
                    // labelId is stored as its decimal string.
                    userEntity.setLabelId(String.valueOf(roster.labelId));
                }
                waiter.putChatUserInfoCache(appPin,userEntity);
            }

            BCLocaLightweight.notifyGetRosters(context, body.labelId, body);
        }
        KfBizMonitorHelper.monitorTcpBizSuccess(packet);
    }
}
