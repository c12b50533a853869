/*
 * Callback type for a long press on a navigation item view.
 */
package com.jd.jmworkstation.jmview.navigationbar;

import android.view.View;

public interface OnNavigationItemLongClickListener {
    void onNavigationItemLongClick(View navigationItem);
}
