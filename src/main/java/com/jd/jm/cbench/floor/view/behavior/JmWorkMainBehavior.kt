/*
 * Positions the refresh layout below the title bar and status bar, and links its two-level refresh
 * states to listeners, the top header's visibility and a back-press callback. Listeners come from
 * the constructing context, if it implements TwoLevelStateListener, and from addListener. The
 * state wiring and the callback are set up on the first measure pass only, and the callback is
 * removed again when the behavior is detached from its layout params.
 */
package com.jd.jm.cbench.floor.view.behavior

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.jd.jm.helper.BarHelper
import com.jd.jm.workbench.R
import com.jd.jm.workbench.views.JmSmartRefreshLayout
import com.jd.jm.workbench.views.JmWorkTopHeader
import com.scwang.smart.refresh.header.TwoLevelHeader
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.util.ArrayList
import listener.ControlViewProvider
import listener.RefreshStateAdapter
import listener.TwoLevelStateListener
import refresh.RefreshView

class JmWorkMainBehavior : CoordinatorLayout.Behavior<JmSmartRefreshLayout> {
    constructor() {}

    /**
     * Read from resources only in the XML constructor, so with the no-arg constructor it stays 0
     * and the top margin is just the status bar height.
     */
    private var titleHeight = 0
    /**
     * Duplicates are allowed, so a listener added twice is notified twice, and remove drops one
     * occurrence.
     */
    private val listeners: MutableList<TwoLevelStateListener> = ArrayList()

    /**
     * Null until the first measure pass, so the safe calls made before then do nothing.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    private var host: ControlViewProvider? = null

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        titleHeight =
            context.resources.getDimensionPixelOffset(R.dimen.jm_c_title_height)
        if (context is TwoLevelStateListener) {
            listeners.add(context)
        }
        if (context is ControlViewProvider) {
            host = context
        }
    }

    /**
     * Guards the one-time wiring, since onMeasureChild runs on every measure pass.
     */
    private var headerInitialized: Boolean = false

    override fun onMeasureChild(
        parent: CoordinatorLayout,
        child: JmSmartRefreshLayout,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ): Boolean {

        val layoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
        // The cast throws if the context is not an Activity; the margin becomes title plus status
        // bar height, e.g. 48 + 24 = 72 px.
        BarHelper.getStatusBarHeight(parent.context as Activity) {
            layoutParams.topMargin = titleHeight + it
        }

        if (!headerInitialized) {
            headerInitialized = true
            val topHeader = child.findViewById<JmWorkTopHeader>(R.id.top_refresh_header)
            // setOnClickListener makes a view clickable, so isClickable = false must come after it
            // to leave the control inert.
            host?.controlView?.let {
                it.setOnClickListener(::onControlClicked)
                it.isClickable = false
            }

            child.setRefreshStateListener(object : RefreshStateAdapter() {
                override fun onRefreshStateChanged(
                    refreshLayout: RefreshView,
                    oldState: RefreshState,
                    newState: RefreshState
                ) {
                    super.onRefreshStateChanged(refreshLayout, oldState, newState)
                    when (newState) {
                        // Releasing into the second level reports it open and hides the top
                        // header.
                        RefreshState.TwoLevelReleased -> {
                            notifyListeners(true)
                            topHeader.visibility = View.INVISIBLE
                            return run { }
                        }
                        // TwoLevel enables the back callback; TwoLevelFinish reports closed and
                        // disables it.
                        RefreshState.TwoLevelFinish, RefreshState.TwoLevel -> if (newState == RefreshState.TwoLevel) {
                            backPressedCallback?.isEnabled = true
                            return run { }
                        } else {
                            notifyListeners(false)
                            backPressedCallback?.isEnabled = false
                            return run { }
                        }
                        // Back to idle, the header is shown again and the layout re-enabled.
                        RefreshState.None -> {
                            topHeader.visibility = View.VISIBLE
                            child.isEnabled = true
                            return run { }
                        }
                        else -> {}
                    }
                }
            })
            // Enabled only while the second level is open, so back presses are consumed then.
            backPressedCallback = object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                }
            }
            (parent.context as FragmentActivity).onBackPressedDispatcher.addCallback(
                backPressedCallback!!
            )
        }

        return super.onMeasureChild(
            parent,
            child,
            parentWidthMeasureSpec,
            widthUsed,
            parentHeightMeasureSpec,
            heightUsed
        )
    }

    private fun onControlClicked(view: View) {

    }

    fun addListener(listener: TwoLevelStateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TwoLevelStateListener) {
        listeners.remove(listener)
    }

    private fun finishTwoLevel(header: TwoLevelHeader, topHeader: JmWorkTopHeader) {
        header.b()
    }


    /**
     * Iterates the ArrayList directly, so adding or removing listeners from inside onStateChanged
     * would throw ConcurrentModificationException.
     */
    private fun notifyListeners(isOpen: Boolean) {
        for (listener in listeners) {
            listener.onStateChanged(isOpen)
        }
    }

    override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()
        backPressedCallback?.remove()
    }
}
