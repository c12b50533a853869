/*
 * Handles the reply to a query for several groups' settings. doProcess files each reply by its id
 * in a shared map kept under "group_get_result". onGlobalAction converts every returned group into
 * a TbGroupChatInfo and saves them in one batch. It then puts each one in the CacheManager and
 * posts "notify_group_get_result" with the list.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询多个群信息
 */
public class TcpDownGroupGet extends BaseMessage {

    private static final String TAG = TcpDownGroupGet.class.getSimpleName();

    /** 业务类型：1-普通权限群、2-运营商管理群、3-招商官群、5-营业员员城市官群 */
    public static final int BUS_TYPE_NORMAL = 1;
    /**
     * Codes for a group's business type; the field comment above describes 1, 2, 3 and 5.
     */
    public static final int BUS_TYPE_OPERATOR_MERCHANTS = 2;
    public static final int BUS_TYPE_INVITE_MERCHANTS = 3;
    public static final int BUS_TYPE_OFFICIAL = 5;
    public static final int BUS_TYPE_CATEGORIES = 6;

    /**
     * Both outcomes of onGlobalAction end here, passing the message id along with the list.
     */
    private void sendEventResult(AbstractCoreModel model, ArrayList<TbGroupChatInfo> groupChatInfos) {
        sendEventNotify(model, "notify_group_get_result", BundleUtils.getEventBundle(mMyKey, groupChatInfos, id));
    }

    @Override
    public void doProcess(AbstractCoreModel model) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");
        if (!TextUtils.isEmpty(id)) {
            model.removeTimeoutHandleMessage(id);
            // The map is shared across replies, so two outstanding queries with ids x and y become
            // two entries instead of one overwriting the other.
            Map<String, Object> map = (Map<String, Object>) model.getNormalMessageMapValue("group_get_result");
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(id, this);
            model.putIncomeMsg("group_get_result", map);
        }
        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }

    @Override
    public void onGlobalAction(AbstractCoreModel model, Map<String, Object> arg) {
        LogUtils2.info(TAG, "onGlobalAction() >>>>>>");
        Body body = (Body) this.body;
        if (body == null || ListUtils.isEmpty(body.groups)) {
            // An empty or missing body still posts an empty list, so the query gets an answer.
            sendEventResult(model, new ArrayList<TbGroupChatInfo>());
            return;
        }

        ArrayList<TbGroupChatInfo> chatInfos = new ArrayList<>();
        for (GroupChatInfoEntity chat : body.groups) {
            TbGroupChatInfo chatInfo = new TbGroupChatInfo();
            chatInfo.fillByGroupGet(mMyKey, chat);
            chatInfos.add(chatInfo);
        }
        //批量插入群设置信息
        GroupChatInfoDao.saveOrUpdateBatch(mMyKey, chatInfos);
        // Caching happens only after the batch save has been issued for the whole list.
        for (TbGroupChatInfo info : chatInfos) {
            //缓存群设置信息
            CacheManager.getInstance().putGroupChatInfo(mMyKey, info);
        }

        sendEventResult(model, chatInfos);
        LogUtils2.debug(TAG, "processGroupChatInfo >>> size:" + chatInfos.size());
    }

    /**
     * type is the business type that was queried, which the field doc marks as required, and
     * groups holds the returned group entries.
     */
    public static class Body extends BaseBody {
        /** 查询业务类型,不能为空。  1-普通权限群信息，返回当前用户所有的普通权限群信息  2-运营商权限群信息，返回运营商群信息  5-营业员-城市官群信息  3-招商官权限群信息 */
        @Expose
        @SerializedName("type")
        public long type;
        /** 群信息集合 */
        @Expose
        @SerializedName("groups")
        public List<GroupChatInfoEntity> groups;
    }

}
