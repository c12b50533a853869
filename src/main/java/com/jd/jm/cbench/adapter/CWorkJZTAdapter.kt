/*
 * Supplies ViewPager pages, one per entry in data, each showing a title, an optional description
 * and a nested list of that entry's dataList. instantiateItem reuses a page already in the
 * container with the same position tag, or inflates and adds a new one, then binds the entry;
 * destroyItem removes the page view. Assigning data calls notifyDataSetChanged, and because
 * getItemPosition reports every page as gone, all pages are rebuilt on each refresh.
 */
package com.jd.jm.cbench.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.jd.jm.workbench.databinding.ItemCWorkbenchJztBinding
import com.jd.jm.workbench.floor.model.JztModuleInfoBean
import com.jm.ui.util.clickWithTrigger
import com.obdanor.databinding.BindingAdapter
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.util.setTextStroke

class CWorkJZTAdapter(val context: Context, private val itemClick: ((Int) -> Unit)) :
  PagerAdapter() {

  lateinit var binding: ItemCWorkbenchJztBinding

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    try {
      container.removeView(`object` as View)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  override fun getCount(): Int {
    return data.size
  }

  var data: MutableList<JztModuleInfoBean> = mutableListOf()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    // Pages are tagged with their position, so a view still attached for this position is rebound
    // instead of inflated again.
    var child = container.findViewWithTag<View>(position)
    val binding: ItemCWorkbenchJztBinding
    if (child == null) {
      binding = ItemCWorkbenchJztBinding.inflate(LayoutInflater.from(context))
      // Both click lambdas capture the position at inflation time, and a reused page keeps them.
      binding.rcData.adapter = CWorkJZTDataAdapter().apply {
        // any item inside the page reports the page position
        setOnItemClickListener { _, _, _ ->
          itemClick.invoke(position)
        }
      }
      val view = binding.root
      view.clickWithTrigger {
        itemClick.invoke(position)
      }
      view.tag = position
      container.addView(view)
      child = view
    } else {
      binding = ItemCWorkbenchJztBinding.bind(child)
    }
    ViewBackgroundHelper.setViewBackground(child, 2131165688, colorRes = 2131100966)
    val item = data[position]
    setTextStroke(binding.tvTitle, 1.2f)
    binding.tvTitle.text = item.title
    // The description view is hidden when desc is null or empty and shown otherwise.
    BindingAdapter.setVisibilityByFlag(binding.tvDesc, item.desc.isNullOrEmpty().not())
    binding.tvDesc.text = item.desc
    (binding.rcData.adapter as CWorkJZTDataAdapter).setList(item.dataList)
    return child
  }

  override fun getItemPosition(`object`: Any): Int {
    return POSITION_NONE
  }

  override fun isViewFromObject(view: View, `object`: Any): Boolean {
    return view == `object`
  }
}
