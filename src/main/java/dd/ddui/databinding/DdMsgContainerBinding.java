/*
 * Gives typed access to the root LinearLayout of the dd_msg_container layout. Both inflate
 * overloads inflate the layout and pass the root to bind. bind stores that one view as both
 * rootView and container, so the two fields and getRoot always refer to the same object.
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
 * @brief dd_msg_container.xml视图绑定类
 */
public final class DdMsgContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;

    private DdMsgContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public static DdMsgContainerBinding bind(@NonNull View rootView) {
        // This is the only check bind makes; no child is looked up, so any non-null view passes
        // it.
        Objects.requireNonNull(rootView, "rootView");
        // Casting the root to LinearLayout throws ClassCastException if another view type is
        // passed in.
        return new DdMsgContainerBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }

    @NonNull
    public static DdMsgContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdMsgContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached so bind receives the layout's own root; when
        // attachToParent is true the view is added afterwards, and parent must then be non-null.
        View view = inflater.inflate(R.layout.dd_msg_container, parent, false);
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
