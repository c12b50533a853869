/*
 * A header for one setup step that adds its layout to itself and switches between two looks. When
 * selected, the title is white, the icon uses the selected image and the triangle shows. When not
 * selected, the title is dark, the icon uses the unselected image and the triangle is hidden.
 * setData stores the entity and then reapplies the last selection flag, so the two public methods
 * can be called in either order.
 */
package com.jd.jm.workbench.floor.view.newshop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jd.jm.workbench.R
import com.jd.jm.workbench.entity.NewShopProcessEntity

class StepTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val iconView : ImageView
    private val titleView : TextView
    private val triangleView : ImageView

    init {
        // Passing this with attachToRoot set to true adds the layout's views as children of this
        // layout, so the lookups below find them there.
        val view = LayoutInflater.from(context).inflate(R.layout.workbench_item_new_shop_process_title, this, true)

        iconView = view.findViewById(R.id.iv_step_icon)
        titleView = view.findViewById(R.id.tv_step_title)
        triangleView = view.findViewById(R.id.iv_step_triangle)

    }

    private var selected = false
    private var processEntity:NewShopProcessEntity? = null

    fun updateSelectedState(selected: Boolean) {
        this.selected = selected
        // With no entity yet, only the flag is stored. The styling is applied later, when setData
        // calls back in.
        processEntity?.let {
            if (selected) {
                titleView.setTextColor(context.getColor(R.color.common_FFFFFF))
                iconView.setImageResource(it.selectBGID)
                triangleView .visibility = VISIBLE
            } else {
                titleView.setTextColor(context.getColor(R.color.common_FF00204E))
                iconView.setImageResource(it.unSelectBGID)
                triangleView .visibility = GONE
            }
        }
    }

    fun setData(bean: NewShopProcessEntity?) {
        processEntity = bean
        // A null bean clears the title but leaves processEntity null. The earlier icon, colour and
        // triangle therefore stay as they were.
        val title = bean?.title ?:""
        titleView.text = title
        updateSelectedState(this.selected)
    }
}
