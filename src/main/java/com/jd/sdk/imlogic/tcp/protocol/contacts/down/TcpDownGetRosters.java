/*
 * Handles the server's reply carrying the contacts of one label. It first checks that an account
 * exists for mMyKey. It then passes the body to TcpContactsHelper.doGetRosters, sends the contacts
 * it returns to the UI, and requests enterprise cards for those contacts in batches of at most
 * 100.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.tcp.protocol.contacts.TcpContactsHelper;
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpGetEnterpriseCard;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.db.framework.annotation.Transient;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取分组联系人 - 接收
 */
public class TcpDownGetRosters extends BaseMessage {
    public static final String TAG = TcpDownGetRosters.class.getSimpleName();

    public static class Body extends BaseBody implements Serializable {
        /**
         * 分组编号
         */
        @Expose
        @SerializedName("labelId")
        public Long labelId;

        /**
         * 分组版本号
         */
        @Expose
        @SerializedName("ver")
        public Long ver;

        /**
         * 联系人数据列表
         */
        @Expose
        @SerializedName("rosters")
        public List<Roster> rosters;
    }

    public static class Roster implements Serializable {
        /**
         * 联系人 userPin
         */
        @Expose
        @SerializedName("pin")
        public String pin;

        /**
         * 联系人 userApp
         */
        @Expose
        @SerializedName("app")
        public String app;

        /**
         * 备注
         */
        @Expose
        @SerializedName("note")
        public String note;

        @Expose
        @SerializedName("flag")
        public int flag;

        /**
         * 昵称
         */
        @Transient
        public String nickname;

        /**
         * 头像
         */
        @Transient
        public String avatar;

        /**
         * 企业员工姓名
         */
        @Transient
        public String employeeName;

        /**
         * 分组编号
         */
        @Expose
        @SerializedName("labelId")
        public Long labelId;

        /**
         * 联系人数据版本
         */
        @Expose
        @SerializedName("ver")
        public Long ver;
    }

    @Override
    public void doProcess(AbstractCoreModel model) {
        super.doProcess(model);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        LogUtils2.verbose(TAG, "doProcess() >>>>>>" + body.toString());
        processRosters(model, body);
    }

    private void processRosters(AbstractCoreModel model, Body body) {
        LogUtils2.info(TAG, "获取分组联系人：" + body.labelId + "//" + body.ver);
        // A null list stops here; an empty list still goes on, and the notification carries
        // whatever doGetRosters returns for it.
        if (body.rosters == null) {
            LogUtils2.verbose(TAG, "获取分组联系人：body.rosters is null" );
            return;
        }

        // Nothing is stored or sent unless an account manager exists and knows an account for
        // mMyKey.
        AccountManager accountManager = model.getCoreContext().getAccountManager();
        if (accountManager == null) {
            return;
        }

        if (accountManager.getAccount(mMyKey) == null) {
            LogUtils2.error(TAG, "waiter is null. myKey:" + mMyKey);
            return;
        }
        // The list returned here serves both the UI event and the card requests that follow.
        ArrayList<TbContactInfo> contactInfoList = TcpContactsHelper.doGetRosters(mMyKey,body);
        sendEventNotify(model, "notify_get_rosters", BundleUtils.getEventBundle(mMyKey, contactInfoList));

        //获取用户名片
        sendGetEnterpriseCard(contactInfoList);

    }

    //获取用户信息
    private void sendGetEnterpriseCard(ArrayList<TbContactInfo> list) {
        // An empty or null list sends no card request; otherwise each contact becomes one request
        // carrying its pin, its app and identity 1.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        ArrayList<TcpUpGetEnterpriseCard.Body> listGetCard = new ArrayList<>();
        for (TbContactInfo ci : list) {
            TcpUpGetEnterpriseCard.Body body = new TcpUpGetEnterpriseCard.Body();
            body.pin = ci.userPin;
            body.app = ci.userApp;
            body.identity = 1;
            listGetCard.add(body);
            //个数满时，发起获取
            if (listGetCard.size() == 100) {
                requestUserCards(listGetCard);
                listGetCard.clear();
            }
        }
        //不足一批的处理
        if (listGetCard.size() > 0) {
            requestUserCards(listGetCard);
        }
    }

    /**
     * 获取 用户信息
     *
     * @param listCard
     */
    private void requestUserCards(ArrayList<TcpUpGetEnterpriseCard.Body> listCard) {
        // Logs the batch size, then sends the whole batch to the contacts API under the account
        // key.
        LogUtils2.verbose(TAG, "Send Get card  ，size:" + listCard.size());
        IMLogic.getInstance().getContactsApi().sendGetEnterpriseCard(mMyKey, listCard);
    }

}
