package jd.dd.waiter.ui.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the chat runtime's screen base of the version the older app's chat screens extend
 * (DDBehaveActivity; the tree's jd.dd.waiter.ui.base.BaseActivity is another version, without a
 * title bar or page ids). Only the members its subclasses call: the title bar (the window's action
 * bar) and the page's report id and parameter (none here).
 */
public abstract class BaseActivity extends FragmentActivity {

    /** The screen's title bar. */
    public class TitleBar {
        public void hide() {
            if (getActionBar() != null) {
                getActionBar().hide();
            }
        }
    }

    private final TitleBar titleBar = new TitleBar();

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public String getPageID() {
        return null;
    }

    public String getPageParam() {
        return null;
    }
}
