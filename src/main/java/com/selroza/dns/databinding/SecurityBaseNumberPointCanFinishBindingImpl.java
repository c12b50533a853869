/*
 * Concrete binding for the can-finish keypad layout. It collects the layout's views into an array
 * of seventeen slots, hands six of them to the parent's public fields and keeps the root and the
 * ten NumberKeyViews privately. After construction its only work is theming: executeBindings sets
 * backgrounds and icons on the views, choosing a dark or light resource from
 * KeyboardUiMode.isDark() at the moment the rebind runs. mDirtyFlags is the state shared between
 * the calls. invalidateAll sets it and schedules a rebind, executeBindings takes and clears it
 * under the same lock, and hasPendingBindings reports whether it is nonzero. No variables or
 * observable fields are bound, so a theme change shows only after invalidateAll is called again.
 */
package com.selroza.dns.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.views.NumberKeyView;

public class SecurityBaseNumberPointCanFinishBindingImpl extends SecurityBaseNumberPointCanFinishBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots for the views found by id: keyboardButtons goes to slot 14,
        // okLayout to 15 and btnOk to 16. These slots must match the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyboard_buttons, 14);
        sViewsWithIds.put(R.id.okLayout, 15);
        sViewsWithIds.put(R.id.btnOk, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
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
     * Sizes the bindings array at 17 (slots 0 to 16) and then delegates to the private
     * constructor, which unpacks it.
     */
    public SecurityBaseNumberPointCanFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberPointCanFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, so nothing observable is tracked. Slot 13 is deleteKey, 12 is
        // hideKey and 10 is symbolKey. The argument order must match the parent constructor's
        // parameter order, or a view lands in the wrong field or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageButton) bindings[10]
            );
        // Clears the tags that data binding used to find these views during mapping.
        this.deleteKey.setTag(null);
        this.hideKey.setTag(null);
        // Slot 0 is the root LinearLayout, and slots 1 to 9 and 11 are the NumberKeyViews. They
        // are held here only so executeBindings can theme them.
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
        // Unlike the other mapped views, symbolKey ends up with the tag "." rather than null, so
        // any code that reads this key's tag gets ".".
        this.symbolKey.setTag(".");
        // Records this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings, so the first rebind themes
        // every view.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 0 alone rather than OR-ing it in. That is enough because bit 0
     * is the only bit executeBindings tests before doing work.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, that is, from invalidateAll until executeBindings
     * has taken the flags. The lock keeps this read consistent with that take-and-clear.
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
        // Copies the flags and zeroes them in one locked step. An invalidateAll that arrives while
        // views are being set therefore leaves bit 0 for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0 leads to any work. With flags of 0 the method returns without touching a
        // view.
        if ((dirtyFlags & 0x1L) != 0) {
        // In dark mode the flags gain the seventeen even bits from 2 to 34 (0x4 through
        // 0x400000000). Together with bit 0 the local value becomes 0x555555555.
        if(com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()) {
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
        }
        else {
                // In light mode the flags gain the seventeen odd bits from 1 to 33 (0x2 through
                // 0x200000000). Together with bit 0 the local value becomes 0x2AAAAAAAB.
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

        // Each call below evaluates isDark() itself. For example, in dark mode deleteKey gets
        // security_general_delete_key_bg_selector_dark as its background and
        // security_general_delete_btn_dark as its image.
        if ((dirtyFlags & 0x1L) != 0) {
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.deleteKey, getDrawableFromResource(this.deleteKey, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_delete_key_bg_selector_dark:R.drawable.security_general_delete_key_bg_selector));
              androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.deleteKey, getDrawableFromResource(this.deleteKey, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_delete_btn_dark:R.drawable.security_general_delete_btn));
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.hideKey, getDrawableFromResource(this.hideKey, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.hideKey, getDrawableFromResource(this.hideKey, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_key_hide_dark:R.drawable.security_key_hide));
              // The root gets a color resource, not a drawable. Converters.convertColorToDrawable
              // wraps that color so it can serve as a background.
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.mboundView0, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.color.keyboard_color_keyboard_bg_dark:R.color.keyboard_color_keyboard_bg)));
              // The ten NumberKeyViews, hideKey and symbolKey share one key background selector
              // pair. Only deleteKey uses its own pair.
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, getDrawableFromResource(this.mboundView1, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, getDrawableFromResource(this.mboundView11, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, getDrawableFromResource(this.mboundView2, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, getDrawableFromResource(this.mboundView3, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, getDrawableFromResource(this.mboundView4, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, getDrawableFromResource(this.mboundView5, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, getDrawableFromResource(this.mboundView6, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, getDrawableFromResource(this.mboundView7, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, getDrawableFromResource(this.mboundView8, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, getDrawableFromResource(this.mboundView9, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.symbolKey, getDrawableFromResource(this.symbolKey, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_key_bg_selector_dark:R.drawable.security_general_key_bg_selector));
              // Besides the delete and hide icons, the point key's icon is the only image that
              // follows the mode.
              androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.symbolKey, getDrawableFromResource(this.symbolKey, com.selroza.generalKeyboard.common.KeyboardUiMode.isDark()?R.drawable.security_general_point_key_dark:R.drawable.security_general_point_key));
        }
    }
    // dirty flag; bit 0 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
