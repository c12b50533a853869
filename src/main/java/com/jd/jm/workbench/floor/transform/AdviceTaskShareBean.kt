/*
 * Holds the four share strings (icon, title, content, URL) of a home-page task as a
 * TransformResult, built by MerchantTaskTransformer.ShareTransformer.
 */
package com.jd.jm.workbench.floor.transform

import com.meltatix.transform.base.TransformResult

/**
 * 转化后的首页任务分享信息ViewBean
 *
 */
data class AdviceTaskShareBean(
        val shareIcon: String,//分享任务 icon
        val shareTitle: String,//分享任务 title
        val shareContent: String,//分享任务 content
        val shareUrl: String,//分享任务URL
) : TransformResult() {

    /**
     * Replaces the generated data-class toString; equals and hashCode stay generated.
     */
    override fun toString(): String {
        return "JmHomePageAdviceTaskShareViewBean(shareIcon=$shareIcon, shareTitle=$shareTitle, shareContent=$shareContent, shareUrl=$shareUrl)"
    }
}
