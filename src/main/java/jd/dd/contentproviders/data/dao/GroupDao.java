/*
 * Builds batches of insert or update operations for group rows and applies each batch in one
 * applyBatch call to the DD.AUTHORITY provider. Both methods target the URI from the private uri
 * helper, which passes myPin through LogicUtils.databaseOwner and DD.Group.contentUri. Both also
 * hand the group-specific columns to ContactGroup.putGroupData. Bad input or any exception ends in
 * a null return instead of a thrown error.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ContactGroup;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

public final class GroupDao {

    private static final String TAG = GroupDao.class.getSimpleName();


    /**
     * 群信息不执议单独使用此方法插入
     * @param myPin 当前pin
     * @param entityList 群对象数据
     */
    public static ContentProviderResult[] insertBatch(Context context, String myPin, List<GroupEntity> entityList){
        // A null context, an empty myPin or a null or empty list returns null before any provider
        // call, so callers must handle null as well as a result array.
        if (context == null || TextUtils.isEmpty(myPin)||entityList==null ||entityList.isEmpty()) {
            return null;
        }
        LogUtils.threadCheck(TAG,"insertBatch");
        ContentResolver contentResolver = context.getContentResolver();
        ContentProviderResult[] results = null;
        ContentProviderOperation.Builder builder;
        ArrayList<ContentProviderOperation> operations  = new ArrayList<>();
        for(GroupEntity entity : entityList){
            // Null entries are skipped, so a list of three with one null yields two operations
            // and, on success, a two-element result array in list order.
            if(entity == null){
                continue;
            }
            builder = ContentProviderOperation.newInsert(uri(myPin));
            // The pin column comes from the entity, not from myPin; myPin only chooses the target
            // URI.
            builder.withValue("contact_group_pin",entity.getPin());
            builder.withValue("contact_group_id",entity.getGroupId());
            ContactGroup.putGroupData(entity,builder);
            // Yield is allowed after each operation, so the provider may let other work run
            // between rows of a long batch.
            builder.withYieldAllowed(true);
            operations.add(builder.build());
        }
        // Any exception, including unchecked ones, is logged and leaves results null.
        try{
            results = contentResolver.applyBatch(DD.AUTHORITY,operations);
        } catch (RemoteException e) {
            LogUtils.e(TAG,e.toString());
        } catch (OperationApplicationException e) {
            LogUtils.e(TAG,e.toString());
        } catch (Throwable e){
            LogUtils.e(TAG,e.toString());
        }
        return results;
    }


    /**
     * 修改群信息
     */
    public static ContentProviderResult[] updateBatch(Context context, String myPin, List<GroupEntity> entityList){
        if (context == null || TextUtils.isEmpty(myPin)||entityList ==null ||entityList.isEmpty() ) {
            return null;
        }
        LogUtils.threadCheck(TAG,"updateBatch");
        ContentProviderOperation.Builder builder;
        ArrayList<ContentProviderOperation> options = new ArrayList<>();
        String[] args = new String[]{myPin,""};
        for(GroupEntity entity : entityList){
            // Entities without a group id are skipped because the id is part of the row selection.
            if(entity ==null || TextUtils.isEmpty(entity.getGroupId())){
                continue;
            }
            args[1] = entity.getGroupId();
            builder = ContentProviderOperation.newUpdate(uri(myPin));
            // Rows are matched by the account pin and group id; the group id is written back
            // unchanged and putGroupData supplies the changed columns.
            builder.withSelection("contact_group_pin =? AND contact_group_id =? ",args);
            builder.withValue("contact_group_id",args[1]);
            ContactGroup.putGroupData(entity,builder);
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
     * Shared by both batch methods, so inserts and updates target the same per-owner group URI.
     */
    private static Uri uri(String myPin){
        return DD.Group.contentUri(LogicUtils.databaseOwner(myPin));
    }


}
