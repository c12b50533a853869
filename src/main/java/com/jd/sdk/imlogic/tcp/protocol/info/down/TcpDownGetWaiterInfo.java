/*
 * Handles the server's reply with the current account's waiter and shop details. After base
 * processing, it copies the parsed Body into a new TbWaiterInfo keyed by mMyKey and stores it
 * through WaiterDao. It then sets the same object on the in-memory account, looked up from the
 * core's account manager. Gson fills the Body fields from the JSON names in their SerializedName
 * annotations.
 */
package com.jd.sdk.imlogic.tcp.protocol.info.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.account.WaiterManager;
import com.jd.sdk.imlogic.database.account.TbWaiterInfo;
import com.jd.sdk.imlogic.database.account.WaiterDao;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * 获取个人信息返回
 *
 */
public class TcpDownGetWaiterInfo extends BaseMessage {

    private static final String TAG = TcpDownGetWaiterInfo.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel core) {
        super.doProcess(core);
        // A null body also fails this check, so an empty reply stores and logs nothing.
        if (!(body instanceof Body)) {
            return;
        }
        LogUtils2.debug(TAG, ">>>>>>>> doProcess ");
        Body ack = (Body) body;
        // 存储到数据库
        TbWaiterInfo tbInfo = new TbWaiterInfo();
        tbInfo.myKey = mMyKey;
        tbInfo.mallType = ack.mallType;
        tbInfo.level = ack.level;
        tbInfo.mallName = ack.mallName;
        tbInfo.mallId = ack.mallId;
        // The reply's venderId is kept in the supplierName column, and the body's pin and appId
        // are not stored.
        tbInfo.supplierName = ack.venderId;
        tbInfo.venderLogo = ack.venderLogo;
        // Saving happens before the memory update, so the database copy is written even when that
        // update throws and is only logged below.
        WaiterDao.saveAccountInfo(tbInfo.myKey, tbInfo);
        // 更新内存
        try {
            ((WaiterManager) core.getCoreContext().getAccountManager()).getAccount(mMyKey).setTbWaiterInfo(tbInfo);
        } catch (Exception e) {
            LogUtils2.error(TAG, e);
        }
        LogUtils2.debug(TAG, "<<<<<<<<< doProcess ");
    }

    public static class Body extends BaseBody {
        @SerializedName("mallType")
        @Expose
        public int mallType; // 商家类型

        @SerializedName("level")
        @Expose
        public int level; // 商家等级

        @SerializedName("mallName")
        @Expose
        public String mallName; // 店铺名称

        @SerializedName("mallId")
        @Expose
        public long mallId; // 商家ID

        @SerializedName("venderId")
        @Expose
        public String venderId; // 供应商ID

        @SerializedName("venderLogo")
        @Expose
        public String venderLogo; // 供应商Logo

        @SerializedName("pin")
        @Expose
        public String pin;

        @SerializedName("appId")
        @Expose
        public String appId;

    }
}
