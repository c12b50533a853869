/*
 * Binds the dd_pop_window_av_alter layout, a LinearLayout root with three TextViews, to typed
 * fields. The inflate overloads build the tree and hand its root to bind. bind finds textOne,
 * textTwo and textThree in that order and constructs the binding only when all three are present.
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
 * @brief dd_pop_window_av_alter.xml视图绑定类
 */
public final class DdPopWindowAvAlterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;

    private DdPopWindowAvAlterBinding(@NonNull LinearLayout rootView, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree) {
        this.rootView = rootView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @NonNull
    public static DdPopWindowAvAlterBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception message names the first missing view; if
        // textOne and textTwo are found but textThree is not, id was set to the third ID just
        // before the failing lookup.
        int id;
        id = 2131302085;
        TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textOne != null) {
            id = 2131302086;
            TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo != null) {
                id = 2131302087;
                TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textThree != null) {
                    return new DdPopWindowAvAlterBinding((LinearLayout) rootView, textOne, textTwo, textThree);
                }
            }
        }
        // Thrown whenever any of the three lookups returns null, and reports the view's resource
        // name rather than its numeric ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DdPopWindowAvAlterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and has no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdPopWindowAvAlterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false so the returned view is this layout's root;
        // adding it to parent is a separate step.
        View view = inflater.inflate(R.layout.dd_pop_window_av_alter, parent, false);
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
