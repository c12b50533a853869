/*
 * Shows a bottom-sheet dialog listing the sale attributes fetched for three string arguments, and
 * lets the user pick items and send the picks. newInstance stores the arguments, onCreate sets the
 * style, and onCreateView inflates the layout. onViewCreated then wires the list, the adapter and
 * the footer, and starts the request, whose callback fills the adapter. Each selection refreshes
 * the footer count. Tapping send puts the adapter's selected list on the clicked view's tag before
 * calling the external listener. onStart sizes and dims the window, and onDestroyView cancels the
 * pending request.
 */
package jd.dd.waiter.v2.recommend.specification

import jd.dd.waiter.R
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jd.dd.network.http.color.request.ProductAttrListRequest
import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.waiter.v2.gui.widgets.decoration.SpaceItemDecoration
import jd.dd.waiter.v2.recommend.widgets.ProductRecommendSendBottomView
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.remote.ProductRequest

class SpecificationLayer: DialogFragment(), SpecificationAdapter.OnItemSelectedListener {
    private var listener: View.OnClickListener? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: SpecificationAdapter? = null
    private var bottomView: ProductRecommendSendBottomView? = null
    /**
     * Kept so onDestroyView can cancel the call while it is still in flight.
     */
    private var request: ProductAttrListRequest? = null

    /**
     * The listener gets the send view, whose tag holds the selected list at the moment of the
     * click.
     */
    fun setListener(listener: View.OnClickListener?) {
        this.listener = listener
    }

    /**
     * Registers this fragment as the adapter's selection listener, so every pick updates the
     * footer count.
     */
    private fun initRecyclerView(recyclerView: RecyclerView?, adapter: SpecificationAdapter?) {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addItemDecoration(
            SpaceItemDecoration(DisplayUtils.dp2px(context, 12f), true, true)
        )
        recyclerView?.adapter = adapter
        adapter?.setOnItemSelectedListener(this)
    }

    private fun request() {
        // Missing arguments become empty strings, so the request is still issued.
        val myPin = arguments?.getString("myPin") ?: ""
        val customer = arguments?.getString("customer") ?: ""
        val spuId = arguments?.getString("spuId") ?: ""
        // The callback fills the adapter only when obj is a List; any other result leaves the
        // current rows untouched. The elements are taken as ProductRecommendEntity without a
        // per-element check.
        request = ProductRequest.getSaleAttrList(myPin, customer, spuId) {
            val obj = it?.obj
            if (obj is List<*>) {
                @Suppress("UNCHECKED_CAST")
                val item = SpecificationItem.convert(obj as List<ProductRecommendEntity>)
                adapter?.setData(item)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.RecommendProDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ddchat_specification_list_layout_v2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the response from arriving after the views are gone.
        request?.cancel()
    }

    override fun onItemSelected(item: SpecificationItem) {
        // The item argument is ignored; the count is reread from the adapter and falls back to 0
        // if there is no adapter.
        bottomView?.setSelectedCount(adapter?.getSelectedCount() ?: 0)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so sizing it here takes effect. For example, a
        // screen height of 2000 px gives a height of 1600 px.
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setWindowAnimations(R.style.dd_recent_operations_anim)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            (DisplayUtils.getScreenHeight(context) * 4) / 5
        )
        //使Dialog外区域变暗，参数范围0.0~1.0，0表示全透明
        val attributes = window?.attributes
        attributes?.dimAmount = 0.6f
        // The dim flag is ORed in so that the window's other flags are kept.
        attributes?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND }
        // The attributes are assigned back so the window applies the changed values.
        window?.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.close_view).setOnClickListener {
            dismissDialog()
        }
        recyclerView = view.findViewById(R.id.specification_list)
        adapter = SpecificationAdapter()
        initRecyclerView(recyclerView, adapter)
        bottomView = view.findViewById(R.id.specification_send_view)
        bottomView?.setOnSendClickListener {
            // The tag must be set before the listener runs, because that is how the listener reads
            // the selection.
            it.tag = adapter?.getSelectedList()
            listener?.onClick(it)
        }
        // Called last, so the adapter already exists when the callback runs.
        request()
    }

    fun showDialog(fragmentManager: FragmentManager) {
        try {
            // Uses an empty tag. Any exception is swallowed, so a failed show leaves no dialog and
            // raises no error.
            show(fragmentManager, "")
        } catch (e: Exception) {
        }
    }

    fun dismissDialog() {
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }

    companion object {
        /**
         * These keys must match the ones read in request().
         */
        fun newInstance(myPin: String, customer: String, spuId: String): SpecificationLayer {
            val args = Bundle()
            args.putString("myPin", myPin)
            args.putString("customer", customer)
            args.putString("spuId", spuId)
            return SpecificationLayer().also {
                it.arguments = args
            }
        }
    }
}
