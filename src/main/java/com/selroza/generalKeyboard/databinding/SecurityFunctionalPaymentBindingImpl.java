/*
 * Binds a layout whose root linear layout and user-name text view take a background drawable and
 * text color chosen by the keyboard's dark or light UI mode, and which embeds an included action
 * layout with its own binding. The constructor maps the views, hands four of them to the
 * superclass and calls invalidateAll. That sets a dirty bit under this object's lock and schedules
 * executeBindings, which applies the mode-dependent resources and then refreshes the included
 * binding.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.selroza.generalKeyboard.common.KeyboardUiMode;

public class SecurityFunctionalPaymentBindingImpl extends SecurityFunctionalPaymentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final com.selroza.generalKeyboard.databinding.SecurityLayoutFunctionalActionBinding mboundView2;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five slots: 0 is the root, 1 the text view, 2 the included binding, 3 and 4 the two
        // views found by id; the include sits inside slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"security_layout_functional_action"}, new int[]{2}, new int[]{2131495021});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131301111, 3);
        sViewsWithIds.put(2131298316, 4);
    }

    public SecurityFunctionalPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SecurityFunctionalPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 4 (edit text), 0 (root linear layout), 3 (inner
        // linear layout), 1 (text view); the local field count is 0 because no observable fields
        // are tracked.
        super(bindingComponent, root, 0
                , (com.selroza.generalKeyboard.views.FlexibleEditText) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.linearLayout.setTag(null);
        this.mboundView2 = (com.selroza.generalKeyboard.databinding.SecurityLayoutFunctionalActionBinding) bindings[2];
        // Registering the included binding as contained links it to this binding so it is rebound
        // along with it.
        setContainedBinding(this.mboundView2);
        this.userNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 drives view updates; resetting to exactly 0x1 also drops any mode bits
            // left from an earlier pass.
            mDirtyFlags = 0x1L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work here too.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable){
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means an invalidateAll arriving
            // mid-pass sets 0x1 again and queues a new pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mark the resource variants picked by the current UI mode
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: from 0x1, dark mode gives 0x1|0x4|0x10 = 0x15 and light mode 0x1|0x2|0x8 =
            // 0xB; the updates below test only 0x1 and query the mode again.
            if (KeyboardUiMode.isDarkMode()) {
                dirtyFlags |= 0x4L | 0x10L;
            } else {
                dirtyFlags |= 0x2L | 0x8L;
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.linearLayout, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.linearLayout.getContext(), 2131235136) : AppCompatResources.getDrawable(this.linearLayout.getContext(), 2131235135));
            this.userNameTv.setTextColor(KeyboardUiMode.isDarkMode() ? getColorFromResource(this.userNameTv, 2131101409) : getColorFromResource(this.userNameTv, 2131101408));
        }
        // Runs after this binding's own updates so the included action layout is refreshed in the
        // same pass.
        executeBindingsOn(mboundView2);
    }
}
