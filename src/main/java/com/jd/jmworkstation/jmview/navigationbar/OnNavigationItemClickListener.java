/*
 * Callback that receives the tapped navigation item view; items are told apart by id.
 */
package com.jd.jmworkstation.jmview.navigationbar;

import android.view.View;

public interface OnNavigationItemClickListener {
    void onNavigationItemClick(View navigationItem);
}
