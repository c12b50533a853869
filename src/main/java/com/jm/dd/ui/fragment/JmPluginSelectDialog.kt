/*
 * Lets the user pick one plugin from a plugin group in a bottom sheet, saves the pick as the
 * default through a view model, then opens it. tryShow is the entry point: an empty list does
 * nothing, a single plugin is opened at once, and otherwise the dialog is shown if the context is
 * a FragmentActivity. Inside the sheet, the adapter holds the selected row index. Confirm calls
 * showSquareDialog and setImDefaultPlugin, and the observed result then calls dismissDialog and
 * either starts the chosen plugin or shows an error toast.
 */
package com.jm.dd.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jd.extension.notNullOrEmpty
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.dd.JmInterface
import com.jm.dd.R
import com.jm.dd.databinding.DdPluginSelectDialogBinding
import com.jm.dd.entity.DDPluginGroupModelLocal
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import com.obdanor.entity.JmPlugin
import id.ImageTransforms

/**
 * The two pins and the group code are passed on both to setImDefaultPlugin and to
 * JmInterface.startImPlugin.
 */
class JmPluginSelectDialog(
    private val waiterPin: String?,
    private val customerPin: String?,
    private val pluginModel: DDPluginGroupModelLocal
) : JmBaseBottomSheetDialogFragment() {
    private val viewModel: DDPluginSelectDialogVM by viewModels()
    private var mBottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Built only on first use. It is bound to pluginModel.mPlugins, so its rows follow that list's
     * order.
     */
    private val pluginAdapter: PluginAdapter by lazy {
        PluginAdapter(pluginModel.mPlugins)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DdPluginSelectDialogBinding.inflate(inflater)
        // Confirm stays disabled with black text until a row is tapped. The click listener below
        // then enables it and turns the text white.
        binding.confirm.isEnabled = false
        binding.confirm.setTextColor(Color.BLACK)
        binding.rvItems.layoutManager = LinearLayoutManager(context)
        binding.rvItems.setHasFixedSize(true)
        binding.rvItems.adapter = pluginAdapter
        // Only the old and new rows are rebound, so only one checkbox stays checked. For example,
        // with selectIndex 2, tapping row 4 sets it to 4 and refreshes rows 2 and 4. On the first
        // tap the old index is -1, so only the tapped row is refreshed.
        pluginAdapter.setOnItemClickListener { _, _, position ->
            val select = pluginAdapter.selectIndex
            pluginAdapter.selectIndex = position
            if (select > -1) {
                pluginAdapter.notifyItemChanged(select)
            }
            pluginAdapter.notifyItemChanged(position)
            binding.confirm.isEnabled = true
            binding.confirm.setTextColor(Color.WHITE)
        }
        // Observed with the fragment as lifecycle owner. dismissDialog runs on both outcomes,
        // before the success or failure branch.
        viewModel.setDefaultResult.observe(this) { success ->
            dismissDialog()
            if (success) {
                // The adapter object is still held after dismiss, so selectItem can still be read
                // to start the plugin.
                dismiss()
                pluginAdapter.selectItem?.apply {
                    JmInterface.startImPlugin(
                        context,
                        waiterPin,
                        customerPin,
                        pluginModel.groupCode,
                        this,
                        true
                    )
                }
            } else {
                ToastUtils2.showToast(context, R.drawable.wa_toast_error, "设置失败，请重试")
            }
        }
        binding.confirm.setOnClickListener {
            // With no row selected, selectItem is null and the tap does nothing. A null waiterPin
            // or serviceCode is sent as "".
            pluginAdapter.selectItem?.apply {
                showSquareDialog()
                viewModel.setImDefaultPlugin(
                    waiterPin ?: "",
                    pluginModel.groupCode,
                    serviceCode ?: ""
                )
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // The parent of the fragment's root view is the sheet container. It is made
            // transparent so that only the root layout's own background shows.
            val parent = view?.parent as View
            parent.setBackgroundColor(Color.TRANSPARENT)
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(
                parent
            )
            mBottomSheetBehavior = behavior as BottomSheetBehavior<View>?
            behavior?.addBottomSheetCallback(bottomSheetCallback)
        }
    }

    // Dismisses the dialog once the sheet starts settling after being expanded or dragged
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        // Holds the last state reported, starting as collapsed, so that the next change can be
        // judged against it.
        private var crtState = BottomSheetBehavior.STATE_COLLAPSED
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // For example, a user drags the sheet (DRAGGING) and lets go (SETTLING), which
            // dismisses the dialog. A move from COLLAPSED to SETTLING does not dismiss it.
            if ((crtState == BottomSheetBehavior.STATE_EXPANDED || crtState == BottomSheetBehavior.STATE_DRAGGING) && newState == BottomSheetBehavior.STATE_SETTLING) {
                dismiss()
            }
            crtState = newState
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    private class PluginAdapter(plugins: MutableList<JmPlugin>) :
        BaseQuickAdapter<JmPlugin, BaseViewHolder>(R.layout.item_plugin_select, plugins) {
        /**
         * -1 means no selection. selectItem uses getItemOrNull, so it returns null for -1.
         */
        var selectIndex: Int = -1
        val selectItem: JmPlugin?
            get() = getItemOrNull(selectIndex)

        override fun convert(holder: BaseViewHolder, item: JmPlugin) {
            val icon = holder.getView<ImageView>(R.id.icon)
            val name = holder.getView<TextView>(R.id.name)
            val label = holder.getView<TextView>(R.id.label)
            // The pending request for this recycled view is cleared first, so an image from an
            // earlier row cannot land here. The default icon then shows until the URL loads, or
            // stays if the URL is null or empty.
            Glide.with(icon).clear(icon)
            icon.setImageResource(R.drawable.jmim_ic_def_icon)
            item.iconUrl.notNullOrEmpty {
                Glide.with(icon)
                    .load(this)
                    .placeholder(R.drawable.jmim_ic_def_icon)
                    .apply(ImageTransforms.roundedCorners(icon.context, 4))
                    .into(icon)
            }
            name.text = item.serviceName
            // The label is shown only when item.label equals 1.
            label.visibility = if (item.label == 1) View.VISIBLE else View.GONE
            val check = holder.getView<CheckBox>(R.id.checkbox)
            // A row is checked only when its layout position equals selectIndex.
            check.isChecked = holder.layoutPosition == selectIndex
        }
    }

    companion object {
        @JvmStatic
        fun tryShow(
            context: Context,
            waiterPin: String?,
            customerPin: String?,
            pluginModel: DDPluginGroupModelLocal
        ) {
            // A null or empty plugin list shows nothing and starts nothing.
            if (pluginModel.mPlugins.isNullOrEmpty()) return
            if (pluginModel.mPlugins.size == 1) {
                //直接进入到插件里面去
                JmInterface.startImPlugin(
                    context,
                    waiterPin,
                    customerPin,
                    pluginModel.groupCode,
                    pluginModel.mPlugins[0],
                    true
                )
            } else {
                // Any other context silently shows nothing, because the dialog needs a
                // supportFragmentManager.
                if (context is FragmentActivity) {
                    val dialog = JmPluginSelectDialog(waiterPin, customerPin, pluginModel)
                    val fm = context.supportFragmentManager
                    dialog.show(fm, JmPluginSelectDialog::class.simpleName)
                }
            }
        }
    }
}
