/*
 * Builds the content URIs that clients use to reach the provider's tables, one nested class per
 * table path, each URI carrying the logged-in owner as a databaseOwner query parameter. The
 * authority lives in shared static state set by create, and every URI builder first calls
 * checkAuthority to fill it in when it is still unset. The provider registers its UriMatcher with
 * the same AUTHORITY and PATH values, so both sides must agree on them.
 */
package jd.dd.contentproviders;

import android.net.Uri;
import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.contentproviders.columns.ChatListColumns;
import jd.dd.contentproviders.columns.ContactGroupColumns;
import jd.dd.contentproviders.columns.ContactGroupUserColumns;
import jd.dd.contentproviders.columns.ContactLabelColumns;
import jd.dd.contentproviders.columns.ContactUserColumns;
import jd.dd.utils.ManifestUtils;
import jd.dd.waiter.util.LogUtils;

public class DD {

    /**
     * Mutable and shared across the process; changed only through create, either by the provider
     * at startup or lazily by checkAuthority.
     */
    public static String AUTHORITY;
    public final static String AUTHORITY_SUFFIX = ".DD";
    public static Uri DD_CONTENT_URI;
    public static final String URI_PARAMS_DATABASE_OWNER = "databaseOwner";
    public static final int INVALID_VALUE = -1;
    /**
     * DEFAULT and INVALID_VALUE share the value -1, so a stored -1 reads as either.
     */
    public static final int DEFAULT = -1;
    public static final int FALSE = 0;
    public static final int TRUE = 1;

    public static void create(String authority) {
        AUTHORITY = authority;
        DD_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    }

    /**
     * Derives the authority from the package name plus the suffix when it was never set or holds
     * only the suffix, e.g. package com.example.app gives com.example.app.DD. Any exception is
     * logged and swallowed, and the caller then builds its URI with AUTHORITY as it was.
     */
    private static void checkAuthority() {
        try {
            if (TextUtils.isEmpty(AUTHORITY) || TextUtils.equals(AUTHORITY,AUTHORITY_SUFFIX)) {
                String name = ManifestUtils.getPackageName(DDApp.getApplication()) + AUTHORITY_SUFFIX;
                create(name);
            }
        }catch (Exception e){
            LogUtils.e("DD_CRASH","checkAuthority 异常 e:"+e.toString());
        }
    }

    public static class User implements ContactUserColumns {

        public static final String PATH = "User";

        /**
         * @param databaseOwner 当前登录用户的PIN
         */
        public static Uri contentUri(String databaseOwner) {
            checkAuthority();
            return Uri.parse("content://" + AUTHORITY + "/" + PATH + "?" + URI_PARAMS_DATABASE_OWNER + "=" + databaseOwner);
        }
    }

    public static class Group implements ContactGroupColumns {

        public static final String PATH = "Group";

        /**
         * @param databaseOwner 当前登录用户的PIN
         */
        public static Uri contentUri(String databaseOwner) {
            checkAuthority();
            return Uri.parse("content://" + AUTHORITY + "/" + PATH + "?" + URI_PARAMS_DATABASE_OWNER + "=" + databaseOwner);
        }
    }

    public static class Label implements ContactLabelColumns {

        public static final String PATH = "Label";

        /**
         * @param databaseOwner 当前登录用户的PIN
         */
        public static Uri contentUri(String databaseOwner) {
            checkAuthority();
            return Uri.parse("content://" + AUTHORITY + "/" + PATH + "?" + URI_PARAMS_DATABASE_OWNER + "=" + databaseOwner);
        }
    }

    public static class GroupUser implements ContactGroupUserColumns {

        public static final String PATH = "GroupUser";

        /**
         * Path of the group-member and contact join; the provider answers it only in query and
         * notifies it when either joined table changes.
         */
        public static final String GROUP_USER_PATH = "GroupUserRelated";

        /**
         * @param databaseOwner 当前登录用户的PIN
         */
        public static Uri contentUri(String databaseOwner) {
            checkAuthority();
            return Uri.parse("content://" + AUTHORITY + "/" + PATH + "?" + URI_PARAMS_DATABASE_OWNER + "=" + databaseOwner);
        }

        /**
         * 群成员与联系人关联查询的Uri
         *
         * @param databaseOwner 当前登录用户的PIN
         */
        public static Uri groupUserUri(String databaseOwner) {
            checkAuthority();
            return Uri.parse("content://" + AUTHORITY + "/" + GROUP_USER_PATH + "?" + URI_PARAMS_DATABASE_OWNER + "=" + databaseOwner);
        }
    }

    public static class ChatList implements ChatListColumns {

        public static final String PATH = "ChatList";

        /**
         * Chat-list and contact join, handled like GROUP_USER_PATH: read-only in the provider and
         * notified when chat_list_table or contact_user_table changes.
         */
        public static final String CHAT_LIST_USER_PATH = "ChatListUserRelated";

        /**
         * @param databaseOwner 当前登录用户的PIN
         */
        public static Uri contentUri(String databaseOwner) {
            checkAuthority();
            return Uri.parse("content://" + AUTHORITY + "/" + PATH + "?" + URI_PARAMS_DATABASE_OWNER + "=" + databaseOwner);
        }

        /**
         * @param databaseOwner 当前登录用户的PIN
         */
        public static Uri chatListUserUri(String databaseOwner) {
            checkAuthority();
            return Uri.parse("content://" + AUTHORITY + "/" + CHAT_LIST_USER_PATH + "?" + URI_PARAMS_DATABASE_OWNER + "=" + databaseOwner);
        }

    }

}
