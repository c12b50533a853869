/*
 * Describes one shop module: its title, name, description, icon, button text and open status, the
 * api and param values, and the title and button text for a dialog. Every field is a non-null
 * value.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class OpenShopModuleInfo(
    /**
     * 标题
     */
    val moduleTitle: String,
    /**
     * 开通状态
     */
    val moduleFlag: Boolean,
    /**
     * 开通参数
     */
    val param: String,
    /**
     * 描述
     */
    val moduleDesc: String,
    /**
     * 名称
     */
    val moduleName: String,
    /**
     * 图标
     */
    val moduleIcon: String,
    /**
     * 接口
     */
    val api: String,
    /**
     * 模块Id
     */
    val moduleId: String,
    /**
     * 模块按钮
     */
    val moduleBtn: String,
    /**
     * 对话框标题
     */
    val dialogTitle: String,

    /**
     * 对话框按钮
     */
    val dialogButton: String

) : Serializable
