/*
 * Mutable holder for the four values that BaseMakerPanel requires non-null at construction.
 */
package com.jd.lib.mediamaker.maker

import android.view.View
import com.jd.lib.mediamaker.pub.MmType

/**
 * 控制面板数据容器，封装面板所需的参数。
 */
class MakerPanelData {
    var activity: JdmmMediaMakerActivity? = null
    var rootView: View? = null
    var param: MediaMakerParam? = null
    var openType: MmType.OPEN? = null
}
