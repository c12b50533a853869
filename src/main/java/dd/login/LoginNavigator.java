/*
 * Declares one call that opens a login activity from an Android context, passing a request code.
 */
package dd.login;

import android.content.Context;

public interface LoginNavigator {

    void toLoginActivity(Context context, int RequestCode);
}
