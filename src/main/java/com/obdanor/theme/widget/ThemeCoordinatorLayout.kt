/*
 * Gives a coordinator layout a background colour taken from the app theme. The two constructors
 * that take attributes read a colour key from XML. When the current user has routing 2, a second
 * attribute replaces that key. ThemeManager then resolves the key, and the result is parsed as a
 * colour. Any failure is logged and reported to MonitorReporter, so inflation still completes.
 */
package com.obdanor.theme.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.jd.extension.notNullOrEmpty
import com.jd.jmworkstation.R
import com.obdanor.MonitorReporter
import com.obdanor.login.db.PinUserCache
import com.obdanor.theme.ThemeManager
import logging.Logger2
import logging.Logger3

class ThemeCoordinatorLayout : CoordinatorLayout {

    /**
     * Theme colour key read from the styled attributes; if it stays null or empty, no background
     * colour is set.
     */
    private var backgroundColor: String? = null

    /**
     * Built without attributes, init is not called, so this layout sets no themed background.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, i: Int) : super(context, attributeSet, i) {
        init(context, attributeSet)
    }

    @SuppressLint("CustomViewStyleable")
    private fun init(context: Context, attributeSet: AttributeSet?) {
        attributeSet?.let {
            try {
                val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeCoordinatorLayout)
                backgroundColor = typedArray.getString(4)
                // Index 3 replaces index 4 only when a current user exists with routing 2; with no
                // user, or any other routing, index 4 stays.
                if (PinUserCache.getInstance().currentUserInfo != null) {
                    val userInfo = PinUserCache.getInstance().currentUserInfo
                    if (userInfo != null && userInfo.routing == 2) {
                        backgroundColor = typedArray.getString(3)
                    }
                }
                // The attribute string is the theme's colour key; the colour parsed is the one
                // ThemeManager.getColor gives for it.
                backgroundColor?.let {
                    it.notNullOrEmpty {
                        val bgColor = ThemeManager.getColor(this)
                        try {
                            // Color.parseColor throws IllegalArgumentException on text it cannot
                            // parse; it is caught here, logged and reported as a parseColorFaile
                            // event with code -1.
                            setBackgroundColor(Color.parseColor(bgColor))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Logger2.logInfo(e.message)
                            val extras = HashMap<String, String>()
                            extras["code"] = "-1"
                            extras["msg"] = e.message ?: ""
                            MonitorReporter.reportEventWithExtras("parseColorFaile ", "themeLayout", extras)
                        }
                    }
                }
                typedArray.recycle()
            } catch (e: Throwable) {
                val extras = HashMap<String, String>()
                extras["code"] = "-1"
                extras["msg"] = e.message ?: ""
                MonitorReporter.reportEventWithExtras("ThemeCoordinatorLayout_InitFail ", "themeLayout", extras)
                Logger3.logMessage {
                    e.message ?: ""
                }
            }
        }

    }
}
