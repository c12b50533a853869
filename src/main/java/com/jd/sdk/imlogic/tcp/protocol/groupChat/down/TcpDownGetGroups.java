/*
 * Handles the server's list of group summaries in two steps. doProcess only clears the request's
 * timeout and queues the message when it has an id. onGlobalAction syncs each listed group into
 * the group info table: a group not yet stored is inserted, and a stored one is refilled only when
 * the server's gVer is newer. The notify_get_groups_result event is then sent with the copied list
 * and the request id. It is sent whenever the body is a Body, even when the list is empty.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取群简要信息
 */
public class TcpDownGetGroups extends BaseMessage {
    public static class Body extends BaseBody {
        @Expose
        @SerializedName("groups")
        public List<GroupsBean> groups;

        @Expose
        @SerializedName("ver")
        public int ver;
        /**
         * 群标签ID
         */
        @Expose
        @SerializedName("labelId")
        public String labelId;

    }

    /**
     * Versions are int here and are widened to long when update compares them.
     */
    public static class GroupsBean implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * 群基本信息的当前版本号
         */
        @Expose
        @SerializedName("gVer")
        public int gVer;
        /**
         * 群成员列表信息的版本号
         */
        @Expose
        @SerializedName("mVer")
        public int mVer;
        /**
         * 群的名称
         */
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * 头像地址
         */
        @Expose
        @SerializedName("avatar")
        public String avatar;

        /**
         * 群聊是否加密
         */
        @Expose
        @SerializedName("encrypt")
        public int encrypt;

        /**
         * Returns distinct gids in first-seen order: g1, g2, g1 gives g1, g2.
         */
        public static List<String> getGidList(List<GroupsBean> beanList) {
            List<String> gidList = new ArrayList<>(10);
            for (GroupsBean bean : beanList) {
                String gid = bean.gid;
                if (!gidList.contains(gid)) {
                    gidList.add(gid);
                }
            }
            return gidList;
        }

    }

    @Override
    public void doProcess(AbstractCoreModel coreModel) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");
        // Without an id, nothing is queued and the timeout entry is left in place.
        if (!TextUtils.isEmpty(id)) {
            coreModel.removeTimeoutHandleMessage(id);
            coreModel.putIncomeMsg(type, this);
        }
        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }

    private void save(GroupsBean groupsBean) {
        TbGroupChatInfo tbGroupChatInfo = new TbGroupChatInfo();
        // fillByGetGroups copies the summary into the fresh row before it is saved.
        tbGroupChatInfo.fillByGetGroups(mMyKey, groupsBean);
        GroupChatInfoDao.save(mMyKey, tbGroupChatInfo);
    }

    private void update(TbGroupChatInfo tbGroupChatInfo, GroupsBean groupsBean) {
        long gVerLocal = tbGroupChatInfo.gVer;
        long gVerNet = groupsBean.gVer;
        // Only a strictly newer server version rewrites the row: local 5 and server 5 is skipped,
        // local 5 and server 6 is updated.
        if (gVerLocal >= gVerNet) {
            //无需进行更新
            return;
        }

        LogUtils2.debug(TAG, ">>>>> 群信息-进行更新。gid:" + groupsBean.gid + ", gVerLocal ：" + gVerLocal + "， gVerNet：" + gVerNet);
        tbGroupChatInfo.fillByGetGroups(mMyKey, groupsBean);

        GroupChatInfoDao.update(mMyKey, tbGroupChatInfo);
    }


    private static final String TAG = TcpDownGetGroups.class.getSimpleName();


    @Override
    public void onGlobalAction(AbstractCoreModel coreModel, Map<String, Object> paramMap) {
        LogUtils2.info(TAG, "onGlobalAction() >>>>>>");
        // A body of any other type, or no body, returns before any database work or event.
        if (!(body instanceof Body)) {
            return;
        }

        // Copied into a new list; a missing groups field gives an empty list.
        List<GroupsBean> groups = ((Body) body).groups;
        ArrayList<GroupsBean> groupsBeans = groups == null ? new ArrayList<GroupsBean>() : new ArrayList<>(groups);
        if (!ListUtils.isEmpty(groupsBeans)) {
            TbGroupChatInfo tbGroupChatInfo;
            for (GroupsBean groupsBean : groupsBeans) {
                String gid = groupsBean.gid;
                // 查看数据库中是否已存在
                tbGroupChatInfo = GroupChatInfoDao.find(mMyKey, gid);
                // Each gid is handled on its own, so one group's insert or update does not depend
                // on the others.
                if (tbGroupChatInfo == null) {
                    // 不存在，新增
                    save(groupsBean);
                } else {
                    // 存在，更新
                    update(tbGroupChatInfo, groupsBean);
                }
            }
        }


        // Sent even when no group was listed; it carries the copied list, not the body's own list.
        sendEventNotify(coreModel, "notify_get_groups_result", BundleUtils.getEventBundle(mMyKey, groupsBeans, id));

        LogUtils2.info(TAG, "onGlobalAction() <<<<<<");
    }
}
