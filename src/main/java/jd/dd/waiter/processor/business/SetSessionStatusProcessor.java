/*
 * Handles "set_session_status" packets. process checks the packet's class and sender, then
 * saveSessionStatusAndSendBroadcast turns the body's session id and shield value into a
 * TbGroupInfo row. The row is written, and put into the owning Waiter's group cache, inside a task
 * posted through ContentDatabaseManager. The original packet is broadcast only from that task's
 * onSuccess. The sender's pin (message.from), not the receiver's, is the account key for every
 * step.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_set_session_status;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 屏蔽消息
 */

public class SetSessionStatusProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(final BaseMessage message) {
        return TextUtils.equals(message.type, "set_session_status");
    }

    @Override
    public void process(BaseMessage message) {
        if (message == null) {
            return;
        }
        // A packet whose type string matches but whose class is not down_set_session_status is
        // dropped here instead of failing a cast.
        down_set_session_status result = null;
        if (message instanceof down_set_session_status) {
            result = (down_set_session_status) message;
        }
        if (result == null) {
            return;
        }
        // The from uid's pin selects the account whose group table and Waiter cache are updated.
        final BaseMessage.Uid uid = result.from;
        if (uid == null) {
            return;
        }
        saveSessionStatusAndSendBroadcast(uid.pin, result);
    }

    private void saveSessionStatusAndSendBroadcast(final String myPin,
            final down_set_session_status result) {
        if (result.body == null) {
            return;
        }
        if (result.body.sessionMap == null) {
            return;
        }
        final TbGroupInfo tbGroupInfo = new TbGroupInfo();
        // Whatever type shield has, String.valueOf stores it as text in flag.
        tbGroupInfo.flag = String.valueOf(result.body.sessionMap.shield);
        tbGroupInfo.gid = result.body.sessionId;
        // The save and the cache update both run in doInBackground under myPin. The broadcast is
        // placed in onSuccess so that it follows the write.
        ContentDatabaseManager.getInstance().post(myPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {

            @Override
            public String doInBackground() throws Exception {
                GroupInfoService.saveOrUpdateGroupInfoByColumn(myPin, tbGroupInfo);
                Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
                if (waiter != null) {
                    waiter.putGroupInfoCache(tbGroupInfo);
                }
                // The result type is only a placeholder, and onSuccess ignores the value.
                return null;
            }

            @Override
            public void onSuccess(String value) {
                sendBroadcast(result);
            }
        });
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        // The account pin is read from message.from inside process, so this override is not used
        // to find it.
        return null;
    }
}
