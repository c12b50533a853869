package jd.dd.contentproviders.base;

import android.net.Uri;

/**
 * A provider whose change notices can be held back while a batch of writes runs.
 */
public interface ContentProviderWithDecorator {

    void startBatchOperation(Uri... uris);
}
