package jd.dd.contentproviders.columns;

import static jd.dd.contentproviders.columns.ContactLabelColumns.*;

import java.util.Map;

import jd.dd.contentproviders.base.AbstractColumns;
import jd.dd.contentproviders.base.ColumnsMap;
import jd.dd.database.framework.annotation.Table;

/**
 * Column list and schema of the contact label table.
 */
@Table(name = "contact_label_table")
public class ContactLabel extends AbstractColumns {

    public static ColumnsMap createMap() {
        return new ColumnsMap()._put(_ID)._put(_ENABLE)._put(_ROW_LAST_UPDATED_TIME)
                ._put(PIN)._put(LABEL_ID)._put(NAME)._put(SEQ)._put(VER)._put(KIND)._put(ATTR)._put(IS_SHOW);
    }

    public static Map<String, String> createTable() {
        Map<String, String> map = AbstractColumns.newTableColumns();
        map.put(PIN, text(true));
        map.put(LABEL_ID, text());
        map.put(NAME, text());
        map.put(SEQ, integer(0));
        map.put(VER, integer(0));
        map.put(KIND, integer(0));
        map.put(ATTR, integer(0));
        map.put(IS_SHOW, integer(1));
        map.put(_ENABLE, integer(1));
        map.put(_ROW_LAST_UPDATED_TIME, integer(0));
        return map;
    }
}
