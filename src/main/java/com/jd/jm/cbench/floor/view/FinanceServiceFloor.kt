/*
 * Shows a finance-service card. On setup it asks the view model to load data, then observes the
 * result. A null result, or one missing the title, credit limit, button text or button link,
 * switches to the empty state. Otherwise it fills the bound views, switches to the normal state
 * and sends an exposure event. A button tap sends a click event and then opens the link as a web
 * page. The binding is created when the layout is built and cleared on destroy, so view writes
 * after that are skipped.
 */
package com.jd.jm.cbench.floor.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.jd.jm.cbench.floor.viewmodel.FinanceServiceViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorFinanceServiceBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jm.workbench.utils.StringUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.util.setTextStroke
import com.obdanor.web.helper.WebLauncher
import com.meltatix.utils.FormatUtils

class FinanceServiceFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(),
    PageFloorBaseContract.PageFloorView {

    companion object {
        /**
         * Page id passed with both the click and the exposure tracking events.
         */
        const val PAGE_ID = "jmapp_cshophomepage"
    }

    private val viewModel: FinanceServiceViewModel by viewModels()
    /**
     * Nullable so it can be released in onDestroy, which is why every view access goes through a
     * safe call.
     */
    private var binding: FloorFinanceServiceBinding? = null

    private fun onServiceClick(url: String, title: String) {
        JdmaTracker.sendEventWithPageParams(context,
            "jmapp_RZFW_BUTTON_click", JdmaTracker.toParamArray(TrackParam.of("pagetype", "other"),
                TrackParam.of("url", url), TrackParam.of("title", title)), PAGE_ID, null)
        WebLauncher.openWeb(context, url)
    }

    override fun getLayoutView(group: ViewGroup?): View {
        binding = FloorFinanceServiceBinding.inflate(layoutInflater, group, false)
        return binding?.root ?: View(context)
    }

    override fun getPageID(): String {
        return super.getPageID()
    }

    override fun initView() {
        super.initView()

        viewModel.getFinanceServiceData()
        // Runs on each new value, so a reload from refresh re-renders the card or switches it to
        // the empty state.
        viewModel.financeServiceData.observe(this) {
            val bean = it
            if (bean == null) {
                onEmptyUI()
                return@observe
            }
            if (FormatUtils.isEmpty(bean.mainTitle) || FormatUtils.isEmpty(bean.creditLimit) || FormatUtils.isEmpty(bean.buttonText)
                    || FormatUtils.isEmpty(bean.buttonJumpUrl)) {
                onEmptyUI()
                return@observe
            }

            binding?.apply {
                val data = bean

                this.tvTitle.text = data.mainTitle
                this.tvTitle.setTextStroke(1.1f)

                // The icon is handled only while a context is available. Without one, the icon
                // keeps its previous visibility.
                context?.let { ctx ->
                    if (!FormatUtils.isEmpty(data.officialIcon)) {
                        this.ivOfficialIcon.isVisible = true
                        Glide.with(ctx)
                            .load(StringUtils2.addHttpsPrefix(data.officialIcon))
                            .placeholder(R.drawable.placeholder_finance)
                            .into(this.ivOfficialIcon)
                    }
                    else {
                        this.ivOfficialIcon.isVisible = false
                    }
                }

                this.tvMainText.setTextOrGone(data.mainText)
                this.tvCreditLimit.text = data.creditLimit
                this.tvCreditLimitUnit.setTextOrGone(data.creditLimitUnit)
                this.tvSubText.setTextOrGone(data.subText)
                // Only the first 7 characters of the bubble are shown; for example, a 10-character
                // text shows its first 7. The bubble container is hidden when the text is empty.
                this.tvBubble.setTextOrGone(data.bubbleText.take(7))
                this.layoutBubble.isVisible = !FormatUtils.isEmpty(data.bubbleText)
                // The button label is capped at 4 characters.
                this.tvButton.text = data.buttonText.take(4)
                // The listener is replaced on each render, so it always opens the latest link.
                data.buttonJumpUrl?.let { url ->
                    this.tvButton.setOnClickListener {
                        onServiceClick(url, data.mainTitle)
                    }
                }
            }
            onNormalUI()

            JdmaTracker.sendExposureWithPage(context,
                "jmapp_RZFW_exposure", JdmaTracker.toParamArray(
                    TrackParam.of("title", bean.mainTitle)
                ), PAGE_ID, null
            )
        }
    }

    /**
     * Hides the view for empty text and shows it otherwise, so a field that becomes empty on a
     * later render is hidden again.
     */
    private fun TextView.setTextOrGone(str: String?) {
        if (FormatUtils.isEmpty(str)) {
            this.isVisible = false
            return
        }

        this.isVisible = true
        this.text = str
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun refresh() {
        // The qualified super call picks the FloorBaseView implementation of refresh. The reload
        // that follows is rendered by the observer in initView.
        super<FloorBaseView>.refresh()
        viewModel.getFinanceServiceData()
    }
}
