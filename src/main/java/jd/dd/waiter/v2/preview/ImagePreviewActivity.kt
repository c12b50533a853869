/*
 * Hosts an image preview fragment built from the launching intent's extras, with defaults for any
 * that are absent.
 */
package jd.dd.waiter.v2.preview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jd.dd.waiter.R

class ImagePreviewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_imagepreview)
        val bundle = intent.extras
        val myPin = bundle?.getString("key_mypin") ?: ""
        val data = bundle?.getString("images") ?: "[]"
        // The -1 default applies only when there are no extras at all; a bundle that lacks the
        // index key yields 0.
        val index = bundle?.getInt("index") ?: -1
        val fragment = ImagePreviewFragment.newInstance(myPin, data, index)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_imagepreview, fragment)
            .commitAllowingStateLoss()
    }
}
