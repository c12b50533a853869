package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A contact label (a group of the account's contacts) as the chat server lists it: kind 0 is the
 * account's own label list, seq its place, ver the version the server gave.
 */
@Table(name = "contact_label")
public class TbGetLabel extends TbBase {

    @Column(column = "pin")
    public String mypin;

    @Column(column = "labelId")
    public long labelId;

    @Column(column = "name")
    public String name;

    @Column(column = "kind")
    public int kind;

    @Column(column = "attr")
    public int attr;

    @Column(column = "seq")
    public int seq;

    @Column(column = "ver")
    public long ver;
}
