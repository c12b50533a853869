/*
 * Stored account row for a logged-in user, mapped to the "account" table with userId unique,
 * holding shop, group, role and online fields. The TYPE_ and LEVEL_ constants give the values
 * expected in mallType and level. fillInfoByAccount turns the row into the protocol Info type.
 */
package jd.dd.waiter.db.dbtable;

import java.io.Serializable;

import jd.dd.waiter.PinUtil;
import jd.dd.waiter.db.annotation.DbColumn;
import jd.dd.waiter.db.annotation.DbTable;
import jd.dd.waiter.tcp.AppConstants;
import jd.dd.waiter.tcp.protocol.Info;

/**
 * 用户账号信息表
 */
@DbTable(name = "account")
public class TbAccountInfo extends TbBase implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized copies, such as the one sent with the
	 * account_info_loaded broadcast, readable after fields are added.
	 */
	private static final long serialVersionUID = -8692910407703733993L;
	
	/**
	 * 商家类型
	 */
	public static final int TYPE_JD = 11;
	public static final int TYPE_POP = 22;
	public static final int TYPE_BRAND = 33;

	/**
	 * 用户级别
	 */
	public static final int LEVEL_MAIN_ACCOUNT = 1;
	public static final int LEVEL_LEADER = 2;
	public static final int LEVEL_WAITER = 11;

	/**
	 * 用户id，不可重复
	 */
	@DbColumn(name = "userId", unique = true)
	public String userId;


	@DbColumn(name = "idNo")
	public long idNo;

	@DbColumn(name = "address")
	public long address;

	/**
	 * 店铺id
	 */
	@DbColumn(name = "mallId")
	public long mallId = -1;
	
	/**
	 * 店铺名称
	 */
	@DbColumn(name = "mallName")
	public String mallName;

	/**
	 * 公司名称
	 */
	@DbColumn(name = "supplierName")
	public String supplierName;

	/**
	 * 品牌名称
	 */
	@DbColumn(name = "brandName")
	public String brandName;

	/**
	 * 商家类型(11 / 22 / 33)
	 */
	@DbColumn(name = "mallType")
	public int mallType;

	/**
	 * 头像
	 */
	@DbColumn(name = "avatar")
	public String avatar;

	/**
	 * 昵称
	 */
	@DbColumn(name = "nickname")
	public String nickname;

	/**
	 * 管理的客服组
	 */
	@DbColumn(name = "groupId")
	public long groupId;

	/**
	 * 管理的客服组名称
	 */
	@DbColumn(name = "groupName")
	public String groupName;

	/**
	 * 店铺级别1主账号，2所属组长，11所属客服
	 */
	@DbColumn(name = "level")
	public int level;

	/**
	 * 职业
	 */
	@DbColumn(name = "career")
	public long career;

	@DbColumn(name = "status")
	public int status;

	@DbColumn(name = "verified")
	public long verified;

	@DbColumn(name = "specialty")
	public long specialty;

	/**
	 * 电脑在线
	 */
	@DbColumn(name = "isPCOnline")
	public boolean isPCOnline;

	@DbColumn(name = "signature")
	public String signature;

	/**
	 * @Description: 由账号信息创建Info
	 */
	public Info fillInfoByAccount() {
		Info accountInfo = new Info();
		accountInfo.pin = userId;
		accountInfo.app = AppConstants.APP;
		accountInfo.app_pin = PinUtil.getAppPin(userId, AppConstants.APP);
		accountInfo.nickname = nickname;
		accountInfo.avatar = avatar;
		return accountInfo;
	}
}
