/*
 * Implements the can-finish number layout binding: the constructor locates 17 views, clears the
 * binding tags it used and schedules a first pass. executeBindings then picks the drawables for
 * the clear, close and number-key buttons and the colour of the container according to
 * KeyboardUiMode.g(). No variables or observables feed it, so invalidateAll, which sets bit 0x1 in
 * mDirtyFlags, is the only trigger for a pass. invalidateAll, hasPendingBindings and
 * executeBindings all read or write mDirtyFlags under the instance lock.
 */
package com.selroza.generalKeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.generalKeyboard.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.views.NumberKeyView;

public class SecurityBaseNumberPureCanFinishBindingImpl extends SecurityBaseNumberPureCanFinishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Views found by id rather than by binding tag, each with the slot it fills in the
        // bindings array. They take slots 13 to 16, after the tagged slots 0 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_6_8_number, 13);
        sViewsWithIds.put(R.id.view_button_finish, 14);
        sViewsWithIds.put(R.id.frame_container, 15);
        sViewsWithIds.put(R.id.view_button_clear, 16);
    }
    /**
     * Slot 0 of the bindings array. Its background is a colour, set in executeBindings.
     */
    @NonNull
    private final LinearLayout container;
    /**
     * The ten number keys are held only in this subclass, in slots 1 to 10 matching their numbers.
     * Each gets its background from the same drawable pair.
     */
    @NonNull
    private final NumberKeyView numberKey1;
    @NonNull
    private final NumberKeyView numberKey10;
    @NonNull
    private final NumberKeyView numberKey2;
    @NonNull
    private final NumberKeyView numberKey3;
    @NonNull
    private final NumberKeyView numberKey4;
    @NonNull
    private final NumberKeyView numberKey5;
    @NonNull
    private final NumberKeyView numberKey6;
    @NonNull
    private final NumberKeyView numberKey7;
    @NonNull
    private final NumberKeyView numberKey8;
    @NonNull
    private final NumberKeyView numberKey9;

    /**
     * mapBindings walks root once and fills an array of 17 slots. Tagged views go in by their tag
     * number, and the ids in sViewsWithIds go in by the slot mapped above.
     */
    public SecurityBaseNumberPureCanFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberPureCanFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed to the parent: 16 deleteButton, 12 clearButton, 11 closeButton, 13 keyRow,
        // 15 frameContainer, 14 finishButton. Slot 16 comes from R.id.view_button_clear, so check
        // both the field and the id when remapping. A local field count of 0 means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (Button) bindings[16]
            , (ImageButton) bindings[12]
            , (ImageButton) bindings[11]
            , (LinearLayout) bindings[13]
            , (FrameLayout) bindings[15]
            , (ImageButton) bindings[14]
            );
        // Only views found by tag, slots 0 to 12, have their tag cleared after lookup. The four
        // id-mapped views are left as they are.
        this.clearButton.setTag(null);
        this.closeButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.numberKey1 = (NumberKeyView) bindings[1];
        this.numberKey1.setTag(null);
        this.numberKey10 = (NumberKeyView) bindings[10];
        this.numberKey10.setTag(null);
        this.numberKey2 = (NumberKeyView) bindings[2];
        this.numberKey2.setTag(null);
        this.numberKey3 = (NumberKeyView) bindings[3];
        this.numberKey3.setTag(null);
        this.numberKey4 = (NumberKeyView) bindings[4];
        this.numberKey4.setTag(null);
        this.numberKey5 = (NumberKeyView) bindings[5];
        this.numberKey5.setTag(null);
        this.numberKey6 = (NumberKeyView) bindings[6];
        this.numberKey6.setTag(null);
        this.numberKey7 = (NumberKeyView) bindings[7];
        this.numberKey7.setTag(null);
        this.numberKey8 = (NumberKeyView) bindings[8];
        this.numberKey8.setTag(null);
        this.numberKey9 = (NumberKeyView) bindings[9];
        this.numberKey9.setTag(null);
        // Stores this binding on the root view so a later DataBindingUtil lookup on that view
        // returns it.
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x1 and requests a rebind, so the first
        // pass themes every view below.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags, so repeated calls before a pass still leave exactly
     * 0x1. Then asks ViewDataBinding to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until a pass runs, because the flags start at all ones and
     * are then set to 0x1. Takes the same lock that executeBindings uses to clear them.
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

    /**
     * The layout declares no variables. The id and value are ignored, nothing is stored, and true
     * is returned for every call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a local field count of 0 no observable is registered, so this returns false for any
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock. An invalidateAll arriving mid-pass sets 0x1
     * again and gets its own pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // ORs one bit per conditional expression into the local copy only, choosing the set by
        // g(). For example, when g() is true the copy becomes 0x55555555, and when false it
        // becomes 0x2AAAAAAB. The updates below test only bit 0x1.
        if ((dirtyFlags & 0x1L) != 0) {
            if (KeyboardUiMode.g()) {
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
            }
            else {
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
            }
        }
        // Every view is reset from scratch whenever bit 0x1 is set. g() is called again inside
        // each expression, so each pair of resources is chosen by the value g() returns at that
        // moment.
        if ((dirtyFlags & 0x1L) != 0) {
            // clearButton gets both a background and an image, each from its own pair of
            // drawables.
            ViewBindingAdapter.setBackground(this.clearButton, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235143) : AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235142));
            ImageViewBindingAdapter.setImageDrawable(this.clearButton, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235138) : AppCompatResources.getDrawable(this.clearButton.getContext(), 2131235137));
            // closeButton uses the same background pair as all ten number keys.
            ViewBindingAdapter.setBackground(this.closeButton, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.closeButton.getContext(), 2131235150) : AppCompatResources.getDrawable(this.closeButton.getContext(), 2131235149));
            ImageViewBindingAdapter.setImageDrawable(this.closeButton, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.closeButton.getContext(), 2131235193) : AppCompatResources.getDrawable(this.closeButton.getContext(), 2131235192));
            // The container background is a colour, not a drawable. getColorFromResource resolves
            // it against the container's context, and Converters wraps it in a ColorDrawable.
            ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(KeyboardUiMode.g() ?getColorFromResource(this.container, 2131101397) : getColorFromResource(this.container, 2131101396)));
            // The ten key rows below differ only in the target view and must stay in step if the
            // pair changes.
            ViewBindingAdapter.setBackground(this.numberKey1, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.numberKey1.getContext(), 2131235150) : AppCompatResources.getDrawable(this.numberKey1.getContext(), 2131235149));
            ViewBindingAdapter.setBackground(this.numberKey10, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.numberKey10.getContext(), 2131235150) : AppCompatResources.getDrawable(this.numberKey10.getContext(), 2131235149));
            ViewBindingAdapter.setBackground(this.numberKey2, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.numberKey2.getContext(), 2131235150) : AppCompatResources.getDrawable(this.numberKey2.getContext(), 2131235149));
            ViewBindingAdapter.setBackground(this.numberKey3, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.numberKey3.getContext(), 2131235150) : AppCompatResources.getDrawable(this.numberKey3.getContext(), 2131235149));
            ViewBindingAdapter.setBackground(this.numberKey4, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.numberKey4.getContext(), 2131235150) : AppCompatResources.getDrawable(this.numberKey4.getContext(), 2131235149));
            ViewBindingAdapter.setBackground(this.numberKey5, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.numberKey5.getContext(), 2131235150) : AppCompatResources.getDrawable(this.numberKey5.getContext(), 2131235149));
            ViewBindingAdapter.setBackground(this.numberKey6, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.numberKey6.getContext(), 2131235150) : AppCompatResources.getDrawable(this.numberKey6.getContext(), 2131235149));
            ViewBindingAdapter.setBackground(this.numberKey7, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.numberKey7.getContext(), 2131235150) : AppCompatResources.getDrawable(this.numberKey7.getContext(), 2131235149));
            ViewBindingAdapter.setBackground(this.numberKey8, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.numberKey8.getContext(), 2131235150) : AppCompatResources.getDrawable(this.numberKey8.getContext(), 2131235149));
            ViewBindingAdapter.setBackground(this.numberKey9, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.numberKey9.getContext(), 2131235150) : AppCompatResources.getDrawable(this.numberKey9.getContext(), 2131235149));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
