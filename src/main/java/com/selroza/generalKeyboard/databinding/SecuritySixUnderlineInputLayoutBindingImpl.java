/*
 * Wires six SixUnderlineInputItemView cells, held in a root LinearLayout, to one background
 * drawable pair chosen by KeyboardUiMode.g(). Construction maps the view tree into a seven-element
 * array, keeps the cells, clears their tags and requests the first binding pass. After that, only
 * invalidateAll sets the dirty bit that executeBindings consumes. All six cells receive identical
 * drawables, so the row changes as a whole.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SecuritySixUnderlineInputLayoutBindingImpl extends SecuritySixUnderlineInputLayoutBinding  {

    /**
     * There are no included layouts and no id-only views, so binding tags alone locate the seven
     * views.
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
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView1;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView2;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView3;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView4;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView5;
    @NonNull
    private final com.selroza.generalKeyboard.views.SixUnderlineInputItemView mboundView6;

    public SecuritySixUnderlineInputLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 must hold the root LinearLayout and slots 1 to 6 the underline cells, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SecuritySixUnderlineInputLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, nothing observable is tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[1];
        // Clears the tag mapBindings used to find this cell, leaving the tag free for app use.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.selroza.generalKeyboard.views.SixUnderlineInputItemView) bindings[6];
        this.mboundView6.setTag(null);
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, so binding the same root again hands back this
        // instance.
        setRootTag(root);
        // Overrides the initial all-ones mDirtyFlags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Marks the lone flag bit 0x1 under the instance lock and asks the runtime for a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns false only once executeBindings has taken and cleared the flags.
     */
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
     * With no declared variables, any id is answered with true and the value is not kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No fields are observed, so this returns false and never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen together under the lock, so an invalidateAll that arrives
        // during the view updates sets the bit again and gets its own pass.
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

            // When KeyboardUiMode.g() is true, each cell gets the first drawable id of the pair,
            // otherwise the second. Both ids are the same for all six cells.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), 2131235178)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), 2131235175)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), 2131235178)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), 2131235175)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), 2131235178)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), 2131235175)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), 2131235178)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView4.getContext(), 2131235175)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), 2131235178)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView5.getContext(), 2131235175)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), 2131235178)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), 2131235175)));
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
