/*
 * Builds the keypad variant without a finish button and styles every view in one pass. The
 * constructor reads 13 views from slots 0 to 12, all located by binding tag because no id table is
 * given. The root LinearLayout itself is the public keyRow. The constructor stores ten
 * NumberKeyView keys privately and requests a first pass. Whenever bit 0x1 is pending,
 * executeBindings chooses each view's drawable or color by KeyboardUiMode.g(). mDirtyFlags,
 * guarded by synchronized(this), is the only state that invalidateAll and executeBindings share.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SecurityBaseNumberPointNoFinishBindingImpl extends SecurityBaseNumberPointNoFinishBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id table, every one of the 13 views must carry a binding tag, or
        // its slot stays empty.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The number keys in slots 1 to 9 and slot 11 have no public fields. They are kept so each one
     * can receive the key background.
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

    public SecurityBaseNumberPointNoFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-element array, one entry per slot from 0 to 12, with the views
        // found under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberPointNoFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 12 becomes iconButton, slot 0 (the root) becomes keyRow and slot 10 becomes
        // pointButton. Unlike the finish variant, keyRow here is the root row itself.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[10]
            );
        // Every mapped view has its binding tag cleared to null, except pointButton. Its tag is
        // replaced just below.
        this.iconButton.setTag(null);
        this.keyRow.setTag(null);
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
        // Any code that reads this button's tag gets the one-character string ".".
        this.pointButton.setTag(".");
        setRootTag(root);
        // Schedules the first styling pass, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 discards any other bits, leaving only the bit that executeBindings
                // checks. The rebind request then runs outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones starting value also counts as pending, so a new instance reports work
            // before any pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no layout variables. The call accepts any id, stores nothing and changes no
        // view.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a local field count of 0, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock. An invalidateAll that arrives
        // during styling then schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // This adds bits only to the local copy. If g() is true, 14 bits from 0x4 to
            // 0x10000000 are added; otherwise 14 bits from 0x2 to 0x8000000. Each bit is four
            // times the previous one.
            if ((dirtyFlags & 0x1L) != 0) {
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) {
                    dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L
                            | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L;
                } else {
                    dirtyFlags |= 0x2L | 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L
                            | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L;
                }
        }
            // All views are restyled together whenever bit 0x1 was set in the snapshot. A call
            // with no flags pending leaves the views as they are.
            if ((dirtyFlags & 0x1L) != 0) {
                // The icon button gets only an image, with no background. It uses 2131235121 when
                // g() is true and 2131235120 otherwise.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconButton.getContext(), 2131235121) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconButton.getContext(), 2131235120));
                // The root row gets a plain color, not a drawable. The color is resolved against
                // keyRow and wrapped by convertColorToDrawable, using the same pair of color ids
                // as the finish variant.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyRow, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.getColorFromResource(this.keyRow, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 2131101397 : 2131101396)));
                // Each number key, like the point button, uses background 2131235150 when g() is
                // true and 2131235149 otherwise.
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
                // The point button's image uses the same pair as the finish variant: 2131235168
                // when g() is true and 2131235167 otherwise.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.pointButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.pointButton.getContext(), 2131235168) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.pointButton.getContext(), 2131235167));
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
