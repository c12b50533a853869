/*
 * Binds the manage contact group layout, which exposes no child views: inflate creates it from
 * R.layout.dd_fragment_manage_contact_group, and bind only wraps the LinearLayout root for
 * getRoot.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import dd.ddui.R;

public final class DdFragmentManageContactGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    private DdFragmentManageContactGroupBinding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DdFragmentManageContactGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentManageContactGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dd_fragment_manage_contact_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DdFragmentManageContactGroupBinding bind(@NonNull View root) {
        // With no child lookups to fail, this explicit check is the only validation, and it turns
        // a null root into a NullPointerException that names the parameter.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // root must be a LinearLayout, otherwise this cast throws ClassCastException.
        return new DdFragmentManageContactGroupBinding((LinearLayout) root);
    }
}
