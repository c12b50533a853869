/*
 * Renders the invite-later cart bar: a clickable summary area showing the total price and a capped
 * item count, plus an invite button. The constructor inflates the layout, looks up the views,
 * wires both click targets to one shared listener and builds a bounce animation on the summary
 * area, then shows a count of 0 without animating. Callers push the price as ready-made text
 * through setAllPrice and the count through setSelectedCount, which replays the bounce unless told
 * not to.
 */
package jd.dd.waiter.v2.recommend.invite

import jd.dd.waiter.R
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import jd.dd.waiter.NoDoubleClickListener

/**
 * 功能: 推荐商品稍后邀请购物车底部布局
 */
class ProductRecommendInviteBottomView
@JvmOverloads
constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var layout: View? = null
    private var price: TextView? = null
    private var count: TextView? = null

    private var animator: AnimatorSet? = null
    private var inviteListener: View.OnClickListener? = null

    init {
        // This local shadows the field, which findView sets to the inner summary view. Both
        // setClickEvent and initAddedAnimator use that field, so findView must run before them.
        val layout = LayoutInflater.from(context).inflate(R.layout.product_recommend_layer_bottom, this, false)
        addView(layout)
        findView(layout)
        setClickEvent(layout)
        initAddedAnimator()
        setSelectedCount(0, false)
    }

    private fun findView(layout: View) {
        this.layout = layout.findViewById(R.id.product_recommend_layer_bottom_layout)
        this.price = layout.findViewById(R.id.product_recommend_layer_bottom_price)
        this.count = layout.findViewById(R.id.product_recommend_layer_bottom_count)
    }

    private fun initAddedAnimator() {
        animator = AnimatorSet()
        //横向缩放动画
        val scaleX = ObjectAnimator.ofFloat(layout, View.SCALE_X, 1.0f, 1.2f, 1.0f).apply {
            interpolator = JumpInterpolator()
        }
        //纵向缩放动画
        val scaleY = ObjectAnimator.ofFloat(layout, View.SCALE_Y, 1.0f, 1.2f, 1.0f).apply {
            interpolator = JumpInterpolator()
        }
        //合并动画
        animator?.play(scaleX)?.with(scaleY)
        //持续时长
        animator?.duration = 1000L
    }

    private fun setClickEvent(layout: View) {
        //邀请下单
        layout.findViewById<View>(R.id.product_recommend_layer_bottom_invite).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                inviteListener?.onClick(view)
            }
        })
        //查看已选产品
        this.layout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                inviteListener?.onClick(view)
            }
        })
    }

    /**
     * 设置订单总价
     */
    fun setAllPrice(text: String?) {
        price?.text = text
    }

    /**
     * 设置邀请事件监听
     */
    fun setInviteListener(inviteListener: View.OnClickListener) {
        this.inviteListener = inviteListener
    }

    /**
     * 设置已添加商品数量
     */
    fun setSelectedCount(num: Int?) {
        setSelectedCount(num, true)
    }

    /**
     * 设置已添加商品数量
     */
    fun setSelectedCount(num: Int?, showAnim: Boolean) {
        num ?: return
        // Counts above 99 show as 99+, e.g. 100, while a null count returns early and leaves both
        // text and animation untouched.
        count?.text = if (num > 99) "99+" else num.toString()
        if (showAnim) {
            // Cancelling first makes the bounce restart from the beginning when counts change in
            // quick succession.
            animator?.cancel()
            animator?.start()
        }
    }

    // 自定义跳跃插值器，实现顿顿顿的效果
    private class JumpInterpolator : TimeInterpolator {
        /**
         * Maps time to a fraction that reaches 1.0 at 0.4, dips to 0.5 at 0.6, returns to 1.0 at
         * 0.8, dips to 0.75 at 0.9 and ends at 1.0. Over the 1.0, 1.2, 1.0 keyframes this gives
         * three pulses peaking at scale 1.2, 1.2 and 1.1 within the 1000 ms run.
         */
        override fun getInterpolation(input: Float): Float {
            return when {
                input <= 0.4f -> {
                    // 第一段上升到1.0f的位置
                    6.25f * input * input
                }

                input <= 0.8f -> {
                    // 第二段回落到0.5f后回到1.0f
                    0.5f + 12.5f * (input - 0.6f) * (input - 0.6f)
                }

                else -> {
                    // 第三段回落到0.75f后回到1.0f
                    0.75f + 25 * (input - 0.9f) * (input - 0.9f)
                }
            }
        }
    }
}
