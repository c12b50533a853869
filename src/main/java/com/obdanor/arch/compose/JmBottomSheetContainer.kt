/*
 * Hosts Compose UI in a bottom sheet dialog fragment and reports how long it stayed open. show
 * records the open time, onCreateView builds a ComposeView that runs ComposeContent, and
 * onDestroyView disposes that composition. dismiss sends a stay-time exposure event through
 * JdmaTracker, but only when a subclass returns a non-empty getPopupId.
 */
package com.obdanor.arch.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import com.obdanor.app.JmAppProxy
import com.obdanor.strategy.StrategyCache
import logging.Logger3

/**
 * Bottom sheet whose whole content is one ComposeView. Subclasses override ComposeContent, and
 * getPopupId to report how long the popup stayed open.
 */
open class JmBottomSheetContainer : JmBaseBottomSheetDialogFragment() {
    companion object {
        const val CONTENT_STYLE_ID_KEY = "contentStyleId"
    }

    var composeView: ComposeView? = null

    /**
     * Sent as popDesc in the dismiss event; empty unless a caller sets it.
     */
    var title: String = ""
    /**
     * Written in show and read in dismiss, so it stays 0 until show runs; shown at 1000 and
     * dismissed at 4500 gives stayTime "3500".
     */
    private var showTimeMillis: Long = 0

    @Composable
    open fun ComposeContent() {
        Text(text = JmSimplePage::class.java.simpleName, modifier = Modifier.padding(30.dp))
    }

    override fun dismiss() {
        // The sheet is closed before any tracking work, so a failure while building or sending the
        // event cannot keep it open.
        super.dismiss()
        getPopupId()?.let { passedPopId ->
            if (passedPopId.isNotEmpty()) {
                try {
                    val popupType = getPopupType()
                    // stayTime, popId and popDesc are always sent; popup_type, finesseId and
                    // inspireId are appended only when their source is non-null and non-empty.
                    val strategyParams = mutableListOf(
                        TrackParam.of(
                            "stayTime", (System.currentTimeMillis() - showTimeMillis).toString()
                        ), TrackParam.of("popId", passedPopId), TrackParam.of("popDesc", title)
                    )
                    popupType?.takeIf { it.isNotEmpty() }?.let {
                        strategyParams.add(TrackParam.of("popup_type", it))
                    }
                    StrategyCache.strategyKey?.takeIf { it.isNotEmpty() }?.let {
                        strategyParams.add(TrackParam.of("finesseId", it))
                    }
                    StrategyCache.strategyVersion?.takeIf { it.isNotEmpty() }?.let {
                        strategyParams.add(TrackParam.of("inspireId", it))
                    }
                    val params = JdmaTracker.toParamArray(*strategyParams.toTypedArray())
                    JdmaTracker.sendExposureWithPage(
                        JmAppProxy.getContext(),
                        "JM_M_popup_staytime",
                        params,
                        "jmapp_cshophomepage",
                        null
                    )
                } catch (e: Exception) {
                    // Any exception from building or sending the event is only logged, using
                    // "unknown" when it has no message.
                    Logger3.logError { e.message ?: "unknown" }
                }
            }
        }
    }

    /**
     * The default null turns the dismiss event off; subclasses return a non-empty id to turn it
     * on.
     */
    open fun getPopupId(): String? {
        return null
    }

    open fun getPopupType(): String? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The qualified this makes the fragment's overridable ComposeContent run, not a member of
        // the ComposeView receiver.
        setContent { this@JmBottomSheetContainer.ComposeContent() }
        // Kept so onDestroyView can dispose the composition, because the fragment can outlive its
        // view.
        composeView = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        composeView?.disposeComposition()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        showTimeMillis = System.currentTimeMillis()
    }
}
