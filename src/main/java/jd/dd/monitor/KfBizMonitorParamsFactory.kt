/*
 * Supplies pre-filled KfBizMonitorParams.Builder instances for business monitoring events.
 * createBuilder returns a fresh builder with nothing set. Three other no-argument methods each
 * create a fresh builder and tag it with one operation value: TCP request, HTTP request or client
 * operation. createTNModule also builds its own. Every other method takes the caller's builder,
 * writes a fixed bizId, biz, subBiz, moduleName and pageName into it, and returns the result of
 * that chain. An operation builder and a business preset can therefore be chained, as
 * createClientException does, before event fields are added and build is called.
 */
package jd.dd.monitor

import kotlin.jvm.JvmStatic

object KfBizMonitorParamsFactory {
    @JvmStatic
    fun createBuilder(): KfBizMonitorParams.Builder {
        return KfBizMonitorParams.Builder()
    }

    @JvmStatic
    fun createTcpBuilder(): KfBizMonitorParams.Builder {
        // apply returns the receiver, so the operation value is set and the same builder instance
        // is handed back for further chaining.
        return KfBizMonitorParams.Builder().apply {
            operation("dd_tcp_req")
        }
    }

    @JvmStatic
    fun createHttpBuilder(): KfBizMonitorParams.Builder {
        return KfBizMonitorParams.Builder().apply {
            // Same pattern as the TCP builder; only the operation string differs, which is what
            // separates HTTP-request events from TCP ones in the report map.
            operation("dd_http_req")
        }
    }

    @JvmStatic
    fun createClientBuilder(): KfBizMonitorParams.Builder {
        return KfBizMonitorParams.Builder().apply {
            // The client-operation tag is also the base that createClientException wraps with the
            // exception preset.
            operation("dd_client_ops")
        }
    }

    @JvmStatic
    fun createTNModule(): KfBizMonitorParams.Builder {
        // Unlike the presets below, this creates its own builder and sets only bizId, moduleName
        // and pageName; it sets no biz, subBiz or operation.
        return KfBizMonitorParams.Builder()
            .bizId("881")
            .moduleName("TN模块")
            .pageName("chatting")
    }

    @JvmStatic
    fun createAccount(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        // Writes the account identity onto the passed builder and returns whatever the chain
        // returns. Like every preset taking a builder, it never calls operation, so pair it with
        // one of the operation builders above when that field is needed.
        return builder.bizId("292")
            .biz("dd_account")
            .subBiz("account")
            .moduleName("账号")
            .pageName("core")
    }

    @JvmStatic
    fun createDatabase(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        // Same shape as the account preset; bizId, biz and subBiz together mark database events,
        // and pageName core is shared with the account and exception presets.
        return builder.bizId("306")
            .biz("dd_database")
            .subBiz("database")
            .moduleName("数据库")
            .pageName("core")
    }

    @JvmStatic
    fun createException(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        // Used here by createClientException and by KfBizMonitorUtils, which pairs it with the TCP
        // builder for init and router failure events.
        return builder.bizId("303")
            .biz("dd_exception")
            .subBiz("failure")
            .moduleName("异常")
            .pageName("core")
    }

    @JvmStatic
    fun createClientException(): KfBizMonitorParams.Builder {
        // The order is operation first, then exception identity: createClientBuilder supplies the
        // builder that createException then fills in.
        return createException(createClientBuilder())
    }

    @JvmStatic
    fun createExam(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("288")
            .biz("dd_exam")
            .subBiz("exam")
            .moduleName("客服考试")
            .pageName("chatList")
    }

    @JvmStatic
    fun createChatList(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("301")
            .biz("dd_chat_list")
            .subBiz("chat_list")
            .moduleName("会话列表")
            .pageName("chatList")
    }

    @JvmStatic
    fun createSceneRecommend(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        // Eleven presets share bizId 289 and biz dd_plugin: scene recommend, urge order, delivery,
        // coupon, product recommend, micro payment, video, red packet, building, after sales and
        // invite evaluate. Only their subBiz values are all distinct, so subBiz is what tells
        // plugin events apart in the report.
        return builder.bizId("289")
            .biz("dd_plugin")
            .subBiz("scene_recommend")
            .moduleName("插件-场景化推荐")
            .pageName("sceneSetting")
    }

    @JvmStatic
    fun createSearch(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        // Sets no subBiz, so any subBiz on the resulting params comes from what the caller put on
        // the builder.
        return builder.bizId("527")
            .biz("dd_search")
            .moduleName("搜索")
            .pageName("search")
    }

    @JvmStatic
    fun createChatting(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        // The chatting page name is shared by many presets (TN module, plugins, file, emoji,
        // product, VIP), so pageName alone does not identify the module.
        return builder.bizId("302")
            .biz("dd_chatting")
            .subBiz("message")
            .moduleName("聊天窗口")
            .pageName("chatting")
    }

    @JvmStatic
    fun createQuickPhrase(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("290")
            .biz("dd_quick_phrase")
            .subBiz("phrase_setting")
            .moduleName("快捷短语")
            .pageName("phraseSetting")
    }

    @JvmStatic
    fun createWelcomeMessage(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("291")
            .biz("dd_welcome_msg")
            .subBiz("welcome_msg")
            .moduleName("欢迎语")
            .pageName("welcomeMessageSetting")
    }

    @JvmStatic
    fun createUrgeOrder(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        // Shares pageName chatting with the delivery, micro payment, video, building, after sales
        // and invite evaluate plugin presets; subBiz remind_order is what distinguishes it.
        return builder.bizId("289")
            .biz("dd_plugin")
            .subBiz("remind_order")
            .moduleName("插件-催单")
            .pageName("chatting")
    }

    @JvmStatic
    fun createDelivery(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("289")
            .biz("dd_plugin")
            .subBiz("remind_delivery")
            .moduleName("插件-催发货")
            .pageName("chatting")
    }

    @JvmStatic
    fun createCoupon(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("289")
            .biz("dd_plugin")
            .subBiz("coupon")
            .moduleName("插件-优惠券")
            .pageName("coupon")
    }

    @JvmStatic
    fun createProductRecommend(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("289")
            .biz("dd_plugin")
            .subBiz("product_recommend")
            .moduleName("插件-商品推荐")
            .pageName("productRecommend")
    }

    @JvmStatic
    fun createMicroPayment(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("289")
            .biz("dd_plugin")
            .subBiz("micro_pay")
            .moduleName("插件-小额打款")
            .pageName("chatting")
    }

    @JvmStatic
    fun createRobot(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("298")
            .biz("dd_robot")
            .subBiz("robot")
            .moduleName("机器人客服")
            .pageName("robotSetting")
    }

    @JvmStatic
    fun createAddressBook(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("300")
            .biz("dd_address_book")
            .subBiz("contact")
            .moduleName("通讯录")
            .pageName("addressBook")
    }

    @JvmStatic
    fun createGroupChat(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("296")
            .biz("dd_group_chat")
            .subBiz("dd_marketing_group_chat")
            .moduleName("群聊-营销群聊")
            .pageName("addressBook")
    }

    @JvmStatic
    fun createVipService(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("295")
            .biz("dd_vip")
            .subBiz("vip")
            .moduleName("会员")
            .pageName("chatting")
    }

    @JvmStatic
    fun createProductCard(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("294")
            .biz("dd_product")
            .subBiz("product")
            .moduleName("商品")
            .pageName("chatting")
    }

    @JvmStatic
    fun createOrder(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        // No pageName is set here, as also in createRiskReport and createRedPacket, so that field
        // is left to the caller's builder.
        return builder.bizId("293")
            .biz("dd_order")
            .subBiz("order")
            .moduleName("订单")
    }

    @JvmStatic
    fun createRiskReport(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("297")
            .biz("dd_report")
            .subBiz("report")
            .moduleName("举报")
    }

    @JvmStatic
    fun createRelatedIssues(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("299")
            .biz("dd_related_issues")
            .subBiz("related_issues")
            .moduleName("关联问题")
            .pageName("relatedIssuesSetting")
    }

    @JvmStatic
    fun createVideoWaiter(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        // Another dd_plugin preset on bizId 289; subBiz video_service keeps its events separable
        // from the other plugins on the chatting page.
        return builder.bizId("289")
            .biz("dd_plugin")
            .subBiz("video_service")
            .moduleName("插件-视频客服")
            .pageName("chatting")
    }

    @JvmStatic
    fun createFile(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("305")
            .biz("dd_file")
            .subBiz("file_image")
            .moduleName("文件")
            .pageName("chatting")
    }

    @JvmStatic
    fun createEmoji(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("304")
            .biz("dd_emoji")
            .subBiz("emoji")
            .moduleName("表情")
            .pageName("chatting")
    }

    @JvmStatic
    fun createRedPacket(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("289")
            .biz("dd_plugin")
            .subBiz("red_packet")
            .moduleName("插件-红包")
    }

    @JvmStatic
    fun createBuilding(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        // Plugin preset whose subBiz service_card is the identifier that appears in reports.
        return builder.bizId("289")
            .biz("dd_plugin")
            .subBiz("service_card")
            .moduleName("插件-筑巢")
            .pageName("chatting")
    }

    @JvmStatic
    fun createAfterSales(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        return builder.bizId("289")
            .biz("dd_plugin")
            .subBiz("after_sales")
            .moduleName("插件-申请售后")
            .pageName("chatting")
    }

    @JvmStatic
    fun createInviteEvaluate(builder: KfBizMonitorParams.Builder): KfBizMonitorParams.Builder {
        // Like the other plugin presets, it differs from them in subBiz and moduleName, and in
        // pageName for only some of them.
        return builder.bizId("289")
            .biz("dd_plugin")
            .subBiz("invite_evaluate")
            .moduleName("插件-邀评")
            .pageName("chatting")
    }
}
