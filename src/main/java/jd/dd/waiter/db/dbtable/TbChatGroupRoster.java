/*
 * Group-member row for the "chat_group_roster" table: the owner's mypin, group id gid, member uid,
 * display name, role and label id.
 */
package jd.dd.waiter.db.dbtable;

import java.io.Serializable;

import jd.dd.waiter.db.annotation.DbColumn;
import jd.dd.waiter.db.annotation.DbTable;

/**
 * 讨论组成员列表
 */
@DbTable(name = "chat_group_roster")
public class TbChatGroupRoster extends TbBase implements  Serializable{
	
	/**
	 * 所属用户ID
	 */
	@DbColumn(name = "mypin", unique = true)
	public String mypin;
	
	/**
	 * 讨论组id
	 */
	@DbColumn(name = "gid")
	public String gid;

	/**
	 * Both mypin and uid are marked unique.
	 */
	@DbColumn(name = "uid", unique = true)
	public String uid;

	/**
	 * 成员名称
	 */
	@DbColumn(name = "namecard")
	public String namecard;

	/**
	 * 成员角色 1 群主 2 管理员 3 成员
	 */
	@DbColumn(name = "identity")
	public String identity;
	
	/**
	 * 标签id
	 */
	@DbColumn(name = "labelId")
	public int labelId;
	
}
