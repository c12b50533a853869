/*
 * Runs keyword searches scoped to one pin. searchChat passes chat-message search straight to
 * ChatDbHelper. searchWorkmates builds a LIKE selection over colleague rows, optionally filtered
 * by status, and queries them through GroupUserRelatedDao. Empty inputs return a new empty list,
 * not null.
 */
package jd.dd.contentproviders.data.service;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.dao.GroupUserRelatedDao;
import jd.dd.contentproviders.data.entity.GroupUserRelatedEntity;
import jd.dd.contentproviders.utils.DbUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.db.ChatDbHelper;

public class SearchService {

    /**
     * maxRecords is passed through unchanged; only the context, pin and keyword are checked.
     */
    public static List<TbChatMessages> searchChat(Context applicationContext, String myPin, String kw, int maxRecords) {

        if (applicationContext == null || TextUtils.isEmpty(myPin) || TextUtils.isEmpty(kw)) {
            return new ArrayList<>();
        }
        return ChatDbHelper.searchChat(myPin, kw, maxRecords);
    }

    /**
     * 搜索app、customer，包括备注名、昵称、dd号、用户pin（只搜索app）
     */
    private static final String SEARCH_USER = "contact_user_pin =? AND  (contact_user_remarks_note LIKE ?  ESCAPE '/'  OR contact_user_nickname LIKE ?  ESCAPE '/'  OR contact_user_dd_account LIKE ?  ESCAPE '/'  OR ( contact_user_user_pin LIKE ?  ESCAPE '/' AND contact_user_app_type <> ? ) ) ";

    /**
     * 搜索同事，备注名、昵称、dd号、用户pin
     */
    private static final String SEARCH_WORKMATES = "contact_user_pin =? AND  (contact_user_remarks_note LIKE ?  ESCAPE '/'  OR contact_user_nickname LIKE ?  ESCAPE '/'  OR contact_user_dd_account LIKE ?  ESCAPE '/'  OR contact_user_user_pin LIKE ?  ESCAPE '/'  ) ";


    /**
     * 查询同事列表
     */
    public static List<GroupUserRelatedEntity> searchWorkmates(Context context, String pin,
            String keyword, int status) {

        if (context == null || TextUtils.isEmpty(pin) || TextUtils.isEmpty(keyword)) {
            return new ArrayList<>();
        }

        // The keyword is escaped before the % wildcards are added, so those wildcards stay active
        // while the SQL declares '/' as the escape character; for example, "ab" becomes "%ab%" and
        // matches any column containing ab.
        keyword = DbUtils.sqliteEscape(keyword);
        keyword = (new StringBuilder("%")).append(keyword).append("%").toString();

        // 搜索key
        String mUserSelection;
        String[] mUserSelectionArgs;

        // 查询状态
        final String SEARCH_WORKMATES_ONLINE = "contact_user_pin =? AND (contact_user_user_pin LIKE ?  ESCAPE '/'  OR contact_user_nickname LIKE ?  ESCAPE '/'  OR contact_user_dd_account LIKE ?  ESCAPE '/'  OR contact_user_remarks_note LIKE ?  ESCAPE '/'  )  AND contact_user_status =? ";

        // 按状态筛选的同事（-1 表示全部）
        if (status != -1) {
            // The arguments must follow the order of the ? marks: pin, the same keyword for each
            // of the four LIKE columns, then the status as text.
            mUserSelection = SEARCH_WORKMATES_ONLINE;
            mUserSelectionArgs = new String[]{pin,
                    keyword, keyword, keyword, keyword,
                    String.valueOf(status)};
        }
        // 全部
        else {
            // A status of -1 means every status, so the selection has one fewer argument and no
            // status condition.
            mUserSelection = SEARCH_WORKMATES;
            mUserSelectionArgs = new String[]{pin,
                    keyword, keyword, keyword, keyword};
        }
        // Returns whatever the DAO returns for this selection, scoped to the given pin.
        return GroupUserRelatedDao.queryAll(context, pin,
                mUserSelection, mUserSelectionArgs);
    }

}
