package jd.dd.contentproviders.columns;

import static jd.dd.contentproviders.columns.ContactGroupUserColumns.*;

import android.content.ContentProviderOperation;

import java.util.Map;

import jd.dd.contentproviders.base.AbstractColumns;
import jd.dd.contentproviders.base.ColumnsMap;
import jd.dd.contentproviders.data.entity.GroupUserEntity;
import jd.dd.database.framework.annotation.Table;

/**
 * Column list, schema and value writer of the group member table.
 */
@Table(name = "contact_group_user_table")
public class ContactGroupUser extends AbstractColumns {

    public static ColumnsMap createMap() {
        return new ColumnsMap()._put(_ID)._put(_ENABLE)._put(_ROW_LAST_UPDATED_TIME)
                ._put(MY_PIN)._put(GID)._put(APP_PIN)._put(USER_PIN)._put(APP_TYPE);
    }

    public static Map<String, String> createTable() {
        Map<String, String> map = AbstractColumns.newTableColumns();
        map.put(MY_PIN, text(true));
        map.put(GID, text());
        map.put(APP_PIN, text(true));
        map.put(USER_PIN, text(true));
        map.put(APP_TYPE, text());
        map.put(_ENABLE, integer(1));
        map.put(_ROW_LAST_UPDATED_TIME, integer(0));
        return map;
    }

    /**
     * The member's fields beside its key (my pin, group id, app pin).
     */
    public static void putData(GroupUserEntity entity, ContentProviderOperation.Builder builder) {
        if (entity.getUserPin() != null) {
            builder.withValue(USER_PIN, entity.getUserPin());
        }
        if (entity.getAppType() != null) {
            builder.withValue(APP_TYPE, entity.getAppType());
        }
        builder.withValue(_ROW_LAST_UPDATED_TIME, System.currentTimeMillis());
    }
}
