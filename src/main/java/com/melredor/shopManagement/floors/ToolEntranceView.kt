/*
 * Holds the shared adapter and view model for tool entry views and runs their setup. initView
 * calls onAttachView first, so the subclass binds the adapter and layout. It then wires item
 * clicks, observes view model results and starts the fetch. Results either fill the adapter and
 * trigger onDataChanged, or put the owning floor into its empty or error state. Red-dot updates
 * arrive through StatusListener between onAttachView and onDetachView.
 */
package com.melredor.shopManagement.floors

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.env.EnvHelper
import com.obdanor.ability.jingling.JLingAbility
import com.obdanor.ability.jingling.StatusListener
import com.obdanor.arch.floor.FloorView
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.mutual.MutualRouter

/**
 * 宫格展示入口
 */
abstract class ToolEntranceView<T : ViewBinding>(
    private val owner: LifecycleOwner,
    public val binding: T
) : StatusListener {

    /**
     * The cast runs at construction, so owner must be a Fragment, and the view model is scoped to
     * that fragment.
     */
    private val viewModel: JmToolEntranceVM by (owner as Fragment).viewModels()

    val rootView: View
        get() = binding.root

    abstract fun getLayoutType(): Int

    /**
     * Lazy so that getLayoutType, which subclasses answer from their own constructor property, is
     * read only after subclass construction has finished.
     */
    internal val adapter: JmToolEntranceAdapter by lazy { JmToolEntranceAdapter(getLayoutType()) }


    /**
     * 红点变更
     *
     * @param status [Int]
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onStatusChanged(status: Int) {
        // A prepare state of 1 selects the item keyed with the Pre suffix, and only status 1 shows
        // the dot.
        var isPrepare = EnvHelper.getPrepareState(rootView.context) == 1
        if (isPrepare) {
            adapter.updateRedDot(
                "helpServiceCenterPre",
                status == 1
            )
        } else {
            adapter.updateRedDot(
                "helpServiceCenter",
                status == 1
            )
        }
    }

    @CallSuper
    open fun onAttachView(container: ViewGroup?) {
        JLingAbility.addListener(this)
    }

    @CallSuper
    open fun onDetachView() {
        JLingAbility.removeListener(this)
    }

    fun initView(container: ViewGroup?) {
        onAttachView(container)

        adapter.setOnItemClickListener { _, _, position ->
            val item: HfTool = adapter.getItem(position)
            // A null hasAuth counts as unauthorised and shows the toast.
            if (item.hasAuth == true) {
                MutualRouter.openWithParam(rootView.context, item.api, item.param)
            } else {
                ToastUtils2.show(
                    rootView.context,
                    "当前账号未授权该模块，如有查看或编辑需求请更换账号或联系主账号授权"
                )
            }
        }

        viewModel.results.observe(owner) {
            // The owner must also be a JmFloorBaseView. The pair holds a success flag and the tool
            // list.
            val view: JmFloorBaseView = owner as JmFloorBaseView
            if (it.first) {
                if (it.second.isNullOrEmpty()) {
                    view.showState(FloorView.empty)
                } else {
                    adapter.setNewInstance(it.second?.toMutableList())
                    onDataChanged(it.second)
                }
            } else {
                view.showState(FloorView.error)
            }
        }
        // Fetching after observe means the first result reaches this observer, and refresh reuses
        // the same observer.
        viewModel.fetchTools()
    }

    fun refresh() {
        viewModel.fetchTools()
    }

    protected open fun onDataChanged(list: List<HfTool>?) {
    }

}
