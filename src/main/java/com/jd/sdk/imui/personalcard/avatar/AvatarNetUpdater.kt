/*
 * Writes an uploaded avatar URL to the user's profile. init must come before onUpdate, and the
 * outcome arrives through OnListener.
 */
package com.jd.sdk.imui.personalcard.avatar

import android.app.Activity

interface AvatarNetUpdater {
    fun init(activity: Activity, pin: String, app: String)

    fun release()

    fun setListener(listener: OnListener?)

    fun onUpdate(url: String)

    interface OnListener {
        fun onUpdateStart(url: String)
        fun onUpdateComplete(status: Int, description: String, url: String)
    }
}
