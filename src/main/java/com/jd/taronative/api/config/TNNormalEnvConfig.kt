package com.jd.taronative.api.config

/**
 * The device settings a page renders with: screen size, status bar height and orientation. The engine keeps one per
 * activity and a shared default; update() takes over the values another config holds.
 */
class TNNormalEnvConfig {
    var screenWidth: Float = 0f
    var screenHeight: Float = 0f
    var startBarHeight: Float = 0f
    var orientation: String = ""

    fun update(config: TNNormalEnvConfig) {
        screenWidth = config.screenWidth
        screenHeight = config.screenHeight
        startBarHeight = config.startBarHeight
        orientation = config.orientation
    }

    class Builder {
        private val config = TNNormalEnvConfig()

        fun screenWidth(value: Float) = apply { config.screenWidth = value }
        fun screenHeight(value: Float) = apply { config.screenHeight = value }
        fun startBarHeight(value: Float) = apply { config.startBarHeight = value }
        fun orientation(value: String) = apply { config.orientation = value }
        fun build(): TNNormalEnvConfig = config
    }

    companion object {
        @JvmStatic
        fun createBuilder(): Builder = Builder()
    }
}
