package jd.dd.waiter.dependency;

import android.content.Context;

/**
 * The host's web pages: the chat opens a link in the host's web screen, signed in as the given
 * account (DDUIHelper.openSafeWebViewActivity).
 */
public interface IWebHelper {

    void openWeb(Context context, String title, String url, String pin);
}
