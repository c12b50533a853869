package beforelogin;

import android.app.Activity;

/**
 * The app's pre-login service ("/app/BeforeLoginService"): other modules open the page before login
 * through it, and may finish the screens behind it.
 */
public interface BeforeLoginService {

    void toPreLoginActivity(Activity activity, boolean shouldFinishCurrent);
}
