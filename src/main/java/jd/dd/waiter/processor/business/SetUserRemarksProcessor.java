/*
 * Handles "modify_roster" packets, which carry a contact's remark (note) change. process writes
 * the note through UserService and refreshes the Waiter's chat-user cache with a new UserEntity
 * built from the body. It then notifies local listeners with the same body. All three steps act on
 * the receiving account taken from message.to.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 会话备注名修改
 */
public class SetUserRemarksProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage message) {
        return TextUtils.equals(message.type, "modify_roster");
    }

    @Override
    public void process(BaseMessage message) {
        // Packets with the same type string but another class are ignored.
        if (message instanceof down_modify_roster) {
            down_modify_roster.Body body = ((down_modify_roster) message).body;
            UserService.modifyNote(context, pickOutMyPin(message), body);
            // 更新userInfo的缓存
            setUserInfoCache(message);
            BCLocaLightweight.notifyModifyRoster(context, body);
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return message.to.pin;
    }

    private void setUserInfoCache(BaseMessage message) {
        BaseMessage.Uid uid = message.to;
        if (uid == null) {
            return;
        }
        down_modify_roster.Body body = ((down_modify_roster) message).body;
        String myPin = uid.pin;
        // The cache key joins body.pin and body.app through CommonUtil.formatAppPin. The same
        // value is set as the entity's app pin, so the cache key and the entity agree.
        String appPin = CommonUtil.formatAppPin(body.pin, body.app);
        // Only app pin, app type, user pin and note are filled in, so the cached entry carries no
        // other contact fields.
        UserEntity userEntity = new UserEntity(myPin);
        userEntity.setAppPin(appPin);
        userEntity.setAppType(body.app);
        userEntity.setUserPin(body.pin);
        userEntity.setNote(body.note);
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            waiter.putChatUserInfoCache(appPin, userEntity);
        }
    }
}
