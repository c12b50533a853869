package jd.dd.contentproviders.base;

import android.content.ContentProvider;
import android.content.Context;
import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A content provider that holds back its change notices for the uris of a running batch: a
 * change under such a uri is noted, and told once when the batch ends (or dropped when it ends
 * without notices); changes elsewhere are told at once.
 */
public abstract class ContentProviderDecorator extends ContentProvider implements ContentProviderWithDecorator {

    private final Set<Uri> mBatchUris = new LinkedHashSet<>();
    private final Set<Uri> mPendingUris = new LinkedHashSet<>();

    @Override
    public synchronized void startBatchOperation(Uri... uris) {
        if (uris != null) {
            for (Uri uri : uris) {
                if (uri != null) {
                    mBatchUris.add(uri);
                }
            }
        }
    }

    public void endBatchOperation(Uri... uris) {
        for (Uri uri : endBatch(uris)) {
            notifyChange(uri);
        }
    }

    public void endBatchOperationWithoutNotification(Uri... uris) {
        endBatch(uris);
    }

    /**
     * Empties the provider's contact groups; a provider that keeps none has nothing to clear.
     */
    public boolean clearContents() {
        return false;
    }

    /**
     * Tells the change of uri, or notes it while a batch holds a uri that it falls under.
     */
    protected void notifyUriIfNeeded(Uri uri) {
        if (uri == null) {
            return;
        }
        synchronized (this) {
            for (Uri batch : mBatchUris) {
                if (uri.toString().startsWith(batch.toString())) {
                    mPendingUris.add(uri);
                    return;
                }
            }
        }
        notifyChange(uri);
    }

    /**
     * Ends the batch of the given uris and gives the changes noted under them.
     */
    private synchronized Set<Uri> endBatch(Uri... uris) {
        Set<Uri> ended = new LinkedHashSet<>();
        if (uris == null) {
            return ended;
        }
        for (Uri batch : uris) {
            if (batch == null) {
                continue;
            }
            mBatchUris.remove(batch);
            for (Uri pending : mPendingUris) {
                if (pending.toString().startsWith(batch.toString())) {
                    ended.add(pending);
                }
            }
        }
        mPendingUris.removeAll(ended);
        return ended;
    }

    private void notifyChange(Uri uri) {
        Context context = getContext();
        if (context != null) {
            context.getContentResolver().notifyChange(uri, null);
        }
    }
}
