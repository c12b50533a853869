/*
 * Callback pair for a view being shown and being hidden.
 */
package view.callback;

import android.view.View;

public interface ViewActionListener {
    void onViewShown(View view);
    void onViewHidden(View view);
}
