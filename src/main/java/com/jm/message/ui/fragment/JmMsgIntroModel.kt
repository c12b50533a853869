/*
 * Keeps an intro-mode flag and a remembered anchor view, and shows a one-time guide mask over a
 * tab view whose tag is one of two known ids. attachAnchor shows the mask at once when intro mode
 * is on, or otherwise stores the first view it receives; enableIntro later shows the mask for that
 * stored view. A mask appears only when the remote switch allows it and the stored flag for that
 * tag is still true, and the flag is then set false.
 */
package com.jm.message.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import com.jm.message.R
import com.jm.performance.PerformanceSwitch
import com.jm.performance.util.IntroFlagStore
import com.jm.ui.util.UiDimensions
import com.meltatix.maskView.JMMaskView
import com.meltatix.maskView.MaskViewHelper

class JmMsgIntroModel : ViewModel() {
    private var introActive: Boolean = false

    @SuppressLint("StaticFieldLeak")
    private var anchorView: View? = null
    /**
     * A view whose tag is not in this list never gets a mask.
     */
    private val introIds = mutableListOf("INTRO_ID_DD_WAITER_TAB", "INTRO_ID_DD_PB_TAB") //支持显示引导的tag id

    //自定义引导遮罩蒙板：引导tab锚点
    @SuppressLint("WrongConstant", "CheckResult")
    private fun showIntroFor(view: View) {
        val innocenceTag = view.tag // 控件的tag值，作为唯一id 使用
        // 判断引导开关是否开启
        if (!PerformanceSwitch.isSwitchOn(
                "jm-dd",
                "tab_guild", true
            )
        ) {
            return
        }
        val activity: Activity = view.context as Activity
        if (innocenceTag !is String)
            return
        if (!introIds.contains(innocenceTag)) // 根据控件的tag值判断是否该显示，如果是自己不应该显示的tag值，就跳出。
            return
        // The stored flag defaults to true, so a tag that has never been shown passes this check;
        // it is set false once its mask is shown.
        if (!IntroFlagStore.getFlag(activity, innocenceTag, true))
            return
        val maskLayout =
            LayoutInflater.from(activity).inflate(2131493201, null)
        val maskView = maskLayout.findViewById(R.id.mask_view_img_btn) as JMMaskView
        val title = maskLayout.findViewById<TextView>(androidx.constraintlayout.widget.R.id.message)
        val operImg = maskLayout.findViewById<ImageView>(R.id.oper_img)
        maskView.setAnchorView(view)
        if (
            (innocenceTag) == "INTRO_ID_DD_WAITER_TAB"
        ) {
            title.text = Html.fromHtml(activity.getString(R.string.jmui_mask_view_text_message_1))
            (operImg.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                maskView.indicatorLeft.let {
                    // When the mask reports an indicator offset of 0, the image is placed 100dp
                    // from the start instead; any other offset is used as it is.
                    if (it == 0) {
                        // 指示位置为0时使用固定边距
                        UiDimensions.dpToPx(activity, 100f)
                    } else it
                }
        } else if ((innocenceTag) == "INTRO_ID_DD_PB_TAB") {
            title.text = Html.fromHtml(activity.getString(R.string.jmui_mask_view_text_message_2))
            (operImg.layoutParams as ConstraintLayout.LayoutParams).marginStart =
                maskView.indicatorLeft
        }
        MaskViewHelper.showMask(
            maskLayout, activity,
        )
        IntroFlagStore.putFlag(activity, innocenceTag, false)
    }

    /**
     * 设置引导图模式
     */
    fun setIntroActive(active: Boolean) {
        introActive = active
    }
    fun getIntroActive(): Boolean {
        return introActive
    }

    /**
     * 设置当前点击的view
     */
    fun setAnchorView(view: View?) {
        anchorView = view
    }
    fun getAnchorView(): View? {
        return anchorView
    }

    /**
     * 清空view防止内存泄漏
     */
    override fun onCleared() {
        super.onCleared()
        anchorView = null
    }

    fun attachAnchor(view: View) {
        if (introActive) {
            // The stored anchor is dropped because the mask is shown right away for this view.
            anchorView = null
            showIntroFor(view)
        } else {
            // Only the first view received while intro mode is off is kept; later calls leave it
            // unchanged until onCleared sets it to null.
            if (anchorView == null) {
                anchorView = view
            }
        }
    }

    fun disableIntro() {
        introActive = false
    }

    fun enableIntro() {
        introActive = true
        // The stored view is not cleared here, so each later enableIntro call tries it again, but
        // the cleared stored flag stops a repeat mask.
        anchorView?.let {
            showIntroFor(it)
        }
    }
}
