/*
 * Converts a feed-flow response into a FeedViewBean. Each top-level string is read through
 * checkField with a trailing "". extInfos goes through itemTransformer, which maps each
 * FeedFlowFillData to a FeedFillViewBean whose fill fields depend on its numeric type. transform
 * then counts the type-4 items and calls pickDisplayItems on the same non-null list. Both
 * fillShowCode and the display selection turn on whether there are two or more type-4 items, and
 * the result keeps both the full extInfos list and the trimmed displayItems.
 */
package com.jd.jm.cbench.floor.transform

import com.jd.jm.cbench.entity.FeedFlowData
import com.jd.jm.cbench.entity.FeedFlowFillData
import com.meltatix.transform.base.BaseTransformer
import com.meltatix.transform.base.FieldChecker
import app.inspire.model.FeedFillViewBean
import app.inspire.model.FeedViewBean

internal class FeedFlowTransformer : BaseTransformer<FeedFlowData, FeedViewBean>() {

    public override fun transform(response: FeedFlowData): FeedViewBean {
        val  code: String = checkField(stringChecker, response.code, "code", "")
        val  name: String = checkField(stringChecker, response.name, "name", "")
        val  desc: String = checkField(stringChecker, response.desc, "desc", "")
        val  entryUrl: String = checkField(stringChecker, response.entryUrl, "entryUrl", "")
        val  sourceName: String = checkField(stringChecker, response.sourceName, "sourceName", "")
        val  buttonName: String = checkField(stringChecker, response.buttonName, "buttonName", "")
        // filterNotNull drops entries the list checker returned as null, so the count and the
        // display selection below see only converted items.
        val  extInfos: List<FeedFillViewBean> = checkField(itemTransformer, response.extInfos, "extInfos").filterNotNull()
        val fillCount = extInfos.count { it.type == 4 }
        // Uses the same threshold as pickDisplayItems, so when this is true the display list holds
        // only type-4 items.
        val fillShowCode = fillCount > 1
        val displayItems: List<FeedFillViewBean> = pickDisplayItems(extInfos)
        return FeedViewBean(code, name, desc, entryUrl, sourceName, buttonName, extInfos, fillShowCode, displayItems)
    }

    // 类型 4 多于一个时最多取 5 个，否则取前 3 个并把类型 4 改为类型 3
    private fun pickDisplayItems(items: List<FeedFillViewBean>): List<FeedFillViewBean> {
        val result = ArrayList<FeedFillViewBean>()
        if (items.isEmpty()) return result
        val codes = ArrayList<FeedFillViewBean>()
        items.forEach { item ->
            if (item.type == 4) codes.add(item)
        }
        // Example: types [4,1,4,4,4,4,4] have six type-4 items, so the first five of those are
        // shown and the type-1 item is dropped; addAll copies from the subList view into the new
        // list.
        if (codes.size > 1) {
            result.addAll(if (codes.size > 5) codes.subList(0, 5) else codes)
            return result
        }
        // With zero or one type-4 item, the first three items are shown in their original order
        // whatever their type. copy changes only type, so a demoted item keeps the fillImageUrl it
        // got as type 4. Example: types [1,4,2,3] become [1,3,2].
        val others = if (items.size > 3) items.subList(0, 3) else items
        result.addAll(others.map { item ->
            if (item.type == 4) item.copy(type = 3) else item
        })
        return result
    }


    /**
     * An item's type decides which raw fields fill the display slots: 1 uses codeName, value and
     * unit; 2 uses title, content and color, with #262626 when color is empty; 3 and 4 put value
     * into fillImageUrl. Any other type leaves every fill field empty, while the raw fields are
     * always copied.
     */
    private val itemTransformer: FieldChecker<List<FeedFlowFillData>, List<FeedFillViewBean?>> =
        listChecker(getObjectCheck(object : BaseTransformer<FeedFlowFillData, FeedFillViewBean>() {
            public override fun transform(response: FeedFlowFillData): FeedFillViewBean {
                val  type: Int = checkField(numberChecker, response.type, "type", 0).toInt()
                val  code: String = checkField(stringChecker, response.code, "code", "")
                val codeName= checkField(stringChecker, response.codeName, "codeName", "")
                val value= checkField(stringChecker, response.value, "value", "")
                val unit= checkField(stringChecker, response.unit, "unit", "")
                val title= checkField(stringChecker, response.title, "title", "")
                val content= checkField(stringChecker, response.content, "content", "")
                val color= checkField(stringChecker, response.color, "color", "")

                val finalTitle = when (type) {
                    1 -> codeName
                    2 -> title
                    else -> ""
                }

                val finalContent = when (type) {
                    1 -> value
                    2 -> content
                    else -> ""
                }

                val finalColor = when (type) {
                    2 -> if (color.isNotEmpty()) color else "#262626"
                    else -> ""
                }

                val finalUnit = when (type) {
                    1 -> unit
                    else -> ""
                }

                val finalValue = when (type) {
                    3, 4 -> value
                    else -> ""
                }

                return FeedFillViewBean(
                    type = type,
                    code = code,
                    codeName = codeName,
                    value = value,
                    unit = unit,
                    title = title,
                    content = content,
                    color = color,
                    fillTitle = finalTitle,
                    fillContent = finalContent,
                    fillContentColor = finalColor,
                    fillContentUnit = finalUnit,
                    fillImageUrl = finalValue
                )
            }
        }))
}
