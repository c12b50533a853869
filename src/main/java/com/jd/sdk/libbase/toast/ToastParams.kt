package com.jd.sdk.libbase.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.Toast
import java.io.Serializable

/**
 * Toast显示参数
 */
data class ToastParams(
    var context: Context? = null,
    //内容
    var content: CharSequence? = "",
    //显示时长
    var duration: Int = Toast.LENGTH_SHORT,
    //图标
    var icon: Drawable? = null,
    //是否自动切换到主线程显示
    var autoSwitchToMainThread: Boolean = true,
    //自定义view
    var view: View? = null,
    //位置
    var gravity: Int = Gravity.CENTER,
    var xOffset: Int = 0,
    var yOffset: Int = 0
) : Serializable
