package mainmenu;

import androidx.fragment.app.Fragment;

/**
 * A home tab's page that hears taps on its own bottom-bar tab. The host (JmNavHostActivity) calls
 * onMainMenuClick on every single tap, onMainMenuCurrentClick as well when the page already shows,
 * and onMainMenuDoubleClick on a second tap within a second.
 */
public interface MainMenuActionListener {

    default void onMainMenuClick(Fragment fragment) {
    }

    default void onMainMenuCurrentClick() {
    }

    default void onMainMenuDoubleClick() {
    }
}
