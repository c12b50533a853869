/*
 * Describes one row of shop data that can be serialized and shown in a multi-type list adapter.
 * Its view type is worked out again on each read of itemType, from code and values.
 */
package com.melredor.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ShopDataItem(
    /**
     * 是否可复制
     */
    val copyable: Boolean?,
    //箭头是否显示
    var arrowMark: Boolean?,
    //编码code码
    val code: String?,
    //值类型
    val values: ArrayList<DataItem>?,
    //属性是否可修改
    val modifiable: Boolean ?,
    //字段key
    val key: String?,
    //跳转路由
    val api:String?,
    //跳转参数
    val param: String?,
    var value:String?,
    //值显示样式
    val displayStyle: Int?,
    //权限码
    val authCode:String?,
    //埋点id
    val mtaId:String?,
    var cannotModifyShopNameTips:String?,
    //名称
    val label:String?,
    var isVc:Boolean? = false
    ):Serializable,MultiItemEntity{
    // 0: 店铺logo, 2: 含非空值列表, 1: 普通项
    override val itemType: Int get() {
            // The code check runs first, so a logo row is type 0 even when it has values.
            return if ("shopLogo" == code){
                0
            }else{
                var hasValues = false
                if (!values.isNullOrEmpty()){
                    // Entries may be null, so a list holding only nulls, such as [null], counts as
                    // having no values and gives type 1.
                    val list = values.filterNotNull()
                    hasValues = list.isNotEmpty()
                }

                if (hasValues) {
                    2
                } else {
                    1
                }
            }
    }

}
