/*
 * Binds the dd_msg_option_item layout, a LinearLayout root with an indicator view and a label
 * TextView, to typed fields. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by ID in a fixed order and constructs the binding only when
 * both are found.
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

import dd.ddui.R;

/**
 * @brief dd_msg_option_item.xml视图绑定类
 */
public final class DdMsgOptionItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View indicator;
    @NonNull
    public final TextView label;

    private DdMsgOptionItemBinding(@NonNull LinearLayout rootView, @NonNull View indicator, @NonNull TextView label) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.label = label;
    }

    @NonNull
    public static DdMsgOptionItemBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress, so the exception after a failed lookup names
        // exactly that view; if the indicator is found but the label is not, id was reassigned
        // first and the message names the label.
        int id;
        id = 2131297933;
        View indicator = ViewBindings.findChildViewById(rootView, id);
        if (indicator != null) {
            id = 2131304430;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                return new DdMsgOptionItemBinding((LinearLayout) rootView, indicator, label);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DdMsgOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdMsgOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dd_msg_option_item, parent, false);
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
