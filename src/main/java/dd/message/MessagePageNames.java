/*
 * String identifiers for message-module pages and click points, each an implicitly public static
 * final field of the interface.
 */
package dd.message;

public interface MessagePageNames {
    String MESSAGE_DETAIL_CARD_PAGE = "Dongdong_MessageDetail_Card";//精选tab卡片的点击热点

    String MESSAGE_LIST_SETTING_PAGE = "Dongdong_MessageList_MessageSetting"; //消息设置热点
    String MESSAGE_LIST_ALL_READ_PAGE = "Dongdong_MessageList_AllRead"; //全部已读
    String SUBSCRIPTION_SETTINGS_PAGE = "SubscriptionSettings"; //订阅设置页面热点
    String MESSAGE_SETTING_PAGE = "MessageSetting";
    /**
     * The annotation covers only SECOND_CONTACTS_PAGE; code that uses it compiles with a
     * deprecation warning but still gets the same value.
     */
    @Deprecated
    String SECOND_CONTACTS_PAGE = "Dongdong_SecondContacts"; //二级联系人界面
    String SHOP_MESSAGE_ALL_NEWS_PAGE = "ShopMessage_Allnews";//全部新消息
    String MESSAGE_LIST_PAGE = "messagelist";

    /*二级分类页面热点*/
    String MESSAGE_CHOICE_PAGE = "Dongdong_MessageChoice";//精选
    String IMPORT_MESSAGE_DETAIL_LIST_PAGE = "Dongdong_ImportMessageDetail_list";

    String GUILD_SETTING_PAGE = "Guild_Androidos_Setting";
    String MSG_SETTING_PAGE = "Msg_Androidos_Setting";
    // 强提醒推送点击
    String STRONG_REMIND_PUSH_CLICK_PAGE = "Dongdong_StrongRemindPush_Click";
}
