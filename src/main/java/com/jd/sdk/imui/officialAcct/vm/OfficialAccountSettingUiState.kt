package com.jd.sdk.imui.officialAcct.vm

//公号设置，UiState
data class OfficialAccountSettingUiState(
        var accountName: String = "",
        var url: String = "",
        var isTop: Boolean = false,
        var isShield:Boolean=false,
        var showLoading: Boolean = false,
        var toast: String? = null
)
