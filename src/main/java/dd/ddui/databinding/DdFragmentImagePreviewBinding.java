/*
 * Binds the image preview layout, whose root is a RelativeLayout. inflate builds it from
 * R.layout.dd_fragment_image_preview and calls bind. bind finds a FrameLayout, an ImageView and a
 * ViewPager2 by resource ID and wraps them in an instance only if all three exist.
 */
package dd.ddui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import dd.ddui.R;

public final class DdFragmentImagePreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ViewPager2 pager;

    private DdFragmentImagePreviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout contentFrame,
            @NonNull ImageView previewImage, @NonNull ViewPager2 pager) {
        this.rootLayout = rootView;
        this.contentFrame = contentFrame;
        this.previewImage = previewImage;
        this.pager = pager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DdFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DdFragmentImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot stays false so that bind gets the RelativeLayout root rather than the
        // parent. When attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.dd_fragment_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DdFragmentImagePreviewBinding bind(@NonNull View root) {
        int id;

        // Checks the three IDs in order, updating id before each search. If any lookup returns
        // null, it breaks out, and that ID is reported.
        missing_id: {
            id = 2131298711;
            FrameLayout contentFrame = ViewBindings.findChildViewById(root, id);
            if (contentFrame == null) {
                break missing_id;
            }

            id = 2131298712;
            ImageView previewImage = ViewBindings.findChildViewById(root, id);
            if (previewImage == null) {
                break missing_id;
            }

            id = 2131298718;
            ViewPager2 pager = ViewBindings.findChildViewById(root, id);
            if (pager == null) {
                break missing_id;
            }

            // The root is cast to RelativeLayout, not LinearLayout as in the other bindings in
            // this package. Passing any other root type throws ClassCastException here.
            return new DdFragmentImagePreviewBinding((RelativeLayout) root, contentFrame, previewImage, pager);
        }

        // Only reached after a break. The message shows the resource name of the first ID that
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
