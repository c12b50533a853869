/*
 * Shows the AI sales settings for one pin as a list and handles taps on its rows. loadData fetches
 * the switch list from AISalesRepository in a lifecycle coroutine and hands it to the adapter. The
 * adapter reports taps back through OnAISalesSettingListener. A row tap opens an
 * AISalesSettingLayer detail dialog. A switch tap flips the value, sends it, and then either
 * refreshes the row or reverts it and shows a failure toast.
 */
package jd.dd.waiter.v3.salesai

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import jd.dd.network.response.AISalesSettingResponse
import jd.dd.repository.AISalesRepository
import jd.dd.waiter.R
import jd.dd.waiter.v2.base.BaseFragment
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class AISalesSettingFragment : BaseFragment(), OnAISalesSettingListener {

    /**
     * Passed to every repository call; empty when the argument is missing.
     */
    private var mMyPin = ""
    /**
     * Only the most recently opened dialog is kept, so onDetach dismisses that one alone.
     */
    private var mLayer: AISalesSettingLayer? = null
    private var mAdapter: AISalesSettingAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.jmui_fragment_ai_sales_setting
    }

    override fun initArguments(bundle: Bundle?) {
        mMyPin = bundle?.getString("key_mypin") ?: ""
    }

    override fun setBlankLayout() {

    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.list).run {
            layoutManager = LinearLayoutManager(context)
            // The adapter is kept in mAdapter so loadData and onSwitchClick can reach it; while it
            // is null their updates are dropped by the safe calls.
            adapter = AISalesSettingAdapter().apply {
                setOnSettingClickListener(this@AISalesSettingFragment)
            }.also {
                mAdapter = it
            }
        }
    }

    override fun loadData() {
        // The coroutine is bound to the fragment's lifecycle and is cancelled with it.
        lifecycleScope.launch(Dispatchers.Main) {
            mAdapter?.setItems(AISalesRepository.getSwitchList(mMyPin))
        }
    }

    override fun onDetach() {
        mLayer?.dismissDialog()
        super.onDetach()
    }

    override fun onItemClick(item: AISalesSettingResponse) {
        mLayer = AISalesSettingLayer.newInstance(item)
        mLayer?.showDialog(childFragmentManager)
    }

    override fun onSwitchClick(item: AISalesSettingResponse) {
        lifecycleScope.launch(Dispatchers.Main) {
            item.settings?.let {
                // The flag is flipped before the request so the item sent carries the new value:
                // false becomes true, and a failure turns it back to false.
                it.isOpen = !it.isOpen
                LoadingDialog.show(context, true, 5000)
                // This stays false if changeSwitch throws, so finally still reverts the flag and
                // hides the loader, then the exception propagates without the toast.
                var result = false
                try {
                    result = AISalesRepository.changeSwitch(mMyPin, item)
                } finally {
                    LoadingDialog.dismiss()
                    if (!result) {
                        it.isOpen = !it.isOpen
                    }
                }
                if (result) {
                    mAdapter?.updateItem(item)
                } else {
                    ToastUI.showToast("设置失败")
                }
            }
        }
    }

    companion object {

        const val TAG = "AISalesSetting"

        /**
         * Stores the pin under the same key that initArguments reads.
         */
        fun newInstance(myPin: String): AISalesSettingFragment {
            val bundle = Bundle()
            bundle.putString("key_mypin", myPin)
            return AISalesSettingFragment().apply {
                arguments = bundle
            }
        }

    }

}
