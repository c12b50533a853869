/*
 * Binds the floor_work_publish_goods layout. Besides its two frames, it wraps two included
 * sub-layouts in their own binding classes, so one bind call returns the whole nested tree.
 * inflate feeds bind. A missing child or included root throws a NullPointerException naming its
 * id.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.R;

public final class FloorWorkPublishGoodsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final LinearLayout container;

    /**
     * Nested bindings built from the included views by the nested classes' own bind methods, which
     * check those views' children.
     */
    @NonNull
    public final FloorWorkBcBindCardBinding bindCardBinding;

    @NonNull
    public final FloorWorkBcPublishGoodsBinding publishGoodsBinding;

    private FloorWorkPublishGoodsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame, @NonNull LinearLayout container, @NonNull FloorWorkBcBindCardBinding bindCardBinding, @NonNull FloorWorkBcPublishGoodsBinding publishGoodsBinding) {
        this.rootView = rootView;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.container = container;
        this.bindCardBinding = bindCardBinding;
        this.publishGoodsBinding = publishGoodsBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorWorkPublishGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorWorkPublishGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. A true attachToParent is handled by addView below, so it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.floor_work_publish_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorWorkPublishGoodsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.top_frame;
            FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }

            id = R.id.bottom_frame;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            // container is the root itself rather than a child found by id, so the root must be a
            // LinearLayout or this cast throws ClassCastException.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.bc_bind_card;
            View bindCard = ViewBindings.findChildViewById(rootView, id);
            if (bindCard == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup. If the included layout lacks one of its
            // own children, the nested binding's exception propagates from here and names that
            // child's id instead.
            FloorWorkBcBindCardBinding bindCardBinding = FloorWorkBcBindCardBinding.bind(bindCard);

            id = R.id.bc_publish_goods;
            View publishGoods = ViewBindings.findChildViewById(rootView, id);
            if (publishGoods == null) {
                break missingId;
            }
            FloorWorkBcPublishGoodsBinding publishGoodsBinding = FloorWorkBcPublishGoodsBinding.bind(publishGoods);

            return new FloorWorkPublishGoodsBinding((LinearLayout) rootView, topFrame, bottomFrame,
                    container, bindCardBinding, publishGoodsBinding);
        }
        // Only a break reaches this point, and id then holds the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
