/*
 * Holds one contact group row for the account in pin. groupId and parentGroupId start at
 * TOPEST_GROUP_ID, so a group built without setting them is the top group and sits under it.
 * groupType takes GROUP_TYPE_WAITER or GROUP_TYPE_STAFF, and version and newestVersion are stored
 * as given.
 */
package jd.dd.waiter.db.dbtable;

import android.support.annotation.Nullable;

import java.io.Serializable;

import jd.dd.waiter.db.annotation.DbColumn;
import jd.dd.waiter.db.annotation.DbTable;

/**
 * Contact group row. Equality is by groupId alone, and two null groupIds count as equal. hashCode
 * is derived from groupId to match.
 */
@DbTable(value = "ContactGroup")
public class TbContactGroup extends TbBase implements Serializable {
    public static final int GROUP_TYPE_WAITER = 1;
    public static final long TOPEST_GROUP_ID = 1;
    public static final int GROUP_TYPE_STAFF = 2;

    @DbColumn(value = "pin", primaryKey = true)
    public String pin;
    @DbColumn(value = "groupId")
    @Nullable
    public Long groupId = TOPEST_GROUP_ID;
    @DbColumn(value = "parentGroupId")
    @Nullable
    public Long parentGroupId = TOPEST_GROUP_ID;
    /**
     * Stored under the column name gropuType, spelled that way, which any query on this column
     * must use.
     */
    @DbColumn(value = "gropuType")
    @Nullable
    public Integer groupType;
    @DbColumn(value = "name")
    @Nullable
    public String name;
    @DbColumn(value = "version")
    public Long version;
    @DbColumn(value = "newestVersion")
    public Long newestVersion;

    @Override
    public boolean equals(final Object obj) {
        // Objects of another type fall back to TbBase's equals instead of returning false.
        if (obj instanceof TbContactGroup) {
            final Long otherGroupId = ((TbContactGroup) obj).groupId;
            return otherGroupId == null ? this.groupId == null : otherGroupId.equals(this.groupId);
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // A null groupId hashes to 0, which matches equals treating two null ids as equal.
        return groupId == null ? 0 : groupId.hashCode();
    }

    @Override
    public String toString() {
        return "TbContactGroup{" +
                "pin='" + pin + "', " +
                "groupId=" + groupId + ", " +
                "parentGroupId=" + parentGroupId + ", " +
                "groupType=" + groupType + ", " +
                "name='" + name + '\'' +
                '}';
    }
}
