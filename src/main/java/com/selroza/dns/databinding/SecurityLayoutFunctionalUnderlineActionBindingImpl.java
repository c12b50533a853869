/*
 * Applies light or dark colors to an action layout of three text labels and a divider line,
 * choosing them from KeyboardUiMode.isDark(). The constructor takes the inflated views, clears
 * their tags and calls invalidateAll, which sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and, when 0x1 was set, assigns the
 * colors. No variables or observable fields feed it, so the colors change only when invalidateAll
 * is called again.
 */
package com.selroza.dns.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

public class SecurityLayoutFunctionalUnderlineActionBindingImpl extends SecurityLayoutFunctionalUnderlineActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts as -1, with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1; it is read and written only under this object's lock.
     */
    private long mDirtyFlags = -1L;
    public SecurityLayoutFunctionalUnderlineActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the 5 tagged views under root and returns them in an array by tag
        // index; the casts in the next constructor must match those view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SecurityLayoutFunctionalUnderlineActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (View) bindings[3]
            );
        // Clears the tags mapBindings used to find each view, leaving the tag free for other use.
        this.llActions.setTag(null);
        this.tvActionLeft.setTag(null);
        this.tvActionMiddle.setTag(null);
        this.tvActionRight.setTag(null);
        this.vVerticalLine.setTag(null);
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
        boolean variableSet = true;
            // Every id is reported as set and nothing is stored; no binding here reads a variable.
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
        if ((dirtyFlags & 0x1L) != 0) {
            if (KeyboardUiMode.isDark()) {
                dirtyFlags |= 0x4L | 0x10L | 0x40L;
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x2L | 0x8L | 0x20L;
                dirtyFlags |= 0x80L;
            }
        }
        // Example: in dark mode all three labels take keyboard_color_action_text_dark and the
        // divider's background becomes a drawable of that same color; in light mode the labels
        // take keyboard_color_action_text and the divider color_D8D8D8.
        if ((dirtyFlags & 0x1L) != 0) {
            this.tvActionLeft.setTextColor(getColorFromResource(tvActionLeft, KeyboardUiMode.isDark() ? R.color.keyboard_color_action_text_dark : R.color.keyboard_color_action_text));
            this.tvActionMiddle.setTextColor(getColorFromResource(tvActionMiddle, KeyboardUiMode.isDark() ? R.color.keyboard_color_action_text_dark : R.color.keyboard_color_action_text));
            this.tvActionRight.setTextColor(getColorFromResource(tvActionRight, KeyboardUiMode.isDark() ? R.color.keyboard_color_action_text_dark : R.color.keyboard_color_action_text));
            ViewBindingAdapter.setBackground(this.vVerticalLine, Converters.convertColorToDrawable(getColorFromResource(vVerticalLine, KeyboardUiMode.isDark() ? R.color.keyboard_color_action_text_dark : R.color.color_D8D8D8)));
        }
    }
}
