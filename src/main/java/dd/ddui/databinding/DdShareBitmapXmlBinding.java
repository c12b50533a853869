/*
 * Binds the dd_share_bitmap_xml layout, a RelativeLayout root with two ImageViews and three
 * TextViews, to typed fields. The inflate overloads build the tree and pass its root to bind. bind
 * looks up the five children in a fixed order and throws, naming the first one missing. The
 * container field is not looked up: it is the root itself, so container and getRoot refer to the
 * same RelativeLayout.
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

import dd.ddui.R;

/**
 * @brief dd_share_bitmap_xml.xml视图绑定类
 */
public final class DdShareBitmapXmlBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView qrCode;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final RelativeLayout container;

    private DdShareBitmapXmlBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image, @NonNull ImageView qrCode,
                                    @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText,
                                    @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.image = image;
        this.qrCode = qrCode;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.container = container;
    }

    @NonNull
    public static DdShareBitmapXmlBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the exception after a failed lookup names that view;
        // with image, qrCode and both title texts found but footerText absent, id holds the footer
        // lookup's ID.
        int id;
        id = 2131297758;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = 2131297759;
            // The casts assume the declared view type for each ID; a view of a different type
            // throws ClassCastException instead of the missing-view exception.
            ImageView qrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (qrCode != null) {
                id = 2131297760;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = 2131297761;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = 2131302784;
                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (footerText != null) {
                            // The container is the root view cast again, not a child, so it needs
                            // no lookup and cannot be missing.
                            RelativeLayout container = (RelativeLayout) rootView;
                            return new DdShareBitmapXmlBinding((RelativeLayout) rootView, image, qrCode,
                                    titleText, subtitleText, footerText, container);
                        }
                    }
                }
            }
        }
        // Reached whenever any of the five lookups returns null; the resource name is used in
        // place of the numeric ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DdShareBitmapXmlBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the root is returned detached with no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdShareBitmapXmlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the returned view is this layout's root; when
        // attachToParent is true it is added afterwards, which requires a non-null parent.
        View view = inflater.inflate(R.layout.dd_share_bitmap_xml, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
