/*
 * Restyles one keyboard layout according to the boolean result of KeyboardUiMode.g(). The layout
 * holds a root LinearLayout, sixteen TotalKeyView keys and five further views handed to the parent
 * binding. The constructor takes every view out of the array that mapBindings fills, clears its
 * tag, and then calls invalidateAll, which sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears mDirtyFlags under the object lock. When bit 0x1 was set,
 * it gives each styled view one of two drawables or colors, chosen by g(). No variables or
 * observable fields are bound, so only invalidateAll starts a restyle.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.selroza.generalKeyboard.R;

/**
 * Binding for the keyboard layout, with one field for each key. The parent class holds
 * primaryButton, auxiliaryButton, imageButton and secondButton, and this class reads and restyles
 * them.
 */
public class SecurityTotalSymbolKeyboardPayBindingImpl extends SecurityTotalSymbolKeyboardPayBinding {

    /**
     * Stays null because the layout maps no included layouts. mapBindings therefore looks for
     * tagged views only in this one layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Links the id of each view that carries an android:id but no binding expression to its fixed
     * slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table is built once in the static initializer and shared by all instances, so it
        // must stay unchanged after this block.
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id pay_layout goes into slot 21. That slot is the last view passed to the
        // parent constructor, where it is cast to Button, so the layout must give that id to a
        // Button or the cast fails.
        sViewsWithIds.put(R.id.pay_layout, 21);
    }
    // views
    @NonNull
    private final LinearLayout linearLayout;
    /**
     * Each keyViewN field holds bindings[N] for N from 1 to 17, except 13. Slot 13 is a Button
     * that goes to the parent constructor, so there is no keyView13.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView1;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView10;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView11;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView12;
    /**
     * The numbers jump from 12 to 14 because slot 13 belongs to a parent button, as described
     * above.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView14;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView15;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView16;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView17;
    /**
     * The single-digit fields come after the two-digit ones because they are sorted as text. Their
     * slots still match their numbers.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView2;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView3;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView4;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView5;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView6;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView7;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView8;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView9;

    /**
     * Public entry point, which needs the inflated root view. mapBindings walks root and returns
     * an array of 22 slots, indexes 0 to 21.
     */
    public SecurityTotalSymbolKeyboardPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 22 slots match the highest index used, 21, plus one. Adding a tagged view without
        // raising this count would put its slot past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array and turns its slots into typed fields. Every cast here assumes the
     * layout puts that exact view type at that slot, and a wrong type throws ClassCastException
     * while the binding is built.
     */
    private SecurityTotalSymbolKeyboardPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding tracks, which is why onFieldChange
        // has no cases. The five views go to the parent from slots 20, 19, 18, 13 and 21, in that
        // order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[21]
            );
        // Clearing the tag removes the marker that mapBindings used to find the view, which frees
        // the tag for other code. The same is done for each view below.
        this.primaryButton.setTag(null);
        this.auxiliaryButton.setTag(null);
        this.imageButton.setTag(null);
        this.secondButton.setTag(null);
        // Slot 0 is always the root of the layout here, a LinearLayout, and executeBindings paints
        // its background.
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        // The key views are read in slot order from 1 to 17, skipping 13. Each one gets its tag
        // cleared straight after the cast, in the same way as the buttons.
        this.keyView1 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[1];
        this.keyView1.setTag(null);
        this.keyView10 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[10];
        this.keyView10.setTag(null);
        this.keyView11 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[11];
        this.keyView11.setTag(null);
        this.keyView12 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[12];
        this.keyView12.setTag(null);
        this.keyView14 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[14];
        this.keyView14.setTag(null);
        this.keyView15 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[15];
        this.keyView15.setTag(null);
        this.keyView16 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[16];
        this.keyView16.setTag(null);
        this.keyView17 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[17];
        this.keyView17.setTag(null);
        this.keyView2 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[2];
        this.keyView2.setTag(null);
        this.keyView3 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[3];
        this.keyView3.setTag(null);
        this.keyView4 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[4];
        this.keyView4.setTag(null);
        this.keyView5 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[5];
        this.keyView5.setTag(null);
        this.keyView6 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[6];
        this.keyView6.setTag(null);
        this.keyView7 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[7];
        this.keyView7.setTag(null);
        this.keyView8 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[8];
        this.keyView8.setTag(null);
        this.keyView9 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[9];
        this.keyView9.setTag(null);
        // Links this binding to the root view, so that the view can later be used to look the
        // binding up again.
        setRootTag(root);
        // Must run last. It schedules executeBindings, which reads every view field, so each field
        // has to be assigned before the rebind can happen.
        invalidateAll();
    }

    /**
     * Marks the whole layout for restyling and schedules a rebind. Call this again after the
     * result of KeyboardUiMode.g() changes, because nothing else here notices that change.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any earlier bits are replaced. This loses nothing,
                // because executeBindings tests only bit 0x1. The lock matches the one in
                // executeBindings, so this write cannot fall between that method's read and its
                // clear.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. The rebind may run later, so views keep their old look until
        // then.
        requestRebind();
    }

    /**
     * Reports whether a restyle is still waiting. mDirtyFlags starts as all ones and is reset to
     * zero only inside executeBindings, so this returns true from construction until the first
     * bind pass has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, not only 0x1. A field value of 0x1, as set by invalidateAll,
            // returns true, and 0 returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared for this layout. Any id and value is accepted, nothing is stored,
     * and the result is true whatever is passed in.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, because the parent constructor got a count of 0.
     * Nothing ever matches this switch, so the method returns false and no field change starts a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Runs the restyle that invalidateAll scheduled. It works on a local copy of the flags, so the
     * views are styled outside the lock.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen together under the lock. If invalidateAll runs after this
        // block, it sets bit 0x1 again and asks for a new rebind, so that later request is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes from invalidateAll, or from the all-ones starting value of mDirtyFlags.
        if ((dirtyFlags & 0x1L) != 0) {
            // This branch adds the even bits from 0x4 up to 0x4000000000000 to the local copy, and
            // the else branch adds the odd bits from 0x2 up to 0x2000000000000. Both change only
            // dirtyFlags, never mDirtyFlags.
            if(com.selroza.generalKeyboard.common.KeyboardUiMode.g()){
                        // Twenty-five bits are set here, one for each 0x4-fold step from 0x4 to
                        // 0x4000000000000.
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
            }
            else{
                        // The opposite case adds twenty-five bits as well, each one half of its
                        // partner in the other branch: 0x2 with 0x4, 0x8 with 0x10, and so on.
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
            }
        }
        // The only test made on the local flags. The bits added above do not change its outcome,
        // so whether any view is restyled still depends only on bit 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            // Every styled property below calls KeyboardUiMode.g() again and picks between two
            // fixed resource ids. For example, primaryButton gets drawable 2131235248 when g() is
            // true and 2131235247 when it is false.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.primaryButton, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                             androidx.appcompat.content.res.AppCompatResources.getDrawable(this.primaryButton.getContext(), 2131235248) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.primaryButton.getContext(), 2131235247)
                                                                           );
            // The text color follows the same choice: 2131101417 when g() is true and 2131101416
            // when it is false. getColorFromResource resolves the id through the button's own
            // context.
            this.primaryButton.setTextColor(com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                           androidx.databinding.ViewDataBinding.getColorFromResource(this.primaryButton, 2131101417) 
                                          : androidx.databinding.ViewDataBinding.getColorFromResource(this.primaryButton, 2131101416));
            // auxiliaryButton uses the same pair of background drawables as primaryButton, so both
            // buttons always switch together.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.auxiliaryButton, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                           androidx.appcompat.content.res.AppCompatResources.getDrawable(this.auxiliaryButton.getContext(), 2131235248) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.auxiliaryButton.getContext(), 2131235247)
                                                                           );
            // The same pair of text colors as primaryButton, resolved through this button's
            // context.
            this.auxiliaryButton.setTextColor(com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                           androidx.databinding.ViewDataBinding.getColorFromResource(this.auxiliaryButton, 2131101417) 
                                          : androidx.databinding.ViewDataBinding.getColorFromResource(this.auxiliaryButton, 2131101416));
            // The background uses the same pair of drawables as the text buttons, even though
            // imageButton is an ImageButton.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageButton, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                      androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageButton.getContext(), 2131235248) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageButton.getContext(), 2131235247)
                                                                           );
            // The image has its own pair of drawables, 2131235191 when g() is true and 2131235190
            // when it is false, set apart from the background.
            ImageViewBindingAdapter.setImageDrawable(this.imageButton, 
                                                                    com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                      androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageButton.getContext(), 2131235191)
                                                                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageButton.getContext(), 2131235190)
                                                                    );
            // secondButton is styled like the other text buttons, with the same pair of background
            // drawables.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondButton, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondButton.getContext(), 2131235248) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.secondButton.getContext(), 2131235247)
                                                                           );
            // The same pair of text colors as the other text buttons, so all three always show
            // matching text.
            this.secondButton.setTextColor(com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                           androidx.databinding.ViewDataBinding.getColorFromResource(this.secondButton, 2131101417) 
                                          : androidx.databinding.ViewDataBinding.getColorFromResource(this.secondButton, 2131101416));
            // The root takes a plain color rather than a drawable.
            // Converters.convertColorToDrawable wraps the chosen color, 2131101397 or 2131101396,
            // so that it can be set as a background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout, 
                                                                           androidx.databinding.adapters.Converters.convertColorToDrawable(
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                             androidx.databinding.ViewDataBinding.getColorFromResource(this.linearLayout, 2131101397)
                                                                           : androidx.databinding.ViewDataBinding.getColorFromResource(this.linearLayout, 2131101396))
                                                                           );
            // All sixteen keys share one drawable pair, 2131235262 when g() is true and 2131235261
            // when it is false. This pair is separate from the buttons, and the keys get no text
            // color here.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView1, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                           androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView1.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView1.getContext(), 2131235261)
                                                                           );
            // The keys are styled in field order, 10, 11, 12, 14 to 17 and then 2 to 9, not in
            // slot order. The order has no effect because each key is set on its own.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView10, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView10.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView10.getContext(), 2131235261)
                                                                           );
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView11, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                            androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView11.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView11.getContext(), 2131235261)
                                                                           );
            // keyView12 is the last key before the jump over slot 13, and it takes the same
            // drawable pair.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView12, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView12.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView12.getContext(), 2131235261)
                                                                           );
            // keyView14 follows keyView12 directly, since slot 13 is the Button already styled
            // above as secondButton.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView14, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                            androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView14.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView14.getContext(), 2131235261)
                                                                           );
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView15, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                            androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView15.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView15.getContext(), 2131235261)
                                                                           );
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView16, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView16.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView16.getContext(), 2131235261)
                                                                           );
            // keyView17 is the highest key slot. Slots 18 to 21 hold the parent's views.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView17, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                            androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView17.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView17.getContext(), 2131235261)
                                                                           );
            // Now come the single-digit keys, in the order their fields are declared.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView2, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView2.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView2.getContext(), 2131235261)
                                                                           );
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView3, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView3.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView3.getContext(), 2131235261)
                                                                           );
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView4, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView4.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView4.getContext(), 2131235261)
                                                                           );
            // Like every other key, keyView5 loads its drawable through its own context.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView5, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView5.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView5.getContext(), 2131235261)
                                                                           );
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView6, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView6.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView6.getContext(), 2131235261)
                                                                           );
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView7, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView7.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView7.getContext(), 2131235261)
                                                                           );
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView8, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView8.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView8.getContext(), 2131235261)
                                                                           );
            // The last key view to be styled. After this, every view that bit 0x1 covers has been
            // updated for the current value of g().
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView9, 
                                                                           com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? 
                                                                                                   androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView9.getContext(), 2131235262) 
                                                                           : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView9.getContext(), 2131235261)
                                                                           );
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
