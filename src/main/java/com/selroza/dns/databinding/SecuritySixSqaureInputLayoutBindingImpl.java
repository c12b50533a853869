/*
 * Styles a row of six SixSquareInputItemView cells inside the sixInputEndit LinearLayout with
 * light or dark backgrounds chosen by KeyboardUiMode.isDark(). The constructor takes the seven
 * views found by mapBindings, keeps the six cells in private fields, clears their tags and calls
 * invalidateAll. That sets dirty bit 0x1 and requests a rebind, after which executeBindings takes
 * and clears the bits under the lock and, when 0x1 was set, assigns every cell's background.
 * Nothing observable feeds the binding, so a mode switch shows only after invalidateAll runs
 * again.
 */
package com.selroza.dns.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.views.SixSquareInputItemView;

public class SecuritySixSqaureInputLayoutBindingImpl extends SecuritySixSqaureInputLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The cells at indexes 1 to 6 of the mapBindings result, index 0 being the root; they are
     * reachable only through these private fields, not through the public binding type.
     */
    @NonNull
    private final SixSquareInputItemView mboundView1;
    @NonNull
    private final SixSquareInputItemView mboundView2;
    @NonNull
    private final SixSquareInputItemView mboundView3;
    @NonNull
    private final SixSquareInputItemView mboundView4;
    @NonNull
    private final SixSquareInputItemView mboundView5;
    @NonNull
    private final SixSquareInputItemView mboundView6;

    /**
     * All bits are set at first so hasPendingBindings is true during construction; invalidateAll
     * then leaves only 0x1.
     */
    private long mDirtyFlags = -1L;
    public SecuritySixSqaureInputLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 views: the root LinearLayout at index 0 and the six cells after it; a layout with a
        // different view type at any index would fail the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SecuritySixSqaureInputLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.mboundView1 = (SixSquareInputItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SixSquareInputItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SixSquareInputItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SixSquareInputItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (SixSquareInputItemView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (SixSquareInputItemView) bindings[6];
        this.mboundView6.setTag(null);
        this.sixInputEndit.setTag(null);
        setRootTag(root);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as set without storing anything, since executeBindings reads no
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the super call passes 0 local fields, so no observable changes are
        // tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            if (KeyboardUiMode.isDark()) {
                dirtyFlags |= 0x4L | 0x10L | 0x40L | 0x100L | 0x400L;
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x2L | 0x8L | 0x20L | 0x80L | 0x200L;
                dirtyFlags |= 0x800L;
            }
        }
        // Example: in light mode cell 1 gets security_general_six_square_first_item_bg, cells 2 to
        // 5 get security_general_six_square_item_bg and cell 6 gets
        // security_general_six_square_last_item_bg; dark mode uses the _dark variant of each.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, getDrawableFromResource(mboundView1, KeyboardUiMode.isDark() ? R.drawable.security_general_six_square_first_item_bg_dark : R.drawable.security_general_six_square_first_item_bg));
            ViewBindingAdapter.setBackground(this.mboundView2, getDrawableFromResource(mboundView2, KeyboardUiMode.isDark() ? R.drawable.security_general_six_square_item_bg_dark : R.drawable.security_general_six_square_item_bg));
            ViewBindingAdapter.setBackground(this.mboundView3, getDrawableFromResource(mboundView3, KeyboardUiMode.isDark() ? R.drawable.security_general_six_square_item_bg_dark : R.drawable.security_general_six_square_item_bg));
            ViewBindingAdapter.setBackground(this.mboundView4, getDrawableFromResource(mboundView4, KeyboardUiMode.isDark() ? R.drawable.security_general_six_square_item_bg_dark : R.drawable.security_general_six_square_item_bg));
            ViewBindingAdapter.setBackground(this.mboundView5, getDrawableFromResource(mboundView5, KeyboardUiMode.isDark() ? R.drawable.security_general_six_square_item_bg_dark : R.drawable.security_general_six_square_item_bg));
            ViewBindingAdapter.setBackground(this.mboundView6, getDrawableFromResource(mboundView6, KeyboardUiMode.isDark() ? R.drawable.security_general_six_square_last_item_bg_dark : R.drawable.security_general_six_square_last_item_bg));
        }
    }
}
