/*
 * Builds the keypad variant that has a finish button and styles all of its views at once. The
 * constructor maps 17 views into slots 0 to 16, stores six of them in the public fields, and keeps
 * the root row and ten NumberKeyView keys in private fields so they can be styled. It then
 * requests a first pass. executeBindings is the only place that changes the views. Whenever bit
 * 0x1 is pending, it applies one of two drawables or colors to each view, picked by
 * KeyboardUiMode.g(). mDirtyFlags is the shared state, guarded by synchronized(this). Within this
 * class, only invalidateAll sets it after executeBindings clears it.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SecurityBaseNumberPointCanFinishBindingImpl extends SecurityBaseNumberPointCanFinishBinding {

    /**
     * Null means no included sub-layouts are resolved while the views are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views are found by id, not by binding tag. The slot numbers 14, 15 and 16
        // must match the indices that the constructor casts for keyRow, pointContainer and
        // finishButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selroza.generalKeyboard.R.id.key_row, 14);
        sViewsWithIds.put(com.selroza.generalKeyboard.R.id.point_container, 15);
        sViewsWithIds.put(com.selroza.generalKeyboard.R.id.finish_button, 16);
    }
    /**
     * This is the root LinearLayout from slot 0. It has no public field and is kept only so
     * executeBindings can give it a background color.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The number keys in slots 1 to 9 and slot 11 have no public fields. They are held only so
     * that each one can receive the shared key background.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView1;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView11;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView2;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView3;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView4;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView5;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView6;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView7;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView8;
    @NonNull
    private final com.selroza.generalKeyboard.views.NumberKeyView mboundView9;

    public SecurityBaseNumberPointCanFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills a 17-element array, one entry per slot
        // from 0 to 16. The private constructor then reads the views from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberPointCanFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot-to-field mapping is 16 to finishButton, 13 to deleteButton, 12 to hideButton,
        // 14 to keyRow, 15 to pointContainer and 10 to pointButton. The observed-field count of 0
        // matches onFieldChange, which never reacts to a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageButton) bindings[10]
            );
        // Views found by tag have their tag cleared, so later getTag calls return null. The views
        // found by id (finish button, key row and point container) keep whatever tag they had.
        this.deleteButton.setTag(null);
        this.hideButton.setTag(null);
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
        // The point button is the only view here left with a non-null tag, the one-character
        // string ".". Any code that reads this button's tag gets that value.
        this.pointButton.setTag(".");
        // Stores this binding on the root view, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Schedules the first styling pass. Until executeBindings runs, hasPendingBindings keeps
        // returning true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, so any earlier bits collapse to 0x1. That is
                // the bit executeBindings checks before it styles anything.
                mDirtyFlags = 0x1L;
        }
        // This call is made outside the synchronized block, so the lock is not held while the pass
        // is queued.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value. A new
            // instance therefore reports pending work even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables. Every id is reported as set and the object is not
        // stored, so the views stay unchanged.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so a field change never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshot and cleared under the lock. If invalidateAll runs during the
        // styling below, it sets 0x1 again and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // This adds bits only to the local copy, not to mDirtyFlags. If KeyboardUiMode.g() is
            // true, 17 bits from 0x4 to 0x400000000 are added; otherwise 17 bits from 0x2 to
            // 0x200000000. Each bit is four times the one before it.
            if ((dirtyFlags & 0x1L) != 0) {
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) {
                    dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L
                            | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L
                            | 0x100000000L | 0x400000000L;
                } else {
                    dirtyFlags |= 0x2L | 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L
                            | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L
                            | 0x80000000L | 0x200000000L;
                }
        }
            // Each view makes its own call to KeyboardUiMode.g() to pick its value. For example,
            // when g() is true, deleteButton gets background 2131235143 and image 2131235138. When
            // it is false, it gets 2131235142 and 2131235137.
            if ((dirtyFlags & 0x1L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.deleteButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), 2131235143) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), 2131235142));
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), 2131235138) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.deleteButton.getContext(), 2131235137));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.hideButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.hideButton.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.hideButton.getContext(), 2131235149));
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.hideButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.hideButton.getContext(), 2131235193) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.hideButton.getContext(), 2131235192));
                // The root row gets a plain color, not a drawable. The color is resolved against
                // the root view and then wrapped by convertColorToDrawable.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView0, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 2131101397 : 2131101396)));
                // The ten number keys, hideButton and pointButton all use the same background
                // pair: 2131235150 when g() is true and 2131235149 otherwise.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), 2131235149));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView11.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView11.getContext(), 2131235149));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(), 2131235149));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), 2131235149));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131235149));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView5.getContext(), 2131235149));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView6.getContext(), 2131235149));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView7.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView7.getContext(), 2131235149));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView8.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView8.getContext(), 2131235149));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView9.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView9.getContext(), 2131235149));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.pointButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.pointButton.getContext(), 2131235150) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.pointButton.getContext(), 2131235149));
                // The point button's image is set separately from its background. It uses the pair
                // 2131235168 and 2131235167.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pointButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.pointButton.getContext(), 2131235168) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.pointButton.getContext(), 2131235167));
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
