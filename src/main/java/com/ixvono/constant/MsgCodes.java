package com.ixvono.constant;

/**
 * Event codes carried by live-room and chat messages; the second group marks events that appear in
 * the chat list.
 */
public interface MsgCodes {
	/**
	 * 聊天室相关
	 */
	int EVENT_CODE_3000051 = 3000051;//进入房间通知
	int EVENT_CODE_3000052 = 3000052;//欢迎
	int EVENT_CODE_3000053 = 3000053;//用户尝试踢到房间
	int EVENT_CODE_3000054 = 3000054;//踢出前提示
	int EVENT_CODE_3000055 = 3000055;//用户尝试踢到房间成功
	int EVENT_CODE_3000080 = 3000080;//禁言消息
	int EVENT_CODE_3003 = 3003;//用户发言错误
	int EVENT_CODE_3005 = 3005;//弹幕0
	int EVENT_CODE_3006 = 3006;//弹幕1
	int EVENT_CODE_3018 = 3018;//用户发言成功
	int EVENT_CODE_3019 = 3019;//用户发言成功
	int EVENT_CODE_100004 = 100004;//新闻直播红包id
	int EVENT_CODE_100005 = 100005;//提现回调的红包id
	int EVENT_CODE_100032 = 100032;//直播商品推荐id
	int EVENT_CODE_100009 = 100009;//提示消息
	int EVENT_CODE_100010 = 100010;//提现成功：直播间红包提现成功提示消息
	int EVENT_CODE_100011 = 100011;//直播题目
	int EVENT_CODE_100012 = 100012;//聊天中有奖
	int EVENT_CODE_100034 = 100034;//弹幕
	int EVENT_CODE_100035 = 100035;//心愿红包消息 （id 100035）

	/**
	 * 需要聊天列表显示
	 */
	int EVENT_CODE_100014 = 100014;
	int EVENT_CODE_100015 = 100015;
	int EVENT_CODE_100031 = 100031;//深度用户通知
	int EVENT_CODE_100020 = 100020;//优惠券消息
}
