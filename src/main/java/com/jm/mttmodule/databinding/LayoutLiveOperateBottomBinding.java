/*
 * Binds the views of layout_live_operate_bottom into an existing parent. inflate adds the layout's
 * content to parent and then binds against parent itself, so parent becomes the binding's root.
 * bind looks up six children by id and builds the binding only when all of them are present. The
 * first absent id ends binding with a NullPointerException that names it. No inflate overload here
 * works without a parent.
 */
package com.jm.mttmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jm.mttmodule.R;

import java.util.Objects;

public final class LayoutLiveOperateBottomBinding implements ViewBinding {
    /**
     * A plain View rather than a layout type, because it is whatever view bind received; after
     * inflate it is the parent passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final RelativeLayout leftPanel;

    @NonNull
    public final RelativeLayout rightPanel;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView secondText;

    /**
     * Takes both images, then both texts, then both panels, which is the order bind finds them in
     * and not the field declaration order.
     */
    private LayoutLiveOperateBottomBinding(@NonNull View rootView, @NonNull ImageView firstImage,
                                           @NonNull ImageView secondImage, @NonNull TextView firstText,
                                           @NonNull TextView secondText, @NonNull RelativeLayout leftPanel,
                                           @NonNull RelativeLayout rightPanel) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.firstText = firstText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.secondImage = secondImage;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveOperateBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        // A parent is required because the layout is added straight into it. A null parent throws
        // a NullPointerException with the message parent before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated content to parent. Its return value is
        // ignored because binding starts from parent.
        inflater.inflate(R.layout.layout_live_operate_bottom, parent);
        // The search starts at parent, so any views already inside parent are searched along with
        // the new content.
        return bind(parent);
    }

    @NonNull
    public static LayoutLiveOperateBottomBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one can be named in the error.
        int id;
        // Field names differ from ids here. firstImage is read from bottomFirstImage, and the
        // panels from bottomLeftPanel and bottomRightPanel, so a renamed id must be changed in
        // this block.
        missingId: {
            id = R.id.bottomFirstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.bottomSecondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.bottomLeftPanel;
            RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = R.id.bottomRightPanel;
            RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            return new LayoutLiveOperateBottomBinding(rootView, firstImage, secondImage, firstText,
                    secondText, leftPanel, rightPanel);
        }
        // Reached only by a break, with id naming the missing view. For example, a missing
        // secondText is reported even if bottomLeftPanel is also absent, because secondText is
        // checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
