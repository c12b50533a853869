package jd.dd.waiter.v3.welcome.widgets

import androidx.compose.runtime.Composable

internal val welcomeFaqListLambda = @Composable {
    // Five questions are supplied but maxVisibleItems caps the display at three.
    WelcomeFaqList(items = listOf(
        "如何开始使用本应用？",
        "如何修改个人资料信息？",
        "订单支付失败怎么办？",
        "如何联系客服？",
        "会员权益有哪些？"
        ), maxVisibleItems = 3)
}
