/*
 * Binds a LinearLayout-rooted layout whose three children are themselves bound by other binding
 * classes, so its fields are nested bindings rather than plain views. For each child, bind first
 * finds the container view by id and then passes it to that class's own bind. Whatever a nested
 * bind throws propagates straight out of this method, ahead of any later lookup. The outer binding
 * is constructed only after all three nested bindings exist.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorWorkPublishGoodsBandCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding object, not a View. Its views are reached through its own fields.
     */
    @NonNull
    public final FloorWorkBindCardLayoutBinding bindCardBinding;

    @NonNull
    public final FloorWorkPublishGoodsLayoutBinding publishGoodsBinding;

    @NonNull
    public final FloorWorkBindCardPublishTipsLayoutBinding publishTipsBinding;

    /**
     * Private; bind supplies three already-built nested bindings.
     */
    private FloorWorkPublishGoodsBandCardBinding(@NonNull LinearLayout rootView,
            @NonNull FloorWorkBindCardLayoutBinding bindCardBinding,
            @NonNull FloorWorkPublishGoodsLayoutBinding publishGoodsBinding,
            @NonNull FloorWorkBindCardPublishTipsLayoutBinding publishTipsBinding) {
        this.rootView = rootView;
        this.bindCardBinding = bindCardBinding;
        this.publishGoodsBinding = publishGoodsBinding;
        this.publishTipsBinding = publishTipsBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FloorWorkPublishGoodsBandCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorWorkPublishGoodsBandCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the new LinearLayout root, so the nested lookups below run
        // against it.
        View root = inflater.inflate(2131493650, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorWorkPublishGoodsBandCardBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = 2131298319;
            View cardBindCard = ViewBindings.findChildViewById(rootView, id);
            if (cardBindCard == null) {
                break missingId;
            }
            // Binding the first child before looking up the second means a failure inside this
            // nested bind surfaces before the outer check on the second child.
            FloorWorkBindCardLayoutBinding bindCardBinding = FloorWorkBindCardLayoutBinding.bind(cardBindCard);

            id = 2131298323;
            View cardPublishGoods = ViewBindings.findChildViewById(rootView, id);
            if (cardPublishGoods == null) {
                break missingId;
            }
            // Only the container view's presence is checked here. Any missing view inside it is
            // left to the nested bind, and that error passes through unchanged.
            FloorWorkPublishGoodsLayoutBinding publishGoodsBinding = FloorWorkPublishGoodsLayoutBinding.bind(cardPublishGoods);

            id = 2131298324;
            View cardPublishTips = ViewBindings.findChildViewById(rootView, id);
            if (cardPublishTips == null) {
                break missingId;
            }
            // The last nested bind. Any exception it raises ends this method before the outer
            // binding exists.
            FloorWorkBindCardPublishTipsLayoutBinding publishTipsBinding =
                    FloorWorkBindCardPublishTipsLayoutBinding.bind(cardPublishTips);

            // The root must be a LinearLayout for this cast to succeed.
            return new FloorWorkPublishGoodsBandCardBinding((LinearLayout) rootView, bindCardBinding,
                    publishGoodsBinding, publishTipsBinding);
        }
        // Covers only the three container ids checked above. Errors from the nested binds never
        // reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
