/*
 * A serializable item that holds a label, an icon URL, type enums, routing strings and an untyped
 * extra value. Every field has a default.
 */
package com.jm.jmsearch.view.LineBreakLayout

import java.io.Serializable

data class LineBreak(var label: String? = "",
                     var iconUrl: String? = "",
                     var labelType: Enum<LabelType> = LabelType.NORMAL,
                     var from: String? = "",
                     var api: String? = "",
                     var param: String? = "",
                     var routerType: Enum<RouterType> = RouterType.INPUT,
                     var any: Any? = null
) : Serializable {

    /**
     * Sets only the label and icon URL; all other fields keep their defaults.
     */
    constructor(SearchWord: String, iconUrl: String? = ""): this(){
        this.label = SearchWord
        this.iconUrl = iconUrl
    }
}
