/*
 * Builds the group table's column definitions as a map from column name to SQL type string. Most
 * type strings come from the integer and text helpers of AbstractColumns, and each call returns a
 * new map.
 */
package jd.dd.contentproviders.columns;

import java.util.HashMap;
import java.util.Map;

import jd.dd.contentproviders.base.AbstractColumns;

public class GroupInfoColumns extends AbstractColumns {
	
	public static Map<String, String> createTable() {
		
		Map<String, String> map = new HashMap<String, String>();
		
		// Only gid writes its type inline, as the primary key. A HashMap keeps no column order.
		map.put("gid", " TEXT PRIMARY KEY");   //群id
		map.put("groupType", integer(0));    //群组type
		map.put("code", text());
		map.put("flag", text());
		map.put("role", text());
		map.put("max", integer(0));
		map.put("groupId", text());     //群组id
		map.put("avatar", text()); //群头像
		map.put("groupName",text());   //群名称
		map.put("twoBarCode",text());   //二维码
		map.put("user_count", integer(0));
		map.put("name",text());
		map.put("chat_users",text());
		map.put("notice",text());
		map.put("intro",text());
		map.put("threshold", text()); // 阈值
		map.put("forbidAll", text()); // 全员禁言
		map.put("autoReply", text()); // 自动回复的消息
		map.put("id", integer(0)); //ID
		map.put("reserve1", text());
		map.put("reserve2", text());
		map.put("reserve3", integer(0));
		
		return map;
	}

}
