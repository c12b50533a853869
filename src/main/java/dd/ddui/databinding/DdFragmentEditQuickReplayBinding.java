/*
 * Gives a typed handle on a layout whose root LinearLayout is its only bound view. inflate builds
 * the tree and passes the root to bind, which checks it is non-null, casts it, and stores it in
 * both fields.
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

public final class DdFragmentEditQuickReplayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * This is the same object as the root, because bind passes one view for both.
     */
    @NonNull
    public final LinearLayout contentLayout;

    private DdFragmentEditQuickReplayBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DdFragmentEditQuickReplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentEditQuickReplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching so the returned view is the layout root itself,
        // which bind then casts; a null parent cannot be attached to.
        View root = inflater.inflate(2131493200, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdFragmentEditQuickReplayBinding bind(@NonNull View rootView) {
        // This is the only check in bind, since no child is looked up. A null root fails here with
        // the message "rootView" before the cast.
        Objects.requireNonNull(rootView, "rootView");

        // The root itself is the content layout.
        LinearLayout contentLayout = (LinearLayout) rootView;
        // A root that is not a LinearLayout throws ClassCastException at the cast above.
        return new DdFragmentEditQuickReplayBinding(contentLayout, contentLayout);
    }
}
