package jd.dd.contentproviders.columns;

/**
 * Column names of the group member table (contact_group_user_table): which contact is in which
 * organisation group, per signed-in account.
 */
public interface ContactGroupUserColumns extends BaseColumns {
    public static final String MY_PIN = "contact_group_user_my_pin";
    public static final String GID = "contact_group_user_gid";
    public static final String APP_PIN = "contact_group_user_app_pin";
    public static final String USER_PIN = "contact_group_user_user_pin";
    public static final String APP_TYPE = "contact_group_user_app_type";
}
