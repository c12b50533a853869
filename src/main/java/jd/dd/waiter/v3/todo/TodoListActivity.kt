package jd.dd.waiter.v3.todo

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The default drops every event, so composables without a provider fail silently.
 */
val LocalUiEventSink: ProvidableCompositionLocal<(UiEvent) -> Unit> =
    staticCompositionLocalOf {
        {}
    }
