/*
 * Reads and writes contact-user rows through the Android ContentResolver, always at the content
 * URI that uri() derives from a pin. Queries map each cursor row into a new UserEntity via
 * ContactUser.fillDaoQuery. Writes fill ContentValues or batch builders via
 * ContactUser.putUserData and putContactData. Rows are matched by the pin plus app pin pair, or by
 * pin alone for updateAll. Each public method passes through LogUtils.threadCheck before touching
 * the resolver.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ContactUser;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

public final class UserDao {

    private static final String TAG = UserDao.class.getSimpleName();

    /**
     * Used only by the single-user query, which binds the third argument to "1" so rows with any
     * other _enable value are ignored.
     */
    private static final String QUERY = "contact_user_pin =? AND contact_user_app_pin =? AND _enable =? ";
    private static final String UPDATE_WHERE = "contact_user_pin =? AND contact_user_app_pin =? ";
    private static final String UPDATE_ALL_WHERE = "contact_user_pin =? ";

    /**
     * Logs a thread check here and again in the overload it delegates to, and uses the provider's
     * default sort order.
     */
    public static List<UserEntity> queryAll(Context context, String pin, String selection, String[] selectionArgs) {
        LogUtils.threadCheck(TAG, "queryAll 000");
        return queryAll(context, pin, selection, selectionArgs, null);
    }

    public static List<UserEntity> queryAll(Context context, String pin, String selection, String[] selectionArgs,
            String sortOrder) {
        // The list is created first so that a null context, an empty pin, an empty cursor or an
        // exception all yield an empty list rather than null.
        List<UserEntity> dataList = new ArrayList<UserEntity>();
        if (context == null) {
            return dataList;
        }
        if (TextUtils.isEmpty(pin)) {
            return dataList;
        }

        LogUtils.threadCheck(TAG, "queryAll");
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri(pin), ContactUser.PROJECTIONS, selection, selectionArgs,
                    sortOrder);
            if (cursor == null || cursor.getCount() == 0) {
                LogUtils.e(TAG, "queryAll 未查询到用户");
                return dataList;
            }
            // Each entity is built with the caller's pin before the row fills it, so every result
            // carries the pin used for the URI.
            while (cursor.moveToNext()) {
                UserEntity entity = new UserEntity(pin);
                ContactUser.fillDaoQuery(entity, cursor);
                dataList.add(entity);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return dataList;
    }

    /**
     * Unlike queryAll, exceptions from the resolver propagate, and the caller owns the returned
     * cursor and must close it.
     */
    public static Cursor query(Context context, String pin, String[] projection, String selection,
            String[] selectionArgs) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(pin)) {
            return null;
        }

        LogUtils.threadCheck(TAG, "query");
        return context.getContentResolver().query(uri(pin), projection, selection, selectionArgs, null);
    }

    /**
     * Passes a null projection, so the provider chooses the columns; the caller must close the
     * returned cursor.
     */
    public static Cursor query(Context context, String pin, String selection, String[] selectionArgs) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(pin)) {
            return null;
        }

        LogUtils.threadCheck(TAG, "query 2");
        return context.getContentResolver().query(uri(pin), null, selection, selectionArgs,
                null);
    }


    /**
     * Builds one insert per usable entity and applies them in a single batch. Entities that are
     * null or have no app pin are skipped, so result indexes follow the operations, not the input
     * list. With [A, null, B] only two inserts are built and result 1 belongs to B. Any failure is
     * logged and null is returned.
     */
    public static ContentProviderResult[] insertBatch(Context context, String pin, List<UserEntity> entities) {
        if (context == null || entities == null || entities.isEmpty()) {
            return null;
        }

        if (TextUtils.isEmpty(pin)) {
            return null;
        }

        LogUtils.threadCheck(TAG, "insertBatch");

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        for (UserEntity entity : entities) {
            if (entity == null || TextUtils.isEmpty(entity.getAppPin())) {
                continue;
            }
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri(pin));
            ContactUser.putUserData(entity, builder);
            ContactUser.putContactData(entity, builder);
            // Lets the provider yield between operations of a long batch instead of holding its
            // transaction throughout.
            builder.withYieldAllowed(true);
            operations.add(builder.build());
        }

        try {
            return context.getContentResolver().applyBatch(DD.AUTHORITY, operations);
        } catch (RemoteException e) {
            LogUtils.e(TAG, e.toString());
        } catch (OperationApplicationException e) {
            LogUtils.e(TAG, e.toString());
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Matches each row by the pin and the entity's app pin and writes only contact data plus the
     * unchanged app pin, never the user data that insertBatch also writes. Skipping rules and
     * result indexing are as in insertBatch.
     */
    public static ContentProviderResult[] updateBatch(Context context, String pin, List<UserEntity> entities) {
        if (context == null || entities == null || entities.isEmpty()) {
            return null;
        }

        if (TextUtils.isEmpty(pin)) {
            return null;
        }

        LogUtils.threadCheck(TAG, "updateBatch");

        ContentResolver resolver = context.getContentResolver();

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // the builder copies the selection args, so the array is reused for each entity
        String[] selectionArgs = new String[2];
        selectionArgs[0] = pin;
        for (UserEntity entity : entities) {
            if (entity == null || TextUtils.isEmpty(entity.getAppPin())) {
                continue;
            }
            // Index 0 stays the pin for the whole loop; only the app pin changes per entity.
            selectionArgs[1] = entity.getAppPin();

            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(
                    uri(pin));
            builder.withSelection(UPDATE_WHERE, selectionArgs);
            builder.withValue("contact_user_app_pin", selectionArgs[1]);
            ContactUser.putContactData(entity, builder);
            builder.withYieldAllowed(true);
            operations.add(builder.build());
        }

        try {
            return resolver.applyBatch(DD.AUTHORITY, operations);
        } catch (RemoteException e) {
            LogUtils.e(TAG, e.toString());
        } catch (OperationApplicationException e) {
            LogUtils.e(TAG, e.toString());
        } catch (Throwable e) {
            LogUtils.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * @param context DO NOT pass null
     * @param pin     DO NOT pass null or empty
     * @param appPin  DO NOT pass null or empty
     */
    public static UserEntity query(Context context, String pin, String appPin) {
        if (context == null || TextUtils.isEmpty(pin)
                || TextUtils.isEmpty(appPin)) {
            // Bad arguments throw here, while a missing row or a query failure returns null.
            throw new IllegalArgumentException();
        }
        LogUtils.threadCheck(TAG, "query 3");
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri(pin),
                    ContactUser.PROJECTIONS, QUERY, new String[] { pin, appPin,
                            String.valueOf(1) }, null);
            if (cursor == null || cursor.getCount() == 0) {
                LogUtils.e(TAG, "未查询到用户，pin:" + pin + ",appPin:"+appPin);
                return null;
            }
            // Duplicates are only logged; the first row the cursor returns is used.
            if (cursor.getCount() > 1) {
                LogUtils.e(TAG, "查询到多个用户，pin:" + pin + ",appPin:"+appPin);
            }
            // Needed because a fresh cursor sits before the first row, and getCount() above
            // already proved one exists.
            cursor.moveToFirst();

            UserEntity entity = new UserEntity(pin);
            ContactUser.fillDaoQuery(entity, cursor);
            return entity;
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * @param context DO NOT pass null
     */
    public static Uri insert(Context context, UserEntity entity) {
        // Only the pin is checked, not the app pin, and the row goes to the URI for the entity's
        // own pin.
        if (context == null || entity == null || TextUtils.isEmpty(entity.getPin())) {
            throw new IllegalArgumentException();
        }
        LogUtils.threadCheck(TAG, "insert");
        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        ContactUser.putUserData(entity, values);
        ContactUser.putContactData(entity, values);

        // Exceptions from the resolver are not caught here, unlike insertBatch.
        return resolver.insert(uri(entity.getPin()), values);
    }

    /**
     * Matches on the pin alone, so every row under that pin receives the same contact data. For a
     * pin with three rows of different app pins, all three are overwritten and 3 is returned.
     */
    public static int updateAll(Context context, UserEntity entity) {
        if (context == null || entity == null || TextUtils.isEmpty(entity.getPin())) {
            throw new IllegalArgumentException();
        }
        LogUtils.threadCheck(TAG, "updateAll");
        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        ContactUser.putContactData(entity, values);

        // Both the URI and the where clause use the entity's pin.
        String[] key = new String[] { entity.getPin() };
        return resolver.update(uri(entity.getPin()), values, UPDATE_ALL_WHERE, key);
    }

    /**
     * @param context DO NOT pass null
     */
    public static int update(Context context, UserEntity entity) {
        if (context == null || entity == null || TextUtils.isEmpty(entity.getPin())
                || TextUtils.isEmpty(entity.getAppPin())) {
            throw new IllegalArgumentException();
        }
        LogUtils.threadCheck(TAG, "update by entity");
        ContentValues values = new ContentValues();
        ContactUser.putContactData(entity, values);

        ContentResolver resolver = context.getContentResolver();

        String[] key = new String[] { entity.getPin(), entity.getAppPin() };
        return resolver.update(uri(entity.getPin()), values, UPDATE_WHERE, key);
    }


    /**
     * Passes the caller's selection and values straight to the resolver. Only context and values
     * are checked, so the pin goes to uri() unchecked.
     */
    public static int update(Context context, String pin, ContentValues values, String selection,
            String[] selectionArgs) {
        if (context == null || values == null) {
            throw new IllegalArgumentException();
        }

        LogUtils.threadCheck(TAG, "update");
        ContentResolver resolver = context.getContentResolver();
        return resolver.update(uri(pin), values, selection, selectionArgs);
    }

    /**
     * Every read and write goes through here, so the pin picks the user URI via
     * LogicUtils.databaseOwner rather than being appended directly.
     */
    private static Uri uri(String pin) {
        return DD.User.contentUri(LogicUtils.databaseOwner(pin));
    }



}
