/*
 * Lets the user pick an avatar image. Activity results must be forwarded through
 * bindActivityResult, and the chosen path arrives through OnListener.
 */
package com.jd.sdk.imui.personalcard.avatar

import android.app.Activity
import android.content.Intent

interface AvatarPickView {
    fun init(activity: Activity, pin: String, app: String)

    fun release()

    fun showPick()

    fun bindActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun setListener(listener: OnListener?)

    interface OnListener {
        fun onPickResult(path: String)
    }
}
