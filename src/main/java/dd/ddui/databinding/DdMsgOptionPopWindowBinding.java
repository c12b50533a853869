/*
 * Binds the dd_msg_option_pop_window layout, a LinearLayout root holding left and right ImageViews
 * and a RecyclerView of options, to typed fields. The inflate overloads produce the view tree and
 * pass its root to bind. bind looks up the three children in a fixed order and returns a binding
 * only when all are present; otherwise it throws, naming the first one missing.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * @brief dd_msg_option_pop_window.xml视图绑定类
 */
public final class DdMsgOptionPopWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RecyclerView optionList;

    private DdMsgOptionPopWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
                                        @NonNull RecyclerView optionList) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.optionList = optionList;
    }

    @NonNull
    public static DdMsgOptionPopWindowBinding bind(@NonNull View rootView) {
        // Each nested check runs only if the previous lookup succeeded, so id always ends on the
        // first missing view: with both icons present and no list, it holds the list's ID when the
        // exception is built.
        int id;
        id = 2131299115;
        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftIcon != null) {
            id = 2131299118;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon != null) {
                id = 2131302706;
                RecyclerView optionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (optionList != null) {
                    return new DdMsgOptionPopWindowBinding((LinearLayout) rootView, leftIcon, rightIcon, optionList);
                }
            }
        }
        // Reached on any missing child; the resource name makes the failure readable in logs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DdMsgOptionPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdMsgOptionPopWindowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that bind gets the layout root, while parent supplies the
        // root's layout params; if attachToParent is true the view is then added, which needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.dd_msg_option_pop_window, parent, false);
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
