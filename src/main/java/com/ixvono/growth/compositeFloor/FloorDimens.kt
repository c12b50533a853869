/*
 * Picks padding and spacing sizes from the screen-width category, and wraps a one-argument
 * function as a lifecycle Observer. Both size functions are composable and re-read the width each
 * time they run; Medium and Large share the same values.
 */
package com.ixvono.growth.compositeFloor

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import com.ixvono.growth.utils.ScreenSizeCategory
import com.ixvono.growth.utils.getScreenSizeCategory
import com.ixvono.growth.utils.getScreenWidth

object FloorDimens {
    /**
     * 动态计算间距（根据屏幕宽度）
     */
    @JvmStatic
    @Composable
    fun dynamicPadding(): Dp {
        // Example: Small yields 2.dp here and 10.dp from dynamicSpacing, while Medium and Large
        // yield 8.dp and 14.dp.
        return when (getScreenSizeCategory(getScreenWidth())) {
            ScreenSizeCategory.Small -> 2.dp
            ScreenSizeCategory.Medium -> 8.dp
            ScreenSizeCategory.Large -> 8.dp
        }
    }

    @JvmStatic
    @Composable
    fun dynamicSpacing(): Dp {
        return when (getScreenSizeCategory(getScreenWidth())) {
            ScreenSizeCategory.Small -> 10.dp
            ScreenSizeCategory.Medium -> 14.dp
            ScreenSizeCategory.Large -> 14.dp
        }
    }

    //抽象化监听对象 用于传递
    class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        /**
         * Equality and hash follow the wrapped function, so two wrappers of one function instance
         * match as keys.
         */
        override fun equals(other: Any?): Boolean {
            return other is FunctionObserver && function == other.function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
