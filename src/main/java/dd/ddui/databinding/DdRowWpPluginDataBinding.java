/*
 * Gives typed access to the root LinearLayout of the dd_row_wp_plugin_data layout. The inflate
 * overloads inflate it and pass the root to bind, which looks up no children and stores that
 * single view as both rootView and container.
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
 * @brief dd_row_wp_plugin_data.xml视图绑定类
 */
public final class DdRowWpPluginDataBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;

    private DdRowWpPluginDataBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static DdRowWpPluginDataBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The same view is cast and stored twice, so container and getRoot are interchangeable; a
        // root that is not a LinearLayout throws ClassCastException here.
        return new DdRowWpPluginDataBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }

    @NonNull
    public static DdRowWpPluginDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdRowWpPluginDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dd_row_wp_plugin_data, parent, false);
        if (attachToParent) {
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
