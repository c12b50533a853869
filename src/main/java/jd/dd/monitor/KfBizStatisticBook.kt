/*
 * Collects the event keys for usage statistics as compile-time string constants, one for each
 * tracked tap or view. Each value is spelled exactly like its constant name, and the trailing
 * notes say which UI action it marks. Related keys sit in small groups, such as single versus
 * one-tap-for-all status changes, set and clear pairs, toolbar tools and long-press message
 * actions. The object holds no state and has no methods.
 */
package jd.dd.monitor

/**
 * 统计上报点。
 */
object KfBizStatisticBook {

    /**
     * These are const val, so Kotlin inlines the strings into calling code, and a changed value
     * only reaches a caller once that caller is recompiled.
     */
    const val Dongdong_Top_OrderList = "Dongdong_Top_OrderList" // 顶部浮层入口点击
    const val Dongdong_Tools_Click = "Dongdong_Tools_Click" // 工具栏子工具入口点击

    /**
     * Status keys come in single and All forms, so a report can tell one change apart from a
     * one-tap change for all; when a state is added, the single and All forms stay in step.
     */
    const val Dongdong_Status_Click = "Dongdong_Status_Click" // 点击状态
    const val Dongdong_Status_OnlineAll = "Dongdong_Status_OnlineAll" // 点击一键接待
    const val Dongdong_Status_OfflineAll = "Dongdong_Status_OfflineAll" // 一键离开
    const val Dongdong_Status_Online = "Dongdong_Status_Online" // 接待
    const val Dongdong_Status_Suspend = "Dongdong_Status_Suspend" // 暂离
    const val Dongdong_Status_Offline = "Dongdong_Status_Offline" // 离开
    const val Dongdong_Status_SuspendAll = "Dongdong_Status_SuspendAll" // 一键暂离

    const val Dongdong_Layout_Horizontal = "Dongdong_Layout_Horizontal" // 点击横向排列
    const val Dongdong_Layout_Vertical = "Dongdong_Layout_Vertical" // 点击竖向排列

    const val Dongdong_MultiWaiter_Click = "Dongdong_MultiWaiter_Click" // 点击多店铺+

    const val Dongdong_SessionList_Top = "Dongdong_SessionList_Top" // 点击置顶
    const val Dongdong_SessionList_Delete = "Dongdong_SessionList_Delete" // 点击删除会话

    const val Dongdong_SearchCustomer_Click = "Dongdong_SearchCustomer_Click" // 点击客户昵称搜索框
    const val Dongdong_SearchChat_Click = "Dongdong_SearchChat_Click" // 点击聊天内容搜索框

    /**
     * Set and clear keys come in pairs here and in the filter group below, so the two halves of
     * one action are counted separately.
     */
    const val Dongdong_Mark_Set = "Dongdong_Mark_Set" // 点击对客户进行标记
    const val Dongdong_Mark_Clear = "Dongdong_Mark_Clear" // 点击清除标记

    const val Dongdong_SessionList_Layout = "Dongdong_SessionList_Layout" // 点击会话列表排列方式
    const val Dongdong_SessionList_Filter = "Dongdong_SessionList_Filter" // 点击会话列表过滤方式
    const val Dongdong_SessionList_Mark = "Dongdong_SessionList_Mark" // 点击会话列表标记方式

    const val Dongdong_Filter_Set = "Dongdong_Filter_Set" // 点击设置筛选方式
    const val Dongdong_Filter_Clear = "Dongdong_Filter_Clear" // 点击清除筛选方式

    /**
     * Unlike every other key in this object, its value starts with DDStrongNotice rather than
     * Dongdong_, and it marks a display rather than a tap; the value still matches the constant
     * name.
     */
    const val DDStrongNotice_View = "DDStrongNotice_View"  // 强提醒tips展示

    const val Dongdong_QuickReply_Click = "Dongdong_QuickReply_Click" // 点击快捷回复面板弹出按钮
    const val Dongdong_Emoticon_Click = "Dongdong_Emoticon_Click" // 点击表情面板弹出按钮
    const val Dongdong_Tool_Album = "Dongdong_Tool_Album" // 点击相册
    const val Dongdong_ChatSet_Report = "Dongdong_ChatSet_Report" // 点击chat聊天设置举报
    const val Dongdong_ChatSet_Click = "Dongdong_ChatSet_Click" // 点击chat聊天设置入口
    const val Dongdong_ChatSet_Add = "Dongdong_ChatSet_Add" // 点击chat聊天新增配置快捷按钮
    const val Dongdong_ChatSet_Remark = "Dongdong_ChatSet_Remark" // 点击chat聊天新增备注名/修改备注名
    const val Dongdong_ChatSet_Black = "Dongdong_ChatSet_Black" // 点击chat聊天更多加入黑名单
    const val Dongdong_ChatSet_Copy = "Dongdong_ChatSet_Copy" // 点击chat聊天更多复制明文
    /**
     * It sits among the chat settings keys but is named under Quote, like Dongdong_Chat_Quote
     * further down; its value is Dongdong_Quote_Details.
     */
    const val Dongdong_Quote_Details = "Dongdong_Quote_Details" // 点击chat聊天更多消息详情查看
    const val Dongdong_ChatSet_Delete = "Dongdong_ChatSet_Delete" // 点击chat聊天设置删除
    const val Dongdong_RobotStatus_Set = "Dongdong_RobotStatus_Set" //点击智能客服状态； 智能客服上下班状态（上班下班）
    const val Dongdong_Tool_Smart = "Dongdong_Tool_Smart" // 点击常用工具智能客服
    const val Dongdong_Tool_Coupon = "Dongdong_Tool_Coupon" // 点击常用工具优惠券
    const val Dongdong_Tool_Transfer = "Dongdong_Tool_Transfer" // 点击常用工具转接
    const val Dongdong_Tool_Set = "Dongdong_Tool_Set" // 点击常用工具设置
    /**
     * Receive and Remit are the bottom bar's counterparts to the status keys above, and they are
     * tracked under their own names.
     */
    const val Dongdong_BottomBar_Receive = "Dongdong_BottomBar_Receive" // 点击底部工具条接待
    const val Dongdong_BottomBar_Remit = "Dongdong_BottomBar_Remit" // 点击底部工具条离开
    const val Dongdong_Tool_Delivery = "Dongdong_Tool_Delivery" // 点击常用工具配送
    const val Dongdong_Tool_CheckOrd = "Dongdong_Tool_CheckOrd" // 点击常用工具查订单
    const val Dongdong_Tool_AfterSale = "Dongdong_Tool_AfterSale" // 点击常用工具售后
    const val Dongdong_Tool_Remark = "Dongdong_Tool_Remark" // 点击常用工具备注
    const val Dongdong_Tool_Report = "Dongdong_Tool_Report" // 点击常用工具反馈
    const val Dongdong_Tool_Recommend = "Dongdong_Tool_Recommend" // 点击常用工具推荐
    const val Dongdong_Tool_VoiceCall = "Dongdong_Tool_VoiceCall" // 点击常用工具语音通话
    const val Dongdong_Tool_InviteScore = "Dongdong_Tool_InviteScore" // 点击常用工具邀评
    const val Dongdong_BottomBar_ServiceCard = "Dongdong_BottomBar_ServiceCard" // 点击底部工具条服务卡片
    const val Dongdong_BottomBar_InviteOrder = "Dongdong_BottomBar_InviteOrder" //点击底部工具条邀下单
    const val Dongdong_BottomBar_Coupon = "Dongdong_BottomBar_Coupon" // 点击底部工具条优惠券
    const val Dongdong_Tool_File = "Dongdong_Tool_File" // 点击常用工具文件传输
    const val Dongdong_Tool_Camera = "Dongdong_Tool_Camera" // 点击常用工具拍照
    /**
     * From here to the end, the keys cover the long-press menu on a single message, and all of
     * them use the Dongdong_Chat_ prefix.
     */
    const val Dongdong_Chat_Forward = "Dongdong_Chat_Forward" // 点击长按消息转发
    const val Dongdong_Chat_Retract = "Dongdong_Chat_Retract" // 点击长按消息撤回
    const val Dongdong_Chat_Quote = "Dongdong_Chat_Quote" // 点击长按消息引用
    const val Dongdong_Chat_Report = "Dongdong_Chat_Report" // 点击长按消息举报
    const val Dongdong_Chat_Feedback = "Dongdong_Chat_Feedback" // 点击长按消息反馈
    const val Dongdong_Chat_Copy = "Dongdong_Chat_Copy" // 点击长按消息复制明文
}
