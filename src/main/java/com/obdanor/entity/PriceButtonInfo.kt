package com.obdanor.entity

import java.io.Serializable

/**
 * 算价页面按钮信息
 */
data class PriceButtonInfo(val openName: String?, val appOpenUrl: String?, val buttonType: Int?) :
    Serializable
