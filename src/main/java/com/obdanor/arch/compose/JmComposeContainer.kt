/*
 * Opens any Fragment, named by class, in a single host activity. openPage puts the class name and
 * optional extras into the launch intent. onCreate and onNewIntent both call
 * showFragmentFromIntent, which loads the class by reflection, builds it with a no-argument
 * constructor, hands it every intent extra as arguments and puts it in the container view. A
 * missing name, a class that is not a Fragment, or a reflection error leaves the screen unchanged.
 */
package com.obdanor.arch.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass

class JmComposeContainer : FragmentActivity() {
    /**
     * Assigned in onCreate before showFragmentFromIntent reads its id.
     */
    lateinit var container: View

    private fun showFragmentFromIntent() {
        val fragmentClazz: String? = intent.getStringExtra(FRAGMENT_CLAZZ_KEY)
        if (TextUtils.isEmpty(fragmentClazz)) {
            return
        }

        try {
            val fragmentClass = Class.forName(fragmentClazz)
            if (Fragment::class.java.isAssignableFrom(fragmentClass)) {
                // Needs a public no-argument constructor; otherwise the exception is caught below
                // and nothing is shown.
                val fragment = fragmentClass.newInstance() as Fragment
                fragment.arguments = intent.extras
                supportFragmentManager.beginTransaction()
                    .replace(container.id, fragment, "JmComposeContainer")
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.layout_frame_compose_container)
        container = findViewById<View>(R.id.fragment)!!
        this.showFragmentFromIntent()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.showFragmentFromIntent()
    }

    companion object {
        private const val FRAGMENT_CLAZZ_KEY = "KEY_FRAGMENT_CLAZZ"

        @JvmStatic
        fun openPage(context: Context, pageName: String, bundle: Bundle? = null) {
            val intent = Intent(context, JmComposeContainer::class.java)
            intent.putExtra(FRAGMENT_CLAZZ_KEY, pageName)
            if (bundle != null) {
                // Extras are added after the class name, so a bundle holding KEY_FRAGMENT_CLAZZ
                // overrides pageName.
                intent.putExtras(bundle)
            }
            if (context !is Activity) {
                // Starting an activity from a non-Activity context needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun openPage(context: Context, page: KClass<out Fragment>, bundle: Bundle? = null) {
            // The JVM class name is the form Class.forName expects in showFragmentFromIntent.
            val pageName = page.java.name
            val intent = Intent(context, JmComposeContainer::class.java)
            intent.putExtra(FRAGMENT_CLAZZ_KEY, pageName)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
