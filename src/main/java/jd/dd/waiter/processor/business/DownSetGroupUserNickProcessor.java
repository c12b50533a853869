/*
 * Handles the server's reply to a group member nickname change. A reply carrying the failure code
 * is logged and broadcast at once. Any other reply must carry a uid with a pin and an app plus a
 * non-empty alias, or it is dropped with no write and no broadcast. The valid fields are packed
 * into a TbGroupUserInfo and posted as a background database task, keyed by the receiving account,
 * that saves the row and refreshes that account's group user cache. The original message is
 * broadcast only once that task reports success.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_set_group_user_nick;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 解析群内成员昵称下行
 */
public class DownSetGroupUserNickProcessor extends BaseMessageProcessor {

    /**
     * Result code that marks a failed nickname set. When body.code equals it, the message is
     * broadcast without touching storage.
     */
    public static final int GROUP_USER_INFO_SET_FAILURE = 236028;

    @Override
    public boolean accept(BaseMessage message) {
        // equals is called on message.type, so a message reaching here must have a non-null type.
        return message.type.equals("group_user_info_set");
    }

    @Override
    public void process(BaseMessage message) {
        down_set_group_user_nick messageSet = null;
        if (message instanceof down_set_group_user_nick) {
            messageSet = (down_set_group_user_nick) message;
        }
        if(messageSet == null){
            return;
        }
        if(messageSet.body == null){
            return;
        }
        // This check runs before the uid and alias checks, so a failure reply still reaches
        // listeners even when it carries no member data.
        if((messageSet.body.code) == GROUP_USER_INFO_SET_FAILURE){
            LogUtils.e("group user nick modify failure");
            sendBroadcast(message);
            return ;
        }

        // Each early return from here down (no uid, empty pin, empty app, empty alias) ends
        // processing silently, with no database write and no broadcast.
        if(messageSet.body.uid == null){
            return ;
        }
        String pin = messageSet.body.uid.pin;
        String type = messageSet.body.uid.app;
        if(TextUtils.isEmpty(pin)){
            return;
        }
        if(TextUtils.isEmpty(type)){
            return;
        }

        String alias = messageSet.body.alias;
        if(TextUtils.isEmpty(alias)){
            return ;
        }
        TbGroupUserInfo tbGroupUserInfo = new TbGroupUserInfo();
        tbGroupUserInfo.gid = messageSet.body.gid;
        // The stored key joins pin and app through CommonUtil.formatAppPin, which is why both were
        // required to be non-empty above.
        tbGroupUserInfo.appPin = CommonUtil.formatAppPin(pin, type);
        tbGroupUserInfo.nick = alias;
        // The receiving account's pin goes in as the key for the database queue and the waiter
        // lookup, not the changed member's pin.
        updateGroupUserNickAndSendBroadCast(message.to.pin,tbGroupUserInfo, message);
    }

    @Override
    protected String pickOutMyPin(BaseMessage message) {
        return null;
    }

    /**
     * The save and the cache update run together in doInBackground. onSuccess broadcasts the
     * packet only after they finish, so listeners that re-read the store see the new nick.
     */
    private void updateGroupUserNickAndSendBroadCast(final String myPin, final TbGroupUserInfo groupUserInfo, final BaseMessage packet){
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {

            @Override
            public String doInBackground() {
                // The table is chosen by the receiving account (packet.to.pin), and the cache
                // below is looked up by the same account.
                GroupUserService.saveOrUpdateGroupUserByColumn(packet.to.pin, groupUserInfo);
                Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
                // With no Waiter registered for the account, only the cache refresh is skipped;
                // the database row is already saved.
                if(waiter != null){
                    waiter.updateGroupUserInfoCache(groupUserInfo.gid,groupUserInfo);
                }
                return null;
            }

            @Override
            public void onSuccess(String result) {
                sendBroadcast(packet);
            }
        });

    }
}
