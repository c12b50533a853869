package app.inspire.model

import com.meltatix.transform.base.TransformResult

/**
 * 实例详情
 */
data class InstanceDetailViewBean(
    /**预警编码*/
    val bizId: String,
    /**预警实体*/
    val bizData: String,
    /**预警级别*/
    val warningLevel: String,
    /**预警标题*/
    val title: String,
    /**预警副标题*/
    val subTitle: String,
    /**sku名*/
    val operatingTitle: String,
    /**sku图片*/
    val operatingImages: String,
    /**sku内容*/
    val operatingContent: String,
    /**操作框名称*/
    val profitPoint: String,
    /**操作框值*/
    val pointVal: String,
    /**操作框符号*/
    val pointSymbol: String,
    /**操作框入口预警提示值*/
    val profitTarget: String,
    /**操作框值格式*/
    val dataFormat: String,
    /**按钮操作执行类型*/
    val executeType: String,
    /**按钮文案*/
    val btnText: String,
    /**按钮点击数据*/
    val btnClickInfo: String,
    /**互动链接*/
    val mutualLink: String,
    /**延期标识*/
    val delayedResult: String,
    /**多图片*/
    val multiImages: List<String>,
    val tagText: String,
    val tagType: String,
) :TransformResult()
