/*
 * Blacklist row for the "blacklist" table. It builds on Info, so it inherits the pin, app,
 * app_pin, avatar and nickname fields it sets. fill_by_black_user fills a row from a server list
 * entry; mypin, isTop, kind and groupLabel are not set there and keep their current values.
 */
package jd.dd.waiter.db.dbtable;

import jd.dd.waiter.PinUtil;
import jd.dd.waiter.db.annotation.DbColumn;
import jd.dd.waiter.db.annotation.DbTable;
import jd.dd.waiter.tcp.protocol.Info;
import jd.dd.waiter.tcp.protocol.down.all_black_list_result;

/**
 * 黑名单
 */
@DbTable(name = "blacklist")
public class TbBlackList extends Info {

	/**
	 * 黑名单类型 1 好友 2 不在好友列表，由服务器返回 3 非好友，系统前端自行添加
	 */
	public static final int CONAECT_TYPE_MY = 1; // 好友

	/**
	 * 所属用户ID
	 */
	@DbColumn(name = "mypin", unique = true)
	public String mypin;

	/**
	 * 置顶
	 */
	@DbColumn(name = "isTop")
	public boolean isTop = false;

	/**
	 * 分组ID
	 */
	@DbColumn(name = "groupId")
	public long groupId;

	/**
	 * 分组标签{g:好友,m:商家,s:系统}
	 */
	@DbColumn(name = "kind")
	public String kind;

	/**
	 * 分组名
	 */
	@DbColumn(name = "groupLabel")
	public String groupLabel;

	/**
	 * 手机在线状态，1在线，0离线
	 */
	@DbColumn(name = "onlineweb")
	public int onlineweb;

	/**
	 * 浏览器在线状态，1在线，0离线
	 */
	@DbColumn(name = "presence")
	public int presence;

	/**
	 * 1 好友 2 不在好友列表，由服务器返回 3 非好友，系统前端添加 {@link TbBlackList#CONAECT_TYPE_MY}
	 */
	@DbColumn(name = "type")
	public int type;

	/**
	 * 状态{""正常,"d":删除好友,"n":非好友,"b":黑名单}
	 */
	@DbColumn(name = "status")
	public String status;
	
	@DbColumn(name = "groupname")
	public String groupname;
	
	/**
	 * 一级标签名称
	 */
	@DbColumn(name = "groupType")
	public String groupType;

	@Override
	public String toString() {
		// The text leaves out the inherited pin, app and app_pin, so rows for two different users
		// can print the same.
		return "TbBlackList [mypin=" + mypin + ", isTop=" + isTop
				 + ", groupId=" + groupId + ", kind=" + kind + ", groupLabel=" + groupLabel + ", avatar=" + avatar
				+ ", nickname=" + nickname + ", onlineweb=" + onlineweb + ", presence=" + presence + ", type=" + type + ", status="
				+ status + ", groupname=" + groupname + ", groupType=" + groupType + "]";
	}
	
	public void fill_by_black_user(all_black_list_result.User user){
		// A null user leaves the row unchanged.
		if (user != null){
			this.groupname =  user.groupname;
			this.groupType  = user.groupType;
			this.avatar  = user.avatar;
			this.pin = user.pin;
			this.app = user.app;
			// The entry's id is stored as groupId.
			this.groupId = user.id;
			this.nickname = user.nickname;
			this.onlineweb = user.onlineweb;
			this.presence = user.presence;
			this.type =user.type;
			this.status = user.status;
			// app_pin is recomputed from the entry's pin and app rather than copied from the
			// entry.
			this.app_pin = PinUtil.getAppPin(user.pin, user.app);
		}
	}
	
}
