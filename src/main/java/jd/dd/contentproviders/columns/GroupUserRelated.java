package jd.dd.contentproviders.columns;

import android.database.Cursor;

import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.waiter.util.CursorUtils;

/**
 * Columns of the group member view (DDProvider's GroupUserRelated path: the group member table
 * joined with the contact table on app pin and owner pin).
 */
public class GroupUserRelated {

    /**
     * fillDaoQuery reads by these positions.
     */
    public static final String[] PROJECTIONS = {
            ContactGroupUserColumns.GID,
            ContactGroupUserColumns.APP_PIN,
            ContactGroupUserColumns.USER_PIN,
            ContactGroupUserColumns.APP_TYPE,
            ContactUserColumns.NICKNAME,
            ContactUserColumns.SIGNATURE,
            ContactUserColumns.AVATAR,
            ContactUserColumns.GENDER,
            ContactUserColumns.STATUS,
            ContactUserColumns.DD_ACCOUNT,
            ContactUserColumns.NOTE,
            ContactUserColumns.EMAIL,
            ContactUserColumns.LABEL_ID,
            ContactUserColumns.IS_SHOW,
    };

    /**
     * Fills the entity from a row read with PROJECTIONS; a member without a contact row keeps its
     * contact fields empty.
     */
    public static void fillDaoQuery(GroupUserRelatedEntity entity, Cursor cursor) {
        if (entity == null || cursor == null) {
            return;
        }
        entity.setGroupId(CursorUtils.getString(cursor, 0))
                .setAppPin(CursorUtils.getString(cursor, 1))
                .setUserPin(CursorUtils.getString(cursor, 2))
                .setAppType(CursorUtils.getString(cursor, 3))
                .setNickname(CursorUtils.getString(cursor, 4))
                .setSignature(CursorUtils.getString(cursor, 5))
                .setAvatar(CursorUtils.getString(cursor, 6))
                .setGender(CursorUtils.getString(cursor, 7))
                .setStatus(CursorUtils.getInt(cursor, 8))
                .setDdAccount(CursorUtils.getString(cursor, 9))
                .setNote(CursorUtils.getString(cursor, 10))
                .setEmail(CursorUtils.getString(cursor, 11))
                .setLabelId(CursorUtils.getString(cursor, 12));
        entity.setIsShow(CursorUtils.getInt(cursor, 13));
    }
}
