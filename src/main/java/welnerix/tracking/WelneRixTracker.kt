/*
 * Sends analytics for a diagnosis card that sits on either the home page or the me page, through
 * JdmaTracker. Each report first maps the WelneRixTrackSource to an event name and a page id, so
 * both always belong to the same source. Container events carry a single status parameter taken
 * from a WelneRixUiState, while inspire-card events carry four parameters built by
 * buildInspireParams. The object holds no state of its own, so its methods can be called in any
 * order.
 */
package welnerix.tracking

import ai.diagnose.viewbean.WelneRixInspireCardViewBean
import android.content.Context
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.welnerix.viewmodel.WelneRixTrackSource
import com.obdanor.welnerix.viewmodel.WelneRixUiState

/**
 * mAPP AI诊断卡片埋点。
 *
 * 结构：
 * - 入口卡片：AI 诊断容器曝光/点击
 * - 灵感卡片：AI 灵感项曝光/点击
 * - 字段：osw_plat_ins_case / osw_plat_ins_case_finesse / osw_plat_ins_ability / osw_plat_ins_dim
 */
object WelneRixTracker {

    /**
     * pageId picks between these two, and every send passes the chosen id together with an event
     * of the same source.
     */
    const val HOME_PAGE_ID = "jmapp_cshophomepage"
    const val ME_PAGE_ID = "mapp_me_homepage"

    const val HOME_EXPOSURE_EVENT = "Diagnose_Mobile_HomePage_Exposure"
    const val HOME_CLICK_EVENT = "Diagnose_Mobile_HomePage_Click"
    const val HOME_INSPIRE_EXPOSURE_EVENT = "Diagnose_Mobile_HomePage_Inspire_Exposure"
    const val HOME_INSPIRE_CLICK_EVENT = "Diagnose_Mobile_HomePage_Inspire_Click"

    const val ME_EXPOSURE_EVENT = "Diagnose_Mobile_Me_Exposure"
    const val ME_CLICK_EVENT = "Diagnose_Mobile_Me_Click"
    const val ME_INSPIRE_EXPOSURE_EVENT = "Diagnose_Mobile_Me_Inspire_Exposure"
    const val ME_INSPIRE_CLICK_EVENT = "Diagnose_Mobile_Me_Inspire_Click"

    /**
     * Only the exact string "ME" selects ME; null, "me" or any other value falls back to HOME.
     */
    fun sourceOf(source: String?): WelneRixTrackSource {
        return if (source == "ME") WelneRixTrackSource.ME else WelneRixTrackSource.HOME
    }

    /**
     * This getter and the three below it, plus pageId, test only for HOME, so any other source is
     * treated as ME.
     */
    fun exposureEvent(source: WelneRixTrackSource): String {
        return if (source == WelneRixTrackSource.HOME) HOME_EXPOSURE_EVENT else ME_EXPOSURE_EVENT
    }

    fun clickEvent(source: WelneRixTrackSource): String {
        return if (source == WelneRixTrackSource.HOME) HOME_CLICK_EVENT else ME_CLICK_EVENT
    }

    fun inspireExposureEvent(source: WelneRixTrackSource): String {
        return if (source == WelneRixTrackSource.HOME) HOME_INSPIRE_EXPOSURE_EVENT else ME_INSPIRE_EXPOSURE_EVENT
    }

    fun inspireClickEvent(source: WelneRixTrackSource): String {
        return if (source == WelneRixTrackSource.HOME) HOME_INSPIRE_CLICK_EVENT else ME_INSPIRE_CLICK_EVENT
    }

    fun pageId(source: WelneRixTrackSource): String {
        return if (source == WelneRixTrackSource.HOME) HOME_PAGE_ID else ME_PAGE_ID
    }

    /**
     * The when must stay exhaustive over WelneRixUiState; Empty reports as "hidden".
     */
    fun stateName(state: WelneRixUiState): String {
        // Both reportState and reportClickState use this mapping, so exposure and click events
        // report the same status strings for a given state.
        return when (state) {
            is WelneRixUiState.Empty -> "hidden"
            is WelneRixUiState.Idle -> "idle"
            is WelneRixUiState.Progress -> "progress"
            is WelneRixUiState.Done -> "done"
        }
    }

    /**
     * Derives the status name from the state, while reportStatus below lets callers send any
     * status string under the same exposure event.
     */
    fun reportState(context: Context, source: WelneRixTrackSource, state: WelneRixUiState) {
        reportStatus(context, source, stateName(state))
    }

    /**
     * Sends one "status" parameter, and the last argument is always null.
     */
    fun reportStatus(context: Context, source: WelneRixTrackSource, status: String) {
        JdmaTracker.sendExposureWithPage(
            context,
            exposureEvent(source),
            JdmaTracker.toParamArray(TrackParam.of("status", status)),
            pageId(source),
            null,
        )
    }

    /**
     * Uses sendEventWithPageParams, not the exposure call, but carries the same single status
     * parameter under the click event name.
     */
    fun reportClickState(context: Context, source: WelneRixTrackSource, state: WelneRixUiState) {
        JdmaTracker.sendEventWithPageParams(
            context,
            clickEvent(source),
            JdmaTracker.toParamArray(TrackParam.of("status", stateName(state))),
            pageId(source),
            null,
        )
    }

    /**
     * Unpacks the card into sendInspireExposure, so exposures reported from a card and from
     * separate fields send identical parameters.
     */
    fun reportInspireCard(context: Context, source: WelneRixTrackSource, card: WelneRixInspireCardViewBean) {
        sendInspireExposure(
            context,
            source,
            card.instanceId,
            card.inspireId,
            card.strategyCode,
            card.finesseId,
        )
    }

    /**
     * Builds its parameters directly instead of going through sendInspireExposure, and sends under
     * the inspire click event.
     */
    fun reportInspireClick(context: Context, source: WelneRixTrackSource, card: WelneRixInspireCardViewBean) {
        JdmaTracker.sendEventWithPageParams(
            context,
            inspireClickEvent(source),
            buildInspireParams(card.instanceId, card.inspireId, card.strategyCode, card.finesseId),
            pageId(source),
            null,
        )
    }

    /**
     * Accepts raw identifiers so that a caller without a WelneRixInspireCardViewBean can still
     * send an inspire exposure.
     */
    fun sendInspireExposure(
        context: Context,
        source: WelneRixTrackSource,
        instanceId: String,
        inspireId: String,
        strategyCode: String,
        finesseId: String,
    ) {
        JdmaTracker.sendExposureWithPage(
            context,
            inspireExposureEvent(source),
            buildInspireParams(instanceId, inspireId, strategyCode, finesseId),
            pageId(source),
            null,
        )
    }

    /**
     * The keys do not echo the argument names: instanceId fills osw_plat_ins_case, inspireId fills
     * osw_plat_ins_ability, strategyCode fills osw_plat_ins_dim and finesseId fills
     * osw_plat_ins_case_finesse. Because all four are Strings, swapping positional arguments
     * compiles but files values under the wrong keys.
     */
    private fun buildInspireParams(
        instanceId: String,
        inspireId: String,
        strategyCode: String,
        finesseId: String,
    ): Array<TrackParam> {
        return JdmaTracker.toParamArray(
            TrackParam.of("osw_plat_ins_case", instanceId),
            TrackParam.of("osw_plat_ins_ability", inspireId),
            TrackParam.of("osw_plat_ins_dim", strategyCode),
            TrackParam.of("osw_plat_ins_case_finesse", finesseId)
        )
    }
}
