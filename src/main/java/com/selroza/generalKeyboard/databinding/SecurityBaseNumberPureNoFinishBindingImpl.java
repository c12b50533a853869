/*
 * Implements the no-finish number layout binding: the constructor locates 13 tagged views, clears
 * most of their tags and schedules a first pass. executeBindings then picks the delete icon, the
 * key-row colour and the close and number-key drawables according to KeyboardUiMode.g(). Nothing
 * is observed and no variables are stored, so invalidateAll, which sets bit 0x1, is the only
 * trigger for a pass. invalidateAll, hasPendingBindings and executeBindings all read or write
 * mDirtyFlags under the instance lock.
 */
package com.selroza.generalKeyboard.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.views.NumberKeyView;

public class SecurityBaseNumberPureNoFinishBindingImpl extends SecurityBaseNumberPureNoFinishBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups and no includes: each of the 13 views is found by its binding tag.
        sViewsWithIds = null;
    }
    /**
     * Number keys held only in this subclass. Keys 1 to 9 sit in slots 1 to 9.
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

    public SecurityBaseNumberPureNoFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills 13 slots by tag number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SecurityBaseNumberPureNoFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed to the parent: 12 deleteButton, 0 keyRow, 10 closeButton. keyRow, in slot
        // 0, is the view that gets the colour background in executeBindings.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[12]
            , (LinearLayout) bindings[0]
            , (ImageButton) bindings[10]
            );
        this.deleteButton.setTag(null);
        this.keyRow.setTag(null);
        this.numberKey1 = (NumberKeyView) bindings[1];
        this.numberKey1.setTag(null);
        // numberKey10 is in slot 11, after closeButton in slot 10, so unlike keys 1 to 9 its
        // number and slot differ.
        this.numberKey10 = (NumberKeyView) bindings[11];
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
        this.closeButton.setTag("");
        // Stores this binding on the root so a later DataBindingUtil lookup on that view returns
        // it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests a rebind, so the first pass
        // sets every drawable below.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x1, so calls repeated before a pass leave the same value. Then
     * asks ViewDataBinding to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass clears the flags. Uses the same lock as
     * executeBindings.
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
     * No variables exist here. Any id and value are ignored, and true is returned for every call.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so this returns false for any change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, so an invalidateAll during the pass schedules
     * another pass rather than being dropped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // ORs bits into the local copy only, choosing the set by g(). For example, when g() is
        // true the copy becomes 0x15555555, and when false it becomes 0x0AAAAAAB. Only bit 0x1 is
        // tested below.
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
            }
        }
        // Every view is reset whenever bit 0x1 is set. g() is called again inside each expression,
        // so each choice follows the value it returns at that moment.
        if ((dirtyFlags & 0x1L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.deleteButton, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.deleteButton.getContext(), 2131235121) : AppCompatResources.getDrawable(this.deleteButton.getContext(), 2131235120));
            // keyRow takes a colour: getColorFromResource resolves it and Converters wraps it in a
            // ColorDrawable.
            ViewBindingAdapter.setBackground(this.keyRow, Converters.convertColorToDrawable(KeyboardUiMode.g() ?getColorFromResource(this.keyRow, 2131101397) : getColorFromResource(this.keyRow, 2131101396)));
            // All ten keys, and closeButton further down, use the same background pair.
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
            // closeButton gets a background and an image. Only the image pair differs from the
            // number keys' resources.
            ViewBindingAdapter.setBackground(this.closeButton, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.closeButton.getContext(), 2131235150) : AppCompatResources.getDrawable(this.closeButton.getContext(), 2131235149));
            ImageViewBindingAdapter.setImageDrawable(this.closeButton, KeyboardUiMode.g() ?AppCompatResources.getDrawable(this.closeButton.getContext(), 2131235180) : AppCompatResources.getDrawable(this.closeButton.getContext(), 2131235179));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
