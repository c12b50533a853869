/*
 * Row type that adds group id, name and creation date columns to the id and reserve columns
 * inherited from TbBase.
 */
package jd.dd.waiter.db.dbtable;

import java.util.Date;

import jd.dd.waiter.db.annotation.DbColumn;

public class TShortcutMessage extends TbBase {
    @DbColumn(name = "groupId")
    public long groupId;

    @DbColumn(name = "name")
    public String name;

    @DbColumn(name = "createDate")
    public Date createDate;
}
