/*
 * Wraps a product-detail item layout in typed view references. inflate builds the view tree from a
 * layout resource and hands its root to bind. bind looks up four child views by resource id and
 * returns a binding holding them, or throws an exception naming the first id it could not find.
 * The relative-layout root is returned by getRoot and is also published as the layout field, so
 * both refer to the same view.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DdItemChatSmallProductDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView subtitle;

    private DdItemChatSmallProductDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout layout, @NonNull ImageView image, @NonNull TextView title,
            @NonNull TextView price, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.image = image;
        this.title = title;
        this.price = price;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DdItemChatSmallProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdItemChatSmallProductDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the new item root rather than parent, and
        // parent still supplies layout parameters. Attaching is then done by hand, so bind always
        // receives the item's own root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(2131493281, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DdItemChatSmallProductDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself becomes the layout field. No lookup happens here, so this cast
            // throws ClassCastException if the bound view is not a RelativeLayout.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = 2131299397;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = 2131304491;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131304492;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = 2131304843;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            return new DdItemChatSmallProductDetailBinding((RelativeLayout) rootView, layout, image,
                    title, price, subtitle);
        }
        // id is reassigned before each lookup, so after a break it holds the id that came back
        // null. For example, if image and title are found but price is not, the message names
        // price's id and subtitle is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
