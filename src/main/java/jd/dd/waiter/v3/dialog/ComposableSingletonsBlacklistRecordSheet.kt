/*
 * Keeps the centered loading-row composable for the blacklist record list as an internal,
 * reassignable property.
 */
package jd.dd.waiter.v3.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsBlacklistRecordSheetKt {
  internal var lambda1: @Composable LazyItemScope.() -> Unit =
      ComposableSingletonsBlacklistRecordSheetLambda1
}
