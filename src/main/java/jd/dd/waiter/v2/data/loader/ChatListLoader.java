/*
 * Supplies the chat-list cursor for one account through the support LoaderManager, either
 * unfiltered or restricted by a filter value. The instance acts as the callbacks object:
 * onCreateLoader builds a fresh CursorLoader for each known id, and finished or reset results are
 * forwarded to the listener if one is set. The filter from setFilter is read only when the
 * filtered loader is created, so it must be set before that loader starts or restarts. createQuery
 * runs the same unfiltered query synchronously.
 */
package jd.dd.waiter.v2.data.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import jd.dd.contentproviders.DD;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.v2.adapters.ChatListAdapter;

/**
 * 会话列表Loader
 */
public class ChatListLoader extends CursorLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    public static final int LOADER_ID = 1;

    public static final int LOADER_FILTER_ID = 2;

    public static final Uri QUERY_URI = DD.ChatList.CHAT_LIST_USER;

    private static final String[] PROJECTION = ChatListAdapter.PROJECTION;

    private static final String WHERE = "chat_list_pin=? AND chat_list_visible =? ";

    private static final String FILTER_WHERE = "chat_list_pin=? AND chat_list_visible =? AND chat_list_filter IN ( ? ) ";

    /**
     * Appended to the sort clause below, so each query here returns at most the first 300 rows in
     * sort order.
     */
    private static final String LIMIT = " LIMIT 300 OFFSET 0 ";

    private static final String SORT = "chat_list_sort DESC , chat_list_sort_timestamp DESC , chat_list_msg_mid DESC "
            + LIMIT;

    public static final String BUNDLE_MY_PIN = "loader_bundle_my_pin";

    private OnLoadListener mOnLoadListener;

    /**
     * Read only in onCreateLoader for LOADER_FILTER_ID; the default 0 falls outside 1..15 in
     * getFilters and is bound as "0".
     */
    private int mFilter = 0;

    public ChatListLoader(Context context) {
        super(context);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void setFilter(int filter) {
        mFilter = filter;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Defaults to AppConfig's uid; a non-empty pin under BUNDLE_MY_PIN in the args overrides
        // it.
        String pin = AppConfig.getInst().getUid();
        if (args != null && !TextUtils.isEmpty(args.getString(BUNDLE_MY_PIN))) {
            pin = args.getString(BUNDLE_MY_PIN);
        }
        if (id == LOADER_ID) {
            String[] selectionArgs = new String[] {
                    pin, String.valueOf(1)
            };
            return new CursorLoader(getContext(), QUERY_URI, PROJECTION, WHERE, selectionArgs, SORT);
        } else if (id == LOADER_FILTER_ID) {
            String[] selectionArgs = new String[] {
                    pin, String.valueOf(1),getFilters(mFilter)
            };
            return new CursorLoader(getContext(), QUERY_URI, PROJECTION, FILTER_WHERE, selectionArgs, SORT);

        } else {
            return null;
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (mOnLoadListener != null) {
            mOnLoadListener.onLoadFinished(loader, data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mOnLoadListener != null) {
            mOnLoadListener.onLoaderReset(loader);
        }
    }

    private String getFilters(int filter) {
        // Values outside 1..15 are bound unchanged as a single number.
        if(filter > 15 || filter <= 0) {
            return String.valueOf(filter);
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 1;i <= 15;i++) {

            // Keeps each i that contains every bit of filter; for filter 5 this yields "5 , 7 , 13
            // , 15". Because 15 always matches, the result always ends with 15 and never with a
            // separator.
            if ((filter & i) == filter) {
                builder.append(i);
                if (i != 15) {
                    builder.append(" , ");
                }
            }
        }
        return builder.toString();
    }

    public interface OnLoadListener {

        void onLoadFinished(Loader<Cursor> loader, Cursor data);

        void onLoaderReset(Loader<Cursor> loader);

    }

    /**
     * Runs on the caller's thread and uses the pin exactly as given, without the AppConfig
     * fallback.
     */
    public static Cursor createQuery(final Context context,final String pin) {
        String[] selectionArgs = new String[] {
                pin, String.valueOf(1)
        };
        return context.getContentResolver().query(QUERY_URI, PROJECTION, WHERE, selectionArgs, SORT);
    }

}
