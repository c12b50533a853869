/*
 * Builds one sample AssistedAfterSalesCardData as a top-level value, which is initialized once
 * when the file's facade class loads. Its TplData holds the header texts, the order id, time, link
 * and status, two ExchangeItem rows, one label/value InfoItem, two buttons and a footer. The
 * footer text embeds an HTML anchor, so whatever renders it must handle markup.
 */
package jd.dd.network.tcp.protocol.bodybean

/**
 * Each ExchangeItem takes two SkuInfo values by position, with a label string between them, and
 * both rows here are identical. The buttons use the nested AssistedAfterSalesCardData.Btn, not the
 * top-level Btn. Type 1 sets only btnUrl, while type 2 sets an actionCode and a CbData with an
 * empty defaultData map and the keys btnType and extra.
 */
val assistedAfterSalesCardExampleData = AssistedAfterSalesCardData(
    tplData = AssistedAfterSalesCardData.TplData(
        content = "商家已代您填写售后信息, 请核对",
        title = "您的订单商城已经为您退款，请注意查收",
        orderId = "425286929358",
        orderTime = "03-09 18:04:04",
        orderUrl = "https://shop.example/order/detail.html?orderId=425286929358",
        orderStatus = "已完成",
        list = listOf(
            AssistedAfterSalesCardData.ExchangeItem(
                AssistedAfterSalesCardData.SkuInfo(
                    "https://img.example/sample.jpg",
                    "Redmi Note12 5G",
                    "黑色, 6g+128g,官方标配",
                    "￥45.02",
                    1
                ),
                "换新商品",
                AssistedAfterSalesCardData.SkuInfo(
                    "https://img.example/sample.jpg",
                    "Redmi Note12 5G",
                    "黑色, 6g+128g,官方标配",
                    "￥45.02",
                    1
                )
            ),
            AssistedAfterSalesCardData.ExchangeItem(
                AssistedAfterSalesCardData.SkuInfo(
                    "https://img.example/sample.jpg",
                    "Redmi Note12 5G",
                    "黑色, 6g+128g,官方标配",
                    "￥45.02",
                    1
                ),
                "换新商品",
                AssistedAfterSalesCardData.SkuInfo(
                    "https://img.example/sample.jpg",
                    "Redmi Note12 5G",
                    "黑色, 6g+128g,官方标配",
                    "￥45.02",
                    1
                )
            )
        ),
        infoList = listOf(
            AssistedAfterSalesCardData.InfoItem(
                "退款方式", "原返-商城支付"
            )
        ),
        btns = listOf(
            AssistedAfterSalesCardData.Btn(
                btnText = "我要自行提交",
                btnType = 1,
                btnUrl = "跳转链接"
            ),
            AssistedAfterSalesCardData.Btn(
                btnText = "同意",
                btnType = 2,
                actionCode = "action code",
                cbData = AssistedAfterSalesCardData.CbData(
                    defaultData = emptyMap<String, Any>(),
                    keys = listOf("btnType", "extra")
                )
            )
        ),
        footer = "24小时内有效, 同意即认为接受<a href='https://shop.example/'>《退款协议》</a>"
    )
)
