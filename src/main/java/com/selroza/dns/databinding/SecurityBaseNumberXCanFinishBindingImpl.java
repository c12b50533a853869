/*
 * Binds the views of a numeric keypad layout with an X key and themes them for light or dark mode.
 * The constructor takes each view from the array that mapBindings fills from the layout, hands
 * some to the superclass, keeps the rest as fields, then calls invalidateAll. invalidateAll sets
 * the dirty flag and requests a rebind. executeBindings later takes and clears that flag under the
 * object's lock and, when it is set, reads KeyboardUiMode.isDark() to pick each view's drawable or
 * colour resource. No layout variables or observable fields feed these bindings, so the theme is
 * re-read only after invalidateAll runs again.
 */
package com.selroza.dns.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.views.NumberKeyView;

public class SecurityBaseNumberXCanFinishBindingImpl extends SecurityBaseNumberXCanFinishBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no
     * included-layout slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go to fixed slots 14 to 16, after slots
        // 0 to 13 used by the tagged views; the 17 passed to mapBindings is the array size
        // covering slots 0 through 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keyboard_buttons, 14);
        sViewsWithIds.put(R.id.okLayout, 15);
        sViewsWithIds.put(R.id.btnOk, 16);
    }
    /**
     * Root view from slot 0; it receives only the themed background colour.
     */
    @NonNull
    private final LinearLayout keyboardView;
    /**
     * The digit keys are kept here because the superclass does not expose them; each one gets only
     * a themed background.
     */
    @NonNull
    private final NumberKeyView key1;
    @NonNull
    private final NumberKeyView keyZero;
    @NonNull
    private final NumberKeyView key2;
    @NonNull
    private final NumberKeyView key3;
    @NonNull
    private final NumberKeyView key4;
    @NonNull
    private final NumberKeyView key5;
    @NonNull
    private final NumberKeyView key6;
    @NonNull
    private final NumberKeyView key7;
    @NonNull
    private final NumberKeyView key8;
    @NonNull
    private final NumberKeyView key9;

    /**
     * Bit 0x1 means every binding must be reapplied. Starting at -1, with every bit set, makes
     * hasPendingBindings report true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public SecurityBaseNumberXCanFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree under root and collects 17 views, then the private
        // constructor takes over.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberXCanFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is bound. The superclass takes the
        // views in slots 16, 13, 12, 14, 15 and 10 in that order, so each cast must match what the
        // layout puts in that slot or a ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (Button) bindings[16]
            , (ImageButton) bindings[13]
            , (ImageButton) bindings[12]
            , (LinearLayout) bindings[14]
            , (FrameLayout) bindings[15]
            , (ImageButton) bindings[10]
            );
        // Clearing each bound view's tag removes the marker that data binding used to find it.
        this.deleteKey.setTag(null);
        this.hideKey.setTag(null);
        this.keyboardView = (LinearLayout) bindings[0];
        this.keyboardView.setTag(null);
        this.key1 = (NumberKeyView) bindings[1];
        this.key1.setTag(null);
        this.keyZero = (NumberKeyView) bindings[11];
        this.keyZero.setTag(null);
        this.key2 = (NumberKeyView) bindings[2];
        this.key2.setTag(null);
        this.key3 = (NumberKeyView) bindings[3];
        this.key3.setTag(null);
        this.key4 = (NumberKeyView) bindings[4];
        this.key4.setTag(null);
        this.key5 = (NumberKeyView) bindings[5];
        this.key5.setTag(null);
        this.key6 = (NumberKeyView) bindings[6];
        this.key6.setTag(null);
        this.key7 = (NumberKeyView) bindings[7];
        this.key7.setTag(null);
        this.key8 = (NumberKeyView) bindings[8];
        this.key8.setTag(null);
        this.key9 = (NumberKeyView) bindings[9];
        this.key9.setTag(null);
        // symbolKey gets the literal tag "X" instead of null, so code that reads its tag gets that
        // string.
        this.symbolKey.setTag("X");
        // Links the root view to this binding object, so later lookups of the binding for that
        // root return it.
        setRootTag(root);
        // Schedules the first pass that applies the themed resources.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock executeBindings uses, so a rebind running at the
        // same time cannot lose it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock so the value is current against a concurrent executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables: any id is accepted and ignored, and true is returned.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and zeroing them in one locked step means an invalidateAll that
        // arrives while views are being updated leaves a fresh flag for the next pass instead of
        // being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // mark the dark or light variant of every themed expression
                if (KeyboardUiMode.isDark()) {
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
        // Runs whenever invalidateAll set bit 0x1. Each line calls KeyboardUiMode.isDark() and
        // takes the _dark resource when it returns true. For example, with dark mode on, deleteKey
        // gets security_general_delete_key_bg_selector_dark as its background and
        // security_general_delete_btn_dark as its image.
        if ((dirtyFlags & 0x1L) != 0) {

                ViewBindingAdapter.setBackground(this.deleteKey, getDrawableFromResource(this.deleteKey, (KeyboardUiMode.isDark() ? R.drawable.security_general_delete_key_bg_selector_dark : R.drawable.security_general_delete_key_bg_selector)));

                ImageViewBindingAdapter.setImageDrawable(this.deleteKey, getDrawableFromResource(this.deleteKey, (KeyboardUiMode.isDark() ? R.drawable.security_general_delete_btn_dark : R.drawable.security_general_delete_btn)));

                ViewBindingAdapter.setBackground(this.hideKey, getDrawableFromResource(this.hideKey, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                ImageViewBindingAdapter.setImageDrawable(this.hideKey, getDrawableFromResource(this.hideKey, (KeyboardUiMode.isDark() ? R.drawable.security_key_hide_dark : R.drawable.security_key_hide)));

                // The keyboard root takes a colour resource rather than a drawable, so the
                // resolved colour is wrapped in a drawable before it is set as the background.
                ViewBindingAdapter.setBackground(this.keyboardView, Converters.convertColorToDrawable(getColorFromResource(this.keyboardView, (KeyboardUiMode.isDark() ? R.color.keyboard_color_keyboard_bg_dark : R.color.keyboard_color_keyboard_bg))));

                // The ten digit keys, hideKey and symbolKey all share the same key background
                // selector pair; only deleteKey has its own.
                ViewBindingAdapter.setBackground(this.key1, getDrawableFromResource(this.key1, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                ViewBindingAdapter.setBackground(this.keyZero, getDrawableFromResource(this.keyZero, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                ViewBindingAdapter.setBackground(this.key2, getDrawableFromResource(this.key2, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                ViewBindingAdapter.setBackground(this.key3, getDrawableFromResource(this.key3, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                ViewBindingAdapter.setBackground(this.key4, getDrawableFromResource(this.key4, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                ViewBindingAdapter.setBackground(this.key5, getDrawableFromResource(this.key5, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                ViewBindingAdapter.setBackground(this.key6, getDrawableFromResource(this.key6, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                ViewBindingAdapter.setBackground(this.key7, getDrawableFromResource(this.key7, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                ViewBindingAdapter.setBackground(this.key8, getDrawableFromResource(this.key8, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                ViewBindingAdapter.setBackground(this.key9, getDrawableFromResource(this.key9, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                ViewBindingAdapter.setBackground(this.symbolKey, getDrawableFromResource(this.symbolKey, (KeyboardUiMode.isDark() ? R.drawable.security_general_key_bg_selector_dark : R.drawable.security_general_key_bg_selector)));

                // The X glyph is set as the image on top of the shared key background, in the same
                // way as the delete and hide key icons.
                ImageViewBindingAdapter.setImageDrawable(this.symbolKey, getDrawableFromResource(this.symbolKey, (KeyboardUiMode.isDark() ? R.drawable.security_general_x_key_dark : R.drawable.security_general_x_key)));
        }
    }
}
