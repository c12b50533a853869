package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.utils.CollectionUtils;

/**
 * The groups' info of a signed-in account (mypin), on top of GroupInfoHelper.
 */
public class GroupInfoService {

    public static void deleteGroupInfo(final String mypin, final String gid) {
        GroupInfoHelper.deleteGroupInfo(mypin, gid);
    }

    public static TbGroupInfo queryGroupInfo(final String mypin, final String gid) {
        if (TextUtils.isEmpty(mypin) || TextUtils.isEmpty(gid)) {
            return null;
        }
        return GroupInfoHelper.queryGroupInfo(mypin, gid);
    }

    public static List<TbGroupInfo> queryGroupInfoByGroupId(final String mypin, final String groupId) {
        return GroupInfoHelper.queryGroupInfoByGroupId(mypin, groupId);
    }

    public static List<TbGroupInfo> queryGroupInfoWithLike(final String mypin, final String groupNameKey) {
        return GroupInfoHelper.queryGroupInfoWithLike(mypin, groupNameKey);
    }

    public static void saveOrUpdateGroupInfoByColumn(final String mypin, final TbGroupInfo groupInfo,
                                                     final String... columns) {
        if (TextUtils.isEmpty(mypin) || groupInfo == null) {
            return;
        }
        GroupInfoHelper.saveOrUpdateGroupInfoByColumn(mypin, groupInfo, columns);
    }

    public static void saveOrUpdateAllGroupInfoByColumn(final String mypin, final List<TbGroupInfo> groupInfos,
                                                        final String... columns) {
        if (CollectionUtils.isListEmpty(groupInfos)) {
            return;
        }
        for (TbGroupInfo groupInfo : groupInfos) {
            saveOrUpdateGroupInfoByColumn(mypin, groupInfo, columns);
        }
    }

    public static void updateGroupInfoByFlag(final String mypin, final String gid, final String flag) {
        GroupInfoHelper.updateGroupInfoByFlag(mypin, gid, flag);
    }
}
