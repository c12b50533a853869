/*
 * Reads rows from DD.GroupUser's groupUserUri for the owner derived from myPin, using the
 * GroupUserRelated projection and the caller's selection and arguments. Each row is mapped to an
 * entity by GroupUserRelated.fillDaoQuery.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.GroupUserRelated;
import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

public class GroupUserRelatedDao {
    private static final String TAG = GroupUserRelatedDao.class.getSimpleName();


    public static List<GroupUserRelatedEntity> queryAll(Context context,String myPin,String selsct,String[] selectArgs){

        // The list is created first, so every path returns a non-null list, including bad input,
        // no rows and an exception.
        List<GroupUserRelatedEntity> resultEntityList = new ArrayList<>();
        if(context==null || TextUtils.isEmpty(myPin)){
            return resultEntityList;
        }
        LogUtils.threadCheck(TAG,"queryAll");
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try{
            cursor = contentResolver.query(DD.GroupUser.groupUserUri(
                    LogicUtils.databaseOwner(myPin)),
                    GroupUserRelated.PROJECTIONS,
                    selsct,
                    selectArgs,
                    null
            );
            if(cursor ==null || cursor.getCount() ==0){
                LogUtils.e(TAG,"queryAll 未查询到用户");
                return  resultEntityList;
            }
            while(cursor.moveToNext()){
                // Each entity is built with myPin before the row's columns are copied into it.
                GroupUserRelatedEntity entity = new GroupUserRelatedEntity(myPin);
                GroupUserRelated.fillDaoQuery(entity,cursor);
                resultEntityList.add(entity);
            }
        }catch (Exception e){
            LogUtils.e(TAG,e.toString());
        }finally {
            if(cursor !=null){
                cursor.close();
            }
        }
        return resultEntityList;
    }

}
