/*
 * Writes group-member link rows through the DD.AUTHORITY provider, either inserting new rows or
 * updating existing ones, with one applyBatch per call. Each entity becomes a single operation on
 * the URI that the private uri helper derives from myPin via LogicUtils.databaseOwner and
 * DD.GroupUser. ContactGroupUser.putData supplies the columns beyond the key fields. Guard
 * failures and exceptions both end in a null return.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ContactGroupUser;
import jd.dd.contentproviders.data.entity.GroupUserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

public final class GroupUserDao {
    private static final String TAG = GroupUserDao.class.getSimpleName();
    //group_user

    /**
     * 插入群成员关联表
     * @param myPin 用户信息
     * @param entityList 关联表数据
     */
    public static ContentProviderResult[] insertBatch(Context context, String myPin, List<GroupUserEntity> entityList){
        // Returns null, not an empty array, for a null context, an empty myPin or a null or empty
        // list.
        if (context == null || TextUtils.isEmpty(myPin)||entityList ==null ||entityList.isEmpty()) {
            return null;
        }
        LogUtils.threadCheck(TAG,"insertBatch");
        ContentProviderOperation.Builder builder;
        ArrayList<ContentProviderOperation> operations  = new ArrayList<>();
        for(GroupUserEntity entity : entityList){
            if(entity == null){
                continue;
            }
            builder = ContentProviderOperation.newInsert(uri(myPin));
            // The three key columns are taken from the entity itself; myPin only picks the URI, so
            // the stored my_pin value is whatever the entity carries.
            builder.withValue("contact_group_user_my_pin",entity.getPin());
            builder.withValue("contact_group_user_gid",entity.getGroupId());
            builder.withValue("contact_group_user_app_pin",entity.getAppPin());
            ContactGroupUser.putData(entity,builder);
            // Allowing a yield after each insert lets the provider interleave other work during a
            // long batch.
            builder.withYieldAllowed(true);
            operations.add(builder.build());
        }
        // Operations run in list order; any exception, checked or not, is logged and the method
        // falls through to return null.
        try{
            return context.getContentResolver().applyBatch(DD.AUTHORITY,operations);
        } catch (RemoteException e) {
            LogUtils.e(TAG,e.toString());
        } catch (OperationApplicationException e) {
            LogUtils.e(TAG,e.toString());
        } catch (Throwable e) {
            LogUtils.e(TAG,e.toString());
        }
        return null;
    }


    /**
     * 修改关联表
     * @param myPin 修改人
     * @param entityList 更改内容
     */
    public static ContentProviderResult[] updateBatch(Context context, String myPin, List<GroupUserEntity> entityList){
        if (context == null || TextUtils.isEmpty(myPin)||entityList ==null ||entityList.isEmpty() ) {
            return null;
        }
        LogUtils.threadCheck(TAG,"updateBatch");
        ContentProviderOperation.Builder builder;
        ArrayList<ContentProviderOperation> options = new ArrayList<>();
        String[] args = new String[]{myPin,"",""};
        for(GroupUserEntity entity : entityList){
            // A row is identified by account pin, group id and member app pin, so entities missing
            // either of the last two are skipped; an entity with a group id but an empty app pin
            // adds no operation.
            if(entity ==null || TextUtils.isEmpty(entity.getGroupId())|| TextUtils.isEmpty(entity.getAppPin())){
                continue;
            }
            args[1] = entity.getGroupId();
            args[2] = entity.getAppPin();
            builder = ContentProviderOperation.newUpdate(uri(myPin));
            // Unlike the insert, the key columns appear only in the selection and are not
            // rewritten; putData supplies the changed values.
            builder.withSelection("contact_group_user_my_pin =? AND "
                    + "contact_group_user_gid =? AND "
                    + "contact_group_user_app_pin =? "
                    ,args);
            ContactGroupUser.putData(entity,builder);
            builder.withYieldAllowed(true);
            options.add(builder.build());
        }
        try {
            return context.getContentResolver().applyBatch(DD.AUTHORITY, options);
        } catch (RemoteException e) {
            LogUtils.e(TAG,e.toString());
        } catch (OperationApplicationException e) {
            LogUtils.e(TAG,e.toString());
        } catch (Throwable e) {
            LogUtils.e(TAG,e.toString());
        }
        return null;
    }



    /**
     * Shared by insert and update, so both work on the same per-owner link URI.
     */
    private static Uri uri(String myPin){
        return DD.GroupUser.contentUri(LogicUtils.databaseOwner(myPin));
    }

}
