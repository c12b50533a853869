/*
 * Collects viewer options through chained setters. show then copies them into ViewerSettings and
 * displays a list fragment in the activity's support fragment manager. Options take effect only
 * through show, and nothing is written to ViewerSettings before that call.
 */
package com.jd.image.viewer

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.jd.image.viewer.ui.InfinityListFragment
import com.jd.image.viewer.ui.LimitedListFragment
import com.jd.image.viewer.ui.ListBaseFragment
import api.DataProvider
import api.OverlayCustomizer
import api.Transformer
import api.ViewHolderCustomizer
import api.ViewerCallback
import resource.ResourceSource

class ViewerBuilder (
    private val context: Context?,
    private val dataProvider: DataProvider<out ResourceSource>,
    private val transformer: Transformer,
    private val initKey: Long = 0,
    private val type: Int = TYPE_LIMITED
) {
    private var vhCustomizer: ViewHolderCustomizer? = null
    private var viewerCallback: ViewerCallback? = null
    private var overlayCustomizer: OverlayCustomizer? = null
    /**
     * When this is set through setFragment, it is shown instead of a fragment built from type.
     */
    private var fragment: ListBaseFragment? = null
    private var tabDismiss = true

    companion object {
        const val TYPE_LIMITED = 1
        const val TYPE_INFINITY = 2
    }

    /**
     * Returns Unit, unlike the other setters, so it ends a chain.
     */
    fun setFragment(fragment: ListBaseFragment) {
        this.fragment = fragment
    }

    /**
     * Any type other than TYPE_INFINITY, including an unknown value, gets the limited fragment.
     */
    private fun createFragment(): ListBaseFragment = if (type == TYPE_INFINITY) {
        InfinityListFragment.Builder().build()
    } else {
        LimitedListFragment.Builder().build()
    }

    fun setOverlayCustomizer(overlayCustomizer: OverlayCustomizer?): ViewerBuilder {
        this.overlayCustomizer = overlayCustomizer
        return this
    }

    fun setTabDismiss(tabDismiss: Boolean): ViewerBuilder {
        this.tabDismiss = tabDismiss
        return this
    }

    fun setViewHolderCustomizer(vhCustomizer: ViewHolderCustomizer): ViewerBuilder {
        this.vhCustomizer = vhCustomizer
        return this
    }

    fun setViewerCallback(viewerCallback: ViewerCallback): ViewerBuilder {
        this.viewerCallback = viewerCallback
        return this
    }

    /**
     * Show the viewer when not yet shown and the context is fragment activity
     */
    fun show() {
        // Nothing happens, and no error is raised, while a viewer is already shown or when context
        // is not a FragmentActivity (null included).
        if (ViewerSettings.isShown().not()) {
            val act = context as? FragmentActivity
            act?.let {
                // All settings, including null customizers and a null callback, are written before
                // the fragment is shown.
                ViewerSettings.setup(dataProvider, transformer, initKey)
                ViewerSettings.setViewHolderCustomizer(vhCustomizer)
                ViewerSettings.setViewerCallback(viewerCallback)
                ViewerSettings.setOverlayCustomizer(overlayCustomizer)
                ViewerSettings.setTabDismiss(tabDismiss)
                // apply returns the non-null fragment, so the elvis branch runs only when no
                // fragment was set.
                fragment?.apply {
                    show(it.supportFragmentManager)
                } ?: createFragment().show(it.supportFragmentManager)
            }

        }
    }

}
