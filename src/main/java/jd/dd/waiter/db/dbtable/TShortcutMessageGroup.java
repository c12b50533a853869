/*
 * Row type that adds a content text column and a creation date column to the columns inherited
 * from TbBase.
 */
package jd.dd.waiter.db.dbtable;

import java.util.Date;

import jd.dd.waiter.db.annotation.DbColumn;

public class TShortcutMessageGroup extends TbBase {
    @DbColumn(name = "content")
    public String content;

    @DbColumn(name = "createDate")
    public Date createDate;

}
