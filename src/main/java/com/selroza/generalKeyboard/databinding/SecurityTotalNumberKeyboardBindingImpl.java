/*
 * Binds a keyboard layout made of 25 TotalKeyView keys, a root LinearLayout and four button views
 * handed to the parent class, and restyles 29 of those views from the boolean returned by
 * KeyboardUiMode.g(). The public constructor lets ViewDataBinding.mapBindings collect the inflated
 * views into a 30-slot array. The private constructor stores them, clears their binding tags and
 * calls invalidateAll, which sets dirty bit 0x1 and asks the runtime to rebind. executeBindings
 * later takes and clears the dirty bits under the object's lock and, when bit 0x1 is set, gives
 * each styled view one of two colors or drawables picked by g(). No variable or observable feeds
 * this binding, so the views follow a new g() value only after invalidateAll is called again.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Keeps the root and the 25 keys as private final fields, while the four views passed to the
 * parent are reached through the inherited clearButton, backspaceButton and enterButton references
 * used below.
 */
public class SecurityTotalNumberKeyboardBindingImpl extends SecurityTotalNumberKeyboardBinding  {

    /**
     * Null because the layout maps no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to a slot in the bindings array, for views located by id rather than by
     * binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only one view is found by id, and it lands in slot 29, which the private constructor
        // passes to the parent as its third button; mapBindings fills the other slots from the
        // views' binding tags.
        sViewsWithIds.put(2131296803, 29);
    }
    /**
     * Slot 0 of the bindings array; its background is built from a color rather than a drawable
     * resource.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Each keyViewN field is read from bindings[N], so keyView1 through keyView25 use slots 1 to
     * 25, and all 25 get the same pair of background drawables.
     */
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView1;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView10;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView11;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView12;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView13;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView14;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView15;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView16;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView17;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView18;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView19;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView2;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView20;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView21;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView22;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView23;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView24;
    @NonNull
    private final com.selroza.generalKeyboard.views.TotalKeyView keyView25;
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
     * Pending-change bits, starting with every bit set; the constructor's invalidateAll call
     * replaces this with 0x1, the only bit executeBindings tests before applying styles.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public SecurityTotalNumberKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 passed to mapBindings is the array length; it must stay at least one more than
        // the highest slot read, 29, or the private constructor throws
        // ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private SecurityTotalNumberKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, meaning no observable fields are tracked; each slot is
        // cast to its layout type, so changing an element's type in the layout without updating
        // these casts throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[27]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[28]
            );
        // The binding tags were needed only to find the views, so each tag is reset to null once
        // the view is stored; the same reset is applied to the root and to all 25 keys below.
        this.clearButton.setTag(null);
        this.backspaceButton.setTag(null);
        this.enterButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.keyView1 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[1];
        this.keyView1.setTag(null);
        this.keyView10 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[10];
        this.keyView10.setTag(null);
        this.keyView11 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[11];
        this.keyView11.setTag(null);
        this.keyView12 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[12];
        this.keyView12.setTag(null);
        this.keyView13 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[13];
        this.keyView13.setTag(null);
        this.keyView14 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[14];
        this.keyView14.setTag(null);
        this.keyView15 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[15];
        this.keyView15.setTag(null);
        this.keyView16 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[16];
        this.keyView16.setTag(null);
        this.keyView17 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[17];
        this.keyView17.setTag(null);
        this.keyView18 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[18];
        this.keyView18.setTag(null);
        this.keyView19 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[19];
        this.keyView19.setTag(null);
        this.keyView2 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[2];
        this.keyView2.setTag(null);
        this.keyView20 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[20];
        this.keyView20.setTag(null);
        this.keyView21 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[21];
        this.keyView21.setTag(null);
        this.keyView22 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[22];
        this.keyView22.setTag(null);
        this.keyView23 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[23];
        this.keyView23.setTag(null);
        this.keyView24 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[24];
        this.keyView24.setTag(null);
        this.keyView25 = (com.selroza.generalKeyboard.views.TotalKeyView) bindings[25];
        this.keyView25.setTag(null);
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
        // Stores this binding on the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules the first styling pass; without it no view would receive its g()-dependent
        // color or background until some other call set a dirty bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings and executeBindings, so setting the flags here cannot
        // interleave with the snapshot-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
                mDirtyFlags_0 = 0x0L;
        }
        // Asks the runtime to run executeBindings later instead of running it inline, so several
        // invalidations made close together can be handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_0 != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so an invalidateAll arriving after the copy
        // sets its bit afresh and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_0 = 0;
        }
        // Bit 0x1 is the only input bit; any set bit in the snapshot other than 0x1 does not
        // trigger styling here.
        if ((dirtyFlags & 0x1L) != 0) {
                // mark the expressions that depend on the keyboard mode
                if (com.selroza.generalKeyboard.common.KeyboardUiMode.g()) {
                        dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x100000L
                                | 0x400000L | 0x1000000L | 0x4000000L | 0x10000000L | 0x40000000L | 0x100000000L | 0x400000000L
                                | 0x1000000000L | 0x4000000000L | 0x10000000000L | 0x40000000000L | 0x100000000000L
                                | 0x400000000000L | 0x1000000000000L | 0x4000000000000L | 0x10000000000000L | 0x40000000000000L
                                | 0x100000000000000L | 0x400000000000000L | 0x1000000000000000L | 0x4000000000000000L;
                }
                else {
                        dirtyFlags |= 0x2L | 0x8L | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x200000L
                                | 0x800000L | 0x2000000L | 0x8000000L | 0x20000000L | 0x80000000L | 0x200000000L | 0x800000000L
                                | 0x2000000000L | 0x8000000000L | 0x20000000000L | 0x80000000000L | 0x200000000000L
                                | 0x800000000000L | 0x2000000000000L | 0x8000000000000L | 0x20000000000000L | 0x80000000000000L
                                | 0x200000000000000L | 0x800000000000000L | 0x2000000000000000L | 0x8000000000000000L;
                }
        }
            // All styled views are restyled together whenever bit 0x1 is set, since no per-view
            // bits are tested; g() is called again for each property.
            if ((dirtyFlags & 0x1L) != 0) {

                    // Text color comes from one of two color resources, read through the view;
                    // when g() is true the first of each pair is used, and the same rule holds for
                    // every ternary below.
                    this.clearButton.setTextColor(com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? getColorFromResource(this.clearButton, 2131101417) : getColorFromResource(this.clearButton, 2131101416));
                    // AppCompatResources.getDrawable loads the drawable with AppCompat's support,
                    // and clearButton, backspaceButton and enterButton share the same two
                    // background drawables.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.clearButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235248) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235247));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backspaceButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backspaceButton.getContext(), 2131235248) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backspaceButton.getContext(), 2131235247));
                    // ImageViewBindingAdapter.setImageDrawable requires backspaceButton to be an
                    // ImageView subtype; its icon switches between two drawables alongside its
                    // background.
                    androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backspaceButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backspaceButton.getContext(), 2131235191) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.backspaceButton.getContext(), 2131235190));
                    // Uses the same color pair as clearButton, so the two buttons always show the
                    // same text color.
                    this.enterButton.setTextColor(com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? getColorFromResource(this.enterButton, 2131101417) : getColorFromResource(this.enterButton, 2131101416));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.enterButton, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.enterButton.getContext(), 2131235248) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.enterButton.getContext(), 2131235247));
                    // The root background is a plain color; Converters.convertColorToDrawable
                    // wraps the resolved color int in a drawable so
                    // ViewBindingAdapter.setBackground can apply it.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? getColorFromResource(this.rootLayout, 2131101397) : getColorFromResource(this.rootLayout, 2131101396)));
                    // Every key, from keyView1 here to keyView9 at the end of the block, gets the
                    // same drawable pair, so changing the key look means changing these 25
                    // statements together.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView1, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView1.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView1.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView10, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView10.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView10.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView11, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView11.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView11.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView12, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView12.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView12.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView13, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView13.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView13.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView14, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView14.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView14.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView15, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView15.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView15.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView16, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView16.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView16.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView17, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView17.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView17.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView18, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView18.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView18.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView19, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView19.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView19.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView2, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView2.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView2.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView20, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView20.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView20.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView21, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView21.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView21.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView22, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView22.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView22.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView23, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView23.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView23.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView24, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView24.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView24.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView25, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView25.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView25.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView3, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView3.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView3.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView4, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView4.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView4.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView5, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView5.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView5.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView6, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView6.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView6.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView7, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView7.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView7.getContext(), 2131235261));
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView8, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView8.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView8.getContext(), 2131235261));
                    // Last statement of the styling pass; the view in slot 28 that is passed to
                    // the parent gets no style here.
                    androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.keyView9, com.selroza.generalKeyboard.common.KeyboardUiMode.g() ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView9.getContext(), 2131235262) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.keyView9.getContext(), 2131235261));
            }
    }
    /**
     * Second dirty word, initialized with every bit set before the constructor body runs;
     * invalidateAll and executeBindings only ever set it to 0, so once construction finishes it
     * only affects hasPendingBindings if some other code sets its bits.
     */
    private  long mDirtyFlags_0 = 0xffffffffffffffffL;
}
