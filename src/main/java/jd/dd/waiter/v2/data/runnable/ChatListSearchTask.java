/*
 * Searches one account's chat list for a keyword and hands the resulting Cursor to a listener. The
 * caller sets the keywords and the listener before the task runs. doInBackgroundSafe matches the
 * keyword as a substring against the contact pin, nickname and remark note. It orders rows by sort
 * flag, then sort timestamp, then message id, all descending.
 */
package jd.dd.waiter.v2.data.runnable;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.runnable.BaseDataRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.v2.gui.chatlist.ChatListAdapter;

/**
 * 会话列表 搜索
 */
public class ChatListSearchTask extends BaseDataRunnable<Cursor> {

    /**
     * The first ? binds the owner pin; the other three take the same wildcard keyword, one for
     * each searched column.
     */
    private static final String WHERE = "chat_list_pin =? AND (chat_list_user_pin LIKE ? OR contact_user_nickname LIKE ? OR contact_user_remarks_note LIKE ? )";

    /**
     * Once onFinish is called, the listener owns the cursor; onSuccess closes it only when the
     * cursor is not delivered.
     */
    public interface onSearchListener {
        void onFinish(Cursor cursor);
    }

    private onSearchListener mOnTaskFinishListener;
    private String mKeyWords;

    @Override
    public void onSuccess(Cursor cursor) {
        // A null result, from an empty keyword or owner pin, reaches no listener, so an empty
        // search gives no callback at all.
        if (cursor == null) {
            return;
        }
        // The result is delivered only while the context is still alive; otherwise the cursor is
        // closed here.
        if (this.mOnTaskFinishListener != null && this.mContext != null && this.mContext.get() != null) {
            this.mOnTaskFinishListener.onFinish(cursor);
        } else {
            cursor.close();
        }
    }

    public void setKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
    }

    public void setOnTaskFinishListener(onSearchListener onTaskFinishListener) {
        this.mOnTaskFinishListener = onTaskFinishListener;
    }

    public ChatListSearchTask(Context context, String ownerPin) {
        super(context, ownerPin);
    }

    @Override
    protected boolean check() {
        return true;
    }

    @Override
    protected Cursor doInBackgroundSafe(@NonNull String ownerPin) {
        if (TextUtils.isEmpty(mKeyWords)) {
            return null;
        }
        if (TextUtils.isEmpty(ownerPin)) {
            return null;
        }

        // For example, "li" becomes "%li%", so any searched column containing "li" matches.
        String keyWords = "%" + mKeyWords + "%";
        this.mKeyWords = keyWords;
        String[] selectionArgs = {ownerPin, keyWords, keyWords, keyWords};
        // The content URI uses the database owner derived from the pin, while the raw pin still
        // binds chat_list_pin in the WHERE clause.
        String owner = LogicUtils.databaseOwner(ownerPin);
        return getContext().getContentResolver().query(DD.ChatList.chatListUserUri(owner), ChatListAdapter.PROJECTION,
                WHERE, selectionArgs, "chat_list_sort DESC , chat_list_sort_timestamp DESC , chat_list_msg_mid DESC ");
    }
}
