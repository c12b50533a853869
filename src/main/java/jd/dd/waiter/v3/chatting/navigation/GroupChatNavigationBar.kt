package jd.dd.waiter.v3.chatting.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The group chat's navigation bar (written from its caller, the v2 group chat page): the back
 * button, the group's name and the group's settings.
 */
class GroupChatNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val back = TextView(context)
    private val name = TextView(context)
    private val setting = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (12 * resources.displayMetrics.density).toInt()
        back.text = "<"
        back.setPadding(pad, pad, pad, pad)
        name.gravity = Gravity.CENTER
        name.setSingleLine()
        addView(back, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        setting.text = "设置"
        setting.setPadding(pad, pad, pad, pad)
        addView(setting, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setBackOnClickListener(listener: OnClickListener) {
        back.setOnClickListener(listener)
    }

    fun setSettingOnClickListener(listener: OnClickListener) {
        setting.setOnClickListener(listener)
    }

    fun setNameContent(content: CharSequence?) {
        name.text = content
    }

    fun getNameContent(): String = name.text.toString()
}
