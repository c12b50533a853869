package com.ixsatra

import android.app.Application

import com.meltatix.application.AbsAppLife
import app.lifecycle.AppStateListener

/**
 * Registers the NPS feedback processor when the application starts.
 **/
class IxsaTraApp : AbsAppLife(), AppStateListener {

    override fun onCreate(application: Application?) {
        // Registration happens once per application start, so the "nps" group is available before
        // any request for it arrives.
        NpsFeedbackLauncher.launchNps()
    }
}
