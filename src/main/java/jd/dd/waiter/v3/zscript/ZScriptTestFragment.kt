/*
 * Lists every account held by WaiterManager with its pin and whether its A2 value is empty, in a
 * modern or a legacy layout chosen by the modernUi argument. newInstance stores the arguments and
 * onAttach reads them back. onCreateView and the Adapter both choose layouts from that flag, so it
 * must be set before the view is created. Long-pressing a row copies that account's A2 to the
 * clipboard, and the done button closes the dialog through ZScriptLayer.
 */
package jd.dd.waiter.v3.zscript

import androidx.fragment.app.Fragment
import jd.dd.waiter.R
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.account.model.Waiter

class ZScriptTestFragment : Fragment() {

    private var myPin: String? = null

    /**
     * Stays false when the arguments are absent or lack the key.
     */
    private var modernUi: Boolean = false

    private fun doConfirm() {
        ZScriptLayer.dismissDialog()
    }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        myPin = arguments?.getString("myPin")
        modernUi = arguments?.getBoolean("modernUi") ?: false
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        val layout = if (modernUi) {
            R.layout.layout_confirm_a2state_modern_ui
        } else {
            R.layout.layout_confirm_a2state
        }
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.zScriptA2RecyclerView)
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        // The adapter gets its own copy of the flag so its rows match the layout picked for the
        // fragment.
        val adapter = Adapter(modernUi)
        recyclerView.adapter = adapter

        // Taken once here, in the map's value order; accounts added later show up only when the
        // view is created again.
        val all = WaiterManager.getInstance().waiters
        val list = all.values.toList()

        adapter.setData(list)

        view.findViewById<android.widget.TextView>(R.id.done).setOnClickListener {
            doConfirm()
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(myPin: String, modernUi: Boolean = false): ZScriptTestFragment {
            val args = android.os.Bundle()
            args.putString("myPin", myPin)
            args.putBoolean("modernUi", modernUi)
            val fragment = ZScriptTestFragment()
            fragment.arguments = args
            return fragment
        }
    }

    class Adapter(private val modernUi: Boolean) : androidx.recyclerview.widget.RecyclerView.Adapter<A2Holder>() {

        private val items = mutableListOf<Waiter>()

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Replaces rather than appends, so calling it twice with the same list does not duplicate
         * rows; notifyDataSetChanged redraws every row.
         */
        fun setData(list: List<Waiter>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: A2Holder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): A2Holder {
            val layout = if (modernUi) {
                R.layout.item_confirm_a2state_modern_ui
            } else {
                R.layout.item_confirm_a2state
            }

            val view = android.view.LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)

            // Reads the Waiter from the view tag that A2Holder.bind sets, so it relies on the row
            // having been bound; a missing or mismatched tag throws at the cast and is caught,
            // showing the 异常 toast.
            view.setOnLongClickListener {
                try {
                    val data = it?.tag as jd.dd.waiter.account.model.Waiter
                    val cm =
                        it.context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager?
                    val clipData = android.content.ClipData.newPlainText("label", data.a2)
                    cm?.setPrimaryClip(clipData)
                    android.widget.Toast.makeText(it.context, "ok", android.widget.Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    android.widget.Toast.makeText(it.context, "异常", android.widget.Toast.LENGTH_SHORT).show()
                }
                // Returning false leaves the long press unconsumed, so the view's default
                // long-click handling still runs.
                return@setOnLongClickListener false
            }
            return A2Holder(view, modernUi)
        }

    }

    class A2Holder(itemView: android.view.View, private val modernUi: Boolean) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        private val name: android.widget.TextView = itemView.findViewById(R.id.zScriptA2Pin)
        private val a2: android.widget.TextView = itemView.findViewById(R.id.zScriptA2)

        fun bind(item: Waiter) {
            // The tag is what the Adapter's long-click handler reads, so it is reset on every bind
            // as holders are recycled.
            itemView.tag = item
            name.text = item.myPin
            if (modernUi) {
                a2.setBackgroundResource(R.drawable.shape_a2_tag_bg)
                // isEmpty treats both null and an empty string as no A2, shown as gray status
                // text; a present value is shown in green.
                if (android.text.TextUtils.isEmpty(item.a2)) {
                    a2.text = "A2 为空"
                    a2.setTextColor(android.graphics.Color.parseColor("#8C8C8C"))
                } else {
                    a2.text = "A2 可用"
                    a2.setTextColor(android.graphics.Color.parseColor("#16885B"))
                }

            } else {
                // The legacy layout only changes the background, gray for a missing A2 and white
                // otherwise; the a2 view's text is not set here.
                if (android.text.TextUtils.isEmpty(item.a2)) {
                    a2.setBackgroundColor(android.graphics.Color.parseColor("#d3d3d3"))
                } else {
                    a2.setBackgroundColor(android.graphics.Color.parseColor("#ffffff"))
                }
            }
        }
    }

}
