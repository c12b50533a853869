/*
 * Reads one chat-list row through the chatListUserUri of the pin's database, using
 * ChatListUserRelated.PROJECTIONS and the caller's selection. The first row of the result is
 * copied into a new ChatListUserRelatedEntity.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.columns.ChatListUserRelated;
import jd.dd.contentproviders.data.entity.ChatListUserRelatedEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

public class ChatListUserRelatedDao {

    private static final String TAG = "ChatListUserRelatedDao";

    // ===========================================================
    // Queries
    // ===========================================================

    /**
     * 按条件关联用户信息查询本地数据库中的一个会话.
     */
    public static ChatListUserRelatedEntity query(final Context context, final String pin, final String selection, final String[] selectionArgs, final String sortOrder) {

        // Missing context or pin returns null without querying.
        if (context == null
                || TextUtils.isEmpty(pin)) {

            return null;
        }

        LogUtils.threadCheck(TAG, "query");

        Cursor cursor = null;

        try {

            final ContentResolver contentResolver = context.getContentResolver();
            final String database = LogicUtils.databaseOwner(pin);

            // Selection, arguments and sort order pass through unchanged, so the caller's ordering
            // decides which row is returned.
            cursor = contentResolver.query(DD.ChatList.chatListUserUri(database), ChatListUserRelated.PROJECTIONS,
                    selection, selectionArgs, sortOrder);

            if (cursor == null) {

                LogUtils.e(TAG, "错误，关联查询会话，cursor = null。");
                return null;
            }

            // No matching row is logged as an error and returns null, the same as a failed query.
            if (cursor.getCount() == 0) {

                LogUtils.e(TAG, "错误，关联查询会话，cursor.getCount() = 0 ");
                return null;
            }

            cursor.moveToFirst();

            final ChatListUserRelatedEntity chatListUserRelatedEntity = new ChatListUserRelatedEntity(pin);
            ChatListUserRelated.fillDaoQuery(chatListUserRelatedEntity, cursor);

            return chatListUserRelatedEntity;

        } catch (Exception e) {

            LogUtils.e(TAG, e.toString());
        } finally {

            // Runs on every path, including the early returns, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached only after an exception was caught and logged.
        return null;
    }
}
