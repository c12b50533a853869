/*
 * Holds two shared composable lambdas, one taking tab positions, that both draw nothing.
 */
package jd.dd.waiter.v3.todo

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTodoListScreen {

    val lambda1: @Composable (List<TabPosition>) -> Unit = {  //indicator

    }

    val lambda2: @Composable () -> Unit = {

    }
}
