/*
 * Binds a layout whose root linear layout and text view get a background drawable and text color
 * picked by the keyboard's dark or light UI mode, and which embeds an included action layout bound
 * separately. The constructor maps the views, passes four to the superclass, keeps the included
 * binding and calls invalidateAll. invalidateAll raises a dirty bit under this object's lock and
 * schedules executeBindings, which reads and clears that bit, applies the mode-dependent resources
 * and then refreshes the included binding.
 */
package com.selroza.generalKeyboard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.selroza.generalKeyboard.common.KeyboardUiMode;

public class SecurityFunctionalVerifyCodeBindingImpl extends SecurityFunctionalVerifyCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final com.selroza.generalKeyboard.databinding.SecurityLayoutFunctionalActionBinding mboundView2;
    /**
     * All bits start set, so the binding already reports pending work before its constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five slots: 0 the root, 1 the text view, 2 the included binding, and 3 and 4 the views
        // looked up by id; the include lives inside slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"security_layout_functional_action"}, new int[]{2}, new int[]{2131495021});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131298283, 3);
        sViewsWithIds.put(2131305046, 4);
    }

    public SecurityFunctionalVerifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SecurityFunctionalVerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order is slot 3 (frame layout), 0 (root linear layout), 1 (text view), 4
        // (verify-code edit text); the local field count is 0 since nothing observable is tracked.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (com.selroza.generalKeyboard.views.VerifyCodeEditText) bindings[4]
        );
        this.linearLayout.setTag(null);
        this.mboundView2 = (com.selroza.generalKeyboard.databinding.SecurityLayoutFunctionalActionBinding) bindings[2];
        // Marking the included binding as contained ties it to this binding so it is rebound
        // together with it.
        setContainedBinding(this.mboundView2);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing exactly 0x1 keeps the one bit the view updates check and discards mode bits
            // from any earlier pass.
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
        // The included binding's pending work is reported as this binding's own.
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
            // The read-and-clear happens under the lock so an invalidateAll during this pass sets
            // 0x1 afresh and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mark the resource variants picked by the current UI mode
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: with flags 0x1, dark mode yields 0x1|0x4|0x10 = 0x15 and light mode
            // 0x1|0x2|0x8 = 0xB; the updates below check only 0x1 and ask for the mode again.
            if (KeyboardUiMode.isDarkMode()) {
                dirtyFlags |= 0x4L | 0x10L;
            } else {
                dirtyFlags |= 0x2L | 0x8L;
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapter.setBackground(this.linearLayout, KeyboardUiMode.isDarkMode() ? AppCompatResources.getDrawable(this.linearLayout.getContext(), 2131235136) : AppCompatResources.getDrawable(this.linearLayout.getContext(), 2131235135));
            this.textView.setTextColor(KeyboardUiMode.isDarkMode() ? getColorFromResource(this.textView, 2131101409) : getColorFromResource(this.textView, 2131101408));
        }
        // Called after this binding's own updates so the included action layout is refreshed in
        // the same pass.
        executeBindingsOn(mboundView2);
    }
}
