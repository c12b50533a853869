package icons;

import com.jm.web.R;

/**
 * The back arrow drawn at the left of the screens' navigation bars.
 */
public final class BackIconProvider {

    private BackIconProvider() {
    }

    public static int getBackIcon() {
        return R.drawable.nav_arrow_back_straight;
    }
}
