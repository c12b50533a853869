/*
 * Holds string keys for homepage tracking events as compile-time constants on one object, grouped
 * under the existing headings. Most keys begin with jmapp_homepage_ or jmapp_cshophomepage_ and
 * come in exposure and click pairs. A few use other prefixes, such as APP_indextrade_, inspire_,
 * JM_ or AppforC_. Each key is a const val, so its value is inlined into calling code at compile
 * time, and a changed value takes effect only where callers are recompiled. The object holds no
 * state and has no methods, and nothing here sends an event.
 */
package app.tracking

/***
 * 首页 本地埋点
 */
object HomepageEvents {
    // 快开看了 （应用）
    const val serviceToolsClick = "fapin_service_tools_click"

    // 快开看了 (直接发品)
    const val homepageZhijieFapinClick = "jmapp_homepage_zhijiefapinclick"

    // 卡片 有货（非发品无货商家）
    const val homepageYouhuoFapinExplore = "jmapp_homepage_youhuofapin_explore"

    // 卡片 无货（非发品无货商家）
    const val homepageWuhuoFapinExplore = "jmapp_homepage_wuhuofapin_explore"

    // 卡片绑定 提醒门店
    const val homepageCardBindingExposure = "jmapp_homepage_cardbindingexposure"
    /**
     * Click counterpart of homepageCardBindingExposure; the two values differ only in their final
     * suffix.
     */
    const val homepageCardBindingClick = "jmapp_homepage_cardbindingclick"
    /**
     * The same card-binding exposure under the jmapp_cshophomepage_ prefix instead of
     * jmapp_homepage_.
     */
    const val cshopCardBindingExposure = "jmapp_cshophomepage_cardbindingexposure"
    /**
     * Click counterpart of cshopCardBindingExposure.
     */
    const val cshopCardBindingClick = "jmapp_cshophomepage_cardbindingclick"

    // 菜市电话
    const val homepageBanjiaClick = "jmapp_homepage_banjiaclick"

    // 顶部快开看了拉起
    const val homepageMoreClick = "jmapp_homepage_moreclick"

    // Ai商品运营 提醒 有货商家（对应点击事件的有货商家，无货商家上线后）
    const val productOperationCardExplore = "jmapp_productOperation_card_explore"

    // Ai商品运营 提醒 有货商家（对应点击事件的有货商家，无货商家上线后）
    const val productOperationCardClick = "jmapp_productOperation_card_click"

    // AiUser的点击事件
    const val aiUserClick = "JM_AIuser_click"

    // 离线营销
    const val homepageMarketingClick = "jmapp_homepage_marketingclick"
    /**
     * Exposure counterpart of homepageMarketingClick, declared after it under the same heading.
     */
    const val homepageMarketingExposure = "jmapp_homepage_marketingexposure"

    // 应用中心 （小程序自动拉起）
    const val homepageAppCenterSjExposure = "jmapp_homepage_applicationCenter_sj_exposure"
    /**
     * Click counterpart of the exposure above; the value keeps the mixed-case applicationCenter
     * segment, and string keys are case-sensitive.
     */
    const val homepageAppCenterSjClick = "jmapp_homepage_applicationCenter_sj_click"

    // 商家订单入口
    const val homepageSjExposure = "jmapp_homepage_sj_exposure"
    /**
     * Click on the more entry, paired with homepageSjExposure above.
     */
    const val homepageSjMoreClick = "jmapp_homepage_sj_more_click"

    // 商家卡片
    const val homepageSjCardExposure = "jmapp_homepage_sj_card_exposure"
    /**
     * Keys from here through homepageSjCardPeizhiThemeClick share the jmapp_homepage_sj_card_
     * prefix, except the two popup keys below.
     */
    const val homepageSjCardDetailClick = "jmapp_homepage_sj_card_xiangqing_click"
    const val homepageSjCardFashangpinClick = "jmapp_homepage_sj_card_fashangpin_click"
    const val homepageSjCardZhaohuoyuanExposure = "jmapp_homepage_sj_card_zhaohuoyuan_exposure"
    const val homepageSjCardZhaohuoyuanClick = "jmapp_homepage_sj_card_zhaohuoyuan_click" //点击找货员
    /**
     * The value keeps the capital R in aiReason, so any match on it must be case-sensitive.
     */
    const val homepageSjCardAiReasonClick = "jmapp_homepage_sj_card_aiReason_click"
    /**
     * This value ends in _expo, not _exposure like the other exposure keys.
     */
    const val homepageSjCardContactCaixiaoExpo = "jmapp_homepage_sj_card_contactCaiXiao_expo"
    /**
     * Click pair of the contactCaiXiao expo key above.
     */
    const val homepageSjCardContactCaixiaoClick = "jmapp_homepage_sj_card_contactCaiXiao_click"
    const val homepageSjCardShenqingLeimuClick = "jmapp_homepage_sj_card_shenqingleimu_click"
    /**
     * Popup keys use sj_popShenqingleimu_ instead of sj_card_; the confirm and cancel values
     * differ only in the segment before _click.
     */
    const val homepageSjPopShenqingLeimuConfirmClick = "jmapp_homepage_sj_popShenqingleimu_queren_click"
    const val homepageSjPopShenqingLeimuCancelClick = "jmapp_homepage_sj_popShenqingleimu_quxiao_click"
    /**
     * Exposure and click pair for the same card element, differing only in their final suffix.
     */
    const val homepageSjCardPeizhiThemeExposure = "jmapp_homepage_sj_card_peizhiTheme_exposure"
    const val homepageSjCardPeizhiThemeClick = "jmapp_homepage_sj_card_peizhiTheme_click"

    // 营销卡片
    const val homepageYincangKengweiExposure = "jmapp_homepage_yincangkengweiExposure"
    /**
     * As in the exposure above, Click is appended without an underscore, unlike most keys in this
     * object.
     */
    const val homepageYincangKengweiClick = "jmapp_homepage_yincangkengweiClick"
    /**
     * Drawer keys under the cshop prefix, one exposure and one click.
     */
    const val cshopRemindStoreExposure = "jmapp_cshophomepage_remindDrawer_storeremindExposure"
    /**
     * Its value ends in lower-case click, while the exposure value ends in Exposure.
     */
    const val cshopRemindStoreClick = "jmapp_cshophomepage_remindDrawer_storeremindclick"


    /**
     * 小店商家-营销卡片-首页曝光
     */
    const val cshopStoreRemindExposure = "jmapp_cshophomepage_storeremindExposure"

    /**
     * 小店商家-营销卡片-首页点击
     */
    const val cshopStoreRemindClick = "jmapp_cshophomepage_storeremindclick"

    /**
     * 采销尖货曝光点击
     */
    const val indexTradeHomepageModuleExpose = "APP_indextrade_homepage_moduleexpose"

    /**
     * 采销尖货商品Card曝光
     */
    const val indexTradeHomepageSkuExpose = "APP_indextrade_homepage_skuexpose"

    /**
     * 采销尖货商品更多点击
     */
    const val indexTradeHomepageMoreClick = "APP_indextrade_homepage_more_click"

    /**
     * 采销尖货 申请参加 点击
     */
    const val indexTradeHomepageJoinClick = "APP_indextrade_homepage_join_click"

    /**
     * 弹窗格子曝光
     */
    const val inspireFloorShow = "inspire_floor_show"

    /**
     * Declared without its own doc comment; like the other inspire_ keys, its value has no jmapp_
     * prefix.
     */
    const val inspireCaseShow = "inspire_case_show"

    /**
     * 点击弹窗图片
     */
    const val inspireCaseClick = "inspire_case_click"

    /**
     * 通知栏切换
     */
    const val inspireCaseChange = "inspire_case_change"

    ////////////////////////////////小店商家首页BEGIN

    // 小店商家首页
    const val cshopHomepage = "jmapp_cshophomepage"

    // 曝光
    const val cshopExposure = "jmapp_cshophomepage_exposure"

    // 扫一扫
    const val cshopScanClick = "jmapp_cshophomepage_scanclick"

    // 搜索
    const val cshopSearchClick = "jmapp_cshophomepage_searchclick"

    // 我的
    const val cshopAccountClick = "jmapp_cshophomepage_accountclick"

    // 数据
    const val cshopDataClick = "jmapp_cshophomepage_dataclick"

    // 数据曝光
    const val cshopDataExposure = "jmapp_cshophomepage_dataexposure"

    // 广告
    const val cshopAddataClick = "jmapp_cshophomepage_addataclick"

    // 广告曝光
    const val cshopAddataExposure = "jmapp_cshophomepage_addataexposure"

    // 消息
    const val cshopNoticeClick = "jmapp_cshophomepage_noticeclick"

    // 小黄条
    const val cshopYellowArticleClick = "jmapp_cshophomepage_yellowarticleclick"

    // 小黄条展示
    const val cshopYellowArticleExposure = "jmapp_cshophomepage_yellowarticleexposure"

    // 第一个banner曝光
    const val cshopFirstFloorExposure = "jmapp_cshophomepage_firstfloorexposure"

    // 第一个banner点击
    const val cshopFirstFloorClick = "jmapp_cshophomepage_firstfloorclick"

    // 插件曝光
    const val cshopPluginExposure = "jmapp_cshophomepage_pluginexposure"

    // 插件icon点击
    const val cshopPlugInClick = "jmapp_cshophomepage_plugInclick"

    // 插件中心点击
    const val cshopPlugInCenterClick = "jmapp_cshophomepage_plugIncenterclick"

    // 插件【服务】banner模块-插件中心tab插件点击
    const val cshopPlugincenterPluginClick = "jmapp_cshophomepage_plugincenter_pluginclick"

    // 插件【服务】banner模块-插件中心tab设置
    const val cshopPlugincenterEditClick = "jmapp_cshophomepage_plugincenter_editclick"

    /**
     * 点击事件-服务-商品运营
     */
    const val csettleshopCommodityManagementClick = "jmapp_csettleshophomepage_commoditymanagementclick"

    /**
     * 点击事件-服务-结算步骤
     */
    const val csettleshopStepButtonClick = "jmapp_csettleshophomepage_stepbuttonClick"

    /**
     * 插件中心曝光
     */
    const val cshopPluginCenter = "jmapp_cshophomepage_plugincenter"

    /**
     * 应用化应用中心曝光点击
     */
    const val appForCShouYeXinshangjiasuExplore = "AppforC_ShouYe_Xinshangjiasu_Explore"
    /**
     * Click pair of the exposure above; both use the AppforC_ prefix with capitalised segments,
     * unlike the lower-case jmapp_ keys.
     */
    const val appForCShouYeXinshangjiasuClick = "AppforC_ShouYe_Xinshangjiasu_Click"
    ////////////////////////////////小店商家首页END
}
