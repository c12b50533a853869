/*
 * Handles "get_enterprise_card" downlinks. A message is accepted only if it is a
 * tcp_down_get_enterprise_card with a non-null to and a non-empty body. It is then posted as a
 * background task keyed by the receiving pin. That task turns each body entry into a UserEntity,
 * saves the list through GroupUserService and puts it into the account's chat user cache.
 * onSuccess then broadcasts the packet, so listeners are told only after storage is done.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.tcp_down_get_enterprise_card;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 处理企业名片下行
 */
public class GetEnterpriseCardProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "get_enterprise_card");
    }

    @Override
    public void process(BaseMessage message) {
        tcp_down_get_enterprise_card enterpriseDownMessage = null;
        if (message instanceof tcp_down_get_enterprise_card) {
            enterpriseDownMessage = (tcp_down_get_enterprise_card) message;
        }
        // A message of another class leaves enterpriseDownMessage null, and isValidResult rejects
        // it, so nothing is saved or broadcast.
        if (!isValidResult(enterpriseDownMessage)) {
            return;
        }
        saveUserInfoAndSendBroadcast(message);
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return null;
    }

    /**
     * 异步更新到数据库，然后通知 UI 更新
     */
    private void saveUserInfoAndSendBroadcast(BaseMessage packet) {
        // The cast holds because process calls this only after isValidResult has accepted the
        // message as this type.
        final tcp_down_get_enterprise_card result = (tcp_down_get_enterprise_card) packet;
        ContentDatabaseManager.getInstance().post(packet.to.pin, new ContentDatabaseManager.OnDatabaseOperationRunnable<BaseMessage>() {

            @Override
            public BaseMessage doInBackground() throws Exception {
                saveUserInfo(result);
                return packet;
            }

            @Override
            public void onSuccess(BaseMessage msg) {
                sendBroadcast(msg);
            }
        });
    }

    /**
     * 解析团队信息，然后存储到数据库
     */
    private void saveUserInfo(tcp_down_get_enterprise_card enterpriseDownMessage) {
        String pin = enterpriseDownMessage.to.pin;
        List<UserEntity> list = new ArrayList<>();
        for (tcp_down_get_enterprise_card.Body body : enterpriseDownMessage.body) {
            // Every entity is keyed by the receiving account's pin. The list therefore holds one
            // entry per body element, in body order.
            UserEntity entity = new UserEntity(pin);
            entity.fillGetEnterpriseCard(entity, body);
            list.add(entity);
        }
        if (!CollectionUtils.isListEmpty(list)) {
            GroupUserService.saveUsers(pin, list);
            //同时更新缓存的会话用户数据
            cacheChatUsers(pin, list);
        }
    }

    private void cacheChatUsers(String pin, List<UserEntity> list) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        // When no Waiter is registered for the pin, the users are still saved but the cache is
        // left unchanged.
        if (waiter != null) {
            waiter.putChatUsersInfoCache(list);
        }
    }

    private boolean isValidResult(tcp_down_get_enterprise_card enterpriseDownMessage) {
        if (enterpriseDownMessage == null) {
            return false;
        }
        if (enterpriseDownMessage.to == null) {
            return false;
        }
        // Only a non-empty body passes, so saveUserInfo always has at least one entry to convert.
        return !CollectionUtils.isListEmpty(enterpriseDownMessage.body);
    }
}
