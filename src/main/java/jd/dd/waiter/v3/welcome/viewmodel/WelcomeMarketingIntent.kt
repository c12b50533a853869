/*
 * Lists the user actions the welcome marketing screen can dispatch: loading data, choosing a
 * background, editing the jump link and titles, flipping the switch, toggling style following,
 * opening or closing a preview, and saving. Object cases carry no data, while data class cases
 * carry the new value.
 */
package jd.dd.waiter.v3.welcome.viewmodel

sealed class WelcomeMarketingIntent {
    // 获取数据
    object FetchData : WelcomeMarketingIntent()

    // 选择背景
    data class SelectBg(val id:String) : WelcomeMarketingIntent()

    // 修改跳转链接
    data class InputJumpUrl(val url:String) : WelcomeMarketingIntent()

    // 修改主标题
    data class InputMainTitle(val text:String) : WelcomeMarketingIntent()

    // 修改次标题
    data class InputSubTitle(val text:String) : WelcomeMarketingIntent()

    // 开关
    data class ChangeSwitch(val isOpen:Boolean) : WelcomeMarketingIntent()

    // 切换样式
    object ChangeStyleFollow : WelcomeMarketingIntent()

    // 打开预览
    data class ShowPreview(val isUnifiedStylePreview:Boolean) : WelcomeMarketingIntent()

    // 关闭预览
    object HidePreview : WelcomeMarketingIntent()

    // 保存
    object Save : WelcomeMarketingIntent()
}
