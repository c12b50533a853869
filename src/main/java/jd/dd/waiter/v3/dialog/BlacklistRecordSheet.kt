package jd.dd.waiter.v3.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import dd.ddui.R
import dd.ddui.databinding.DdBottomSheetBlacklistRecordBinding
import jd.dd.waiter.ui.widget.dialog.DDBaseBottomSheetDialog
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.utils.DisplayUtils
import kotlin.jvm.JvmStatic

/**
 * myPin is only held in this instance; a sheet rebuilt by the system would not receive it through
 * this constructor.
 */
class BlacklistRecordSheet private constructor(private val myPin: String) :
    DDBaseBottomSheetDialog<DdBottomSheetBlacklistRecordBinding>() {

    companion object {
        const val TAG: String = "BlacklistRecordSheet"

        @JvmStatic
        fun showSheet(manager: FragmentManager, myPin: String) {
            try {
                val sheet = BlacklistRecordSheet(myPin)
                sheet.show(manager, TAG)
            } catch (e: Exception) {
                LogUtils.e(TAG, "show error", e)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dd_bottom_sheet_blacklist_record
    }

    /**
     * Opens with a fixed peek of 700dp, converted to px for this device.
     */
    override fun getPeekHeight(): Int {
        return DisplayUtils.dp2px(context, 700f)
    }

    override fun viewBindingBind(): (View) -> DdBottomSheetBlacklistRecordBinding {
        return DdBottomSheetBlacklistRecordBinding::bind
    }

    override fun initView(view: View) {
        // With drag-to-close off, this click is one way to dismiss the sheet.
        viewBinding.imageView.setOnClickListener {
            val self = this@BlacklistRecordSheet
            self.dismiss()
        }
        viewBinding.composeView.setContent {
            BlacklistRecordContent(myPin)
        }
    }

    override fun dragToClose(): Boolean {
        return false
    }
}
