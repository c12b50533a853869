/*
 * Callback for reporting whether the item at a list position is shown.
 */
package com.jd.jm.workbench.utils;

public interface ExposureListener {
    void onExposureChanged(boolean isVisibleToUser, int position);
}
