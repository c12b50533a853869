/*
 * Holds one function entry's id, dot-marker display type and tip text.
 */
package plugin

data class FunctionComponentViewBean(
    /**小圆点标签类型：1-未知；2-不显示；3-显示小圆点；4-拇指朝上；5-拇指向下；*/
    val displayType: Int,
    /**功能Id*/
    val componentId: Int,
    /**每个功能入口的小圆点提示文案*/
    val tips: String,
)
