package me.evvedor.navigationbar;

/** Hears a tap on an item of the navigation bar (the bar's screens and fragments implement it). */
public interface NavigationItemClickListener {
    void onNavigationItemClick(NavigationItem item);
}
