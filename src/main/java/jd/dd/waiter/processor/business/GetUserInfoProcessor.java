/*
 * Handles "get_user_info" packets by merging the profile fields from the packet body into an
 * account info record and storing that record on the waiter for packet.to.pin through
 * WaiterManager. It then saves the record in a background database task. When that task succeeds,
 * it sends a "service.notify" intent carrying the local pin. process calls sendBroadcast right
 * after processUserInfo returns, so the packet broadcast can go out before the database save has
 * finished.
 */
package jd.dd.waiter.processor.business;

import android.content.Intent;
import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_user_info;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 获取客户信息
 */
public class GetUserInfoProcessor extends BaseMessageProcessor {
    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        if (TextUtils.equals(packet.type, "get_user_info")) {
            return true;
        }
        return false;
    }

    @Override
    public void process(BaseMessage packet) {
        processUserInfo(packet);
        sendBroadcast(packet);
    }

    private void processUserInfo(BaseMessage packet) {
        // A null packet or a missing recipient ends the update, but process still calls
        // sendBroadcast afterwards.
        if (null == packet || null == packet.to) {
            return;
        }
        down_get_user_info.Body down_get_user_info = ((down_get_user_info) packet).body;
        String pin = LogicUtils.getFormattedMyPin(down_get_user_info.pin);
        // The starting record comes from the waiter keyed by the formatted body pin, while the
        // result is stored on the waiter keyed by packet.to.pin. When the two pins differ, fields
        // read under one pin end up on the other waiter.
        TbAccountInfo accountInfo = WaiterManager.getInstance().getWaiter(pin).getAccountInfo();
        if (accountInfo == null) {
            accountInfo = new TbAccountInfo();
        }
        // Without a profile, the existing record (or an empty new one) is stored unchanged. With a
        // profile, userId takes the raw, unformatted body pin and robotAvatar is reset to an empty
        // string.
        if (down_get_user_info.profile != null) {
            accountInfo.userId = down_get_user_info.pin;
            accountInfo.avatar = down_get_user_info.profile.avatar;
            accountInfo.nickname = down_get_user_info.profile.nickname;
            accountInfo.signature = down_get_user_info.profile.signature;
            accountInfo.robotAvatar = "";
        }
        String myPin = packet.to.pin;
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        waiter.setAccountInfo(accountInfo);
        WaiterManager.getInstance().updateWaiter(myPin, waiter);
        // An effectively final copy is needed so the anonymous runnable can capture the reassigned
        // variable.
        TbAccountInfo finalAccountInfo = accountInfo;
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {

            @Override
            public String doInBackground() {
                AccountDbHelper.saveAccountInfo(myPin, finalAccountInfo);
                return myPin;
            }

            @Override
            public void onSuccess(String s) {
                // The notification carries what=1167 and, under obj1, the pin that doInBackground
                // returned.
                Intent intent = new Intent("service.notify");
                intent.putExtra("what", 1167);
                intent.putExtra("obj1", s);
                AppConfig.getInst().sendExBroadcast(intent);
            }
        });
    }
}
