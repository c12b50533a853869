/*
 * Binds the verify-code layout to its views and switches their look between dark and light
 * keyboard modes. The constructor fills five binding slots from the inflated tree: root 0, tips
 * text 1, included action layout 2, input frame 3, code edit text 4. It passes them to the
 * superclass and marks everything dirty. The shared state is mDirtyFlags, read and cleared under
 * the object's lock. invalidateAll sets bit 0x1, and requestRebind later runs executeBindings,
 * which styles the background and tip colour from KeyboardUiMode.isDark() and then rebinds the
 * included layout.
 */
package com.selroza.dns.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;
import com.selroza.generalKeyboard.views.VerifyCodeEditText;

public class SecurityFunctionalVerifyCodeBindingImpl extends SecurityFunctionalVerifyCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots cover every mapped view; the include under root slot 0 lands in slot 2 and
        // uses the action layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"security_layout_functional_action"},
            new int[] {2},
            new int[] {R.layout.security_layout_functional_action});
        // These views have ids but no expressions, so they map straight to slots 3 and 4 and get
        // no updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_input, 3);
        sViewsWithIds.put(R.id.verifyCodeEditText, 4);
    }
    // views
    @Nullable
    private final SecurityLayoutFunctionalActionBinding mboundView0;

    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x1, the only bit
     * executeBindings tests.
     */
    private long mDirtyFlags = -1L;

    public SecurityFunctionalVerifyCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SecurityFunctionalVerifyCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (VerifyCodeEditText) bindings[4]
            );
        this.generalKeyboardTop.setTag(null);
        this.mboundView0 = (SecurityLayoutFunctionalActionBinding) bindings[2];
        // Registers the included binding as a child so it shares this binding's rebind cycle.
        setContainedBinding(this.mboundView0);
        this.tvTips.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included layout is invalidated as well, so one full invalidate reapplies both.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this object or the included child still has dirty work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared here, so any id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observable change ever reaches here to
        // force a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means an invalidate arriving mid-pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // KeyboardUiMode.isDark()
                boolean uiModeIsDark = KeyboardUiMode.isDark();

            // Bits 0x2 to 0x10 only record the branch in the local mask; the updates below call
            // isDark again instead of reading them.
            if((dirtyFlags & 0x1L) != 0) {
                if(uiModeIsDark) {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x2L;
                        dirtyFlags |= 0x8L;
                }
            }
        }

        if ((dirtyFlags & 0x1L) != 0) {

                // uiMode.isDark() ? security_general_corner_bg_dark : security_general_corner_bg
                int generalKeyboardTopBackground = KeyboardUiMode.isDark() ? R.drawable.security_general_corner_bg_dark : R.drawable.security_general_corner_bg;
                // For example, in dark mode this sets security_general_corner_bg_dark, otherwise
                // security_general_corner_bg.
                ViewBindingAdapter.setBackground(generalKeyboardTop, getDrawableFromResource(generalKeyboardTop, generalKeyboardTopBackground));
                // uiMode.isDark() ? keyboard_color_subtitle_dark : keyboard_color_subtitle
                int tvTipsTextColor = KeyboardUiMode.isDark() ? R.color.keyboard_color_subtitle_dark : R.color.keyboard_color_subtitle;
                tvTips.setTextColor(getColorFromResource(tvTips, tvTipsTextColor));
        }
        // Runs even when nothing here was dirty, so the included layout still applies its own
        // pending changes.
        executeBindingsOn(mboundView0);
    }
}
