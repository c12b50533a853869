package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.base.ContentDatabaseManager;

/**
 * A database operation of one signed-in account (pin): it runs only when the account is named
 * and check() passes, else its result is null.
 */
public abstract class BaseDataRunnable<T> extends ContentDatabaseManager.OnDatabaseOperationRunnable<T> {

    private final Context mContext;

    private final String mPin;

    public BaseDataRunnable(Context context, String pin) {
        mContext = context == null ? null : context.getApplicationContext() == null ? context : context.getApplicationContext();
        mPin = pin;
    }

    public Context getContext() {
        return mContext;
    }

    public String getMyPin() {
        return mPin;
    }

    /**
     * Whether the operation has what it needs.
     */
    protected abstract boolean check();

    protected abstract T doInBackgroundSafe(@NonNull String myPin);

    @Override
    public T doInBackground() throws Exception {
        if (mContext == null || TextUtils.isEmpty(mPin) || !check()) {
            return null;
        }
        return doInBackgroundSafe(mPin);
    }
}
