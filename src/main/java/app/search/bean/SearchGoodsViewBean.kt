package app.search.bean

import androidx.annotation.ColorRes
import com.jm.jmsearch.aiSearch.entity.RouterMessage

/**
 * 商品列表数据bean
 */
data class SearchGoodsViewBean(
    val isSmallStyle:Boolean,
    val iconUrl: String,
    val tagText:String,
    @ColorRes val bgStrokeColor: Int = R.color.lib_im_color_FF2A26,
    @ColorRes val tabColorRes: Int = R.color.color_F54F4A,
    val goodsTitle:String,
    val sku:String?,
    val stockNum:String,
    val price:String?,
    val timeDate:String?,
    val routerMessage: RouterMessage?,
    val timeTitle:String?
)
