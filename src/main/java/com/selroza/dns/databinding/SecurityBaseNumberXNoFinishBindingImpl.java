/*
 * Binds a numeric keypad layout of thirteen views and paints each one with a dark or light
 * resource, whichever KeyboardUiMode reports at bind time. The constructor collects the views,
 * clears their tags and calls invalidateAll. invalidateAll sets bit 0x1 in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears that flag under the same lock and
 * applies every drawable and color. The layout has no variables or observable fields, so only
 * invalidateAll causes a new theming pass.
 */
package com.selroza.dns.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

/**
 * The ten NumberKeyView fields are the number keys. The base class holds only the delete key, the
 * container and the symbol key.
 */
public class SecurityBaseNumberXNoFinishBindingImpl extends SecurityBaseNumberXNoFinishBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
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
    // dirty flag
    private long mDirtyFlags = -1L;

    public SecurityBaseNumberXNoFinishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array, indices 0 to 12, from the root's tagged views. Both
        // lookup tables are null, so no included layouts or id-only views are added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberXNoFinishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observables are tracked. Slot 0 is the LinearLayout, and
        // slots 12 and 10 are the two ImageButtons passed to the base class.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[10]
            );
        // Tags used only to locate views during mapping are cleared so they don't linger on the
        // views.
        this.deleteKey.setTag(null);
        this.keyboardButtons.setTag(null);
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
        // Unlike the other views, symbolKey keeps a non-null tag, the string "X", which any code
        // reading its tag will see.
        this.symbolKey.setTag("X");
        // Associates this binding with the root view so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // Schedules the first pass so the theme is applied without the caller having to ask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under the same lock that executeBindings uses to read and reset the flags, so a
        // request can't be lost between the read and the reset.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then reset. An invalidateAll that arrives after this point sets the bit
            // again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mark the dark or light variant of every themed value
        if (((dirtyFlags & 0x1L) != 0) && ((dirtyFlags & 0x1L) != 0)) {
            // The ORed bits change only the local copy. For example, 0x1 in dark mode becomes 0x1
            // with 0x4, 0x10 and so on up to 0x10000000 added, and mDirtyFlags stays 0.
            if(KeyboardUiMode.isDark()){
                dirtyFlags = dirtyFlags | 0x4L | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L;
            }else{
                dirtyFlags = dirtyFlags | 0x2L | 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L;
            }
        }
        // Every themed value hangs on bit 0x1, so a single invalidateAll re-themes all thirteen
        // views at once.
        if ((dirtyFlags & 0x1L) != 0) {

            // isDark is read again for each view. After a mode change, call invalidateAll to
            // repaint with the new variant.
            ImageViewBindingAdapter.setImageDrawable(this.deleteKey, ViewDataBinding.getDrawableFromResource(super.deleteKey, KeyboardUiMode.isDark()?R.drawable.security_base_delete_key_selector_dark:R.drawable.security_base_delete_key_selector));
            // A color resource can't be a background directly, so it is wrapped into a drawable
            // first.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyboardButtons, androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(super.keyboardButtons, KeyboardUiMode.isDark()?R.color.keyboard_color_keyboard_bg_dark:R.color.keyboard_color_keyboard_bg)));
            // All ten number keys share one background selector, so changing that resource changes
            // every key.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, ViewDataBinding.getDrawableFromResource(this.mboundView1, KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, ViewDataBinding.getDrawableFromResource(this.mboundView11, KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, ViewDataBinding.getDrawableFromResource(this.mboundView2, KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, ViewDataBinding.getDrawableFromResource(this.mboundView3, KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, ViewDataBinding.getDrawableFromResource(this.mboundView4, KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, ViewDataBinding.getDrawableFromResource(this.mboundView5, KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, ViewDataBinding.getDrawableFromResource(this.mboundView6, KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, ViewDataBinding.getDrawableFromResource(this.mboundView7, KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, ViewDataBinding.getDrawableFromResource(this.mboundView8, KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, ViewDataBinding.getDrawableFromResource(this.mboundView9, KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey, ViewDataBinding.getDrawableFromResource(super.symbolKey, KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
            // symbolKey gets both a background selector (previous line) and a foreground image,
            // each with its own dark variant.
            ImageViewBindingAdapter.setImageDrawable(this.symbolKey, ViewDataBinding.getDrawableFromResource(super.symbolKey, KeyboardUiMode.isDark()?R.drawable.security_general_x_key_dark:R.drawable.security_general_x_key));
        }
    }
}
