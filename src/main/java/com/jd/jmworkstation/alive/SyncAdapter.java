package com.jd.jmworkstation.alive;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

/**
 * The sync adapter that SyncService and SyncAdapterService share: a sync only wakes the app's
 * process; it has no data of its own to transfer.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        Log.d("SyncAdapter", "onPerformSync(): account = [" + account + "], authority = [" + authority + "]");
    }
}
