/*
 * Handles group_qrcode_result. It checks that the packet carries a recipient pin and a non-empty
 * url, then stores that url as twoBarCode on a new TbGroupInfo for the group. The save to the
 * database and the waiter cache is queued on the account's database queue. No broadcast is sent,
 * because onSuccess does nothing.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_groups_qr;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GetGroupQrcodeProcessor extends BaseMessageProcessor {


    /**
     * 保存群聊号信息到数据库和缓存
     */
    private void saveGroupInfoQrcodeAndSendBroadCast(final String myPin, final TbGroupInfo groupInfo, final BaseMessage packet) {
        // The row passed here holds only gid and twoBarCode, so both the column-wise save and
        // putGroupInfoCache receive just those two fields.
        ContentDatabaseManager.getInstance().post(myPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
                    @Override
                    public String doInBackground() {
                        GroupInfoService.saveOrUpdateGroupInfoByColumn(myPin, groupInfo);
                        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
                        if (waiter != null) {
                            waiter.putGroupInfoCache(groupInfo);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(String result) {
                    }
                });
    }


    @Override
    public boolean accept(BaseMessage packet) {
        return packet.type.equals("group_qrcode_result");
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    @Override
    public void process(BaseMessage packet) {
        // No separate null check is needed, because instanceof is false for null.
        down_get_groups_qr qrGroup = (packet instanceof down_get_groups_qr) ? (down_get_groups_qr) packet : null;
        if (qrGroup == null || qrGroup.body == null || qrGroup.body.info == null) {
            LogUtils.e("group Qrcode empty result");
            return;
        }
        if (qrGroup.to == null) {
            return;
        }

        // The owner pin here is taken from packet.to, like the other group processors.
        final String myPin = qrGroup.to.pin;
        if (TextUtils.isEmpty(myPin)) {
            return;
        }
        final String url = qrGroup.body.info.url;
        // An empty url is ignored, so this path leaves any stored code as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final TbGroupInfo groupInfo = new TbGroupInfo();
        // gid is copied even if empty; nothing here checks it.
        groupInfo.gid = qrGroup.body.gid;
        groupInfo.twoBarCode = url;
        saveGroupInfoQrcodeAndSendBroadCast(myPin, groupInfo, packet);
    }
}
