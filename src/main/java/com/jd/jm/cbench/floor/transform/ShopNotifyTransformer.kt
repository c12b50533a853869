/*
 * Turns a shop-notify floor response into its view bean. The outer convert reads the red-point
 * flag and passes the item list to a list checker built around the nested item transformer, which
 * maps each item field by field. Missing scalars get fallback values such as false, empty strings
 * or 0. List entries that come back null are dropped, and the view always receives a non-null
 * list.
 */
package com.jd.jm.cbench.floor.transform

import app.inspire.model.ShopNotifyItemViewBean
import app.inspire.model.ShopNotifyViewBean
import com.jd.jm.cbench.entity.ShopNotifyItem
import com.jd.jm.cbench.entity.ShopNotifyResponse
import com.meltatix.transform.base.BaseTransformer

/**
 * @des 店铺通知楼层返回信息 解析
 */
class ShopNotifyTransformer: BaseTransformer<ShopNotifyResponse, ShopNotifyViewBean>() {

    /**
     * Wrapped once and reused by the list checker below, so every item goes through the same field
     * rules.
     */
    private val itemTransformer = getObjectCheck(ShopNotifyItemTransformer())

    private val itemListTransformer = listChecker(itemTransformer)


    override fun convert(response: ShopNotifyResponse): ShopNotifyViewBean {
        // An absent itemList becomes an empty list. A three-entry list where the checker nulls one
        // entry yields two items.
        return ShopNotifyViewBean(
            displayRedPoint = checkFieldNullable(boolChecker, response.displayRedPoint, "displayRedPoint") ?: false,
            itemList = checkFieldNullable(itemListTransformer, response.itemList, "itemList")
                ?.filterNotNull().orEmpty()
        )
    }

    class ShopNotifyItemTransformer:BaseTransformer<ShopNotifyItem, ShopNotifyItemViewBean>(){
        override fun convert(response: ShopNotifyItem): ShopNotifyItemViewBean {
            // Each field takes the fallback given as the last argument. Numeric fields are
            // narrowed with toInt, so a sort of 2.0 becomes 2.
            return ShopNotifyItemViewBean(
                itemId = checkField(stringChecker, response.itemId, "itemId", ""),
                name = checkField(stringChecker, response.name, "name", ""),
                value = checkField(stringChecker, response.value, "value", ""),
                moveAble = checkField(numberChecker, response.moveAble, "moveAble", 0).toInt(),
                api = checkField(stringChecker, response.api, "api", ""),
                param = checkField(stringChecker, response.param, "param", ""),
                showNew = checkField(boolChecker, response.showNew, "showNew", false),
                display = checkField(boolChecker, response.display, "display", false),
                sort = checkField(numberChecker, response.sort, "sort", 0).toInt(),
                displayBubble = checkField(boolChecker, response.displayBubble,"displayBubble",false)
            )
        }

    }
}
