/*
 * Applies light or dark styling to a keyboard layout. The layout's root LinearLayout, 26
 * TotalKeyView keys and five buttons are collected from the inflated view tree, and each styled
 * view is painted with resources picked by KeyboardUiMode.isDark(). The constructor gathers the
 * views through mapBindings into a 32-slot array, hands five buttons to the superclass, and calls
 * invalidateAll. invalidateAll sets bit 0x1 of mDirtyFlags and asks for a rebind. When the data
 * binding library later runs executeBindings, the flags are read and cleared under the object's
 * lock, and a set bit 0x1 triggers a full restyle. No variable or observed field feeds this
 * binding, so invalidateAll is the only call shown that makes the views pick up a changed UI mode.
 */
package com.selroza.dns.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

/**
 * Holds one reference per styled view so executeBindings can restyle them without looking views up
 * again.
 */
public class SecurityTotalLetterKeyboardBindingImpl extends SecurityTotalLetterKeyboardBinding  {

    /**
     * Stays null because the layout pulls in no included layouts that mapBindings would need to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views that mapBindings must find by id
     * rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id btn_letter_sure lands in slot 31, the highest of the 32 slots (0 to 31)
        // that the constructor asks mapBindings to fill.
        sViewsWithIds.put(R.id.btn_letter_sure, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The TotalKeyView fields use slots 1 to 19 and 21 to 27, which makes 26 keys. Slot 20 is not
     * one of them because it holds an ImageButton that the superclass owns.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView1;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView10;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView11;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView12;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView13;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView14;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView15;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView16;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView17;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView18;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView19;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView2;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView21;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView22;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView23;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView24;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView25;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView26;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView27;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView3;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView4;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView5;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView6;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView7;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView8;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView9;

    /**
     * Public entry point. It walks the root view once and passes the filled slot array to the
     * private constructor, so each view is resolved only once.
     */
    public SecurityTotalLetterKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 32 must cover the highest slot index used below (31). A smaller count would
        // leave the later casts indexing past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Takes views by fixed slot index, so the casts below must match the view types the layout
     * places at those slots. A mismatch fails with ClassCastException at construction.
     */
    private SecurityTotalLetterKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the number of observed fields, which agrees with onFieldChange
        // never reporting a change. The five buttons come from slots 20, 29, 28, 31 and 30, in the
        // order the superclass constructor takes them.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.Button) bindings[29]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[30]
            );
        // Clears the binding tags on the four styled buttons once their views are captured. The
        // slot-31 button is found by id instead of a tag, and it is not restyled in
        // executeBindings.
        this.btnKeyCapslock.setTag(null);
        this.btnLetter123.setTag(null);
        this.btnLetterDel.setTag(null);
        this.btnLetterSymbol.setTag(null);
        // Slot 0 is the root LinearLayout, whose background is set from a colour in
        // executeBindings.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The key views are assigned and untagged one by one. Each must be assigned here because
        // the fields are final, and executeBindings dereferences all of them.
        this.mboundView1 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[9];
        this.mboundView9.setTag(null);
        // Marks the root so the library can later find this binding object from the view.
        setRootTag(root);
        // Called last so the first styling pass runs only after every field above is assigned.
        // Before this call the field initializers have left both flag words at all ones;
        // afterwards mDirtyFlags is exactly 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        // Without it a restyle request could be lost between the read and the reset.
        synchronized(this) {
                // Bit 0x1 is the only bit that executeBindings tests, so setting it alone is
                // enough to force a full restyle. The second flag word is zeroed because nothing
                // in this layout uses it.
                mDirtyFlags = 0x1L;
                mDirtyFlags_1 = 0x0L;
        }
        // Asks the library to schedule executeBindings rather than styling the views right away.
        // Several invalidateAll calls before that run still produce one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads both flag words under the same lock that invalidateAll and executeBindings use. A
        // nonzero value in either word counts as pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout has no binding variables. Any id and value are accepted, nothing is stored, and
     * true is returned; no dirty bit is set, so this call never triggers a restyle.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no field change can ever mark this binding dirty.
     * Only invalidateAll does.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags into a local and zeroes both fields in one locked step. An
        // invalidateAll that arrives after this point sets bit 0x1 again and schedules a later
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // On the first pass after construction the copied value is 0x1, so this branch runs. It
        // runs again after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            // The mode is read once here to choose which group of bits to record in the local
            // copy.
            boolean isDarkMode = KeyboardUiMode.isDark();

            // Dark mode ORs in the even-position bits from 0x4 up to 0x4000000000000000. These
            // changes touch only the local copy; the shared field was already cleared above.
            if (isDarkMode) {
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
                dirtyFlags |= 0x1000000000L;
                dirtyFlags |= 0x4000000000L;
                dirtyFlags |= 0x10000000000L;
                dirtyFlags |= 0x40000000000L;
                dirtyFlags |= 0x100000000000L;
                dirtyFlags |= 0x400000000000L;
                dirtyFlags |= 0x1000000000000L;
                dirtyFlags |= 0x4000000000000L;
                dirtyFlags |= 0x10000000000000L;
                dirtyFlags |= 0x40000000000000L;
                dirtyFlags |= 0x100000000000000L;
                dirtyFlags |= 0x400000000000000L;
                dirtyFlags |= 0x1000000000000000L;
                dirtyFlags |= 0x4000000000000000L;
            } else {
                // Light mode ORs in the odd-position bits from 0x2 up to 0x8000000000000000, which
                // is the sign bit, so the local value turns negative. Bit 0x1 stays set in both
                // branches, so the styling block below still runs.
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
                dirtyFlags |= 0x800000000L;
                dirtyFlags |= 0x2000000000L;
                dirtyFlags |= 0x8000000000L;
                dirtyFlags |= 0x20000000000L;
                dirtyFlags |= 0x80000000000L;
                dirtyFlags |= 0x200000000000L;
                dirtyFlags |= 0x800000000000L;
                dirtyFlags |= 0x2000000000000L;
                dirtyFlags |= 0x8000000000000L;
                dirtyFlags |= 0x20000000000000L;
                dirtyFlags |= 0x80000000000000L;
                dirtyFlags |= 0x200000000000000L;
                dirtyFlags |= 0x800000000000000L;
                dirtyFlags |= 0x2000000000000000L;
                dirtyFlags |= 0x8000000000000000L;
            }
        }
        // Every view update depends only on bit 0x1, so each run either restyles all the views
        // listed here or none of them.
        if ((dirtyFlags & 0x1L) != 0) {

                // Each setter calls KeyboardUiMode.isDark() again instead of reusing isDarkMode.
                // If the mode changes partway through this block, later views can end up with the
                // other theme. Example: the capslock button gets the _dark background and image
                // selectors when the call returns true, and the plain ones when it returns false.
                ViewBindingAdapter.setBackground(this.btnKeyCapslock, getDrawableFromResource(this.btnKeyCapslock, KeyboardUiMode.isDark() ? R.drawable.security_total_key_capslock_selector_dark : R.drawable.security_total_key_capslock_selector));
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnKeyCapslock, getDrawableFromResource(this.btnKeyCapslock, KeyboardUiMode.isDark() ? R.drawable.security_total_key_capslock_src_selector_dark : R.drawable.security_total_key_capslock_src_selector));
                // The two text buttons take a colour resource for their text and a gray
                // function-key selector for their background. The resources are resolved against
                // each view's own context.
                this.btnLetter123.setTextColor(getColorFromResource(this.btnLetter123, KeyboardUiMode.isDark() ? R.color.keyboard_color_total_btn_txt_dark : R.color.keyboard_color_total_btn_txt));
                ViewBindingAdapter.setBackground(this.btnLetter123, getDrawableFromResource(this.btnLetter123, KeyboardUiMode.isDark() ? R.drawable.security_total_function_key_gray_bg_selector_dark : R.drawable.security_total_function_key_gray_bg_selector));
                // The delete button follows the same pattern. In dark mode it gets
                // security_total_function_key_gray_bg_selector_dark as its background and
                // security_key_delete_icon_dark as its image.
                ViewBindingAdapter.setBackground(this.btnLetterDel, getDrawableFromResource(this.btnLetterDel, KeyboardUiMode.isDark() ? R.drawable.security_total_function_key_gray_bg_selector_dark : R.drawable.security_total_function_key_gray_bg_selector));
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnLetterDel, getDrawableFromResource(this.btnLetterDel, KeyboardUiMode.isDark() ? R.drawable.security_key_delete_icon_dark : R.drawable.security_key_delete_icon));
                this.btnLetterSymbol.setTextColor(getColorFromResource(this.btnLetterSymbol, KeyboardUiMode.isDark() ? R.color.keyboard_color_total_btn_txt_dark : R.color.keyboard_color_total_btn_txt));
                ViewBindingAdapter.setBackground(this.btnLetterSymbol, getDrawableFromResource(this.btnLetterSymbol, KeyboardUiMode.isDark() ? R.drawable.security_total_function_key_gray_bg_selector_dark : R.drawable.security_total_function_key_gray_bg_selector));
                // The root takes a colour rather than a drawable.
                // Converters.convertColorToDrawable turns the resolved colour int into a drawable
                // so it can be passed to setBackground.
                ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(getColorFromResource(this.mboundView0, KeyboardUiMode.isDark() ? R.color.keyboard_color_keyboard_bg_dark : R.color.keyboard_color_keyboard_bg)));
                // All 26 key views share one background selector pair, so adding a key to the
                // layout means adding a matching field, a constructor assignment and a line like
                // this one.
                ViewBindingAdapter.setBackground(this.mboundView1, getDrawableFromResource(this.mboundView1, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView10, getDrawableFromResource(this.mboundView10, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView11, getDrawableFromResource(this.mboundView11, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView12, getDrawableFromResource(this.mboundView12, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView13, getDrawableFromResource(this.mboundView13, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView14, getDrawableFromResource(this.mboundView14, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView15, getDrawableFromResource(this.mboundView15, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView16, getDrawableFromResource(this.mboundView16, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView17, getDrawableFromResource(this.mboundView17, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView18, getDrawableFromResource(this.mboundView18, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView19, getDrawableFromResource(this.mboundView19, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView2, getDrawableFromResource(this.mboundView2, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView21, getDrawableFromResource(this.mboundView21, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView22, getDrawableFromResource(this.mboundView22, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView23, getDrawableFromResource(this.mboundView23, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView24, getDrawableFromResource(this.mboundView24, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView25, getDrawableFromResource(this.mboundView25, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView26, getDrawableFromResource(this.mboundView26, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView27, getDrawableFromResource(this.mboundView27, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView3, getDrawableFromResource(this.mboundView3, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView4, getDrawableFromResource(this.mboundView4, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView5, getDrawableFromResource(this.mboundView5, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView6, getDrawableFromResource(this.mboundView6, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView7, getDrawableFromResource(this.mboundView7, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                ViewBindingAdapter.setBackground(this.mboundView8, getDrawableFromResource(this.mboundView8, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
                // This is the last key view. The slot-31 button is not restyled anywhere in this
                // method, so its appearance comes only from the layout.
                ViewBindingAdapter.setBackground(this.mboundView9, getDrawableFromResource(this.mboundView9, KeyboardUiMode.isDark() ? R.drawable.security_total_key_bg_selector_dark : R.drawable.security_total_key_bg_selector));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The second flag word starts at all ones like the first, but invalidateAll and
     * executeBindings only ever zero it. It matters only to hasPendingBindings.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
}
