package com.obdanor.arch.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jm.performance.PerformanceAware

/**
 * The app's base fragment: its view comes from getLayoutView or getLayoutId, put under the
 * navigation bar of its JmUiController (createUiController) when that is enabled; onRootViewCreated
 * gets the content view.
 */
open class JmBaseFragment : Fragment(), LayoutHost, PerformanceAware {

    lateinit var uiController: JmUiController
        private set

    override val hostActivity: AppCompatActivity get() = requireActivity() as AppCompatActivity

    private var contentView: View? = null

    open fun createUiController(): JmUiController = JmUiController(this)

    open fun onRootViewCreated(rootView: View) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        uiController = createUiController()
        val content = getLayoutView()
            ?: getLayoutId().takeIf { it != 0 }?.let { inflater.inflate(it, container, false) }
            ?: return null
        contentView = content
        return if (uiController.isNavBarEnabled) uiController.attachContent(0, content) else content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onRootViewCreated(contentView ?: view)
    }

    override fun onDestroyView() {
        if (this::uiController.isInitialized) {
            uiController.dismissDialogs()
        }
        super.onDestroyView()
    }
}
