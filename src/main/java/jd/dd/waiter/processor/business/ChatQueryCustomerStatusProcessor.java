/*
 * Applies a "chat_query_customer_status" result to the chat list. isValidPacket confirms the
 * packet type and that the sender pin, body pin and body appId are present. process then writes
 * the body status as the filter of the chat row for the formatted appPin under the sender's
 * account.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_query_customer_status;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 会话筛选状态更新
 */
public class ChatQueryCustomerStatusProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packetData) {
        return null;
    }


    /**
     * 校验packet是否包含所需字段
     *
     * @param packetData
     * @return
     */
    private boolean isValidPacket(final BaseMessage packetData) {
        // The checks run from the base fields down to the body, so each check may rely on the
        // earlier ones, and process casts only after this returns true.
        if (packetData == null) {
            return false;
        }

        if (packetData.from == null) {
            return false;
        }

        if (TextUtils.isEmpty(packetData.from.pin)) {
            return false;
        }

        down_chat_query_customer_status packet = null;
        if (packetData instanceof down_chat_query_customer_status) {
            packet = (down_chat_query_customer_status) packetData;
        }

        if (packet == null) {
            return false;
        }

        if (packet.body == null) {
            return false;
        }

        if (TextUtils.isEmpty(packet.body.pin)) {
            return false;
        }

        if (TextUtils.isEmpty(packet.body.appId)) {
            return false;
        }

        return true;
    }//end

    @Override
    public boolean accept(final BaseMessage packetData) {
        return TextUtils.equals(packetData.type, "chat_query_customer_status");
    }

    @Override
    public void process(final BaseMessage packetData) {
        if (!isValidPacket(packetData)) {
            return;
        }

        down_chat_query_customer_status packet = (down_chat_query_customer_status) packetData;

        // Here the own account is the sender pin, not the receiver; pickOutMyPin is not used.
        String myAccount = packetData.from.pin;
        String userPin = packet.body.pin;
        String appType = packet.body.appId;
        String user_app_pin = CommonUtil.formatAppPin(userPin, appType);
        int callbackState = packet.body.status;

        // The entity carries only the owner, the filter and the target appPin, and it reaches the
        // database only through updateOneChat; this class has no insert path.
        ChatListEntity entity = new ChatListEntity(myAccount);

        entity.setFilter(callbackState);
        entity.setTargetUserAppPin(user_app_pin);

        ChatListService.updateOneChat(DDApp.getApplication(), entity);
    }//end
}//end class
