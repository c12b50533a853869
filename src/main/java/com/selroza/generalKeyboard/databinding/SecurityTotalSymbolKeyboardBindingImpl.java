/*
 * Applies one of two visual styles to a symbol keyboard layout, chosen by
 * KeyboardUiMode.isAlternateStyle(). The public constructor lets mapBindings collect the root
 * LinearLayout, twenty-five TotalKeyView keys and four buttons into a 30-slot array. The private
 * constructor casts each slot, clears its tag and calls invalidateAll. invalidateAll sets dirty
 * bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the lock
 * and, if that bit was set, gives every view its alternate or default background, color or image.
 * The style is read again only when that bit is set, which in this class happens only through
 * invalidateAll.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.generalKeyboard.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.views.TotalKeyView;

/**
 * Holds the cast view references and the dirty flags that decide whether executeBindings restyles
 * the views.
 */
public class SecurityTotalSymbolKeyboardBindingImpl extends SecurityTotalSymbolKeyboardBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views that have an id but no tag from mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts R.id.second_key_image in slot 29, the last of the 30 slots, which the constructor
        // passes as the fourth button to the superclass.
        sViewsWithIds.put(R.id.second_key_image, 29);
    }
    /**
     * Root layout from slot 0; executeBindings sets its background from a color rather than a
     * drawable.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * keyView1 to keyView25 come from slots 1 to 25 with matching numbers, and all of them take
     * the same pair of key backgrounds.
     */
    @NonNull
    private final TotalKeyView keyView1;
    @NonNull
    private final TotalKeyView keyView10;
    @NonNull
    private final TotalKeyView keyView11;
    @NonNull
    private final TotalKeyView keyView12;
    @NonNull
    private final TotalKeyView keyView13;
    @NonNull
    private final TotalKeyView keyView14;
    @NonNull
    private final TotalKeyView keyView15;
    @NonNull
    private final TotalKeyView keyView16;
    @NonNull
    private final TotalKeyView keyView17;
    @NonNull
    private final TotalKeyView keyView18;
    @NonNull
    private final TotalKeyView keyView19;
    @NonNull
    private final TotalKeyView keyView2;
    @NonNull
    private final TotalKeyView keyView20;
    @NonNull
    private final TotalKeyView keyView21;
    @NonNull
    private final TotalKeyView keyView22;
    @NonNull
    private final TotalKeyView keyView23;
    @NonNull
    private final TotalKeyView keyView24;
    @NonNull
    private final TotalKeyView keyView25;
    @NonNull
    private final TotalKeyView keyView3;
    @NonNull
    private final TotalKeyView keyView4;
    @NonNull
    private final TotalKeyView keyView5;
    @NonNull
    private final TotalKeyView keyView6;
    @NonNull
    private final TotalKeyView keyView7;
    @NonNull
    private final TotalKeyView keyView8;
    @NonNull
    private final TotalKeyView keyView9;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second word of dirty bits; invalidateAll and executeBindings reset it and hasPendingBindings
     * checks it.
     */
    private long mDirtyFlagsHigh = -1L;

    /**
     * mapBindings walks the root's view tree and fills an array of 30 slots, indices 0 to 29.
     * Tagged views go to their tag's index and the id-only view goes to the slot given in
     * sViewsWithIds.
     */
    public SecurityTotalSymbolKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must cover the highest index used: root 0, keys 1 to 25, buttons 26 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to a fixed type, so if the layout moves a view to another index, this
     * constructor throws a ClassCastException.
     */
    private SecurityTotalSymbolKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which matches the
        // empty onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[27]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.Button) bindings[29]
            );
        // Clears the layout tags that mapBindings used to find these views, so they are not left
        // on the views as runtime tags.
        this.clearButton.setTag(null);
        this.backspaceButton.setTag(null);
        this.enterButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.keyView1 = (TotalKeyView) bindings[1];
        this.keyView1.setTag(null);
        this.keyView10 = (TotalKeyView) bindings[10];
        this.keyView10.setTag(null);
        this.keyView11 = (TotalKeyView) bindings[11];
        this.keyView11.setTag(null);
        this.keyView12 = (TotalKeyView) bindings[12];
        this.keyView12.setTag(null);
        this.keyView13 = (TotalKeyView) bindings[13];
        this.keyView13.setTag(null);
        this.keyView14 = (TotalKeyView) bindings[14];
        this.keyView14.setTag(null);
        this.keyView15 = (TotalKeyView) bindings[15];
        this.keyView15.setTag(null);
        this.keyView16 = (TotalKeyView) bindings[16];
        this.keyView16.setTag(null);
        this.keyView17 = (TotalKeyView) bindings[17];
        this.keyView17.setTag(null);
        this.keyView18 = (TotalKeyView) bindings[18];
        this.keyView18.setTag(null);
        this.keyView19 = (TotalKeyView) bindings[19];
        this.keyView19.setTag(null);
        this.keyView2 = (TotalKeyView) bindings[2];
        this.keyView2.setTag(null);
        this.keyView20 = (TotalKeyView) bindings[20];
        this.keyView20.setTag(null);
        this.keyView21 = (TotalKeyView) bindings[21];
        this.keyView21.setTag(null);
        this.keyView22 = (TotalKeyView) bindings[22];
        this.keyView22.setTag(null);
        this.keyView23 = (TotalKeyView) bindings[23];
        this.keyView23.setTag(null);
        this.keyView24 = (TotalKeyView) bindings[24];
        this.keyView24.setTag(null);
        this.keyView25 = (TotalKeyView) bindings[25];
        this.keyView25.setTag(null);
        this.keyView3 = (TotalKeyView) bindings[3];
        this.keyView3.setTag(null);
        this.keyView4 = (TotalKeyView) bindings[4];
        this.keyView4.setTag(null);
        this.keyView5 = (TotalKeyView) bindings[5];
        this.keyView5.setTag(null);
        this.keyView6 = (TotalKeyView) bindings[6];
        this.keyView6.setTag(null);
        this.keyView7 = (TotalKeyView) bindings[7];
        this.keyView7.setTag(null);
        this.keyView8 = (TotalKeyView) bindings[8];
        this.keyView8.setTag(null);
        this.keyView9 = (TotalKeyView) bindings[9];
        this.keyView9.setTag(null);
        // Links this binding to the root view so a later lookup from that view finds the same
        // instance.
        setRootTag(root);
        // Sets the dirty bit so the first executeBindings pass styles every view.
        invalidateAll();
    }

    /**
     * Sets only bit 0x1, the single bit executeBindings tests, and clears the high word.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
                mDirtyFlagsHigh = 0x0L;
        }
        // Schedules executeBindings instead of running it here, so repeated calls before the next
        // pass lead to one restyle.
        requestRebind();
    }

    /**
     * Returns true when either flag word is nonzero. Example: after invalidateAll, mDirtyFlags is
     * 1, so this returns true until executeBindings resets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlagsHigh != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no localFieldId matches and the method always
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags while holding the lock. An invalidateAll that arrives during
        // the styling below sets the bit again and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlagsHigh = 0;
        }
        // Runs only when bit 0x1 was set. With the flags at 0, the pass changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {

            // Each line reads isAlternateStyle() again and loads the matching resource through the
            // view's own context. The clear, backspace and enter buttons share one background
            // pair.
            ViewBindingAdapter.setBackground(this.clearButton, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235248) : AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235247));
            // Text color follows the same flag. Only the clear and backspace buttons have a text
            // color set here.
            this.clearButton.setTextColor(KeyboardUiMode.isAlternateStyle() ? getColorFromResource(this.clearButton, 2131101417) : getColorFromResource(this.clearButton, 2131101416));
            ViewBindingAdapter.setBackground(this.backspaceButton, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.backspaceButton.getContext(), 2131235248) : AppCompatResources.getDrawable(this.backspaceButton.getContext(), 2131235247));
            this.backspaceButton.setTextColor(KeyboardUiMode.isAlternateStyle() ? getColorFromResource(this.backspaceButton, 2131101417) : getColorFromResource(this.backspaceButton, 2131101416));
            ViewBindingAdapter.setBackground(this.enterButton, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.enterButton.getContext(), 2131235248) : AppCompatResources.getDrawable(this.enterButton.getContext(), 2131235247));
            // The enter button also gets its image swapped, so it changes both background and icon
            // with the style.
            ImageViewBindingAdapter.setImageDrawable(this.enterButton, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.enterButton.getContext(), 2131235191) : AppCompatResources.getDrawable(this.enterButton.getContext(), 2131235190));
            // The root takes a color resource, which Converters.convertColorToDrawable turns into
            // a drawable before it is set as the background.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(KeyboardUiMode.isAlternateStyle() ? getColorFromResource(this.mboundView0, 2131101397) : getColorFromResource(this.mboundView0, 2131101396)));
            // Every key view gets the same alternate or default background pair. Adding a key
            // needs a field, a cast in the constructor, a line here and a larger slot count.
            ViewBindingAdapter.setBackground(this.keyView1, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView1.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView1.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView10, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView10.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView10.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView11, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView11.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView11.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView12, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView12.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView12.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView13, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView13.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView13.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView14, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView14.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView14.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView15, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView15.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView15.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView16, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView16.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView16.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView17, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView17.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView17.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView18, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView18.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView18.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView19, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView19.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView19.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView2, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView2.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView2.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView20, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView20.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView20.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView21, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView21.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView21.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView22, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView22.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView22.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView23, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView23.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView23.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView24, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView24.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView24.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView25, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView25.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView25.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView3, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView3.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView3.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView4, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView4.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView4.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView5, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView5.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView5.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView6, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView6.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView6.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView7, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView7.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView7.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView8, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView8.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView8.getContext(), 2131235261));
            ViewBindingAdapter.setBackground(this.keyView9, KeyboardUiMode.isAlternateStyle() ? AppCompatResources.getDrawable(this.keyView9.getContext(), 2131235262) : AppCompatResources.getDrawable(this.keyView9.getContext(), 2131235261));
        }
    }
}
