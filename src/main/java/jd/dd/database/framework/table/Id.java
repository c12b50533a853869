package jd.dd.database.framework.table;

import java.util.List;

/**
 * The key of a table: one column, or several that together make the key.
 */
public class Id {
    private final List<PrimaryKey> mPrimaryKeyList;

    Id(List<PrimaryKey> primaryKeyList) {
        mPrimaryKeyList = primaryKeyList;
    }

    public boolean isSingleKey() {
        return mPrimaryKeyList.size() == 1;
    }

    public List<PrimaryKey> getPrimaryKeyList() {
        return mPrimaryKeyList;
    }

    /**
     * Whether every key column of the entity holds a value.
     */
    public boolean hasUnionId(Object entity) {
        if (mPrimaryKeyList.isEmpty()) {
            return false;
        }
        for (PrimaryKey key : mPrimaryKeyList) {
            if (key.getColumnValue(entity) == null) {
                return false;
            }
        }
        return true;
    }
}
