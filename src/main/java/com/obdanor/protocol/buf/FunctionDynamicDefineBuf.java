/*
 * Maps fixed integer numbers to named enum constants for eight separate code sets: account types,
 * module groups, client pages, module display modes, module ids, page config slots, function
 * components and function display types. Every enum follows one pattern. A private final number is
 * set by the constructor and read by getNumber. forNumber turns a number back into a constant, or
 * into null when the number is unknown. A static EnumLiteMap, handed out by internalGetValueMap,
 * does the same lookup for protobuf lite code. The enums share no state and need no call order,
 * since each one's statics are set when it is first used.
 */
package com.obdanor.protocol.buf;

/**
 * Holder only: it has no fields or instance methods, and all of its behaviour lives in the nested
 * enums.
 */
public final class FunctionDynamicDefineBuf {
  /**
   * This is the only constructor and it is private, so no instance can be created from outside the
   * class.
   */
  private FunctionDynamicDefineBuf() {}
  /**
   * The body is empty, so the given registry is left unchanged; calling this any number of times,
   * with any registry, has no effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Account type codes run from 0 to 6 with no gaps; this is the only enum here whose range
   * includes 0, so forNumber(0) returns a constant rather than null.
   */
  public enum FunctionAccountType
      implements com.google.protobuf.Internal.EnumLite {
    AccountType_Default(0),
    AccountType_Pop(1),
    AccountType_Vc(2),
    AccountType_Ziying(3),
    AccountType_Normal(4),
    AccountType_PopVc(5),
    AccountType_VcZiying(6),
    ;

    /**
     * These compile-time int constants mirror each constructor argument; unlike getNumber(), they
     * are constant expressions, so they can be used as case labels in a switch over a raw int.
     */
    public static final int AccountType_Default_VALUE = 0;
    public static final int AccountType_Pop_VALUE = 1;
    public static final int AccountType_Vc_VALUE = 2;
    public static final int AccountType_Ziying_VALUE = 3;
    public static final int AccountType_Normal_VALUE = 4;
    public static final int AccountType_PopVc_VALUE = 5;
    public static final int AccountType_VcZiying_VALUE = 6;


    /**
     * Returns the number stored by the constructor, not ordinal(); the two agree here only because
     * the constants are declared in number order starting at 0.
     */
    public final int getNumber() {
      return value;
    }

    
    /**
     * Int overload that forwards straight to forNumber, so it also returns null for unknown
     * numbers instead of throwing; it sits beside the implicit valueOf(String) that Java gives
     * every enum, and does not change it.
     */
    @java.lang.Deprecated
    public static FunctionAccountType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Reverse lookup by switch: forNumber(5) reaches case 5 and returns AccountType_PopVc, while a
     * negative number or 7 falls to default.
     */
    public static FunctionAccountType forNumber(int value) {
      switch (value) {
        case 0: return AccountType_Default;
        case 1: return AccountType_Pop;
        case 2: return AccountType_Vc;
        case 3: return AccountType_Ziying;
        case 4: return AccountType_Normal;
        case 5: return AccountType_PopVc;
        case 6: return AccountType_VcZiying;
        // Null, not an exception, marks an unknown number, so every caller has to check the result
        // before using it.
        default: return null;
      }
    }

    /**
     * Exposes the shared map object so protobuf lite code can resolve numbers for this enum
     * through the EnumLiteMap interface.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<FunctionAccountType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Built once during static initialisation, after the constants, because Java initialises enum
     * constants first; findValueByNumber only delegates, so it keeps the same null-on-unknown rule
     * as forNumber.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        FunctionAccountType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<FunctionAccountType>() {
            public FunctionAccountType findValueByNumber(int number) {
              return FunctionAccountType.forNumber(number);
            }
          };


    /**
     * Final and set only in the constructor, so a constant's number never changes after class
     * initialisation.
     */
    private final int value;

    /**
     * Runs once per constant declaration above; a new constant also needs its own case in
     * forNumber, or lookups of its number will return null.
     */
    private FunctionAccountType(int value) {
      this.value = value;
    }

  }

  /**
   * Module group codes fall into two bands: 101 on its own, then 201 to 205; no constant has 0, so
   * forNumber(0) returns null.
   */
  public enum ModuleGroupTypeEnum
      implements com.google.protobuf.Internal.EnumLite {
    APP_MAIN_GROUP(101),
    PC_TOP_GROUP(201),
    PC_LEFT_GROUP(202),
    PC_CENTER_GROUP(203),
    PC_RIGHT_GROUP(204),
    IPAD_MAIN_GROUP(205),
    ;

    public static final int APP_MAIN_GROUP_VALUE = 101;
    public static final int PC_TOP_GROUP_VALUE = 201;
    public static final int PC_LEFT_GROUP_VALUE = 202;
    public static final int PC_CENTER_GROUP_VALUE = 203;
    public static final int PC_RIGHT_GROUP_VALUE = 204;
    public static final int IPAD_MAIN_GROUP_VALUE = 205;


    public final int getNumber() {
      return value;
    }

    
    @java.lang.Deprecated
    public static ModuleGroupTypeEnum valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Example: forNumber(203) returns PC_CENTER_GROUP, while forNumber(102) or forNumber(200) fall
     * outside both bands and return null.
     */
    public static ModuleGroupTypeEnum forNumber(int value) {
      switch (value) {
        case 101: return APP_MAIN_GROUP;
        case 201: return PC_TOP_GROUP;
        case 202: return PC_LEFT_GROUP;
        case 203: return PC_CENTER_GROUP;
        case 204: return PC_RIGHT_GROUP;
        case 205: return IPAD_MAIN_GROUP;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ModuleGroupTypeEnum>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ModuleGroupTypeEnum> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ModuleGroupTypeEnum>() {
            public ModuleGroupTypeEnum findValueByNumber(int number) {
              return ModuleGroupTypeEnum.forNumber(number);
            }
          };


    private final int value;

    private ModuleGroupTypeEnum(int value) {
      this.value = value;
    }

  }

  /**
   * Client page codes run from 1 to 3; 0 and anything above 3 have no constant.
   */
  public enum ClientPageTypeEnum
      implements com.google.protobuf.Internal.EnumLite {
    APP_MAIN_PAGE(1),
    PC_MAIN_PAGE(2),
    IPAD_MAIN_PAGE(3),
    ;

    public static final int APP_MAIN_PAGE_VALUE = 1;
    public static final int PC_MAIN_PAGE_VALUE = 2;
    public static final int IPAD_MAIN_PAGE_VALUE = 3;


    public final int getNumber() {
      return value;
    }

    
    @java.lang.Deprecated
    public static ClientPageTypeEnum valueOf(int value) {
      return forNumber(value);
    }

    /**
     * forNumber(2) returns PC_MAIN_PAGE, and forNumber(4) returns null.
     */
    public static ClientPageTypeEnum forNumber(int value) {
      switch (value) {
        case 1: return APP_MAIN_PAGE;
        case 2: return PC_MAIN_PAGE;
        case 3: return IPAD_MAIN_PAGE;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ClientPageTypeEnum>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ClientPageTypeEnum> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ClientPageTypeEnum>() {
            public ClientPageTypeEnum findValueByNumber(int number) {
              return ClientPageTypeEnum.forNumber(number);
            }
          };


    private final int value;

    /**
     * Enum constructors are private in Java, so constants come only from the declarations above.
     */
    private ClientPageTypeEnum(int value) {
      this.value = value;
    }

  }

  /**
   * Two display modes numbered 1 and 2, so the switch in forNumber has only two cases before
   * default.
   */
  public enum ModuleDisplayTypeEnum
      implements com.google.protobuf.Internal.EnumLite {
    ALWAYS_DISPLAY(1),
    DISPLAY_WITH_DATA(2),
    ;

    public static final int ALWAYS_DISPLAY_VALUE = 1;
    public static final int DISPLAY_WITH_DATA_VALUE = 2;


    public final int getNumber() {
      return value;
    }

    
    @java.lang.Deprecated
    public static ModuleDisplayTypeEnum valueOf(int value) {
      return forNumber(value);
    }

    /**
     * forNumber(1) gives ALWAYS_DISPLAY and forNumber(0) gives null, because no constant is
     * numbered 0.
     */
    public static ModuleDisplayTypeEnum forNumber(int value) {
      switch (value) {
        case 1: return ALWAYS_DISPLAY;
        case 2: return DISPLAY_WITH_DATA;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ModuleDisplayTypeEnum>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ModuleDisplayTypeEnum> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ModuleDisplayTypeEnum>() {
            public ModuleDisplayTypeEnum findValueByNumber(int number) {
              return ModuleDisplayTypeEnum.forNumber(number);
            }
          };


    private final int value;

    private ModuleDisplayTypeEnum(int value) {
      this.value = value;
    }

  }

  /**
   * Module ids are six-digit numbers. For the APP and PC entries, the id divided by 1000 equals a
   * ModuleGroupTypeEnum number: 101005 / 1000 is 101, APP_MAIN_GROUP, and 203005 / 1000 is 203,
   * PC_CENTER_GROUP. The IPAD entries start with 301, which no ModuleGroupTypeEnum constant
   * carries, and nothing in this class performs that division.
   */
  public enum ModuleIdEnum
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * The constants are declared APP first, then IPAD, then PC, which is not numeric order, so
     * ordinal() and getNumber() diverge: NOTICE_APP has ordinal 10 and number 101011, BANNER_IPAD
     * has ordinal 11 and number 301001, and PROMOTION_ENTRY_PC has ordinal 22 and number 201001.
     */
    BANNER_APP(101001),
    SHOP_MESSAGE_APP(101002),
    SHOP_NOTIFY_APP(101003),
    SHOP_DATA_APP(101004),
    HORSE_RACE_APP(101005),
    BRAND_DATA_APP(101006),
    JZT_APP(101007),
    MARKETING_APP(101008),
    MTT_REPORT_APP(101009),
    PLUGIN_APP(101010),
    NOTICE_APP(101011),
    BANNER_IPAD(301001),
    SHOP_MESSAGE_IPAD(301002),
    SHOP_NOTIFY_IPAD(301003),
    SHOP_DATA_IPAD(301004),
    HORSE_RACE_IPAD(301005),
    BRAND_DATA_IPAD(301006),
    JZT_IPAD(301007),
    MARKETING_IPAD(301008),
    MTT_REPORT_IPAD(301009),
    PLUGIN_IPAD(301010),
    NOTICE_IPAD(301011),
    /**
     * The PC ids fill their thousands blocks unevenly: one id under 201, one under 202, seven
     * under 203 and six under 204.
     */
    PROMOTION_ENTRY_PC(201001),
    SHOP_MENU_PC(202001),
    COMMON_PLUGIN_PC(203001),
    SHOP_NOTIFY_PC(203002),
    SHOP_DATA_PC(203003),
    BRAND_DATA_PC(203004),
    MARKETING_PC(203005),
    JZT_PC(203006),
    /**
     * This name has no _PC suffix, but its number 203007 puts it in the same 203 block as
     * SHOP_DATA_PC.
     */
    SHOP_DATA_NEW(203007),
    SHOP_MESSAGE_PC(204001),
    MTT_PC(204002),
    SHOP_VANE_PC(204003),
    SELLER_GROW_PC(204004),
    FW_MARKET_PC(204005),
    NOTICE_PC(204006),
    ;

    /**
     * Thirty-seven constants, one for each enum value above, in the same declaration order.
     */
    public static final int BANNER_APP_VALUE = 101001;
    public static final int SHOP_MESSAGE_APP_VALUE = 101002;
    public static final int SHOP_NOTIFY_APP_VALUE = 101003;
    public static final int SHOP_DATA_APP_VALUE = 101004;
    public static final int HORSE_RACE_APP_VALUE = 101005;
    public static final int BRAND_DATA_APP_VALUE = 101006;
    public static final int JZT_APP_VALUE = 101007;
    public static final int MARKETING_APP_VALUE = 101008;
    public static final int MTT_REPORT_APP_VALUE = 101009;
    public static final int PLUGIN_APP_VALUE = 101010;
    public static final int NOTICE_APP_VALUE = 101011;
    public static final int BANNER_IPAD_VALUE = 301001;
    public static final int SHOP_MESSAGE_IPAD_VALUE = 301002;
    public static final int SHOP_NOTIFY_IPAD_VALUE = 301003;
    public static final int SHOP_DATA_IPAD_VALUE = 301004;
    public static final int HORSE_RACE_IPAD_VALUE = 301005;
    public static final int BRAND_DATA_IPAD_VALUE = 301006;
    public static final int JZT_IPAD_VALUE = 301007;
    public static final int MARKETING_IPAD_VALUE = 301008;
    public static final int MTT_REPORT_IPAD_VALUE = 301009;
    public static final int PLUGIN_IPAD_VALUE = 301010;
    public static final int NOTICE_IPAD_VALUE = 301011;
    public static final int PROMOTION_ENTRY_PC_VALUE = 201001;
    public static final int SHOP_MENU_PC_VALUE = 202001;
    public static final int COMMON_PLUGIN_PC_VALUE = 203001;
    public static final int SHOP_NOTIFY_PC_VALUE = 203002;
    public static final int SHOP_DATA_PC_VALUE = 203003;
    public static final int BRAND_DATA_PC_VALUE = 203004;
    public static final int MARKETING_PC_VALUE = 203005;
    public static final int JZT_PC_VALUE = 203006;
    public static final int SHOP_DATA_NEW_VALUE = 203007;
    public static final int SHOP_MESSAGE_PC_VALUE = 204001;
    public static final int MTT_PC_VALUE = 204002;
    public static final int SHOP_VANE_PC_VALUE = 204003;
    public static final int SELLER_GROW_PC_VALUE = 204004;
    public static final int FW_MARKET_PC_VALUE = 204005;
    public static final int NOTICE_PC_VALUE = 204006;


    public final int getNumber() {
      return value;
    }

    
    @java.lang.Deprecated
    public static ModuleIdEnum valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Sparse switch over the 37 ids: forNumber(101010) returns PLUGIN_APP, while forNumber(101012)
     * or forNumber(205001) return null because no id uses those numbers.
     */
    public static ModuleIdEnum forNumber(int value) {
      switch (value) {
        case 101001: return BANNER_APP;
        case 101002: return SHOP_MESSAGE_APP;
        case 101003: return SHOP_NOTIFY_APP;
        case 101004: return SHOP_DATA_APP;
        case 101005: return HORSE_RACE_APP;
        case 101006: return BRAND_DATA_APP;
        case 101007: return JZT_APP;
        case 101008: return MARKETING_APP;
        case 101009: return MTT_REPORT_APP;
        case 101010: return PLUGIN_APP;
        case 101011: return NOTICE_APP;
        case 301001: return BANNER_IPAD;
        case 301002: return SHOP_MESSAGE_IPAD;
        case 301003: return SHOP_NOTIFY_IPAD;
        case 301004: return SHOP_DATA_IPAD;
        case 301005: return HORSE_RACE_IPAD;
        case 301006: return BRAND_DATA_IPAD;
        case 301007: return JZT_IPAD;
        case 301008: return MARKETING_IPAD;
        case 301009: return MTT_REPORT_IPAD;
        case 301010: return PLUGIN_IPAD;
        case 301011: return NOTICE_IPAD;
        case 201001: return PROMOTION_ENTRY_PC;
        case 202001: return SHOP_MENU_PC;
        case 203001: return COMMON_PLUGIN_PC;
        case 203002: return SHOP_NOTIFY_PC;
        case 203003: return SHOP_DATA_PC;
        case 203004: return BRAND_DATA_PC;
        case 203005: return MARKETING_PC;
        case 203006: return JZT_PC;
        case 203007: return SHOP_DATA_NEW;
        case 204001: return SHOP_MESSAGE_PC;
        case 204002: return MTT_PC;
        case 204003: return SHOP_VANE_PC;
        case 204004: return SELLER_GROW_PC;
        case 204005: return FW_MARKET_PC;
        case 204006: return NOTICE_PC;
        default: return null;
      }
    }

    /**
     * Every call returns the single static instance declared below, so repeated calls hand back
     * the same object.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<ModuleIdEnum>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Each lookup through this map runs the forNumber switch again; no result is cached.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ModuleIdEnum> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ModuleIdEnum>() {
            public ModuleIdEnum findValueByNumber(int number) {
              return ModuleIdEnum.forNumber(number);
            }
          };


    private final int value;

    private ModuleIdEnum(int value) {
      this.value = value;
    }

  }

  /**
   * Page config slots are numbered 1 to 21 without gaps; the constant names are lower case, and
   * Enum.valueOf(String) is case-sensitive, so name lookups must match that case exactly.
   */
  public enum PageConfigEnum
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * top_navi_pc has ordinal 0 but number 1, and the pattern holds down the list, so each number
     * here is its ordinal plus one.
     */
    top_navi_pc(1),
    left_navi_pc(2),
    shop_notify_pc(3),
    err_notify_pc(4),
    promotion_banner_pc(5),
    announcement_pc(6),
    shop_data_pc(7),
    wind_pc(8),
    head_line_pc(9),
    operate_position_pc(10),
    shop_plugin_pc(11),
    credit_pc(12),
    learn_pc(13),
    jzt_pc(14),
    common_banner_pc(15),
    service_market_pc(16),
    market_calendar_pc(17),
    rule_pc(18),
    business_grow_pc(19),
    kanban_pc(20),
    race_pc(21),
    ;

    public static final int top_navi_pc_VALUE = 1;
    public static final int left_navi_pc_VALUE = 2;
    public static final int shop_notify_pc_VALUE = 3;
    public static final int err_notify_pc_VALUE = 4;
    public static final int promotion_banner_pc_VALUE = 5;
    public static final int announcement_pc_VALUE = 6;
    public static final int shop_data_pc_VALUE = 7;
    public static final int wind_pc_VALUE = 8;
    public static final int head_line_pc_VALUE = 9;
    public static final int operate_position_pc_VALUE = 10;
    public static final int shop_plugin_pc_VALUE = 11;
    public static final int credit_pc_VALUE = 12;
    public static final int learn_pc_VALUE = 13;
    public static final int jzt_pc_VALUE = 14;
    public static final int common_banner_pc_VALUE = 15;
    public static final int service_market_pc_VALUE = 16;
    public static final int market_calendar_pc_VALUE = 17;
    public static final int rule_pc_VALUE = 18;
    public static final int business_grow_pc_VALUE = 19;
    public static final int kanban_pc_VALUE = 20;
    public static final int race_pc_VALUE = 21;


    public final int getNumber() {
      return value;
    }

    
    @java.lang.Deprecated
    public static PageConfigEnum valueOf(int value) {
      return forNumber(value);
    }

    /**
     * forNumber(21) returns race_pc, the highest number, and forNumber(22) returns null.
     */
    public static PageConfigEnum forNumber(int value) {
      switch (value) {
        case 1: return top_navi_pc;
        case 2: return left_navi_pc;
        case 3: return shop_notify_pc;
        case 4: return err_notify_pc;
        case 5: return promotion_banner_pc;
        case 6: return announcement_pc;
        case 7: return shop_data_pc;
        case 8: return wind_pc;
        case 9: return head_line_pc;
        case 10: return operate_position_pc;
        case 11: return shop_plugin_pc;
        case 12: return credit_pc;
        case 13: return learn_pc;
        case 14: return jzt_pc;
        case 15: return common_banner_pc;
        case 16: return service_market_pc;
        case 17: return market_calendar_pc;
        case 18: return rule_pc;
        case 19: return business_grow_pc;
        case 20: return kanban_pc;
        case 21: return race_pc;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<PageConfigEnum>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        PageConfigEnum> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PageConfigEnum>() {
            public PageConfigEnum findValueByNumber(int number) {
              return PageConfigEnum.forNumber(number);
            }
          };


    private final int value;

    private PageConfigEnum(int value) {
      this.value = value;
    }

  }



  /**
   * Component ids run from 1 to 25 without gaps, so the switch in forNumber has one case for each
   * integer in that range.
   */
  public enum FunctionComponentId
      implements com.google.protobuf.Internal.EnumLite {
    ComponentId_DongDong(1),//东东
    ComponentId_SystemMessage(2),//系统消息
    ComponentId_AuthManager(3),//权限管理--注意不是权限功能
    ComponentId_Mtt(4),//消息统计助手
    ComponentId_Vane(5),//风向标
    ComponentId_FwMarket(6),//服务市场
    ComponentId_DeviceManager(7),//设备管理
    ComponentId_AutoRun(8),//自动运行
    ComponentId_JDA(9),//市场动销推广
    ComponentId_MutualLink(10),//互通链接
    ComponentId_HelpFeedback(11),//帮助与反馈
    ComponentId_NotificationBar(12),//通知栏
    ComponentId_MyWallet(13),//我的钱包
    ComponentId_MyErrorNotify(14),//我的宕机单通知
    ComponentId_MyOpenShop(15),//我要开店
    ComponentId_Task(16),//任务中心
    ComponentId_ShopStar(17),//店铺之星
    ComponentId_NewVane(18),//夹楼推广开店首页
    ComponentId_Search(19),//搜索组件  
    ComponentId_SaleEntrance(20),// 推广入口  
    ComponentId_Help(21),//帮助 
    ComponentId_Set(22),//设置 
    ComponentId_LOGO(23),//logo 
    ComponentId_MyContract(24),//我的合同 
    ComponentId_ShopArchives(25),//店铺档案 

    ;

    public static final int ComponentId_DongDong_VALUE = 1;
    public static final int ComponentId_SystemMessage_VALUE = 2;
    public static final int ComponentId_AuthManager_VALUE = 3;
    public static final int ComponentId_Mtt_VALUE = 4;
    public static final int ComponentId_Vane_VALUE = 5;
    public static final int ComponentId_FwMarket_VALUE = 6;
    public static final int ComponentId_DeviceManager_VALUE = 7;
    public static final int ComponentId_AutoRun_VALUE = 8;
    public static final int ComponentId_JDA_VALUE = 9;
    public static final int ComponentId_MutualLink_VALUE = 10;
    public static final int ComponentId_HelpFeedback_VALUE = 11;
    public static final int ComponentId_NotificationBar_VALUE = 12;
    public static final int ComponentId_MyWallet_VALUE = 13;
    public static final int ComponentId_MyErrorNotify_VALUE = 14;
    public static final int ComponentId_MyOpenShop_VALUE = 15;
    public static final int ComponentId_Task_VALUE = 16;
    public static final int ComponentId_ShopStar_VALUE = 17;
    public static final int ComponentId_NewVane_VALUE = 18;
    public static final int ComponentId_Search_VALUE = 19;
    public static final int ComponentId_SaleEntrance_VALUE = 20;
    public static final int ComponentId_Help_VALUE = 21;
    public static final int ComponentId_Set_VALUE = 22;
    public static final int ComponentId_LOGO_VALUE = 23;
    public static final int ComponentId_MyContract_VALUE = 24;
    public static final int ComponentId_ShopArchives_VALUE = 25;


    public final int getNumber() {
      return value;
    }

    
    @java.lang.Deprecated
    public static FunctionComponentId valueOf(int value) {
      return forNumber(value);
    }

    /**
     * forNumber(17) returns ComponentId_ShopStar; 0 and any number above 25 return null.
     */
    public static FunctionComponentId forNumber(int value) {
      switch (value) {
        case 1: return ComponentId_DongDong;
        case 2: return ComponentId_SystemMessage;
        case 3: return ComponentId_AuthManager;
        case 4: return ComponentId_Mtt;
        case 5: return ComponentId_Vane;
        case 6: return ComponentId_FwMarket;
        case 7: return ComponentId_DeviceManager;
        case 8: return ComponentId_AutoRun;
        case 9: return ComponentId_JDA;
        case 10: return ComponentId_MutualLink;
        case 11: return ComponentId_HelpFeedback;
        case 12: return ComponentId_NotificationBar;
        case 13: return ComponentId_MyWallet;
        case 14: return ComponentId_MyErrorNotify;
        case 15: return ComponentId_MyOpenShop;
        case 16: return ComponentId_Task;
        case 17: return ComponentId_ShopStar;
        case 18: return ComponentId_NewVane;
        case 19: return ComponentId_Search;
        case 20: return ComponentId_SaleEntrance;
        case 21: return ComponentId_Help;
        case 22: return ComponentId_Set;
        case 23: return ComponentId_LOGO;
        case 24: return ComponentId_MyContract;
        case 25: return ComponentId_ShopArchives;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<FunctionComponentId>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        FunctionComponentId> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<FunctionComponentId>() {
            public FunctionComponentId findValueByNumber(int number) {
              return FunctionComponentId.forNumber(number);
            }
          };


    private final int value;

    /**
     * A new component needs its constant, its _VALUE field and its forNumber case, all with the
     * same number; only the constructor argument feeds getNumber, so a _VALUE field typed with
     * another number would differ from it without any error.
     */
    private FunctionComponentId(int value) {
      this.value = value;
    }

  }

    /**
     * Three display types numbered 1 to 3, following the same number-to-constant pattern as the
     * other enums in this holder.
     */
    public enum FunctionDisplayType
      implements com.google.protobuf.Internal.EnumLite {
    DisplayType_Show(1),
    DisplayType_Hide(2),
    DisplayType_Toast(3),
    ;

    public static final int DisplayType_Show_VALUE = 1;
    public static final int DisplayType_Hide_VALUE = 2;
    public static final int DisplayType_Toast_VALUE = 3;


    public final int getNumber() {
      return value;
    }

    
    @java.lang.Deprecated
    public static FunctionDisplayType valueOf(int value) {
      return forNumber(value);
    }

    /**
     * forNumber(3) returns DisplayType_Toast, and forNumber(0) returns null.
     */
    public static FunctionDisplayType forNumber(int value) {
      switch (value) {
        case 1: return DisplayType_Show;
        case 2: return DisplayType_Hide;
        case 3: return DisplayType_Toast;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<FunctionDisplayType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Same delegation as the other value maps: findValueByNumber calls forNumber, so unknown
     * numbers come back as null here too.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        FunctionDisplayType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<FunctionDisplayType>() {
            public FunctionDisplayType findValueByNumber(int number) {
              return FunctionDisplayType.forNumber(number);
            }
          };


    private final int value;

    private FunctionDisplayType(int value) {
      this.value = value;
    }

  }


  // @@protoc_insertion_point(outer_class_scope)
}
