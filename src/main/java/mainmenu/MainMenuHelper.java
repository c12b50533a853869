package mainmenu;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

/**
 * What a home tab's page does on its bottom-bar tab: a double tap brings its scrolling content
 * (the first NestedScrollView of the page) back to the top.
 */
public final class MainMenuHelper {

    private MainMenuHelper() {
    }

    public static void scrollToTop(Fragment page) {
        NestedScrollView scrollView = findScrollView(page.getView());
        if (scrollView != null) {
            scrollView.smoothScrollTo(0, 0);
        }
    }

    private static NestedScrollView findScrollView(View view) {
        if (view instanceof NestedScrollView) {
            return (NestedScrollView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NestedScrollView found = findScrollView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
