/*
 * Binds a keypad layout whose views are a LinearLayout, two ImageButtons and ten NumberKeyView
 * keys, and gives each one a light or dark drawable or color depending on KeyboardUiMode.isDark().
 * The constructor stores the views and then calls invalidateAll, which sets dirty bit 0x1 under a
 * lock and requests a rebind. executeBindings later takes and clears the flags, picks one resource
 * per view for the current mode and applies it. The layout has no variables and no observed
 * fields, so a new theme is applied only when invalidateAll runs again.
 */
package com.selroza.dns.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class SecurityBaseNumberPureNoFinishBindingImpl extends SecurityBaseNumberPureNoFinishBinding {

    /**
     * Both null means mapBindings has no included layouts to expand and no id-only views to
     * collect, so it finds views only through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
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

    public SecurityBaseNumberPureNoFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy into a 13-slot array, indices 0 to 12; each tagged
        // view lands in the slot of its tag number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberPureNoFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, consistent with onFieldChange always
        // returning false. Slots 12, 0 and 10 hold the two ImageButtons and the LinearLayout,
        // passed in the order the superclass constructor takes them.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[12]
            , (LinearLayout) bindings[0]
            , (ImageButton) bindings[10]
            );
        // Tags were only markers for mapBindings; clearing them keeps a later binding pass over
        // the same hierarchy from matching these views again.
        this.deleteKey.setTag(null);
        this.keyboardButtons.setTag(null);
        // Each cast assumes the tagged view at that slot really is a NumberKeyView; a layout
        // change that breaks this fails here with ClassCastException.
        this.mboundView1 = (NumberKeyView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (NumberKeyView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (NumberKeyView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (NumberKeyView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (NumberKeyView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (NumberKeyView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (NumberKeyView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (NumberKeyView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (NumberKeyView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (NumberKeyView) bindings[9];
        this.mboundView9.setTag(null);
        this.symbolKey.setTag("");
        // setRootTag links the root view to this binding, and invalidateAll replaces the all-bits
        // initial value of mDirtyFlags with 0x1 so the first pass applies every themed value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, since 0x1 is the only bit executeBindings acts on; the lock
        // guards against a concurrent executeBindings swapping the flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Only schedules the rebind; nothing is applied until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the branch bits that executeBindings
            // sets only in its local copy, which never reach this field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored and every id, known or not, is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change notification can trigger a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means an invalidateAll that arrives
        // mid-pass leaves 0x1 set for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable deleteKeyImage = null;
        int keyboardButtonsColor = 0;
        android.graphics.drawable.Drawable mboundView1Background = null;
        android.graphics.drawable.Drawable mboundView11Background = null;
        android.graphics.drawable.Drawable mboundView2Background = null;
        android.graphics.drawable.Drawable mboundView3Background = null;
        android.graphics.drawable.Drawable mboundView4Background = null;
        android.graphics.drawable.Drawable mboundView5Background = null;
        android.graphics.drawable.Drawable mboundView6Background = null;
        android.graphics.drawable.Drawable mboundView7Background = null;
        android.graphics.drawable.Drawable mboundView8Background = null;
        android.graphics.drawable.Drawable mboundView9Background = null;
        android.graphics.drawable.Drawable symbolKeyBackground = null;
        android.graphics.drawable.Drawable symbolKeyImage = null;

        // mark the dark or light branch of each themed value
        if ((dirtyFlags & 0x1L) != 0) {
            // Each of the 14 themed values gets a bit pair: dark sets the upper bit (0x4, 0x10, up
            // to 0x10000000), light the lower (0x2, 0x8, up to 0x8000000). For example,
            // deleteKeyImage pairs 0x2 and 0x4.
            if (KeyboardUiMode.isDark()) {
                dirtyFlags = dirtyFlags | 0x4L | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L
                        | 0x40000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L;
            }
            else {
                dirtyFlags = dirtyFlags | 0x2L | 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L
                        | 0x20000L | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L;
            }
        }


        // Everything below runs only when 0x1 was set; a pass with clear flags changes no view.
        if ((dirtyFlags & 0x1L) != 0) {

                // isDark is read again for each value rather than once, and each ternary-like pair
                // chooses between a light and a dark resource resolved through the view's own
                // context.
                if(!KeyboardUiMode.isDark()) {
                        deleteKeyImage = getDrawableFromResource(deleteKey, R.drawable.security_base_delete_key_selector);
                }
                else {
                        deleteKeyImage = getDrawableFromResource(deleteKey, R.drawable.security_base_delete_key_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        // Resolved as an int color, not a drawable, so it needs conversion before
                        // it can be used as a background.
                        keyboardButtonsColor = getColorFromResource(keyboardButtons, R.color.keyboard_color_keyboard_bg);
                }
                else {
                        keyboardButtonsColor = getColorFromResource(keyboardButtons, R.color.keyboard_color_keyboard_bg_dark);
                }

                // All ten key backgrounds use the same selector pair, so changing a key's look in
                // one mode means editing that one drawable.
                if(!KeyboardUiMode.isDark()) {
                        mboundView1Background = getDrawableFromResource(mboundView1, R.drawable.security_general_key_bg_selector);
                }
                else {
                        mboundView1Background = getDrawableFromResource(mboundView1, R.drawable.security_general_key_bg_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        mboundView11Background = getDrawableFromResource(mboundView11, R.drawable.security_general_key_bg_selector);
                }
                else {
                        mboundView11Background = getDrawableFromResource(mboundView11, R.drawable.security_general_key_bg_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        mboundView2Background = getDrawableFromResource(mboundView2, R.drawable.security_general_key_bg_selector);
                }
                else {
                        mboundView2Background = getDrawableFromResource(mboundView2, R.drawable.security_general_key_bg_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        mboundView3Background = getDrawableFromResource(mboundView3, R.drawable.security_general_key_bg_selector);
                }
                else {
                        mboundView3Background = getDrawableFromResource(mboundView3, R.drawable.security_general_key_bg_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        mboundView4Background = getDrawableFromResource(mboundView4, R.drawable.security_general_key_bg_selector);
                }
                else {
                        mboundView4Background = getDrawableFromResource(mboundView4, R.drawable.security_general_key_bg_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        mboundView5Background = getDrawableFromResource(mboundView5, R.drawable.security_general_key_bg_selector);
                }
                else {
                        mboundView5Background = getDrawableFromResource(mboundView5, R.drawable.security_general_key_bg_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        mboundView6Background = getDrawableFromResource(mboundView6, R.drawable.security_general_key_bg_selector);
                }
                else {
                        mboundView6Background = getDrawableFromResource(mboundView6, R.drawable.security_general_key_bg_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        mboundView7Background = getDrawableFromResource(mboundView7, R.drawable.security_general_key_bg_selector);
                }
                else {
                        mboundView7Background = getDrawableFromResource(mboundView7, R.drawable.security_general_key_bg_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        mboundView8Background = getDrawableFromResource(mboundView8, R.drawable.security_general_key_bg_selector);
                }
                else {
                        mboundView8Background = getDrawableFromResource(mboundView8, R.drawable.security_general_key_bg_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        mboundView9Background = getDrawableFromResource(mboundView9, R.drawable.security_general_key_bg_selector);
                }
                else {
                        mboundView9Background = getDrawableFromResource(mboundView9, R.drawable.security_general_key_bg_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        // The symbol key shares the key background selector but also gets its own
                        // image from a separate pair of resources.
                        symbolKeyBackground = getDrawableFromResource(symbolKey, R.drawable.security_general_key_bg_selector);
                }
                else {
                        symbolKeyBackground = getDrawableFromResource(symbolKey, R.drawable.security_general_key_bg_selector_dark);
                }

                if(!KeyboardUiMode.isDark()) {
                        symbolKeyImage = getDrawableFromResource(symbolKey, R.drawable.security_general_x_key);
                }
                else {
                        symbolKeyImage = getDrawableFromResource(symbolKey, R.drawable.security_general_x_key_dark);
                }
        }
        // Views are written only after every resource is resolved, so a failed lookup throws
        // before any view is half-themed.
        if ((dirtyFlags & 0x1L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.deleteKey, deleteKeyImage);
            // Converters turns the int color into a ColorDrawable because setBackground takes a
            // Drawable.
            ViewBindingAdapter.setBackground(this.keyboardButtons, Converters.convertColorToDrawable(keyboardButtonsColor));
            ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            ViewBindingAdapter.setBackground(this.mboundView11, mboundView11Background);
            ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
            ViewBindingAdapter.setBackground(this.mboundView3, mboundView3Background);
            ViewBindingAdapter.setBackground(this.mboundView4, mboundView4Background);
            ViewBindingAdapter.setBackground(this.mboundView5, mboundView5Background);
            ViewBindingAdapter.setBackground(this.mboundView6, mboundView6Background);
            ViewBindingAdapter.setBackground(this.mboundView7, mboundView7Background);
            ViewBindingAdapter.setBackground(this.mboundView8, mboundView8Background);
            ViewBindingAdapter.setBackground(this.mboundView9, mboundView9Background);
            ViewBindingAdapter.setBackground(this.symbolKey, symbolKeyBackground);
            // Background and image are separate properties of the ImageButton, so setting both
            // leaves the image drawn over the key background.
            ImageViewBindingAdapter.setImageDrawable(this.symbolKey, symbolKeyImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
