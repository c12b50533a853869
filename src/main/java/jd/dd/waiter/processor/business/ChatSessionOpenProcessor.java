/*
 * Records that a chat session was opened. process takes the own account from the receiver pin and
 * the target appPin from the body's customer and appId, then posts an InnerTask on that account's
 * database queue. The task looks up the chat row by account, appPin and venderId and either
 * updates it or inserts a new one. In both cases it marks first-in status 1 and sets the venderId.
 */
package jd.dd.waiter.processor.business;

import android.content.Context;
import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.chat_session_open;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * is the processor to deal with chat session open message
 */
public class ChatSessionOpenProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packetData) {
        return packetData.to.pin;
    }

    @Override
    public boolean accept(final BaseMessage packetData) {
        return TextUtils.equals(packetData.type, "chat_session_open");
    }


    @Override
    public void process(final BaseMessage packetData) {
        if (!(packetData instanceof chat_session_open)) {
            return;
        }

        // A packet of another type, or one without a body, is dropped before any database work.
        final chat_session_open.Body body = ((chat_session_open) packetData).body;
        if (body == null) {
            return;
        }

        final String myAccount = pickOutMyPin(packetData);
        final String targetAppPin = CommonUtil.formatAppPin(body.customer, body.appId);
        InnerTask task = new InnerTask(context, myAccount, targetAppPin, body);
        ContentDatabaseManager.getInstance().post(myAccount, task);
    }

    /**
     * Everything the task needs is held in final fields, so it can run later on the database queue
     * without the packet.
     */
    static class InnerTask extends ContentDatabaseManager.OnDatabaseOperationRunnable<Object> {
        private final Context mContext;
        private final String mMyPin;
        private final String mAppPin;
        private final chat_session_open.Body mBody;

        InnerTask(final Context context, final String myPin, final String appPin, final chat_session_open.Body body) {
            mContext = context;
            mMyPin = myPin;
            mAppPin = appPin;
            mBody = body;
        }

        /**
         * Both paths call this, so an existing row and a new row end with the same first-in status
         * "1" and the body's venderId.
         */
        private void fillBase(ChatListEntity entity) {
            entity.setFirstInStatus(String.valueOf(1));
            entity.setVenderId(mBody.venderId);
        }

        private void insert() {
            // A new row gets the customer pin, the app and the formatted appPin; all its other
            // fields keep the entity's defaults.
            final ChatListEntity entity = new ChatListEntity(mMyPin);
            entity.setTargetUserPin(mBody.customer);
            entity.setTargetUserApp(mBody.appId);
            entity.setTargetUserAppPin(mAppPin);

            fillBase(entity);

            ChatListService.saveOneChat(mContext, entity);
            LogUtils.v(TAG, "ChatSessionOpen 新增会话 appPin:" + entity.getTargetUserAppPin() + ",venderId:" + entity.getVenderId());
        }

        private void update(final ChatListEntity entity) {
            fillBase(entity);
            ChatListService.updateOneChat(mContext, entity);
        }

        @Override
        public Object doInBackground() throws Exception {
            // chat_session_open下行消息会同时带有venderId,所以这里应该同时查询出符合(appPin,venderId)条件的chatListEntity
            final ChatListEntity entity = ChatListService.query(mContext, mMyPin, mAppPin, mBody.venderId);
            // A row returned by the query is updated in place through fillBase; a null result
            // takes the insert path.
            if (entity != null) {
                // 之前的会话列表中已存在 就更新
                update(entity);
            } else {
                // 之前的会话列表中不存在 就添加
                insert();
            }

            return null;
        }

        /**
         * The task returns null and this callback ignores it.
         */
        @Override
        public void onSuccess(final Object result) {
        }
    }
}
