/*
 * Defines action names as camel-case strings, each with a comment naming the page it opens;
 * String.equals is case-sensitive, so code comparing an action string against these must match the
 * value exactly.
 */
package com.ixvono.constant;

/**
 * All members are public static final String values; the class has no behavior of its own.
 */
public class RouteActions {
    /**
     * 打开话题文章
     */
    public final static String OPEN_ARTICLE = "openArticle";
    /**
     * 打开话题
     */
    public final static String OPEN_TOPIC = "openTopic";
    /**
     * 打开话题页面
     */
    public final static String OPEN_TOPIC_PAGE = "openTopicPage";
    /**
     * 进入视频详情
     */
    public final static String OPEN_VIDEO_DETAIL = "openVideoDetail";
    /**
     * 打开新闻直播
     */
    public final static String NEWS_PLAY_LIVE = "newsPlayLive";
    /**
     * 打开服务号的详情页
     */
    public final static String OPEN_SERVICE_NO_DETAIL = "openServiceNoDetail";
    /**
     * 直播服务号列表
     */
    public final static String NEWS_SERVICE_LIST = "newsServiceList";
    /**
     * 打开订阅号列表
     */
    public final static String NEWS_SERVICE_SUBSCRIPTION_LIST = "newsServiceSubscriptionList";
    /**
     * 打开订阅号对话列表
     */
    public final static String NEWS_SERVICE_MESSAGE = "newsServiceMessage";
    /**
     * 打开问答详情页
     */
    public final static String OPEN_QUESTION_DETAIL = "openQuestionDetail";
    /**
     * 打开问答邀请我回答页
     */
    public final static String OPEN_QUESTION_MESSAGE = "openQuestionMessage";
    /**
     * 打开问答问问题页
     */
    public final static String OPEN_ASK_QUESTION_PAGE = "openAskQuestionPage";

    /**
     * 打开我的问答页
     */
    public final static String OPEN_MY_QUESTION_AND_ANSWER_PAGE = "openMyQuestionAndAnswerPage";
    /**
     * 打开我回答过的问题
     */
    public final static String OPEN_MY_ANSWER_LIST_PAGE = "openMyAnswerListPage";
    /**
     * The one action here with no describing comment; like the others, its value is the constant's
     * name in camel case.
     */
    public static final String OPEN_SHORT_VIDEO = "openShortVideo";
    /**
     * 直接打开首页我要
     */
    public static final String OPEN_MTT = "openMTT";
}
