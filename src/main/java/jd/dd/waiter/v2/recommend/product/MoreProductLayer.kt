/*
 * A bottom sheet dialog that lists the recommended wares passed in through its arguments.
 * newInstance packs the pin, the ware list and the customer app id into a Bundle. onStart sizes
 * and dims the window. onViewCreated reads the Bundle back, sums the quantities into the header,
 * and hands the list and both ids to a MoreProductAdapter. Create the dialog through newInstance,
 * because onViewCreated expects the list argument to be present.
 */
package jd.dd.waiter.v2.recommend.product

import jd.dd.waiter.R
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import jd.dd.network.tcp.protocol.bodybean.InviteOrderCardData
import jd.dd.utils.CollectionUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils

class MoreProductLayer : DialogFragment() {
    companion object {
        fun newInstance(myPin: String, list: ArrayList<InviteOrderCardData.Wares>, customerAppId: String? = null): MoreProductLayer {
            val bundle = Bundle()
            bundle.putString("myPin", myPin)
            // The ArrayList is stored as a Serializable and read back in onViewCreated with get
            // and a cast.
            bundle.putSerializable("list", list)
            bundle.putString("customerAppId", customerAppId)
            val dialog = MoreProductLayer()
            dialog.arguments = bundle
            return dialog
        }
    }


    /**
     * Exceptions from show are caught and dropped. The dialog then does not appear, and the caller
     * gets no signal.
     */
    fun showDialog(manager: FragmentManager) {
        try {
            show(manager, "")
        } catch (e: Exception) {
        }
    }

    fun dismissDialog() {
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, for the no-title style and the
        // Dialog theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_more_product, container, false)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            val layoutParams = dialog!!.window
            if (layoutParams != null) {
                layoutParams.setGravity(Gravity.BOTTOM)
                layoutParams.decorView.setPadding(0, 0, 0, 0)
                layoutParams.setWindowAnimations(R.style.DeepDialogAnim)
                // The sheet is full width and four fifths of the screen height: a 2000 px screen
                // gives a 1600 px tall sheet, held at the bottom by the gravity set above.
                layoutParams.setLayout(FrameLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.getScreenHeight(context) * 4 / 5)
                val lp = layoutParams.attributes
                // The dim amount only takes effect with FLAG_DIM_BEHIND set, and the attributes
                // must be written back for the change to apply.
                lp.dimAmount = 0.6f
                lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                layoutParams.attributes = lp
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context == null) {
            return
        }
        view.findViewById<View>(R.id.dialog_product_more_close).setOnClickListener {
            dismissDialog()
        }
        val list = arguments?.get("list") as ArrayList<InviteOrderCardData.Wares>
        // Sums each ware's num and skips entries whose num does not parse as an Int, so nums 2, 3
        // and abc give 5.
        var count = 0
        if (CollectionUtils.isListNotEmpty(list)) {
            for (item in list) {
                try {
                    count += item.num.toInt()
                } catch (e: Exception) {
                }
            }
        }
        ViewUtils.setText(view.findViewById<TextView>(R.id.dialog_more_header), "已推荐" + count + "个商品")
        val recyclerView = view.findViewById<RecyclerView>(R.id.dialog_more_product_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = MoreProductAdapter()
        recyclerView.adapter = adapter
        val customerAppId = arguments?.getString("customerAppId")
        var myPin = arguments?.getString("myPin")
        adapter.setData(list, customerAppId, myPin)
    }

}
