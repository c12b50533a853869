/*
 * Binds the dd_msg_option_item_new layout, a LinearLayout root with an icon ImageView and a label
 * TextView, to typed fields. The inflate overloads create the view tree and hand its root to bind.
 * bind finds the icon and then the label, builds the binding only if both exist, and throws
 * otherwise.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * @brief dd_msg_option_item_new.xml视图绑定类
 */
public final class DdMsgOptionItemNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    private DdMsgOptionItemNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static DdMsgOptionItemNewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that the thrown message names the view that was
        // missing, e.g. the label's ID when the icon was found but the label was not.
        id = 2131299366;
        // The cast assumes the child with this ID is an ImageView; a view of a different type
        // there throws ClassCastException.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = 2131304430;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                return new DdMsgOptionItemNewBinding((LinearLayout) rootView, icon, label);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DdMsgOptionItemNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdMsgOptionItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind sees this layout's root; when attachToParent is true the
        // root is added to parent afterwards, which must then be non-null.
        View view = inflater.inflate(R.layout.dd_msg_option_item_new, parent, false);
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
