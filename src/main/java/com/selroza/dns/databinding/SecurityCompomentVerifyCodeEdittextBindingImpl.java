/*
 * Binds the verification-code layout's button, text field and container, and colors them with dark
 * or light resources chosen by KeyboardUiMode at bind time. The constructor maps three views,
 * clears their tags and calls invalidateAll. invalidateAll marks bit 0x1 dirty and requests a
 * rebind, and executeBindings then reads and clears the flag under a lock before applying
 * backgrounds and text colors. There are no variables or observed fields, so only invalidateAll
 * triggers a new pass.
 */
package com.selroza.dns.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selroza.dns.R;
import com.selroza.generalKeyboard.common.KeyboardUiMode;

public class SecurityCompomentVerifyCodeEdittextBindingImpl extends SecurityCompomentVerifyCodeEdittextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SecurityCompomentVerifyCodeEdittextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, 0 to 2. Both lookup tables are null, so only tagged views fill them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SecurityCompomentVerifyCodeEdittextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the button, slot 2 the text field and slot 0 the root container, in the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Lookup tags are cleared once the views are held in fields.
        this.btnCountdown.setTag(null);
        this.etVerifyCode.setTag(null);
        this.rlVerifyContainer.setTag(null);
        setRootTag(root);
        // Queues the first pass so the initial theme is applied.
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
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set although nothing is stored.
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
        synchronized(this) {
            // Snapshot and reset under one lock, so a later invalidateAll is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mark the dark or light variant of every themed value
        if (((dirtyFlags & 0x1L) != 0) && ((dirtyFlags & 0x1L) != 0)) {
            if(KeyboardUiMode.isDark()){
                // Only the local copy gains these bits. For example, light mode turns 0x1 into 0x1
                // with 0x2, 0x8, 0x20, 0x80 and 0x200 added.
                dirtyFlags = dirtyFlags | 0x4L | 0x10L | 0x40L | 0x100L | 0x400L;
            }else{
                dirtyFlags = dirtyFlags | 0x2L | 0x8L | 0x20L | 0x80L | 0x200L;
            }
        }
        // Bit 0x1 alone gates all five themed values, and each one reads isDark again.
        if ((dirtyFlags & 0x1L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnCountdown, ViewDataBinding.getDrawableFromResource(super.btnCountdown, KeyboardUiMode.isDark()?R.drawable.security_verify_code_button_gray_bg_dark:R.drawable.security_verify_code_button_gray_bg));
            // The button gets a themed background (previous line) and a matching text color, so
            // both must change together.
            this.btnCountdown.setTextColor(ViewDataBinding.getColorFromResource(super.btnCountdown, KeyboardUiMode.isDark()?R.color.keyboard_color_countdown_btn_txt_dark:R.color.keyboard_color_countdown_btn_txt));
            this.etVerifyCode.setTextColor(ViewDataBinding.getColorFromResource(super.etVerifyCode, KeyboardUiMode.isDark()?R.color.keyboard_color_input_text_dark:R.color.keyboard_color_input_text));
            // In dark mode the hint shares the input text color. Light mode uses a separate
            // resource for it.
            this.etVerifyCode.setHintTextColor(ViewDataBinding.getColorFromResource(super.etVerifyCode, KeyboardUiMode.isDark()?R.color.keyboard_color_input_text_dark:R.color.color_FFDADADA));
            // The container's background is themed separately from the button's.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rlVerifyContainer, ViewDataBinding.getDrawableFromResource(super.rlVerifyContainer, KeyboardUiMode.isDark()?R.drawable.security_verify_code_edittext_bg_dark:R.drawable.security_verify_code_edittext_bg));
        }
    }
}
