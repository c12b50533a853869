/*
 * Stores one contact label per row for the account in mypin, with its labelId, name and seq. The
 * labelborder field maps to the labelorder column.
 */
package jd.dd.waiter.db.dbtable;

import java.io.Serializable;

import jd.dd.waiter.db.annotation.DbColumn;
import jd.dd.waiter.db.annotation.DbTable;

@DbTable(value = "contact_label")
public class TbContactLabels extends TbBase implements Serializable {

    @DbColumn(value = "mypin",primaryKey = true)
    public String mypin;
    @DbColumn(value = "labelId")
    public long labelId;
    @DbColumn(value = "name")
    public String name;
    @DbColumn(value = "seq")
    public long seq;
    @DbColumn(value = "labelorder")
    public int labelborder = 0;
}
