/*
 * Reads and writes contact rows (TbContactUser) in the local database, keyed by owner pin, contact
 * userId and appType, and keeps a fixed vendor-operator group up to date. Org lists replace one
 * parent group's contacts while keeping stored avatar, nickname and status. Roster lists insert
 * contacts or update only their labelId. Profile and card messages update a few columns or insert
 * a row. Several queries key on AppConfig's current uid rather than a passed pin, and the note and
 * delete methods also touch AppConfig's contact cache. Database errors are printed and swallowed,
 * so callers get null, an empty list or a silent no-op.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.database.DbUtils;
import jd.dd.database.entities.VenderOperatorList;
import jd.dd.database.entities.VenderOperatorResult;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbContactGroup;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.down_get_rosters;
import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.network.tcp.protocol.down.user_info;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

/**
 * 联系人数据库帮助类
 */
public class ContactDbHelper {

    /**
     * Every query and write below goes through this handle, so all methods share the DbUtils
     * instance that DbHelper returns.
     */
    public static DbUtils db() {
        return DbHelper.db();
    }

    /**
     * Passes the calling method's name to DbHelper's check. The vendor-operator savers,
     * queryRosters2Users, queryContactUserAtPin, both updateUser overloads and queryUserNickName
     * do not call it; every other method calls it first.
     */
    private static void threadCheck(String methodName) {
        DbHelper.threadCheck(methodName);
    }

    //=================================TbContactUser===========================================

    /**
     * 保存联系人列表信息到某个父分组
     *
     * @param parentGroupId 父分组id
     */
    protected static void saveContactAtParentGroup(String mypin, List<down_org_new.Body.User> userFilterList, long parentGroupId,
                                                   String appType) {
        // Replaces the contacts of one parent group and app type. Old rows are read, then deleted,
        // then the incoming users are inserted with the old display data carried over.
        threadCheck("saveContactAtParentGroup");

        // Returns early only when both hold: a negative group id and an empty list. A valid id
        // with an empty or null list still runs, and then just clears the group.
        if (parentGroupId < 0 && CollectionUtils.isListEmpty(userFilterList)) {
            return;
        }
        // A fresh list keeps the matching loop free of null checks when the query returns null.
        List<TbContactUser> oldTbContactUserList = new ArrayList<>();
        {
            // The query and the delete below both filter by appType, so rows of other app types
            // in this group are left as they are.
            List<TbContactUser> temp = queryContactUserByParentGroupId(mypin, parentGroupId,appType);
            if (temp != null) {
                oldTbContactUserList.addAll(temp);
            }
        }
        // 删除后插入，要保存好原有的头像等信息
        if (mypin != null) {
            // Without a pin no delete runs, so new rows are added beside any existing ones; the
            // query above also finds nothing in that case.
            try {
                db().delete(TbContactUser.class, WhereBuilder.b("pin", "=", mypin)
                        .and("parentGroupId", "=", parentGroupId).and("appType", "=", appType));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if (userFilterList != null) {
            // Duplicate pins are removed in place before inserting, so each user yields one row;
            // the caller's list is changed too.
            filterUser(userFilterList);
            for (down_org_new.Body.User user : userFilterList) {
                TbContactUser dbUser = new TbContactUser();
                dbUser.parentGroupId = parentGroupId;
                dbUser.mypin = mypin;
                dbUser.userId = user.pin;
                dbUser.nickname = user.nickname;
                dbUser.appType = appType;
                // 设置为旧数据中的联系人头像
                for (TbContactUser oldUser : oldTbContactUserList) {
                    // A match overrides the incoming nickname as well as the avatar: the stored
                    // nickname, avatar and status all win. Matching is linear, so n new and m old
                    // users take up to n×m comparisons.
                    if (oldUser.userId.equals(dbUser.userId)) {
                        dbUser.avatar = oldUser.avatar;
                        dbUser.nickname = oldUser.nickname;
                        dbUser.status = oldUser.status;
                        break;
                    }
                }
                // Each row is saved on its own; a failed save is only printed and the loop goes
                // on.
                saveContactUser(dbUser);
            }
        }

    }

    /**
     * Removes entries with repeated pins, keeping the last occurrence of each. Walking i down from
     * the end, it deletes the first earlier entry with the same pin; the removal shifts the
     * current entry to i-1, which the next step checks again. Example: pins [A,B,C,A,B] become
     * [A,C,A,B], then [C,A,B].
     */
    private static void filterUser(List<down_org_new.Body.User> userFilterList) {
        threadCheck("filterUser");
        int size = CollectionUtils.size(userFilterList);
        for (int i = size - 1; i >= 0; i--) {
            down_org_new.Body.User src  = userFilterList.get(i);
            String userId = src.pin;
            for (int j = 0; j < i; j++) {
                // The break removes at most one earlier copy per step; further copies are caught
                // as i falls, as with [A,A,A] shrinking to [A].
                if (StringUtils.isStringEquals(userFilterList.get(j).pin,userId)) {
                    userFilterList.remove(j);
                    break;
                }
            }
        }
    }

    /**
     * 保存运营/采销联系人
     */
    public static void saveVenderOperator(VenderOperatorResult.VenderOperatorVOBean venderOperatorVOBean, String mypin) {
        // Rebuilds the fixed operator group under parent group 1 with a single contact, all inside
        // one transaction.
        if (mypin == null || venderOperatorVOBean == null) {
            return;
        }
        try {
            db().beginTransaction();
            // The same id is used by saveVenderOperatorList, so both methods write this group and
            // its members.
            long groupId = 99999999;
            TbContactGroup contactGroup = ContactGroupDbHelper.queryContactGroupByGroupId(mypin,groupId);
            if (contactGroup != null) {
                ContactGroupDbHelper.deleteContactGroupByGroupId(mypin, groupId);
            }

            // The lookup filters appType ee, but the delete that follows removes every app type
            // under this group for mypin. It runs whenever the lookup returns a non-null list,
            // even an empty one.
            List<TbContactUser> userList = queryContactUserByParentGroupId(mypin, groupId,"ee");
            if (userList != null) {
                deleteContactUserByParentGroupId(mypin, groupId);
            }

            TbContactGroup venderOperatorGroup = new TbContactGroup();
            venderOperatorGroup.groupId = groupId;
            venderOperatorGroup.name = "我的京东运营/采销";
            venderOperatorGroup.pin = mypin;
            venderOperatorGroup.parentGroupId = 1L;
            ContactGroupDbHelper.saveContactGroup(venderOperatorGroup);

            TbContactUser venderOperator = new TbContactUser();
            // The contact's owner pin comes from AppConfig's current uid, not from the mypin
            // argument, while the group row uses mypin.
            venderOperator.mypin = AppConfig.getInst().getUid();
            venderOperator.userId = venderOperatorVOBean.getErpId();
            venderOperator.nickname = venderOperatorVOBean.getPopName();
            venderOperator.parentGroupId = groupId;
            venderOperator.appType = "ee";
            db().saveOrUpdate(venderOperator);
            db().setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The transaction is marked successful only at the end of the try, so the steps done
            // before a failure are rolled back rather than committed.
            db().endTransaction();
        }

    }

    /**
     * 保存运营/采销联系人列表
     */
    public static void saveVenderOperatorList(VenderOperatorList venderOperatorList, String mypin) {

        // Nothing is written, and existing members stay, when the relation list is null or empty.
        if (mypin == null || venderOperatorList == null ||
                venderOperatorList.getPurchaserRelationList() == null || venderOperatorList.getPurchaserRelationList().size() == 0) {
            return;
        }
        try {
            db().beginTransaction();
            long groupId = 99999999;
            // Unlike saveVenderOperator, the group row is not deleted first. Only its members are
            // cleared, and then the group is saved again through saveContactGroup.
            List<TbContactUser> userList = queryContactUserByParentGroupId(mypin, groupId, "ee");
            if (userList != null) {
                deleteContactUserByParentGroupId(mypin, groupId);
            }


            TbContactGroup venderOperatorGroup = new TbContactGroup();
            venderOperatorGroup.groupId = groupId;
            venderOperatorGroup.name = "我的京东运营/采销";
            venderOperatorGroup.pin = mypin;
            venderOperatorGroup.parentGroupId = 1L;
            ContactGroupDbHelper.saveContactGroup(venderOperatorGroup);

            // Each purchaser becomes a member keyed by its purchaser code, with no nickname set;
            // the owner here is the mypin argument.
            for(VenderOperatorList.PurchaserRelationListBean venderOperatorVOBean : venderOperatorList.getPurchaserRelationList()){
                TbContactUser venderOperator = new TbContactUser();
                venderOperator.mypin = mypin;
                venderOperator.userId = venderOperatorVOBean.getPurchaserCode();
                venderOperator.parentGroupId = groupId;
                venderOperator.appType = "ee";
                db().saveOrUpdate(venderOperator);
            }
            // Reached only if every save succeeded; any exception skips it, so endTransaction
            // rolls back the whole list.
            db().setTransactionSuccessful();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db().endTransaction();
        }

    }

    /**
     * 更新用户的账号、昵称等信息
     *
     * @param myPin
     * @param body
     */
    public static void updateTbContactDDAccount(String myPin, user_info.Body body) {
        // Merges a user_info body into the rows matching owner, userId and app, or inserts one row
        // when none exist.
        threadCheck("updateTbContactDDAccount");
        if (myPin == null || body == null) {
            return;
        }
        try {
            // If the table has not been created yet, nothing is written, not even by the insert
            // branch.
            if (db().tableIsExist(TbContactUser.class)) {
                WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", myPin).and("userId", "=", body.pin, true).and("appType", "=", body.app);
                List<TbContactUser> tbContactUserList = db().findAll(Selector.from(TbContactUser.class).where(whereBuilder));
                if (tbContactUserList != null && tbContactUserList.size() > 0) {
                    for (TbContactUser tbContactUser : tbContactUserList) {
                        // For existing rows, only the five columns named in updateAll reach the
                        // database, whatever else fillUserInfo changes on the entity.
                        tbContactUser.fillUserInfo(myPin, body);
                    }
                    //更新联系人的账号、昵称等
                    db().updateAll(tbContactUserList, "ddAccount", "nickname", "email", "remarksNote", "icon");
                } else {
                    // insert
                    TbContactUser tbContactUser = new TbContactUser();
                    // The insert goes through saveContactUser, so a failure there is printed and
                    // not passed up.
                    tbContactUser.fillUserInfo(myPin, body);
                    saveContactUser(tbContactUser);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户名片信息
     *
     * @param myPin
     * @param info
     */
    public static void updateTbContactCard(String myPin, Info info) {
        threadCheck("updateTbContactCard");
        if (myPin == null || info == null) {
            return;
        }
        try {
            if (db().tableIsExist(TbContactUser.class)) {
                // Follows the same pattern as updateTbContactDDAccount, keyed by the Info pin and
                // app; existing rows get only nickname, icon and gender written.
                WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", myPin).and("userId", "=", info.pin, true).and("appType", "=", info.app);
                List<TbContactUser> tbContactUserList = db().findAll(Selector.from(TbContactUser.class).where(whereBuilder));
                if (tbContactUserList != null && tbContactUserList.size() > 0) {
                    for (TbContactUser tbContactUser : tbContactUserList) {
                        tbContactUser.fillUserInfo(myPin, info);
                    }
                    //更新联系人的昵称、头像、性别
                    db().updateAll(tbContactUserList, "nickname", "icon", "gender");
                } else {
                    // insert
                    TbContactUser tbContactUser = new TbContactUser();
                    tbContactUser.fillUserInfo(myPin, info);
                    saveContactUser(tbContactUser);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新联系人备注
     *
     * @param buyerId
     * @param remarksNote
     */
    public static void updateTbContactNote(String buyerId, String appType, String remarksNote) {
        threadCheck("updateTbContactNote");

        // AppConfig's in-memory contact is updated first, whatever the database outcome, so the
        // cache and the table can differ when the row is missing or the write fails.
        TbContactUser tbContactUser = AppConfig.getInst().getContactInfo(buyerId);
        if (tbContactUser != null) {
            tbContactUser.userId = buyerId;
            tbContactUser.remarksNote = remarksNote;
            AppConfig.getInst().putContactInfo(tbContactUser);
        }

        try {
            if (db().tableIsExist(TbContactUser.class)) {
                // Rows are selected for AppConfig's current uid, so only the signed-in account's
                // contacts are touched.
                WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", AppConfig.getInst().getUid())
                        .and("userId", "=", buyerId, true)
                        .and("appType", "=", appType);
                List<TbContactUser> tbContactUserList = db().findAll(
                        Selector.from(TbContactUser.class).where(whereBuilder));
                if (tbContactUserList != null && tbContactUserList.size() > 0) {
                    for (TbContactUser user : tbContactUserList) {
                        user.remarksNote = remarksNote;
                    }
                    db().updateAll(tbContactUserList, "remarksNote");
                } else {
                    // A missing row is only logged, not inserted, unlike the profile and card
                    // updates above.
                    LogUtils.e("更新联系人备注失败，库里没有这个联系人，userId:" + buyerId + ",app:" + appType);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除用户的联系人
     */
    public static void deleteTbContactUserByPin(String pin) {
        threadCheck("deleteTbContactUserByPin");
        if (pin == null) {
            return;
        }
        try {
            // The labelId condition limits the delete to rows that pass WhereBuilder's != null
            // test on the field that roster saves fill; rows of this pin that fail it stay.
            WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", pin).
                    and("labelId", "!=", null);
            db().delete(TbContactUser.class, whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存我的联系人，并放到我加入的群组中去
     *
     * @param mypin
     * @param roster
     */
    public static void saveGetRosters(String mypin, down_get_rosters.Body roster) {
        // Writes each roster entry as a contact through saveRoster2ContactUser, all in one
        // transaction.
        threadCheck("saveGetRosters");
        if (mypin == null || roster == null || roster.rosters == null) {
            return;
        }
        try {
            db().beginTransaction();
            for (down_get_rosters.Body.Roster r : roster.rosters) {
                TbContactUser tempUser = new TbContactUser();
                tempUser.mypin = mypin;
                tempUser.userId = r.pin;
                tempUser.labelId = r.labelId;
                tempUser.appType = r.app;
                tempUser.remarksNote = r.note;
                saveRoster2ContactUser(tempUser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Because success is marked in finally, rows written before an exception are committed
            // along with any complete set.
            db().setTransactionSuccessful();
            db().endTransaction();
        }
    }

    public static String queryNoteByPin(String pin, String app) {
        threadCheck("queryNoteByPin");
        if (TextUtils.isEmpty(pin)) {
            return null;
        }
        String remarksNote = "";

        // Looks up under AppConfig's current uid rather than a passed owner pin.
        WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", AppConfig.getInst().getUid())
                .and("appType", "=", app)
                .and("userId", "=", pin, true);
        try {
            TbContactUser contactUser = db().findFirst(Selector.from(TbContactUser.class).where(whereBuilder));
            if (contactUser != null) {
                remarksNote = contactUser.remarksNote;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Together with the empty start value, this check means callers get null, never an empty
        // string, for a missing row, a failed query or an empty note.
        if (TextUtils.isEmpty(remarksNote)) {
            return null;
        }

        return remarksNote;
    }

    /**
     * Inserts a roster contact, or, when a row already exists, updates only its labelId.
     */
    private static void saveRoster2ContactUser(TbContactUser tempUser) {
        threadCheck("saveRoster2ContactUser");
        try {
            // When the table does not exist, the full entity goes through saveOrUpdate without any
            // lookup.
            if (!db().tableIsExist(tempUser.getClass())) {
                db().saveOrUpdate(tempUser);
            } else {
                // The lookup uses AppConfig's current uid, not tempUser.mypin, so the incoming
                // contact is matched against the signed-in account's rows.
                WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", AppConfig.getInst().getUid())
                        .and("userId", "=", tempUser.userId, true)
                        .and("appType", "=", tempUser.appType);
                TbContactUser contactUser = db().findFirst(
                        Selector.from(TbContactUser.class).where(whereBuilder));
                if (contactUser == null) {
                    db().save(tempUser);
                } else {
                    // The row is reused only when the stored userId equals the incoming one
                    // exactly under TextUtils.equals. Its id is then copied and only labelId is
                    // written, so the roster's note is not saved for existing contacts. A stored
                    // userId that matched the query but differs here leads to a separate new row.
                    if (TextUtils.equals(contactUser.userId, tempUser.userId)) {
                        tempUser.id = contactUser.id;
                        db().update(tempUser, "labelId");
                    } else {
                        db().save(tempUser);
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据分组id查询组内的联系人
     *
     * @param pin
     * @param labelId
     */
    public static List<TbContactUser> queryRosters2Users(String pin, Long labelId) {
        // Returns null for a null pin or a query error; otherwise it returns whatever findAll
        // gives for this pin and labelId.
        if (pin == null) {
            return null;
        }
        WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", pin).and("labelId", "=", labelId);
        try {
            return db().findAll(Selector.from(TbContactUser.class).where(whereBuilder));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存群组内部的联系人
     *
     * @param mypin
     * @param userId
     * @param labelId
     */
    public static void saveUserToRoster(String mypin, String userId, Long labelId,String appType) {
        // Single-contact form of saveGetRosters. It requires a non-empty userId and mypin, then
        // uses the same insert-or-update-labelId path and the same commit in finally.
        threadCheck("saveUserToRoster");
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(mypin)) {
            return;
        }
        try {
            db().beginTransaction();
            TbContactUser tempUser = new TbContactUser();
            tempUser.mypin = mypin;
            tempUser.userId = userId;
            tempUser.labelId = labelId;
            tempUser.appType = appType;
            saveRoster2ContactUser(tempUser);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db().setTransactionSuccessful();
            db().endTransaction();
        }
    }

    /**
     * 保存联系人信息
     */
    public static void saveContactUser(TbContactUser contactUser) {
        threadCheck("saveContactUser");
        try {
            // Errors are printed and swallowed, so callers such as saveContactAtParentGroup cannot
            // tell whether the row was stored.
            db().save(contactUser);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }



    /**
     * 通过nick模糊匹配联系人
     *
     * @param nickName
     * @param isFilterApp 是否只要同一个app的客户
     */
    public static List<TbContactUser> queryContactUserAtPin(String nickName,boolean isFilterApp) {// 客服名称模糊查找
        // Returns null only for a null name; otherwise it always returns a list, which is empty
        // when nothing matches or when any Throwable is caught.
        if (nickName == null) {
            return null;
        }
        List<TbContactUser> contactList = new ArrayList<>();
        String APP = ConfigCenter.getClientApp();
        try {
            List<TbContactUser> mDBList;
            // The name is wrapped for a substring match: nickName "ab" becomes the pattern %ab%,
            // which matches "xaby".
            WhereBuilder where = WhereBuilder.b("pin", "=", AppConfig.getInst().getUid())
                    .and("nickname", "LIKE", "%" + nickName + "%");
            // With isFilterApp the rows are limited to ConfigCenter's client app; otherwise an
            // appType <> null condition is added instead.
            if (isFilterApp){
                where.and("appType", "=", APP);
            }else{
                where.and("appType", "<>", null);
            }

            mDBList = db().findAll(Selector.from(TbContactUser.class).where(where).orderBy("userId", false));
            if (mDBList != null && mDBList.size() > 0) {
                contactList.addAll(mDBList);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return contactList;
    }



    /**
     * 查指定人的tbContact表信息
     *
     * @param myPin
     * @param userId
     * @param appType
     */
    public static TbContactUser queryContactUserByUserId(String myPin, String userId, String appType) {
        // Differs from queryUserNickName only by the extra labelId <> null condition, so it
        // targets roster-labelled rows. It returns null for a null userId, no match or an error.
        threadCheck("queryContactUserByUserId");
        if (userId == null) {
            return null;
        }
        WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", myPin)
                .and("userId", "=", userId, true)
                .and("appType", "=", appType)
                .and("labelId", "<>", null);
        try {
            return db().findFirst(Selector.from(TbContactUser.class).where(whereBuilder));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清空parentGroupId下的联系人
     *
     * @param parentGroupId
     */
    public static void deleteContactUserByParentGroupId(String mypin, Long parentGroupId) {
        // There is no appType condition, so contacts of every app type under this group for mypin
        // are removed.
        threadCheck("deleteContactUserByParentGroupId");
        if (mypin == null || parentGroupId == null) {
            return;
        }
        WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", mypin).and("parentGroupId", "=", parentGroupId);
        try {
            db().delete(TbContactUser.class, whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询parentGroupId下的联系人
     */
    public static List<TbContactUser> queryContactUserByParentGroupId(String mypin, Long parentGroupId,String appType) {
        // Returns null for null arguments or a failed query; saveContactAtParentGroup treats null
        // as having no old rows.
        threadCheck("queryContactUserByParentGroupId");
        if (mypin == null || parentGroupId == null) {
            return null;
        }
        WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", mypin)
                .and("parentGroupId", "=", parentGroupId)
                .and("appType", "=", appType);
        List<TbContactUser> dbList = null;
        try {
            dbList = db().findAll(Selector.from(TbContactUser.class).where(whereBuilder));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return dbList;
    }




    /**
     * 根据 userId 和 labelId 删除 TbContactUser 数据
     *
     * @param userId
     * @param labelId
     */
    public static void deleteContactUserByUserIdAndLabelId(String userId, String labelId, String appType) {
        threadCheck("deleteContactUserByUserIdAndLabelId");
        if (userId == null || labelId == null || appType == null) {
            return;
        }
        try {
            // The cached contact is dropped before the delete, so the cache is cleared even if the
            // delete then fails.
            if (AppConfig.getInst().getContactInfo(userId) != null) {
                AppConfig.getInst().removeContactInfo(userId);
            }
            // There is no owner pin condition, so matching rows of every owner pin are deleted.
            WhereBuilder whereBuilder = WhereBuilder.b("labelId", "=", labelId).and("userId", "=", userId, true).and("appType", "=", appType);
            db().delete(TbContactUser.class, whereBuilder);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }


    /**
     * 更新用户其他数据（分组数据除外）
     *
     * @param pin
     * @param user   User
     */
    public static void updateUser(String pin, TbContactUser user) {
        if (user == null) {
            return;
        }
        try {
            // Writes only icon, nickname and status from user into the rows matching its app type,
            // its userId and the given pin.
            WhereBuilder where = WhereBuilder.b("appType", "=", user.appType).and("userId", "=", user.userId, true).and("pin", "=", pin);
            db().update(user, where, "icon", "nickname", "status");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新用户其他数据（分组数据除外）
     *
     */
    public static void updateUser(List<TbContactUser> userList) {
        if (userList == null || userList.size() == 0) {
            return;
        }
        try {
            // This overload builds no condition and leaves row matching to updateAll. It writes
            // icon, nickname, signature and remarksNote, while the pin overload writes status
            // instead of the last two.
            db().updateAll(userList, "icon", "nickname", "signature", "remarksNote");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the whole first matching row, not just a nickname. With no labelId condition, it
     * also finds rows saved by the org-group and vendor-operator paths.
     */
    public static TbContactUser queryUserNickName(String mypin, String userId, String appType) {
        if (userId == null) {
            return null;
        }
        WhereBuilder whereBuilder = WhereBuilder.b("pin", "=", mypin)
                .and("userId", "=", userId, true)
                .and("appType", "=", appType);
        try {
            return db().findFirst(Selector.from(TbContactUser.class).where(whereBuilder));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
