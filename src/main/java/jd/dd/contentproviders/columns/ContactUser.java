package jd.dd.contentproviders.columns;

import static jd.dd.contentproviders.columns.ContactUserColumns.*;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.Map;

import jd.dd.contentproviders.base.AbstractColumns;
import jd.dd.contentproviders.base.ColumnsMap;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.annotation.Table;
import jd.dd.waiter.util.CursorUtils;

/**
 * Column list, schema, cursor reader and value writers of the contact user table. The key
 * columns (pin, user pin, app pin, app type) are the "user data"; the rest, written only when the
 * entity holds a value, is the "contact data".
 */
@Table(name = "contact_user_table")
public class ContactUser extends AbstractColumns {

    /**
     * fillDaoQuery reads by these positions.
     */
    public static final String[] PROJECTIONS = {
            PIN,
            USER_PIN,
            APP_PIN,
            APP_TYPE,
            NICKNAME,
            SIGNATURE,
            AVATAR,
            ROLE_NAME,
            GENDER,
            STATUS,
            DD_ID,
            DD_ACCOUNT,
            NOTE,
            EMAIL,
            PLUS,
            LABEL_ID,
            IS_SHOW,
            EXCLUSIVE,
            SHOP_MEMBER,
            LEVEL_AT_SHOP,
            IS_BLACKLIST,
            JD_SCORE,
            ORDER_STATUS,
            PIN_NEED_DESEN,
    };

    public static ColumnsMap createMap() {
        ColumnsMap map = new ColumnsMap();
        map._put(_ID)._put(_ENABLE)._put(_ROW_LAST_UPDATED_TIME);
        for (String column : PROJECTIONS) {
            map._put(column);
        }
        return map;
    }

    public static Map<String, String> createTable() {
        Map<String, String> map = AbstractColumns.newTableColumns();
        map.put(PIN, text(true));
        map.put(USER_PIN, text(true));
        map.put(APP_PIN, text(true));
        map.put(APP_TYPE, text());
        map.put(NICKNAME, text());
        map.put(SIGNATURE, text());
        map.put(AVATAR, text());
        map.put(ROLE_NAME, text());
        map.put(GENDER, text());
        map.put(STATUS, integer(-1));
        map.put(DD_ID, text());
        map.put(DD_ACCOUNT, text());
        map.put(NOTE, text());
        map.put(EMAIL, text());
        map.put(PLUS, integer(-1));
        map.put(LABEL_ID, text());
        map.put(IS_SHOW, integer(1));
        map.put(EXCLUSIVE, integer(-1));
        map.put(SHOP_MEMBER, integer(-1));
        map.put(LEVEL_AT_SHOP, integer(-1));
        map.put(IS_BLACKLIST, integer(-1));
        map.put(JD_SCORE, text());
        map.put(ORDER_STATUS, text());
        map.put(PIN_NEED_DESEN, integer(-1));
        map.put(_ENABLE, integer(1));
        map.put(_ROW_LAST_UPDATED_TIME, integer(0));
        return map;
    }

    /**
     * Fills the entity from a row read with PROJECTIONS.
     */
    public static void fillDaoQuery(UserEntity entity, Cursor cursor) {
        if (entity == null || cursor == null) {
            return;
        }
        entity.setPin(CursorUtils.getString(cursor, 0));
        entity.setUserPin(CursorUtils.getString(cursor, 1));
        entity.setAppPin(CursorUtils.getString(cursor, 2));
        entity.setAppType(CursorUtils.getString(cursor, 3));
        entity.setNickname(CursorUtils.getString(cursor, 4));
        entity.setSignature(CursorUtils.getString(cursor, 5));
        entity.setAvatar(CursorUtils.getString(cursor, 6));
        entity.setRoleName(CursorUtils.getString(cursor, 7));
        entity.setGender(CursorUtils.getString(cursor, 8));
        entity.setStatus(CursorUtils.getInt(cursor, 9));
        entity.setDdId(CursorUtils.getString(cursor, 10));
        entity.setDdAccount(CursorUtils.getString(cursor, 11));
        entity.setNote(CursorUtils.getString(cursor, 12));
        entity.setEmail(CursorUtils.getString(cursor, 13));
        entity.setPlus(CursorUtils.getInt(cursor, 14));
        entity.setLabelId(CursorUtils.getString(cursor, 15));
        entity.setIsShow(CursorUtils.getInt(cursor, 16));
        entity.setExclusive(CursorUtils.getInt(cursor, 17));
        entity.setShopMember(CursorUtils.getInt(cursor, 18));
        entity.setLevelAtShop(CursorUtils.getInt(cursor, 19));
        entity.setIsBlacklist(CursorUtils.getInt(cursor, 20));
        entity.setJdScore(CursorUtils.getString(cursor, 21));
        entity.setOrderStatus(CursorUtils.getString(cursor, 22));
        entity.setPinNeedDesen(CursorUtils.getInt(cursor, 23));
    }

    private static Map<String, Object> userData(UserEntity entity) {
        Map<String, Object> values = new java.util.LinkedHashMap<>();
        values.put(PIN, entity.getPin());
        values.put(USER_PIN, entity.getUserPin());
        values.put(APP_PIN, entity.getAppPin());
        values.put(APP_TYPE, entity.getAppType());
        return values;
    }

    private static Map<String, Object> contactData(UserEntity entity) {
        Map<String, Object> values = new java.util.LinkedHashMap<>();
        values.put(NICKNAME, entity.getNickname());
        values.put(SIGNATURE, entity.getSignature());
        values.put(AVATAR, entity.getAvatar());
        values.put(ROLE_NAME, entity.getRoleName());
        values.put(GENDER, entity.getGender());
        values.put(STATUS, entity.getStatus());
        values.put(DD_ID, entity.getDdId());
        values.put(DD_ACCOUNT, entity.getDdAccount());
        values.put(NOTE, entity.getNote());
        values.put(EMAIL, entity.getEmail());
        values.put(PLUS, entity.getPlus());
        values.put(LABEL_ID, entity.getLabelId());
        values.put(IS_SHOW, entity.getIsShow());
        values.put(EXCLUSIVE, entity.getExclusive());
        values.put(SHOP_MEMBER, entity.getShopMember());
        values.put(LEVEL_AT_SHOP, entity.getLevelAtShop());
        values.put(IS_BLACKLIST, entity.getIsBlacklist());
        values.put(JD_SCORE, entity.getJdScore());
        values.put(ORDER_STATUS, entity.getOrderStatus());
        values.put(PIN_NEED_DESEN, entity.getPinNeedDesen());
        values.put(_ROW_LAST_UPDATED_TIME, System.currentTimeMillis());
        return values;
    }

    public static void putUserData(UserEntity entity, ContentProviderOperation.Builder builder) {
        for (Map.Entry<String, Object> e : userData(entity).entrySet()) {
            builder.withValue(e.getKey(), e.getValue());
        }
    }

    public static void putUserData(UserEntity entity, ContentValues values) {
        put(values, userData(entity));
    }

    /**
     * Writes only the fields that the entity holds, so an update keeps what it does not know.
     */
    public static void putContactData(UserEntity entity, ContentProviderOperation.Builder builder) {
        for (Map.Entry<String, Object> e : contactData(entity).entrySet()) {
            if (e.getValue() != null) {
                builder.withValue(e.getKey(), e.getValue());
            }
        }
    }

    public static void putContactData(UserEntity entity, ContentValues values) {
        Map<String, Object> data = contactData(entity);
        data.values().removeIf(v -> v == null);
        put(values, data);
    }

    static void put(ContentValues values, Map<String, Object> data) {
        for (Map.Entry<String, Object> e : data.entrySet()) {
            Object v = e.getValue();
            if (v == null) {
                values.putNull(e.getKey());
            } else if (v instanceof Integer) {
                values.put(e.getKey(), (Integer) v);
            } else if (v instanceof Long) {
                values.put(e.getKey(), (Long) v);
            } else if (v instanceof Boolean) {
                values.put(e.getKey(), (Boolean) v);
            } else {
                values.put(e.getKey(), v.toString());
            }
        }
    }
}
