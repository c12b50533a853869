/*
 * Chat message row for the "chatinfo" table, holding the owner's mypin and the msgId. The image
 * and product fields also carry the Gson @Expose and @SerializedName annotations, so a Gson built
 * with excludeFieldsWithoutExposeAnnotation writes only those five fields, under the same names.
 */
package jd.dd.waiter.db.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.waiter.db.annotation.DbColumn;
import jd.dd.waiter.db.annotation.DbTable;

/**
 * 登录后本地聊天记录
 *
 */
@DbTable(name = "chatinfo")
public class TbChatInfo extends TbBase implements Serializable{
	
	/**
	 * 所属用户ID
	 */
	@DbColumn(name = "mypin")
	public String mypin;
	
	/**
	 * 消息id
	 */
	@DbColumn(name = "msgId")
	public String msgId;
	
	@DbColumn(name = "app_pin")
	public String app_pin;
	
	/**
	 * 消息发送时间：yyyy-MM-dd HH:mm:ss
	 */
	@DbColumn(name = "datetime")
	public String datetime;

	/**
	 * 消息图片地址
	 */
	@Expose
	@SerializedName("imgurl")
	@DbColumn(name = "imgurl")
	public String imgurl;

	/**
	 * 消息添加商品链接的wname
	 */
	@Expose
	@SerializedName("wname")
	@DbColumn(name = "wname")
	public String wname;

	/**
	 * 消息添加商品链接的pid
	 */
	@Expose
	@SerializedName("pid")
	@DbColumn(name = "pid")
	public long pid;

	/**
	 * 消息添加商品链接的orderId
	 */
	@Expose
	@SerializedName("orderId")
	@DbColumn(name = "orderId")
	public long orderId;

	/**
	 * 消息添加商品链接的price
	 */
	@Expose
	@SerializedName("price")
	@DbColumn(name = "price")
	public String price;
}
