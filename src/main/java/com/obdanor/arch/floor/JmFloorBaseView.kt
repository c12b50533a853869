/*
 * A fragment base for floors. onCreateView builds the subclass content view and adds a shared
 * state view to the same container, and showState switches between these two views. The state view
 * holds loading, empty and error placeholders. Its retry button goes back to idle and then calls
 * onRefresh. Code, name and settable are read back from the arguments, so setArguments must run
 * before they are read.
 */
package com.obdanor.arch.floor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 *
 * Floor View. Extend this class for Your customized Floor View
 */
open class JmFloorBaseView : Fragment(), FloorView {
    // Floor View Container
    var container: ViewGroup? = null

    /**
     * Context taken from the container view.
     */
    lateinit var mContext: Context

    /**
     * Content View. The floor's view.
     */
    lateinit var contentView: View

    /**
     * Status View.when loading or error or empty e.g. will show this view.
     */
    private lateinit var stateView: View

    /**
     * loadingView ,errorView,emptyView
     * these views are base views for state views.
     */
    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null

    /**
     * state track
     */
    private var uiState: Int = FloorView.UiStates.idle

    /**
     * retry logic
     */
    private fun onRetryClick(floor: JmFloorBaseView, v: View?) {
        // Idle shows the loading placeholder before the refresh. The 200 ms delay is posted on the
        // clicked view, so nothing runs if that view is null.
        floor.showState(FloorView.UiStates.idle)
        v?.postDelayed({
            runRefresh(floor)
        }, 200)
    }

    private fun runRefresh(floor: JmFloorBaseView) {
        floor.onRefresh()
    }

    /**
     * Show Floor State
     */
    override fun showState(state: Int) {
        // Once content is shown, only empty can replace it; for example, showState(error) after
        // content leaves uiState at content.
        if (FloorView.UiStates.content == getUiState() && FloorView.UiStates.empty != state) {
            return
        }
        uiState = state
        container?.visibility = View.VISIBLE
        // Other states, such as loading or failed, update uiState and show the container but leave
        // every child view as it was.
        if (state == FloorView.UiStates.content) {
            contentView.visibility = View.VISIBLE
            stateView.visibility = View.GONE
        } else if (state == FloorView.UiStates.empty) {
            contentView.visibility = View.GONE
            stateView.visibility = View.VISIBLE

            loadingView?.visibility = View.GONE
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        } else if (state == FloorView.UiStates.error) {
            contentView.visibility = View.GONE
            stateView.visibility = View.VISIBLE

            loadingView?.visibility = View.GONE
            errorView?.visibility = View.VISIBLE
            emptyView?.visibility = View.GONE
        } else if (state == FloorView.UiStates.idle) {
            contentView.visibility = View.GONE
            stateView.visibility = View.VISIBLE

            loadingView?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
        }

        // settable 了 就不进行 empty 或者 error 的显示
        if (settable && (state == FloorView.UiStates.empty || state == FloorView.UiStates.error)) {
            // This runs after the branches above, so the placeholders are still set, but the whole
            // container, content included, is hidden.
            container?.visibility = View.GONE
        }
    }

    override fun getUiState(): Int = uiState
    override val code: String
        get() = arguments?.get("code") as String
    override val name: String
        get() = arguments?.get("name") as String
    override val settable: Boolean
        get() = arguments?.get("settable") as Boolean

    /**
     * Subclasses can override this function for custom UI
     */
    open fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View(inflater.context)
    }

    fun getCurrentState(): Int = uiState
    override fun onRefresh() {}

    override fun onDestroyView() {
        // onCreateView added the state view to the container by hand, so it is taken out here.
        container?.removeView(stateView)
        super.onDestroyView()
    }


    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mContext is set only when a container is given; if none is given, reading it throws
        // because it is lateinit.
        container?.let {
            mContext = it.context
        }
        contentView = createContentView(inflater, container, savedInstanceState)
        // The state view is inflated without being attached, then added to the container and kept
        // hidden until showState runs.
        stateView = inflater.inflate(R.layout.app_floor_loading_state_view, container, false)
        container?.addView(stateView)
        stateView.visibility = View.GONE
        this.container = container
        loadingView = stateView.findViewById(R.id.loading_view_placeholder)
        emptyView = stateView.findViewById(R.id.empty_view_placeholder)
        errorView = stateView.findViewById(R.id.error_view_placeholder)
        stateView.findViewById<View?>(R.id.btn_retry)?.setOnClickListener { view ->
            onRetryClick(
                this,
                view
            )
        }
        return contentView
    }

    override fun setArguments(argument: Bundle?) {
        super.setArguments(argument)
    }
    /**
     * Sets uiState directly, skipping the content guard and the visibility changes.
     */
    fun setUiState(state : Int){
        this.uiState = state
    }
}
