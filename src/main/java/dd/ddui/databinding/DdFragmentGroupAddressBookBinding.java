/*
 * Gives typed access to a group address-book layout: a FrameLayout root holding an expandable
 * list. inflate builds the tree and hands the root to bind. bind finds the list below the root by
 * id, casts the root and builds the holder. If the list is absent, bind throws a
 * NullPointerException naming the missing resource.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdFragmentGroupAddressBookBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * This field is the one child this binding exposes; its adapter and group expansion are left
     * to the caller.
     */
    @NonNull
    public final ExpandableListView addressBookList;

    private DdFragmentGroupAddressBookBinding(@NonNull FrameLayout rootLayout,
            @NonNull ExpandableListView addressBookList) {
        this.rootLayout = rootLayout;
        this.addressBookList = addressBookList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DdFragmentGroupAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no layout params are generated for the root until a container adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentGroupAddressBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false so the returned view is the layout root, not
        // the parent; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(2131493201, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdFragmentGroupAddressBookBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // The search covers the root's descendants only. A view of another type with this id
            // fails the cast on assignment, not with the missing-view error.
            ExpandableListView addressBookList = ViewBindings.findChildViewById(rootView, 2131298419);
            if (addressBookList == null) {
                id = 2131298419;
                break missingId;
            }

            // The root is cast only after the list is found, so a non-FrameLayout root fails only
            // when the list exists.
            return new DdFragmentGroupAddressBookBinding((FrameLayout) rootView, addressBookList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
