/*
 * Wraps Flutter's platform message handler for one engine, forwarding each call to delegate.
 * Clipboard and share calls are shielded so exceptions from delegate are swallowed, orientation
 * requests are dropped on one API level, and overlay styles also update the holder's brightness.
 */
package com.jm.flutter.core

import android.os.Build
import io.flutter.embedding.engine.systemchannels.PlatformChannel

class PlatformHandlerHolder(private val holder: EngineHolder, val delegate: PlatformChannel.PlatformMessageHandler) : PlatformChannel.PlatformMessageHandler {
    /**
     * On an exception returns false, the same answer as an empty clipboard.
     */
    override fun clipboardHasStrings(): Boolean {
        return try {
            delegate.clipboardHasStrings()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * On an exception returns an empty string rather than null.
     */
    override fun getClipboardData(format: PlatformChannel.ClipboardContentFormat?): CharSequence? {
        return try {
            delegate.getClipboardData(format)
        } catch (e: Exception) {
            ""
        }
    }

    override fun playSystemSound(soundType: PlatformChannel.SoundType) {
        delegate.playSystemSound(soundType)
    }

    override fun popSystemNavigator() {
        delegate.popSystemNavigator()
    }

    override fun restoreSystemUiOverlays() {
        delegate.restoreSystemUiOverlays()
    }

    override fun setApplicationSwitcherDescription(description: PlatformChannel.AppSwitcherDescription) {
        delegate.setApplicationSwitcherDescription(description)
    }

    override fun setClipboardData(text: String) {
        // A failed write is dropped with no error passed back.
        try {
            delegate.setClipboardData(text)
        } catch (e: Exception) {

        }
    }

    override fun setPreferredOrientations(orientation: Int) {
        // Orientation requests are ignored only when SDK_INT equals 26 (Android O); every other
        // level, older or newer, passes through.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            delegate.setPreferredOrientations(orientation)
        }
    }

    override fun setSystemUiChangeListener() {
        delegate.setSystemUiChangeListener()
    }

    override fun setSystemUiOverlayStyle(systemUiOverlayStyle: PlatformChannel.SystemChromeStyle) {
        delegate.setSystemUiOverlayStyle(systemUiOverlayStyle)
        // Stores the requested status-bar icon brightness on the shared EngineHolder; it may be
        // null when the style leaves it unset.
        holder.brightness = systemUiOverlayStyle.statusBarIconBrightness
    }

    override fun share(text: String) {
        try {
            delegate.share(text)
        } catch (e: Exception) {

        }
    }

    override fun showSystemOverlays(overlays: List<PlatformChannel.SystemUiOverlay>) {
        delegate.showSystemOverlays(overlays)
    }

    override fun showSystemUiMode(mode: PlatformChannel.SystemUiMode) {
        delegate.showSystemUiMode(mode)
    }

    override fun vibrateHapticFeedback(feedbackType: PlatformChannel.HapticFeedbackType) {
        delegate.vibrateHapticFeedback(feedbackType)
    }

}
