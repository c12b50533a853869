/*
 * Lists string identifiers for statistics events and a few int type codes, grouped by the page or
 * feature they mark. The values, not the names, are the identifiers, so each value must stay
 * exactly as written; most page-level values begin with "MyJM_", "xue_", "Maitoutiao" or "Mtt_".
 */
package com.ixvono.constant;

public interface StatKeys {

    /**
     * 行为
     */
    String TOUTIAO_COLLECTION = "MyJM_MyToutiao_Collection";
    String TOUTIAO_COMMENTS = "MyJM_MyToutiao_Comments";
    String TOUTIAO_FOCUS = "MyJM_MyToutiao_Focus";

    /**
     * The _JS variants add a suffix to the three values above.
     */
    String TOUTIAO_COLLECTION_JS = "MyJM_MyToutiao_Collection_JS";
    String TOUTIAO_COMMENTS_JS = "MyJM_MyToutiao_Comments_JS";
    String TOUTIAO_FOCUS_SERVICE = "MyJM_MyToutiao_Focus_Service";
    String TOUTIAO_FOCUS_ON = "MyJM_MyToutiao_Focus_on";
    String TOUTIAO_SPECIAL = "MyJM_MyToutiao_special";

    String SUGGESTION_INPUT = "MyJM_HelpAndFeedback_Suggestion_Input";
    String SUGGESTION_PLUS = "MyJM_HelpAndFeedback_Suggestion_Plus";
    String SUGGESTION_TAKE_PHOTO = "MyJM_HelpAndFeedback_Suggestion_TakePhoto";
    String SUGGESTION_PHOTO = "MyJM_HelpAndFeedback_Suggestion_Photo";
    /**
     *  直播
     */
    String XUE_LIST_LIVE = "xue_list_live";
    String XUE_LIVE_ORDER = "xue_live_details_order";
    String XUE_LIVE_INPUT = "xue_live_details_input";
    String XUE_LIVE_SHARE = "xue_live_details_share";
    String XUE_LIVE_FULL = "xue_live_details_full";
    /**
     * 点赞
     */
    String XUE_LIVE_LIKE = "xue_live_details_like";

    /**
     * From here to XUE_VIDEO_FULL, entries of the xue_video_details_ group alternate with
     * unrelated ones; the order has no effect, since each is an independent constant.
     */
    String XUE_LIST_VIDEO = "xue_list_video";
    String XUE_VIDEO_CONTROL = "xue_video_details_control"; // 播放视频
    String MAITOUTIAO_VIDEO_LIST_VIDEO = "Maitoutiao_VideoList_Video";
    String XUE_VIDEO_INTRODUCE = "xue_video_details_introduce"; // 点击课程简介
    String LIVE_TRACK = "Live"; // 直播行为
    String XUE_VIDEO_EVALUATE = "xue_video_details_evaluate"; // 点击课程评价
    String SERVICE_CANCEL_ATTENTION ="Maitoutiao_ServiceDetail_CancelAttention";//取消关注
    String XUE_VIDEO_SCORE = "xue_video_details_score"; // 观看视频评分
    String ADD_ATTENTION = "AddAttention"; // 添加关注
    String XUE_VIDEO_INPUT = "xue_video_details_input"; // 学习视频输入内容发送
    String SERVICE_FIRST_NAV ="Maitoutiao_ServiceDetail_FirstNavigation" ;
    String XUE_VIDEO_SPEED = "xue_video_details_speed"; // 设置播放速度
    String SERVICE_SECOND_NAV = "Maitoutiao_ServiceDetail_SecondNavigation";
    String XUE_VIDEO_COLLECTION = "xue_video_details_collection"; // 点击收藏
    String MAITOUTIAO_LIVE_LIST = "Maitoutiao_Livelist";
    String XUE_VIDEO_SHARE = "xue_video_details_share"; // 点击分享
    String MAITOUTIAO_VIDEO_LIST = "Maitoutiao_VideoList";
    String XUE_VIDEO_FULL = "xue_video_details_full"; // 点击全屏
    /**
     * A lone underscore and short words without prefix, unlike the full identifiers above.
     */
    String UNDERSCORE = "_";
    String VISIT_TIME = "VisitTime";
    String COMMENT="Comment";
    String SUMMARY="Summary";
    String RECOMMEND="Recommend";

    /**
     * 微信分享
     */
    String WECHAT_FRIEND_SHARE = "WechatFriend";// 微信好友分享标识
    String WECHAT_CIRCLE_SHARE = "WechatCircle";// 微信朋友圈分享标识
    String WECHAT_COLLECTION_SHARE = "WechatCollection";// 微信收藏分享标识
    String QQ_SHARE = "QQ";// QQ来源标识

    /** 预约直播 */
    String BOOKING="Booking";
    /** 服务号**/
    String SERVICE="Service";

    String MTT_LIVE_DETAIL = "Mtt_LiveDetail";
    String MTT_VIDEO_DETAIL = "Mtt_VideoDetail";

    /**
     * TYPE_ONE to TYPE_FOUR equal 1 to 4 and sit among string constants; they are separate from
     * the TYPE_ constants in MttConstants, although TYPE_ONE to TYPE_THREE share their values.
     */
    int TYPE_THREE = 3;
    int TYPE_FOUR = 4;
    String SERVICE_DETAIL = "ServiceDetail";
    String LIVE_DETAIL = "LiveDetail";
    String VIDEO_DETAIL = "VideoDetail";
    int TYPE_ONE = 1;
    int TYPE_TWO = 2;
    /**
     * 悬浮窗打标
     */
    String MAITOUTIAO_FLOAT = "Maitoutiao_Float";
    String MAITOUTIAO_SERVICE_ACCOUNT_LIST ="Maitoutiao_ServiceAccountList";
    /**
     * 行为打标
     */
    String MAITOUTIAO_MAIN_KNOWN = "Maitoutiao_Main_Known";
    /**
     * MAITOUTIAO equals the prefix shared by the other Maitoutiao_ values, without the underscore.
     */
    String MAITOUTIAO = "Maitoutiao";

}
