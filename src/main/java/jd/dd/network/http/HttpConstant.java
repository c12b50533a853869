/*
 * Holds string constants for HTTP requests: two request settings and a set of operation names.
 * Most of the operation names are marked deprecated.
 */
package jd.dd.network.http;

/**
 * 请求常量配置
 */
@Deprecated
public class HttpConstant {
  /**
   * 应用级权限验证码
   */
  public static final String AUTHORIZATION = "YOUR_AUTHORIZATION";
  /**
   * Success code kept as a string, so compare it with string equality rather than against the
   * integer code field parsed in TBaseProtocol.
   */
  public static final String CODE_SUCCESS = "0";
  public static final String ACCESS_KEY = "YOUR_ACCESS_KEY";

  /**
   * The operation names are public static but not final, so any code can reassign them at run time
   * and every later reader sees the new value.
   */
  @Deprecated
  public static String DELETE_HOTS_POT = "deleteHotspot";

  @Deprecated
  public static String UPDATE_MEMBER_INFO = "updateMember";

  /**
   * 将客户拉入到某个组
   */
  @Deprecated
  public static String ADD_CHAT_GROUP = "addChatGroup";

  /**
   * 退出群聊
   */
  @Deprecated
  public static String QUIT_CHAT_GROUP = "quitChatGroup";

  @Deprecated
  public static String FOLLOW_BY_PIN_AND_VID = "followByPinAndVid";

  @Deprecated
  public static String GET_GROUP_ERANCE_INFO = "getEranceInfo";

  @Deprecated
  public static String GET_GROUP_HAS_GROUP = "hasGroup";

  @Deprecated
  public static String CREATE_HOTS_POT_EXTEND = "createHotspotExtend";
  @Deprecated
  public static String GET_GROUP_HOTS_POTS = "listHotspots";
  @Deprecated
  public static String CREATE_HOTS_POT = "createHotspot";

  @Deprecated
  public static String GET_GROUP_SHOP_DETAIL = "getGroupShopDetail";
  @Deprecated
  public static String SET_GROUP_ADMIN = "setUpAdmin";

  @Deprecated
  public static String CANCEL_GROUP_ADMIN = "cancelAdmin";

  @Deprecated
  public static String GET_GROUP_MULTI_DETAILS = "multiDetail";

  @Deprecated
  public static String GET_GROUP_MATERIAL = "getMaterial";

  @Deprecated
  public static String GET_GROUP_QA_DETAILS = "getQADetails";
  @Deprecated
  public static String GET_GROUP_ADMIN = "getAdmin";
  @Deprecated
  public static String GET_GROUP_NEWS_TOPICALITY = "newestTopicality";
  @Deprecated
  public static String GET_GROUP_HOTS_POT = "newestHotspot";
  @Deprecated
  public static String QUIT_CHAT_GROUPS_INFO_BATCH = "getChatGroupsInfoBatch";
  @Deprecated
  public static String KICK_CHAT_GROUP = "kickChatGroup";
  /**
   * One of two operation names here without the deprecated mark, so callers can use it without a
   * warning.
   */
  public static String SHOW_INVITEENTRY = "showInviteEntry";
  @Deprecated
  public static String GET_GROUP_MEMBER_INFO_BY_PIN = "memberDetail";

  /**
   * The other operation name without a deprecation mark.
   */
  public static String QUERY_EXCLUSIVE_USERS = "queryExclusiveUsers";

}
