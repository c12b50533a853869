/*
 * Concrete binding for the number pad that has action, delete, clear and confirm buttons. It pulls
 * the layout's 17 views out of a slot array and keeps private references to the root and the ten
 * NumberKeyView keys. On each binding pass it paints every styled view with a day or night
 * drawable or color, chosen by KeyboardUiMode.isNightMode(). invalidateAll sets bit 0 of
 * mDirtyFlags and asks for a rebind, and executeBindings then takes and clears the flags under the
 * object's lock. No variables or observable fields are bound, so the look changes only after
 * another invalidateAll.
 */
package com.selroza.generalKeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selroza.generalKeyboard.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.views.NumberKeyView;

public class SecurityBaseNumberXCanFinishBindingImpl extends SecurityBaseNumberXCanFinishBinding {

    /**
     * No included layouts are merged into this binding.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id instead of by a binding tag, each mapped to its slot in the
        // bindings array: key_container to 14, overlay_frame to 15 and action_button to 16. These
        // three views are only handed to the base class, and executeBindings applies no styling to
        // them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.key_container, 14);
        sViewsWithIds.put(R.id.overlay_frame, 15);
        sViewsWithIds.put(R.id.action_button, 16);
    }
    /**
     * The root LinearLayout, from slot 0. Its background is a color that follows the mode.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The ten number keys come from slots 1 to 9 and 11, and all of them get the same day/night
     * background pair.
     */
    @NonNull
    private final NumberKeyView mboundView1;
    @NonNull
    private final NumberKeyView mboundView11;
    @NonNull
    private final NumberKeyView mboundView2;
    @NonNull
    private final NumberKeyView mboundView3;
    @NonNull
    private final NumberKeyView mboundView4;
    @NonNull
    private final NumberKeyView mboundView5;
    @NonNull
    private final NumberKeyView mboundView6;
    @NonNull
    private final NumberKeyView mboundView7;
    @NonNull
    private final NumberKeyView mboundView8;
    @NonNull
    private final NumberKeyView mboundView9;

    /**
     * mapBindings walks the tree under root once and fills a 17-slot array. Tagged views go in by
     * their tag index and the sViewsWithIds views by their mapped index, and only then does the
     * private constructor read the array.
     */
    public SecurityBaseNumberXCanFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberXCanFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order for the base fields is 16 action, 13 delete, 12 clear, 14 key container,
        // 15 overlay and 10 confirm. If the layout put a different widget type in one of these
        // slots, the cast would throw ClassCastException. The 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageButton) bindings[10]
            );
        // Clearing these tags removes the binding markers that mapBindings used to find the views.
        this.deleteButton.setTag(null);
        this.clearButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.selroza.generalKeyboard.views.NumberKeyView) bindings[9];
        this.mboundView9.setTag(null);
        // Unlike every other bound view here, the confirm button keeps a tag: the string "X"
        // instead of null.
        this.confirmButton.setTag("X");
        // setRootTag links root back to this binding, so DataBindingUtil can find the binding from
        // the view later. invalidateAll then schedules the first pass, which applies all styling.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with bit 0 rather than OR-ing it in, and bit 0 is the only bit
        // executeBindings tests before styling. The lock pairs with the one in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind leaves executeBindings to the runtime instead of binding inline in this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones start value that exists before
        // invalidateAll narrows it to bit 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. If invalidateAll runs while
        // this pass is in progress, it sets a fresh flag for the next pass instead of being wiped
        // by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 means a full rebind. The mode test then sets one bit of each of seventeen pairs in
        // the local copy: the higher bit of each pair for night mode (0x4 through 0x400000000),
        // the lower bit for day mode (0x2 through 0x200000000). These bits never leave this
        // method.
        if ((dirtyFlags & 0x1L) != 0x0L) {
            if (KeyboardUiMode.isNightMode()) {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x10000000L;
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x400000000L;
            } else {
                dirtyFlags |= 0x2L;
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x200L;
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x8000L;
                dirtyFlags |= 0x20000L;
                dirtyFlags |= 0x80000L;
                dirtyFlags |= 0x200000L;
                dirtyFlags |= 0x800000L;
                dirtyFlags |= 0x2000000L;
                dirtyFlags |= 0x8000000L;
                dirtyFlags |= 0x20000000L;
                dirtyFlags |= 0x80000000L;
                dirtyFlags |= 0x200000000L;
            }
        }
        // Every style is applied inside this block. Each attribute rereads isNightMode() and loads
        // the matching resource through AppCompatResources from the view's own context. For
        // example, in day mode the delete button gets background 2131235142 and icon 2131235137,
        // and at night it gets 2131235143 and 2131235138.
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.deleteButton, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), 2131235143) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), 2131235142));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteButton, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), 2131235138) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), 2131235137));
            // The clear button's icon pair is 2131235192 by day and 2131235193 by night.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clearButton, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235149));
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.clearButton, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235193) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235192));
            // The root gets a color instead of a drawable. getColorFromResource resolves
            // 2131101396 by day or 2131101397 by night, and Converters.convertColorToDrawable
            // wraps the color as a ColorDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(KeyboardUiMode.isNightMode() ? getColorFromResource(this.mboundView0, 2131101397) : getColorFromResource(this.mboundView0, 2131101396)));
            // The ten keys, the clear button and the confirm button all share one background pair:
            // 2131235149 by day and 2131235150 by night.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131235149));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView11.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView11.getContext(), 2131235149));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131235149));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131235149));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131235149));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), 2131235149));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), 2131235149));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView7.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView7.getContext(), 2131235149));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView8.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView8.getContext(), 2131235149));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView9.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView9.getContext(), 2131235149));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmButton, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.confirmButton.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.confirmButton.getContext(), 2131235149));
            // The confirm icon uses its own pair, 2131235179 by day and 2131235180 by night.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.confirmButton, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.confirmButton.getContext(), 2131235180) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.confirmButton.getContext(), 2131235179));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
