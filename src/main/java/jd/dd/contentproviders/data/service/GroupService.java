/*
 * Saves groups and group members for one owner through a content provider using
 * update-then-insert. The two batch methods run one batch update over the list and require exactly
 * one result per entry. They then batch-insert only the entries whose update touched no rows,
 * pairing results with list entries by index. saveOrUpdateGroup does the same for a single group
 * with a ContentResolver update keyed by owner, parent group id and group id. Invalid or empty
 * input returns without writing anything.
 */
package jd.dd.contentproviders.data.service;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.dao.GroupDao;
import jd.dd.contentproviders.data.dao.GroupUserDao;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.data.entity.GroupUserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

public class GroupService {
    public final static long VENDER_OPERATOR_GROUP = 99999999;
    public final static long VENDER_SHOP_GROUP = 99999998;

    /**
     * Example: for a list of three groups where the update results have counts 1, 0 and 1, only
     * the second group is inserted.
     */
    public static void safeUpdateBatch(Context applicationContext, String owner, List<GroupEntity> list) {
        if (applicationContext == null || TextUtils.isEmpty(owner) || list == null || list.isEmpty()) {
            return;
        }

        ContentProviderResult[] results = GroupDao.updateBatch(applicationContext, owner, list);
        // A null or empty result array is treated as a failed update, and no inserts are
        // attempted.
        if (results == null || results.length == 0) {
            LogUtils.e(TAG, "safeUpdateBatch 更新失败.myPin:" + owner);
            return;
        }
        int listNum = list.size();
        int resultNum = results.length;
        LogUtils.d(TAG, "safeUpdateBatch，更新了" + resultNum + "条数据");
        // The insert list is built by index from the results, so a size mismatch would pair
        // results with the wrong entries; the method stops instead.
        if (listNum != resultNum) {
            LogUtils.e(TAG, "safeUpdateBatch 更新操作有误，更新数据条数和传入的list条数不匹配.myPin:" + owner);
            return;
        }

        List<GroupEntity> insertList = new ArrayList<>();
        for (int i = 0; i < results.length; i++) {
            // A count of 0 means no stored row matched this entry, so it still has to be inserted.
            if (results[i].count == 0) {
                insertList.add(list.get(i));
            }
        }

        if (insertList.size() == 0) {
            return;
        }
        // The results variable is reused here only to log how many inserts ran.
        results = GroupDao.insertBatch(applicationContext, owner, insertList);
        if (results != null) {
            LogUtils.d(TAG, "safeUpdateBatch，插入了" + results.length + "条数据");
        }
    }

    /**
     * Same update-then-insert flow as safeUpdateBatch, applied to group-member rows through
     * GroupUserDao.
     */
    public static void safeUpdateBatchGroupUser(Context applicationContext, String owner, List<GroupUserEntity> list) {
        if (applicationContext == null || TextUtils.isEmpty(owner) || list == null || list.isEmpty()) {
            return;
        }

        // A null or empty result array here also stops the method before any insert.
        ContentProviderResult[] results = GroupUserDao.updateBatch(applicationContext, owner, list);
        if (results == null || results.length == 0) {
            LogUtils.e(TAG, "safeUpdateBatchGroupUser 更新失败.myPin:" + owner);
            return;
        }
        int listNum = list.size();
        int resultNum = results.length;
        LogUtils.d(TAG, "safeUpdateBatchGroupUser，更新了" + resultNum + "条数据");
        if (listNum != resultNum) {
            LogUtils.e(TAG, "safeUpdateBatchGroupUser 更新操作有误，更新数据条数和传入的list条数不匹配.myPin:" + owner);
            return;
        }

        List<GroupUserEntity> insertList = new ArrayList<>();
        for (int i = 0; i < results.length; i++) {
            if (results[i].count == 0) {
                insertList.add(list.get(i));
            }
        }

        if (insertList.size() == 0) {
            return;
        }
        results = GroupUserDao.insertBatch(applicationContext, owner, insertList);
        if (results != null) {
            LogUtils.d(TAG, "safeUpdateBatchGroupUser，插入了" + results.length + "条数据");
        }
    }

    /**
     * Group id, parent group id and owner must be non-empty; the context is not checked, so it
     * must be non-null.
     */
    public static void saveOrUpdateGroup(final Context applicationContext, final String owner, GroupEntity group) {
        if (group == null || TextUtils.isEmpty(group.getGroupId()) || TextUtils.isEmpty(group.getParentGroupId()) || TextUtils.isEmpty(owner)) {
            LogUtils.e("存储失败");
            return;
        }
        final ContentResolver resolver = applicationContext.getContentResolver();
        //构建ContentValues,先更新，无匹配记录时插入
        ContentValues values = new ContentValues();

        String groupId = group.getGroupId();
        String parentGroupId = group.getParentGroupId();

        // The raw owner is stored in the pin column so that the update's where clause below can
        // match on it.
        values.put("contact_group_pin", owner);
        values.put("contact_group_id", groupId);
        values.put("contact_parent_group_id", parentGroupId);
        values.put("contact_group_name", group.getGroupName());
        values.put("contact_group_type", group.getGroupType());
        values.put("contact_group_version", group.getVersion());
        values.put("contact_group_newest_version", group.getNewestVersion());
        values.put("contact_group_seq", group.getSeq());

        // The content URI is built from the database form of the owner, while the column and the
        // where clause use the raw owner.
        String values_owner = LogicUtils.databaseOwner(owner);

        // The update matches on owner, parent group id and group id; when no row matches, the same
        // values are inserted as a new row.
        int count = resolver.update(DD.Group.contentUri(values_owner), values, "contact_group_pin=? AND contact_parent_group_id=? AND contact_group_id=?", new String[]{owner, parentGroupId, groupId});
        if (count == 0) {
            resolver.insert(DD.Group.contentUri(values_owner), values);
        }
    }

    private static final String TAG = GroupService.class.getSimpleName();
}
