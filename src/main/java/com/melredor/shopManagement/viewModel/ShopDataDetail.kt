package com.melredor.shopManagement.viewModel

import java.io.Serializable

/**
 * 店铺详情数据
 */
data class ShopDataDetail(val itemList: List<ShopDataItem>?):Serializable
