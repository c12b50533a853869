/*
 * Builds a vertical, centred placeholder with an icon, a message and a button, all inflated from
 * JmEmptyViewBinding into this layout. The init block sets orientation, gravity and 20dp padding,
 * inflates the children and styles the button; the public setters then adjust the inflated views.
 * The text setters hide their view for null or empty text, so callers decide which parts appear.
 */
package com.obdanor.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.jd.obdanor.databinding.JmEmptyViewBinding
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.util.setTextStroke

class JmEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: JmEmptyViewBinding

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = DensityUtils.dp2px(context, 20.0f)
        setPadding(padding, padding, padding, padding)
        // Must run before setupButton, which reads binding; passing this as the parent adds the
        // inflated views to this layout.
        binding = JmEmptyViewBinding.inflate(LayoutInflater.from(context), this)
        setupButton()
    }

    private fun setupButton() {
        // with brings ViewBackgroundHelper into scope so its applyBackground extension can be
        // called on the button.
        with(ViewBackgroundHelper) {
            binding.jmEmptyViewButton.applyBackground(
                2131165682,
                solidColor = 2131100992,
            )
        }
        binding.jmEmptyViewButton.setTextStroke(1.2f)
    }

    fun setIconSize(@DrawableRes iconRes: Int, width: Float, height: Float) {
        binding.jmEmptyViewIcon.setImageResource(iconRes)
        // Reuses the icon's layout params from inflation and reassigns them so the new size takes
        // effect; width and height are converted by DensityUtils.dp2px before use.
        val param = binding.jmEmptyViewIcon.layoutParams
        param.width = DensityUtils.dp2px(context, width)
        param.height = DensityUtils.dp2px(context, height)
        binding.jmEmptyViewIcon.layoutParams = param
    }

    fun setButtonClickListener(listener: OnClickListener) {
        binding.jmEmptyViewButton.setOnClickListener(listener)
    }

    fun setButtonText(text: String?) {
        // Null or empty hides the button with GONE, which also frees its space; any other text
        // shows it again.
        if (text.isNullOrEmpty()) {
            binding.jmEmptyViewButton.visibility = View.GONE
        } else {
            binding.jmEmptyViewButton.visibility = View.VISIBLE
            binding.jmEmptyViewButton.text = text
        }
    }

    fun setEmptyText(text: String?) {
        if (text.isNullOrEmpty()) {
            binding.jmEmptyViewText.visibility = View.GONE
        } else {
            binding.jmEmptyViewText.visibility = View.VISIBLE
            binding.jmEmptyViewText.text = text
        }
    }

    fun setEmptyTextColor(@ColorRes colorRes: Int) {
        // colorRes is a resource id, so it is first resolved to a color value against this view's
        // context.
        binding.jmEmptyViewText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

}
