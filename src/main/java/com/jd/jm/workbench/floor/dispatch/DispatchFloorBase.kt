/*
 * Hosts one child floor fragment chosen by a string code inside R.id.container_floor. Subclasses
 * map codes to factories in registerFloors, which registerOnce runs once before the first load or
 * refresh. initView shows the floor for getDispatchCode at once if a factory exists. refresh asks
 * requestFloorCode, which by default returns that same code with success, and then shows, replaces
 * or clears the child. The container's visibility follows the child's getRealShow through
 * syncVisibility, and changes are passed up to a parent FloorCallback.
 */
package com.jd.jm.workbench.floor.dispatch

import android.view.View
import android.view.ViewGroup
import com.jd.jm.cbench.floor.view.FloorBaseView
import com.jd.jm.workbench.R
import com.jd.jm.workbench.floor.entity.FloorParam
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import floor.FloorCallback

abstract class DispatchFloorBase : FloorBaseView<PageFloorBasePresenter<*, *>>(), FloorCallback {

    private val registry = FloorFactoryRegistry()
    private var floorView: FloorBaseView<out PageFloorBasePresenter<*, *>>? = null
    private var floorCode: String? = null
    private var registered = false
    /**
     * Every refresh increments this, and a callback acts only if the value it captured still
     * matches.
     */
    private var refreshToken = 0

    protected fun getFloorView(): FloorBaseView<out PageFloorBasePresenter<*, *>>? = floorView
    protected fun getFloorCode(): String? = floorCode
    protected fun getRegistry(): FloorFactoryRegistry = registry

    protected abstract fun registerFloors()
    protected abstract fun getDispatchCode(): String?

    protected open fun requestFloorCode(callback: (String?, Boolean) -> Unit) {
        callback(getDispatchCode(), true)
    }

    override fun getLayoutView(group: ViewGroup?): View {
        return layoutInflater.inflate(R.layout.jmw_work_new_merchant_container, group, false)
    }

    override fun getRealShow(): Boolean {
        val view = floorView
        return if (view != null && view.isAdded) {
            view.getRealShow()
        } else {
            super.getRealShow()
        }
    }

    override fun initView() {
        super.initView()
        registerOnce()
        loadInitialFloor()
    }

    override fun refresh() {
        registerOnce()
        val token = ++refreshToken
        requestFloorCode { code, success ->
            // A newer refresh has started; drop this stale result
            if (token != refreshToken) return@requestFloorCode
            // A failed request keeps the current child as it is, while a successful one with an
            // unregistered code clears it.
            if (!success) return@requestFloorCode
            val valid = validateCode(code)
            if (valid.isNullOrEmpty()) {
                clearFloor()
                return@requestFloorCode
            }
            showFloor(valid)
            // Runs after showFloor, so a new child refreshes too. When the code is unchanged and
            // the child is still attached, this refresh is the only effect.
            floorView?.refresh()
        }
    }

    override fun onFloorShowChange() {
        syncVisibility()
        (parentFragment as? FloorCallback)?.onFloorShowChange()
    }

    private fun registerOnce() {
        if (registered) return
        registered = true
        registerFloors()
    }

    private fun loadInitialFloor() {
        val code = getDispatchCode()
        if (!registry.hasFactory(code)) return
        showFloor(code!!)
    }

    private fun showFloor(code: String) {
        // The same code with an attached child keeps the current fragment instead of rebuilding
        // it.
        if (code == floorCode && floorView?.isAdded == true) return
        val floor = registry.createFloor(code)
        // An unregistered code removes any previous child rather than leaving a stale one on
        // screen.
        if (floor == null) {
            clearFloor()
            return
        }
        clearFloor()
        val floorParam = FloorParam(code, name(), false, preview(), true, newFlag())
        floor.assemble(floorParam.viewID(R.id.container_floor))
        floor.setHomePage()
        floorCode = code
        floorView = floor
        // When this fragment is detached, floorCode and floorView are already set but no
        // transaction runs. The next showFloor with that code rebuilds, because isAdded is false.
        val fragmentManager = if (isAdded) childFragmentManager else return
        fragmentManager.beginTransaction()
            .replace(R.id.container_floor, floor, code)
            .commitNowAllowingStateLoss()
        syncVisibility()
    }

    private fun validateCode(code: String?): String? {
        return if (registry.hasFactory(code)) code else null
    }

    // Mirrors the child floor's visibility onto this container
    private fun syncVisibility() {
        val floor = floorView ?: return
        val show = floor.getRealShow()
        // Returns early when nothing changed, so repeated callbacks do not touch the views.
        if (realShow == show) return
        realShow = show
        contentView?.visibility = if (show) View.VISIBLE else View.GONE
        view?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun clearFloor() {
        floorView?.let { view ->
            if (view.isAdded) {
                childFragmentManager.beginTransaction()
                    .remove(view)
                    .commitNowAllowingStateLoss()
            }
        }
        floorView = null
        floorCode = null
        // Reset together with hiding the view, so a later syncVisibility sees a change and shows
        // the container again.
        realShow = false
        view?.visibility = View.GONE
    }
}
