/*
 * Binds a six-cell row: a root LinearLayout holding six SixSquareInputItemView cells whose
 * backgrounds switch between two drawable sets according to KeyboardUiMode.g(). The public
 * constructor maps the view tree into seven slots. The private constructor casts and keeps those
 * views and marks the binding dirty, so the runtime later calls executeBindings. No variables or
 * observed fields exist, so invalidateAll is the only trigger for a rebind. mDirtyFlags is the
 * shared state, read and reset under the instance lock.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SecuritySixSqaureInputLayoutBindingImpl extends SecuritySixSqaureInputLayoutBinding  {

    /**
     * Both are null: there are no included layouts and no views found by id, so mapBindings
     * locates the views by their binding tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.selroza.generalKeyboard.views.SixSquareInputItemView mboundView1;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixSquareInputItemView mboundView2;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixSquareInputItemView mboundView3;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixSquareInputItemView mboundView4;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixSquareInputItemView mboundView5;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixSquareInputItemView mboundView6;

    public SecuritySixSqaureInputLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 must be the root LinearLayout and slots 1 to 6 the cells, in the same order the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SecuritySixSqaureInputLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (com.selroza.generalKeyboard.views.SixSquareInputItemView) bindings[1];
        // The tags only let mapBindings find each view; clearing them leaves each view's tag free
        // for app code.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.selroza.generalKeyboard.views.SixSquareInputItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.selroza.generalKeyboard.views.SixSquareInputItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.selroza.generalKeyboard.views.SixSquareInputItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.selroza.generalKeyboard.views.SixSquareInputItemView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.selroza.generalKeyboard.views.SixSquareInputItemView) bindings[6];
        this.mboundView6.setTag(null);
        this.securityInputLayout.setTag(null);
        // Attaches this binding to the root, so binding that root again returns this instance.
        setRootTag(root);
        // Swaps the all-ones initial flags for 0x1 and schedules the first pass, which sets the
        // backgrounds.
        invalidateAll();
    }

    /**
     * Sets the single flag bit 0x1 under the lock, then requestRebind has the runtime run
     * executeBindings later.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so any id gets true and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No local fields are registered, so no change can call for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together under the lock, so an invalidateAll that
        // arrives during the view updates sets 0x1 again and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {



                    if (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x2L;
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
        }
        // Example: the flags are 0x1 after invalidateAll, so all six backgrounds are set; a call
        // made with flags at 0 skips them.
        if ((dirtyFlags & 0x1L) != 0) {

            // When KeyboardUiMode.g() is true, each cell takes the first drawable id of its pair,
            // otherwise the second. Cell 1 and cell 6 each have their own pair, and cells 2 to 5
            // share one.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), 2131235170)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), 2131235169)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), 2131235172)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), 2131235171)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), 2131235172)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), 2131235171)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), 2131235172)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), 2131235171)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), 2131235172)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), 2131235171)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), 2131235174)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), 2131235173)));
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
