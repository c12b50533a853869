package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A kind of system notice that the server declares (get_new_notice_type): its number and whether
 * a notice of that kind raises a notification.
 */
@Table(name = "notice_type")
public class TbNoticeType extends TbBase {

    @Column(column = "type")
    public int type;

    @Column(column = "notify")
    public boolean notify;
}
