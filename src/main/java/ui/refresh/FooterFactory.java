/*
 * Supplies a non-null footer for a given context and refresh layout on request.
 */
package ui.refresh;

import android.content.Context;

import androidx.annotation.NonNull;

import ui.refresh.api.RefreshFooter;
import ui.refresh.api.RefreshLayout;

public interface FooterFactory {
    @NonNull
    RefreshFooter createFooter(@NonNull Context context, @NonNull RefreshLayout refreshLayout);
}
