/*
 * Binds the dd_product_compare_view layout, a ConstraintLayout root with an image, a RecyclerView
 * of items and three TextViews for name, price and description, to typed fields. The inflate
 * overloads build the tree and pass its root to bind, which looks up the five children in a fixed
 * order. The binding is built only when every lookup succeeds; otherwise bind throws, naming the
 * first missing view. getRoot returns the root typed as ConstraintLayout.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dd.ddui.R;

/**
 * @brief dd_product_compare_view.xml视图绑定类
 */
public final class DdProductCompareViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView descText;

    private DdProductCompareViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull RecyclerView itemList,
                                        @NonNull TextView nameText, @NonNull TextView priceText, @NonNull TextView descText) {
        this.rootView = rootView;
        this.image = image;
        this.itemList = itemList;
        this.nameText = nameText;
        this.priceText = priceText;
        this.descText = descText;
    }

    @NonNull
    public static DdProductCompareViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, and the nested checks stop at the first null, so
        // after a failure id holds that view's ID. For example, if image, itemList and nameText
        // are found but priceText is missing, id is left at the price lookup.
        int id;
        id = 2131299247;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = 2131302674;
            RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemList != null) {
                id = 2131304125;
                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (nameText != null) {
                    id = 2131304182;
                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (priceText != null) {
                        id = 2131304412;
                        TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (descText != null) {
                            // All five children are non-null here; the root cast requires the
                            // inflated root to be a ConstraintLayout.
                            return new DdProductCompareViewBinding((ConstraintLayout) rootView, image, itemList,
                                    nameText, priceText, descText);
                        }
                    }
                }
            }
        }
        // Reached from any level of the nested checks; the message uses the resource name of the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DdProductCompareViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdProductCompareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind receives this layout's root; if attachToParent is
        // true the root is then added to parent, which must be non-null.
        View view = inflater.inflate(R.layout.dd_product_compare_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
