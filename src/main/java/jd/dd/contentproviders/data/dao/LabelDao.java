/*
 * Reads and writes label rows for one account through DD.Label.contentUri, keyed by the owner that
 * LogicUtils.databaseOwner derives from the account pin. Deletes and updates are scoped by WHERE
 * templates on contact_label_pin and contact_label_id. getLabelsSync maps each column into a
 * LabelEntity by hand, while the query overloads hand the raw cursor to the caller. Insert and
 * update take the pin from the entity and validate it with check; the other methods take myPin
 * directly. Bad input gives a sentinel value (-1, null or an empty list) instead of an exception.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

public final class LabelDao {

    private static final String TAG = LabelDao.class.getSimpleName();
    /**
     * DELETE_WHERE and UPDATE_WHERE hold the same text and match one label of one account; the two
     * pin-only templates match all labels of that account.
     */
    private static final String DELETE_WHERE = "contact_label_pin =? AND contact_label_id =? ";
    private static final String DELETE_ALL_WHERE = "contact_label_pin =? ";
    private static final String UPDATE_WHERE = "contact_label_pin =? AND contact_label_id =? ";
    private static final String LABEL_WHERE = "contact_label_pin =? ";


    /**
     * 同步删除标签
     *
     * @param myPin   修改人
     * @param id      标签pk id <br/>
     *                如果为空或者「” 删除 myPin所有的labels 如果不为空，则根据myPin和id删除具体的label
     * @return sqlite 中删除的标签数
     */
    public static int deleteLabelSync(Context context, String myPin, String id) {
        // -1 marks bad input, so it stays distinct from a delete count of 0.
        if (context == null || TextUtils.isEmpty(myPin)) {
            return -1;
        }
        LogUtils.threadCheck(TAG, "deleteLabelSync");
        ContentResolver contentResolver = context.getContentResolver();
        String[] whereArgs;
        String where;
        // An empty or null id switches to the pin-only clause, so deleteLabelSync(ctx, pin, "")
        // removes every label of that pin, while a non-empty id removes only rows with that pin
        // and id.
        if (TextUtils.isEmpty(id)) {
            whereArgs = new String[]{
                    myPin
            };
            where = DELETE_ALL_WHERE;
        } else {
            whereArgs = new String[]{
                    myPin,
                    id
            };
            where = DELETE_WHERE;
        }
        return contentResolver.delete(DD.Label.contentUri(LogicUtils.databaseOwner(myPin)), where, whereArgs);
    }


    /**
     * 同步获取标签
     *
     * @param myPin   修改人
     */
    public static List<LabelEntity> getLabelsSync(Context context, String myPin) throws Exception {

        if (context != null && !TextUtils.isEmpty(myPin)) {
            LogUtils.threadCheck(TAG, "getLabelsSync");
            ContentResolver contentResolver = context.getContentResolver();
            List<LabelEntity> labels = new ArrayList<>();
            // A null projection returns every column, which the name-based getColumnIndex lookups
            // below expect.
            Cursor cursor = contentResolver.query(DD.Label.contentUri(LogicUtils.databaseOwner(myPin)), null, LABEL_WHERE, new String[]{myPin}, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Column indexes are looked up by name for each row, and the pin read from the
                    // row becomes the entity's pin.
                    int ColumnIndex = cursor.getColumnIndex("contact_label_pin");
                    String pin = cursor.getString(ColumnIndex);
                    LabelEntity label = new LabelEntity(pin);
                    int attrIndex = cursor.getColumnIndex("contact_label_attr");
                    int attr = cursor.getInt(attrIndex);
                    label.setAttr(attr);

                    int kindIndex = cursor.getColumnIndex("contact_label_kind");
                    int kind = cursor.getInt(kindIndex);
                    label.setKind(kind);

                    int labelIdIndex = cursor.getColumnIndex("contact_label_id");
                    String labelId = cursor.getString(labelIdIndex);
                    label.setLabelId(labelId);

                    int labelNameIndex = cursor.getColumnIndex("contact_label_name");
                    String labelname = cursor.getString(labelNameIndex);
                    label.setName(labelname);

                    int labelSeqIndex = cursor.getColumnIndex("contact_label_seq");
                    long labelseq = cursor.getLong(labelSeqIndex);
                    label.setSeq(labelseq);

                    int labelVerIndex = cursor.getColumnIndex("contact_label_ver");
                    long labelVer = cursor.getLong(labelVerIndex);
                    label.setVer(labelVer);

                    labels.add(label);
                }
            }
            // When nothing matches, the empty list created above is returned unchanged.
            if (cursor != null) {
                cursor.close();
            }
            return labels;
        } else {
            LogUtils.e("getLabelsSync() context , myPin 不能为空");
            return new ArrayList<>();
        }
    }


    /**
     * 同步插入标签
     *
     * @param entity  标签对象
     */
    public static Uri insertLabelSync(Context context, LabelEntity entity) {
        if (check(context, entity)) {
            LogUtils.threadCheck(TAG, "insertLabelSync");
            // The account pin comes from the entity, so for inserts the URI owner and
            // contact_label_pin are derived from the same value.
            String myPin = entity.getMypin();
            String database = LogicUtils.databaseOwner(myPin);
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            String labelId = entity.getLabelId();
            contentValues.put("contact_label_pin", myPin);
            contentValues.put("contact_label_id", labelId);
            contentValues.put("contact_label_kind", entity.getKind());
            contentValues.put("contact_label_name", entity.getName());
            contentValues.put("contact_label_attr", entity.getAttr());
            contentValues.put("contact_label_seq", entity.getSeq());
            contentValues.put("contact_label_ver", entity.getVer());
            // The provider's returned URI is passed back as is; null is also returned when check
            // fails.
            Uri uri = contentResolver.insert(DD.Label.contentUri(database), contentValues);
            return uri;
        } else {
            LogUtils.e("getLabelsSync() context , myPin 不能为空");
            return null;
        }
    }


    /**
     * @param myPin   用户信息
     * @return 返回的cursor 记得手动关闭
     */
    public static Cursor query(Context context, String myPin, String where, String[] args) {
        // Passes a null projection, which asks for all label columns.
        return query(context, myPin, null, where, args);
    }

    /**
     * @param myPin      用户信息
     * @return 返回的cursor 记得手动关闭
     */
    public static Cursor query(Context context, String myPin, String[] projection, String where, String[] args) {
        // Null is returned for a missing context or pin, so callers must check for null and must
        // close any non-null cursor.
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(myPin)) {
            return null;
        }
        LogUtils.threadCheck(TAG, "query");
        return context.getContentResolver().query(
                DD.Label.contentUri(LogicUtils.databaseOwner(myPin)),
                projection,
                where,
                args,
                null
        );
    }


    /**
     * 同步更新label
     */
    public static int updateLabelSync(Context context, LabelEntity entity) throws Exception {

        if (check(context, entity)) {
            LogUtils.threadCheck(TAG, "updateLabelSync");
            ContentResolver contentResolver = context.getContentResolver();
            String myPin = entity.getMypin();
            ContentValues contentValues = new ContentValues();
            String labelId = entity.getLabelId();
            contentValues.put("contact_label_pin", myPin);
            contentValues.put("contact_label_id", labelId);
            // An empty name is left out of the values, so the stored name is kept; attr, ver and
            // seq are always written, and kind is never changed here.
            if (!TextUtils.isEmpty(entity.getName())) {
                contentValues.put("contact_label_name", entity.getName());
            }
            contentValues.put("contact_label_attr", entity.getAttr());
            contentValues.put("contact_label_ver", entity.getVer());
            contentValues.put("contact_label_seq", entity.getSeq());

            // Returns the provider's count of updated rows, matched on the entity's pin and label
            // id; -1 means check failed.
            return contentResolver.update(
                    DD.Label.contentUri(LogicUtils.databaseOwner(myPin)),
                    contentValues,
                    UPDATE_WHERE,
                    new String[]{myPin, labelId}
            );
        } else {
            LogUtils.e("getLabelsSync() context , myPin 不能为空");
            return -1;
        }
    }


    /**
     * True only when context and entity are non-null and the entity has a non-empty pin; the label
     * id is not checked.
     */
    private static boolean check(Context context, LabelEntity entity) {
        return !(entity == null || context == null || TextUtils.isEmpty(entity.getMypin()));
    }

}
