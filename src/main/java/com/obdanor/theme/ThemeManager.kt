/*
 * Holds the single active theme for the whole process, fed by a default and a festival installer
 * that both report through onThemeUpdated. A festival theme always replaces the stored data, while
 * a default theme is accepted only when nothing is stored yet. Each accepted update first resets
 * the cached text color and broadcasts essential change 1, then calls the registered
 * ThemeReadyListeners. Read accessors fall back to version 0, the default color, not gray and not
 * light while no theme is set. Login starts a festival remote load, and logout drops every
 * listener.
 */
package com.obdanor.theme

import app.lifecycle.AppStateListener
import app.lifecycle.NetworkStateMonitor
import com.obdanor.theme.entity.ThemeData
import com.meltatix.account.AccountHelper
import com.meltatix.application.ApplicationHolder
import logging.Logger2
import java.util.Collections

object ThemeManager : ThemeUpdateListener,
    AppStateListener {
    private var themeData: ThemeData? = null
    /**
     * addListener keeps entries unique, and onLogout empties the list.
     */
    private val listeners = Collections.synchronizedList(mutableListOf<ThemeReadyListener>())

    private val defaultInstaller = DefaultThemeInstaller(
        ApplicationHolder.currentApplication(),
        this
    )
    private val festivalInstaller = FestivalThemeInstaller(
        ApplicationHolder.currentApplication(),
        this
    )

    init {
        NetworkStateMonitor.getInstance().addObserver(this)
    }

    @JvmStatic
    fun getVersionCode(): Int {
        return themeData?.verCode?:0
    }

    /** True while a theme (festival or default) is set. */
    @JvmStatic
    fun isThemeApplied(): Boolean = themeData != null

    @JvmStatic
    fun getTintColor():Int {
        return themeData?.tintColor?: DefaultThemeColor.defaultColor
    }

    @JvmStatic
    fun isGrayTheme(): Boolean {
        return themeData?.isGrayTheme ?: false
    }

    // Users with routing 2 use the C-side light-theme flag
    @JvmStatic
    fun isLightThemeForRouting(): Boolean {
        val userInfo = AccountHelper.getLoginHelper()
        // A missing login counts as not routing 2, so the non-C flag is read.
        val isRoutingC = userInfo != null && userInfo.routing == 2
        return themeData?.run {
            if (isRoutingC) {
                isLightThemeC
            } else {
                isLightTheme
            }
        } ?: false
    }

    private fun notifyThemeChanged(isFromRemote: Boolean) {
        // Remote updates only clear the cached text color and broadcast essential change 1; registered
        // listeners are called only for local notifications with data present.
        if (isFromRemote) {
            ThemeTint.resetCachedColor()
            NetworkStateMonitor.getInstance().notifyEssentialChanged(1)
        } else if (themeData != null) {
            listeners.forEach {
                it.onThemeReady()
            }
        }
    }


    override fun onThemeUpdated(isFestival: Boolean, themeData: ThemeData) {
        Logger2.logDebug("ThemeApi isFestival=$isFestival  themeData=$themeData")
        if (isFestival) {
            this.themeData = themeData.copy()
        } else {
            // A default theme never overwrites a stored theme, whether that theme is festival or
            // default.
            if (this.themeData != null) {
                return
            }
            this.themeData = themeData.copy()
        }
        notifyThemeChanged(true)
        // This runs after the remote branch, so listeners see the reset color. themeData is
        // non-null here, so the listeners are always called.
        notifyThemeChanged(false)
    }


    fun addListener(vararg listener: ThemeReadyListener) {
        listener.forEach {
            if (!listeners.contains(it)) {
                listeners.add(it)
            }
        }
    }

    /**
     * Returns null when no theme is set or the key is absent.
     */
    fun getImage(key: String): String? {
        return themeData?.images?.get(key) as String?
    }

    fun getColor(key: String): String? {
        return themeData?.colors?.get(key) as String?
    }

    /**
     * Each installer was built with this object as its update listener.
     */
    fun reloadThemes() {
        defaultInstaller.loadThemeData(true)
        festivalInstaller.loadThemeData(true)
    }

    fun removeListener(listener: ThemeReadyListener) {
        listeners.remove(listener)
    }

    override fun onLoginSuccess() {
        super<AppStateListener>.onLoginSuccess()
        festivalInstaller.loadRemoteData()
    }

    override fun onLogout() {
        super<AppStateListener>.onLogout()
        listeners.clear()
    }
}
