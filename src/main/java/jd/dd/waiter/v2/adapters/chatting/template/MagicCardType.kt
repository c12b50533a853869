/*
 * String keys naming the kinds of card sections. Being const vals, they are inlined where used, so
 * changing a value changes every use.
 */
package jd.dd.waiter.v2.adapters.chatting.template

object MagicCardType {
    const val TITLE = "title"
    const val WARE = "ware"
    const val TEXT_BUTTON = "textBtn"
    const val FOOTER = "footer"
    const val HEADER = "header"
    const val MENU = "menu"
    const val INFO_LIST = "infoList"
    const val BUTTONS = "btn"
    const val ORDER = "order"
    const val COUPON = "coupon"
    const val RICH_TEXT = "richText"
    const val EMPHATIC = "emphatic"
    const val FLOW_INFO = "flowInfo"
    /**
     * The key string differs from the constant name, so match on the value "horizontalProgress",
     * not the name.
     */
    const val HORIZONTAL_LOGISTICS_PROGRESS = "horizontalProgress"
    const val LOGISTICS_PROGRESS = "verticalProgress"
    const val IMG = "img"
    const val IMAGE_TEXT = "imageText"
    const val OPTION_GROUP = "optionGroup"
}
