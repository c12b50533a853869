/*
 * Wraps one inflated layout whose root is a CardView holding two ImageViews and two TextViews. The
 * inflate overloads create the tree from a fixed layout resource and hand it to bind. bind
 * resolves the four children by ID in a fixed order and builds an immutable instance only when
 * every one exists.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FloorRecommendItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootCard;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private FloorRecommendItemBinding(@NonNull CardView rootCard,
                                      @NonNull ImageView firstImage,
                                      @NonNull ImageView secondImage,
                                      @NonNull TextView firstText,
                                      @NonNull TextView secondText) {
        this.rootCard = rootCard;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static FloorRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false keeps the card as the return value. When attachToParent is true the card
        // is added to parent afterward, so parent must not be null in that case.
        View root = inflater.inflate(2131493615, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FloorRecommendItemBinding bind(@NonNull View rootView) {
        // Each lookup runs only if the previous one found its view, and id always holds the ID
        // being looked up at that moment.
        int id = 2131299279;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = 2131299315;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                id = 2131304093;
                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                if (firstText != null) {
                    id = 2131304380;
                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                    if (secondText != null) {
                        // The cast requires the root to be a CardView, which is also what getRoot
                        // returns.
                        return new FloorRecommendItemBinding((CardView) rootView, firstImage, secondImage, firstText, secondText);
                    }
                }
            }
        }
        // On failure id names the first missing view: if both images resolve but firstText does
        // not, the message uses the third ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
