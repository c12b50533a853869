/*
 * Click listener for the debug button; its onClick takes no action.
 */
package com.obdanor.process.cookie.newCookie

import android.view.View

class CookieDebugClickListener: View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
