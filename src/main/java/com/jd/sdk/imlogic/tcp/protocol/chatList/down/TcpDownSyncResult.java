/*
 * Applies a downstream session-list sync. doProcess stops when the body or its change list is
 * empty. Otherwise processChatList turns each change into a TbLastMessage, raises the stored
 * session version to the highest one seen, and saves the rows through LastMessageDao. It then
 * calls readMsgByMid for each row the DAO returns with a positive lastReadMid, and sends a
 * notify_sync_result event with those rows.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatList.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.tcp.protocol.bean.Uid;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TcpDownSyncResult extends BaseMessage {
    private static final String TAG = TcpDownSyncResult.class.getSimpleName();

    /**
     * 群聊
     */
    public static final int SESSION_TYPE_GROUP = 2;

    /**
     * Changes with no usable key are dropped, so the result can be shorter than the input, and it
     * is empty when no change has a key; the order of the rest is kept.
     */
    private List<TbLastMessage> formatChangeList(List<ChangeListBean> changeList) {

        List<TbLastMessage> list = new ArrayList<>();

        for (ChangeListBean changeBean : changeList) {
            String sessionKey = getSessionKey(changeBean);

            if (TextUtils.isEmpty(sessionKey)) {
                continue;
            }

            TbLastMessage tbLastMessage = new TbLastMessage();
            tbLastMessage.fillSyncResult(mMyKey, sessionKey, changeBean);

            list.add(tbLastMessage);
        }

        return list;
    }

    /**
     * A non-empty gid wins as the key, so gid "g1" yields "g1" even when a uid is present.
     * Otherwise the key is built from the uid's pin and app, and with neither the key is the empty
     * string.
     */
    private static String getSessionKey(ChangeListBean changeBean) {
        String sessionKey;
        if (!TextUtils.isEmpty(changeBean.gid)) {
            sessionKey = changeBean.gid;
        } else {
            Uid suid = changeBean.uid;
            if (suid != null) {
                sessionKey = AccountUtils.assembleUserKey(suid.pin, suid.app);
            } else {
                sessionKey = "";
            }
        }
        return sessionKey;
    }

    private void processChatList(AbstractCoreModel model, Body body, List<ChangeListBean> changeList) {

        // Filled by saveSyncResult rather than here; the read marking and the event both use it.
        ArrayList<TbLastMessage> itemList = new ArrayList<>();
        List<TbLastMessage> syncItems = formatChangeList(changeList);

        // 更新为后端返回的最大sessionVer
        if (!syncItems.isEmpty()) {
            // Starting from the body's version keeps the saved value from dropping below it. With
            // clientSessionVer 5 and items at 3 and 8 the saved version is 8; with items at 3 and
            // 4 it is 5.
            long newVer = body.clientSessionVer;
            for (TbLastMessage tbLastMessage : syncItems) {
                newVer = Math.max(newVer, tbLastMessage.sessionVer);
            }
            ChatUtils.updateLastMessagesVer(mMyKey, newVer);
        }
        // 此处将最后一条消息持久化，并获取需更新的已读MID列表
        LastMessageDao.saveSyncResult(mMyKey, syncItems, itemList);

        // 更新已读最新MID
        if (!itemList.isEmpty()) {
            for (TbLastMessage li : itemList) {
                // Only positive mids trigger read marking; 0 and negative values are skipped.
                if (li.lastReadMid > 0) {
                    ChatMessageDao.readMsgByMid(li.myKey, li.sessionKey, li.lastReadMid);
                }
            }
        }
        // Sent even when itemList comes back empty, as long as the change list had entries.
        sendEventNotify(model, "notify_sync_result", BundleUtils.getEventBundle(mMyKey, itemList, id));
    }

    @Override
    public void doProcess(AbstractCoreModel model) {
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        List<ChangeListBean> changeList = body.changeList;
        if (ListUtils.isEmpty(changeList)) {
            return;
        }
        processChatList(model, body, changeList);
    }


    /**
     * clientSessionVer is an int while each item's sessionVer is a long; Math.max widens the int
     * before comparing.
     */
    public static class Body extends BaseMessage.BaseBody {
        //操作后sessionVer
        @SerializedName("clientSessionVer")
        @Expose
        public int clientSessionVer;

        //会话组参数
        @SerializedName("sessionGroup")
        @Expose
        public int sessionGroup;

        //是否结束标记
        @SerializedName("end")
        @Expose
        public int end;

        //会话列表
        @SerializedName("changeList")
        @Expose
        public List<ChangeListBean> changeList;
    }

    public static class ChangeListBean implements Serializable {
        //是否删除
        @SerializedName("del")
        @Expose
        public int del;

        //变更时间戳
        @SerializedName("timestamp")
        @Expose
        public long timestamp;

        //版本号
        @SerializedName("sessionVer")
        @Expose
        public long sessionVer;

        //返回终端类型
        @SerializedName("toTerminal")
        @Expose
        public int toTerminal;

        //会话Id
        @SerializedName("sessionId")
        @Expose
        public String sessionId;

        //历史记录开始mid
        @SerializedName("startMid")
        @Expose
        public long startMid;

        //群gid
        @SerializedName("gid")
        @Expose
        public String gid;

        //单聊
        @SerializedName("uid")
        @Expose
        public Uid uid;

        //最后一条消息
        @SerializedName("lastMsg")
        @Expose
        public String lastMsg;

        //供应商ID
        @SerializedName("venderId")
        @Expose
        public String venderId;

        //删除时间戳
        @SerializedName("delTimestamp")
        @Expose
        public long delTimestamp;

        //会话类型
        @SerializedName("sessionType")
        @Expose
        public int sessionType;

        @SerializedName("lastMid")
        @Expose
        public long lastMid;

        // 未读数量
        @SerializedName("unreadCount")
        @Expose
        public int unreadCount;

        @SerializedName("extString")
        @Expose
        public String extString;

        // 已读消息mid
        @SerializedName("lastReadMid")
        @Expose
        public long lastReadMid;

        @Override
        public String toString() {
            // Renders the whole change as JSON through the shared Gson helper.
            return GsonUtils.getInstance().toJson2(this);
        }
    }
}
