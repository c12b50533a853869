/*
 * Draws a horizontal step indicator whose step views and connector rows both come from a
 * BaseListAdapter. Setting an adapter clears all children, inflates one view per item and one
 * connector between each neighbouring pair, then lays them out with ConstraintSet and binds their
 * states. Setting the current step only rebinds states against the existing views, so setAdapter
 * must run first for anything to appear.
 */
package com.jd.jm.workbench.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

class NewShopProcessView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Null until setAdapter is called. While null, rebuild and rebinding do nothing.
     */
    private var adapter: BaseListAdapter<*>? = null

    /**
     * Index of the active step. Steps before it count as passed and steps after it as pending.
     */
    private var currentStep = 0

    private val stepViews = mutableListOf<View>() // 存储所有步骤视图
    private val connectorViews = mutableListOf<LinearLayout>() // 存储所有连接线视图

    private fun rebuildSteps() {
        // Existing children are removed before the null check, so a rebuild always starts from an
        // empty view.
        removeAllViews()
        stepViews.clear()
        connectorViews.clear()

        val a = adapter ?: return
        // 1. 生成步骤视图 和 连接线布局
        for (index in 0 until a.count) {
            a.inflateItemView(this, index).apply {
                id = generateViewId()
                stepViews.add(this)
                addView(this)
            }
        }

        // For n items there are n - 1 gaps; for example, 4 steps get 3 connectors. A null result
        // from createRowLayout adds no connector for that gap.
        for (index in 0 until a.count - 1) {
            a.createRowLayout(this, index)?.apply {
                id = generateViewId()
                connectorViews.add(this)
                addView(this)
            }
        }

        constrainSteps()
        refreshStepStates()
    }

    // 4. 设置约束规则（核心逻辑）
    private fun constrainSteps() {
        val actualAdapter = adapter ?: return
        if (actualAdapter.count <= 0) {
            return
        }
        val connectorIds = connectorViews.size
        // 4.1 设置每个步骤的约束：顶部对齐父布局，首尾步骤连接父布局两侧
        stepViews.forEachIndexed { i, step ->
            val stepId = step.id
            val set = ConstraintSet()
            set.clone(this@NewShopProcessView)

            // 上边界对齐父布局顶部
            set.connect(stepId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)


            // 宽度自适应
            set.constrainWidth(stepId, ConstraintSet.WRAP_CONTENT)

            if (i == 0) { // 第一个步骤不需要左连接线
                set.connect(stepId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            }



            if (i == stepViews.size - 1) { // 最后一个步骤不需要右连接线
                set.connect(stepId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            set.applyTo(this@NewShopProcessView)
        }

        // Connector i spans from the end of step i to the start of step i + 1. With zero width
        // constraints, it fills the gap between them.
        val referencedIds = IntArray(connectorIds) { index ->
            val connector = connectorViews[index]
            val leftStepId = stepViews[index].id
            val rightStepId = stepViews[index + 1].id

            // 设置连接线布局参数（高度自适应，宽度由约束控制）
            connector.layoutParams = LayoutParams(
                LayoutParams.MATCH_CONSTRAINT_SPREAD,
                LayoutParams.WRAP_CONTENT
            )

            // 连接线约束：上下居中，左右连接相邻步骤
            ConstraintSet().apply {
                clone(this@NewShopProcessView)
                // 垂直居中对齐
                connect(connector.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(connector.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                // 左右连接：左侧连接左步骤，右侧连接右步骤
                connect(connector.id, ConstraintSet.START, leftStepId, ConstraintSet.END)
                connect(connector.id, ConstraintSet.END, rightStepId, ConstraintSet.START)
                // 关键：设置MATCH_CONSTRAINT模式，确保宽度由约束自动分配
                constrainWidth(connector.id, ConstraintSet.MATCH_CONSTRAINT)
                applyTo(this@NewShopProcessView)
            }

            connector.id
        }

        // 4.2 设置连接线链样式：约束链内均匀分布（随父布局变化而调整）
        if (connectorIds > 1) { // 至少两条连接线才创建链
            ConstraintSet().apply {
                clone(this@NewShopProcessView)
                // 创建水平链：使用均匀分布样式（CHAIN_SPREAD）
                createHorizontalChain(
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT,  // 链起始于父布局左侧
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, // 链结束于父布局右侧
                    referencedIds, // 包含的所有连接线
                    null, // 不指定权重（等权分配）
                    ConstraintSet.CHAIN_SPREAD // 均匀分布（包括边缘留白）
                )

                applyTo(this@NewShopProcessView)
            }
        }
    }

    /**
     * Example: with currentStep 2, steps 0 and 1 are passed, step 2 is current and step 3 onward
     * is pending. Connector i is bound with the same flags as step i, the step on its left.
     */
    private fun refreshStepStates() {
        val a = adapter ?: return
        val stepViewSize = stepViews.size
        for (i in 0 until stepViewSize) {
            val isPassed = i < currentStep
            val isCurrentStep = i == currentStep
            val isPending = i > currentStep
            a.bindItemAt(stepViews[i], i, isPassed, isCurrentStep, isPending)
            if (i < connectorViews.size) {
                a.bindRow(connectorViews[i], i, isPassed, isCurrentStep, isPending)
            }
        }
    }

    /**
     * Replaces all child views, whatever step was set before.
     */
    fun setAdapter(adapter: BaseListAdapter<*>) {
        this.adapter = adapter
        rebuildSteps()
    }

    /**
     * No range check is made. A step past the last item marks every step as passed, and a negative
     * step marks every step as pending.
     */
    fun setCurrentStep(step: Int) {
        this.currentStep = step
        refreshStepStates()
    }
}
