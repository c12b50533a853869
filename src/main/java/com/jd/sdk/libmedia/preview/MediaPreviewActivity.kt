/*
 * Hosts the preview fragment full screen with black system bars. It passes the launching intent's
 * extras to the fragment as arguments and maps the fragment's back and send buttons onto leaving
 * the screen.
 */
package com.jd.sdk.libmedia.preview

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jd.sdk.libmedia.R

/**
 * 媒体预览
 */
class MediaPreviewActivity : AppCompatActivity() {

    private fun initSystemStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.navigationBarColor = Color.BLACK
            window.statusBarColor = Color.BLACK
            // Black bars without the light-status-bar flag; applied only on API 23 and above, where
            // these calls take effect.
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSystemStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ms_activity_media_preview)
        // Missing extras become an empty Bundle, so the fragment is always created with a Bundle.
        val bundle = intent.extras ?: Bundle()
        val fragment = MediaPreviewFragment.newInstance(bundle)
        fragment.setOnBackClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        fragment.setOnSendClickListener {
            // Only send reports RESULT_OK; a plain back leaves the default canceled result for a
            // caller that used startActivityForResult.
            setResult(RESULT_OK)
            onBackPressedDispatcher.onBackPressed()
        }
        // commitAllowingStateLoss lets the transaction run even if the activity state was already
        // saved.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment, fragment)
            .commitAllowingStateLoss()
    }
}
