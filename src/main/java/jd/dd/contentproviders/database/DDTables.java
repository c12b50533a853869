/*
 * Names the SQLite tables of the content-provider database as constants, plus two FROM-clause
 * strings that left-join a table with contact_user_table on app pin and user pin.
 */
package jd.dd.contentproviders.database;

public interface DDTables {

    String PIN_MAPPING_TABLE = "pin_mapping";
    String VENDOR_INFO_TABLE = "vendor_info";
    String GROUP_INFO_TABLE = "group_info";
    String CONTACT_GROUP_TABLE = "contact_group_table";
    String CONTACT_USER_TABLE = "contact_user_table";
    //联系人组用户，两检索合为一查询
    String CONTACT_GROUP_USER_RELATED_TABLE = "contact_group_user_table AS T1 LEFT JOIN contact_user_table ON ( contact_group_user_app_pin = contact_user_app_pin AND contact_group_user_my_pin = contact_user_pin ) ";
    String CONTACT_LABEL_TABLE = "contact_label_table";
    String CONTACT_GROUP_USER_TABLE = "contact_group_user_table";
    //会话列表，两检索
    String CHAT_LIST_TABLE = "chat_list_table";
    /**
     * Because the join is LEFT, a chat list row with no matching contact user still comes back,
     * with the contact columns null.
     */
    String CHAT_LIST_USER_RELATED_TABLE = "chat_list_table AS T1 LEFT JOIN contact_user_table ON ( chat_list_user_app_pin = contact_user_app_pin AND chat_list_pin = contact_user_pin )";

}
