/*
 * Wraps a panel layout in a FrameLayout that holds a title, a timer, right and wrong evaluation
 * buttons, a close control, a progress bar and a list of items drawn by an AISalesAdapter. Callers
 * set it up through chained setters that each return the layer. The items and the event listener
 * go straight to the adapter, and the click listeners go to the single views. evaluate fixes one
 * verdict on the buttons, and showProgress and dismissProgress swap between the progress bar and
 * the list.
 */
package jd.dd.waiter.v3.salesai

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration

import jd.dd.waiter.R
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils

class AISalesLayer constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Delegates with no attributes and a default style of 0, so code can create the layer without
     * XML.
     */
    constructor(context: Context): this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet): this(context, attrs, 0)

    /**
     * These view references are nullable, and the setters below reach them through safe calls or
     * ViewUtils.
     */
    private var titleTv: TextView?
    private var evaluateLl: View?
    private var rightBtn: ImageView?
    private var wrongBtn: ImageView?
    private var timerTv: TextView?
    private var closeFl: View?
    private var progressBar: ProgressBar?
    private var recyclerView: RecyclerView?

    private var adapter: AISalesAdapter?

    init {
        // With a null parent, the root layout's XML layout parameters are dropped. addView then
        // gives the root FrameLayout's default parameters, which are match_parent in both
        // directions, so the panel fills the layer.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_aisales_panel, null, false)

        addView(view)

        titleTv = view.findViewById(R.id.aisales_panel_title)
        // Needed so that clickable spans in a title set through setTitle react to taps, and plain
        // text is unaffected.
        titleTv?.movementMethod = LinkMovementMethod.getInstance()
        evaluateLl = view.findViewById(R.id.aisales_panel_evaluate)
        rightBtn = view.findViewById(R.id.aisales_panel_evaluate_right_iv)
        wrongBtn = view.findViewById(R.id.aisales_panel_evaluate_wrong_iv)
        timerTv = view.findViewById(R.id.aisales_panel_timer)
        closeFl = view.findViewById(R.id.aisales_panel_close_fl)
        progressBar = view.findViewById(R.id.aisales_panel_load)
        recyclerView = view.findViewById(R.id.aisales_panel_rv)

        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
            // 8dp is turned into pixels here because the decoration works in pixels.
            it.addItemDecoration(SpaceItemDecoration(DisplayUtils.dp2px(context, 8f)))
        }

        adapter = AISalesAdapter()

        recyclerView?.adapter = adapter
    }

    /**
     * Replaces the list content through the adapter and returns the layer for chaining, for
     * example layer.setTitle(t).setContent(items).setTimerText(s).
     */
    fun setContent(items: List<AISalesItemPojo>): AISalesLayer {
        adapter?.setItems(items)
        return this
    }

    fun setTitle(title: CharSequence?): AISalesLayer {
        ViewUtils.setText(titleTv, title)
        return this
    }

    /**
     * Stored on the adapter, where holders such as AISalesOperateHolder read it when an item is
     * clicked.
     */
    fun setOnEventListener(onEventListener: AISalesAdapter.OnEventListener): AISalesLayer {
        adapter?.setOnEventListener(onEventListener)
        return this
    }

    fun setTimerText(text: CharSequence?): AISalesLayer {
        ViewUtils.setText(timerTv, text)
        return this
    }

    fun setCloseListener(listener: OnClickListener?): AISalesLayer {
        closeFl?.setOnClickListener(listener)
        return this
    }

    fun setRightListener(listener: OnClickListener?): AISalesLayer {
        rightBtn?.setOnClickListener(listener)
        return this
    }

    fun setWrongListener(listener: OnClickListener?): AISalesLayer {
        wrongBtn?.setOnClickListener(listener)
        return this
    }

    /**
     * Puts the verdict drawable on the chosen button, disables that button so it can't be pressed
     * again, and hides the other one. No method here restores the buttons afterwards.
     */
    fun evaluate(isRight: Boolean) {
        if (isRight) {
            rightBtn?.let {
                it.setImageResource(R.drawable.aisales_panel_evaluate_right)
                it.isEnabled = false
            }
            ViewUtils.setViewVisible(wrongBtn,false)
        } else {
            wrongBtn?.let {
                it.setImageResource(R.drawable.aisales_panel_evaluate_wrong)
                it.isEnabled = false
            }
            ViewUtils.setViewVisible(rightBtn,false)
        }
    }

    /**
     * Hides the list while loading. dismissProgress reverses both visibilities.
     */
    fun showProgress() {
        ViewUtils.setViewVisible(progressBar, true)
        ViewUtils.setViewVisible(recyclerView, false)
    }

    fun dismissProgress() {
        ViewUtils.setViewVisible(progressBar, false)
        ViewUtils.setViewVisible(recyclerView, true)
    }

}
