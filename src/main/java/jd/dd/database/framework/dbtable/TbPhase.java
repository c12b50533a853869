/*
 * Describes one phase entry in the phase table, along with the group it belongs to and that
 * group's order and expanded state. Rows are scoped to a user through mypin, which is matched
 * without regard to case. Some columns declare defaults for when a value is absent.
 */
package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * 类描述：阶段管理
 */
@Table(name = "phase")
public class TbPhase extends TbBase {

    @Column(column = "phaseid")
    public int phaseid;
    @Column(column = "phase_name")
    public String phase_name;
    @Column(column = "phase_order")
    public int phase_order;
    @Column(column = "phase_remark")
    public String phase_remark;
    @Column(column = "groupid")
    public int groupid;
    @Column(column = "imagesURL")
    public String imagesURL;
    @Column(column = "group_name")
    public String group_name;
    /**
     * The field initializer and the column default are both -1, so a new object and a stored row
     * without a value agree.
     */
    @Column(column = "group_order", defaultValue = "-1")
    public int group_order = -1;
    @Column(column = "group_is_expand")
    public boolean group_is_expand;
    @Column(column = "mypin", noCase = true)
    public String mypin;
    @Column(column = "imageWidth")
    public int imageWidth;
    @Column(column = "imageHeight")
    public int imageHeight;
    /**
     * cardName defaults to an empty string in the column, but the Java field itself starts as
     * null.
     */
    @Column(column = "cardName", defaultValue = "")
    public String cardName;

    /**
     * phaseType defaults to 0 both in the column and as a Java int.
     */
    @Column(column = "phaseType", defaultValue = "0")
    public int phaseType;
}
