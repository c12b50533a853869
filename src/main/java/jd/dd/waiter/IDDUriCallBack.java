package jd.dd.waiter;

import android.net.Uri;

/**
 * Hands back the picture a camera shot wrote: its content uri and its absolute file path.
 */
public interface IDDUriCallBack {
    void echoUri(Uri uri, String originAbsPath);
}
