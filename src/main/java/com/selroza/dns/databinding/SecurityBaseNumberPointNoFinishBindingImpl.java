/*
 * Binds a keypad layout of ten NumberKeyView keys, a symbolKey, a deleteKey and a keyboardButtons
 * container, and styles them for a light or dark theme. The constructor takes the thirteen views
 * from the mapped array, clears their tags, gives symbolKey the tag "." and calls invalidateAll,
 * which marks the layout dirty and asks for a rebind. When the data binding framework then runs
 * executeBindings, it takes and clears the dirty flags under a lock, asks KeyboardUiMode.isDark()
 * which resource set to use, and applies backgrounds and images to every view. No variables or
 * observable fields feed the layout, so the theme is read again only after another invalidateAll.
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

/**
 * All view references are final and set once in the constructor; the only mutable state is
 * mDirtyFlags, which is read and written while synchronized on this.
 */
public class SecurityBaseNumberPointNoFinishBindingImpl extends SecurityBaseNumberPointNoFinishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings locates every view solely by
        // its binding index.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final NumberKeyView mboundView1;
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
     * The key at index 11 comes after the ImageButton at index 10, but it is styled exactly like
     * keys 1 to 9.
     */
    @NonNull
    private final NumberKeyView mboundView11;

    public SecurityBaseNumberPointNoFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 13 slots, indices 0 to 12, which the
        // private constructor then casts; a slot holding a different view type would fail with
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberPointNoFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which matches onFieldChange tracking
        // none.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[12]
            , (LinearLayout) bindings[0]
            , (ImageButton) bindings[10]
            );
        // Clearing the tags drops the binding markers that mapBindings used to locate each view,
        // so the views keep no tag unless one is set here.
        this.deleteKey.setTag(null);
        this.keyboardButtons.setTag(null);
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
        // symbolKey alone gets a non-null tag, the string "."; code that reads this view's tag
        // sees that value rather than null.
        this.symbolKey.setTag(".");
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first bind; the themed backgrounds and images appear only once
        // executeBindings runs.
        invalidateAll();
    }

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
     * Stores nothing and returns true for any variableId.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero defaults are read only inside the same 0x1 guard that assigns them, so no
        // resource lookup uses id 0.
        int deleteKeyDrawable = 0;
        int keyboardButtonsBackground = 0;
        int mboundView1Background = 0;
        int mboundView11Background = 0;
        int mboundView2Background = 0;
        int mboundView3Background = 0;
        int mboundView4Background = 0;
        int mboundView5Background = 0;
        int mboundView6Background = 0;
        int mboundView7Background = 0;
        int mboundView8Background = 0;
        int mboundView9Background = 0;
        int symbolKeyBackground = 0;
        int symbolKeyDrawable = 0;

        if ((dirtyFlags & 0x1L) != 0) {

            // dark and light mode mark different flag bits
            if(KeyboardUiMode.isDark()) {
                    // Dark mode adds fourteen bits, 0x4, 0x10 and so on up to 0x10000000; the
                    // checks below test only 0x1.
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
                    // Light mode adds the fourteen bits directly below the dark ones, 0x2 up to
                    // 0x8000000.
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

        if ((dirtyFlags & 0x1L) != 0) {
                // Example: with isDark() true, every key background becomes
                // security_general_key_bg_selector_dark, deleteKey gets
                // security_base_delete_key_selector_dark and symbolKey gets
                // security_general_point_key_dark; with false, the names without the _dark suffix
                // are used.
                if(KeyboardUiMode.isDark()) {
                    deleteKeyDrawable = R.drawable.security_base_delete_key_selector_dark;
                } else {
                    deleteKeyDrawable = R.drawable.security_base_delete_key_selector;
                }
                if(KeyboardUiMode.isDark()) {
                    // keyboardButtons takes a color resource rather than a drawable, so it is
                    // resolved differently when applied below.
                    keyboardButtonsBackground = R.color.keyboard_color_keyboard_bg_dark;
                } else {
                    keyboardButtonsBackground = R.color.keyboard_color_keyboard_bg;
                }
                if(KeyboardUiMode.isDark()) {
                    mboundView1Background = R.drawable.security_general_key_bg_selector_dark;
                } else {
                    mboundView1Background = R.drawable.security_general_key_bg_selector;
                }
                if(KeyboardUiMode.isDark()) {
                    mboundView11Background = R.drawable.security_general_key_bg_selector_dark;
                } else {
                    mboundView11Background = R.drawable.security_general_key_bg_selector;
                }
                if(KeyboardUiMode.isDark()) {
                    mboundView2Background = R.drawable.security_general_key_bg_selector_dark;
                } else {
                    mboundView2Background = R.drawable.security_general_key_bg_selector;
                }
                if(KeyboardUiMode.isDark()) {
                    mboundView3Background = R.drawable.security_general_key_bg_selector_dark;
                } else {
                    mboundView3Background = R.drawable.security_general_key_bg_selector;
                }
                if(KeyboardUiMode.isDark()) {
                    mboundView4Background = R.drawable.security_general_key_bg_selector_dark;
                } else {
                    mboundView4Background = R.drawable.security_general_key_bg_selector;
                }
                if(KeyboardUiMode.isDark()) {
                    mboundView5Background = R.drawable.security_general_key_bg_selector_dark;
                } else {
                    mboundView5Background = R.drawable.security_general_key_bg_selector;
                }
                if(KeyboardUiMode.isDark()) {
                    mboundView6Background = R.drawable.security_general_key_bg_selector_dark;
                } else {
                    mboundView6Background = R.drawable.security_general_key_bg_selector;
                }
                if(KeyboardUiMode.isDark()) {
                    mboundView7Background = R.drawable.security_general_key_bg_selector_dark;
                } else {
                    mboundView7Background = R.drawable.security_general_key_bg_selector;
                }
                if(KeyboardUiMode.isDark()) {
                    mboundView8Background = R.drawable.security_general_key_bg_selector_dark;
                } else {
                    mboundView8Background = R.drawable.security_general_key_bg_selector;
                }
                if(KeyboardUiMode.isDark()) {
                    mboundView9Background = R.drawable.security_general_key_bg_selector_dark;
                } else {
                    mboundView9Background = R.drawable.security_general_key_bg_selector;
                }
                // symbolKey takes two resources: the same key background as the number keys and
                // its own image chosen just below.
                if(KeyboardUiMode.isDark()) {
                    symbolKeyBackground = R.drawable.security_general_key_bg_selector_dark;
                } else {
                    symbolKeyBackground = R.drawable.security_general_key_bg_selector;
                }
                if(KeyboardUiMode.isDark()) {
                    symbolKeyDrawable = R.drawable.security_general_point_key_dark;
                } else {
                    symbolKeyDrawable = R.drawable.security_general_point_key;
                }
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // getDrawableFromResource resolves the id through the view's own context, so the
            // drawable comes from that context's resources and theme.
            ImageViewBindingAdapter.setImageDrawable(this.deleteKey, getDrawableFromResource(this.deleteKey, deleteKeyDrawable));
            // The color id is resolved to an int and wrapped in a ColorDrawable by
            // Converters.convertColorToDrawable, because setBackground expects a Drawable.
            ViewBindingAdapter.setBackground(this.keyboardButtons, Converters.convertColorToDrawable(getColorFromResource(this.keyboardButtons, keyboardButtonsBackground)));
            // The ten number keys all receive the same selector drawable, one lookup per view.
            ViewBindingAdapter.setBackground(this.mboundView1, getDrawableFromResource(this.mboundView1, mboundView1Background));
            ViewBindingAdapter.setBackground(this.mboundView11, getDrawableFromResource(this.mboundView11, mboundView11Background));
            ViewBindingAdapter.setBackground(this.mboundView2, getDrawableFromResource(this.mboundView2, mboundView2Background));
            ViewBindingAdapter.setBackground(this.mboundView3, getDrawableFromResource(this.mboundView3, mboundView3Background));
            ViewBindingAdapter.setBackground(this.mboundView4, getDrawableFromResource(this.mboundView4, mboundView4Background));
            ViewBindingAdapter.setBackground(this.mboundView5, getDrawableFromResource(this.mboundView5, mboundView5Background));
            ViewBindingAdapter.setBackground(this.mboundView6, getDrawableFromResource(this.mboundView6, mboundView6Background));
            ViewBindingAdapter.setBackground(this.mboundView7, getDrawableFromResource(this.mboundView7, mboundView7Background));
            ViewBindingAdapter.setBackground(this.mboundView8, getDrawableFromResource(this.mboundView8, mboundView8Background));
            ViewBindingAdapter.setBackground(this.mboundView9, getDrawableFromResource(this.mboundView9, mboundView9Background));
            // Background and image are set by separate adapters, so symbolKey shows its point
            // image on top of the shared key background.
            ViewBindingAdapter.setBackground(this.symbolKey, getDrawableFromResource(this.symbolKey, symbolKeyBackground));
            ImageViewBindingAdapter.setImageDrawable(this.symbolKey, getDrawableFromResource(this.symbolKey, symbolKeyDrawable));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
