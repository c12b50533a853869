package me.evvedor.navigationbar;

/** A tab of the navigation bar's tab mode (NavigationBar.newTab, getSelectedTab): its text. */
public class NavigationTab {
    private CharSequence text;

    public NavigationTab setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public CharSequence getText() {
        return text;
    }
}
