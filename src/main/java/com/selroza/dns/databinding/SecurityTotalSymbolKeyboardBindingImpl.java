/*
 * Applies a light or dark color scheme to a symbol keyboard layout of twenty-five key views, three
 * function buttons and one more button. The public constructor collects the views from the root
 * and then forces a first bind. invalidateAll marks bit 0x1 of a dirty mask and requests a rebind.
 * executeBindings later reads and clears that mask under the instance lock and, when bit 0x1 is
 * set, picks a drawable or color for each view from KeyboardUiMode.isDark(). No variable or
 * observable field feeds the bind, so a mode change reaches the views only through another
 * invalidateAll followed by a bind pass.
 */
package com.selroza.dns.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

/**
 * The theme depends only on the static KeyboardUiMode.isDark() and not on any bound variable, so
 * every bind pass restyles every view together.
 */
public class SecurityTotalSymbolKeyboardBindingImpl extends SecurityTotalSymbolKeyboardBinding  {

    /**
     * Null: the layout is handled without included-layout bookkeeping, and mapBindings gets null
     * for it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views found by id rather than by
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once in the static initializer and only read after that, by the public
        // constructor's call to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts the view with id btn_symbol_sure into slot 29, the last of the 30 slots. That view
        // is handed to the superclass but gets no setTag(null) call or styling here.
        sViewsWithIds.put(R.id.btn_symbol_sure, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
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
    private final com.selroza.generalKeyboard.views.TotalKeyView mboundView20;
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
     * Dirty mask for bind work, read and written only inside synchronized(this). Bit 0x1 means
     * "re-read the mode and restyle everything". The initial -1L is replaced by invalidateAll
     * during construction.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second word of the dirty state. invalidateAll and executeBindings only ever zero it, and
     * hasPendingBindings still checks it.
     */
    private long mDirtyFlags_1 = -1L; 
    /**
     * Inflation entry point. mapBindings walks the root and fills a 30-slot array from the binding
     * tags and from sViewsWithIds. The private constructor then pulls the views out by index.
     */
    public SecurityTotalSymbolKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 must cover the highest slot used, which is 29 for btn_symbol_sure. A smaller
        // count would leave the later casts reading past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the array that mapBindings built. Slot 0 is the root LinearLayout, slots 1 to 25 are
     * the key views, and slots 26 to 29 are the buttons passed to the superclass.
     */
    private SecurityTotalSymbolKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, which matches
        // onFieldChange never reporting a change. Slot 26 is cast to ImageButton and the others to
        // Button, so the layout views at those slots must be of those types.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[27]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.Button) bindings[29]
            );
        // Clears the binding tags on the function buttons so that they don't linger as view tags
        // after mapping.
        this.btnSymbol123.setTag(null);
        this.btnSymbolABC.setTag(null);
        this.btnSymbolDel.setTag(null);
        // Slot 0 is the root container. It is later given a flat background color rather than a
        // selector drawable.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each key view follows the same two steps: cast its slot, then clear its tag. A key added
        // to the layout needs a new field, a cast here and a background line in executeBindings.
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
        this.mboundView20 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[20];
        this.mboundView20.setTag(null);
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
        // Records this binding on the root view so that the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Sets bit 0x1, so the first bind pass after construction styles every view for the
        // current mode.
        invalidateAll();
    }

    /**
     * The only path in this class that sets bit 0x1. It is the way to make a change in
     * KeyboardUiMode show on screen.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of OR-ing into it, so any bits left over from the
                // initial -1L are dropped. From here on, only 0x1 is pending.
                mDirtyFlags = 0x1L;
                mDirtyFlags_1 = 0x0L;
        }
        // Called outside the lock. The rebind it schedules runs executeBindings, which takes the
        // lock again.
        requestRebind();
    }

    /**
     * True whenever either dirty word is nonzero. For example, it is true right after
     * construction, because invalidateAll left 0x1 pending, and false after executeBindings has
     * cleared both words.
     */
    @Override
    public boolean hasPendingBindings() {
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
     * Keeps no variables. Both arguments are ignored and the result is true for any id, so nothing
     * set here changes what executeBindings does.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because no observable fields are registered, so no field change can trigger a
     * rebind on its own.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one bind pass. It reads and clears the dirty state, and if bit 0x1 was set, it restyles
     * all views from KeyboardUiMode.isDark().
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and both words are zeroed under the lock. An invalidateAll that
        // arrives during the view updates therefore sets 0x1 again and queues another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Holds the mode read at the start of the pass. The styling calls below call
        // KeyboardUiMode.isDark() again rather than using this local.
        boolean fieldCurrentvmCommsComjdjrdnsgeneralKeyboardcommonKeyboardUiModeisDark = false;
        // Entered only when 0x1 was pending, for example on the first pass after construction or
        // after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            // Decides which of the two flag sets below is OR-ed into the local mask.
            fieldCurrentvmCommsComjdjrdnsgeneralKeyboardcommonKeyboardUiModeisDark = KeyboardUiMode.isDark();
            if((dirtyFlags & 0x1L) != 0) {
                // In dark mode, the even-position bits from 0x10 up to 0x4000000000000000 and also
                // 0x4 are added. In light mode, the odd-position partners from 0x20 up to
                // 0x8000000000000000 and also 0x8 and 0x2 are added. Both sets change only the
                // local copy and never the mDirtyFlags field.
                if(fieldCurrentvmCommsComjdjrdnsgeneralKeyboardcommonKeyboardUiModeisDark) {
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
                    dirtyFlags |= 0x4L;
                } else {
                        // Light mode reaches this branch. The field variable at the top of the
                        // pass was false here.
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
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x2L;
                }
            }
        }

        // All styling depends on bit 0x1 alone. If 0x1 was not pending, the pass changes no view,
        // even when the mode has changed since the last bind.
        if ((dirtyFlags & 0x1L) != 0) {
                // Each function button gets a selector background and a text color, each a _dark
                // resource when isDark() returns true and the plain resource otherwise.
                // getDrawableFromResource and getColorFromResource resolve against the given
                // view's context.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSymbol123, KeyboardUiMode.isDark()?getDrawableFromResource(this.btnSymbol123, R.drawable.security_total_function_key_gray_bg_selector_dark):getDrawableFromResource(this.btnSymbol123, R.drawable.security_total_function_key_gray_bg_selector));
                this.btnSymbol123.setTextColor(KeyboardUiMode.isDark()?getColorFromResource(this.btnSymbol123, R.color.keyboard_color_total_btn_txt_dark):getColorFromResource(this.btnSymbol123, R.color.keyboard_color_total_btn_txt));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSymbolABC, KeyboardUiMode.isDark()?getDrawableFromResource(this.btnSymbolABC, R.drawable.security_total_function_key_gray_bg_selector_dark):getDrawableFromResource(this.btnSymbolABC, R.drawable.security_total_function_key_gray_bg_selector));
                this.btnSymbolABC.setTextColor(KeyboardUiMode.isDark()?getColorFromResource(this.btnSymbolABC, R.color.keyboard_color_total_btn_txt_dark):getColorFromResource(this.btnSymbolABC, R.color.keyboard_color_total_btn_txt));
                // The delete button is the ImageButton from slot 26. It gets the same gray
                // selector background as the other function buttons.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnSymbolDel, KeyboardUiMode.isDark()?getDrawableFromResource(this.btnSymbolDel, R.drawable.security_total_function_key_gray_bg_selector_dark):getDrawableFromResource(this.btnSymbolDel, R.drawable.security_total_function_key_gray_bg_selector));
                // The delete button's icon also swaps with the mode, so it stays readable against
                // the dark or light key background.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnSymbolDel, KeyboardUiMode.isDark()?getDrawableFromResource(this.btnSymbolDel, R.drawable.security_key_delete_icon_dark):getDrawableFromResource(this.btnSymbolDel, R.drawable.security_key_delete_icon));
                // The root takes a plain color, not a drawable. Converters.convertColorToDrawable
                // wraps that int as a ColorDrawable so that setBackground can accept it.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(KeyboardUiMode.isDark()?getColorFromResource(this.mboundView0, R.color.keyboard_color_keyboard_bg_dark):getColorFromResource(this.mboundView0, R.color.keyboard_color_keyboard_bg)));
                // The key views all use one selector pair, security_total_key_bg_selector or its
                // _dark variant, which keeps their pressed states consistent within a mode.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView1, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView1, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView10, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView10, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView11, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView11, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView12, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView12, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView13, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView13, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView13, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView14, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView14, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView14, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView15, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView15, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView15, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView16, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView16, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView16, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView17, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView17, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView17, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView18, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView18, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView18, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView19, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView19, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView19, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView2, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView2, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView20, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView20, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView20, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView21, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView21, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView21, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView22, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView22, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView22, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView23, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView23, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView23, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView24, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView24, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView24, R.drawable.security_total_key_bg_selector));
                // The order of these calls has no effect. Each one sets only its own view's
                // background, and no call reads another view's state.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView25, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView25, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView25, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView3, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView3, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView4, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView4, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView5, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView5, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView6, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView6, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView7, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView7, R.drawable.security_total_key_bg_selector));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView8, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView8, R.drawable.security_total_key_bg_selector));
                // Slot 9 is the last key view styled. The view in slot 29 is not restyled anywhere
                // in this pass.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, KeyboardUiMode.isDark()?getDrawableFromResource(this.mboundView9, R.drawable.security_total_key_bg_selector_dark):getDrawableFromResource(this.mboundView9, R.drawable.security_total_key_bg_selector));
        }
    }
}
