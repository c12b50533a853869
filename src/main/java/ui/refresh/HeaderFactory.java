/*
 * Supplies a non-null header for a given context and refresh layout on request.
 */
package ui.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import ui.refresh.api.RefreshHeader;
import ui.refresh.api.RefreshLayout;

public interface HeaderFactory {
    @NonNull
    RefreshHeader createHeader(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
