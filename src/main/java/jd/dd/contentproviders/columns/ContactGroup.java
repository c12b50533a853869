package jd.dd.contentproviders.columns;

import static jd.dd.contentproviders.columns.ContactGroupColumns.*;

import android.content.ContentProviderOperation;

import java.util.Map;

import jd.dd.contentproviders.base.AbstractColumns;
import jd.dd.contentproviders.base.ColumnsMap;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.database.framework.annotation.Table;

/**
 * Column list, schema and value writer of the organisation group table.
 */
@Table(name = "contact_group_table")
public class ContactGroup extends AbstractColumns {

    public static ColumnsMap createMap() {
        return new ColumnsMap()._put(_ID)._put(_ENABLE)._put(_ROW_LAST_UPDATED_TIME)
                ._put(PIN)._put(GROUP_ID)._put(PARENT_GROUP_ID)._put(GROUP_NAME)._put(GROUP_TYPE)
                ._put(VERSION)._put(NEWEST_VERSION)._put(SEQ)._put(IS_SHOW)._put(OPEN);
    }

    public static Map<String, String> createTable() {
        Map<String, String> map = AbstractColumns.newTableColumns();
        map.put(PIN, text(true));
        map.put(GROUP_ID, text());
        map.put(PARENT_GROUP_ID, text());
        map.put(GROUP_NAME, text());
        map.put(GROUP_TYPE, text());
        map.put(VERSION, text());
        map.put(NEWEST_VERSION, text());
        map.put(SEQ, integer(0));
        map.put(IS_SHOW, integer(1));
        map.put(OPEN, integer(-1));
        map.put(_ENABLE, integer(1));
        map.put(_ROW_LAST_UPDATED_TIME, integer(0));
        return map;
    }

    /**
     * The group's fields beside its key (pin and id), those that the entity holds.
     */
    public static void putGroupData(GroupEntity entity, ContentProviderOperation.Builder builder) {
        if (entity.getParentGroupId() != null) {
            builder.withValue(PARENT_GROUP_ID, entity.getParentGroupId());
        }
        if (entity.getGroupName() != null) {
            builder.withValue(GROUP_NAME, entity.getGroupName());
        }
        if (entity.getGroupType() != null) {
            builder.withValue(GROUP_TYPE, entity.getGroupType());
        }
        if (entity.getVersion() != null) {
            builder.withValue(VERSION, entity.getVersion());
        }
        if (entity.getNewestVersion() != null) {
            builder.withValue(NEWEST_VERSION, entity.getNewestVersion());
        }
        if (entity.getOpen() != null) {
            builder.withValue(OPEN, entity.getOpen() ? 1 : 0);
        }
        builder.withValue(SEQ, entity.getSeq());
        builder.withValue(_ROW_LAST_UPDATED_TIME, System.currentTimeMillis());
    }
}
