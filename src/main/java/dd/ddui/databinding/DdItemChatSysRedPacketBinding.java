/*
 * Binds a three-text item layout that has a linear-layout root. inflate builds the tree and passes
 * its root to bind. bind resolves the title, message and footer text views in that order and
 * returns them with the root, or throws as soon as any lookup finds nothing.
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

public final class DdItemChatSysRedPacketBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView footer;

    private DdItemChatSysRedPacketBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView message, @NonNull TextView footer) {
        this.rootView = rootView;
        this.title = title;
        this.message = message;
        this.footer = footer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DdItemChatSysRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemChatSysRedPacketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root instead of parent. parent,
        // when given, only supplies layout parameters until addView attaches the root, and addView
        // needs a non-null parent.
        View root = inflater.inflate(2131493282, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdItemChatSysRedPacketBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the constructor and
        // falls through to the exception with id still set to that lookup. For example, if title
        // and message are found but footer is not, the message names footer's id.
        missingId: {
            id = 2131297205;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131297206;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = 2131297207;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The cast to LinearLayout fails with ClassCastException when bind is given a root
            // view of another type.
            return new DdItemChatSysRedPacketBinding((LinearLayout) rootView, title, message,
                    footer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
