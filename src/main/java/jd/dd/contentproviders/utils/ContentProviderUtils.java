/*
 * Gives static, class-synchronized access to the app's own content provider as a
 * ContentProviderDecorator, so callers can bracket bulk writes with start and end batch calls and
 * clear group contents. getContentProviderDecorator finds the provider by acquiring a client for
 * DD.DD_CONTENT_URI, taking its in-process provider object and then releasing the client. The
 * other helpers either use that lookup or take a provider directly, and each one does nothing when
 * the provider is null. A batch is opened with startBatchOperation, which returns the provider to
 * pass later to endBatchOperation or endBatchOperationWithoutNotification.
 */
package jd.dd.contentproviders.utils;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.base.ContentProviderWithDecorator;
import jd.dd.waiter.util.LogUtils;

public class ContentProviderUtils {

    /**
     * 批量操作开始
     *
     * @see #endBatchOperation(ContentProviderDecorator, android.net.Uri...)
     * @see #startBatchOperation(Context, android.net.Uri...)
     */
    public static synchronized ContentProviderDecorator startBatchOperation(Context context,
            Uri... uris) {
        ContentProviderDecorator cp = getContentProviderDecorator(context);
        // When the provider can't be resolved, this starts nothing and returns null;
        // endBatchOperation accepts that null and also does nothing.
        if (cp != null) {
            cp.startBatchOperation(uris);
        }

        return cp;
    }
    /**
     * 批量操作开始
     *
     * @see #endBatchOperation(ContentProviderDecorator, android.net.Uri...)
     * @see #startBatchOperation(Context, android.net.Uri...)
     */
    public static synchronized void startBatchOperation(
            ContentProviderWithDecorator cp,
            Uri... uris) {

        if (cp != null) {
            cp.startBatchOperation(uris);
        }
    }

    /**
     * 批量操作结束
     *
     * @see #endBatchOperation(ContentProviderDecorator, android.net.Uri...)
     * @see #startBatchOperation(Context, android.net.Uri...)
     */
    public static synchronized void endBatchOperation(ContentProviderDecorator cp,
            Uri... uris) {
        if (cp != null) {
            cp.endBatchOperation(uris);
        }
    }

    /**
     * 批量操作结束，不发出通知
     *
     * @see #endBatchOperation(ContentProviderDecorator, android.net.Uri...)
     * @see #startBatchOperation(Context, android.net.Uri...)
     */
    public static synchronized void endBatchOperationWithoutNotification(
            ContentProviderDecorator cp, Uri... uris) {
        if (cp != null) {
            cp.endBatchOperationWithoutNotification(uris);
        }
    }

    /**
     * 清理 所有分组
     */
    public static synchronized boolean clearGroupContents(Context context) {

        boolean success = false;

        ContentProviderDecorator cp = getContentProviderDecorator(context);
        if (cp != null) {
            // success stays false when no provider was found, so a false result can mean either no
            // provider or a failed clear.
            success = cp.clearContents();
        }

        return success;
    }

    public static synchronized ContentProviderDecorator getContentProviderDecorator(Context context) {

        ContentProviderDecorator cp = null;
        ContentProviderClient client = null;
        try {
            client = context.getContentResolver()
                    .acquireContentProviderClient(DD.DD_CONTENT_URI);
            // getLocalContentProvider gives an object only for a provider running in this process;
            // a null client, a non-local provider or a provider of another type all end in the
            // catch, and null is returned.
            cp = (ContentProviderDecorator) client.getLocalContentProvider();
        } catch (Throwable t) {
            LogUtils.e("ContentProviderUtils", t.toString());
        } finally {
            // The client is released on every path, including after a thrown lookup.
            if (client != null) {
                client.release();
            }
        }

        return cp;
    }
}
