/*
 * Wraps one inflated layout whose LinearLayout root contains eighteen required views: text views,
 * cards, frames, constraint layouts, a guideline, images, linear layouts and a SafeViewPager. The
 * inflate overloads build the tree from one fixed layout resource and pass it to bind, which
 * resolves every child by ID in a fixed nested sequence. bind builds an instance only when all
 * eighteen lookups succeed; the first failure stops the sequence and throws with that view's
 * resource name. The public fields are final, so callers read the views directly and the set never
 * changes after construction.
 */
package com.jd.jm.workbench.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jd.jm.workbench.ui.widget.SafeViewPager;
import com.jm.ui.view.JDZhengHeiRegularTextView;
import com.jm.ui.view.RadiusCardView;
import com.obdanor.theme.widget.ThemeImageView;

public final class FloorShopTaskBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, so callers get the root as a LinearLayout without
     * a cast.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Resolved first in bind, so a layout lacking it fails before any other view is checked.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final CardView cardView;

    /**
     * frameLayout and contentLayout are looked up third and fourth, and both must exist for the
     * chain to continue.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A Guideline from ConstraintLayout, which bind treats as required just like the visible
     * views.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * The lookup in bind casts the found view to ThemeImageView, so a child of another class with
     * this ID throws ClassCastException.
     */
    @NonNull
    public final ThemeImageView themeImage;

    @NonNull
    public final ImageView iconImage;

    /**
     * leftLayout and rightLayout are both LinearLayouts, resolved eighth and ninth by separate
     * IDs.
     */
    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * Declared as RadiusCardView, so the view with its ID must be of that class for the cast in
     * bind to pass.
     */
    @NonNull
    public final RadiusCardView radiusCard;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView subtitleText;

    /**
     * primaryText and secondaryText share the JDZhengHeiRegularTextView type and are looked up
     * back to back in bind.
     */
    @NonNull
    public final JDZhengHeiRegularTextView primaryText;

    @NonNull
    public final JDZhengHeiRegularTextView secondaryText;

    /**
     * labelText and tagText are plain TextViews, resolved fifteenth and sixteenth.
     */
    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView tagText;

    /**
     * A second ConstraintLayout, distinct from contentLayout, resolved seventeenth just before the
     * view pager.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Last of the eighteen lookups, so its absence is reported only after every other view has
     * been found.
     */
    @NonNull
    public final SafeViewPager viewPager;

    /**
     * Takes the root plus every resolved child in bind's lookup order. bind is the only caller,
     * since the constructor is private.
     */
    private FloorShopTaskBinding(@NonNull LinearLayout rootLayout,
                                 @NonNull TextView titleText,
                                 @NonNull CardView cardView,
                                 @NonNull FrameLayout frameLayout,
                                 @NonNull ConstraintLayout contentLayout,
                                 @NonNull Guideline guideline,
                                 @NonNull ThemeImageView themeImage,
                                 @NonNull ImageView iconImage,
                                 @NonNull LinearLayout leftLayout,
                                 @NonNull LinearLayout rightLayout,
                                 @NonNull RadiusCardView radiusCard,
                                 @NonNull TextView priceText,
                                 @NonNull TextView subtitleText,
                                 @NonNull JDZhengHeiRegularTextView primaryText,
                                 @NonNull JDZhengHeiRegularTextView secondaryText,
                                 @NonNull TextView labelText,
                                 @NonNull TextView tagText,
                                 @NonNull ConstraintLayout bottomLayout,
                                 @NonNull SafeViewPager viewPager) {
        // Plain assignments with no copying or validation, since bind has already checked every
        // argument for null.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.themeImage = themeImage;
        this.iconImage = iconImage;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.radiusCard = radiusCard;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.labelText = labelText;
        this.tagText = tagText;
        this.bottomLayout = bottomLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same LinearLayout that bind received, for adding to or reading from the view
     * hierarchy.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FloorShopTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FloorShopTaskBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Attach is false so the inflater returns the layout root rather than parent; parent only
        // supplies layout params here.
        View root = inflater.inflate(2131493626, parent, false);
        // With attachToParent true the root is added after inflation, which requires parent to be
        // non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a view tree inflated elsewhere, as long as it holds all eighteen IDs and has
     * a LinearLayout root.
     */
    @NonNull
    public static FloorShopTaskBinding bind(@NonNull View rootView) {
        // id holds the current lookup's ID throughout the chain. It is overwritten just before
        // each findChildViewById call so the throw below can report it.
        int id = 2131296813;
        // Each lookup searches below rootView and casts the result to the local's declared type; a
        // null result skips every later lookup.
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = 2131296964;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView != null) {
                id = 2131297696;
                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = 2131297697;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayout != null) {
                        id = 2131298546;
                        // The Guideline must exist too: a layout without it fails here even if all
                        // views after it are present.
                        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                        if (guideline != null) {
                            id = 2131299132;
                            ThemeImageView themeImage = ViewBindings.findChildViewById(rootView, id);
                            if (themeImage != null) {
                                id = 2131299554;
                                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                if (iconImage != null) {
                                    id = 2131301041;
                                    LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (leftLayout != null) {
                                        id = 2131301195;
                                        LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (rightLayout != null) {
                                            id = 2131302317;
                                            RadiusCardView radiusCard = ViewBindings.findChildViewById(rootView, id);
                                            if (radiusCard != null) {
                                                id = 2131304324;
                                                TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                                if (priceText != null) {
                                                    id = 2131304475;
                                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                    if (subtitleText != null) {
                                                        id = 2131304742;
                                                        // Both text views of this type are required, and
                                                        // whichever is missing first stops the chain with
                                                        // its own ID.
                                                        JDZhengHeiRegularTextView primaryText = ViewBindings.findChildViewById(rootView, id);
                                                        if (primaryText != null) {
                                                            id = 2131304743;
                                                            JDZhengHeiRegularTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                                                            if (secondaryText != null) {
                                                                id = 2131304920;
                                                                TextView labelText = ViewBindings.findChildViewById(rootView, id);
                                                                if (labelText != null) {
                                                                    id = 2131304921;
                                                                    TextView tagText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tagText != null) {
                                                                        id = 2131305035;
                                                                        ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (bottomLayout != null) {
                                                                            id = 2131305256;
                                                                            // Final lookup; reaching it means seventeen views
                                                                            // were already found.
                                                                            SafeViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                                            if (viewPager != null) {
                                                                                // The root cast requires the layout's top view to be
                                                                                // a LinearLayout. Any other type throws
                                                                                // ClassCastException after all lookups have
                                                                                // succeeded.
                                                                                return new FloorShopTaskBinding((LinearLayout) rootView,
                                                                                        titleText,
                                                                                        cardView,
                                                                                        frameLayout,
                                                                                        contentLayout,
                                                                                        guideline,
                                                                                        themeImage,
                                                                                        iconImage,
                                                                                        leftLayout,
                                                                                        rightLayout,
                                                                                        radiusCard,
                                                                                        priceText,
                                                                                        subtitleText,
                                                                                        primaryText,
                                                                                        secondaryText,
                                                                                        labelText,
                                                                                        tagText,
                                                                                        bottomLayout,
                                                                                        viewPager);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first nine lookups succeed and radiusCard returns null, id holds the
        // tenth ID and the message names that view. A fully present layout never reaches this
        // line.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
