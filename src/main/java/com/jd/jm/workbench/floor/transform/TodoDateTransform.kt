package com.jd.jm.workbench.floor.transform

import app.inspire.model.ShopNotifyItemViewBean
import app.inspire.model.ShopNotifyViewBean
import com.jd.jm.workbench.constants.TodoDateEntity

/**
 * 将待办项转为 [TodoDateEntity]。
 */
internal fun ShopNotifyItemViewBean.toTodoDateEntity(): TodoDateEntity {
    return TodoDateEntity().apply {
        id = this@toTodoDateEntity.itemId
        name = this@toTodoDateEntity.name
        value = this@toTodoDateEntity.value
        api = this@toTodoDateEntity.api
        param = this@toTodoDateEntity.param
        // moveAble is copied into itemType and displayBubble into isShowRed.
        setItemType(this@toTodoDateEntity.moveAble)
        isShowRed = this@toTodoDateEntity.displayBubble
    }
}

/**
 * 将 [ShopNotifyViewBean] 转为 [TodoDateEntity] 列表。
 */
internal fun ShopNotifyViewBean.toTodoDateEntityList(): List<TodoDateEntity> =
    itemList.map { it.toTodoDateEntity() }
