/*
 * Reads and writes the contact-user and group-user tables of one signed-in account, identified by
 * myPin, through content-provider URIs built with LogicUtils.databaseOwner(myPin) or through
 * UserDao. Every method is static and starts with a guard that returns early (null, -1, false or
 * nothing) when the context, myPin or a required argument is missing. A contact counts as a roster
 * entry only while its label id is not the literal string "NULL" and its _enable flag is 1.
 * Several writes, such as onlineStatus and createSystemNotice, go through saveOrUpdateUser, which
 * inserts the user when no row with that app pin exists and otherwise updates it.
 */
package jd.dd.contentproviders.data.service;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ContactUser;
import jd.dd.contentproviders.data.dao.UserDao;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.down_remove_roster;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

/**
 * ContentProvider-用户信息 Service
 */
public class UserService {

    private static final String TAG = UserService.class.getSimpleName();

    /**
     * Passes the whole list to UserDao.updateBatch and ignores its results, so users with no
     * existing row are not inserted here, unlike safeUpdateBatch.
     */
    public static void allOffline(final Context context, final String myPin, List<UserEntity> users) {
        if (context == null || TextUtils.isEmpty(myPin) || users == null || users.isEmpty()) {
            return;
        }
        UserDao.updateBatch(context, myPin, users);
    }

    /**
     * Deletes every group-user row whose owner is myPin and returns the deleted count, or -1 when
     * the arguments are missing.
     */
    public static int clearGroupUser(final Context context, final String myPin) {
        if (context == null || TextUtils.isEmpty(myPin)) {
            return -1;
        }
        ContentResolver resolver = context.getContentResolver();
        int deleteCount = resolver.delete(DD.GroupUser.contentUri(LogicUtils.databaseOwner(myPin)),
                "contact_group_user_my_pin =? ", new String[]{myPin});
        LogUtils.i("清除了 【" + deleteCount + " 】个组织架构关系");
        return deleteCount;
    }

    /**
     * Resets the label, the blacklist flag and, when the fallback switch is on, the remark note on
     * every contact of myPin; returns the number of rows changed, or -1 on missing arguments.
     */
    public static int clearLabelsAndBlacklist(Context context, String myPin) {
        if (context == null || TextUtils.isEmpty(myPin)) {
            return -1;
        }
        String[] selectionArgs = {myPin};
        ContentValues values = new ContentValues();
        // The literal string "NULL" is stored, not an SQL null, because getAllRosters, isRoster
        // and removeRoster compare against that string.
        values.put("contact_user_label_id", "NULL");
        if(FallbackSwitch.downgradeFixConversationNote()) {
            values.put("contact_user_remarks_note", "");
        }
        values.put("isBlacklist", -1);//解除黑名单
        int count = UserDao.update(context, myPin, values, "contact_user_pin =? ", selectionArgs);
        LogUtils.d("清除了 【" + count + " 】个好友");
        return count;
    }

    /**
     * Builds a contact entry whose user pin is the configured server value and whose nickname
     * comes from a string resource, then stores it through saveOrUpdateUser. Any exception ends
     * the method silently.
     */
    public static void createSystemNotice(Context context, String myPin) {
        if (context == null || TextUtils.isEmpty(myPin)) {
            return;
        }
        try {
            UserEntity user = new UserEntity(myPin);
            user.setUserPin(ConfigCenter.getServer());
            user.setAppType(ConfigCenter.getClientApp(myPin));
            user.setAppPin(CommonUtil.formatAppPin(user.getUserPin(), user.getAppType()));
            user.setNickname(StringUtils.getString(DDApp.getApplication(), 2131821547));
            UserService.saveOrUpdateUser(context, myPin, user);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Returns the enabled contacts of myPin whose label id is not the string "NULL", meaning those
     * that are rosters; null on missing arguments.
     */
    public static List<UserEntity> getAllRosters(Context context, String myPin) {

        if (context == null || TextUtils.isEmpty(myPin)) {
            return null;
        }
        String selection = "contact_user_pin =? AND contact_user_label_id <> ? AND _enable =?";

        return UserDao.queryAll(context, myPin, selection, new String[]{myPin, "NULL",
                String.valueOf(1)});

    }

    /**
     * Returns null both on bad arguments and when no row matches, never an empty list, so callers
     * must null-check. Only rows with contact_user_is_show = 1 and _enable = 1 are included.
     */
    public static List<UserEntity> getAllUsers(Context context, String myPin) {
        if (context == null || TextUtils.isEmpty(myPin)) {
            return null;
        }
        Cursor cursor = null;
        List<UserEntity> list = null;
        try {
            String selection = "contact_user_pin =? AND contact_user_is_show =1 AND _enable =1 ";
            cursor = UserDao.query(context, myPin, selection, new String[]{myPin});
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            }
            list = new ArrayList<>();
            UserEntity user = null;
            while (cursor.moveToNext()) {
                user = new UserEntity(myPin);
                user.fillFromCursor(user, cursor);
                list.add(user);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Unlike getAllUsers, this returns an empty list when nothing matches. If an exception is
     * thrown mid-read, it is logged and the rows read so far are returned.
     */
    public static List<UserEntity> getMyWokemates(Context context, String myPin) {

        if (context == null || TextUtils.isEmpty(myPin)) {
            return null;
        }

        Cursor cursor = null;
        List<UserEntity> list = new ArrayList<>();

        try {
            // Reads through groupUserUri, not the contentUri used by clearGroupUser and
            // saveOrUpdateGroupUser.
            cursor = context.getContentResolver().query(DD.GroupUser.groupUserUri(LogicUtils.databaseOwner(myPin)), null,
                    "contact_group_user_my_pin =? ", new String[]{myPin}, null);
            if (cursor == null || cursor.getCount() <= 0) {
                return list;
            }

            while (cursor.moveToNext()) {
                UserEntity user = new UserEntity(myPin);
                user.fillFromCursor(user, cursor);
                list.add(user);
            }

        } catch (Exception e) {

            LogUtils.e(e.toString());

        } finally {

            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 返回用户的状态，-1,表示查询失败
     *
     * @param context
     * @param userPin 用户pin
     * @return -1表示查询失败
     */
    public static int getOnlineStatus(Context context, final String myPin, String userPin, String userAppType) {
        // The app pin is built before the guard, so an empty userPin or userAppType leads to the
        // -1 return only if formatAppPin yields an empty result.
        String userAppPin = CommonUtil.formatAppPin(userPin, userAppType);
        if (context == null || TextUtils.isEmpty(myPin) || TextUtils.isEmpty(userAppPin)) {
            return -1;
        }
        Cursor cursor = null;
        int status = -1;
        String selection = "contact_user_pin =? AND contact_user_app_pin =? ";
        cursor = UserDao.query(context, myPin, ContactUser.PROJECTIONS, selection, new String[]{myPin, userAppPin});
        // On this early return the cursor is closed first.
        if (cursor == null || cursor.getCount() <= 0) {
            LogUtils.e("QUERY: userOnlineStatus cursor count = 0 ,appPin:" + userAppPin);
            if (cursor != null) {
                cursor.close();
            }
            return status;
        }
        // Only the first matching row is read. If several rows share the same owner and app pin,
        // the rest are ignored.
        if (cursor.moveToNext()) {
            status = cursor.getInt(cursor.getColumnIndex("contact_user_status"));
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return status;
    }

    /**
     * True when at least one enabled row for this app pin has a label other than "NULL". Only _id
     * is projected because only the row count is used.
     */
    public static boolean isRoster(Context context, String myPin, String userPin, String userAppType) {
        String userAppPin = CommonUtil.formatAppPin(userPin, userAppType);
        if (context == null || TextUtils.isEmpty(userAppPin) || TextUtils.isEmpty(myPin)) {
            return false;
        }

        Cursor cursor = null;
        int count = 0;

        cursor = UserDao.query(context, myPin, new String[]{"_id"},
                "contact_user_pin =? AND contact_user_app_pin =? AND contact_user_label_id <> 'NULL' AND _enable =1",
                new String[]{myPin, userAppPin});
        if (cursor != null) {
            count = cursor.getCount();
        }
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        return count != 0;
    }

    /**
     * Builds an entity keyed by the pin and app from the message body with only the note set, and
     * hands it to UserDao.update.
     */
    public static void modifyNote(Context context, final String myPin, down_modify_roster.Body body) {
        if (context == null || body == null || TextUtils.isEmpty(myPin)) {
            return;
        }
        UserEntity user = new UserEntity(myPin, body.pin, body.app);
        user.setNote(body.note);
        UserDao.update(context, user);

    }

    // 设置在线状态
    public static void onlineStatus(Context context, final String myPin, String userPin, String userAppType, int status) {
        if (context == null || TextUtils.isEmpty(userPin) || TextUtils.isEmpty(userAppType) || TextUtils.isEmpty(myPin)) {
            return;
        }
        int oldStatus = getOnlineStatus(context, myPin, userPin, userAppType);
        if (oldStatus == status) {
            // 状态没变化，不需要修改
            return;
        }
        LogUtils.v(TAG, "更新用户状态，userPin：" + userPin + "，数据库中的状态：" + oldStatus + "，更新为：" + status);
        UserEntity user = new UserEntity(myPin, userPin, userAppType);
        user.setStatus(status);
        // The database is written before the waiter's chat-user cache, so the cache receives the
        // same entity that was just saved.
        saveOrUpdateUser(context, myPin, user);
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            waiter.putChatUserInfoCache(user.getAppPin(), user);
        }
    }

    public static UserEntity queryByAppPin(Context context, String myPin, String appPin) {
        if (context == null || TextUtils.isEmpty(appPin) || TextUtils.isEmpty(myPin)) {
            return null;
        }
        return UserDao.query(context, myPin, appPin);
    }

    /**
     * Drops the contact from the roster by setting its label to "NULL" and clearing its note. The
     * row itself is kept, so getAllUsers can still return it.
     */
    public static void removeRoster(Context context, final String myPin, down_remove_roster.Body body) {
        if (context == null || body == null || TextUtils.isEmpty(myPin)) {
            return;
        }
        String selection = "contact_user_pin =? AND contact_user_app_pin =? ";
        String[] selectionArgs = {myPin, CommonUtil.formatAppPin(body.pin, body.app)};
        ContentValues values = new ContentValues();
        values.put("contact_user_label_id", "NULL");
        values.put("contact_user_remarks_note", "");
        UserDao.update(context, myPin, values, selection, selectionArgs);

    }

    /**
     * 批量更新，未更新到的数据再批量插入
     */
    public static void safeUpdateBatch(Context context, String myPin, List<UserEntity> users) {
        if (context == null || TextUtils.isEmpty(myPin) || users == null || users.isEmpty()) {
            return;
        }
        long start = System.currentTimeMillis();
        LogUtils.d(TAG, "safeUpdateBatch，start=" + start);
        // Each ContentProviderResult count is the number of rows its update touched. A count of 0
        // means that user has no row yet.
        ContentProviderResult[] results = UserDao.updateBatch(context, myPin, users);
        if(results == null || results.length == 0){
            LogUtils.e(TAG, "safeUpdateBatch 更新失败.myPin:"+ myPin);
            return;
        }
        int utilSize = users.size();
        int resultSize = results.length;
        LogUtils.d(TAG, "safeUpdateBatch，更新了" + resultSize + "条数据");
        // The pairing below relies on the i-th result belonging to the i-th user. When the lengths
        // differ, the method stops and inserts nothing.
        if (utilSize != resultSize) {
            LogUtils.e(TAG, "safeUpdateBatch 更新操作有误，更新数据条数和传入的list条数不匹配.myPin:"+ myPin);
            return;
        }

        List<UserEntity> insertUtils = new ArrayList<UserEntity>();
        // Example: users [a, b, c] with result counts [1, 0, 1] collect only b, so b alone is
        // batch-inserted next.
        for (int i = 0; i < results.length; i++) {
            int affectCount = results[i].count;
            if (affectCount == 0) {
                insertUtils.add(users.get(i));
            }
        }
        if (insertUtils.size() == 0) {
            return;
        }

        ContentProviderResult[] insertResults = UserDao.insertBatch(context, myPin, insertUtils);
        if (insertResults != null) {
            LogUtils.d(TAG, "safeUpdateBatch，插入了" + insertResults.length + "条数据");
        }
    }

    /**
     * Update-or-insert keyed by owner, group id and app pin. The update rewrites the same key
     * values, so a matching row stays unchanged and only the insert adds data.
     */
    public static void saveOrUpdateGroupUser(Context context, final String myPin, String gid, String userPin, String appType) {

        if (context == null || TextUtils.isEmpty(myPin) || TextUtils.isEmpty(gid) || TextUtils.isEmpty(appType)
                || TextUtils.isEmpty(userPin)) {
            return;
        }
        String dbMyPin = LogicUtils.databaseOwner(myPin);
        String userAppPin = CommonUtil.formatAppPin(userPin, appType);

        ContentResolver resovlver = context.getContentResolver();

        ContentValues values = new ContentValues();
        values.put("contact_group_user_my_pin", myPin);
        values.put("contact_group_user_app_pin", userAppPin);
        values.put("contact_group_user_user_pin", userPin);
        values.put("contact_group_user_app_type", appType);
        values.put("contact_group_user_gid", gid);

        int count = resovlver.update(DD.GroupUser.contentUri(dbMyPin), values,
                "contact_group_user_my_pin =? AND contact_group_user_gid= ? AND contact_group_user_app_pin =? ",
                new String[]{myPin, gid, userAppPin});
        // The insert runs only when the update matched no row, so repeated calls for the same
        // group and user do not add duplicate rows.
        if (count == 0) {
            resovlver.insert(DD.GroupUser.contentUri(dbMyPin), values);
        }

    }

    /**
     * Requires a non-empty app pin because the lookup that chooses between insert and update is
     * made by app pin.
     */
    public static void saveOrUpdateUser(Context context, final String myPin, UserEntity user) {

        if (context == null || TextUtils.isEmpty(myPin) || user == null || TextUtils.isEmpty(user.getAppPin())) {
            return;
        }

        try {
            UserEntity oldUser = UserDao.query(context, myPin, user.getAppPin());
            if (oldUser == null) { //原始数据库为空，进行插入操作
                UserDao.insert(context, user);
            } else {
                UserDao.update(context, user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
