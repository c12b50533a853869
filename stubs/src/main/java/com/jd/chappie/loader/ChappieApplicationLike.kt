// Stand-in for the hot-patch SDK's application delegate (Chappie, built on Tinker; absent from the
// tree and not served). The SDK's loader creates it when the app is started through the loader;
// this app starts as JmApplication, so there is none.
package com.jd.chappie.loader

open class ChappieApplicationLike {
    companion object {
        @JvmStatic
        fun getApplicationLike(): ChappieApplicationLike? = null
    }
}
