/*
 * Binds the dd_pop_window_menu layout, a LinearLayout root holding one ListView, to typed fields.
 * The inflate overloads create the tree and pass its root to bind. bind requires the ListView and
 * throws if it is absent; getRoot returns the root.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * @brief dd_pop_window_menu.xml视图绑定类
 */
public final class DdPopWindowMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ListView menuList;

    private DdPopWindowMenuBinding(@NonNull LinearLayout rootView, @NonNull ListView menuList) {
        this.rootView = rootView;
        this.menuList = menuList;
    }

    @NonNull
    public static DdPopWindowMenuBinding bind(@NonNull View rootView) {
        // With a single required child no id variable is needed; the same ID constant is used
        // again in the error message.
        ListView menuList = (ListView) ViewBindings.findChildViewById(rootView, 2131302088);
        if (menuList == null) {
            // Converts the ID to its resource name so a missing menu list is reported by name.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131302088)));
        }
        return new DdPopWindowMenuBinding((LinearLayout) rootView, menuList);
    }

    @NonNull
    public static DdPopWindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdPopWindowMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives this layout's root; a true attachToParent then adds
        // it, which needs a non-null parent.
        View view = inflater.inflate(R.layout.dd_pop_window_menu, parent, false);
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
