/*
 * Eye-icon handler that flips the code field between masked and plain text and swaps the icon to
 * match, keeping its state in a mutable BooleanRef so it persists across taps.
 */
package com.meltatix.login.view

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.ImageView
import com.jm.sdk.login.R
import com.jm.sdk.login.databinding.ActivityRegisterLayoutBinding
import kotlin.jvm.internal.Ref

// 掩码功能
internal class ToggleCodeVisibilityListener(
    private val isHideFirst: Ref.BooleanRef,
    private val binding: ActivityRegisterLayoutBinding
) : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        // True means the field is currently masked, so this tap reveals it.
        if (isHideFirst.element) {
            view.setImageResource(R.drawable.icon_eye)
            binding.codeEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            isHideFirst.element = false
        } else {
            view.setImageResource(R.drawable.icon_close_eye)
            binding.codeEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            isHideFirst.element = true
        }
        // Moves the cursor to the end after the transformation is swapped; for the text "1234"
        // that is index 4.
        binding.codeEdit.setSelection(binding.codeEdit.text.toString().length)
    }
}
