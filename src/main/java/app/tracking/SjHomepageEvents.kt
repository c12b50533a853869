package app.tracking

/**
 * 商家首页，供应链相关
 */
object SjHomepageEvents {

    /**
     * 首页
     */
    const val homepageSj = "jmapp_homepage_sj"
}
