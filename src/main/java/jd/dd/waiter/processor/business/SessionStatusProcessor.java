/*
 * Applies "session_status_result" packets. Each session's shield value becomes the flag of a
 * TbGroupInfo keyed by the session id. The list is written to the group-info table and to the
 * Waiter's group cache on the database queue, and the packet is broadcast after that completes. A
 * packet of another type, or one without a recipient, body or sessions, stops early with no write
 * and no broadcast.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.SessionMap;
import jd.dd.network.tcp.protocol.down.down_session_status;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 会话状态消息处理器
 */
public class SessionStatusProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "session_status_result");
    }

    @Override
    public void process(BaseMessage packet) {
        if (packet == null) {
            return;
        }
        down_session_status result = null;
        if (packet instanceof down_session_status) {
            result = (down_session_status) packet;
        }
        if (result == null) {
            return;
        }
        if (result.to == null) {
            return;
        }
        saveGroupDisturbFlagAndSendBroadcast(result.to.pin, result);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    /**
     * 保存群组消息免打扰、
     *
     * @param pin  主人pin
     * @param body 消息内容
     */
    private void saveGroupDisturbFlagAndSendBroadcast(final String pin, final down_session_status body) {
        if (body.body == null) {
            return;
        }
        if (CollectionUtils.isListEmpty(body.body.sessions)) {
            return;
        }
        // Sessions without a sessionMap are skipped. A null shield is kept as a null flag rather
        // than dropped; for example shield 1 becomes "1" and a missing shield stays null.
        final List<down_session_status.Session> sessions = body.body.sessions;
        final List<TbGroupInfo> groupInfoList = new ArrayList<>();
        for (down_session_status.Session session : sessions) {
            TbGroupInfo info = new TbGroupInfo();
            info.gid = session.sessionId;
            SessionMap sessionMap = session.sessionMap;
            if (sessionMap == null) {
                continue;
            }
            Integer shield = sessionMap.shield;
            if (shield == null) {
                info.flag = null;
            } else {
                info.flag = String.valueOf(shield);
            }
            groupInfoList.add(info);
        }
        // When no session had a sessionMap, the list is empty, so nothing is written or broadcast.
        if (CollectionUtils.isListEmpty(groupInfoList)) {
            return;
        }

        ContentDatabaseManager.getInstance().post(pin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
            @Override
            public String doInBackground() throws Exception {
                // The table save and the cache update both run in the background. The broadcast
                // waits for onSuccess so listeners read data that has already been saved.
                GroupInfoService.saveOrUpdateAllGroupInfoByColumn(pin, groupInfoList);
                Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
                if (waiter != null) {
                    // The in-memory cache is updated only when a Waiter is loaded for this pin.
                    waiter.putGroupsInfoCache(groupInfoList);
                }
                return null;
            }

            @Override
            public void onSuccess(String s) {
                sendBroadcast(body);
            }
        });
    }

}
