/*
 * Concrete binding for the pad with back and done buttons. It takes 13 views from a slot array and
 * keeps the ten NumberKeyView keys as private fields. On every binding pass it gives each bound
 * view a day or night drawable or color, picked by KeyboardUiMode.isNightMode(). invalidateAll
 * sets bit 0 and requests a rebind, and executeBindings takes and clears the flags under the lock
 * and styles the views only when bit 0 is set. The key container here is the root view itself.
 */
package com.selroza.generalKeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.views.NumberKeyView;

public class SecurityBaseNumberXNoFinishBindingImpl extends SecurityBaseNumberXNoFinishBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views located only by id, so every slot in the
        // bindings array is filled from a binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The number keys come from slots 1 to 9 and 11, and all ten get the same day/night background
     * pair.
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

    public SecurityBaseNumberXNoFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills 13 slots, indexed 0 to 12. Only
        // then does the private constructor read those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberXNoFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 12 is the back button, slot 0 (the root) is the key container and slot 10 is the
        // done button. Because the container is the root, the color background set on it below
        // covers the whole pad. A different widget type in any of these slots would make the cast
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[10]
            );
        // Clearing these tags removes the binding markers that mapBindings used to find the views.
        this.backButton.setTag(null);
        this.keyContainer.setTag(null);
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
        // The done button is the only bound view left with a non-null tag, the string "X".
        this.doneButton.setTag("X");
        // setRootTag lets DataBindingUtil map the root view back to this binding. invalidateAll
        // then schedules the first styling pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 replaces any earlier flags. It is the only bit that executeBindings checks before
        // applying styles.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The pass runs later through the runtime, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that exists before
            // the constructor's invalidateAll.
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
        // Copying and zeroing the flags in one locked step means an invalidateAll that arrives
        // during this pass leaves bit 0 set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When bit 0 is set, the mode test marks one bit of each of fourteen pairs in the local
        // copy: the higher bit for night (0x4 through 0x10000000), the lower bit for day (0x2
        // through 0x8000000). These bits are not written back to mDirtyFlags.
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
            }
        }
        // All styling is done here. Each attribute rereads isNightMode() and loads its resource
        // through AppCompatResources from the view's own context. A mode change shows up only
        // after another invalidateAll and pass.
        if ((dirtyFlags & 0x1L) != 0) {
            // The back button gets only an icon here, 2131235120 by day or 2131235121 by night,
            // and no background is set for it.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backButton, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backButton.getContext(), 2131235121) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backButton.getContext(), 2131235120));
            // getColorFromResource picks 2131101396 by day or 2131101397 by night, and
            // Converters.convertColorToDrawable wraps the color as a ColorDrawable for the root
            // container.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(KeyboardUiMode.isNightMode() ? getColorFromResource(this.keyContainer, 2131101397) : getColorFromResource(this.keyContainer, 2131101396)));
            // The ten keys and the done button share the same background pair: 2131235149 by day
            // and 2131235150 by night.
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
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.doneButton, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.doneButton.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.doneButton.getContext(), 2131235149));
            // The done icon is 2131235179 by day and 2131235180 by night, the same pair used for
            // the other pad's confirm icon.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.doneButton, KeyboardUiMode.isNightMode() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.doneButton.getContext(), 2131235180) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.doneButton.getContext(), 2131235179));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
