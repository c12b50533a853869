/*
 * Binds a system-message item whose linear-layout root holds a container layout and a message text
 * view. bind resolves the two in that order and either returns both with the root or throws an
 * exception naming the id that found nothing.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemChatSystemMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView message;

    private DdItemChatSystemMessageBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView message) {
        this.rootView = rootView;
        this.container = container;
        this.message = message;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DdItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemChatSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached gives bind the item's root. When attachment is requested, it is
        // done by addView on a parent that must then be non-null.
        View root = inflater.inflate(2131493283, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdItemChatSystemMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131297203;
            // The generic lookup is cast on assignment, so a view of another type at this id fails
            // with ClassCastException instead of breaking out.
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131297204;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            return new DdItemChatSystemMessageBinding((LinearLayout) rootView, container, message);
        }
        // getResourceName turns the failed id into its full resource name for the message. The id
        // was set just before the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
