package com.jd.jmworkstation.performance

import android.app.Application
import performance.UserIdentity

/**
 * The crash reports' user identity; the interface's answers (no pin before login) until an account
 * provider takes its place.
 */
class JmCrashProvider(private val application: Application) : UserIdentity
