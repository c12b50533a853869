/*
 * Applies light or dark styling to a letter keyboard layout made of a LinearLayout container,
 * twenty-six TotalKeyView keys and four buttons held by the superclass. The public constructor has
 * mapBindings collect the layout's views into a 32-slot array. The private constructor copies each
 * slot into a field of this class or passes it to the superclass, then calls invalidateAll.
 * invalidateAll sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings then takes and
 * clears the flags under the object lock and, if bit 0x1 was set, calls KeyboardUiMode.isDarkMode
 * for each view and applies one member of that view's pair of resource ids.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.views.TotalKeyView;

/**
 * Concrete binding for the letter layout: the superclass receives five of the mapped views through
 * its constructor, and this class keeps the container and the key views as private final fields
 * that only executeBindings writes to.
 */
public class SecurityTotalLetterKeyboardBindingImpl extends SecurityTotalLetterKeyboardBinding  {

    /**
     * No included layouts are mapped for this layout, so null is passed to mapBindings in this
     * slot.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression, keyed by their R.id value, so that
     * mapBindings can still place them in a fixed slot of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // holder_view goes to slot 31, the highest slot the private constructor reads; that slot
        // reaches the superclass as its fourth view argument, typed as Button.
        sViewsWithIds.put(com.selroza.generalKeyboard.R.id.holder_view, 31);
    }
    /**
     * Starts with all 64 bits set, but the constructor's invalidateAll replaces this value with
     * 0x1 before any bind runs; executeBindings tests only bit 0x1 of it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second word of dirty state: invalidateAll and executeBindings both zero it, and only
     * hasPendingBindings reads it.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The key views come from slots 1 to 19 and 21 to 27 of the bindings array. Each is cast to
     * TotalKeyView, so a view of another type in one of those slots makes the constructor throw
     * ClassCastException.
     */
    @NonNull
    private final TotalKeyView keyView1;
    @NonNull
    private final TotalKeyView keyView10;
    @NonNull
    private final TotalKeyView keyView11;
    @NonNull
    private final TotalKeyView keyView12;
    @NonNull
    private final TotalKeyView keyView13;
    @NonNull
    private final TotalKeyView keyView14;
    @NonNull
    private final TotalKeyView keyView15;
    @NonNull
    private final TotalKeyView keyView16;
    @NonNull
    private final TotalKeyView keyView17;
    @NonNull
    private final TotalKeyView keyView18;
    @NonNull
    private final TotalKeyView keyView19;
    @NonNull
    private final TotalKeyView keyView2;
    @NonNull
    private final TotalKeyView keyView21;
    @NonNull
    private final TotalKeyView keyView22;
    @NonNull
    private final TotalKeyView keyView23;
    @NonNull
    private final TotalKeyView keyView24;
    @NonNull
    private final TotalKeyView keyView25;
    @NonNull
    private final TotalKeyView keyView26;
    @NonNull
    private final TotalKeyView keyView27;
    @NonNull
    private final TotalKeyView keyView3;
    @NonNull
    private final TotalKeyView keyView4;
    @NonNull
    private final TotalKeyView keyView5;
    @NonNull
    private final TotalKeyView keyView6;
    @NonNull
    private final TotalKeyView keyView7;
    @NonNull
    private final TotalKeyView keyView8;
    @NonNull
    private final TotalKeyView keyView9;

    /**
     * mapBindings walks the view tree under root and fills an array of 32 slots, numbered 0 to 31.
     * The count has to be larger than every slot the private constructor reads, the highest of
     * which is 31; otherwise that read would fall outside the array.
     */
    public SecurityTotalLetterKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the array that mapBindings filled. Each slot number used here must match what
     * mapBindings assigned, because each element is cast to a fixed view type before it is stored.
     */
    private SecurityTotalLetterKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 20, 29, 28, 31 and 30 in that order, typed as ImageButton,
        // Button, ImageButton, Button and Button. The 0 is the count of observed local fields,
        // which fits onFieldChange watching nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.Button) bindings[29]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[30]
            );
        // imageButton1, button1, imageButton2 and button3 are superclass fields filled by the
        // super call above. Their tags are cleared the same way as the tags of the views this
        // class holds.
        this.imageButton1.setTag(null);
        this.button1.setTag(null);
        this.imageButton2.setTag(null);
        this.button3.setTag(null);
        // Slot 0 is the root container, cast to LinearLayout. executeBindings gives it a plain
        // color background rather than a drawable resource.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.keyView1 = (TotalKeyView) bindings[1];
        this.keyView1.setTag(null);
        this.keyView10 = (TotalKeyView) bindings[10];
        this.keyView10.setTag(null);
        this.keyView11 = (TotalKeyView) bindings[11];
        this.keyView11.setTag(null);
        this.keyView12 = (TotalKeyView) bindings[12];
        this.keyView12.setTag(null);
        this.keyView13 = (TotalKeyView) bindings[13];
        this.keyView13.setTag(null);
        this.keyView14 = (TotalKeyView) bindings[14];
        this.keyView14.setTag(null);
        this.keyView15 = (TotalKeyView) bindings[15];
        this.keyView15.setTag(null);
        this.keyView16 = (TotalKeyView) bindings[16];
        this.keyView16.setTag(null);
        this.keyView17 = (TotalKeyView) bindings[17];
        this.keyView17.setTag(null);
        this.keyView18 = (TotalKeyView) bindings[18];
        this.keyView18.setTag(null);
        this.keyView19 = (TotalKeyView) bindings[19];
        this.keyView19.setTag(null);
        // Fields are filled in name order, not slot order, so keyView2 comes after keyView19. The
        // order does not matter, because each assignment reads its own slot.
        this.keyView2 = (TotalKeyView) bindings[2];
        this.keyView2.setTag(null);
        // Slot 20 goes to imageButton1 through the super call, so the key views continue at slot
        // 21.
        this.keyView21 = (TotalKeyView) bindings[21];
        this.keyView21.setTag(null);
        this.keyView22 = (TotalKeyView) bindings[22];
        this.keyView22.setTag(null);
        this.keyView23 = (TotalKeyView) bindings[23];
        this.keyView23.setTag(null);
        this.keyView24 = (TotalKeyView) bindings[24];
        this.keyView24.setTag(null);
        this.keyView25 = (TotalKeyView) bindings[25];
        this.keyView25.setTag(null);
        this.keyView26 = (TotalKeyView) bindings[26];
        this.keyView26.setTag(null);
        this.keyView27 = (TotalKeyView) bindings[27];
        this.keyView27.setTag(null);
        this.keyView3 = (TotalKeyView) bindings[3];
        this.keyView3.setTag(null);
        this.keyView4 = (TotalKeyView) bindings[4];
        this.keyView4.setTag(null);
        this.keyView5 = (TotalKeyView) bindings[5];
        this.keyView5.setTag(null);
        this.keyView6 = (TotalKeyView) bindings[6];
        this.keyView6.setTag(null);
        this.keyView7 = (TotalKeyView) bindings[7];
        this.keyView7.setTag(null);
        this.keyView8 = (TotalKeyView) bindings[8];
        this.keyView8.setTag(null);
        this.keyView9 = (TotalKeyView) bindings[9];
        this.keyView9.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be found again from the
        // root view.
        setRootTag(root);
        // Must run after every field is assigned. It sets bit 0x1 and requests a rebind, and the
        // rebind's executeBindings dereferences all of these fields.
        invalidateAll();
    }

    /**
     * Marks the single bit that executeBindings checks and zeroes the second word. Both writes
     * happen under the same lock that executeBindings holds while it copies and clears the flags.
     * A call made while a bind is running therefore leaves bit 0x1 set for the next pass, and that
     * pass restyles every view again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
                mDirtyFlags_1 = 0x0L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it in this
        // call.
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings run, and again after each
     * invalidateAll until the next run. Inside this class, only invalidateAll leaves either word
     * non-zero once construction finishes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments and returns true for any id. No variable feeds executeBindings, so
     * this call changes nothing and requests no rebind.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false for every field id, so no change notification ever marks this binding dirty. A
     * change in KeyboardUiMode therefore reaches the views only when invalidateAll is called again
     * or a new binding is created.
     */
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
            mDirtyFlags_1 = 0;
        }
        // Bit 0x1 is the only bit tested. If it is clear, for example on a rebind after an earlier
        // pass has already taken the flag, the method returns without touching any view.
        if ((dirtyFlags & 0x00000001L) != 0) {

                                // The dark branch ORs in the even bits from bit 2 to bit 62: 0x4,
                                // 0x10, 0x40 and so on, up to 0x4000000000000000.
                                if (KeyboardUiMode.isDarkMode()) {
                                    dirtyFlags |= 0x0000000000000004L;
                            dirtyFlags |= 0x0000000000000010L;
                            dirtyFlags |= 0x0000000000000040L;
                            dirtyFlags |= 0x0000000000000100L;
                            dirtyFlags |= 0x0000000000000400L;
                            dirtyFlags |= 0x0000000000001000L;
                            dirtyFlags |= 0x0000000000004000L;
                            dirtyFlags |= 0x0000000000010000L;
                            dirtyFlags |= 0x0000000000040000L;
                            dirtyFlags |= 0x0000000000100000L;
                            dirtyFlags |= 0x0000000000400000L;
                            dirtyFlags |= 0x0000000001000000L;
                            dirtyFlags |= 0x0000000004000000L;
                            dirtyFlags |= 0x0000000010000000L;
                            dirtyFlags |= 0x0000000040000000L;
                            dirtyFlags |= 0x0000000100000000L;
                            dirtyFlags |= 0x0000000400000000L;
                            dirtyFlags |= 0x0000001000000000L;
                            dirtyFlags |= 0x0000004000000000L;
                            dirtyFlags |= 0x0000010000000000L;
                            dirtyFlags |= 0x0000040000000000L;
                            dirtyFlags |= 0x0000100000000000L;
                            dirtyFlags |= 0x0000400000000000L;
                            dirtyFlags |= 0x0001000000000000L;
                            dirtyFlags |= 0x0004000000000000L;
                            dirtyFlags |= 0x0010000000000000L;
                            dirtyFlags |= 0x0040000000000000L;
                            dirtyFlags |= 0x0100000000000000L;
                            dirtyFlags |= 0x0400000000000000L;
                            dirtyFlags |= 0x1000000000000000L;
                            dirtyFlags |= 0x4000000000000000L;
                }
                else {
                                    // The light branch ORs in the odd bits from bit 1 to bit 63:
                                    // 0x2, 0x8, 0x20 and so on. The last of them,
                                    // 0x8000000000000000L, is the long's sign bit.
                                    dirtyFlags |= 0x0000000000000002L;
                            dirtyFlags |= 0x0000000000000008L;
                            dirtyFlags |= 0x0000000000000020L;
                            dirtyFlags |= 0x0000000000000080L;
                            dirtyFlags |= 0x0000000000000200L;
                            dirtyFlags |= 0x0000000000000800L;
                            dirtyFlags |= 0x0000000000002000L;
                            dirtyFlags |= 0x0000000000008000L;
                            dirtyFlags |= 0x0000000000020000L;
                            dirtyFlags |= 0x0000000000080000L;
                            dirtyFlags |= 0x0000000000200000L;
                            dirtyFlags |= 0x0000000000800000L;
                            dirtyFlags |= 0x0000000002000000L;
                            dirtyFlags |= 0x0000000008000000L;
                            dirtyFlags |= 0x0000000020000000L;
                            dirtyFlags |= 0x0000000080000000L;
                            dirtyFlags |= 0x0000000200000000L;
                            dirtyFlags |= 0x0000000800000000L;
                            dirtyFlags |= 0x0000002000000000L;
                            dirtyFlags |= 0x0000008000000000L;
                            dirtyFlags |= 0x0000020000000000L;
                            dirtyFlags |= 0x0000080000000000L;
                            dirtyFlags |= 0x0000200000000000L;
                            dirtyFlags |= 0x0000800000000000L;
                            dirtyFlags |= 0x0002000000000000L;
                            dirtyFlags |= 0x0008000000000000L;
                            dirtyFlags |= 0x0020000000000000L;
                            dirtyFlags |= 0x0080000000000000L;
                            dirtyFlags |= 0x0200000000000000L;
                            dirtyFlags |= 0x0800000000000000L;
                            dirtyFlags |= 0x2000000000000000L;
                            dirtyFlags |= 0x8000000000000000L;
                }

            if (KeyboardUiMode.isDarkMode()) {
                // imageButton1 has its own background pair and image pair; no other view in this
                // method uses either one.
                ViewBindingAdapter.setBackground(this.imageButton1, AppCompatResources.getDrawable(this.imageButton1.getContext(), 2131235264));
            }
            else {
                ViewBindingAdapter.setBackground(this.imageButton1, AppCompatResources.getDrawable(this.imageButton1.getContext(), 2131235263));
            }

            if (KeyboardUiMode.isDarkMode()) {
                // Sets the button's image drawable, which is separate from the background set just
                // above, so both calls pick a member of their own pair for the same mode.
                ImageViewBindingAdapter.setImageDrawable(this.imageButton1, AppCompatResources.getDrawable(this.imageButton1.getContext(), 2131235266));
            }
            else {
                ImageViewBindingAdapter.setImageDrawable(this.imageButton1, AppCompatResources.getDrawable(this.imageButton1.getContext(), 2131235265));
            }

            if (KeyboardUiMode.isDarkMode()) {
                // button1 and button3 use the same text color pair. getColorFromResource resolves
                // the color through the given button's own context.
                this.button1.setTextColor(getColorFromResource(this.button1, 2131101417));
            }
            else {
                this.button1.setTextColor(getColorFromResource(this.button1, 2131101416));
            }

            if (KeyboardUiMode.isDarkMode()) {
                // button1, imageButton2 and button3 share one background pair, which is different
                // from imageButton1's pair and from the key views' pair.
                ViewBindingAdapter.setBackground(this.button1, AppCompatResources.getDrawable(this.button1.getContext(), 2131235248));
            }
            else {
                ViewBindingAdapter.setBackground(this.button1, AppCompatResources.getDrawable(this.button1.getContext(), 2131235247));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.imageButton2, AppCompatResources.getDrawable(this.imageButton2.getContext(), 2131235248));
            }
            else {
                ViewBindingAdapter.setBackground(this.imageButton2, AppCompatResources.getDrawable(this.imageButton2.getContext(), 2131235247));
            }

            if (KeyboardUiMode.isDarkMode()) {
                // imageButton2's image pair is its own, separate from the image pair used by
                // imageButton1.
                ImageViewBindingAdapter.setImageDrawable(this.imageButton2, AppCompatResources.getDrawable(this.imageButton2.getContext(), 2131235191));
            }
            else {
                ImageViewBindingAdapter.setImageDrawable(this.imageButton2, AppCompatResources.getDrawable(this.imageButton2.getContext(), 2131235190));
            }

            if (KeyboardUiMode.isDarkMode()) {
                // Same text color pair as button1, so the two text buttons always get matching
                // colors for a given mode result.
                this.button3.setTextColor(getColorFromResource(this.button3, 2131101417));
            }
            else {
                this.button3.setTextColor(getColorFromResource(this.button3, 2131101416));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.button3, AppCompatResources.getDrawable(this.button3.getContext(), 2131235248));
            }
            else {
                ViewBindingAdapter.setBackground(this.button3, AppCompatResources.getDrawable(this.button3.getContext(), 2131235247));
            }

            if (KeyboardUiMode.isDarkMode()) {
                // The container's background comes from a color resource, not a drawable. The
                // color is resolved through the container's context, then
                // Converters.convertColorToDrawable wraps it in a ColorDrawable before
                // setBackground is called.
                ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(getColorFromResource(this.mboundView0, 2131101397)));
            }
            else {
                ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(getColorFromResource(this.mboundView0, 2131101396)));
            }

            // every letter key shares the same background pair
            if (KeyboardUiMode.isDarkMode()) {
                // Each key view has its own block, so one bind pass sets the background on all 26
                // keys. The blocks follow field name order: 1, 10 to 19, 2, 21 to 27, then 3 to 9.
                ViewBindingAdapter.setBackground(this.keyView1, AppCompatResources.getDrawable(this.keyView1.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView1, AppCompatResources.getDrawable(this.keyView1.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                // getDrawable goes through each key's own context, so every key receives its own
                // drawable object from AppCompatResources.
                ViewBindingAdapter.setBackground(this.keyView10, AppCompatResources.getDrawable(this.keyView10.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView10, AppCompatResources.getDrawable(this.keyView10.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView11, AppCompatResources.getDrawable(this.keyView11.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView11, AppCompatResources.getDrawable(this.keyView11.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView12, AppCompatResources.getDrawable(this.keyView12.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView12, AppCompatResources.getDrawable(this.keyView12.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView13, AppCompatResources.getDrawable(this.keyView13.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView13, AppCompatResources.getDrawable(this.keyView13.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView14, AppCompatResources.getDrawable(this.keyView14.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView14, AppCompatResources.getDrawable(this.keyView14.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView15, AppCompatResources.getDrawable(this.keyView15.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView15, AppCompatResources.getDrawable(this.keyView15.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView16, AppCompatResources.getDrawable(this.keyView16.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView16, AppCompatResources.getDrawable(this.keyView16.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView17, AppCompatResources.getDrawable(this.keyView17.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView17, AppCompatResources.getDrawable(this.keyView17.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView18, AppCompatResources.getDrawable(this.keyView18.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView18, AppCompatResources.getDrawable(this.keyView18.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView19, AppCompatResources.getDrawable(this.keyView19.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView19, AppCompatResources.getDrawable(this.keyView19.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView2, AppCompatResources.getDrawable(this.keyView2.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView2, AppCompatResources.getDrawable(this.keyView2.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                // keyView21 follows keyView2 in name order; the key views skip slot 20, which
                // belongs to imageButton1.
                ViewBindingAdapter.setBackground(this.keyView21, AppCompatResources.getDrawable(this.keyView21.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView21, AppCompatResources.getDrawable(this.keyView21.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView22, AppCompatResources.getDrawable(this.keyView22.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView22, AppCompatResources.getDrawable(this.keyView22.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView23, AppCompatResources.getDrawable(this.keyView23.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView23, AppCompatResources.getDrawable(this.keyView23.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView24, AppCompatResources.getDrawable(this.keyView24.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView24, AppCompatResources.getDrawable(this.keyView24.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView25, AppCompatResources.getDrawable(this.keyView25.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView25, AppCompatResources.getDrawable(this.keyView25.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView26, AppCompatResources.getDrawable(this.keyView26.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView26, AppCompatResources.getDrawable(this.keyView26.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView27, AppCompatResources.getDrawable(this.keyView27.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView27, AppCompatResources.getDrawable(this.keyView27.getContext(), 2131235261));
            }

            // After keyView27, name order returns to the single-digit keys, keyView3 to keyView9.
            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView3, AppCompatResources.getDrawable(this.keyView3.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView3, AppCompatResources.getDrawable(this.keyView3.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView4, AppCompatResources.getDrawable(this.keyView4.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView4, AppCompatResources.getDrawable(this.keyView4.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView5, AppCompatResources.getDrawable(this.keyView5.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView5, AppCompatResources.getDrawable(this.keyView5.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView6, AppCompatResources.getDrawable(this.keyView6.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView6, AppCompatResources.getDrawable(this.keyView6.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView7, AppCompatResources.getDrawable(this.keyView7.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView7, AppCompatResources.getDrawable(this.keyView7.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView8, AppCompatResources.getDrawable(this.keyView8.getContext(), 2131235262));
            }
            else {
                ViewBindingAdapter.setBackground(this.keyView8, AppCompatResources.getDrawable(this.keyView8.getContext(), 2131235261));
            }

            if (KeyboardUiMode.isDarkMode()) {
                ViewBindingAdapter.setBackground(this.keyView9, AppCompatResources.getDrawable(this.keyView9.getContext(), 2131235262));
            }
            else {
                // Last block of the pass. By this point the container, all 26 keys and the four
                // superclass buttons have been styled; the views in slots 30 and 31 are passed to
                // the superclass but are not styled by this method.
                ViewBindingAdapter.setBackground(this.keyView9, AppCompatResources.getDrawable(this.keyView9.getContext(), 2131235261));
            }
        }
    }
}
