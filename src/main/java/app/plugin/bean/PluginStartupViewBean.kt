/*
 * Value holding the previous business and its int type, the current business and the service type.
 */
package app.plugin.bean

data class PluginStartupViewBean(
    val beforeBizType:Int,
    val beforeBiz: String,
    val biz: String,
    val serviceType:String,
)
