/*
 * Queries the conversation list for one account pin from a content provider URI derived from that
 * pin, and passes results to a single OnLoadListener. There are two paths. createQuery posts a
 * one-off query to ContentDatabaseManager and hands the cursor to the listener's onCreateLoader.
 * onCreateLoader, as a LoaderCallbacks method, picks a selection by loader id and returns a new
 * CursorLoader, and onLoadFinished and onLoaderReset forward to the listener. Every selection
 * keeps rows for the pin with chat_list_visible "1", excludes the use-app values "ee" and
 * "im.waiter", and shares one projection and one limited sort. Set the listener and filter before
 * loading, because results with no listener are dropped and the filter is read when the filter
 * loader is built.
 */
package jd.dd.waiter.v2.gui.chatlist.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.util.LogUtils;

/**
 * 会话列表页面的Loader
 */

public class ChatListLoader extends CursorLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final String TAG = ChatListLoader.class.getSimpleName();

    //加载全部会话
    public static final int LOADER_ID = 1;
    //通过会话标签过滤的Loader
    public static final int LOADER_FILTER_ID = 2;
    //只显示单聊会话
    public static final int LOADER_SINGLE_CHAT_ID = 3;
    //显示除了营销群组以外的所有会话
    public static final int LOADER_SINGLE_CHAT_AND_EE_GROUP_CHAT = 4;
    //只显示对个人用户和营销群组的会话
    public static final int LOADER_SINGLE_CHAT_AND_MARKETING_GROUP_CHAT = 5;

    /**
     * Bundle key that onCreateLoader reads the account pin from; a missing or empty value yields a
     * loader that returns no cursor.
     */
    public static final String BUNDLE_MY_PIN = "loader_bundle_my_pin";

    /**
     * Every query in this class requests these same columns.
     */
    private static final String[] PROJECTION = new String[]{
            "_id",
            "chat_list_pin",//自己
            "chat_list_msg_content",//最后一条消息内容
            "chat_list_msg_send_status",//最后一条消息的发送状态
            "chat_list_msg_datetime",//时间戳
            "chat_list_msg_kind",//消息类型
            "chat_list_is_draft",//是否是草稿信息
            "chat_list_unread_count",//未读数
            "chat_list_filter",//用户为该会话设置的标签过滤
            "chat_list_revoke_status",//该会话是否被撤回
            "contact_user_nickname",//对方昵称
            "contact_user_dd_account",//对方账号
            "chat_list_use_app",//最后一条消息使用的app
            "chat_list_user_pin",//对方pin
            "contact_user_remarks_note",//备注
            "contact_user_avatar",//头像
            "contact_user_status",//联系人状态
            "chat_list_draft_content",//草稿内容
            "chat_list_draft_timestamp",//草稿的时间戳
            "chat_list_sort",//会话排序
            "chat_list_is_sent",
            "chat_list_is_leave",//是否已离开
            "chat_list_msg_from_pin",
            "chat_list_msg_to_pin",
            "contact_user_plus",//是否为Plus用户
            "contact_user_exclusive",//是否为专属客服
            "chat_list_msg_native_id",
            "chat_list_column_1",
            "chat_list_column_2",
            "chat_list_conversation_type",//会话类型
            "chat_list_user_app_pin",
            "chat_list_is_at_me",//是否@我
            "chat_list_msg_id",//消息id
            "chat_list_msg_sticker",
            "orderStatus",//订单状态
            "chat_list_column_3",
            "isBlacklist",//是否在黑名单
            "chat_list_msg_mt",//消息类型
            "chat_list_timing_timestamp",//定时发送时间
            "chat_list_msg_timestamp",//最后一条消息的时间戳
            "isShopMember",//是否为店铺会员
            "levelAtShop",//店铺会员等级
            "chat_list_msg_source_flag",//消息来源标识
            "chat_list_msg_source_flag_style",//消息来源标识样式
            "chat_list_revoke_content",//撤回内容
            "chat_list_column_5",
    };
    //一次性加载300条
    public static int sChatListLimit = 300;
    /**
     * Built once when the class initialises, so assigning sChatListLimit later changes neither
     * LIMIT nor SORT.
     */
    private static final String LIMIT = " LIMIT " + sChatListLimit + " OFFSET 0 ";

    /**
     * The row limit is appended to the sort order because the query calls take no separate limit
     * argument. Rows come highest chat_list_sort first, then newest chat_list_sort_timestamp, then
     * highest chat_list_msg_mid.
     */
    public static String SORT = "chat_list_sort DESC , chat_list_sort_timestamp DESC , chat_list_msg_mid DESC " + LIMIT;

    /**
     * Takes four arguments in order: pin, visible flag, and the two excluded use-app values.
     */
    private static final String WHERE = "chat_list_pin=? AND chat_list_visible =? AND chat_list_use_app <> ? AND chat_list_use_app <> ? ";

    /**
     * Takes five arguments; the third is the single conversation type to keep.
     */
    private static final String SINGLE_CHAT_WHERE = "chat_list_pin=? AND chat_list_visible =? AND chat_list_conversation_type =? AND chat_list_use_app <> ? AND chat_list_use_app <> ? ";

    /**
     * Takes eight arguments; positions three to six are four accepted conversation types.
     */
    private static final String SINGLE_CHAT_AND_EE_GROUP_CHAT_WHERE = "chat_list_pin=? AND chat_list_visible =? AND ( chat_list_conversation_type =? OR chat_list_conversation_type =? OR chat_list_conversation_type =? OR chat_list_conversation_type =? ) AND chat_list_use_app <> ? AND chat_list_use_app <> ? ";

    /**
     * Takes six arguments; positions three and four are two accepted conversation types.
     */
    private static final String SINGLE_CHAT_AND_MARKET_GROUP_CHAT_WHERE = "chat_list_pin=? AND chat_list_visible =? AND ( chat_list_conversation_type =? OR chat_list_conversation_type =? ) AND chat_list_use_app <> ? AND chat_list_use_app <> ? ";

    /**
     * The "IN ( ? )" part is replaced by literal text in onCreateLoader, so only four arguments
     * are bound.
     */
    private static final String FILTER_WHERE = "chat_list_pin=? AND chat_list_visible =? AND chat_list_filter IN ( ? ) AND chat_list_use_app <> ? AND chat_list_use_app <> ? ";
    private OnLoadListener mOnLoadListener;

    /**
     * With the default 0, getFilters returns "0" and the filter loader matches chat_list_filter IN
     * ( 0 ).
     */
    private int mFilter = 0;

    public ChatListLoader(Context context) {
        super(context);
    }

    /**
     * Builds the value list placed inside the IN ( ) of FILTER_WHERE. For a filter of 1 to 15 it
     * lists every i in 1..15 whose bits include all bits of filter. For example, filter 5 gives "5
     * , 7 , 13 , 15". Any other value, including 0 and negatives, is returned as its own number.
     */
    private String getFilters(int filter) {
        if (filter <= 15 && filter > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 1; i <= 15; i++) {
                if ((filter & i) == filter) {//i包含filter的所有位
                    builder.append(i);
                    // Leaving out the separator after 15 is enough because 15 contains every bit
                    // of any filter from 1 to 15, so it is always the last value appended. For
                    // filter 5, the loop ends with "13 , 15" and has no trailing comma.
                    if (i != 15) {
                        builder.append(" , ");
                    }
                }
            }
            return builder.toString();
        }
        return String.valueOf(filter);
    }

    public void createQuery(final String myPin) {
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<Cursor>() {
            @Override
            public Cursor doInBackground() throws Exception {
                // With an empty pin, null is returned and no query runs.
                if (TextUtils.isEmpty(myPin)) {
                    LogUtils.e(TAG, "initLoader失败，myPin为空。");
                    return null;
                }
                Uri uri = DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(myPin));
                // The argument order matches WHERE: pin, visible "1", then the two excluded
                // use-app values.
                String[] appArgs = new String[]{myPin, String.valueOf(1), "ee", "im.waiter"};

                // getContext() is the context passed to this loader's constructor.
                return getContext().getContentResolver().query(uri, PROJECTION, WHERE, appArgs, SORT);
            }

            @Override
            public void onSuccess(Cursor cursor) {
                // A result is passed on only when a listener, a cursor and a non-empty pin are all
                // present. Otherwise it is dropped, and a cursor with no listener is closed.
                if (mOnLoadListener == null) {
                    if (cursor != null) cursor.close();
                    return;
                }
                if (cursor == null) return;
                if (TextUtils.isEmpty(myPin)) return;
                mOnLoadListener.onCreateLoader(myPin, cursor);
            }
        });
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String myPin = null;
        // The pin is taken only when the bundle holds a non-empty value, so a null bundle and an
        // empty string are handled the same way.
        if (args != null && !TextUtils.isEmpty(args.getString(BUNDLE_MY_PIN))) {
            myPin = args.getString(BUNDLE_MY_PIN);
        }
        if (TextUtils.isEmpty(myPin)) {
            LogUtils.e(TAG, "initLoader失败，myPin为空。");
            // The return is marked NonNull, so a CursorLoader that loads no cursor is returned
            // instead of null when there is no pin.
            return new CursorLoader(getContext()) {
                @Override
                public Cursor loadInBackground() {
                    return null;
                }
            };
        }
        Uri uri = DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(myPin));
        // Ids 1, 2, 4 and 5 have their own branch. Id 3 and any unknown id fall through to the
        // single-chat query in the last branch.
        if (id == LOADER_ID) {
            String[] appArgs = new String[]{myPin, String.valueOf(1), "ee", "im.waiter"};
            return new CursorLoader(getContext(), uri, PROJECTION, WHERE, appArgs, SORT);
        } else if (id == LOADER_FILTER_ID) {
            //FILTER_WHERE : "chat_list_pin=? AND chat_list_visible =? AND chat_list_filter IN ( ? ) AND chat_list_use_app <> ? AND chat_list_use_app <> ? "
            String[] appArgs = new String[]{myPin, String.valueOf(1), "ee", "im.waiter"};
            // The filter is written into the SQL text, so the mFilter value at creation time is
            // fixed for this loader. For mFilter 5 the clause becomes "chat_list_filter IN ( 5 , 7
            // , 13 , 15 )".
            return new CursorLoader(getContext(), uri, PROJECTION, FILTER_WHERE.replace("IN ( ? )", "IN ( " + getFilters(mFilter) + " )"), appArgs, SORT);
        } else if (id == LOADER_SINGLE_CHAT_AND_EE_GROUP_CHAT) {
            // Conversation types 0, 2, 3 and 5 fill the four type placeholders of
            // SINGLE_CHAT_AND_EE_GROUP_CHAT_WHERE.
            String[] appArgs = new String[]{myPin, String.valueOf(1), String.valueOf(0), String.valueOf(2), String.valueOf(3), String.valueOf(5), "ee", "im.waiter"};
            return new CursorLoader(getContext(), uri, PROJECTION, SINGLE_CHAT_AND_EE_GROUP_CHAT_WHERE, appArgs, SORT);
        } else if (id == LOADER_SINGLE_CHAT_AND_MARKETING_GROUP_CHAT) {
            // Conversation types 0 and 1 fill the two type placeholders of
            // SINGLE_CHAT_AND_MARKET_GROUP_CHAT_WHERE.
            String[] appArgs = new String[]{myPin, String.valueOf(1), String.valueOf(0), String.valueOf(1), "ee", "im.waiter"};
            return new CursorLoader(getContext(), uri, PROJECTION, SINGLE_CHAT_AND_MARKET_GROUP_CHAT_WHERE, appArgs, SORT);
        } else {
            // Keeps only conversation type 0, for LOADER_SINGLE_CHAT_ID and any id not matched
            // above.
            String[] appArgs = new String[]{myPin, String.valueOf(1), String.valueOf(0), "ee", "im.waiter"};
            return new CursorLoader(getContext(), uri, PROJECTION, SINGLE_CHAT_WHERE, appArgs, SORT);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Without a listener the finished cursor is ignored here.
        if (mOnLoadListener != null) {
            mOnLoadListener.onLoadFinished(loader, cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Reset events reach the listener only if one is set.
        if (mOnLoadListener != null) {
            mOnLoadListener.onLoaderReset(loader);
        }
    }

    /**
     * Affects only filter loaders created after this call, because onCreateLoader bakes the value
     * into the selection text.
     */
    public void setFilter(int mFilter) {
        this.mFilter = mFilter;
    }

    /**
     * One listener at a time; a later call replaces the earlier one.
     */
    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    /**
     * Receives results from both paths. onCreateLoader here delivers the cursor from createQuery
     * rather than creating a loader.
     */
    public interface OnLoadListener {

        void onLoadFinished(Loader<Cursor> loader, Cursor cursor);

        void onLoaderReset(Loader<Cursor> loader);

        void onCreateLoader(String myPin, Cursor cursor);
    }
}
