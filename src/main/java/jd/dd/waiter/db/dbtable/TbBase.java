/*
 * Base of the stored row types: id is the primary key and has no column annotation, and three
 * reserve columns follow, with reserve1 marked unique.
 */
package jd.dd.waiter.db.dbtable;

import java.io.Serializable;

import jd.dd.waiter.db.annotation.DbColumn;

/**
 * 数据表基类
 */
public abstract class TbBase implements Serializable {
	public int id; // 主键id

	@DbColumn(name = "reserve1", unique = true)
	public String reserve1;

	@DbColumn(name = "reserve2")
	public String reserve2;

	@DbColumn(name = "reserve3")
	public int reserve3;
}
