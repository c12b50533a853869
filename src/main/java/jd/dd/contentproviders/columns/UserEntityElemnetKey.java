package jd.dd.contentproviders.columns;

/**
 * 大数据接口子元素
 *
 */
public class UserEntityElemnetKey {

	public static final int AVATAR = 1;// 1.头像
	public static final int STATUS = 2;// 2.状态
	public static final int NICKNAME = 3;// 3.昵称
	public static final int SIGNTURE = 4;// 4.个性签名
	public static final int LABELID = 5;// 5.标签id
	public static final int DDACOUNT = 6;// 6.DD号
	public static final int DDID = 7;// 7.DDid
	public static final int GANDER = 8;// 8.性别
	public static final int EMAIL = 9;// 9.邮箱
	public static final int NOTE = 10;// 10.备注信息
	/**
	 * Keys 12 to 16 carry no description here; keep their numbers stable since they are compared
	 * as raw ints.
	 */
	public static final int ISSHOW = 11;// 11.是否显示 false 不显示 true显示
	public static final int PLUS = 12;
	public static final int EXCLVSIVE = 13;
	public static final int JDSCORE = 14;
	public static final int ORDERSTATUS = 15;
	public static final int ISBLACKLIST = 16;
	public static final int ROLENAME = 17;// 17.角色名称
	public static final int SHOPMEMBER = 18;// 18.ShopMember 判断是否VIP会员
	public static final int LEVELATSHOP = 19;// 19.积分等级

}
