/*
 * Gives typed access to the root LinearLayout of the dd_page_wp_plugin_data layout. bind performs
 * no child lookup and stores the one root view as both rootView and container, so getRoot and
 * container return the same object. The inflate overloads only inflate the layout and pass its
 * root to bind.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import dd.ddui.R;

/**
 * @brief dd_page_wp_plugin_data.xml视图绑定类
 */
public final class DdPageWpPluginDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;

    private DdPageWpPluginDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static DdPageWpPluginDataBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming rootView, rather than later inside the
        // cast.
        Objects.requireNonNull(rootView, "rootView");
        return new DdPageWpPluginDataBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }

    @NonNull
    public static DdPageWpPluginDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdPageWpPluginDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dd_page_wp_plugin_data, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
